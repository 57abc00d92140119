package com.lanrobex.mfconverter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class MFConverterTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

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
}
