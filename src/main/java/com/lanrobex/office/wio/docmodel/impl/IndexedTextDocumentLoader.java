/*
 * Fills an indexed document's part table while text is loaded: each call to endIndexedTextPart
 * closes the current part and opens a new one at the current text length, and loadFinished drops a
 * trailing part that received no text.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.IIndexedTextLoader;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public class IndexedTextDocumentLoader extends TextDocumentLoader implements IIndexedTextLoader {

	IndexedTextDocument _indexedTextDocument;

	/**
	 * Opening a part here means the document has part 0 starting at the current length before any
	 * text arrives; that first call returns -1.
	 */
	IndexedTextDocumentLoader(IndexedTextDocument indexedTextDocument) {
		super(indexedTextDocument);
		_indexedTextDocument = indexedTextDocument;
		endIndexedTextPart(null);
	}

	@Override
	public int endIndexedTextPart(ElementProperties textProperties) {
		int size = _indexedTextDocument.textInfos.size();
		int idx = size - 1;
		if (idx >= 0) {
			if (textProperties != null) {
				_indexedTextDocument.textInfos.get(idx)._textProperties = textProperties;
			}
		}

		IndexedTextDocument.TextInfo textInfo = new IndexedTextDocument.TextInfo();
		textInfo._beginPosition = _indexedTextDocument.text.getTextLength();
		_indexedTextDocument.textInfos.add(textInfo);
		return idx;
	}

	@Override
	public void loadFinished() {
		super.loadFinished();
		int idx = _indexedTextDocument.textInfos.size() - 1;
		IndexedTextDocument.TextInfo textInfo = _indexedTextDocument.textInfos.get(idx);
		if (textInfo._beginPosition == _indexedTextDocument.text.getTextLength()) {
			_indexedTextDocument.textInfos.remove(idx);
		}
	}

}
