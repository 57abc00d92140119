/*
 * Describes read access to a document's text and the structures laid over it. Text is read by
 * position and length, and table nesting, list levels, paragraphs and other element types are
 * queried by position. Comments, bookmarks and fields are exposed as span iterators and ranges,
 * and comments and fields each also expose a lock object. Listeners, a view for undo and redo
 * state, and copying into another word document complete the interface.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.impl.IRangeSpansIterator;
import com.lanrobex.office.wio.docmodel.impl.IRangesIterator;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.view.bean.TextRange;

import java.io.Serializable;
import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface ITextDocument
{
	int getTextLength();

	CharSequence getText(int position, int length);

	/*
	 * Tables
	 */
	/**
	 * @return 0 - not in table, 1 and above - nested level
	 */
	int getTableLevel(int pos);

	/**
	 * Counts the elements of the given type between start and end.
	 */
	int getNumElements(int start, int end, ElementPropertiesType etype);

	/*
	 * List elements
	 */
	ElementProperties getLevelPropertiesAt(int start, int level, ElementPropertiesType etype);

	ElementProperties getPropertiesAt(int pos, ElementPropertiesType etype);

	boolean canIncreaseListLevel(int start, int end, int pl);

	/**
	 * The level variants of these queries take a nesting level as well as a position and an
	 * element type.
	 */
	int getBeginingOfLevelElementAt(int pos, int level, ElementPropertiesType etype);

	int getBeginingOfElementAt(int pos, ElementPropertiesType etype);

	/**
	 * Together with getBeginingOfElementAt, this gives the extent of the element at pos, which
	 * lets a caller step from one element to the next.
	 */
	int howLongIsLevelElementAt(int pos, int level, ElementPropertiesType etype);

	int howLongIsElementAt(int pos, ElementPropertiesType etype);

	/*
	 * Comments
	 */
	IRangeSpansIterator<ElementProperties> getCommentSpans();

	IRangesIterator<ElementProperties> getCommentsAtPosition(int pos);

	Object getCommentsLock();

	int getBeginOfCommentSpan(int pos);

	boolean isInComment(int pos);

	int howLongIsCommentSpan(int pos);

	/*
	 * Bookmarks
	 */
	@Nonnull
	IRangeSpansIterator<BookmarkProperties> getBookmarkSpans();
	
	boolean hasBookmarks();
	
	/**
	 * May return null, as annotated, so callers must check the result.
	 */
	@Nullable
	RangesTree.Range<BookmarkProperties> getBookmark (String bookmarkName);

	@Nonnull
	Collection<RangesTree.Range<BookmarkProperties>> getBookmarks();
	
	/*
	 * Fields
	 */
	IRangeSpansIterator<FieldProperties> getFieldSpans();

	/**
	 * Limits the spans to those between min and max.
	 */
	IRangeSpansIterator<FieldProperties> getFieldSpans(int min, int max);

	@Nonnull
	Object getFieldsLock();

	IRangesIterator<FieldProperties> getFieldsAtPosition(int pos);

	int howLongIsFieldSpan(int pos);

	RangesTree.Range<FieldProperties> getFieldRange(FieldProperties field, int iPos);

	/**
	 * Returns nothing, so the start and end come back through the TextRange argument.
	 */
	void getFieldStartAndEnd(FieldProperties fld, int spanBegin, TextRange tt);

	/*
	 * Listeners
	 */
	void addTextDocumentListener(ITextDocumentListener l);

	/*
	 * Undo/redo
	 */
	void setView(IView view);
	
	/**
	 * The undo and redo stacks store serializable view states next to the text changes, so a view
	 * can be restored after undo or redo.
	 */
	void pushUndoViewState(Serializable viewState);

	void pushRedoViewState(Serializable viewState);

	IWordDocument getWordDocument();

	/**
	 * writeParaMark decides whether a paragraph mark is written into the target document.
	 */
	void copy(int startPos, int endPos, WordDocument doc, boolean writeParaMark);
}
