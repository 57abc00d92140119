/*
 * Resolves a text run's properties in three tiers: the run's own SpanProperties, then the list
 * style's span property for the paragraph's list level, then SpanProperties.DEFAULTS. init must
 * run before any getter, since it loads the run's properties, level, start and end. Before it
 * runs, props is null and lookups throw. setSpanPropsInGc then copies the resolved values into the
 * graphics context's font.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.shape.ITextShape;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.ext.ElementPropertiesType;
import com.lanrobex.office.powerpoint.properties.ext.SpecialSpanEnum;
import com.lanrobex.office.powerpoint.view.context.Font;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

import javax.annotation.Nonnull;

public class SpanPropertiesGetter extends SpanPropertiesGetterBase {
	private SpanProperties props;
	private ListPropertiesGetter list;
	/**
	 * The last tier, consulted only when both the run and the list style lack an id.
	 */
	private SpanProperties def = SpanProperties.DEFAULTS;
	private int level;
	private int position;
	private int spanEnd;

	public SpanPropertiesGetter(ListPropertiesGetter listPropertiesGetter) {
		list = listPropertiesGetter;
	}

	@Override
	protected Property getProperty(int propertyId) {
		Property ret = props.getProperty(propertyId);
		if (ret == null)
			ret = list.getSpanProperty(level, propertyId);
		if (ret == null)
			ret = def.getProperty(propertyId);
		return ret;
	}

	public void init(ITextShape textShapeImpl,
			ParagraphPropertiesGetter paraGetter, int position) {
		this.props = (SpanProperties) textShapeImpl.getPropertiesAt(position, ElementPropertiesType.SpanProperties);
		// The level comes from the paragraph getter, so that getter must already describe the
		// paragraph holding this position.
		this.level = paraGetter.getListLevel();
		// spanEnd is inclusive: a run starting at 10 with length 5 gives spanEnd 14.
		this.spanEnd = position
				+ textShapeImpl.howLongIsElementAt(position,
						ElementPropertiesType.SpanProperties) - 1;
		this.position = position;
	}
	
	public int getSpanEnd(){
		return spanEnd;
	}

	public void setSpanPropsInGc(GraphicsContext gc, ColorScheme cs){
		Font spanFont = gc.getFont();
		// The baseline is divided by 1000 and then by 100, so a stored 30000 becomes 0.3.
		spanFont.setBaselineType(this.getBaseline() / 1000f / 100f);
		spanFont.setBold(this.isBold());
		spanFont.setCaps(this.getCapsType());
		spanFont.setItalic(this.isItalic());
		spanFont.setStriked(this.getStrikeThroughType());
		spanFont.setTextColor(this.getTextColor(cs));
		// The font size is passed through gc.getPixelInPoint before being set.
		spanFont.setTextSize(gc.getPixelInPoint(this.getFontSize()));
		spanFont.setUnderline(this.getUnderlineType());
		spanFont.setUnderlineColor(this.getUnderlineColor(cs));
	}
	
	public int getPosition() {
		return position;
	}

	public int getBackColor() {
		return 0;
	}
	
	@Nonnull
	public boolean isSpecialSpan(){
		// Special-span checks read only the run's own properties, skipping the list and default
		// tiers; an absent entry means None.
		EnumProperty ep = (EnumProperty) props.getProperty(132);
		if(ep == null)
			return false;
		else
			return ep.getValue() != SpecialSpanEnum.None;
	}
	
	@Nonnull
	public SpecialSpanEnum getSpecialSpanType(){
		EnumProperty ep = (EnumProperty) props.getProperty(132);
		if(ep == null)
			return SpecialSpanEnum.None;
		else
			return (SpecialSpanEnum) ep.getValue();
	}
}
