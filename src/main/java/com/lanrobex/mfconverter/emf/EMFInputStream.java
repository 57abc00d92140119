/*
 * Reads an enhanced metafile into record objects. readHeader must run first: it checks the
 * EMR_HEADER record and its signature, and derives the picture bounds and a pixels-per-inch figure
 * from the device and millimetre sizes. readRecord then returns one record per call and silently
 * skips record types that have no registered class. The static RECORDS table maps each type id to
 * a constructor; one instance is built per record read. recordHeader is set for each record so the
 * base class can check that the record's reader used up its declared size.
 */
package com.lanrobex.mfconverter.emf;

import android.graphics.Rect;

import com.lanrobex.mfconverter.base.Header;
import com.lanrobex.mfconverter.base.MFInputStream;
import com.lanrobex.mfconverter.base.RecordHeader;
import com.lanrobex.mfconverter.common.CONST;
import com.lanrobex.mfconverter.emf.records.*;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Reads an enhanced metafile: the EMR_HEADER record, then one record at a time. Records of a
 * type with no class are skipped.
 */
public class EMFInputStream extends MFInputStream<EMFRecord, Header> implements CONST {
	private static final int EMR_HEADER = 1;
	/**
	 * The dword after the frame rectangle must equal this value, or the stream is rejected.
	 */
	private static final int SIGNATURE = 0x464D4520;
	private static final HashMap<Integer, Supplier<EMFRecord>> RECORDS = new HashMap<Integer, Supplier<EMFRecord>>();

	/**
	 * Builds one throwaway instance only to learn its record id. A later entry with the same id
	 * would replace an earlier one.
	 */
	private static void add(Supplier<EMFRecord> s) {
		RECORDS.put(s.get().getRecordId(), s);
	}

	static {
		add(AlphaBlend::new);
		add(AngleArc::new);
		add(Arc::new);
		add(ArcTo::new);
		add(BeginPath::new);
		add(BitBlt::new);
		add(Chord::new);
		add(CloseFigure::new);
		add(Comment::new);
		add(CreateBrushIndirect::new);
		add(CreateDibPatternBrush::new);
		add(CreatePen::new);
		add(DeleteObject::new);
		add(EOF::new);
		add(Ellipse::new);
		add(EndPath::new);
		add(ExcludeClipRect::new);
		add(ExtCreateFontIndirectW::new);
		add(ExtCreatePen::new);
		add(ExtFloodFill::new);
		add(ExtSelectClipRgn::new);
		add(ExtTextOutA::new);
		add(ExtTextOutW::new);
		add(FillPath::new);
		add(IntersectClipRect::new);
		add(LineTo::new);
		add(ModifyWorldTransform::new);
		add(MoveToEx::new);
		add(OffsetClipRgn::new);
		add(Pie::new);
		add(PolyBezier::new);
		add(PolyBezier16::new);
		add(PolyBezierTo::new);
		add(PolyBezierTo16::new);
		add(PolyDraw::new);
		add(PolyDraw16::new);
		add(PolyPolygon::new);
		add(PolyPolygon16::new);
		add(PolyPolyline::new);
		add(PolyPolyline16::new);
		add(Polygon::new);
		add(Polygon16::new);
		add(Polyline::new);
		add(Polyline16::new);
		add(PolylineTo::new);
		add(PolylineTo16::new);
		add(Rectangle::new);
		add(RestoreDC::new);
		add(RoundRect::new);
		add(SaveDC::new);
		add(SelectClipPath::new);
		add(SelectObject::new);
		add(SetArcDirection::new);
		add(SetBkColor::new);
		add(SetBkMode::new);
		add(SetMapMode::new);
		add(SetMetaRgn::new);
		add(SetPolyFillMode::new);
		add(SetROP2::new);
		add(SetTextAlign::new);
		add(SetTextColor::new);
		add(SetViewportExtEx::new);
		add(SetViewportOrgEx::new);
		add(SetWindowExtEx::new);
		add(SetWindowOrgEx::new);
		add(SetWorldTransform::new);
		add(StretchDIBits::new);
		add(StrokeAndFillPath::new);
		add(StrokePath::new);
	}

	public EMFInputStream(InputStream stream) {
		super(stream, true);
	}

	@Override
	public Header readHeader() throws IOException {
		long start = pos;
		int type = readDWord();
		int size = readDWord();
		if (type != EMR_HEADER) {
			throw new IOException("Not an EMF file");
		}
		final Rect bounds = readRectL();
		readRectL(); // frame
		if (readDWord() != SIGNATURE) {
			throw new IOException("Bad EMF signature");
		}
		skip(24); // version, bytes, records, handles, reserved, description length and offset
		readDWord(); // palette entries
		Rect device = readSizeL();
		Rect millimeters = readSizeL();
		// Pixels per inch is device width × 25.4 / millimetre width. For example, 1920 px over 508
		// mm gives 96. A millimetre width of zero or less falls back to 96.
		final int inch = millimeters.width() > 0 ? Math.round(device.width() * 25.4f / millimeters.width()) : 96;
		checkForReadingErrors(start, new RecordHeader(type, size));
		// Turns the inclusive right and bottom edges into the exclusive edges that Rect uses, so
		// bounds 0..99 become 100 wide.
		bounds.right++;
		bounds.bottom++;
		return new Header() {
			@Override
			public Rect getBounds() {
				return bounds;
			}

			@Override
			public int getInchSize() {
				return inch;
			}
		};
	}

	@Override
	public EMFRecord readRecord() throws IOException {
		// Loops only to step past unregistered records; every registered type returns on its first
		// pass.
		while (true) {
			long start = pos;
			int type = readDWord();
			long size = readUnsignedInt();
			// The declared size includes the record header, so anything smaller would give a
			// negative payload length.
			if (size < EMF_HEADER_LENGTH) {
				throw new IOException("Bad record size: " + size);
			}
			recordHeader = new RecordHeader(type, size);
			Supplier<EMFRecord> s = RECORDS.get(type);
			if (s == null) {
				// Moves past the payload of an unknown type so the next loop starts on the
				// following record's header.
				skip((int) (size - EMF_HEADER_LENGTH));
				continue;
			}
			EMFRecord r = s.get();
			// The reader is given only the payload length, with the header bytes removed.
			r.read(this, (int) (size - EMF_HEADER_LENGTH));
			checkForReadingErrors(start, recordHeader);
			return r;
		}
	}
}
