/*
 * Drives the running Servo_Config sketch through its AWT components and checks the lines a python3
 * device process prints on stdout. launch starts two such processes, runs main, waits for the
 * sketch, then picks /dev/ttyACM7 in the port list, and frames reads that process's output. Tests
 * run in name order (mode, silentBoardGetsNoFrame, start, updateSendsFrames, updateWithNoPort) on
 * one shared sketch, so each test sees the state the earlier ones leave.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.io.*;
import java.util.Arrays;
import javax.swing.JFrame;
import org.junit.*;
import org.junit.runners.MethodSorters;
import processing.serial.Serial;

// The sketch as main starts it, with two board stand-ins; the second is chosen in the list.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Servo_ConfigTest {
	static Process other, board;
	static BufferedReader frames;
	static Servo_Config sketch;

	static Process device(String port) throws Exception {
		// A stale port file would end the wait below at once, so it is removed before device.py is
		// started.
		new File(port).delete();
		Process p = new ProcessBuilder("python3", "stubs/device.py", port).start();
		while (!new File(port).exists()) Thread.sleep(50);
		return p;
	}

	@BeforeClass
	public static void launch() throws Exception {
		other = device("/dev/ttyACM6");
		board = device("/dev/ttyACM7");
		frames = new BufferedReader(new InputStreamReader(board.getInputStream()));
		Servo_Config.main(new String[0]);
		// Polls every frame until one holds a Servo_Config whose download field is set; the cast
		// assumes each frame is a JFrame.
		while (sketch == null || sketch.download == null) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames())
				for (Component c : ((JFrame) f).getContentPane().getComponents())
					if (c instanceof Servo_Config) sketch = (Servo_Config) c;
		}
		int i = Arrays.asList(sketch.listports.getItems()).indexOf("/dev/ttyACM7");
		sketch.listports.select(i);
		// List.select fires no ItemEvent, so one is dispatched by hand; its item is the index i,
		// which the stub ListBox uses to look up the port's value.
		sketch.listports.dispatchEvent(new ItemEvent(sketch.listports, ItemEvent.ITEM_STATE_CHANGED, i, ItemEvent.SELECTED));
	}

	@AfterClass
	public static void end() {
		other.destroy();
		board.destroy();
		new File("/dev/ttyACM6").delete();
		new File("/dev/ttyACM7").delete();
	}

	static void update() {
		sketch.download.dispatchEvent(new ActionEvent(sketch.download, ActionEvent.ACTION_PERFORMED, "Update"));
	}

	@Test
	public void mode() {
		sketch.DMX_Enable.setState(true);
		sketch.MIDI_Enable.setState(true);
		assertFalse(sketch.DMX_Enable.getState());
		sketch.DMX_Enable.setState(true);
		assertFalse(sketch.MIDI_Enable.getState());
		// Leaves both modes off, which start later expects.
		sketch.DMX_Enable.setState(false);
	}

	@Test
	public void silentBoardGetsNoFrame() throws Exception {
		// SIGSTOP freezes the device while Update runs; after it resumes, no line may arrive
		// within one second.
		Runtime.getRuntime().exec("kill -STOP " + board.pid()).waitFor();
		update();
		Runtime.getRuntime().exec("kill -CONT " + board.pid()).waitFor();
		Thread.sleep(1000);
		assertFalse(frames.ready());
	}

	@Test
	public void start() {
		assertEquals(new Dimension(340, 400), sketch.getSize());
		assertArrayEquals(Serial.list(), sketch.listports.getItems());
		String shown = "";
		for (Component c : sketch.getComponents())
			shown += (c instanceof Label ? ((Label) c).getText() : c instanceof Checkbox ? ((Checkbox) c).getState()
					: c instanceof TextField ? ((TextField) c).getText() : c instanceof Button ? ((Button) c).getLabel() : "") + "|";
		// The leading empty entry is the list box, which matches none of the tested types; each
		// later control is followed by its caption label.
		assertEquals("|Serial Ports|false|Enable MIDI|false|Disable Button|1|MIDI Channel|60|MIDI Note|false|Enable DMX|500|DMX Address|Update|", shown);
	}

	@Test(timeout = 10000)
	public void updateSendsFrames() throws Exception {
		sketch.MIDI_Enable.setState(true);
		sketch.MIDI_Disable_Button.setState(true);
		sketch.MIDI_device.setText("3");
		sketch.MIDI_note.setText("64");
		update();
		// MIDI gives mode 1; below, DMX gives mode 2, with channel and note carried over.
		assertEquals("button=1 mode=1 channel=3 note=64 dmx=500", frames.readLine());
		sketch.DMX_Enable.setState(true);
		sketch.DMX_address.setText("300");
		update();
		assertEquals("button=1 mode=2 channel=3 note=64 dmx=300", frames.readLine());
	}

	@Test
	public void updateWithNoPort() {
		// Only checks that Update throws nothing once both port files are gone.
		new File("/dev/ttyACM6").delete();
		new File("/dev/ttyACM7").delete();
		update();
	}
}
