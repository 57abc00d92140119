package com.drarezo.widget.adapter;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a Cursor: one row a item, bound with the cursor moved to it; ids
 * come from the {@link #getIdColumnName()} column. {@link #swapCursor} puts in new rows.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor cursor;
    /**
     * -1 when there is no cursor or it has no id column; ids are then NO_ID.
     */
    private int idColumn = -1;

    public RecyclerViewCursorAdapter(@Nullable Cursor cursor) {
        // Going through swapCursor also looks up the id column of the first cursor.
        swapCursor(cursor);
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    /**
     * By default payloads are ignored and the row is bound in full.
     */
    protected void onBindViewHolder(VH holder, Cursor cursor, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, cursor);
    }

    public String getIdColumnName() {
        return "_id";
    }

    /**
     * Override for several row layouts; the cursor is already on the row.
     */
    public int getItemViewType(int position, Cursor cursor) {
        return 0;
    }

    @Nullable
    public Cursor getCursor() {
        return cursor;
    }

    /** Shows the rows of newCursor and returns the old cursor (not closed), or null when it is the same. */
    @Nullable
    public Cursor swapCursor(@Nullable Cursor newCursor) {
        // Returning null for the same cursor keeps a caller from closing the cursor still in use.
        if (newCursor == cursor) return null;
        Cursor old = cursor;
        cursor = newCursor;
        // The id column is looked up once per cursor; getColumnIndex gives -1 when it is absent.
        idColumn = newCursor == null ? -1 : newCursor.getColumnIndex(getIdColumnName());
        notifyDataSetChanged();
        // The caller owns the old cursor and must close it.
        return old;
    }

    private Cursor moveTo(int position) {
        // Throws for no cursor, a closed cursor, or a position outside its rows.
        if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(position)) {
            throw new IllegalStateException("Can't move cursor to position " + position);
        }
        return cursor;
    }

    @Override
    public int getItemCount() {
        // A closed cursor counts as empty, so the list asks for no rows from it.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        // With no id column the cursor is not moved.
        return idColumn < 0 ? RecyclerView.NO_ID : moveTo(position).getLong(idColumn);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, moveTo(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, moveTo(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, moveTo(position), payloads);
    }
}
