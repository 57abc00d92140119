/*
 * Stacks child boxes top to bottom and keeps running sums of their text length and height, so a
 * text offset or a y offset can be mapped to the child holding it. Children sit in BoxGroup chunks
 * that cache their own sums. GetChild skips whole groups by those sums, then walks the boxes
 * inside one group, and returns a VerticalLayoutIterator. The iterator's add, remove, set and
 * notify calls update group sums, box totals and its own offsets together, under the box's lock.
 */
package com.lanrobex.office.powerpoint.view.screenbox;

import com.lanrobex.office.powerpoint.util.LinkedListNoSync;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.ListIterator;

import junit.framework.Assert;

public class VerticalLayoutBox extends BaseBox
{
    /**
     * add() splits the current group first once it holds more than this: a group of 100 takes one
     * more box unsplit, and the next add into the resulting 101 splits it.
     */
    public static final int MAX_BOXES_IN_GROUP = 100;

    /**
     * A run of consecutive children whose height and length sums are cached in _height and
     * _textSize; checkOk asserts that they match the children.
     */
    protected static class BoxGroup
    {

        int _height;

        int _textSize;

        LinkedListNoSync<BaseBox> _childs = new LinkedListNoSync<BaseBox>();

        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append(this.getClass().getSimpleName());
            int index = 0;
            for (BaseBox box : this._childs)
            {
                sb.append("\n\t\t");
                sb.append(index);
                sb.append("-");
                sb.append(box.toString());
                index++;

            }
            return sb.toString();
        }
    }

    /**
     * A cursor between two children. _groupIterator stays just after _currentGroup, _iterator
     * moves within that group's children, and _textOffset and _yOffset are the sums of length and
     * height of every box before the cursor.
     */
    public class VerticalLayoutIterator implements BaseBoxIterator
    {
        protected int _textOffset, _yOffset;

        protected ListIterator<BoxGroup> _groupIterator;

        protected BoxGroup _currentGroup;

        protected ListIterator<BaseBox> _iterator;

        /**
         * Start offsets of the box last returned by next() or previous(), or -1 after an edit, in
         * which case getTextOffset and getYOffset throw until the cursor moves.
         */
        protected int _returnedBoxYOffset = -1;

        protected int _returnedBoxTextOffset = -1;

        protected BaseBox _returnedBox = null;

        /**
         * How far remove() and set() pull the cursor offsets back: the returned box's size after
         * next(), but 0 after previous(), which already left the cursor before that box.
         */
        protected int _removeHeight = 0;

        protected int _removeLength = 0;

        /**
         * True when the last move was next(), so the cursor lies after the returned box and
         * changes to that box's size shift the cursor.
         */
        protected boolean _afterLastReturned;

        /**
         * Copies of the box's total height and length, kept in step by each change made through
         * this iterator. If the totals differ, they were changed some other way, and getYOffset or
         * getTextOffset throws ConcurrentModificationException.
         */
        protected int _expectedBoxHeight;

        protected int _expectedTextSize;

        public VerticalLayoutIterator(
                ListIterator<BoxGroup> groupIterator, BoxGroup group,
                ListIterator<BaseBox> iterator, int height, int textSize)
        {
            synchronized (VerticalLayoutBox.this)
            {
                this._groupIterator = groupIterator;
                this._currentGroup = group;
                this._iterator = iterator;
                this._textOffset = textSize;
                this._yOffset = height;

                // Starting these at the cursor lets getTextOffset and getYOffset answer right
                // after GetChild, before any move.
                this._returnedBoxTextOffset = _textOffset;
                this._returnedBoxYOffset = _yOffset;

                this._expectedBoxHeight = VerticalLayoutBox.this._boxHeight;
                this._expectedTextSize = VerticalLayoutBox.this._textSize;
            }
        }

        public void add(BaseBox box)
        {
            synchronized (VerticalLayoutBox.this)
            {
                if (this._currentGroup._childs.size() > MAX_BOXES_IN_GROUP)
                    splitCurrentGroup();
                BoxGroup group = this._currentGroup;
                this._iterator.add(box);

                int boxHeight = box.Height();
                int boxMemoryLength = box.Length();

                group._height += boxHeight;
                group._textSize += boxMemoryLength;

                _yOffset += boxHeight;
                _textOffset += boxMemoryLength;

                // The added box lies behind the cursor but is not a returned box, so remove(),
                // set() and the notify calls throw until the next move.
                this._returnedBoxTextOffset = -1;
                this._returnedBoxYOffset = -1;
                this._returnedBox = null;

                _boxHeight += boxHeight;
                // A cached width of 0 or less is stale and left for Width() to rebuild; a valid
                // one only needs to grow to this box's width.
                if (VerticalLayoutBox.this._boxWidth > 0)
                    VerticalLayoutBox.this._boxWidth = Math.max(
                            VerticalLayoutBox.this._boxWidth,
                            box.Width());

                VerticalLayoutBox.this._textSize += boxMemoryLength;

                this._expectedBoxHeight += boxHeight;
                this._expectedTextSize += boxMemoryLength;

            }
        }

        /**
         * Moves the children that split() takes out of the current group into a new group inserted
         * right after it, and subtracts the new group's sums from the current one. Work then
         * continues at the start of the new group, with the group cursor just after it.
         */
        private void splitCurrentGroup()
        {
            BoxGroup newGroup = new BoxGroup();
            newGroup._childs = this._currentGroup._childs.split(this._iterator);
            recalculateGroup(newGroup);
            this._currentGroup._height -= newGroup._height;
            this._currentGroup._textSize -= newGroup._textSize;
            this._groupIterator.add(newGroup);

            this._currentGroup = newGroup;
            this._iterator = newGroup._childs.listIterator();
        }

        /**
         * Sums from scratch: boxes of height 20 and 30 and length 5 and 7 give 50 and 12.
         */
        private void recalculateGroup(BoxGroup newGroup)
        {
            ListIterator<BaseBox> it = newGroup._childs.listIterator();
            int boxHeight = 0;
            int textSize = 0;
            while (it.hasNext())
            {
                BaseBox box = it.next();
                boxHeight += box.Height();
                textSize += box.Length();
            }
            newGroup._height = boxHeight;
            newGroup._textSize = textSize;
        }

        public boolean hasNext()
        {
            synchronized (VerticalLayoutBox.this)
            {
                return this._groupIterator.hasNext()
                        || this._iterator.hasNext();
            }
        }

        public boolean hasPrevious()
        {
            synchronized (VerticalLayoutBox.this)
            {
                if (this._iterator.hasPrevious())
                    return true;

                // The group cursor sits just after _currentGroup, so one step back returns that
                // group; hasPrevious then tells whether an earlier group exists, and next()
                // restores the cursor.
                this._groupIterator.previous();
                boolean result = this._groupIterator.hasPrevious();
                this._groupIterator.next();
                return result;
            }
        }

        public BaseBox next()
        {
            synchronized (VerticalLayoutBox.this)
            {
                if (!this._iterator.hasNext())
                {
                    this._currentGroup = this._groupIterator.next();
                    this._iterator = this._currentGroup._childs.listIterator();
                }
                // Recorded before advancing, so they are the returned box's start: at text 0, a
                // box of length 5 is reported at 0 and leaves the cursor at 5.
                this._returnedBoxTextOffset = _textOffset;
                this._returnedBoxYOffset = _yOffset;

                BaseBox returned = this._iterator.next();

                int len = returned.Length();
                int height = returned.Height();

                _textOffset += len;
                _yOffset += height;

                this._removeLength = len;
                this._removeHeight = height;
                this._returnedBox = returned;
                this._afterLastReturned = true;

                return returned;
            }

        }

        public BaseBox previous()
        {
            synchronized (VerticalLayoutBox.this)
            {
                if (!this._iterator.hasPrevious())
                {
                    // The first previous() returns the current group and the second the one before
                    // it; next() then returns that earlier group again, leaving the group cursor
                    // just after it.
                    this._groupIterator.previous();
                    this._groupIterator.previous();
                    this._currentGroup = this._groupIterator.next();
                    this._iterator = this._currentGroup._childs
                            .reverseListIterator();
                }
                BaseBox returned = this._iterator.previous();
                _yOffset -= returned.Height();
                _textOffset -= returned.Length();
                // The offsets move back first, so after the step they equal the returned box's
                // start.
                this._returnedBoxYOffset = _yOffset;
                this._returnedBoxTextOffset = _textOffset;

                this._removeLength = 0;
                this._removeHeight = 0;
                this._returnedBox = returned;
                this._afterLastReturned = false;
                return returned;
            }
        }

        public int nextIndex()
        {
            throw new UnsupportedOperationException();
        }

        public int previousIndex()
        {
            throw new UnsupportedOperationException();
        }

        public void remove()
        {
            synchronized (VerticalLayoutBox.this)
            {
                if (_returnedBox == null)
                    throw new IllegalStateException();
                this._iterator.remove();
                // Undo next()'s advance: a length-5 box returned from offset 0 left the cursor at
                // 5, and removing it brings the cursor back to 0.
                this._yOffset -= this._removeHeight;
                this._textOffset -= this._removeLength;
                this._removeLength = 0;
                this._removeHeight = 0;
                this._returnedBoxTextOffset = -1;
                this._returnedBoxYOffset = -1;
            int boxLen = this._returnedBox.Length();
            this._currentGroup._textSize -= boxLen;
            this._expectedTextSize -= boxLen;
            VerticalLayoutBox.this._textSize -= boxLen;

            int boxHeight = this._returnedBox.Height();
            this._currentGroup._height -= boxHeight;
            this._expectedBoxHeight -= boxHeight;
            VerticalLayoutBox.this._boxHeight -= boxHeight;
            // The removed box may have been the widest, so the width is marked stale.
            VerticalLayoutBox.this._boxWidth = -1;

            this._returnedBox = null;
            // An emptied group is dropped unless it is the only one left. The cursor then moves
            // into the following group at its start, or else back into the preceding group, with
            // the group cursor again just after it.
            if (this._currentGroup._childs.size() == 0
                    && VerticalLayoutBox.this._groups.size() > 1)
            {
                this._groupIterator.remove();
                if (this._groupIterator.hasNext())
                {
                    this._currentGroup = this._groupIterator.next();
                    this._iterator = this._currentGroup._childs.listIterator();
                } else
                {
                    this._currentGroup = this._groupIterator.previous();
                    this._iterator = this._currentGroup._childs
                            .reverseListIterator();
                    this._groupIterator.next();
                }
            }
            }
        }

        public void set(BaseBox box)
        {
            synchronized (VerticalLayoutBox.this)
            {
                if (this._returnedBox == null)
                    throw new IllegalStateException();
                this._iterator.set(box);

                // The old box's size comes out of the cursor offsets, and when the cursor is after
                // it, the new box's size goes in: after next() returned a length-5 box at 0 the
                // cursor is at 5, and setting a length-8 box moves it to 8.
                this._yOffset -= this._removeHeight;
                this._textOffset -= this._removeLength;

                if (this._afterLastReturned)
                {
                    this._yOffset += box.Height();
                    this._textOffset += box.Length();
                }
                this._removeLength = 0;
                this._removeHeight = 0;
                this._returnedBoxTextOffset = -1;
                this._returnedBoxYOffset = -1;

                // Group sums, snapshot and box totals change by the difference between the new and
                // old box.
                int lengthDiff = box.Length() - this._returnedBox.Length();
                this._currentGroup._textSize += lengthDiff;
                this._expectedTextSize += lengthDiff;
                VerticalLayoutBox.this._textSize += lengthDiff;

                int heightDiff = box.Height() - this._returnedBox.Height();
                this._currentGroup._height += heightDiff;
                this._expectedBoxHeight += heightDiff;
                VerticalLayoutBox.this._boxHeight += heightDiff;
                VerticalLayoutBox.this._boxWidth = -1;

                this._returnedBox = null;
            }
        }

        /**
         * Returns the box after the cursor without moving the cursor, since next() then previous()
         * yields the same box. That box is left as the one remove() or set() act on, with its
         * start as the returned offsets.
         */
        public BaseBox getNext()
        {
            synchronized (VerticalLayoutBox.this)
            {
                BaseBoxIterator iter = this;
                iter.next();
                return iter.previous();
            }

        }

        public int getTextOffset()
        {
            checkIteratorTextOffsetValid();
            if (this._returnedBoxTextOffset < 0)
                throw new IllegalStateException();
            return this._returnedBoxTextOffset;
        }

        private void checkIteratorTextOffsetValid()
        {
            if (this._expectedTextSize != VerticalLayoutBox.this._textSize)
                throw new ConcurrentModificationException();
        }

        public int getYOffset()
        {
            checkIteratorYOffsetValid();

            if (this._returnedBoxYOffset < 0)
                throw new IllegalStateException();
            return this._returnedBoxYOffset;
        }

        private void checkIteratorYOffsetValid()
        {
            if (this._expectedBoxHeight != VerticalLayoutBox.this._boxHeight)
                throw new ConcurrentModificationException();
        }

        /**
         * Reports that the last returned box changed size in place. The cursor's y moves only when
         * the cursor is after that box, so a box growing from 20 to 25 high after next() shifts it
         * by 5. Every height sum takes hDiff, and the cached width is dropped only when wDiff is
         * not 0. A move is needed before the next notify, remove or set.
         */
        public void notifyExtendChanged(int wDiff, int hDiff)
        {
            synchronized (VerticalLayoutBox.this)
            {
                if (this._returnedBox == null)
                    throw new IllegalStateException();

                if (this._afterLastReturned)
                {
                    this._yOffset += hDiff;
                }
                this._removeLength = 0;
                this._removeHeight = 0;
                this._returnedBoxTextOffset = -1;
                this._returnedBoxYOffset = -1;

                this._currentGroup._height += hDiff;
                this._expectedBoxHeight += hDiff;
                VerticalLayoutBox.this._boxHeight += hDiff;

                if (wDiff != 0)
                {
                    VerticalLayoutBox.this._boxWidth = -1;
                }
                this._returnedBox = null;
            }
        }

        /**
         * Like notifyExtendChanged, but for a change in the returned box's text length.
         */
        public void notifyTextSizeChanged(int textSizeChanged)
        {
            synchronized (VerticalLayoutBox.this)
            {
                if (this._returnedBox == null)
                    throw new IllegalStateException();

                if (this._afterLastReturned)
                {
                    this._textOffset += textSizeChanged;
                }
                this._removeLength = 0;
                this._removeHeight = 0;
                this._returnedBoxTextOffset = -1;
                this._returnedBoxYOffset = -1;

                this._currentGroup._textSize += textSizeChanged;
                this._expectedTextSize += textSizeChanged;
                VerticalLayoutBox.this._textSize += textSizeChanged;

                this._returnedBox = null;
            }
        }

        /**
         * Builds a new iterator from this cursor's text offset, with its own group cursor and
         * snapshots. Because GetChild(textOffset) passes over zero-length boxes at that offset,
         * the clone can sit after boxes that this cursor sits before.
         */
        public BaseBoxIterator Clone()
        {
            return VerticalLayoutBox.this.GetChild(this._textOffset);
        }

    };// VerticalLayoutIterator

    /**
     * Children in order, split into BoxGroups. The constructor adds one empty group and remove()
     * keeps at least one, so only clear() leaves the list empty.
     */
    protected List<BoxGroup> _groups = new LinkedListNoSync<BoxGroup>();

    protected int _textSize;

    /**
     * _boxWidth caches the widest child, with 0 or less meaning stale; _boxHeight is the sum of
     * every child's height.
     */
    protected int _boxWidth, _boxHeight;

    public VerticalLayoutBox()
    {
        BoxGroup group = new BoxGroup();
        this._groups.add(group);
    }

    /**
     * Places a cursor before the child whose text range holds textOffset, with the cursor offsets
     * at that child's start. Groups ending at or before textOffset are skipped, but never the last
     * group, and then boxes are skipped the same way; previous() steps back before the first box
     * that does not end by then.
     */
    public VerticalLayoutIterator GetChild(int textOffset)
    {
        synchronized (this)
        {
            ListIterator<BoxGroup> groupIterator = this._groups.listIterator();
            int height = 0, textSize = 0;
            BoxGroup group = null;
            while (groupIterator.hasNext())
            {
                group = groupIterator.next();
                if (textSize + group._textSize <= textOffset
                        && groupIterator.hasNext())
                {
                    textSize += group._textSize;
                    height += group._height;
                } else
                    break;
            }
            ListIterator<BaseBox> iterator = group._childs.listIterator();

            BaseBox box;
            while (iterator.hasNext())
            {
                box = iterator.next();
                int boxTextSize = box.Length();

                // Groups of length 10 and 10 with textOffset 15: the first group is skipped with
                // textSize 10, and in the second, boxes of length 3 and 4 reach 13 and then 17 >
                // 15 stops before the length-4 box at 13. Zero-length boxes are always passed
                // over, and an offset past the end leaves the cursor after the last box.
                if (textSize + boxTextSize > textOffset)
                {
                    iterator.previous();
                    break;
                }
                int boxHeight = box.Height();
                textSize += boxTextSize;
                height += boxHeight;
            }
            return createIterator(groupIterator, group, iterator, height,
                    textSize);
        }

    }

    /**
     * Both GetChild methods build their iterator here, and TableCellBox overrides it. The fourth
     * argument is the y offset and the fifth the text offset, in the iterator constructor's order.
     */
    protected VerticalLayoutIterator createIterator(
            ListIterator<BoxGroup> groupIterator, BoxGroup group,
            ListIterator<BaseBox> iterator, int ofsetY, int ofsetY1)
    {
        return new VerticalLayoutIterator(groupIterator, group, iterator,
                ofsetY, ofsetY1);
    }

    /**
     * Places a cursor before the child whose vertical range holds yOffset, by the same two-level
     * walk done on heights; textOffset is not read. At or below the bottom, the cursor goes before
     * the last box of the last group.
     */
    public VerticalLayoutIterator GetChild(int textOffset, int yOffset)
    {
        synchronized (this)
        {
            ListIterator<BoxGroup> groupIterator = this._groups.listIterator();
            int height = 0, textSize = 0;
            BoxGroup group = null;
            boolean foundGroup = false;
            while (groupIterator.hasNext())
            {
                group = groupIterator.next();
                if (height + group._height > yOffset)
                {
                    foundGroup = true;
                    break;
                }
                height += group._height;
                textSize += group._textSize;
            }
            if (!foundGroup)
            {
                // step back to the start of the last group
                height -= group._height;
                textSize -= group._textSize;
            }
            ListIterator<BaseBox> iterator = group._childs.listIterator();
            BaseBox box = null;
            boolean foundBox = false;
            int boxHeight = 0;
            while (iterator.hasNext())
            {
                box = iterator.next();
                boxHeight = box.Height();
                // Boxes of height 20 and 30 with yOffset 25: 20 > 25 fails and height becomes 20,
                // then 50 > 25 stops, and previous() leaves the cursor before the second box at y
                // 20.
                if (height + boxHeight > yOffset)
                {
                    foundBox = true;
                    break;
                }
                textSize += box.Length();
                height += boxHeight;
            }
            // No box contains yOffset, so the last box is undone and the cursor sits before it; an
            // empty group leaves the cursor at its start.
            if (!foundBox && box != null)
            {
                textSize -= box.Length();
                height -= boxHeight;
            }
            if (box != null)
                iterator.previous();
            return createIterator(groupIterator, group, iterator, height,
                    textSize);
        }
    }

    public int Width()
    {
        synchronized (this)
        {
            // Rebuilt whenever it is 0 or less, so a box whose children all have width 0
            // recomputes on every call.
            if (this._boxWidth <= 0)
                calculateWidth();
            return this._boxWidth;
        }
    }

    /**
     * Walks every child from text offset 0 and keeps the widest width.
     */
    private void calculateWidth()
    {
        VerticalLayoutIterator iterator = this.GetChild(0);
        this._boxWidth = 0;
        while (iterator.hasNext())
            this._boxWidth = Math.max(this._boxWidth, iterator.next().Width());
    }

    public int Height()
    {
        synchronized (this)
        {
            return this._boxHeight;
        }
    }

    public int Length()
    {
        synchronized (this)
        {
            return this._textSize;
        }
    }

    /**
     * Recomputes each group's sums and the totals from the children, checking each child as well,
     * and asserts they equal the cached values; width is not checked.
     */
    public void checkOk()
    {
        int textSize = 0, height = 0;
        for (BoxGroup group : this._groups)
        {
            int groupTextSize = 0, groupHeight = 0;
            for (BaseBox box : group._childs)
            {
                box.checkOk();
                groupTextSize += box.Length();
                groupHeight += box.Height();
            }
            Assert.assertEquals(groupTextSize, group._textSize);
            Assert.assertEquals(groupHeight, group._height);
            textSize += groupTextSize;
            height += groupHeight;
        }
        Assert.assertEquals(textSize, this._textSize);
        Assert.assertEquals(height, this._boxHeight);
    }

    /**
     * Empties every group and then drops all groups, so no group remains.
     */
    protected void clear()
    {
        synchronized (this)
        {
            ListIterator<BoxGroup> groupIterator = this._groups.listIterator();
            while (groupIterator.hasNext())
            {
                BoxGroup group = groupIterator.next();
                group._childs.clear();
            }
            this._groups.clear();
        }
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append(" [");

        sb.append("Length = ");
        sb.append(this._textSize);
        sb.append(',');

        sb.append("Width = ");
        sb.append(this.Width());
        sb.append(',');

        sb.append("Height = ");
        sb.append(this.Height());
        sb.append(',');

        sb.append("]");

        int index = 0;
        for (BoxGroup group : this._groups)
        {
            sb.append("\n\t");
            sb.append(index);
            sb.append("-");

            sb.append(group.toString());
            index++;
        }
        return sb.toString();
    }

    public int Type()
    {
        return BaseBox.GENERALBOX;
    }
}
