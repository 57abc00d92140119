package com.lanrobex.office.powerpoint.math.element.function;

import com.lanrobex.office.powerpoint.math.IControlProperties;
import com.lanrobex.office.powerpoint.math.element.IMathFunctionElement;
import com.lanrobex.office.powerpoint.math.element.MathElement;

import javax.annotation.Nullable;

/**
 * Base class of math elements that act as functions on their arguments and
 * may carry {@link IControlProperties}.
 *
 */
public abstract class MathFunctionElement extends MathElement implements IMathFunctionElement {

	private static final long serialVersionUID = 4345778171804487263L;

	public MathFunctionElement(){
		this(null);
	}
	
	/**
	 * The control properties are accepted but not stored, so subclasses must keep any value they
	 * need themselves.
	 */
	public MathFunctionElement(@Nullable IControlProperties controlProperties){
		
	}

}
