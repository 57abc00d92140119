/*
 * PLC of comment references. Each entry is an ATRDPre10 holding the initials, ibst and bookmark
 * tag in 30 bytes. Entries can be looked up by position or by tag.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class CommentRefEndsTable extends PLCTable<ATRDPre10> {

	public CommentRefEndsTable() {

	}

	public CommentRefEndsTable(OLEStream is, int count) throws IOException {
		super(is, count);
	}

	/**
	 * find the index of the limit that match the comment mark
	 */
	public int findCommentIndex(int sourceIndex) {
		// Returns the first index whose stored position equals sourceIndex exactly, or -1 when
		// none does.
		int j = -1;
		for (int i = 0; i < characterCoordinates.size(); i++) {
			if (characterCoordinates.get(i) == sourceIndex) {
				j = i;
				break;
			}
		}
		return j;
	}

	/**
	 * Same first-match search over the entry data, this time matching lTagBkmk.
	 */
	public int findCommentIndexByTag(int tag) {
		int j = -1;
		for (int i = 0; i < _data.size(); i++) {
			if (_data.get(i).lTagBkmk == tag) {
				j = i;
				break;
			}
		}
		return j;
	}

	@Override
	protected synchronized ATRDPre10 loadSingleData(OLEStream is) throws IOException {
		ATRDPre10 result = new ATRDPre10();

		char[] name = new char[9];
		int nameLen = is.getUShort();
		// All nine characters are read even for shorter names, so the stream stays aligned; the
		// length used is capped at 9.
		for (int i = 0; i < name.length; ++i) {
			name[i] = is.getChar();
		}
		result.xstUsrInitl = new String(name, 0, Math.min(nameLen, 9));

		result.ibst = is.getUShort();
		is.seek(OLEOutputStream2.SeekType.current, 4L);

		result.lTagBkmk = is.getInt();

		return result;
	}

	@Override
	protected synchronized int writeSingleData(OLEOutputStream2 out, ATRDPre10 s) throws IOException {
		out.putUShort(Math.min(s.xstUsrInitl.length(), 9));
		for (int i = 0; i < 9; ++i) {
			if (i >= s.xstUsrInitl.length()) {
				out.putChar('\0');
			} else {
				out.putChar(s.xstUsrInitl.charAt(i));
			}
		}

		// The ibst and the four skipped bytes are written as zeros.
		out.putUShort(0);
		out.putUShort(0);
		out.putUShort(0);

		out.putInt(s.lTagBkmk);

		return getDataSize();
	}

	@Override
	public int getDataSize() {
		return 18 + 4 + 8;
	}

}
