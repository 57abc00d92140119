/*
 * Reads the val, leader and pos attributes of a single tab-stop element into a CT_TabStop. The
 * object is delivered to the consumer directly from StartParsingTag, because the element has no
 * children to wait for. Attributes are looked up with the prefix of namespace ID -1. Missing ones
 * leave the field unset, and pos is kept as the raw string.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TabStop;

import org.xml.sax.Attributes;

public class TabStopHandler extends OOXMLFixedTagAttrOnlyHandler {
	
	private CT_TabStop tab;
	private ITabStopConsumer parentConsumer;
	

	public TabStopHandler(ITabStopConsumer consumer) {
		super("tab");
		parentConsumer=consumer;
		tab=new CT_TabStop();
		tab.setTagName("tab");
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String strvalue = attrs.getValue(prefix + "val");
		if (strvalue != null) {
			tab.val = strvalue;
		}
		strvalue = attrs.getValue(prefix + "leader");
		if (strvalue != null) {
			tab.leader = strvalue;
		}
		strvalue = attrs.getValue(prefix + "pos");
		if (strvalue != null) {
			tab.pos = strvalue;
		}		
		parentConsumer.addTab(tab);
	}



	public interface ITabStopConsumer{
		public void addTab(CT_TabStop tab);
	}

}
