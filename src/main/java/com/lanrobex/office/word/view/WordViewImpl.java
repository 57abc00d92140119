/*
 * Connects the base text view to file import and export. loadFile picks an importer by format,
 * fills a new WordDocument on a worker thread and posts the result to the main thread, where show
 * installs it, clears the undo history and lays it out. saveAs works the other way, using the
 * matching exporter and a temporary file. Zoom steps through a fixed table of scales and lays the
 * document out again at each one. The image loader is started here; each time it decodes a
 * picture, the shapes are refreshed and the view redrawn on the main thread.
 */
package com.lanrobex.office.word.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.lanrobex.office.PageClickListener;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.word.ImportCanceledException;
import com.lanrobex.office.wio.convert.ExportCanceledException;
import com.lanrobex.office.wio.convert.ExporterBase;
import com.lanrobex.office.wio.convert.ImporterBase;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.wio.convert.doc.DocExporter;
import com.lanrobex.office.wio.convert.doc.DocImporter;
import com.lanrobex.office.wio.convert.docx.DocxExporter;
import com.lanrobex.office.wio.convert.docx.DocxImporter;
import com.lanrobex.office.wio.convert.txt.TxtExporter;
import com.lanrobex.office.wio.convert.txt.TxtImporter;
import com.lanrobex.office.wio.docmodel.IDocumentLoaderListener;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.tempFiles.TempFilesPackage;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * The Word document view of the viewer: loads a .doc, .docx or .txt file with its importer on a
 * background thread, shows it, zooms, and saves it back (or to another file and format) with
 * the matching exporter.
 */
public class WordViewImpl extends WordViewImplBase {

	/**
	 * Zoom steps in ascending order; canZoomIn and canZoomOut compare against the last and first
	 * entries.
	 */
	private static final float[] SCALES = { 0.5f, 0.75f, 1f, 1.5f, 2f, 3f };

	private float mScale = 1f;
	private File mFile;
	private Recognizer.Format mFormat;
	private TempFilesPackage mTempFiles;
	private WordDocument mWordDocument;
	/**
	 * Most recently started load or save thread; starting another replaces it, and destroy
	 * interrupts only this one.
	 */
	private Thread mWorker;
	private ImporterBase mImporter;
	/**
	 * Written by the worker thread and read on the main thread, so it is volatile.
	 */
	private volatile boolean mLoading;
	private PageClickListener mPageClickListener;
	/**
	 * All results from the worker and loader threads are posted here.
	 */
	private final Handler mMainThread = new Handler(Looper.getMainLooper());

	public WordViewImpl(Context context, Map<String, String> scrollBarParams) {
		super(context, null);
		// Must run before any layout asks for pictures, or loadBitmapAsync returns null without
		// queuing anything.
		imageLoader.start();
		imageLoader.setOnLoadedListener(new Runnable() {
			@Override
			public void run() {
				// The loaded listener runs on the loader thread; shapes and the view are touched
				// only on the main thread.
				mMainThread.post(new Runnable() {
					@Override
					public void run() {
						// shapes keep the fill they had when drawn first: build it again with the picture
						WordDocument document = mWordDocument;
						for (int i = 0; document != null && i < document.getShapesCount(); i++)
							document.getShape(i).refresh();
						invalidate();
					}
				});
			}
		});
		setVerticalScrollBarEnabled(true);
	}

	/**
	 * Other formats give null, which loadFile reports as unsupported.
	 */
	static ImporterBase importerFor(Recognizer.Format format) {
		switch (format) {
		case DOC:
			return new DocImporter();
		case DOCX:
			return new DocxImporter();
		case PLAIN_TEXT:
			return new TxtImporter(null);
		default:
			return null;
		}
	}

	private ExporterBase exporterFor(Recognizer.Format format) {
		switch (format) {
		case DOC:
			return new DocExporter();
		case DOCX:
			return new DocxExporter();
		case PLAIN_TEXT:
			// Plain-text export reuses the charset of the last text import and falls back to UTF-8
			// otherwise, so a text file saved back keeps its encoding.
			return new TxtExporter(mImporter instanceof TxtImporter ? ((TxtImporter) mImporter).getCharset() : "UTF-8");
		default:
			return null;
		}
	}

