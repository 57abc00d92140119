/*
 * Builds an ST_AlignHType from the text inside an align element and reports it to the parent
 * consumer when the element closes, after all of its text has arrived.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.ST_AlignHType;

/**
 * Reads the align child of an anchor positionH: its text is the alignment value.
 */
public class AlignHHandler extends OOXMLFixedTagAttrOnlyHandler {
	public AlignHHandler(final IAlignHConsumer parentConsumer) {
		super(-1001, "align");
		this.parentConsumer = parentConsumer;
		align = new ST_AlignHType();
		align.setTagName("align");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Delivered at the end tag rather than the start tag, so the text is complete.
		parentConsumer.addAlign(align);
	}

	@Override
	public void CharactersHandler(OOXMLParser parser, char[] ch, int start, int length) throws OOXMLException {
		// Text may arrive in several chunks, so each chunk is appended. The first chunk replaces
		// the initial null, and chunks "cen" then "ter" give "center".
		align.val = align.val == null ? new String(ch, start, length) : align.val + new String(ch, start, length);
	}

	public static interface IAlignHConsumer {
		void addAlign(ST_AlignHType member);
	}

	private IAlignHConsumer parentConsumer;

	private ST_AlignHType align;
}
