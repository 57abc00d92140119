/*
 * Holds one table cell's position in the row and the grid, its padding, shading, borders and
 * vertical-merge state. populate reads the raw width, span, alignment, merge flags and borders
 * from the cell properties. Table later sets the indexes, padding and shading, and may replace the
 * span. A merge-start cell owns a list that begins with itself. Each continuation appended to it
 * shares the same list object, so every member sees the whole chain.
 */
package com.lanrobex.office.word.content;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.SparseArray;

import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.word.rendering.table.RenderTableCell;

import java.util.ArrayList;
import java.util.List;

public class TableCell extends TableObject
{
	public enum VerticalAlign
	{
		TOP, CENTER, BOTTOM
	}

	private TableRow mRow;
	/**
	 * Raw width from the cell properties; it stays 0 until populate runs, and Table uses it to
	 * build a grid when none is given.
	 */
	private int mRawGridWidth = 0;
	private int mRawSuggestedWidth;
	private int mGridIndex;
	private int mGridSpan;
	private int mShadePattern;
	private int mShadeForeColor;
	private int mShadeBackColor;
	private int mRowIndex;
	private int mCellIndex;
	private VerticalAlign mVerticalAlign;

	/**
	 * Lets gridIndex() refuse to return a value before one has been assigned.
	 */
	private boolean mGridIndexSet = false;
	private boolean mVMergeFirst;
	private boolean mVMergeContinue;
	private boolean mVMergeLast = false;
	/**
	 * The chain list shared by all cells of one vertical merge; null when the cell is not in a
	 * chain.
	 */
	private List<TableCell> mVMergeChain = null;

	private RenderTableCell mRenderCell = new RenderTableCell(this);

	private final Rect mRawPaddings = new Rect();
	
	private Border[] mBorders;

	TableCell(TableRow row, int cpFirstCell, int cpLimitCell, int nestingLevel)
	{
		super(cpFirstCell, cpLimitCell, nestingLevel);
		mRow = row;
	}

	void populate(WordDoc doc)
	{
		final CellProperties cp = doc.cellProps(start(), nestingLevel());

		mRawGridWidth = cp.gridWidth();
		mRawSuggestedWidth = cp.suggestedWidth();
		mGridSpan = cp.gridSpan();
		{
			final int bin = cp.verticalAlign();
			// 0 maps to TOP, 1 to CENTER, and any other value to BOTTOM.
			mVerticalAlign = bin == 0 ? VerticalAlign.TOP : (bin == 1 ? VerticalAlign.CENTER : VerticalAlign.BOTTOM);
		}

		// The two flags are read independently, and verticalMerge() is true if either is set.
		if (cp.vMergeStart())
		{
			markVerticalMergeFirst();
		}
		if (cp.vMergeContinue())
		{
			markVerticalMergeContinue();
		}

		mBorders = cp.getBorders();
	}

	public RenderTableCell renderer()
	{
		return mRenderCell;
	}

	void setRowIndex(int rowIndex)
	{
		mRowIndex = rowIndex;

	}

	void setCellIndex(int cellIdx)
	{
		mCellIndex = cellIdx;
	}

	public int rowIndex()
	{
		return mRowIndex;
	}

	public int cellIndex()
	{
		return mCellIndex;

	}

	public VerticalAlign verticalAlign()
	{
		return mVerticalAlign;

	}

	void setRawPaddings(Rect paddings)
	{
		mRawPaddings.set(paddings);
	}

	void setShadePattern(int pattern)
	{
		mShadePattern = pattern;
	}

	void setShadeForeColor(int color)
	{
		mShadeForeColor = color;
	}

	void setShadeBackColor(int color)
	{
		mShadeBackColor = color;
	}

	public Rect rawPaddings()
	{
		return mRawPaddings;
	}
	
	public Border[] borders()
	{
		return mBorders;
	}

	public int shadePattern()
	{
		return mShadePattern;
	}

	public int shadeForeColor()
	{
		return mShadeForeColor;
	}

	public int shadeBackColor()
	{
		return mShadeBackColor;
	}

	public TableRow row()
	{
		return mRow;
	}

	public int rawGridWidth()
	{
		return mRawGridWidth;
	}

	public void setGridIndex(int gridIndex)
	{
		mGridIndex = gridIndex;
		mGridIndexSet = true;
	}

	/**
	 * Throws IllegalStateException until setGridIndex has been called, which Table does during
	 * grid resolution.
	 */
	public int gridIndex()
	{
		if (!mGridIndexSet)
			throw new IllegalStateException("grid index must be set before using");
		return mGridIndex;
	}

