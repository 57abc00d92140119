/*
 * Lays out a table as one flat, row-major list of cell boxes plus a per-row index table whose
 * first entry marks where each row starts, so a cell's row is found by binary search over those
 * row starts. Per-row heights, widths and text lengths are cached; widths and lengths use -1 as a
 * stale marker and are recomputed on demand, while heights are recomputed through
 * RecalculateRowHeight. Vertically merged cells share one MergeRange of sorted cell indices, and
 * the top cell supplies the width and full height for the whole merged area. Tables are built by
 * calling addCellsAt, then addCell repeatedly with endRow between rows; each insert shifts the
 * indices stored in merges. TableBoxIterator walks the cells while tracking text offsets, and
 * TableSelectionIterator walks a rectangular block of selected cells.
 */
package com.lanrobex.office.powerpoint.view.screenbox;

import com.lanrobex.office.powerpoint.model.shape.TableShape;
import com.lanrobex.office.powerpoint.properties.ElementProperties;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.ElementPropertiesType;
import com.lanrobex.office.powerpoint.properties.ext.VMergeEnum;
import com.lanrobex.office.util.ref.IntRef;
import com.lanrobex.office.util.ref.TypeRef;

import java.util.ListIterator;
import java.util.Vector;

import com.google.common.base.Preconditions;

public class TableBox extends BaseBox
{
	/**
	 * Sentinel for a stale cached width and for "not found" results from the lookup methods.
	 */
	private static final int INVALID_VALUE = -1;
	/**
	 * Capacity of the scratch offset arrays in RecreateMerges, so every row handled there must
	 * have at most 64 cells.
	 */
	private static final int MAX_NUMBER_OF_COLUMNS = 64;
	/**
	 * Every cell of the table in row-major order. Indices into this vector are what m_table,
	 * MergeRange and the iterators store, so an insertion must shift all of them.
	 */
	protected Vector<TableCellBox> m_cells;
	/**
	 * Created by NewMerge on the first merge and null before that.
	 */
	protected Vector<MergeRange> m_merges;
	/**
	 * Number of rows; addCell and endRow keep it equal to m_table.length.
	 */
	private int m_rows;
	/**
	 * m_table[r] holds the cell indices of row r in ascending order. Rows are contiguous, so row r
	 * spans from m_table[r][0] up to m_table[r+1][0], or up to m_cells.size() for the last row.
	 * GetRowIndexPrv depends on the first entries ascending from row to row.
	 */
	private int[][] m_table;
	/**
	 * Heights have no stale marker; RecalculateRowHeight writes them and the offset and hit-test
	 * methods read them directly.
	 */
	private int[] m_rowHeights;
	/**
	 * Largest row width, or -1 when InvalidateRowWidth has marked it stale.
	 */
	private int m_tableWidth = -1;
	private int[] m_rowWidths;
	/**
	 * Total text length of all cells, or -1 until it is first computed. The iterators adjust it by
	 * deltas instead of recomputing it.
	 */
	private int m_textSize = -1;
	/**
	 * Per-row text length; -1 marks it stale, and RowLength also recomputes a cached 0.
	 */
	private int[] m_rowLengths;

	/**
	 * When true, the next addCell opens a new row; endRow sets it, and addCell clears it once the
	 * new row exists.
	 */
	protected boolean m_insertInNewRow = true;
	/**
	 * Cell index where the next addCell inserts; it advances by one per added cell, so successive
	 * cells go in left to right.
	 */
	protected int m_insertPosition = 0;

	@Override
	public int Width()
	{
		// The table width is the widest row. For example, rows 300 and 450 wide give 450, which
		// stays cached until a row width is invalidated.
		if(m_tableWidth == INVALID_VALUE)
		{
			int maxWidth = 0;
	
			for (int row = 0; row < m_rows; row++)
			{
				maxWidth = Math.max(maxWidth, RowWidth(row));
			}
			
			m_tableWidth = maxWidth;
		}
		
		return m_tableWidth;
	}
		
	public int RowWidth(int row)
	{
		// Guava's position check rejects a negative row or one greater than m_rows.
		Preconditions.checkPositionIndex(row, m_rows);
		
		int currentRowWidth = m_rowWidths[row];
		
		// Recomputes the row width only when it is marked stale.
		if(currentRowWidth == INVALID_VALUE)
		{
			RecalculateRowWidth(row);
			currentRowWidth = m_rowWidths[row];
		}
		
		return currentRowWidth;
	}
	
	/**
	 * Sums the widths of the cells in the row's contiguous index range. A cell that belongs to a
	 * merge contributes its top cell's width, because every cell in a merge takes the top cell's
	 * width. For example, a plain 100-wide cell plus a merged cell whose top is 80 wide gives 180.
	 */
	public void RecalculateRowWidth(int row)
	{
		// Rows outside the range are ignored silently.
		if(row < 0 || row > m_rows)
		{
			return;
		}
		
		int cellIndex = m_table[row][0];
		
		int nextRowFirstCell = 0;
		int maxRow = m_rows - 1;
		
		// Only rows before the last one can read their end index from the next row's start.
		if(row < maxRow)
		{
			nextRowFirstCell = m_table[row + 1][0];
		}
		else
		{
			nextRowFirstCell = m_cells.size();
		}
		
		int currentRowWidth = 0;
		
		while(cellIndex < nextRowFirstCell)
		{
			TableCellBox currentCell = m_cells.elementAt(cellIndex);
			
			if(currentCell.IsMerged())
			{
				int parentCellIndex = currentCell._merge.GetTopCellIndex();
				currentCell = m_cells.elementAt(parentCellIndex);
			}
			
			currentRowWidth += currentCell.Width();
			cellIndex++;
		}
		
		m_rowWidths[row] = currentRowWidth;
	}
	
	/**
	 * Marks the row width and the table width stale, so the next RowWidth or Width call rebuilds
	 * them; notifyExtendChanged calls this after a cell changes width.
	 */
	public void InvalidateRowWidth(int row)
	{
		if(row < 0 || row > m_rows)
		{
			return;
		}
		
		m_rowWidths[row] = INVALID_VALUE;
		m_tableWidth = INVALID_VALUE;
	}
	
	@Override
	public int Height()
	{
    	// Gives 0 before any cell has been added, because m_rowHeights is still null then.
    	int totalHeight = 0;
    	
        if (m_rowHeights != null)
        {
            for (int i = 0; i < m_rowHeights.length; i++)
                totalHeight += m_rowHeights[i];
        }
        
        return totalHeight;
	}
	
	public int GetRowHeight(int row)
	{
		// Returns the cached height without recomputing it.
		Preconditions.checkPositionIndex(row, m_rows);
		return m_rowHeights[row];
	}	
	
	/**
	 * The row height is that of its tallest cell. A cell in a merge counts only if it is the
	 * merge's bottom cell, and then only for the part of the top cell's height that is left after
	 * subtracting the heights of the rows from the top row down to the row above this one.
	 * Example: a top cell 90 tall in row 0, row 0 40 tall, bottom cell in row 1 gives 90 - 40 =
	 * 50. Rows above must already hold correct heights.
	 */
	public void RecalculateRowHeight(int row)
	{
		if(row < 0 || row > m_rows)
		{
			return;
		}
		
		int maxHeight = 0;
		
		for (int cell = 0; cell < m_table[row].length; cell++)
		{
			int currentCellIndex = m_table[row][cell];
			
			TableCellBox currentCell = m_cells.get(currentCellIndex);
			
			int currentCellHeight = 0;
			
			if (currentCell.IsMerged())
			{
				if (currentCell._merge.GetBottomCellIndex() == currentCellIndex)
				{
					int parentCellIndex = currentCell._merge.GetTopCellIndex();
					TableCellBox parentCell = m_cells.get(parentCellIndex);
					
					currentCellHeight = parentCell.Height();
					
					int parentCellRowIndex = GetRowIndexPrv(parentCellIndex);
					
					while(parentCellRowIndex < row)
					{
						currentCellHeight -= m_rowHeights[parentCellRowIndex];
						parentCellRowIndex++;
					}
				}
				else
				{
					// Cells in a merge other than the bottom one are skipped, so they do not
					// stretch their own rows to the full merged height.
					continue;
				}
			}
			else
			{
				currentCellHeight = currentCell.Height();
			}
			
			if(currentCellHeight > maxHeight)
			{
				maxHeight = currentCellHeight ;
			}
		}
		
		m_rowHeights[row] = maxHeight;
	}
	
	/**
	 * Recomputes the row height, then raises it to at least the given height.
	 */
	public void RecalculateRowHeight(int row, int height)
	{
		RecalculateRowHeight(row);
		m_rowHeights[row] = Math.max(m_rowHeights[row], height);
	}
	
