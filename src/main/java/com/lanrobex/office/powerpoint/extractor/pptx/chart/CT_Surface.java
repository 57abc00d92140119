/*
 * Holds the formatting of a chart surface: thickness, shape properties, picture options and
 * extensions. getHandlerWithSetMember creates each of these from its child element and returns it,
 * while setAttributes reads nothing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Surface extends ElementRecord {

	public CT_UnsignedInt thickness;
	public CT_ShapeProperties spPr;
	public CT_PictureOptions pictureOptions;
	public CT_ExtensionList extLst;
	
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// thickness is an unsigned-int record whose value is parsed by that record, not here.
		if("thickness".equals(localName)){
			thickness=new CT_UnsignedInt();
			return thickness;
		}
		if("spPr".equals(localName)){
			spPr=new CT_ShapeProperties();
			return spPr;
		}
		if("pictureOptions".equals(localName)){
			pictureOptions=new CT_PictureOptions();
			return pictureOptions;
		}
		if("extLst".equals(localName)){
			extLst=new CT_ExtensionList();
			return extLst;
		}
		// Names outside the four handled above throw an unchecked exception naming the child.
		throw new RuntimeException("Element 'CT_Surface' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	
	}

}
