/*
 * Runs one extraction of a presentation document and reports its progress to an optional status
 * listener. extractContent sends start, then calls the subclass's extract with the container and
 * the context's temp file manager. It then reports cancellation or any exception, and runs dispose
 * before onExtractFinish whatever the outcome. A subclass that calls checkCancel inside extract
 * turns a cancel() from another thread into ExtractCanceledException, which ends the run.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.convert.DocumentConvertor;
import com.lanrobex.olereader.OleReader;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public abstract class PPTExtractor {

	public static final int EXTRACT_MAX_PROGRESS = 10000;

	protected ExtractStatusListener statusListener;

	/**
	 * Volatile so a cancel() made on another thread is seen by checkCancel on the extracting
	 * thread; nothing here resets it, so a canceled instance stays canceled.
	 */
	private volatile boolean isCanceled = false;

	protected PPTExtractor() {
	}

	public void setExtractStatusListener(@Nonnull ExtractStatusListener listener) {
		this.statusListener = listener;
	}

	public ExtractStatusListener getExtractStatusListener() {
		return this.statusListener;
	}

	/**
	 * 执行抽取，结束后释放资源并通知监听器
	 * 
	 * @param context
	 * @param container
	 */
	public void extractContent(@Nonnull PPTContext context, @Nonnull ResourceEntityContainer container) {
		try {
			// 通知监听器开始抽取
			if (statusListener != null) {
				statusListener.onExtractStart();
			}
			// 进行抽取过程
			extract(container, context.getTempFileManager());
		} catch (ExtractCanceledException e) {
			// An ExtractCanceledException raised without cancel() having been called is reported
			// as an error wrapped in IllegalStateException, not as a cancellation.
			if (this.isCanceled) {
				if (this.statusListener != null) {
					statusListener.onExtractCanceled();
				}
			} else {
				if (this.statusListener != null) {
					try {
						statusListener.onExtractException(new IllegalStateException(e));
					} catch (Exception ey) {
						DebugConfig.w(null, e);
					}
				}
			}
		} catch (Exception ex) {
			if (this.statusListener != null) {
				try {
					statusListener.onExtractException(ex);
				} catch (Exception ey) {
					DebugConfig.e(null, ex);
				}
			}
		} finally {
			// Failures in dispose are logged and swallowed so the finish notification below still
			// goes out.
			try {
				dispose();
			} catch (Exception ey) {
				DebugConfig.e("Extract dispose", ey);
			}
			// Reached on success, cancellation and error alike, so a listener gets one
			// onExtractFinish for each extractContent call.
			if (this.statusListener != null) {
				try {
					statusListener.onExtractFinish();
				} catch (Exception ey) {
					DebugConfig.e("Extract finish but some problems..", ey);
				}
			}
		}
	}

	public abstract DocumentFormat getType();

	/**
	 * 判断文档是否被加密，在setSource设置文档之后调用
	 * 
	 * @return boolean 文档是否被加密
	 */
	public abstract boolean isRequirePassword();

	/**
	 * 给文档设置密码，如果密码错误，返回false
	 * 
	 * @param password
	 * @return true - 文档密码是否正确
	 */
	public abstract boolean setPassword(String password) throws IOException;

	protected abstract void extract(ResourceEntityContainer container, TempFileManager temp) throws Exception;

	/**
	 * 执行取消
	 */
	public void cancel() {
		this.isCanceled = true;
	}

	/**
	 * 用于检测是否取消
	 * 
	 * @throws ExtractCanceledException
	 */
	public void checkCancel() throws ExtractCanceledException {
		if (this.isCanceled) {
			throw new ExtractCanceledException();
		}
	}

	/**
	 * 设置文档源
	 * 
	 * @param stream
	 * @throws IOException
	 */
	public abstract void setSource(OleReader stream) throws IOException;

	public abstract DocumentConvertor createConvertor();

	protected void dispose() {
	}

}