	@Override
	public int Length()
	{
		// Any negative cached value triggers a full recount.
		if(m_textSize < 0 )
		{
			RecalculateLength();
		}
		
		return m_textSize;
	}

	/**
	 * Sums the text lengths of the cells in the row's contiguous range. Unlike width, a merged
	 * cell counts its own length here, not its top cell's.
	 */
	public void RecalculateRowLength(int row)
	{
		if(row < 0 || row > m_rows)
		{
			return;
		}
		
		int cellIndex = m_table[row][0];
		
		int nextRowFirstCell = 0;
		int maxRow = m_rows - 1;
		
		if(row < maxRow)
		{
			nextRowFirstCell = m_table[row + 1][0];
		}
		else
		{
			nextRowFirstCell = m_cells.size();
		}
		
		int currentRowLength = 0;
		
		while(cellIndex < nextRowFirstCell)
		{
			TableCellBox currentCell = m_cells.elementAt(cellIndex);
			
			currentRowLength += currentCell.Length();
			cellIndex++;
		}
		
		m_rowLengths[row] = currentRowLength;
	}
	
	/**
	 * Resets the total and rebuilds it from every cell, leaving 0 when there are no cells.
	 */
	protected int RecalculateLength()
	{
		m_textSize = 0;
		
		if(m_cells != null)
		{
			for (int i = 0; i < m_cells.size(); i++)
			{
				m_textSize += m_cells.get(i).Length();
			}
		}
	
		return m_textSize;
	}
	
	/**
	 * Marks the row length stale; the next RowLength call recomputes it.
	 */
	public void InvalidateRowLength(int row)
	{
		if(row < 0 || row > m_rows)
		{
			return;
		}
		
		m_rowLengths[row] = -1;
	}
	
	/**
	 * Recomputes each row's height and width and the total text length from the cells, runs each
	 * cell's own check, and throws IllegalStateException on any mismatch with the caches. The
	 * table width is compared only when it is cached.
	 */
	@Override
	public void checkOk()
	{
		int maxWidth = 0;
		int textSize = 0;
		
		for (int row = 0; row < m_table.length; row++)
		{
			int[] rowToCheck = m_table[row];
			int rowHeight = 0;
			int rowWidth = 0;
			
			for (int cellInTable = 0; cellInTable < rowToCheck.length; cellInTable++)
			{
				int cellInCellCollection = rowToCheck[cellInTable];
				TableCellBox cell = m_cells.get(cellInCellCollection);
				cell.checkOk();
				rowHeight = Math.max(rowHeight, cell.Height());
				
				if (rowWidth != INVALID_VALUE)
				{
					// A merged cell that is not the first in its merge counts with the width of
					// the first cell.
					if (!cell.IsMerged() || cell.getFirstMergeCellIndex() == cellInCellCollection)
					{
						rowWidth += cell.Width();
					}
					else
					{
						rowWidth += m_cells.get(cell.getFirstMergeCellIndex()).Width();
					}
				}
				
				textSize += cell.Length();
			}
			
			
			Preconditions.checkState(m_rowHeights[row] == rowHeight);
			Preconditions.checkState(m_rowWidths[row] == rowWidth);
			maxWidth = Math.max(maxWidth, rowWidth);
		}
		

		Preconditions.checkState((m_tableWidth == INVALID_VALUE) || (maxWidth == m_tableWidth));
		Preconditions.checkState(textSize == m_textSize);
	}

	@Override
	protected void clear()
	{
		// Drops the merge and cell vectors; afterwards the methods that test m_cells for null
		// return null or defaults.
		if (m_merges != null)
		{
			m_merges.clear();
			m_merges = null;
		}
		
		if (m_cells != null)
		{
			m_cells.clear();
			m_cells = null;
		}
	}

	/**
	 * Maps a text offset to the cell that contains it by adding cell lengths until the running
	 * total passes the offset. With lengths 5, 3, 4 and index 6, the totals are 5 and then 8, so
	 * cell 1 is returned. An offset at or past the total text length returns null.
	 */
	@Override
	public TableBoxIterator GetChild(int index)
	{
		if (m_cells != null)
		{
			// iterator through all children until index is found in offset
			int lastChildStart = 0;
			for (int i = 0; i < m_cells.size(); i++)
			{
				lastChildStart += m_cells.elementAt(i).Length();
				if (lastChildStart > index)
				{
					return new TableBoxIterator(i);
				}
			}

			return null;
		}
		return null;
	}

	@Override
	public BaseBoxIterator GetChild(int x, int y)
	{
		// Uses FindCell for the hit test and returns null when there is no cell.
		int selectedCell = FindCell(x, y);
		
		if(selectedCell == INVALID_VALUE)
		{
			return null;
		}
		
		return new TableBoxIterator(selectedCell);
	}

	public TableBoxIterator getIterator(int cellIndex)
	{
		return new TableBoxIterator(cellIndex);
	}	
	
	/**
	 * First finds the row whose cumulative height passes y, then the cell in that row whose
	 * cumulative merge-aware width passes x. A hit on any part of a merge resolves to the merge's
	 * top cell. Example: row heights 20 and 30 with y = 25 select row 1. Returns -1 when there are
	 * no cells or no table.
	 */
	public int FindCell(int x, int y)
	{
		if (m_cells != null && m_table != null)
		{
			int row = 0;
			int rowOffset = 0;
			for (; row < m_rows; row++)
			{
				rowOffset += m_rowHeights[row];
				if (rowOffset > y)
					break;
			}

			// The row's cells run from its first index to the next row's first index, or to the
			// end of the list.
			int row0Cell = m_table[row][0];
			int lastCell = 0;
			if (row < m_rows - 1)
			{
				lastCell = m_table[row + 1][0];
			}
			else
			{
				lastCell = m_cells.size();
			}
			
			int cellOffset = 0;
			int cellIndex = row0Cell;

			for (; cellIndex < lastCell; cellIndex++)
			{
				int childSize = GetCellWidth(cellIndex);
				cellOffset += childSize;
				if (cellOffset > x)
					break;
			}
			
			TableCellBox currentCell = m_cells.get(cellIndex);

			if (currentCell.IsMerged())
			{
				return currentCell._merge.GetTopCellIndex();
			}
			
			return cellIndex;
		}
		return INVALID_VALUE;
	}

	/**
	 * Works like GetRowIndexByY but starts at the given row, with y measured from that row's top.
	 * Returns m_rows when y lies past the last row.
	 */
	public int FindRow(int row, int y)
	{
		int rowOffset = 0;
		int currentRow = row;
		for (; currentRow < m_rows; currentRow++)
		{
			rowOffset += m_rowHeights[currentRow];
			
			if (rowOffset > y)
			{
				break;
			}
		}
		
		return currentRow;
	}	
	
	// Return cell width taking into account merges
	public int GetCellWidth(int index)
	{
		// elementAt already throws for a bad index, so the null check only catches a null element
		// stored in the list.
		TableCellBox cell = m_cells.elementAt(index);

		if (cell == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			// Lower cells of a merge report the width of their top cell.
			if (cell.IsMerged())
			{
				int cellFirstMergeIndex = cell._merge.GetTopCellIndex();
				if(index != cellFirstMergeIndex)
				{
					cell = m_cells.elementAt(cellFirstMergeIndex);
				}
			}
			return cell.Width();
		}
	}

	public TableCellBox GetCell(int index)
	{
		return m_cells.get(index);
	}

	// get row index the cell belongs to (binary search over the first cell of each row)
	public int GetRowIndexPrv(int cellIndex)
	{
		// Example with row starts 0, 3 and 7 and cellIndex 5: prv = 0 and rows = 2; cur = 1 with
		// start 3 < 5 makes prv = 1; then the two remaining rows differ by one, start 7 > 5, so
		// row 1 is returned. Returns -1 when there is no table.
		if(m_table != null)
		{
			int prv = 0;
			int rows = m_rows - 1;
	
			do
			{
				// Once two candidate rows remain, the upper one wins if its first cell is not past
				// cellIndex.
				if ((rows - prv) <= 1)
				{
					if (m_table[rows][0] <= cellIndex)
					{
						return rows;
					}
					else
					{
						return prv;
					}
				}
	
				int cur = (rows + prv) / 2;
				int curValue = m_table[cur][0];
	
				if (curValue > cellIndex)
				{
					rows = cur;
				}
				else if (curValue < cellIndex)
				{
					prv = cur;
				}
				else
				{
					return cur;
				}
	
			} while (prv < rows);
	
			return prv;
		}
		
		return INVALID_VALUE;
	}

