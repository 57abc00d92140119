/*
 * Writes a shape's position, size, rotation, flip and text-wrap settings as VML attributes and
 * elements through an OOXML stream writer. writeBasic only adds attributes to the element the
 * caller has open. These are a style string built by getStyleValue and, for group shapes, the
 * coordsize and coordorigin pairs. writeContent then writes a separate wrap element in the w10
 * namespace, plus an anchorlock element for inline shapes, using getWrapType, getAnchorX and
 * getAnchorY. Both methods read the same shape, group flag and writer given to the constructor.
 * writeContent changes the writer's default namespace and afterwards sets it back to the namespace
 * passed at construction.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.docmodel.geometry.HorizontalPositionProperty;
import com.lanrobex.office.wio.docmodel.geometry.ITransformPropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.VerticalPositionProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalRelativePositioning;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.TextWrappingSide;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalRelativePositioning;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;

/**
 * One instance serves one shape. The fields are set only in the constructor, and the writer's
 * default namespace is the only thing writeContent changes, and only for the span of its own
 * elements.
 */
public class TransformPropertyWriter implements ITransformPropertyWriter {
	/**
	 * Source of the transform on every call. When getShapeTransform() returns null, both write
	 * methods write nothing.
	 */
	Shape shape;
	/**
	 * When true, offsets and sizes are written as the raw stored numbers instead of points, and
	 * only the plain absolute layout is used, whatever the around type.
	 */
	boolean isInGroup;
	OOXMLStreamWriter streamWriter;
	/**
	 * Namespace that writeContent makes the default again after its w10 elements.
	 */
	XMLNamespace vns;

	/**
	 * impliedNamespace must be the default namespace in force around the shape, because
	 * writeContent restores this value rather than whatever the writer had before.
	 */
	public TransformPropertyWriter(Shape shape, boolean isInGroup,
			OOXMLStreamWriter streamWriter, XMLNamespace impliedNamespace) {
		super();
		this.shape = shape;
		this.isInGroup = isInGroup;
		this.streamWriter = streamWriter;
		this.vns = impliedNamespace;
	}

