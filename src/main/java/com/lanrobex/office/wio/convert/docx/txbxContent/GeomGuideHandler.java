/*
 * Reads the name and fmla attributes of a gd element into a CT_GeomGuide and passes it to the
 * parent consumer as soon as the start tag is handled.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GeomGuide;

import org.xml.sax.Attributes;

public class GeomGuideHandler extends OOXMLFixedTagAttrOnlyHandler{

	private IGeomGuideConsumer parentConsumer;
	private CT_GeomGuide gd;
	
	public GeomGuideHandler(IGeomGuideConsumer parentConsumer_){
		super(-1000, "gd");
		parentConsumer = parentConsumer_;
		gd = new CT_GeomGuide();
		gd.setTagName("gd");
	}
	
	public interface IGeomGuideConsumer
	{
		void addGeomGuide(CT_GeomGuide value);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		
		// Both lookups use bare attribute names without a namespace prefix. Either may be absent,
		// which leaves its field untouched, and the guide is delivered anyway.
		String name = attributes.getValue("name");
		if(name != null){
			gd.name = name;
		}
		
		String fmla = attributes.getValue("fmla");
		if(fmla != null){
			gd.fmla = fmla;
		}
		
		parentConsumer.addGeomGuide(gd);
	}
}
