/*
 * Builds a TransformProperty for one drawing shape from its shape container and, when present, its
 * SPA. Rotation comes from the container's OPT record, and the flips come from its Sp record.
 * Position and size come from the SPA, which also decides the wrap type, or otherwise from the
 * container's anchor. Width and height are swapped about the shape's centre for near-vertical
 * rotations. Group shapes also get child coordinates from the group anchor, and a wrap property
 * from WrapPropertyFactory is added when an SPA exists.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.drawing.util.Rectangle;
import com.lanrobex.office.wio.convert.doc.model.SPA;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.ITransformPropertyFactory;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.util.DUtils;

public class TransformPropertyFactory implements ITransformPropertyFactory {
	OliveArtContainer spContainer;
	/**
	 * May be null; a null value selects the anchor path and skips both the wrap type and the wrap
	 * property.
	 */
	SPA spa;
	boolean isGroupShape;

	public TransformPropertyFactory(OliveArtContainer spContainer, SPA spa,
			boolean isGroupShape2) {
		this.spContainer = spContainer;
		this.spa = spa;
		this.isGroupShape = isGroupShape2;
	}

	@Override
	public TransformProperty getTransformProperty() {
		TransformProperty.Builder builder = new TransformProperty.Builder();

		// Get opt container
		OliveArtOPT opt = spContainer.getOPTfromSpContainer();
		OliveArtTertiaryOPT tertOpt = spContainer.getTertiaryOPTfromSpContainer();
		// Stays 0 when the container has no OPT.
		double rotation = 0;
		if (opt != null) {
			rotation = DocShapeUtils.getRotation(opt);
		}

		// Flip from spContainer property.
		boolean flipHorz = false;
		boolean flipVert = false;
		OliveArtSp sp = spContainer.getSpFromSpContainer();
		if (sp != null) {
			flipHorz = sp.isFlipHoriz();
			flipVert = sp.isFlipVert();
		}

		// Exactly one flip mirrors the angle, so 30 degrees with only a horizontal flip becomes
		// 330; both flips or neither keep it as is.
		if (flipHorz && !flipVert) {
			rotation = 360 - rotation;
		} else if (!flipHorz && flipVert) {
			rotation = 360 - rotation;
		}

		// Retrieve offsetX, offsetY, extX, extY.
		long offsetX, offsetY, extX, extY;
		if (spa != null) {
			offsetX = spa.getXaLeft();
			offsetY = spa.getYaTop();
			extX = Math.abs(spa.getXaRight() - spa.getXaLeft());
			extY = Math.abs(spa.getYaBottom() - spa.getYaTop());

			// Retrieve aroundType property.
			ShapeAroundType aroundType = ShapeAroundType.Inline;
			DUtils.logCallerFormatted(this,
					"TransformProperty getTransformProperty",
					"spa=" + spa.toString());
			// wr values 0 to 5 map to wrap types; any other value leaves the Inline default.
			short wr = spa.getWr();
			if (0 == wr) {
				aroundType = ShapeAroundType.Inline;
			} else if (1 == wr) {
				aroundType = ShapeAroundType.TopAndBottom;
			} else if (2 == wr) {
				aroundType = ShapeAroundType.Square;
			} else if (3 == wr) {
				// For 3, property 1343 of the tertiary OPT is checked first: if both its 65536 and
				// 1 bits are set, the shape is Inline. Otherwise anchor lock gives Inline,
				// below-text gives LineInTextBelow, and anything else gives FloatOverText.
				OliveArtSimpleProperty tertiaryProp = null;
				if (tertOpt != null) {
					tertiaryProp = (OliveArtSimpleProperty) tertOpt
							.getOliveArtPropertyById(1343);
				}
				if (tertiaryProp != null
						&& (tertiaryProp.getValue() & 65536) != 0
						&& (tertiaryProp.getValue() & 1) != 0) {
					aroundType = ShapeAroundType.Inline;
				} else if (spa.isFAnchorLock()) {
					aroundType = ShapeAroundType.Inline;
				} else if (spa.isFBelowText()) {
					aroundType = ShapeAroundType.LineInTextBelow;
				} else {
					aroundType = ShapeAroundType.FloatOverText;
				}
			} else if (4 == wr) {
				aroundType = ShapeAroundType.Tight;
			} else if (5 == wr) {
				aroundType = ShapeAroundType.Through;
			}

			builder.setAroundType(EnumProperty.create(aroundType));
		} else {
			// Without an SPA no wrap type is set, and the rectangle comes from the container's
			// anchor.
			Rectangle rect = DocShapeUtils.getAnchorFromSpContainer(spContainer);
			offsetX = rect.x;
			offsetY = rect.y;
			extX = rect.width;
			extY = rect.height;
		}

		// A rotation strictly inside 45–135 or 225–315 always swaps. At exactly 45 or 225 it swaps
		// when both flips match, and at 135 or 315 when they differ.
		boolean needSwap = (45 < rotation && rotation < 135)
				|| (225 < rotation && rotation < 315)
				|| (flipHorz && flipVert && (rotation == 45 || rotation == 225))
				|| (!flipHorz && !flipVert && (rotation == 45 || rotation == 225))
				|| (flipHorz && !flipVert && (rotation == 135 || rotation == 315))
				|| (!flipHorz && flipVert && (rotation == 135 || rotation == 315));
		if (needSwap) {
			// Swap X/Y/cx/cy.
			long cx = offsetX + extX / 2;
			long cy = offsetY + extY / 2;
			final long tmp = extX;
			extX = extY;
			extY = tmp;
			offsetX = cx - extX / 2;
			offsetY = cy - extY / 2;
		}

		// Transform property
		builder.setRotaion(DegreeProperty.create((int) Math.round(rotation * 60000)));
		builder.setHorizontalFlip(BooleanProperty.create(flipHorz));
		builder.setVerticalFlip(BooleanProperty.create(flipVert));

		builder.setOffsetX(WidthProperty.create(2, offsetX));
		builder.setOffsetY(WidthProperty.create(2, offsetY));
		builder.setWidth(WidthProperty.create(2, extX));
		builder.setHeight(WidthProperty.create(2, extY));

		// Transform property (group).
		if (isGroupShape) {
			Rectangle spgrAnchor = DocShapeUtils.getSpgrAnchorFromSpContainer(spContainer);
			long cOffsetX = spgrAnchor.x;
			long cOffsetY = spgrAnchor.y;
			long cExtX = spgrAnchor.width;
			long cExtY = spgrAnchor.height;
			builder.setChildOffsetX(WidthProperty.create(2, cOffsetX));
			builder.setChildOffsetY(WidthProperty.create(2, cOffsetY));
			builder.setChildWidth(WidthProperty.create(2, cExtX));
			builder.setChildHeight(WidthProperty.create(2, cExtY));
		}

		// Wrap settings are built only when an SPA is present, and a null result is not passed to
		// the builder.
		WrapProperty wrapProp;
		if (spa != null) {
			wrapProp = new WrapPropertyFactory(opt, tertOpt, spa).getWrapProperty();
			if (wrapProp != null) {
				builder.setShapeWrap(wrapProp);
			}
		}

		return builder.build();
	}

}
