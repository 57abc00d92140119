package com.branoro.model;

import android.database.Cursor;

import java.util.List;

/**
 * One page of a server search, plus the local result as a cursor with its total count.
 */
public class SearchPage<T> {

    private List<T> list;
    private int total;
    private transient Cursor cursor;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }
}
