/*
 * Parses a table of tags from an OLE stream and serves them by index. The constructor checks a
 * fixed header, then reads one int from each 12-byte record into _commentTags, and getTag returns
 * entries from that array.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class CommentsBookmarksTable
{
	int[] _commentTags;
	
	public CommentsBookmarksTable( OLEStream s, int tblOffset ) throws IOException
	{
		int n = s.getUShort();
		if ( n != 65535 )
			throw new AssertionError();
		if ( n == 65535 )
		{
			// The second ushort is the record count, and a count above 16380 stops the parse with
			// an AssertionError.
			n = s.getUShort();
			if ( n > 16380)
				throw new AssertionError();
		}
		if (s.getUShort() != 10)
			throw new AssertionError();		//version
		_commentTags = new int[n];
		
		for ( int x  = 0; x < n; x++ )
		{
			// ATRD
			if (s.getUShort() != 0)
				throw new AssertionError();
			if (s.getUShort() != 256)
				throw new AssertionError();
			int offset = s.getInt();
			_commentTags[x] = offset;
			s.seek( OLEOutputStream2.SeekType.current, 4);
		}
	}
	
	public int getTag( int index )
	{
		if (_commentTags == null)
			throw new AssertionError();
		if (index < 0)
			throw new AssertionError();
		if (index >= _commentTags.length)
			throw new AssertionError();

		if (index < 0 || index >= _commentTags.length) 
			return -1;
		return _commentTags[index];
	}
}
