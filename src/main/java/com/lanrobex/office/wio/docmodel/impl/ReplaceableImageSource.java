/*
 * Wraps another ImageSource and forwards getMimeType and getStream to whichever source it
 * currently holds. replaceSource or set_source can swap the underlying image while callers keep
 * the same wrapper.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.ImageSource;

import java.io.IOException;
import java.io.InputStream;

public class ReplaceableImageSource implements ImageSource {
	private static final long serialVersionUID = -4846803326803979315L;
	
	ImageSource _source;
	
	public ReplaceableImageSource(ImageSource source) {
		_source = source;
	}
	public ImageSource get_source() {
		return _source;
	}
	@Override
	public String getMimeType() {
		return _source.getMimeType();
	}

	/**
	 * Returns the source held right now, which is the last one set, not necessarily the one given
	 * to the constructor.
	 */
	public ImageSource getOriginalSource() {
		return _source;
	}

	@Override
	public InputStream getStream() throws IOException {
		return _source.getStream();
	}

	void replaceSource(ImageSource source)
	{
		_source = source;
	}

	public void set_source(ImageSource source) {
		this._source = source;
	}
	
}
