/*
 * Pairs a relationship id with its target resolved to a full part path; instances are ordered by
 * id through cmp, so both fields must be set before comparing.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

public class RelsWorkbook {
    public String ref;
    public String id;

    public RelsWorkbook()
    {
        ref = null;
        id = null;
    }

    public int cmp( RelsWorkbook data )
    {
        return id.compareTo( data.id );
    }

    public void setId( String newId )
    {
        id = null;
        if( newId != null )
            id = new String( newId );
    }

    public void setRef( String src, String base )
    {
        ref = PathMethod.getAllPath( src, base );
    }
}
