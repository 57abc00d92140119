/*
 * Reads the attributes of one textpath element into a CT_TextPath and passes it to the parent
 * consumer at once. The element is handled as attribute-only, so there are no children to wait
 * for. Missing attributes leave their fields unset.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_TextPath;

import org.xml.sax.Attributes;

public class TextPathHandler extends OOXMLFixedTagAttrOnlyHandler {
	public CT_TextPath textPath;
	public interface ITextPathConsumer{
		public void addTextPath(CT_TextPath textPath);
	}
	/**
	 * Receives the text path from StartParsingTag; the constructor stores it only when it is
	 * non-null.
	 */
	protected ITextPathConsumer parentConsumer;
	public TextPathHandler(ITextPathConsumer parentConsumer){
	    super(-5, "textpath");
	    if(parentConsumer != null)
	    	this.parentConsumer = parentConsumer;
		textPath = new CT_TextPath();
		textPath.setTagName("textpath");
	}
	/**
	 * The consumer is called at the end of this method, after every attribute is copied, so it
	 * always sees the complete object.
	 */
	public void StartParsingTag(String name, Attributes attrs, OOXMLParser parser) throws OOXMLException {
	    super.StartParsingTag(name, attrs, parser);
	    String tempValue = null;

	    // Attribute name 'fitpath'
	    tempValue = attrs.getValue("fitpath");
	    if (tempValue != null) {
	        textPath.fitpath = tempValue;
	    }

	    // Attribute name 'fitshape'
	    tempValue = attrs.getValue("fitshape");
	    if (tempValue != null) {
	        textPath.fitshape = tempValue;
	    }

	    // Attribute name 'id'
	    tempValue = attrs.getValue("id");
	    if (tempValue != null) {
	        textPath.id = tempValue;
	    }

	    // Attribute name 'on'
	    tempValue = attrs.getValue("on");
	    if (tempValue != null) {
	        textPath.on = tempValue;
	    }

	    // Attribute name 'string'
	    tempValue = attrs.getValue("string");
	    // The string attribute is stored in the field named string2.
	    if (tempValue != null) {
	        textPath.string2 = tempValue;
	    }

	    // Attribute name 'style'
	    tempValue = attrs.getValue("style");
	    if (tempValue != null) {
	        textPath.style = tempValue;
	    }

	    // Attribute name 'trim'
	    tempValue = attrs.getValue("trim");
	    if (tempValue != null) {
	        textPath.trim = tempValue;
	    }

	    // Attribute name 'xscale'
	    tempValue = attrs.getValue("xscale");
	    if (tempValue != null) {
	        textPath.xscale = tempValue;
	    }
	    parentConsumer.addTextPath(textPath);
	}
}
