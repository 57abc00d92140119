/*
 * Callbacks reporting an extraction's start, progress value, finish, failure and cancellation to
 * an observer.
 */
package com.lanrobex.office.powerpoint.extract;

public interface ExtractStatusListener {

	public void onExtractStart();
	
	public void onExtractProgressChanged(int i);
	
	public void onExtractFinish();
	
	public void onExtractException(Exception e);
	
	public void onExtractCanceled();
}
