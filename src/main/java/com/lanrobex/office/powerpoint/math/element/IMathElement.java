package com.lanrobex.office.powerpoint.math.element;

import java.io.Serializable;

/**
 * The basic element in a math formula.
 * 
 * A marker interface
 * 
 * 
 */
public interface IMathElement extends Serializable {

}
