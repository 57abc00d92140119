package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.compound.exception.FileIsNotCompoundException;
import com.lanrobex.office.crypto.CryptionInfo;
import com.lanrobex.office.crypto.rc4.RC4Crypto;
import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;
import com.lanrobex.olereader.OleInputStream;
import com.lanrobex.olereader.OleReader;
import com.lanrobex.olewriter.OleOutputStream;
import com.lanrobex.olewriter.OleWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * The compound file of a Word binary document: its WordDocument, table (0Table or 1Table, as
 * the FIB says) and Data streams. Once a password is set, the streams of an encrypted document
 * are decrypted as they are read; the FIB base and the encryption header stay in clear.
 */
public class CBFWordDocument {
	private static final String WORD_DOCUMENT = "WordDocument";
	private static final String DATA = "Data";
	/**
	 * The first 68 bytes of WordDocument hold the FIB base, which is never encrypted.
	 */
	private static final int CLEAR_FIB_BYTES = 68;

	private final OleReader reader;
	private CryptionInfo cryptionInfo;
	/**
	 * Length of the encryption header at the start of the table stream, which stays clear; it is 0
	 * until setPassword reads it.
	 */
	private int clearTableBytes;

	public CBFWordDocument(File file) throws IOException {
		this(file, false);
	}

	/**
	 * @param checkHeader whether to refuse a file that does not start as a compound file
	 */
	public CBFWordDocument(File file, boolean checkHeader) throws IOException {
		if (checkHeader) {
			InputStream in = new FileInputStream(file);
			try {
				if (!OleReader.isOleHeader(in)) {
					// Refused before OleReader opens the file.
					throw new FileIsNotCompoundException("The file: " + file + " is not compound file!");
				}
			} finally {
				in.close();
			}
		}
		reader = OleReader.open(file);
	}

	private String tableStreamName() throws IOException {
		// The FIB says which table stream is used, and it is read again on every call.
		FileInformationBlock fib = new FileInformationBlock(new OLEStream(reader.openStream(WORD_DOCUMENT)));
		return fib.isUse1Table() ? "1Table" : "0Table";
	}

	/**
	 * Reads the encryption header at the start of the table stream and keeps the key the
	 * password gives; no password means the file is not encrypted.
	 */
	public void setPassword(String password) throws IOException {
		// Without a password the streams are read as they are stored.
		if (password == null) {
			cryptionInfo = null;
			clearTableBytes = 0;
			return;
		}
		OleInputStream table = reader.openStream(tableStreamName());
		try {
			cryptionInfo = RC4Crypto.create(table, password).getCryptionInfo();
			// The stream position after the header is read gives its length, so decryption starts
			// right after it.
			clearTableBytes = (int) table.position();
		} finally {
			table.close();
		}
	}

	private OLEStream open(String name, int clearBytes) throws IOException {
		OLEStream s = new OLEStream(reader.openStream(name));
		s.setCryptionInfo(cryptionInfo, clearBytes);
		return s;
	}

	public OLEStream getWordDocumentStream() throws IOException {
		return open(WORD_DOCUMENT, CLEAR_FIB_BYTES);
	}

	public OLEStream getTableStream() throws IOException {
		// Call setPassword first on an encrypted file; otherwise the header is not kept clear.
		return open(tableStreamName(), clearTableBytes);
	}

	public OLEStream getDataStream() throws IOException {
		// The Data stream has no clear part.
		return open(DATA, 0);
	}

	/**
	 * Copies every storage and stream except the named ones into the writer, so a saved
	 * document keeps the parts the exporter does not write itself.
	 */
	public void copyNodesTo(OleWriter writer, Set<String> except) throws IOException {
		copy(writer, except);
	}

	private void copy(OleWriter writer, Set<String> except) throws IOException {
		for (Map.Entry<String, Boolean> e : reader.listFiles().entrySet()) {
			String name = e.getKey();
			// The except set applies only at the top level; nested storages are copied whole.
			if (except != null && except.contains(name)) {
				continue;
			}
			// A true value marks a storage; false marks a stream.
			if (e.getValue()) {
				writer.createStorage(name);
				// Children are copied only if both sides could enter the storage, and both then
				// step back out.
				if (writer.openStorage(name)) {
					if (reader.openStorage(name)) {
						copy(writer, null);
						reader.goBackStorage();
					}
					writer.goBack();
				}
			} else {
				OleInputStream in = reader.openStream(name);
				OleOutputStream out = writer.createStream(name);
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf, 0, buf.length)) > 0) {
						out.write(buf, 0, n);
					}
				} finally {
					// Both streams are closed even if the copy fails.
					out.close();
					in.close();
				}
			}
		}
	}
}
