/*
 * Writes a shape's outline as VML line markup for DOCX output, reading everything from the shape's
 * outline property. writeBasic adds stroked, colour and stroke-weight attributes to whatever
 * element the stream writer has open. writeContent adds child markup through writeLineProperty:
 * four w10 border elements for an inline image, or one stroke element for any other shape,
 * carrying dash, cap, arrowhead, compound, join and fill attributes. writeContent does nothing
 * when the outline is missing or its fill is NoFill. Image and pattern fills are handed to the
 * document provider, and the value writeImage returns is written as the r:id attribute.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.doc.drawing.BrcType;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.PatternSource;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.BlipFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.GradientFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.NoFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.PatternFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.SolidFill;
import com.lanrobex.office.wio.docmodel.geometry.ILinePropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;
import java.util.List;

/**
 * Holds one shape and the output targets for it; each method reads the shape's outline again
 * rather than caching it.
 */
public class LinePropertyWriter implements ILinePropertyWriter {
	Shape shape;
	OOXMLStreamWriter streamWriter;
	IDocxDocumentProvider docx;
	/**
	 * Namespace that is set back as the default after the inline-image border elements, which are
	 * written under the w10 namespace.
	 */
	XMLNamespace vns;

	public LinePropertyWriter(Shape shape, OOXMLStreamWriter streamWriter,
			IDocxDocumentProvider provider, XMLNamespace vns) {
		this.shape = shape;
		this.streamWriter = streamWriter;
		this.docx = provider;
		this.vns = vns;
	}

	/**
	 * Only a visible outline produces child markup: a null outline or a NoFill fill writes nothing
	 * here, while writeBasic still marks a NoFill outline as not stroked.
	 */
	@Override
	public void writeContent() throws IOException {
		if (shape.getShapeOutline() != null
				&& !NoFill.class.isInstance(shape.getShapeOutline().getFill())) {
			writeLineProperty(shape, streamWriter, docx);
		}
	}

	/**
	 * Output is attributes only, so this adds to the element that is currently open and writes no
	 * tags of its own.
	 */
	@Override
	public void writeBasic() throws IOException {
		if (shape.getShapeOutline() != null) {
			writeBasicValues(shape, streamWriter);
		}
	}

	/**
	 * Writes stroked, colour and weight attributes from the outline; when the fill is null,
	 * neither stroked nor a colour is written, but the weight step still runs.
	 */
	private void writeBasicValues(Shape shape, OOXMLStreamWriter streamWriter)
			throws IOException {
		FillProperty fillProperty;
		short shapeType = shape.ShapeType();
		LineProperty outline = shape.getShapeOutline();

		fillProperty = outline.getFill();
		if (fillProperty != null) {
			if (NoFill.class.isInstance(fillProperty)) {
				streamWriter.writeAttribute(null,
						DocxStrings.DOCXB_vml_stroked, "f".getBytes());
			} else {
				// For shape type 75 that is not an inline image, stroked is set to true
				// explicitly; other visible outlines get no stroked attribute.
				if (75 == shapeType && !shape.isInlineImage()) {
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_stroked, "t".getBytes());
				}
				// The colour comes from the first entry of the list the helper returns: the solid
				// colour for SolidFill and the foreground colour for PatternFill; a gradient or
				// any other fill leaves it null, so no colour is written.
				String fillColor = null;
				if (SolidFill.class.isInstance(fillProperty)) {
					List<String> tempColor = DocxShapeUtils.getFillColorValue(((SolidFill) fillProperty)
							.getFillColor());
					if (tempColor != null && tempColor.size() != 0)
						fillColor = tempColor.get(0);
				} else if (PatternFill.class.isInstance(fillProperty)) {
					List<String> tempColor = DocxShapeUtils.getFillColorValue(((PatternFill) fillProperty)
							.getFgColor());
					if (tempColor != null && tempColor.size() != 0)
						fillColor = tempColor.get(0);
				} else if (GradientFill.class.isInstance(fillProperty)) {
				}
				// Only values containing "#" are written, and black "#000000" is skipped, so black
				// and non-hex colours produce no colour attribute.
				if (fillColor != null && fillColor.contains("#")
						&& !fillColor.equals("#000000")) {
					// An inline image takes the colour as four o: border colour attributes, one
					// per side; any other shape takes a single strokecolor.
					if (shape.isInlineImage()) {
						streamWriter.writeAttribute("o".getBytes(),
								DocxStrings.DOCXB_vml_bordertopcolor, fillColor.getBytes());
						streamWriter.writeAttribute("o".getBytes(),
								DocxStrings.DOCXB_vml_borderleftcolor, fillColor.getBytes());
						streamWriter.writeAttribute("o".getBytes(),
								DocxStrings.DOCXB_vml_borderbottomcolor, fillColor.getBytes());
						streamWriter.writeAttribute("o".getBytes(),
								DocxStrings.DOCXB_vml_borderrightcolor, fillColor.getBytes());
					} else {
						streamWriter.writeAttribute(null,
								DocxStrings.DOCXB_vml_strokecolor,
								fillColor.getBytes());
					}
				}
			}
		}

