/*
 * Writes a document's text as WordprocessingML body markup, wrapping paragraphs in table, row and
 * cell elements whenever the text's table level says they sit inside a table. writeText walks the
 * text from start to end and hands each paragraph to the shared paragraph writer, which returns
 * the position after it. Before each paragraph it opens one DocxTable per missing nesting level
 * and pushes it on _tableStack. After each paragraph it compares the new position with the
 * innermost table's stored end positions to close a cell, a row or the whole table.
 * _currentTableLevel and _tableStack persist across calls, so table state carries over between
 * writeText calls on the same instance.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLMainTagWriter;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;
import java.util.TreeSet;

public abstract class DocxTextWriter extends OOXMLMainTagWriter {
	/**
	 * Tracks one open table: its column grid, a cursor into that grid for the current row, and the
	 * absolute text positions where the current cell, current row and whole table end.
	 */
	static class DocxTable {
		/**
		 * Sorted cumulative cell-edge offsets, always starting at 0; it stays null when any cell
		 * has no usable width, and every grid method then falls back to a span of 1 or does
		 * nothing.
		 */
		TreeSet<Integer> _grid;
		/**
		 * Cursor over _grid for the current row; startRow recreates it, and getGridSpan and
		 * moveGridSpan consume it left to right.
		 */
		Iterator<Integer> _gridIterator;
		/**
		 * Offset of the left edge of the next cell in the current row, taken from the last grid
		 * boundary the cursor matched.
		 */
		int _currentRowWidth;
		/**
		 * These three are absolute text positions (start position plus element length) and are
		 * compared with == against the position returned after each paragraph.
		 */
		int _nextCellEnd;
		int _nextRowEnd;
		int _tableEnd;

		/**
		 * Builds the grid by summing cell widths row by row and adding every running total to one
		 * set, so edges shared between rows merge into a single column boundary. For example, row
		 * widths 100+200 and 300 give {0, 100, 300}. It returns early and leaves _grid unset if
		 * any cell lacks the width property or has width type 3.
		 */
		public void createTableGrid(int pos, int level, IEditableTextDocument text) {
			int tableEnd = text.howLongIsLevelElementAt(pos, level, ElementPropertiesType.tableProperties);
			tableEnd += pos;
			TreeSet<Integer> grid = new TreeSet<Integer>();
			int currentRowWidth = 0;
			grid.add(Integer.valueOf(currentRowWidth));
			while (pos < tableEnd) {
				int rowEnd = text.howLongIsLevelElementAt(pos, level, ElementPropertiesType.tableRowProperties);
				rowEnd += pos;
				// Each row measures its edges from 0 again, so boundaries are offsets within the
				// row.
				currentRowWidth = 0;
				while (pos < rowEnd) {
					int cellEnd = text.howLongIsLevelElementAt(pos, level, ElementPropertiesType.cellProperties);
					cellEnd += pos;
					ElementProperties props = text.getLevelPropertiesAt(pos, level, ElementPropertiesType.cellProperties);
					WidthProperty widthProp = (WidthProperty) props.getProperty(503);
					if (widthProp == null) {
						// just give up if something's missing
						return;
					}
					if (widthProp.getType() == 3) {
						// no grid for cells of this width type
						return;
					}
					// The width value is cast to int, so any fractional part is dropped before it
					// becomes a grid boundary.
					currentRowWidth = (int) (currentRowWidth + widthProp.getValue());
					grid.add(Integer.valueOf(currentRowWidth));
					pos = cellEnd;
				}
			}
			// The grid is stored only after every cell has been checked, so a partial grid is
			// never kept.
			_grid = grid;
		}

		/**
		 * Returns how many grid columns a cell spans by walking the cursor until it reaches the
		 * boundary at the cell's right edge. With grid {0, 100, 300} at the start of a row, width
		 * 300 skips 100 and matches 300, so it returns 2. If no boundary matches, the cursor is
		 * exhausted, the result is 1 and _currentRowWidth is left unchanged.
		 */
		public int getGridSpan(int cellWidth) {
			if (_grid == null) {
				return 1;
			}
			int gridSpan = 1;
			// The target is the cell's right edge within the row: the current left edge plus the
			// cell width.
			cellWidth += _currentRowWidth;
			while (_gridIterator.hasNext()) {
				int size = _gridIterator.next().intValue();
				if (size == cellWidth) {
					_currentRowWidth = cellWidth;
					return gridSpan;
				}
				gridSpan++;
			}

			// invalid grid!
			return 1;
		}

		/**
		 * Advances the cursor by cellWidth grid entries, treating the argument as a count of
		 * columns rather than a width, and stops early when the grid runs out.
		 */
		public void moveGridSpan(int cellWidth) {
			if (_grid == null) {
				return;
			}
			int gridLength = 0;
			while (gridLength < cellWidth) {
				if (_gridIterator.hasNext()) {
					_currentRowWidth = _gridIterator.next().intValue();
					gridLength++;
				} else {
					break;
				}
			}
		}

		/**
		 * Must run at the start of every row; it consumes the leading 0 so the cursor's next value
		 * is the first cell's right edge.
		 */
		public void startRow() {
			if (_grid == null) {
				return;
			}
			_gridIterator = _grid.iterator();
			if (_gridIterator.hasNext()) {
				_currentRowWidth = _gridIterator.next().intValue();
			}
		}
	}

	protected IDocxDocumentProvider _docx;
	protected IEditableTextDocument _text;
	protected DocxParagraphWriter _paragraphWriter;

	/**
	 * Number of tables currently open around the write position; 0 means the text is outside any
	 * table.
	 */
	protected int _currentTableLevel;
	protected Stack<DocxTable> _tableStack;

	/**
	 * When the source has no original docx, it builds a fixed namespace list with "w" as the
	 * default; otherwise it reuses the original document's namespaces and default so the written
	 * markup matches them.
	 */
	public DocxTextWriter(IDocxDocumentProvider docx, byte[] ds) {
		super(ds);
		_docx = docx;

		if (!_docx.hasDocxOriginal()) {
			_namespaces = new LinkedList<XMLNamespace>();
			_namespaces.add(new XMLNamespace("ve", //$NON-NLS-1$
					"http://schemas.openxmlformats.org/markup-compatibility/2006"));//$NON-NLS-1$
			_namespaces.add(new XMLNamespace("o", //$NON-NLS-1$
					"urn:schemas-microsoft-com:office:office"));//$NON-NLS-1$
			_namespaces.add(new XMLNamespace("r", //$NON-NLS-1$
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships"));//$NON-NLS-1$
			_namespaces.add(new XMLNamespace("m", //$NON-NLS-1$
					"http://schemas.openxmlformats.org/officeDocument/2006/math"));//$NON-NLS-1$
			_namespaces.add(new XMLNamespace("v", //$NON-NLS-1$
					"urn:schemas-microsoft-com:vml"));//$NON-NLS-1$
			_namespaces.add(new XMLNamespace("wp", //$NON-NLS-1$
					"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"));//$NON-NLS-1$
			_namespaces.add(new XMLNamespace("w10", //$NON-NLS-1$
					"urn:schemas-microsoft-com:office:word"));//$NON-NLS-1$
			_namespaces.add(new XMLNamespace("wne", //$NON-NLS-1$
					"http://schemas.microsoft.com/office/word/2006/wordml"));//$NON-NLS-1$
			_defaultNamespace = new XMLNamespace(
					"w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");//$NON-NLS-1$ //$NON-NLS-2$
			_namespaces.add(_defaultNamespace);
		} else {
			_namespaces = _docx.getDocumentNamespaces();
			_defaultNamespace = _docx.getDefaultDocumentNamespace();
		}

		// One paragraph writer serves all output; subclasses must give it the document (see
		// setDocument) and set _text before writeText runs.
		_paragraphWriter = new DocxParagraphWriter(docx, null);

		_tableStack = new Stack<DocxTable>();
	}

	private void endCell(OOXMLStreamWriter writer) throws IOException {
		writer.endTag(DocxStrings.DOCXB_tc);
	}

	private void endRow(OOXMLStreamWriter writer) throws IOException {
		writer.endTag(DocxStrings.DOCXB_tr);
	}

	private void endTable(OOXMLStreamWriter writer) throws IOException {
		writer.endTag(DocxStrings.DOCXB_tbl);
	}

	/**
	 * The writer must be a DocxStreamWriter because of the casts. When a grid exists, span comes
	 * from the cell width; if the width is missing, no cell properties are written at all.
	 */
	private void startCell(OOXMLStreamWriter writer, ElementProperties props, DocxTable table) throws IOException,
			OOXMLException {
		writer.startTag(DocxStrings.DOCXB_tc);
		if (table._grid != null && props != null) {
			// get the gridSpan from table grid
			WidthProperty widthProp = (WidthProperty) props.getProperty(503);
			if (widthProp != null) {
				int clSpan = table.getGridSpan((int) widthProp.getValue());
				if (clSpan >= 1) {
					((DocxStreamWriter) writer).writeTableCellProperties(props, clSpan);
				}
			}
		} else {
			((DocxStreamWriter) writer).writeTableCellProperties(props);
		}
	}

	/**
	 * Resets the table's grid cursor, so the gridSpan lookups for this row's cells start again
	 * from offset 0.
	 */
	private void startRow(OOXMLStreamWriter writer, ElementProperties props, DocxTable table) throws IOException,
			OOXMLException {
		writer.startTag(DocxStrings.DOCXB_tr);
		((DocxStreamWriter) writer).writeTableRowProperties(props);
		table.startRow();
	}

	/**
	 * Writes one gridCol per gap between consecutive boundaries; the first boundary only serves as
	 * the base. With {0, 100, 300} it writes widths 100 and 200.
	 */
	private void startTable(OOXMLStreamWriter writer, ElementProperties props, TreeSet<Integer> grid)
			throws IOException, OOXMLException {
		writer.startTag(DocxStrings.DOCXB_tbl);
		((DocxStreamWriter) writer).writeTableProperties(props);
		if (grid != null && grid.size() >= 1) {
			// write the tableGrid for table
			writer.startTag(DocxStrings.DOCXB_tblGrid);

			boolean first = true;
			int previous = 0;
			Integer temp;
			for (Iterator<Integer> i = grid.iterator(); i.hasNext();) {
				temp = i.next();
				if (first) {
					first = false;
					previous = temp.intValue();
					continue;
				}
				writer.startAttributedTag(DocxStrings.DOCXB_gridCol);
				writer.writeIntAttribute(DocxStrings.DOCXB_w, temp.intValue() - previous);

				previous = temp.intValue();

				// end tag
				writer.endAttributesOnlyTag();
			}

			// end tag
			writer.endTag(DocxStrings.DOCXB_tblGrid);
		}
	}

	/**
	 * start and end are text positions; start is subtracted from progress values so observers see
	 * progress relative to this range.
	 */
	protected void writeText(OOXMLStreamWriter writer, int start, int end) throws IOException, OOXMLException {
		int documentLength = end - start;
		int pos = start;
		while (pos < end) {
			int expectedTableLevel = _text.getTableLevel(pos);
			// Several levels can open at one position, for example a table whose first cell begins
			// with a nested table; each level gets its own table, row and cell start.
			while (_currentTableLevel < expectedTableLevel) {
				// new table (or tables)
				_currentTableLevel++;
				ElementProperties tblProps = _text.getLevelPropertiesAt(pos, _currentTableLevel,
						ElementPropertiesType.tableProperties);
				DocxTable table = new DocxTable();
				table._nextCellEnd = _text.howLongIsLevelElementAt(pos, _currentTableLevel,
						ElementPropertiesType.cellProperties);
				table._nextCellEnd += pos;
				table._nextRowEnd = _text.howLongIsLevelElementAt(pos, _currentTableLevel,
						ElementPropertiesType.tableRowProperties);
				table._nextRowEnd += pos;
				table._tableEnd = _text.howLongIsLevelElementAt(pos, _currentTableLevel,
						ElementPropertiesType.tableProperties);
				table._tableEnd += pos;

				// The grid must exist before startTable, because the tblGrid is written from it.
				table.createTableGrid(pos, _currentTableLevel, _text);

				startTable(writer, tblProps, table._grid);
				startRow(writer, _text.getLevelPropertiesAt(pos, _currentTableLevel,
						ElementPropertiesType.tableRowProperties), table);
				startCell(writer, _text.getLevelPropertiesAt(pos, _currentTableLevel,
						ElementPropertiesType.cellProperties), table);

				_tableStack.push(table);
			}
			// now, produce next paragraph
			pos = _paragraphWriter.writeParagraphAt(pos, writer);
			// Reports progress and may cancel after each paragraph, so cancellation takes effect
			// only between paragraphs.
			_docx.notifyObserver(pos - start, documentLength);
			_docx.cancelIfNeeded();

			if (!_tableStack.isEmpty()) {
				DocxTable table = _tableStack.peek();
				// The end of a table also ends its last row and cell, so the table end is tested
				// first and the row end before the cell end; each paragraph closes at most one
				// element kind for the innermost table only.
				if (pos == table._tableEnd) {
					// end cell, end row, end table
					endCell(writer);
					endRow(writer);
					endTable(writer);
					_currentTableLevel--;
					// Popping puts the enclosing table back on top, and its stored ends are
					// checked after the next paragraph.
					_tableStack.pop();
				} else if (pos == table._nextRowEnd) {
					// end cell, end row, new row, new cell, new paragraph
					endCell(writer);
					endRow(writer);
					table._nextCellEnd = _text.howLongIsLevelElementAt(pos, _currentTableLevel,
							ElementPropertiesType.cellProperties);
					table._nextCellEnd += pos;
					table._nextRowEnd = _text.howLongIsLevelElementAt(pos, _currentTableLevel,
							ElementPropertiesType.tableRowProperties);
					table._nextRowEnd += pos;

					startRow(
							writer,
							_text.getLevelPropertiesAt(pos, _currentTableLevel,
									ElementPropertiesType.tableRowProperties), table);
					startCell(writer, _text.getLevelPropertiesAt(pos, _currentTableLevel,
							ElementPropertiesType.cellProperties), table);
				} else if (pos == table._nextCellEnd) {
					// next cell
					endCell(writer);
					table._nextCellEnd = _text.howLongIsLevelElementAt(pos, _currentTableLevel,
							ElementPropertiesType.cellProperties);
					table._nextCellEnd += pos;

					startCell(
							writer,
							_text.getLevelPropertiesAt(pos, _currentTableLevel, ElementPropertiesType.cellProperties),
							table);
				}
			}
		}

	}
}
