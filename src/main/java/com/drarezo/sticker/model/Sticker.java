/*
 * Holds one sticker's data, turns it to and from JSON with Gson, and feeds the panel's image
 * loading through StickerImageRender. The image is read from smallPicUrl, which may name a local
 * file or a URL. The same string is the render id, so stickers that share a small picture share
 * that id.
 */
package com.drarezo.sticker.model;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * One sticker of a package; a sticker message carries it as json in its body.
 */
public class Sticker implements StickerImageRender {

    private long id;
    private long packageId;
    private String name;
    private String smallPicUrl;
    private String bigPicUrl;
    private int width;
    private int height;

    /**
     * Gson fills the private fields by name, and a key missing from the JSON leaves its field at 0
     * or null.
     */
    public static Sticker parseFromJson(String json) {
        return new Gson().fromJson(json, Sticker.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * A null name shows as "[]". The context is not used.
     */
    public String toShortString(Context context) {
        return "[" + (name == null ? "" : name) + "]";
    }

    @Override
    public String value() {
        return name;
    }

    @Override
    public InputStream getInputStream(Context context) throws Exception {
        // A path that exists on disk is read as a file. Any other string is opened as a URL, which
        // throws if it is not a valid one.
        File file = new File(smallPicUrl);
        return file.exists() ? new FileInputStream(file) : new URL(smallPicUrl).openStream();
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getRenderId() {
        return smallPicUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
