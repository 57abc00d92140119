/*
 * Converts a VML drawing element read from a Word document into the program's own shape model: a
 * GroupShape for a group, or a SingleShape for each drawable element kind. convert() starts at the
 * root element and convertShape dispatches on the runtime class, recursing into group members with
 * the in-group flag set. Each element kind has its own builder routine that fills a ShapeProperty
 * in roughly the same order: identity, fill, outline, lock, transform, geometry and then text box
 * content. Most of the parsing work is delegated to DocxShapeUtils, and the document handle and
 * the shape-type map are shared by every routine.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.drawing.oliveart.constant.OliveSpt;
import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.CT_Arc;
import com.lanrobex.office.opc.vml.CT_Curve;
import com.lanrobex.office.opc.vml.CT_Group;
import com.lanrobex.office.opc.vml.CT_Image;
import com.lanrobex.office.opc.vml.CT_Line;
import com.lanrobex.office.opc.vml.CT_Oval;
import com.lanrobex.office.opc.vml.CT_PolyLine;
import com.lanrobex.office.opc.vml.CT_Rect;
import com.lanrobex.office.opc.vml.CT_RoundRect;
import com.lanrobex.office.opc.vml.CT_Shape;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.IShapeConvertor;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeTextProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.PathShadeType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.impl.IndexedTextDocument;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.GroupShape;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.geometry.property.GeometryProperty;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds one root element, and each instance converts only that element (and its descendants) when
 * convert() is called.
 */
public class ShapeConvertor implements IShapeConvertor {
	
	/**
	 * Root element passed to the constructor; nested group members are passed as arguments instead
	 * of being stored here.
	 */
	private OfficeElement elem;
	/**
	 * Document context passed to every DocxShapeUtils helper; getShapeText also casts it to
	 * DocxImporter, so text boxes need it to be that type.
	 */
	private IDocxDocument docx;
	
	/**
	 * Lookup from a shape-type id (without a leading '#') to its numeric type code, used by
	 * getShapeType; when null or empty, the code falls back to parsing the id itself.
	 */
	private Map<String, Short> shapeTypes;

	public ShapeConvertor(OfficeElement elem, Map<String, Short> shapeTypes, IDocxDocument docx) {
		this.elem = elem;
		this.shapeTypes = shapeTypes;
		this.docx = docx;
	}

	/**
	 * Entry point: the root is treated as not being inside a group, so its transform is resolved
	 * in top-level mode; the result is null when the root is not a recognised VML kind.
	 */
	@Override
	public Shape convert() throws IOException {
		return this.convertShape(this.elem, false);
	}
	
	/**
	 * Dispatches on the element's class: a group becomes a GroupShape and the nine drawable kinds
	 * become SingleShapes; anything else yields null, which convertGroupShape then skips.
	 */
	private Shape convertShape(OfficeElement elem, boolean isInGroup) throws IOException {
		Shape newShape = null;
		
		// The group test must come first because only groups carry members that need recursive
		// conversion.
		if (CT_Group.class.isInstance(elem)) {
			newShape = this.convertGroupShape((CT_Group) elem, isInGroup);
		} else if (CT_Arc.class.isInstance(elem) 
				|| CT_Curve.class.isInstance(elem)
				|| CT_Image.class.isInstance(elem)
				|| CT_Line.class.isInstance(elem)
				|| CT_Oval.class.isInstance(elem)
				|| CT_PolyLine.class.isInstance(elem)
				|| CT_Rect.class.isInstance(elem)
				|| CT_RoundRect.class.isInstance(elem)
				|| CT_Shape.class.isInstance(elem)) {
			newShape = this.convertSingleShape(elem, isInGroup);
		}
		
		return newShape;
	}
	
	/**
	 * The group's own properties use the caller's isInGroup flag, while every member is converted
	 * with true, so nested groups of any depth are handled by recursion through convertShape.
	 */
	private GroupShape convertGroupShape(CT_Group group, boolean isInGroup) throws IOException {
		ShapeProperty shapeProperty = this.convertShapeProperty(group, isInGroup);
		GroupShape groupShape = new GroupShape(shapeProperty);
		
		// Members are visited in iterator order, and the order they are added is the order they
		// appear in the resulting GroupShape.
		Iterator<OfficeElement> elems = group.getMembers();

		while (elems.hasNext()) {
			OfficeElement elem = elems.next();

			// A member of an unrecognised kind converts to null and is left out, so the group can
			// end up with fewer children than the source element.
			Shape shape = this.convertShape(elem, true);
			if (shape != null) {
				groupShape.addShape(shape);
			}
		}
		
		return groupShape;
	}
	
	/**
	 * Wraps the property in a SingleShape, returning null only when convertShapeProperty yields
	 * null for this element.
	 */
	private SingleShape convertSingleShape(OfficeElement elem, boolean isInGroup) throws IOException {
		SingleShape singleShape = null;
		ShapeProperty shapeProperty = this.convertShapeProperty(elem, isInGroup);
		
		if (shapeProperty != null) {
			singleShape = new SingleShape(shapeProperty);
		}
		
		return singleShape;
	}
	
