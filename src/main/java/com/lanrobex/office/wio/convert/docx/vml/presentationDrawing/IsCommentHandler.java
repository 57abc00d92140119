/*
 * Reports a CT_Empty for the iscomment marker to the consumer as soon as its start tag is read,
 * and takes nothing from the attributes. The one object built in the constructor is reported each
 * time.
 */
package com.lanrobex.office.wio.convert.docx.vml.presentationDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.powerpoint.CT_Empty;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Empty. The pvml iscomment element (namespace id -9), a marker without attributes.
 */
public class IsCommentHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IIsCommentConsumer {
		void addIsComment(CT_Empty isComment);
	}

	protected IIsCommentConsumer parentConsumer;
	public CT_Empty isComment;

	public IsCommentHandler(IIsCommentConsumer consumer) {
		super(-9, "iscomment");
		parentConsumer = consumer;
		isComment = new CT_Empty();
		isComment.setTagName("iscomment");
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		// A null consumer is allowed; the tag is then matched but nothing is reported.
		if (parentConsumer != null)
			parentConsumer.addIsComment(isComment);
	}
}
