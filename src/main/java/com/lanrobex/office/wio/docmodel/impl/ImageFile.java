/*
 * Supplies an image from a file on disk with a caller-given MIME type, stored as passed and not
 * checked against the file.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.ImageSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFile implements ImageSource {
    private static final long serialVersionUID = -6988696555425839476L;
    private File _file;
    private String _mimeType;

    public ImageFile(File file, String mimeType) {
        this._file = file;
        this._mimeType = mimeType;
    }

    public String getMimeType() {
        return this._mimeType;
    }

    /**
     * Opens a new stream on each call, which the caller must close; a missing file surfaces as
     * FileNotFoundException, an IOException.
     */
    public InputStream getStream() throws IOException {
        return new FileInputStream(this._file);
    }
}
