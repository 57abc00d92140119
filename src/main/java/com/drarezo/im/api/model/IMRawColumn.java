/*
 * One result row, pairing column names with values by position. Every typed getter finds the value
 * by case-insensitive name through getObject and mostly converts it via its string form.
 */
package com.drarezo.im.api.model;

import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class IMRawColumn {
    private List<String> columnNames;
    private Object[] resultColumns;

    /**
     * Names and values must line up index by index; the name list is a fixed-size view over the
     * given array.
     */
    public IMRawColumn(String[] columnNames, Object[] resultColumns) {
        this.columnNames = Arrays.asList(columnNames);
        this.resultColumns = resultColumns;
    }

    public short getShort(String columnName) {
        // A null value throws NullPointerException, and non-numeric text throws
        // NumberFormatException; getLong and getInt behave the same.
        return Short.parseShort(Objects.requireNonNull(getString(columnName)));
    }

    public byte[] getBlob(String columnName) {
        Object result = getObject(columnName);
        if (result instanceof byte[]) {
            return (byte[]) result;
        }
        // Other values become the bytes of their string in the platform default charset; a null
        // value throws NullPointerException.
        return result.toString().getBytes();
    }

    public boolean getBoolean(String columnName) {
        // A null value, or any text other than "true" in any case, gives false.
        return Boolean.parseBoolean(getString(columnName));
    }

    public long getLong(String columnName) {
        return Long.valueOf(Objects.requireNonNull(getString(columnName)));
    }

    public int getInt(String columnName) {
        return Integer.valueOf(Objects.requireNonNull(getString(columnName)));
    }

    @Nullable
    public String getString(String columnName) {
        Object result = getObject(columnName);
        return result == null ? null : result.toString();
    }

    public Object getObject(String columnName) {
        // When names repeat, the first match wins. An unknown name throws instead of returning
        // null.
        for (int i = 0; i < columnNames.size(); i++) {
            String name = columnNames.get(i);
            if (name.equalsIgnoreCase(columnName)) {
                return resultColumns[i];
            }
        }
        throw new IllegalArgumentException("Can not find columnName");
    }
}
