/*
 * Builds a CT_NonVisualDrawingProps for a caller-named element that may have children:
 * StartParsingTag copies its attributes, child elements are skipped, and OnTagEnd passes the
 * finished object to the consumer once the element closes.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NonVisualDrawingPropsHandler extends OOXMLFixedTagWithChildrenHandler {
	private INonVisualDrawingPropsConsumer parentConsumer;
	private CT_NonVisualDrawingProps nonVisualDrawingProps;
	
	public interface INonVisualDrawingPropsConsumer {
		void addNonVisualDrawingProps(CT_NonVisualDrawingProps nonVisualDrawingProps);
	}
	
	public NonVisualDrawingPropsHandler(INonVisualDrawingPropsConsumer consumer, String tagName){
		super(-1001, tagName);
		parentConsumer = consumer;
		nonVisualDrawingProps = new CT_NonVisualDrawingProps();
		nonVisualDrawingProps.setTagName(tagName);
	    
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Delivery waits for the end tag, unlike the attribute-only handlers, because this handler
		// stays active for the element's children.
		parentConsumer.addNonVisualDrawingProps(nonVisualDrawingProps);
	}
	
	@Override
	public void StartParsingTag(String localName, Attributes atrr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, atrr, parser);
		
		// These attributes are looked up by bare name with no namespace prefix; any that is absent
		// is left unset, and hidden is kept as raw text.
		String valID = atrr.getValue("id");
		if(valID != null)
			nonVisualDrawingProps.id = valID;

		String valName = atrr.getValue("name");
		if(valName != null)
			nonVisualDrawingProps.name = valName;

		String valDescript = atrr.getValue("descr");
		if(valDescript != null)
			nonVisualDrawingProps.descr = valDescript;
		
		String valHidden = atrr.getValue("hidden");
		if(valHidden != null)
			nonVisualDrawingProps.hidden = valHidden;

		String valTitle = atrr.getValue("title");
		if(valTitle != null)
			nonVisualDrawingProps.title = valTitle;
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String localName, Attributes atrr) throws SAXException {
		// Every child, whatever its name, is taken as an unknown tag, so no model object is built
		// for it.
		parser.StartUnknownTag();
	}

}