	/**
	 * Never starts an element, so the caller must have a start tag open that still accepts
	 * attributes when this runs.
	 */
	@Override
	public void writeBasic() throws IOException {
		if (shape.getShapeTransform() != null) {
			TransformProperty shapeTransformProperty = shape
					.getShapeTransform();
			// The result is key:value pairs joined by semicolons with the last semicolon removed.
			// For a shape inside a group it could read
			// "position:absolute;left:1440;top:720;width:2880;height:1440".
			String temp = getStyleValue(shape.ShapeType(),
					shapeTransformProperty, isInGroup);
			if (temp != null) {
				// The value is handed over as bytes from String.getBytes(), which encodes with the
				// platform default charset.
				streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_style,
						temp.getBytes());
			}
			// Each pair is written only when both of its members exist, and a half-set pair writes
			// nothing. For example, child width 21600 and child height 10800 give coordsize
			// "21600,10800".
			if (shape.isGroupShape()) {
				if (shapeTransformProperty.getChildWidth() != null
						&& shapeTransformProperty.getChildHeight() != null) {
					temp = new StringBuilder().append(
							shapeTransformProperty.getChildWidth().getValue())
							.append(",")
							.append(shapeTransformProperty.getChildHeight()
									.getValue()).toString();
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_coordsize, temp.getBytes());
				}
				// The offsets are joined the same way, e.g. 0 and 0 give "0,0". Unlike in the
				// style string, zero values are not dropped here.
				if (shapeTransformProperty.getChildOffsetX() != null
						&& shapeTransformProperty.getChildOffsetY() != null) {
					temp = new StringBuilder().append(
							shapeTransformProperty.getChildOffsetX().getValue())
							.append(",")
							.append(shapeTransformProperty.getChildOffsetY()
									.getValue()).toString();
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_coordorigin, temp.getBytes());
				}
			}
		}
	}

	/**
	 * Writes nothing unless the shape has a transform and an around type. getWrapType reads
	 * getAroundType() with no null check, so the HasAroundType() guard must stay ahead of it.
	 */
	@Override
	public void writeContent() throws IOException {
		if (shape.getShapeTransform() != null && shape.HasAroundType()) {
			TransformProperty shapeTransformProperty = shape
					.getShapeTransform();
			// FloatOverText, LineInTextBelow and any unlisted around type map to null, so those
			// shapes get no wrap element. Their placement comes only from the style attribute.
			String shapeWrapType = getWrapType(shapeTransformProperty);
			if (shapeWrapType != null) {
				// The wrap element is in the w10 namespace, so the default is switched before it
				// starts. It must be put back at the end, or the caller's later elements would be
				// written in w10.
				streamWriter.setDefaultNamespace(new XMLNamespace("w10",
						"urn:schemas-microsoft-com:office:word"));
				// Attributes may be added only between this call and endAttributesOnlyTag, which
				// closes the element with no content.
				streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_wrap);
				streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_type,
						shapeWrapType.getBytes());
				// Side and anchor attributes come from the wrap property. Without one, the element
				// carries only its type.
				if (shapeTransformProperty.getShapeWrap() != null) {
					WrapProperty shapeWrapProperty = shapeTransformProperty
							.getShapeWrap();
					TextWrappingSide wrappingSide = shapeWrapProperty
							.getTextWrappingSide();
					// Nil means no side was chosen, and then the side attribute is left out.
					if (TextWrappingSide.Nil != wrappingSide) {
						String wrappingSideText = wrappingSide.value();
						streamWriter.writeAttribute(null,
								DocxStrings.DOCXB_vml_side,
								wrappingSideText.getBytes());
					}
					HorizontalPositionProperty positionH = shapeWrapProperty
							.getPositionH();
					// The reference value is cast to HorizontalRelativePositioning, so a value of
					// another type throws ClassCastException. References that getAnchorX does not
					// list give null and write no anchorx attribute.
					if (positionH != null && positionH.getRelativeFrom() != null) {
						String anchorX = getAnchorX((HorizontalRelativePositioning) positionH
								.getRelativeFrom().getValue());
						if (anchorX != null) {
							streamWriter.writeAttribute(null,
									DocxStrings.DOCXB_vml_anchorx,
									anchorX.getBytes());
						}
					}
					VerticalPositionProperty positionV = shapeWrapProperty
							.getPositionV();
					// Same handling for the vertical reference. getAnchorY returns null for
					// unlisted values, and then anchory is left out.
					if (positionV != null && positionV.getRelativeFrom() != null) {
						String anchorY = getAnchorY((VerticalRelativePositioning) positionV
								.getRelativeFrom().getValue());
						if (anchorY != null) {
							streamWriter.writeAttribute(null,
									DocxStrings.DOCXB_vml_anchory,
									anchorY.getBytes());
						}
					}
				}
				streamWriter.endAttributesOnlyTag();
				// Only the Inline around type yields "none". Such shapes also get an empty
				// anchorlock element, written while the w10 default is still in effect.
				if (shapeWrapType.equals("none")) {
					streamWriter
							.startAttributedTag(DocxStrings.DOCXB_vml_anchorlock);
					streamWriter.endAttributesOnlyTag();
				}
				streamWriter.setDefaultNamespace(vns);
			}
		}
	}
	
	/**
	 * Builds the VML style string from the transform in a fixed order: positioning entries chosen
	 * by the group flag and around type, then width, height, rotation and flip. The final
	 * semicolon is cut off with substring, which depends on at least one entry having been
	 * appended; every branch below appends one.
	 */
	private String getStyleValue(short shapeType, TransformProperty trans, boolean isInGroup) {
		StringBuffer styleValue = new StringBuffer();
		// Each of these stays null when its value is absent or not in unit type 2, and a null
		// entry is never written.
		String horizontalPosition = null;
		String verticalPosition = null;
		String width = null;
		String height = null;
		String flip = null;
		String rotation = null;
		
		// shape type 20 gets no position or size; unit type 2 values are in twentieths of a point
		if (trans.getOffsetX() == null || shapeType == 20) {
			horizontalPosition = null;
		} else if (trans.getOffsetX().getType() == 2) {
			// Inside a group the stored number is written as is. Outside a group it is divided by
			// 20 as a float, e.g. 1440 becomes "72.0pt" and 30 becomes "1.5pt".
			if (isInGroup) {
				horizontalPosition = String.valueOf(trans.getOffsetX()
						.getValue());
			} else {
				horizontalPosition = new StringBuilder().append(
						(float) trans.getOffsetX().getValue() / 20).append("pt")
						.toString();
			}
		}
		// Same rules as the horizontal offset.
		if (trans.getOffsetY() == null || shapeType == 20) {
			verticalPosition = null;
		} else if (trans.getOffsetY().getType() == 2) {
			if (isInGroup) {
				verticalPosition = String.valueOf(trans.getOffsetY().getValue());
			} else {
				verticalPosition = new StringBuilder().append(
						(float) trans.getOffsetY().getValue() / 20).append("pt")
						.toString();
			}
		}
		// Outside a group, the around type chooses between inline placement (left/top relative to
		// char and line) and absolute placement with margin-left/margin-top.
		if (isInGroup == false) {
			// A missing around type is laid out exactly like Inline.
			if (trans.getAroundType() == null) {
				styleValue.append("mso-position-horizontal-relative:char;"
						+ "mso-position-vertical-relative:line;");
				// Comparing with "0.0pt" drops zero offsets, since a float zero prints as "0.0".
				if (horizontalPosition != null
						&& !horizontalPosition.equals("0.0pt")) {
					styleValue.append("left:" + horizontalPosition + ";");
				}
				if (verticalPosition != null
						&& !verticalPosition.equals("0.0pt")) {
					styleValue.append("top:" + verticalPosition + ";");
				}
			} else {
				// Each case below casts wrapProp to the WrapProperty subclass matching its around
				// type, so a mismatched subclass throws ClassCastException.
				WrapProperty wrapProp = trans.getShapeWrap();
				// A null around-type value would make this enum switch throw NullPointerException.
				switch ((ShapeAroundType) trans.getAroundType().getValue()) {
				case FloatOverText:
					// Absolute layout with a positive z-index. LineInTextBelow uses the same
					// layout with a negative one.
					styleValue.append("position:absolute;left:0;z-index:251664384;");
					if (wrapProp != null) {
						WrapProperty.WrapFloatOverText float_over_text_prop = (WrapProperty.WrapFloatOverText) wrapProp;
						if (float_over_text_prop.getPositionH() != null) {
							HorizontalPositionProperty positionH = float_over_text_prop
									.getPositionH();
							if (positionH.getAlign() != null) {
								HorizontalAlignment horizontal_alignment = (HorizontalAlignment) positionH
										.getAlign().getValue();
								// An Absolute alignment writes no mso-position-horizontal entry.
								// The offset itself is carried by margin-left further down.
								if (HorizontalAlignment.Absolute != horizontal_alignment) {
									styleValue
											.append("mso-position-horizontal:"
													+ horizontal_alignment
															.value() + ";");
								}
							}
							if (positionH.getRelativeFrom() != null) {
								HorizontalRelativePositioning horizontal_relative_pos = (HorizontalRelativePositioning) positionH
										.getRelativeFrom().getValue();
								// A Column reference writes no horizontal-relative entry. Other
								// references are converted by
								// DocxShapeUtils.revertHorizontalRelativePositioning.
								if (horizontal_relative_pos != HorizontalRelativePositioning.Column) {
									styleValue
											.append("mso-position-horizontal-relative:"
													+ DocxShapeUtils
															.revertHorizontalRelativePositioning(horizontal_relative_pos)
													+ ";");
								}
							}
						}
						if (float_over_text_prop.getPositionV() != null) {
							VerticalPositionProperty positionV = float_over_text_prop
									.getPositionV();
							if (positionV.getAlign() != null) {
								VerticalAlignment vertical_alignment = (VerticalAlignment) positionV
										.getAlign().getValue();
								// An Absolute vertical alignment and a Paragraph reference are
								// likewise left out.
								if (VerticalAlignment.Absolute != vertical_alignment) {
									styleValue
											.append("mso-position-vertical:"
													+ vertical_alignment.value()
													+ ";");
								}
							}
							if (positionV.getRelativeFrom() != null) {
								VerticalRelativePositioning vertical_relative_pos = (VerticalRelativePositioning) positionV
										.getRelativeFrom().getValue();
								if (VerticalRelativePositioning.Paragraph != vertical_relative_pos) {
									styleValue
											.append("mso-position-vertical-relative:"
													+ DocxShapeUtils
															.revertVerticalRelativePositioning(vertical_relative_pos)
													+ ";");
								}
							}
						}
					}
					// In the absolute layouts the offsets follow the fixed left:0 as margins. For
					// example, an x offset of 1440 gives
					// "left:0;z-index:251664384;margin-left:72.0pt".
					if (horizontalPosition != null
							&& !horizontalPosition.equals("0.0pt")) {
						styleValue.append("margin-left:" + horizontalPosition
								+ ";");
					}
					if (verticalPosition != null
							&& !verticalPosition.equals("0.0pt")) {
						styleValue.append("margin-top:" + verticalPosition
								+ ";");
					}
					break;
				// Inline gives the same entries as a missing around type.
				case Inline:
					styleValue.append("mso-position-horizontal-relative:char;"
							+ "mso-position-vertical-relative:line;");
					if (horizontalPosition != null
							&& !horizontalPosition.equals("0.0pt")) {
						styleValue.append("left:" + horizontalPosition + ";");
					}
					if (verticalPosition != null
							&& !verticalPosition.equals("0.0pt")) {
						styleValue.append("top:" + verticalPosition + ";");
					}
					break;
				// Same handling as FloatOverText, differing only in the negative z-index and the
				// WrapLineInTextBelow cast.
				case LineInTextBelow:
					styleValue
							.append("position:absolute;left:0;z-index:-251653120;");
					if (wrapProp != null) {
						WrapProperty.WrapLineInTextBelow line_below_prop = (WrapProperty.WrapLineInTextBelow) wrapProp;
						if (line_below_prop.getPositionH() != null) {
							HorizontalPositionProperty positionH = line_below_prop
									.getPositionH();
							if (positionH.getAlign() != null) {
								HorizontalAlignment horizontal_alignment = (HorizontalAlignment) positionH
										.getAlign().getValue();
								if (HorizontalAlignment.Absolute != horizontal_alignment) {
									styleValue
											.append("mso-position-horizontal:"
													+ horizontal_alignment
															.value() + ";");
								}
							}
							if (positionH.getRelativeFrom() != null) {
								HorizontalRelativePositioning horizontal_relative_pos = (HorizontalRelativePositioning) positionH
										.getRelativeFrom().getValue();
								if (horizontal_relative_pos != HorizontalRelativePositioning.Column) {
									styleValue
											.append("mso-position-horizontal-relative:"
													+ DocxShapeUtils
															.revertHorizontalRelativePositioning(horizontal_relative_pos)
													+ ";");
								}
							}
						}
						if (line_below_prop.getPositionV() != null) {
							VerticalPositionProperty positionV = line_below_prop
									.getPositionV();
							if (positionV.getAlign() != null) {
								VerticalAlignment vertical_alignment = (VerticalAlignment) positionV
										.getAlign().getValue();
								if (VerticalAlignment.Absolute != vertical_alignment) {
									styleValue
											.append("mso-position-vertical:"
													+ vertical_alignment.value()
													+ ";");
								}
							}
							if (positionV.getRelativeFrom() != null) {
								VerticalRelativePositioning vertical_relative_pos = (VerticalRelativePositioning) positionV
										.getRelativeFrom().getValue();
								if (VerticalRelativePositioning.Paragraph != vertical_relative_pos) {
									styleValue
											.append("mso-position-vertical-relative:"
													+ DocxShapeUtils
															.revertVerticalRelativePositioning(vertical_relative_pos)
													+ ";");
								}
							}
						}
					}
					if (horizontalPosition != null
							&& !horizontalPosition.equals("0.0pt")) {
						styleValue.append("margin-left:" + horizontalPosition
								+ ";");
					}
					if (verticalPosition != null
							&& !verticalPosition.equals("0.0pt")) {
						styleValue.append("margin-top:" + verticalPosition
								+ ";");
					}
					break;
				case Square:
					// Square is the only case that writes all four wrap distances. Tight and
					// Through write only left and right, and TopAndBottom only top and bottom.
					styleValue.append("position:absolute;left:0;");
					if (wrapProp != null) {
						WrapProperty.WrapSquare square_prop = (WrapProperty.WrapSquare) wrapProp;
						if (square_prop.getWrapDistanceTop() != null) {
							// The getValue(4) result is cast to float and given a "pt" suffix. A
							// zero distance reads "0.0pt" and is skipped, while 9 becomes "9.0pt".
							String wrap_distance_top = new StringBuilder()
									.append(
											(float) square_prop
													.getWrapDistanceTop()
													.getValue(4))
									.append("pt").toString();
							if (!wrap_distance_top.equals("0.0pt")) {
								styleValue.append("mso-wrap-distance-top:"
										+ wrap_distance_top + ";");
							}
						}
						if (square_prop.getWrapDistanceBottom() != null) {
							String wrap_distance_bottom = new StringBuilder()
									.append(
											(float) square_prop
													.getWrapDistanceBottom()
													.getValue(4))
									.append("pt").toString();
							if (!wrap_distance_bottom.equals("0.0pt")) {
								styleValue.append("mso-wrap-distance-bottom:"
										+ wrap_distance_bottom + ";");
							}
						}
						if (square_prop.getWrapDistanceLeft() != null) {
							String wrap_distance_left = new StringBuilder()
									.append(
											(float) square_prop
													.getWrapDistanceLeft()
													.getValue(4))
									.append("pt").toString();
							if (!wrap_distance_left.equals("0.0pt")) {
								styleValue.append("mso-wrap-distance-left:"
										+ wrap_distance_left + ";");
							}
						}
						if (square_prop.getWrapDistanceRight() != null) {
							String wrap_distance_right = new StringBuilder()
									.append(
											(float) square_prop
													.getWrapDistanceRight()
													.getValue(4))
									.append("pt").toString();
							if (!wrap_distance_right.equals("0.0pt")) {
								styleValue.append("mso-wrap-distance-right:"
										+ wrap_distance_right + ";");
							}
						}
						// Position entries follow the same Absolute, Column and Paragraph
						// exclusions as in FloatOverText.
						if (square_prop.getPositionH() != null) {
							HorizontalPositionProperty positionH = square_prop
									.getPositionH();
							if (positionH.getAlign() != null) {
								HorizontalAlignment horizontal_alignment = (HorizontalAlignment) positionH
										.getAlign().getValue();
								if (HorizontalAlignment.Absolute != horizontal_alignment) {
									styleValue
											.append("mso-position-horizontal:"
													+ horizontal_alignment
															.value() + ";");
								}
							}
							if (positionH.getRelativeFrom() != null) {
								HorizontalRelativePositioning horizontal_relative_pos = (HorizontalRelativePositioning) positionH
										.getRelativeFrom().getValue();
								if (horizontal_relative_pos != HorizontalRelativePositioning.Column) {
									styleValue
											.append("mso-position-horizontal-relative:"
													+ DocxShapeUtils
															.revertHorizontalRelativePositioning(horizontal_relative_pos)
													+ ";");
								}
							}
						}
						if (square_prop.getPositionV() != null) {
							VerticalPositionProperty positionV = square_prop
									.getPositionV();
							if (positionV.getAlign() != null) {
								VerticalAlignment vertical_alignment = (VerticalAlignment) positionV
										.getAlign().getValue();
								if (VerticalAlignment.Absolute != vertical_alignment) {
									styleValue
											.append("mso-position-vertical:"
													+ vertical_alignment.value()
													+ ";");
								}
							}
							if (positionV.getRelativeFrom() != null) {
								VerticalRelativePositioning vertical_relative_pos = (VerticalRelativePositioning) positionV
										.getRelativeFrom().getValue();
								if (VerticalRelativePositioning.Paragraph != vertical_relative_pos) {
									styleValue
											.append("mso-position-vertical-relative:"
													+ DocxShapeUtils
															.revertVerticalRelativePositioning(vertical_relative_pos)
													+ ";");
								}
							}
						}
					}
					if (horizontalPosition != null
							&& !horizontalPosition.equals("0.0pt")) {
						styleValue.append("margin-left:" + horizontalPosition
								+ ";");
					}
					if (verticalPosition != null
							&& !verticalPosition.equals("0.0pt")) {
						styleValue.append("margin-top:" + verticalPosition
								+ ";");
					}
					break;
				// Tight writes only the side distances, then positions and margins as in Square.
				case Tight:
					styleValue.append("position:absolute;left:0;");
					if (wrapProp != null) {
						WrapProperty.WrapTight tight_prop = (WrapProperty.WrapTight) wrapProp;
						if (tight_prop.getWrapDistanceLeft() != null) {
							String wrap_distance_left = new StringBuilder()
									.append(
											(float) tight_prop
													.getWrapDistanceLeft()
													.getValue(4))
									.append("pt").toString();
							if (!wrap_distance_left.equals("0.0pt")) {
								styleValue.append("mso-wrap-distance-left:"
										+ wrap_distance_left + ";");
							}
						}
						if (tight_prop.getWrapDistanceRight() != null) {
							String wrap_distance_right = new StringBuilder()
									.append(
											(float) tight_prop
													.getWrapDistanceRight()
													.getValue(4))
									.append("pt").toString();
							if (!wrap_distance_right.equals("0.0pt")) {
								styleValue.append("mso-wrap-distance-right:"
										+ wrap_distance_right + ";");
							}
						}
						if (tight_prop.getPositionH() != null) {
							HorizontalPositionProperty positionH = tight_prop
									.getPositionH();
							if (positionH.getAlign() != null) {
								HorizontalAlignment horizontal_alignment = (HorizontalAlignment) positionH
										.getAlign().getValue();
								if (HorizontalAlignment.Absolute != horizontal_alignment) {
									styleValue
											.append("mso-position-horizontal:"
													+ horizontal_alignment
															.value() + ";");
								}
							}
							if (positionH.getRelativeFrom() != null) {
								HorizontalRelativePositioning horizontal_relative_pos = (HorizontalRelativePositioning) positionH
										.getRelativeFrom().getValue();
								if (horizontal_relative_pos != HorizontalRelativePositioning.Column) {
									styleValue
											.append("mso-position-horizontal-relative:"
													+ DocxShapeUtils
															.revertHorizontalRelativePositioning(horizontal_relative_pos)
													+ ";");
								}
							}
						}
						if (tight_prop.getPositionV() != null) {
							VerticalPositionProperty positionV = tight_prop
									.getPositionV();
							if (positionV.getAlign() != null) {
								VerticalAlignment vertical_alignment = (VerticalAlignment) positionV
										.getAlign().getValue();
								if (VerticalAlignment.Absolute != vertical_alignment) {
									styleValue
											.append("mso-position-vertical:"
													+ vertical_alignment.value()
													+ ";");
								}
							}
							if (positionV.getRelativeFrom() != null) {
								VerticalRelativePositioning vertical_relative_pos = (VerticalRelativePositioning) positionV
										.getRelativeFrom().getValue();
								if (VerticalRelativePositioning.Paragraph != vertical_relative_pos) {
									styleValue
											.append("mso-position-vertical-relative:"
													+ DocxShapeUtils
															.revertVerticalRelativePositioning(vertical_relative_pos)
													+ ";");
								}
							}
						}
					}
					if (horizontalPosition != null
							&& !horizontalPosition.equals("0.0pt")) {
						styleValue.append("margin-left:" + horizontalPosition
								+ ";");
					}
					if (verticalPosition != null
							&& !verticalPosition.equals("0.0pt")) {
						styleValue.append("margin-top:" + verticalPosition
								+ ";");
					}
					break;
				// Through is handled identically to Tight apart from its WrapThrough cast.
				case Through:
					styleValue.append("position:absolute;left:0;");
					if (wrapProp != null) {
						WrapProperty.WrapThrough through_prop = (WrapProperty.WrapThrough) wrapProp;
						if (through_prop.getWrapDistanceLeft() != null) {
							String wrap_distance_left = new StringBuilder()
									.append(
											(float) through_prop
													.getWrapDistanceLeft()
													.getValue(4))
									.append("pt").toString();
							if (!wrap_distance_left.equals("0.0pt")) {
								styleValue.append("mso-wrap-distance-left:"
										+ wrap_distance_left + ";");
							}
						}
						if (through_prop.getWrapDistanceRight() != null) {
							String wrap_distance_right = new StringBuilder()
									.append(
											(float) through_prop
													.getWrapDistanceRight()
													.getValue(4))
									.append("pt").toString();
							if (!wrap_distance_right.equals("0.0pt")) {
								styleValue.append("mso-wrap-distance-right:"
										+ wrap_distance_right + ";");
							}
						}
						if (through_prop.getPositionH() != null) {
							HorizontalPositionProperty positionH = through_prop
									.getPositionH();
							if (positionH.getAlign() != null) {
								HorizontalAlignment horizontal_alignment = (HorizontalAlignment) positionH
										.getAlign().getValue();
								if (HorizontalAlignment.Absolute != horizontal_alignment) {
									styleValue
											.append("mso-position-horizontal:"
													+ horizontal_alignment
															.value() + ";");
								}
							}
							if (positionH.getRelativeFrom() != null) {
								HorizontalRelativePositioning horizontal_relative_pos = (HorizontalRelativePositioning) positionH
										.getRelativeFrom().getValue();
								if (horizontal_relative_pos != HorizontalRelativePositioning.Column) {
									styleValue
											.append("mso-position-horizontal-relative:"
													+ DocxShapeUtils
															.revertHorizontalRelativePositioning(horizontal_relative_pos)
													+ ";");
								}
							}
						}
						if (through_prop.getPositionV() != null) {
							VerticalPositionProperty positionV = through_prop
									.getPositionV();
							if (positionV.getAlign() != null) {
								VerticalAlignment vertical_alignment = (VerticalAlignment) positionV
										.getAlign().getValue();
								if (VerticalAlignment.Absolute != vertical_alignment) {
									styleValue
											.append("mso-position-vertical:"
													+ vertical_alignment.value()
													+ ";");
								}
							}
							if (positionV.getRelativeFrom() != null) {
								VerticalRelativePositioning vertical_relative_pos = (VerticalRelativePositioning) positionV
										.getRelativeFrom().getValue();
								if (VerticalRelativePositioning.Paragraph != vertical_relative_pos) {
									styleValue
											.append("mso-position-vertical-relative:"
													+ DocxShapeUtils
															.revertVerticalRelativePositioning(vertical_relative_pos)
													+ ";");
								}
							}
						}
					}
					if (horizontalPosition != null
							&& !horizontalPosition.equals("0.0pt")) {
						styleValue.append("margin-left:" + horizontalPosition
								+ ";");
					}
					if (verticalPosition != null
							&& !verticalPosition.equals("0.0pt")) {
						styleValue.append("margin-top:" + verticalPosition
								+ ";");
					}
					break;
				// TopAndBottom writes only the top and bottom distances, then positions and
				// margins as in Square.
				case TopAndBottom:
					styleValue.append("position:absolute;left:0;");
					if (wrapProp != null) {
						WrapProperty.WrapTopAndBottom topAndBottom_prop = (WrapProperty.WrapTopAndBottom) wrapProp;
						if (topAndBottom_prop.getWrapDistanceTop() != null) {
							String wrap_distance_top = new StringBuilder()
									.append(
											(float) topAndBottom_prop
													.getWrapDistanceTop()
													.getValue(4))
									.append("pt").toString();
							if (!wrap_distance_top.equals("0.0pt")) {
								styleValue.append("mso-wrap-distance-top:"
										+ wrap_distance_top + ";");
							}
						}
						if (topAndBottom_prop.getWrapDistanceBottom() != null) {
							String wrap_distance_bottom = new StringBuilder()
									.append(
											(float) topAndBottom_prop
													.getWrapDistanceBottom()
													.getValue(4))
									.append("pt").toString();
							if (!wrap_distance_bottom.equals("0.0pt")) {
								styleValue.append("mso-wrap-distance-bottom:"
										+ wrap_distance_bottom + ";");
							}
						}
						if (topAndBottom_prop.getPositionH() != null) {
							HorizontalPositionProperty positionH = topAndBottom_prop
									.getPositionH();
							if (positionH.getAlign() != null) {
								HorizontalAlignment horizontal_alignment = (HorizontalAlignment) positionH
										.getAlign().getValue();
								if (HorizontalAlignment.Absolute != horizontal_alignment) {
									styleValue
											.append("mso-position-horizontal:"
													+ horizontal_alignment
															.value() + ";");
								}
							}
							if (positionH.getRelativeFrom() != null) {
								HorizontalRelativePositioning horizontal_relative_pos = (HorizontalRelativePositioning) positionH
										.getRelativeFrom().getValue();
								if (horizontal_relative_pos != HorizontalRelativePositioning.Column) {
									styleValue
											.append("mso-position-horizontal-relative:"
													+ DocxShapeUtils
															.revertHorizontalRelativePositioning(horizontal_relative_pos)
													+ ";");
								}
							}
						}
						if (topAndBottom_prop.getPositionV() != null) {
							VerticalPositionProperty positionV = topAndBottom_prop
									.getPositionV();
							if (positionV.getAlign() != null) {
								VerticalAlignment vertical_alignment = (VerticalAlignment) positionV
										.getAlign().getValue();
								if (VerticalAlignment.Absolute != vertical_alignment) {
									styleValue
											.append("mso-position-vertical:"
													+ vertical_alignment.value()
													+ ";");
								}
							}
							if (positionV.getRelativeFrom() != null) {
								VerticalRelativePositioning vertical_relative_pos = (VerticalRelativePositioning) positionV
										.getRelativeFrom().getValue();
								if (VerticalRelativePositioning.Paragraph != vertical_relative_pos) {
									styleValue
											.append("mso-position-vertical-relative:"
													+ DocxShapeUtils
															.revertVerticalRelativePositioning(vertical_relative_pos)
													+ ";");
								}
							}
						}
					}
					if (horizontalPosition != null
							&& !horizontalPosition.equals("0.0pt")) {
						styleValue.append("margin-left:" + horizontalPosition
								+ ";");
					}
					if (verticalPosition != null
							&& !verticalPosition.equals("0.0pt")) {
						styleValue.append("margin-top:" + verticalPosition
								+ ";");
					}
					break;
				// Around types not listed above fall back to the inline layout.
				default:
					styleValue.append("mso-position-horizontal-relative:char;"
							+ "mso-position-vertical-relative:line;");
					if (horizontalPosition != null
							&& !horizontalPosition.equals("0.0pt")) {
						styleValue.append("left:" + horizontalPosition + ";");
					}
					if (verticalPosition != null
							&& !verticalPosition.equals("0.0pt")) {
						styleValue.append("top:" + verticalPosition + ";");
					}
					break;
				}
			}
		} else {
			// Inside a group the offsets are raw numbers without "pt", so the "0.0pt" test never
			// matches and a zero offset is still written as a left or top entry.
			styleValue.append("position:absolute;");
			if (horizontalPosition != null
					&& !horizontalPosition.equals("0.0pt")) {
				styleValue.append("left:" + horizontalPosition + ";");
			}
			if (verticalPosition != null && !verticalPosition.equals("0.0pt")) {
				styleValue.append("top:" + verticalPosition + ";");
			}
		}
		// Width and height follow the same rules as the offsets (null, shape type 20, unit type 2,
		// group flag). For example, 2880 outside a group becomes "144.0pt".
		if (trans.getWidth() == null || shapeType == 20) {
			width = null;
		} else if (trans.getWidth().getType() == 2
				&& trans.getWidth().getType() == 2) {
			if (isInGroup) {
				width = String.valueOf(trans.getWidth().getValue());
			} else {
				width = new StringBuilder().append(
						(float) trans.getWidth().getValue() / 20).append("pt")
						.toString();
			}
		}
		if (trans.getHeight() == null || shapeType == 20) {
			height = null;
		} else if (trans.getHeight().getType() == 2
				&& trans.getHeight().getType() == 2) {
			if (isInGroup) {
				height = String.valueOf(trans.getHeight().getValue());
			} else {
				height = new StringBuilder().append(
						(float) trans.getHeight().getValue() / 20).append("pt")
						.toString();
			}
		}
		// slopx and slopy record which axes are flipped so the rotation can be adjusted below.
		int slopy = 0;
		int slopx = 0;
		// getHorizontalFlip() and getVerticalFlip() are dereferenced with no null check, so both
		// must be set on every transform that reaches here.
		if (trans.getHorizontalFlip().getBooleanValue()
				&& !trans.getVerticalFlip().getBooleanValue()) {
			// The flip value is "x" for horizontal only, "y" for vertical only and "x y" for both.
			// With no flip, no entry is written.
			flip = "x";
			slopx = 1;
		} else if (!trans.getHorizontalFlip().getBooleanValue()
				&& trans.getVerticalFlip().getBooleanValue()) {
			flip = "y";
			slopy = 1;
		} else if (trans.getHorizontalFlip().getBooleanValue()
				&& trans.getVerticalFlip().getBooleanValue()) {
			flip = "x y";
			slopy = 1;
			slopx = 1;
		} else {
			flip = null;
		}
		if (trans.getRotation() != null) {
			// Integer division truncates, e.g. 5400000 gives 90 and 1850000 gives 30.
			int rot = trans.getRotation().getValue() / 60000;
			// A flip on exactly one axis replaces the angle with 360 minus it, e.g. 30 with flip x
			// gives 330. Flips on both axes leave it unchanged.
			if (slopx != 0 && slopy == 0) {
				rot = 360 - rot;
			} else if (slopx == 0 && slopy != 0) {
				rot = 360 - rot;
			}
			// Angles that are not multiples of 90 are multiplied by 65536 (1 << 16) and suffixed
			// "fd", e.g. 30 becomes "1966080fd". Multiples of 90 are written as plain numbers such
			// as "90", and 0 gives no entry.
			if (rot % 90 != 0) {
				rotation = new StringBuilder().append(rot * (1 << 16)).append(
						"fd").toString();
			} else {
				if (rot != 0) {
					rotation = new StringBuilder().append(rot).toString();
				} else {
					rotation = null;
				}
			}
		}
		// Size, rotation and flip always come after every positioning entry, and zero sizes
		// ("0.0pt") are skipped.
		if (width != null && !width.equals("0.0pt")) {
			styleValue.append("width:" + width + ";");
		}
		if (height != null && !height.equals("0.0pt")) {
			styleValue.append("height:" + height + ";");
		}
		if (rotation != null && !rotation.equals("0fd")) {
			styleValue.append("rotation:" + rotation + ";");
		}
		if (flip != null) {
			styleValue.append("flip:" + flip + ";");
		}
		String styleValueString = styleValue.toString();
		// Removes the final semicolon, e.g. "position:absolute;left:0;width:144.0pt;" becomes
		// "position:absolute;left:0;width:144.0pt".
		return styleValueString.substring(0, styleValueString.length() - 1);
	}
	
	/**
	 * Maps the around type to the wrap type that writeContent writes, where null means no wrap
	 * element. Square, Tight, Through and TopAndBottom keep their names, with "topAndBottom" in
	 * camel case. Inline becomes "none", and FloatOverText, LineInTextBelow and any other value
	 * give null.
	 */
	private String getWrapType(TransformProperty trans) {
		String wrapType = null;
		switch ((ShapeAroundType) trans.getAroundType().getValue()) {
		case FloatOverText:
			wrapType = null;
			break;
		case Inline:
			wrapType = "none";
			break;
		case LineInTextBelow:
			wrapType = null;
			break;
		case Square:
			wrapType = "square";
			break;
		case Tight:
			wrapType = "tight";
			break;
		case Through:
			wrapType = "through";
			break;
		case TopAndBottom:
			wrapType = "topAndBottom";
			break;
		default:
			wrapType = null;
			break;
		}
		return wrapType;
	}

	/**
	 * Maps a horizontal reference to an anchorx value. Margin and LeftMargin both give "margin",
	 * Page and RightMargin both give "page", Column gives "text" and Character "char". Any other
	 * value returns null, so writeContent omits the attribute. A null argument makes the switch
	 * throw NullPointerException.
	 */
	public String getAnchorX(HorizontalRelativePositioning pos) {
		String anchorx;
		switch (pos) {
		case Character:
			anchorx = "char";
			break;
		case Column:
			anchorx = "text";
			break;
		case Margin:
			anchorx = "margin";
			break;
		case Page:
			anchorx = "page";
			break;
		case LeftMargin:
			anchorx = "margin";
			break;
		case RightMargin:
			anchorx = "page";
			break;
		default:
			anchorx = null;
			break;
		}
		return anchorx;
	}

	/**
	 * Maps a vertical reference to an anchory value. BottomMargin and Page both give "page",
	 * Margin and TopMargin both give "margin", Paragraph gives "text" and Line "line". Other
	 * values return null, and then no anchory attribute is written.
	 */
	public String getAnchorY(VerticalRelativePositioning pos) {
		String anchory;
		switch (pos) {
		case BottomMargin:
			anchory = "page";
			break;
		case Line:
			anchory = "line";
			break;
		case Margin:
			anchory = "margin";
			break;
		case Page:
			anchory = "page";
			break;
		case Paragraph:
			anchory = "text";
			break;
		case TopMargin:
			anchory = "margin";
			break;
		default:
			anchory = null;
			break;
		}
		return anchory;
	}

}
