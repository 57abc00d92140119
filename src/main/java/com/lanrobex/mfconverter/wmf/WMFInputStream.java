/*
 * Reads a Windows metafile into record objects. readHeader must run first. It takes the optional
 * placeable header for bounds and units per inch, then moves past META_HEADER. After that, each
 * readRecord call returns one record. A function of zero ends the stream with an EOF record. A
 * function with no registered class becomes an UndefinedWMFRecord that still consumes its payload.
 * The RECORDS table and recordHeader work as in the EMF reader.
 */
package com.lanrobex.mfconverter.wmf;

import android.graphics.Rect;

import com.lanrobex.mfconverter.base.Header;
import com.lanrobex.mfconverter.base.MFInputStream;
import com.lanrobex.mfconverter.base.RecordHeader;
import com.lanrobex.mfconverter.common.CONST;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.records.EOF;
import com.lanrobex.mfconverter.wmf.records.*;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Reads a Windows metafile: the optional placeable header and the META_HEADER, then one record
 * at a time; META_EOF gives an EOF record and records of a function with no class an
 * UndefinedWMFRecord.
 */
public class WMFInputStream extends MFInputStream<EMFRecord, Header> implements CONST {
	private static final int PLACEABLE_KEY = 0x9AC6CDD7;
	private static final HashMap<Integer, Supplier<EMFRecord>> RECORDS = new HashMap<Integer, Supplier<EMFRecord>>();

	private static void add(Supplier<EMFRecord> s) {
		RECORDS.put(s.get().getRecordId(), s);
	}

	static {
		add(ExcludeClipRect::new);
		add(ExtFloodFill::new);
		add(ExtTextOut::new);
		add(FillRegion::new);
		add(IntersectClipRect::new);
		add(InvertRegion::new);
		add(MoveTo::new);
		add(OffsetWindowOrg::new);
		add(PATBLT::new);
		add(PaintRegion::new);
		add(Pie::new);
		add(PolyPolygon::new);
		add(Polygon::new);
		add(Polyline::new);
		add(RoundRect::new);
		add(SaveDC::new);
		add(ScaleViewportExt::new);
		add(ScaleWindowExt::new);
		add(SelectPalette::new);
		add(SetBkColor::new);
		add(SetBkMode::new);
		add(SetMapMode::new);
		add(SetMapperFlags::new);
		add(SetPixel::new);
		add(SetPolyFillMode::new);
		add(SetViewportOrg::new);
		add(SetWindowExt::new);
		add(SetWindowOrg::new);
		add(TextOut::new);
		// Registered under this fixed function number instead of the id its instance reports.
		RECORDS.put(0x0F43, StretchDib::new);
		add(Rectangle::new);
		add(Ellipse::new);
		add(LineTo::new);
		add(RestoreDC::new);
		add(DeleteObject::new);
		add(SelectObject::new);
		add(CreatePenIndirect::new);
		add(CreateBrushIndirect::new);
		add(SetTextColor::new);
	}

	public WMFInputStream(InputStream stream) {
		super(stream, true);
	}

	/**
	 * Returns the placeable header's bounds and units per inch; without a placeable header the
	 * bounds are null.
	 */
	@Override
	public Header readHeader() throws IOException {
		int key = readDWord();
		Rect bounds = null;
		// Used when there is no placeable header, in which case the bounds stay null.
		int inch = 1440;
		if (key == PLACEABLE_KEY) {
			readWord(); // HWmf
			// Placeable bounds are signed 16-bit values.
			int left = readSignedShort(), top = readSignedShort(), right = readSignedShort(), bottom = readSignedShort();
			bounds = new Rect(left, top, right, bottom);
			inch = readWord();
			skip(6); // reserved, checksum
			// Reads the first four bytes of META_HEADER. Without a placeable header the key read
			// already took those bytes, so both paths reach the skip below at the same offset.
			readDWord();
		}
		skip(14); // rest of META_HEADER: version, size, objects, max record, members
		final Rect b = bounds;
		final int i = inch;
		return new Header() {
			@Override
			public Rect getBounds() {
				return b;
			}

			@Override
			public int getInchSize() {
				return i;
			}
		};
	}

	@Override
	public EMFRecord readRecord() throws IOException {
		long start = pos;
		// WMF record sizes count 16-bit words, so they are doubled to get bytes; 3 words means 6
		// bytes.
		long size = readUnsignedInt() * 2;
		int function = readWord();
		if (size < WMF_HEADER_LENGTH) {
			throw new IOException("Bad record size: " + size);
		}
		recordHeader = new RecordHeader(function, size);
		// META_EOF is returned without reading any payload.
		if (function == 0) {
			return new EOF();
		}
		Supplier<EMFRecord> s = RECORDS.get(function);
		EMFRecord r = s == null ? new UndefinedWMFRecord(function) : s.get();
		r.read(this, (int) (size - WMF_HEADER_LENGTH));
		checkForReadingErrors(start, recordHeader);
		return r;
	}
}
