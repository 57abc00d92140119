/*
 * Finds the textbox among a VML shape's members, registers a shape text with the WordDocument
 * under the textbox id, then walks the textbox content depth-first into that text's loader. Text
 * elements feed their content to the loader, and each paragraph closes only after all its children
 * are done. getShapeText returns null until getTxbxContent has found content to import.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.wml.CT_P;
import com.lanrobex.office.opc.wml.CT_Text;
import com.lanrobex.office.opc.wml.CT_TxbxContent;
import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.geometry.IShapeTextImporter;
import com.lanrobex.office.wio.docmodel.impl.IndexedTextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;

import java.io.IOException;
import java.util.Iterator;

/**
 * Imports the text of a VML shape's textbox (its txbxContent, read as elements) into a text
 * document of its own: one paragraph per w:p, holding the text of its runs.
 */
public class ShapeTextImporter implements IShapeTextImporter {
	private final OfficeElement shape;
	private final DocxImporter docx;
	/**
	 * Stays null when the shape has no textbox or the textbox content is empty.
	 */
	private IndexedTextDocument shapeText;
	private ITextLoader loader;

	public ShapeTextImporter(OfficeElement shape, DocxImporter docx) {
		this.shape = shape;
		this.docx = docx;
	}

	@Override
	public void getTxbxContent() throws IOException {
		CT_Textbox textbox = null;
		// A null iterator means no members; if several members are textboxes, the last one wins.
		for (Iterator<OfficeElement> it = shape.getMembers(); it != null && it.hasNext();) {
			OfficeElement member = it.next();
			if (member instanceof CT_Textbox) {
				textbox = (CT_Textbox) member;
			}
		}
		// Returning here leaves shapeText and loader null.
		if (textbox == null || textbox.ct_txbxContent == null || textbox.ct_txbxContent.isEmpty()) {
			return;
		}
		WordDocument wordDocument = docx.getLoader().getWordDocument();
		shapeText = new IndexedTextDocument(wordDocument, wordDocument.addShapeTextIds(textbox.id));
		loader = shapeText.getLoader();
		for (CT_TxbxContent content : textbox.ct_txbxContent) {
			importElement(content);
		}
		// Called once, after every txbxContent has been imported.
		loader.loadFinished();
	}

	public IndexedTextDocument getShapeText() {
		return shapeText;
	}

	/**
	 * A text element is a leaf: its content is emitted and its members are not visited; an empty
	 * or null content emits nothing.
	 */
	private void importElement(OfficeElement element) {
		if (element instanceof CT_Text) {
			String text = ((CT_Text) element).content;
			if (text != null && text.length() > 0) {
				loader.text(text);
			}
			return;
		}
		for (Iterator<OfficeElement> it = element.getMembers(); it != null && it.hasNext();) {
			importElement(it.next());
		}
		// The paragraph is closed after its children, in this order: newline, end of span, empty
		// properties, end of paragraph. For a w:p holding one run with the text "Hi", the loader
		// gets "Hi", then "\n", then the closing calls.
		if (element instanceof CT_P) {
			loader.text("\n");
			loader.endSpan();
			loader.setParagraphProperties(new ParagraphProperties());
			loader.endParagraph();
		}
	}
}
