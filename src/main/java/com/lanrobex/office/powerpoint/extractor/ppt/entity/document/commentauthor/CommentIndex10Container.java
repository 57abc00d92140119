package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.commentauthor;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This container MUST contain a single CommentIndex10Atom record and a single
 * CString record.
 */
public class CommentIndex10Container extends RecordContainer {

	public static final int COMMENTINDEX10CONTAINER = 0;

	public static final int TYPE = 12004;

	public static final int AUTHORNAME = 0;

	/**
	 * This MUST specify the name of the author associated with the parent record such that it can be uniquely differentiated from all other user names in the list of authors.
	 */
	private CString m_authorNameAtom;

	/**
	 * This MUST exist.
	 */
	private CommentIndex10Atom m_commentIndex10Atom;

	public CommentIndex10Container() {
		setOptions((short) 15);
		setType((short) TYPE);
	}

	/**
	 * Picks out the author name and the index atom from the child records; if a kind occurs more
	 * than once, the last one found wins, and a missing kind leaves its field null.
	 */
	public CommentIndex10Container(byte[] b, int startOffset, int length) {
		int read = startOffset;

		readHeader(b, read);
		read += 8;

		// The 8-byte header is excluded from the child range, so length here is the full record
		// size including the header.
		m_children = Record.findChildRecords(b, read, length - 8);
		for (int i = 0; i != m_children.length; ++i) {
			if (m_children[i] instanceof CString) {
				m_authorNameAtom = (CString) m_children[i];
				continue;
			}
			if (m_children[i] instanceof CommentIndex10Atom) {
				m_commentIndex10Atom = (CommentIndex10Atom) m_children[i];
				continue;
			}
		}
	}

	public CString getAuthorNameAtom() {
		return m_authorNameAtom;
	}

	public void setAuthorNameAtom(CString authorNameAtom) {
		this.m_authorNameAtom = authorNameAtom;
	}

	public CommentIndex10Atom getCommentIndex10Atom() {
		return m_commentIndex10Atom;
	}

	public void setCommentIndex10Atom(CommentIndex10Atom commentIndex10Atom) {
		this.m_commentIndex10Atom = commentIndex10Atom;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Writes m_children as parsed; setting the author name or index atom fields alone does not
		// change what is written.
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
