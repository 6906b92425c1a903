import static org.junit.Assert.*;

import java.awt.*;
import javax.swing.JFrame;
import org.junit.*;
import org.junit.runners.MethodSorters;
import processing.serial.Serial;

// The sketch as main starts it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Servo_ConfigTest {
	static Servo_Config sketch;

	@BeforeClass
	public static void launch() throws Exception {
		Servo_Config.main(new String[0]);
		while (sketch == null || sketch.download == null) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames())
				for (Component c : ((JFrame) f).getContentPane().getComponents())
					if (c instanceof Servo_Config) sketch = (Servo_Config) c;
		}
	}

	@Test
	public void mode() {
		sketch.DMX_Enable.setState(true);
		sketch.MIDI_Enable.setState(true);
		assertFalse(sketch.DMX_Enable.getState());
		sketch.DMX_Enable.setState(true);
		assertFalse(sketch.MIDI_Enable.getState());
		sketch.DMX_Enable.setState(false);
	}

	@Test
	public void start() {
		assertEquals(new Dimension(340, 400), sketch.getSize());
		assertArrayEquals(Serial.list(), sketch.listports.getItems());
		String shown = "";
		for (Component c : sketch.getComponents())
			shown += (c instanceof Label ? ((Label) c).getText() : c instanceof Checkbox ? ((Checkbox) c).getState()
					: c instanceof TextField ? ((TextField) c).getText() : c instanceof Button ? ((Button) c).getLabel() : "") + "|";
		assertEquals("|Serial Ports|false|Enable MIDI|false|Disable Button|1|MIDI Channel|60|MIDI Note|false|Enable DMX|500|DMX Address|Update|", shown);
	}
}
