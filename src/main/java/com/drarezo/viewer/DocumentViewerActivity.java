package com.drarezo.viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;

import com.branoro.activity.McBaseActivity;
import com.branoro.activity.PdfDisplayActivity;
import com.branoro.connect.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The document viewer that H5 pages and chat open (action "&lt;package&gt;.DocumentViewerActivity"
 * with the extras type, path and title; ACTION_VIEW of a document; or one of its other names,
 * com.lanrobex.WordActivity and the like, with the extra FILE): the title in the toolbar, under it
 * the document's page for its type. A pdf goes on to the app's pdf display.
 */
public class DocumentViewerActivity extends McBaseActivity {
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_PATH = "path";
	public static final String EXTRA_TITLE = "title";
	/** The local file that IPluginImpl.openFile hands the viewer's other names. */
	public static final String EXTRA_FILE = "FILE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		// The container needs a fixed id so the fragment manager can put the fragment back into it
		// after the activity is recreated.
		container.setId(R.id.word_viewer_container);
		setContentView(container);
		Intent intent = getIntent();
		// The path is the first non-empty of the "path" extra, the "FILE" extra, or the intent's
		// data uri.
		String path = intent.getStringExtra(EXTRA_PATH);
		if (TextUtils.isEmpty(path))
			path = intent.getStringExtra(EXTRA_FILE);
		if (TextUtils.isEmpty(path) && intent.getData() != null)
			path = intent.getData().toString();
		String type = intent.getStringExtra(EXTRA_TYPE);
		if (TextUtils.isEmpty(type))
			type = typeOf(path, intent.getType());
		String title = intent.getStringExtra(EXTRA_TITLE);
		if (TextUtils.isEmpty(title) && path != null)
			title = Uri.parse(path).getLastPathSegment();
		title = TextUtils.isEmpty(title) ? getString(R.string.word_viewer_title) : title;
		setToolbarTitle(title);
		// An unsupported type or an empty path closes the screen before anything is shown.
		if (!DocumentFragmentFactory.isSupport(type) || TextUtils.isEmpty(path)) {
			finish();
			return;
		}
		// equalsIgnoreCase because a type from the extra has not been lowercased. A pdf is handed
		// to PdfDisplayActivity as {"title", "url"} JSON, and this screen closes.
		if (DocumentFragmentFactory.PDF.equalsIgnoreCase(type)) {
			try {
				JSONObject pdf = new JSONObject().put("title", title).put("url", path);
				startActivity(new Intent(this, PdfDisplayActivity.class).putExtra("pdfs_json", pdf.toString()));
			} catch (JSONException e) {
				// The keys are fixed strings and the values are strings, so put has nothing to
				// reject; the checked exception is only rethrown unchecked.
				throw new IllegalStateException(e);
			}
			finish();
			return;
		}
		// After recreation the fragment manager restores the page itself; adding it again would
		// stack a second page.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.word_viewer_container, DocumentFragmentFactory.newInstance(type, path))
					.commit();
		}
	}

	/** The type from the file name's extension, else from the mime type. */
	static String typeOf(String path, String mimeType) {
		String name = path == null ? null : Uri.parse(path).getLastPathSegment();
		String type = name == null || name.lastIndexOf('.') < 0 ? null
				: name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		// The mime type is tried only when the extension is missing or unsupported. The result may
		// be null or still unsupported, and onCreate rejects it.
		if (!DocumentFragmentFactory.isSupport(type) && mimeType != null)
			type = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
		return type;
	}
}
