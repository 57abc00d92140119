/*
 * Reads the object-table index to free; the inherited draw does the deleting.
 */
package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * META_DELETEOBJECT: frees a slot of the object table.
 */
public class DeleteObject extends com.lanrobex.mfconverter.emf.records.DeleteObject {

    public DeleteObject() {
        super(0x01F0);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // The index is an unsigned 16-bit word.
        index = in.readWord();
    }
}
