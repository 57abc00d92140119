/*
 * Turns a type element into a CT_SectType tagged "type", copies its optional val attribute, and
 * passes it to the parent consumer from StartParsingTag, since the element has no children to wait
 * for.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SectType;

import org.xml.sax.Attributes;

public class SectTypeHandler extends OOXMLFixedTagAttrOnlyHandler {

	private CT_SectType type;
	private ISectTypeConsumer parentConsumer;

	public SectTypeHandler(ISectTypeConsumer parentConsumer) {
		super("type");
		this.parentConsumer = parentConsumer;
		this.type = new CT_SectType();
		this.type.setTagName("type");
	}

	public interface ISectTypeConsumer {

		public void addType(CT_SectType type);
	}

	@Override
	public void StartParsingTag(String rawName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(rawName, attributes, parser);

		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String val;

                        // With no val attribute the CT_SectType is still delivered, carrying
                        // whatever val the new object started with.
                        val = attributes.getValue(prefix + "val");
                        if (null != val) {
                                this.type.val = val;
                        }


		this.parentConsumer.addType(this.type);
	}
}
