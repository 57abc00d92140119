/*
 * Gathers PDF addresses from the intent, then on an io thread fetches each into a local file and
 * renders all its pages at screen width. concatMap keeps files and pages in order, and each bitmap
 * is added on the main thread as an image in a vertical scroll list. bindToLifecycle stops the
 * work when the screen goes away. The first failure ends the stream with a toast; pages already
 * shown stay.
 */
package com.branoro.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.branoro.connect.R;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * Shows PDF files page by page: "pdfs" lists their addresses (web links and content addresses are
 * fetched into the cache first), or "pdfs_json" gives one as {title, url}.
 */
public class PdfDisplayActivity extends McBaseActivity {
    /**
     * Vertical list inside the scroll view; one ImageView per rendered page.
     */
    private LinearLayout pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages);
        setContentView(scrollView);
        List<String> urls = new ArrayList<>();
        // Both sources can be given; the pdfs_json address comes after the list.
        if (getIntent().getStringArrayListExtra("pdfs") != null) {
            urls.addAll(getIntent().getStringArrayListExtra("pdfs"));
        }
        String json = getIntent().getStringExtra("pdfs_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                // A missing title becomes an empty string; a malformed JSON is only logged, and
                // the list still shows.
                setToolbarTitle(object.optString("title"));
                urls.add(object.getString("url"));
            } catch (Exception e) {
                MLog.e(e);
            }
        }
        // The width is read on the main thread before the io work starts and is used for every
        // page.
        int width = getResources().getDisplayMetrics().widthPixels;
        Observable.fromIterable(urls).subscribeOn(Schedulers.io())
                .concatMap(url -> Observable.fromIterable(render(fetch(url), width)))
                .compose(this.<Bitmap>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addPage, e -> {
                    MLog.e(e);
                    ToastUtils.showShort(this, R.string.pdf_click_reload);
                });
    }

    private File fetch(String url) throws Exception {
        boolean content = url.startsWith("content:");
        if (!url.startsWith("http:") && !url.startsWith("https:") && !content) {
            return new File(url.startsWith("file://") ? url.substring(7) : url);
        }
        // The cache name comes from the address's hash, so the same address always maps to the
        // same file, which each fetch overwrites.
        File file = new File(getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
        // a content address (a chat file through the file provider) is copied like a download
        try (InputStream in = content ? getContentResolver().openInputStream(Uri.parse(url)) : new URL(url).openStream();
             OutputStream out = new FileOutputStream(file)) {
            // Both streams are closed by try-with-resources, even when the copy fails.
            IOUtils.copy(in, out);
        }
        return file;
    }

    private static List<Bitmap> render(File file, int width) throws Exception {
        List<Bitmap> bitmaps = new ArrayList<>();
        // The inner try closes each page before the next opens, since PdfRenderer keeps only one
        // page open at a time.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Height keeps the page's ratio, multiplied before dividing: width 1080 and a
                    // 612x792 page give 1080*792/612 = 1397.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // The white fill gives pages a paper background rather than a transparent one.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps.add(bitmap);
                }
            }
        }
        return bitmaps;
    }

    private void addPage(Bitmap bitmap) {
        ImageView imageView = new ImageView(this);
        // adjustViewBounds lets the image take the bitmap's ratio in the list.
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        pages.addView(imageView);
    }
}
