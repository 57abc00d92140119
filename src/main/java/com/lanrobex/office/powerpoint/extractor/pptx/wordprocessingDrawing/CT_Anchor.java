/*
 * Collects a floating drawing anchor's attributes and child elements into public fields.
 * setAttributes parses the distances and the relative height as longs and the flags as booleans.
 * getHandlerWithSetMember maps each recognised child element name to a new record, stores it in
 * the matching field and returns it, so the caller fills this record's field in place. Each wrap
 * kind has its own field, and any unrecognised child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GraphicalObject;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualGraphicFrameProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Point2D;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_PositiveSize2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Anchor extends ElementRecord {
	public long distT;
	public long distB;
	public long distL;
	public long distR;
	/**
	 * Set from the simplePos attribute. The simplePos child element goes to simplePos2 instead, so
	 * the two never overwrite each other.
	 */
	public boolean simplePos;
	public CT_Point2D simplePos2;
	public CT_PosH positionH;
	public CT_PosV positionV;
	public CT_PositiveSize2D extent;
	public CT_EffectExtent effectExtent;
	public CT_WrapNone wrapNone;
	public CT_WrapSquare wrapSquare;
	public CT_WrapThrough wrapThrough;
	public CT_WrapTight wrapTight;
	public CT_NonVisualDrawingProps docPr;
	public CT_NonVisualGraphicFrameProperties cNvGraphicFramePr;
	public CT_GraphicalObject graphic;
	public long relativeHeight;
	public boolean behindDoc;
	public boolean locked;
	public boolean layoutInCell;
	public boolean hidden;
	public boolean allowOverlap;
	public CT_WrapTopBottom wrapTopAndBottom;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String distTValue = attributes.getValue("", "distT");
		// An absent distance keeps its current value, which is 0 on a fresh record. A present but
		// non-numeric value throws NumberFormatException.
		if (distTValue != null) {
			distT = Long.parseLong(distTValue);
		}

		String distBValue = attributes.getValue("", "distB");
		if (distBValue != null) {
			distB = Long.parseLong(distBValue);
		}

		String distLValue = attributes.getValue("", "distL");
		if (distLValue != null) {
			distL = Long.parseLong(distLValue);
		}

		String distRValue = attributes.getValue("", "distR");
		if (distRValue != null) {
			distR = Long.parseLong(distRValue);
		}

		String simplePosValue = attributes.getValue("", "simplePos");
		if (simplePosValue != null) {
			// Accepts "true" in any letter case, or "1". Example: for "1", parseBoolean gives
			// false, then "1".equals gives true; "0" or "false" gives false.
			simplePos = Boolean.parseBoolean(simplePosValue) || "1".equals(simplePosValue);
		}

		// Unlike the distances, relativeHeight is read without a null check. When it is absent,
		// Long.parseLong(null) throws NumberFormatException, so this attribute is required here.
		relativeHeight = Long.parseLong(attributes.getValue("", "relativeHeight"));

		String behindDocValue = attributes.getValue("", "behindDoc");
		// No null check is needed here: parseBoolean(null) is false and "1".equals(null) is false.
		// So an absent behindDoc yields false, and the same holds for locked, layoutInCell and
		// allowOverlap below.
		behindDoc = Boolean.parseBoolean(behindDocValue) || "1".equals(behindDocValue);

		String lockedValue = attributes.getValue("", "locked");
		locked = Boolean.parseBoolean(lockedValue) || "1".equals(lockedValue);

		String layoutInCellValue = attributes.getValue("", "layoutInCell");
		layoutInCell = Boolean.parseBoolean(layoutInCellValue) || "1".equals(layoutInCellValue);

		String hiddenValue = attributes.getValue("", "hidden");
		if (hiddenValue != null) {
			hidden = Boolean.parseBoolean(hiddenValue) || "1".equals(hiddenValue);
		}

		String allowOverlapValue = attributes.getValue("", "allowOverlap");
		allowOverlap = Boolean.parseBoolean(allowOverlapValue) || "1".equals(allowOverlapValue);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		{
			// The simplePos child element (a point) is stored in simplePos2, apart from the
			// boolean attribute. Each match replaces the field with a fresh record, so a repeated
			// child keeps only the last one.
			if ("simplePos".equals(name)) {
				simplePos2 = new CT_Point2D();
				return simplePos2;
			}

		}
		{
			if ("positionH".equals(name)) {
				positionH = new CT_PosH();
				return positionH;
			}

		}
		{
			if ("positionV".equals(name)) {
				positionV = new CT_PosV();
				return positionV;
			}

		}
		{
			if ("extent".equals(name)) {
				extent = new CT_PositiveSize2D();
				return extent;
			}

		}
		{
			if ("effectExtent".equals(name)) {
				effectExtent = new CT_EffectExtent();
				return effectExtent;
			}

		}
		// No wrap branch clears the other wrap fields, so more than one of them can end up set.
		if ("wrapNone".equals(name)) {
			wrapNone = new CT_WrapNone();
			return wrapNone;
		}
		if ("wrapSquare".equals(name)) {
			wrapSquare = new CT_WrapSquare();
			return wrapSquare;
		}
		if ("wrapTight".equals(name)) {
			wrapTight = new CT_WrapTight();
			return wrapTight;
		}
		if ("wrapThrough".equals(name)) {
			wrapThrough = new CT_WrapThrough();
			return wrapThrough;
		}
		if ("docPr".equals(name)) {
			docPr = new CT_NonVisualDrawingProps();
			return docPr;
		}
		if ("cNvGraphicFramePr".equals(name)) {
			cNvGraphicFramePr = new CT_NonVisualGraphicFrameProperties();
			return cNvGraphicFramePr;
		}
		if ("graphic".equals(name)) {
			graphic = new CT_GraphicalObject();
			return graphic;
		}
		if ("wrapTopAndBottom".equals(name)) {
			wrapTopAndBottom = new CT_WrapTopBottom();
			return wrapTopAndBottom;
		}
		// Any name not matched above stops parsing with an unchecked exception that names this
		// element and the child.
		throw new RuntimeException("Element 'CT_Anchor' sholdn't have child element '" + name + "'!");
	}

}
