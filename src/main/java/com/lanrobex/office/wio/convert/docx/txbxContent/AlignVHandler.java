/*
 * Builds an ST_AlignVType from the text inside an align element and reports it to the parent
 * consumer when the element closes, after all of its text has arrived.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.ST_AlignVType;

/**
 * Reads the align child of an anchor positionV: its text is the alignment value.
 */
public class AlignVHandler extends OOXMLFixedTagAttrOnlyHandler {
	public AlignVHandler(final IAlignVConsumer parentConsumer) {
		super(-1001, "align");
		this.parentConsumer = parentConsumer;
		align = new ST_AlignVType();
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
		// the initial null, and chunks "bot" then "tom" give "bottom".
		align.val = align.val == null ? new String(ch, start, length) : align.val + new String(ch, start, length);
	}

	public static interface IAlignVConsumer {
		void addAlign(ST_AlignVType member);
	}

	private IAlignVConsumer parentConsumer;

	private ST_AlignVType align;
}
