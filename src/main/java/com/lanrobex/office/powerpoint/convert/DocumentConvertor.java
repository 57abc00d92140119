/*
 * Runs a conversion as a fixed template. convert reports the start, checks for cancellation,
 * delegates to the subclass's convertContent, maps the outcome to one listener callback, then
 * always runs dispose and onConvertFinish. cancel() may be called from another thread, and
 * convertContent sees the request by calling checkCancel, which throws ConvertCanceledException.
 * The listener is optional, since every callback is null-checked. Exceptions that a callback
 * throws are logged and never rethrown.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.powerpoint.PPTContextAccessor;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;

import javax.annotation.Nonnull;

/**
 * 文档由渲染到视图的转换工作。
 * 
 * 
 */
public abstract class DocumentConvertor {

	public static final int CONVERT_MAX_PROGRESS = 10000;

	public static interface ConvertStatusListener {
		/**
		 * 转换开始的通知. 此方法在 {@link #onConvertFinish()} 之前调用，在同一个线程中操作，没有细化的进度了。
		 */
		public void onConvertStart();

		/**
		 * 转换出现异常的回调函数. 此方法不应该调用该方法{@link #onConvertFinish()} 之前调用，在同一个线程中操作。
		 */
		public void onConvertException(Exception e);

		public void onConvertProgressChanged(int currentProgress);

		public void onConvertCanceled();

		/**
		 * 在任何情况下都会保证该函数被调用。不一定是在解析线程中，需要外界自己同步。
		 * 此方法不会在{@link #onConvertCanceled()}、{@link #onConvertException(Exception)}之前执行。
		 */
		public void onConvertFinish();
	}

	protected ConvertStatusListener statusListener;

	public DocumentConvertor() {
	}

	public void setConvertStatusListener(@Nonnull ConvertStatusListener convertStatusListener) {
		statusListener = convertStatusListener;
	}

	/**
	 * Volatile so that a cancel() from another thread is seen by the converting thread. Nothing
	 * shown resets the flag, so after one cancel each later convert call is reported as canceled.
	 */
	private volatile boolean isCanceled = false;

	public void cancel() {
		isCanceled = true;
	}

	public void checkCancel() throws ConvertCanceledException {
		if (isCanceled) {
			throw new ConvertCanceledException();
		}
	}

	protected ResourceEntityContainer resourceEntityContainer;
	protected PPTContextAccessor contextAccessor;

	/**
	 * 抽象转换流程，结束时总会释放资源并通知监听者.
	 */
	public void convert(PPTContextAccessor pContext, ResourceEntityContainer resourceEntityContainer) {
		try {
			if (statusListener != null) {
				statusListener.onConvertStart();
			}
			checkCancel();
			convertContent(pContext, resourceEntityContainer);
		} catch (ConvertCanceledException cce) { // 用户取消
			// A ConvertCanceledException thrown while the flag is unset did not come from
			// cancel(). It is reported as a failure wrapped in IllegalStateException rather than
			// as a cancellation.
			if (isCanceled) {
				if (statusListener != null) {
					statusListener.onConvertCanceled();
				}
			}
			else { 
				// 框架错误...
				if (statusListener != null) {
					try {
						statusListener.onConvertException(new IllegalStateException(cce));
					} catch (Exception e) {
						// no handle.
						DebugConfig.e(null, cce);
					}
				}
			}
		} catch (Exception e) {
			// 此处要回调到最外层做异常处理
			if (statusListener != null) {
				try {
					statusListener.onConvertException(e);
				} catch (Exception e1) {
					DebugConfig.w(null, e);
					// no handle
				}
			}
		} catch (Error e) {
			// 此处要回调到最外层做异常处理
			if (statusListener != null) {
				try {
					// The Error is wrapped because the listener only accepts Exception. It is not
					// rethrown, so the caller of convert never sees it.
					statusListener.onConvertException(new RuntimeException(e));
				} catch (Exception e1) {
					DebugConfig.e(null, e);
					// no handle
				}
			}
			e.printStackTrace();

		} finally {
			try {
				// dispose runs before onConvertFinish. A failure in dispose is only logged, so the
				// finish callback still fires.
				dispose();
			} catch (Exception e) {
				DebugConfig.e("Convert dispose", e);
			}
			if (statusListener != null) {
				try {
					statusListener.onConvertFinish();
				} catch (Exception e) {
					DebugConfig.e("Extract finish but some problems..", e);
				}
			}	
		}
	}

	public ConvertStatusListener getConvertStatusListener() {
		return statusListener;
	}

	/**
	 * Any exception thrown here reaches the listener through convert, not the caller.
	 */
	public abstract void convertContent(PPTContextAccessor pContext, ResourceEntityContainer resourceEntityContainer)
			throws Exception;

	protected void dispose() {

	}

}
