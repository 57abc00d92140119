/*
 * Wraps a Phantom element as a math box whose generateChildrenBox and draw are empty. The
 * constructor stores the element and runs layout straight away.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.Phantom;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class PhantomBox extends MathElemBox {
	
	/**
	 * Kept only for the getter and setter; no layout or drawing step here reads it.
	 */
	private Phantom phantom;
	
	public PhantomBox(Phantom phantom, GraphicsContext graphicsContext,
			ColorScheme colorSchem, int depth,
			FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorSchem, depth, fontSizeScaleType);
		this.phantom = phantom;
		// generateChildrenBox is not called first, so layout runs with no children.
		layout();
	}
	

	/**
	 * @return the phantom
	 */
	public Phantom getPhantom() {
		return phantom;
	}

	/**
	 * @param phantom the phantom to set
	 */
	public void setPhantom(Phantom phantom) {
		this.phantom = phantom;
	}


	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.view.mathbox.MathElemBox#draw(float, float, android.graphics.Canvas)
	 */
	public void draw(float x, float y, Canvas canvas) {

	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.view.mathbox.MathElemBox#generateChildrenBox()
	 */
	public void generateChildrenBox() {

	}

}
