/*
 * A numbered set of editable texts, such as headers or footnotes, each looked up by a text
 * position.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public interface IIndexedEditableTextDocument
{
	int getNumItems();
	
	IEditableTextDocument getDocumentAt(int textPosition);
	ElementProperties getDocumentProperties(int textPosition);
}
