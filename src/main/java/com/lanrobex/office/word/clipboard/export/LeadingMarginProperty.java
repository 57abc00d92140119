/*
 * Captures a paragraph's side indent and first-line indent and turns them into a
 * LeadingMarginSpan. create picks the left or right indent (200 or 201) by reading direction, adds
 * the first-line offset (202), and returns null when both results are zero. equals compares these
 * derived numbers so that equal paragraphs merge.
 */
package com.lanrobex.office.word.clipboard.export;

import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;

import com.lanrobex.office.util.UnitConverter;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;

final class LeadingMarginProperty {
	public static LeadingMarginProperty create(ParagraphPropertiesGetter parProps) {
		final int sppind = !parProps.isRightToLeft() ? 200 : 201;
		final IntProperty indL = (IntProperty) parProps.getSpecificProperty(sppind);
		final IntProperty indF = (IntProperty) parProps.getSpecificProperty(202);
		final int indLV = getIndentValue(indL),
					indFV = getFLIndentValue(indL, indF);
		// Despite its name, not0 is true when both values are zero. Indent 0 with offset 0 returns
		// null, while indent 0 with offset 360 returns an object.
		final boolean not0 = (indLV | indFV) == 0;
		return !not0 ? new LeadingMarginProperty(indL, indF) : null;
	}
	
	protected static int getIndentValue(IntProperty indL) {
		return indL != null ? indL.getValue() : 0;
	}
	
	/**
	 * Gives the absolute first-line indent: the base indent plus the offset. For example, 720 plus
	 * -360 gives 360, and a missing offset leaves the base indent.
	 */
	protected static int getFLIndentValue(IntProperty indL, IntProperty indF) {
		int res = getIndentValue(indL);
		if(indF != null) {
			res += indF.getValue();
		}
		return res;
	}
	
	/**
	 * Converts through UnitConverter.Twips20ToFontSize, scales by the display density, and
	 * truncates to int.
	 */
	protected static int unitsConv(int value) {
		final DisplayMetrics dm = UnitConverter.getDisplayMetrics();
		return (int) (UnitConverter.Twips20ToFontSize(value) * dm.density);
	}
	
	private IntProperty _indent, _flIndent;
	
	private LeadingMarginProperty(IntProperty indL, IntProperty indF) {
		_indent = indL;
		_flIndent = indF;
	}
	
	protected int getIndentValue() {
		return LeadingMarginProperty.getIndentValue(_indent);
	}
	
	protected int getFLIndentValue() {
		return LeadingMarginProperty.getFLIndentValue(_indent, _flIndent);
	}
	
	/**
	 * LeadingMarginSpan.Standard takes the first-line margin before the margin of the other lines,
	 * hence this argument order.
	 */
	public LeadingMarginSpan.Standard getSpan() {
		final int indent = getIndentValue();
		
		return new LeadingMarginSpan.Standard(unitsConv(getFLIndentValue()),
											  unitsConv(indent));
	}
	
	/**
	 * Compares derived values rather than property objects, so distinct IntProperty instances with
	 * the same numbers are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == this) return true;
		if(o instanceof LeadingMarginProperty) {
			LeadingMarginProperty lmp = (LeadingMarginProperty) o;
			if(getIndentValue() == lmp.getIndentValue()) {
				return getFLIndentValue() == lmp.getFLIndentValue();
			}
		}
		return false;
	}
}
