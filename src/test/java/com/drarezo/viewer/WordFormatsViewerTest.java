/*
 * Covers formats other than .docx: a hand-built Word 97 binary, a GBK text file under a US locale,
 * a pdf passed on to the pdf display, an encrypted .docx, and a .docx with an EMF picture. doc()
 * lays out the WordDocument and 1Table streams in little-endian buffers and packs them into an
 * OLE2 file with POIFSFileSystem. The other tests write files and build preview intents through
 * ViewerSupport. The encrypted .docx test reuses SpreadsheetViewerTest.enterPassword for the
 * password prompt.
 */
package com.drarezo.viewer;

import static com.drarezo.viewer.ViewerSupport.await;
import static com.drarezo.viewer.ViewerSupport.bold;
import static com.drarezo.viewer.ViewerSupport.wordView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.branoro.activity.PdfDisplayActivity;
import com.drarezo.base.McTestApplication;
import com.lanrobex.office.word.view.WordViewImpl;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/** .doc, .txt in other charsets, pdf, protected documents and metafile pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class WordFormatsViewerTest {

	/**
	 * A Word 97 file, "Hello bold world" with "bold" in bold, whose second character-formatting page
	 * begins before the first one ends (it repeats the bold run), as Word may write them.
	 */
	static File doc() throws Exception {
		// The main stream is 0xC00 bytes, six 512-byte pages, and the table stream is 0x400 bytes.
		ByteBuffer word = ByteBuffer.allocate(0xC00).order(ByteOrder.LITTLE_ENDIAN);
		ByteBuffer table = ByteBuffer.allocate(0x400).order(ByteOrder.LITTLE_ENDIAN);
		String text = "Hello bold world\r";
		// FIB: base (Word 97, table stream "1Table"), 14 shorts, 22 longs (ccpText), 93 fc/lcb pairs
		word.putShort(0, (short) 0xA5EC).putShort(2, (short) 0xC1).putShort(6, (short) 0x409).putShort(10, (short) 0x200)
				.putShort(12, (short) 0xBF).putShort(32, (short) 14).putShort(62, (short) 22).putInt(64, 0xC00)
				.putInt(64 + 3 * 4, text.length()).putShort(152, (short) 0x5D);
		int[][] pairs = { { 1, 0x380, 18 }, { 6, 0x350, 20 }, { 12, 0x320, 20 }, { 13, 0x340, 12 }, { 15, 0x370, 4 },
				{ 31, 0, 0x220 }, { 33, 0x300, 21 } };
		// Each triple is (pair index, offset in the table stream, length); pair n is written at
		// 154 + 8n as the offset, then the length.
		for (int[] p : pairs)
			word.putInt(154 + p[0] * 8, p[1]).putInt(154 + p[0] * 8 + 4, p[2]);
		// Two bytes per character from 0x400, so the 17 characters end at 0x422 (0x400 + 34), the
		// end used by the runs and the bin tables.
		for (int i = 0; i < text.length(); i++)
			word.putChar(0x400 + 2 * i, text.charAt(i));
		// character pages 3 and 4 (runs: "Hello ", "bold" | "bold", " world"), paragraph page 5
		int[][] runs = { { 0x400, 0x40C, 0x414 }, { 0x40C, 0x414, 0x422 } };
		int[][] bold = { { 0, 0xF8 }, { 0xF8, 0 } };
		for (int pg = 0; pg < 2; pg++) {
			// Page numbers count 512-byte blocks, so the two character pages start at 0x600 and
			// 0x800.
			int base = (3 + pg) * 512;
			for (int i = 0; i < 3; i++)
				word.putInt(base + 4 * i, runs[pg][i]);
			word.put(base + 12, (byte) bold[pg][0]).put(base + 13, (byte) bold[pg][1]);
			// Each page's nonzero run byte, 0xF8, times two is 0x1F0, where both pages put the
			// same property block.
			word.put(base + 0x1F0, (byte) 3).putShort(base + 0x1F1, (short) 0x0835).put(base + 0x1F3, (byte) 1);
			word.put(base + 511, (byte) 2);
		}
		// The last byte of each page is its run count: 2 on the character pages, 1 on the
		// paragraph page here.
		word.putInt(5 * 512, 0x400).putInt(5 * 512 + 4, 0x422).put(5 * 512 + 511, (byte) 1);
		// table stream: DOP (zeros), piece table, character and paragraph bin tables, one section, no fonts, no styles
		table.position(0x300);
		// The piece table at 0x300 matches pair 33's length: 1+4+4+4+2+4+2 = 21 bytes, one piece
		// covering characters 0 to 17 whose text starts at 0x400.
		table.put((byte) 2).putInt(16).putInt(0).putInt(text.length()).putShort((short) 0).putInt(0x400).putShort((short) 0);
		table.position(0x320);
		// The character bin table (pair 12, 20 bytes) holds three boundaries and pages 3 and 4;
		// the paragraph table below (pair 13, 12 bytes) holds two boundaries and page 5.
		table.putInt(0x400).putInt(0x414).putInt(0x422).putInt(3).putInt(4);
		table.position(0x340);
		table.putInt(0x400).putInt(0x422).putInt(5);
		table.position(0x350);
		// The section table at 0x350 (pair 6) is 4+4+2+4+2+4 = 20 bytes, one section covering all
		// 17 characters.
		table.putInt(0).putInt(text.length()).putShort((short) 0).putInt(-1).putShort((short) 0).putInt(-1);
		table.putShort(0x380, (short) 18).putShort(0x384, (short) 10);
		File f = ViewerSupport.file("letter.doc");
		// The reader finds the streams by the names "WordDocument" and "1Table".
		try (POIFSFileSystem fs = new POIFSFileSystem(); OutputStream out = new FileOutputStream(f)) {
			fs.createDocument(new ByteArrayInputStream(word.array()), "WordDocument");
			fs.createDocument(new ByteArrayInputStream(table.array()), "1Table");
			fs.writeFilesystem(out);
		}
		return f;
	}

	/** A .doc opened by the name IPluginImpl uses shows its text and its bold word. */
	@Test
	public void aDocShowsItsTextAndBoldWord() throws Exception {
		DocumentViewerActivity viewer = ViewerSupport.open(new Intent().putExtra("FILE", doc().getAbsolutePath())
				.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), "com.lanrobex.WordActivity")));
		WordViewImpl view = wordView(viewer);
		assertEquals("Hello bold world", view.getPlainText(0, 16));
		// Characters 6 to 10 are "bold" and 11 to 16 are "world".
		assertTrue(bold(view, 6, 10));
		assertTrue(!bold(view, 11, 16));
	}

	/** A GBK text file reads right on an English device. */
	@Test
	public void aGbkTextReadsRightOnAnEnglishDevice() throws Exception {
		Locale device = Locale.getDefault();
		// The default locale is switched and then restored in finally, so later tests keep the
		// original locale even if this one fails.
		Locale.setDefault(Locale.US);
		try {
			openGbkText();
		} finally {
			Locale.setDefault(device);
		}
	}

	private static void openGbkText() throws Exception {
		String text = "会议纪要：预算已经批准，下周一开始执行。请各部门负责人提前准备材料。\n";
		File txt = ViewerSupport.file("minutes.txt");
		// The bytes are GBK with no marker, so the viewer has to recognise the charset instead of
		// using the US default.
		Files.write(txt.toPath(), text.getBytes(Charset.forName("GBK")));
		DocumentViewerActivity viewer = ViewerSupport.open(ViewerSupport.preview(ViewerSupport.page(), "txt", txt, "Minutes"));
		assertEquals(text, wordView(viewer).getPlainText(0, text.length()));
	}

	/** A pdf from a page goes on to the app's pdf display, with its title. */
	@Test
	public void aPdfGoesToThePdfDisplay() throws Exception {
		File pdf = ViewerSupport.file("plan.pdf");
		// The file holds only a header line; the test checks the hand-off to the pdf display, not
		// any rendering.
		Files.write(pdf.toPath(), "%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
		DocumentViewerActivity viewer = ViewerSupport.open(ViewerSupport.preview(ViewerSupport.page(), "pdf", pdf, "Plan"));
		Intent shown = shadowOf(viewer).getNextStartedActivity();
		assertEquals(PdfDisplayActivity.class.getName(), shown.getComponent().getClassName());
		JSONObject json = new JSONObject(shown.getStringExtra("pdfs_json"));
		assertEquals("Plan", json.getString("title"));
		assertEquals("file://" + pdf.getAbsolutePath(), json.getString("url"));
		assertTrue(viewer.isFinishing());
	}

	/** A protected .docx asks for its password, asks again when it is wrong, then opens. */
	@Test
	public void aProtectedDocxOpensWithItsPassword() throws Exception {
		File docx = ViewerSupport.encrypt(ViewerSupport.docx("secret.docx", "Salaries ", "2025", null), "s3cret");
		DocumentViewerActivity viewer = ViewerSupport.open(ViewerSupport.preview(ViewerSupport.page(), "docx", docx, "Secret"));
		// Each call waits for a showing prompt, so the second one waits for the prompt that
		// follows the wrong password.
		SpreadsheetViewerTest.enterPassword("wrong");
		SpreadsheetViewerTest.enterPassword("s3cret");
		// 13 is "Salaries " (9 characters) plus "2025" (4 characters).
		assertEquals("Salaries 2025", wordView(viewer).getPlainText(0, 13));
	}

	/** An EMF picture in a .docx is drawn (it was left blank). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anEmfPictureIsDrawn() throws Exception {
		File docx = ViewerSupport.docx("picture.docx", "Logo ", "", ViewerSupport.redEmf());
		DocumentViewerActivity viewer = ViewerSupport.open(ViewerSupport.preview(ViewerSupport.page(), "docx", docx, "Logo"));
		WordViewImpl view = wordView(viewer);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Draws again on each poll until a red pixel appears, checking every second pixel of the
		// top 400 rows.
		assertTrue(await(() -> {
			view.draw(new Canvas(bitmap));
			for (int y = 0; y < 400; y += 2)
				for (int x = 0; x < 480; x += 2)
					if (bitmap.getPixel(x, y) == Color.RED)
						return true;
			return false;
		}));
	}
}
