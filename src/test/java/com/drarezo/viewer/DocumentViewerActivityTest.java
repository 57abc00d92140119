package com.drarezo.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;

import com.lanrobex.office.word.view.WordViewImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J63: the viewer intent that H5 pages and chat send opens the document in the Word view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocumentViewerActivityTest {

	private static Intent viewerIntent(String type, String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".DocumentViewerActivity");
		intent.putExtra("type", type);
		intent.putExtra("path", path);
		intent.putExtra("title", "Minutes");
		return intent;
	}

	@Test
	public void textDocumentIsShownInTheWordView() throws Exception {
		File file = File.createTempFile("minutes", ".txt");
		Files.write(file.toPath(), "Agenda\nBudget\n".getBytes(StandardCharsets.UTF_8));
		Intent intent = viewerIntent("txt", Uri.fromFile(file).toString());
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

		DocumentViewerActivity activity = Robolectric.buildActivity(DocumentViewerActivity.class, intent).setup().get();
		assertEquals("Minutes", activity.getTitle().toString());
		DocumentFragment page = (DocumentFragment) activity.getSupportFragmentManager()
				.findFragmentById(com.branoro.connect.R.id.word_viewer_container);
		WordViewImpl view = (WordViewImpl) page.documentView().asView();
		for (long end = System.currentTimeMillis() + 20000; !view.isDocLoaderFinished() && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(view.isDocLoaderFinished());
		assertEquals("Agenda\nBudget\n", view.getPlainText(0, 100));
		view.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		assertTrue(view.getMaxScrollY() >= 0);
	}

	@Test
	public void unsupportedTypeClosesTheViewer() {
		DocumentViewerActivity activity = Robolectric.buildActivity(DocumentViewerActivity.class,
				viewerIntent("exe", "file:///tmp/x.exe")).setup().get();
		assertTrue(activity.isFinishing());
	}
}
