/*
 * Draws a chart grid with a perspective depth of m_z pixels: a back wall, a left wall and a floor,
 * the frame edges, slanted category ticks, horizontal value lines, and the labels for both axes.
 * setBounds sets the depth from the grid width. initDrawersWidths then gives each function drawer
 * its bar width and x and z offsets, and shrinks the depth through calcZ, so bounds must be set
 * before widths are initialised. drawVGrid and drawVGridText each recompute m_startY and m_endY
 * with the same rounding, and every category and value grid method does nothing when m_step is
 * zero.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.Rect;

public class GridBase3D extends GridBase {
	// 3D depth (perspective)
	protected float m_z = 1;

	/**
	 * Divides the depth by the count and scales it by 4/3, so m_z 20 with cnt 3 becomes 20/3 =
	 * 6.67 and then 8.89; a count of 0 or 1 leaves the depth unchanged.
	 */
	void calcZ(int cnt) {
		if(cnt <= 1){
			return;
		}
		m_z /= cnt;
		m_z = m_z * 4 / 3;
	}

	@Override
	public void setBounds(Rect rect) {
		super.setBounds(rect);
		// Rect.width() is an int, so the division truncates before the value becomes a float:
		// width 300 gives depth 20, and any width under 15 gives depth 0.
		m_z = m_gridRect.width() / 15;
	}

	@Override
	protected float getGridWidth() {
		// The plot area excludes the slanted depth strip; the height also loses one extra pixel.
		return m_gridRect.width() - m_z;
	}

	@Override
	protected float getGridHeight() {
		return m_gridRect.height() - m_z - 1;
	}

	@Override
	public float getZ() {
		return m_z;
	}

	@Override
	public void drawBack(BaseDrawer drawer) {
		Rect r = new Rect(m_gridRect);

		// The back wall is the grid rect shifted right by the depth and with its bottom raised by
		// m_z - 1 (int fields, so the compound assignment truncates).
		r.left += m_z;
		r.bottom -= m_z -1;
		drawer.fillRect(r, m_color);

		int color = getTopColor(m_color);
		Path path = new Path();

		path.reset();

		// The left wall is a parallelogram from the grid's left edge to left + m_z, filled with
		// the top shade of the grid colour.
		path.moveTo(m_gridRect.left, m_gridRect.top + m_z);
		path.lineTo(m_gridRect.left + m_z, m_gridRect.top );
		path.lineTo(m_gridRect.left + m_z, m_gridRect.bottom );
		path.lineTo(m_gridRect.left, m_gridRect.bottom);
		path.lineTo(m_gridRect.left, m_gridRect.top + m_z);

		drawer.fillPath(path, color);

		color = getSideColor(m_color);

		path.reset();

		// The floor is a parallelogram along the bottom edge, rising m_z toward the back wall,
		// filled with the side shade.
		path.moveTo(m_gridRect.left, m_gridRect.bottom );
		path.lineTo(m_gridRect.left + m_z , m_gridRect.bottom - m_z);
		path.lineTo(m_gridRect.right , m_gridRect.bottom - m_z);
		path.lineTo(m_gridRect.right - m_z, m_gridRect.bottom);
		path.lineTo(m_gridRect.left, m_gridRect.bottom);
		drawer.fillPath(path, color);
	}
	
	@Override
	protected void initDrawersWidths() {
		if(m_functions == null){
			return;
		}
		// Ширина баров
		int cnt = m_functions.size();
		int xcnt = 0;
		int zcnt = 0;
		FunctionDrawerBase fdb;
		FunctionBase fb;
		// Counts the drawers that place bars side by side (stepsAdded) and the drawers that take a
		// depth slice (isZMoved); null functions and null drawers are skipped.
		for(int i = 0; i < cnt; i++){
			fb = m_functions.get(i);
			if(fb == null){
				continue;
			}
			fdb = fb.drawer();
			if(fdb == null){
				continue;
			}
			if(fdb.stepsAdded()){
				xcnt++;
			}
			if(fdb.isZMoved()){
				zcnt++;
			}
		}
		// Bars share 5/6 of a category step and are centred in it. For step 60: barGap 50,
		// firstOffset 5; with two side-by-side series barWidth is 25, then 24 after the one-pixel
		// gap is removed.
		float barGap = m_drawStep * 5/6;
		float firstOffset = (m_drawStep - barGap) / 2;
		float barWidth = barGap;
		if(xcnt > 1){
			barWidth /= xcnt;
		}
		barWidth--;
		if(barWidth < 0)
			barWidth = 0;
		
		float xOffset = firstOffset;
		float zWidth = m_z;
		float zOffset = 0;
		// With several depth-moved series and no area 3D mode, the depth is split into equal
		// slices and reverse drawing is switched on; a slice is never thinner than 1.
		if(zcnt > 1){
			if(!m_bArea3DDraw){
				zWidth = m_z / zcnt;
				m_bReverseDraw = true;
			}
		}
		if (zWidth < 1)
			zWidth = 1;
		for(int i = 0; i < cnt; i++){
			fb = m_functions.get(i);
			if(fb != null){
				fdb = fb.drawer();
				if(fdb != null){
					// Drawers that do not add steps all start at firstOffset; side-by-side drawers
					// use the running xOffset.
					if(!fdb.stepsAdded()){
						fdb.setDrawWidth(barWidth);
						fdb.setXOffset(firstOffset);
					}else{
						fdb.setDrawWidth(barWidth);
						fdb.setXOffset(xOffset);
					}
					if(fdb.isZMoved()){
						fdb.setZOffset(zOffset);
						fdb.setZWidth(zWidth);
					}
				}
			}

			// Both offsets advance once for each list index, including entries skipped above.
			xOffset += barWidth + 1;
			zOffset += zWidth;
		}
		// The depth is shrunk only after the z slices have been computed from the full depth.
		calcZ(xcnt);
	}

	@Override
	public void drawFrame(BaseDrawer drawer) {
		// Outlines the box: the left wall edges, the back top edge, the back right edge, and the
		// front and diagonal floor edges.
		drawer.setColor(m_linesColor);

		//left

		drawer.line(m_gridRect.left, m_gridRect.top + m_z , m_gridRect.left,  m_gridRect.bottom);
		drawer.line(m_gridRect.left, m_gridRect.bottom , m_gridRect.right - m_z,  m_gridRect.bottom);
		drawer.line(m_gridRect.left, m_gridRect.top + m_z , m_gridRect.left + m_z,  m_gridRect.top);

		//top
		drawer.setColor(m_linesColor);

		drawer.line(m_gridRect.left + m_z, m_gridRect.top , m_gridRect.right,  m_gridRect.top);

		//right
		drawer.line(m_gridRect.right, m_gridRect.top, m_gridRect.right,  m_gridRect.bottom - m_z);
		drawer.line(m_gridRect.right - m_z, m_gridRect.bottom, m_gridRect.right,  m_gridRect.bottom - m_z);

		drawer.line(m_gridRect.left, m_gridRect.bottom , m_gridRect.left + m_z,  m_gridRect.bottom - m_z);
	}

	@Override
	public void drawCategoryGrid(BaseDrawer drawer) {
		if(m_step == 0){
			return; // no bars
		}
		if(! m_bPointedXGrid){
			// The AND keeps the RGB bits and caps alpha at 0xaa, so the lines are drawn
			// semi-transparent.
			drawer.setColor(m_linesColor & 0xaaffffff);

			// отрисовка
			float parel;
			double s, si;
			s = m_minX;
			float startPos = (float) (m_gridRect.left + m_scrollX);
			si = getFirstVisibleX();

			float txtSize = getGridTextSize();
			drawer.setNormalTypeface();
			drawer.setTextSize(txtSize);
			drawer.setTextColor(m_textColor);
			float halfW = drawer.getTextWidth("0") / 2;
			// Walks the categories from m_minX in m_step increments while x advances by
			// m_drawStep. Categories before the first visible one are not drawn, but they still
			// advance x, so scrolled positions stay aligned.
			while(true){
				if(!(s <= m_maxX))
					break;
				if(s >= si){ // отсеиваем все левее
					parel = startPos;
					// Each tick is a short downward mark half a digit wide plus a diagonal running
					// back to the rear wall.
					drawer.line(parel, m_gridRect.bottom,  parel, m_gridRect.bottom + halfW);
					drawer.line(parel, m_gridRect.bottom,  parel + m_z, m_gridRect.bottom - m_z);
				}
				startPos += m_drawStep;
				s += m_step;
			}
		}else{
			drawCategoryGridPointed(drawer);			
		}
	}

	@Override
	public void drawCategoryGridPointed(BaseDrawer drawer) {
		// вертикальная сетка
		// для точек

		if(m_step == 0){
			return; // no bars
		}
		drawer.setColor(m_linesColor & 0xaaffffff);

		// отрисовка
		float parel;
		double s, si;
		s = m_minX;
		float startPos = (float) (m_gridRect.left + m_scrollX);
		si = getFirstVisibleX();

		float txtSize = getGridTextSize();
		drawer.setNormalTypeface();
		drawer.setTextSize(txtSize);
		drawer.setTextColor(m_textColor);
		float halfW = drawer.getTextWidth("0") / 2;
		while(true){
			if(!(s <= m_maxX))
				break;
			if(s >= si){ // отсеиваем все левее
				parel = startPos;
				drawer.line(parel, m_gridRect.bottom,  parel, m_gridRect.bottom + halfW);
				drawer.line(parel, m_gridRect.bottom,  parel + m_z, m_gridRect.bottom - m_z);
			}
			startPos += m_drawStep;
			s += m_step;
		}
	}

	@Override
	public void drawCategoryGridText(BaseDrawer drawer) {
		if(m_step == 0){
			return; // no bars
		}
		if(! m_bPointedXGrid){
			drawer.setColor(m_linesColor & 0xaaffffff);

			// отрисовка
			double s, si;
			s = m_minX;
			// текст
			float txtSize = 0;
			txtSize = getGridTextSize();

			float txtY = 0;
			drawer.setNormalTypeface();
			drawer.setTextSize(txtSize);
			drawer.setTextColor(m_textColor);
			float startPos = (float) (m_gridRect.left + m_scrollX);
			float r = startPos;
			float lineY = m_gridRect.bottom;
			txtY = lineY + drawer.getTextHeight() - drawer.getTextDescent();

			si = getFirstVisibleX();

			String str;
			int cval = (int) ((m_maxX - m_minX) / m_step);
			boolean b45 = false;
			// More than five category steps switches the labels to 45-degree rotated text.
			if(cval > 5){
				b45 = true;
			}
			float txtWidth;
			while(true){
				if(s > m_maxX)
					break;
				if(s >= si){ // отсеиваем все левее
					str = getCategory(s);
					if(str != null){
						if(b45){
							drawer.drawText45Up(str, r, txtY);
						}else{
							txtWidth = drawer.getTextWidth(str);// измеряем точно
							// This is the centring margin, which is negative when the label is
							// wider than the step. The next test is true exactly then: for step 40
							// and text width 50 the margin is -5, so the label is truncated to the
							// step width.
							txtWidth = (m_drawStep - txtWidth)/2;
							// wider than the step: truncate
							if(r + txtWidth < r){
								drawer.drawTextTrunc(str, r, txtY, m_drawStep);
							}else{
								drawer.drawText(str, r + txtWidth, txtY);
							}
						}
					}

				}
				r += m_drawStep;
				s += m_step;
			}
		}else{
			// точки
			drawCategoryGridPointedText(drawer);
		}

	}

	@Override
	public void drawCategoryGridPointedText(BaseDrawer drawer) {
		if(m_step == 0){
			return; // no bars
		}
		drawer.setColor(m_linesColor & 0xaaffffff);

		// отрисовка
		double s, si;
		s = m_minX;
		// текст
		float txtSize = 0;
		txtSize = getGridTextSize();

		float txtY = 0;
		drawer.setNormalTypeface();
		drawer.setTextSize(txtSize);
		drawer.setTextColor(m_textColor);
		float startPos = (float) (m_gridRect.left + m_scrollX);
		float r = startPos;
		float lineY = m_gridRect.bottom;
		txtY = lineY + drawer.getTextHeight() - drawer.getTextDescent();

		si = getFirstVisibleX();

		String str;
		int cval = (int) ((m_maxX - m_minX) / m_step);
		boolean b45 = false;
		if(cval > 5){
			b45 = true;
		}
		while(true){
			if(s > m_maxX)
				break;
			if(s >= si){ // отсеиваем все левее
				str = getCategory(s);
				if(str != null){
					if(b45){
						drawer.drawText45Up(str, r, txtY);
					}else{
						// In pointed mode the labels start at the tick position itself instead of
						// being centred in the step.
						drawer.drawText(str, r, txtY);
					}


				}
			}
			r += m_drawStep;
			s += m_step;
		}

	}

	@Override
	public void drawVGrid(BaseDrawer drawer) {
		// нет данных
		if(m_step == 0){
			return;
		}
		drawer.setColor(m_linesColor & 0xaaffffff);
		double s;
		// The casts truncate toward zero, so the bounds are widened by hand. For minY -3, maxY 17,
		// stepY 5: ss is 0 and drops to -1 because minY is negative; ee is 3 and becomes 4 with
		// m_AddV. The axis then runs from -5 to 20 over 5 bands.
		int ss = (int) (m_minY / m_stepY);
		int ee = (int) (m_maxY / m_stepY);
		double mx = ee;
		if(m_AddV){
			if(mx >= 0){
				ee++;
			}
		}
		if(ss >= 0){
			if(ss == 0){
				if(m_minY < 0){
					ss--;
				}
			}
		}else{
			ss--;
		}
		m_endY = ee * m_stepY;
		m_startY = ss * m_stepY;
		s = m_startY + m_stepY;


		float range = (float) ((m_endY - m_startY) / m_stepY);
		// Returns before a zero range would be used as a divisor.
		if(range == 0){
			return;
		}
		float delta = (m_gridRect.height() - m_z) / range;

		float startPos = m_gridRect.bottom - delta;
		float r;

		r = startPos;

		float txtSize = 0;

		txtSize = getGridTextSize();

		float halfW = (float) 0;
		drawer.setNormalTypeface();
		drawer.setTextSize(txtSize);
		drawer.setTextColor(m_textColor);
		halfW = drawer.getTextWidth("0") / 2;
		// Starting one step above the bottom, each line has a tick left of the axis, a diagonal up
		// the left wall, and a horizontal line along the back wall.
		while(true){
			if(s >= m_endY)
				break;

			drawer.line(m_gridRect.left - halfW, r,  m_gridRect.left, r);
			drawer.line(m_gridRect.left, r,  m_gridRect.left + m_z, r -m_z);

			drawer.line(m_gridRect.left + m_z, r - m_z, m_gridRect.right , r - m_z);

			r -= delta;
			s += m_stepY;
		}

		// Draws the topmost line, at m_endY, which the loop stops before.
		drawer.line(m_gridRect.left - halfW, r,  m_gridRect.left, r);
		drawer.line(m_gridRect.left, r,  m_gridRect.left + m_z, r -m_z);

		drawer.line(m_gridRect.left + m_z, r - m_z, m_gridRect.right , r - m_z);

	}

	@Override
	public void drawVGridText(BaseDrawer drawer) {
		// нет данных
		if(m_step == 0){
			return;
		}
		drawer.setColor(m_linesColor & 0xaaffffff);
		double s;
		int ss = (int) (m_minY / m_stepY);
		int ee = (int) (m_maxY / m_stepY);
		double mx = ee;
		if(m_AddV){
			if(mx >= 0){
				ee++;
			}
		}
		if(ss >= 0){
			if(ss == 0){
				if(m_minY < 0){
					ss--;
				}
			}
		}else{
			ss--;
		}
		m_endY = ee * m_stepY;
		m_startY = ss * m_stepY;
		s = m_startY + m_stepY;


		float range = (float) ((m_endY - m_startY) / m_stepY);
		if(range == 0){
			return;
		}
		float delta = (m_gridRect.height() - m_z) / range;

		float startPos = m_gridRect.bottom - delta;
		float r;

		// текст
		r = startPos;

		float txtSize = 0;

		txtSize = getGridTextSize();

		// Left-aligned labels sit 2 pixels inside the bounds. Right-aligned labels end 1.5 digit
		// widths left of the grid.
		float fixTxtX = m_bounds.left + 2;
		float halfH = (float) 0;
		drawer.setNormalTypeface();
		drawer.setTextSize(txtSize);
		drawer.setTextColor(m_textColor);
		// halfH is the negated ascent halved; adding it to a line's y centres the label on that
		// line.
		halfH = -drawer.getTextAscent()/2;
		String s0 = getValue(m_startY);
		float allW = 0;
		allW = drawer.getTextWidth("0") * 3/2;
		float txtW;

		if(m_bRightAlignYAx){
			txtW = drawer.getTextWidth(s0) + allW;
			drawer.drawText(s0,  m_gridRect.left - txtW,  m_gridRect.bottom);
		}else{
			drawer.drawText(s0,  fixTxtX,  m_gridRect.bottom);
		}


		while(true){
			if(s >= m_endY)
				break;

			// A line across the full grid marks the value zero; it relies on the step sum landing
			// exactly on 0.
			if(s == 0){
				drawer.line(m_gridRect.left, r,  m_gridRect.right , r);
			}
			s0 = getValue(s);
			if(m_bRightAlignYAx){
				txtW = drawer.getTextWidth(s0) + allW;
				drawer.drawText(s0,  m_gridRect.left - txtW,  r + halfH);
			}else{
				drawer.drawText(s0,  fixTxtX,  r + halfH);
			}
			r -= delta;
			s += m_stepY;
		}
		// The m_endY label uses the y left after the loop, offset by a full ascent.
		s0 = getValue(m_endY);
		if(m_bRightAlignYAx){
			txtW = drawer.getTextWidth(s0) + allW;
			drawer.drawText(s0,  m_gridRect.left - txtW,  r + 2*halfH);
		}else{
			drawer.drawText(s0,  fixTxtX,  r + 2*halfH);
		}

	}
}
