/*
 * Inserts an empty rows-by-cols table as a run of newline characters and marks its structure in
 * the tables tree. apply must be called first: it inserts rows*cols+1 newlines, gives each one a
 * paragraph holder built from the paragraph at the insertion point, and then calls redo. redo
 * writes those saved paragraph holders back and then lays down the table markers with empty
 * properties. The markers are a begin marker, a cell end after each cell except the last in its
 * row, a row end between rows, and a table end. It finishes with a style-change notice for the
 * paragraph at the table end.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TablePropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.EmptyProperties;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

import java.util.ArrayList;

import junit.framework.Assert;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public class InsertTableUndoCommand extends UndoCommand {
	private static final long serialVersionUID = -8609117272488814541L;

	private TextDocument text;
	private int position;
	private int rows;
	private int cols;

	/**
	 * Filled once by apply with one holder per inserted newline; redo reuses these same objects,
	 * so every redo restores identical paragraph properties.
	 */
	private ArrayList<PropertiesHolder> paragraphHolders = new ArrayList<PropertiesHolder>();

	public InsertTableUndoCommand(TextDocument textDoc, int position, int rows, int cols) {
		// Zero or negative sizes are rejected with IllegalArgumentException before any field is
		// set.
		Preconditions.checkArgument(rows > 0, "Invalid row number : %s", rows);
		Preconditions.checkArgument(cols > 0, "Invalid column number : %s", cols);
		text = textDoc;
		this.position = position;
		this.rows = rows;
		this.cols = cols;
	}

	@Override
	public void undo() {
		
	}

	@Override
	public void redo() {
		int rows = this.rows;
		int cols = this.cols;

		IElementsTree<PropertiesHolder> paragraphs = text.paragraphs;
		int position = this.position;
		ArrayList<PropertiesHolder> paragraphHolders = this.paragraphHolders;
		int paragraphLength = paragraphHolders.size();
		// Holder i goes to the i-th inserted newline; if apply has not filled the list, this loop
		// writes nothing.
		for (int i = 0; i < paragraphLength; i++) {
			paragraphs.setElementAtPosition(paragraphHolders.get(i), position + i);
		}
		// Worked trace for 2 rows, 2 columns at position 10: the newlines occupy 10..14, begin
		// goes to 11, a cell end to 12, a row end to 13, a cell end to 14 and the table end to 15.
		position++;

		// 表格内的转行表示符都用空属性作为单元格、行和表格的属性
		int beginTable = startTable(position);
		for (int row = 0; row < rows; row++) {
			//每行中最后一个单元格后没有转行表示符,所以是cols-1,而前面的列的末尾都会有转行表示符
			for (int col = 0; col < cols - 1; col++) {
				position++;
				endTableCell(position, beginTable, EmptyProperties.INSTANCE);
			}
			// Only rows before the last get a row end; the last row is closed by the table end
			// written after the loop.
			if (row < rows - 1) {
				position++;
				endTableRow(position, beginTable, EmptyProperties.INSTANCE, EmptyProperties.INSTANCE);
			}
		}
		position++;
		endTable(position, beginTable, EmptyProperties.INSTANCE, EmptyProperties.INSTANCE, EmptyProperties.INSTANCE);
		
		// The length of the paragraph element at the table-end position sets how far the
		// style-change notice reaches.
		int paragraphLen = text.howLongIsElementAt(position, ElementPropertiesType.paragraphProperties);
		text.notifyStyleChanged(position, paragraphLen);
	}
	 
	/**
	 * Inserts a table with the given number of rows and columns at the given position.
	 */
	public void apply() {
		// apply may run only once per command; the assertion fails if holders were already
		// collected.
		Assert.assertTrue(paragraphHolders.size() == 0);
		// Read before the newlines are inserted, so the properties at the insertion point become
		// the template for every new paragraph.
		ElementProperties clone = text.getPropertiesAt(position, ElementPropertiesType.paragraphProperties);

		int rowCount = rows;
		int colCount = cols;

		// One newline per cell plus one; for example, 2 rows by 3 columns gives 7.
		int mark = rowCount * colCount + 1;
		StringBuffer markString = new StringBuffer();
		for (int i = 0; i < mark; i++) {
			markString.append('\n');
		}
		text.insertPrv(position, markString, false);

		int currentDocumentVersion1 = text.getCurrentDocumentVersion();
		// A single clone is shared by all new holders, each stamped with the document version
		// current after the insertion.
		ElementProperties properties = clone.clone();
		paragraphHolders.ensureCapacity(mark);
		for (int i = 0; i < mark; i++) {
			paragraphHolders.add(new PropertiesHolder(properties, currentDocumentVersion1));
		}
		redo();
	}
	
	@Override
	public void clear() {
		// Releases the saved holders and the document reference; the command cannot be redone
		// afterwards.
		paragraphHolders.clear();
		text = null;
	}

	/**
	 * 返回beginElementLevel
	 * @param begin
	 * @return
	 */
	private int startTable(int begin) {
		IElementsTree<TablePropertiesHolder> tables = text.getTablesTree();
		TablePropertiesHolder holder;
		// A holder that already starts exactly here has its begin level raised by one; otherwise a
		// new holder is placed one level deeper than the position's current table level.
		if (begin == tables.getExactPositionOfElement(begin)) {
			holder = tables.getElementAtPosition(begin);
			holder._beginElementLevel++;
		} else {
			holder = new TablePropertiesHolder();
			int tableLevel = text.getTableLevel(begin);
			holder._beginElementLevel = tableLevel + 1;
			tables.setElementAtPosition(holder, begin);
		}
		return holder._beginElementLevel;
	}

	@Nonnull
	private TablePropertiesHolder endTableCell(int begin, int tableLevel, ElementProperties cellProperties) {
		IElementsTree<TablePropertiesHolder> tables = text.getTablesTree();
		// Fails with IllegalStateException if a holder already starts exactly at this position, so
		// an end marker never overwrites an existing holder.
		Preconditions.checkState(begin != tables.getExactPositionOfElement(begin));

		TablePropertiesHolder holder = new TablePropertiesHolder();
		holder._tableLevel = tableLevel;
		holder._cellProperties = cellProperties;
		tables.setElementAtPosition(holder, begin);
		return holder;
	}
	
	@Nonnull
	private TablePropertiesHolder endTableRow(int  begin, int tableLevel, ElementProperties cellProperties, ElementProperties rowProperties) {
		// A row end is a cell end that also carries row properties, and endTable adds table
		// properties on top, so one holder closes every inner element at once.
		TablePropertiesHolder endCell = endTableCell(begin, tableLevel, cellProperties);
		endCell._rowProperties = rowProperties;
		return endCell;
	}

	@Nonnull
	private TablePropertiesHolder endTable(int begin, int tableLevel, ElementProperties cellProperties, ElementProperties rowProperties,
			ElementProperties tableProperties) {
		TablePropertiesHolder  beginRow = endTableRow(begin, tableLevel, cellProperties, rowProperties);
		beginRow._tableProperties = tableProperties;
		return beginRow;
	}
}