		// Inline images are skipped here because writeLineProperty puts their width on the border
		// elements; a zero or negative width writes nothing.
		if (outline.getWidth() != null && !shape.isInlineImage()) {
			WidthProperty width = outline.getWidth();
			if (width.getValue() > 0) {
				// type 2 is in twips, type 3 in EMUs; both converted to points
				String strokeweight = null;
				if (width.getType() == 2) {
					strokeweight = (width.getValue() / (float) 20) + "pt";
				} else if (width.getType() == 3) {
					strokeweight = (width.getValue() / (float) 127 / 100)
							+ "pt";
				}
				// A result of exactly "0.75pt", such as 9525 EMUs giving 75.0/100, is not written;
				// the match is on the formatted float text.
				if (strokeweight != null && !strokeweight.equals("0.75pt")) {
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_strokeweight,
							strokeweight.getBytes());
				}
			}
		}
	}

	/**
	 * Writes the outline's child markup: border elements for an inline image, otherwise one stroke
	 * element whose attributes are all optional.
	 */
	private void writeLineProperty(Shape shape, OOXMLStreamWriter streamWriter,
			IDocxDocumentProvider docx) throws IOException {
		LineProperty lineProperty = shape.getShapeOutline();
		if (shape.isInlineImage()) {
			String docxLinestyle = null, docxLinewidth = null;
			BrcType lineStyle = null;
			{
				// An explicit border style on the outline wins; otherwise ShapeUtils derives one
				// from the outline's other properties, and a null result leaves the type attribute
				// out.
				EnumProperty<BrcType> brcType = lineProperty.getBorderStyle();
				if (brcType != null)
					lineStyle = brcType.getValue();
				else
					lineStyle = ShapeUtils.revertBrcType(lineProperty);
				if (lineStyle != null) {
					short brcValue = lineStyle.Value();
					// Styles whose value falls between None and Inset inclusive keep their own
					// description; every value outside that range is written as Single.
					if (BrcType.None.Value() <= brcValue
							&& brcValue <= BrcType.Inset.Value()) {
						docxLinestyle = lineStyle.Desc();
					} else {
						docxLinestyle = BrcType.Single.Desc();
					}
				}
				WidthProperty width = lineProperty.getWidth();
				if (width != null) {
					// The width is converted from EMUs, or from twips for type 2, to eighths of a
					// point and rounded. For example, 12700 EMUs gives 8, and 9525 gives 6.
					docxLinewidth = String.valueOf(Math.round(width.getType() == 2
							? width.getValue() * 8.0 / 20
							: width.getValue() * 8.0 / 12700));
				}
			}
			// The four border elements get identical type and width attributes; an attribute whose
			// value is null is left out, and nothing is written when both values are null.
			if (docxLinestyle != null || docxLinewidth != null) {
				// The w10 namespace becomes the default for the four border tags and must be set
				// back to vns afterwards, or markup written later would land in w10.
				streamWriter
						.setDefaultNamespace(new XMLNamespace("w10",
								"urn:schemas-microsoft-com:office:word"));
				streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_bordertop);
				if (docxLinestyle != null)
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_type,
							docxLinestyle.getBytes());
				if (docxLinewidth != null)
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_width,
							docxLinewidth.getBytes());
				streamWriter.endAttributesOnlyTag();

				streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_borderleft);
				if (docxLinestyle != null)
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_type,
							docxLinestyle.getBytes());
				if (docxLinewidth != null)
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_width,
							docxLinewidth.getBytes());
				streamWriter.endAttributesOnlyTag();
				streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_borderbottom);
				if (docxLinestyle != null)
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_type,
							docxLinestyle.getBytes());
				if (docxLinewidth != null)
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_width,
							docxLinewidth.getBytes());
				streamWriter.endAttributesOnlyTag();
				streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_borderright);
				if (docxLinestyle != null)
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_type,
							docxLinestyle.getBytes());
				if (docxLinewidth != null)
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_width,
							docxLinewidth.getBytes());
				streamWriter.endAttributesOnlyTag();
				// Restores the caller's namespace; this line runs only when the border elements
				// were written, and the default is left untouched otherwise.
				streamWriter.setDefaultNamespace(vns);
			}
		} else {
			// Attributes below are added one by one to this stroke element, which is closed with
			// no children at the end of the method.
			streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_stroke);
			// dash
			if (lineProperty.getDash() != null) {
				String dashstyle = null;
				// Preset dashes map to fixed VML names; a dash matching none of the checks that is
				// also not Custom leaves dashstyle null and writes nothing.
				if (lineProperty.getDash().equals(LineDashProperty.SYSTEM_DOT)) {
					dashstyle = "1 1";
				} else if (lineProperty.getDash().equals(
						LineDashProperty.SYSTEM_DASH)) {
					dashstyle = "shortdash";
				} else if (lineProperty.getDash().equals(
						LineDashProperty.SYSTEM_DASH_DOT)) {
					dashstyle = "shortdashdot";
				} else if (lineProperty.getDash().equals(
						LineDashProperty.SYSTEM_DASH_DOT_DOT)) {
					dashstyle = "shortdashdotdot";
				} else if (lineProperty.getDash()
						.equals(LineDashProperty.DOT)) {
					dashstyle = "dot";
				} else if (lineProperty.getDash().equals(
						LineDashProperty.DASH)) {
					dashstyle = "dash";
				} else if (lineProperty.getDash().equals(
						LineDashProperty.DASH_DOT)) {
					dashstyle = "dashDot";
				} else if (lineProperty.getDash().equals(
						LineDashProperty.LARGE_DASH)) {
					dashstyle = "longDash";
				} else if (lineProperty.getDash().equals(
						LineDashProperty.LARGE_DASH_DOT)) {
					dashstyle = "longDashDot";
				} else if (lineProperty.getDash().equals(
						LineDashProperty.LARGE_DASH_DOT_DOT)) {
					dashstyle = "longDashDotDot";
				} else if (LineDashProperty.Custom.class
						.isInstance(lineProperty.getDash())) {
					// A custom dash joins its stop values with spaces and trims the trailing one,
					// so {4, 3} becomes "4 3"; an empty list yields "" and is skipped.
					int[] stopList = lineProperty.getDash().getDashStopList();
					if (stopList != null) {
						dashstyle = "";
						for (int i = 0; i != stopList.length; i++) {
							dashstyle += stopList[i] + " ";
						}
						if (dashstyle.length() > 0)
							dashstyle = dashstyle.substring(0, dashstyle.length()-1);
					}
				}
				if (dashstyle != null && dashstyle.length() > 0) {
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_dashstyle,
							dashstyle.getBytes());
				}
			}
			// endcap
			if (lineProperty.getCap() != null) {
				String endcap = null;
				// A cap value other than Flat, Round or Square leaves endcap null, so no attribute
				// is written.
				switch (lineProperty.getCap().getValue()) {
				case Flat:
					endcap = "flat";
					break;
				case Round:
					endcap = "round";
					break;
				case Square:
					endcap = "square";
					break;
				}
				if (endcap != null) {
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_endcap, endcap.getBytes());
				}
			}

			// Endtype
			if (lineProperty.getHeadLineEndType() != null) {
				String startarrow = null;
				// Head arrow types map to VML arrow names; an unmapped value writes no startarrow.
				switch (lineProperty.getHeadLineEndType().getValue()) {
				case TRIANGLE:
					startarrow = "block";
					break;
				case STEALTH:
					startarrow = "classic";
					break;
				case DIAMOND:
					startarrow = "diamond";
					break;
				case OVAL:
					startarrow = "oval";
					break;
				case ARROW:
					startarrow = "open";
					break;
				}
				if (startarrow != null) {
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_startarrow,
							startarrow.getBytes());
				}
			}
			// Length ends
			if (lineProperty.getHeadLineEndLength() != null) {
				String startarrowlength = null;
				// Only Small and Large are mapped for arrow length and width; any other value
				// writes nothing, so the reader falls back to its own default.
				switch (lineProperty.getHeadLineEndLength().getValue()) {
				case Small:
					startarrowlength = "short";
					break;
				case Large:
					startarrowlength = "long";
					break;
				}
				if (startarrowlength != null) {
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_startarrowlength,
							startarrowlength.getBytes());
				}
			}
			// Width ends
			if (lineProperty.getHeadLineEndWidth() != null) {
				String startarrowwidth = null;
				switch (lineProperty.getHeadLineEndWidth().getValue()) {
				case Small:
					startarrowwidth = "narrow";
					break;
				case Large:
					startarrowwidth = "wide";
					break;
				}
				if (startarrowwidth != null) {
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_startarrowwidth,
							startarrowwidth.getBytes());
				}
			}
			// tail type
			if (lineProperty.getTailLineEndType() != null) {
				// The tail end uses the same type, length and width mapping as the head, written
				// as the endarrow attributes.
				String endarrow = null;
				switch (lineProperty.getTailLineEndType().getValue()) {
				case TRIANGLE:
					endarrow = "block";
					break;
				case STEALTH:
					endarrow = "classic";
					break;
				case DIAMOND:
					endarrow = "diamond";
					break;
				case OVAL:
					endarrow = "oval";
					break;
				case ARROW:
					endarrow = "open";
					break;
				}
				if (endarrow != null) {
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_endarrow,
							endarrow.getBytes());
				}
			}
			// tail length
			if (lineProperty.getTailLineEndLength() != null) {
				String endarrowlength = null;
				switch (lineProperty.getTailLineEndLength().getValue()) {
				case Small:
					endarrowlength = "short";
					break;
				case Large:
					endarrowlength = "long";
					break;
				}
				if (endarrowlength != null) {
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_endarrowlength,
							endarrowlength.getBytes());
				}
			}
			// tail width
			if (lineProperty.getTailLineEndWidth() != null) {
				String endarrowwidth = null;
				switch (lineProperty.getTailLineEndWidth().getValue()) {
				case Small:
					endarrowwidth = "narrow";
					break;
				case Large:
					endarrowwidth = "wide";
					break;
				}
				if (endarrowwidth != null) {
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_endarrowwidth,
							endarrowwidth.getBytes());
				}
			}
			// compound
			if (lineProperty.getCompoundType() != null) {
				String compound = null;
				// Single is mapped but never written, since it is filtered out just below; only
				// the four multi-line compounds produce a linestyle.
				switch (lineProperty.getCompoundType().getValue()) {
				case SINGLE_LINE:
					compound = "single";
					break;
				case DOUBLE_LINES:
					compound = "thinThin";
					break;
				case THICK_THIN_LINES:
					compound = "thickThin";
					break;
				case THIN_THICK_LINES:
					compound = "thinThick";
					break;
				case THIN_THICK_THIN_LINES:
					compound = "thickBetweenThin";
					break;
				}
				if (compound != null && !compound.equals("single")) {
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_linestyle, compound.getBytes());
				}
				// joinstyle
				if (lineProperty.getLineJoin() != null) {
					String joinstyle = null;
					switch (lineProperty.getLineJoin().getValue()) {
					case Round:
						joinstyle = "round";
						break;
					case Bevel:
						joinstyle = "bevel";
						break;
					case Miter:
						joinstyle = "miter";
						break;
					}
					if (joinstyle != null) {
						streamWriter.writeAttribute(null,
								DocxStrings.DOCXB_vml_joinstyle,
								joinstyle.getBytes());
					}
				}
				// miterlimit
				if (lineProperty.getLineJoinMiterLimit() != null) {
					// A miter limit of exactly 8.0 is not written; any other value is rounded to a
					// whole number, so 4.6 is written as "5".
					if (lineProperty.getLineJoinMiterLimit().getPercentage() != 8.0) {
						String miterlimit = String
								.valueOf(Math.round(lineProperty
										.getLineJoinMiterLimit().getPercentage()));
						streamWriter.writeAttribute(null,
								DocxStrings.DOCXB_vml_miterlimit,
								miterlimit.getBytes());
					}
				}

				if (lineProperty.getFill() != null) {
					String transparency = null;
					// Line fill maps to stroke attributes: a solid fill adds only opacity, a
					// pattern fill adds filltype, color2, opacity and an image id, and a blip fill
					// adds an image id, filltype and opacity.
					if (SolidFill.class.isInstance(lineProperty.getFill())) {
						SolidFill fillProperty = (SolidFill) lineProperty.getFill();
						// opacity
						if (fillProperty.getFillOpacity() != null) {
							transparency = DocxShapeUtils
									.revertOpacity(fillProperty.getFillOpacity());
							// The opacity text from revertOpacity is written unless it is null or
							// equals "65536f".
							if (transparency != null
									&& !transparency.equals("65536f"))
								streamWriter.writeAttribute(null,
										DocxStrings.DOCXB_vml_opacity,
										transparency.getBytes());
						}
					} else if (PatternFill.class.isInstance(lineProperty.getFill())) {
						String fileName = null;
						PatternFill fillProperty = (PatternFill) lineProperty
								.getFill();
						// fillType
						streamWriter.writeAttribute(null,
								DocxStrings.DOCXB_vml_filltype,
								"pattern".getBytes());

						// color2
						if (fillProperty.getBgColor() != null) {
							List<String> bgColor = DocxShapeUtils
									.getFillColorValue(fillProperty.getBgColor());
							// The background colour is written as color2 only when its first entry
							// starts with "#".
							if (bgColor != null && bgColor.size() != 0
									&& bgColor.get(0).startsWith("#"))
								streamWriter.writeAttribute(null,
										DocxStrings.DOCXB_vml_color2,
										bgColor.get(0).getBytes());
						}
						// opacity
						if (fillProperty.getFillOpacity() != null) {
							transparency = DocxShapeUtils
									.revertOpacity(fillProperty.getFillOpacity());
							if (transparency != null
									&& !transparency.equals("65536f"))
								streamWriter.writeAttribute(null,
										DocxStrings.DOCXB_vml_opacity,
										transparency.getBytes());
						}
						// r:id
						if (fillProperty.getPatternId() != null) {
							// A pattern id takes precedence: the image is fetched from the
							// document and released in a finally block, so the release happens
							// even when writeImage throws; only without an id is a pattern image
							// generated from the pattern enum.
							int patternId = fillProperty.getPatternId().getValue();
							ImageSource imageSource = docx.getWordDocument()
									.getImage(patternId);
							if (imageSource != null) {
								try {
									fileName = docx.writeImage(imageSource);
								} finally {
									docx.getWordDocument().releaseImage(patternId);
								}
							}
						} else if (fillProperty.getPatternEnum() != null) {
							PatternSource pattern = new PatternSource(fillProperty
									.getPatternEnum());
							fileName = docx.writeImage(pattern);
						}
						// The r:id attribute is written only when an image was actually written; a
						// missing image or a pattern with neither id nor enum leaves it out.
						if (fileName != null)
							streamWriter.writeAttribute("r".getBytes(),
									DocxStrings.DOCXB_vml_id, fileName.getBytes());
					} else if (BlipFill.class.isInstance(lineProperty.getFill())) {
						BlipFill fillProperty = (BlipFill) lineProperty.getFill();
						String filltype = null;
						// A blip fill with no tile setting is stretched to the frame; any tile
						// setting writes "tile".
						if (fillProperty.getTile() == null) // stretch
						{
							filltype = "frame";
						} else
							filltype = "tile";
						int blipRef = fillProperty.getBlipRef().getValue();
						String fileName = null;
						// The same fetch, write and release-in-finally order is used as for
						// pattern images, and r:id is written before filltype.
						ImageSource imageSource = docx.getWordDocument().getImage(
								blipRef);
						if (imageSource != null) {
							try {
								fileName = docx.writeImage(imageSource);
							} finally {
								docx.getWordDocument().releaseImage(blipRef);
							}
						}
						// r:id
						if (fileName != null)
							streamWriter.writeAttribute("r".getBytes(),
									DocxStrings.DOCXB_vml_id, fileName.getBytes());
						// filltype
						streamWriter.writeAttribute(null,
								DocxStrings.DOCXB_vml_filltype,
								filltype.getBytes());
						// transparency
						transparency = DocxShapeUtils.revertOpacity(fillProperty
								.getFillOpacity());
						if (transparency != null && !transparency.equals("65536f"))
							streamWriter.writeAttribute(null,
									DocxStrings.DOCXB_vml_opacity,
									transparency.getBytes());
					}
				}
			}
			// Closes the stroke element opened above, after all optional attributes have been
			// written.
			streamWriter.endAttributesOnlyTag();
		}
	}
}
