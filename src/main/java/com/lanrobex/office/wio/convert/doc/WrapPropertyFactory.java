/*
 * Turns one shape's anchor record and its two drawing-property tables into a wrap-and-position
 * description for the document model. The constructor only stores the three sources, and
 * getWrapProperty reads the wrap code from the SPA to pick one WrapProperty subtype, then fills
 * that type's builder. Wrap distances come from the OPT table, converted to twips. Alignment and
 * relative-positioning values come from the tertiary table through DocShapeUtils, and offsets come
 * from the SPA. Nothing is cached, so each call builds fresh objects from whatever the fields hold
 * at that moment.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.wio.convert.doc.model.SPA;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.HorizontalPositionProperty;
import com.lanrobex.office.wio.docmodel.geometry.IWrapPropertyFactory;
import com.lanrobex.office.wio.docmodel.geometry.VerticalPositionProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapFloatOverText;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapInline;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapLineInTextBelow;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapThrough;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapTight;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty.WrapTopAndBottom;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalRelativePositioning;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalRelativePositioning;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

/**
 * Each instance is bound to the three sources passed to the constructor and can be asked for its
 * wrap property any number of times; a call does not change the fields.
 */
public class WrapPropertyFactory implements IWrapPropertyFactory {

	/**
	 * Primary property table, read only for the distance entries 900 to 903. It may be null, in
	 * which case no wrap distance is set on any builder and the builders keep their own defaults.
	 */
	OliveArtOPT opt;
	/**
	 * Tertiary property table, supplying entries 911 to 914 for alignment and relative
	 * positioning, and entry 1343 for the code-3 case. When null, every position keeps the
	 * defaults chosen in getWrapProperty.
	 */
	OliveArtTertiaryOPT tertiaryOPT;
	/**
	 * Anchor record whose wrap code selects the result type and whose coordinates become the
	 * position offsets; when null, getWrapProperty returns null before anything else is read.
	 */
	SPA spa;
	
	/**
	 * Stores the references without checking or copying them; null is accepted for any argument
	 * and handled per field in getWrapProperty.
	 */
	public WrapPropertyFactory(OliveArtOPT opt, OliveArtTertiaryOPT tertiaryOPT, SPA spa) {
		this.opt = opt;
		this.tertiaryOPT = tertiaryOPT;
		this.spa = spa;
	}
	
