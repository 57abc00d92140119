/*
 * Reads the header and every record up front, detecting EMF or WMF from the first four bytes, then
 * works out the picture's bounds and its size in pixels. getBitmap makes a fresh bitmap and
 * playback device on each call and plays the stored records onto it in file order, so one
 * converter can render several sizes. The device is given the bounds last, which maps the
 * picture's extent onto the whole bitmap.
 */
package com.lanrobex.mfconverter;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lanrobex.mfconverter.base.BasePlaybackDevice;
import com.lanrobex.mfconverter.base.Header;
import com.lanrobex.mfconverter.base.IEOF;
import com.lanrobex.mfconverter.base.MFInputStream;
import com.lanrobex.mfconverter.emf.EMFInputStream;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.wmf.WMFInputStream;
import com.lanrobex.mfconverter.wmf.WMFPlaybackDevice;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts an EMF or WMF picture to a bitmap. The constructor reads the whole picture; getSize
 * gives its size in pixels and getBitmap plays it onto a bitmap of the requested size.
 */
public class MFConverterImpl {
	/**
	 * Pixels per inch used to turn WMF logical units into pixels.
	 */
	private static final int SCREEN_DPI = 96;

	private final boolean emf;
	private final List<EMFRecord> records = new ArrayList<EMFRecord>();
	private final Rect bounds;
	private final Rect size;
	private final int inch;
	private final boolean boundsMissing;

	/**
	 * Reads the stream to its end, so it should not be shared with other readers while the
	 * constructor runs.
	 */
	public MFConverterImpl(InputStream in) throws IOException {
		BufferedInputStream bin = new BufferedInputStream(in);
		// mark and reset let the type check peek at four bytes without taking them from the reader
		// that follows.
		bin.mark(4);
		// Little-endian int; an EMF file starts with a record of type 1, its header record, and
		// anything else is read as WMF.
		int first = bin.read() | bin.read() << 8 | bin.read() << 16 | bin.read() << 24;
		bin.reset();
		emf = first == 1;
		MFInputStream<EMFRecord, Header> stream = emf ? new EMFInputStream(bin) : new WMFInputStream(bin);
		Header header = stream.readHeader();
		try {
			EMFRecord r;
			do {
				r = stream.readRecord();
				// The end-of-file record is kept in the list too and is played like any other.
				records.add(r);
			} while (!(r instanceof IEOF));
		} catch (EOFException e) {
			// a picture cut short plays what was read
		}
		inch = header.getInchSize();
		boundsMissing = header.getBounds() == null;
		// With no bounds in the header, the extent the reader saw in the records is used, with the
		// maximum rounded up.
		bounds = boundsMissing ? new Rect((int) stream.minX, (int) stream.minY, (int) Math.ceil(stream.maxX),
				(int) Math.ceil(stream.maxY)) : header.getBounds();
		// EMF bounds, or WMF with no usable units per inch, are taken as pixels as they are; WMF
		// with units per inch is scaled to 96 dpi, e.g. 2880 wide at 1440 per inch gives 192
		// pixels.
		if (emf || inch <= 0) {
			size = new Rect(0, 0, bounds.width(), bounds.height());
		} else {
			size = new Rect(0, 0, bounds.width() * SCREEN_DPI / inch, bounds.height() * SCREEN_DPI / inch);
		}
	}

	public Rect getSize() {
		return size;
	}

	public Bitmap getBitmap(int width, int height, WMFDataImpl data) {
		// Zero or negative requests fall back to the picture's own size.
		if (width <= 0 || height <= 0) {
			width = size.width();
			height = size.height();
		}
		// Returns null when even the picture's own size is empty.
		if (width <= 0 || height <= 0) {
			return null;
		}
		// The caller's preferred bitmap config is used when given; otherwise ARGB_8888.
		Bitmap.Config config = data != null && data.getOptions() != null && data.getOptions().inPreferredConfig != null
				? data.getOptions().inPreferredConfig : Bitmap.Config.ARGB_8888;
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		// EMF plays on the base device, which gets its canvas and bitmap from initialize; WMF uses
		// its own device.
		BasePlaybackDevice device = emf ? new BasePlaybackDevice(null, null) : new WMFPlaybackDevice();
		device.setUserData(data);
		device.setInchSize(inch);
		device.setHeaderBoundsMissing(boundsMissing);
		// initialize makes the canvas; setBounds runs after it so the bounds-to-bitmap scaling is
		// applied to a live canvas.
		device.initialize(bitmap);
		device.setBounds(bounds);
		// Records change the device's state or draw on it, so their order matters.
		for (EMFRecord r : records) {
			r.draw(device);
		}
		return bitmap;
	}
}
