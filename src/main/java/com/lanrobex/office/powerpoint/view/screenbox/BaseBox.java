/*
 * Abstract node of a box tree. Each box reports a type code, a size and a text length, and exposes
 * its children through an iterator placed by text offset or by text and y offset. A leaf returns
 * null from GetChild, which free() uses to tell leaves from containers.
 */
package com.lanrobex.office.powerpoint.view.screenbox;

public abstract class BaseBox
{
    /**
     * Type codes, one returned by each subclass's Type().
     */
    public static final int ROWBOX = 0x00000000;

    public static final int GENERALBOX = 0x00000001;

    public static final int TABLEBOX = 0x00000002;

    public static final int TABLE_CELLBOX = 0x00000003;

    public abstract int Type();

    public abstract int Width();

    public abstract int Height();

    public abstract int Length();

    public abstract void checkOk();

    protected abstract void clear();

    public abstract BaseBoxIterator GetChild(int textOffset);

    public abstract BaseBoxIterator GetChild(int textOffset, int yOffset);

    /**
     * 让整个box彻底free
     */
    public final void free()
    {
        BaseBoxIterator boxIterator = GetChild(0);
        if (boxIterator == null)
        {
            // box without children, e.g. RowBox
            clear();
        } else
        {
            if (boxIterator.hasNext())
                boxIterator.next().free();
        }
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append(": [length = ");
        sb.append(this.Length());
        sb.append("]");
        return sb.toString();
    }

}
