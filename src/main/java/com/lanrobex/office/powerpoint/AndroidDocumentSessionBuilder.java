package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.lanrobex.office.powerpoint.android.AndroidFileStorageProvider;
import com.lanrobex.office.powerpoint.android.AndroidMessageProvider;
import com.lanrobex.office.powerpoint.android.AndroidSystemColorProvider;

import java.io.File;

import proguard.annotation.Keep;

/**
 * Ready-made builder that plugs in the Android message, file storage and colour providers so
 * build() passes its dependency checks.
 */
@Keep
public class AndroidDocumentSessionBuilder extends DocumentSessionBuilder {
	/**
	 * <p>
	 * Constructor to create builder.
	 * </p>
	 * 
	 * @param targetFile
	 * @param context
	 * @throws NullPointerException
	 *             if <code>targetFile</code> or <code>context</code> is
	 *             <code>null</code>.
	 */
	@Keep
	public AndroidDocumentSessionBuilder(File targetFile, Context context) {
		// The superclass does the null checks and creates the context, so the providers can only
		// be set after it.
		super(targetFile, context);
		// init android component
		super.setMessageProvider(new AndroidMessageProvider(context))
			.setFileStorageProvider(new AndroidFileStorageProvider(context))
			.setSystemColorProvider(new AndroidSystemColorProvider());
	}
}
