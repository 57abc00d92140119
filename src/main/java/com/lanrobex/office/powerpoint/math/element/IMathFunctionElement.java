package com.lanrobex.office.powerpoint.math.element;

/**
 * This interface represents a special kind of mathematical element, which acts
 * as a function on its arguments.
 * 
 * 
 */
public interface IMathFunctionElement extends IMathElement {
	// Marker interface
}
