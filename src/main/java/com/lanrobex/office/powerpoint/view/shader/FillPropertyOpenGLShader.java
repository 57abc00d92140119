/*
 * Turns a themed fill into OpenGL ES drawing state for one shape. The constructor resolves the
 * fill against the chart context's theme. A style color, when present, overrides the context's
 * color scheme. The constructor then picks a strategy object. Callers should check hasFill first,
 * then wrap drawing between beforeDraw and afterDraw.
 */
package com.lanrobex.office.powerpoint.view.shader;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeStyleColorOverride;
import com.lanrobex.office.powerpoint.model.style.ThemedFillProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartContext;

import javax.microedition.khronos.opengles.GL10;

/**
 * This class sets parameters used for filling solid.
 *
 */
public class FillPropertyOpenGLShader {

    /**
     * Stays null when hasFill is false, so it is only used behind the hasFill checks.
     */
    private FillShader shader;
    private boolean hasFill;

    public FillPropertyOpenGLShader(ThemedFillProperty fillProperty, IChartContext context) {
        FillProperty fillProperty1 = fillProperty.getFillProperty(context.getTheme());
        ColorProperty styleColor = fillProperty.getStyleColor();
        ColorScheme colorScheme = context.getColorScheme();
        if (styleColor != null) {
            colorScheme = new ColorSchemeStyleColorOverride(colorScheme, styleColor);
        }
        // A missing fill and an explicit NoFill are treated the same way: nothing is drawn.
        if (fillProperty1 == null || FillProperty.NoFill.class.isInstance(fillProperty1)) {
            hasFill = false;
        } else {
            hasFill = true;
            if (FillProperty.SolidFill.class.isInstance(fillProperty1)) {
                shader = new SolidFillShader((FillProperty.SolidFill) fillProperty1, colorScheme);
            } else {
                // Any fill other than solid still counts as a fill, but its strategy leaves the GL
                // state untouched.
                shader = new EmptyFillShader();
            }
        }
    }

    public boolean hasFill() {
        return hasFill;
    }

    /**
     * Throws when there is no fill, so callers must test hasFill before calling this or afterDraw.
     */
    public void beforeDraw(GL10 gl) {
        if (!hasFill) {
            throw new IllegalStateException("No Fill");
        }
        shader.beforeDraw(gl);
    }

    public void afterDraw(GL10 gl) {
        if (!hasFill) {
            throw new IllegalStateException("No Fill");
        }
        shader.afterDraw(gl);
    }

    /*
     * The implementation
     */

    private interface FillShader {
        void beforeDraw(GL10 gl);

        void afterDraw(GL10 gl);
    }

    private static class EmptyFillShader implements FillShader {

        @Override
        public void beforeDraw(GL10 gl) {
        }

        @Override
        public void afterDraw(GL10 gl) {
        }
    }

    private static class SolidFillShader implements FillShader {

        private FillProperty.SolidFill solidFill;
        private ColorScheme colorScheme;

        private SolidFillShader(FillProperty.SolidFill solidFill, ColorScheme colorScheme) {
            this.solidFill = solidFill;
            this.colorScheme = colorScheme;
        }

        @Override
        public void beforeDraw(GL10 gl) {
            // The color is resolved at draw time against the possibly overridden scheme, so scheme
            // changes made after construction are still picked up.
            int color = solidFill.getFillColor().getARGB(colorScheme);
            // Channels are scaled from 0..255 to 0..1; for example, red 128 gives about 0.502.
            // Alpha is fixed at 1.0, so the color's own alpha channel does not reach GL.
            gl.glColor4f(Color.red(color) / 255.0f,
                    Color.green(color) / 255.0f,
                    Color.blue(color) / 255.0f,
                    1.0f);
        }

        @Override
        public void afterDraw(GL10 gl) {
        }
    }
}
