package com.lanrobex.office.powerpoint.math.element;

/**
 * Represents a run-level math element in an equation.
 * 
 * marker interface
 * 
 */
public interface IMathRunLevelElement extends IMathElement {

}
