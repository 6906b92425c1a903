// Stands in for controlP5, which no reachable registry serves: a list of items, each with a value
// (addItem overrides java.awt.List.addItem(String, int), whose int is a position).
package controlP5;

import java.awt.List;
import java.util.ArrayList;

public class ListBox extends List {
	ControlP5.Caption caption;
	ArrayList<Integer> values = new ArrayList<>();

	ListBox(ControlP5 cp5) {
		addItemListener(e -> cp5.send(getName(), values.get((Integer) e.getItem()), true));
	}

	public ControlP5.Caption captionLabel() {
		return caption;
	}

	public void addItem(String text, int value) {
		super.addItem(text, -1);
		values.add(value);
	}
}
