package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

/**
 * A text loader whose text is made of indexed parts (headers, footers, notes, comments, text boxes).
 */
public interface IIndexedTextLoader extends ITextLoader {
	/** Ends the part being loaded, gives it these properties and returns its index. */
	int endIndexedTextPart(ElementProperties textProperties);
}
