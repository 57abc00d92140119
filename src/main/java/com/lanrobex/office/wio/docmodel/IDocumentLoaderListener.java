/*
 * Callbacks that report page count, completion, errors and cancellation, drive the password
 * dialogs, supply a password and report credential check progress.
 */
package com.lanrobex.office.wio.docmodel;

public interface IDocumentLoaderListener
{
	void						notifyLoad(int pagesNumber);

	void						finished();
	void						finishedWithError(Throwable exp);
	void						canceled();
	void						encryptDialog();
	void						encryptDialogCancle();
	void						encryptDialog2Cancel();
	String						providePassword();
	void						notifyCredentialsVerificationProgress(int step);
	void						credentialsVerificationSuccessfull();

}
