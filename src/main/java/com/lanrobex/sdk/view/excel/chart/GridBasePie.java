/*
 * Draws a pie chart area with no background or axes, only the drawer of the first function in the
 * list. Its legend has one coloured swatch per category that the first function covers. drawLegend
 * measures labels with getMaxLegendWidth and adds columns, up to as many as fit, until they hold
 * the entries within the legend height. It then fills entries row by row and draws a frame only if
 * that frame lies inside the legend rectangle.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Rect;

public class GridBasePie extends GridBase {
	@Override
	public void	drawBack(BaseDrawer oLegDr) {
		
	}
	@Override
	public void draw(Canvas legCanvas) {
		BaseDrawer oLegDr=new BaseDrawer(legCanvas);
		drawBack(oLegDr);
		drawFunctions(oLegDr);
	}
	@Override
	protected void	drawFunctions(BaseDrawer oLegDr) {
		// A null drawer is rejected outright; functions after the first are ignored.
		if(oLegDr==null)
			throw new AssertionError();
		if(m_functions==null || m_functions.size()<=0)
			return;
		final FunctionBase fn=m_functions.get(0);
		if(fn==null)
			return;
		final FunctionDrawerBase fd=fn.drawer();
		if(fd==null)
			return;
		fd.draw(oLegDr);
	}
	
	
	@Override
	public void		drawLegend(Canvas tmpCanvas, Rect rrLeg, int vAlign) {
			if(m_functions==null || m_functions.size()<=0 || m_step<=0) {
				return;
			}
			FunctionBase fn=m_functions.get(0);
			if(fn==null)
				return;
			// Number of steps between m_minX and m_maxX, used only to choose the column count.
			final int nQty=(int) ((this.m_maxX-m_minX)/m_step);
			final BaseDrawer oLegDr=new BaseDrawer(tmpCanvas);
			float fMax=getLegendTextSize();
			oLegDr.setNormalTypeface();
			oLegDr.setTextSize(fMax);
			oLegDr.setTextColor(m_textColor);
			float fAscent=-oLegDr.getTextAscent();
			float fr=getMaxLegendWidth(oLegDr, rrLeg);
			// Each column holds a swatch, gaps and the widest label: three ascents plus that
			// width.
			float dx=3*fAscent+fr;
			Rect br=new Rect();
			int cols=(int)(rrLeg.width()/dx);
			float xPos;
			int nnCur=0;
			int nnCur2=0;
			int ix=1;
			float fnAscent=oLegDr.getTextHeight();
			if(cols==0) {
				cols=1;
				xPos=rrLeg.left+fAscent/2.0f;
			}
			else {
				// Rows that fit, less one; columns are added until their rows reach nQty. E.g.
				// height 100, row 20, nQty 10: iStep 4, so 3 columns if at least 3 fit.
				int iStep=(int)(rrLeg.height()/fnAscent)-1;
				nnCur2=iStep;
				while(ix<cols) {
					if(nnCur2>=nQty)
						break;
					nnCur2+=iStep;
					++ix;
				}
				// vAlign 2 centres the columns, any other nonzero value aligns them right, and 0
				// keeps them left.
				if(vAlign==2)
					xPos=rrLeg.left+(rrLeg.width()-ix*dx)/2.0f;
				else if(vAlign!=0)
					xPos=rrLeg.left+(rrLeg.width()-ix*dx);
				else
					xPos=rrLeg.left+fAscent/2.0f;
				if(xPos<rrLeg.left)
					xPos=rrLeg.left;
			}
			cols=ix;
			int nRow=1;
			double dx2=m_minX;
			while(dx2<=m_maxX) {
				if(fn.isXInD(dx2)) {
					String cat=getCategory(dx2);
					// Categories without a name are labelled by their 1-based position.
					if(cat==null)
						cat=Integer.toString((int)(dx2-m_minX+1));
					br.left=(int) (xPos+nnCur*dx);
					br.top=(int) (rrLeg.top+fnAscent/2.0f+fnAscent*(nRow-1));
					br.bottom=(int) (br.top+fAscent);
					br.right=(int) (br.left+fAscent);
					oLegDr.fillRect(br, fn.getColor(dx2,this));
					float xText=br.right+fAscent/2.0f;
					// Text is cut at the legend's right edge.
					oLegDr.drawTextTrunc(cat,xText, br.bottom,(rrLeg.right-xText));
					++nnCur;
					if(nnCur>=cols) {
						nnCur=0;
						++nRow;
					}
				}
				dx2+=m_step;
			}
			// Whether the last row is full or partial, nRow ends one above the rows used, so the
			// frame spans an extra row height.
			if(nnCur>0 && nnCur<cols)
				++nRow;
			//---- Draw frame
			Rect fRect=new Rect();
			fRect.left=(int)(xPos-fAscent/2)-1;
			fRect.top=rrLeg.top-1;
			fRect.right=(int)(fRect.left+dx*cols)+1;
			fRect.bottom=(int)(rrLeg.top+fnAscent*nRow)+1;
			if(fRect.bottom<rrLeg.bottom && fRect.right<rrLeg.right)
				drawLegendFrame(oLegDr, fRect);
	}
	
	@Override
	public float	getMaxLegendWidth(BaseDrawer oDrawer,Rect rLegOffset) {
		if(m_functions==null)
			return 1.0f;
		float fWth=0,fResW;
		FunctionBase fn=m_functions.get(0);
		if(fn==null)
			return 1.0f;
			// Stops once a label reaches the legend width.
			for(double dx2=this.m_minX;dx2<=m_maxX;dx2+=m_step) {
				if(fn.isXInD(dx2)) {
					String cat=getCategory(dx2);
					if(cat==null)
						cat=Integer.toString((int)(dx2-m_minX+1));
					fResW=oDrawer.getTextWidth(cat);
					if(fWth<fResW)
						fWth=fResW;
					if(fWth>=rLegOffset.width())
						break;
				}
			}
			return fWth;
	}

	
}
