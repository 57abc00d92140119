/*
 * Holds a table style as a set of TableFormat templates, one for each table region: the whole
 * table, an optional conditional whole-table format, first and last rows and columns, odd and even
 * row and column bands, and four corner cells. The region is chosen by which getter or setter is
 * called; the array-backed regions are indexed by the corner and parity constants.
 * getRowBandingFormat turns a row index into a band slot using the stored rows-per-band count.
 * initCopy passes the DocumentMapper to every non-null format, and each format then hands its five
 * property sets to the mapper.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.impl.DocumentCloneable;
import com.lanrobex.office.wio.docmodel.impl.DocumentMapper;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

import java.io.Serializable;

/**
 * Represent a table style
 */
public class TableStyle extends Style {
    private static final long serialVersionUID = 628930541638040008L;
    /**
     * These constant define the offset to get a text format
     * from _cellFormat
     */
    public static final int NW = 1;
    /**
     * The four corner constants cover indices 0 to 3, which is exactly the range getCellFormat and
     * setCellFormat accept.
     */
    public static final int NE = 0;
    public static final int SW = 3;
    public static final int SE = 2;

    /**
     * These constant define the offset to get a row or column format
     * from _rowBandingFormat and _columnBandingFormat
     */
    public static final int ODD = 1;
    /**
     * EVEN is slot 0 and ODD slot 1, matching the fixed indices used by the getEven and getOdd
     * accessors and setters.
     */
    public static final int EVEN = 0;

    private TableFormat _firstColumnFormat;
    private TableFormat _firstRowFormat;
    private TableFormat _lastColumnFormat;
    /**
     * Both band arrays have exactly two slots, and each slot starts null until a setter fills it.
     */
    private TableFormat[] _rowBandingFormat = new TableFormat[2], _columnBandingFormat = new TableFormat[2];
    /**
     * Corner slots start null; only indices 0 to 3 exist.
     */
    private TableFormat[] _cellFormat = new TableFormat[4];
    /**
     * The whole-table format starts as an empty TableFormat, so getWholeTableFormat is non-null
     * unless a caller sets null; the conditional format starts null.
     */
    private TableFormat _wholeTableFormat = new TableFormat(), _wholeTableCondFormat;
    private TableFormat _lastRowFormat;

    /* the filed "_numberOfRowsInBand" and "_numberOfColumnsInBand" describes the number of rows/columns
     * in one row/column band
     */
    private int _numberOfRowsInBand = 0, _numberOfColumnsInBand = 0;

    /**
     * Initialized the shared properties of the given format, if any
     */
    private final void initCopy(TableFormat tf, DocumentMapper dm) {
        // Skips null formats, because most regions stay unset and would otherwise reach the
        // format's own initCopy as null.
        if (tf!=null) {
            tf.initCopy(dm);
        }
    }

    public TableFormat getCellFormat(int index) {
        // An index outside 0 to 3 raises AssertionError, not an array index exception.
        if (index<0 || index>=4) throw new AssertionError();
        return _cellFormat[index];
    }

    public TableFormat getColumnBandingFormat(int index) {
        // Alternates one column at a time regardless of band size: column 3 gives 3 % 2 = 1, the
        // ODD slot. A negative index gives a negative remainder and fails on the array.
        return _columnBandingFormat[index % 2];
    }

    public TableFormat getEvenColumnBandingFormat() {
        return _columnBandingFormat[0];
    }

    public TableFormat getEvenRowBandingFormat() {
        return _rowBandingFormat[0];
    }

    public TableFormat getFirstColumnFormat() {
        return _firstColumnFormat;
    }

    public TableFormat getFirstRowFormat() {
        return _firstRowFormat;
    }

    public TableFormat getLastColumnFormat() {
        return _lastColumnFormat;
    }

    public TableFormat getLastRowFormat() {
        return _lastRowFormat;
    }

    public TableFormat getOddColumnBandingFormat() {
        return _columnBandingFormat[1];
    }

    public TableFormat getOddRowBandingFormat() {
        return _rowBandingFormat[1];
    }

    public TableFormat getRowBandingFormat(int index) {
        // A band size below 1, including the default 0, is treated as 1.
        int s = _numberOfRowsInBand < 1 ? 1 : _numberOfRowsInBand;
        //If the "row band size" above has too large value, than we make it to 3
        if (s>3) s=3;
        // With band size 2, row 5 gives 5 / 2 = 2 and 2 % 2 = 0, the EVEN slot. With size 0, s
        // becomes 1 and row 5 maps to slot 1. A size of 7 is clamped to 3, so row 7 maps to 7 / 3
        // = 2 and slot 0.
        return _rowBandingFormat[(index/s) % 2];
    }

    public TableFormat getWholeTableCondFormat() {
        return _wholeTableCondFormat;
    }

    public TableFormat getWholeTableFormat() {
        return _wholeTableFormat;
    }

