/*
 * Implements every loader listener callback as an empty method, so a subclass overrides only the
 * events it cares about; the password request returns null.
 */
package com.lanrobex.office.wio.docmodel;

public class DocumentLoaderListenerAdapter implements IDocumentLoaderListener
{

	@Override
	public void finished()
	{
	}
	
	@Override
	public void finishedWithError(Throwable exp) {
	}

	@Override
	public void notifyLoad(int pagesNumber)
	{
	}

	@Override
	public void canceled()
	{
	}

	@Override
	public void encryptDialog()
	{
	}

	@Override
	public void encryptDialog2Cancel()
	{
	}

	@Override
	public void encryptDialogCancle()
	{
	}

	@Override
	public String providePassword()
	{
		// No password is supplied by default; a subclass overrides this to provide one.
		return null;
	}

	@Override
	public void notifyCredentialsVerificationProgress(int progress) {
	}

	@Override
	public void credentialsVerificationSuccessfull() {
	}

}
