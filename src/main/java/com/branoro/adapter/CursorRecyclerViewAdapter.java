package com.branoro.adapter;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter over a Cursor: each row is bound with the cursor moved to it, and rows are
 * keyed by their "_id" column. mDataValid drops to false while the cursor is invalidated.
 */
public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Cursor mCursor;
    protected boolean mDataValid;
    private int mRowIdColumn;
    /**
     * Keeps mDataValid in step with the cursor: a requery or content change sets it true,
     * deactivation or close sets it false, and either way the whole list is redrawn.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mDataValid = false;
            notifyDataSetChanged();
        }
    };

    public CursorRecyclerViewAdapter(Cursor cursor) {
        mCursor = cursor;
        mDataValid = cursor != null;
        // A cursor without an "_id" column gives -1 here, and getItemId then returns 0 for each of
        // its rows.
        mRowIdColumn = mDataValid ? cursor.getColumnIndex("_id") : -1;
        if (mDataValid) {
            cursor.registerDataSetObserver(mDataSetObserver);
        }
        // Stable ids let RecyclerView match rows by their _id across notifyDataSetChanged.
        setHasStableIds(true);
    }

    public abstract void onBindViewHolder(VH viewHolder, Cursor cursor);

    public Cursor getCursor() {
        return mCursor;
    }

    @Override
    public int getItemCount() {
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (mDataValid && mCursor != null && mRowIdColumn >= 0 && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mRowIdColumn);
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, int position) {
        // Subclasses always get the cursor moved to the row being bound; an invalid cursor or an
        // unreachable position throws instead.
        if (!mDataValid || !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        onBindViewHolder(viewHolder, mCursor);
    }

    /** Shows newCursor's rows and closes the old cursor. */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    /** Shows newCursor's rows and returns the old cursor (not closed), or null when it is the same. */
    public Cursor swapCursor(Cursor newCursor) {
        // Passing the current cursor does nothing and returns null, so changeCursor never closes
        // the cursor still shown.
        if (newCursor == mCursor) {
            return null;
        }
        Cursor old = mCursor;
        if (old != null) {
            old.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = newCursor;
        if (newCursor != null) {
            newCursor.registerDataSetObserver(mDataSetObserver);
            mRowIdColumn = newCursor.getColumnIndex("_id");
            mDataValid = true;
        } else {
            mRowIdColumn = -1;
            mDataValid = false;
        }
        notifyDataSetChanged();
        return old;
    }
}
