package com.lanrobex.office.powerpoint;

/**
 * Told about a document session's life: start and end, load progress, and when the document is
 * ready or failed.
 */
public interface DocumentSessionStatusListener {

	void onSessionStarted();

	void onSessionEnded();

	/**
	 * @param progress load progress, scaled by the session from the extract and convert steps
	 */
	void onDocumentProgressChanged(int progress);

	void onDocumentReady();

	/**
	 * The failure counterpart of onDocumentReady.
	 */
	void onDocumentException(Exception e);
}
