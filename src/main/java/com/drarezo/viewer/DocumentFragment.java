/*
 * The fragment's arguments name a document by path and type; onCreateView builds the matching
 * viewer, and onViewCreated fetches the file on a background thread. The main thread then runs
 * open, which may prompt for a password, and then load, whose callbacks post progress, errors and
 * the workbook sheet bar back to the main thread. mDocumentView is the state every step checks: it
 * stays null when no viewer could be built and is cleared in onDestroyView, so late callbacks do
 * nothing.
 */
package com.drarezo.viewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.connect.R;
import com.lanrobex.office.io.Files;
import com.lanrobex.office.word.DocumentViewDelegate;
import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;
import com.lanrobex.sdk.WorkBookViewController;
import com.lanrobex.sdk.view.excel.viewer.api.proxy.ExcelViewerProxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Shows one document: fetches it when it is on the web (or copies it from a content address),
 * asks for its password when it has one, then loads it into the document view for its type, with
 * the progress (or the error) in a line of text under the view; a workbook's sheets, one button
 * each by its name, go between them.
 */
public class DocumentFragment extends Fragment {
	/**
	 * ARG_TYPE picks the viewer, spreadsheet types being those in
	 * DocumentFragmentFactory.SPREADSHEET; ARG_PATH is what localFile resolves.
	 */
	static final String ARG_TYPE = "type";
	static final String ARG_PATH = "path";

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private DocumentView mDocumentView;
	private TextView mStatus;
	/**
	 * Stays null unless the controller is a WorkBookViewController; showSheets relies on that.
	 */
	private LinearLayout mSheets;
	private Thread mFetch;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Activity activity = getActivity();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		String type = getArguments().getString(ARG_TYPE);
		mStatus = new TextView(activity);
		mStatus.setGravity(Gravity.CENTER);
		try {
			// Building a viewer can throw; the catch leaves mDocumentView null, so onViewCreated
			// starts no fetch and the status line shows the cannot-open text.
			mDocumentView = DocumentFragmentFactory.SPREADSHEET.contains(type)
					? new ExcelViewerProxy(activity).getExcelView()
					: new DocumentViewDelegate(activity, null, null);
			// Height 0 with weight 1 gives the document all the space that the sheet bar and
			// status line leave.
			root.addView(mDocumentView.asView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
			if (mDocumentView.getController() instanceof WorkBookViewController) {
				HorizontalScrollView bar = new HorizontalScrollView(activity);
				mSheets = new LinearLayout(activity);
				bar.addView(mSheets);
				root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			mStatus.setText(R.string.word_viewer_loading);
		} catch (RuntimeException e) {
			mStatus.setText(R.string.word_viewer_cannot_open);
		}
		root.addView(mStatus, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (mDocumentView == null)
			return;
		final String path = getArguments().getString(ARG_PATH);
		final File cacheDir = new File(getActivity().getCacheDir(), "viewer");
		final ContentResolver resolver = getActivity().getContentResolver();
		// localFile may download, so it runs off the main thread; only the finished file goes back
		// through mHandler.
		mFetch = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final File file = localFile(resolver, path, cacheDir);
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
		}, "DocumentFetch");
		mFetch.start();
	}

	/**
	 * The document as a local file: file:// paths as they are, content:// addresses (a chat file
	 * shared by the file provider) copied, web addresses downloaded.
	 */
	static File localFile(ContentResolver resolver, String path, File cacheDir) throws IOException {
		if (path == null)
			throw new IOException("no document");
		Uri uri = Uri.parse(path);
		if (uri.getScheme() == null || "file".equals(uri.getScheme()))
			return new File(uri.getScheme() == null ? path : uri.getPath());
		if (!cacheDir.isDirectory() && !cacheDir.mkdirs())
			throw new IOException("no cache directory");
		// getName drops any directory part of the segment, so the copy lands directly in cacheDir;
		// addresses that share a last segment share one cache file.
		String name = uri.getLastPathSegment() == null ? "document" : new File(uri.getLastPathSegment()).getName();
		if (name.isEmpty() || ".".equals(name) || "..".equals(name))
			name = "document";
		File file = new File(cacheDir, name);
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			InputStream in = resolver.openInputStream(uri);
			if (in == null)
				throw new IOException("no document");
			Files.copy(in, file);
			return file;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
		try {
			// Integer division groups status codes by hundreds: 200 or 206 give 2 and pass, while
			// 404 gives 4 and throws "HTTP 404".
			if (connection.getResponseCode() / 100 != 2)
				throw new IOException("HTTP " + connection.getResponseCode());
			Files.copy(connection.getInputStream(), file);
		} finally {
			connection.disconnect();
		}
		return file;
	}

	interface PasswordListener {
		void onPassword(String password);
	}

