/*
 * Exports the main text as plain text in the chosen charset, span by span. Visible text spans are
 * written as-is, while hidden spans and image spans are each written as a single space. Any image
 * that is not already an ImageFile is copied and recorded in _imageMaps. updateImageSources later
 * uses that map to replace the document's image sources with the copies.
 */
package com.lanrobex.office.wio.convert.txt;

import com.lanrobex.office.util.TextSaveHelper;
import com.lanrobex.office.wio.convert.ExporterBase;
import com.lanrobex.office.wio.convert.IImporter;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.impl.CopyHelper;
import com.lanrobex.office.wio.docmodel.impl.ImageFile;
import com.lanrobex.office.wio.docmodel.impl.ReplaceableImageSource;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class TxtExporter extends ExporterBase {

	/**
	 * Maps each image source as the document returned it to its copy; it is filled by doExport and
	 * cleared by updateImageSources.
	 */
	private Map<ImageSource, ImageSource> _imageMaps;
	private String _charsetName;

	public TxtExporter(String charsetName) {
		_charsetName = charsetName;
	}

	/**
	 * Unwraps a ReplaceableImageSource to its original before deciding whether to copy, but keys
	 * the map by the source as returned, so updateImageSources can look it up the same way.
	 */
	private void copyImage(int id) {
		ImageSource origImg = _wordDocument.getImage(id);
		ImageSource image = origImg;
		if (image instanceof ReplaceableImageSource) {
			image = ((ReplaceableImageSource) image).getOriginalSource();
		}
		if (!(image instanceof ImageFile)) {
			ImageFile target = CopyHelper.copyImageSource(image, _wordDocument, _tempFiles);
			_imageMaps.put(origImg, target);
		}
		_wordDocument.releaseImage(id);
	}

	@Override
	protected void doExport() throws Exception {
		if (_wordDocument.getPasswordToOpen() != null) {
			progressCancel();
		}

		RandomAccessFile out = new RandomAccessFile(_out, "rw");
		// Truncates an existing file so no older, longer content remains after the new text.
		out.setLength(0);

		TextSaveHelper wh = new TextSaveHelper(out, _charsetName);

		IEditableTextDocument mainTextDoc = _wordDocument.getMainText();

		_imageMaps = new HashMap<ImageSource, ImageSource>();

		int pos = 0;
		int length = mainTextDoc.getTextLength();
		while (pos < length) {
			int len = mainTextDoc.howLongIsElementAt(pos, ElementPropertiesType.spanProperties);
			ElementProperties props = mainTextDoc.getPropertiesAt(pos, ElementPropertiesType.spanProperties);

			int imageId = props.getIntProperty(121, -1);
			if (imageId == -1) {
				// normal text
				boolean hidden = props.getBooleanProperty(126, false);
				// A hidden span is written as one space whatever its length.
				if (!hidden) {
					String t = mainTextDoc.getText(pos, len).toString();
					wh.writeString(t);
				} else {
					wh.writeString(" ");
				}
			} else {
				// this is an image
				wh.writeString(" ");
				// The image keeps one space in the text output; its data is copied only for the
				// image source update.
				copyImage(imageId);
			} // image

			pos += len;
			checkForCancel();
			// Progress is per-mille of the text length: pos 500 of 2000 gives 250. An empty text
			// never enters the loop, so there is no division by zero.
			progress(pos * 1000 / length);
		}

		wh.flushOutBuffer();

		out.close();
	}

	@Override
	public void updateImageSources(File file) throws IOException {
		// Every image index is visited, and only those whose current source has a recorded copy
		// get replaced.
		for (int i = 0; i < _wordDocument.getNumImages(); i++) {
			ImageSource src = _wordDocument.getImage(i);
			_wordDocument.releaseImage(i);
			ImageSource target = _imageMaps.get(src);
			if (target != null) {
				_wordDocument.replaceImageSource(i, target);
			}
		}
		_imageMaps = null;
	}

	@Override
	public boolean compatibleWith(IImporter importer) {
		return false;
	}

	@Override
	public int getFileType() {
		return 2;
	}

}
