/*
 * Base for expressions that adjusts and formulas accept, each computing a double, printing itself
 * and cloning.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public abstract class FunctionExpression implements Expression {
	
	public abstract double compute( Map<String, Double> variables);
	
	public abstract String toString();
	
	public abstract FunctionExpression clone() throws CloneNotSupportedException;
}