	/**
	 * Scans the row left to right for the first cell whose visible height below the row's top is
	 * greater than the given vertical offset y. For a merged cell that height is the top cell's
	 * height minus the rows above within the merge, and the top cell's index is returned. Returns
	 * -1 if no cell reaches that far down.
	 */
	private int FindCellInRow(int row, int y)
	{
		int currentCellIndex = m_table[row][0];

		int lastCell = 0;

		if (row < m_rows - 1)
		{
			lastCell = m_table[row + 1][0];
		}
		else
		{
			lastCell = m_cells.size();
		}

		int selectedCell = INVALID_VALUE;

		while(currentCellIndex < lastCell)
		{
			int offsetToCheck = 0;
			
			TableCellBox cellToCheck = m_cells.elementAt(currentCellIndex);
			if (cellToCheck.IsMerged())
			{
				int topMergeIndex = cellToCheck._merge.GetTopCellIndex();
				TableCellBox topMergeCell = m_cells.elementAt(topMergeIndex);
				int parentCellRowIndex = GetRowIndexPrv(topMergeIndex);
				offsetToCheck = topMergeCell.Height();
				
				for(int i = parentCellRowIndex; i < row; i++)
				{
					offsetToCheck -= m_rowHeights[i];
				}
				
				selectedCell = topMergeIndex;
			}
			else
			{
				offsetToCheck = cellToCheck.Height();
				selectedCell = currentCellIndex;
			}
			
			if(offsetToCheck > y)
			{
				return selectedCell;
			}
			
			currentCellIndex++;
		}

		return INVALID_VALUE;
	}

	/**
	 * Returns -1 when there is no row in the requested direction. Otherwise it measures the cell's
	 * x offset from the start of its row, then scans the row above or below for a cell that starts
	 * at exactly that offset. If none matches, the last cell scanned is returned, or -1 when
	 * returnOnEndReached is set.
	 */
	private int FindNextCellUpOrDown(int cell, boolean up, boolean returnOnEndReached)
	{
		int rowIndex = GetRowIndexPrv(cell);
		if (!(up && rowIndex > 0) && !(!up && rowIndex < m_rows - 1))
			return INVALID_VALUE;

		int foundCell = INVALID_VALUE;
		int i = 0;
		int xOfs = 0;
		int lastRowLength = m_table[rowIndex].length ;
		
		// get the offset to current cell from the beginning of the row
		for (i = 0; i < lastRowLength ; i++)
		{
			foundCell = m_table[rowIndex][i];
			
			if (foundCell == cell)
			{
				break;
			}
			
			xOfs += GetCellWidth(foundCell);
		}
		
		int newRowIndex = 0;
		
		if (up)
			newRowIndex = rowIndex - 1;
		else
			newRowIndex = rowIndex + 1;
		
		int rowToCheckLength = m_table[newRowIndex].length;

		// get next cell with offset closest to xOfs
		int xOfs1 = 0;
		for (i = 0; i < rowToCheckLength; i++)
		{
			foundCell = m_table[newRowIndex][i];
			
			if (xOfs1 == xOfs)
			{
				return foundCell;
			}
			else if (xOfs1 > xOfs)
			{
				break;
			}
			
			xOfs1 += GetCellWidth(foundCell);
		}
		
		if (!returnOnEndReached)
		{
			return foundCell;
		}
		
		return INVALID_VALUE;
	}

	/**
	 * Walks the row, adding up merge-aware widths until the total passes x, and returns that cell
	 * (the top cell when it is merged). outOffset receives the x where that cell starts: widths 50
	 * and 60 with x = 70 give cell 1 at offset 50. An x past the row gives the last cell.
	 */
	private int GetCellInRowByX(int rowIndex, int x, IntRef outOffset)
	{
		int nextOffset = 0;
		int nextWidth = 0;
		int cell = m_table[rowIndex][0];
		// Relies on the row's entries being ascending, so the last entry plus one ends the scan.
		int lastCell = m_table[rowIndex][m_table[rowIndex].length - 1] + 1;

		int newCell = 0;
		TableCellBox tableCellBox = null;
		for (; cell < lastCell; cell++)
		{
			tableCellBox = m_cells.get(cell);
			if (tableCellBox.IsMerged())
			{
				newCell = tableCellBox.getFirstMergeCellIndex();
				if (newCell != cell)
					tableCellBox = m_cells.get(newCell);
			}
			else
			{
				newCell = cell;
			}
			
			nextWidth = tableCellBox.Width();
			nextOffset += nextWidth;
			
			if (nextOffset > x)
				break;
		}

		if (outOffset != null)
			outOffset.value = nextOffset - nextWidth;

		return newCell;
	}

	/**
	 * Height of the area the cell covers. For a merge, it is the sum of the row heights from the
	 * merge's top row through its bottom row; otherwise it is the cell's own row height.
	 */
	private int GetCellOutHeightPrv(int cell, TableCellBox tableCell)
	{		
		if (tableCell.IsMerged())
		{
			int firstMergeCell = tableCell.getFirstMergeCellIndex();
			int lastMergeCell = tableCell.getLastMergeCellIndex();
			int firstRowIndex = GetRowIndexPrv(firstMergeCell);
			int lastRowIndex = GetRowIndexPrv(lastMergeCell);
			int rowCurrent = firstRowIndex;
			int h = 0;
			do
			{
				h += GetRowHeight(rowCurrent);
			} while (++rowCurrent <= lastRowIndex);

			return h;
		}

		int rowIndex = GetRowIndexPrv(cell);
		return GetRowHeight(rowIndex);
	}

	/**
	 * After inserting at pos, adds `add` to every stored merge index at or above pos, keeping
	 * merges aligned with m_cells.
	 */
	private void ShiftMerges(int pos, int add)
	{
		if(m_merges != null)
		{
			int sizeOfMerges = m_merges.size();
			
			for(int i = 0; i < sizeOfMerges; i++)
			{
				m_merges.get(i).ShiftFromIndex(pos, add);
			}
		}
	}
	
	/**
	 * Text offset where a cell starts: the cached lengths of all rows before its row, plus the
	 * lengths of the earlier cells in that row. The loop stops at the first row that starts after
	 * cellIndex, so rowIndex - 1 is the cell's row. Example: row 0 length 10, and row 1 starts at
	 * cell 3 with length 2, so cell 4 starts at 12.
	 */
	private int getCellOffset(int cellIndex)
	{
		if(m_cells != null)
		{
			int cellCollSize = m_cells.size();
	
			int rowIndex = 1;
			int rowOffset = 0;
			for (; rowIndex < m_rows; rowIndex++)
			{
				if (m_table[rowIndex][0] > cellIndex)
				{
					break;
				}
				rowOffset += RowLength(rowIndex - 1);
			}
			int cellOffset = rowOffset;
			for (int i = m_table[rowIndex - 1][0]; i < cellIndex && i < cellCollSize; i++)
			{
				cellOffset += m_cells.get(i).Length();
			}
			
			return cellOffset;
		}
		return 0;
	}

	/**
	 * y is the sum of the heights of the rows above; x is the sum of the merge-aware widths of the
	 * cells before this one in its row.
	 */
	public CellCoords GetCellCoords(int cellIndex)
	{
		int rowIndex = GetRowIndexPrv(cellIndex);
		int tableRow = m_table[rowIndex][0];

		CellCoords coords = new CellCoords();

		for (int i = 0; i < rowIndex; i++)
		{
			coords.y += m_rowHeights[i];
		}

		int currentCell = tableRow;
		while(currentCell < cellIndex)
		{
			coords.x += GetCellWidth(currentCell);
			currentCell++;
		}

		return coords;
	}

	/**
	 * Returns (0, 0) when the table has no cells.
	 */
	public CellCoords GetCellCoords(TableCellBox table)
	{
		Preconditions.checkNotNull(table);
		
		if (m_cells != null)
		{
			int index = GetCellIndex(table);
			if (index < 0)
			{
				throw new IndexOutOfBoundsException();
			}

			return GetCellCoords(index);
		}
		
		return new CellCoords();
	}

	/**
	 * Uses the index cached in the cell, which addCell and the iterators keep current, and throws
	 * IllegalArgumentException if that slot holds a different cell.
	 */
	public int GetCellIndex(TableCellBox cell)
	{
		TableCellBox tableCellBox = m_cells.get(cell._cellIndexInTable);
		Preconditions.checkArgument(cell == tableCellBox);

		return cell._cellIndexInTable;
	}

	/**
	 * Looks the cell up by the iterator's current index without moving the iterator.
	 */
	public int GetCellOutHeight(TableBoxIterator iterator)
	{
		int cellIndex = iterator._cellIndex;
		TableCellBox tableCell = m_cells.get(cellIndex);
		return GetCellOutHeightPrv(cellIndex, tableCell);
	}

	public int GetCellOutHeight(TableCellBox tableCell)
	{
		int cellIndex = GetCellIndex(tableCell);
		return GetCellOutHeightPrv(cellIndex, tableCell);
	}

