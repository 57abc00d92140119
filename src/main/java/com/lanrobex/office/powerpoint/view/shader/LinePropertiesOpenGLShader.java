/*
 * Applies line properties to OpenGL ES state for drawing lines. It sets only the GL line width,
 * converted from the line's EMU width into pixels through the graphics context.
 */
package com.lanrobex.office.powerpoint.view.shader;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

import javax.microedition.khronos.opengles.GL10;

import javax.annotation.Nonnull;

/**
 * This class manages painter used for drawing lines.
 *
 *
 */
public class LinePropertiesOpenGLShader {

    public void setLineProperties(@Nonnull GL10 gl,
                                  @Nonnull LinePropertiesGetter lineProperties,
                                  @Nonnull ColorScheme schemeColor,
                                  @Nonnull GraphicsContext ctx) {
        // Uses the context's getPixelInEMUSExtract conversion, not the getPixelInEMUS call that
        // the Paint-based line shader uses.
        float pixelWidth = ctx.getPixelInEMUSExtract(lineProperties.getWidth());
        gl.glLineWidth(pixelWidth);
    }
}
