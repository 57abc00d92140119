/*
 * Moves an inline image's anchor character within the main text. validate requires an image span
 * on top of the base checks. insertElement rebuilds the character at the target with the span's
 * image number and its pixel size converted for storage. deleteElement keeps the base behaviour
 * unchanged.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;

public class MoveImageCommand extends MoveOneCharElementCommand {

	public MoveImageCommand(Span span, int where, int to) {
		super(span, where, to);
	}

	@Override
	public boolean validate(WordDoc doc, WordLayout layout) {
		if (!super.validate(doc, layout)) {
			return false;
		}
		if (!span.image()) {
			return false;
		}
		return true;
	}

	private void insertImage(int to, WordDoc doc) {
		TextDocument textDoc = doc.mainTextDocument();
		textDoc.insert(to, "\ue005");
		int imgNo = span.imageId();
		int width = span.imageWidth();
		int height = span.imageHeight();
		HashMapElementProperties props = new HashMapElementProperties();
		// 121: image number, 122: image size
		props.setProperty(121, IntProperty.create(imgNo));

		// Width and height are read from the span in pixels and converted separately by the same
		// UnitUtils call. They are then stored together as one size property on the single
		// inserted character.
		int widthSize = UnitUtils.pixelsToimageSize(width);
		int heightSize = UnitUtils.pixelsToimageSize(height);
		props.setProperty(122, new SizeProperty(widthSize,
				heightSize));
		textDoc.setCharacterProperties(to, 1, props);
	}

	@Override
	protected void insertElement(int to, WordDoc doc) {
		insertImage(to, doc);
	}

	@Override
	protected void deleteElement(int from, WordDoc doc) {
		super.deleteElement(from, doc);
	}

}