	/**
	 * Top of the cell's row. A lower cell of a merge gets its own row's top, not the top of the
	 * merge.
	 */
	public int GetCellYOffset(int cellIndex)
	{
		int rowIndex = GetRowIndexPrv(cellIndex);
		int rowCurrent = 0;
		int yOfs = 0;

		for (; rowCurrent < rowIndex; rowCurrent++)
		{
			yOfs += m_rowHeights[rowCurrent];
		}

		return yOfs;
	}

	/**
	 * Vertical navigation. index.value holds a y offset on entry and the offset within the target
	 * row on exit. A negative y walks upward from the row above, subtracting row heights;
	 * otherwise y plus the current cell's height is measured from the current row's top and the
	 * walk goes downward. Returns null once the walk leaves the table.
	 */
	public BaseBoxIterator GetChild(TableBoxIterator cellIterator, IntRef index)
	{
		// getNext reads the cell at the iterator's index without advancing it.
		TableCellBox tableCell = (TableCellBox) cellIterator.getNext();

		int row = GetRowIndex(cellIterator);

		Preconditions.checkState(row != INVALID_VALUE);

		int lastRowIndex = m_rows;
		int height = tableCell.Height();
		int y = index.value;

		// from start cell, we search in next rows for yBound - length
		if (y < 0)
		{
			int rowOfs = -y;
			int rowCurrent = row - 1;
			height = rowOfs;
			for (; rowCurrent >= 0; rowCurrent--)
			{
				height = m_rowHeights[rowCurrent];
				if (height > rowOfs)
					break;
				rowOfs -= height;
			}

			if (height > rowOfs)
			{
				int newCellIndex = FindCellInRow(rowCurrent, height - rowOfs);
				Preconditions.checkState(newCellIndex != INVALID_VALUE);
				index.value = -rowOfs;
				return new TableBoxIterator(newCellIndex);
			}
			else
			{
				return null;
			}
		}
		else
		{
			// Example: cell height 20, y = 5 and row heights 20 then 30 from the current row give
			// rowOfs 25. That does not fit in 20, leaving 5, which fits in the next row, so its
			// cell at offset 5 is chosen.
			int rowOfs = y + height;
			int rowCurrent = row;
			for (; rowCurrent < lastRowIndex; rowCurrent++)
			{
				height = m_rowHeights[rowCurrent];
				if (height > rowOfs)
					break;
				rowOfs -= height;
			}

			if (height > rowOfs)
			{
				int newCellIndex = FindCellInRow(rowCurrent, rowOfs);
				Preconditions.checkState(newCellIndex != INVALID_VALUE );
				index.value = rowOfs;
				return new TableBoxIterator(newCellIndex);
			}
			else
			{
				return null;
			}
		}
	}

	/**
	 * Finds the row containing y, converts y into an offset within that row, and returns the first
	 * cell whose vertical extent covers that offset. A lower merged cell is tested through its top
	 * cell's height plus the rows above, and then the top cell is returned.
	 */
	public BaseBoxIterator GetChildByY(int y)
	{
		int lastChildEnd = 0;
		int rowIndex = 0;
		for (; rowIndex < m_rows; rowIndex++)
		{
			lastChildEnd += m_rowHeights[rowIndex];
			if (lastChildEnd > y)
			{
				break;
			}
		}
		// rowOfs is y measured from the top of the chosen row.
		int rowOfs = y - (lastChildEnd - m_rowHeights[rowIndex]);
		int i = m_table[rowIndex][0];
		int lastIndex = m_table[rowIndex][m_table[rowIndex].length - 1] + 1;
		TableCellBox tableCellBox = null;
		for (; i < lastIndex; i++)
		{			
			tableCellBox = m_cells.get(i);
			int topCellOffset = 0;
			
			if (tableCellBox.IsMerged())
			{
				int firstMergedCell = tableCellBox.getFirstMergeCellIndex() ;
				
				if(firstMergedCell != i)
				{
					int firstCellIndex = GetRowIndexPrv(firstMergedCell);
					int currentRowIndex = firstCellIndex;
						
					while(currentRowIndex < rowIndex)
					{
						topCellOffset += m_rowHeights[currentRowIndex];
						currentRowIndex++;
					}
					if(m_cells.get(firstMergedCell).Height() > (topCellOffset + rowOfs))
					{
						i = firstMergedCell;
						break;
					}
				}
				else if(tableCellBox.Height() > rowOfs)
				{
					break;
				}
			}
			else if (tableCellBox.Height() > rowOfs)
			{
				break;
			}
		}

		// When no cell is tall enough, the loop falls back to the row's last cell.
		if (i == lastIndex)
			i--;
		return new TableBoxIterator(i);
	}

	public BaseBoxIterator GetChildInRowByX(int rowIndex, int x, IntRef outRelativeX)
	{
		// outRelativeX receives the x where the found cell starts.
		int cellIndex = GetCellInRowByX(rowIndex, x, outRelativeX);
		return new TableBoxIterator(cellIndex);
	}

	/**
	 * Returns null for a null cell.
	 */
	public TableBoxIterator GetIterator(TableCellBox table)
	{
		if (table != null)
		{
			int cellIndex = GetCellIndex(table);
			return new TableBoxIterator(cellIndex);
		}
		else
		{
			return null;
		}
	}

	/**
	 * The iterator is positioned just before the last cell, so next() returns it.
	 */
	public BaseBoxIterator GetLastChild()
	{
		if (m_cells != null)
		{
			int cellCollSize = m_cells.size();
			int lastIndex = cellCollSize - 1;
			return new TableBoxIterator(lastIndex);
		}
		return null;
	}

	/**
	 * Adds the heights from the cell's row to the bottom of the table, then subtracts the cell's
	 * own height unless it is a lower cell of a merge. getNext also folds the pending cell size
	 * into the iterator's text offset.
	 */
	public int GetOffsetToEnd(TableBoxIterator iterator)
	{
		int cellIndex = iterator._cellIndex;
		int ofs = 0;
		int currentRow = GetRowIndex(iterator);
		int tableRows = m_rows;

		for (; currentRow < tableRows; currentRow++)
			ofs += m_rowHeights[currentRow];


		TableCellBox table = (TableCellBox) iterator.getNext();
		if (!table.IsMerged() || cellIndex == table._merge.GetTopCellIndex())
			ofs -= table.Height();

		return ofs;
	}

	/**
	 * Sum of the heights from currentRow down to the last row.
	 */
	public int GetOffsetToEndFromRow(int currentRow)
	{
		int ofs = 0;

		for (; currentRow < m_rows; currentRow++)
		{
			ofs += m_rowHeights[currentRow];
		}

		return ofs;
	}

	/**
	 * Sum of the heights of all rows above the iterator's row.
	 */
	public int GetOffsetToStart(TableBoxIterator iterator)
	{
		int row = GetRowIndex(iterator);
		int rowOfs = 0;
		int currentRow = row - 1;
		for (; currentRow >= 0; currentRow--)
		{
			rowOfs += m_rowHeights[currentRow];
		}

		return rowOfs;
	}

	/**
	 * Sum of the heights of all rows above the given row.
	 */
	public int GetOffsetToStartFromRow(int row)
	{		
		int rowOfs = 0;
		
		for (int currentRow = row - 1; currentRow >= 0; currentRow--)
		{
			rowOfs += m_rowHeights[currentRow];
		}

		return rowOfs;
	}

	public int GetRowIndex(TableBoxIterator iterator)
	{
		return GetRowIndexPrv(iterator._cellIndex);
	}

	public int GetRowIndex(TableCellBox cell)
	{
		int cellIndex = GetCellIndex(cell);

		if(cellIndex != INVALID_VALUE)
		{
			return GetRowIndexPrv( cellIndex);
		}
		
		return INVALID_VALUE;
	}

	/**
	 * Returns the first row whose cumulative bottom passes y, or m_rows when y lies past the
	 * table.
	 */
	public int GetRowIndexByY(int y)
	{
		int rowOffset = 0;
		int currentRow = 0;
		for (; currentRow < m_rows; currentRow++)
		{
			rowOffset += m_rowHeights[currentRow];
			
			if (rowOffset > y)
			{
				break;
			}
		}
		
		return currentRow;
	}

	/**
	 * Top y of row rowNo; for example, heights 20 and 30 give 50 for row 2.
	 */
	public int GetRowOffset(int rowNo)
	{
		Preconditions.checkArgument(rowNo < m_rows);
		
		int rowOfs = 0;
		int last = rowNo;
		
		for (int i = 0; i < last; i++)
			rowOfs += m_rowHeights[i];

		return rowOfs;
	}

	/**
	 * Returns the difference between the two rows' heights, not between their positions.
	 */
	public int GetRowsYDiff(int row1, int row2)
	{
		int res = m_rowHeights[row1];
		return m_rowHeights[row2]  - res;
	}

