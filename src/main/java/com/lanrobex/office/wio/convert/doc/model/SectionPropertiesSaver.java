/*
 * Serializes a section's element properties into a byte buffer. dumpProps clears the inherited
 * _byteArray, then dump checks a fixed list of property ids and emits each one that is present
 * under its own code, remapping a few values first. Absent properties emit nothing, and output
 * order follows the order of calls in dump.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.docmodel.properties.ColumnElement;
import com.lanrobex.office.wio.docmodel.properties.ColumnsProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.util.ByteArray;

public class SectionPropertiesSaver extends PropertySaver {

    static final boolean assertionsDisabled = false;

    public static final byte[] _sectTypes = {2, 1, 0, 3, 4};

    public SectionPropertiesSaver() {
    }

    /**
     * Swaps values 0 and 2 and passes every other value through, truncated to a byte; a stored 2
     * is written as 0.
     */
    private void dumpSectionType(ElementProperties props) {
        IntProperty sectionType = (IntProperty) props.getProperty(300);
        if (sectionType != null) {
            byte value = (byte) sectionType.getValue();
            if (value == 2)
                value = 0;
            else if (value == 0)
                value = 2;
            dumpByteValue(12297, value);
        }
    }

    /**
     * A null props writes nothing and leaves the buffer empty.
     */
    protected void dump(ElementProperties props) {
        if (props != null) {
            dumpSectionType(props);
            dumpIntPropertyAsShort(props, 303, 45087);
            dumpIntPropertyAsShort(props, 302, 45088);
            IntProperty vertAlign = (IntProperty) props.getProperty(301);
            // 0 becomes 1 and any non-zero value becomes 2.
            if (vertAlign != null)
                dumpByteValue(12317, (byte) (vertAlign.getValue() == 0 ? 1 : 2));
            dumpIntPropertyAsShort(props, 310, 45079);
            dumpIntPropertyAsShort(props, 309, 45080);
            dumpIntPropertyAsShort(props, 306, 45089);
            dumpIntPropertyAsShort(props, 307, 45090);
            dumpIntPropertyAsShort(props, 304, 36899);
            dumpIntPropertyAsShort(props, 305, 36900);
            dumpIntPropertyAsShort(props, 308, 45093);
            IntProperty pageRestart = (IntProperty) props.getProperty(312);
            if (pageRestart != null) {
                // assertionsDisabled is the constant false, so this check always runs: a value of
                // zero or less throws AssertionError before anything is written.
                if (!assertionsDisabled && pageRestart.getValue() <= 0) {
                    throw new AssertionError();
                }
                // Written one lower, so a restart at 1 is stored as 0.
                dumpUShortValue(20491, pageRestart.getValue() - 1);
            }
            dumpBooleanProperty(props, 318, 12293);
            dumpBooleanProperty(props, 314, 12313);
            dumpIntPropertyAsShort(props, 313, 36876);
            ColumnsProperty columns = (ColumnsProperty) props.getProperty(317);
            if (columns != null) {
                int size = columns.size();
                // Each column yields up to two entries keyed by its index. A width of -1 and a
                // spacing of 0 are skipped, so column 2 with width 720 and spacing 0 emits only
                // the width entry.
                for (short i = 0; i < size; i++) {
                    ColumnElement c = (ColumnElement) columns.getElement(i);
                    int val = c.getWidth();
                    if (val != -1)
                        dumpUByteUShortValue(61955, i, val);
                    val = c.getSpaceBeforeFollowingColumn();
                    if (val != 0)
                        dumpUByteUShortValue(61956, i, val);
                }

            }
            dumpBooleanProperty(props, 325, 12298);
            dumpIntProperty(props, 311, 28740);
        }
    }

    /**
     * Returns the saver's own buffer, not a copy, so the next call's reset overwrites what the
     * caller holds.
     */
    public ByteArray dumpProps(ElementProperties props) {
        _byteArray.reset();
        dump(props);
        return _byteArray;
    }

}
