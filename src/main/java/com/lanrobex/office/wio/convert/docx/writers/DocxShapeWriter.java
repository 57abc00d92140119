/*
 * Writes one shape, either single or a group, as VML markup inside a pict element of a .docx
 * document. writeContent picks the branch from the shape kind. Each single-shape writer opens a
 * VML element, and writeCommenData fills in its attributes and child elements. Group shapes
 * recurse over their children with nested set to true, so only the outermost call opens the pict
 * element. Writers switch the stream's default namespace to VML and restore it. Drawing ids and
 * the list of shapetype ids already written come from the shared document provider.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.FillPropertyWriter;
import com.lanrobex.office.wio.convert.docx.GeometryPropertyWriter;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.convert.docx.LinePropertyWriter;
import com.lanrobex.office.wio.convert.docx.LockPropertyWriter;
import com.lanrobex.office.wio.convert.docx.TransformPropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.IFillPropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.ILinePropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.ITransformPropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.ShapeTextProperty;
import com.lanrobex.office.wio.docmodel.geometry.resource.ShapetypeResourceLoader;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.GroupShape;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.compat.ArcCompat;

import java.io.IOException;
import java.util.List;

/**
 * export shape type to docx
 *
 */
public class DocxShapeWriter extends DocxCommonTagWriter {
	/**
	 * shape object which will been export
	 */
	private Shape shape;

	/**
	 * Sets only the header and the provider. The shape field stays null until the three-argument
	 * constructor assigns it.
	 */
	DocxShapeWriter(byte[] header, IDocxDocumentProvider docx) {
		super(header, docx);
	}

	public DocxShapeWriter(byte[] header, IDocxDocumentProvider docx,
			Shape shape) {
		this(header, docx);
		this.shape = shape;
	}

	/**
	 * @see com.lanrobex.office.wio.convert.docx.writers.DocxCommonTagWriter#write(com.lanrobex.office.OOXML.writers.OOXMLStreamWriter)
	 */
	@Override
	public void write(OOXMLStreamWriter writer) throws OOXMLException,
			IOException {
		// Delegates straight to writeContent, so no element is added around the shape here.
		writeContent(writer);
	}

