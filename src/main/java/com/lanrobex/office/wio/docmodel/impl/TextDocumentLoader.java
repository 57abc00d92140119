/*
 * Receives loader callbacks and builds a TextDocument from them. Text is appended, and each end
 * call stores the pending paragraph, span, section or table properties at the current end of the
 * text. Properties set before an end call are held until that call and then cleared, defaulting to
 * EmptyProperties when none were set. Open tables form a stack of TableLoader objects whose size
 * is the current table level. Style and append notifications are skipped inside tables and sent
 * per finished top-level row or table. Bookmarks, fields and comments are recorded as ranges
 * between their start and end positions.
 */
package com.lanrobex.office.wio.docmodel.impl;

import android.util.SparseArray;

import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.EmptyProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SingleElementProperties;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import junit.framework.Assert;

public class TextDocumentLoader implements ITextLoader {

	public interface Listener {
		void onEndParagraph(int tableLevel);
		void onEndTable(int tableLevel);
		void onEndSection();
	}

	private Listener mListener;

	public void setListener(Listener listener) {
		mListener = listener;
	}

	/**
	 * Tracks one open table: where it began in the text, its nesting level, and the cell, row and
	 * table properties pending until the matching end call. It reaches the loader through a weak
	 * reference and calls get() with no null check, so it relies on the loader staying reachable
	 * during loading.
	 */
	static class TableLoader {
		public TableLoader(TextDocumentLoader loader) {
			this.loader = new WeakReference<TextDocumentLoader>(loader);
			tableProps = null;
			rowProps = null;
			cellProps = null;
		}

		public void endCell() {
			insertCellEnd();
			cellProps = null;
		}

		public void endRow() {
			insertRowEnd();
			rowProps = null;
		}

		public void endTable() {
			insertTableEnd();
			// The loader still has this table on its stack here, so level 1 means a top-level
			// table. Its whole text from tableStart then gets one style notification.
			if (loader.get().tableLevel() == 1) {
				loader.get()._textDoc.notifyStyleChanged(tableStart,
						loader.get()._currentTextLen - tableStart);
			}
		}

		/**
		 * Marks a cell end at the current text end. It reuses the holder already stored exactly at
		 * that position, so several markers at one character merge into one holder. Otherwise it
		 * creates a holder tagged with this table's level.
		 */
		private void insertCellEnd() {
			IElementsTree<TablePropertiesHolder> tree = loader.get()._textDoc
					.getTablesTree();
			int pos = loader.get()._currentTextLen;
			final int newLevel = this.level;

			TablePropertiesHolder dataToInsert;
			// A result different from pos means no holder sits exactly at pos yet.
			if (pos != tree.getExactPositionOfElement(pos)) {
				dataToInsert = new TablePropertiesHolder();
				dataToInsert._tableLevel = newLevel;
			} else {
				dataToInsert = tree.getElementAtPosition(pos);
			}
			if (cellProps == null) {
				cellProps = EmptyProperties.INSTANCE;
			}
			dataToInsert._cellProperties = cellProps;
			tree.setElementAtPosition(dataToInsert, pos);
		}

		private void insertRowEnd() {
			IElementsTree<TablePropertiesHolder> tree = loader.get()._textDoc
					.getTablesTree();
			int pos = loader.get()._currentTextLen;
			final int newLevel = this.level;

			TablePropertiesHolder dataToInsert;
			boolean dataIsNew = false;
			if (pos != tree.getExactPositionOfElement(pos)) {
				dataToInsert = new TablePropertiesHolder();
				dataToInsert._tableLevel = newLevel;
				dataIsNew = true;
			} else {
				dataToInsert = tree.getElementAtPosition(pos);
			}
			// A fresh holder also gets cell-end properties, so the position marks a cell end as
			// well. A reused holder keeps the cell end it already carries.
			if (dataIsNew) {
				if (cellProps == null) {
					cellProps = EmptyProperties.INSTANCE;
				}
				dataToInsert._cellProperties = cellProps;
			}
			if (rowProps == null) {
				rowProps = EmptyProperties.INSTANCE;
			}
			dataToInsert._rowProperties = rowProps;
			tree.setElementAtPosition(dataToInsert, pos);
		}

		private void insertTableEnd() {
			IElementsTree<TablePropertiesHolder> tree = loader.get()._textDoc
					.getTablesTree();
			int pos = loader.get()._currentTextLen;
			final int newLevel = this.level;

			TablePropertiesHolder dataToInsert;
			boolean dataIsNew = false;
			if (pos != tree.getExactPositionOfElement(pos)) {
				dataToInsert = new TablePropertiesHolder();
				dataToInsert._tableLevel = newLevel;
				dataIsNew = true;
			} else {
				dataToInsert = tree.getElementAtPosition(pos);
			}
			if (dataIsNew) {
				if (cellProps == null) {
					cellProps = EmptyProperties.INSTANCE;
				}
				dataToInsert._cellProperties = cellProps;
			}
			// Row properties are filled in only when the holder has no row end yet, so a row end
			// already stored at this position by endRow is kept.
			if (dataToInsert._rowProperties == null) {
				if (rowProps == null) {
					rowProps = EmptyProperties.INSTANCE;
				}
				dataToInsert._rowProperties = rowProps;
			}
			if (tableProps == null) {
				tableProps = EmptyProperties.INSTANCE;
			}
			dataToInsert._tableProperties = tableProps;
			tree.setElementAtPosition(dataToInsert, pos);
		}

