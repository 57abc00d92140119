package com.drarezo.viewer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.branoro.connect.R;

/**
 * The document viewer that H5 pages and chat open (action "&lt;package&gt;.DocumentViewerActivity"
 * with the extras type, path and title): it shows the document's page for its type.
 */
public class DocumentViewerActivity extends FragmentActivity {
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_PATH = "path";
	public static final String EXTRA_TITLE = "title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(R.id.word_viewer_container);
		setContentView(container);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		setTitle(TextUtils.isEmpty(title) ? getString(R.string.word_viewer_title) : title);
		String type = getIntent().getStringExtra(EXTRA_TYPE);
		if (!DocumentFragmentFactory.isSupport(type)) {
			finish();
			return;
		}
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.word_viewer_container,
							DocumentFragmentFactory.newInstance(type, getIntent().getStringExtra(EXTRA_PATH)))
					.commit();
		}
	}
}
