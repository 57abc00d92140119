/*
 * Reads the val attribute of a jc element into a CT_JcTable and reports it at tag start; it
 * matches the same tag name as JcHandler, so the parent chooses which one to push.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_JcTable;

import org.xml.sax.Attributes;

public class JcTableHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IJcTableConsumer {

		/**
		 * Shares the name addJc with IJcConsumer; a class implementing both gets two overloads
		 * told apart by parameter type.
		 */
		void addJc(CT_JcTable jc);

	}

	private IJcTableConsumer parentConsumer;

	private CT_JcTable jc;

	public JcTableHandler(IJcTableConsumer parent) {
		super("jc");
		this.parentConsumer = parent;

		jc = new CT_JcTable();
		jc.setTagName("jc");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		String val = attributes.getValue(prefix + "val");
		// A missing val leaves the field as CT_JcTable's constructor set it.
		if (val != null) {
			jc.val = val;
		}

		parentConsumer.addJc(jc);
	}

}
