/*
 * Holds the original text content and, when asked, an edited one, each a
 * TextContentBufferedFileImpl backed by a temp file named prefix plus a fixed name in a
 * TempFilesPackage. The constructor creates those files, flush syncs both, and setTempFilesPackage
 * reopens the same names and hands them to the existing contents, whose file fields are transient.
 */
package com.lanrobex.office.wio.docmodel.tree;

import com.lanrobex.office.wio.docmodel.ITextContent;
import com.lanrobex.tempFiles.TempFilesPackage;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TextContentProvider implements Serializable {
	
	private static final long serialVersionUID = 1404552271308715943L;
	
	private final static String ORIGINAL_FILE_NAME = "textOri.bin";
	private final static String EDITED_FILE_NAME = "textEdit.bin";

	@Nonnull
	private TextContentBufferedFileImpl original;
	
	@Nullable
	private TextContentBufferedFileImpl edited;

	public TextContentProvider(TempFilesPackage tfp, String prefix, boolean editedNeeded) throws IOException {
		original = new TextContentBufferedFileImpl(tfp.createTempFile(prefix + ORIGINAL_FILE_NAME));
		if (editedNeeded) {
			edited = new TextContentBufferedFileImpl(tfp.createTempFile(prefix + EDITED_FILE_NAME));
		}
	}

	public void flush() throws IOException {
		original.flush();
		TextContentBufferedFileImpl edited = this.edited;
		if (edited!=null) {
			edited.flush();
		}
	}

	@Nullable
	public ITextContent getEditedContent() {
		return edited;
	}

	@Nullable
	public ITextContent getOriginalContent() {
		return original;
	}
	
	/**
	 * Passing editedNeeded as true relies on the constructor having created edited. Through
	 * setFile, each reattached content also has its length reset to 0.
	 */
	public void setTempFilesPackage(TempFilesPackage tfp, String prefix, boolean editedNeeded) throws IOException {
		RandomAccessFile originalFile = tfp.openTempFile(prefix + ORIGINAL_FILE_NAME);
		original.setFile(originalFile);
		if (editedNeeded) {
			RandomAccessFile editedFile = tfp.openTempFile(prefix + EDITED_FILE_NAME);
			edited.setFile(editedFile);
		}
	}
}
