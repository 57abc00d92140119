/*
 * Turns one attribute-only listItem element into a CT_SdtListItem and delivers it to the parent as
 * soon as the tag starts, since there are no children to wait for.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SdtListItem;

import org.xml.sax.Attributes;

public class SdtListItemHandler extends OOXMLFixedTagAttrOnlyHandler {
	private CT_SdtListItem listItem;
	private ISdtListItemConsumer parentConsumer;

	public interface ISdtListItemConsumer {
		public void addListItem(CT_SdtListItem o);
	}

	public SdtListItemHandler(ISdtListItemConsumer parentConsumer) {
		super("listItem");
		this.parentConsumer = parentConsumer;
		listItem = new CT_SdtListItem();
		listItem.setTagName("listItem");
	}

	@Override
	public void StartParsingTag(String localName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attributes, parser);

		String nsURI = parser.GetNameSpaceByID(-1).getPrefix();

		// Each attribute is fetched twice, once to test and once to store. The value attribute is
		// stored in the field value2, and absent attributes leave their fields as constructed.
		if (attributes.getValue(nsURI + "displayText") != null)
			listItem.displayText = attributes.getValue(nsURI + "displayText");
		if (attributes.getValue(nsURI + "value") != null)
			listItem.value2 = attributes.getValue(nsURI + "value");

		parentConsumer.addListItem(listItem);
	}

}
