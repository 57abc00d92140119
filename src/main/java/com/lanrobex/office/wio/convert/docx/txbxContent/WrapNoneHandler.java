/*
 * Records a wrapNone element as an empty CT_WrapNone and reports it to the parent when the start
 * tag is parsed; no attributes or children are read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapNone;

import org.xml.sax.Attributes;

public class WrapNoneHandler extends OOXMLFixedTagAttrOnlyHandler
{


	private IWrapNoneConsumer parentConsumer;
	private CT_WrapNone wrapNone;
	
	public interface IWrapNoneConsumer
	{
		void addWrapNone(CT_WrapNone val);
	}
	
	public WrapNoneHandler(IWrapNoneConsumer parentConsumer)
	{
		// Uses namespace ID -1001, the same ID WrapPathHandler uses for its element and children.
		super(-1001, "wrapNone");
		this.parentConsumer = parentConsumer;
		wrapNone = new CT_WrapNone();
		wrapNone.setTagName("wrapNone");
	}
	
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(tagName, attributes, parser);
		// The object carries only its tag name, so the element's presence is all that is passed
		// on.
		parentConsumer.addWrapNone(wrapNone);
	}
}
