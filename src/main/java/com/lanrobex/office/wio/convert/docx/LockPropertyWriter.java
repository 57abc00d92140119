/*
 * Writes a shape's lock settings as a VML lock element whose attributes are all on/off flags.
 * writeContent acts only when the shape has a LockProperty. It switches the stream writer's
 * default namespace to the office namespace with prefix "o" for the lock element. It then restores
 * the namespace passed in as vns, so whatever the caller writes next stays in that namespace.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.docmodel.geometry.ILockPropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;

public class LockPropertyWriter implements ILockPropertyWriter {

	Shape shape;
	OOXMLStreamWriter streamWriter;
	/**
	 * Namespace that writeContent sets back as the writer's default after the lock element, so it
	 * should be the namespace that was active before the call.
	 */
	XMLNamespace vns;
	
	public LockPropertyWriter(Shape shape, OOXMLStreamWriter OOXMLStreamWriter, XMLNamespace vns){
		this.shape = shape;
		this.streamWriter = OOXMLStreamWriter;
		this.vns = vns;
	}
	
	@Override
	public void writeContent() throws IOException {
		if(shape.getShapeProtection() != null){
			streamWriter.setDefaultNamespace(new XMLNamespace("o", "urn:schemas-microsoft-com:office:office"));
			writeLockProperty(shape, streamWriter);
			streamWriter.setDefaultNamespace(vns);
		}
		
	}
	
	/**
	 * 暂时只考虑Shape中常用的"lock"属性
	 */
	private void writeLockProperty(Shape shape, OOXMLStreamWriter writer) throws IOException{
		// Opens the element with its attributes still pending. Each set flag below adds one
		// attribute with value "t", and endAttributesOnlyTag closes it as an empty element, so a
		// protection with every flag false still yields a bare lock tag.
		writer.startAttributedTag(DocxStrings.DOCXB_vml_lock);
		LockProperty lockProp = shape.getShapeProtection();
		if(lockProp.getLockAdjustHandles().getBooleanValue()){
			writer.writeAttribute(null, DocxStrings.DOCXB_vml_adjusthandles, "t".getBytes());
		}
		if(lockProp.getLockAspectRatio().getBooleanValue()){
			writer.writeAttribute(null, DocxStrings.DOCXB_vml_aspectratio, "t".getBytes());
		}
		if(lockProp.getLockCropping().getBooleanValue()){
			writer.writeAttribute(null, DocxStrings.DOCXB_vml_cropping, "t".getBytes());
		}
		if(lockProp.getLockGrouping().getBooleanValue()){
			writer.writeAttribute(null, DocxStrings.DOCXB_vml_grouping, "t".getBytes());
		}
		if(lockProp.getLockPosition().getBooleanValue()){
			// Position and rotation locks are left out when the shape is a DocShape that has a
			// wrap type of Inline; any other property type, or a shape with no wrap type, still
			// gets the attribute.
			if(ShapePropertyType.DocShape == shape.ShapePropertyType() && shape.HasAroundType() && ShapeAroundType.Inline == shape.AroundType()){}
			else
				writer.writeAttribute(null, DocxStrings.DOCXB_vml_position, "t".getBytes());
		}
		if(lockProp.getLockRotation().getBooleanValue()){
			// Same Inline DocShape exclusion as for the position lock.
			if(ShapePropertyType.DocShape == shape.ShapePropertyType() && shape.HasAroundType() && ShapeAroundType.Inline == shape.AroundType()){}
			else
				writer.writeAttribute(null, DocxStrings.DOCXB_vml_rotation, "t".getBytes());
		}
		if(lockProp.getLockSelection().getBooleanValue()){
			writer.writeAttribute(null, DocxStrings.DOCXB_vml_selection, "t".getBytes());
		}
		if(lockProp.getLockShapeType().getBooleanValue()){
			writer.writeAttribute(null, DocxStrings.DOCXB_vml_shapetype, "t".getBytes());
		}
		if(lockProp.getLockText().getBooleanValue()){
			writer.writeAttribute(null, DocxStrings.DOCXB_vml_text, "t".getBytes());
		}
		if(lockProp.getLockUnGrouping().getBooleanValue()){
			writer.writeAttribute(null, DocxStrings.DOCXB_vml_ungrouping, "t".getBytes());
		}
		if(lockProp.getLockVerticies().getBooleanValue()){
			writer.writeAttribute(null, DocxStrings.DOCXB_vml_verticies, "t".getBytes());
		}
		
		writer.endAttributesOnlyTag();
	}

}
