/*
 * Opens the "word" clipboard folder as a WordDocument on each call. A document whose state is 2 is
 * closed and null is returned; any other document is set to state 1 and handed to the caller.
 */
package com.lanrobex.office.word.clipboard;

import android.content.Context;

import com.lanrobex.office.clipboard.ClipboardBase;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;

import java.io.IOException;

public class Clipboard extends ClipboardBase {
	public Clipboard(Context context) {
		super(context, "word");
	}

	public WordDocument getInternalClipboard() {
		WordDocument result = new WordDocument(clipboardFolder, true, true);
		if (result.getDocumentState() == 2) {
			try {
				result.close(0);
			} catch (IOException e) {
				e.printStackTrace();
			}
			result = null;
		} else
			result.setDocumentState(1);

		return result;
	}
}
