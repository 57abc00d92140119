/*
 * Opens FoundWebFragment on a URL inside a FragmentActivity, finds the WebView it places in its
 * container, and drives the WebViewClient it installed with three kinds of link. A same-site link
 * is loaded in place, a .pdf link starts PdfDisplayActivity, and a tel: link starts a dial intent.
 * Each override returns true, meaning the client handled the link itself.
 */
package com.drarezo.found.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branoro.activity.PdfDisplayActivity;
import com.branoro.luckymoney.ModulesTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Discover page loads its link; links it follows stay in it, PDF and phone links leave it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class FoundWebFragmentTest {

    @Test
    public void pageLoadsAndItsLinksAreRouted() {
        // The shadow MimeTypeMap starts without this mapping, so the pdf extension is registered
        // before any link is routed.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FoundWebFragment fragment = FoundWebFragment.newInstance("https://news.example.test/found");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView is taken as the first child of the fragment's container view.
        WebView webView = (WebView) ((ViewGroup) fragment.getView().findViewById(com.lemon.live.R.id.container)).getChildAt(0);
        assertEquals("https://news.example.test/found", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The followed link must load in the same WebView, which shows as its new last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://news.example.test/next"));
        assertEquals("https://news.example.test/next", shadowOf(webView).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://news.example.test/files/report.pdf"));
        // getNextStartedActivity removes the intent it returns, so the call further down sees only
        // the dial intent.
        Intent pdf = shadowOf(host).getNextStartedActivity();
        assertEquals(PdfDisplayActivity.class.getName(), pdf.getComponent().getClassName());
        // The PDF URL travels as a one-element string list under the pdfs extra.
        assertEquals(List.of("https://news.example.test/files/report.pdf"), pdf.getStringArrayListExtra("pdfs"));

        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(host).getNextStartedActivity().getAction());
    }
}
