/*
 * A table cell whose content is laid out vertically by its parent class, with per-side borders and
 * margins and optional fixed sizes. The top margin shifts y lookups: GetChild subtracts it before
 * searching, and the cell's iterator adds it back to each reported y offset. Width() and Height()
 * give a fixed size above 0, otherwise the content size plus margins. A merge range, when set,
 * supplies the first and last merged cell indexes.
 */
package com.lanrobex.office.powerpoint.view.screenbox;

import java.util.ListIterator;

public class TableCellBox extends VerticalLayoutBox
{
    /**
     * With top margin 4, a box at content y 0 is reported at y 4.
     */
    public class TableCellBoxIterator extends VerticalLayoutBox.VerticalLayoutIterator
    {

        public TableCellBoxIterator(ListIterator<BoxGroup> groupIterator,
                BoxGroup group, ListIterator<BaseBox> iterator, int yOffset,
                int textOffset)
        {
            super(groupIterator, group, iterator, yOffset, textOffset);
        }

        public int getYOffset()
        {
            return super.getYOffset()
                    + TableCellBox.this._topMargin;
        }

    }

    int _cellIndexInTable;

    /**
     * Non-null while the cell is merged; clear() resets it.
     */
    protected TableBox.MergeRange _merge = null;

    /**
     * -1 means no fixed size; only values above 0 replace the computed Width() or Height().
     */
    int _fixedHeight = -1;

    private int _fixedWidth = -1;

    /**
     * Borders default to 1 and margins to 0. The float setters round by adding 0.5 and truncating,
     * so 2.5 gives 3, 2.4 gives 2 and -0.7 gives 0.
     */
    private int _leftBorder = 1;

    private int _leftMargin = 0;

    private int _rightBorder = 1;

    private int _rightMargin = 0;

    private int _topBorder = 1;

    private int _topMargin = 0;

    private int _bottomBorder = 1;

    private int _bottomMargin = 0;


    public synchronized VerticalLayoutBox.VerticalLayoutIterator GetChild(
            int textOffset, int yOffset)
    {
        // Results below 0 are clamped, so a point inside the top margin maps to the first content
        // row; with top margin 4, y 10 searches content y 6.
        yOffset -= this._topMargin;
        yOffset = yOffset < 0 ? 0 : yOffset;
        textOffset -= this._leftMargin;
        textOffset = textOffset < 0 ? 0 : textOffset;
        return super.GetChild(textOffset, yOffset);
    }

    public int Width()
    {
        // Content 100 wide with margins 5 and 7 gives 112.
        return _fixedWidth > 0 ? _fixedWidth : super.Width() + _leftMargin
                + _rightMargin;
    }

    public int Height()
    {
        return _fixedHeight > 0 ? _fixedHeight : super.Height() + _topMargin
                + _bottomMargin;
    }

    /**
     * 设置Cell的高度
     */
    public void setHeight(int h)
    {
        // Stores a fixed height, not a content height; 0 or less makes Height() fall back to
        // content plus margins.
        _fixedHeight = h;
    }

    protected synchronized void clear()
    {
        super.clear();
        this._merge = null;
    }

    /**
     * The inherited GetChild methods call this, so a cell's iterators report y with the top margin
     * added.
     */
    protected TableCellBoxIterator createIterator(
            ListIterator<BoxGroup> groupIterator, BoxGroup group,
            ListIterator<BaseBox> iterator, int ofsetY, int ofsetY1)
    {
        return new TableCellBoxIterator(groupIterator, group, iterator, ofsetY,
                ofsetY1);
    }

    public boolean IsMerged()
    {
        return _merge != null;
    }

    public int getFirstMergeCellIndex()
    {
        // -1 when the cell is not merged, as in getLastMergeCellIndex.
        if (this._merge == null)
            return -1;
        else
            return _merge.GetTopCellIndex();
    }

    public int getLastMergeCellIndex()
    {
        if (this._merge == null)
            return -1;
        else
            return _merge.GetBottomCellIndex();
    }

    public int getBottomBorder()
    {
        return _bottomBorder;
    }

    public void setBottomBorder(float _bottomBorder)
    {
        this._bottomBorder = (int) (_bottomBorder + 0.5);
    }

    public int getBottomMargin()
    {
        return _bottomMargin;
    }

    public void setBottomMargin(float _bottomMargin)
    {
        this._bottomMargin = (int) (_bottomMargin + 0.5);
    }

    public int getLeftBorder()
    {
        return _leftBorder;
    }

    public void setLeftBorder(float _leftBorder)
    {
        this._leftBorder = (int) (_leftBorder + 0.5);
    }

    public int getLeftMargin()
    {
        return _leftMargin;
    }

    public void setLeftMargin(float _leftMargin)
    {
        this._leftMargin = (int) (_leftMargin + 0.5);
    }

    public int getRightBorder()
    {
        return _rightBorder;
    }

    public void setRightBorder(float _rightBorder)
    {
        this._rightBorder = (int) (_rightBorder + 0.5);
    }

    public int getRightMargin()
    {
        return _rightMargin;
    }

    public void setRightMargin(float _rightMargin)
    {
        this._rightMargin = (int) (_rightMargin + 0.5);
    }

    public int getTopBorder()
    {
        return _topBorder;
    }

    public void setTopBorder(float _topBorder)
    {
        this._topBorder = (int) (_topBorder + 0.5);
    }

    public int getTopMargin()
    {
        return _topMargin;
    }

    public void setTopMargin(float _topMargin)
    {
        this._topMargin = (int) (_topMargin + 0.5);
    }

    public void setFixedWidth(int fixedWidth)
    {
        this._fixedWidth = fixedWidth;
    }

    public int getFixedWidth()
    {
        return _fixedWidth;
    }

    public int Type()
    {
        return BaseBox.TABLE_CELLBOX;
    }
}