		/**
		 * Records the start of this table at tableStart and sets level to its nesting depth. A
		 * fresh holder gets one more than the table level at tableStart, so a top-level table gets
		 * 1. An existing holder has its begin level raised by one, for example from 1 to 2 when
		 * two tables begin at the same character. That holder must not carry a table end, or
		 * getBeginElementLevel throws.
		 */
		private void insertTableStart() {
			IElementsTree<TablePropertiesHolder> tree = loader.get()._textDoc
					.getTablesTree();
			int pos = tableStart;

			TablePropertiesHolder dataToInsert;
			if (pos != tree.getExactPositionOfElement(pos)) {
				dataToInsert = new TablePropertiesHolder();
				// The new position is at the beginning of the added text, so it
				// has the previous level.
				dataToInsert.setBeginLevel(loader.get()._textDoc.getTableLevel(tableStart) + 1);
				tree.setElementAtPosition(dataToInsert, tableStart);
			} else {
				dataToInsert = tree.getElementAtPosition(tableStart);
				dataToInsert.setBeginLevel(dataToInsert.getBeginElementLevel() + 1);
			}
			// Later end markers for this table use this level as their _tableLevel.
			level = dataToInsert._beginElementLevel;
		}

		public void setCellProps(ElementProperties props) {
			cellProps = props;
		}

		public void setRowProps(ElementProperties props) {
			rowProps = props;
		}

		public void setTableProps(ElementProperties props) {
			tableProps = props;
		}

		public void startTable() {
			tableStart = loader.get()._currentTextLen;
			insertTableStart();
		}

		private ElementProperties tableProps;
		private ElementProperties rowProps;
		private ElementProperties cellProps;
		private int tableStart = -1;
		private int level = 0;
		private WeakReference<TextDocumentLoader> loader;
	};
	
	/**
	 * Stack of open tables, innermost last; its size is the nesting level.
	 */
	private ArrayList<TableLoader> _tables = new ArrayList<TableLoader>();
	private int _spanStart;
	private int _paragraphStart;
	private TextDocument _textDoc;
	private int _currentTextLen;
	private ElementProperties _paragraphProperties;
	private ElementProperties _spanProperties;
	private ElementProperties _sectionProperties;
	private ArrayList<FieldProperties> _fieldsStack = new ArrayList<FieldProperties>();
	private SparseArray<SingleElementProperties> _comments = new SparseArray<SingleElementProperties>();
	/**
	 * Text length where the most recent table ended, or -1 before any table ends. startTable uses
	 * it to detect back-to-back tables.
	 */
	private int _lastTableEnd = -1;

	TextDocumentLoader(TextDocument textDoc) {
		_textDoc = textDoc;
	}
	
	private int tableLevel() {
		return _tables.size();
	}


	@Override
	public void endBookmark(BookmarkProperties id) {
		_textDoc.bookmarks.endRange(_currentTextLen, id);
	}

	@Override
	public void endCell() {
		TableLoader curTable = getTable();
		if (curTable != null) {
			curTable.endCell();
		}
	}

	@Override
	public void endComment(int id) {
		ElementProperties prop = _comments.get(id);
		// An id that was never started, or was already ended, is ignored.
		if (prop == null) {
			return;
		}
		if(prop != null)
		{
			_comments.remove(id);
			_textDoc.comments.endRange(_currentTextLen, prop);
		}
	}

	public void endComment1(int id) {
		ElementProperties prop = _comments.get(id);
		// Unlike endComment, an id with no open comment fails a JUnit assertion.
		Assert.assertTrue(prop != null);

		if(prop != null)
		{
			_comments.remove(id);
			_textDoc.comments.endRange(_currentTextLen, prop);
		}
	}

	@Override
	public void endField() {
		// Fields nest, so the most recently started field is closed. At least one field must be
		// open.
		int i = _fieldsStack.size() - 1;
		FieldProperties field = _fieldsStack.get(i);
		_fieldsStack.remove(i);
		_textDoc.fields.endRange(_currentTextLen, field);
	}

	@Override
	public void endParagraph() {
		if (_paragraphProperties == null) {
			_paragraphProperties = EmptyProperties.INSTANCE;
		}
		PropertiesHolder holder = new PropertiesHolder(_paragraphProperties, 0);
		// The properties are stored at the paragraph's last character, _currentTextLen - 1, so the
		// paragraph's text must be appended before this call.
		_textDoc.paragraphs.setElementAtPosition(holder, _currentTextLen - 1);
		if (!IsInTable()) {
			_textDoc.notifyStyleChanged(_paragraphStart, _currentTextLen
					- _paragraphStart);
		}
		_paragraphStart = _currentTextLen;
		_paragraphProperties = null;
		if (mListener != null) {
			mListener.onEndParagraph(tableLevel());
		}
	}

