/*
 * Resolves a relative part path against the path of the part that refers to it.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

public class PathMethod {
    /**
     * Each leading ../ moves pos back one directory in base. Example: base
     * xl/worksheets/sheet1.xml and src ../drawings/d1.xml give xl/drawings/d1.xml. When pos ends
     * at or below 0 src is returned alone; a null base returns a copy of src, a null src returns
     * null.
     */
    public static String getAllPath( String src, String base )
    {
        String ref = null;
        if( src != null ) {
            if( base != null ) {
                int pos = base.lastIndexOf( '/' );
                String headStr = new String( "../" );
                while( src.startsWith( headStr ) ) {
                    src = src.substring( 3 );
                    --pos;
                    for( ; pos >= 0; --pos ) {
                        if( base.charAt( pos ) == '/' )
                            break;
                    }
                }
                ref = new String();
                if( pos <= 0 ) {
                    ref = ref.concat( src );
                } else {
                    ++pos;
                    ref = base.substring( 0, pos );
                    ref = ref.concat( src );
                }
            } else {
                ref = new String( src );
            }
        }
        return ref;
	}
}
