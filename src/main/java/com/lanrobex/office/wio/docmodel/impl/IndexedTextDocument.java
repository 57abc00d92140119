/*
 * Splits one text buffer into consecutive parts, each recorded in textInfos by the absolute offset
 * where it begins; a part runs up to the next part's begin, or to the end of the whole text for
 * the last part. getDocumentAt hands out a SubDocument per part that adds the part's current begin
 * to every local position and forwards the call to the enclosing document. Edits reported through
 * the notify methods shift the begins of later parts and are passed on, as local offsets, to the
 * listeners of the part that was hit. The loader returned by getLoader fills textInfos while the
 * text is read.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.IIndexedEditableTextDocument;
import com.lanrobex.office.wio.docmodel.ITextDocumentListener;
import com.lanrobex.office.wio.docmodel.IView;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.view.bean.TextRange;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import junit.framework.Assert;

public class IndexedTextDocument extends TextDocument implements IIndexedEditableTextDocument {

	private static final long serialVersionUID = 8901766650033147240L;

	/**
	 * Kept in ascending begin order, which the binary search in findTextIdxFromPos relies on; the
	 * first part is opened by the loader, so the list is expected to be non-empty once a loader
	 * exists.
	 */
	List<TextInfo> textInfos = new ArrayList<TextInfo>();
	/**
	 * Transient, so both are rebuilt lazily after deserialization; the same probe object is reused
	 * on every lookup, with only its begin rewritten.
	 */
	private transient TextInfo temporaryTextInfo = null;
	private transient TextInfoComparator textInfoComparator = null;

	public IndexedTextDocument(WordDocument doc, int fileType) throws IOException {
		super(doc, fileType, true);
	}

	/**
	 * Maps an absolute position to the index of the part holding it. An exact hit on a begin
	 * returns that part, so a position equal to a part's begin belongs to that part and not to the
	 * one before it.
	 */
	int findTextIdxFromPos(int position) {

		if (temporaryTextInfo == null) {
			temporaryTextInfo = new TextInfo();
		}
		if (textInfoComparator == null) {
			textInfoComparator = new TextInfoComparator();
		}

		temporaryTextInfo._beginPosition = position;
		int idx = Collections.binarySearch(textInfos, temporaryTextInfo, textInfoComparator);
		if (idx < 0) {
			// A miss gives -(insertionPoint) - 1, so this yields the index just before the insertion
			// point. For begins [0, 10, 25] and position 12, the search returns -3 and idx becomes 1,
			// which is the part holding 12.
			idx = -idx - 2;
		}
		// The case of running off the end is brought back, and the assertions that follow check
		// the result.
		if (idx == textInfos.size())
			idx--;
		Assert.assertTrue(idx >= 0);
		Assert.assertTrue(idx < textInfos.size());
		Assert.assertTrue(textInfos.get(idx)._beginPosition <= position);
		Assert.assertTrue(idx == textInfos.size() - 1 || position <= textInfos.get(idx + 1)._beginPosition);
		return idx;
	}

	@Override
	public IEditableTextDocument getDocumentAt(int idx) {
		TextInfo textInfo = textInfos.get(idx);
		if (textInfo._text == null) {
			textInfo._text = new SubDocument(idx);
		}
		return textInfo._text;
	}

	@Override
	public ElementProperties getDocumentProperties(int idx) {
		return textInfos.get(idx)._textProperties;
	}

	@Override
	public IndexedTextDocumentLoader getLoader() {
		if (loader == null) {
			loader = new IndexedTextDocumentLoader(this);
		}
		return (IndexedTextDocumentLoader) loader;
	}

	@Override
	public int getNumItems() {
		return textInfos.size();
	}

	/**
	 * A view of one part in which every position is relative to the part's begin; positions are
	 * shifted by the base on the way in, and counts and lengths pass through unchanged.
	 */
	class SubDocument implements IEditableTextDocument, Serializable {

		private static final long serialVersionUID = -5421056915754320370L;
		ArrayList<ITextDocumentListener> _listeners = new ArrayList<ITextDocumentListener>();
		/**
		 * Only the index is held; the begin is read fresh each time, so shifts made by the notify
		 * methods are picked up.
		 */
		int _documentIdx;

		SubDocument(int documentIdx) {
			super();
			_documentIdx = documentIdx;
		}
		
		/**
		 * Absolute offset of this part's first character, for example 10 for the middle part of
		 * begins [0, 10, 25].
		 */
		final int getBasePosition() {
			return textInfos.get(_documentIdx)._beginPosition;
		}

		@Override
		public void setView(IView mainView) {
		}

		@Override
		public void pushUndoViewState(Serializable viewState) {
		}

		@Override
		public void pushRedoViewState(Serializable viewState) {
		}

		@Override
		public void addBookmark(int beginOfSelection, int distance, BookmarkProperties properties) {
			// The local start plus the base gives the absolute start; with base 10, a bookmark at
			// local 3 lands at absolute 13, and the distance is unchanged.
			int base = getBasePosition();
			IndexedTextDocument.this.addBookmark(base + beginOfSelection, distance, properties);
		}

		@Override
		public void addComment(int beginOfSelection, int distance, ElementProperties properties) {
			int base = getBasePosition();
			IndexedTextDocument.this.addComment(base + beginOfSelection, distance, properties);
		}

		@Override
		public void addField(int beginOfSelection, int distance, FieldProperties properties) {
			int base = getBasePosition();
			IndexedTextDocument.this.addField(base + beginOfSelection, distance, properties);
		}

		@Override
		public void addParagraphBreak(int currentStart, ElementProperties properties) {
			int base = getBasePosition();
			IndexedTextDocument.this.addParagraphBreak(base + currentStart, properties);
		}

		@Override
		public void addSectionBreak(int currentStart, ElementProperties properties) {
			int base = getBasePosition();
			IndexedTextDocument.this.addSectionBreak(base + currentStart, properties);
		}

		@Override
		public void addTextDocumentListener(ITextDocumentListener textDocumentListener) {
			_listeners.add(textDocumentListener);
		}

		@Override
		public boolean canIncreaseListLevel(int beginOfSelection, int endOfSelection, int delta) {
			int base = getBasePosition();
			return IndexedTextDocument.this.canIncreaseListLevel(base + beginOfSelection, base + endOfSelection, delta);
		}

		@Override
		public void changeListAt(int beginOfSelection, ElementProperties properties) {
			int base = getBasePosition();
			IndexedTextDocument.this.changeListAt(base + beginOfSelection, properties);
		}

		@Override
		public void continueDelete(int currentStart) {
			int base = getBasePosition();
			IndexedTextDocument.this.continueDelete(base + currentStart);
		}

		@Override
		public void copy(int beginOfSelection, int endOfSelection, WordDocument clipboard, boolean leaveList) {
			int base = getBasePosition();
			IndexedTextDocument.this.copy(base + beginOfSelection, base + endOfSelection, clipboard, leaveList);
		}

		@Override
		public void delete(int currentStart, int count) {
			int base = getBasePosition();
			IndexedTextDocument.this.delete(base + currentStart, count);
		}

		@Override
		public int getBeginingOfElementAt(int position, ElementPropertiesType propertyType) {
			int base = getBasePosition();
			int ret = IndexedTextDocument.this.getBeginingOfElementAt(position + base, propertyType);
			return ret - base;
		}

		@Override
		public int getBeginingOfLevelElementAt(int position, int level, ElementPropertiesType propertyType) {
			int base = getBasePosition();
			int ret = IndexedTextDocument.this.getBeginingOfLevelElementAt(position + base, level, propertyType);
			return ret - base;
		}

		@Override
		public int getBeginOfCommentSpan(int currentStart) {
			int base = getBasePosition();
			int ret = IndexedTextDocument.this.getBeginOfCommentSpan(currentStart + base);
			return ret - base;
		}

		@Override
		public RangesTree.Range getBookmark(String bookmarkName) {
			return IndexedTextDocument.this.getBookmark(bookmarkName);
		}

		@Override
		public Collection getBookmarks() {
			return IndexedTextDocument.this.getBookmarks();
		}

		@Override
		public IRangeSpansIterator getBookmarkSpans() {
			int base = getBasePosition();
			return IndexedTextDocument.this.bookmarks.getRangeSpans(base, base + getTextLength());
		}

		@Override
		public IRangesIterator getCommentsAtPosition(int currentStart) {
			int base = getBasePosition();
			return IndexedTextDocument.this.getCommentsAtPosition(base + currentStart);
		}

		@Override
		public Object getCommentsLock() {
			return IndexedTextDocument.this.getCommentsLock();
		}

		@Override
		public IRangeSpansIterator getCommentSpans() {
			int base = getBasePosition();
			return IndexedTextDocument.this.comments.getRangeSpans(base, base + getTextLength());
		}

		@Override
		public RangesTree.Range<FieldProperties> getFieldRange(FieldProperties fieldProps, int fieldBegin) {
			int base = getBasePosition();
			return IndexedTextDocument.this.getFieldRange(fieldProps, base + fieldBegin);
		}

		@Override
		public IRangesIterator getFieldsAtPosition(int currentStart) {
			int base = getBasePosition();
			return IndexedTextDocument.this.getFieldsAtPosition(base + currentStart);
		}

		@Override
		public Object getFieldsLock() {
			return IndexedTextDocument.this.getFieldsLock();
		}

		@Override
		public IRangeSpansIterator<FieldProperties> getFieldSpans() {
			int base = getBasePosition();
			return IndexedTextDocument.this.fields.getRangeSpans(base, base + getTextLength());
		}

		@Override
		public IRangeSpansIterator<FieldProperties> getFieldSpans(int currentStart, int positionOfEnd) {
			int base = getBasePosition();
			return IndexedTextDocument.this.fields.getRangeSpans(base + currentStart, base + positionOfEnd);
		}

		@Override
		public void getFieldStartAndEnd(FieldProperties props, int beginOfSelection, TextRange tRange) {
			int base = getBasePosition();
			IndexedTextDocument.this.getFieldStartAndEnd(props, base + beginOfSelection, tRange);
		}

		@Override
		public ElementProperties getLevelPropertiesAt(int currentIndex, int listLevel, ElementPropertiesType propertyType) {
			int base = getBasePosition();
			return IndexedTextDocument.this.getLevelPropertiesAt(base + currentIndex, listLevel, propertyType);
		}

		@Override
		public int getNumElements(int beginOfSelection, int endOfSelection, ElementPropertiesType propertyType) {
			int base = getBasePosition();
			return IndexedTextDocument.this.getNumElements(base + beginOfSelection, base + endOfSelection, propertyType);
		}

		@Override
		public ElementProperties getPropertiesAt(int currentIndex, ElementPropertiesType propertyType) {
			int base = getBasePosition();
			return IndexedTextDocument.this.getPropertiesAt(currentIndex + base, propertyType);
		}

		@Override
		public int getTableLevel(int currentIndex) {
			int base = getBasePosition();
			return IndexedTextDocument.this.getTableLevel(currentIndex + base);
		}

		@Override
		public CharSequence getText(int currentStart, int count) {
			int base = getBasePosition();
			return IndexedTextDocument.this.getText(base + currentStart, count);
		}

		@Override
		public int getTextLength() {
			int beginPosition = textInfos.get(_documentIdx)._beginPosition;
			int endPosition = 0;
			if (_documentIdx + 1 >= textInfos.size()) {
				endPosition = IndexedTextDocument.this.getTextLength();
			} else {
				endPosition = textInfos.get(_documentIdx + 1)._beginPosition;
			}
			return endPosition - beginPosition;
		}

		@Override
		public IWordDocument getWordDocument() {
			return IndexedTextDocument.this.getWordDocument();
		}

		@Override
		public boolean hasBookmarks() {
			return IndexedTextDocument.this.hasBookmarks();
		}

		@Override
		public int howLongIsCommentSpan(int currentStart) {
			int base = getBasePosition();
			int ret = IndexedTextDocument.this.howLongIsCommentSpan(base + currentStart);
			return ret;
		}

		@Override
		public int howLongIsElementAt(int currentStart, ElementPropertiesType propertyType) {
			int base = getBasePosition();
			int ret = IndexedTextDocument.this.howLongIsElementAt(base + currentStart, propertyType);
			return ret;
		}

		@Override
		public int howLongIsFieldSpan(int currentStart) {
			int base = getBasePosition();
			// From here on currentStart is absolute, so the fallback below takes the base off again
			// before using this part's length.
			currentStart += base;
			int ret = IndexedTextDocument.this.fields.howLongIsRangeSpan(currentStart);
			if (ret == -1) {
				ret = getTextLength() - (currentStart - base);
			}
			return ret;
		}

		@Override
		public int howLongIsLevelElementAt(int currentStart, int listLevel, ElementPropertiesType propertyType) {
			int base = getBasePosition();
			int ret = IndexedTextDocument.this.howLongIsLevelElementAt(base + currentStart, listLevel, propertyType);
			return ret;
		}

		@Override
		public void increaseListLevel(int beginOfSelection, int endOfSelection, int delta) {
			int base = getBasePosition();
			// Both the begin and the end are shifted by base here.
			IndexedTextDocument.this.increaseListLevel(base + beginOfSelection, base + endOfSelection, delta);
		}

		@Override
		public void incrementalDelete(int beginOfSelection, int count) {
			int base = getBasePosition();
			IndexedTextDocument.this.incrementalDelete(base + beginOfSelection, count);
		}

		@Override
		public void incrementalInsert(int beginOfSelection, CharSequence strToInsert) {
			int base = getBasePosition();
			IndexedTextDocument.this.incrementalInsert(base + beginOfSelection, strToInsert);
		}

		@Override
		public void insert(int beginOfSelection, CharSequence strToInsert) {
			int base = getBasePosition();
			IndexedTextDocument.this.insert(base + beginOfSelection, strToInsert);
		}

		@Override
		public void insertHyperLink(int beginOfSelection, int distance, String id) {
			int base = getBasePosition();
			IndexedTextDocument.this.insertHyperLink(base + beginOfSelection, distance, id);
		}

		@Override
		public int insertPicture(ImageSource source) {
			return IndexedTextDocument.this.insertPicture(source);
		}

		@Override
		public void insertTable(int textPosition, int rows, int cols) {
			int base = getBasePosition();
			IndexedTextDocument.this.insertTable(base + textPosition, rows, cols);
		}

		@Override
		public boolean isInComment(int currentStart) {
			int base = getBasePosition();
			return IndexedTextDocument.this.isInComment(base + currentStart);
		}

		@Override
		public int paste(WordDocument clipboard, int beginOfSelection) {
			int base = getBasePosition();
			return IndexedTextDocument.this.paste(clipboard, base + beginOfSelection);
		}

		@Override
		public void removeBookmark(RangesTree.Range range) {
			IndexedTextDocument.this.removeBookmark(range);
		}

		@Override
		public void removeField(RangesTree.Range range) {
			IndexedTextDocument.this.removeField(range);
		}

		@Override
		public void removeList(int beginOfSelection, int endOfSelection) {
			int base = getBasePosition();
			// Both the begin and the end are shifted by base here.
			IndexedTextDocument.this.removeList(base + beginOfSelection, base + endOfSelection);
		}

		@Override
		public void setCharacterProperties(int beginOfSelection, int length, ElementProperties properties) {
			int base = getBasePosition();
			IndexedTextDocument.this.setCharacterProperties(base + beginOfSelection, length, properties);
		}

		@Override
		public void setParagraphProperties(int beginOfSelection, int length, ElementProperties properties) {
			int base = getBasePosition();
			IndexedTextDocument.this.setParagraphProperties(base + beginOfSelection, length, properties);
		}

		@Override
		public boolean shouldInsertInLeftSpan(int currentStart) {
			int base = getBasePosition();
			return IndexedTextDocument.this.shouldInsertInLeftSpan(base + currentStart);
		}

	}

	/**
	 * One part: its absolute begin, its lazily made view, and the properties set when the loader
	 * closed it.
	 */
	static class TextInfo implements Serializable {

		private static final long serialVersionUID = 3060989602255230207L;
		int _beginPosition;
		SubDocument _text;
		ElementProperties _textProperties;
	}

	@Override
	public void notifyTextAppended() {
		List<TextInfo> texts = textInfos;
		int size = texts.size();
		TextInfo textInfo = texts.get(size - 1);
		if (textInfo._text != null) {
			ArrayList<ITextDocumentListener> ls = textInfo._text._listeners;
			for (ITextDocumentListener listener : ls) {
				listener.notifyTextAppended();
			}
		}
	}

	@Override
	public void notifyTextInserted(int beginOfSelection, int incrementLength) {
		int idx = findTextIdxFromPos(beginOfSelection);
		int size = textInfos.size();
		for (int i = idx + 1; i < size; i++) {
			TextInfo info = textInfos.get(i);
			info._beginPosition += incrementLength;
		}
		TextInfo textInfo = textInfos.get(idx);
		if (textInfo._text != null) {
			ArrayList<ITextDocumentListener> ls = textInfo._text._listeners;
			for (ITextDocumentListener listener : ls) {
				listener.notifyTextInserted(beginOfSelection - textInfo._beginPosition, incrementLength);
			}
		}
	}

	@Override
	public void notifyTextDeleted(int beginOfSelection, int incrementLength) {
		int idx = findTextIdxFromPos(beginOfSelection);
		int size = textInfos.size();
		for (int i = idx + 1; i < size; i++) {
			TextInfo info = textInfos.get(i);
			info._beginPosition -= incrementLength;
		}
		TextInfo textInfo = textInfos.get(idx);
		if (textInfo._text != null) {
			ArrayList<ITextDocumentListener> ls = textInfo._text._listeners;
			for (ITextDocumentListener listener : ls) {
				listener.notifyTextDeleted(beginOfSelection - textInfo._beginPosition, incrementLength);
			}
		}

	}

	@Override
	public void notifyStyleChanged(int beginOfSelection, int length) {
		int idx = findTextIdxFromPos(beginOfSelection);
		TextInfo textInfo = textInfos.get(idx);
		if (textInfo._text != null) {
			ArrayList<ITextDocumentListener> ls = textInfo._text._listeners;
			for (ITextDocumentListener listener : ls) {
				listener.notifyTextStyleChanged(beginOfSelection - textInfo._beginPosition, length);
			}
		}
	}

	/**
	 * Orders parts by begin; the subtraction suits the non-negative offsets used here.
	 */
	private static class TextInfoComparator implements Comparator<TextInfo> {

		private static final long serialVersionUID = -8602356162139021562L;

		@Override
		public int compare(TextInfo o1, TextInfo o2) {
			return o1._beginPosition - o2._beginPosition;
		}
	}

	
}
