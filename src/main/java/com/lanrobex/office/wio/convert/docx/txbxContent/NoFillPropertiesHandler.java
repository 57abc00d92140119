/*
 * Records a noFill element as an empty CT_NoFillProperties: no attributes are read, so the object
 * only marks that the element appeared, and it is handed to the consumer as soon as the tag
 * starts.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_NoFillProperties;

import org.xml.sax.Attributes;

public class NoFillPropertiesHandler extends OOXMLFixedTagAttrOnlyHandler {
	private INoFillPropertiesConsumer parentConsumer;
	private CT_NoFillProperties noFill;
	
	public interface INoFillPropertiesConsumer {
		void addNoFill(CT_NoFillProperties noFill);
	}
	
	public NoFillPropertiesHandler(INoFillPropertiesConsumer consumer){
		super(-1000, "noFill");
		parentConsumer = consumer;
		noFill = new CT_NoFillProperties();
		noFill.setTagName("noFill");
	}
	
	@Override
	public void StartParsingTag(String localName, Attributes attr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attr, parser);
		// The call comes on start, so the consumer receives the object before the element's end
		// has been seen.
		parentConsumer.addNoFill(noFill);
	}
}
