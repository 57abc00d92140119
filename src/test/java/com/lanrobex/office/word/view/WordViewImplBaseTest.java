/*
 * Builds a small Word document in memory through the document loader and wraps it for a shape view
 * laid out at 600 by 800. Each test then edits through the view and reads the result back as plain
 * text or paragraph and bookmark state. Covered are typing with undo and redo, toggling list items
 * across two paragraphs, inserting a bookmark by command, and typing over a selection. Every test
 * makes its own temporary directory, document and view, so the tests share no state.
 */
package com.lanrobex.office.word.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordShapeViewImpl;
import com.lanrobex.office.word.view.command.EditCommand;
import com.lanrobex.tempFiles.TempFilesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Text typed into the Word view is an edit command that undo takes back and redo repeats. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WordViewImplBaseTest {

	/**
	 * Each string becomes one paragraph with the Plain Text style; fonts, default paragraph
	 * properties and the theme are added on the loader before the style is looked up.
	 */
	static WordDocument document(String... paragraphs) throws Exception {
		File dir = Files.createTempDirectory("word").toFile();
		WordDocument doc = new WordDocument(TempFilesManager.createTempFilesPackage(dir.getAbsolutePath()), true);
		IDocumentLoader loader = doc.getDocumentLoader();
		loader.addDefaultFonts();
		loader.setDefaultParagraphProperties(new ParagraphProperties());
		loader.addDefaultTheme();
		int style = loader.getOrCreateStyle("Plain Text");
		ITextLoader text = loader.getMainTextLoader();
		for (String p : paragraphs) {
			// The trailing newline makes a paragraph take its length plus one: "One" and "Two"
			// span offsets 0 to 3 and 4 to 7.
			text.text(p + "\n");
			text.endSpan();
			ParagraphProperties pp = new ParagraphProperties();
			// Sets property 0 of every paragraph to the style id that getOrCreateStyle returned.
			pp.setProperty(0, IntProperty.create(style));
			text.setParagraphProperties(pp);
			text.endParagraph();
		}
		// The section and the text loader are finished before the document loader.
		text.endSection();
		text.loadFinished();
		loader.loadFinished();
		return doc;
	}

	@Test
	public void typedTextIsUndoneAndRedone() throws Exception {
		WordShapeViewImpl view = new WordShapeViewImpl(RuntimeEnvironment.getApplication(), null);
		view.document = WordDoc.wrap(document("Hello world"));
		// The view is laid out before any selection or edit is made.
		view.layout(0, 0, 600, 800);
		assertTrue(view.isEditable());

		// A collapsed selection at 5 puts the caret just after "Hello".
		view.select(5, 5);
		view.insertPlainText(",");
		// The 12 characters read back are "Hello, world"; the paragraph newline has moved to
		// offset 12, outside the range.
		assertEquals("Hello, world", view.getPlainText(0, 12).toString());
		// The caret ends after the inserted comma, at 5 + 1 = 6.
		assertEquals(6, view.getSelectionStart());
		assertTrue(view.canUndo());

		view.undo();
		assertEquals("Hello world\n", view.getPlainText(0, 12).toString());
		// The comma was the only edit, so after one undo there is nothing left to undo.
		assertFalse(view.canUndo());
		assertTrue(view.canRedo());

		view.redo();
		assertEquals("Hello, world", view.getPlainText(0, 12).toString());
		// The redone edit still leaves the document dirty.
		assertTrue(view.isDocumentDirty());
	}

	/** Toggling a range whose first paragraph is a list item takes the list off every paragraph. */
	@Test
	public void togglingAMixedRangeFollowsTheFirstParagraph() throws Exception {
		WordShapeViewImpl view = new WordShapeViewImpl(RuntimeEnvironment.getApplication(), null);
		view.document = WordDoc.wrap(document("One", "Two"));
		view.layout(0, 0, 600, 800);
		// The range 0 to 4 covers only the first paragraph, "One" and its newline.
		view.toggleListItem(0, 4, true);
		assertTrue(view.document.getParagraph(0).hasListItem());

		// The range 0 to 8 spans both paragraphs while only the first is a list item.
		view.toggleListItem(0, 8, true);
		assertFalse(view.document.getParagraph(0).hasListItem());
		// Offset 4 is the first character of "Two".
		assertFalse(view.document.getParagraph(4).hasListItem());
	}

	@Test
	public void insertingABookmarkByNameAddsIt() throws Exception {
		WordShapeViewImpl view = new WordShapeViewImpl(RuntimeEnvironment.getApplication(), null);
		view.document = WordDoc.wrap(document("Hello world"));
		view.layout(0, 0, 600, 800);

		view.execute(EditCommand.insertBookmark("mark"));
		assertEquals(Arrays.asList("mark"), view.document.getBookmarkNames());
	}

	@Test
	public void typingOverASelectionReplacesIt() throws Exception {
		WordShapeViewImpl view = new WordShapeViewImpl(RuntimeEnvironment.getApplication(), null);
		view.document = WordDoc.wrap(document("Hello world"));
		view.layout(0, 0, 600, 800);

		// Offsets 6 to 11 select "world".
		view.select(6, 11);
		view.insertPlainText("there");
		assertEquals("Hello there\n", view.getPlainText(0, 12).toString());
		// Undo is called twice before the original text is expected back.
		view.undo();
		view.undo();
		assertEquals("Hello world\n", view.getPlainText(0, 12).toString());
	}
}
