/*
 * Turns shape outline settings from a Word document into a LineProperty that holds width, fill,
 * dash, caps, joins, arrowheads and compound type. The constructor stores the stroke attribute
 * strings, an optional CT_Stroke element and per-side border entries taken from a map.
 * getLineProperty then reads those fields. Inline images are drawn from the first border side that
 * is set. Other shapes are drawn from the stroke attributes and the CT_Stroke element. Pattern,
 * frame and tile fills call docx.addImage with the stroke's id2, and the index that call returns
 * is stored in the fill.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.wio.convert.doc.drawing.BrcType;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.BlipFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.NoFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.PatternFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.SolidFill;
import com.lanrobex.office.wio.docmodel.geometry.ILinePropertyFactory;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageProperty;
import com.lanrobex.office.wio.docmodel.geometry.TileProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndLength;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndWidth;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineCap;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineJoin;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineStrokeAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.RectangleAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.TileFlipEnum;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.util.Map;

/**
 * Holds the conversion inputs unchanged until getLineProperty reads them; the class never changes
 * a field after construction, so each call gives the same choices.
 */
public class LinePropertyFactory implements ILinePropertyFactory {
	/**
	 * Document used only to register stroke images through addImage; it is not read in any other
	 * way.
	 */
	IDocxDocument docx;
	short shapeType;
	CT_Stroke ct_stroke;
	/**
	 * Raw attribute strings; strokeweight goes to DocxShapeUtils.getLineWeight, stroked turns the
	 * line off when it starts with "f", strokecolor supplies the solid or pattern foreground
	 * colour.
	 */
	String strokeweight;
	String stroked;
	String strokecolor;
	/**
	 * Only read for shape types 0 and 100 when no explicit endcap is given; true selects a round
	 * cap, false or null a flat cap.
	 */
	Boolean isClose;
	Boolean isInlineImage;
	/**
	 * Per-side border colours and borders, read only on the inline-image path; each stays null
	 * unless the map supplied it.
	 */
	String bordertopcolor;
	String borderleftcolor;
	String borderbottomcolor;
	String borderrightcolor;
	CT_Border bordertop;
	CT_Border borderleft;
	CT_Border borderbottom;
	CT_Border borderright;

	/**
	 * borderInfo may be null or empty, which leaves every border field null; a key that is present
	 * but holds the wrong type makes the cast throw ClassCastException here, not later.
	 */
	public LinePropertyFactory(IDocxDocument docx, short shapeType, CT_Stroke ct_stroke, String strokeweight, String stroked, String strokecolor, Boolean isClose, Boolean isInlineImage,
			Map<String, Object> borderInfo) {
		this.docx = docx;
		this.shapeType = shapeType;
		this.ct_stroke = ct_stroke;
		this.strokeweight = strokeweight;
		this.stroked = stroked;
		this.strokecolor = strokecolor;
		this.isClose = isClose;
		this.isInlineImage = isInlineImage;
		if (borderInfo != null && !borderInfo.isEmpty()) {
			if (borderInfo.get("bordertopcolor") != null) {
				this.bordertopcolor = (String) borderInfo.get("bordertopcolor");
			}
			if (borderInfo.get("borderleftcolor") != null) {
				this.borderleftcolor = (String) borderInfo.get("borderleftcolor");
			}
			if (borderInfo.get("borderbottomcolor") != null) {
				this.borderbottomcolor = (String) borderInfo.get("borderbottomcolor");
			}
			if (borderInfo.get("borderrightcolor") != null) {
				this.borderrightcolor = (String) borderInfo.get("borderrightcolor");
			}
			if (borderInfo.get("bordertop") != null) {
				this.bordertop = (CT_Border) borderInfo.get("bordertop");
			}
			if (borderInfo.get("borderleft") != null) {
				this.borderleft = (CT_Border) borderInfo.get("borderleft");
			}
			if (borderInfo.get("borderbottom") != null) {
				this.borderbottom = (CT_Border) borderInfo.get("borderbottom");
			}
			if (borderInfo.get("borderright") != null) {
				this.borderright = (CT_Border) borderInfo.get("borderright");
			}
		}
	}

