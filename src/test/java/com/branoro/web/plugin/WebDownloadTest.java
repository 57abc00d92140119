package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarezo.start.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J43: a file a page links for download opens in the app's document viewer, named as the server names it. */
@RunWith(RobolectricTestRunner.class)
public class WebDownloadTest extends StartTestSupport {

    @Test
    public void aDownloadedDocumentOpensInTheViewer() throws Exception {
        H5Page page = H5Page.open("http://127.0.0.1:1/reports.html");
        shadowOf(page.webView).getDownloadListener().onDownloadStart("http://127.0.0.1:1/file?id=42", "agent",
                "attachment;fileName=Budget 2025.xlsx", "application/octet-stream", 2048);
        Intent viewer = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(page.activity.getPackageName() + ".DocumentViewerActivity", viewer.getAction());
        assertEquals("xlsx", viewer.getStringExtra("type"));
        assertEquals("http://127.0.0.1:1/file?id=42", viewer.getStringExtra("path"));
        assertEquals("Budget 2025.xlsx", viewer.getStringExtra("title"));
    }
}
