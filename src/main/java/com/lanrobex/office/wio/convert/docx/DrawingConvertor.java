/*
 * Converts one DOCX drawing element, either an inline or an anchored picture, into the document
 * model's SingleShape. convert picks the path by element class, and each path fills one
 * ShapeProperty.Builder with id and name, lock flags, transform and text wrap, a default preset
 * geometry, fill and outline. Lengths are turned from EMU into twips through points (12700 EMU and
 * 20 twips per point). The shared IDocxDocument takes each parsed drawing id, registers embedded
 * images while the fill is built, and supplies the theme color scheme used to resolve colors to
 * ARGB. Elements of any other class, or a graphic with no picture, yield null.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_BlipFillProperties;
import com.lanrobex.office.opc.dml.CT_DashStop;
import com.lanrobex.office.opc.dml.CT_GradientFillProperties;
import com.lanrobex.office.opc.dml.CT_GradientStop;
import com.lanrobex.office.opc.dml.CT_GraphicalObjectFrameLocking;
import com.lanrobex.office.opc.dml.CT_HslColor;
import com.lanrobex.office.opc.dml.CT_LineEndProperties;
import com.lanrobex.office.opc.dml.CT_LineProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;
import com.lanrobex.office.opc.dml.CT_PatternFillProperties;
import com.lanrobex.office.opc.dml.CT_PictureLocking;
import com.lanrobex.office.opc.dml.CT_PresetColor;
import com.lanrobex.office.opc.dml.CT_RelativeRect;
import com.lanrobex.office.opc.dml.CT_SRgbColor;
import com.lanrobex.office.opc.dml.CT_ScRgbColor;
import com.lanrobex.office.opc.dml.CT_SchemeColor;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_SolidColorFillProperties;
import com.lanrobex.office.opc.dml.CT_SystemColor;
import com.lanrobex.office.opc.dml.CT_TileInfoProperties;
import com.lanrobex.office.opc.dml.CT_Transform2D;
import com.lanrobex.office.opc.dml.picture.CT_Picture;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Anchor;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Inline;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_PosH;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_PosV;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapSquare;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapThrough;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapTight;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapTopBottom;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.ColorFilter;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.HorizontalPositionProperty;
import com.lanrobex.office.wio.docmodel.geometry.IShapeConvertor;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.TileProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.VerticalPositionProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.GradientColorType;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalRelativePositioning;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle;
import com.lanrobex.office.wio.docmodel.geometry.util.PathShadeType;
import com.lanrobex.office.wio.docmodel.geometry.util.RectangleAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.ShaderTileMode;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.geometry.util.TextWrappingSide;
import com.lanrobex.office.wio.docmodel.geometry.util.TileFlipEnum;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalRelativePositioning;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;

/**
 * Each instance converts only the element it was built with; apart from the two final-like fields
 * it keeps no state between calls, so convert can be called again and will repeat the side effects
 * on the document.
 */
public class DrawingConvertor implements IShapeConvertor {

	/**
	 * The drawing element handed in by the caller; convert expects a CT_Inline or a CT_Anchor and
	 * returns null for anything else.
	 */
	private OfficeElement elem;
	/**
	 * Document context shared with the wider loader: it receives drawing ids through
	 * updateDrawingID, registers images through addImage and gives access to the loaded
	 * WordDocument for theme colors.
	 */
	private IDocxDocument docx;
	public DrawingConvertor(OfficeElement element,IDocxDocument docx) {
		super();
		this.elem = element;
		this.docx = docx;
	}

	@Override
	public com.lanrobex.office.word.content.Shape convert()
			throws IOException {
		// Dispatch by runtime class rather than by a type field, so a subclass of CT_Inline or
		// CT_Anchor takes the same path as its parent.
		if (CT_Inline.class.isInstance(elem)) {
			return convetInline((CT_Inline) elem);
		} else if (CT_Anchor.class.isInstance(elem)) {
			return convertAnchor((CT_Anchor) elem);
		}
		// Neither inline nor anchor: the caller receives null and must handle it.
		return null;
	}

	private SingleShape convetInline(CT_Inline inline) {

		// Only pictures are converted; graphic, graphicData and pic must all be present, otherwise
		// the method returns null and nothing is reported to the document.
		if (inline.graphic != null && inline.graphic.graphicData != null && inline.graphic.graphicData.pic != null) {
			ShapeProperty.Builder builder = new ShapeProperty.Builder();

			// Without docPr the shape gets no id or name and updateDrawingID is not called for it.
			if(inline.docPr != null){
				CT_NonVisualDrawingProps docPr = inline.docPr;
				String shapeId = docPr.id;
				String shapeName = docPr.name;
				builder.setShapeId(StringProperty.create(shapeId));
				builder.setShapeName(StringProperty.create(shapeName));
				// The id must be a decimal integer string, since Integer.parseInt throws
				// NumberFormatException on null or non-numeric text; the parsed value is handed to
				// the document so it can track drawing ids already in use.
				this.docx.updateDrawingID(Integer.parseInt(shapeId));
			}
			
			// The shape type is a fixed value shared with convertAnchor, so every converted
			// picture carries the same type whatever its content.
			builder.setShapeType(IntProperty.create(75));
			builder.setShapePropertyType(EnumProperty
					.create(ShapePropertyType.DocxShape));
			// Only the inline path sets a grouping type; convertAnchor leaves it unset.
			builder.setShapeGroupingType(EnumProperty
					.create(ShapeGroupingType.InlineImage));

			// lock properties
			CT_NonVisualGraphicFrameProperties cNvGraphicFramePr = inline.cNvGraphicFramePr;
			// Safe to dereference here because the guard above already proved graphic, graphicData
			// and pic non-null.
			CT_Picture pic = inline.graphic.graphicData.pic;
			// Returns null when neither the frame nor the picture carries lock elements, in which
			// case no protection is set.
			LockProperty lockProperty = getLockProperty(cNvGraphicFramePr, pic);
			if (lockProperty != null) {
				builder.setShapeProtection(lockProperty);
			}

			// transform properties
			TransformProperty transformProperty = getTransformProperty(inline);
			if (transformProperty != null) {
				builder.setShapeTransform(transformProperty);
			}

			// shape properties
			builder.setShapeGeometry(PresetGeometryProperty.createDefault());
			// The picture's own blip fill and the shape's background fill are passed together and
			// combined by ShapeUtils.getFill.
			FillProperty fillProperty = getFillProperty(pic.blipFill, pic.spPr);
			if (fillProperty != null) {
				builder.setShapeFill(fillProperty);
			}
			// pic.spPr is read without a check here, so the picture is expected to carry shape
			// properties; a null ln still produces an outline with NoFill.
			LineProperty lineProperty = getLineProperty(pic.spPr.ln);
			if (lineProperty != null) {
				builder.setShapeOutline(lineProperty);
			}
			return new SingleShape(builder.build());
		}
		// Inline drawings that are not pictures are dropped.
		return null;
	}

	/**
	 * Same steps as convetInline, except that no grouping type is set and the transform also
	 * carries the anchor's wrap mode and positions.
	 */
	private SingleShape convertAnchor(CT_Anchor anchor) {

		if (anchor.graphic != null && anchor.graphic.graphicData != null && anchor.graphic.graphicData.pic != null) {
			ShapeProperty.Builder builder = new ShapeProperty.Builder();

			if(anchor.docPr != null){
				CT_NonVisualDrawingProps docPr = anchor.docPr;
				String shapeId = docPr.id;
				String shapeName = docPr.name;
				builder.setShapeId(StringProperty.create(shapeId));
				builder.setShapeName(StringProperty.create(shapeName));
				// As in the inline path, the id text must parse as an integer or
				// NumberFormatException propagates out of convert.
				this.docx.updateDrawingID(Integer.parseInt(shapeId));
			}
			
			builder.setShapeType(IntProperty.create(75));
			builder.setShapePropertyType(EnumProperty
					.create(ShapePropertyType.DocxShape));


			// lock properties
			CT_NonVisualGraphicFrameProperties cNvGraphicFramePr = anchor.cNvGraphicFramePr;
			CT_Picture pic = anchor.graphic.graphicData.pic;
			LockProperty lockProperty = getLockProperty(cNvGraphicFramePr, pic);
			if (lockProperty != null) {
				builder.setShapeProtection(lockProperty);
			}

			// transform properties
			TransformProperty transformProperty = getTransformProperty(anchor);
			if (transformProperty != null) {
				builder.setShapeTransform(transformProperty);
			}

			// shape properties
			builder.setShapeGeometry(PresetGeometryProperty.createDefault());
			FillProperty fillProperty = getFillProperty(pic.blipFill, pic.spPr);
			if (fillProperty != null) {
				builder.setShapeFill(fillProperty);
			}
			// As in the inline path, spPr is dereferenced directly, and a missing ln yields a
			// NoFill outline rather than no outline.
			LineProperty lineProperty = getLineProperty(pic.spPr.ln);
			if (lineProperty != null) {
				builder.setShapeOutline(lineProperty);
			}
			
			return new SingleShape(builder.build());
		}
		return null;
	}

