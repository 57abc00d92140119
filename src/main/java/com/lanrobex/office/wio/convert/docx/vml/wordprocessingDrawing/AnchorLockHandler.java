/*
 * Reports a CT_AnchorLock to the consumer when the anchorlock start tag is read, and ignores the
 * attributes. The same object, created in the constructor, is passed on every report.
 */
package com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;

import org.xml.sax.Attributes;

/**
 * 联系：CT_AnchorLock. The w10 anchorlock element (namespace id -7) has no attributes.
 */
public class AnchorLockHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IAnchorLockConsumer {
		void addAnchorLock(CT_AnchorLock anchorLock);
	}

	protected IAnchorLockConsumer parentConsumer;
	public CT_AnchorLock anchorLock;

	public AnchorLockHandler(IAnchorLockConsumer consumer) {
		super(-7, "anchorlock");
		parentConsumer = consumer;
		anchorLock = new CT_AnchorLock();
		anchorLock.setTagName("anchorlock");
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		// Without a consumer the element is still accepted, but nothing is passed on.
		if (parentConsumer != null)
			parentConsumer.addAnchorLock(anchorLock);
	}
}
