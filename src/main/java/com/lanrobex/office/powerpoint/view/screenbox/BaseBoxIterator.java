package com.lanrobex.office.powerpoint.view.screenbox;

import java.util.ListIterator;

/**
 * Iterator over child boxes that also tracks the text and vertical offset of the box last
 * returned; nextIndex and previousIndex need not be supported.
 */
public interface BaseBoxIterator extends ListIterator<BaseBox> {

	public int getTextOffset();

	public int getYOffset();

	/**
	 * Called after the last returned box changed size in place, so cached heights and offsets can
	 * be adjusted by the difference.
	 */
	public void notifyExtendChanged(int widthChange, int heightChange);

	public void notifyTextSizeChanged(int textSizeChanged);

	/**
	 * @return
	 *         the next box
	 */
	public BaseBox getNext();

	/**
	 * @return
	 *         a new iterator at the same text offset
	 */
	public BaseBoxIterator Clone();
}