	@Override
	public void endRow() {
		TableLoader curTable = getTable();
		if (curTable != null) {
			curTable.endRow();
			// Only rows of a top-level table send an append notification, because text() skips
			// notifications while any table is open.
			if (_tables.size() <= 1)
				this._textDoc.notifyTextAppended();
		}
	}

	@Override
	public void endSection() {
		if (_sectionProperties == null) {
			_sectionProperties = EmptyProperties.INSTANCE;
		}
		// Save the section properties for the last character of the section.
		PropertiesHolder holder = new PropertiesHolder(_sectionProperties, 0);
		_textDoc.sections.setElementAtPosition(holder, _currentTextLen - 1);
		_sectionProperties = null;
		if (mListener != null) {
			mListener.onEndSection();
		}
	}

	@Override
	public void endSpan() {
		if (_spanProperties == null) {
			_spanProperties = EmptyProperties.INSTANCE;
		}
		PropertiesHolder holder = new PropertiesHolder(_spanProperties, 0);
		// As with paragraphs, the span's properties are keyed by its last character.
		_textDoc.spans.setElementAtPosition(holder, _currentTextLen - 1);
		if (!IsInTable()) {
			_textDoc.notifyStyleChanged(_spanStart, _currentTextLen
					- _spanStart);
		}
		_spanStart = _currentTextLen;
		_spanProperties = null;
	}

	@Override
	public void endTable() {
		TableLoader workingTable = getTable();
		if (workingTable != null) {
			workingTable.endTable();
		}
		// The table is popped only after its end markers are written, so TableLoader.endTable
		// still finds itself on the stack. The listener then receives the enclosing level, for
		// example 0 after a top-level table.
		int i = _tables.size() - 1;
		if (i >= 0) {
			_tables.remove(i);
			_lastTableEnd = _currentTextLen;
		}
		if (mListener != null) {
			mListener.onEndTable(tableLevel());
		}
	}

	private TableLoader getTable() {
		TableLoader curTable = null;
		int i = _tables.size() - 1;
		if (i >= 0) {
			curTable = _tables.get(i);
		}
		return curTable;
	}

	private boolean IsInTable() {
		int i = _tables.size() - 1;
		return i >= 0;
	}

	
	@Override
	public void loadFinished() {
		_textDoc.loader = null;
	}

	@Override
	public void setCellProperties(ElementProperties bullet) {
		TableLoader curTable = getTable();
		if (curTable != null) {
			curTable.setCellProps(bullet);
		}
	}

	@Override
	public void setParagraphProperties(ElementProperties properties) {
		_paragraphProperties = properties;
	}

	@Override
	public void setSectionProperties(ElementProperties properties) {
		_sectionProperties = properties;
	}

	@Override
	public void setSpanProperties(ElementProperties properties) {
		this._spanProperties = properties;
	}

	@Override
	public void setTableProperties(ElementProperties bullet) {
		TableLoader curTable = getTable();
		if (curTable != null) {
			curTable.setTableProps(bullet);
		}
	}

	@Override
	public void setTableRowProperties(ElementProperties bullet) {
		TableLoader curTable = getTable();
		if (curTable != null) {
			curTable.setRowProps(bullet);
		}
	}

	@Override
	public void startBookmark(BookmarkProperties id) {
		_textDoc.bookmarks.beginRange(_currentTextLen, id);
	}

	@Override
	public void startComment(int id) {
		// The range is kept by id so endComment can find and close it. The id is also stored
		// inside the range properties.
		SingleElementProperties range = new SingleElementProperties(1300,
				IntProperty.create(id));
		_comments.append(id, range);
		_textDoc.comments.beginRange(_currentTextLen, range);
	}

	@Override
	public void startField(FieldProperties field) {
		_textDoc.fields.beginRange(_currentTextLen, field);
		_fieldsStack.add(field);
	}

	@Override
	public void startTable() {
		// Without text in between, the new start would land on the holder carrying the previous
		// table's end, and getBeginElementLevel would fail its state check. The extra newline
		// paragraph moves the start one character later.
		if (_lastTableEnd == _currentTextLen) {
			// A new table starts as soon as another table ends.
			// Add a new empty paragraph.
			text("\n");
			endParagraph();
		}
		TableLoader curTable = new TableLoader(this);
		curTable.startTable();
		_tables.add(curTable);
	}

	@Override
	public void text(CharSequence text) {
		_textDoc.text.appendText(text);
		// Caches the document's text length; every start and end call uses it as the current
		// position.
		_currentTextLen = _textDoc.text.getTextLength();
		if (!IsInTable()) {
			_textDoc.notifyTextAppended();
		}
	}
}
