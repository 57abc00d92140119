package com.lanrobex.mfconverter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class MFConverterTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** A device's Canvas takes only INTERSECT and DIFFERENCE clips from target SDK 28 on: check as it does. */
	@Before
	public void checkClipOpsForTheTargetSdk() {
		ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion",
				ReflectionHelpers.ClassParameter.from(int.class, RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion));
	}

	@After
	public void stopCheckingClipOps() {
		ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion", ReflectionHelpers.ClassParameter.from(int.class, 0));
	}

	private MFConverterTest i32(int... v) {
		for (int x : v) {
			out.write(x);
			out.write(x >> 8);
			out.write(x >> 16);
			out.write(x >> 24);
		}
		return this;
	}

	private MFConverterTest i16(int... v) {
		for (int x : v) {
			out.write(x);
			out.write(x >> 8);
		}
		return this;
	}

	private Bitmap convert() throws Exception {
		MFConverterImpl c = new MFConverterImpl(new ByteArrayInputStream(out.toByteArray()));
		Rect size = c.getSize();
		assertEquals(100, size.width());
		return c.getBitmap(size.width(), size.height(), new WMFDataImpl(new BitmapFactory.Options(), 96));
	}

	@Test
	public void emfRectangleIsFilledWithSelectedBrush() throws Exception {
		// header: bounds 0..99, frame, " EMF", version, size, records, handles, description, palette, device, mm
		i32(1, 88, 0, 0, 99, 99, 0, 0, 2646, 2646, 0x464D4520, 0x10000, 0, 5, 2, 0, 0, 0, 1024, 768, 271, 203);
		i32(0x27, 24, 1, 0, 0x0000FF, 0); // CreateBrushIndirect #1: solid red
		i32(0x25, 12, 1); // SelectObject #1
		i32(0x2B, 24, 20, 20, 80, 80); // Rectangle
		i32(0x0E, 20, 0, 0, 20); // EOF
		Bitmap b = convert();
		assertEquals(Color.RED, b.getPixel(50, 50));
		assertEquals(0, Color.alpha(b.getPixel(5, 5)));
	}

	@Test
	public void wmfShapesUseTheBrushesTheySelect() throws Exception {
		i32(0x9AC6CDD7);
		i16(0, 0, 0, 1000, 1000, 960); // handle, bounding box, 960 units per inch
		i32(0);
		i16(0);
		i16(1, 9, 0x300);
		i32(0);
		i16(0);
		i32(0);
		i16(0);
		i32(7);
		i16(0x02FC, 0); // CreateBrushIndirect #0: solid blue
		i32(0xFF0000);
		i16(0);
		i32(4);
		i16(0x012D, 0); // SelectObject #0
		i32(7);
		i16(0x041B, 500, 500, 100, 100); // Rectangle
		i32(12);
		i16(0x0324, 4, 600, 600, 900, 600, 900, 900, 600, 900); // Polygon, still blue
		i32(3);
		i16(0); // EOF
		Bitmap b = convert();
		assertEquals(Color.BLUE, b.getPixel(30, 30));
		assertEquals(Color.BLUE, b.getPixel(75, 75));
		assertEquals(0, Color.alpha(b.getPixel(55, 30)));
	}

	private MFConverterTest emf() {
		return i32(1, 88, 0, 0, 99, 99, 0, 0, 2646, 2646, 0x464D4520, 0x10000, 0, 5, 2, 0, 0, 0, 1024, 768, 271, 203)
				.i32(0x27, 24, 1, 0, 0x0000FF, 0).i32(0x25, 12, 1); // red brush #1, selected
	}

	@Test
	public void emfWorldTransformRotates() throws Exception {
		// SetWorldTransform m11 0, m12 1, m21 -1, m22 0, dx 100: x' = 100 - y, y' = x
		emf().i32(0x23, 32, 0, Float.floatToIntBits(1), Float.floatToIntBits(-1), 0, Float.floatToIntBits(100), 0);
		i32(0x2B, 24, 10, 20, 30, 80).i32(0x0E, 20, 0, 0, 20); // Rectangle, EOF
		Bitmap b = convert();
		assertEquals(Color.RED, b.getPixel(50, 20));
		assertEquals(0, Color.alpha(b.getPixel(20, 50)));
	}

	@Test
	public void emfPolyPolygonIsFilledAndPolyPolylineIsNot() throws Exception {
		emf().i32(0x5B, 52, 0, 0, 99, 99, 1, 4, 4).i16(10, 10, 40, 10, 40, 40, 10, 40); // PolyPolygon16
		i32(0x5A, 52, 0, 0, 99, 99, 1, 4, 4).i16(60, 60, 90, 60, 90, 90, 60, 90); // PolyPolyline16
		i32(0x0E, 20, 0, 0, 20);
		Bitmap b = convert();
		assertEquals(Color.RED, b.getPixel(25, 25));
		assertEquals(0, Color.alpha(b.getPixel(75, 75)));
	}

	@Test
	public void wmfPatInvertXorsThePatternIntoTheDestination() throws Exception {
		i32(0x9AC6CDD7).i16(0, 0, 0, 1000, 1000, 960).i32(0).i16(0).i16(1, 9, 0x300).i32(0).i16(0).i32(0).i16(0);
		i32(7).i16(0x02FC, 0).i32(0xFFFFFF).i16(0).i32(4).i16(0x012D, 0); // white brush #0, selected
		i32(7).i16(0x041B, 1000, 1000, 0, 0); // Rectangle
		i32(7).i16(0x02FC, 0).i32(0x0000FF).i16(0).i32(4).i16(0x012D, 1); // red brush #1, selected
		i32(9).i16(0x061D).i32(0x005A0049).i16(500, 500, 0, 0); // PatBlt PATINVERT
		i32(3).i16(0);
		Bitmap b = convert();
		assertEquals(Color.CYAN, b.getPixel(25, 25));
		assertEquals(Color.WHITE, b.getPixel(75, 75));
	}

	/** A 2x2 green DIB: its 24-bit header, then two rows of two pixels padded to 8 bytes. */
	private MFConverterTest greenDib() {
		return i32(40, 2, 2).i16(1, 24).i32(0, 16, 0, 0, 0, 0).i32(0xFF00, 0xFF, 0xFF00, 0xFF);
	}

	/** Plays the same picture twice, as a view drawn again does, and gives the second bitmap. */
	private Bitmap playTwice() throws Exception {
		MFConverterImpl c = new MFConverterImpl(new ByteArrayInputStream(out.toByteArray()));
		c.getBitmap(100, 100, new WMFDataImpl(new BitmapFactory.Options(), 96));
		return c.getBitmap(100, 100, new WMFDataImpl(new BitmapFactory.Options(), 96));
	}

	@Test
	public void emfBitBltImageIsThereWhenThePictureIsPlayedAgain() throws Exception {
		// BitBlt SRCCOPY of the DIB to 10,10 (2x2), identity transform, header at 100, bits at 140
		emf().i32(0x4C, 156, 0, 0, 99, 99, 10, 10, 2, 2, 0x00CC0020, 0, 0);
		i32(Float.floatToIntBits(1), 0, 0, Float.floatToIntBits(1), 0, 0, 0, 0, 100, 40, 140, 16);
		greenDib().i32(0x0E, 20, 0, 0, 20);
		assertEquals(Color.GREEN, playTwice().getPixel(11, 11));
	}

	@Test
	public void emfStretchDIBitsImageIsThereWhenThePictureIsPlayedAgain() throws Exception {
		// StretchDIBits of the 2x2 DIB to 10,10 (2x2), header at 80, bits at 120, RGB colours, SRCCOPY
		emf().i32(0x51, 136, 0, 0, 99, 99, 10, 10, 0, 0, 2, 2, 80, 40, 120, 16, 0, 0x00CC0020, 2, 2);
		greenDib().i32(0x0E, 20, 0, 0, 20);
		assertEquals(Color.GREEN, playTwice().getPixel(11, 11));
	}

	@Test
	public void emfSelectClipPathCopyClipsLaterDrawingToThePath() throws Exception {
		// BeginPath, the square 0,0-50,50 by MoveToEx and LineTo, CloseFigure, EndPath, SelectClipPath RGN_COPY
		emf().i32(0x3B, 8).i32(0x1B, 16, 0, 0).i32(0x36, 16, 50, 0).i32(0x36, 16, 50, 50).i32(0x36, 16, 0, 50);
		i32(0x3D, 8).i32(0x3C, 8).i32(0x43, 12, 5);
		i32(0x2B, 24, 20, 20, 80, 80).i32(0x0E, 20, 0, 0, 20); // Rectangle 20,20-80,80, EOF
		Bitmap b = convert();
		assertEquals(Color.RED, b.getPixel(30, 30));
		assertEquals(0, Color.alpha(b.getPixel(70, 70)));
	}

	@Test
	public void emfExtSelectClipRgnClipsLaterDrawingToTheRegionInDeviceUnits() throws Exception {
		// MM_ANISOTROPIC, window 200x200 on viewport 100x100, then ExtSelectClipRgn RGN_COPY of the device region 0,0-50,50
		emf().i32(0x11, 12, 8).i32(0x09, 16, 200, 200).i32(0x0B, 16, 100, 100);
		i32(0x4B, 64, 48, 5, 32, 1, 1, 16, 0, 0, 50, 50, 0, 0, 50, 50);
		i32(0x2B, 24, 40, 40, 160, 160).i32(0x0E, 20, 0, 0, 20); // Rectangle, on the device 20,20-80,80
		Bitmap b = convert();
		assertEquals(Color.RED, b.getPixel(30, 30));
		assertEquals(0, Color.alpha(b.getPixel(70, 70)));
	}

	@Test
	public void emfExtSelectClipRgnCopyWithoutARegionRemovesTheClip() throws Exception {
		// ExtSelectClipRgn RGN_COPY of the region 0,0-50,50, then RGN_COPY without a region
		emf().i32(0x4B, 64, 48, 5, 32, 1, 1, 16, 0, 0, 50, 50, 0, 0, 50, 50).i32(0x4B, 16, 0, 5);
		i32(0x2B, 24, 20, 20, 80, 80).i32(0x0E, 20, 0, 0, 20); // Rectangle, EOF
		assertEquals(Color.RED, convert().getPixel(70, 70));
	}

	@Test
	public void emfExcludeClipRectKeepsLaterDrawingOutOfTheRectangle() throws Exception {
		emf().i32(0x1D, 24, 0, 0, 50, 50).i32(0x2B, 24, 20, 20, 80, 80).i32(0x0E, 20, 0, 0, 20); // ExcludeClipRect, Rectangle, EOF
		Bitmap b = convert();
		assertEquals(0, Color.alpha(b.getPixel(30, 30)));
		assertEquals(Color.RED, b.getPixel(70, 70));
	}

	@Test
	public void emfExtendedNullPenStrokesNothing() throws Exception {
		// ExtCreatePen #2: PS_NULL, width 5, solid brush, blue, no style entries; SelectObject #2
		emf().i32(0x5F, 52, 2, 0, 0, 0, 0, 5, 5, 0, 0xFF0000, 0, 0).i32(0x25, 12, 2);
		i32(0x2B, 24, 20, 20, 80, 80).i32(0x0E, 20, 0, 0, 20); // Rectangle, EOF
		Bitmap b = convert();
		assertEquals(Color.RED, b.getPixel(50, 50));
		assertEquals(0, Color.alpha(b.getPixel(18, 50)));
	}

	@Test
	public void emfRoundRectIsOutlinedWithSelectedPen() throws Exception {
		// CreatePen #2: solid, width 5, blue; SelectObject #2; RoundRect 20,20-80,80 with 10x10 corners
		emf().i32(0x26, 28, 2, 0, 5, 0, 0xFF0000).i32(0x25, 12, 2);
		i32(0x2C, 32, 20, 20, 80, 80, 10, 10).i32(0x0E, 20, 0, 0, 20); // RoundRect, EOF
		Bitmap b = convert();
		assertEquals(Color.RED, b.getPixel(50, 50));
		assertEquals(Color.BLUE, b.getPixel(18, 50));
	}
}
