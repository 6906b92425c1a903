// Stands in for controlP5, which no reachable registry serves.
package controlP5;

public class Button extends java.awt.Button {
	Button(String name) {
		super(name);
	}
}
