package com.drarezo.widget.adapter;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

/**
 * {@link RecyclerViewCursorAdapter}'s cursor rows in rows that swipe open (see
 * {@link #getSwipeLayoutResourceId}); the swipe mode decides how many stay open.
 */
public abstract class RecyclerViewCursorSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerSwipeAdapter<VH> {
    private Cursor cursor;
    /**
     * -1 means the cursor has no id column, and getItemId then answers NO_ID.
     */
    private int idColumn = -1;

    public RecyclerViewCursorSwipeAdapter(@Nullable Cursor cursor) {
        swapCursor(cursor);
    }

    /**
     * Called with the cursor already moved to the row being bound.
     */
    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    /**
     * Read only when a cursor is swapped in, including from the constructor, so an override must
     * not depend on subclass fields.
     */
    public String getIdColumnName() {
        return "_id";
    }

    @Nullable
    public Cursor getCursor() {
        return cursor;
    }

    /** Shows the rows of newCursor and returns the old cursor (not closed), or null when it is the same. */
    @Nullable
    public Cursor swapCursor(@Nullable Cursor newCursor) {
        if (newCursor == cursor) return null;
        Cursor old = cursor;
        cursor = newCursor;
        // getColumnIndex gives -1 when the column is missing.
        idColumn = newCursor == null ? -1 : newCursor.getColumnIndex(getIdColumnName());
        notifyDataSetChanged();
        return old;
    }

    /**
     * Throws instead of handing back a cursor on the wrong row.
     */
    private Cursor moveTo(int position) {
        if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(position)) {
            throw new IllegalStateException("Can't move cursor to position " + position);
        }
        return cursor;
    }

    @Override
    public int getItemCount() {
        // A closed cursor counts as empty.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        return idColumn < 0 ? RecyclerView.NO_ID : moveTo(position).getLong(idColumn);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The swipe item manager sees the row before the subclass binds it.
        mItemManger.bindView(holder.itemView, position);
        onBindViewHolder(holder, moveTo(position));
    }
}
