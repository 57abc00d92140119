package com.lanrobex.office.word.view;

import android.view.MotionEvent;

import java.util.EnumSet;

/**
 * The Word document view as its menus and host see it, with the listener types it reports through.
 */
public interface WordView {

	enum RevisingStyle {
		FinalStat, OriginalShowReviStat, OriginalStat
	}

	/** Colour scheme of the page. */
	enum DisplayMode {
		NORMAL, GREEN, NIGHT
	}

	/** What can be tapped in the text. */
	enum InteractiveContent {
		HYPERLINK, COMMENTS, FOOT_NOTE, END_NOTE, FORMAT_REVISION
	}

	/** Which pass the layout is in. */
	enum WordLayoutPhase {
		Normal, LayoutPlainText, LayoutFloatable, ReLayoutAll
	}

	/** What a drag on the view currently does. */
	enum WordOperationStatus {
		DraggingCursorIndicatorStatus, DraggingSelectionStartStatus, DraggingSelectionEndStatus,
		DragginShapeImageStatus, SelectShape, EditShapeText
	}

	interface CopyListener {
		void onCopy(String text);
	}

	interface MotionListener {
		void onVoiceInputResult(String text);

		void onTouchDown(MotionEvent event);

		void onSelectionChanged(int selStart, int selEnd);

		/**
		 * One position can carry several kinds at once.
		 */
		void onInteractiveContentsClicked(int position, EnumSet<InteractiveContent> contents);

		void onEditCommandExecuted(int selStart, int selEnd);
	}

	/** Told, for the host, when the view has scrolled or its zoom changes. */
	interface ClientNotifier {
		void postViewScrolled(boolean instantly);

		void postViewScaleBegin();

		void postViewScaleEnd(float scale);
	}

	interface LoadListener {
		/**
		 * Progress is given in promils, as the importer reports it.
		 */
		void onLoadProgressChanged(int progress);

		void onLoadError(String message, Throwable e);

		void onLoadFinished();

		void onLoadCancelled();

		/** Whether an interrupted editing session should be recovered from its log. */
		boolean needsRecovery();

		/**
		 * WordViewImpl calls this instead of onLoadError when the password is rejected.
		 */
		void onWrongPassword();
	}

	/**
	 * WordViewImpl ends every save with exactly one of onSaveFinished, onSaveError or
	 * onSaveCancelled.
	 */
	interface SaveListener {
		void onSaveProgressChanged(int progress);

		void onSaveFinished();

		void onSaveError(String message, Throwable e);

		void onSaveCancelled();
	}

	int getScrollX();

	int getScrollY();

	/** Width the text is laid out to; with includePadding the view's padding is added. */
	int getLayoutWidth(boolean includePadding);

	void invalidate();

	void postInvalidate();

	int getSelectionStart();

	int getSelectionEnd();

	void copy(int start, int end);

	void toggleSoftInput();

	void hideContextMenu();

	void enterStatus(WordOperationStatus status);
}