	/**
	 * Asks for the document's password (saying the last one was wrong when it was); a cancelled
	 * prompt leaves the page saying that the document is protected.
	 */
	static void askPassword(final Fragment page, final TextView status, boolean wrong, final PasswordListener listener) {
		final Activity activity = page.getActivity();
		final EditText input = new EditText(activity);
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Set before the dialog shows, so a cancel, whose button has no listener, leaves this text
		// in place.
		status.setText(wrong ? R.string.word_viewer_wrong_password : R.string.word_viewer_encrypted);
		new AlertDialog.Builder(activity)
				.setTitle(R.string.word_viewer_password_title)
				.setMessage(wrong ? R.string.word_viewer_wrong_password : R.string.word_viewer_encrypted)
				.setView(input)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// If the page went away while the dialog was open, the typed password is
						// dropped.
						if (page.isAdded()) {
							status.setText(R.string.word_viewer_loading);
							listener.onPassword(input.getText().toString());
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/**
	 * Gets the file from the fetch thread; a destroyed view or removed fragment stops here, an
	 * encrypted file goes to the prompt, whose answer reaches load through mLoad, and any other
	 * file loads with a null password.
	 */
	private void open(File file) {
		if (mDocumentView == null || !isAdded())
			return;
		try {
			if (mDocumentView.getController().checkEncrypted(file)) {
				askPassword(this, mStatus, false, mLoad);
				return;
			}
		} catch (IOException e) {
			showError(e.getMessage());
			return;
		}
		load(null);
	}

	/**
	 * One listener serves both the first prompt and every wrong-password retry.
	 */
	private final PasswordListener mLoad = new PasswordListener() {
		@Override
		public void onPassword(String password) {
			load(password);
		}
	};

	private void load(String password) {
		if (mDocumentView == null)
			return;
		// The Word views count in promils, the spreadsheet loaders up to 10000.
		final int perPercent = DocumentFragmentFactory.SPREADSHEET.contains(getArguments().getString(ARG_TYPE)) ? 100 : 10;
		// Loader callbacks may come off the main thread, so UI changes are posted; for example, a
		// Word view at 500 shows 50 percent, and a spreadsheet at 5000 does the same.
		mDocumentView.getController().loadFile(password, new LoadListener() {
			@Override
			public void onProgressChanged(final int progress) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (isAdded())
							mStatus.setText(getString(R.string.word_viewer_progress, progress / perPercent));
					}
				});
			}

			@Override
			public void onDocumentLoaded() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mStatus.setVisibility(View.GONE);
						showSheets();
					}
				});
			}

			@Override
			public void onError(String message, Throwable e) {
				// A null message falls back to the throwable's text, or "null" when both are
				// missing; showError posts to the main thread itself.
				showError(message != null ? message : String.valueOf(e));
			}

			@Override
			public void onWrongPassword() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Prompts again with wrong set, so this repeats until the password fits or
						// the prompt is cancelled.
						if (isAdded())
							askPassword(DocumentFragment.this, mStatus, true, mLoad);
					}
				});
			}
		});
	}

	/** A button for each sheet that is not hidden, by its name; the sheet shown is the one not pressable. */
	private void showSheets() {
		if (mSheets == null || mDocumentView == null)
			return;
		final WorkBookViewController controller = (WorkBookViewController) mDocumentView.getController();
		ArrayList<String> names = controller.getSheetsName();
		for (int i = 0; i < names.size(); i++) {
			// Hidden sheets get no button, but i still counts them, so each tag is the real sheet
			// index.
			if (controller.isSheetHidden(i))
				continue;
			final int index = i;
			Button sheet = new Button(getActivity());
			sheet.setText(names.get(i));
			sheet.setAllCaps(false);
			sheet.setTag(index);
			sheet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					controller.changeSheet(index);
				}
			});
			mSheets.addView(sheet);
		}
		// Page numbers are one-based and sheet indexes zero-based, hence the minus one here and
		// below.
		controller.setPageChangedListener(new PageViewController.PageChangedListener() {
			@Override
			public void onPageChanged(int pageNumber) {
				markSheet(pageNumber - 1);
			}
		});
		markSheet(controller.getCurrentPage() - 1);
	}

	private void markSheet(int index) {
		// Disables the button tagged with index and enables the rest; for example, page 1 gives
		// index 0 and disables the first sheet's button, while a hidden current sheet matches no
		// button and leaves all enabled.
		for (int i = 0; i < mSheets.getChildCount(); i++)
			mSheets.getChildAt(i).setEnabled(!Integer.valueOf(index).equals(mSheets.getChildAt(i).getTag()));
	}

	private void showError(String message) {
		showError(this, mStatus, message);
	}

	/** Says on the page's status line (from any thread) that the document cannot be opened, and why. */
	static void showError(final Fragment page, final TextView status, final String message) {
		// A fresh main-looper handler lets this static helper work without a fragment's mHandler.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!page.isAdded())
					return;
				status.setVisibility(View.VISIBLE);
				status.setText(page.getString(R.string.word_viewer_cannot_open) + (message == null ? "" : "\n" + message));
			}
		});
	}

	@Override
	public void onDestroyView() {
		if (mFetch != null)
			mFetch.interrupt();
		if (mDocumentView != null)
			mDocumentView.destroy();
		// Clearing the field makes open, load and showSheets return for callbacks that arrive
		// after the view is gone.
		mDocumentView = null;
		super.onDestroyView();
	}
}
