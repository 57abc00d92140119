package com.drarezo.viewer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.WordViewImpl;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/**
 * Helpers of the viewer tests: documents made with Apache POI (not with the app's own writers), a
 * page's "previewWithFiles" call of MCDocumentViewerPlugin, and the viewer opened with the intent
 * the app sends.
 */
final class ViewerSupport {
	private ViewerSupport() {
	}

	static File file(String name) {
		// Every document goes under files/docs of the test app. A file with the same name is
		// overwritten.
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "docs");
		dir.mkdirs();
		return new File(dir, name);
	}

	/** A .docx of one paragraph: plain text, then a bold run; with an EMF picture when given. */
	static File docx(String name, String plain, String bold, byte[] emf) throws Exception {
		XWPFDocument doc = new XWPFDocument();
		XWPFParagraph p = doc.createParagraph();
		p.createRun().setText(plain);
		XWPFRun run = p.createRun();
		run.setBold(true);
		run.setText(bold);
		if (emf != null)
			p.createRun().addPicture(new ByteArrayInputStream(emf), XWPFDocument.PICTURE_TYPE_EMF, "red.emf", 952500, 952500);
		File f = file(name);
		try (OutputStream out = new FileOutputStream(f)) {
			doc.write(out);
		}
		return f;
	}

	/** The file encrypted as Office does (agile encryption) with the password. */
	static File encrypt(File plain, String password) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem();
		Encryptor encryptor = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
		// The password has to be set before the data stream is opened.
		encryptor.confirmPassword(password);
		// The stream is closed before the file system is written, so the encrypted package in fs
		// is complete.
		try (OutputStream out = encryptor.getDataStream(fs)) {
			out.write(java.nio.file.Files.readAllBytes(plain.toPath()));
		}
		// The output is named "protected-" plus the plain file's name, in the same folder.
		File f = file("protected-" + plain.getName());
		try (OutputStream out = new FileOutputStream(f)) {
			fs.writeFilesystem(out);
		}
		return f;
	}

	/** An EMF picture of a red rectangle filling its 100 x 100 bounds. */
	static byte[] redEmf() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each record's second value is its size in bytes, four times its count of ints: 24 is six
		// ints, 12 is three and 20 is five.
		int[] records = { 1, 88, 0, 0, 99, 99, 0, 0, 2646, 2646, 0x464D4520, 0x10000, 0, 5, 2, 0, 0, 0, 1024, 768, 271, 203,
				0x27, 24, 1, 0, 0x0000FF, 0, // CreateBrushIndirect #1: solid red
				0x25, 12, 1, // SelectObject #1
				0x2B, 24, 0, 0, 100, 100, // Rectangle
				0x0E, 20, 0, 0, 20 }; // EOF
		// Each int goes out as four bytes, lowest first. write keeps only the low 8 bits of each
		// shifted value.
		for (int v : records) {
			out.write(v);
			out.write(v >> 8);
			out.write(v >> 16);
			out.write(v >> 24);
		}
		return out.toByteArray();
	}

	/** A page's "previewWithFiles" call; gives the intent the plugin started. */
	static Intent preview(Activity page, String type, File file, String title) throws Exception {
		CordovaPlugin plugin = new com.branoro.web.plugin.MCDocumentViewerPlugin();
		// No web view or preferences are given. The page activity only receives the started
		// intent.
		plugin.privateInitialize("MCDocumentViewerPlugin", new CordovaInterfaceImpl(page), null, null);
		JSONObject doc = new JSONObject().put("type", type).put("url", "file://" + file.getAbsolutePath()).put("title", title);
		plugin.execute("previewWithFiles", new JSONArray().put(doc), new CallbackContext("1", null));
		// Null when the plugin started no activity.
		return shadowOf(page).getNextStartedActivity();
	}

	static Activity page() {
		// The activity is created, started and resumed, so it can start other activities.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The viewer started as Android would start the intent (after resolving it in the manifest). */
	static DocumentViewerActivity open(Intent intent) {
		// The intent must resolve through the manifest to the viewer, not just be started
		// directly.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		if (info == null || !DocumentViewerActivity.class.getName().equals(
				info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name))
			throw new AssertionError("the viewer does not answer " + intent);
		return Robolectric.buildActivity(DocumentViewerActivity.class, intent).setup().get();
	}

	/** The page the viewer shows. */
	@SuppressWarnings("unchecked")
	static <T> T page(DocumentViewerActivity viewer) {
		// This cast is unchecked, so a wrong type parameter fails with ClassCastException at the
		// caller.
		return (T) viewer.getSupportFragmentManager().findFragmentById(com.branoro.connect.R.id.word_viewer_container);
	}

	/** The document view on the viewer's page (under its status line). */
	static View documentView(DocumentViewerActivity viewer) {
		// The document view is the first child, above the status line.
		return ((ViewGroup) ((Fragment) page(viewer)).getView()).getChildAt(0);
	}

	/** The Word view the viewer shows, once it has read the document, laid out on a 480 x 800 screen. */
	static WordViewImpl wordView(DocumentViewerActivity viewer) throws InterruptedException {
		WordViewImpl view = (WordViewImpl) documentView(viewer);
		assertTrue(await(view::isDocLoaderFinished));
		view.layout(0, 0, 480, 800);
		return view;
	}

	/** Whether the Word view shows the text from start to end all in bold. */
	static boolean bold(WordViewImpl view, int start, int end) {
		FontFormatSet formats = view.getFontFormats(start, end);
		// Both must hold: the set has a bold entry for the range, and its value is true.
		return formats.contains(FontFormatSet.FormatName.BOLD) && formats.getBool(FontFormatSet.FormatName.BOLD);
	}

	/** Runs the main looper until the condition holds, up to 20 s. */
	static boolean await(BooleanSupplier condition) throws InterruptedException {
		// Each round runs the main looper's pending work, then sleeps 20 ms. After the deadline
		// the condition is tried once more.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(20);
		}
		return condition.getAsBoolean();
	}
}
