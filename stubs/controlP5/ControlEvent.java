// Stands in for controlP5, which no reachable registry serves.
package controlP5;

public class ControlEvent {
	String name;
	float value;
	boolean group;

	ControlEvent(String name, float value, boolean group) {
		this.name = name;
		this.value = value;
		this.group = group;
	}

	public boolean isGroup() {
		return group;
	}

	public ControlEvent group() {
		return this;
	}

	public float value() {
		return value;
	}

	public String name() {
		return name;
	}
}
