/*
 * Builds a CT_PageSz from the w, h, orient and code attributes of a pgSz element and gives it to
 * the consumer as soon as the start tag is read. w, h and orient are kept as strings; code alone
 * is converted to a number.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_PageSz;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class PageSzHandler extends OOXMLFixedTagAttrOnlyHandler{

	public interface IPageSzConsumer {
		void addPageSz(CT_PageSz pageSz);
	}

	private IPageSzConsumer parentConsumer;

	//the object to be filled
	private CT_PageSz pgSz;

	public PageSzHandler(IPageSzConsumer consumer) 
	{ 
		super("pgSz");
		this.parentConsumer = consumer;

		pgSz = new CT_PageSz();    
		pgSz.setTagName("pgSz");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);

		// The prefix for namespace id -1 is prepended to each attribute name. An absent attribute
		// leaves its field unchanged.
		String uri = parser.GetNameSpaceByID(-1).getPrefix();

		String v = atts.getValue(uri + "w");
		if(v != null) {
			pgSz.w = v;
		}

		v = atts.getValue(uri + "h");
		if(v != null) {
			pgSz.h = v;
		}

		v = atts.getValue(uri + "orient");
		if(v != null) {
			pgSz.orient = v;
		}

		v = atts.getValue(uri + "code");
		if(v != null) {
			// code goes through Long.parseLong into a BigInteger, so "9" becomes 9. A non-numeric
			// value throws NumberFormatException before addPageSz is called.
			pgSz.code = BigInteger.valueOf(Long.parseLong(v));
		}

		parentConsumer.addPageSz(pgSz);
	}
}
