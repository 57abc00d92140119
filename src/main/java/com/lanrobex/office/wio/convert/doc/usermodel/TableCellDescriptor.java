package com.lanrobex.office.wio.convert.doc.usermodel;

import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.office.wio.convert.doc.types.TCAbstractType;

import java.io.IOException;

/**
 * This class represents a table cell descriptor (TC) in a word file
 */
public class TableCellDescriptor extends TCAbstractType
{
    public TableCellDescriptor()
    {
    }

    public TableCellDescriptor(IOLEDataStream dataStream) throws IOException
    {
        super(dataStream);
    }
}
