/*
 * A leaf box for one laid-out row that only stores measurements set by callers: width, height,
 * text length, the length without spaces and the width with last spaces, a baseline offset and
 * optional list numbering. It has no children, so GetChild returns null and BaseBox.free() calls
 * its empty clear().
 */
package com.lanrobex.office.powerpoint.view.screenbox;

import junit.framework.Assert;

public class RowBox extends BaseBox
{
    protected int _width, _lengthWithoutSpaces;

    protected int _widthWithLastSpaces;

    protected int _height, _textSize;

    protected int _baselineOffset;

    /**
     * Null when the row carries no list numbering; toString prints it as "null".
     */
    protected ListItemInfo _listItemInfo;

    public int Width()
    {
        return _width;
    }

    public int Height()
    {
        return _height;
    }

    public int Length()
    {
        return _textSize;
    }

    /**
     * Null tells callers such as BaseBox.free() that this box has no children.
     */
    public BaseBoxIterator GetChild(int textOffset)
    {
        return null;
    }

    public BaseBoxIterator GetChild(int textOffset, int yOffset)
    {
        return null;
    }

    @Override
    protected void clear()
    {
    }

    /**
     * Fails the JUnit assertion for a zero-length row or a negative height;
     * VerticalLayoutBox.checkOk runs this on each of its children.
     */
    public void checkOk()
    {
        Assert.assertTrue(_height >= 0 && _textSize > 0);
    }

    public int Type()
    {
        return BaseBox.ROWBOX;
    }

    public int getBaseLineOffset()
    {
        return this._baselineOffset;
    }

    public void setBaseLineOffset(int offset)
    {
        this._baselineOffset = offset;
    }

    public void setWidth(int w)
    {
        this._width = w;
    }

    /**
     * A VerticalLayoutBox adds the height to its sums only when the row is added, so a change
     * after that must be reported through its iterator's notifyExtendChanged.
     */
    public void setHeight(int h)
    {
        this._height = h;
    }

    /**
     * Likewise, a length change after the row is added must be reported through
     * notifyTextSizeChanged.
     */
    public void setLength(int l)
    {
        this._textSize = l;
    }

    public int getLengthWithoutSpaces()
    {
        return this._lengthWithoutSpaces;
    }

    public void setLengthWithoutSpaces(int lengthWithoutSpaces)
    {
        this._lengthWithoutSpaces = lengthWithoutSpaces;
    }

    public int getWidthWithLastSpaces()
    {
        return this._widthWithLastSpaces;
    }

    public void setWidthWithLastSpaces(int widthWithLastSpaces)
    {
        this._widthWithLastSpaces = widthWithLastSpaces;
    }

    public ListItemInfo getListItemInfo()
    {
        return _listItemInfo;
    }

    public void setListItemInfo(ListItemInfo info)
    {
        _listItemInfo = info;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(this.getClass().getSimpleName());
        sb.append(" [");

        sb.append("Length=");
        sb.append(this._textSize);
        sb.append(',');

        sb.append("LengthWithouSpaces=");
        sb.append(this._lengthWithoutSpaces);
        sb.append(',');

        sb.append("Width=");
        sb.append(_width);
        sb.append(',');

        sb.append("WidthLastSpaces=");
        sb.append(this._widthWithLastSpaces);
        sb.append(',');

        sb.append("Height=");
        sb.append(this._height);
        sb.append(',');

        sb.append("BaselineOffset=");
        sb.append(this._baselineOffset);
        sb.append(',');

        sb.append("ListItemInfo=");
        sb.append(this._listItemInfo == null ? "null" : this._listItemInfo
                .toString());

        sb.append(']');

        return sb.toString();
    }

}