	/**
	 * Picks the builder routine for the element's exact VML kind; the CT_Group branch serves
	 * convertGroupShape, and an element matching none of the tests returns null.
	 */
	private ShapeProperty convertShapeProperty(OfficeElement elem, boolean isInGroup) throws IOException {
		ShapeProperty shapeProperty = null;
		
		if (CT_Arc.class.isInstance(elem)) {
			shapeProperty = this.getCT_ArcData((CT_Arc) elem, isInGroup);
		} else if (CT_Curve.class.isInstance(elem)) {
			shapeProperty = this.getCT_CurveData((CT_Curve) elem, isInGroup);
		} else if (CT_Group.class.isInstance(elem)) {
			shapeProperty = this.getCT_GroupData((CT_Group) elem, isInGroup);
		} else if (CT_Image.class.isInstance(elem)) {	
			shapeProperty = this.getCT_ImageData((CT_Image) elem, isInGroup);
		} else if (CT_Line.class.isInstance(elem)) {
			shapeProperty = this.getCT_LineData((CT_Line) elem, isInGroup);
		} else if (CT_Oval.class.isInstance(elem)) {
			shapeProperty = this.getCT_OvalData((CT_Oval) elem, isInGroup);
		} else if (CT_PolyLine.class.isInstance(elem)) {
			shapeProperty = this.getCT_PolyLineData((CT_PolyLine) elem, isInGroup);
		} else if (CT_Rect.class.isInstance(elem)) {
			shapeProperty = this.getCT_RectData((CT_Rect) elem, isInGroup);
		} else if (CT_RoundRect.class.isInstance(elem)) {
			shapeProperty = this.getCT_RoundRectData((CT_RoundRect) elem, isInGroup);
		} else if (CT_Shape.class.isInstance(elem)) {
			shapeProperty = this.getCT_ShapeData((CT_Shape) elem, isInGroup);
		}
		
		return shapeProperty;
	}
	
