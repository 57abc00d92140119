/*
 * Serves an image stored as an entry of a zip archive: it keeps the entry path and MIME type, and
 * getStream opens that entry on demand through the archive handle. The handle is transient, so
 * after deserialization or the no-argument constructor getStream returns null until setZipFile
 * supplies one; the copy constructor shares the same handle.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.zip.IZipFile;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

public class DocxImage implements ImageSource {


	private static final long serialVersionUID = -1819407824381005257L;
	protected String _path;
	protected String _mimeType;
	protected transient IZipFile _zipFile;
	
	
	public DocxImage() {
		
	}
	
	public DocxImage(DocxImage img) {
		_path = img._path;
		_mimeType = img._mimeType;
		_zipFile =img._zipFile;
	}
	
	public DocxImage(IZipFile zipFile, String path, String mimeType) {
		_path = path;
		_zipFile = zipFile;
		_mimeType = mimeType;
	}

	@Override
	public String getMimeType() {
		return _mimeType;
	}

	@Override
	public InputStream getStream() throws IOException {
		if(_zipFile==null)
			return null;
		
		ZipEntry entry = _zipFile.getEntry(_path);
		if(entry==null)
			return null;
		
		InputStream instr = _zipFile.getInputStream(entry);
        InputStream in = new BufferedInputStream(instr);        
        return in;
	}
	
	public void setZipFile(IZipFile zf) {
		_zipFile = zf;
	}
	
	
	//ZipInputStream.skip fix
	private class ZipStreamFix extends FilterInputStream {
		private byte[] buffer = new byte[4096];
		
		public ZipStreamFix(InputStream in) {
			super(in);
		}
		
		@Override
		public long skip(long n) throws IOException {
	        if (n < 0) {
	            throw new IllegalArgumentException("Skip bytes : " + n);
	        }
	        long remaining = n;
	        while (remaining > 0) {
	            int r = read(buffer, 0, (int) Math.min(remaining, buffer.length));
	            if (r == -1) {
	                break;
	            }
	            remaining -= r;
	        }
	        return n - remaining;

		}
	}
	
}
