/*
 * Draws a text shape's math equation on top of the base shape drawing. The constructor keeps the
 * shape's equation and a getter over its text body properties. Binding links that getter to
 * another MathView's getter and unbinding releases it, and both invalidate the view. Each draw
 * lays out a new equation box inside the text box position, inset by the body padding.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.MathEquation;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.Rectangle;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.properties.getter.TextBodyPropertiesGetter;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.mathbox.MathEquationBox;

import com.google.common.base.Preconditions;

public class MathView extends SimpleShapeView<TextShape> {
	private MathEquation mathEquation;
	private TextBodyPropertiesGetter textBodyProperties;

	public MathView(GraphicsContext gc, Sheet sheet, TextShape obj, IGroupScaleProvider groupScaleProvider) {
		super(gc, sheet, obj, groupScaleProvider);
		this.mathEquation = obj.getMathEquation();
		this.textBodyProperties = new TextBodyPropertiesGetter(obj.getTextBodyProperties());
	}

	@Override
	public void bind(ShapeView<?> newView) {
		super.bind(newView);
		// A non-MathView argument throws IllegalArgumentException naming its class, after
		// super.bind has already run.
		Preconditions.checkArgument(MathView.class.isInstance(newView), "Class : %s", newView.getClass().getName());
		MathView math = (MathView) newView;
		// Releases any earlier link before binding the new view's properties, so only one link is
		// active.
		this.textBodyProperties.unbind();
		this.textBodyProperties.bind(math.textBodyProperties);
		this.invalidate();
	}

	@Override
	public void unbind() {
		super.unbind();
		this.textBodyProperties.unbind();
		this.invalidate();
	}

	@Override
	public void onStatusChanged() {
		super.onStatusChanged();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawMath(canvas);
	}

	private void drawMath(Canvas canvas) {
		MathEquationBox equationBox = new MathEquationBox(this.mathEquation, getGraphicsContext(), getSheet().getColorScheme(), 0, FontSizeScaleType.Normal);
		Rectangle bound = getTextBoxPosition();
		// Padding is in EMUs and is converted to pixels first. A 100 px box with 5 px top and
		// bottom padding gives an equation height of 90, drawn from the top-left inset by the left
		// and top padding.
		equationBox.setHeight(bound.getHeight() - getGraphicsContext().getPixelInEMUSExtract(this.textBodyProperties.getPaddingTop()) - getGraphicsContext().getPixelInEMUSExtract(this.textBodyProperties.getPaddingBottom()));
		equationBox.draw(bound.getX() + getGraphicsContext().getPixelInEMUSExtract(this.textBodyProperties.getPaddingLeft()), bound.getY()
				+ getGraphicsContext().getPixelInEMUSExtract(this.textBodyProperties.getPaddingTop()), canvas);
	}

}
