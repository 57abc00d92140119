/*
 * Base for table, row and cell, holding a half-open character-position range [start, end) and a
 * nesting level; offset shifts both ends by the same amount.
 */
package com.lanrobex.office.word.content;

abstract class TableObject extends Block
{
	protected TableObject(int cpFirst, int cpLim, int nestingLevel)
	{
		mStart = cpFirst;
		mEnd = cpLim;
		mNestingLevel = nestingLevel;
	}

	void setStart(int cp)
	{
		mStart = cp;
	}

	@Override
	public int start()
	{
		return mStart;
	}

	void setEnd(int cp)
	{
		mEnd = cp;
	}

	@Override
	public int end()
	{
		return mEnd;
	}

	@Override
	public void offset(int cpDiff)
	{
		mStart += cpDiff;
		mEnd += cpDiff;
	}

	public int nestingLevel()
	{
		return mNestingLevel;
	}

	private int mStart;
	private int mEnd;
	private int mNestingLevel;
}
