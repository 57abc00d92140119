/*
 * Opens a plain-text file in a WordViewImpl, edits it, saves it and checks the result on disk.
 * Loading and saving report through listener callbacks that set a shared AtomicReference. await
 * polls that reference while idling Robolectric's main looper, so callbacks posted there can run.
 * Each test opens and waits, edits, saves and waits, then reads the file back with DocImporter or
 * as raw bytes.
 */
package com.lanrobex.office.word.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.wio.convert.doc.DocImporter;
import com.lanrobex.office.wio.docmodel.IDocumentLoaderListener;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.tempFiles.TempFilesManager;
import com.lanrobex.tempFiles.TempFilesPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** A document opened in the view, edited and saved as .doc keeps the edit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WordViewImplTest {

	/**
	 * Polls every 20 ms for up to 20 seconds until the reference is set. On timeout it just
	 * returns with null, so the caller's assertEquals fails instead of hanging.
	 */
	private static void await(AtomicReference<String> state) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; state.get() == null && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			// Runs tasks posted to the main looper, so a listener callback delivered there can set
			// the reference.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Opens the text file in a new view and waits until it is loaded. */
	private static WordViewImpl opened(File txt) throws Exception {
		// Each view gets its own temp-file package in a new temporary directory.
		TempFilesPackage temp = TempFilesManager.createTempFilesPackage(Files.createTempDirectory("w").toFile().getAbsolutePath());
		WordViewImpl view = new WordViewImpl(RuntimeEnvironment.getApplication(), null);
		view.layout(0, 0, 600, 800);
		final AtomicReference<String> loaded = new AtomicReference<String>();
		// The format is passed in as PLAIN_TEXT, not detected. Each outcome writes its own string,
		// so a failed load shows its reason in the assertion message.
		view.loadFile(txt, temp, Recognizer.Format.PLAIN_TEXT, null, new WordView.LoadListener() {
			public void onLoadProgressChanged(int progress) {}
			public void onLoadError(String message, Throwable e) { loaded.set("error " + message); }
			public void onLoadFinished() { loaded.set("ok"); }
			public void onLoadCancelled() { loaded.set("cancelled"); }
			public boolean needsRecovery() { return false; }
			public void onWrongPassword() { loaded.set("password"); }
		});
		await(loaded);
		assertEquals("ok", loaded.get());
		return view;
	}

	/** A save listener that puts the outcome in the given reference. */
	private static WordView.SaveListener into(final AtomicReference<String> saved) {
		return new WordView.SaveListener() {
			public void onSaveProgressChanged(int progress) {}
			public void onSaveFinished() { saved.set("ok"); }
			// Unlike the load listener, an error here records the throwable, not the message.
			public void onSaveError(String message, Throwable e) { saved.set("error " + e); }
			public void onSaveCancelled() { saved.set("cancelled"); }
		};
	}

	@Test
	public void editedDocumentIsSavedAsDoc() throws Exception {
		File txt = File.createTempFile("plan", ".txt");
		Files.write(txt.toPath(), "Plan\n".getBytes(StandardCharsets.UTF_8));
		WordViewImpl view = opened(txt);

		// A caret at 4 sits right after "Plan", before the newline.
		view.select(4, 4);
		view.insertPlainText(" B");
		// The .doc goes next to the text file, named after it with ".doc" appended.
		File doc = new File(txt.getParentFile(), txt.getName() + ".doc");
		final AtomicReference<String> saved = new AtomicReference<String>();
		view.saveAs(doc, Recognizer.Format.DOC, into(saved));
		await(saved);
		assertEquals("ok", saved.get());

		// A separate WordDocument with its own temp package reads the saved file, so the check
		// sees only what was written to disk.
		WordDocument read = new WordDocument(TempFilesManager.createTempFilesPackage(
				Files.createTempDirectory("r").toFile().getAbsolutePath()), true);
		// No listener is passed, and the text is read right after the call returns.
		new DocImporter().importDocument(doc, read.getDocumentLoader(), (IDocumentLoaderListener) null);
		ITextDocument main = read.getMainText();
		assertEquals("Plan B\n", main.getText(0, main.getTextLength()).toString());
	}

	/** After "save as", a plain save goes to the new file and leaves the opened one alone. */
	@Test
	public void saveAfterSaveAsWritesTheNewFile() throws Exception {
		File txt = File.createTempFile("plan", ".txt");
		Files.write(txt.toPath(), "Plan\n".getBytes(StandardCharsets.UTF_8));
		WordViewImpl view = opened(txt);
		final AtomicReference<String> state = new AtomicReference<String>();
		WordView.SaveListener saved = into(state);
		File copy = new File(txt.getParentFile(), txt.getName() + ".copy.txt");
		view.saveAs(copy, Recognizer.Format.PLAIN_TEXT, saved);
		// The saveAs outcome is not asserted; the test only waits for it before editing.
		await(state);
		view.select(4, 4);
		view.insertPlainText(" B");
		// One reference serves both saves. Clearing it makes await wait for this save's outcome,
		// not the one left by saveAs.
		state.set(null);
		view.save(saved);
		await(state);
		assertEquals("ok", state.get());
		// The opened file still holds the unedited text, while the copy made by saveAs got the
		// edit.
		assertEquals("Plan\n", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
		assertEquals("Plan B\n", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
	}
}
