/*
 * Inserts an image as one placeholder character, linked to a new shape built from the image file
 * and its measured size. validate loads the file's dimensions and rejects images whose size comes
 * back empty. execute then registers the picture, wraps it in a shape and tags the placeholder
 * with the shape id. Only the position survives the saved state, so recoveryValidate skips the
 * file check and recoveryExecute inserts a single space instead, giving the text the same length
 * as a normal execute. Undo replays the recorded undo group.
 */
package com.lanrobex.office.word.view.command;

import android.graphics.Rect;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.ImageFile;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.content.ShapeFactory;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.view.WordImageLoader;

import java.io.File;
import java.util.Scanner;

public class InsertImageCommand extends EditCommand {

	private static final int VERSION = 1;
	private CombinedUndoCommand mLegacyUndoCommand;
	private int mWhere;
	private File mDataFile;
	private String mMimeType;
	/**
	 * Filled by validate; execute reads both this and mImageFile, so validate must run first.
	 */
	private Rect mImageSize;
	private ImageFile mImageFile;

	InsertImageCommand() {
	}

	InsertImageCommand(int where, File dataFile, String mimeType) {
		mWhere = where;
		mDataFile = dataFile;
		mMimeType = mimeType;
	}

	@Override
	public boolean validate(WordDoc context, WordLayout layout) {
		if (!context.contains(mWhere)) {
			return false;
		}

		mImageFile = new ImageFile(mDataFile, mMimeType);
		mImageSize = new Rect();
		WordImageLoader.getImageSize(mImageFile, mImageSize, null);

		// A file whose size can't be measured leaves the rectangle empty, and the command is
		// rejected.
		return !mImageSize.isEmpty();
	}

	@Override
	public boolean recoveryValidate(WordDoc context, WordLayout layout) {
		if (!context.contains(mWhere)) {
			return false;
		}
		return true;
	}

	@Override
	public void execute(WordDoc context) {
		WordDocument wordDocument = context.wordDocument();
		final TextDocument textDocument = context.mainTextDocument();

		wordDocument.beginUndoCommand();

		// object placeholder character
		textDocument.insert(mWhere, "\ue005");

		// The picture is registered with the text document, and what that returns goes with the
		// measured size into the new shape, whose id comes back here.
		final int shapeId = wordDocument.insertShape(
				ShapeFactory.createSingleImage(textDocument.insertPicture(mImageFile), mImageSize));

		final SpanProperties span = new SpanProperties();
		span.setProperty(139, IntProperty.create(shapeId));

		// The shape id is set on exactly the one placeholder character at mWhere.
		textDocument.setCharacterProperties(mWhere, 1, span);

		mLegacyUndoCommand = wordDocument.endUndoCommand();

		// Reports one character added and none removed at mWhere.
		setReflowParams(new ReflowParams(mWhere, 0, 1));
	}

	@Override
	public void recoveryExecute(WordDoc context) {
		WordDocument wordDocument = context.wordDocument();
		final TextDocument textDocument = context.mainTextDocument();

		wordDocument.beginUndoCommand();

		textDocument.insert(mWhere, " ");

		mLegacyUndoCommand = wordDocument.endUndoCommand();

		setReflowParams(new ReflowParams(mWhere, 0, 1));
	}

	@Override
	public void undo(WordDoc context) {
		mLegacyUndoCommand.undo();
		context.wordDocument().decreaseDocVersion();

		// Undo reports the one placeholder character as removed.
		setReflowParams(new ReflowParams(mWhere, 1, 0));
	}

	@Override
	protected String saveState() {
		// Only the version and the position are written; the file and MIME type are not.
		return String.format("%d %d", VERSION, mWhere);
	}

	@Override
	protected void restoreState(String s) {
		Scanner scanner = new Scanner(s);
		int version = scanner.nextInt();
		if (version != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + version);
		}
		mWhere = scanner.nextInt();
	}

}
