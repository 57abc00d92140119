/*
 * Builds the record for one drawing path element while the document is parsed. setAttributes reads
 * the width, height, fill mode, stroke and extrusion flags. getHandlerWithSetMember turns each
 * child command element into its own record, appends it to commandsList and returns it so the
 * parser can fill that child next. An unknown child name stops parsing with an exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Path2D extends ElementRecord {
	
	/**
	 * Commands are kept in the order their child elements arrive, so the sequence of move, line,
	 * curve and close records is preserved.
	 */
	public List<ElementRecord> commandsList = new ArrayList<ElementRecord>();
	
	/**
	 * These are defaults. setAttributes overwrites a field only when its attribute is present.
	 */
	public long w = 0L;
	public long h = 0L;
	public String fill = "norm";
	public boolean stroke = true;
	public boolean extrusionOk = true;

	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {
		String value_w=attributeSet.getValue("w");
		if (value_w!=null) {
			// Long.parseLong throws NumberFormatException on non-integer text such as "12.5".
			w = Long.parseLong(value_w);			
		}
		
		String value_h=attributeSet.getValue("h");
		if (value_h!=null) {
			h = Long.parseLong(value_h);			
		}
		
		String value_fill=attributeSet.getValue("fill");
		if (value_fill!=null) {
			fill = new String(value_fill);			
		}
		
		String value_stroke=attributeSet.getValue("stroke");
		if (value_stroke!=null) {
			// "true" in any letter case or "1" gives true. Any other present value, such as "0",
			// sets false, so stroke="0" clears the default.
			stroke = Boolean.parseBoolean(value_stroke) || "1".equals(value_stroke);			
		}						
		
		
		String value_extrusionOk=attributeSet.getValue("extrusionOk");
		if (value_extrusionOk!=null) {
			extrusionOk = Boolean.parseBoolean(value_extrusionOk) || "1".equals(value_extrusionOk);			
		}	
	}

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		
		if ("close".equals(name)) {
			CT_Path2DClose res = new CT_Path2DClose();
			commandsList.add( res);
			return res;
		}
		if ("moveTo".equals(name)) {
			CT_Path2DMoveTo res = new CT_Path2DMoveTo();
			commandsList.add( res);
			return res;
		}
		if ("lnTo".equals(name)) {
			CT_Path2DLineTo res = new CT_Path2DLineTo();
			commandsList.add( res);
			return res;
		}
		if ("arcTo".equals(name)) {
			CT_Path2DArcTo res = new CT_Path2DArcTo();
			commandsList.add( res);
			return res;
		}
		if ("quadBezTo".equals(name)) {
			CT_Path2DQuadBezierTo res = new CT_Path2DQuadBezierTo();
			commandsList.add( res);
			return res;
		}
		if ("cubicBezTo".equals(name)) {
			CT_Path2DCubicBezierTo res = new CT_Path2DCubicBezierTo();
			commandsList.add( res);
			return res;
		}
		
		// Unlisted children are not skipped. They abort parsing with an unchecked exception.
		throw new RuntimeException("Element 'CT_Path2D' sholdn't have child element '"+name+"'!");
	}
}
