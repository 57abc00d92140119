/*
 * Displays one presentation file a slide at a time. onViewCreated fetches a local copy of the file
 * on a background thread, then posts back to the main thread to build a DocumentSession with this
 * fragment as its status listener. When the document needs a password, it is asked for before the
 * session starts. The progress and ready callbacks are posted to the main-thread handler before
 * they touch views; onDocumentReady shows slide 1, and the buttons move through showSlide, which
 * keeps the number within the slide count. onDestroyView ends a started session on its own thread.
 */
package com.drarezo.viewer;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.connect.R;
import com.lanrobex.office.powerpoint.AndroidDocumentSessionBuilder;
import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.DocumentSessionStatusListener;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.view.PresentationView;

import java.io.File;
import java.io.IOException;

/**
 * Shows a presentation (.ppt, .pptx) slide by slide: the document session reads it in the
 * background, then the slide is drawn in a PresentationView with the previous/next buttons and
 * the slide number under it.
 */
public class PresentationFragment extends Fragment implements DocumentSessionStatusListener {
	/**
	 * Bound to the main looper, so work handed over by the fetch thread and by the session's
	 * callbacks runs where views may be changed.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private PresentationView mSlideView;
	private TextView mStatus;
	private TextView mPage;
	private Button mPrevious;
	private Button mNext;
	private DocumentSession mSession;
	/**
	 * Set only by start(). onDestroyView ends the session only when this is true, so a session
	 * still waiting for its password is not ended.
	 */
	private boolean mStarted;
	/**
	 * 1-based number of the slide on screen. It stays 0 until the first slide is shown, and the
	 * progress callback uses that to stop updating the status text.
	 */
	private int mSlide;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Activity activity = getActivity();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.DKGRAY);
		FrameLayout page = new FrameLayout(activity);
		mSlideView = new PresentationView(activity);
		mSlideView.setBackgroundColor(Color.WHITE);
		page.addView(mSlideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		mStatus = new TextView(activity);
		mStatus.setGravity(Gravity.CENTER);
		mStatus.setTextColor(Color.WHITE);
		mStatus.setText(R.string.word_viewer_loading);
		page.addView(mStatus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Height 0 with weight 1 lets the page take all the height left after the button bar.
		root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(activity);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		mPrevious = new Button(activity);
		mPrevious.setText(R.string.word_viewer_previous);
		mPage = new TextView(activity);
		mPage.setGravity(Gravity.CENTER);
		mPage.setTextColor(Color.WHITE);
		mNext = new Button(activity);
		mNext.setText(R.string.word_viewer_next);
		bar.addView(mPrevious);
		bar.addView(mPage, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(mNext);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSlide(mSlide - 1);
			}
		});
		mNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSlide(mSlide + 1);
			}
		});
		// Both stay disabled until showSlide has a slide count to judge them by.
		mPrevious.setEnabled(false);
		mNext.setEnabled(false);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The cache dir and resolver are taken here on the main thread. The fetch thread uses only
		// these captured values, not getActivity(), which returns null once the fragment is
		// detached.
		final String path = getArguments().getString(DocumentFragment.ARG_PATH);
		final File cacheDir = new File(getActivity().getCacheDir(), "viewer");
		final ContentResolver resolver = getActivity().getContentResolver();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final File file = DocumentFragment.localFile(resolver, path, cacheDir);
					// open touches views and fragment state, so it runs back on the main thread.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							open(file);
						}
					});
				} catch (IOException e) {
					showError(e.getMessage());
				}
			}
		}, "DocumentFetch").start();
	}

	private void open(File file) {
		// The fetch may finish after the fragment has left its activity; in that case nothing is
		// opened.
		if (!isAdded())
			return;
		try {
			// Registers this fragment as the listener, so the progress, ready and exception
			// callbacks below come from this session. Build failures, whether IO or runtime, are
			// shown as an error message.
			mSession = new AndroidDocumentSessionBuilder(file, getActivity()).setSessionStatusListener(this).build();
		} catch (IOException | RuntimeException e) {
			showError(e.getMessage());
			return;
		}
		// Without a password the session starts at once; otherwise start() waits for mPassword to
		// be given a working one.
		if (mSession.isRequirePassword()) {
			DocumentFragment.askPassword(this, mStatus, false, mPassword);
		} else {
			start();
		}
	}

	private final DocumentFragment.PasswordListener mPassword = new DocumentFragment.PasswordListener() {
		@Override
		public void onPassword(String password) {
			try {
				// True means the password was accepted and the session can start. False falls
				// through and asks again with the retry flag set, reusing this same listener, so
				// asking repeats until a password works or an IOException ends it.
				if (mSession.setPassword(password)) {
					start();
					return;
				}
			} catch (IOException e) {
				showError(e.getMessage());
				return;
			}
			DocumentFragment.askPassword(PresentationFragment.this, mStatus, true, this);
		}
	};

	private void start() {
		// Marked before startSession, so a session that has begun starting is always ended by
		// onDestroyView.
		mStarted = true;
		mSession.startSession();
	}

	/** Shows slide number (from 1) and the way to the slides before and after it. */
	void showSlide(int number) {
		// Out-of-range numbers are ignored, so clicks at either end change nothing; with 5 slides,
		// 0 and 6 return here.
		int count = mSession.getPPTContext().getSlideCount();
		if (number < 1 || number > count)
			return;
		mSlide = number;
		PPTContext context = mSession.getPPTContext();
		// Maps the 1-based number onto the context's own numbering: with a first slide number of
		// 256, slide 3 becomes getSlide(258).
		mSlideView.setContentView(context.getSlide(context.getPresentationProperties().getFirstSlideNumber() + number - 1));
		mPage.setText(getString(R.string.word_viewer_page, number, count));
		mPrevious.setEnabled(number > 1);
		mNext.setEnabled(number < count);
		// Asks for a new measure pass, because the view's height wraps its content.
		mSlideView.requestLayout();
	}

	@Override
	public void onSessionStarted() {
	}

	@Override
	public void onSessionEnded() {
	}

	@Override
	public void onDocumentProgressChanged(final int progress) {
		// Runs on the main thread. Integer division turns a progress of 7550 into 75.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// the session counts up to 10000
				if (isAdded() && mSlide == 0)
					mStatus.setText(getString(R.string.word_viewer_progress, progress / 100));
			}
		});
	}

	@Override
	public void onDocumentReady() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!isAdded())
					return;
				// An empty presentation is reported as an error with no message instead of showing
				// a page.
				if (mSession.getPPTContext().getSlideCount() == 0) {
					showError(null);
					return;
				}
				// Hides the loading text, which lies over the slide view in the same FrameLayout.
				mStatus.setVisibility(View.GONE);
				showSlide(1);
			}
		});
	}

	@Override
	public void onDocumentException(Exception e) {
		// A null exception passes null. An exception without a message passes the text "null",
		// because String.valueOf turns a null reference into that string.
		showError(e == null ? null : String.valueOf(e.getMessage()));
	}

	private void showError(String message) {
		DocumentFragment.showError(this, mStatus, message);
	}

	@Override
	public void onDestroyView() {
		// The session is kept in a local for the ending thread, and the field is cleared.
		final DocumentSession session = mSession;
		mSession = null;
		if (session != null && mStarted) {
			// Ending waits for the session's threads, so not on the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					session.endSession();
				}
			}, "DocumentSessionEnd").start();
		}
		super.onDestroyView();
	}
}
