/*
 * Lays out a chart grid turned sideways: categories step upward from the bottom of the grid
 * rectangle and values run left to right. Vertical scrolling is stored in m_scrollX and moves
 * category positions, while horizontal scrolling is ignored. drawVGrid and drawVGridText extend
 * the value range by steps and store it in m_startY and m_endY. getYCoord and getBaseCoord then
 * use those fields to map values to pixels.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;

public class GridBaseV extends GridBase {
	
	@Override public void
	drawCategoryGridPointed(BaseDrawer oLegDr) {
		// No pointed categories.
	}
	
	@Override public void
	drawCategoryGridPointedText(BaseDrawer oLegDr) {
	    // No pointed categories.
	}

	@Override
	public void	drawCategoryGrid(BaseDrawer oLegDr) {
		if(m_step==0)
			return;
		oLegDr.setColor(0xaaffffff&m_linesColor);
		GridBase g=this;
		double x=g.m_minX;
		float fMax=getGridTextSize();
		oLegDr.setNormalTypeface();
		oLegDr.setTextSize(fMax);
		oLegDr.setTextColor(g.m_textColor);
		float fZeroHalf=oLegDr.getTextWidth("0")/2.0f;
		float yn=(float)(g.m_gridRect.bottom+g.m_scrollX);
		float xh=g.m_gridRect.left;
		while(x<=g.m_maxX) {
			// One line per category from m_minX to m_maxX inclusive, from a tick left of the grid
			// to its right edge, moving up by m_drawStep.
			oLegDr.line(xh - fZeroHalf, yn,g.m_gridRect.right, yn);
			yn-=g.m_drawStep;
			x+=g.m_step;
		}
	}
	
	@Override
	public void	drawCategoryGridText(BaseDrawer oLegDr) {
		if(m_step==0)
			return;
		oLegDr.setColor(0xaaffffff&m_linesColor);
		GridBase g=this;
		double x=g.m_minX;
		float fMax=getGridTextSize();
		oLegDr.setNormalTypeface();
		oLegDr.setTextSize(fMax);
		oLegDr.setTextColor(g.m_textColor);
		float yn=(float)(g.m_gridRect.bottom+g.m_scrollX);
		while(x<=g.m_maxX) {
			String cat=getCategory(x);
			if(cat!=null)
				oLegDr.drawText(cat, m_bounds.left+2, yn-g.m_drawStep/2.0f);
			yn-=g.m_drawStep;
			x+=g.m_step;
		}
	}
	
	@Override
	public void	drawVGrid(BaseDrawer oLegDr) {
		if(m_step==0)
			return;
		oLegDr.setColor(0xaaffffff&m_linesColor);
		double y0=m_minY;
		double y1=m_maxY;
		double trmin=y0/m_stepY;
		double trmax=y1/m_stepY;
		if(m_AddV && trmax>=0)
			trmax+=1;
		// A start of zero with a negative m_minY, or any negative start, is pushed lower; e.g.
		// minY -50 and stepY 25 give trmin -3.
		if(trmin==0 && m_minY<0)
			trmin-=1;
		if(trmin<0 )
			trmin-=1;
		y1=trmax*m_stepY;
		y0=trmin*m_stepY;
		m_startY=y0;
		m_endY=y1;
		y0+=m_stepY;
		float xn=(float)((y1-m_startY)/m_stepY);
		if(xn==0.0)
			return;
		// Steps share the full width, with no depth: width 200 over 4 steps gives dy 50.
		float dy=m_gridRect.width()/xn;
		float fMax=getGridTextSize();
		float xt=m_gridRect.left;
		oLegDr.setNormalTypeface();
		oLegDr.setTextSize(fMax);
		oLegDr.setTextColor(m_textColor);
		float fZeroHalf=oLegDr.getTextWidth("0")/2.0f;
		xt+=dy;
		// The loop stops one step short; the last line, at the far end, is drawn after it.
		while(y0<y1) {
			oLegDr.line(xt, m_gridRect.bottom+fZeroHalf, xt, m_gridRect.top);
			y0+=m_stepY;
			xt+=dy;
		}
		oLegDr.line(xt, m_gridRect.bottom+fZeroHalf, xt, m_gridRect.top);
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
		if(trmin==0 && m_minY<0)
			trmin-=1;
		if(trmin<0)
			trmin-=1;
		y1=trmax*m_stepY;
		y0=trmin*m_stepY;
		m_startY=y0;
		m_endY=y1;
		y0+=m_stepY;
		float xn=(float)((y1-m_startY)/m_stepY);
		if(xn==0.0)
			return;
		float dy=m_gridRect.width()/xn;
		float y=m_gridRect.bottom;
		float fMax=getGridTextSize();
		float xt=m_gridRect.left;
		oLegDr.setNormalTypeface();
		oLegDr.setTextSize(fMax);
		oLegDr.setTextColor(m_textColor);
		float hth=oLegDr.getTextHeight();
		xt+=dy;
		while(y0<y1) {
			// Labels start at their step position without centring, one text height below the grid
			// bottom; the end value is drawn after the loop.
			oLegDr.drawText(getValue(y0),xt,y+hth);
			y0+=m_stepY;
			xt+=dy;
		}
		oLegDr.drawText(getValue(y1),xt,y+hth);
	}
	
	

	@Override
	protected float	getMaxYAxisTextWidth() {
		GridBase g=this;
		// Measures category labels, which sit on the vertical axis here.
		double y0=g.m_minX;
		double y1=g.m_maxX;
		float xen;
		float xn=0;
			// A bare Canvas serves only for text measurement.
			Canvas tmpCan=new Canvas();
			BaseDrawer oLegDr=new BaseDrawer(tmpCan);
			float fMax=getGridTextSize();
			oLegDr.setNormalTypeface();
			oLegDr.setTextSize(fMax);
			xen=0;
			while(g.m_step!=0 && y0<=y1) {
				String cat=getCategory(y0);
				if(cat!=null) {
					xn=oLegDr.getTextWidth(cat);
					if(xen<xn)
						xen=xn;
				}
				y0+=g.m_step;
			}
		// Caps the width at a quarter of the bounds and turns off right alignment of the axis
		// labels.
		if(xen>g.m_bounds.width()/4) {
			xen=g.m_bounds.width()/4;
			g.m_bRightAlignYAx=false;
		}
		return xen;
	}
	
	@Override
	protected float getGridWidth() {
		// Width and height swap because categories run vertically.
		return m_gridRect.height();
	}
	
	@Override
	protected float getGridHeight() {
		return m_gridRect.width()-1;
	}
	
	@Override
	public float getXCoord(double xval)
	{
		// Categories rise from the bottom: bottom 500, no scroll, m_minX 0, m_step 1 and
		// m_drawStep 40 put x 0 at 460 and x 2 at 380, the top of each band.
		xval = (float)m_gridRect.bottom+(float)m_scrollX - ((((xval-m_minX)/m_step) * m_drawStep) + m_drawStep);
		return (float)(xval);
	}
	
	@Override
	public float getYCoord(double yval)
	{
		// Maps linearly from m_startY..m_endY onto the grid width; range -25..100 on width 250
		// puts 0 at left+50.
		return (float)(m_gridRect.left + ( ((yval-m_startY)  * m_gridRect.width())/ (m_endY-m_startY)));
	}
	
	@Override
	public float	getBaseCoord() {
		float bottomL ;
		// The baseline is where zero falls when the range goes below zero, otherwise the left
		// edge.
		if(m_startY<0) {
			bottomL=(float)(m_gridRect.left+(-m_startY*m_gridRect.width()/(m_endY-m_startY)));
		}
		else {
			bottomL=m_gridRect.left;
		}
		return bottomL;
	}
	
	@Override
	public void	setScrollX(int scroll)
	{}
	
	@Override
	public void	setScrollY(int scroll)
	{
		// Inverted, so scroll 0 gives the largest offset.
		this.m_scrollX=this.getMaxScrollY()-scroll;
	}

	@Override
	public int	getMaxScrollX()
	{
		return 0;
	}
	
	@Override
	public int	getMaxScrollY()
	{
		// Scrollable height is the categories beyond one page times the band: m_minX 0, m_maxX 20,
		// m_step 1, m_page 10 and m_drawStep 40 give 400.
		int nRet=(int)((((double)m_maxX-m_page*m_step-m_minX) / m_step)*m_drawStep);
		if(nRet<0)
			nRet=0;
		return nRet;
	}
	
	@Override
	public double	getFirstVisibleX(){
		// One extra category is taken below and above the visible page, clamped to the range.
		double dRet = m_minX+((m_scrollX/m_drawStep)*m_step) -m_step;
		if(dRet < m_minX)
			dRet=m_minX;
		return dRet;
	}
	
	@Override
	public double	getLastVisibleX(){
		double dRet= m_minX+((m_scrollX / m_drawStep) * m_step) + m_page*m_step + m_step;	
		if(dRet > m_maxX)
			dRet=m_maxX;
		return dRet;
	}
}
