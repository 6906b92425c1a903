// Stands in for controlP5, which no reachable registry serves: each controller is an AWT component on the sketch.
package controlP5;

import java.awt.Component;
import java.awt.Label;
import processing.core.PApplet;

public class ControlP5 {
	PApplet p;

	public ControlP5(PApplet p) {
		this.p = p;
		// Unlike controlP5, which draws its controllers on the sketch's canvas, controllers here
		// are AWT components, so the null layout lets setBounds place them.
		p.setLayout(null);
	}

	public static class Caption extends Label {
		public void set(String text) {
			setText(text);
		}
	}

	<T extends Component> T add(T c, String name, int x, int y, int w, int h) {
		c.setName(name);
		c.setBounds(x, y, w, h);
		p.add(c);
		return c;
	}

	Caption caption(String name, int x, int y) {
		return add(new Caption(), name, x, y, 100, 16);
	}

	public ListBox addListBox(String name, int x, int y, int w, int h) {
		ListBox c = add(new ListBox(this), name, x, y, w, h);
		c.caption = caption(name, x, y + h);
		return c;
	}

	public Toggle addToggle(String name, boolean on, int x, int y, int w, int h) {
		Toggle c = add(new Toggle(this, on), name, x, y, w, h);
		c.caption = caption(name, x, y + h);
		return c;
	}

	public Textfield addTextfield(String name, int x, int y, int w, int h) {
		Textfield c = add(new Textfield(), name, x, y, w, h);
		c.caption = caption(name, x, y + h);
		return c;
	}

	public Button addButton(String name, float value, int x, int y, int w, int h) {
		Button c = add(new Button(name), name, x, y, w, h);
		c.addActionListener(e -> send(name, value, false));
		return c;
	}

	// As controlP5 does: the sketch's method of the controller's name, if any, then controlEvent.
	void send(String name, float value, boolean group) {
		call(name, int.class, (int) value);
		call("controlEvent", ControlEvent.class, new ControlEvent(name, value, group));
	}

	void call(String method, Class<?> type, Object arg) {
		try {
			p.getClass().getMethod(method, type).invoke(p, arg);
		} catch (NoSuchMethodException e) {
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e.getCause());
		}
	}
}
