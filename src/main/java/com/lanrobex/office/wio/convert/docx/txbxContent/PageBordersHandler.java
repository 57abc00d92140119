/*
 * Fills a CT_PageBorders from the zOrder, display and offsetFrom attributes of a pgBorders
 * element. It delivers the object to the consumer as soon as the start tag is parsed, because this
 * handler reads only attributes.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_PageBorders;

import org.xml.sax.Attributes;

public class PageBordersHandler extends OOXMLFixedTagAttrOnlyHandler{

	public interface IPageBordersConsumer {
		void addPageBorders(CT_PageBorders pgBorders);
	}

	private IPageBordersConsumer parentConsumer;

	//the object to be filled
	private CT_PageBorders pgBorders;

	public PageBordersHandler(IPageBordersConsumer consumer) 
	{ 
		super("pgBorders");
		this.parentConsumer = consumer;

		pgBorders = new CT_PageBorders();    
		pgBorders.setTagName("pgBorders");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);

		// This prefix is prepended to each attribute name below. A missing attribute returns null,
		// so its field keeps whatever value it already had.
		String uri = parser.GetNameSpaceByID(-1).getPrefix();

		String v = atts.getValue(uri + "zOrder");
		if(v != null) {
			pgBorders.zOrder = v;
		}

		v = atts.getValue(uri + "display");
		if(v != null) {
			pgBorders.display = v;
		}

		v = atts.getValue(uri + "offsetFrom");
		if(v != null) {
			pgBorders.offsetFrom = v;
		}

		// Called at the start tag, after the three attribute lookups, so the parent receives the
		// object already filled.
		parentConsumer.addPageBorders(pgBorders);
	}
}
