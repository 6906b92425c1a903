// Stands in for controlP5, which no reachable registry serves: a click sets the state through setState.
package controlP5;

import java.awt.Checkbox;

public class Toggle extends Checkbox {
	ControlP5 cp5;
	ControlP5.Caption caption;

	Toggle(ControlP5 cp5, boolean on) {
		super("", on);
		this.cp5 = cp5;
	}

	public ControlP5.Caption captionLabel() {
		return caption;
	}

	@Override
	public void setState(boolean on) {
		boolean was = getState();
		super.setState(on);
		if (was != on) cp5.send(getName(), on ? 1 : 0, false);
	}
}
