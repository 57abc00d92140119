/*
 * Common base for the OpenGL chart drawings. It keeps the chart context, tracks pairing of create
 * and destroy with a CloseGuard, and offers helpers that turn themed line and fill styles into GL
 * line width and current color. The guard is opened in onCreate and closed in onDestroy, so
 * subclasses that override either must call super. If an object is collected while still open,
 * finalize logs a warning. Both draw methods are empty here, so subclasses supply the rendering.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeStyleColorOverride;
import com.lanrobex.office.powerpoint.model.style.ThemedFillProperty;
import com.lanrobex.office.powerpoint.model.style.ThemedLineProperties;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartContext;
import com.lanrobex.office.powerpoint.view.opengl.BufferUtil;
import com.lanrobex.office.util.CloseGuard;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import javax.annotation.Nonnull;

public abstract class Chart3DDrawingBase implements IChart3DDrawing {
	private IChartContext drawingContex;
	/**
	 * Marks the span between onCreate and onDestroy so that a drawing collected without being
	 * destroyed can be reported.
	 */
	private CloseGuard closeGuard;

	public Chart3DDrawingBase(@Nonnull IChartContext drawingContex) {
		this.drawingContex = drawingContex;
		this.closeGuard = CloseGuard.get();
	}

	@Override
	public void onDraw(Canvas canvas) {

	}

	@Override
	public void onDraw(GL10 gl) {

	}

	/**
	 * The string names the call expected to close this guard, for the warning text.
	 */
	@Override
	public void onCreate(GL10 gl) {
		closeGuard.open("onDestroy");
	}

	@Override
	public void onDestroy() {
		closeGuard.close();
	}

	/**
	 * Warns first, while the guard still shows whether onDestroy was missed, then runs onDestroy
	 * so the subclass cleanup still happens.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			if (closeGuard != null) {
				closeGuard.warnIfOpen();
			}
			onDestroy();
		} finally {
			super.finalize();
		}
	}

	protected ShortBuffer createBuffer(short[] array) {
		return BufferUtil.createBuffer(array);
	}

	protected IntBuffer createBuffer(int[] array) {
		return BufferUtil.createBuffer(array);
	}

	protected FloatBuffer createBuffer(float[] array) {
		return BufferUtil.createBuffer(array);
	}

	/**
	 * Sets GL line width and current color from a themed line style; later line primitives use
	 * this state until something else changes it.
	 */
	protected void setLinePropertiesInGL(GL10 gl,
			ThemedLineProperties themeline, IChartContext context) {
		LinePropertiesGetter line = themeline.getLineProperties(context.getTheme());
		ColorProperty overrideColor = themeline.getStyleColor();
		ColorScheme scheme = context.getColorScheme();
		if (overrideColor != null) {
			// A style color on the themed line replaces scheme colors for this lookup only; the
			// context's own scheme is not changed.
			scheme = new ColorSchemeStyleColorOverride(scheme, overrideColor);
		}
		// The line width is held in EMUs and converted to pixels with the graphics context's
		// scale.
		gl.glLineWidth(context.getGraphicsContext().getPixelInEMUSExtract(line.getWidth()));

		FillProperty lineFill = line.getFill();
		if (FillProperty.SolidFill.class.isInstance(lineFill)) {
			FillProperty.SolidFill fill = (FillProperty.SolidFill) lineFill;
			int color = fill.getFillColor().getARGB(scheme);
			// Android packs each channel as 0 to 255 while glColor4f takes 0 to 1, so each channel
			// is divided by 255; for example, red 51 becomes 0.2.
			gl.glColor4f(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f, Color.alpha(color) / 255.0f);
		} else { // OtherFillType
			// Any non-solid line fill draws as opaque mid grey.
			gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
		}
	}

	/**
	 * Same scheme-override lookup as for lines, but for a shape fill, setting only the GL current
	 * color.
	 */
	protected void setFillPropertyInGL(GL10 gl, ThemedFillProperty themedFill, IChartContext context) {
		FillProperty fill = themedFill.getFillProperty(context.getTheme());
		ColorProperty overrideColor = themedFill.getStyleColor();
		ColorScheme scheme = context.getColorScheme();
		if (overrideColor != null) {
			scheme = new ColorSchemeStyleColorOverride(scheme, overrideColor);
		}

		if (FillProperty.SolidFill.class.isInstance(fill)) {
			FillProperty.SolidFill pptFill = (FillProperty.SolidFill) fill;
			int color = pptFill.getFillColor().getARGB(scheme);
			// The fill color's alpha is dropped, so fills always draw opaque.
			gl.glColor4f(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f, 1.0f);
		} else { // OtherFillType
			// Any non-solid fill draws as opaque pure red.
			gl.glColor4f(1.0f, 0.0f, 0.0f, 1.0f);
		}
	}
}