	/**
	 * Merges frame-level and picture-level locks into one LockProperty; returns null only when
	 * neither source has a locks element, so callers can skip setting protection.
	 */
	private LockProperty getLockProperty(
			CT_NonVisualGraphicFrameProperties frameProperties,
			CT_Picture picture) {
		// The builder is created only if at least one of the two lock sources exists; the same two
		// conditions are tested again below to decide which fields to copy.
		if (((frameProperties != null && frameProperties.graphicFrameLocks != null))
				|| (picture != null 
					&& picture.nvPicPr != null 
					&& picture.nvPicPr.cNvPicPr != null 
					&& picture.nvPicPr.cNvPicPr.picLocks != null)) {
			LockProperty.Builder builder = new LockProperty.Builder();
			// Frame locks are copied first; each flag is set only when its attribute is present,
			// so absent attributes stay at the builder's defaults.
			if (frameProperties != null && frameProperties.graphicFrameLocks != null) {
				CT_GraphicalObjectFrameLocking locks = frameProperties.graphicFrameLocks;
				if (locks.noGrp != null) {
					builder.setLockGrouping(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noGrp)));
				}
				if (locks.noSelect != null) {
					builder.setLockSelection(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noSelect)));
				}
				if (locks.noChangeAspect != null) {
					builder.setLockAspectRatio(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noChangeAspect)));
				}
				if (locks.noMove != null) {
					builder.setLockPosition(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noMove)));
				}
				if (locks.noResize != null) {
					builder.setLockResize(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noResize)));
				}
			}
			// Picture locks run second, so for flags that appear in both, such as noMove, the
			// picture value replaces the frame value; for example frame noMove true and picture
			// noMove false ends with the position lock taken from the picture.
			if (picture != null && picture.nvPicPr != null && picture.nvPicPr.cNvPicPr != null && picture.nvPicPr.cNvPicPr.picLocks != null) {
				CT_PictureLocking locks = picture.nvPicPr.cNvPicPr.picLocks;
				if (locks.noGrp != null) {
					builder.setLockGrouping(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noGrp)));
				}
				if (locks.noSelect != null) {
					builder.setLockSelection(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noSelect)));
				}
				if (locks.noRot != null) {
					builder.setLockRotation(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noRot)));
				}
				if (locks.noChangeAspect != null) {
					builder.setLockAspectRatio(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noChangeAspect)));
				}
				if (locks.noMove != null) {
					builder.setLockPosition(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noMove)));
				}
				if (locks.noResize != null) {
					builder.setLockResize(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noResize)));
				}
				// The picture locks also carry flags the frame locks lack: rotation, edit points,
				// adjust handles, arrowheads, shape type and cropping.
				if (locks.noEditPoints != null) {
					builder.setLockVerticies(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noEditPoints)));
				}
				if (locks.noAdjustHandles != null) {
					builder.setLockAdjustHandles(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noAdjustHandles)));
				}
				if (locks.noChangeArrowheads != null) {
					builder.setLockArrowHeads(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noChangeArrowheads)));
				}
				if (locks.noChangeShapeType != null) {
					builder.setLockShapeType(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noChangeShapeType)));
				}
				if (locks.noCrop != null) {
					builder.setLockCropping(BooleanProperty.create(DocxShapeUtils.getBoolean(locks.noCrop)));
				}
			}
			
			// Built even if every attribute was absent, giving a LockProperty with builder
			// defaults.
			return builder.build();
		}
		return null;
	}

	/**
	 * Builds placement for the drawing: the around type and wrap object, then rotation, flips,
	 * offset and size from the picture's xfrm. The result is never null; when the element is
	 * neither inline nor anchor, an empty builder is built.
	 */
	private TransformProperty getTransformProperty(OfficeElement drawingElem) {
		TransformProperty.Builder builder = new TransformProperty.Builder();
		if (CT_Inline.class.isInstance(drawingElem)) {
			// EMU to twips is value * 20 / 12700; for example 914400 EMU (one inch) gives 914400 *
			// 20 / 12700 = 1440 twips.
			final long longPerPoint = 12700L;
			final long twipsPerPoint = 20L;
			CT_Inline inline = (CT_Inline) drawingElem;
			// Inline drawings always use the inline around type and wrap, with no position
			// elements.
			builder.setAroundType(EnumProperty.create(ShapeAroundType.Inline));
			builder.setShapeWrap(new WrapProperty.WrapInline());

			// No null check on graphic or graphicData, so this relies on convetInline having
			// checked them before calling.
			CT_Picture picture = inline.graphic.graphicData.pic;
			if(picture != null && picture.spPr != null && picture.spPr.xfrm != null){
				CT_Transform2D transform2d = picture.spPr.xfrm;
				if(transform2d.rot != null){
					// The raw rot value is passed to DegreeProperty unchanged; any unit scaling is
					// left to DegreeProperty.
					builder.setRotaion(DegreeProperty.create(transform2d.rot.intValue()));
				}
				if(transform2d.flipH != null){
					builder.setHorizontalFlip(BooleanProperty.create(DocxShapeUtils.getBoolean(transform2d.flipH)));
				}
				if(transform2d.flipV != null){
					builder.setVerticalFlip(BooleanProperty.create(DocxShapeUtils.getBoolean(transform2d.flipV)));
				}
				// Missing off or ext parts stay 0, and all four values are still set whenever xfrm
				// exists, so a shape with no ext ends with zero width and height.
				long offsetX = 0,offsetY = 0,width = 0,height = 0;
				if(transform2d.off != null){
					if(transform2d.off.x != null){
						// Math.round on the double result rounds half up; for example 6350 EMU
						// gives 6350 * 20 / 12700 = 10.0 and so 10 twips, while 6667 EMU gives
						// about 10.5 and rounds to 11.
						offsetX = Math.round(transform2d.off.x.doubleValue() * twipsPerPoint / longPerPoint); 
					}
					if(transform2d.off.y != null){
						offsetY = Math.round(transform2d.off.y.doubleValue() * twipsPerPoint / longPerPoint); 
					}
				}
				if(transform2d.ext != null){
					if(transform2d.ext.cx != null){
						width = Math.round(transform2d.ext.cx.doubleValue() * twipsPerPoint / longPerPoint); 
					}
					if(transform2d.ext.cy != null){
						height = Math.round(transform2d.ext.cy.doubleValue() * twipsPerPoint / longPerPoint); 
					}
				}
				// Every converted length in this method is stored with the same first argument to
				// WidthProperty.create, so all of them share one unit kind.
				builder.setOffsetX(WidthProperty.create(2, offsetX));
				builder.setOffsetY(WidthProperty.create(2, offsetY));
				builder.setWidth(WidthProperty.create(2, width));
				builder.setHeight(WidthProperty.create(2, height));
			}
		}else if(CT_Anchor.class.isInstance(drawingElem)){
			final long longPerPoint = 12700L;
			final long twipsPerPoint = 20L;
			CT_Anchor anchor = (CT_Anchor) drawingElem;
			
			// Wrap children are tested in a fixed order: none, square, through, tight,
			// top-and-bottom. Only the first one present is used; if none is present, no around
			// type or wrap is set and only the xfrm values below are applied.
			if(anchor.wrapNone != null){
				boolean isBehindDoc = false;
				// A missing behindDoc counts as false, so an unwrapped shape floats over the text
				// by default.
				if(anchor.behindDoc!= null){
					isBehindDoc = DocxShapeUtils.getBoolean(anchor.behindDoc);
				}
				// without wrapping, behindDoc decides whether the shape lies below or over the text
				if(isBehindDoc){
					builder.setAroundType(EnumProperty.create(ShapeAroundType.LineInTextBelow));
					WrapProperty.WrapLineInTextBelow.Builder wrapBuilder = new WrapProperty.WrapLineInTextBelow.Builder();
					// Horizontal position is optional; without it the wrap builder keeps no
					// horizontal position at all.
					if(anchor.positionH != null){
						CT_PosH posH = anchor.positionH;
						HorizontalPositionProperty.Builder horBuilder = new HorizontalPositionProperty.Builder();
						
						// Defaults used when the anchor omits them: relative to the column, with
						// absolute alignment. An align element without a val also keeps the
						// absolute default.
						HorizontalRelativePositioning from = HorizontalRelativePositioning.Column;
						if(posH.relativeFrom != null){
							from = DocxShapeUtils.getHorizontalRelativePositioning(posH.relativeFrom);
						}
						horBuilder.setRelativeFrom(EnumProperty.create(from));
						
						HorizontalAlignment align = HorizontalAlignment.Absolute;
						if(posH.align != null){
							if(posH.align.val != null){
								align = DocxShapeUtils.getHorizontalAlignment(posH.align.val);
							}
						}
						horBuilder.setAlign(EnumProperty.create(align));
						
						// The offset is converted from EMU to twips as for xfrm; for example
						// 1270000 EMU becomes 2000 twips. Without posOffset no offset is set,
						// which leaves placement to the alignment.
						if(posH.posOffset != null){
							if(posH.posOffset.val != null){
								horBuilder.setPosOffset(WidthProperty.create(2, Math.round(posH.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
							}
						}
						wrapBuilder.setPositionH(horBuilder.build());
					}
					// Vertical position mirrors the horizontal block, but defaults to the
					// paragraph as reference.
					if(anchor.positionV != null){
						CT_PosV posV = anchor.positionV;
						VerticalPositionProperty.Builder verBuilder = new VerticalPositionProperty.Builder();
						
						VerticalRelativePositioning from = VerticalRelativePositioning.Paragraph;
						if(posV.relativeFrom != null){
							from = DocxShapeUtils.getVerticalRelativePositioning(posV.relativeFrom);
						}
						verBuilder.setRelativeFrom(EnumProperty.create(from));
						
						VerticalAlignment align = VerticalAlignment.Absolute;
						if(posV.align != null){
							if(posV.align.val != null){
								align = DocxShapeUtils.getVerticalAlignment(posV.align.val);
							}
						}
						verBuilder.setAlign(EnumProperty.create(align));
						
						if(posV.posOffset != null){
							if(posV.posOffset.val != null){
								verBuilder.setPosOffset(WidthProperty.create(2, Math.round(posV.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
							}
						}
						wrapBuilder.setPositionV(verBuilder.build());
					}
					builder.setShapeWrap(wrapBuilder.build());
				}else{
					// Same position handling as the behind-text branch, but stored in a
					// float-over-text wrap.
					builder.setAroundType(EnumProperty.create(ShapeAroundType.FloatOverText));
					WrapProperty.WrapFloatOverText.Builder wrapBuilder = new WrapProperty.WrapFloatOverText.Builder();
					if(anchor.positionH != null){
						CT_PosH posH = anchor.positionH;
						HorizontalPositionProperty.Builder horBuilder = new HorizontalPositionProperty.Builder();
						
						HorizontalRelativePositioning from = HorizontalRelativePositioning.Column;
						if(posH.relativeFrom != null){
							from = DocxShapeUtils.getHorizontalRelativePositioning(posH.relativeFrom);
						}
						horBuilder.setRelativeFrom(EnumProperty.create(from));
						
						HorizontalAlignment align = HorizontalAlignment.Absolute;
						if(posH.align != null){
							if(posH.align.val != null){
								align = DocxShapeUtils.getHorizontalAlignment(posH.align.val);
							}
						}
						horBuilder.setAlign(EnumProperty.create(align));
						
						if(posH.posOffset != null){
							if(posH.posOffset.val != null){
								horBuilder.setPosOffset(WidthProperty.create(2, Math.round(posH.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
							}
						}
						wrapBuilder.setPositionH(horBuilder.build());
					}
					if(anchor.positionV != null){
						CT_PosV posV = anchor.positionV;
						VerticalPositionProperty.Builder verBuilder = new VerticalPositionProperty.Builder();
						
						VerticalRelativePositioning from = VerticalRelativePositioning.Paragraph;
						if(posV.relativeFrom != null){
							from = DocxShapeUtils.getVerticalRelativePositioning(posV.relativeFrom);
						}
						verBuilder.setRelativeFrom(EnumProperty.create(from));
						
						VerticalAlignment align = VerticalAlignment.Absolute;
						if(posV.align != null){
							if(posV.align.val != null){
								align = DocxShapeUtils.getVerticalAlignment(posV.align.val);
							}
						}
						verBuilder.setAlign(EnumProperty.create(align));
						
						if(posV.posOffset != null){
							if(posV.posOffset.val != null){
								verBuilder.setPosOffset(WidthProperty.create(2, Math.round(posV.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
							}
						}
						wrapBuilder.setPositionV(verBuilder.build());
					}
					builder.setShapeWrap(wrapBuilder.build());
				}
			}else if(anchor.wrapSquare != null){
				builder.setAroundType(EnumProperty.create(ShapeAroundType.Square));
				WrapProperty.WrapSquare.Builder wrapBuilder = new WrapProperty.WrapSquare.Builder();
				if(anchor.positionH != null){
					CT_PosH posH = anchor.positionH;
					HorizontalPositionProperty.Builder horBuilder = new HorizontalPositionProperty.Builder();
					
					HorizontalRelativePositioning from = HorizontalRelativePositioning.Column;
					if(posH.relativeFrom != null){
						from = DocxShapeUtils.getHorizontalRelativePositioning(posH.relativeFrom);
					}
					horBuilder.setRelativeFrom(EnumProperty.create(from));
					
					HorizontalAlignment align = HorizontalAlignment.Absolute;
					if(posH.align != null){
						if(posH.align.val != null){
							align = DocxShapeUtils.getHorizontalAlignment(posH.align.val);
						}
					}
					horBuilder.setAlign(EnumProperty.create(align));
					
					if(posH.posOffset != null){
						if(posH.posOffset.val != null){
							horBuilder.setPosOffset(WidthProperty.create(2, Math.round(posH.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
						}
					}
					wrapBuilder.setPositionH(horBuilder.build());
				}
				if(anchor.positionV != null){
					CT_PosV posV = anchor.positionV;
					VerticalPositionProperty.Builder verBuilder = new VerticalPositionProperty.Builder();
					
					VerticalRelativePositioning from = VerticalRelativePositioning.Paragraph;
					if(posV.relativeFrom != null){
						from = DocxShapeUtils.getVerticalRelativePositioning(posV.relativeFrom);
					}
					verBuilder.setRelativeFrom(EnumProperty.create(from));
					
					VerticalAlignment align = VerticalAlignment.Absolute;
					if(posV.align != null){
						if(posV.align.val != null){
							align = DocxShapeUtils.getVerticalAlignment(posV.align.val);
						}
					}
					verBuilder.setAlign(EnumProperty.create(align));
					
					if(posV.posOffset != null){
						if(posV.posOffset.val != null){
							verBuilder.setPosOffset(WidthProperty.create(2, Math.round(posV.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
						}
					}
					wrapBuilder.setPositionV(verBuilder.build());
				}
				
				CT_WrapSquare wrapSquare = anchor.wrapSquare;
				// Text wraps on both sides unless wrapText names a side.
				TextWrappingSide side = TextWrappingSide.Both;
				if(wrapSquare.wrapText != null){
					side = DocxShapeUtils.getTextWrappingSide(wrapSquare.wrapText);
				}
				wrapBuilder.setTextWrappingSide(EnumProperty.create(side));
				
				// Each distance is converted separately and set only when present; for example
				// distL of 114300 EMU becomes 180 twips.
				if(wrapSquare.distL != null){
					wrapBuilder.setWrapDistanceLeft(WidthProperty.create(2, Math.round(wrapSquare.distL.doubleValue() * twipsPerPoint / longPerPoint)));
				}
				if(wrapSquare.distR != null){
					wrapBuilder.setWrapDistanceRight(WidthProperty.create(2,Math.round(wrapSquare.distR.doubleValue() * twipsPerPoint / longPerPoint)));
				}
				if(wrapSquare.distT != null){
					wrapBuilder.setWrapDistanceTop(WidthProperty.create(2, Math.round(wrapSquare.distT.doubleValue() * twipsPerPoint / longPerPoint)));
				}
				if(wrapSquare.distB != null){
					wrapBuilder.setWrapDistanceBottom(WidthProperty.create(2, Math.round(wrapSquare.distB.doubleValue() * twipsPerPoint / longPerPoint)));
				}
				builder.setShapeWrap(wrapBuilder.build());
			}else if(anchor.wrapThrough != null){
				builder.setAroundType(EnumProperty.create(ShapeAroundType.Through));
				WrapProperty.WrapThrough.Builder wrapBuilder = new WrapProperty.WrapThrough.Builder();
				if(anchor.positionH != null){
					CT_PosH posH = anchor.positionH;
					HorizontalPositionProperty.Builder horBuilder = new HorizontalPositionProperty.Builder();
					
					HorizontalRelativePositioning from = HorizontalRelativePositioning.Column;
					if(posH.relativeFrom != null){
						from = DocxShapeUtils.getHorizontalRelativePositioning(posH.relativeFrom);
					}
					horBuilder.setRelativeFrom(EnumProperty.create(from));
					
					HorizontalAlignment align = HorizontalAlignment.Absolute;
					if(posH.align != null){
						if(posH.align.val != null){
							align = DocxShapeUtils.getHorizontalAlignment(posH.align.val);
						}
					}
					horBuilder.setAlign(EnumProperty.create(align));
					
					if(posH.posOffset != null){
						if(posH.posOffset.val != null){
							horBuilder.setPosOffset(WidthProperty.create(2, Math.round(posH.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
						}
					}
					wrapBuilder.setPositionH(horBuilder.build());
				}
				if(anchor.positionV != null){
					CT_PosV posV = anchor.positionV;
					VerticalPositionProperty.Builder verBuilder = new VerticalPositionProperty.Builder();
					
					VerticalRelativePositioning from = VerticalRelativePositioning.Paragraph;
					if(posV.relativeFrom != null){
						from = DocxShapeUtils.getVerticalRelativePositioning(posV.relativeFrom);
					}
					verBuilder.setRelativeFrom(EnumProperty.create(from));
					
					VerticalAlignment align = VerticalAlignment.Absolute;
					if(posV.align != null){
						if(posV.align.val != null){
							align = DocxShapeUtils.getVerticalAlignment(posV.align.val);
						}
					}
					verBuilder.setAlign(EnumProperty.create(align));
					
					if(posV.posOffset != null){
						if(posV.posOffset.val != null){
							verBuilder.setPosOffset(WidthProperty.create(2, Math.round(posV.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
						}
					}
					wrapBuilder.setPositionV(verBuilder.build());
				}
				
				CT_WrapThrough wrapThrough = anchor.wrapThrough;
				TextWrappingSide side = TextWrappingSide.Both;
				if(wrapThrough.wrapText != null){
					side = DocxShapeUtils.getTextWrappingSide(wrapThrough.wrapText);
				}
				wrapBuilder.setTextWrappingSide(EnumProperty.create(side));
				
				if(wrapThrough.distL != null){
					wrapBuilder.setWrapDistanceLeft(WidthProperty.create(2, Math.round(wrapThrough.distL.doubleValue() * twipsPerPoint / longPerPoint)));
				}
				if(wrapThrough.distR != null){
					wrapBuilder.setWrapDistanceRight(WidthProperty.create(2,Math.round(wrapThrough.distR.doubleValue() * twipsPerPoint / longPerPoint)));
				}
				builder.setShapeWrap(wrapBuilder.build());
			}else if(anchor.wrapTight != null){
				
				// Tight wrap handles positions the same way as the square and through branches.
				builder.setAroundType(EnumProperty.create(ShapeAroundType.Tight));
				WrapProperty.WrapTight.Builder wrapBuilder = new WrapProperty.WrapTight.Builder();
				if(anchor.positionH != null){
					CT_PosH posH = anchor.positionH;
					HorizontalPositionProperty.Builder horBuilder = new HorizontalPositionProperty.Builder();
					HorizontalRelativePositioning from = HorizontalRelativePositioning.Column;
					if(posH.relativeFrom != null){
						from = DocxShapeUtils.getHorizontalRelativePositioning(posH.relativeFrom);
					}
					horBuilder.setRelativeFrom(EnumProperty.create(from));
					
					HorizontalAlignment align = HorizontalAlignment.Absolute;
					if(posH.align != null){
						if(posH.align.val != null){
							align = DocxShapeUtils.getHorizontalAlignment(posH.align.val);
						}
					}
					horBuilder.setAlign(EnumProperty.create(align));
					
					if(posH.posOffset != null){
						if(posH.posOffset.val != null){
							horBuilder.setPosOffset(WidthProperty.create(2, Math.round(posH.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
						}
					}
					wrapBuilder.setPositionH(horBuilder.build());
				}
				
				if(anchor.positionV != null){
					CT_PosV posV = anchor.positionV;
					VerticalPositionProperty.Builder verBuilder = new VerticalPositionProperty.Builder();
					
					VerticalRelativePositioning verFrom = VerticalRelativePositioning.Paragraph;
					if(posV.relativeFrom != null){
						verFrom = DocxShapeUtils.getVerticalRelativePositioning(posV.relativeFrom);
					}
					verBuilder.setRelativeFrom(EnumProperty.create(verFrom));
					
					VerticalAlignment verAlign = VerticalAlignment.Absolute;
					if(posV.align != null){
						if(posV.align.val != null){
							verAlign = DocxShapeUtils.getVerticalAlignment(posV.align.val);
						}
					}
					verBuilder.setAlign(EnumProperty.create(verAlign));
					
					if(posV.posOffset != null){
						if(posV.posOffset.val != null){
							verBuilder.setPosOffset(WidthProperty.create(2, Math.round(posV.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
						}
					}
					wrapBuilder.setPositionV(verBuilder.build());
				}
				
				
				// Tight wrap reads its side and its left and right distances from the wrapTight
				// element.
				CT_WrapTight wrapTight = anchor.wrapTight;
				TextWrappingSide side = TextWrappingSide.Both;
				if(wrapTight != null){
					if(wrapTight.wrapText != null){
						side = DocxShapeUtils.getTextWrappingSide(wrapTight.wrapText);
					}
				}
				wrapBuilder.setTextWrappingSide(EnumProperty.create(side));
				
				if(wrapTight != null){
					if(wrapTight.distL != null){
						wrapBuilder.setWrapDistanceLeft(WidthProperty.create(2, Math.round(wrapTight.distL.doubleValue() * twipsPerPoint / longPerPoint)));
					}
					if(wrapTight.distR != null){
						wrapBuilder.setWrapDistanceRight(WidthProperty.create(2,Math.round(wrapTight.distR.doubleValue() * twipsPerPoint / longPerPoint)));
					}
				}
				builder.setShapeWrap(wrapBuilder.build());
			
			}else if (anchor.wrapTopAndBottom != null) {
				builder.setAroundType(EnumProperty.create(ShapeAroundType.TopAndBottom));
				WrapProperty.WrapTopAndBottom.Builder wrapBuilder = new WrapProperty.WrapTopAndBottom.Builder();
				if(anchor.positionH != null){
					CT_PosH posH = anchor.positionH;
					HorizontalPositionProperty.Builder horBuilder = new HorizontalPositionProperty.Builder();
					HorizontalRelativePositioning from = HorizontalRelativePositioning.Column;
					if(posH.relativeFrom != null){
						from = DocxShapeUtils.getHorizontalRelativePositioning(posH.relativeFrom);
					}
					horBuilder.setRelativeFrom(EnumProperty.create(from));
					
					HorizontalAlignment align = HorizontalAlignment.Absolute;
					if(posH.align != null){
						if(posH.align.val != null){
							align = DocxShapeUtils.getHorizontalAlignment(posH.align.val);
						}
					}
					horBuilder.setAlign(EnumProperty.create(align));
					
					if(posH.posOffset != null){
						if(posH.posOffset.val != null){
							horBuilder.setPosOffset(WidthProperty.create(2, Math.round(posH.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
						}
					}
					wrapBuilder.setPositionH(horBuilder.build());
				}
				
				if(anchor.positionV != null){
					CT_PosV posV = anchor.positionV;
					VerticalPositionProperty.Builder verBuilder = new VerticalPositionProperty.Builder();
					
					VerticalRelativePositioning verFrom = VerticalRelativePositioning.Paragraph;
					if(posV.relativeFrom != null){
						verFrom = DocxShapeUtils.getVerticalRelativePositioning(posV.relativeFrom);
					}
					verBuilder.setRelativeFrom(EnumProperty.create(verFrom));
					
					VerticalAlignment verAlign = VerticalAlignment.Absolute;
					if(posV.align != null){
						if(posV.align.val != null){
							verAlign = DocxShapeUtils.getVerticalAlignment(posV.align.val);
						}
					}
					verBuilder.setAlign(EnumProperty.create(verAlign));
					
					if(posV.posOffset != null){
						if(posV.posOffset.val != null){
							verBuilder.setPosOffset(WidthProperty.create(2, Math.round(posV.posOffset.val.doubleValue() * twipsPerPoint / longPerPoint)));
						}
					}
					wrapBuilder.setPositionV(verBuilder.build());
				}
				

				// Only distT and distB are read here; left and right distances, if present, are
				// ignored for this wrap mode.
				CT_WrapTopBottom wrapTopBottom = anchor.wrapTopAndBottom;
				if(wrapTopBottom.distT != null){
					wrapBuilder.setWrapDistanceTop(WidthProperty.create(2, Math.round(wrapTopBottom.distT.doubleValue() * twipsPerPoint / longPerPoint)));
				}
				if(wrapTopBottom.distB != null){
					wrapBuilder.setWrapDistanceBottom(WidthProperty.create(2, Math.round(wrapTopBottom.distB.doubleValue() * twipsPerPoint / longPerPoint)));
				}

				builder.setShapeWrap(wrapBuilder.build());
			}

			
			// Applied after the wrap choice and for every anchor, including one with no wrap
			// child; graphic and graphicData are assumed non-null because convertAnchor checked
			// them.
			CT_Picture picture = anchor.graphic.graphicData.pic;
			if(picture != null && picture.spPr != null && picture.spPr.xfrm != null){
				CT_Transform2D transform2d = picture.spPr.xfrm;
				if(transform2d.rot != null){
					builder.setRotaion(DegreeProperty.create(transform2d.rot.intValue()));
				}
				if(transform2d.flipH != null){
					builder.setHorizontalFlip(BooleanProperty.create(DocxShapeUtils.getBoolean(transform2d.flipH)));
				}
				if(transform2d.flipV != null){
					builder.setVerticalFlip(BooleanProperty.create(DocxShapeUtils.getBoolean(transform2d.flipV)));
				}
				long offsetX = 0,offsetY = 0,width = 0,height = 0;
				if(transform2d.off != null){
					if(transform2d.off.x != null){
						offsetX = Math.round(transform2d.off.x.doubleValue() * twipsPerPoint / longPerPoint); 
					}
					if(transform2d.off.y != null){
						offsetY = Math.round(transform2d.off.y.doubleValue() * twipsPerPoint / longPerPoint); 
					}
				}
				if(transform2d.ext != null){
					if(transform2d.ext.cx != null){
						width = Math.round(transform2d.ext.cx.doubleValue() * twipsPerPoint / longPerPoint); 
					}
					if(transform2d.ext.cy != null){
						height = Math.round(transform2d.ext.cy.doubleValue() * twipsPerPoint / longPerPoint); 
					}
				}
				builder.setOffsetX(WidthProperty.create(2, offsetX));
				builder.setOffsetY(WidthProperty.create(2, offsetY));
				builder.setWidth(WidthProperty.create(2, width));
				builder.setHeight(WidthProperty.create(2, height));
			}
		}
		// Built for both element kinds, so the caller always receives a TransformProperty even
		// when nothing was set.
		return builder.build();
	}
	
	/**
	 * Maps the outline element to a LineProperty. A null element yields a line with only NoFill;
	 * otherwise fill, width, cap, compound type, alignment, dash, join and arrow ends are copied
	 * when present.
	 */
	private LineProperty getLineProperty(CT_LineProperties lineProperties) {
		LineProperty.Builder builder = new LineProperty.Builder();
		if (lineProperties != null) {
			// noFill returns at once, so width, dash, join and line ends on the same element are
			// not copied.
			if (lineProperties.noFill != null) {
				builder.setFill(FillProperty.NoFill.getInstance());
				return builder.build();
			} else {
				// Fill sources are tried in order solid, pattern, gradient; the first present one
				// wins even when its converter returns null, in which case the line gets no fill
				// from this step.
				if (lineProperties.solidFill != null) {
					// true makes an unresolvable solid color default to opaque black instead of
					// the all-bits-set default used for shape fills.
					FillProperty.SolidFill solidFill = getSolidFill(lineProperties.solidFill,true);
					if (solidFill != null) {
						builder.setFill(solidFill);
					}
				} else if (lineProperties.pattFill != null) {
					FillProperty.PatternFill patternFill = getPatternFill(lineProperties.pattFill);
					if (patternFill != null) {
						builder.setFill(patternFill);
					}
				} else if (lineProperties.gradFill != null) {
					FillProperty.GradientFill gradientFill = getGradientFill(lineProperties.gradFill);
					if (gradientFill != null) {
						builder.setFill(gradientFill);
					}
				}
			}

			// The width is passed on as given, with a different unit kind from the twip lengths in
			// getTransformProperty.
			if (lineProperties.w != null) {
				builder.setWidth(WidthProperty.create(3,
						lineProperties.w));
			}

			if (lineProperties.cap != null) {
				builder.setCap(EnumProperty.create(DocxShapeUtils
						.getLineCap(lineProperties.cap)));
			}

			if (lineProperties.cmpd != null) {
				builder.setCompoundType(EnumProperty.create(DocxShapeUtils
						.getLineCompound(lineProperties.cmpd)));
			}

			if (lineProperties.algn != null) {
				builder.setStrokeAlignment(EnumProperty
						.create(DocxShapeUtils
								.getLineStrokeAlignment(lineProperties.algn)));
			}

			// A preset dash wins over a custom one; custDash is read only when prstDash or its val
			// is missing.
			if (lineProperties.prstDash != null && lineProperties.prstDash.val != null) {
				builder.setDash(DocxShapeUtils.getLineDash(lineProperties.prstDash.val));
			} else if (lineProperties.custDash != null) {
				if (lineProperties.custDash.ds != null) {
					List<CT_DashStop> dsList = lineProperties.custDash.ds;
					if(!dsList.isEmpty()){
						// each stop contributes a dash length followed by a space length
						int[] dashStyles = new int[dsList.size() * 2];
						int idx = 0;
						while (idx != dsList.size()) {
							CT_DashStop dashStop = dsList.get(idx);
							// Values are divided by 1000 and then 10 with integer truncation; for
							// example d of 300000 becomes 300000 / 1000 / 10 = 30, and sp of 9999
							// becomes 0. Both d and sp must be integer text or parseInt throws.
							dashStyles[idx * 2] = Integer.parseInt(dashStop.d) / 1000 / 10;
							dashStyles[idx * 2 + 1] = Integer.parseInt(dashStop.sp) / 1000 / 10;
							++idx;
						}
						builder.setDash(new LineDashProperty.Custom(dashStyles));
					}
				}
			}

			// Join kinds are checked round, bevel, miter in that order; with none present the join
			// falls back to round.
			if (lineProperties.round != null) {
				builder.setLineJoin(EnumProperty
						.create(LineStyle.LineJoin.Round));
			} else if (lineProperties.bevel != null) {
				builder.setLineJoin(EnumProperty
						.create(LineStyle.LineJoin.Bevel));
			} else if (lineProperties.miter != null) {
				builder.setLineJoin(EnumProperty
						.create(LineStyle.LineJoin.Miter));
				// The miter limit must be integer text; it is passed unscaled to
				// PercentageProperty.
				if (lineProperties.miter.lim != null) {
					builder.setLineJoinMiterLimit(PercentageProperty.create(Integer
							.parseInt(lineProperties.miter.lim)));
				}
			} else {
				builder.setLineJoin(EnumProperty
						.create(LineStyle.LineJoin.Round));
			}

			// Head and tail ends are handled alike; each part is set only when its attribute
			// exists, so a partial end keeps builder defaults for the rest.
			if (lineProperties.headEnd != null) {
				CT_LineEndProperties props = lineProperties.headEnd;
				if (props.type != null) {
					builder.setHeadLineEndType(EnumProperty.create(DocxShapeUtils.getLineEndType(props.type)));
				}
				if (props.w != null) {
					builder.setHeadLineEndWidth(EnumProperty.create(DocxShapeUtils.getLineEndWidth(props.w)));
				}
				if (props.len != null) {
					builder.setHeadLineEndLength(EnumProperty.create(DocxShapeUtils.getLineEndLength(props.len)));
				}
			}
			if (lineProperties.tailEnd != null) {
				CT_LineEndProperties props = lineProperties.tailEnd;
				if (props.type != null) {
					builder.setTailLineEndType(EnumProperty.create(DocxShapeUtils.getLineEndType(props.type)));
				}
				if (props.w != null) {
					builder.setTailLineEndWidth(EnumProperty.create(DocxShapeUtils.getLineEndWidth(props.w)));
				}
				if (props.len != null) {
					builder.setTailLineEndLength(EnumProperty.create(DocxShapeUtils.getLineEndLength(props.len)));
				}
			}
			return builder.build();
		}
		// A missing outline still returns a LineProperty, so both callers always set a shape
		// outline.
		builder.setFill(FillProperty.NoFill.getInstance());
		return builder.build();
	}

	/**
	 * The two fills are computed independently and passed to ShapeUtils.getFill, which decides how
	 * the picture fill and the background fill combine; either may be null.
	 */
	private FillProperty getFillProperty(CT_BlipFillProperties blipFill,
			CT_ShapeProperties shapeProperties) {
		return ShapeUtils.getFill(getBlipFill(blipFill),
				getBackFill(shapeProperties));
	}

	/**
	 * Registers the embedded image and builds a BlipFill with crop and either a stretch rectangle
	 * or tile settings. Returns null when there is no blip or embed reference, when addImage
	 * throws OOXMLException, or when it returns -1.
	 */
	private FillProperty.BlipFill getBlipFill(CT_BlipFillProperties blipFillProperties) {
		if (blipFillProperties == null || blipFillProperties.blip == null || blipFillProperties.blip.embed == null) {
			return null;
		}
		int resId = -1;
		try {
			// addImage is called before any attribute is parsed, so the image is registered even
			// if a later parseInt throws.
			resId = docx.addImage(blipFillProperties.blip.embed);
		} catch (OOXMLException e1) {
			return null;
		}
		if (resId == -1) {
			return null;
		}
		// Crop edges default to 0 and are parsed as integers; non-numeric text throws
		// NumberFormatException.
		int sourceLeft = 0;
		int sourceTop = 0;
		int sourceRight = 0;
		int sourceBottom = 0;
		if (blipFillProperties.srcRect != null) {
			CT_RelativeRect srcRect = blipFillProperties.srcRect;
			if (srcRect.l != null) {
				sourceLeft = Integer.parseInt(srcRect.l);
			}
			if (srcRect.t != null) {
				sourceTop = Integer.parseInt(srcRect.t);
			}
			if (srcRect.r != null) {
				sourceRight = Integer.parseInt(srcRect.r);
			}
			if (srcRect.b != null) {
				sourceBottom = Integer.parseInt(srcRect.b);
			}
		}

		int fillLeft = 0;
		int fillTop = 0;
		int fillRight = 0;
		int fillBottom = 0;
		// The stretch fill rectangle also defaults to 0 on every side when stretch or fillRect is
		// missing.
		if (blipFillProperties.stretch != null
				&& blipFillProperties.stretch.fillRect != null) {
			CT_RelativeRect fillRect = blipFillProperties.stretch.fillRect;
			if (fillRect.l != null) {
				fillLeft = Integer.parseInt(fillRect.l);
			}
			if (fillRect.t != null) {
				fillTop = Integer.parseInt(fillRect.t);
			}
			if (fillRect.r != null) {
				fillRight = Integer.parseInt(fillRect.r);
			}
			if (fillRect.b != null) {
				fillBottom = Integer.parseInt(fillRect.b);
			}
		}

		FillProperty.BlipFill blipFill;
		// A tile element takes the tile constructor path; otherwise the stretch rectangle fills
		// the third argument.
		if (blipFillProperties.tile != null) {
			
			CT_TileInfoProperties tileInfoProps = blipFillProperties.tile;
			// Tile defaults when absent: top-left alignment, no flip and 100 percent scale on both
			// axes.
			RectangleAlignment alignment = RectangleAlignment.TopLeft;
			if (tileInfoProps.algn != null) {
				alignment = DocxShapeUtils.getTileAlignment(tileInfoProps.algn);
			}
			TileFlipEnum flip = TileFlipEnum.None;
			if (tileInfoProps.flip != null) {
				flip = DocxShapeUtils.getTileFlip(tileInfoProps.flip);
			}

			PercentageProperty horizontalRatio = PercentageProperty.HUNDRED;
			PercentageProperty verticalRatio =PercentageProperty.HUNDRED;
			if (tileInfoProps.sx != null) {
				horizontalRatio = PercentageProperty.create(Integer
						.parseInt(tileInfoProps.sx));
			}
			if (tileInfoProps.sy != null) {
				verticalRatio = PercentageProperty.create(Integer
						.parseInt(tileInfoProps.sy));
			}

			WidthProperty horizontalOff = WidthProperty.create(2,0L);
			WidthProperty verticalOff = WidthProperty.create(2,0L);
			// Tile offsets use the same EMU to twip conversion; for example tx of 127000 gives
			// 127000 * 20 / 12700 = 200 twips. tx and ty must be valid long text.
			if (tileInfoProps.tx != null) {
				horizontalOff = WidthProperty.create(2,Math.round(Long
						.valueOf(tileInfoProps.tx).doubleValue()
						* 20.0
						/ 12700.0));
			}
			if (tileInfoProps.ty != null) {
				verticalOff = WidthProperty.create(2,Math.round(Long
						.valueOf(tileInfoProps.ty).doubleValue()
						* 20.0
						/ 12700.0));
			}

			// Alignment, flip, both scales and both offsets are combined into one TileProperty
			// that travels with the image id and crop.
			TileProperty tileProperty = new TileProperty(
					EnumProperty.create(alignment), EnumProperty.create(flip),
					horizontalRatio, verticalRatio, horizontalOff, verticalOff);
			blipFill = new FillProperty.BlipFill(IntProperty.create(resId),
					new PercentageBoundProperty(sourceLeft, sourceTop, sourceRight, sourceBottom),
					tileProperty, null, null);

		} else {
						
			blipFill = new FillProperty.BlipFill(IntProperty.create(resId),
					new PercentageBoundProperty(sourceLeft, sourceTop, sourceRight, sourceBottom),
					new PercentageBoundProperty(fillLeft, fillTop, fillRight, fillBottom),
					null, null);
		}
		// rotWithShape is set only when present, so otherwise the BlipFill keeps its own default.
		if (blipFillProperties.rotWithShape != null) {
			blipFill.setRotate(BooleanProperty.create(DocxShapeUtils
					.getBoolean(blipFillProperties.rotWithShape)));
		}
		if (blipFillProperties != null && blipFillProperties.blip != null && blipFillProperties.blip.alphaModFix != null) {
			if (blipFillProperties.blip.alphaModFix.amt != null) {
				// amt must be integer text; it becomes the fill opacity unscaled.
				Integer alphaValue = Integer.parseInt(blipFillProperties.blip.alphaModFix.amt);
				blipFill.setFillOpacity(PercentageProperty.create(alphaValue));
			}
		}
		return blipFill;
	}


	/**
	 * Returns the first fill found in the order none, solid, blip, pattern, gradient, or NoFill
	 * when the shape has none. Pattern and gradient converters can return null, which is passed on
	 * as is.
	 */
	private FillProperty getBackFill(CT_ShapeProperties shapeProperties) {
		if (shapeProperties != null) {
			if (shapeProperties.noFill != null) {
				return FillProperty.NoFill.getInstance();
			}
			if (shapeProperties.solidFill != null) {
				// false keeps the default color at -1, which as an int has all 32 bits set, when
				// no color child resolves.
				return getSolidFill(shapeProperties.solidFill, false);
			}
			if (shapeProperties.blipFill != null) {
				return getBlipFill(shapeProperties.blipFill);
			}
			if (shapeProperties.pattFill != null) {
				return getPatternFill(shapeProperties.pattFill);
			}
			if (shapeProperties.gradFill != null) {
				return getGradientFill(shapeProperties.gradFill);
			}
		}
		return FillProperty.NoFill.getInstance();
	}

	/**
	 * Resolves a solid fill to one color and an optional opacity. isBlack only picks the fallback
	 * color: 0xFF000000 when true, -1 (0xFFFFFFFF) when false; a resolved color replaces it.
	 */
	private FillProperty.SolidFill getSolidFill(CT_SolidColorFillProperties solidFill,boolean isBlack) {
		Integer argb = -1;
		if(isBlack){
			argb = 0xFF000000;
		}
		Integer alpha = null;
		Map<String, Integer> colorAndOpacity = getColorAndOpacity(solidFill
				.getMembers());
		// getColorAndOpacity returns null when no known color child exists, in which case the
		// fallback color is used with no opacity.
		if (colorAndOpacity != null && !colorAndOpacity.isEmpty()) {
			if (colorAndOpacity.containsKey("color")) {
				argb = colorAndOpacity.get("color");
			}
			if (colorAndOpacity.containsKey("opacity")) {
				alpha = colorAndOpacity.get("opacity");
			}
		}
		// Opacity is passed only when the color carried an alpha filter, so the two-argument
		// constructor otherwise applies its own default.
		if (alpha != null) {
			return new FillProperty.SolidFill(ColorPropertyExt.formRGBBase(argb), PercentageProperty.create(alpha));
		} else {
			return new FillProperty.SolidFill(ColorPropertyExt.formRGBBase(argb));
		}
	}

	/**
	 * Returns null when the preset name is missing or unknown to DocxShapeUtils; otherwise both
	 * colors default to -1 when their element is absent or unresolvable.
	 */
	private FillProperty.PatternFill getPatternFill(CT_PatternFillProperties pattFill) {
		if (pattFill.prst == null) {
			return null;
		}
		PresetPattern pp = DocxShapeUtils.getPresetPattern(pattFill.prst);
		if (pp == null) {
			return null;
		}
		Integer alpha = null;
		Integer bgArgb = -1;
		Integer fgArgb = -1;
		// Opacity is taken only from the background color; the foreground map is read for its
		// color alone.
		if (pattFill.bgClr != null) {
			Map<String, Integer> colorAndOpacity = getColorAndOpacity(pattFill.bgClr
					.getMembers());
			if (colorAndOpacity != null && !colorAndOpacity.isEmpty()) {
				if (colorAndOpacity.containsKey("color")) {
					bgArgb = colorAndOpacity.get("color");
				}
				if (colorAndOpacity.containsKey("opacity")) {
					alpha = colorAndOpacity.get("opacity");
				}
			}
		}
		if (pattFill.fgClr != null) {
			Map<String, Integer> colorAndOpacity = getColorAndOpacity(pattFill.fgClr
					.getMembers());
			if (colorAndOpacity != null && !colorAndOpacity.isEmpty()) {
				if (colorAndOpacity.containsKey("color")) {
					fgArgb = colorAndOpacity.get("color");
				}
			}
		}

		// For example a background with an alpha filter of 50000 gives a PatternFill carrying
		// 50000 as its opacity, whatever the foreground carries.
		if (alpha != null) {
			return new FillProperty.PatternFill(pp, ColorPropertyExt.formRGBBase(bgArgb), ColorPropertyExt.formRGBBase(fgArgb), PercentageProperty.create(alpha));
		} else {
			return new FillProperty.PatternFill(pp, ColorPropertyExt.formRGBBase(bgArgb), ColorPropertyExt.formRGBBase(fgArgb));
		}
	}

	/**
	 * A gradient needs at least two stops; with fewer, or with neither lin nor path, null is
	 * returned. lin is checked before path, so a gradient with both is treated as linear.
	 */
	private FillProperty.GradientFill getGradientFill(
			CT_GradientFillProperties gradFill) {
		if (gradFill.gsLst == null || gradFill.gsLst.gs == null
				|| gradFill.gsLst.gs.size() < 2) {
			return null;
		}
		if (gradFill.lin != null) {
			return getLinearGradientFill(gradFill);
		} else if (gradFill.path != null) {
			return getPathGradientFill(gradFill);
		}
		return null;
	}

	/**
	 * Builds a linear gradient with one position per stop, a color for each stop that resolves,
	 * and fixed clamp tiling and focus.
	 */
	private FillProperty.LinearGradientFill getLinearGradientFill(
			CT_GradientFillProperties gradFill) {
		FillProperty.LinearGradientFill.Builder builder = new FillProperty.LinearGradientFill.Builder();
		List<CT_GradientStop> gsList = gradFill.gsLst.gs;
		// set default value first.
		int leftTile = 0;
		int topTile = 0;
		int rightTile = 0;
		int bottomTile = 0;
		int i = 0;
		// Stops are taken in list order; positions are parsed as floats and added even when the
		// stop's color cannot be resolved, so stop.pos must be numeric text.
		while (i != gsList.size()) {
			CT_GradientStop stop = gsList.get(i);
			builder.addStopPosition(Float.parseFloat(stop.pos));
			// Opacity starts at 100000 per stop and is replaced only when the stop's color carries
			// an alpha filter.
			Integer opacity = 100000;
			Integer argb = null;
			Map<String, Integer> colorAndOpacity = getColorAndOpacity(stop.getMembers());
			if (colorAndOpacity != null && !colorAndOpacity.isEmpty()) {
				if (colorAndOpacity.containsKey("color")) {
					argb = colorAndOpacity.get("color");
				}
				if (colorAndOpacity.containsKey("opacity")) {
					opacity = colorAndOpacity.get("opacity");
				}
				// Only the last stop sets the overall fill opacity, and only if its color
				// resolved; for two stops where the second has alpha 50000, the fill opacity is
				// 50000.
				if (i == gsList.size() - 1) {
					builder.setFillOpacity(PercentageProperty.create(opacity));
				}
				// Each resolved color gets an alpha filter with the stop's opacity, so the first
				// stop in the example above carries 100000 and the second 50000.
				if (argb != null) {
					builder.addStopColor(ColorPropertyExt.formRGBBase(argb, ImmutableList.<ColorFilter> of(new AlphaColorFilter(opacity))));
				}
			}
			++i;
		}
		// The color type is fixed for every gradient read here.
		builder.setGradientColorType(EnumProperty.create(GradientColorType.PresetColors));
		if (gradFill.rotWithShape != null) {
			builder.setIsRotate(BooleanProperty.create(DocxShapeUtils.getBoolean(gradFill.rotWithShape)));
		}else{
			builder.setIsRotate(BooleanProperty.FALSE);
		}
		// Missing angle, scaled or rotWithShape values fall back to zero degrees and false, so the
		// builder always receives a value for each.
		if (gradFill.lin.ang != null) {
			builder.setDegree(DegreeProperty.create(gradFill.lin.ang.intValue()));
		}else{
			builder.setDegree(DegreeProperty.ZERO);
		}
		if (gradFill.lin.scaled != null) {
			builder.setScaled(BooleanProperty.create(DocxShapeUtils
					.getBoolean(gradFill.lin.scaled)));
		}else{
			builder.setScaled(BooleanProperty.FALSE);
		}
		builder.setTileMode(EnumProperty.create(ShaderTileMode.Clamp));

		// Tile rectangle edges default to 0 and must be integer text when present; they are stored
		// unscaled.
		if (gradFill.tileRect != null) {
			CT_RelativeRect tileRect = gradFill.tileRect;
			if (tileRect.l != null) {
				leftTile = Integer.parseInt(tileRect.l);
			}
			if (tileRect.t != null) {
				topTile = Integer.parseInt(tileRect.t);
			}
			if (tileRect.r != null) {
				rightTile = Integer.parseInt(tileRect.r);
			}
			if (tileRect.b != null) {
				bottomTile = Integer.parseInt(tileRect.b);
			}
		}
		builder.setLeftTile(PercentageProperty.create(leftTile));
		builder.setTopTile(PercentageProperty.create(topTile));
		builder.setRightTile(PercentageProperty.create(rightTile));
		builder.setBottomTile(PercentageProperty.create(bottomTile));

		// Focus is a fixed value set for every linear gradient.
		builder.setFocus(IntProperty.create(100));

		return builder.build();
	}

	/**
	 * Builds a path gradient using the same stop, opacity and tile handling as the linear one,
	 * plus the shade type and the fillToRect offsets from the path element.
	 */
	private FillProperty.PathGradientFill getPathGradientFill(
			CT_GradientFillProperties gradFill) {
		FillProperty.PathGradientFill.Builder builder = new FillProperty.PathGradientFill.Builder();
		List<CT_GradientStop> gsList = gradFill.gsLst.gs;
		// set default value first.
		int leftTile = 0;
		int topTile = 0;
		int rightTile = 0;
		int bottomTile = 0;

		int leftOffset = 0;
		int topOffset = 0;
		int rightOffset = 0;
		int bottomOffset = 0;
		int i = 0;
		while (i != gsList.size()) {
			CT_GradientStop stop = gsList.get(i);
			builder.addStopPosition(Float.parseFloat(stop.pos));
			Integer opacity = 100000;
			Integer argb = null;
			Map<String, Integer> colorAndOpacity = getColorAndOpacity(stop.getMembers());
			if (colorAndOpacity != null && !colorAndOpacity.isEmpty()) {
				if (colorAndOpacity.containsKey("color")) {
					argb = colorAndOpacity.get("color");
				}
				if (colorAndOpacity.containsKey("opacity")) {
					opacity = colorAndOpacity.get("opacity");
				}
				if (i == gsList.size() - 1) {
					builder.setFillOpacity(PercentageProperty.create(opacity));
				}
				if (argb != null) {
					builder.addStopColor(ColorPropertyExt.formRGBBase(argb, ImmutableList.<ColorFilter> of(new AlphaColorFilter(opacity))));
				}
			}
			++i;

		}
		builder.setGradientColorType(EnumProperty.create(GradientColorType.PresetColors));
		if (gradFill.rotWithShape != null) {
			builder.setIsRotate(BooleanProperty.create(DocxShapeUtils
					.getBoolean(gradFill.rotWithShape)));
		}else{
			builder.setIsRotate(BooleanProperty.FALSE);
		}
		builder.setTileMode(EnumProperty.create(ShaderTileMode.Clamp));

		// An unknown path name leaves the shade type unset rather than failing.
		if (gradFill.path != null && gradFill.path.path != null) {
			PathShadeType st = DocxShapeUtils.getPathShadeType(gradFill.path.path);
			if (st != null) {
				builder.setShadeType(EnumProperty.create(st));
			}
		}

		if (gradFill.tileRect != null) {
			CT_RelativeRect tileRect = gradFill.tileRect;
			if (tileRect.l != null) {
				leftTile = Integer.parseInt(tileRect.l);
			}
			if (tileRect.t != null) {
				topTile = Integer.parseInt(tileRect.t);
			}
			if (tileRect.r != null) {
				rightTile = Integer.parseInt(tileRect.r);
			}
			if (tileRect.b != null) {
				bottomTile = Integer.parseInt(tileRect.b);
			}
		}
		builder.setLeftTile(PercentageProperty.create(leftTile));
		builder.setTopTile(PercentageProperty.create(topTile));
		builder.setRightTile(PercentageProperty.create(rightTile));
		builder.setBottomTile(PercentageProperty.create(bottomTile));

		// gradFill.path is non-null here because getGradientFill calls this only in the path
		// branch; fillToRect edges default to 0.
		if (gradFill.path.fillToRect != null) {
			CT_RelativeRect fillToRect = gradFill.path.fillToRect;
			if (fillToRect.l != null) {
				leftOffset = Integer.parseInt(fillToRect.l);
			}
			if (fillToRect.t != null) {
				topOffset = Integer.parseInt(fillToRect.t);
			}
			if (fillToRect.r != null) {
				rightOffset = Integer.parseInt(fillToRect.r);
			}
			if (fillToRect.b != null) {
				bottomOffset = Integer.parseInt(fillToRect.b);
			}
		}
		builder.setLeftOffset(PercentageProperty.create(leftOffset));
		builder.setTopOffset(PercentageProperty.create(topOffset));
		builder.setRightOffset(PercentageProperty.create(rightOffset));
		builder.setBottomOffset(PercentageProperty.create(bottomOffset));

		builder.setFocus(IntProperty.create(100));
		return builder.build();
	}

	/**
	 * Scans the children of a fill or stop element and resolves the first one of a known color
	 * class. Returns a map with "color", and "opacity" when an alpha filter exists, or null when
	 * no child is a known color.
	 */
	private Map<String, Integer> getColorAndOpacity(
			Iterator<OfficeElement> colorElem) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		while (colorElem.hasNext()) {
			ColorPropertyExt color = null;
			// This local elem hides the class field of the same name inside the loop.
			OfficeElement elem = colorElem.next();
			if (CT_ScRgbColor.class.isInstance(elem)) {
				color = DocxShapeUtils.getColor((CT_ScRgbColor) elem);
			} else if (CT_SRgbColor.class.isInstance(elem)) {
				color = DocxShapeUtils.getColor((CT_SRgbColor) elem);
			} else if (CT_HslColor.class.isInstance(elem)) {
				color = DocxShapeUtils.getColor((CT_HslColor) elem);
			} else if (CT_SystemColor.class.isInstance(elem)) {
				color = DocxShapeUtils.getColor((CT_SystemColor) elem);
			} else if (CT_SchemeColor.class.isInstance(elem)) {
				color = DocxShapeUtils.getColor((CT_SchemeColor) elem);
			} else if (CT_PresetColor.class.isInstance(elem)) {
				color = DocxShapeUtils.getColor((CT_PresetColor) elem);
			}
			if (color != null) {
				// Colors resolve against the color scheme of theme 0 of the loaded document, so
				// scheme colors depend on that theme being loaded.
				WordDocument document = docx.getLoader().getWordDocument();
				Integer realColor = color.getARGB(document.getTheme(0).getColorScheme());
				AlphaColorFilter alphaColorFilter = null;
				ImmutableList<? extends ColorFilter> filters = color.getColorFilters();
				if (filters != null) {
					// Filters apply in list order to the resolved color, except alpha filters,
					// which are held back; when several are present, the last one supplies the
					// opacity.
					for (int i = 0; i != filters.size(); ++i) {
						ColorFilter filter = filters.get(i);
						if (AlphaColorFilter.class.isInstance(filter)) {
							alphaColorFilter = (AlphaColorFilter) filter;
						} else {
							realColor = filter.filter(realColor);
						}
					}
				}
				// OR with 0xFF000000 forces the alpha byte to full, so transparency travels only
				// through the separate opacity entry; for example 0x00336699 becomes 0xFF336699.
				map.put("color", 0xFF000000 | realColor);
				if (alphaColorFilter != null) {
					map.put("opacity", alphaColorFilter.getAlphaColorFilter());
				}
				// Returning here means any later color children are ignored.
				return map;
			}
		}
		// Callers treat null like an empty map and keep their fallback colors.
		return null;
	}

}
