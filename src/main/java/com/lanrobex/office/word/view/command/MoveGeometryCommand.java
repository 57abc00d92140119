/*
 * Moves a shape's anchor character within the main text. Validation adds a shape check to the base
 * rules. Insertion writes one character that carries the shape id, and deletion also drops the
 * floating object tied to the old character position.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;

public class MoveGeometryCommand extends MoveOneCharElementCommand {

	public MoveGeometryCommand(Span span, int where, int to) {
		super(span, where, to);
	}

	@Override
	public boolean validate(WordDoc doc, WordLayout layout) {
		if (!super.validate(doc, layout)) {
			return false;
		}
		if (!span.isShape()) {
			return false;
		}
		return true;
	}

	@Override
	protected void insertElement(int to, WordDoc doc) {
		insertGeometry(to, doc);
	}

	@Override
	protected void deleteElement(int from, WordDoc doc) {
		super.deleteElement(from, doc);
		// Removes the floatable found by the same position the character was just deleted from,
		// not by the shape id.
		doc.removeFloatableByCp(from);
	}

	private void insertGeometry(int to, WordDoc doc) {
		TextDocument textDoc = doc.mainTextDocument();
		// Exactly one character is inserted, which matches the element length of one, so the
		// properties set below cover only that character.
		textDoc.insert(to, "\ue008");
		int shapeId = span.getShapeId();
		SpanProperties props = new SpanProperties();
		// 139: shape id property
		props.setProperty(139, IntProperty.create(shapeId));
		textDoc.setCharacterProperties(to, 1, props);
	}

}