	/**
	 * Builds a new LineProperty on each call, returning early with NoFill when the line is off;
	 * the inline-image path never sets caps, joins, arrows or stroke alignment.
	 */
	@Override
	public LineProperty getLineProperty() {
		LineProperty.Builder builder = new LineProperty.Builder();
		// A null isInlineImage counts as false, so such shapes take the stroke path.
		if (this.isInlineImage!=null && this.isInlineImage) {
			String borderColor = null;
			CT_Border border = null;
			// The colour and the border are each taken from the first side set, in the order top,
			// left, bottom, right, and they are chosen on their own. A left colour can therefore
			// be paired with a top border.
			if (bordertopcolor != null) {
				borderColor = bordertopcolor;
			} else if (borderleftcolor != null) {
				borderColor = borderleftcolor;
			} else if (borderbottomcolor != null) {
				borderColor = borderbottomcolor;
			} else if (borderrightcolor != null) {
				borderColor = borderrightcolor;
			}

			if (bordertop != null) {
				border = bordertop;
			} else if (borderleft != null) {
				border = borderleft;
			} else if (borderbottom != null) {
				border = borderbottom;
			} else if (borderright != null) {
				border = borderright;
			}
			// No border, a border without a type, or a type equal to the None description all
			// produce an invisible line, and no width is set on that result.
			if (border == null || ((border != null) && (border.type == null))
					|| ((border != null) && (border.type != null) && BrcType.None.Desc().equals(border.type))) {
				builder.setFill(NoFill.getInstance());
				return builder.build();
			} else {
				if (border.type != null) {
					// Border style, compound type and dash are all derived from the same type
					// string by DocxShapeUtils.
					builder.setBorderStyle(EnumProperty.create(DocxShapeUtils.getBrcType(border.type)));
					builder.setCompoundType(EnumProperty.create(DocxShapeUtils.getLineCompoundType(border.type)));
					builder.setDash(DocxShapeUtils.getLineDashProperty(border.type));
				}
				if (border.width != null) {
					// border width is given in eighths of a point; 12700 EMU per point
					double x = border.width.longValue() * 127.0 * 100.0 / 8.0;
					builder.setWidth(WidthProperty.create(3, Math.round(x)));
				} else {
					// Default width is 9525 EMU, which is 0.75 point at 12700 per point; the
					// stroke path uses the same default.
					builder.setWidth(WidthProperty.create(3, 9525));
				}
				if (borderColor != null) {
					ColorPropertyExt colorExt = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(borderColor));
					builder.setFill(new SolidFill(colorExt));
				} else {
					builder.setFill(new SolidFill(ColorPropertyExt.DARK));
				}

			}
		} else {
			boolean isAutoEndCap = false;
			// Width is set before the stroked test, so even the early NoFill result still carries
			// a width.
			if (strokeweight != null) {
				builder.setWidth(WidthProperty.create(3, DocxShapeUtils.getLineWeight(strokeweight)));
			} else {
				builder.setWidth(WidthProperty.create(3, 9525));
			}

			// Any stroked value whose first letter is f or F, such as "false" or "f", turns the
			// line off; an empty string makes substring throw StringIndexOutOfBoundsException.
			// Shape type 75 with no stroked attribute is also drawn without a line.
			if ((stroked != null && stroked.toLowerCase().substring(0, 1).equals("f")) || (75 == shapeType && null == stroked)) {
				builder.setFill(NoFill.getInstance());
				return builder.build();
			}
			FillProperty fill = null;
			// The condition reduces to ct_stroke and its filltype both being non-null; otherwise
			// the plain solid-colour branch below is used.
			if (ct_stroke != null && (ct_stroke == null || ((ct_stroke != null) && (ct_stroke.filltype != null)))) {
				if (!(ct_stroke != null && (ct_stroke.filltype != null) && ct_stroke.filltype.equals("solid"))) {
					// A filltype that is none of pattern, frame, tile or solid sets no fill at
					// all, and filltype matching is case-sensitive.
					if (ct_stroke != null && ct_stroke.filltype.equals("pattern")) {
						int idx = -1;
						try {
							// If addImage throws, the exception is dropped and idx stays -1.
							idx = docx.addImage(ct_stroke.id2);
						} catch (OOXMLException e) {
						}
						// With idx still -1 no pattern fill is built, and because fill stays null
						// the builder's fill is left unset.
						if (idx != -1) {
							ColorPropertyExt colorbg = null;
							ColorPropertyExt colorfg = null;
							// Foreground comes from strokecolor and falls back to DARK. Background
							// comes from color2 and falls back to White.
							if (strokecolor == null) {
								colorfg = ColorPropertyExt.DARK;
							} else {
								colorfg = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(strokecolor));
							}
							if (ct_stroke.color2 == null) {
								colorbg = ColorPropertyExt.White;
							} else {
								colorbg = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_stroke.color2));
							}
							if (ct_stroke.opacity == null) {
								fill = new PatternFill(IntProperty.create(idx), colorbg, colorfg);
							} else {
								// Opacity is converted by DocxShapeUtils.getOpacity and wrapped as
								// a PercentageProperty; when opacity is absent the constructor
								// without it is used.
								int opacity = DocxShapeUtils.getOpacity(ct_stroke.opacity);
								fill = new PatternFill(IntProperty.create(idx), colorbg, colorfg, PercentageProperty.create(opacity));
							}

						}
						if (fill != null) {
							builder.setFill(fill);
						}
					}
					// Unlike the pattern case, the frame fill is built and set even when addImage
					// threw, carrying index -1.
					if (ct_stroke != null && ct_stroke.filltype.equals("frame")) {
						int idx = -1;
						try {
							idx = docx.addImage(ct_stroke.id2);
						} catch (OOXMLException e) {
						}
						if (ct_stroke.opacity == null) {
							// Both bound arguments are all-zero PercentageBoundProperty values,
							// and the last two arguments are null when no opacity is given.
							fill = new BlipFill(IntProperty.create(idx), new PercentageBoundProperty(0, 0, 0, 0), new PercentageBoundProperty(0, 0, 0, 0), null, null);
						} else {
							int opacity = DocxShapeUtils.getOpacity(ct_stroke.opacity);
							fill = new BlipFill(IntProperty.create(idx), new PercentageBoundProperty(0, 0, 0, 0), new PercentageBoundProperty(0, 0, 0, 0),
									PercentageProperty.create(opacity), null);
						}
						builder.setFill(fill);
					}
					// A tile fill anchors the image top-left with no flip, scale values of 100000
					// on both axes and zero offsets. Its addImage failures are handled as in the
					// frame case.
					if (ct_stroke != null && ct_stroke.filltype.equals("tile")) {
						int idx = -1;
						try {
							idx = docx.addImage(ct_stroke.id2);
						} catch (OOXMLException e) {
						}
						EnumProperty alignment = EnumProperty.create(RectangleAlignment.TopLeft);
						EnumProperty flip = EnumProperty.create(TileFlipEnum.None);
						PercentageProperty scaleX = PercentageProperty.create(100000);
						PercentageProperty scaleY = PercentageProperty.create(100000);
						WidthProperty offsetX = WidthProperty.create(3, 0);
						WidthProperty offsetY = WidthProperty.create(3, 0);
						TileProperty tile = new TileProperty(alignment, flip, scaleX, scaleY, offsetX, offsetY);
						if (ct_stroke.opacity == null) {
							fill = new BlipFill(IntProperty.create(idx), new PercentageBoundProperty(0, 0, 0, 0), tile, null, null);
						} else {
							int opacity = DocxShapeUtils.getOpacity(ct_stroke.opacity);
							fill = new BlipFill(IntProperty.create(idx), new PercentageBoundProperty(0, 0, 0, 0), tile, PercentageProperty.create(opacity), null);
						}
						builder.setFill(fill);
					}
				} else {
					// Solid fill comes from strokecolor, or DARK when it is absent, with the
					// stroke's opacity applied when one is given.
					if (strokecolor != null) {
						ColorPropertyExt colorExt = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(strokecolor));
						if (ct_stroke != null && ct_stroke.opacity != null) {
							int opacity = DocxShapeUtils.getOpacity(ct_stroke.opacity);
							builder.setFill(new SolidFill(colorExt, PercentageProperty.create(opacity)));
						} else {
							builder.setFill(new SolidFill(colorExt));
						}
					} else {
						if (ct_stroke != null && ct_stroke.opacity != null) {
							int opacity = DocxShapeUtils.getOpacity(ct_stroke.opacity);
							builder.setFill(new SolidFill(ColorPropertyExt.DARK, PercentageProperty.create(opacity)));
						} else {
							builder.setFill(new SolidFill(ColorPropertyExt.DARK));
						}

					}
				}
			} else {
				// Same colour and opacity rules as the solid case; this is reached when there is
				// no stroke element or it has no filltype.
				if (strokecolor != null) {
					ColorPropertyExt colorExt = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(strokecolor));
					if (ct_stroke != null && ct_stroke.opacity != null) {
						int opacity = DocxShapeUtils.getOpacity(ct_stroke.opacity);
						builder.setFill(new SolidFill(colorExt, PercentageProperty.create(opacity)));
					} else {
						builder.setFill(new SolidFill(colorExt));
					}
				} else {
					if (ct_stroke != null && ct_stroke.opacity != null) {
						int opacity = DocxShapeUtils.getOpacity(ct_stroke.opacity);
						builder.setFill(new SolidFill(ColorPropertyExt.DARK, PercentageProperty.create(opacity)));
					} else {
						builder.setFill(new SolidFill(ColorPropertyExt.DARK));
					}
				}
			}

			// Only shape types 0 and 100 get automatic caps and joins when the stroke does not
			// state them.
			if (0 == shapeType || 100 == shapeType) {
				isAutoEndCap = true;
			}
			// Without a stroke element, dash is always solid and caps and joins are set only for
			// the automatic shape types.
			if (ct_stroke == null) {
				builder.setDash(LineDashProperty.SOLID);
				if (isAutoEndCap) {
					// Closed outlines get round caps and open ones flat caps; a null isClose
					// counts as open.
					if (isClose != null && (isClose == true)) {
						builder.setCap(EnumProperty.create(LineCap.Round));
					} else {
						builder.setCap(EnumProperty.create(LineCap.Flat));
					}
					builder.setLineJoin(EnumProperty.create(LineJoin.Round));
				}
			} else {
				// An endcap value other than flat, square or round leaves the cap unset, and the
				// automatic fallback is not used in that case.
				if (ct_stroke.endcap != null) {
					if (ct_stroke.endcap.equals("flat")) {
						builder.setCap(EnumProperty.create(LineCap.Flat));
					} else if (ct_stroke.endcap.equals("square")) {
						builder.setCap(EnumProperty.create(LineCap.Square));
					} else if (ct_stroke.endcap.equals("round")) {
						builder.setCap(EnumProperty.create(LineCap.Round));
					}
				} else {
					if (isAutoEndCap) {
						if (isClose != null && (isClose == true)) {
							builder.setCap(EnumProperty.create(LineCap.Round));
						} else {
							builder.setCap(EnumProperty.create(LineCap.Flat));
						}
					}

				}

				// Join follows the same pattern: recognised values map directly, and an
				// unrecognised value leaves the join unset.
				if (ct_stroke.joinstyle != null) {
					if (ct_stroke.joinstyle.equals("round")) {
						builder.setLineJoin(EnumProperty.create(LineJoin.Round));
					} else if (ct_stroke.joinstyle.equals("bevel")) {
						builder.setLineJoin(EnumProperty.create(LineJoin.Bevel));
					} else if (ct_stroke.joinstyle.equals("miter")) {
						builder.setLineJoin(EnumProperty.create(LineJoin.Miter));
					}
				} else {
					if (isAutoEndCap) {
						builder.setLineJoin(EnumProperty.create(LineJoin.Round));
					}
				}
				if (ct_stroke.miterlimit != null) {
					// Example: a miterlimit of "8" becomes 8000 after the cast truncates; a
					// non-numeric string makes parseDouble throw NumberFormatException.
					builder.setLineJoinMiterLimit(PercentageProperty.create((int) (Double.parseDouble(ct_stroke.miterlimit) * 1000)));
				}
				// Dash names are matched case-sensitively, and only "1 1" is trimmed first. Any
				// value not listed leaves the dash unset rather than solid.
				if (ct_stroke.dashstyle == null) {
					builder.setDash(LineDashProperty.SOLID);
				} else if (ct_stroke.dashstyle.trim().equals("1 1")) {
					// Both outcomes of this endcap test give the same system dot dash.
					if (ct_stroke.endcap != null) {
						builder.setDash(LineDashProperty.SYSTEM_DOT);
					} else {
						builder.setDash(LineDashProperty.SYSTEM_DOT);
					}
				} else if (ct_stroke.dashstyle.equals("shortdot")) {
					builder.setDash(LineDashProperty.SYSTEM_DOT);
				} else if (ct_stroke.dashstyle.equals("shortdash")) {
					builder.setDash(LineDashProperty.SYSTEM_DASH);
				} else if (ct_stroke.dashstyle.equals("shortdashdot")) {
					builder.setDash(LineDashProperty.SYSTEM_DASH_DOT);
				} else if (ct_stroke.dashstyle.equals("shortdashdotdot")) {
					builder.setDash(LineDashProperty.SYSTEM_DASH_DOT_DOT);
				} else if (ct_stroke.dashstyle.equals("dot")) {
					builder.setDash(LineDashProperty.DOT);
				} else if (ct_stroke.dashstyle.equals("dash")) {
					builder.setDash(LineDashProperty.DASH);
				} else if (ct_stroke.dashstyle.equals("dashDot")) {
					builder.setDash(LineDashProperty.DASH_DOT);
				} else if (ct_stroke.dashstyle.equals("longDash")) {
					builder.setDash(LineDashProperty.LARGE_DASH);
				} else if (ct_stroke.dashstyle.equals("longDashDot")) {
					builder.setDash(LineDashProperty.LARGE_DASH_DOT);
				} else if (ct_stroke.dashstyle.equals("longDashDotDot")) {
					builder.setDash(LineDashProperty.LARGE_DASH_DOT_DOT);
				}

				// Start arrow settings go to the head line end and end arrow settings to the tail;
				// values not listed leave that part unset.
				if (ct_stroke.startarrow != null) {
					if (ct_stroke.startarrow.equals("block")) {
						builder.setHeadLineEndType(EnumProperty.create(EndType.TRIANGLE));
					} else if (ct_stroke.startarrow.equals("classic")) {
						builder.setHeadLineEndType(EnumProperty.create(EndType.STEALTH));
					} else if (ct_stroke.startarrow.equals("diamond")) {
						builder.setHeadLineEndType(EnumProperty.create(EndType.DIAMOND));
					} else if (ct_stroke.startarrow.equals("oval")) {
						builder.setHeadLineEndType(EnumProperty.create(EndType.OVAL));
					} else if (ct_stroke.startarrow.equals("open")) {
						builder.setHeadLineEndType(EnumProperty.create(EndType.ARROW));
					}
				}

				// Length names short, medium and long map to Small, Medium and Large; width names
				// narrow, medium and wide map the same way.
				if (ct_stroke.startarrowlength != null) {
					if (ct_stroke.startarrowlength.equals("short")) {
						builder.setHeadLineEndLength(EnumProperty.create(EndLength.Small));
					} else if (ct_stroke.startarrowlength.equals("medium")) {
						builder.setHeadLineEndLength(EnumProperty.create(EndLength.Medium));
					} else if (ct_stroke.startarrowlength.equals("long")) {
						builder.setHeadLineEndLength(EnumProperty.create(EndLength.Large));
					}

				}
				if (ct_stroke.startarrowwidth != null) {
					if (ct_stroke.startarrowwidth.equals("narrow")) {
						builder.setHeadLineEndWidth(EnumProperty.create(EndWidth.Small));

					} else if (ct_stroke.startarrowwidth.equals("medium")) {
						builder.setHeadLineEndWidth(EnumProperty.create(EndWidth.Medium));

					} else if (ct_stroke.startarrowwidth.equals("wide")) {
						builder.setHeadLineEndWidth(EnumProperty.create(EndWidth.Large));

					}
				}
				if (ct_stroke.endarrow != null) {
					if (ct_stroke.endarrow.equals("block")) {
						builder.setTailLineEndType(EnumProperty.create(EndType.TRIANGLE));
					} else if (ct_stroke.endarrow.equals("classic")) {
						builder.setTailLineEndType(EnumProperty.create(EndType.STEALTH));
					} else if (ct_stroke.endarrow.equals("diamond")) {
						builder.setTailLineEndType(EnumProperty.create(EndType.DIAMOND));
					} else if (ct_stroke.endarrow.equals("oval")) {
						builder.setTailLineEndType(EnumProperty.create(EndType.OVAL));
					} else if (ct_stroke.endarrow.equals("open")) {
						builder.setTailLineEndType(EnumProperty.create(EndType.ARROW));
					}
				}
				if (ct_stroke.endarrowlength != null) {
					if (ct_stroke.endarrowlength.equals("short")) {
						builder.setTailLineEndLength(EnumProperty.create(EndLength.Small));
					} else if (ct_stroke.endarrowlength.equals("medium")) {
						builder.setTailLineEndLength(EnumProperty.create(EndLength.Medium));

					} else if (ct_stroke.endarrowlength.equals("long")) {
						builder.setTailLineEndLength(EnumProperty.create(EndLength.Large));

					}
				}
				if (ct_stroke.endarrowwidth != null) {
					if (ct_stroke.endarrowwidth.equals("narrow")) {
						builder.setTailLineEndWidth(EnumProperty.create(EndWidth.Small));
					} else if (ct_stroke.endarrowwidth.equals("medium")) {
						builder.setTailLineEndWidth(EnumProperty.create(EndWidth.Medium));
					} else if (ct_stroke.endarrowwidth.equals("wide")) {
						builder.setTailLineEndWidth(EnumProperty.create(EndWidth.Large));
					}
				}

				// thinThin gives a double line and thickBetweenThin gives thin-thick-thin; any
				// other linestyle leaves the compound type unset.
				if (ct_stroke.linestyle != null) {
					if (ct_stroke.linestyle.equals("single")) {
						builder.setCompoundType(EnumProperty.create(LineCompoundType.SINGLE_LINE));
					} else if (ct_stroke.linestyle.equals("thinThin")) {
						builder.setCompoundType(EnumProperty.create(LineCompoundType.DOUBLE_LINES));
					} else if (ct_stroke.linestyle.equals("thinThick")) {
						builder.setCompoundType(EnumProperty.create(LineCompoundType.THIN_THICK_LINES));
					} else if (ct_stroke.linestyle.equals("thickThin")) {
						builder.setCompoundType(EnumProperty.create(LineCompoundType.THICK_THIN_LINES));
					} else if (ct_stroke.linestyle.equals("thickBetweenThin")) {
						builder.setCompoundType(EnumProperty.create(LineCompoundType.THIN_THICK_THIN_LINES));
					}
				}
			}
			// Every stroke-path result that is not turned off above is centred on the outline.
			builder.setStrokeAlignment(EnumProperty.create(LineStrokeAlignment.CENTER));
		}
		// Inline-image results with a border, and every visible stroke-path result, are built
		// here.
		return builder.build();
	}

}
