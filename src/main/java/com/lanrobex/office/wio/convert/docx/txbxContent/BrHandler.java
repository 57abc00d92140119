/*
 * Turns a br element into a CT_Br by copying its type and clear attributes, each qualified with
 * the prefix of namespace -1. Because the handler takes attributes only, it passes the object to
 * the parent as soon as the start tag is read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Br;

import org.xml.sax.Attributes;

public class BrHandler extends OOXMLFixedTagAttrOnlyHandler{

	public BrHandler(IBrConsumer parentConsumer) {
		super("br");
		this.parentConsumer = parentConsumer;
		this.br = new CT_Br();
		this.br.setTagName("br");
	}

	public static interface IBrConsumer{
		public abstract void addBr(CT_Br br);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attr, parser);
		
		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();

		String type= attr.getValue(nsPrefix+"type");
		if (type != null) {
			this.br.type= type;
		}

		String clear= attr.getValue(nsPrefix+"clear");
		if (clear != null) {
			this.br.clear= clear;
		}
		
		// This runs after both attributes are copied, so the parent sees the complete object;
		// absent attributes leave the fields as constructed.
		this.parentConsumer.addBr(br);
	}
	
	private IBrConsumer parentConsumer;
	private CT_Br br;
}
