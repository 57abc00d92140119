/*
 * Loads an xlsx workbook on its own thread. With a password, it checks the password against the
 * source file and decrypts into the temp package's directory. It then points filePath at that copy
 * and hands the path to an XlsxParser, which is given this loader and the listener. A parsed
 * workbook reaches the success listener unless the thread was interrupted, which gives onLoadFail.
 * Decryption, init and parse failures each report onError with their own message and end the run.
 */
package com.lanrobex.sdk.view.excel.document;

import com.lanrobex.office.crypto.ooxml.OOXMLSimpleDecrypter;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.view.excel.loader.ExcelLoader;
import com.lanrobex.sdk.view.excel.util.TempFilesPackage;
import com.lanrobex.sdk.view.excel.xlsx.reader.XlsxParser;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

import java.io.File;

public class XlsxDocumentLoader extends ExcelDocumentLoader
{
	protected String srcFilePath;
	private File decryptedFile;

	
	public XlsxDocumentLoader(String srcFilePath, String password,
			LoadListener listener, ExcelLoader.IOnLoadSuccessListener loadSuccessListener,
			TempFilesPackage tempFiles) {
		super(srcFilePath, password, listener, loadSuccessListener, tempFiles);
		// Kept apart from filePath because filePath is replaced by the decrypted copy's path when
		// a password is given.
		this.srcFilePath = srcFilePath;
	}
	/**
	 * Set loading progress
	 * 
	 * @param progress
	 */
	public void setProgress(int progress)
	{
		listener.onProgressChanged(progress);
	}

	public void run() {
		try {
			if(password!=null)
			{
				if(!OOXMLSimpleDecrypter.verifyPassword(srcFilePath, password))
				{
					listener.onWrongPassword();
					return;
				}
				decryptedFile = new File(tempFiles.getTempDir().getAbsolutePath()
												+"/"+ "_decrypted_temp.xlsx");
				OOXMLSimpleDecrypter.decrypt(new File(srcFilePath), decryptedFile, password);
				// Redirected so that parser.init below reads the decrypted copy instead of the
				// source.
				filePath = decryptedFile.getAbsolutePath();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			listener.onError("XlsxDocumentLoader Decrypted failed!", e1);
			return;
		}
		XlsxParser parser = null;
		Throwable e;
		try
		{
			parser = new XlsxParser();
			
			parser.setLoader(this);
			parser.setLoaderListener(listener);
			if (!parser.init(filePath, tempFiles))
			{
				e = new Throwable();
				listener.onError("XlsxDocumentLoader init xlsx file failed!", e);
				return;
			}
			parser.parse();
		} catch (Throwable ex) {
			System.gc();
			listener.onError("XlsxDocumentLoader parse xlsx file failed!", ex);
			return;
		}
		if (null != parser)
		{
			HSSFWorkbook hssfWorkbook = parser.getWorkbook();
			// Interruption is checked only once parsing has finished, so an interrupted load still
			// parses fully.
			if (Thread.currentThread().isInterrupted())
			{
				loadSuccessListener.onLoadFail();
			    return;
			}
			loadSuccessListener.onLoadSuccess(hssfWorkbook);
			System.gc();
		}
	}
}
