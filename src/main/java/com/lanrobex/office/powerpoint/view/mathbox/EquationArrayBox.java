/*
 * Stacks each argument's equation as a row, one below the other, all starting at this box's left
 * edge. The constructor builds the rows and then calls layout. size takes the widest row as the
 * width and the summed row heights as the height, then splits that height into descent and ascent.
 * position places the rows downward from this.top. draw defers to the base class.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.EquationElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.objects.EquationArray;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class EquationArrayBox extends MathElemBox {
	private EquationArray equationArray;

	public EquationArrayBox(EquationArray equationArray, GraphicsContext gc,
			ColorScheme colorScheme, int depth, FontSizeScaleType ft) {
		super(gc, colorScheme, depth, ft);
		this.equationArray = equationArray;
		this.generateChildrenBox();
		this.layout();
	}

	@Override
	public void draw(float left, float top, Canvas canvas) {
		super.draw(left, top, canvas);
	}

	@Override
	public void size() {
		int count = this.children.size();
		for (int i = 0; i != count; ++i) {
			MathElemBox curBox = this.getChild(i);
			curBox.layout();
			if (this.width < curBox.getWidth()) {
				this.width = curBox.getWidth();
			}
			this.height += curBox.getHeight();
		}
		if ((null != equationArray.getOptr())
				&& (null != equationArray.getOptr().getSpanProp())) {
			setFont(equationArray.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		}
		// The font is set from the operator first, when it has span properties. The descent is
		// half the height, offset by top, minus 0.85 of the font's normal text bottom; with top 0,
		// height 40 and bottom 5, the descent is 15.75 and the ascent is 24.25.
		this.descent = this.top + this.height / 2.0f - this.font.getTextBottomNormal() * 0.85f;
		this.ascent = this.height - this.descent;
	}

	@Override
	public void position() {
		int count = this.children.size();
		// Each row starts where the previous row's height ends, and all rows share this.left.
		float offsetTop = this.top;
		for (int i = 0; i != count; ++i) {
			MathElemBox curBox = this.getChild(i);
			curBox.setLeft(this.left);
			curBox.setTop(offsetTop);
			offsetTop += curBox.getHeight();
		}
	}

	public EquationArray getEquationArray() {
		return this.equationArray;
	}

	public void setEquationArray(EquationArray equationArray) {
		this.equationArray = equationArray;
	}

	@Override
	public void generateChildrenBox() {
		EquationElem temp = null;
		// Arguments whose equation element is null get no row.
		for (MathOperand curOperand : equationArray.getArgs()) {
			temp = curOperand.getEquationElem();
			if (null != temp) {
				EquationElemBox curChildBox = new EquationElemBox(temp,
						this.graphicsContext, this.colorScheme, this.depth, fontSizeScaleType);
				this.addChild(curChildBox);
			}
		}
	}
}
