package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.ST_PositionOffsetType;

/**
 * Reads posOffset from its text content, not from attributes, and passes the value up at tag end.
 */
public class PositionOffsetHandler extends OOXMLFixedTagAttrOnlyHandler {
	public PositionOffsetHandler(final IPositionOffsetConsumer parentConsumer) {
		super(-1001, "posOffset");
		this.parentConsumer = parentConsumer;
		posOffset = new ST_PositionOffsetType();
		posOffset.setTagName("posOffset");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// If no character data arrives, the value is delivered with val unset. Integer.valueOf
		// throws on non-numeric text or on values outside the int range.
		if (text.length() > 0)
			posOffset.val = Integer.valueOf(text.toString());
		parentConsumer.addPosOffset(posOffset);
	}

	// ---------- element handler ----------//
	@Override
	public void CharactersHandler(OOXMLParser parser, char[] ch, int start,
			int length) throws OOXMLException {
		// The text may come in several character events, so the chunks are joined.
		text.append(ch, start, length);
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPositionOffsetConsumer {
		void addPosOffset(ST_PositionOffsetType member);
	}

	// ---------- parent ----------//
	private IPositionOffsetConsumer parentConsumer;

	// ---------- members ----------//
	private ST_PositionOffsetType posOffset;
	private final StringBuilder text = new StringBuilder();

}
