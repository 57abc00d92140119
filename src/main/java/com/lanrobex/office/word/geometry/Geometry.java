package com.lanrobex.office.word.geometry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import proguard.annotation.KeepSubClassConstructors;

/**
 * Base of the shape geometries. A geometry is updated to a width and height
 * and then provides its paths and text rectangle.
 */
@KeepSubClassConstructors
abstract public class Geometry implements Cloneable, Serializable {

	private static final long serialVersionUID = 6039550203061755060L;

	static final public String WIDTH = "w";
	static final public String HEIGHT = "h";
	/**
	 * Largest sweep in degrees used in place of a full circle.
	 */
	static final public double MAX_OVIL_DEGREE = 359.985;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Width and height are stored before update so subclasses compute paths from the new size.
	 */
	public void update(double w, double h) {
		this.w = w;
		this.h = h;
		update();
	}

	abstract protected void update();

	abstract public List<CommonPath> getPaths();

	abstract public Rectangle getTextRectangle();

	/**
	 * Shapes without adjust values or connection sites keep these empty lists.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	public double getWidth() {
		return w;
	}

	public double getHeight() {
		return h;
	}

	protected double w, h;

}
