/*
 * Writes a shape's text-wrap settings into OliveArt property tables: wrap distances go to the OPT
 * record and position alignment and anchoring go to the tertiary OPT record. The constructor keeps
 * the shape and both records; writeContent reads the shape's wrap and hands it to
 * writeWrapProperty, which picks a branch by the wrap's concrete type. Each wrap kind writes only
 * the margins it carries: square writes all four, tight and through write left and right,
 * top-and-bottom writes top and bottom, and behind-text and float-over-text write none. Every
 * floating kind writes the same positioning properties, and inline or null wraps write nothing.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.wio.docmodel.geometry.HorizontalPositionProperty;
import com.lanrobex.office.wio.docmodel.geometry.IWrapPropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.VerticalPositionProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapFloatOverText;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapInline;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapLineInTextBelow;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapSquare;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapThrough;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapTight;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapTopAndBottom;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalRelativePositioning;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalRelativePositioning;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;

public class WrapPropertyWriter implements IWrapPropertyWriter {

	/**
	 * The shape supplies the wrap; opt receives margin properties and tertiaryOPT receives
	 * positioning properties.
	 */
	Shape shape;
	OliveArtOPT opt;
	OliveArtTertiaryOPT tertiaryOPT;
	
	public WrapPropertyWriter(Shape shape, OliveArtOPT opt, OliveArtTertiaryOPT atertiaryOPT){
		this.shape = shape;
		this.opt = opt;
		this.tertiaryOPT = atertiaryOPT;
	}
	
	@Override
	public void writeContent() throws IOException {
		// With no wrap on the shape nothing is written.
		WrapProperty wrapProperty = shape.getShapeWrap();
		if(wrapProperty != null){
			writeWrapProperty(wrapProperty, opt, tertiaryOPT);
		}
	}

	@Override
	public void writeBasic() throws IOException {

	}

	/**
	 * Public so a caller can write a given wrap into any pair of records; it checks null itself,
	 * so a null wrap is harmless here too.
	 */
	public void writeWrapProperty(WrapProperty wrapProperty,
			OliveArtOPT opt,OliveArtTertiaryOPT tertiaryOPT) {

		// This branch writes nothing, so an inline or null wrap leaves both records unchanged.
		if(wrapProperty == null || WrapInline.class.isInstance(wrapProperty)){
			// 默认为嵌入式，逻辑上这里不允许出现这种情况。
		}else if (WrapSquare.class.isInstance(wrapProperty)){
			// Square wrap is the only kind that carries distances on all four sides.
			WrapSquare square = (WrapSquare)wrapProperty;
			WidthProperty marginTop = square.getWrapDistanceTop();
			WidthProperty marginBottom = square.getWrapDistanceBottom();
			WidthProperty marginLeft = square.getWrapDistanceLeft();
			WidthProperty marginRight = square.getWrapDistanceRight();
			// Each distance is written only when present; getValue(3) converts the width before
			// the int cast truncates it, and the four sides use ids 0x0385 top, 0x0387 bottom,
			// 0x0384 left and 0x0386 right.
			if (marginTop != null) {
				int dyTextTop = (int) marginTop.getValue(3);
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0385, false,
						false, dyTextTop));
			}
			if (marginBottom != null) {
				int dyTextBottom = (int) marginBottom.getValue(3);
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0387, false,
						false, dyTextBottom));
			}
			if (marginLeft != null) {
				int dxTextLeft = (int) marginLeft.getValue(3);
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0384, false,
						false, dxTextLeft));
			}
			if (marginRight != null) {
				int dxTextRight = (int) marginRight.getValue(3);
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0386, false,
						false, dxTextRight));
			}
			// Horizontal and vertical positions are optional and are checked independently, so
			// either can be written without the other.
			HorizontalPositionProperty positionH = square.getPositionH();
			VerticalPositionProperty positionV = square.getPositionV();
			if(positionH != null){
				if(positionH.getAlign() != null){
					// The alignment value is cast straight to the enum, so the property must hold
					// a HorizontalAlignment or a ClassCastException follows.
					HorizontalAlignment align = (HorizontalAlignment) positionH.getAlign().getValue();
					// Absolute alignment is never written; any other alignment is stored as its
					// flag() under 0x038F.
					if(HorizontalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x038F, false,
								false, align.flag()));
					}
				}
				if(positionH.getRelativeFrom() != null){
					HorizontalRelativePositioning pos = (HorizontalRelativePositioning) positionH.getRelativeFrom().getValue();
					// Column as the reference is never written; any other reference is mapped by
					// DocShapeUtils and stored under 0x0390.
					if(HorizontalRelativePositioning.Column != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0390, false,
								false, DocShapeUtils.revertHorizontalRelativePositioning(pos)));
					}
				}
			}
			if(positionV != null){
				if(positionV.getAlign() != null){
					VerticalAlignment align = (VerticalAlignment) positionV.getAlign().getValue();
					// Vertical alignment follows the same rule: Absolute is skipped, anything else
					// goes to 0x0391 as its flag().
					if(VerticalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0391, false,
								false, align.flag()));
					}
				}
				if(positionV.getRelativeFrom() != null){
					VerticalRelativePositioning pos = (VerticalRelativePositioning) positionV.getRelativeFrom().getValue();
					// Paragraph as the vertical reference is skipped; any other reference is
					// mapped and stored under 0x0392.
					if(VerticalRelativePositioning.Paragraph != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0392, false,
								false, DocShapeUtils.revertVerticalRelativePositioning(pos)));
					}
				}
			}
		}else if (WrapTight.class.isInstance(wrapProperty)){
			// Tight wrap has only left and right distances, so 0x0385 and 0x0387 are never written
			// here.
			WrapTight tight = (WrapTight)wrapProperty;
			WidthProperty marginLeft = tight.getWrapDistanceLeft();
			WidthProperty marginRight = tight.getWrapDistanceRight();
			// Same conversion and ids as the square branch's side distances.
			if (marginLeft != null) {
				int dxTextLeft = (int) marginLeft.getValue(3);
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0384, false,
						false, dxTextLeft));
			}
			if (marginRight != null) {
				int dxTextRight = (int) marginRight.getValue(3);
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0386, false,
						false, dxTextRight));
			}
			// Positioning below repeats the square branch exactly: Absolute, Column and Paragraph
			// values are skipped and the rest go to 0x038F through 0x0392.
			HorizontalPositionProperty positionH = tight.getPositionH();
			VerticalPositionProperty positionV = tight.getPositionV();
			if(positionH != null){
				if(positionH.getAlign() != null){
					HorizontalAlignment align = (HorizontalAlignment) positionH.getAlign().getValue();
					if(HorizontalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x038F, false,
								false, align.flag()));
					}
				}
				if(positionH.getRelativeFrom() != null){
					HorizontalRelativePositioning pos = (HorizontalRelativePositioning) positionH.getRelativeFrom().getValue();
					if(HorizontalRelativePositioning.Column != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0390, false,
								false, DocShapeUtils.revertHorizontalRelativePositioning(pos)));
					}
				}
			}
			if(positionV != null){
				if(positionV.getAlign() != null){
					VerticalAlignment align = (VerticalAlignment) positionV.getAlign().getValue();
					if(VerticalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0391, false,
								false, align.flag()));
					}
				}
				if(positionV.getRelativeFrom() != null){
					VerticalRelativePositioning pos = (VerticalRelativePositioning) positionV.getRelativeFrom().getValue();
					if(VerticalRelativePositioning.Paragraph != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0392, false,
								false, DocShapeUtils.revertVerticalRelativePositioning(pos)));
					}
				}
			}
		}else if (WrapThrough.class.isInstance(wrapProperty)){
			// Through wrap handles distances the same way as tight wrap: left and right only.
			WrapThrough through = (WrapThrough)wrapProperty;
			WidthProperty marginLeft = through.getWrapDistanceLeft();
			WidthProperty marginRight = through.getWrapDistanceRight();
			if (marginLeft != null) {
				int dxTextLeft = (int) marginLeft.getValue(3);
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0384, false,
						false, dxTextLeft));
			}
			if (marginRight != null) {
				int dxTextRight = (int) marginRight.getValue(3);
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0386, false,
						false, dxTextRight));
			}
			// Same positioning rules as the branches above, written to tertiaryOPT.
			HorizontalPositionProperty positionH = through.getPositionH();
			VerticalPositionProperty positionV = through.getPositionV();
			if(positionH != null){
				if(positionH.getAlign() != null){
					HorizontalAlignment align = (HorizontalAlignment) positionH.getAlign().getValue();
					if(HorizontalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x038F, false,
								false, align.flag()));
					}
				}
				if(positionH.getRelativeFrom() != null){
					HorizontalRelativePositioning pos = (HorizontalRelativePositioning) positionH.getRelativeFrom().getValue();
					if(HorizontalRelativePositioning.Column != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0390, false,
								false, DocShapeUtils.revertHorizontalRelativePositioning(pos)));
					}
				}
			}
			if(positionV != null){
				if(positionV.getAlign() != null){
					VerticalAlignment align = (VerticalAlignment) positionV.getAlign().getValue();
					if(VerticalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0391, false,
								false, align.flag()));
					}
				}
				if(positionV.getRelativeFrom() != null){
					VerticalRelativePositioning pos = (VerticalRelativePositioning) positionV.getRelativeFrom().getValue();
					if(VerticalRelativePositioning.Paragraph != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0392, false,
								false, DocShapeUtils.revertVerticalRelativePositioning(pos)));
					}
				}
			}
		}else if (WrapTopAndBottom.class.isInstance(wrapProperty)){
			// Top-and-bottom wrap has only top and bottom distances, so 0x0384 and 0x0386 are
			// never written here.
			WrapTopAndBottom top = (WrapTopAndBottom)wrapProperty;
			WidthProperty marginTop = top.getWrapDistanceTop();
			WidthProperty marginBottom = top.getWrapDistanceBottom();
			// Converted with getValue(3) and truncated to int like the other distances.
			if (marginTop != null) {
				int dyTextTop = (int) marginTop.getValue(3);
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0385, false,
						false, dyTextTop));
			}
			if (marginBottom != null) {
				int dyTextBottom = (int) marginBottom.getValue(3);
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0387, false,
						false, dyTextBottom));
			}
			// Same skip rules for Absolute, Column and Paragraph as every other floating wrap.
			HorizontalPositionProperty positionH = top.getPositionH();
			VerticalPositionProperty positionV = top.getPositionV();
			if(positionH != null){
				if(positionH.getAlign() != null){
					HorizontalAlignment align = (HorizontalAlignment) positionH.getAlign().getValue();
					if(HorizontalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x038F, false,
								false, align.flag()));
					}
				}
				if(positionH.getRelativeFrom() != null){
					HorizontalRelativePositioning pos = (HorizontalRelativePositioning) positionH.getRelativeFrom().getValue();
					if(HorizontalRelativePositioning.Column != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0390, false,
								false, DocShapeUtils.revertHorizontalRelativePositioning(pos)));
					}
				}
			}
			if(positionV != null){
				if(positionV.getAlign() != null){
					VerticalAlignment align = (VerticalAlignment) positionV.getAlign().getValue();
					if(VerticalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0391, false,
								false, align.flag()));
					}
				}
				if(positionV.getRelativeFrom() != null){
					VerticalRelativePositioning pos = (VerticalRelativePositioning) positionV.getRelativeFrom().getValue();
					if(VerticalRelativePositioning.Paragraph != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0392, false,
								false, DocShapeUtils.revertVerticalRelativePositioning(pos)));
					}
				}
			}
		}else if (WrapLineInTextBelow.class.isInstance(wrapProperty)){
			// Behind-text wrap carries no distances, so opt is never touched in this branch and
			// only positioning reaches tertiaryOPT.
			WrapLineInTextBelow below = (WrapLineInTextBelow)wrapProperty;
			HorizontalPositionProperty positionH = below.getPositionH();
			VerticalPositionProperty positionV = below.getPositionV();
			// Each position part is written only when both the part and its value are present and
			// not the skipped enum constant.
			if(positionH != null){
				if(positionH.getAlign() != null){
					HorizontalAlignment align = (HorizontalAlignment) positionH.getAlign().getValue();
					if(HorizontalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x038F, false,
								false, align.flag()));
					}
				}
				if(positionH.getRelativeFrom() != null){
					HorizontalRelativePositioning pos = (HorizontalRelativePositioning) positionH.getRelativeFrom().getValue();
					if(HorizontalRelativePositioning.Column != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0390, false,
								false, DocShapeUtils.revertHorizontalRelativePositioning(pos)));
					}
				}
			}
			if(positionV != null){
				if(positionV.getAlign() != null){
					VerticalAlignment align = (VerticalAlignment) positionV.getAlign().getValue();
					if(VerticalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0391, false,
								false, align.flag()));
					}
				}
				if(positionV.getRelativeFrom() != null){
					VerticalRelativePositioning pos = (VerticalRelativePositioning) positionV.getRelativeFrom().getValue();
					if(VerticalRelativePositioning.Paragraph != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0392, false,
								false, DocShapeUtils.revertVerticalRelativePositioning(pos)));
					}
				}
			}
		}else if (WrapFloatOverText.class.isInstance(wrapProperty)){
			// Float-over-text wrap also writes only positioning; a wrap of any type not matched by
			// these checks falls through and writes nothing.
			WrapFloatOverText text = (WrapFloatOverText)wrapProperty;
			HorizontalPositionProperty positionH = text.getPositionH();
			VerticalPositionProperty positionV = text.getPositionV();
			if(positionH != null){
				if(positionH.getAlign() != null){
					HorizontalAlignment align = (HorizontalAlignment) positionH.getAlign().getValue();
					if(HorizontalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x038F, false,
								false, align.flag()));
					}
				}
				if(positionH.getRelativeFrom() != null){
					HorizontalRelativePositioning pos = (HorizontalRelativePositioning) positionH.getRelativeFrom().getValue();
					if(HorizontalRelativePositioning.Column != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0390, false,
								false, DocShapeUtils.revertHorizontalRelativePositioning(pos)));
					}
				}
			}
			// The vertical part is handled last with the same Absolute and Paragraph exclusions,
			// which ends the writes for this wrap.
			if(positionV != null){
				if(positionV.getAlign() != null){
					VerticalAlignment align = (VerticalAlignment) positionV.getAlign().getValue();
					if(VerticalAlignment.Absolute != align ){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0391, false,
								false, align.flag()));
					}
				}
				if(positionV.getRelativeFrom() != null){
					VerticalRelativePositioning pos = (VerticalRelativePositioning) positionV.getRelativeFrom().getValue();
					if(VerticalRelativePositioning.Paragraph != pos){
						tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0392, false,
								false, DocShapeUtils.revertVerticalRelativePositioning(pos)));
					}
				}
			}
		}
	}

}
