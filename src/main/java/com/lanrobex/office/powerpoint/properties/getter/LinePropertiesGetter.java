/*
 * Reads typed line-style values such as width, dash, fill, arrow ends, join and cap from a
 * LineProperties set by numeric property id. A lookup missing from the own set is delegated to the
 * bound getter, which repeats the same step on its own set, so getters form a chain ending at a
 * getter whose binding is null. New getters start bound to LineProperties.DEFAULT_GETTER, and bind
 * or unbind swap that fallback.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.LineDashProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.LineCompoundType;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public class LinePropertiesGetter {
	private LineProperties props;
	/**
	 * Fallback getter consulted when props lacks an id; null ends the lookup chain.
	 */
	private LinePropertiesGetter binding;

	public LinePropertiesGetter(@Nonnull LineProperties props) {
		this.props = props;
		this.binding = LineProperties.DEFAULT_GETTER;
	}

	public void bind(LinePropertiesGetter binding) {
		this.binding = binding;
	}

	public void unbind() {
		this.binding = LineProperties.DEFAULT_GETTER;
	}

	public LinePropertiesGetter getInnerBinder() {
		if (this.binding != null) {
			return this.binding;
		} else {
			return this;
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends Property> T getPropertyByName(int id) {
		// T is erased, so this cast checks nothing here; a stored property of another class fails
		// with ClassCastException at the caller's assignment instead.
		T r = (T) props.getProperty(id);
		if (r == null) {
			if (binding != null) {
				r = (T) binding.getPropertyByName(id);
			}
		}
		return r;
	}

	/**
	 * Every typed getter assumes its id resolves somewhere in the chain; a null result makes the
	 * following dereference throw NullPointerException.
	 */
	public int getWidth() {
		WidthProperty r = getPropertyByName(1801);
		// A width property whose type is not 2 makes checkArgument throw IllegalArgumentException.
		Preconditions.checkArgument(r.getType() == 2);
		return r.getValue();
	}

	public LineCompoundType getCompoundType() {
		EnumProperty r = getPropertyByName(1802);
		return (LineCompoundType) r.getValue();
	}

	public LineDashProperty getDashProperty() {
		LineDashProperty r = getPropertyByName(1803);
		return r;
	}

	public FillProperty getFill() {
		FillProperty r = getPropertyByName(1804);
		return r;
	}

	public LineStyle.EndType getHeadLineEndType() {
		EnumProperty r = getPropertyByName(1805);
		return (LineStyle.EndType) r.getValue();
	}

	public LineStyle.EndWidth getHeadLineEndWidth() {
		// Head end width is read from 1807 and length from 1806; the tail ends follow the same
		// pattern with 1810 for width and 1809 for length.
		EnumProperty r = getPropertyByName(1807);
		return (LineStyle.EndWidth) r.getValue();
	}

	public LineStyle.EndLength getHeadLineEndLength() {
		EnumProperty r = getPropertyByName(1806);
		return (LineStyle.EndLength) r.getValue();
	}

	public LineStyle.EndType getTailLineEndType() {
		EnumProperty r = getPropertyByName(1808);
		return (LineStyle.EndType) r.getValue();
	}

	public LineStyle.EndWidth getTailLineEndWidth() {
		EnumProperty r = getPropertyByName(1810);
		return (LineStyle.EndWidth) r.getValue();
	}

	public LineStyle.EndLength getTailLineEndLength() {
		EnumProperty r = getPropertyByName(1809);
		return (LineStyle.EndLength) r.getValue();
	}

	public LineStyle.LineJoin getLineJoin() {
		EnumProperty r = getPropertyByName(1811);
		return (LineStyle.LineJoin) r.getValue();
	}

	public int getLineJoinMiterLimit() {
		PercentageProperty r = getPropertyByName(1812);
		return r.getPercentageRepresentValue();
	}

	public LineStyle.LineCap getLineCap() {
		EnumProperty r = getPropertyByName(1813);
		return (LineStyle.LineCap) r.getValue();
	}

	public LineStyle.LineStrokeAlignment getStrokeAlignment() {
		EnumProperty r = getPropertyByName(1814);
		return (LineStyle.LineStrokeAlignment) r.getValue();
	}
}
