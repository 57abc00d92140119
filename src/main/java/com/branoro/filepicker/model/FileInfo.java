package com.branoro.filepicker.model;

/**
 * A file found in the media store: its row id, path (data), size and modified time.
 */
public class FileInfo {
    private int id;
    /**
     * The file path; the grid loads the picture from it and the activity's selection is keyed by
     * it.
     */
    private String data;
    private long size;
    private long modified;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }
}
