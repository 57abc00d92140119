/*
 * Draws a sideways bar-chart grid with a 3D look. Categories step up the vertical axis and values
 * run left to right, as in GridBaseV, but each grid line is a front tick, a diagonal of depth m_z
 * and a back line. setBounds sets the depth from the grid height. initDrawersWidths then shares
 * the depth and each category band among the function drawers, and calcZ shrinks m_z by the count
 * of drawers with added steps. drawVGrid and drawVGridText store m_startY and m_endY, which the
 * inherited getYCoord and getBaseCoord read.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.Rect;

public class GridBase3DV extends GridBaseV {
	/**
	 * Depth of the 3D offset in pixels, applied both sideways and upward; setBounds resets it and
	 * calcZ divides it.
	 */
	protected float m_z=1.0f;
	
	/**
	 * Divides the current depth, so a count of 0 or 1 leaves it unchanged; e.g. m_z 12 with req 3
	 * gives 4. Only setBounds restores the full value.
	 */
	void calcZ(int req)
	{
		if(req<=1)
			return;
		m_z/=req;
	}
	
	
	@Override
	public void	drawBack(BaseDrawer oLegDr) {
		// Back wall: the grid rectangle pulled in by the depth on its left and bottom, leaving
		// room for the two slanted faces drawn next.
		final Rect rr=new Rect(m_gridRect);
		rr.left+=m_z;
		rr.bottom-=m_z;
		oLegDr.fillRect(rr, m_color);
		int clr1=getTopColor(m_color);
		Path tmpPath=new Path();
		tmpPath.reset();
		// Left wall: a parallelogram from the front left edge back by m_z, filled with the top
		// shade.
		tmpPath.moveTo(m_gridRect.left, m_gridRect.top+m_z);
		tmpPath.lineTo(m_gridRect.left+m_z, m_gridRect.top);
		tmpPath.lineTo(m_gridRect.left+m_z, m_gridRect.bottom);
		tmpPath.lineTo(m_gridRect.left, m_gridRect.bottom);
		tmpPath.lineTo(m_gridRect.left, m_gridRect.top+m_z);
		oLegDr.fillPath(tmpPath, clr1);
		clr1=getSideColor(m_color);
		tmpPath.reset();
		// Floor: a parallelogram along the bottom edge, slanted up by m_z, filled with the side
		// shade.
		tmpPath.moveTo(m_gridRect.left, m_gridRect.bottom);
		tmpPath.lineTo(m_gridRect.left+m_z, m_gridRect.bottom-m_z);
		tmpPath.lineTo(m_gridRect.right, m_gridRect.bottom-m_z);
		tmpPath.lineTo(m_gridRect.right-m_z, m_gridRect.bottom);
		tmpPath.lineTo(m_gridRect.left, m_gridRect.bottom);
		oLegDr.fillPath(tmpPath, clr1);
	}
	@Override
	public void	drawCategoryGrid(BaseDrawer oLegDr) {
		if(m_step==0)
			return;
		// ANDs the alpha byte with 0xaa, so an opaque line colour becomes partly transparent while
		// its RGB stays.
		oLegDr.setColor(0xaaffffff&m_linesColor);
		double x=m_minX;
		float fMax=getGridTextSize();
		oLegDr.setNormalTypeface();
		oLegDr.setTextSize(fMax);
		oLegDr.setTextColor(m_textColor);
		float fZeroHalf=oLegDr.getTextWidth("0")/2.0f;
		// Lines start at the grid bottom moved by the scroll offset and go up one m_drawStep band
		// per category, one line for each x from m_minX to m_maxX inclusive.
		float yn=(float)(m_gridRect.bottom+this.m_scrollX);
		while(x<=m_maxX) {
			// Each line is a tick left of the grid half a "0" wide, a diagonal back by m_z, and
			// the back line across to the right edge.
			oLegDr.line(m_gridRect.left-fZeroHalf, yn,m_gridRect.left, yn);
			oLegDr.line(m_gridRect.left,yn,m_gridRect.left+m_z,yn-m_z);
			oLegDr.line(m_gridRect.left+m_z,yn-m_z,m_gridRect.right,yn-m_z);
			yn-=m_drawStep;
			x+=m_step;
		}
	}
	@Override
	public void	drawCategoryGridText(BaseDrawer oLegDr) {
		if(m_step==0)
			return;
		oLegDr.setColor(0xaaffffff&m_linesColor);
		double x=m_minX;
		float fMax=getGridTextSize();
		oLegDr.setNormalTypeface();
		oLegDr.setTextSize(fMax);
		oLegDr.setTextColor(m_textColor);
		float yn=(float)(m_gridRect.bottom+this.m_scrollX);
		// Labels sit at the left of the bounds, centred in each band half a step above its lower
		// line.
		float fOffset=m_bounds.left+2;
		while(x<=m_maxX) {
			String cat=getCategory(x);
			if(cat!=null)
				oLegDr.drawText(cat, fOffset, yn-m_drawStep/2.0f);
			yn-=m_drawStep;
			x+=m_step;
		}
	}
	@Override
	public void	drawFrame(BaseDrawer oLegDr) {
		oLegDr.setColor(m_linesColor);
		// Front left and bottom edges, stopping m_z short where the slanted corners join.
		oLegDr.line(m_gridRect.left, m_gridRect.top+m_z, m_gridRect.left, m_gridRect.bottom);
		oLegDr.line(m_gridRect.left, m_gridRect.bottom, m_gridRect.right-m_z, m_gridRect.bottom);
		oLegDr.line(m_gridRect.left, m_gridRect.top+m_z, m_gridRect.left+m_z, m_gridRect.top);
		oLegDr.setColor(m_linesColor);
		// Back top and right edges, then the two diagonals at the bottom corners.
		oLegDr.line(m_gridRect.left+m_z, m_gridRect.top, m_gridRect.right,m_gridRect.top);
		oLegDr.line(m_gridRect.right,m_gridRect.top,m_gridRect.right, m_gridRect.bottom-m_z);
		oLegDr.line(m_gridRect.right-m_z,m_gridRect.bottom,m_gridRect.right, m_gridRect.bottom-m_z);
		oLegDr.line(m_gridRect.left, m_gridRect.bottom, m_gridRect.left+m_z, m_gridRect.bottom-m_z);
	}
	
	
	@Override
	public void drawCategoryGridPointed(BaseDrawer oLegDr) {
	}
	@Override
	public void drawCategoryGridPointedText(BaseDrawer oLegDr) {
	}
	@Override
	public void	drawVGrid(BaseDrawer oLegDr) {
		if(m_step==0)
			return;
		oLegDr.setColor(0xaaffffff&m_linesColor);
		double y0=m_minY;
		double y1=m_maxY;
		// Range in units of m_stepY; with m_AddV and a non-negative top one step is added, and a
		// negative start drops one more step. E.g. minY -50, maxY 100, stepY 25 gives trmin -3 and
		// trmax 4, so the axis runs from -75 to 100.
		double trmin=y0/m_stepY;
		double trmax=y1/m_stepY;
		if(m_AddV && trmax>=0)
			trmax+=1;
		if(trmin<0)
			trmin-=1;
		else if(trmin==0 && m_minY<0)
			trmin-=1;
		y1=trmax*m_stepY;
		y0=trmin*m_stepY;
		// Stored for getYCoord and getBaseCoord.
		m_startY=y0;
		m_endY=y1;
		y0+=m_stepY;
		float xn=(float)((y1-m_startY)/m_stepY);
		if(xn==0.0)
			return;
		// Spacing leaves the depth free at the right: width 210, m_z 10 and 4 steps give dy 50.
		float dy=(m_gridRect.width()-m_z)/xn;
		float y=m_gridRect.bottom;
		float fMax=getGridTextSize();
		float xt=m_gridRect.left;
		oLegDr.setNormalTypeface();
		oLegDr.setTextSize(fMax);
		oLegDr.setTextColor(m_textColor);
		float fAsc=oLegDr.getTextAscent();
		float fZeroHalf=oLegDr.getTextWidth("0")/2.0f;
		// The first line is one step in from the left edge, which the frame already draws.
		xt+=dy;
		while(y0<=y1) {
			oLegDr.line(xt, m_gridRect.bottom+fZeroHalf, xt, m_gridRect.bottom);
			oLegDr.line(xt, m_gridRect.bottom,xt+m_z,m_gridRect.bottom-m_z);
			oLegDr.line(xt+m_z, m_gridRect.bottom-m_z, xt+m_z, m_gridRect.top);
			xt+=dy;
			y0+=m_stepY;
		}
	}
	@Override
	public void	drawVGridText(BaseDrawer oLegDr) {
		if(m_step==0)
			return;
		oLegDr.setColor(0xaaffffff&m_linesColor);
		double y0=m_minY;
		double y1=m_maxY;
		double trmin=y0/m_stepY;
		double trmax=y1/m_stepY;
		if(m_AddV && trmax>=0)
			trmax+=1;
		if(trmin<0)
			trmin-=1;
		else if(trmin==0 && m_minY<0)
			trmin-=1;
		y1=trmax*m_stepY;
		y0=trmin*m_stepY;
		m_startY=y0;
		m_endY=y1;
		y0+=m_stepY;
		float xn=(float)((y1-m_startY)/m_stepY);
		if(xn==0.0)
			return;
		float dy=(m_gridRect.width()-m_z)/xn;
		float fMax=getGridTextSize();
		float xt=m_gridRect.left;
		oLegDr.setNormalTypeface();
		oLegDr.setTextSize(fMax);
		oLegDr.setTextColor(m_textColor);
		// The start value is labelled at the left edge, and half its width is used to centre every
		// label.
		String sFrom=getValue(trmin*m_stepY);
		float wth=oLegDr.getTextWidth(sFrom);
		float fAsc=oLegDr.getTextAscent();
		float wthHalf=wth/2.0f;
		oLegDr.drawText(sFrom,xt-wthHalf,m_gridRect.bottom-fAsc);
		xt+=dy;
		while(y0<=y1) {
			// Only the zero value gets a full-height line, reaching the top minus the depth.
			if(y0==0)
				oLegDr.line(xt, m_gridRect.bottom, xt, m_gridRect.top-m_z);
			oLegDr.drawText(getValue(y0),xt-wthHalf,m_gridRect.bottom-fAsc);
			xt+=dy;
			y0+=m_stepY;
		}
	}
	/**
	 * Width and height swap because categories run vertically; both drop the depth.
	 */
	@Override
	protected float getGridWidth() {
		return m_gridRect.height()-this.m_z;
	}
	
	@Override
	protected float getGridHeight() {
		return m_gridRect.width()-this.m_z-1.0f;
	}
	
	
	@Override
	protected void initDrawersWidths() {
		if(m_functions==null)
			return;
		final int axQty=m_functions.size();
		int nQty=0;
		int nMoved=0;
		for(int ix=0;ix<axQty;++ix) {	
			final FunctionBase fn=m_functions.get(ix);
			if(fn==null)
				continue;
			final FunctionDrawerBase draw=fn.drawer();
			if(draw==null)
				continue;
			if(draw.stepsAdded())
				++nQty;
			if(draw.isZMoved())
				++nMoved;
		}
		// Bars take five sixths of a band, centred: m_drawStep 60 gives width 50 at offset 5; two
		// stepped drawers then get 24 each at offsets 5 and 30, after a 1-pixel gap.
		float fn=m_drawStep*5.0f/6.0f;
		float dx=(m_drawStep-fn)/2.0f;
		// drawers without added steps all start at the first offset
		final float dxStart=dx;
		if(nQty>1) {
			fn/=nQty;
		}
		fn-=1.0f;
		if(fn<0.0f)
			fn=0.0f;
		// The depth is shared among drawers that move in z, at least 1 pixel each; with more than
		// one of them, m_bReverseDraw is set.
		float fZInc=m_z;
		if(nMoved>1) {
			fZInc/=nMoved;
			m_bReverseDraw=true;
		}
		if(fZInc<1.0f)
			fZInc=1.0f;
		float dz=0.0f;
		for(int ix=0;ix<axQty;++ix) {	
			final FunctionBase fn2=m_functions.get(ix);
			// Null functions or drawers still use a slot, so later drawers keep their positions.
			if(fn2==null) {
					dx+=fn+1.0f;
					dz+=fZInc;
					continue;
			}
			final FunctionDrawerBase draw=fn2.drawer();
			if(draw==null) {
				dx+=fn+1.0f;
				dz+=fZInc;
				continue;
			}
			if(!draw.stepsAdded()) {
				draw.setDrawWidth(fn);
				draw.setXOffset(dxStart);
			}
			else {
				draw.setDrawWidth(fn);
				draw.setXOffset(dx);
			}
			if(draw.isZMoved()) {
				draw.setZOffset(dz);
				draw.setZWidth(fZInc);
			}
			dx+=fn+1.0f;
			dz+=fZInc;
		}
		// Shrinks the depth by the number of stepped drawers after the offsets above have used the
		// full value.
		this.calcZ(nQty);
	}
	@Override
	public float 	getZ() {
		return m_z;
	}
	@Override
	public void		setBounds(Rect coord) {
		super.setBounds(coord);
		// Integer division of the grid height; e.g. 150 gives a depth of 10.
		m_z=m_gridRect.height()/15;
	}
}
