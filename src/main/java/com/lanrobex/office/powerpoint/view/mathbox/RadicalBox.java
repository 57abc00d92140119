/*
 * Draws a radical from an equation model. The constructor reads whether the degree is hidden,
 * builds the radicand as child 0 and, when the degree is shown, the degree as child 1, then runs
 * layout. size() reserves room to the left of the radicand, either a 2.75-descent sign strip or a
 * degree column plus gap, and extra room above and below it. position() places the children inside
 * that space. draw() renders the children, then strokes the radical sign and an overline placed
 * from the radicand's position.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.lanrobex.office.powerpoint.math.objects.Radical;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class RadicalBox extends MathElemBox{
	
	private Radical radical;
	
	/**
	 * True when the degree is hidden; decides whether child 1 exists and which layout branch runs.
	 */
	private boolean radHide;
	
	public RadicalBox(Radical radical, GraphicsContext graphicsContext,
			ColorScheme colorSchem, int depth,
			FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorSchem, depth, fontSizeScaleType);
		this.radical = radical;
		// Set before generateChildrenBox, which reads it to decide whether to add the degree.
		radHide = this.radical.HideDegree().getBooleanValue();
		generateChildrenBox();
		layout();
	}
	
	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.view.mathbox.MathElemBox#draw(float, float, android.graphics.Canvas)
	 */
	public void draw(float x, float y, Canvas canvas) {
		// Font and paint are reset to the operator's span properties, so the descent-based sizes
		// and the strokes below use that style.
		if(radical.getOptr() != null){
			if(radical.getOptr().getSpanProp() != null){
				setFont(radical.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
				setPaint(radical.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
			}
		}
		MathElemBox radBox = getChild(0);
		// Child offsets are added to x and y, so each child's left and top are relative to this
		// box.
		radBox.draw(radBox.left + x, radBox.top + y, canvas);
		if(!radHide){
			MathElemBox degBox = getChild(1);
			degBox.draw(degBox.left + x, degBox.top + y, canvas);
		}
		// The sign fills the 2.75-descent strip just left of the radicand, from 0.25 descents
		// above its top down to its bottom, and the overline runs along that raised top across the
		// radicand's width.
		float width = font.getTextDescentNormal() * 2.75f;
		float overlineOffset = font.getTextDescentNormal() * 0.25f;	//上划线的偏移量
		float rad_left = radBox.left + x - width;
		float rad_top = radBox.top + y - overlineOffset;
		float rad_right = rad_left + width;
		float rad_bottom = radBox.getHeight() + rad_top + overlineOffset;
		drawRad(rad_left, rad_top, rad_right, rad_bottom, canvas);
		canvas.drawLine(x + radBox.left, radBox.top + y - overlineOffset, x + radBox.left + radBox.width, y + radBox.top - overlineOffset, paint);
	}

	/**
	 * @param rad_left
	 * @param rad_top
	 * @param rad_right
	 * @param rad_bottom
	 * @param canvas
	 */
	private void drawRad(float rad_left, float rad_top, float rad_right, float rad_bottom, Canvas canvas) {
		float width = rad_right - rad_left;
		float height = rad_bottom - rad_top;
		// Four strokes join five points; e.g. width 11 and height 30 give, relative to the
		// top-left, (0, 25), (2.44, 22.5), (4.89, 30), (9.78, 0) and (11, 0): a short rise, a drop
		// to the bottom, a long rise to the top, then a flat run to the right edge.
		PointF p_left = new PointF(rad_left, height * 0.8333333f + rad_top);
		PointF p_left_mid = new PointF(width * 0.22222222f + rad_left, p_left.y - height * 0.083333336f);
		PointF p_mid = new PointF(width * 0.44444445f + rad_left, height + rad_top);
		PointF p_right = new PointF(rad_left + width * 0.8888889f, rad_top);
		PointF p_right_extend = new PointF(rad_right, rad_top);
		
		// Square caps project past each endpoint, so consecutive segments overlap at their joins.
		paint.setStrokeCap(Paint.Cap.SQUARE);
		canvas.drawLine(p_left.x, p_left.y, p_left_mid.x, p_left_mid.y, paint);
		canvas.drawLine(p_left_mid.x, p_left_mid.y, p_mid.x, p_mid.y, paint);
		canvas.drawLine(p_mid.x, p_mid.y, p_right.x, p_right.y, paint);
		canvas.drawLine(p_right.x, p_right.y, p_right_extend.x, p_right_extend.y, paint);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.view.mathbox.MathElemBox#size()
	 */
	public void size() {
		// The font is set from the operator style so the descent-based sizes below match what
		// draw() uses.
		if(radical.getOptr() != null){
			if(radical.getOptr().getSpanProp() != null){
				setFont(radical.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
			}
		}
		float symbolWidth = font.getTextDescentNormal() * 2.75f;
		if(radHide){
			MathElemBox radBox = getChild(0);
			radBox.layout();
			// E.g. a descent of 4 makes width 11 plus the radicand width, height the radicand
			// height plus 8, and descent the radicand descent plus 4.
			width = symbolWidth + radBox.getWidth();
			float oh = font.getTextDescentNormal() * 2.0f;
			height = radBox.getHeight() + oh;
			descent = radBox.getDescent() + font.getTextDescentNormal();
			ascent = height - descent;
		}else{
			MathElemBox radBox = getChild(0);
			MathElemBox degBox = getChild(1);
			radBox.layout();
			degBox.layout();
			float degWidth = degBox.getWidth();
			// degGap is 0.6 of the sign width, 1.65 descents; e.g. a descent of 4 gives 6.6.
			float degGap = symbolWidth * 0.6F;
			width = degWidth + degGap + radBox.getWidth();
			ascent = radBox.getAscent() + font.getTextDescentNormal();
			// When the degree plus 2.75 descents would exceed the ascent, the ascent is raised to
			// the degree height plus 2.75 descents. This matches the degree's top offset in
			// position().
			if(degBox.getHeight() + font.getTextDescentNormal() * 2.75f > ascent)
				 ascent += degBox.getHeight() + font.getTextDescentNormal() * 2.75f - ascent;
			descent = radBox.getDescent() + font.getTextDescentNormal();
			// descent is kept at least degGap.
			if(descent < degGap)
				descent = degGap;
			height = ascent + descent;
		}
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.view.mathbox.MathElemBox#position()
	 */
	public void position() {
		if(radical.getOptr() != null){
			if(radical.getOptr().getSpanProp() != null){
				setFont(radical.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
			}
		}
		// oh equals the 2.75-descent sign width that draw() uses.
		float oh = font.getTextDescentNormal() * 2.75f;
		if(radHide){
			MathElemBox radBox = getChild(0);
			// The radicand starts after the sign strip, with its baseline at ascent.
			radBox.setLeft(left+oh);
			radBox.setTop(ascent - radBox.getAscent());
		}else{
			MathElemBox radBox = getChild(0);
			MathElemBox degBox = getChild(1);
			degBox.setLeft(left);	//度数与线段的水平距离为0
			// The degree's bottom sits oh above the baseline.
			degBox.setTop(ascent - degBox.getHeight() - oh);
			// The radicand starts degGap to the right of the degree. Since draw() puts the sign
			// 2.75 descents left of the radicand, the sign reaches 1.1 descents back into the
			// degree column.
			radBox.setLeft(left + degBox.getWidth() + oh * 0.6F);	//根号元素离线段的距离
			radBox.setTop(ascent - radBox.getAscent());
		}
	}
	/**
	 * @return the radical
	 */
	public Radical getRadical() {
		return radical;
	}
	/**
	 * @param radical the radical to set
	 */
	public void setRadical(Radical radical) {
		// Only the field is replaced; existing children and the radHide flag stay as built from
		// the earlier element.
		this.radical = radical;
	}


	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.view.mathbox.MathElemBox#generateChildrenBox()
	 */
	public void generateChildrenBox() {
		// The radicand is child 0 at this box's depth and scale; the degree, when added, is child
		// 1 at depth + 1 and Rad scale.
		if(radical.getArg() != null)
			if(radical.getArg().getEquationElem() != null)
				addChild(new EquationElemBox(radical.getArg().getEquationElem(), graphicsContext,colorScheme, depth, fontSizeScaleType));
		if(!radHide){
			if(radical.getDeg() != null)
				if(radical.getDeg().getEquationElem() != null)
					addChild(new EquationElemBox(radical.getDeg().getEquationElem(), graphicsContext,
							colorScheme, depth + 1, FontSizeScaleType.Rad));
		}
		
	}

}