	public void setGridSpan(int gridSpan)
	{
		mGridSpan = gridSpan;
	}

	public int gridSpan()
	{
		return mGridSpan;
	}

	public boolean verticalMerge()
	{
		return mVMergeFirst || mVMergeContinue;
	}

	public boolean verticalMergeFirst()
	{
		return mVMergeFirst;
	}

	public boolean verticalMergeLast()
	{
		return mVMergeLast;
	}

	public boolean verticalMergeContinue()
	{
		return mVMergeContinue;
	}

	/**
	 * Precondition: this cell began a chain through markVerticalMergeFirst, so its list exists.
	 * The appended cell then points at that same list.
	 */
	public void appendVerticalMergeContinueCell(TableCell cell)
	{
		mVMergeChain.add(cell);
		cell.setVerticalMergeChain(mVMergeChain);
	}

	/**
	 * Clears only this cell's flags and its reference to the list; other cells still holding the
	 * list are unaffected.
	 */
	public void disableVerticalMerge()
	{
		mVMergeFirst = false;
		mVMergeContinue = false;
		mVMergeLast = false;
		mVMergeChain = null;
	}

	void setVerticalMergeChain(List<TableCell> chain)
	{
		mVMergeChain = chain;
	}

	public List<TableCell> verticalMergeChain()
	{
		return mVMergeChain;
	}

	void markVerticalMergeFirst()
	{
		mVMergeFirst = true;
		mVMergeChain = new ArrayList<TableCell>();
		mVMergeChain.add(this);
	}

	void markVerticalMergeContinue()
	{
		mVMergeContinue = true;
	}

	public void markVerticalMergeLast()
	{
		mVMergeLast = true;
	}

	@Override
	public String toString()
	{
		return String.format("%2d + %2d %s, %4d", mGridIndex, mGridSpan, mVMergeFirst ? "V" : (mVMergeContinue ? "\u2191" : " "), mRawSuggestedWidth);
	}

	public static class Border
	{
		/**
		 * Sentinel values: NIL marks a side not yet specified and is replaced during inheritance,
		 * while NO_BORDER means no line. isNilBorder compares values, whereas draw, toProperty and
		 * toString test identity.
		 */
		public static final Border NIL = new Border(255, 0xFF000000);
		public static final Border NO_BORDER = new Border(0, 0x00000000);

		public Border(int style, int color)
		{
			mStyle = style;
			mColor = color;
		}

		public void draw(Canvas canvas, int x1, int y1, int x2, int y2, Paint paint)
		{
			// Only the NO_BORDER instance itself is skipped; another Border with the same values
			// is still drawn.
			if (this == NO_BORDER)
			{
				return;
			}
			paint.setColor(mColor);
			final PathEffect old = paint.getPathEffect();
			// Styles missing from the table map to a null effect, which draws a solid line.
			paint.setPathEffect(sDashEffects.get(mStyle));
			canvas.drawLine(x1, y1, x2, y2, paint);
			// Restores the caller's path effect so a reused Paint is not left dashed.
			paint.setPathEffect(old);
		}

		public BorderProperty toProperty()
		{
			if (this == NIL)
			{
				return BorderProperty.NIL_BORDER;
			}
			if (this == NO_BORDER)
			{
				return BorderProperty.NONE_BORDER;
			}
			// Any other border becomes a property with its style, a fixed value of 4 and its
			// color.
			return BorderProperty.create(mStyle, 4, ColorProperty.create(mColor));
		}

		@Override
		public String toString()
		{
			if (this == NIL)
				return "null";
			if (this == NO_BORDER)
				return "none";
			return String.format("[%02X,%08X]", mStyle, mColor);
		}

		public boolean isNilBorder()
		{
			return mStyle == 255 && mColor == 0xFF000000;
		}

		public boolean isNoneBorder()
		{
			return mStyle == 0 && mColor == 0x00000000;
		}

		private final int mStyle;
		private final int mColor;
		private static final SparseArray<DashPathEffect> sDashEffects = new SparseArray<DashPathEffect>();
		static
		{
			sDashEffects.put(6, new DashPathEffect(new float[] { 1, 1 }, 0));
			sDashEffects.put(7, new DashPathEffect(new float[] { 4, 4 }, 0));
			sDashEffects.put(8, new DashPathEffect(new float[] { 7, 2, 2, 2 }, 0));
			sDashEffects.put(9, new DashPathEffect(new float[] { 6, 2, 2, 2, 2, 2 }, 0));
			sDashEffects.put(22, new DashPathEffect(new float[] { 4, 1 }, 0));
		}
	}

}
