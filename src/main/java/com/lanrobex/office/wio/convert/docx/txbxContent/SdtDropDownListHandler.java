/*
 * Collects a dropDownList element into a CT_SdtDropDownList. The lastValue attribute is read when
 * the tag starts. Each listItem child is parsed by its own SdtListItemHandler and appended through
 * addListItem. The completed list is passed to the parent consumer when the element ends. Other
 * children are skipped via StartUnknownTag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SdtDropDownList;
import com.lanrobex.office.opc.wml.CT_SdtListItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtDropDownListHandler extends OOXMLFixedTagWithChildrenHandler
		implements SdtListItemHandler.ISdtListItemConsumer {
	private CT_SdtDropDownList dropDownList;
	private ISdtDropDownListConsumer parentConsumer;

	public interface ISdtDropDownListConsumer {
		public void addDropDownList(CT_SdtDropDownList o);
	}

	public SdtDropDownListHandler(ISdtDropDownListConsumer parentConsumer) {
		super("dropDownList");
		this.parentConsumer = parentConsumer;
		dropDownList = new CT_SdtDropDownList();
		dropDownList.setTagName("dropDownList");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addDropDownList(dropDownList);
	}

	@Override
	public void StartParsingTag(String localName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attributes, parser);

		// The namespace prefix is prepended to the local attribute name to form the qualified name
		// that getValue expects.
		String nsURI = parser.GetNameSpaceByID(-1).getPrefix();

		// A missing lastValue leaves the field untouched instead of overwriting it with null.
		if (attributes.getValue(nsURI + "lastValue") != null)
			dropDownList.lastValue = attributes.getValue(nsURI + "lastValue");
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String nsuri,
			Attributes attributes) throws SAXException {
		String localName = StripTagName(nsuri, parser);

		if ("listItem".equals(localName)) {
			// A new SdtListItemHandler per item, so each listItem yields its own CT_SdtListItem,
			// and items keep document order.
			StartAndPushHandler(new SdtListItemHandler(this), parser, nsuri,
					attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addListItem(CT_SdtListItem o) {
		dropDownList.appendMember(o);
	}

}
