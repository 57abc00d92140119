/*
 * Runs a document through two background stages on a two-thread pool: an extractor fills a
 * ResourceEntityContainer, and a convertor reads it once extraction has finished. The session
 * registers itself as the listener for both stages and for the container. Each stage callback ORs
 * a bit into the shared status field under statusLock. ConvertTask waits on the context's sync
 * object until onExtractFinish sets EXTRACT_FINISHED and notifies. Callers build it through
 * DocumentSessionBuilder, may call setPassword before any stage begins, then call startSession,
 * and finally call endSession to cancel work, wait for both tasks and delete temp files.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.io.RAFInputStream;
import com.lanrobex.office.powerpoint.convert.DocumentConvertor;
import com.lanrobex.office.powerpoint.extract.ExtractStatusListener;
import com.lanrobex.office.powerpoint.extract.ExtractorFactory;
import com.lanrobex.office.powerpoint.extract.PPTExtractor;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.util.CloseGuard;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.concurrent.NotThreadSafe;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@KeepName
@NotThreadSafe
public class DocumentSession implements ExtractStatusListener,
		DocumentConvertor.ConvertStatusListener, ResourceEntityContainer.ResourceEntityChangedListener {
	/**
	 * session status identifier.
	 * 
	 */
	/**
	 * data had been inited.
	 */
	private static final int EXTRACT_INITED = 1;
	/**
	 * extract data.
	 */
	private static final int EXTRACT_STARTED = 1 << 1;
	/**
	 * Stage bits are combined with |= and tested with masks, so several can be set at once; for
	 * example INITED, STARTED and FINISHED together give 1|2|16 = 19.
	 */
	private static final int EXTRACT_EXCEPTION = 1 << 2;
	private static final int EXTRACT_CANCELED = 1 << 3;
	/**
	 * extract data had been ready.
	 */
	private static final int EXTRACT_FINISHED = 1 << 4;

	/**
	 * Set by ConvertTask once the convertor exists; from then on setPassword is refused because
	 * status no longer equals EXTRACT_INITED.
	 */
	private static final int CONVERT_INITED = 1 << 5;
	/**
	 * convert data;
	 */
	private static final int CONVERT_STARTED = 1 << 6;
	private static final int CONVERT_EXCEPTION = 1 << 7;
	private static final int CONVERT_CANCELED = 1 << 8;
	/**
	 * convert data had been ready.
	 */
	private static final int CONVERT_FINISHED = 1 << 9;

	/**
	 * Set first in endSession so that a second call, including the one from finalize, returns at
	 * once, and so that onConvertFinish reports nothing after the session ends.
	 */
	private static final int SESSION_ENDED = 1 << 10;

	private static final int SYSTEM_MAX_PROGRESS = 10000;
	// the extractor / convert factor for progress display.
	private final float progressExtractorFactor = 0.5f;
	private final float progressConvertFactor = 0.5f;

	// thread control
	private ExecutorService threadPool;
	/**
	 * Read and written only under statusLock, because the caller's thread and both pool tasks
	 * touch it.
	 */
	private int status;
	// status must relative operation lock.
	private Object statusLock;

	private PPTContext context;
	private DocumentConvertor convertor;
	private PPTExtractor extractor;
	// extract exception object.
	private Exception extractException;
	private ResourceEntityContainer resourceContainer;

	// convert exception object.
	private Exception convertException;

	// if document require password before decoding.
	private boolean requirePassword;
	/**
	 * Opened in startSession and closed in endSession; finalize warns if it is still open.
	 */
	private final CloseGuard cloaseGuard = CloseGuard.get();

	private int progress;

	/**
	 * session status ...
	 */
	DocumentSessionStatusListener statusListener;

	/**
	 * constructor session and load basic info.
	 * 
	 * @param context
	 * @throws IOException
	 */
	DocumentSession(PPTContext context) throws IOException {
		// The extractor is chosen by ExtractorFactory from a stream over the target file; a
		// failure there is rethrown as an IOException whose message is provider message 103, then
		// '/', then the file path.
		this.context = context;
		// load document here....
		RAFInputStream rst = new RAFInputStream(this.context.getTargetFile());
		try {
			// initialize extractor
			this.extractor = ExtractorFactory.getFactory().newDocumentExtractor(rst);
		} catch (IOException e) {
			throw new IOException(context.getMessageProvider().getMessage(103)
					+ '/' + this.context.getTargetFile());
		}
		this.extractor.setExtractStatusListener(this);
		// Read once here, so isRequirePassword never asks the extractor again.
		requirePassword = extractor.isRequirePassword();

		resourceContainer = new ResourceEntityContainer(this.context);
		resourceContainer.setResourceEntityChangedListener(this);

		// session will run 2 thread.
		threadPool = Executors.newFixedThreadPool(2);
		statusLock = new Object();
		// The pool has two threads so ConvertTask can block waiting for extraction while
		// ExtractTask runs on the other; status starts at exactly EXTRACT_INITED, the only value
		// that setPassword and startSession accept.
		status = EXTRACT_INITED;
		progress = 0;
	}

	/**
	 * check if the document file need open password.
	 * 
	 * @return
	 */
	public boolean isRequirePassword() {
		return requirePassword;
	}

	/**
	 * set the password to document.
	 * 
	 * @param password
	 * @throws IOException
	 */
	public boolean setPassword(String password) throws IOException {
		synchronized (statusLock) {
			// Refused for documents without a password and once any other bit is set; holding the
			// lock stops the background tasks from changing status during the check.
			if (!requirePassword || status != EXTRACT_INITED)
				throw new IllegalStateException();
			return extractor.setPassword(password);
		}
	}

	/**
	 * start a session and background thread.
	 */
	@Keep
	public void startSession() {
		synchronized (statusLock) {
			// Tasks are submitted only from the initial state, and both start together,
			// coordinating through the status bits and the sync object.
			if (status == EXTRACT_INITED) {
				cloaseGuard.open("endSession");

				// Session hook.
				perpare();
				threadPool.submit(new ExtractTask());
				threadPool.submit(new ConvertTask());
			}
		}
		// The listener is told the session started on every call, outside the lock, whether or not
		// tasks were submitted.
		if (statusListener != null)
			statusListener.onSessionStarted();
	}

	// NO need attention.
	private void perpare() {
		// Built-in typefaces are loaded before the tasks are submitted; any exception while
		// building the open-event map is printed and does not stop the session.
		getPPTContext().getInternalTypefaceProvider().loadAllBuildInTypeface();
		try {
			File targetFile = context.getTargetFile();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("action", "open");
			params.put("filesize", String.valueOf(targetFile.length()));
			params.put("value", "1");
			String fileName = targetFile.getName();
			// The name is lowercased first, so for example deck.PPTX does not end with ppt but
			// does end with pptx, giving the label Open .pptx File.
			if (fileName.toLowerCase().endsWith("ppt")) {
				params.put("label", "Open .ppt File");
			} else if (fileName.toLowerCase().endsWith("pptx")) {
				params.put("label", "Open .pptx File");
			} else {
				params.put("label", "Open Unknow File" + " : " + fileName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * support suspendSession, abandon Currently.
	 */
	public void suspendSession() {
		throw new UnsupportedOperationException();
	}

	/**
	 * support restart session, abandon Currently.
	 */
	public void restartSession() {
		throw new UnsupportedOperationException();
	}

	/**
	 * will Stop all background thread.
	 */
	@Keep
	public void endSession() {
		synchronized (statusLock) {
			if ((status & SESSION_ENDED) == SESSION_ENDED)
				return;
			else {
				cloaseGuard.close();
				status |= SESSION_ENDED;
			}
		}
		// shutdown only stops new submissions; each unfinished stage is then canceled under the
		// lock, skipping any whose FINISHED bit is set or whose object is still null.
		threadPool.shutdown();
		synchronized (statusLock) {
			if ((status & EXTRACT_FINISHED) != EXTRACT_FINISHED) {
				if (extractor != null)
					extractor.cancel();
			}
			if ((status & CONVERT_FINISHED) != CONVERT_FINISHED) {
				if (convertor != null)
					convertor.cancel();
			}
		}

		// Polls every 100 ms until both tasks have returned; interrupts are swallowed, so the loop
		// keeps waiting.
		while (!threadPool.isTerminated()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		
		// Temp files are cleared only after the tasks stop; context then becomes null, so
		// getPPTContext returns null afterwards.
		context.getTempFileManager().clearTempFiles();
		context = null;
		if (statusListener != null)
			statusListener.onSessionEnded();
	}

	private class ExtractTask implements Runnable {
		@Override
		public void run() {
			// The container is emptied before extraction fills it, and anything thrown is logged
			// and not rethrown.
			try {
				// clean entity.
				resourceContainer.clean();
				// extract content of document.
				extractor.extractContent(context, resourceContainer);
			} catch (Throwable e) {
				DebugConfig.e("Ooo Extract", e);
			}
		}
	}

	private class ConvertTask implements Runnable {

		@Override
		public void run() {
			try {
				// The convertor is created and wired before the wait, so endSession can cancel it
				// while extraction is still running.
				convertor = extractor.createConvertor();
				convertor.setConvertStatusListener(DocumentSession.this);
				synchronized (statusLock) {
					status |= CONVERT_INITED;
				}
				// wait until the extraction has finished.
				while (true) {
					// Checked holding the object onExtractFinish notifies, so a finish signal sent
					// between the check and the wait is not missed.
					synchronized (context.getSyncObject()) {
						synchronized (statusLock) {
							if ((status & EXTRACT_FINISHED) == EXTRACT_FINISHED)
								break;
						}
						try {
							context.getSyncObject().wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				// When extraction was canceled or failed, convert is still called, but only after
				// the convertor has been canceled.
				boolean execNormal = false;
				synchronized (statusLock) {
					if ((status & EXTRACT_CANCELED) != EXTRACT_CANCELED
							&& (status & EXTRACT_EXCEPTION) != EXTRACT_EXCEPTION)
						execNormal = true;
					else
						execNormal = false;
				}
				if (!execNormal) {
					convertor.cancel();
				}
				convertor.convert(PPTContextAccessor.getInstance(context),
						resourceContainer);
			} catch (Throwable e) {
				DebugConfig.e("Ooo Convert", e);
			}
		}
	}

	@Keep
	public PPTContext getPPTContext() {
		return context;
	}

	@Override
	public void onExtractStart() {
		synchronized (statusLock) {
			status |= EXTRACT_STARTED;
		}
		DebugConfig.i("ExtractStart");
	}

	@Override
	public void onExtractProgressChanged(int progress) {
		// Extraction progress is halved; for example 4000 becomes 2000, and nothing is sent
		// without a listener.
		if (statusListener != null)
			statusListener.onDocumentProgressChanged((int) (progress
					* progressConvertFactor));
	}

	@Override
	public void onExtractCanceled() {
		synchronized (statusLock) {
			status |= EXTRACT_CANCELED;
		}
		DebugConfig.i("ExtractCancel");
	}

	@Override
	public void onExtractException(Exception e) {
		synchronized (statusLock) {
			status |= EXTRACT_EXCEPTION;
		}
		// Kept so that onConvertFinish can pass it to the listener.
		extractException = e;
		DebugConfig.i("ExtractException");
		DebugConfig.e(null, e);
	}

	@Override
	public void onExtractFinish() {
		synchronized (statusLock) {
			status |= EXTRACT_FINISHED;
		}
		DebugConfig.i("ExtractFinish");
		// Notifying while holding the sync object wakes ConvertTask, which rechecks
		// EXTRACT_FINISHED under statusLock before it leaves its wait loop.
		synchronized (context.getSyncObject()) {
			context.getSyncObject().notifyAll();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Warns if startSession opened the guard without a matching endSession, then ends the
			// session.
			cloaseGuard.warnIfOpen();
			endSession();
		} finally {
			super.finalize();
		}
	}

	/**
	 * be called when the entity appended on container.
	 */
	@Override
	public synchronized void onResourceAppend(ResourcePath uri) {
		// The container callbacks only log the resource path.
		DebugConfig.i("Append : " + uri);
	}

	/**
	 * be called When the entry removed from container
	 */
	@Override
	public void onResourceRemove(ResourcePath uri) {
		DebugConfig.i("Remove : " + uri);
	}

	/**
	 * be called when any up-to-now content entity modified.
	 */
	@Override
	public void onResourceModified(ResourcePath uri) {
		DebugConfig.i("Modified : " + uri);
	}

	@Override
	public void onConvertStart() {
		synchronized (statusLock) {
			status |= CONVERT_STARTED;
		}
		DebugConfig.i("ConvertStart");
	}

	@Override
	public void onConvertProgressChanged(int progress) {
		// Conversion progress is halved and shifted past the extraction half; for example 4000
		// becomes 4000*0.5 + 10000*0.5 = 7000.
		if (statusListener != null)
			statusListener.onDocumentProgressChanged((int) (progress
					* progressConvertFactor + SYSTEM_MAX_PROGRESS
					* progressExtractorFactor));
	}

	@Override
	public void onConvertCanceled() {
		synchronized (statusLock) {
			status |= CONVERT_CANCELED;
		}
		DebugConfig.i("ConvertCancel");
	}

	@Override
	public void onConvertException(Exception e) {
		synchronized (statusLock) {
			status |= CONVERT_EXCEPTION;
		}
		convertException = e;
		DebugConfig.i("ConvertException");
		DebugConfig.e(null, e);
	}

	@Override
	public void onConvertFinish() {
		synchronized (statusLock) {
			status |= CONVERT_FINISHED;
		}
		DebugConfig.i("ConvertFinish");
		// The container is emptied once conversion finishes, whether or not a listener exists.
		resourceContainer.clean();
		if (statusListener != null) {
			synchronized (statusLock) {
				status |= CONVERT_FINISHED;
				// The outcome rules apply in order: nothing is reported after endSession or a
				// canceled extraction; an extraction exception wins over a conversion exception; a
				// canceled conversion reports nothing; otherwise onDocumentReady is called. All
				// listener calls here run while statusLock is held.
				if ((status & SESSION_ENDED) == SESSION_ENDED
						|| (status & EXTRACT_CANCELED) == EXTRACT_CANCELED) {
				} else {
					if ((status & EXTRACT_EXCEPTION) == EXTRACT_EXCEPTION) {
						statusListener.onDocumentException(extractException);
					} else if ((status & CONVERT_EXCEPTION) == CONVERT_EXCEPTION) {
						statusListener.onDocumentException(convertException);
					} else if ((status & CONVERT_CANCELED) == CONVERT_CANCELED) {
					} else {
						statusListener.onDocumentReady();
					}

				}
			}
		}
	}

	/**
	 * Both mode methods have empty bodies and change no session state.
	 */
	public void viewMode() {
	};

	public void editMode() {
	}
	;

}
