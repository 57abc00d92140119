/*
 * Takes document text as a sequence of calls: property setters, chunks of text, paired start and
 * end markers for tables, fields, bookmarks and comments, and end-only markers for sections, rows,
 * cells, paragraphs and spans.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;

/**
 * Loads text with stanzas info. 
 */
public interface ITextLoader
{
	/**
	 * Set section properties (applied between set-section calls)
	 */
	void setSectionProperties(ElementProperties props);

	void setTableProperties(ElementProperties props);

	void setTableRowProperties(ElementProperties props);

	void setCellProperties(ElementProperties props);

	void setParagraphProperties(ElementProperties props);

	void setSpanProperties(ElementProperties props);

	/*
	 * Begin/end
	 */
	void	startTable();

	/**
	 * Sections, rows, cells, paragraphs and spans have no start call here; a setter gives their
	 * properties and an end call closes them.
	 */
	void	endSection();

	void	endTable();

	void	endSpan();

	void	endCell();

	void	endParagraph();

	void	endRow();

	void	startBookmark(BookmarkProperties bookmark);

	void	startField(FieldProperties field);

	void	endField();

	void	endBookmark(BookmarkProperties bookmark);

	void	loadFinished();

	void text(CharSequence text);

	/**
	 * Comments are marked by an int id, while bookmarks and fields pass property objects.
	 */
	void startComment(int commentID);

	void endComment(int commentID);
}
