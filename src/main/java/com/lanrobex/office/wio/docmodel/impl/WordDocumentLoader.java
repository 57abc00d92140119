/*
 * Implements document loading by forwarding each call to one WordDocument. It registers fonts,
 * images, shapes, themes, lists and styles on that document and passes back the resulting ids, and
 * it hands out the loaders of the document's text parts. loadFinished completes the load by adding
 * defaults, saving a checkpoint, updating the document state and clearing the document's loader
 * reference.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.office.wio.docmodel.IIndexedTextLoader;
import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.style.DefaultStylesCreator;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Theme;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;
import java.util.Map;

public class WordDocumentLoader implements IDocumentLoader {
	private WordDocument _document;
	
	WordDocumentLoader(WordDocument document)
	{
		this._document = document;
	}

	@Override
	public void addDefaultFonts() {
		_document.addDefaultFonts();		
	}

	@Override
	public int addFont(ElementProperties font) {
		return _document.addFont(font);
	}

	@Override
	public int addImage(ImageSource image) {
		return _document.insertImage(image);
	}

	@Override
	public int addShape(Shape data) {
		return _document.insertShape(data);
	}

	@Override
	public void addShapeType(String shapeName, Short id) {
		_document.insertShapeType(shapeName, id);
	}
	
	@Override
	public Map<String, Short> getShapeTypes() {
		return _document.getShapeTypes();
	}

	@Override
	public int addTheme(Theme theme) {
		return _document.addTheme(theme);
	}

	@Override
	public int addList(ListProperties listProp) {
		// The new list's id is its index in the list definitions; for example, the third list
		// added to an empty collection gets 2.
		_document.getListDefinitions().add(listProp);
		return _document.getListDefinitions().size() - 1;
	}

	@Override
	public int addStyle(Style newStyle) {		
		return _document.getStyles().addStyle(newStyle);
	}

	@Override
	public IIndexedTextLoader getCommentsTextLoader() {
		// The comments text must be an IndexedTextDocument, or the cast throws ClassCastException.
		// The same requirement holds for the endnotes, footers, footnotes and headers getters
		// below.
		return ((IndexedTextDocument) _document.getCommentsText()).getLoader();
	}

	@Override
	public IIndexedTextLoader getEndnotesTextLoader() {
		return ((IndexedTextDocument) _document.getEndnotesText()).getLoader();
	}

	@Override
	public int getFontID(String fontName) {
		return _document.getFontId(fontName);
	}

	@Override
	public IIndexedTextLoader getFootersTextLoader() {
		return ((IndexedTextDocument) _document.getFootersText() ).getLoader();
	}

	@Override
	public IIndexedTextLoader getFootnotesTextLoader() {
		return ((IndexedTextDocument) _document.getFootnotesText()).getLoader();
	}

	@Override
	public IIndexedTextLoader getHeadersTextLoader() {
		return ((IndexedTextDocument) _document.getHeadersText()).getLoader();
	}

	@Override
	public ITextLoader getMainTextLoader() {
		// The main text must be a TextDocument, not an indexed one.
		return ((TextDocument) _document.getMainText()).getLoader();
	}

	@Override
	public int getOrCreateStyle(String styleId) {
		return DefaultStylesCreator.getOrCreateStyle(styleId, _document);		
	}

	@Override
	public int getStyleID(String styleId) {
		return _document.getStyles().getStyleID(styleId);
	}

	@Override
	public void loadFinished() {
		try {
			// Defaults are added before the checkpoint is saved, so the saved state includes them.
			// The state is set to 1 only if saving succeeds.
			_document.addDefaults();
			_document.saveCheckpointStateSync();
			_document.setDocumentState( 1 );
			_document._loader = null;
		} catch (IOException e) {
			// An IOException is not rethrown. The loader reference is still cleared, but the
			// document state is left unchanged.
			_document._loader = null;
		}
	}

	@Override
	public void setDefaultParagraphProperties(ElementProperties prop) {
		_document.getStyles().setDefaultParagraphProperties(prop);
	}

	@Override
	public void setDefaultSpanProperties(ElementProperties prop) {
		_document.getStyles().setDefaultSpanProperties(prop);
	}

	@Override
	public void setDocumentProperties(ElementProperties prop) {
		_document.setDocumentProperties(prop);		
	}

	@Override
	public void setPasswordToOpen(String string) {
		_document.setPasswordToOpenPrv(string);
	}

	@Override
	public void addDefaultTheme() {
		_document.addDefaultTheme();		
	}

	@Override
	public WordDocument getWordDocument() {
		return _document;
	}
}
