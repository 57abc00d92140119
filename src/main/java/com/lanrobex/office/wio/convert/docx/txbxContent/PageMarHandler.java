/*
 * Copies the seven margin attributes of a pgMar element (top, right, bottom, left, header, footer
 * and gutter) into a new CT_PageMar as strings, then passes it to the consumer. Everything happens
 * in StartParsingTag, because this handler reads only attributes.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_PageMar;

import org.xml.sax.Attributes;

public class PageMarHandler extends OOXMLFixedTagAttrOnlyHandler{

	public interface IPageMarConsumer {
		void addPageMar(CT_PageMar pgMar);
	}

	private IPageMarConsumer parentConsumer;

	//the object to be filled
	private CT_PageMar pgMar;

	public PageMarHandler(IPageMarConsumer consumer) 
	{ 
		super("pgMar");
		this.parentConsumer = consumer;

		pgMar = new CT_PageMar();    
		pgMar.setTagName("pgMar");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);

		// The namespace prefix for id -1 is prepended to each attribute name. Values are stored as
		// given, without parsing, so a value such as "1440" stays the string "1440".
		String uri = parser.GetNameSpaceByID(-1).getPrefix();

		String v = atts.getValue(uri + "top");
		if(v != null) {
			pgMar.top = v;
		}

		v = atts.getValue(uri + "right");
		if(v != null) {
			pgMar.right = v;
		}

		v = atts.getValue(uri + "bottom");
		if(v != null) {
			pgMar.bottom = v;
		}

		v = atts.getValue(uri + "left");
		if(v != null) {
			pgMar.left = v;
		}

		v = atts.getValue(uri + "header");
		if(v != null) {
			pgMar.header = v;
		}

		v = atts.getValue(uri + "footer");
		if(v != null) {
			pgMar.footer = v;
		}

		v = atts.getValue(uri + "gutter");
		if(v != null) {
			pgMar.gutter = v;
		}

		// Delivered only after all seven lookups, so any margin missing from the element is simply
		// left unset on the object the parent receives.
		parentConsumer.addPageMar(pgMar);
	}
}
