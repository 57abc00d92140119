/*
 * Treats a text data set as one value, returning its entry at index 0.
 */
package com.lanrobex.office.powerpoint.model.chartspace.data;

public class TextDataSet extends SparseDataSet<TextData> implements IData<TextData> {

    @Override
    public TextData get() {
        return get(0);
    }

}
