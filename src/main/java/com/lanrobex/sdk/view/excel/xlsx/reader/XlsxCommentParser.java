/*
 * Reads a comments part into CellComment objects and attaches them to sheet cells. A state machine
 * in tag follows the nesting commentList, comment, text and r: a comment start turns its ref
 * attribute into a new comment, text inside t elements is gathered into m_value, the text end
 * stores it in that comment, and the comment end appends the comment to the list. addComments then
 * creates any missing rows and cells in an HSSFSheet and sets the comments, while getComment looks
 * one up by position.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCell;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFComment;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRow;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class XlsxCommentParser extends XlsxBaseHandler {
    /**
     * zipName is the archive path of the part that openZipEntry opens.
     */
    public XlsxCommentParser(String zipName) {
        zipEntryName = zipName;
    }

    @Override
    protected boolean openZipEntry() {
        boolean nResult = false;
        if( m_zip != null && zipEntryName != null )
            nResult = m_zip.openStream( zipEntryName  );
        return nResult;
    }

    /**
     * Skips a null comment, which newComment leaves when the ref is missing or invalid; the list
     * is created on first use.
     */
    protected void add()
    {
        if( comment != null ) {
            if( comments == null )
                comments = new ArrayList<CellComment>();
            comments.add( comment );
        }
    }

    /**
     * Stored positions are treated as one-based: a comment at row 3, column 2 goes to sheet row
     * index 2, cell index 1. Comments without text are skipped, and a null sheet does nothing.
     */
    public void addComments( HSSFSheet sheet )
    {
        int n, count = 0;
        if( sheet != null && comments != null )
            count = comments.size();

        for( n = 0; n < count; ++ n ) {
            CellComment cmnt = comments.get( n );
            if (cmnt!=null && cmnt.text!=null) {
                // create row and cell if needed
                HSSFRow row = sheet.getRow(cmnt.row - 1);
                if (row == null)
                    row = sheet.createRow(cmnt.row - 1);
                if (row != null ) {
                    HSSFCell cell = row.getCell(cmnt.col - 1);
                    if (cell == null)
                        cell = row.createCell(cmnt.col - 1);
                    if (cell != null) {
                        // set cell comment
                        cell.setCellComment(new HSSFComment(cmnt.text));
                    }
                }
            }
        }
    }

    /**
     * Compares the stored row and column as they are; when several comments match, the last one
     * wins. Returns a copy of its text, or null.
     */
    public String getComment( int row, int col )
    {
        String ret = null;
        if( comments != null ) {
            int n, count = comments.size();
            for( n = 0; n < count; ++ n ) {
                CellComment cmnt = comments.get(n);
                if (cmnt != null && cmnt.row == row && cmnt.col == col) {
                    if (cmnt.text != null)
                        ret = new String( cmnt.text );
                }
            }
        }

        return ret;
    }

    @Override
    protected boolean HandleElementStart(String namespaceURI, String localName, Attributes atts )
    {
        // tag starts at 0, so the first element, the document root, falls to the final branch and
        // moves the state to TAG_LIST.
        if( tag == TAG_LIST )
            handleElementStartList( namespaceURI, localName, atts );
        else if( tag == TAG_COMMENT )
            handleElementStartComment( namespaceURI, localName, atts );
        else if( tag == TAG_R )
            handleElementStartR( namespaceURI, localName, atts );
        else if( tag == TAG_TEXT )
            handleElementStartText( namespaceURI, localName, atts );
        else
            tag = TAG_LIST;

        return true;
    }

    protected boolean handleElementStartList (String namespaceURI, String localName, Attributes atts)
    {
        if( localName.compareTo( "comment" ) == 0 ) {
            tag = TAG_COMMENT;
            newComment( atts );
        }

        return true;
    }

    protected boolean handleElementStartComment( String namespaceURI, String localName, Attributes atts )
    {
        if( localName.compareTo( "text" ) == 0 ) {
            tag = TAG_TEXT;
        }
        return true;
    }

    protected boolean handleElementStartR( String namespaceURI, String localName, Attributes atts )
    {
        // Text is only collected inside t elements.
        if( localName.compareTo( "t" ) == 0 )
            m_addValue = true;
        return true;
    }

    protected boolean handleElementStartText( String namespaceURI, String localName, Attributes atts )
    {
        if( localName.compareTo( "r" ) == 0 ) {
            tag = TAG_R;
        } else if( localName.compareTo( "t" ) == 0 ) {
            m_addValue = true;
        }

        return true;
    }

    @Override
    protected boolean HandleElementEnd(String namespaceURI, String localName)
    {
        if( tag == TAG_LIST )
            handleElementEndList( namespaceURI, localName );
        else if( tag == TAG_COMMENT )
            handleElementEndComment( namespaceURI, localName );
        else if( tag == TAG_R )
            handleElementEndR( namespaceURI, localName );
        else if( tag == TAG_TEXT )
            handleElementEndText( namespaceURI, localName );
        return true;
    }

    protected boolean handleElementEndList( String namespaceURI, String localName )
    {
        // Back at 0, the next element start of any name sets the state to TAG_LIST again.
        if( localName.compareTo( "commentList" ) == 0 )
            tag = 0;

        return true;
    }

    protected boolean handleElementEndComment( String namespaceURI, String localName )
    {
        // add runs at the comment end, after the text end has already stored the text.
        if( localName.compareTo( "comment" ) == 0 ) {
            tag = TAG_LIST;
            add();
        }

        return true;
    }

    protected boolean handleElementEndR( String namespaceURI, String localName )
    {
        // Each finished run appends a line break: runs Author: and Note give Author:, break, Note,
        // break. Text in a t directly under text gets no break.
        if( localName.compareTo( "r" ) == 0 ) {
            tag = TAG_TEXT;
            m_value += "\n";
        } else if( localName.compareTo( "t" ) == 0 ) {
            m_addValue = false;
        }

        return true;
    }

    protected boolean handleElementEndText( String namespaceURI, String localName )
    {
        if( localName.compareTo( "text" ) == 0 ) {
            tag = TAG_COMMENT;
            // A comment whose ref was invalid is null here, so its text is dropped; m_value is
            // cleared either way for the next comment.
            if( comment != null )
                comment.setText( m_value );
            resetValue();
        } else if( localName.compareTo( "t" ) == 0 ) {
            m_addValue = false;
        }

        return true;
    }

    protected void newComment( Attributes atts )
    {
        // Reset first so an element without a usable ref leaves nothing to fill or add; column and
        // row come from CellCoord's left and top.
        comment = null;

        int idx = atts.getIndex( "ref" );
        if( -1 != idx) {
            String ref = atts.getValue( idx );
            if( ref != null ) {
                CellCoord coord = new CellCoord( ref );
                if( coord.valid ) {
                    comment = new CellComment();
                    comment.setCol( coord.left );
                    comment.setRow( coord.top );
                }
            }

        }
    }

    /**
     * States of tag; 0 means outside any commentList.
     */
    static final private int TAG_LIST = 1;
    static final private int TAG_COMMENT = 2;
    static final private int TAG_R = 3;
    static final private int TAG_TEXT = 4;

    private String zipEntryName;
    private ArrayList<CellComment> comments;
    /**
     * The comment being built between a comment start and its end.
     */
    private CellComment comment;
    private int tag;
}
