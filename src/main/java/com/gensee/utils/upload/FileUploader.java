/*
 * Builds and sends a multipart/form-data POST from a list of form fields and files, and reports
 * progress, result and failure to an optional listener. Callers chain addParam, addFile or
 * addImageFile, then call upload or asynUpload. uploadFile writes one header per file part,
 * streams that file's bytes after it, and ends with a boundary terminator. Content-Length is
 * computed up front from the same byte arrays and file sizes that are written later, so the two
 * must stay in step. Items accumulate across calls and are never cleared after an upload.
 */
package com.gensee.utils.upload;

import android.util.Log;

import com.gensee.utils.GenseeLog;
import com.gensee.utils.StringUtil;
import com.gensee.utils.ThreadPool;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public class FileUploader {

	public final static String NAME_IMAGEKEY = "imageKey";
	public final static String NAME_FILE = "file";

	private final static String TAG = "FileUploader";
	private final static String CHARSET = "utf-8";
	private final static int TIME_OUT = 1 * 60 * 1000;
	private OnUploadListener listener;
	private List<UploadItem> items;

	/**
	 * One random boundary per instance separates every part of each request this uploader sends.
	 */
	String boundary = UUID.randomUUID().toString();
	String prefix = "--";
	String line_end = "\r\n";
	String content_type = "multipart/form-data";

	public FileUploader() {
	}

	/**
	 * Produces a complete text part: a boundary line, a disposition header, a blank line, then the
	 * value followed by CRLF.
	 */
	private String getStringValue(String key, String value) {
		StringBuffer sb = new StringBuffer();
		sb.append(prefix).append(boundary).append(line_end);
		sb.append("Content-Disposition: form-data; name=\"" + key + "\""
				+ line_end);
		sb.append(line_end);
		sb.append(value).append(line_end);
		return sb.toString();
	}

	/**
	 * Produces only the file part's header; the caller writes the file bytes and a CRLF after it.
	 * contentType already carries the "Content-Type: " prefix added in addImageFile, and a null
	 * one is omitted.
	 */
	private String getFileValue(String key, String fileName, String contentType) {
		StringBuffer sb = new StringBuffer();
		sb.append(prefix);
		sb.append(boundary);
		sb.append(line_end);
		sb.append("Content-Disposition: form-data; name=\"" + key
				+ "\"; filename=\"" + fileName + "\"" + line_end);
		if (null != contentType) {
			sb.append(contentType + line_end);
		}

		sb.append(line_end);

		return sb.toString();
	}

	/**
	 * Created lazily, so an uploader with no items yields an empty list rather than null.
	 */
	private List<UploadItem> getItems() {
		if (null == items) {
			items = new ArrayList<UploadItem>(1);
		}
		return items;
	}

	public FileUploader addFile(String filedName, File file) {
		return addImageFile(filedName, file,
				"application/octet-stream; charset=uft-8");
	}
	
	/**
	 * Takes the extension only when the name splits into exactly two dot-separated pieces:
	 * "photo.jpg" gives "image/jpg", while "photo" or "a.b.jpg" fall back to "image/png".
	 */
	public FileUploader addImageFile(String filedName, File file) {
		String[] retArray = file.getName().split("\\.");
		String ext = "png";
		if(retArray != null && retArray.length == 2) {
			ext = retArray[1];
		}
		return addImageFile(filedName, file, "image/"+ext);
	}

	public FileUploader addImageFile(String filedName, File file,
			String contentType) {
		UploadItem item = new UploadItem();
		item.setName(filedName);
		item.setValue(file.getAbsolutePath());
		item.setType("FILE_TYPE");
		item.setContentType("Content-Type: " + contentType);
		getItems().add(item);

		return this;
	}

	/**
	 * Fields are inserted at the front, so they precede every file part added through this class.
	 * For imageKey the current epoch seconds are appended, so "avatar" becomes "avatar_<seconds>".
	 */
	public FileUploader addParam(String key, String value) {
		if (NAME_IMAGEKEY.equals(key)) {
			value = value+"_"+System.currentTimeMillis()/1000;
		}

		UploadItem item = new UploadItem();
		item.setName(key);
		item.setValue(value);
		item.setType("VALUE_TYPE");
		getItems().add(0, item);
		return this;
	}

	public String upload(final String uploadUrl) {
		return uploadFile(getItems(), uploadUrl);
	}

	/**
	 * Runs upload on the shared pool and discards the returned string, so results arrive only
	 * through the listener, on the pool thread.
	 */
	public void asynUpload(final String uploadUrl) {
		 ExecutorService es = ThreadPool.getExecutorService();
		 es.submit(new Runnable() {
		
		 @Override
		 public void run() {
		 upload(uploadUrl);
		 }
		 });
	}
	
	

	/**
	 * Returns the response body on HTTP 200 and "" otherwise. A null or empty list returns "" with
	 * no callback, and so does a missing first file, which is only logged.
	 */
	public String uploadFile(List<UploadItem> items, String RequestURL) {
		RequestURL = getReqUrl(RequestURL);
		HttpURLConnection conn = null;
		InputStream in = null;
		FileInputStream fin = null;
		InputStreamReader isr = null;
		DataOutputStream dos = null;
		BufferedReader br = null;
		String result = "";
		try {
			if (items != null && items.size() > 0) {
				URL url = new URL(RequestURL);
				conn = (HttpURLConnection) url.openConnection();
				conn.setReadTimeout(TIME_OUT);
				conn.setConnectTimeout(TIME_OUT);
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Charset", CHARSET);
				conn.setRequestProperty("connection", "keep-alive");

				conn.setRequestProperty("Content-Type", content_type
						+ ";boundary=" + boundary);
				
				// Only the first FILE_TYPE item is checked for existence here.
				File file = null;
				for (UploadItem item : items) {
					if (item.getType().equals("FILE_TYPE")) {
						file = new File(item.getValue());
						break;
					}

				}
				if (file != null && file.exists()) {

					Log.i(TAG, "uploadfile start......");

					StringBuilder sb = new StringBuilder();
					List<byte[]> headers = new ArrayList<byte[]>();
					List<File> files = new ArrayList<File>();
					// Text fields accumulate in sb until the next file item and are then folded
					// into that file's header, so each field travels just in front of the
					// following file.
					for (UploadItem item : items) {
						if (item.getType().equals("VALUE_TYPE")) {
							sb.append(getStringValue(item.getName(),
									item.getValue()));
						} else if (item.getType().equals("FILE_TYPE")) {
							// Each file part carries its own name and is followed by its own bytes.
							File partFile = new File(item.getValue());
							sb.append(getFileValue(item.getName(), partFile.getName(),
									item.getContentType()));
							headers.add(sb.toString().getBytes());
							files.add(partFile);
							sb = new StringBuilder();
						}
					}

					byte[] tail = null;
					tail = line_end.getBytes();

					byte[] tail_end = null;
					// Any fields left after the last file go into the closing bytes, ahead of the
					// "--boundary--" terminator.
					tail_end = (sb.toString() + prefix + boundary + prefix + line_end)
							.getBytes();

					// Example: one 5000-byte file with a 180-byte header, a 2-byte CRLF tail and a
					// 42-byte terminator gives 180 + 5000 + 2 + 42 = 5224.
					long contentLenght = tail_end.length;
					for (int i = 0; i < files.size(); i++) {
						contentLenght += headers.get(i).length + files.get(i).length()
								+ tail.length;
					}
					conn.setRequestProperty("Content-Length", contentLenght
							+ "");
					long curUploadBytes = 0;

					// Opening the output stream sends the request headers, so Content-Length must
					// already be set here.
					dos = new DataOutputStream(conn.getOutputStream());

					for (int i = 0; i < files.size(); i++) {
						byte[] header = headers.get(i);
						dos.write(header);
						curUploadBytes += header.length;
						updateProgress(curUploadBytes, contentLenght);

						fin = new FileInputStream(files.get(i));

						byte[] buffer = new byte[1024];
						int len = -1;
						while ((len = fin.read(buffer)) != -1) {
							dos.write(buffer, 0, len);
							curUploadBytes += len;

							updateProgress(curUploadBytes, contentLenght);

						}

						fin.close();

						dos.write(tail);
						curUploadBytes += tail.length;
						updateProgress(curUploadBytes, contentLenght);
					}

					dos.write(tail_end);
					curUploadBytes += tail_end.length;
					// Headers and tails are counted from the same arrays, so a mismatch can only
					// come from a file whose bytes read differ from the length() measured above.
					if (contentLenght != curUploadBytes) {
						GenseeLog
								.w("it maybe upload error by that contentLenght = "
										+ contentLenght
										+ " curUploadBytes = "
										+ curUploadBytes);
					}

					dos.flush();

					// Reading the response code completes the request; only 200 counts as success,
					// and any other code calls onFail.
					int res = conn.getResponseCode();
					if (res == 200) {
						// Forces a final full-progress report before onUpload.
						updateProgress(contentLenght, contentLenght);

						try {
							in = conn.getInputStream();
							isr = new InputStreamReader(in);
							br = new BufferedReader(isr);
							StringBuffer result_sb = new StringBuffer();

							String line;
							while ((line = br.readLine()) != null) {
								result_sb.append(line);
							}
							result = result_sb.toString();
							if (null != listener) {
								listener.onUpload(result);
							}
						} catch (Exception e) {
							// If onUpload itself throws, onFail is also called, yet the body
							// already read is still returned.
							e.printStackTrace();
							uploadFail();
						}
						GenseeLog.i(TAG, "uploadfile result = " + result);
					} else {
						GenseeLog.i(TAG, "uploadfile getResponseCode = " + res);
						uploadFail();
					}
				} else {
					GenseeLog
							.e(TAG,
									"uploadfile file is not exist! file:"
											+ file + ",upload url:" + RequestURL);

				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			GenseeLog.w(TAG, e);
			uploadFail();
		} catch (IOException e) {
			e.printStackTrace();
			GenseeLog.w(TAG, e);
			uploadFail();
		} catch (Exception e) {
			e.printStackTrace();
			GenseeLog.w(TAG, e);
			uploadFail();
		} finally {
			// Errors while closing are swallowed so they never replace the result.
			try {
				if (null != br) {
					br.close();
				}
				if (null != isr) {
					isr.close();
				}
				if (null != in) {
					in.close();
				}
				if (null != fin) {
					fin.close();
				}
				if (null != dos) {
					dos.close();
				}
			} catch (Throwable e) {
			}

		}
		return result;
	}

	private void updateProgress(long curUploadBytes, long contentLenght) {
		if (null != listener) {
			listener.onProgress(curUploadBytes, contentLenght);
		}
	}

	private void uploadFail() {
		if (null != listener) {
			listener.onFail();
		}
	}

	public FileUploader setUploadListener(OnUploadListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Every callback runs on whichever thread called upload or uploadFile.
	 */
	public interface OnUploadListener {
		void onProgress(long curUploadBytes, long contentLenght);

		void onUpload(String result);

		void onFail();
	}

	/**
	 * Passes the URL through StringUtil.fixScheme before connecting; subclasses may override this
	 * to rewrite the address.
	 */
	protected String getReqUrl(String url) {
		return StringUtil.fixScheme(url);
	}

}
