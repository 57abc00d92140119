package com.lanrobex.mfconverter.base;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * RecordObject to all objects that are supposed to implement a own read(...) method.
 */
public interface ReadableObject {
    /**
     * bytesToRead is the payload size left after the record header, so readers know where the
     * record ends.
     */
    public void read(InputStreamWrapper stream, int bytesToRead) throws IOException;
}
