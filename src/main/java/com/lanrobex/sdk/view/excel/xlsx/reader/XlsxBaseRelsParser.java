/*
 * Collects the Relationship elements of a relationships part into an id-to-target lookup. During
 * parsing each Id and Target pair becomes a RelsWorkbook whose target is resolved against
 * m_basePath and inserted into m_arrTmp in id order. At endDocument prepareRels copies the sorted
 * pairs into the parallel lists m_arrID and m_arrStr, and getByRef binary-searches the ids.
 * setBasePath has to be called before parsing for targets to be resolved.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XlsxBaseRelsParser extends XlsxBaseHandler {
    protected ArrayList<String> m_arrID = null;
    protected ArrayList<String> m_arrStr = null;
    protected ArrayList<RelsWorkbook> m_arrTmp = null;
    protected String m_basePath;
    protected int m_count;

    /**
     * Keeps m_arrTmp sorted by id; an equal id goes after those already stored, so duplicates keep
     * file order.
     */
    protected void add( RelsWorkbook data )
    {
        if( m_arrTmp == null )
            m_arrTmp = new ArrayList<RelsWorkbook>();

        RelsWorkbook tmp = null;
        int n;
        int count = m_arrTmp.size();
        for( n = 0; n < count; ++ n ) {
            tmp = m_arrTmp.get( n );
            if( data.cmp( tmp ) < 0 )
                break;
        }

        m_arrTmp.add( n, data );
    }

    protected void freeRels()
    {
        if( m_arrTmp != null ) {
            m_arrTmp.clear();
            m_arrTmp = null;
        }
    }

    /**
     * Searches m_arrID, sorted by String.compareTo, so rId10 sorts before rId2 in both. Example
     * with rId1, rId2, rId3 and target rId3: probe 1 sets first=1, the gap is 1, rId2 misses and
     * rId3 at last matches, giving m_arrStr at index 2. Returns null for a null id, no
     * relationships or no match.
     */
    String getByRef( String rId )
    {
        String ref = null;
        if( rId != null && m_count > 0 ) {
            int first = 0;
            int last = m_count - 1;
            boolean bFound = false;
            for( ;; ) {
                int current = ( first + last ) / 2;
                String tmpId = m_arrID.get( current );
                int res = tmpId.compareTo( rId );
                if( res < 0 ) {
                    first = current;
                } else if( res > 0 ) {
                    last = current;
                } else {
                    bFound = true;
                    first = current;
                    break;
                }

                if( last - first <= 1 )
                    break;
            }

            if( !bFound ) {
                String tmpId = m_arrID.get( first );
                if( tmpId.compareTo( rId ) == 0 ) {
                    bFound = true;
                    last = first;
                } else {
                    tmpId = m_arrID.get( last );
                    if( tmpId.compareTo( rId ) == 0 ) {
                        bFound = true;
                        first = last;
                    }
                }
            }

            if( bFound )
                ref = m_arrStr.get( first );
        }

        return ref;
    }

    @Override
    protected boolean HandleElementStart(String namespaceURI, String localName, Attributes atts )
    {
        if( atts != null ) {
            // startElement pushes the name before calling this hook, so the last tag is the
            // current element.
            TagElement tag = getLastTag();
            if( tag.name.compareTo( "Relationship" ) == 0 ) {
                // The one-argument getIndex looks attributes up by qualified name.
                int idx = atts.getIndex ( "Id" );
                if( idx != -1 ) {
                    String id = atts.getValue( idx );
                    idx = atts.getIndex ( "Target" );
                    if( idx != -1 ) {
                        String str = atts.getValue( idx );
                        if( id != null && str != null ) {
                            RelsWorkbook rel = new RelsWorkbook();
                            rel.setId( id );
                            rel.setRef( str, m_basePath );
                            add(rel);
                        }
                    }
                }
            }
        }

        return true;
    }

    @Override
    protected boolean HandleElementEnd(String namespaceURI, String localName)
    {
        return true;
    }

    /**
     * Keeps both lists in id order and aligned, so index i of m_arrID belongs to index i of
     * m_arrStr. With no relationships the lists are not rebuilt and m_count becomes 0, which
     * getByRef treats as empty.
     */
    protected void prepareRels()
    {
        int n, count = 0;
        if( m_arrTmp != null && m_arrTmp.size() != 0 ) {
            m_arrID = new ArrayList<String>();
            m_arrStr = new ArrayList<String>();

            count = m_arrTmp.size();
        }

        for( n = 0; n < count; ++ n ) {
            RelsWorkbook data = m_arrTmp.get( n );
            m_arrID.add( data.id );
            m_arrStr.add( data.ref );
        }
        m_count = count;

        freeRels();
    }

    protected void setBasePath( String src )
    {
        m_basePath = null;
        if( src != null )
            m_basePath = new String( src );
    }

    @Override
    public void endDocument() throws SAXException
    {
        m_bEnd = true;
        prepareRels();
    }
}
