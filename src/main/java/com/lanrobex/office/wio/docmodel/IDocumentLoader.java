/*
 * Declares what a document loader offers while a document is read. It hands out one text loader
 * for the main text and indexed text loaders for headers, footers, footnotes, comments and
 * endnotes. It registers document properties, styles, lists, fonts, images, shapes and themes, and
 * most registrations return an int id. It also sets default paragraph and span properties, marks
 * the end of loading, and exposes the resulting word document.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Theme;
import com.lanrobex.office.word.content.Shape;

import java.util.Map;

public interface IDocumentLoader
{
	void									setPasswordToOpen(String passwordToOpen);
	
	/*
	 * Text
	 */
	ITextLoader								getMainTextLoader();

	IIndexedTextLoader						getHeadersTextLoader();

	IIndexedTextLoader						getFootersTextLoader();

	IIndexedTextLoader						getFootnotesTextLoader();

	IIndexedTextLoader						getCommentsTextLoader();

	IIndexedTextLoader						getEndnotesTextLoader();

	/*
	 * Document properties
	 */
	void setDocumentProperties(ElementProperties props);
	
	/*
	 * Styles
	 */
	int getOrCreateStyle(String name);
	/**
	 * Unlike getOrCreateStyle, this only looks a style up by name and adds nothing.
	 */
	int getStyleID(String name);
	int addStyle(Style style);
	
	/*
	 * List
	 */
	int addList(ListProperties data);
	
	/*
	 * Fonts
	 */
	int getFontID(String name);
	int addFont(ElementProperties data);
	void addDefaultFonts();
	
	/*
	 * Pictures
	 */
	int addImage(ImageSource source);
	
	/*
	 * Shapes
	 */
	void addShapeType (String spid, Short type);
	/**
	 * Holds the spid-to-type pairs passed to addShapeType.
	 */
	Map<String, Short> getShapeTypes();
	int addShape(Shape shape);
	/*
	 * End
	 */
	void loadFinished();
	
	/*
	 * set default styles
	 */
	void setDefaultParagraphProperties(ElementProperties props);
	void setDefaultSpanProperties(ElementProperties props);

	/*
	 * Themes
	 */
	int addTheme(Theme theme);
	void addDefaultTheme();
	
	WordDocument getWordDocument();
}