	/**
	 * Maps the SPA wrap code to a type: 0 inline, 1 top and bottom, 2 square, 3 one of inline,
	 * below text or floating over text, 4 tight, 5 through. Any other code falls back to inline,
	 * and a null SPA gives null.
	 */
	@Override
	public WrapProperty getWrapProperty() {
		if(this.spa != null) {
			// Read once and compared against literal codes below, so a negative or unknown value
			// passes every test and reaches the inline fallback at the end.
			short wr = this.spa.getWr();
			if(0 == wr) {
				// An inline result carries no position or distances, so neither property table is
				// consulted for code 0.
				return new WrapInline();
			} else if (1 == wr) {
				// Top-and-bottom wrapping takes only the vertical distances from entries 901 and
				// 903; the left and right entries are not read in this branch.
				WrapTopAndBottom.Builder tempBuilder = new WrapTopAndBottom.Builder();
				if(this.opt != null) {
					// A missing id gives null and is skipped below; a non-null entry of another
					// property type under this id would make the cast throw ClassCastException.
					OliveArtSimpleProperty top = (OliveArtSimpleProperty)this.opt.getOliveArtPropertyById(901);
					OliveArtSimpleProperty bottom = (OliveArtSimpleProperty)this.opt.getOliveArtPropertyById(903);
					
					// wrap distances are stored in EMU (12700 per point) and converted to twips (20 per point)
					if(top != null) {
						// Example: a stored value of 114300 gives 114300 / 12700 = 9.0, times 20 =
						// 180. Math.round makes 6350 exactly 10 and turns a small value such as
						// 100, about 0.157, into 0.
						tempBuilder.setWrapDistanceTop(WidthProperty.create(2, 
								java.lang.Math.round(top.getValue()/12700.0 * 20.0)));
					}
					if(bottom != null) {
						tempBuilder.setWrapDistanceBottom(WidthProperty.create(2, 
								java.lang.Math.round(bottom.getValue()/12700.0 * 20.0)));
					}
				}
				
				HorizontalPositionProperty.Builder hBuilder = new HorizontalPositionProperty.Builder();
				// Absolute is kept when the tertiary table or entry 911 is absent; a present entry
				// replaces it with whatever DocShapeUtils maps its raw value to.
				HorizontalAlignment halign = HorizontalAlignment.Absolute;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty horizontal = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(911);
					if(horizontal != null) {
						// The raw integer value is handed over unchanged; all interpretation of it
						// happens in DocShapeUtils.
						halign = DocShapeUtils.getHorizontalAlignment(horizontal.getValue());
					}
				}
				hBuilder.setAlign(EnumProperty.create(halign));
				// Column is the default horizontal reference frame, replaced by the mapping of
				// entry 912 when that entry exists.
				HorizontalRelativePositioning relativePositioningH = HorizontalRelativePositioning.Column;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(912);
					if(position != null) {
						relativePositioningH = DocShapeUtils.getHorizontalRelativePositioning(position.getValue());
					}
				}
				hBuilder.setRelativeFrom(EnumProperty.create(relativePositioningH));
				// The SPA left coordinate is passed through as it is, with no unit conversion,
				// unlike the wrap distances above.
				hBuilder.setPosOffset(WidthProperty.create(2, this.spa.getXaLeft()));
				// The horizontal part is built and attached before the vertical one starts; the
				// vertical block repeats the same pattern with entries 913 and 914.
				tempBuilder.setPositionH(hBuilder.build());
				
				VerticalPositionProperty.Builder vBuilder = new VerticalPositionProperty.Builder();
				// Absolute is the vertical default as well, replaced only when entry 913 is
				// present.
				VerticalAlignment valign = VerticalAlignment.Absolute;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty vertical = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(913);
					if(vertical != null) {
						valign = DocShapeUtils.getVerticalAlignment(vertical.getValue());
					}
				}
				vBuilder.setAlign(EnumProperty.create(valign));
				// Paragraph is the vertical reference default, overridden by the mapping of entry
				// 914.
				VerticalRelativePositioning relativePositioningV = VerticalRelativePositioning.Paragraph;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(914);
					if(position != null) {
						relativePositioningV = DocShapeUtils.getVerticalRelativePositioning(position.getValue());
					}
				}
				vBuilder.setRelativeFrom(EnumProperty.create(relativePositioningV));
				// Top coordinate from the SPA, also passed without conversion.
				vBuilder.setPosOffset(WidthProperty.create(2, this.spa.getYaTop()));
				tempBuilder.setPositionV(vBuilder.build());

				// The finished builder result is returned directly, so code 1 never reaches the
				// inline fallback.
				return tempBuilder.build();
			} else if(2 == wr) {
				// Square wrapping is the only branch that reads all four distance entries, and it
				// also sets the wrapping side.
				WrapProperty.WrapSquare.Builder tempBuilder = new WrapProperty.WrapSquare.Builder();
				
				// The side comes from the SPA wrk value through DocShapeUtils and not from the
				// property tables, so it is set even when opt is null.
				tempBuilder.setTextWrappingSide(EnumProperty.create(DocShapeUtils.getTextWrappingSide(this.spa.getWrk())));
				if(this.opt != null) {
					OliveArtSimpleProperty top = (OliveArtSimpleProperty)this.opt.getOliveArtPropertyById(901);
					OliveArtSimpleProperty bottom = (OliveArtSimpleProperty)this.opt.getOliveArtPropertyById(903);
					// Entry 900 feeds the left distance and 902 the right, the same ids the tight
					// and through branches read.
					OliveArtSimpleProperty left = (OliveArtSimpleProperty)this.opt.getOliveArtPropertyById(900);
					OliveArtSimpleProperty right = (OliveArtSimpleProperty)this.opt.getOliveArtPropertyById(902);
					
					if(top != null) {
						// Same EMU-to-twips rounding as in the code-1 branch, applied to each of
						// the four distances independently.
						tempBuilder.setWrapDistanceTop(WidthProperty.create(2, 
								java.lang.Math.round(top.getValue()/12700.0 * 20.0)));
					}
					if(bottom != null) {
						tempBuilder.setWrapDistanceBottom(WidthProperty.create(2, 
								java.lang.Math.round(bottom.getValue()/12700.0 * 20.0)));
					}
					if(left != null) {
						tempBuilder.setWrapDistanceLeft(WidthProperty.create(2, 
								java.lang.Math.round(left.getValue()/12700.0 * 20.0)));
					}
					if(right != null) {
						tempBuilder.setWrapDistanceRight(WidthProperty.create(2, 
								java.lang.Math.round(right.getValue()/12700.0 * 20.0)));
					}
				}
				
				// Position building repeats the code-1 block: same property ids, same defaults and
				// the same unconverted SPA offsets.
				HorizontalPositionProperty.Builder hBuilder = new HorizontalPositionProperty.Builder();
				HorizontalAlignment halign = HorizontalAlignment.Absolute;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty horizontal = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(911);
					if(horizontal != null) {
						halign = DocShapeUtils.getHorizontalAlignment(horizontal.getValue());
					}
				}
				hBuilder.setAlign(EnumProperty.create(halign));
				HorizontalRelativePositioning relativePositioningH = HorizontalRelativePositioning.Column;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(912);
					if(position != null) {
						relativePositioningH = DocShapeUtils.getHorizontalRelativePositioning(position.getValue());
					}
				}
				hBuilder.setRelativeFrom(EnumProperty.create(relativePositioningH));
				hBuilder.setPosOffset(WidthProperty.create(2, this.spa.getXaLeft()));
				tempBuilder.setPositionH(hBuilder.build());
				
				VerticalPositionProperty.Builder vBuilder = new VerticalPositionProperty.Builder();
				VerticalAlignment valign = VerticalAlignment.Absolute;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty vertical = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(913);
					if(vertical != null) {
						valign = DocShapeUtils.getVerticalAlignment(vertical.getValue());
					}
				}
				vBuilder.setAlign(EnumProperty.create(valign));
				VerticalRelativePositioning relativePositioningV = VerticalRelativePositioning.Paragraph;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(914);
					if(position != null) {
						relativePositioningV = DocShapeUtils.getVerticalRelativePositioning(position.getValue());
					}
				}
				vBuilder.setRelativeFrom(EnumProperty.create(relativePositioningV));
				vBuilder.setPosOffset(WidthProperty.create(2, this.spa.getYaTop()));
				tempBuilder.setPositionV(vBuilder.build());

				return tempBuilder.build();
			
			} else if(3 == wr) {
				// Code 3 sets no wrap distances; it chooses among four outcomes in a fixed order,
				// and the first test that holds decides the result.
				OliveArtSimpleProperty property = null;
				if(this.tertiaryOPT != null) {
					property = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(1343);
				}
				// Both bit 0x00010000 and bit 0x00000001 of entry 1343 must be set to force
				// inline; with only one of them the check falls through to the SPA flags. Example:
				// 0x00010001 returns inline, while 0x00010000 does not.
				if(property != null && (property.getValue() & 0x00010000) != 0 && (property.getValue() & 0x00000001) != 0) {
					return new WrapInline();
				} else if (this.spa.isFAnchorLock()) {
					return new WrapInline();
				} else if (this.spa.isFBelowText()) {
					// Below-text shapes get a position only, built with the same ids, defaults and
					// offsets as the other branches.
					WrapLineInTextBelow.Builder tempBuilder = new WrapLineInTextBelow.Builder();
					HorizontalPositionProperty.Builder hBuilder = new HorizontalPositionProperty.Builder();
					HorizontalAlignment halign = HorizontalAlignment.Absolute;
					if(this.tertiaryOPT != null) {
						OliveArtSimpleProperty horizontal = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(911);
						if(horizontal != null) {
							halign = DocShapeUtils.getHorizontalAlignment(horizontal.getValue());
						}
					}
					hBuilder.setAlign(EnumProperty.create(halign));
					HorizontalRelativePositioning relativePositioningH = HorizontalRelativePositioning.Column;
					if(this.tertiaryOPT != null) {
						OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(912);
						if(position != null) {
							relativePositioningH = DocShapeUtils.getHorizontalRelativePositioning(position.getValue());
						}
					}
					hBuilder.setRelativeFrom(EnumProperty.create(relativePositioningH));
					hBuilder.setPosOffset(WidthProperty.create(2, this.spa.getXaLeft()));
					tempBuilder.setPositionH(hBuilder.build());
					
					VerticalPositionProperty.Builder vBuilder = new VerticalPositionProperty.Builder();
					VerticalAlignment valign = VerticalAlignment.Absolute;
					if(this.tertiaryOPT != null) {
						OliveArtSimpleProperty vertical = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(913);
						if(vertical != null) {
							valign = DocShapeUtils.getVerticalAlignment(vertical.getValue());
						}
					}
					vBuilder.setAlign(EnumProperty.create(valign));
					VerticalRelativePositioning relativePositioningV = VerticalRelativePositioning.Paragraph;
					if(this.tertiaryOPT != null) {
						OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(914);
						if(position != null) {
							relativePositioningV = DocShapeUtils.getVerticalRelativePositioning(position.getValue());
						}
					}
					vBuilder.setRelativeFrom(EnumProperty.create(relativePositioningV));
					vBuilder.setPosOffset(WidthProperty.create(2, this.spa.getYaTop()));
					tempBuilder.setPositionV(vBuilder.build());
					
					return tempBuilder.build();
				} else {
					// Reached when none of the earlier tests hold, which includes a null tertiary
					// table together with both SPA flags false.
					WrapFloatOverText.Builder tempBuilder = new WrapFloatOverText.Builder();
					HorizontalPositionProperty.Builder hBuilder = new HorizontalPositionProperty.Builder();
					HorizontalAlignment halign = HorizontalAlignment.Absolute;
					if(this.tertiaryOPT != null) {
						OliveArtSimpleProperty horizontal = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(911);
						if(horizontal != null) {
							halign = DocShapeUtils.getHorizontalAlignment(horizontal.getValue());
						}
					}
					hBuilder.setAlign(EnumProperty.create(halign));
					HorizontalRelativePositioning relativePositioningH = HorizontalRelativePositioning.Column;
					if(this.tertiaryOPT != null) {
						OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(912);
						if(position != null) {
							relativePositioningH = DocShapeUtils.getHorizontalRelativePositioning(position.getValue());
						}
					}
					hBuilder.setRelativeFrom(EnumProperty.create(relativePositioningH));
					hBuilder.setPosOffset(WidthProperty.create(2, this.spa.getXaLeft()));
					tempBuilder.setPositionH(hBuilder.build());
					
					VerticalPositionProperty.Builder vBuilder = new VerticalPositionProperty.Builder();
					VerticalAlignment valign = VerticalAlignment.Absolute;
					if(this.tertiaryOPT != null) {
						OliveArtSimpleProperty vertical = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(913);
						if(vertical != null) {
							valign = DocShapeUtils.getVerticalAlignment(vertical.getValue());
						}
					}
					vBuilder.setAlign(EnumProperty.create(valign));
					VerticalRelativePositioning relativePositioningV = VerticalRelativePositioning.Paragraph;
					if(this.tertiaryOPT != null) {
						OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(914);
						if(position != null) {
							relativePositioningV = DocShapeUtils.getVerticalRelativePositioning(position.getValue());
						}
					}
					vBuilder.setRelativeFrom(EnumProperty.create(relativePositioningV));
					vBuilder.setPosOffset(WidthProperty.create(2, this.spa.getYaTop()));
					tempBuilder.setPositionV(vBuilder.build());
					
					return tempBuilder.build();
				}
			} else if(4 == wr) {
				// Tight wrapping reads only the side distances from entries 900 and 902; top and
				// bottom are never set on this builder.
				WrapTight.Builder tempBuilder = new WrapTight.Builder();
				
				// Wrapping side is taken from the SPA wrk value exactly as in the square branch.
				tempBuilder.setTextWrappingSide(EnumProperty.create(DocShapeUtils.getTextWrappingSide(this.spa.getWrk())));
				if(this.opt != null) {
					OliveArtSimpleProperty left = (OliveArtSimpleProperty)this.opt.getOliveArtPropertyById(900);
					OliveArtSimpleProperty right = (OliveArtSimpleProperty)this.opt.getOliveArtPropertyById(902);
					
					if(left != null) {
						tempBuilder.setWrapDistanceLeft(WidthProperty.create(2, 
								java.lang.Math.round(left.getValue()/12700.0 * 20.0)));
					}
					if(right != null) {
						tempBuilder.setWrapDistanceRight(WidthProperty.create(2, 
								java.lang.Math.round(right.getValue()/12700.0 * 20.0)));
					}
				}
				
				HorizontalPositionProperty.Builder hBuilder = new HorizontalPositionProperty.Builder();
				HorizontalAlignment halign = HorizontalAlignment.Absolute;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty horizontal = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(911);
					if(horizontal != null) {
						halign = DocShapeUtils.getHorizontalAlignment(horizontal.getValue());
					}
				}
				hBuilder.setAlign(EnumProperty.create(halign));
				HorizontalRelativePositioning relativePositioningH = HorizontalRelativePositioning.Column;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(912);
					if(position != null) {
						relativePositioningH = DocShapeUtils.getHorizontalRelativePositioning(position.getValue());
					}
				}
				hBuilder.setRelativeFrom(EnumProperty.create(relativePositioningH));
				hBuilder.setPosOffset(WidthProperty.create(2, this.spa.getXaLeft()));
				tempBuilder.setPositionH(hBuilder.build());
				
				VerticalPositionProperty.Builder vBuilder = new VerticalPositionProperty.Builder();
				VerticalAlignment valign = VerticalAlignment.Absolute;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty vertical = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(913);
					if(vertical != null) {
						valign = DocShapeUtils.getVerticalAlignment(vertical.getValue());
					}
				}
				vBuilder.setAlign(EnumProperty.create(valign));
				VerticalRelativePositioning relativePositioningV = VerticalRelativePositioning.Paragraph;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(914);
					if(position != null) {
						relativePositioningV = DocShapeUtils.getVerticalRelativePositioning(position.getValue());
					}
				}
				vBuilder.setRelativeFrom(EnumProperty.create(relativePositioningV));
				vBuilder.setPosOffset(WidthProperty.create(2, this.spa.getYaTop()));
				tempBuilder.setPositionV(vBuilder.build());

				return tempBuilder.build();
			} else if(5 == wr) {
				// Through wrapping is filled the same way as tight, with the same side, distances
				// and position; only the builder type differs.
				WrapThrough.Builder tempBuilder = new WrapThrough.Builder();
				
				tempBuilder.setTextWrappingSide(EnumProperty.create(DocShapeUtils.getTextWrappingSide(this.spa.getWrk())));
				if(this.opt != null) {
					OliveArtSimpleProperty left = (OliveArtSimpleProperty)this.opt.getOliveArtPropertyById(900);
					OliveArtSimpleProperty right = (OliveArtSimpleProperty)this.opt.getOliveArtPropertyById(902);
					
					if(left != null) {
						tempBuilder.setWrapDistanceLeft(WidthProperty.create(2, 
								java.lang.Math.round(left.getValue()/12700.0 * 20.0)));
					}
					if(right != null) {
						tempBuilder.setWrapDistanceRight(WidthProperty.create(2, 
								java.lang.Math.round(right.getValue()/12700.0 * 20.0)));
					}
				}
				
				// Position defaults and ids here match every other floating branch, so a change to
				// one block has to be made in all five.
				HorizontalPositionProperty.Builder hBuilder = new HorizontalPositionProperty.Builder();
				HorizontalAlignment halign = HorizontalAlignment.Absolute;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty horizontal = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(911);
					if(horizontal != null) {
						halign = DocShapeUtils.getHorizontalAlignment(horizontal.getValue());
					}
				}
				hBuilder.setAlign(EnumProperty.create(halign));
				HorizontalRelativePositioning relativePositioningH = HorizontalRelativePositioning.Column;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(912);
					if(position != null) {
						relativePositioningH = DocShapeUtils.getHorizontalRelativePositioning(position.getValue());
					}
				}
				hBuilder.setRelativeFrom(EnumProperty.create(relativePositioningH));
				hBuilder.setPosOffset(WidthProperty.create(2, this.spa.getXaLeft()));
				tempBuilder.setPositionH(hBuilder.build());
				
				VerticalPositionProperty.Builder vBuilder = new VerticalPositionProperty.Builder();
				VerticalAlignment valign = VerticalAlignment.Absolute;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty vertical = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(913);
					if(vertical != null) {
						valign = DocShapeUtils.getVerticalAlignment(vertical.getValue());
					}
				}
				vBuilder.setAlign(EnumProperty.create(valign));
				VerticalRelativePositioning relativePositioningV = VerticalRelativePositioning.Paragraph;
				if(this.tertiaryOPT != null) {
					OliveArtSimpleProperty position = (OliveArtSimpleProperty)this.tertiaryOPT.getOliveArtPropertyById(914);
					if(position != null) {
						relativePositioningV = DocShapeUtils.getVerticalRelativePositioning(position.getValue());
					}
				}
				vBuilder.setRelativeFrom(EnumProperty.create(relativePositioningV));
				vBuilder.setPosOffset(WidthProperty.create(2, this.spa.getYaTop()));
				tempBuilder.setPositionV(vBuilder.build());

				return tempBuilder.build();
			}
			
			// Fallback for any wrap code outside 0 to 5.
			return new WrapInline();
		} else {
			// No SPA means no wrap information at all; callers receive null rather than a default
			// inline wrap.
			return null;
		}
	}

}
