/*
 * Draws a picture shape by configuring the paint with the shape's blip (image) fill on top of what
 * the base shape view computes. init wraps the shape's blip fill in a SimpleBinder, and
 * computeShapeFill reads it back to apply through a FillPropertyShader.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Paint;

import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.PictureShape;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.shader.FillPropertyShader;

public class PictureShapeView extends SimpleShapeView<PictureShape> {

    private SimpleBinder<FillProperty.BlipFill> blipRef;

    public PictureShapeView(GraphicsContext context, Sheet sheet, PictureShape shape, IGroupScaleProvider sp) {
        super(context, sheet, shape, sp);
    }

    @Override
    protected void init() {
        blipRef = new SimpleBinder<FillProperty.BlipFill>(getShape().getBlipFill());
        super.init();
    }

    @Override
    protected void computeShapeFill(Paint paint) {
        super.computeShapeFill(paint);


        FillProperty.BlipFill blipFill = blipRef.getInstance();


        FillPropertyShader blipFillShader = new FillPropertyShader();


        // The shader is sized to this view's width and height and resolves colors through the
        // sheet's color scheme, writing the result into the same paint the base fill used.
        blipFillShader.setFillShapder(paint, blipFill, getSheet().getColorScheme(), getWidth(),
                getHeight(), getSheet().getContext(), this.getGraphicsContext());
    }
}