	/**
	 * Builds an arc's properties with fixed type code 19. The transform is computed before the
	 * geometry because getArcGeometryProperty sizes the arc from it.
	 */
	private ShapeProperty getCT_ArcData(CT_Arc ctArc, boolean isInGroup) throws IOException {
		ShapeProperty.Builder builder = new ShapeProperty.Builder();
		
		short shapeType = 19;
		builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));
		// setBasicProp receives the id, spid, the name looked up for the type code and the code
		// itself, and it is called before any other part is set.
		DocxShapeUtils.setBasicProp(builder, this.docx, ctArc.id, ctArc.spid, OliveSpt.typeToName(shapeType), shapeType);
		
		// Extracts the element's embedded graphic data; the fallback flag tells the helper whether
		// this element came from a fallback branch of the markup.
		ExtractGfxData gfxData = DocxShapeUtils.getGfxData(docx, ctArc.gfxdata, ctArc.isFromFallback());

		// The fill helper receives both the image data and the graphic data, plus a shade type of
		// Shape that tells it how to lay out any path-based shading.
		FillProperty shapeFill = DocxShapeUtils.getFillProperty(docx, ctArc.ct_imageData, shapeType, ctArc.filled, ctArc.ct_fill, ctArc.fillcolor, PathShadeType.Shape, gfxData);
		if (shapeFill != null) {
			builder.setShapeFill(shapeFill);
		}
		
		// The three trailing nulls mean there is no closed-path hint, no inline flag and no border
		// map for this kind.
		LineProperty shapeLine = DocxShapeUtils.getLineProperty(this.docx, shapeType, ctArc.ct_stroke, ctArc.strokeweight, ctArc.stroked, ctArc.strokecolor, null, null, null);
		if (shapeLine != null) {
			builder.setShapeOutline(shapeLine);
		}
		
		LockProperty lockProperty = DocxShapeUtils.getLockProperty(ctArc.ct_lock);
		if (lockProperty != null) {
			builder.setShapeProtection(lockProperty);
		}
		
		// No factory parameters are passed, so the transform is derived from the style, wrap and
		// anchor lock alone.
		TransformProperty shapeTransform = DocxShapeUtils.getTransformProperty(ctArc.style, ctArc.ct_wrap, ctArc.ct_anchorLock, isInGroup, null);
		if (shapeTransform != null) {
			builder.setShapeTransform(shapeTransform);
		}
		
		GeometryProperty geometryProperty = DocxShapeUtils.getArcGeometryProperty(ctArc, shapeTransform);
		if (geometryProperty != null) {
			builder.setShapeGeometry(geometryProperty);
		}
		
		// A text box is converted only when present; getShapeText may still return null, in which
		// case no text is set.
		if (ctArc.ct_textbox != null) {
			ShapeTextProperty shapeText = getShapeText(ctArc, ctArc.ct_textbox);
			if (shapeText != null) {
				builder.setShapeText(shapeText);
			}
		}
		
		return builder.build();
	}
	
	/**
	 * Builds a curve's properties using type code 0, with its endpoints and control points
	 * supplied to the transform calculation.
	 */
	private ShapeProperty getCT_CurveData(CT_Curve ctCurve, boolean isInGroup) throws IOException {
		ShapeProperty.Builder builder = new ShapeProperty.Builder();
		
		short shapeType = 0;
		builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));
		DocxShapeUtils.setBasicProp(builder, this.docx, ctCurve.id, ctCurve.spid, OliveSpt.typeToName(shapeType), shapeType);
		
		ExtractGfxData gfxData = DocxShapeUtils.getGfxData(docx, ctCurve.gfxdata, ctCurve.isFromFallback());
		
		FillProperty shapeFill = DocxShapeUtils.getFillProperty(docx, ctCurve.ct_imageData, shapeType, ctCurve.filled, ctCurve.ct_fill, ctCurve.fillcolor, PathShadeType.Shape, gfxData);
		if (shapeFill != null) {
			builder.setShapeFill(shapeFill);
		}
		
		LineProperty shapeLine = DocxShapeUtils.getLineProperty(this.docx, shapeType, ctCurve.ct_stroke, ctCurve.strokeweight, ctCurve.stroked, ctCurve.strokecolor, null, null, null);
		if (shapeLine != null) {
			builder.setShapeOutline(shapeLine);
		}
		
		LockProperty lockProperty = DocxShapeUtils.getLockProperty(ctCurve.ct_lock);
		if (lockProperty != null) {
			builder.setShapeProtection(lockProperty);
		}
		
		// The curve's coordinate space and its from, to and two control points are packed under
		// fixed keys for getTransformProperty; absent attributes are stored as null values rather
		// than left out.
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("coordsize", ctCurve.coordsize);
		parameterMap.put("from", ctCurve.from);
		parameterMap.put("to", ctCurve.to);
		parameterMap.put("control1", ctCurve.control1);
		parameterMap.put("control2", ctCurve.control2);
		FactoryParameter factoryParameter = new FactoryParameter(FactoryParameter.VmlType.CT_Curve, parameterMap);
		
		TransformProperty shapeTransform = DocxShapeUtils.getTransformProperty(ctCurve.style, ctCurve.ct_wrap, ctCurve.ct_anchorLock, isInGroup, factoryParameter);
		if (shapeTransform != null) {
			builder.setShapeTransform(shapeTransform);
		}
		
		// Geometry is derived from the curve element together with the transform just computed, so
		// the transform step has to run first.
		GeometryProperty geometryProperty = DocxShapeUtils.getCurveGeometryProperty(ctCurve, shapeTransform);
		if (geometryProperty != null) {
			builder.setShapeGeometry(geometryProperty);
		}
		
		if (ctCurve.ct_textbox != null) {
			ShapeTextProperty shapeText = getShapeText(ctCurve, ctCurve.ct_textbox);
			if (shapeText != null) {
				builder.setShapeText(shapeText);
			}
		}
		
		return builder.build();
	}
	
	/**
	 * Builds a group's own properties: identity, grouping type, lock and transform only, with no
	 * fill, outline or text.
	 */
	private ShapeProperty getCT_GroupData(CT_Group ctGroup, boolean isInGroup) {
		ShapeProperty.Builder builder = new ShapeProperty.Builder();
		
		short shapeType = 0;
		builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));
		DocxShapeUtils.setBasicProp(builder, this.docx, ctGroup.id, ctGroup.spid, OliveSpt.typeToName(shapeType), shapeType);
		
		// The editas value is translated into a grouping type only when the attribute is present;
		// otherwise no grouping type is set.
		if (ctGroup.editas != null) {
			builder.setShapeGroupingType(EnumProperty.create(ShapeUtils.getShapeGroupingType(ctGroup.editas)));
		}
		
		LockProperty lockProperty = DocxShapeUtils.getLockProperty(ctGroup.ct_lock);
		if (lockProperty != null) {
			builder.setShapeProtection(lockProperty);
		}

		// coordorigin is stored even when null, but a missing coordsize is replaced with "0,0" so
		// the transform helper always gets a string under that key.
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("coordorigin", ctGroup.coordorigin);
		if (ctGroup.coordsize != null) {
			parameterMap.put("coordsize", ctGroup.coordsize);
		} else {
			parameterMap.put("coordsize", "0,0");
		}
		FactoryParameter factoryParameter = new FactoryParameter(FactoryParameter.VmlType.CT_Group, parameterMap);

		TransformProperty shapeTransform = DocxShapeUtils.getTransformProperty(ctGroup.style, ctGroup.ct_wrap, ctGroup.ct_anchorLock, isInGroup, factoryParameter);
		if (shapeTransform != null) {
			builder.setShapeTransform(shapeTransform);
		}
	
		// Groups always receive the default preset geometry, since their outline comes from their
		// members.
		builder.setShapeGeometry(PresetGeometryProperty.createDefault());
		
		return builder.build();
	}
	
	/**
	 * Builds an image's properties with type code 75; any border attribute marks it as an inline
	 * image and sends those borders to the outline helper.
	 */
	private ShapeProperty getCT_ImageData(CT_Image ctImage, boolean isInGroup) throws IOException {
		ShapeProperty.Builder builder = new ShapeProperty.Builder();
		
		short shapeType = 75;
		builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));
		DocxShapeUtils.setBasicProp(builder, this.docx, ctImage.id, ctImage.spid, OliveSpt.typeToName(shapeType), shapeType);
		
		// Unlike the other kinds, the transform is computed before the fill, and no graphic data
		// is extracted (null is passed to the fill helper).
		TransformProperty shapeTransform = DocxShapeUtils.getTransformProperty(ctImage.style, ctImage.ct_wrap, ctImage.ct_anchorLock, isInGroup, null);
		if (shapeTransform != null) {
			builder.setShapeTransform(shapeTransform);
		}
		
		// Images use the Rectangle shade type for their fill.
		FillProperty shapeFill = DocxShapeUtils.getFillProperty(docx, ctImage.ct_imageData, shapeType, ctImage.filled, ctImage.ct_fill, ctImage.fillcolor, PathShadeType.Rectangle, null);
		if (shapeFill != null) {
			builder.setShapeFill(shapeFill);
		}
		
		boolean isInline = false;
		Map<String, Object> map = null;

		// Any one of the eight border attributes (four colours, four border elements) is enough to
		// treat the image as inline; the wrap mode is not consulted here.
		if ((ctImage.bordertopcolor != null || ctImage.borderleftcolor != null || ctImage.borderbottomcolor != null || ctImage.borderrightcolor != null)
				|| (ctImage.ct_bordertop != null || ctImage.ct_borderleft != null || ctImage.ct_borderbottom != null || ctImage.ct_borderright != null)) {
			isInline = true;

			builder.setShapeGroupingType(EnumProperty.create(ShapeGroupingType.InlineImage));
			
			// Only the borders actually present are put into the map, so a map with one entry,
			// e.g. only bordertop, is normal.
			map = new HashMap<String, Object>();
			if (ctImage.bordertopcolor != null)
				map.put("bordertopcolor", ctImage.bordertopcolor);
			if (ctImage.borderleftcolor != null)
				map.put("borderleftcolor", ctImage.borderleftcolor);
			if (ctImage.borderbottomcolor != null)
				map.put("borderbottomcolor", ctImage.borderbottomcolor);
			if (ctImage.borderrightcolor != null)
				map.put("borderrightcolor", ctImage.borderrightcolor);

			if (ctImage.ct_bordertop != null)
				map.put("bordertop", ctImage.ct_bordertop);
			if (ctImage.ct_borderleft != null)
				map.put("borderleft", ctImage.ct_borderleft);
			if (ctImage.ct_borderbottom != null)
				map.put("borderbottom", ctImage.ct_borderbottom);
			if (ctImage.ct_borderright != null)
				map.put("borderright", ctImage.ct_borderright);
		}
		
		// isInline and the border map are passed together; when no border attribute exists,
		// isInline is false and the map stays null.
		LineProperty shapeLine = DocxShapeUtils.getLineProperty(this.docx, shapeType, ctImage.ct_stroke, ctImage.strokeweight, ctImage.stroked, ctImage.strokecolor, null, isInline, map);
		if (shapeLine != null) {
			builder.setShapeOutline(shapeLine);
		}
		
		LockProperty lockProperty = DocxShapeUtils.getLockProperty(ctImage.ct_lock);
		if (lockProperty != null) {
			builder.setShapeProtection(lockProperty);
		}
		
		builder.setShapeGeometry(PresetGeometryProperty.createDefault());
		
		if (ctImage.ct_textbox != null) {
			ShapeTextProperty shapeText = getShapeText(ctImage, ctImage.ct_textbox);
			if (shapeText != null) {
				builder.setShapeText(shapeText);
			}
		}
		
		return builder.build();
	}
	
	/**
	 * Builds a straight line's properties with type code 20, forcing no fill and choosing geometry
	 * from a preset name.
	 */
	private ShapeProperty getCT_LineData(CT_Line ctLine, boolean isInGroup) throws IOException {
		ShapeProperty.Builder builder = new ShapeProperty.Builder();
		
		short shapeType = 20;
		builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));
		DocxShapeUtils.setBasicProp(builder, this.docx, ctLine.id, ctLine.spid, OliveSpt.typeToName(shapeType), shapeType);
		
		// Lines always get the shared no-fill instance whatever fill attributes the element
		// carries.
		FillProperty shapeFill = FillProperty.NoFill.getInstance();
		builder.setShapeFill(shapeFill);
		
		LineProperty shapeLine = DocxShapeUtils.getLineProperty(this.docx, shapeType, ctLine.ct_stroke, ctLine.strokeweight, ctLine.stroked, ctLine.strokecolor, null, null, null);
		if (shapeLine != null) {
			builder.setShapeOutline(shapeLine);
		}
		
		LockProperty lockProperty = DocxShapeUtils.getLockProperty(ctLine.ct_lock);
		if (lockProperty != null) {
			builder.setShapeProtection(lockProperty);
		}
		
		// The line's endpoints are handed to the transform helper, which can then size the shape
		// from them.
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("from", ctLine.from);
		parameterMap.put("to", ctLine.to);
		FactoryParameter factoryParameter = new FactoryParameter(FactoryParameter.VmlType.CT_Line, parameterMap);
		
		TransformProperty shapeTransform = DocxShapeUtils.getTransformProperty(ctLine.style, ctLine.ct_wrap, ctLine.ct_anchorLock, isInGroup, factoryParameter);
		if (shapeTransform != null) {
			builder.setShapeTransform(shapeTransform);
		}
		
		// The preset name defaults to the one for code 20, but an explicit spt attribute on the
		// element overrides it.
		String name = OliveSpt.formatShapeName(OliveSpt.typeToName(shapeType));
		if (ctLine.spt != null) {
			name = OliveSpt.formatShapeName(OliveSpt.typeToName(ctLine.spt.shortValue()));
		}
		
		GeometryProperty geometryProperty = new PresetGeometryProperty(name);
		builder.setShapeGeometry(geometryProperty);
		
		if (ctLine.ct_textbox != null) {
			ShapeTextProperty shapeText = getShapeText(ctLine, ctLine.ct_textbox);
			if (shapeText != null) {
				builder.setShapeText(shapeText);
			}
		}
		
		return builder.build();
	}

	/**
	 * Builds an oval's properties with type code 3, using the Circle shade type for its fill and a
	 * preset geometry name.
	 */
	private ShapeProperty getCT_OvalData(CT_Oval ctOval, boolean isInGroup) throws IOException {
		ShapeProperty.Builder builder = new ShapeProperty.Builder();
		
		short shapeType = 3;
		builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));
		DocxShapeUtils.setBasicProp(builder, this.docx, ctOval.id, ctOval.spid, OliveSpt.typeToName(shapeType), shapeType);
		
		ExtractGfxData gfxData = DocxShapeUtils.getGfxData(docx, ctOval.gfxdata, ctOval.isFromFallback());
		
		FillProperty shapeFill = DocxShapeUtils.getFillProperty(docx, ctOval.ct_imageData, shapeType, ctOval.filled, ctOval.ct_fill, ctOval.fillcolor, PathShadeType.Circle, gfxData);
		if (shapeFill != null) {
			builder.setShapeFill(shapeFill);
		}
		
		LineProperty shapeLine = DocxShapeUtils.getLineProperty(this.docx, shapeType, ctOval.ct_stroke, ctOval.strokeweight, ctOval.stroked, ctOval.strokecolor, null, null, null);
		if (shapeLine != null) {
			builder.setShapeOutline(shapeLine);
		}
		
		LockProperty lockProperty = DocxShapeUtils.getLockProperty(ctOval.ct_lock);
		if (lockProperty != null) {
			builder.setShapeProtection(lockProperty);
		}
		
		TransformProperty shapeTransform = DocxShapeUtils.getTransformProperty(ctOval.style, ctOval.ct_wrap, ctOval.ct_anchorLock, isInGroup, null);
		if (shapeTransform != null) {
			builder.setShapeTransform(shapeTransform);
		}
		
		// As for lines and rectangles, an spt attribute replaces the default preset name before
		// the geometry is created.
		String name = OliveSpt.formatShapeName(OliveSpt.typeToName(shapeType));
		if (ctOval.spt != null) {
			name = OliveSpt.formatShapeName(OliveSpt.typeToName(ctOval.spt.shortValue()));
		}
		
		GeometryProperty geometryProperty = new PresetGeometryProperty(name);
		builder.setShapeGeometry(geometryProperty);
		
		if (ctOval.ct_textbox != null) {
			ShapeTextProperty shapeText = getShapeText(ctOval, ctOval.ct_textbox);
			if (shapeText != null) {
				builder.setShapeText(shapeText);
			}
		}
		
		return builder.build();
	}
	
	/**
	 * Builds a polyline's properties using type code 0; its point list and coordinate space feed
	 * the transform, and the geometry is built from the polyline and that transform.
	 */
	private ShapeProperty getCT_PolyLineData(CT_PolyLine ctPolyLine, boolean isInGroup) throws IOException {
		ShapeProperty.Builder builder = new ShapeProperty.Builder();
		
		short shapeType = 0;
		builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));
		DocxShapeUtils.setBasicProp(builder, this.docx, ctPolyLine.id, ctPolyLine.spid, OliveSpt.typeToName(shapeType), shapeType);
		
		ExtractGfxData gfxData = DocxShapeUtils.getGfxData(docx, ctPolyLine.gfxdata, ctPolyLine.isFromFallback());
		
		FillProperty shapeFill = DocxShapeUtils.getFillProperty(docx, ctPolyLine.ct_imageData, shapeType, ctPolyLine.filled, ctPolyLine.ct_fill, ctPolyLine.fillcolor, PathShadeType.Shape, gfxData);
		if (shapeFill != null) {
			builder.setShapeFill(shapeFill);
		}
		
		LineProperty shapeLine = DocxShapeUtils.getLineProperty(this.docx, shapeType, ctPolyLine.ct_stroke, ctPolyLine.strokeweight, ctPolyLine.stroked, ctPolyLine.strokecolor, null, null, null);
		if (shapeLine != null) {
			builder.setShapeOutline(shapeLine);
		}
		
		LockProperty lockProperty = DocxShapeUtils.getLockProperty(ctPolyLine.ct_lock);
		if (lockProperty != null) {
			builder.setShapeProtection(lockProperty);
		}
		
		// The raw points string and coordsize are stored unparsed, and parsing is left to the
		// transform helper.
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("coordsize", ctPolyLine.coordsize);
		parameterMap.put("points", ctPolyLine.points);
		FactoryParameter factoryParameter = new FactoryParameter(FactoryParameter.VmlType.CT_PolyLine, parameterMap);
		
		TransformProperty shapeTransform = DocxShapeUtils.getTransformProperty(ctPolyLine.style, ctPolyLine.ct_wrap, ctPolyLine.ct_anchorLock, isInGroup, factoryParameter);
		if (shapeTransform != null) {
			builder.setShapeTransform(shapeTransform);
		}
		
		// The geometry helper uses the transform computed above, so these two steps must stay in
		// this order.
		GeometryProperty geometryProperty = DocxShapeUtils.getPolylineGeometryProperty(ctPolyLine, shapeTransform);
		if (geometryProperty != null) {
			builder.setShapeGeometry(geometryProperty);
		}
		
		if (ctPolyLine.ct_textbox != null) {
			ShapeTextProperty shapeText = getShapeText(ctPolyLine, ctPolyLine.ct_textbox);
			if (shapeText != null) {
				builder.setShapeText(shapeText);
			}
		}
		
		return builder.build();
	}

	/**
	 * Builds a rectangle's properties with type code 1, using the Rectangle shade type and a
	 * preset geometry whose name can be overridden by spt.
	 */
	private ShapeProperty getCT_RectData(CT_Rect ctRect, boolean isInGroup) throws IOException {
		ShapeProperty.Builder builder = new ShapeProperty.Builder();
		
		short shapeType = 1;
		builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));
		DocxShapeUtils.setBasicProp(builder, this.docx, ctRect.id, ctRect.spid, OliveSpt.typeToName(shapeType), shapeType);
		
		ExtractGfxData gfxData = DocxShapeUtils.getGfxData(docx, ctRect.gfxdata, ctRect.isFromFallback());
		
		// The fill helper receives the image data and the embedded graphic data, so an image or
		// graphic can become the rectangle's fill.
		FillProperty shapeFill = DocxShapeUtils.getFillProperty(docx, ctRect.ct_imageData, shapeType, ctRect.filled, ctRect.ct_fill, ctRect.fillcolor, PathShadeType.Rectangle, gfxData);
		if (shapeFill != null) {
			builder.setShapeFill(shapeFill);
		}
		
		LineProperty shapeLine = DocxShapeUtils.getLineProperty(this.docx, shapeType, ctRect.ct_stroke, ctRect.strokeweight, ctRect.stroked, ctRect.strokecolor, null, null, null);
		if (shapeLine != null) {
			builder.setShapeOutline(shapeLine);
		}
		
		LockProperty lockProperty = DocxShapeUtils.getLockProperty(ctRect.ct_lock);
		if (lockProperty != null) {
			builder.setShapeProtection(lockProperty);
		}
		
		TransformProperty shapeTransform = DocxShapeUtils.getTransformProperty(ctRect.style, ctRect.ct_wrap, ctRect.ct_anchorLock, isInGroup, null);
		if (shapeTransform != null) {
			builder.setShapeTransform(shapeTransform);
		}
		
		// With no spt attribute, the preset name comes from code 1.
		String name = OliveSpt.formatShapeName(OliveSpt.typeToName(shapeType));
		if (ctRect.spt != null) {
			name = OliveSpt.formatShapeName(OliveSpt.typeToName(ctRect.spt.shortValue()));
		}
		
		GeometryProperty geometryProperty = new PresetGeometryProperty(name);
		builder.setShapeGeometry(geometryProperty);
		
		if (ctRect.ct_textbox != null) {
			ShapeTextProperty shapeText = getShapeText(ctRect, ctRect.ct_textbox);
			if (shapeText != null) {
				builder.setShapeText(shapeText);
			}
		}
		
		return builder.build();
	}
	
	/**
	 * Builds a rounded rectangle's properties with type code 2; the corner size, when given,
	 * shapes the geometry through GeometryPropertyFactory.
	 */
	private ShapeProperty getCT_RoundRectData(CT_RoundRect ctRoundRect, boolean isInGroup) throws IOException {
		ShapeProperty.Builder builder = new ShapeProperty.Builder();
		
		short shapeType = 2;
		builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));
		DocxShapeUtils.setBasicProp(builder, this.docx, ctRoundRect.id, ctRoundRect.spid, OliveSpt.typeToName(shapeType), shapeType);
		
		ExtractGfxData gfxData = DocxShapeUtils.getGfxData(docx, ctRoundRect.gfxdata, ctRoundRect.isFromFallback());
		
		FillProperty shapeFill = DocxShapeUtils.getFillProperty(docx, ctRoundRect.ct_imageData, shapeType, ctRoundRect.filled, ctRoundRect.ct_fill, ctRoundRect.fillcolor, PathShadeType.Rectangle, gfxData);
		if (shapeFill != null) {
			builder.setShapeFill(shapeFill);
		}
		
		LineProperty shapeLine = DocxShapeUtils.getLineProperty(this.docx, shapeType, ctRoundRect.ct_stroke, ctRoundRect.strokeweight, ctRoundRect.stroked, ctRoundRect.strokecolor, null, null, null);
		if (shapeLine != null) {
			builder.setShapeOutline(shapeLine);
		}
		
		LockProperty lockProperty = DocxShapeUtils.getLockProperty(ctRoundRect.ct_lock);
		if (lockProperty != null) {
			builder.setShapeProtection(lockProperty);
		}
		
		TransformProperty shapeTransform = DocxShapeUtils.getTransformProperty(ctRoundRect.style, ctRoundRect.ct_wrap, ctRoundRect.ct_anchorLock, isInGroup, null);
		if (shapeTransform != null) {
			builder.setShapeTransform(shapeTransform);
		}
		
		// When arcsize is absent, the factory still gets a round-rectangle parameter, but with a
		// null map, so it has to fall back to its own corner size.
		FactoryParameter factoryParameter;
		if (ctRoundRect.arcsize != null) {
			Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("arcsize", ctRoundRect.arcsize);
			
			factoryParameter = new FactoryParameter(FactoryParameter.VmlType.CT_RoundRect, parameterMap);
		} else {
			factoryParameter = new FactoryParameter(FactoryParameter.VmlType.CT_RoundRect, null);
		}
		
		// The geometry here does not depend on the transform, unlike the arc, curve and polyline
		// kinds.
		GeometryProperty geometryProperty = new GeometryPropertyFactory(factoryParameter).getGeometryProperty();
		if (geometryProperty != null) {
			builder.setShapeGeometry(geometryProperty);
		}
		
		if (ctRoundRect.ct_textbox != null) {
			ShapeTextProperty shapeText = getShapeText(ctRoundRect, ctRoundRect.ct_textbox);
			if (shapeText != null) {
				builder.setShapeText(shapeText);
			}
		}
		
		return builder.build();
	}
	
	/**
	 * Handles the generic shape element in two ways: with no type reference it is a custom path
	 * shape, otherwise a preset shape whose code comes from spt or from resolving the type
	 * reference.
	 */
	private ShapeProperty getCT_ShapeData(CT_Shape ctShape, boolean isInGroup) throws IOException {
		// A null type reference selects the custom-path branch.
		if (ctShape.type == null) {
			ShapeProperty.Builder builder = new ShapeProperty.Builder();
			
			short shapeType = 0;
			builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));
			DocxShapeUtils.setBasicProp(builder, this.docx, ctShape.id, ctShape.spid, OliveSpt.typeToName(shapeType), shapeType);

			ExtractGfxData gfxData = DocxShapeUtils.getGfxData(docx, ctShape.gfxdata, ctShape.isFromFallback());

			LockProperty lockProperty = DocxShapeUtils.getLockProperty(ctShape.ct_lock);
			if (lockProperty != null) {
				builder.setShapeProtection(lockProperty);
			}

			// setBasicProp has already been given code 0 and its name; an spt value changes only
			// the code passed to the fill and outline helpers below.
			if (ctShape.spt != null) {
				shapeType = ctShape.spt.shortValue();
			}
			FillProperty shapeFill = DocxShapeUtils.getFillProperty(docx, ctShape.ct_imageData, shapeType, ctShape.filled, ctShape.ct_fill, ctShape.fillcolor, PathShadeType.Shape, gfxData);
			if (shapeFill != null) {
				builder.setShapeFill(shapeFill);
			}
			
			TransformProperty shapeTransform = DocxShapeUtils.getTransformProperty(ctShape.style, ctShape.ct_wrap, ctShape.ct_anchorLock, isInGroup, null);
			if (shapeTransform != null) {
				builder.setShapeTransform(shapeTransform);
			}

			// The custom path is derived from the shape and its transform, and is reused both for
			// the closed-path test and for the geometry.
			String customPath = DocxShapeUtils.getCustomPath(ctShape, shapeTransform);

			boolean isClosed = false;
			
			// In VML path syntax "x" closes a subpath and "e" ends the path, so a path ending in
			// either "xe" or a bare "x" counts as closed; a null path counts as open.
			if (customPath != null && (customPath.endsWith("xe") || customPath.endsWith("x"))) {
				isClosed = true;
			}
			
			// Here the closed-path flag takes the slot that other kinds leave null, so the outline
			// helper knows whether the outline is a closed figure.
			LineProperty shapeLine = DocxShapeUtils.getLineProperty(this.docx, shapeType, ctShape.ct_stroke, ctShape.strokeweight, ctShape.stroked, ctShape.strokecolor, isClosed, null, null);
			if (shapeLine != null) {
				builder.setShapeOutline(shapeLine);
			}
			
			// The geometry is built from the same custom path string that was used for the closed
			// test.
			GeometryProperty geometryProperty = DocxShapeUtils.getCustomShapeGeometryProperty(ctShape, customPath, shapeTransform);
			if (geometryProperty != null) {
				builder.setShapeGeometry(geometryProperty);
			}

			if (ctShape.ct_textbox != null) {
				ShapeTextProperty shapeText = getShapeText(ctShape, ctShape.ct_textbox);
				if (shapeText != null) {
					builder.setShapeText(shapeText);
				}
			}
			
			return builder.build();
		} else {
			// Preset branch: the shape's type code and preset name are settled before
			// setBasicProp, so identity, fill and outline all use the same code.
			ShapeProperty.Builder builder = new ShapeProperty.Builder();
			
			String name;
			Short shapeType;
			builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocxShape));
			// spt wins over the type reference; e.g. type "#_x0000_t202" with spt 1 gives code 1
			// and the name for code 1.
			if (ctShape.spt != null) {
				name = OliveSpt.formatShapeName(OliveSpt.typeToName(ctShape.spt.shortValue()));
				shapeType = ctShape.spt.shortValue();
			} else {
				name = OliveSpt.formatShapeName(this.getShapeName(ctShape.type));
				shapeType = this.getShapeType(ctShape.type);
			}
			// Unlike the custom-path branch, the basic properties here use the resolved name and
			// code rather than 0.
			DocxShapeUtils.setBasicProp(builder, this.docx, ctShape.id, ctShape.spid, name, shapeType);
			
			ExtractGfxData gfxData = DocxShapeUtils.getGfxData(docx, ctShape.gfxdata, ctShape.isFromFallback());
			
			TransformProperty shapeTransform = DocxShapeUtils.getTransformProperty(ctShape.style, ctShape.ct_wrap, ctShape.ct_anchorLock, isInGroup, null);
			if (shapeTransform != null) {
				builder.setShapeTransform(shapeTransform);
			}
			
			// The shade type depends on the resolved code instead of being fixed per kind as in
			// the other routines.
			PathShadeType pathShadeType = ShapeUtils.getCenterPathShadeType(shapeType);
			FillProperty shapeFill = DocxShapeUtils.getFillProperty(docx, ctShape.ct_imageData, shapeType, ctShape.filled, ctShape.ct_fill, ctShape.fillcolor, pathShadeType, gfxData);
			if (shapeFill != null) {
				builder.setShapeFill(shapeFill);
			}
			
			boolean isInline = false;
			Map<String, Object> map = null;
			// Borders are considered only for code 75, and only when at least one border attribute
			// is present.
			if (75 == shapeType.shortValue()) {
				if ((ctShape.bordertopcolor != null || ctShape.borderleftcolor != null || ctShape.borderbottomcolor != null || ctShape.borderrightcolor != null)
						|| (ctShape.ct_bordertop != null || ctShape.ct_borderleft != null || ctShape.ct_borderbottom != null || ctShape.ct_borderright != null)) {
					// A shape with code 75 becomes an inline image only when its transform's wrap
					// is Inline; otherwise its borders are ignored and isInline stays false.
					if (ShapeAroundType.Inline == shapeTransform.getShapeWrap().getAroundType().getValue()) {
						isInline = true;

						builder.setShapeGroupingType(EnumProperty.create(ShapeGroupingType.InlineImage));
						
						map = new HashMap<String, Object>();
						if (ctShape.bordertopcolor != null)
							map.put("bordertopcolor", ctShape.bordertopcolor);
						if (ctShape.borderleftcolor != null)
							map.put("borderleftcolor", ctShape.borderleftcolor);
						if (ctShape.borderbottomcolor != null)
							map.put("borderbottomcolor", ctShape.borderbottomcolor);
						if (ctShape.borderrightcolor != null)
							map.put("borderrightcolor", ctShape.borderrightcolor);

						if (ctShape.ct_bordertop != null)
							map.put("bordertop", ctShape.ct_bordertop);
						if (ctShape.ct_borderleft != null)
							map.put("borderleft", ctShape.ct_borderleft);
						if (ctShape.ct_borderbottom != null)
							map.put("borderbottom", ctShape.ct_borderbottom);
						if (ctShape.ct_borderright != null)
							map.put("borderright", ctShape.ct_borderright);
					}
				}
			}
			
			// For a non-image or non-inline shape, the border map is null and isInline is false,
			// matching the plain outline call of the other kinds.
			LineProperty shapeLine = DocxShapeUtils.getLineProperty(this.docx, shapeType, ctShape.ct_stroke, ctShape.strokeweight, ctShape.stroked, ctShape.strokecolor, null, isInline, map);
			if (shapeLine != null) {
				builder.setShapeOutline(shapeLine);
			}
			
			LockProperty lockProperty = DocxShapeUtils.getLockProperty(ctShape.ct_lock);
			if (lockProperty != null) {
				builder.setShapeProtection(lockProperty);
			}
			
			// The preset geometry is built from the resolved name and the transform, so an spt
			// override changes the geometry as well.
			GeometryProperty geometryProperty = DocxShapeUtils.getPresetShapeGeometryProperty(ctShape, name, shapeTransform);
			if (geometryProperty != null) {
				builder.setShapeGeometry(geometryProperty);
			}
			
			if (ctShape.ct_textbox != null) {
				ShapeTextProperty shapeText = getShapeText(ctShape, ctShape.ct_textbox);
				if (shapeText != null) {
					builder.setShapeText(shapeText);
				}
			}
			
			return builder.build();
		}
	}
	
	/**
	 * Builds text box properties: margins are parsed from the inset attribute, then the box's
	 * content is imported through ShapeTextImporter from the owning shape element.
	 */
	private ShapeTextProperty getShapeText(OfficeElement elem, CT_Textbox ctTextbox) throws IOException {
		ShapeTextProperty.Builder builder = new ShapeTextProperty.Builder();
		
		// Without an inset attribute no margin is set, and the defaults of the text property
		// builder apply.
		if (ctTextbox.inset != null) {
			// left,top,right,bottom 上下左右四边缩进值；单位在value中
			String inset = ctTextbox.inset;
			// Fields map by position to left, top, right and bottom; split drops trailing empty
			// fields, so "0.1in,0.05in,," yields two parts and sets only left and top.
			String[] insetPages = inset.split(",");
			if (insetPages != null) {
				// left,top,right,bottom
				if (4 == insetPages.length) {
					// Each field is converted to twips, and an empty field such as the middle one
					// in "0.1in,,0.1in" leaves that margin unset.
					if (insetPages[0].length() > 0) {
						builder.setLeftMargin(WidthProperty.create(2, DocxShapeUtils.getTwipsValue(insetPages[0])));
					}
					if (insetPages[1].length() > 0) {
						builder.setTopMargin(WidthProperty.create(2, DocxShapeUtils.getTwipsValue(insetPages[1])));
					}
					if (insetPages[2].length() > 0) {
						builder.setRightMargin(WidthProperty.create(2, DocxShapeUtils.getTwipsValue(insetPages[2])));
					}
					if (insetPages[3].length() > 0) {
						builder.setBottomMargin(WidthProperty.create(2, DocxShapeUtils.getTwipsValue(insetPages[3])));
					}
					
				} else if (3 == insetPages.length) {
					// Three values set left, top and right, leaving bottom unset.
					if (insetPages[0].length() > 0) {
						builder.setLeftMargin(WidthProperty.create(2, DocxShapeUtils.getTwipsValue(insetPages[0])));
					}
					if (insetPages[1].length() > 0) {
						builder.setTopMargin(WidthProperty.create(2, DocxShapeUtils.getTwipsValue(insetPages[1])));
					}
					if (insetPages[2].length() > 0) {
						builder.setRightMargin(WidthProperty.create(2, DocxShapeUtils.getTwipsValue(insetPages[2])));
					}
				} else if (2 == insetPages.length) {
					// Two values set left and top only.
					if (insetPages[0].length() > 0) {
						builder.setLeftMargin(WidthProperty.create(2, DocxShapeUtils.getTwipsValue(insetPages[0])));
					}
					if (insetPages[1].length() > 0) {
						builder.setTopMargin(WidthProperty.create(2, DocxShapeUtils.getTwipsValue(insetPages[1])));
					}
				} else if (1 == insetPages.length) {
					// One value sets only the left margin; an inset with five or more fields sets
					// none.
					if (insetPages[0].length() > 0) {
						builder.setLeftMargin(WidthProperty.create(2, DocxShapeUtils.getTwipsValue(insetPages[0])));
					}
				}
			}
		}
		
		
		// The importer gets the owning shape element, not the text box itself, and the document
		// cast to DocxImporter; a document of another type throws ClassCastException here.
		ShapeTextImporter shapeTextImporter = new ShapeTextImporter(elem, (DocxImporter)this.docx);
		shapeTextImporter.getTxbxContent();

		// The content is read only after getTxbxContent has run; a null result leaves the text box
		// with margins but no content.
		IndexedTextDocument shapeText = shapeTextImporter.getShapeText();
		
		if (shapeText != null) {
			builder.setTxbxContent(shapeText);
		}

		return builder.build();
	}

	/**
	 * Resolves a type reference to a code with getShapeType and then to its name; an unresolved
	 * reference gives the name for code 0.
	 */
	private String getShapeName(String idName) {
		short shapeType = this.getShapeType(idName);
		String shapeName = OliveSpt.typeToName(shapeType);
		return shapeName;
	}

	/**
	 * Turns a type reference such as "#_x0000_t202" into a numeric code, using the shapeTypes map
	 * when it has entries and parsing the id otherwise; an unresolved id gives 0.
	 */
	private short getShapeType(String idName) {
		// The leading '#' of a reference is removed so that the id matches the map keys and the
		// prefix test below.
		if (idName.startsWith("#")) {
			idName = idName.trim().substring(1);
		}

		short shapeType = 0;
		// The map is only ignored when it is null or empty; a non-empty map with no entry for the
		// id gives 0 without trying to parse.
		if (this.shapeTypes == null || this.shapeTypes.isEmpty()) {
			if (idName.startsWith("_x0000_t")) {
				// The digits start two characters after the last underscore; for "_x0000_t202" the
				// last underscore is at index 6, so parsing starts at index 8 and yields 202,
				// while a non-numeric or out-of-range tail makes Short.parseShort throw
				// NumberFormatException.
				shapeType = Short.parseShort(idName.substring(idName.lastIndexOf("_") + 2));
			}
		} else {
			// The map result is unboxed only when non-null, so a missing key leaves the code at 0.
			Short value = this.shapeTypes.get(idName);
			if (value != null) {
				shapeType = value;
			}
		}

		return shapeType;
	}
}
