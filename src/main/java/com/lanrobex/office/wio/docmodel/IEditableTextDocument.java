/*
 * Extends the readable text document with edits addressed by character positions. It covers tables
 * and section or paragraph breaks, fields, list changes, comments, bookmarks, pictures,
 * hyperlinks, insertion and deletion of characters, paragraph and character properties, and
 * pasting from another word document. Most ranges are passed as a start and end position.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;

public interface IEditableTextDocument extends ITextDocument
{
	/*
	 * Block elements
	 */
	void insertTable(int textPosition, int rows, int columns);

	void addSectionBreak(int textPosition, ElementProperties props);

	void addParagraphBreak(int textPosition, ElementProperties props);

	/*
	 * Fields
	 */
	void addField(int start, int end, FieldProperties props);

	/**
	 * Takes a range object of the kind getFieldRange returns, not a pair of positions.
	 */
	void removeField(RangesTree.Range<FieldProperties> range);

	/*
	 * Lists
	 */
	void removeList(int start, int end);

	void changeListAt(int pos, ElementProperties newListProps);

	void increaseListLevel(int start, int end, int pl);

	/*
	 * Comments
	 */
	void addComment(int start, int end, ElementProperties props);

	/*
	 * Bookmarks
	 */
	void addBookmark(int start, int end, BookmarkProperties props);

	/*
	 * Pictures
	 */
	int insertPicture(ImageSource imgSrc);

	/*
	 * Hyper links
	 */
	void insertHyperLink(int start, int end, String hlinkAddr);

	/*
	 * Characters
	 */
	void insert(int pos, CharSequence text);

	void delete(int start, int end);

	void incrementalInsert(int pos, CharSequence text);

	void incrementalDelete(int start, int end);

	void continueDelete(int pos);

	/*
	 * Stanzas
	 */
	boolean shouldInsertInLeftSpan(int pos);

	/*
	 * Properties
	 */
	void setParagraphProperties(int start, int end, ElementProperties props);

	void setCharacterProperties(int start, int end, ElementProperties props);

	/**
	 * Takes a bookmark range of the kind getBookmark and getBookmarks return.
	 */
	void removeBookmark(RangesTree.Range<BookmarkProperties> range);

	int paste(WordDocument src, int srcPosition);
}
