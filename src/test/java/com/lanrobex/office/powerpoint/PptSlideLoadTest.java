/*
 * Builds small PowerPoint binary files byte by byte, wraps them in an OLE2 compound file with
 * Apache POI, and opens them through the app's document session to check the resulting slide
 * model. rec, ints and shorts produce little-endian records and fields; sheet and slideList
 * assemble slide and master containers and the document's slide lists; ppt adds the user edit, the
 * persist directory and the Current User stream; open starts the session and blocks until the
 * document is ready or fails. Debug's native heap size is shadowed with a fixed value for every
 * test.
 */
package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Debug;

import com.lanrobex.office.powerpoint.convert.ppt.Utils;
import com.lanrobex.office.powerpoint.model.objects.Slide;
import com.lanrobex.office.powerpoint.model.shape.Shape;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.TextBulletNumberType;
import com.lanrobex.office.powerpoint.properties.getter.ListPropertiesGetter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = PptSlideLoadTest.NativeHeap.class)
public class PptSlideLoadTest {
	@Implements(Debug.class)
	public static class NativeHeap {
		@Implementation
		public static long getNativeHeapSize() {
			// 64L << 20 is 67108864 bytes, 64 MiB, returned on every call.
			return 64L << 20;
		}
	}

	/** A record: version/instance, type, length, then the body (atoms' fields or child records). */
	private static byte[] rec(int verInst, int type, byte[]... body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] b : body) {
			out.write(b, 0, b.length);
		}
		// Eight-byte header: the version/instance short, the type short, then the body length as
		// an int, all little-endian; rec(0, 1002), for example, is a bare header whose length is
		// 0.
		return ByteBuffer.allocate(8 + out.size()).order(ByteOrder.LITTLE_ENDIAN).putShort((short) verInst)
				.putShort((short) type).putInt(out.size()).put(out.toByteArray()).array();
	}

	private static byte[] ints(int... v) {
		ByteBuffer b = ByteBuffer.allocate(v.length * 4).order(ByteOrder.LITTLE_ENDIAN);
		for (int i : v) {
			b.putInt(i);
		}
		return b.array();
	}

	private static byte[] shorts(int... v) {
		ByteBuffer b = ByteBuffer.allocate(v.length * 2).order(ByteOrder.LITTLE_ENDIAN);
		for (int i : v) {
			b.putShort((short) i);
		}
		return b.array();
	}

	private static final int MASTER_ID = 0x80000000;

	/** A sheet: SlideAtom, a drawing of the patriarch group plus the given shapes, colour scheme. */
	private static byte[] sheet(int type, int masterIdRef, byte[]... shapes) {
		// Slot 0 holds the patriarch group and the given shapes follow it in order.
		byte[][] group = new byte[shapes.length + 1][];
		group[0] = rec(0xF, 0xF004, rec(1, 0xF009, ints(0, 0, 0, 0)), rec(0x2, 0xF00A, ints(1024, 0x5)));
		System.arraycopy(shapes, 0, group, 1, shapes.length);
		// The drawing's first atom counts the patriarch with the shapes: two shapes give 3.
		byte[] dg = rec(0xF, 0xF002, rec(0x10, 0xF008, ints(shapes.length + 1, 1025 + shapes.length)), rec(0xF, 0xF003, group));
		// The SlideAtom's master reference is masterIdRef; the master itself passes 0 and the
		// slide passes MASTER_ID, the id also given to the master's slide list entry.
		return rec(0xF, type, rec(2, 1007, ints(0), new byte[8], ints(masterIdRef, 0), shorts(0, 0)),
				rec(0xF, 1036, dg), rec(0x10, 2032, ints(0xFFFFFF, 0, 0x808080, 0, 0x00CC9966, 0, 0, 0)));
	}

	private static byte[] slideList(int instance, int persistId, int slideId, byte[]... texts) {
		byte[][] body = new byte[texts.length + 1][];
		// Texts come as header and characters pairs, so half the array length is the count
		// recorded; the tests use instance 1 for the master list and 0 for the slide list.
		body[0] = rec(0, 1011, ints(persistId, 0, texts.length / 2, slideId, 0));
		System.arraycopy(texts, 0, body, 1, texts.length);
		return rec(0xF | instance << 4, 4080, body);
	}

	/**
	 * A one-slide .ppt opened as the viewer opens it (AndroidDocumentSessionBuilder, DocumentSession):
	 * the slide's text box keeps its text, and its anchor in master units becomes EMU.
	 */
	@Test
	public void pptSlideBecomesModelSlideWithTextShape() throws Exception {
		// The carriage return is not part of the text read back, so the assertion expects the
		// halves joined as Helloppt.
		byte[] text = "Hello\rppt".getBytes(StandardCharsets.UTF_16LE);
		byte[] textBox = rec(0xF, 0xF004, rec(0x12, 0xF00A, ints(1025, 0xA00)),
				rec(0, 0xF010, shorts(288, 576, 2880, 864)),
				rec(0xF, 0xF00D, rec(0, 3999, ints(4)), rec(0, 4000, text)));
		// A placeholder keeps its text in the document's slide list; its text box holds the index.
		byte[] title = rec(0xF, 0xF004, rec(0x12, 0xF00A, ints(1026, 0xA00)), rec(0, 0xF010, shorts(0, 0, 5760, 288)),
				rec(0xF, 0xF00D, rec(0, 3998, ints(0))));
		// The document atom is followed by the master list (persist id 2), the slide list (persist
		// id 3, slide id 256) whose one text pair gives the title placeholder its text, then an
		// empty record 1002.
		byte[] doc = rec(0xF, 1000, rec(1, 1001, ints(5760, 4320, 4320, 5760, 1, 2, 0, 0), shorts(1, 0), new byte[4]),
				slideList(1, 2, MASTER_ID), slideList(0, 3, 256, rec(0, 3999, ints(0)),
						rec(0, 4000, "Title".getBytes(StandardCharsets.UTF_16LE))), rec(0, 1002));
		// ppt writes the master after the document and the slide after the master, the order the
		// persist offsets assume.
		DocumentSession session = open(ppt("one.ppt", doc, sheet(1016, 0), sheet(1006, MASTER_ID, textBox, title)));

		PPTContext context = session.getPPTContext();
		assertEquals(1, context.getSlideCount());
		Slide first = context.getSlide(1);
		assertNotNull(first);
		List<TextShape> shapes = new ArrayList<>();
		for (ListIterator<Shape> it = first.listShapeTree(); it.hasNext(); ) {
			Shape s = it.next();
			if (s instanceof TextShape) {
				shapes.add((TextShape) s);
			}
		}
		// Both the text box and the placeholder come out as text shapes, in the order they were
		// drawn.
		assertEquals(2, shapes.size());
		TextShape shape = shapes.get(0);
		assertEquals("Helloppt", shape.getText(0, shape.getTextLength()).toString());
		// 914400 EMU is one inch, 576 master units at 576 per inch; the anchor lists top before
		// left, so its second value, 576, is the left edge.
		assertEquals(914400, shape.getTransformProperties().getProperty(
				com.lanrobex.office.powerpoint.component.TransformComponent.Offset).x);
		assertEquals("Title", shapes.get(1).getText(0, shapes.get(1).getTextLength()).toString());
		session.endSession();
	}

	/** Outline text props and para build containers that end with an unpaired header still open. */
	@Test
	public void containersEndingWithUnpairedHeaderOpen() throws Exception {
		// An 8-byte header record with nothing after it; each container below holds only this one.
		byte[] header = rec(0, 4015, ints(0, 0));
		byte[] doc = rec(0xF, 1000, rec(1, 1001, ints(5760, 4320, 4320, 5760, 1, 2, 0, 0), shorts(1, 0), new byte[4]),
				slideList(1, 2, MASTER_ID), slideList(0, 3, 256), rec(0xF, 4014, header), rec(0xF, 4019, header),
				rec(0xF, 4021, header), rec(0xF, 11016, rec(0, 11018, ints(0))), rec(0, 1002));
		// Passing means open saw no exception and endSession ran; nothing else is checked.
		open(ppt("unpaired.ppt", doc, sheet(1016, 0), sheet(1006, MASTER_ID))).endSession();
	}

	/** A .ppt whose Pictures stream holds a CMYK JPEG (instance 0x6E2) opens. */
	@Test
	public void cmykJpegPictureOpens() throws Exception {
		byte[] doc = rec(0xF, 1000, rec(1, 1001, ints(5760, 4320, 4320, 5760, 1, 2, 0, 0), shorts(1, 0), new byte[4]),
				slideList(1, 2, MASTER_ID), slideList(0, 3, 256), rec(0, 1002));
		// The instance 0x6E2 is shifted into the high 12 bits of the version/instance short; the
		// body is 16 bytes, a 0xFF byte, then 32 zero bytes.
		byte[] jpeg = rec(0x6E2 << 4, 0xF01D, new byte[16], new byte[] { (byte) 0xFF }, new byte[32]);
		open(ppt("cmyk.ppt", doc, sheet(1016, 0), sheet(1006, MASTER_ID), jpeg)).endSession();
	}

	/** Writes a .ppt holding the given document, master and slide containers under the given name. */
	private static File ppt(String name, byte[] doc, byte[] master, byte[] slide, byte[]... pictures) throws Exception {
		// The user edit starts right after the document, master and slide, at this offset, which
		// Current User points to.
		int editOffset = doc.length + master.length + slide.length;
		// Persist entries from id 1 with a count of 3 in the high bits: ids 1, 2 and 3 lie at 0,
		// doc.length and doc.length + master.length, that is the document, master and slide.
		byte[] persist = rec(0, 6002, ints(1 | 3 << 20, 0, doc.length, doc.length + master.length));
		// editOffset + 36 is where the persist directory begins, since the user edit record is 8 +
		// 4 + 2 + 2 + 16 + 4 = 36 bytes long.
		byte[] userEdit = rec(0, 4085, ints(256), shorts(0), new byte[] { 0, 3 },
				ints(0, editOffset + 36, 1, 4), shorts(1, 0));
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// This order fixes every offset computed above.
		for (byte[] b : new byte[][] { doc, master, slide, userEdit, persist }) {
			stream.write(b);
		}
		byte[] user = rec(0, 4086, ints(0x14, 0xE391C05F, editOffset), shorts(1, 0x3F4), new byte[] { 3, 0, 0, 0, 'a' }, ints(8));
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (POIFSFileSystem fs = new POIFSFileSystem(); FileOutputStream out = new FileOutputStream(file)) {
			// The record stream and the user pointer go in separate streams; Pictures is created
			// only when a picture is passed.
			fs.createDocument(new ByteArrayInputStream(stream.toByteArray()), "PowerPoint Document");
			fs.createDocument(new ByteArrayInputStream(user), "Current User");
			for (byte[] b : pictures) {
				fs.createDocument(new ByteArrayInputStream(b), "Pictures");
			}
			fs.writeFilesystem(out);
		}
		return file;
	}

	/** Opens the file as the app does and waits until its document is ready. */
	private static DocumentSession open(File file) throws Exception {
		// The latch is released by the first of onDocumentReady or onDocumentException.
		final CountDownLatch done = new CountDownLatch(1);
		// A one-element array lets the anonymous listener store the exception for this method to
		// check after the wait.
		final Exception[] failure = new Exception[1];
		DocumentSession session = new AndroidDocumentSessionBuilder(file, RuntimeEnvironment.getApplication())
				.setSessionStatusListener(new DocumentSessionStatusListener() {
					public void onSessionStarted() {
					}

					public void onSessionEnded() {
					}

					public void onDocumentProgressChanged(int progress) {
					}

					public void onDocumentReady() {
						done.countDown();
					}

					public void onDocumentException(Exception e) {
						failure[0] = e;
						done.countDown();
					}
				}).build();
		session.startSession();
		// Waits up to 60 seconds; a timeout or a reported exception fails the test, so callers
		// always get a ready session.
		assertTrue(done.await(60, TimeUnit.SECONDS));
		assertNull(failure[0]);
		return session;
	}

	/**
	 * The master's body text style gives space after a paragraph as 50 (percent of a line); the
	 * opened slide's body style keeps it as half a line, as space before and line spacing are kept.
	 */
	@Test
	public void masterSpaceAfterStaysPercentOfLine() throws Exception {
		// The master is rebuilt from this sheet's body, skipping its 8-byte header, with a body
		// text style atom of instance 1 appended after it.
		byte[] base = sheet(1016, 0);
		// TextMasterStyleAtom, body (instance 1): one level, paragraph mask fSpaceAfter = 50, no character fields.
		byte[] master = rec(0xF, 1016, Arrays.copyOfRange(base, 8, base.length),
				rec(1 << 4, 4003, shorts(1), ints(0x4000), shorts(50), ints(0)));
		byte[] doc = rec(0xF, 1000, rec(1, 1001, ints(5760, 4320, 4320, 5760, 1, 2, 0, 0), shorts(1, 0), new byte[4]),
				slideList(1, 2, MASTER_ID), slideList(0, 3, 256), rec(0, 1002));
		DocumentSession session = open(ppt("empty.ppt", doc, master, sheet(1006, MASTER_ID)));

		Slide slide = session.getPPTContext().getSlide(1);
		WidthProperty after = (WidthProperty) new ListPropertiesGetter(slide.getBodyPlaceHolderStyle())
				.getParagraphProperty(0, 214);
		// The value stays a proportion of a line: type 1, and 50 percent is held as 50000.
		assertEquals(1, after.getType());
		assertEquals(50000, after.getValue());
		session.endSession();
	}

	/** Numbering scheme 8 is lowercase letters in both parentheses. */
	@Test
	public void numberingSchemeEightIsLowercaseInBothParentheses() {
		// Maps scheme number 8 straight to the model's bullet type, with no file involved.
		assertEquals(TextBulletNumberType.AlphaLowerCaseParenBoth, Utils.getTextBulletNumberType(8));
	}
}