    @Override
    public void initCopy(DocumentMapper dm) {
        // The inherited style state is prepared first, then every region format; null regions are
        // skipped by the private helper.
        super.initCopy(dm);
        initCopy(_wholeTableFormat, dm);
        initCopy(_wholeTableCondFormat, dm);
        initCopy(_firstRowFormat, dm);
        initCopy(_lastRowFormat, dm);
        initCopy(_firstColumnFormat, dm);
        initCopy(_lastColumnFormat, dm);
        // The loops visit every array slot, including null ones, which the helper ignores.
        for (TableFormat tf : _rowBandingFormat) {
            initCopy(tf, dm);
        }
        for (TableFormat tf : _columnBandingFormat) {
            initCopy(tf, dm);
        }
        for (TableFormat tf : _cellFormat) {
            initCopy(tf, dm);
        }
    }

    public void setCellFormat(int index, TableFormat cellFormat) {
        if (index<0 || index>=4) throw new AssertionError();
        // Stores the caller's object as given, so later changes the caller makes to it show
        // through this style.
        _cellFormat[index] = cellFormat;
    }

    public void setEvenColumnBandingFormat(TableFormat colBandingFormat) {
        _columnBandingFormat[0] = colBandingFormat;
    }

    public void setEvenRowBandingFormat(TableFormat rowBandingFormat) {
        _rowBandingFormat[0] = rowBandingFormat;
    }

    /**
     * @param columnFormat the _firstColumnFormat to set
     */
    public void setFirstColumnFormat(TableFormat columnFormat) {
        _firstColumnFormat = columnFormat;
    }

    /**
     * @param rowFormat the _firstRowFormat to set
     */
    public void setFirstRowFormat(TableFormat rowFormat) {
        _firstRowFormat = rowFormat;
    }

    /**
     * @param columnFormat the _lastColumnFormat to set
     */
    public void setLastColumnFormat(TableFormat columnFormat) {
        _lastColumnFormat = columnFormat;
    }

    /**
     * @param lastRowFormat the _lastRowFormat to set
     */
    public void setLastRowFormat(TableFormat lastRowFormat) {
        _lastRowFormat = lastRowFormat;
    }

    public void setOddColumnBandingFormat(TableFormat colBandingFormat) {
        _columnBandingFormat[1] = colBandingFormat;
    }

    public void setOddRowBandingFormat(TableFormat rowBandingFormat) {
        _rowBandingFormat[1] = rowBandingFormat;
    }

    /**
     * @param columnFormat the _wholeTableCondFormat to set
     */
    public void setWholeTableCondFormat(TableFormat columnFormat) {
        _wholeTableCondFormat = columnFormat;
    }

    /**
     * @param columnFormat the _wholeTableFormat to set
     */
    public void setWholeTableFormat(TableFormat columnFormat) {
        // Setting null here makes getWholeTableFormat return null and makes initCopy skip the
        // whole-table format.
        _wholeTableFormat = columnFormat;
    }

    /**
     * @param numberOfColumnsInBand the _numberOfColumnsInBand to set
     */
    public void set_numberOfColumnsInBand(int numberOfColumnsInBand) {
        // Any int is stored as given; nothing here reads the column band count.
        _numberOfColumnsInBand = numberOfColumnsInBand;
    }

    public void set_numberOfRowsInBand(final int n) {
        // Any int is stored as given; getRowBandingFormat clamps it to the range 1 to 3 only when
        // it reads the value.
        _numberOfRowsInBand = n;
    }

    @Override
    public int getType() {
        // Every table style reports type code 2, whatever formats it holds.
        return 2;
    }

    /**
     * Style template for regions of a table
     *
     */
    public static class TableFormat implements Serializable, DocumentCloneable {
        private static final long serialVersionUID = 5990343192254033054L;

        /**
         * Each format carries five separate property sets, for cells, paragraphs, rows, spans and
         * the table. All start null until set.
         */
        private ElementProperties _cellProps;

        private ElementProperties _paragraphProps;

        private ElementProperties _rowProps;

        private ElementProperties _spanProps;

        private ElementProperties _tableProps;
        public ElementProperties getCellProps() {
            return _cellProps;
        }

        public ElementProperties getPragraphProps() {
            return _paragraphProps;
        }

        public ElementProperties getRowProps() {
            return _rowProps;
        }

        /**
         * @return the _spanProps
         */
        public ElementProperties getSpanProps() {
            return _spanProps;
        }

        public ElementProperties getTableProps() {
            return _tableProps;
        }
        /**
         * Initialized the shared properties of all fields
         */
        public void initCopy(DocumentMapper dm) {
            // All five sets, including any that are still null, are handed to the mapper in a
            // fixed order. TableStyle calls this method only for formats that are non-null.
            dm.initProperties(_spanProps);
            dm.initProperties(_paragraphProps);
            dm.initProperties(_tableProps);
            dm.initProperties(_rowProps);
            dm.initProperties(_cellProps);
        }

        public void setCellProps(ElementProperties cellProps) {
            _cellProps = cellProps;
        }

        public void setPragraphProps(ElementProperties pragraphProps) {
            _paragraphProps = pragraphProps;
        }

        public void setRowProps(ElementProperties rowProps) {
            _rowProps = rowProps;
        }
        /**
         * @param spanProps the _spanProps to set
         */
        public void setSpanProps(ElementProperties spanProps) {
            _spanProps = spanProps;
        }

        public void setTableProps(ElementProperties tableProps) {
            _tableProps = tableProps;
        }
    }

}
