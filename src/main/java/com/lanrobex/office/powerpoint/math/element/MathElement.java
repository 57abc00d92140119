package com.lanrobex.office.powerpoint.math.element;

/**
 * Abstract base class of math elements.
 * 
 */
public abstract class MathElement implements IMathElement {

	/**
	 * A fixed serialVersionUID keeps serialized forms stable across changes to the class.
	 */
	private static final long serialVersionUID = -5057403327416094548L;
}
