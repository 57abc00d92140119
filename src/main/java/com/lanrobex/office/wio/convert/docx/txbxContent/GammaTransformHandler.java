/*
 * Creates a CT_GammaTransform for a gamma element and hands it to the parent consumer during
 * StartParsingTag. No attributes are read, so the delivered object carries only its tag name.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GammaTransform;

import org.xml.sax.Attributes;

public class GammaTransformHandler extends OOXMLFixedTagAttrOnlyHandler{

	private IGammaTransformConsumer parentConsumer;
	private CT_GammaTransform gamma;
	
	public GammaTransformHandler(IGammaTransformConsumer parentConsumer_){
		// -1000 is passed to the superclass along with the tag name, the same value the other dml
		// handlers here pass.
		super(-1000, "gamma");
		parentConsumer = parentConsumer_;
		gamma = new CT_GammaTransform();
		gamma.setTagName("gamma");
	}
	
	public interface IGammaTransformConsumer
	{
		void addGammaTransform(CT_GammaTransform value);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		
		// Delivery happens at the start tag because this handler takes no children.
		parentConsumer.addGammaTransform(gamma);
	}
}
