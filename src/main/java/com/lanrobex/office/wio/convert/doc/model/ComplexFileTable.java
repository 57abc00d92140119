/*
 * Reads the piece-table block from a table stream. Type-1 entries are skipped by their size, then
 * a type-2 byte must follow, and the rest of the block is parsed into the TextPieceTable that
 * getTextPieceTable returns.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class ComplexFileTable
{
    private static final byte GRPPRL_TYPE = 1;
    public static final byte TEXT_PIECE_TABLE_TYPE = 2;
    protected TextPieceTable table;

    public ComplexFileTable()
    {
        table = new TextPieceTable();
    }

    public ComplexFileTable(final OLEStream stream)
            throws BadWordFormatException, IOException
    {

        // After the skipped entries, any byte other than 1 or 2 fails with BadWordFormatException.
        byte b = stream.getByte();
        while (b == GRPPRL_TYPE)
        {
            // skip the grpprl entries: read their size x and jump over them.
            short x = stream.getShort();
            stream.seek(OLEOutputStream2.SeekType.current, (int) x);
            b = stream.getByte();
        }
        if (b == TEXT_PIECE_TABLE_TYPE)
        {
            // text piece table exists
            table = new TextPieceTable(stream);
        } else
        {
            throw new BadWordFormatException("The text piece table is corrupted");
        }
    }

    public TextPieceTable getTextPieceTable()
    {
        return table;
    }

    public void write(OLEStream stream, final OLEStream tableStream) throws IOException
    {
        // Only the type byte is written here; this method does not emit the piece table itself.
        tableStream.putByte(TEXT_PIECE_TABLE_TYPE);
    }
}
