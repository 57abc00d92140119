package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.android.AndroidTypefaceProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

import proguard.annotation.Keep;

/**
 * <p>
 * The initialization of document session use a builder mode.
 * </p>
 * 
 * <p>
 * 在初始化DocumentSession时使用Builder模式
 * </p>
 * 
 *
 */
public class DocumentSessionBuilder {
	/**
	 * <p>
	 * 当前的上下文环境
	 * </p>
	 */
	@Nonnull
	protected PPTContext	context;
	/**
	 * Passed to the session only in build(); changes made after build do not reach that session.
	 */
	private DocumentSessionStatusListener listener;
	
	/**
	 * <p>
	 * Constructor to create builder.
	 * </p>
	 * 
	 * 创建builder
	 * @param targetFile
	 * @param context
	 * @throws NullPointerException
	 *             if <code>targetFile</code> or <code>context</code> is
	 *             <code>null</code>.
	 */
	public DocumentSessionBuilder(@Nonnull final File targetFile, @Nonnull final Context context) {
		Preconditions.checkNotNull(targetFile);
		Preconditions.checkNotNull(context);
		
		// The target file is stored in the context, which build() reads back.
		this.context = new PPTContext(targetFile, context);
	}
	
	/**
	 * <p>
	 * Set message provider
	 * </p>
	 * 
	 * @param messageProvider
	 * @return
	 */
	public DocumentSessionBuilder setMessageProvider(final IMessageProvider messageProvider) {
		this.context.setMessageProvider(messageProvider);
		return this;
	}
	
	/**
	 * <p>
	 * Set file storage provider
	 * </p>
	 * 
	 * @param fileStorageProvider
	 * @return
	 */
	public DocumentSessionBuilder setFileStorageProvider(final FileStorageProvider fileStorageProvider) {
		// The temp file manager and the typeface provider both come from this one storage
		// provider.
		this.context.setTempFileManager(new TempFileManager(fileStorageProvider));
		this.context.setInternalTypefaceProvider(new AndroidTypefaceProvider(fileStorageProvider));
		return this;
	}
	
	/**
	 * <p>
	 * Set system color provider.
	 * </p>
	 * 
	 * @param systemColorProvider
	 * @return
	 */
	public DocumentSessionBuilder setSystemColorProvider(final ISystemColorProvider systemColorProvider) {
		this.context.setSystemColorProvider(systemColorProvider);
		return this;
	}
	
	/**
	 * <p>
	 * Set listener for session statues.
	 * </p>
	 * @param sessionStatus
	 * @return
	 */
	@Keep
	public DocumentSessionBuilder setSessionStatusListener(final DocumentSessionStatusListener sessionStatus) {
		this.listener = sessionStatus;
		return this;
	}
	
	/**
	 * <p>
	 * Build document session from builder.
	 * </p>
	 * 
	 * @return {@link DocumentSession}
	 * @throws FileNotFoundException
	 */
	@Keep
	public DocumentSession build() throws IOException {
		File targetFile = this.context.getTargetFile();
		
		// Check dependency.
		Preconditions.checkNotNull(targetFile);
		// All four providers must be set before build, or NullPointerException is thrown.
		Preconditions.checkNotNull(this.context.getMessageProvider());
		Preconditions.checkNotNull(this.context.getTempFileManager());
		Preconditions.checkNotNull(this.context.getInternalTypefaceProvider());
		Preconditions.checkNotNull(this.context.getSystemColorProvider());
		
		if (!targetFile.exists()) {
			// The message comes from the message provider, so it must already be set.
			throw new FileNotFoundException(this.context.getMessageProvider().getMessage(101));
		}
		if (targetFile.canRead()) {
			// The result is discarded, so no permission is enforced.
			targetFile.canWrite();
		}
		
		DocumentSession session = new DocumentSession(context);
		// The listener is set after the constructor, so it does not see anything reported during
		// construction.
		session.statusListener = this.listener;
		return session;
	}
}
