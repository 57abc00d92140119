/*
 * Handles an invGamma element, which has no attributes read here and no children: the
 * CT_InverseGammaTransform carries only its tag name and is handed to the consumer as soon as the
 * start tag is parsed. The handler is tied to namespace ID -1000.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_InverseGammaTransform;

import org.xml.sax.Attributes;

public class InverseGammaTransformHandler extends OOXMLFixedTagAttrOnlyHandler {
    private IInverseGammaTransformConsumer parentConsumer;
    private CT_InverseGammaTransform invGamma;
	public InverseGammaTransformHandler(IInverseGammaTransformConsumer consumer) {
		super(-1000, "invGamma");
		this.parentConsumer = consumer;
		invGamma = new CT_InverseGammaTransform();
		invGamma.setTagName("invGamma");
	}

    @Override
    public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
    	super.StartParsingTag(tagName, attributes, parser);
    	
    	// The consumer receives the model at the start tag, since no end-tag processing follows.
    	parentConsumer.addInverseGammaTransform(invGamma);
    }
    
	public static interface IInverseGammaTransformConsumer {
    	void addInverseGammaTransform(CT_InverseGammaTransform item);
	}
}
