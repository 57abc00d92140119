package com.lanrobex.office.powerpoint.math.element.function;

import com.lanrobex.office.powerpoint.math.IControlProperties;
import com.lanrobex.office.powerpoint.math.IMathArgument;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * This element specifies the presence of an accent character which is to be drawn
 * on top of the base character specified by the base element.
 * <p>
 * This type of accent consists of only one character.
 * <p>
 * <b>[Example: Consider the accented character
 *
 * <pre>
 * <code>
 * <m:oMath>
 *   <m:acc>
 *     <m:accPr>
 *       <m:chr m:val="ˆ"/>
 *     </m:accPr>
 *     <m:e>
 *       <m:r>
 *         <m:t>x</m:t>
 *       </m:r>
 *     </m:e>
 *   </m:acc>
 * </m:oMath>
 * </code>
 * </pre>
 *
 * The contents of the acc element specify an accent character of ˆ drawn above a base
 * character of x. end example]</b>
 *
 *
 */
public class Accent extends MathFunctionElement {
	
	private static final long serialVersionUID = 4881414301899258744L;

	@Nullable
	private Character character;
	
	private IMathArgument base;

	/**
	 * The control properties are passed to the superclass, and the base is stored without any null
	 * check.
	 */
	public Accent(@Nullable Character character, @Nonnull IMathArgument base, @Nullable IControlProperties controlProperties){
		super(controlProperties);
		this.character = character;
		this.base = base;
	}

	/**
	 * Null means no accent character was given.
	 */
	@Nullable
	public Character getCharacter() {
		return character;
	}

	/**
	 * The base the accent character is drawn over.
	 */
	@Nonnull
	public IMathArgument getBase() {
		return base;
	}
	
	
}
