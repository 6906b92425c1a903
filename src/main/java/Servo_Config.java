/*
 * A Processing sketch that lists the serial ports, collects MIDI or DMX settings from controlP5
 * widgets, and sends them to a device when the Update button is pressed. setup builds the widgets.
 * controlEvent records the chosen port's index in serialPort. MIDIE and DMXE keep the two enable
 * toggles from both being on. Update opens the port at 9600 baud, waits for an 'x' reply to a
 * "xxx" probe, and then writes a byte frame bounded by 'U' markers. stop closes any audio players
 * and Minim before the applet ends.
 */
import controlP5.Button;
import controlP5.ControlEvent;
import controlP5.ControlP5;
import controlP5.ListBox;
import controlP5.Textfield;
import controlP5.Toggle;

import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.serial.Serial;

public class Servo_Config extends PApplet {

	
	Minim minim;
	AudioPlayer start;
	AudioPlayer ringloop;
	AudioPlayer end;
	
	ControlP5 controlP5;
	public int On1_value;
	public int Off1_value;
	public int On2_value;
	public int Off2_value;
	public int Freq_value;
	
	
	public boolean go = false;


	Toggle MIDI_Enable;
	Toggle MIDI_Disable_Button;
	Toggle DMX_Enable;
	Toggle DMX_Disable_Button;
	
	Textfield MIDI_device;
	Textfield MIDI_note;
	
	Textfield DMX_address;
	
	Button download;

	ListBox l;
	ListBox listports;



	Serial myPort;          // The serial port
	int serialPort;

	
	
	
	String [] temp;
	
	public void setup() {
	  size(340,400);
	 
	    frameRate(25);
	    controlP5 = new ControlP5(this);
	    

	    listports = controlP5.addListBox("ports",180,20,140,75);
	    listports.captionLabel().set("Serial Ports");
	    
	    
	    // Each item's value is its index in Serial.list(), so controlEvent can read the selection
	    // straight back as the index Update needs.
	    for (int i=0;i<Serial.list().length;i++) {
	      listports.addItem(Serial.list()[i], i);  
	    }
	   
	    MIDI_Enable = controlP5.addToggle("MIDIE",false,20,200,20,20);
	    MIDI_Enable.captionLabel().set("Enable MIDI");
	    
	    MIDI_Disable_Button = controlP5.addToggle("MIDIDB",false,140,200,20,20);
	    MIDI_Disable_Button.captionLabel().set("Disable Button");
	    
	    
	    MIDI_device = controlP5.addTextfield("MIDID",20,240,60,20);
	    MIDI_device.captionLabel().set("MIDI Channel");
	    MIDI_device.setValue("1");
	    
	    MIDI_note = controlP5.addTextfield("MIDIN",20,280,60,20);
	    MIDI_note.captionLabel().set("MIDI Note");
	    MIDI_note.setValue("60");
	    
	    DMX_Enable = controlP5.addToggle("DMXE",false,260,200,20,20);
	    DMX_Enable.captionLabel().set("Enable DMX");
	    
	    
	    DMX_address = controlP5.addTextfield("DMXA",260,240,60,20);
	    DMX_address.captionLabel().set("DMX Address");
	    DMX_address.setValue("500");	    
	    
	    download = controlP5.addButton("Update",0,140,320,60,20);
	    

	}
	
	/**
	 * controlP5 calls this by matching the toggle's name; switching MIDI on clears the DMX toggle,
	 * and DMXE does the reverse.
	 */
	public void MIDIE(int value){
		if (value == 1){
			DMX_Enable.setState(false);
		}
	}
	public void DMXE(int value){
		
		if (value == 1){
			MIDI_Enable.setState(false);
		}
		
	}

	
	public void draw() {
	  background(127);
	 

	}

	public void controlEvent(ControlEvent event) {
	  // list box
	  if(event.isGroup()) {
	    // For the port list box, the group value is the value of the selected item, which setup
	    // set to the port index.
	    int val = PApplet.parseInt(event.group().value());
	    println(val);
	    println(event.group().name());
	    if(event.group().name() == "ports"){
	    	serialPort = val;
	    }
	    
	  
	  } 

	}
	
	

	public void Update(int value){

		println(serialPort);
		// serialPort starts at 0, so with no selection the first listed port is used; when no
		// ports exist, the method returns before opening one.
		if (serialPort >= Serial.list().length){
			println("No serial port");
			return;
		}
		myPort = new Serial(this, Serial.list()[serialPort], 9600);
		
	    int start = millis();
	    int timeout = 1000;
	    // Each wait gets its own second; anything the device sends on connect is drained
	    // before the probe.
	    while(start+timeout >= millis() && myPort.available() == 0){}
	    myPort.clear();
	    myPort.write("xxx");
	    
	    start = millis();
	    while(start+timeout >= millis() && myPort.available() == 0){}
	    
	    // device answers 'x'; the settings frame is then sent between 'U' markers
	    if(myPort.read() == 'x'){
	    	myPort.write('U');
	    	
	    	// The frame is 'U', the button-disable flag (0 or 1), the mode (1 for MIDI, 2 for DMX,
	    	// 0 for neither), channel, note, DMX address low then high byte, then 'U','U'.
	    	if(MIDI_Disable_Button.getState() == false){
	    		myPort.write(0);
	    	}
	    	else{
	    		myPort.write(1);
	    	}
	    	
	    	if(MIDI_Enable.getState()){
	    		myPort.write(1);
	    		
	    	}
	    	else if (DMX_Enable.getState()){
	    		myPort.write(2);
	    	}
	    	else{
	    		myPort.write(0);
	    	}
	    	
	    	
	    	// The parsed number keeps only its low 8 bits; the default "1" sends 1.
	    	byte channel = (byte) PApplet.parseInt(MIDI_device.getText());
	    	myPort.write(channel);
	    	
	    	byte note = (byte) PApplet.parseInt(MIDI_note.getText());
	    	myPort.write(note);

	    	
			int address = PApplet.parseInt(DMX_address.getText());
	    	// The address goes low byte first: the default 500 (0x01F4) sends 244 and then 1.
	    	byte lowByte = (byte) address;
	    	myPort.write(lowByte);
	    	byte highByte = (byte)( address >>> 8);
	    	myPort.write(highByte);
	    	
	    	myPort.write('U');
	    	myPort.write('U');
	    	


	    }
	    // The port is closed on every path once opened, including a failed handshake.
	    myPort.stop();
	}
	
	
	

	class CountryCode {
		  public String Name;
		  public int Freq;
		  public int On1;
		  public int On2;
		  public int Off1;
		  public int Off2;
	}
	
	
	public void TestRing(int val){
		println(val);
		
		go = true;
		
		
	}
	
	@Override
	public void stop(){
		 // close audio from player instances
	    if (start != null) start.close(); 
	    if (ringloop != null) ringloop.close();
	    if (end != null) end.close();
	    // always stop Minim before exiting
	    if (minim != null) minim.stop();
		super.stop();
	}

	/**
	 * Starts the sketch by class name with a white background.
	 */
	public static void main(String args[]) {
	    PApplet.main(new String[] { "--bgcolor=#FFFFFF", "Servo_Config" });
	  }
}
