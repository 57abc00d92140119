/*
 * Marks primitive math elements as a subtype of IMathElement, adding no methods.
 */
package com.lanrobex.office.powerpoint.math.element;

public interface IPrimitiveElement extends IMathElement {

}
