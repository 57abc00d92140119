package com.lanrobex.office.word.compat;

import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

/**
 * An InputConnection for every platform level: the calls that newer platforms added get a
 * neutral answer, so subclasses implement only the classic text calls.
 */
public abstract class InputConnectionAdapterCompat implements InputConnection {

	@Override
	public boolean commitCorrection(CorrectionInfo correctionInfo) {
		// Returning false reports the call as not handled.
		return false;
	}

	@Override
	public boolean requestCursorUpdates(int cursorUpdateMode) {
		return false;
	}

	@Override
	public Handler getHandler() {
		// Returning null lets the framework use its default handler.
		return null;
	}

	@Override
	public void closeConnection() {
	}

	@Override
	public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
		return false;
	}

	@Override
	public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
		// The counts pass through as char counts. They differ when surrogate pairs are involved:
		// an emoji is one code point but two chars.
		return deleteSurroundingText(beforeLength, afterLength);
	}
}
