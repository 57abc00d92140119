/*
 * Gives an input method connection a default answer for every call, so subclasses only override
 * the calls they support. Batch edits, meta key clears, completions, fullscreen reports and
 * setSelection are accepted with true without changing anything. Context menu, editor action,
 * private command and composing region requests return false. The text editing and query methods
 * below are stubs that return false, null or 0, and every logging call goes to a log method whose
 * body is empty.
 */
package com.lanrobex.office.word.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.lanrobex.office.word.compat.InputConnectionAdapterCompat;

/**
 * 
 * A base class for input connection handler.
 */
abstract class BaseInputConnection extends InputConnectionAdapterCompat {
	private static final boolean DEBUG = false;

	@Override
	public boolean beginBatchEdit() {
		log("beginBatchEdit()", "");
		// No nesting depth is kept; beginBatchEdit and endBatchEdit both just return true.
		return true;
	}

	@Override
	public boolean clearMetaKeyStates(int states) {
		log("clearMetaKeyStates", "states: " + states);
		return true;
	}

	@Override
	public boolean commitCompletion(CompletionInfo text) {
		log("commitCompletion", "text: " + text);
		return true;
	}

	@Override
	public boolean endBatchEdit() {
		log("endBatchEdit()", "");
		return true;
	}

	@Override
	public boolean performContextMenuAction(int id) {
		log("performContextMenuAction", "id: " + id);
		// Returning false reports the request as not carried out.
		return false;
	}

	@Override
	public boolean performEditorAction(int editorAction) {
		log("performEditorAction", "editorAction: " + editorAction);
		return false;
	}

	@Override
	public boolean performPrivateCommand(String action, Bundle data) {
		log("performPrivateCommand", "action: " + action + ", data: " + data);
		return false;
	}

	@Override
	public boolean reportFullscreenMode(boolean enabled) {
		log("reportFullscreenMode", "enabled: " + enabled);
		return true;
	}

	// These method always return null.
	@Override
	public CharSequence getSelectedText(int flags) {
		log("getSelectedText", "flags: " + flags);
		return null;
	}

	@Override
	public boolean setSelection(int start, int end) {
		log("getSelectedText()", "start: " + start + ", end: " + end);
		// Returns true without moving any cursor or selection.
		return true;
	}

	@Override
	public boolean setComposingRegion(int start, int end) {
		log("setComposingRegion", "start: " + start + ", end: " + end);
		// Returning false reports the composing region as not set.
		return false;
	}

	private void log(String tag, String message) {
	}

	// -----------------------------------------------------------------------------------------------
	// Stub implementations.
	// -----------------------------------------------------------------------------------------------

	@Override
	public int getCursorCapsMode(int reqModes) {
		// 0 sets no capitalization mode flags for the input method.
		return 0;
	}

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		// Edits are refused with false and text queries return null, so the input method gets no
		// text from this base class.
		return false;
	}

	@Override
	public boolean deleteSurroundingText(int leftLength, int rightLength) {
		return false;
	}

	@Override
	public boolean finishComposingText() {
		return false;
	}

	@Override
	public ExtractedText getExtractedText(ExtractedTextRequest request,
			int flags) {
		return null;
	}

	@Override
	public CharSequence getTextAfterCursor(int length, int flags) {
		return null;
	}

	@Override
	public CharSequence getTextBeforeCursor(int length, int flags) {
		return null;
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		return false;
	}

	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		return false;
	}

}