	/**
	 * @see com.lanrobex.office.wio.convert.docx.writers.DocxCommonTagWriter#writeContent(com.lanrobex.office.OOXML.writers.OOXMLStreamWriter)
	 */
	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException,
			OOXMLException {
		// A top-level single shape is written with nested false, so its writer both opens and
		// closes the pict element itself.
		if (shape.isSingleShape()) {
			writeSingleShape((SingleShape) shape, writer, false);

		} else if (shape.isGroupShape()) {
			// writeGroupShape opens pict but leaves it open. After the group, the default
			// namespace is reset to WordprocessingML so the pict end tag is written in that
			// namespace rather than in VML.
			writeGroupShape((GroupShape) shape, writer, false);
			XMLNamespace namespace = new XMLNamespace("w",
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main");
			writer.setDefaultNamespace(namespace);
			writer.endTag(DocxStrings.DOCXB_pict);
		}
	}

	/**
	 * export single shape to docx
	 */
	private void writeSingleShape(SingleShape ss, OOXMLStreamWriter writer,
			boolean nested) throws IOException, OOXMLException {
		// Checks run in this order. Type 19 goes to the arc writer only when isCustom is true; a
		// type 19 shape without it falls through to writePresetShape. Types 0 and 100 are custom,
		// and every unlisted type is treated as preset.
		if (ss.ShapeType() == 3) {
			writeEllipseShape(ss, writer, nested);
		}
		else if (ss.ShapeType() == 1) {
			writeRectangleShape(ss, writer, nested);
		}
		else if (ss.ShapeType() == 2) {
			writeRoundRectangleShape(ss, writer, nested);
		}
		else if ((ss.ShapeType() == 19) && ss.isCustom()) {
			writeArcShape(ss, writer, nested);
		} else if (ss.ShapeType() == 20) {
			writeLineShape(ss, writer, nested);
		} else if (ss.ShapeType() == 75) {
			writeImageShape(ss, writer, nested);
		} else if (ss.ShapeType() == 0 || ss.ShapeType() == 100) {
			// custom geometry
			writeCustomShape(ss, writer, nested);
		} else {
			// preset geometry
			writePresetShape(ss, writer, nested);
		}

	}

	private void writeGroupShape(GroupShape gs, OOXMLStreamWriter writer,
			boolean nested) throws IOException, OOXMLException {
		// Only the outermost group opens pict; nested groups and child shapes rely on it.
		if (!nested) {
			writer.startTag(DocxStrings.DOCXB_pict);
		}
		XMLNamespace namespace;
		namespace = new XMLNamespace("v", "urn:schemas-microsoft-com:vml");
		writer.setDefaultNamespace(namespace);
		writer.startAttributedTag(DocxStrings.DOCXB_vml_group);
		// The id is built from the provider's current drawing id, for example 5 gives "_x0000_s5".
		String temp = "_x0000_s" + _docx.getCurrentDrawingID();
		writer.writeAttribute(null, DocxStrings.DOCXB_vml_id, temp.getBytes());
		// editas is written only when a grouping type is present and maps to a non-null string.
		if (null != gs.getShapeProperty()
				&& null != gs.getShapeProperty().getShapeGroupingType()) {
			String x = ShapeUtils.shapeGroupingTypeString((ShapeGroupingType) gs
					.getShapeProperty().getShapeGroupingType().getValue());
			if (null != x) {
				writer.writeAttribute(null, DocxStrings.DOCXB_vml_editas,
						x.getBytes());
			}
		}
		// The same transform writer is used twice: writeBasic adds attributes before the start tag
		// is closed, and writeContent adds child elements after all children.
		ITransformPropertyWriter tp = new TransformPropertyWriter(gs, nested,
				writer, namespace);
		tp.writeBasic();
		writer.endAttributedStartTag();
		LockPropertyWriter lp = new LockPropertyWriter(gs, writer, namespace);
		lp.writeContent();
		// Children are written with nested true so none of them opens its own pict. Children that
		// are neither single nor group shapes are skipped.
		for (Shape cs : gs.getChildren()) {
			if (cs.isSingleShape()) {
				writeSingleShape((SingleShape) cs, writer, true);
			} else if (cs.isGroupShape()) {
				writeGroupShape((GroupShape) cs, writer, true);
			}

		}
		tp.writeContent();

		// Nested child writers do not restore the namespace, so VML is set again before the group
		// end tag.
		writer.setDefaultNamespace(namespace);
		writer.endTag(DocxStrings.DOCXB_vml_group);

	}

	/**
	 * export ellipseShape type to .docx
	 */
	private void writeEllipseShape(SingleShape shape, OOXMLStreamWriter writer,
			boolean nested) throws IOException, OOXMLException {
		// This open, write, close sequence is shared by every single-shape writer below, which
		// differ only in the element name.
		if (!nested) {
			writer.startTag(DocxStrings.DOCXB_pict);
		}
		XMLNamespace namespace;
		namespace = new XMLNamespace("v", "urn:schemas-microsoft-com:vml");
		// The previous default namespace is kept so that it can be restored before pict is closed.
		XMLNamespace beforeNamespace = writer.setDefaultNamespace(namespace);
		writer.startAttributedTag(DocxStrings.DOCXB_vml_oval);
		// writeCommenData closes the start tag as an attributes-only element when fill, outline
		// and protection are all null. The condition below must match it, so an end tag is written
		// only for an open element.
		writeCommenData(shape, writer, namespace, nested);
		if (null != shape.getShapeFill() || null != shape.getShapeOutline()
				|| null != shape.getShapeProtection()) {
			writer.endTag(DocxStrings.DOCXB_vml_oval);
		}

		// Nested shapes leave VML as the default namespace; the enclosing group resets it before
		// its own end tag.
		if (!nested) {
			writer.setDefaultNamespace(beforeNamespace);
			writer.endTag(DocxStrings.DOCXB_pict);
		}

	}
	/**
	 * export RectangleShape type to .docx
	 */
	private void writeRectangleShape(SingleShape shape,
			OOXMLStreamWriter writer, boolean nested) throws IOException,
			OOXMLException {
		if (!nested) {
			writer.startTag(DocxStrings.DOCXB_pict);
		}
		XMLNamespace namespace;
		namespace = new XMLNamespace("v","urn:schemas-microsoft-com:vml");
		XMLNamespace beforeNamespace = writer.setDefaultNamespace(namespace);
		// Same sequence as writeEllipseShape, with a rect element.
		writer.startAttributedTag(DocxStrings.DOCXB_vml_rect);
		writeCommenData(shape, writer, namespace, nested);
		if (null != shape.getShapeFill() || null != shape.getShapeOutline()
				|| null != shape.getShapeProtection()) {
			writer.endTag(DocxStrings.DOCXB_vml_rect);
		}
		if (!nested) {
			writer.setDefaultNamespace(beforeNamespace);
			writer.endTag(DocxStrings.DOCXB_pict);
		}

	}

	/**
	 * export round rectangle shape type to .docx
	 */
	private void writeRoundRectangleShape(SingleShape shape,
			OOXMLStreamWriter writer, boolean nested) throws IOException,
			OOXMLException {
		if (!nested) {
			writer.startTag(DocxStrings.DOCXB_pict);
		}
		XMLNamespace namespace;
		namespace = new XMLNamespace("v", "urn:schemas-microsoft-com:vml");
		XMLNamespace beforeNamespace = writer.setDefaultNamespace(namespace);
		// Same sequence as writeEllipseShape, with a roundrect element.
		writer.startAttributedTag(DocxStrings.DOCXB_vml_roundrect);
		writeCommenData(shape, writer, namespace, nested);
		if (null != shape.getShapeFill() || null != shape.getShapeOutline()
				|| null != shape.getShapeProtection()) {
			writer.endTag(DocxStrings.DOCXB_vml_roundrect);
		}

		if (!nested) {
			writer.setDefaultNamespace(beforeNamespace);
			writer.endTag(DocxStrings.DOCXB_pict);
		}

	}

	/**
	 * export arc shape type to .docx
	 */
	private void writeArcShape(SingleShape shape, OOXMLStreamWriter writer,
			boolean nested) throws IOException, OOXMLException {
		if (!nested) {
			writer.startTag(DocxStrings.DOCXB_pict);
		}
		XMLNamespace namespace;
		namespace = new XMLNamespace("v", "urn:schemas-microsoft-com:vml");
		XMLNamespace beforeNamespace = writer.setDefaultNamespace(namespace);
		// Reached only for custom type 19 shapes. The connectlocs path comes from writeOtherTag.
		writer.startAttributedTag(DocxStrings.DOCXB_vml_arc);

		writeCommenData(shape, writer, namespace, nested);
		if (null != shape.getShapeFill() || null != shape.getShapeOutline()
				|| null != shape.getShapeProtection()) {
			writer.endTag(DocxStrings.DOCXB_vml_arc);
		}
		if (!nested) {
			writer.setDefaultNamespace(beforeNamespace);
			writer.endTag(DocxStrings.DOCXB_pict);
		}

	}

	/**
	 * export line shape type to .docx
	 */
	private void writeLineShape(SingleShape shape, OOXMLStreamWriter writer,
			boolean nested) throws IOException, OOXMLException {
		if (!nested) {
			writer.startTag(DocxStrings.DOCXB_pict);
		}
		XMLNamespace namespace;
		namespace = new XMLNamespace("v", "urn:schemas-microsoft-com:vml");
		XMLNamespace beforeNamespace = writer.setDefaultNamespace(namespace);
		// Same sequence as writeEllipseShape, with a line element.
		writer.startAttributedTag(DocxStrings.DOCXB_vml_line);
		writeCommenData(shape, writer, namespace, nested);
		if (null != shape.getShapeFill() || null != shape.getShapeOutline()
				|| null != shape.getShapeProtection()) {
			writer.endTag(DocxStrings.DOCXB_vml_line);
		}
		if (!nested) {
			writer.setDefaultNamespace(beforeNamespace);
			writer.endTag(DocxStrings.DOCXB_pict);
		}

	}

	/**
	 * export image frame shape to .docx
	 */
	private void writeImageShape(SingleShape shape, OOXMLStreamWriter writer,
			boolean nested) throws IOException, OOXMLException {
		if (!nested) {
			writer.startTag(DocxStrings.DOCXB_pict);
		}
		XMLNamespace namespace;
		namespace = new XMLNamespace("v", "urn:schemas-microsoft-com:vml");
		XMLNamespace beforeNamespace = writer.setDefaultNamespace(namespace);
		// Same sequence as writeEllipseShape, with an image element.
		writer.startAttributedTag(DocxStrings.DOCXB_vml_image);
		writeCommenData(shape, writer, namespace, nested);
		if (null != shape.getShapeFill() || null != shape.getShapeOutline()
				|| null != shape.getShapeProtection()) {
			writer.endTag(DocxStrings.DOCXB_vml_image);
		}
		if (!nested) {
			writer.setDefaultNamespace(beforeNamespace);
			writer.endTag(DocxStrings.DOCXB_pict);
		}

	}

	/**
	 * export preset shape (shapetype) to .docx, writing its shapetype once
	 */
	private void writePresetShape(SingleShape shape, OOXMLStreamWriter writer,
			boolean nested) throws IOException, OOXMLException {
		if (!nested) {
			writer.startTag(DocxStrings.DOCXB_pict);
		}
		XMLNamespace namespace;
		namespace = new XMLNamespace("v", "urn:schemas-microsoft-com:vml");
		XMLNamespace beforeNamespace = writer.setDefaultNamespace(namespace);
		// The Short is unboxed for the comparisons and string concatenation below.
		Short shapeType = shape.ShapeType();
		if (shapeType != 0 && shapeType != 100) {
			// A shapetype definition is emitted at most once per document. For example, type 5
			// becomes "_x0000_t5", and the id is recorded in the provider's list so later shapes
			// of that type skip this block.
			String shapetypeId = "_x0000_t" + shapeType;
			List<String> list = _docx.getShapetypeIdList();
			if (list.isEmpty() || !list.contains(shapetypeId)) {
				_docx.addShapetypeId(shapetypeId);
				byte[] shapetypeBytes = ShapetypeResourceLoader
						.load(shapeType);
				// The id is recorded even when the loader returns null, so no definition is tried
				// for that type again.
				if (null != shapetypeBytes) {
					writer.write(shapetypeBytes);
				}
			}
		}
		// The shape element follows its shapetype definition in the stream.
		writer.startAttributedTag(DocxStrings.DOCXB_vml_shape);

		writeCommenData(shape, writer, namespace, nested);
		if (null != shape.getShapeFill() || null != shape.getShapeOutline()
				|| null != shape.getShapeProtection()) {
			writer.endTag(DocxStrings.DOCXB_vml_shape);
		}
		if (!nested) {
			writer.setDefaultNamespace(beforeNamespace);
			writer.endTag(DocxStrings.DOCXB_pict);
		}

	}

	/**
	 * export custom shape to .docx
	 */
	private void writeCustomShape(SingleShape shape, OOXMLStreamWriter writer,
			boolean nested) throws IOException, OOXMLException {
		if (!nested) {
			writer.startTag(DocxStrings.DOCXB_pict);
		}
		XMLNamespace namespace;
		namespace = new XMLNamespace("v", "urn:schemas-microsoft-com:vml");
		XMLNamespace beforeNamespace = writer.setDefaultNamespace(namespace);
		// Uses the same shape element as preset shapes but emits no shapetype. writeOtherTag adds
		// the path element for types 0 and 100.
		writer.startAttributedTag(DocxStrings.DOCXB_vml_shape);
		writeCommenData(shape, writer, namespace, nested);
		if (null != shape.getShapeFill() || null != shape.getShapeOutline()
				|| null != shape.getShapeProtection()) {
			writer.endTag(DocxStrings.DOCXB_vml_shape);
		}
		if (!nested) {
			writer.setDefaultNamespace(beforeNamespace);
			writer.endTag(DocxStrings.DOCXB_pict);
		}

	}

	/**
	 * export common data of a single shape
	 */
	private void writeCommenData(SingleShape shape, OOXMLStreamWriter writer,
			XMLNamespace namespace, boolean nested) throws IOException, OOXMLException {
		// Attribute writers (id, transform, fill, line, geometry) must all run before the start
		// tag is closed below; the child writers that follow write elements and must come after
		// it.
		String temp = "_x0000_s" + _docx.getCurrentDrawingID();
		writer.writeAttribute(null, DocxStrings.DOCXB_vml_id, temp.getBytes());
		ITransformPropertyWriter tp = new TransformPropertyWriter(shape,
				nested, writer, namespace);
		tp.writeBasic();
		IFillPropertyWriter fp = new FillPropertyWriter(shape, writer, namespace, _docx);
		fp.writeBasic();
		ILinePropertyWriter lp = new LinePropertyWriter(shape, writer, _docx, namespace);
		lp.writeBasic();
		GeometryPropertyWriter gp = new GeometryPropertyWriter(shape, nested,
				writer);
		gp.writeContent();
		// With no fill, outline or protection, the tag is closed as attributes only. Callers then
		// write no end tag.
		if (null == shape.getShapeFill() && null == shape.getShapeOutline() && null == shape.getShapeProtection()) {
			writer.endAttributesOnlyTag();
		} else {
			writer.endAttributedStartTag();
		}
		// Children are written in this order: textbox, fill, stroke, lock, path or connection
		// data, then the transform content.
		writeShapeText(shape, writer, namespace);
		fp.writeContent();
		lp.writeContent();
		LockPropertyWriter locp = new LockPropertyWriter(shape, writer, namespace);
		locp.writeContent();
		writeOtherTag(shape, writer);
		tp.writeContent();

	}

	/**
	 * write shape text to .docx
	 */
	private void writeShapeText(Shape shape, OOXMLStreamWriter writer,
			XMLNamespace namespace) throws IOException, OOXMLException {
		if (shape.hasShapeText()) {
			// Switches to VML for the textbox and restores the previous namespace after its end
			// tag.
			XMLNamespace beforeNamespace = writer.setDefaultNamespace(namespace);
			writer.startAttributedTag(DocxStrings.DOCXB_vml_textbox);

			ShapeTextProperty stProp = shape.getShapeText();
			String temp = "";
			// left margin
			WidthProperty pro = stProp.getLeftMargin();
			// A margin value of 72 is treated as the default and leaves an empty slot, written as
			// just ",". Otherwise getValue(3) is scaled by 10/360000, so 360000 gives "10.0mm,".
			String l = (72L == pro.getValue()) ? ","
					: (formatInset(pro.getValue(3) * 10.0 / 360000.0) + "mm,");
			// top margin
			pro = stProp.getTopMargin();
			String t = (72L == pro.getValue()) ? ","
					: (formatInset(pro.getValue(3) * 10.0 / 360000.0) + "mm,");
			// right margin
			pro = stProp.getRightMargin();
			String r = (72L == pro.getValue()) ? ","
					: (formatInset(pro.getValue(3) * 10.0 / 360000.0) + "mm,");
			// bottom margin
			pro = stProp.getBottomMargin();
			String b = (72L == pro.getValue()) ? ","
					: (formatInset(pro.getValue(3) * 10.0 / 360000.0) + "mm,");

			temp = l + t + r + b;
			// Trailing empty slots are trimmed unless all four margins are default. For example,
			// "1.5mm,,,," ends with ",,," and becomes "1.5mm,", and "1.0mm,2.0mm,3.0mm,4.0mm,"
			// loses only its final comma.
			if (!",,,,".equals(temp)) {
				if (temp.endsWith(",,,")) {
					temp = temp.substring(0, temp.length() - 3);
				} else if (temp.endsWith(",,")) {
					temp = temp.substring(0, temp.length() - 2);
				} else if (temp.endsWith(",")) {
					temp = temp.substring(0, temp.length() - 1);
				}
			}
			if (null != temp && temp.length() > 0) {
				writer.writeAttribute(null, DocxStrings.DOCXB_vml_inset, temp.getBytes());
				writer.endAttributedStartTag();
			} else {
				writer.endAttributesOnlyTag();
			}

			// The text body is written between the textbox start and end tags.
			ShapeTextExporter ste = new ShapeTextExporter(_docx, shape);
			ste.write(writer);
			writer.endTag(DocxStrings.DOCXB_vml_textbox);
			writer.setDefaultNamespace(beforeNamespace);
		}

	}

	/**
	 * reserve one decimal place
	 */
	private double formatInset(double data) {
		// Rounds to one decimal place, for example 2.345 becomes 23.45, rounds to 23, and gives
		// 2.3.
		return Math.round(data * 10) / 10.0;
	}

	/**
	 * write path to .docx
	 */
	private void writeOtherTag(Shape shape, OOXMLStreamWriter writer)
			throws IOException {
		short type = shape.ShapeType();
		// Custom types 0 and 100 get a path element with arrowok set to "t".
		if (type == 0 || 100 == type) {
			writer.startAttributedTag(DocxStrings.DOCXB_vml_path);
			writer.writeAttribute(null, DocxStrings.DOCXB_vml_arrowok, "t".getBytes());
			writer.endAttributesOnlyTag();
		}
		else if (19 == type) {
			if (null != shape.getGeometry()) {
				Class<ArcCompat> ac = ArcCompat.class;
				Geometry geo = shape.getGeometry();
				if (ac.isInstance(geo)) {
					ArcCompat arcc = (ArcCompat) geo;
					writer.startAttributedTag(DocxStrings.DOCXB_vml_path);
					// Three x,y pairs are rounded to whole numbers and separated by ";", for
					// example 10.4 and 20.6 give "10,21" for the first pair.
					String str = Math.round(arcc.wr1_x5) + "," + Math.round(arcc.wr1_x6)
							+ ";" + Math.round(arcc.wr1_x7) + ","
							+ Math.round(arcc.wr1_x8) + ";"
							+ Math.round(arcc.l_x1) + "," + Math.round(arcc.l_x2);
					// connectlocs is written with the "o" prefix, unlike the other attributes
					// here, which pass a null prefix.
					writer.writeAttribute("o".getBytes(),
							DocxStrings.DOCXB_vml_connectlocs, str.getBytes());
					writer.endAttributesOnlyTag();
				}
			}

		}
	}
}
