/*
 * Builds a text provider from either a whole data set or a single text value.
 */
package com.lanrobex.office.powerpoint.model.chartspace.data;

public class TextDataSetProvider extends NativeDataSetProvider<TextData> {

    public TextDataSetProvider(final TextData data) {
        // The anonymous subclass's initializer stores the value at index 0, which
        // TextDataSet.get() reads back.
        this(new TextDataSet() {
            {
                put(0, data);
            }
        });
    }

    public TextDataSetProvider(TextDataSet dataset) {
        super(dataset);
    }

}
