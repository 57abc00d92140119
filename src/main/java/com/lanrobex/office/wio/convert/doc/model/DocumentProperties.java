/*
 * Provides the document-properties type with two constructors. The stream form passes parsing to
 * the DOPAbstractType constructor for the given Word version, and the empty form leaves all values
 * to the superclass.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.office.wio.convert.doc.types.DOPAbstractType;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType;

import java.io.IOException;

public class DocumentProperties extends DOPAbstractType
{
    private static final long serialVersionUID = -1448134619649786768L;

    public DocumentProperties() throws IOException
    {
    }

    public DocumentProperties(OLEStream stream, FIBAbstractType.WordVersion ver)
            throws IOException
    {
        super(stream, ver);
    }
}
