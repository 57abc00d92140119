/*
 * Resource path that returns, unchanged, the external path string given to its constructor.
 */
package com.lanrobex.office.powerpoint.extract;

import javax.annotation.Nonnull;

public class ExternalResourcePath implements IResourcePath {
	
	private String exPath;
	
	public ExternalResourcePath(@Nonnull String exPath) {
		this.exPath = exPath;
	}

	@Override
	public String getPath() {
		return exPath;
	}
}
