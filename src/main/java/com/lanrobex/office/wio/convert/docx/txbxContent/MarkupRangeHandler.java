/*
 * Builds a CT_MarkupRange for a caller-named, attribute-only element: StartParsingTag copies the
 * id and displacedByCustomXml attributes, each under the namespace-id -1 prefix, then hands the
 * object to the consumer before the element closes.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_MarkupRange;

import org.xml.sax.Attributes;

public class MarkupRangeHandler extends OOXMLFixedTagAttrOnlyHandler {
	private IMarkupRangeConsumer parentConsumer;
	private CT_MarkupRange markupRange;
	public MarkupRangeHandler(IMarkupRangeConsumer consumer, String tagName){
		super(tagName);
		parentConsumer = consumer;
		markupRange = new CT_MarkupRange();
		markupRange.setTagName(tagName);
	}

    public interface IMarkupRangeConsumer {
		public void addMarkupRange(CT_MarkupRange markupRange);
	}

	@Override
	public void StartParsingTag(String localName, Attributes atrr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, atrr, parser);
		
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String atId = ns + "id";
		String valID = atrr.getValue(atId);
		if(valID != null)
			markupRange.id = valID;
		
		// Each attribute is optional and read on its own; any that is absent is left unset rather
		// than cleared.
		String atTmp = ns + "displacedByCustomXml";
		String tempStr = atrr.getValue(atTmp);
		if(tempStr != null)
			markupRange.displacedByCustomXml = tempStr;	
		// Delivery happens here, not at tag end, because an attribute-only element has nothing
		// more to add.
		parentConsumer.addMarkupRange(markupRange);
	}
	
}