	/**
	 * Adds the merge-aware widths of the cells from the row's first index up to cellIndex, which
	 * is assumed to be in that row.
	 */
	public int GetXOffset(int rowIndex, int cellIndex)
	{
		int[] currentRow = m_table[rowIndex];
		int xOfs = 0;
		int initialCell = currentRow[0];
		int currentCell = initialCell;

		TableCellBox tableCell = null;
		int currentCellWidth = 0;
		
		while(currentCell < cellIndex)
		{
			tableCell =  m_cells.get(currentCell);
			
			if (tableCell.IsMerged())
			{
				int firstMergeCellIndex = tableCell._merge.GetTopCellIndex();
				
				if (firstMergeCellIndex!= currentCell)
				{
					tableCell = m_cells.get(firstMergeCellIndex);
				}
			}
			
			currentCellWidth = tableCell.Width();
			xOfs += currentCellWidth;
			currentCell++;
		}

		return xOfs;
	}

	public int GetXOffset(TableBoxIterator iterator)
	{
		int rowIndex = GetRowIndex(iterator);
		int cellIndex = iterator._cellIndex;

		return GetXOffset(rowIndex, cellIndex);
	}

	public boolean IsCellOnLastRow(TableBoxIterator iterator)
	{
		// Returns false when there is no cell ahead; getNext reads the cell without advancing the
		// iterator.
		if (!iterator.hasNext())
			return false;

		int cellIndex = iterator._cellIndex;
		TableCellBox tableCell = (TableCellBox) iterator.getNext();

		return IsCellOnLastRow(tableCell, cellIndex);
	}

	public boolean IsCellOnLastRow(TableCellBox tableCell)
	{
		int cellIndex = GetCellIndex(tableCell);
		
		return IsCellOnLastRow(tableCell, cellIndex);
	}

	public boolean IsCellOnLastRow(TableCellBox tableCell, int cellIndex)
	{
		// For a merged cell the merge's bottom cell decides, so a merge that reaches the last row
		// counts.
		if (tableCell.IsMerged())
		{
			cellIndex = tableCell.getLastMergeCellIndex();			
		}
		
		return (GetRowIndexPrv(cellIndex) == m_rows - 1);
	}

	/**
	 * True if the cell lies inside the rectangle spanned by the start and end cells. A single row
	 * is tested by index range. Across rows, the horizontal band runs from the leftmost start to
	 * the rightmost end of the two corner cells, and any overlap selects a cell. Example: start at
	 * x 100 width 50 and end at x 40 width 30 give [40, 150]; a cell at 140 width 20 is selected.
	 */
	public boolean IsCellSelected(int startCellIndex, int endCellIndex,
			int currentCellIndex)
	{
		if (startCellIndex == endCellIndex)
		{
			return currentCellIndex == startCellIndex;
		}

		int topRowIndex = GetRowIndexPrv(startCellIndex);
		int bottomRowIndex = GetRowIndexPrv(endCellIndex);
		int currentRowIndex = GetRowIndexPrv(currentCellIndex);
		// shortcut for simple cases
		if (currentRowIndex < topRowIndex || currentRowIndex > bottomRowIndex)
		{
			return false;
		}

		if (topRowIndex == bottomRowIndex)
		{
			return (currentCellIndex >= startCellIndex) && (currentCellIndex <= endCellIndex);
		}

		int topRowXOffset = GetXOffset(topRowIndex, startCellIndex);
		int bottomRowXOffset = GetXOffset(bottomRowIndex, endCellIndex);

		int leftPoint = (bottomRowXOffset < topRowXOffset) ? bottomRowXOffset
				: topRowXOffset;
		int bottomRightPoint = bottomRowXOffset + m_cells.get(endCellIndex).Width();
		int topRightPoint = m_cells.get(startCellIndex).Width() + topRowXOffset;
		int rightPoint = (topRightPoint <= bottomRightPoint) ? bottomRightPoint
				: topRightPoint;

		int currentRowXOffset = GetXOffset(currentRowIndex, currentCellIndex);

		if (currentRowXOffset < rightPoint
				&& (currentRowXOffset + m_cells.get(currentCellIndex).Width()) > leftPoint)
		{
			return true;
		}

		return false;
	}

	/**
	 * Creates the merge list on first use; the new range holds only cellIndex, which becomes its
	 * top cell.
	 */
	public TableBox.MergeRange NewMerge(int cellIndex)
	{
		if (m_merges != null)
		{
			TableBox.MergeRange range = this.new MergeRange(cellIndex);
			m_merges.add(range);
			return range;
		}
		else
		{
			m_merges = new Vector<MergeRange>();
			TableBox.MergeRange range = this.new MergeRange(cellIndex);
			m_merges.add(range);
			return range;
		}
	}

	public void RecalculateRowHeightByIndex(int cellIndex)
	{
		int row = GetRowIndexPrv(cellIndex);

		if (row != INVALID_VALUE)
		{
			RecalculateRowHeight(row);
		}
	}

	/**
	 * Rebuilds vertical merges from cell properties read from the shape at posInText, which
	 * advances by each cell's length in row-major order. Each row tracks running column offsets
	 * from the cells' width properties and running span offsets from another integer property; the
	 * previous row's offsets are kept for matching. A SUBMERGED cell joins the merge of the cell
	 * above it, and a FIRSTMERGED cell starts a new merge.
	 */
	public void RecreateMerges(int posInText, int level, TableShape table) 
	{
		int[] prevColOffsets = new int[MAX_NUMBER_OF_COLUMNS];
		int[] prevRowOffsets = new int[MAX_NUMBER_OF_COLUMNS];
		int[] colOffsets = new int[MAX_NUMBER_OF_COLUMNS];
		int[] rowOffsets = new int[MAX_NUMBER_OF_COLUMNS];
		
		for (int i = 0; i < m_table.length; i++)
		{
			int prevColIndex = 0;
			int prevRowIndex = 0;
			int rowOffset = 0;
			int colOffset = 0;

			for (int j = 0; j < m_table[i].length; j++)
			{
				int cellIndex = m_table[i][j];
				TableCellBox cell = m_cells.get(cellIndex);

				ElementProperties cellProperties = table.getLevelPropertiesAt(
						posInText, level, ElementPropertiesType.TableCellProperties);
				// posInText moves on only after the properties are read, so each read uses the
				// cell's start position.
				posInText += cell.Length();

				// determine merging cells
				EnumProperty mergeProperty = (EnumProperty) cellProperties.getProperty(503);
				int colIndex = prevColIndex;

				if (mergeProperty != null)
				{
					// A SUBMERGED cell reads m_table[i - 1], so it cannot appear in the first row.
					if (mergeProperty.getValue() == VMergeEnum.SUBMERGED)
					{
						int indexUp;
						
						// we find first col 
						if (prevColIndex == -1)
						{
							// Without usable column offsets, the match falls back to the
							// span-offset index of the previous row, which must start exactly at
							// this cell's span offset.
							if (prevRowIndex != -1)
							{
								Preconditions.checkState(prevRowOffsets[prevRowIndex] == rowOffset);
								indexUp = prevRowIndex;
							}
							else
							{
								indexUp = j;
							}
						}
						else
						{
							// find the cell of the previous row covering the current column offset
							indexUp = prevColIndex;
							while (colOffset > prevColOffsets[indexUp] && prevColOffsets[indexUp] > 0)
								indexUp++;
							colIndex = indexUp;
						}

						int cellIndexUp = m_table[i - 1][indexUp];
						TableCellBox parentCell = m_cells.get(cellIndexUp);

						// A cell that is already merged must share the merge of the cell above;
						// otherwise this throws IllegalStateException.
						Preconditions.checkState(!cell.IsMerged() || cell._merge == parentCell._merge);

						// Only unmerged cells are attached; Add keeps the merge sorted.
						if (cell._merge == null)
						{
							cell._merge = parentCell._merge;
							cell._merge.Add(cellIndex);
						}
					}
					else if (mergeProperty.getValue() == VMergeEnum.FIRSTMERGED && cell._merge == null)
					{
						cell._merge = NewMerge(cellIndex);
					}
				}

				// Records where this cell starts, so the next row can match cells against it.
				colOffsets[j] = colOffset;

				if (colOffset >= 0)
				{
					WidthProperty widthProperty = (WidthProperty) cellProperties.getProperty(501);

					// A width counts only when its type is 2; any other case switches column
					// tracking off for the rest of the row by setting colOffset to -1.
					if (widthProperty != null && widthProperty.getType() == 2)
					{
						colOffset += widthProperty.getValue();
						
						// Once the running offset passes the start of the previous row's cell at
						// colIndex, matching moves to the next cell there; reaching the -1 marker
						// disables it.
						if (colIndex != -1 && colOffset > prevColOffsets[colIndex])
						{
							colIndex++;

							if (prevColOffsets[colIndex] == INVALID_VALUE)
							{
								prevColIndex = -1;
							}
							else
							{
								prevColIndex = colIndex;
							}
						}
						else
						{
							prevColIndex = colIndex;
						}
					}
					else
					{
						prevColIndex = -1;
						colOffset = INVALID_VALUE;
					}
				}
				else
				{
					prevColIndex = colIndex;
				}

				rowOffsets[j] = rowOffset;

				if (rowOffset >= 0)
				{
					// A cell without that property spans 1.
					rowOffset += cellProperties.getIntProperty(504, 1);
					
					if (prevRowIndex != -1 && rowOffset > prevRowOffsets[prevRowIndex])
					{
						prevRowIndex++;

						if (prevRowOffsets[prevRowIndex] == INVALID_VALUE)
						{
							prevRowIndex = -1;
						}
					}
				}
			}
			
			// swap current and previous row arrays
			int[] offsetsCopy = colOffsets;
			// Swapping lets the next row read this row's offsets without allocating new arrays.
			colOffsets = prevColOffsets;
			prevColOffsets = offsetsCopy;

			offsetsCopy = rowOffsets;
			rowOffsets = prevRowOffsets;
			prevRowOffsets = offsetsCopy;
		}
	}

