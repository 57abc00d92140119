package com.lanrobex.sdk.view.excel.document;

import com.lanrobex.office.compound.exception.EncryptedDocumentException;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.view.excel.loader.ExcelLoader;
import com.lanrobex.sdk.view.excel.util.TempFilesPackage;
import com.lanrobex.sdk.view.poi.hssf.record.crypto.Biff8EncryptionKey;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

import java.io.FileInputStream;
import java.io.RandomAccessFile;

public class ExcelDocumentLoader extends Thread
{

	/**
	 * file path
	 */
	protected String filePath;
	
	/**
	 * the given password of encrypted xls document
	 */
	protected String password;
	
	/**
	 * file to load
	 */
	protected RandomAccessFile fileToLoad;
	
	/**
	 * listener to notify activity about current loading document states
	 */
	protected LoadListener listener;
	
	/**
	 * listener which would be notify if load xls successfully
	 */
	protected ExcelLoader.IOnLoadSuccessListener loadSuccessListener;

	protected TempFilesPackage tempFiles;

	public ExcelDocumentLoader(String filePath, String password, LoadListener listener, ExcelLoader.IOnLoadSuccessListener loadSuccessListener, TempFilesPackage tempFiles)
	{
		this.filePath = filePath;
		this.password = password;
		this.listener = listener;
		this.loadSuccessListener = loadSuccessListener;
		this.tempFiles = tempFiles;
	}

	public ExcelDocumentLoader(RandomAccessFile fileToLoad, String password, LoadListener listener, ExcelLoader.IOnLoadSuccessListener loadSuccessListener, TempFilesPackage tempFiles)
	{
		this.fileToLoad = fileToLoad;
		this.password = password;
		this.listener = listener;
		this.loadSuccessListener = loadSuccessListener;
		this.tempFiles = tempFiles;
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
	
	/**
	 * A loader built from a RandomAccessFile reads through that file's descriptor; otherwise
	 * the file path is opened.
	 */
	public void run()
	{
		try
		{
			FileInputStream in = fileToLoad != null ? new FileInputStream(fileToLoad.getFD()) : new FileInputStream(filePath);
			if(password != null)
			{
				// The password is set before the workbook is built so decryption during
				// construction can use it.
				Biff8EncryptionKey.setCurrentUserPassword(password);
			}
			HSSFWorkbook hssfWorkbook = new HSSFWorkbook(in, tempFiles, listener);
			// An interrupt during parsing is reported as a failure and the finished workbook is
			// dropped.
			if (Thread.currentThread().isInterrupted())
			{
				loadSuccessListener.onLoadFail();
				System.gc();
			    return;
			}
			loadSuccessListener.onLoadSuccess(hssfWorkbook);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Encrypted-format errors get a separate message (a wrong password when one was given);
			// every other exception is reported the generic way.
			if(e instanceof EncryptedDocumentException && password != null)
			{
				listener.onWrongPassword();
			}
			else if(e instanceof EncryptedDocumentException)
			{
				listener.onError("this encrypted file not support!!", e);
			}
			else
			{
				listener.onError("ExcelDocumentLoader load xls failed!!", e);
			}
		}
	}
}