	/**
	 * Reads the file into a new document in the background; the listener hears the progress (in
	 * promils), then that the document is shown, or why it is not.
	 */
	public void loadFile(final File file, TempFilesPackage tempFiles, Recognizer.Format format, final String password,
			final WordView.LoadListener listener) {
		// A null or unsupported format is reported at once on the calling thread, before any field
		// changes.
		final ImporterBase importer = format == null ? null : importerFor(format);
		if (importer == null) {
			listener.onLoadError("unsupported format", null);
			return;
		}
		// Set before the worker starts: save reads mFile and mFormat, and exporterFor reads
		// mImporter.
		mFile = file;
		mFormat = format;
		mTempFiles = tempFiles;
		mImporter = importer;
		mLoading = true;
		final WordDocument document = new WordDocument(tempFiles, true);
		mWorker = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Blocks the worker until the import ends; progress arrives through
					// LoaderListener, and the outcome comes from how this call returns.
					importer.importDocument(file, document.getDocumentLoader(), new LoaderListener(password, listener));
					document.setImporter(importer);
					mMainThread.post(new Runnable() {
						@Override
						public void run() {
							show(document);
							listener.onLoadFinished();
						}
					});
				} catch (final ImportCanceledException e) {
					// Result codes for postResult: 0 cancelled, 1 wrong password, 2 any other
					// error.
					postResult(listener, 0, null);
				} catch (final PasswordInvalidException e) {
					postResult(listener, 1, null);
				} catch (final Throwable e) {
					postResult(listener, 2, e);
				} finally {
					// Cleared on every outcome, including errors that are not Exceptions.
					mLoading = false;
				}
			}
		}, "WordLoad");
		mWorker.start();
	}

	private void postResult(final WordView.LoadListener listener, final int kind, final Throwable e) {
		mMainThread.post(new Runnable() {
			@Override
			public void run() {
				// Runs on the main thread; any code other than 0 or 1 is treated as an error with
				// its exception.
				if (kind == 0)
					listener.onLoadCancelled();
				else if (kind == 1)
					listener.onWrongPassword();
				else
					listener.onLoadError(e.getMessage(), e);
			}
		});
	}

	/**
	 * Runs on the main thread. The undo and redo lists and the dirty flag belonged to the previous
	 * document, so they are reset; the cursor then goes to position 0.
	 */
	private void show(WordDocument document) {
		mWordDocument = document;
		this.document = WordDoc.wrap(document);
		mUndoList.clear();
		mRedoList.clear();
		mDocumentDirty = false;
		relayout();
		select(0, 0);
		invalidate();
	}

	@Override
	public boolean isDocLoaderFinished() {
		// Stays false while a load runs, even if an earlier document is still shown.
		return !mLoading && document != null;
	}

	/**
	 * Only progress and the password are used; the other callbacks do nothing, because the outcome
	 * is read from importDocument's return or exception.
	 */
	private final class LoaderListener implements IDocumentLoaderListener {
		private final String mPassword;
		private final WordView.LoadListener mListener;

		LoaderListener(String password, WordView.LoadListener listener) {
			mPassword = password;
			mListener = listener;
		}

		@Override
		public void notifyLoad(final int promils) {
			// Each progress value is posted separately to the main thread.
			mMainThread.post(new Runnable() {
				@Override
				public void run() {
					mListener.onLoadProgressChanged(promils);
				}
			});
		}

		@Override
		public String providePassword() {
			return mPassword;
		}

		@Override
		public void finished() {
		}

		@Override
		public void finishedWithError(Throwable exp) {
		}

		@Override
		public void canceled() {
		}

		@Override
		public void encryptDialog() {
		}

		@Override
		public void encryptDialogCancle() {
		}

		@Override
		public void encryptDialog2Cancel() {
		}

		@Override
		public void notifyCredentialsVerificationProgress(int step) {
		}

		@Override
		public void credentialsVerificationSuccessfull() {
		}
	}

	@Override
	public void save(WordView.SaveListener saveListener) {
		// Writes back to the file and format last loaded or saved.
		saveAs(mFile, mFormat, saveListener);
	}

	/** Writes the document to file in format on a background thread. */
	@Override
	public void saveAs(final File file, final Recognizer.Format format, final WordView.SaveListener listener) {
		// Missing input is reported at once on the calling thread, and no thread is started.
		final ExporterBase exporter = format == null ? null : exporterFor(format);
		if (mWordDocument == null || exporter == null || file == null) {
			listener.onSaveError("nothing to save", null);
			return;
		}
		// Captured before the thread starts, so a document shown later does not change what this
		// save writes.
		final WordDocument document = mWordDocument;
		mWorker = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The temporary file sits in the target's directory and is renamed to the
					// target only after the export finishes, so a cancelled or failed export never
					// touches the target.
					File temp = File.createTempFile("save", ".tmp", file.getAbsoluteFile().getParentFile());
					exporter.export(document, temp, mTempFiles);
					if (!temp.renameTo(file))
						throw new IOException("cannot write " + file);
					// Runs only after the rename, so the exporter learns the final path.
					exporter.updateImageSources(file);
					mMainThread.post(new Runnable() {
						@Override
						public void run() {
							// The dirty flag is cleared and the new file and format are adopted
							// only on success.
							mDocumentDirty = false;
							mFile = file;
							mFormat = format;
							listener.onSaveFinished();
						}
					});
				} catch (ExportCanceledException e) {
					mMainThread.post(new Runnable() {
						@Override
						public void run() {
							listener.onSaveCancelled();
						}
					});
				} catch (final Throwable e) {
					mMainThread.post(new Runnable() {
						@Override
						public void run() {
							listener.onSaveError(e.getMessage(), e);
						}
					});
				}
			}
		}, "WordSave");
		mWorker.start();
	}

	/**
	 * Cancels the import, interrupts the last worker, stops the image loader (which empties its
	 * cache), and closes the document, ignoring close errors.
	 */
	public void destroy() {
		if (mImporter != null)
			mImporter.cancel();
		if (mWorker != null)
			mWorker.interrupt();
		imageLoader.stop();
		if (mWordDocument != null) {
			try {
				mWordDocument.close(0);
			} catch (IOException e) {
			}
			mWordDocument = null;
		}
		document = null;
	}

	public void goToBookmark(String name) {
		// With no document or an unknown bookmark, nothing happens.
		CPRange range = document == null ? null : document.getBookmarkRange(name);
		if (range != null) {
			select(range.start(), range.start());
			requestSelectionOnScreen();
		}
	}

	public void setPageClickListener(PageClickListener listener) {
		mPageClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press and release within 300 ms counts as a single click; the event still goes to the
		// base class, so the current status handles it as well.
		if (event.getActionMasked() == MotionEvent.ACTION_UP && mPageClickListener != null
				&& event.getEventTime() - event.getDownTime() < 300)
			mPageClickListener.onSingleClick();
		return super.onTouchEvent(event);
	}

	@Override
	protected float currentScale() {
		return mScale;
	}

	@Override
	public boolean canZoomIn() {
		return mScale < SCALES[SCALES.length - 1];
	}

	@Override
	public boolean canZoomOut() {
		return mScale > SCALES[0];
	}

	@Override
	public void zoomIn() {
		// Moves to the first step above the current scale: 1 gives 1.5, 1.2 also gives 1.5, and at
		// 3 nothing changes.
		for (float s : SCALES)
			if (s > mScale) {
				setScale(s);
				return;
			}
	}

	@Override
	public void zoomOut() {
		// Searches from the top for the first step below the current scale: 1 gives 0.75, and at
		// 0.5 nothing changes.
		for (int i = SCALES.length - 1; i >= 0; i--)
			if (SCALES[i] < mScale) {
				setScale(SCALES[i]);
				return;
			}
	}

	/**
	 * The client hears begin and end around the change; relayout uses the new scale, and scrollTo
	 * clamps the scroll position to the new limits.
	 */
	private void setScale(float scale) {
		if (mClientNotifier != null)
			mClientNotifier.postViewScaleBegin();
		mScale = scale;
		relayout();
		scrollTo(getScrollX(), getScrollY(), true);
		invalidate();
		if (mClientNotifier != null)
			mClientNotifier.postViewScaleEnd(scale);
	}
}