	public int RowLength(int r)
	{
		Preconditions.checkArgument(r >= 0);
		Preconditions.checkArgument(r < m_rows);

		int realLength = m_rowLengths[r];

		// A cached 0 is treated as stale too, so an empty row is recounted on every call.
		if(realLength <= 0)
		{
			RecalculateRowLength(r);
			realLength = m_rowLengths[r];
		}

		return realLength;
	}

	/**
	 * Adds a table cell at the current insertPosition.
	 * 
	 * @param cell
	 *            The cell to add
	 */
	public void addCell(TableCellBox cell)
	{
		// endRow returns early for a negative position; this check rejects it outright.
		Preconditions.checkState(m_insertPosition != INVALID_VALUE);

		if (m_table != null)
		{
			// Same-row insert: the cell goes into m_cells at the insert position, and the row's
			// index array is rebuilt one longer, with every entry at or above the position
			// increased by one. Example: row [3,4,5] with an insert at 4 becomes [3,4,5,6].
			if (!m_insertInNewRow)
			{
				// Insert cell into a specific row

				int rowIndex = 0;
				// Position 0 belongs to row 0; any other position belongs to the row that holds
				// the cell currently at that index.
				if(m_insertPosition > 0)
				{
					rowIndex = GetRowIndexPrv(m_insertPosition);
				}

				// Fix merges:
				ShiftMerges(m_insertPosition, 1);

				// Add new pcell into collection:
				m_cells.add(m_insertPosition, cell);
				int rowLen = m_table[rowIndex].length;
				int[] newRow = new int[(rowLen + 1)];

				// copy previous indexes
				boolean added = false;
				for (int i = 0; i < rowLen; i++)
				{
					// Entries at or past the insert position move up by one; the entry equal to it
					// also leaves room for the new cell at its own slot.
					if (m_table[rowIndex][i] >= m_insertPosition)
					{
						if (m_table[rowIndex][i] != m_insertPosition)
						{
							newRow[i + 1] = m_table[rowIndex][i] + 1;
						}
						else
						{
							newRow[i] = m_insertPosition;
							newRow[i + 1] = m_table[rowIndex][i] + 1;
							added = true;
						}
					}
					else
					{
						newRow[i] = m_table[rowIndex][i];
					}
				}

				// add at the end of the array
				if (!added)
				{
					newRow[rowLen] = m_insertPosition;
				}

				// Caching the index lets GetCellIndex find the cell in O(1).
				cell._cellIndexInTable = m_insertPosition;
				m_table[rowIndex] = newRow;
				m_insertPosition++;
			}
			else
			{
				// Insert cell into a new row
				int rowIndex = 0;			
				int currentCell = m_insertPosition - 1;
				if(m_insertPosition <= 0)
				{
					rowIndex = 0;
				}
				else
				{	
					rowIndex = GetRowIndexPrv(currentCell) + 1;
				}

				int[] newRow = new int[1];

				// Fix merges:
				ShiftMerges(m_insertPosition, 1);

				// Add new pcell into collection:
				m_cells.add(m_insertPosition, cell);
				newRow[0] = m_insertPosition;

				int rowPosition = m_rows;
				int[][] tempTable = new int[rowPosition + 1][];
				int[] rowHeights = new int[rowPosition + 1];
				int[] rowWidths = new int[rowPosition + 1];
				int[] rowLengths = new int[rowPosition + 1];

				for (int i = 0; i < m_rows; i++)
				{
					// At i == rowIndex, the new row takes slot i and the old row i moves to i + 1.
					if (i >= rowIndex)
						if (i <= rowIndex)
						{
							tempTable[i] = newRow;
							tempTable[i + 1] = m_table[i];
							rowLengths[i] = -1;
						}
						else
						{
							tempTable[i + 1] = m_table[i];
							rowHeights[i + 1] = m_rowHeights[i];
							rowWidths[i + 1] = m_rowWidths[i];
							rowLengths[i + 1] = -1;
						}
					else
					{
						tempTable[i] = m_table[i];
						rowHeights[i] = m_rowHeights[i];
						rowWidths[i] = m_rowWidths[i];
						rowLengths[i] = -1;
					}
				}

				// Appending after the last row is not reached by the copy loop, so it is placed
				// here.
				if (rowIndex == m_rows)
				{
					tempTable[rowIndex] = newRow;
				}

				m_rows++;
				m_table = tempTable;

				m_rowHeights = rowHeights;
				m_rowWidths = rowWidths;
				m_rowLengths = rowLengths;

				cell._cellIndexInTable = m_insertPosition;

				m_insertPosition++;

				// Following cells join this new row until endRow is called.
				m_insertInNewRow = false;
			}
		}
		else
		{
			// The first cell must go at position 0; it creates a one-row, one-cell table.
			Preconditions.checkState(m_insertPosition == 0);

			m_table = new int[1][1];
			m_rowHeights = new int[1];
			m_rowWidths = new int[1];
			m_rowLengths = new int[1];
			m_rowLengths[0] = -1;
			m_rows = 1;
			m_table[0][0] = 0;

			m_cells = new Vector<TableCellBox>();
			m_cells.add(0, cell);
			m_insertPosition++;

			m_insertInNewRow = false;
			cell._cellIndexInTable = 0;
		}
	}

	/**
	 * Call this method to set the Insertposition of the cell insertion.
	 * 
	 * @param insertPosition
	 *            The position at which the new cells are added. Use null to add
	 *            the cells at the beginning.
	 */
	public void addCellsAt(TableBoxIterator insertPosition)
	{
		if(insertPosition != null)
		{
			// Only moves the cursor; the row mode set by endRow is left unchanged.
			m_insertPosition = insertPosition._cellIndex;
		}
		else
		{
			m_insertPosition = 0;
		}
	}

	/**
	 * Ends the current row. Each new cell will be appended in a new row.
	 */
	public void endRow()
	{
		if (m_insertPosition < 0)
		{
			return;
		}

		// rowLen counts the cells from the row's start up to the cursor and must be positive.
		int rowIndex = GetRowIndexPrv(m_insertPosition);

		Preconditions.checkState(rowIndex != INVALID_VALUE );

		int cellRowPosition = m_table[rowIndex][0];
		int rowLen = m_insertPosition - cellRowPosition;
		Preconditions.checkState(rowLen > 0);

		// If the cursor is not at the end of its row, the row is split there. The cells before the
		// cursor stay, the rest become a new row directly below it, and the next addCell calls
		// insert into that lower row ahead of the cells that were moved.
		if (rowLen != m_table[rowIndex].length )
		{
			m_insertInNewRow = false;
			int rowPosition = m_rows;
			int[][] tempTable = new int[rowPosition + 1][];
			int[] rowHeights = new int[rowPosition + 1];
			int[] rowWidths = new int[rowPosition + 1];
			int[] rowLengths = new int[rowPosition + 1];

			for (int i = 0; i < m_rows; i++)
			{
				if (i < rowIndex)
				{
					tempTable[i] = m_table[i];
					rowHeights[i] = m_rowHeights[i];
					rowWidths[i] = m_rowWidths[i];
					rowLengths[i] = -1;
				}
				else if (i == rowIndex)
				{
					rowLengths[i] = -1;
					int[] newRow = new int[rowLen ];

					for (int j = 0; j < rowLen ; j++)
					{
						newRow[j] = m_table[rowIndex][j];
					}
					tempTable[i] = newRow;

					int restLen = m_table[rowIndex].length  - rowLen;
					newRow = new int[restLen];
					for (int j = 0; j < restLen; j++)
					{
						newRow[j] = m_table[rowIndex][j + rowLen];
					}
					tempTable[i + 1] = newRow;
					rowLen = restLen;

				}
				else
				{
					tempTable[i + 1] = m_table[i];
					rowHeights[i + 1] = m_rowHeights[i];
					rowWidths[i + 1] = m_rowWidths[i];
					rowLengths[i + 1] = -1;
				}
			}

			m_rows++;
			m_table = tempTable;

			m_rowHeights = rowHeights;
			m_rowWidths = rowWidths;
			m_rowLengths = rowLengths;
			return;
		}

		// The cursor is at the end of its row, so the next addCell starts a new row.
		m_insertInNewRow = true;
	}

