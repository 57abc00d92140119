package com.lanrobex.office.powerpoint.color;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.color.filter.AlphaModulationColorFilter;
import com.lanrobex.office.powerpoint.color.filter.LightnessModulationColorFilter;
import com.lanrobex.office.powerpoint.color.filter.LightnessOffsetColorFilter;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.color.filter.HueModulationColorFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ColorFilterTest {

	/**
	 * A theme colour "lighter 40%" is written as lumMod 60000 + lumOff 40000: Office blue 4F81BD
	 * shows as 95B3D7.
	 */
	@Test
	public void lumModThenLumOffLightensThemeColour() {
		int color = new LightnessModulationColorFilter(60000).filter(0xFF4F81BD);
		color = new LightnessOffsetColorFilter(40000).filter(color);
		assertEquals(0x95, Color.red(color), 2);
		assertEquals(0xB3, Color.green(color), 2);
		assertEquals(0xD7, Color.blue(color), 2);
	}

	/** A fill at 50% transparency is written as alphaMod 50000 on an opaque colour. */
	@Test
	public void alphaModHalvesOpaqueColour() {
		int color = new AlphaModulationColorFilter(50000).filter(0xFF4F81BD);
		assertEquals(0x7F, Color.alpha(color), 1);
		assertEquals(0x4F81BD, color & 0xFFFFFF);
	}

	/** In a Word shape, hueMod 100000 keeps the hue and 200000 turns blue (240) round to green (120). */
	@Test
	public void wordHueModIsAPercentOfTheHue() {
		int color = new HueModulationColorFilter(100000).filter(0xFF4F81BD);
		assertEquals(0x4F, Color.red(color), 1);
		assertEquals(0x81, Color.green(color), 1);
		assertEquals(0xBD, Color.blue(color), 1);
		color = new HueModulationColorFilter(200000).filter(0xFF0000FF);
		assertEquals(0x00, Color.red(color), 1);
		assertEquals(0xFF, Color.green(color), 1);
		assertEquals(0x00, Color.blue(color), 1);
	}

	/** An hslClr of hue 180, full saturation, half lightness is pure cyan 00FFFF. */
	@Test
	public void hslHue180IsCyan() {
		int color = ColorProperty.fromHSL(10800000, 100000, 50000).getARGB(null);
		assertEquals(0x00, Color.red(color), 1);
		assertEquals(0xFF, Color.green(color), 1);
		assertEquals(0xFF, Color.blue(color), 1);
	}
}
