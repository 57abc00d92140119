package com.lanrobex.office.word.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * One path of a geometry: its commands, fill style and whether it is stroked. Width and height, when set,
 * give the path its own coordinate space; null means the geometry's.
 */
public class CommonPath {

	public enum Fill {
		Norm, None, Lighten, LightenLess, Darken, DarkenLess
	}

	private final List<Command> commands = new ArrayList<Command>();
	/**
	 * Defaults are a normal fill, stroked, and extrusion allowed, until path settings change them.
	 */
	private Fill fill = Fill.Norm;
	private boolean stroke = true;
	private boolean extrusionOk = true;
	/**
	 * Boxed so an unset size stays null. The setters take a primitive, so a size cannot be reset
	 * to null.
	 */
	private Double width;
	private Double height;

	public void addCommand(Command command) {
		commands.add(command);
	}

	public List<Command> getCommands() {
		// Returns the live list, not a copy; changes made by callers change this path.
		return commands;
	}

	public Fill getFill() {
		return fill;
	}

	public void setFill(Fill fill) {
		this.fill = fill;
	}

	public boolean isStroke() {
		return stroke;
	}

	public void setStroke(boolean stroke) {
		this.stroke = stroke;
	}

	public void setExtrusionOk(boolean extrusionOk) {
		this.extrusionOk = extrusionOk;
	}

	public Double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public Double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}
}
