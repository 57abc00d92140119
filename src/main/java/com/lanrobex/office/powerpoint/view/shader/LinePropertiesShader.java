/*
 * Copies line formatting onto an Android Paint used for stroking. The themed overload resolves the
 * line against a theme and wraps the scheme with any style color. It then delegates to the main
 * overload, which sets cap, join, miter limit and pixel width. The line's fill is routed to the
 * shared FillPropertyShader by fill type. Dash stops are turned into a DashPathEffect scaled by
 * the stroke width, and that effect is combined with a compound-line effect when one exists.
 */
package com.lanrobex.office.powerpoint.view.shader;

import android.graphics.ComposePathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathDashPathEffect;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeStyleColorOverride;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.model.style.ThemedLineProperties;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.LineDashProperty;
import com.lanrobex.office.powerpoint.properties.ext.LineCompoundType;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

import javax.annotation.Nonnull;

public class LinePropertiesShader {

    public LinePropertiesShader() {
    }

    /**
     * Shared singleton that writes color, gradient or pattern state onto the same Paint.
     */
    private FillPropertyShader fillShader = FillPropertyShader.INSTANCE;

    public void setLineProperties(@Nonnull Paint painter, @Nonnull ThemedLineProperties themedLineProperties, @Nonnull Theme theme,
                                  @Nonnull ColorScheme schemeColor, float pixelWidth, float pixelHeight,
                                  @Nonnull GraphicsContext ctx, @Nonnull PPTContext ppt) {
        LinePropertiesGetter line = themedLineProperties.getLineProperties(theme);
        ColorProperty styleColor = themedLineProperties.getStyleColor();

        // With no resolvable line, the paint is set to no fill and none of the stroke settings are
        // touched.
        if (line == null) {
            fillShader.setNoFill(painter);
        } else {
            ColorScheme colorScheme;
            if (styleColor != null) {
                // The style color overrides the scheme only for this line, leaving the caller's
                // scheme unchanged.
                colorScheme = styleColor != null ? new ColorSchemeStyleColorOverride(schemeColor, styleColor) : schemeColor;
            } else {
                colorScheme = schemeColor;
            }

            setLineProperties(painter, line, colorScheme, pixelWidth, pixelHeight, ctx, ppt);
        }
    }


    /**
     * Changes the paint to match properties.
     *
     * @param painter
     * @param lineProperties
     * @param schemeColor
     */
    public void setLineProperties(
            @Nonnull Paint painter,
            @Nonnull LinePropertiesGetter lineProperties,
            @Nonnull ColorScheme schemeColor,
            float pixelWidth,
            float pixelHeight,
            @Nonnull GraphicsContext ctx,
            @Nonnull PPTContext ppt) {
        // The cap and join helpers throw IllegalStateException for any enum value they do not map.
        painter.setStrokeCap(getCap(lineProperties.getLineCap()));
        painter.setStrokeJoin(getJoin(lineProperties.getLineJoin()));
        // An extra 1000 for conversion from number to percentage
        // assume PowerPoint adds percentage.
        painter.setStrokeMiter(lineProperties.getLineJoinMiterLimit() / 1000.0f);
        // The pixel width is kept because the dash intervals below are scaled by it.
        float lineWidthInPixel = ctx.getPixelInEMUS(lineProperties.getWidth());
        painter.setStrokeWidth(lineWidthInPixel);

        // Set line style. Allows to use fill for lines.
        FillProperty fillProperty = lineProperties.getFill();
        // Solid, gradient and pattern fills each go to their own FillPropertyShader method; any
        // other type, or no fill at all, clears the fill. Only the gradient call receives the
        // shape's pixel size.
        if (fillProperty != null) {
            if (FillProperty.SolidFill.class.isInstance(fillProperty)) {
                fillShader.setSolidFill(painter, (FillProperty.SolidFill) fillProperty, schemeColor);
            } else if (FillProperty.GradientFill.class.isInstance(fillProperty)) {
                fillShader.setGradientFill(painter, (FillProperty.GradientFill) fillProperty, schemeColor, pixelWidth, pixelHeight);
            } else if (FillProperty.PatternFill.class.isInstance(fillProperty)) {
                fillShader.setPatternFill(painter, (FillProperty.PatternFill) fillProperty, schemeColor, ppt);
            } else {
                fillShader.setNoFill(painter);
            }
        } else {
            fillShader.setNoFill(painter);
        }

        // Dash list
        final LineDashProperty dashProperty = lineProperties.getDashProperty();
        DashPathEffect dashEffect = null;
        // When dash is solid, none or not set, skip this step.
        if (dashProperty != null && !(LineDashProperty.SOLID.getClass().isInstance(dashProperty))
                && !(LineDashProperty.NONE.getClass().isInstance(dashProperty))) {
            final int[] dashList = dashProperty.getDashStopList();
            if (dashList != null) {
                float[] intervals = new float[dashList.length];
                // Dash stops are multiples of the line width. For example, stops {3, 1} on a
                // 2-pixel line give intervals {6, 2}.
                for (int i = 0; i != dashList.length; i++) {
                    intervals[i] = dashList[i] * lineWidthInPixel;
                }
                dashEffect = new DashPathEffect(intervals,
                        intervals.length);
            }
        }

        LineCompoundType compoundType = lineProperties.getCompoundType();
        // getCompoundEffect returns null for every input, so only the dash effect can currently be
        // applied.
        PathDashPathEffect pathEffect = getCompoundEffect(compoundType);

        // When neither effect exists, setPathEffect is not called, so the painter keeps whatever
        // path effect it already had.
        if (dashEffect == null) {
            if (pathEffect != null) {
                painter.setPathEffect(pathEffect);
            }
        } else {
            if (pathEffect == null) {
                painter.setPathEffect(dashEffect);
            } else {
                // ComposePathEffect applies its second argument first, so the dash pattern is laid
                // out before the compound effect.
                painter.setPathEffect(new ComposePathEffect(pathEffect, dashEffect));
            }
        }

    }

    /**
     * Maps the line cap to the Paint cap: Flat to BUTT, Round to ROUND, Square to SQUARE.
     */
    private Paint.Cap getCap(LineStyle.LineCap lineCap) {
        switch (lineCap) {
            case Flat:
                return Paint.Cap.BUTT;
            case Round:
                return Paint.Cap.ROUND;
            case Square:
                return Paint.Cap.SQUARE;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Maps each line join style to the Paint join of the same kind.
     */
    private Paint.Join getJoin(LineStyle.LineJoin lineJoin) {
        switch (lineJoin) {
            case Round:
                return Paint.Join.ROUND;
            case Bevel:
                return Paint.Join.BEVEL;
            case Miter:
                return Paint.Join.MITER;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Returns the compound path effect of the line. This is ignored currently.
     */
    private PathDashPathEffect getCompoundEffect(final LineCompoundType compoundType) {
        // TODO: Implement
        return null;
    }

}
