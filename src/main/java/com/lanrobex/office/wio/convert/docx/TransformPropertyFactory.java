/*
 * Parses the VML style string with ExtractStyle and fills a TransformProperty.Builder from it.
 * Lengths go through length(), which depends on isInGroup. When fp describes a group, its
 * coordorigin and coordsize become the child offset and size. Wrap is worked out by
 * WrapPropertyFactory from the same inputs, and only for a shape outside a group.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Wrap;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.ITransformPropertyFactory;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

/**
 * Builds a shape's transform from its VML style: position and size (in twips, or in the group's
 * coordinates for a group member), rotation, flips, the group's child coordinate space and, outside
 * a group, the wrap the style, wrap and anchor lock elements give. The reverse of
 * TransformPropertyWriter.
 */
public class TransformPropertyFactory implements ITransformPropertyFactory {
	String strStyle;
	CT_Wrap ctWrap;
	CT_AnchorLock ctAnchorLock;
	boolean isInGroup;
	FactoryParameter fp;

	public TransformPropertyFactory(String strStyle, CT_Wrap ctWrap, CT_AnchorLock ctAnchorLock, boolean isInGroup,
			FactoryParameter fp) {
		this.strStyle = strStyle;
		this.ctWrap = ctWrap;
		this.ctAnchorLock = ctAnchorLock;
		this.isInGroup = isInGroup;
		this.fp = fp;
	}

	@Override
	public TransformProperty getTransformProperty() {
		// No style means no transform at all, rather than one with zero values.
		if (strStyle == null) {
			return null;
		}
		ExtractStyle style = new ExtractStyle(strStyle);
		TransformProperty.Builder builder = new TransformProperty.Builder();
		// margin-left takes precedence over left, and margin-top over top; if neither is present,
		// the offset becomes 0.
		String x = style.getMarginLeft() != null ? style.getMarginLeft() : style.getLeft();
		String y = style.getMarginTop() != null ? style.getMarginTop() : style.getTop();
		builder.setOffsetX(WidthProperty.create(2, length(x)));
		builder.setOffsetY(WidthProperty.create(2, length(y)));
		builder.setWidth(WidthProperty.create(2, length(style.getWidth())));
		builder.setHeight(WidthProperty.create(2, length(style.getHeight())));
		if (style.getRotation() != null) {
			// The value DocxShapeUtils.getRotation returns is scaled by 60000 and rounded, so 1.5
			// gives 90000; with no rotation in the style, none is set.
			builder.setRotaion(DegreeProperty.create((int) Math.round(DocxShapeUtils.getRotation(style.getRotation()) * 60000)));
		}
		String flip = style.getFlip();
		// Both flips are always set: a flip of "xy" turns both on, and an absent flip turns both
		// off.
		builder.setHorizontalFlip(BooleanProperty.create(flip != null && flip.contains("x")));
		builder.setVerticalFlip(BooleanProperty.create(flip != null && flip.contains("y")));
		// Both params are read as "x,y" strings; for example, coordorigin "-100,50" gives child
		// offsets -100 and 50, and a missing entry gives 0 for both.
		if (fp != null && fp.getVmlType() == FactoryParameter.VmlType.CT_Group) {
			long[] origin = pair((String) fp.getParams().get("coordorigin"));
			long[] size = pair((String) fp.getParams().get("coordsize"));
			builder.setChildOffsetX(WidthProperty.create(2, origin[0]));
			builder.setChildOffsetY(WidthProperty.create(2, origin[1]));
			builder.setChildWidth(WidthProperty.create(2, size[0]));
			builder.setChildHeight(WidthProperty.create(2, size[1]));
		}
		if (!isInGroup) {
			// The last argument is false, matching the isInGroup check just above; a null result
			// leaves both the around type and the wrap unset.
			WrapProperty wrap = new WrapPropertyFactory(strStyle, ctWrap, ctAnchorLock, false).getWrapProperty();
			if (wrap != null) {
				builder.setAroundType(wrap.getAroundType());
				builder.setShapeWrap(wrap);
			}
		}
		return builder.build();
	}

	/**
	 * A length of the style: twips for a shape in the text, plain coordinates inside a group.
	 */
	private long length(String value) {
		// A missing or empty length counts as 0.
		if (value == null || value.length() == 0) {
			return 0;
		}
		if (isInGroup) {
			// Inside a group the number is taken as-is and truncated, so "12.7" gives 12; a value
			// with a unit suffix cannot be parsed here.
			return (long) Double.parseDouble(value);
		}
		return DocxShapeUtils.getTwipsValue(value);
	}

	/**
	 * Splits on commas and reads at most the first two parts; a blank or missing part leaves 0, so
	 * "10" gives {10, 0} and "1.9,2,3" gives {1, 2}.
	 */
	private static long[] pair(String value) {
		long[] result = new long[2];
		if (value != null) {
			String[] parts = value.split(",");
			for (int i = 0; i < 2 && i < parts.length; i++) {
				if (parts[i].trim().length() > 0) {
					result[i] = (long) Double.parseDouble(parts[i].trim());
				}
			}
		}
		return result;
	}
}
