// Stands in for controlP5, which no reachable registry serves.
package controlP5;

import java.awt.TextField;

public class Textfield extends TextField {
	ControlP5.Caption caption;

	public ControlP5.Caption captionLabel() {
		return caption;
	}

	public void setValue(String text) {
		setText(text);
	}
}
