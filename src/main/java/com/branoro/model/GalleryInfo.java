package com.branoro.model;

import java.io.Serializable;

/**
 * A picture of the gallery picker: its file path, its size in bytes and whether it is ticked.
 */
public class GalleryInfo implements Serializable {

    private String data;
    private long size;
    private boolean check;

    public String getData() {
        return data;
    }

    public long getSize() {
        return size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