	public int getNumberOfCells()
	{
		return m_cells.size();
	}

	public TableSelectionIterator getSelectionIterator(TableCellBox firstCell, TableCellBox lastCell)
	{
		// The cell order does not matter, because the constructor swaps them.
		return new TableSelectionIterator(GetCellIndex(firstCell), GetCellIndex(lastCell));
	}

	//gets the first and last cell index of the row
	public void getWholeRow(TableBoxIterator cellIter, IntRef first, IntRef last)
	{
		// For the last row, the range ends at the final cell in the list.
		int iRow = GetRowIndex(cellIter);
		int firstIndex = 0;
		int lastIndex = 0;
		
		firstIndex = m_table[iRow][0];
		
		if (iRow == m_rows - 1)
		{
			lastIndex = m_cells.size() - 1;
		}
		else
		{
			lastIndex = m_table[iRow + 1][0] - 1;
		}		
		
		first.value = firstIndex;
		last.value = lastIndex ;		
	}
	
	@Deprecated
	//expands the range to whole rows covering merged cells
	public void getWholeRows(TableBoxIterator cellIter, IntRef first, IntRef last)
	{
		int iRow = GetRowIndex(cellIter);
		int firstIndex = 0;
		int lastIndex = 0;
		int iCellBeg = m_table[iRow][0];
		int iCellEnd = 0;
		
		if (iRow == m_rows - 1)
		{
			iCellEnd = m_cells.size() - 1;
		}
		else
		{
			iCellEnd = m_table[iRow + 1][0] - 1;
		}
		
		firstIndex = iCellBeg;
		lastIndex = iCellEnd;
		boolean retry = true;
		while (retry)
		{
			retry = false;
			int rangeStart = firstIndex;
			while (firstIndex <= lastIndex)
			{
				TableCellBox tcb = m_cells.elementAt(firstIndex);

				if (tcb.IsMerged())
				{
					int tmpTopCellInd = tcb._merge.GetTopCellIndex();
					if (tmpTopCellInd < rangeStart)
					{
						int iTmpTopRow = GetRowIndexPrv(tmpTopCellInd);
						rangeStart = m_table[iTmpTopRow][0];
						retry = true;
					}
					int tmpBottomCellInd = tcb._merge.GetBottomCellIndex();
					if (tmpBottomCellInd > lastIndex)
					{
						int iTmpBotRow = GetRowIndexPrv(tmpBottomCellInd);
						if (iTmpBotRow >= m_rows - 1)
						{
							lastIndex = m_cells.size() - 1;
						}
						else
						{
							lastIndex = m_table[iTmpBotRow + 1][0] - 1;
						}
						retry = true;
					}
					if (retry)
					{
						break;
					}
				}				
				++firstIndex;
			}
			firstIndex = rangeStart;
		}		
		first.value = firstIndex;
		last.value = lastIndex;
	}
	
	/**
	 * Compares the cell with the first index of its row.
	 */
	public boolean isFirstCellOnRow(TableBoxIterator cellIter)
	{
		int cellIndex = cellIter._cellIndex;
		
		int rowIndex = GetRowIndexPrv(cellIndex);
		int rowIndexCell = m_table[rowIndex][0];
		
		return (cellIndex == rowIndexCell);
	}
	
	/**
	 * rowIndex comes from the caller. On the last row, any index at or past the final cell counts
	 * as last.
	 */
	public boolean isLastCellOnRow(int rowIndex, TableBoxIterator cellIter)
	{
		int currentCellIndex = cellIter._cellIndex;		
		
		if( rowIndex + 1 < m_rows)
		{
			return currentCellIndex == m_table[rowIndex + 1][0] - 1;
		}
		else
		{			
			return currentCellIndex >= m_cells.size() - 1;  
		}
	}

	@Override
	public String toString()
	{
		// Lists each row's cells in row order, one per line.
		StringBuilder result = new StringBuilder() ;
		result.append(this.getClass().getSimpleName());
		result.append("(childs:");

		for (int i = 0; i < m_rows; i++)
		{
			result.append("row ");
			result.append(i);
			result.append(" :[");
			
			for (int j = 0; j < m_table[i].length ; j++)
			{
				result.append("{");
				result.append(m_cells.get(m_table[i][j]).toString());
				result.append("}");
				result.append("\n");
			}
			
			result.append("]");
			result.append("\n");
		}

		return result.toString();
	}

	@Override
	public int Type()
	{
		return 2;
	}

	/**
	 * Position of a cell's top-left corner within the table, in the units used by the row heights
	 * and cell widths.
	 */
	public static class CellCoords
	{
		int x;
		int y;
	}

	/**
	 * Cell indices of one vertical merge, kept sorted ascending and never empty. The first index
	 * is the top cell and the last is the bottom cell.
	 */
	public class MergeRange
	{
		protected Vector<Integer> m_range;

		public MergeRange(int cellIndex)
		{
			m_range = new Vector<Integer>();
			m_range.add(cellIndex);
		}

		// return -1 if cellIndex is greater than max value else index of
		// insertion
		private int FindPosForCell(int cellIndex)
		{

			int left = 0;
			int right = m_range.size() -1;
			int median = 0;

			do
			{
				if (right - left <= 1)
				{
					if (m_range.get(left) < cellIndex)
					{
						if (m_range.get(right) < cellIndex)
						{
							return INVALID_VALUE;
						}
						return right;
					}
					return left;
				}

				median = (left + right) / 2;
				int medianValue = m_range.get(median);

				if (medianValue > cellIndex)
				{
					right = median;
				}
				else if (medianValue < cellIndex)
				{
					left = median;
				}
				else
				{
					return median;
				}

			} while (left < right);

			if (m_range.get(left) < cellIndex)
			{
				return ++left;
			}

			return left;
		}

		/**
		 * Keeps the range sorted. Adding an index that is already present inserts a second copy of
		 * it.
		 */
		public void Add(int cellIndex)
		{
			int position = FindPosForCell( cellIndex);

			if(position != INVALID_VALUE)
			{
				m_range.insertElementAt(cellIndex, position);
			}
			else
			{
				m_range.add(cellIndex);
			}
		}

		/**
		 * True only when the search lands on an equal value.
		 */
		public boolean ContainsCell(int cell)
		{
			int position = FindPosForCell( cell);
			
			return (position >= 0 && position < m_range.size() && m_range.get(position) == cell);
		}

		public int GetTopCellIndex()
		{
			return m_range.get(0);
		}

		public int GetBottomCellIndex()
		{
			return m_range.get(m_range.size() - 1);
		}

		/**
		 * Adds shiftNumber to every index at or above position. Example: [2,5,9] shifted from 5 by
		 * 1 becomes [2,6,10], while a range that lies wholly below position is left unchanged.
		 */
		protected void ShiftFromIndex(int position, int shiftNumber)
		{
			int findIndex = FindPosForCell( position);

			if(findIndex != INVALID_VALUE)
			{
				int numberOfElements = m_range.size();
				
				for(int i = findIndex; i < numberOfElements; i++)
				{
					int value = m_range.get(i) + shiftNumber;
					m_range.set(i, value);
				}
			}
		}
	}

	/**
	 * List iterator over the table's cells. _cellIndex is the index of the next cell, _textOffset
	 * is the start offset of the last cell returned, and _cellSize holds that cell's length until
	 * the next move adds it to the offset. _nextPrevState records whether the last move was next
	 * or previous/getNext, which set and getYOffset depend on.
	 */
	public class TableBoxIterator implements BaseBoxIterator
	{
		private static final int NOT_INITED = 0;
		private static final int NEXT = 1;
		private static final int PREV = 2;

		protected int _cellIndex;
		protected int _textOffset;
		protected int _textLength;
		private int _nextPrevState = NOT_INITED;
		private ListIterator<TableCellBox> _iterator;
		private int _lastReturnedCellIndex = INVALID_VALUE;
		protected int _cellSize;

