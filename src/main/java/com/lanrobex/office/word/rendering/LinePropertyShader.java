/*
 * Configures an Android Paint to stroke a shape outline from a document line property.
 * setLineProperty first applies cap, join, miter limit and stroke width, then picks a dash path
 * effect. It then hands colouring to a shared FillPropertyShader by fill type and finally applies
 * fill opacity as paint alpha. getCap and getJoin map document enums to Paint constants.
 */
package com.lanrobex.office.word.rendering;

import android.graphics.ComposePathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathDashPathEffect;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.color.ColorScheme;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.view.WordImageLoader;

public class LinePropertyShader {
    private FillPropertyShader fillShader = new FillPropertyShader();

    /**
     * width and height are passed only to the gradient fill; flags, document and imageLoader are
     * passed only to the pattern fill.
     */
    public void setLineProperty(int flags, Paint paint, LineProperty linePro, ColorScheme colorScheme
            , IWordDocument document, WordImageLoader imageLoader, float width, float height) {
        FillProperty fillPro = linePro.getFill();
        // A line with no fill is not drawn, so cap, width and dash are left untouched on the
        // paint.
        if(fillPro == null) {
            fillShader.setNoFill(paint);
        } else {
            if(linePro.getCap() != null) {
                paint.setStrokeCap(getCap((LineStyle.LineCap) linePro.getCap().getValue()));
            }

            if(linePro.getLineJoin() != null) {
                paint.setStrokeJoin(getJoin((LineStyle.LineJoin) linePro.getLineJoin().getValue()));
            }

            if(linePro.getLineJoinMiterLimit() != null) {
                // The miter limit is used as its raw percentage value, not divided by 100.
                paint.setStrokeMiter((float)linePro.getLineJoinMiterLimit().getPercentage());
            }

            // This is the stroke width in pixels; it is also the unit that dash lengths are scaled
            // by below.
            float dashLength = UnitUtils.shapeUnitsToPixels(linePro.getWidth());
            paint.setStrokeWidth(dashLength);

            DashPathEffect pathDashPathEffect = null;
            LineDashProperty dashPro = linePro.getDash();
            // SOLID and NONE are matched by class, so any dash of the same class as those
            // constants draws a continuous line.
            if(dashPro != null
                && !LineDashProperty.SOLID.getClass().isInstance(dashPro)
                && !LineDashProperty.NONE.getClass().isInstance(dashPro)) {
                if(linePro.getCap() != null
                    && linePro.getCap().getValue() == LineStyle.LineCap.Round
                    && LineDashProperty.SYSTEM_DOT.getClass().isInstance(dashPro)) {
                    // For round-capped system dots, near-zero dashes become round dots; e.g. width
                    // 4 gives on 0.2 and off 6 pixels, with phase 2.
                    pathDashPathEffect = new DashPathEffect(new float[]{
                            0.05F * dashLength,
                            1.5F * dashLength
                    }, 2.0F);
                } else {
                    int[] list = dashPro.getDashStopList();
                    float[] array = new float[list.length];

                    // Each dash stop is scaled by the stroke width; e.g. stops {4, 3} at width 2
                    // give intervals {8, 6}. Android's DashPathEffect rejects fewer than two
                    // intervals.
                    for(int i = 0; i != list.length; ++i) {
                        array[i] = (float)list[i] * dashLength;
                    }

                    pathDashPathEffect = new DashPathEffect(array, array.length);
                }
            }

            PathDashPathEffect compoundEffect = getCompoundEffect((LineCompoundType) linePro.getCompoundType().getValue());
            // With both effects present they are composed, and ComposePathEffect applies the dash
            // first and the compound effect to its result.
            if(pathDashPathEffect == null) {
                if(compoundEffect != null) {
                    paint.setPathEffect(compoundEffect);
                }
            } else if(compoundEffect == null) {
                paint.setPathEffect(pathDashPathEffect);
            } else {
                paint.setPathEffect(new ComposePathEffect(compoundEffect, pathDashPathEffect));
            }

            // A fill type matching none of these four classes leaves the paint's colour or shader
            // as it was.
            if(FillProperty.NoFill.class.isInstance(fillPro)) {
                fillShader.setNoFill(paint);
            } else if(FillProperty.SolidFill.class.isInstance(fillPro)) {
                fillShader.setSolidFill(paint, (FillProperty.SolidFill)fillPro, colorScheme);
            } else if(FillProperty.GradientFill.class.isInstance(fillPro)) {
                fillShader.setGradientFill(paint, (FillProperty.GradientFill)fillPro, colorScheme, width, height);
            } else if(FillProperty.PatternFill.class.isInstance(fillPro)) {
                fillShader.setPatternFill(flags, paint, (FillProperty.PatternFill)fillPro, document, imageLoader, colorScheme);
            }

            if(fillPro.getFillOpacity() != null) {
                // Opacity percentage maps to 0–255 and truncates, e.g. 50% gives 127. It runs
                // after the fill so it overrides the paint's alpha.
                paint.setAlpha((int)(fillPro.getFillOpacity().getPercentage() / 100.0D * 255.0D));
            }

        }
    }

    private PathDashPathEffect getCompoundEffect(LineCompoundType value) {
        return null;
    }

    /**
     * An unmapped join throws IllegalStateException, and a null value throws NullPointerException
     * from the switch.
     */
    private Paint.Join getJoin(LineStyle.LineJoin value) {
        switch(value) {
            case Round:
                return Paint.Join.ROUND;
            case Bevel:
                return Paint.Join.BEVEL;
            case Miter:
                return Paint.Join.MITER;
        }

        throw new IllegalStateException();
    }

    /**
     * Flat maps to BUTT, which ends the stroke exactly at the path end; a null value throws
     * NullPointerException.
     */
    private Paint.Cap getCap(LineStyle.LineCap value) {
        switch(value) {
            case Flat:
                return Paint.Cap.BUTT;
            case Round:
                return Paint.Cap.ROUND;
            case Square:
                return Paint.Cap.SQUARE;
        }

        throw new IllegalStateException();
    }
}