		protected TableBoxIterator(int cellIndex)
		{
			// Locks the table while capturing the list iterator and computing the start offset.
			synchronized(TableBox.this)
			{
				this._cellIndex = cellIndex;
				this._iterator = m_cells.listIterator(cellIndex);
				this._textOffset = getCellOffset(cellIndex);
				this._nextPrevState = NOT_INITED;
				this._cellSize = 0;
			}
		}

		/**
		 * Takes a known text offset instead of recomputing it; Clone uses this, and the copy
		 * starts in the not-initialized state.
		 */
		protected TableBoxIterator(int cellIndex, int offset)
		{
			synchronized(TableBox.this)
			{
				this._cellIndex = cellIndex;
				this._iterator = m_cells.listIterator(cellIndex);
				this._textOffset = offset;
				this._nextPrevState = NOT_INITED;
				this._cellSize = 0;
			}
		}

		@Override
		public BaseBoxIterator Clone()
		{
			return new TableBoxIterator(this._cellIndex, this._textOffset);
		}

		@Override
		public boolean hasNext()
		{
			return _iterator.hasNext();
		}

		@Override
		public BaseBox next()
		{
			synchronized(TableBox.this)
			{
				// Advancing first adds the previous cell's pending length, so _textOffset becomes
				// the start of the returned cell.
				TableCellBox table = _iterator.next();

				// Rewrites the cell's cached index so GetCellIndex stays valid after insertions.
				table._cellIndexInTable = _cellIndex;
				_lastReturnedCellIndex = _cellIndex;
				_cellIndex++;
				_textOffset += _cellSize;
				_cellSize = (_textLength = table.Length());
				_nextPrevState = NEXT;

				return table;
			}
		}

		@Override
		public boolean hasPrevious()
		{
			return _iterator.hasPrevious();
		}

		@Override
		public BaseBox previous()
		{
			synchronized(TableBox.this)
			{
				// Moving back sets _textOffset to the start of the returned cell and clears
				// _cellSize, so a following next returns the same cell without moving the offset.
				TableCellBox table = _iterator.previous();

				_cellIndex--;

				table._cellIndexInTable = _cellIndex;
				_lastReturnedCellIndex = _cellIndex;
				_textOffset += _cellSize;
				_cellSize = (_textLength = table.Length());
				_textOffset -= _cellSize;
				_cellSize = 0;
				_nextPrevState = PREV;

				return table;
			}
		}

		@Override
		public int nextIndex()
		{
			return _cellIndex;
		}

		@Override
		public int previousIndex()
		{
			return _cellIndex - 1;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		/**
		 * Needs a prior next, previous or getNext. After next, the length difference between the
		 * new box and the cell just returned is added to the iterator's offset and to the table's
		 * total text length.
		 */
		@Override
		public void set(BaseBox o)
		{
			synchronized(TableBox.this)
			{
				Preconditions.checkState(_nextPrevState != NOT_INITED);

				if (_nextPrevState == NEXT)
				{
					TableCellBox prevCell = m_cells.get(_cellIndex - 1);
					int delta = o.Length() - prevCell.Length();

					_textOffset += delta;
					m_textSize += delta;
				}

				_iterator.set((TableCellBox)o);
			}
		}

		@Override
		public void add(BaseBox o)
		{
			throw new UnsupportedOperationException();
		}

		/**
		 * Returns the cell at _cellIndex without moving the list iterator, and marks the state
		 * PREV so getYOffset reports this cell's row.
		 */
		@Override
		public BaseBox getNext()
		{
			_textOffset += _cellSize;
			_cellSize = 0;
			TableCellBox cell = m_cells.get(_cellIndex);
			cell._cellIndexInTable = _cellIndex;
			_lastReturnedCellIndex = _cellIndex;

			this._nextPrevState = PREV;

			return cell;
		}

		public int getTextLength()
		{
			return this._textLength;
		}

		@Override
		public int getTextOffset()
		{
			return this._textOffset;
		}

		@Override
		public int getYOffset()
		{
			Preconditions.checkState((this._nextPrevState != NOT_INITED));
			// After next, the cell just returned sits at _cellIndex - 1.
			return (this._nextPrevState == NEXT) ? GetCellYOffset(this._cellIndex - 1) : GetCellYOffset(this._cellIndex);
		}

		@Override
		public void notifyExtendChanged(int widthChanged, int heightChanged)
		{
			// Acts on the row of the last cell returned and does nothing when GetRowIndexPrv gives
			// a negative row.
			int row = GetRowIndexPrv(this._lastReturnedCellIndex);

			if (row < 0)
				return;

			if (heightChanged != 0)
			{
				// Height is recomputed at once, while width is only marked stale and rebuilt on
				// demand.
				RecalculateRowHeight(row);
			}

			if (widthChanged != 0)
			{
				InvalidateRowWidth(row);
			}
		}

		@Override
		public void notifyTextSizeChanged(int lengthChanged)
		{
			synchronized(TableBox.this)
			{
				int row = GetRowIndexPrv( this._lastReturnedCellIndex);
	
				if (row >= 0)
				{
					InvalidateRowLength(row);
				}
				
				// Recomputes the offset from scratch using the fresh row length, then adjusts the
				// table total by the delta.
				_textOffset = getCellOffset(_cellIndex);
				m_textSize += lengthChanged;
			}
		}
	}

	// this class holds information necessary to highlight a selection of table
	// cells
	public class TableSelectionIterator
	{

		private int _textOffset;
		private int _textLength;
		private int _currentRow;
		private int _lastRow;
		private int _selLeft;
		private int _selRight;
		private int _nextCell;
		private int _nextXOffset;
		private int _nextTextOffset;

		/**
		 * Orders the two corner indices, then takes the horizontal band from the leftmost corner
		 * start to the rightmost corner end. It begins at the cell of the first row that covers
		 * the band's left edge.
		 */
		public TableSelectionIterator(int indexA, int indexB)
		{
			int temp;
			
			if (indexB < indexA)
			{
				temp = indexB;
				indexB = indexA;
				indexA = temp;
			}
			
			this._currentRow = GetRowIndexPrv( indexA);
			this._lastRow = GetRowIndexPrv( indexB);
			
			int leftX = GetXOffset(_currentRow, indexA);
			int rightXPoint = GetXOffset( _lastRow, indexB);
			
			int endXPointA = GetCell(indexA).Width() + leftX;
			int endXPointB = GetCell(indexB).Width() + rightXPoint;
			
			this._selLeft  = leftX < rightXPoint ? leftX : rightXPoint;
			this._selRight  = endXPointB > endXPointA ? endXPointB : endXPointA;
			
			IntRef outOffset = TypeRef.of(0);			
			this._nextCell = GetCellInRowByX(this._currentRow, this._selLeft, outOffset);
			this._nextXOffset = outOffset.value;
			this._nextTextOffset = getCellOffset(_nextCell);
		}

		public int getTextLength()
		{
			return _textLength;
		}

		public int getTextOffset()
		{
			return _textOffset;
		}

		public boolean hasNext()
		{
			// True while the next cell still starts left of the band's right edge.
			return this._nextXOffset < _selRight;
		}

		/**
		 * Reports the cell at _nextCell through _textOffset and _textLength, then advances x by
		 * its merge-aware width. On reaching the right edge it moves to the next row's cell at the
		 * band's left edge. Lower cells of a merge are passed over by looping, unless the
		 * selection ends on one.
		 */
		public void next()
		{
			while (true)
			{
				int cellIndex;
				boolean checkMerge = false;
				TableCellBox nextCell = m_cells.get(this._nextCell);
				
				if (nextCell.IsMerged())
				{
					int firstMergeCellIndex = nextCell.getFirstMergeCellIndex();
					checkMerge = (firstMergeCellIndex != this._nextCell);
					cellIndex = firstMergeCellIndex;
				}
				else
				{
					cellIndex = this._nextCell;
				}
				
				this._textOffset = this._nextTextOffset;
				this._textLength = nextCell.Length();
				this._nextTextOffset += this._textLength;
				this._nextXOffset += m_cells.get(cellIndex).Width();
				
				if (this._nextXOffset >= this._selRight)
				{
					this._currentRow ++;
					
					if (this._currentRow <= this._lastRow)
					{
						int currentCell = this._nextCell + 1;
						IntRef outOffset = TypeRef.of(0);
						this._nextCell = GetCellInRowByX( this._currentRow, this._selLeft, outOffset);
						this._nextXOffset = outOffset.value;
						
						// Adds the lengths of the cells skipped between the two rows' bands, so
						// the text offset stays in step with the cell list.
						while (currentCell < this._nextCell)
						{
							_nextTextOffset += m_cells.get(currentCell).Length();
							
							currentCell++;
						}
					}
					else
					{
						break;
					}
				}
				else
				{
					this._nextCell++;
				}
				
				if (!checkMerge)
				{
					break;
				}
			}
		}
	}
}
