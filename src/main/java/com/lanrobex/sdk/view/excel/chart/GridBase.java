/*
 * Lays out and paints the grid of an Android chart and the data series plotted on it, through a
 * BaseDrawer wrapped around a Canvas. Series are FunctionBase objects kept in one list, and every
 * ranging, layout, legend and drawing method reads that list in index order. setBounds stores the
 * outer rectangle and calls calcRanges, which merges the series extents and then runs calcStepY,
 * initBounds, minYCorrection, initPageSize and initDrawersWidths in that order, because each step
 * uses fields the earlier ones set. draw then paints the back, the frame, the grid lines, the
 * series and the labels in layers, and drawLegend paints the legend into a separate rectangle.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;

public class GridBase {
	
	/**
	 * Palette selectors for initAutocolors; any value other than COLORS_TYPE_BARS selects the
	 * first palette.
	 */
	public static final int COLORS_TYPE_LINES = 0;
	public static final int COLORS_TYPE_BARS = 1;
	
	/**
	 * Alignment codes for drawLegend; an unknown code is laid out like RIGHT.
	 */
	protected static final int LEFT = 0;
	protected static final int RIGHT = 1;
	protected static final int CENTER = 2;
	protected static final int m_autoColorOffset = 20;

	/**
	 * Value and category extents, rebuilt by calcRanges as the union over all non-null series.
	 */
	protected double m_minY;	
	protected double m_maxY;	
	protected double m_minX;
	protected double m_maxX;
	/**
	 * X distance between neighbouring categories; when it is zero, the category and value grid
	 * methods draw nothing.
	 */
	protected double m_step;
	/**
	 * Value gap between horizontal grid lines; calcStepY replaces it unless setStepY has fixed it.
	 */
	protected double m_stepY;
	/**
	 * Number of category steps shown in one grid width; set by initPageSize, default 10.
	 */
	protected double m_page;
	/**
	 * Held as the negated scroll offset, so adding it to the grid's left edge moves content left.
	 */
	protected double m_scrollX;
	protected double m_scrollY;

	/**
	 * Pixels per category step; it stays at its previous value when initPageSize returns early.
	 */
	protected float m_drawStep;

	protected boolean m_stepYFixed;
	protected int[] m_autoColors;

	protected ArrayList<FunctionBase> m_functions;

	/**
	 * Chooses the larger text size, height/15 instead of height/20, in the text size getters.
	 */
	public boolean m_bRLegend;
	/**
	 * Adds one extra value step above the maximum when the maximum quotient is positive.
	 */
	protected boolean m_AddV;		
	protected boolean m_bReverseDraw;
	protected boolean m_bArea3DDraw;
	protected boolean m_bPointedXGrid;
	/**
	 * Set by getMaxYAxisTextWidth; false means Y labels are drawn at the outer left edge instead
	 * of against the grid.
	 */
	protected boolean m_bRightAlignYAx; 

	/**
	 * m_bounds is the whole chart area; m_gridRect is the plot area left after the label margins
	 * are cut away.
	 */
	protected Rect m_bounds;
	protected Rect m_gridRect;
	protected int m_linesColor; 
	protected int m_textColor;
	protected int m_color;

	/**
	 * Value range mapped onto the grid height; drawVGrid, drawVGridText, getMaxYAxisTextWidth and
	 * getYCoord all overwrite it.
	 */
	protected double m_startY, m_endY;
	
	public GridBase()
	{
		m_scrollX = 0;
		m_scrollY = 0;
		m_step = 1;
		m_stepY = 10;
		m_stepYFixed = false;
		m_autoColors = new int[] {-12555876, -6405826, -8414648, -9875067, -12808797, -3376328};
		m_bRLegend = false;
		m_maxY = 0; m_minY = 0; m_maxX = 0; m_minX = 0;
		m_AddV = true;
		m_bounds = new Rect(0,0,0,0);
		m_gridRect = new Rect(0,0,0,0);
		m_functions = null;
		m_linesColor = 0xff000000;
		m_textColor = 0xff000000;
		m_color = 0xffE7E7E7;	
		m_page = 0;
		m_drawStep = 0;
		m_bReverseDraw = m_bArea3DDraw = false;
		m_startY = m_endY = 0;
		m_bPointedXGrid = false;
		m_bRightAlignYAx = true;
	}

	/**
	 * Null is ignored and duplicates are kept; ranges and layout change only at the next
	 * calcRanges.
	 */
	public void addFunction(FunctionBase fb)
	{
		if(fb != null)
		{
			if(m_functions == null)
				m_functions = new ArrayList<FunctionBase>();
			
			m_functions.add(fb);
		}
	}

	/**
	 * The first non-null series seeds the four extents and later series only widen them. With no
	 * list, all extents stay zero and no layout step runs.
	 */
	public void calcRanges()
	{
		boolean initRanges;
		m_maxY = 0; m_minY = 0; m_maxX = 0; m_minX = 0;
		initRanges = false;		
		if(m_functions == null)	return;
		int i, size;		
		size = m_functions.size();
		FunctionBase fb;
		for(i=0; i < size; i++)
		{
			fb = m_functions.get(i);
			
			if(fb == null)
				continue;
			
			if( initRanges )
			{
				if( m_minX > fb.minX() ) 	m_minX = fb.minX();
				if( m_maxX < fb.maxX() ) 	m_maxX = fb.maxX();
				if( m_minY > fb.minY() ) 	m_minY = fb.minY();
				if( m_maxY < fb.maxY() ) 	m_maxY = fb.maxY();				
			} else {
				m_minX = fb.minX();	m_maxX = fb.maxX();
				m_minY = fb.minY();	m_maxY = fb.maxY();
				initRanges = true;
			}			
		}
		
		// The order matters: initBounds measures labels with the new step, and initPageSize needs
		// the final grid width.
		calcStepY();
		initBounds();
		minYCorrection();		
		initPageSize();
		initDrawersWidths();
	}

	/**
	 * Picks a power of ten near the range and then refines it. Range 47: dF goes to 10, 4.7 > 3,
	 * so the step is 10. Range 25: dF 10, 2.5 <= 3 gives dF 2, 12.5 > 10, so the step is 4.
	 */
	protected void calcStepY()
	{		
		if(m_stepYFixed)
			return;
		
		double vRange = m_maxY-m_minY;
		double dF = 1;
		while(vRange/dF < 1) dF*=0.1;
		while(vRange/dF > 10) dF*=10;
		if(vRange/dF <= 3)
			dF /= 5;
		
		if(vRange/dF > 10)
			m_stepY = 2 * dF;
		else
			m_stepY = dF;

		if(m_stepY == 0)
			m_stepY = 1;		
	}

	/**
	 * Layered order: background first, grid under the series, labels last so they stay on top.
	 */
	public void draw(Canvas canv)
	{
		BaseDrawer drawer = new BaseDrawer(canv);

		drawBack(drawer);
		drawFrame(drawer);
		drawVGrid(drawer);
		drawCategoryGrid(drawer);
		drawFunctions(drawer);
		drawVGridText(drawer);
		drawCategoryGridText(drawer);
	}	
	
	public void drawBack(BaseDrawer dc)
	{
		dc.fillRect(m_gridRect, m_color);
	}

	/**
	 * Draws one short tick below the bottom edge per category, half the width of "0" long. The
	 * text size is set only so that this length can be measured.
	 */
	public void drawCategoryGrid(BaseDrawer dc)
	{
		if( m_step == 0 )
			return;

		if( !m_bPointedXGrid )
		{
			dc.setColor( m_linesColor & 0xaaffffff );
			double argX = m_minX;
			float height = getGridTextSize();
			dc.setNormalTypeface();
			dc.setTextSize(height);
			dc.setTextColor(m_textColor);
			float sz = dc.getTextWidth("0") / 2;
			float l_x = (float)(m_gridRect.left + m_scrollX);
			double firstX = getFirstVisibleX();
			
			while(true)
			{
				if(argX > m_maxX )
					break;			
				// Categories before the first visible one are skipped, but l_x still advances so
				// later ticks stay aligned.
				if( argX >= firstX)
					dc.line(l_x, m_gridRect.bottom, l_x, m_gridRect.bottom + sz);						
				argX += m_step;
				l_x += m_drawStep;				
			}

		} else
			drawCategoryGridPointed(dc);
	}

	public void drawCategoryGridPointed(BaseDrawer dc)
	{
		if( m_step == 0 )
			return;

		dc.setColor( m_linesColor & 0xaaffffff );
		double argX = m_minX;
		float height = getGridTextSize();
		dc.setNormalTypeface();
		dc.setTextSize(height);
		dc.setTextColor(m_textColor);
		double sz = dc.getTextWidth("0") / 2;
		float l_x = (float)(m_gridRect.left + m_scrollX);
	
		double firstX = getFirstVisibleX();
	
		while(true)
		{
			if(argX > m_maxX )
				break;

			if( argX >= firstX)
			{
				dc.line(l_x, m_gridRect.bottom, l_x, (float)(m_gridRect.bottom + sz));			
			}

			argX += m_step;
			l_x += m_drawStep;
		}
	}

	/**
	 * Labels sit at the tick position itself rather than centred in a column.
	 */
	public void drawCategoryGridPointedText(BaseDrawer dc)
	{
		if( m_step == 0 )
			return;

		dc.setColor( m_linesColor & 0xaaffffff );
		double argX = m_minX;
		float height = getGridTextSize();
		dc.setNormalTypeface();
		dc.setTextSize(height);
		dc.setTextColor(m_textColor);
		float l_x = (float)(m_gridRect.left + m_scrollX);
		// Text height minus descent puts the baseline just under the bottom edge so the label
		// hangs below the axis.
		float sz = dc.getTextHeight() - dc.getTextDescent();
		boolean bSmallText = false;
		int stepsCount = (int)((m_maxX - m_minX)/m_step);
		// More than five steps switches to 45-degree labels, e.g. minX 0, maxX 12, step 2 gives 6.
		if( stepsCount > 5 ) bSmallText = true;
		double firstX = getFirstVisibleX();

		while(true)
		{
			if(argX > m_maxX )
				break;
			String value;

			if(argX >= firstX)
			{
				value = getCategory(argX);
				if( value != null )
				{
					if( bSmallText )
					{
						dc.drawText45Up(value, l_x, m_gridRect.bottom + sz);
					}else{
						dc.drawText(value, l_x , m_gridRect.bottom + sz);
					}
				}

			}

			argX += m_step;
			l_x += m_drawStep;
		}
	}

	public void drawCategoryGridText(BaseDrawer dc)
	{
		if( m_step == 0 )
			return;

		if( !m_bPointedXGrid )
		{
			dc.setColor( m_linesColor & 0xaaffffff );
			double argX = m_minX;
			float height = getGridTextSize();
			dc.setNormalTypeface();
			dc.setTextSize(height);
			dc.setTextColor(m_textColor);
			float l_x = (float)(m_gridRect.left + m_scrollX);
			float sz = dc.getTextHeight() - dc.getTextDescent();
			boolean bSmallText = false;
			int stepsCount = (int)((m_maxX - m_minX)/m_step);
			if( stepsCount > 5 ) bSmallText = true;
			double firstX = getFirstVisibleX();

			while(true)
			{
				if(argX > m_maxX )
					break;
				String value;

				if(argX >= firstX)
				{
					value = getCategory(argX);
					if( value != null )
					{
						if( bSmallText )
						{
							dc.drawText45Up(value, l_x, m_gridRect.bottom + sz);
						}else{
							// Centres the label in its column: drawStep 40 and text width 30 give
							// dX 5. A label wider than the column gives a negative dX and is
							// truncated to the column width.
							float dX = m_drawStep - dc.getTextWidth(value);
							dX = dX / 2;
							float nX = l_x + dX;
							if(nX < l_x) {
								dc.drawTextTrunc(value, nX, m_gridRect.bottom + sz, m_drawStep);
							}	
							else
								dc.drawText(value, nX, m_gridRect.bottom + sz);
						}					
					}

				}

				argX += m_step;
				l_x += m_drawStep;
			}
		} else
			drawCategoryGridPointedText(dc);
	}
	
	public void drawFrame(BaseDrawer dc)
	{
		dc.setColor( m_linesColor );
		dc.line(m_gridRect.left, m_gridRect.top, m_gridRect.left, m_gridRect.bottom);
		dc.line(m_gridRect.left, m_gridRect.bottom, m_gridRect.right, m_gridRect.bottom);

		dc.setColor( m_linesColor );
		dc.line(m_gridRect.left, m_gridRect.top, m_gridRect.right, m_gridRect.top);																	
		dc.line(m_gridRect.right, m_gridRect.top, m_gridRect.right, m_gridRect.bottom);
	}
	
	protected void drawFunction(FunctionDrawerBase functionDrawer, BaseDrawer dc)
	{
		if(functionDrawer != null)
			functionDrawer.draw(dc);
	}
	
	/**
	 * With reverse drawing the first series is painted last and so lies on top.
	 */
	protected void drawFunctions(BaseDrawer dc)
	{
		if(dc == null)
			throw new AssertionError();
		
		if(m_functions == null)
			return;

		FunctionBase fb;
		int i, size;		
		size = m_functions.size();

		if( m_bReverseDraw )
		{
			for(i=size-1; i>=0; i--)
			{
				fb = m_functions.get(i);			
				if(fb != null)
					drawFunction(fb.drawer(), dc);
			}
		} else {
			for(i=0; i < size; i++)
			{
				fb = m_functions.get(i);			
				if(fb != null)
					drawFunction(fb.drawer(), dc);
			}
		}	
	}

	
	/**
	 * Each entry is a colour square of side fsz followed by the name; dX is the slot width and
	 * c_wi the number of slots per row.
	 */
	public void drawLegend(Canvas cs, Rect r, int align)
	{
		BaseDrawer drawer = null;
		float dX = 0, dY = 0;
		Rect sqRect = null;
		int ie = 0, c_wi = 1;
		float m_col = dX, m_row = dY;
		float fsz = 0;

		if( m_functions != null )
		{
			ie = m_functions.size();
			// With no series the drawer stays null; the frame call at the end then returns without
			// drawing.
			if( ie > 0 )
			{
				drawer = new BaseDrawer( cs );				
			    float height = getLegendTextSize();
				drawer.setNormalTypeface();
				drawer.setTextSize(height);
				drawer.setTextColor(m_textColor);
				fsz = -drawer.getTextAscent();
				dX = 3 * fsz + getMaxLegendWidth(drawer, r);
				c_wi = (int)( r.width() / dX );
				dY = drawer.getTextHeight();
				if( c_wi != 0 )
				{
					// Rows that fit, minus one. Example: height 100 and dY 20 give 4 rows; with 10
					// series and room for 4 slots, the loop stops at 3 once 12 places cover them.
					int e_col = (int) (r.height() / dY);
					e_col -= 1 ;
					int rowsPerCol = e_col;
					int i = 1;
					while( i < c_wi && e_col < ie )
					{
						i++;
					    e_col += rowsPerCol;
					}
					c_wi = i;
					switch( align )
					{
					case LEFT:
						m_col = r.left + fsz / 2;						
						break;
					case RIGHT:
						m_col = r.left + (r.width( ) - (c_wi * dX));
						break;
					case CENTER:
						m_col = r.left + ((r.width( ) - (c_wi * dX)) / 2);						
						break;
					default:
						m_col = r.left + (r.width( ) - (c_wi * dX));
						break;
					}
					// Keeps the block from starting left of the area when it is wider than r.
					if( m_col < (r.left + fsz / 2 )) m_col =  r.left + fsz / 2;
				}else{
					m_col = r.left + fsz / 2;
					c_wi = 1;
				}				
				sqRect = new Rect();
			}			
		}

		int i, col;
		col = 0;
		m_row = 1; // row counter
		for(i=0; i < ie; i++)
		{
			FunctionBase fb = m_functions.get(i);
			
			if(fb == null)
				continue;
			
			String str = fb.getName();
			if( str == null )
			{
				// Unnamed series are labelled by their 1-based list position, matching
				// getMaxLegendWidth.
				str = "Series ";
				str = str + Integer.toString(i+1);
			}

			sqRect.left = (int) (m_col + col * dX);
			sqRect.top = (int) (r.top + dY/2 + (m_row-1) * dY);
			sqRect.bottom = (int)(sqRect.top + fsz);
			sqRect.right = (int)(sqRect.left + fsz);
			drawer.fillRect(sqRect, fb.getColor());
			float textX = sqRect.right + fsz / 2;
			drawer.drawTextTrunc(str, textX, sqRect.bottom, r.right - textX);
			
			col++;
			if(col >= c_wi )
			{
				col = 0;
				m_row++;
			}
		}
		// Counts a partly filled last row so the frame encloses it.
		if( col < c_wi && col > 0 ) m_row++;
		Rect cr = new Rect();
		cr.left = (int) (m_col - fsz / 2) - 1; cr.top = r.top - 1; 
		cr.right = (int)(cr.left + c_wi*dX) + 1; cr.bottom = (int)(r.top + m_row*dY) + 1;
		
		// The frame is drawn only when it fits strictly inside r.
		if(( cr.bottom < r.bottom )&&( cr.right < r.right ))
			drawLegendFrame(drawer, cr);		
	}

	protected void drawLegendFrame(BaseDrawer dc, Rect cr)
	{
		if(dc == null)
			return;
		
		// The AND limits the alpha bits to 0xbb, so opaque text colour gives a translucent frame.
		dc.drawFrame(cr, 0xbbffffff & m_textColor);
	}
	
	/**
	 * Extends the top by one step when m_AddV is set and the lower end down by one step when it is
	 * negative. minY 0, maxY 47, stepY 10 gives a top of 57, 5.7 steps tall.
	 */
	public void drawVGrid(BaseDrawer dc)
	{
		if(m_step == 0 )
			return;

		double d_minS; 	double d_maxS;

		// The 0xaa mask makes an opaque line colour translucent while keeping its RGB.
		dc.setColor( m_linesColor & 0xaaffffff );
		double m_minS = m_minY / m_stepY;
		d_maxS = m_maxY / m_stepY;
		if(m_AddV && (d_maxS > 0))
			d_maxS += 1;
		
		if(m_minS >= 0) {
			if((m_minS == 0)&&(m_minY < 0))
				m_minS -= 1;
		} else
			m_minS -= 1;
		double argX = d_maxS * m_stepY;
		d_minS = m_minS * m_stepY;
		// Records the drawn value range for getBaseCoord and getYCoord.
		m_startY = d_minS;
		m_endY = argX;
		
		double l_y = d_minS + m_stepY;		
		float fSCount = (float)((argX - d_minS) / m_stepY);
		// A zero span (maxY and minY both 0) leaves no lines to draw.
		if( fSCount == 0) 
			return;

		float fStep = m_gridRect.height() / fSCount;
		float y = m_gridRect.bottom - fStep;
		float height = getGridTextSize();		
		dc.setNormalTypeface();
		dc.setTextSize(height);
		dc.setTextColor(m_textColor);
		float sz = dc.getTextWidth("0") / 2;

		while(true)
		{
			if(l_y >= argX )
				break;			

			// Each line starts sz left of the grid so it also forms a tick on the Y axis.
			dc.line(m_gridRect.left - sz, y, m_gridRect.right, y);

			y -= fStep;
			l_y += m_stepY;
		}
		dc.line(m_gridRect.left - sz, y, m_gridRect.right, y);
	}

	public void drawVGridText(BaseDrawer dc)
	{
		if(m_step == 0)
			return;

		double d_minS; 	double d_maxS;

		dc.setColor( m_linesColor & 0xaaffffff );
		double m_minS = m_minY / m_stepY;
		d_maxS = m_maxY / m_stepY;
		if(m_AddV && (d_maxS > 0))
			d_maxS += 1;

		if(m_minS >= 0) {
			if((m_minS == 0)&&(m_minY < 0))
				m_minS -= 1;
		} else
			m_minS -= 1;

		double argX = d_maxS * m_stepY;
		// Labels always start from 0 at the bottom; since this runs after drawVGrid, m_startY is 0
		// once a draw pass finishes.
		d_minS = 0;
		m_startY = d_minS;
		m_endY = argX;

		double l_y = d_minS + m_stepY;
		float fSCount = (float)((argX - d_minS) / m_stepY);
		if( fSCount == 0)
			return;

		float fStep = m_gridRect.height() / fSCount;
		float y = m_gridRect.bottom - fStep;
		float height = getGridTextSize();
		float ln_x = m_bounds.left + 2;

		dc.setNormalTypeface();
		dc.setTextSize(height);
		dc.setTextColor(m_textColor);
		float sz = dc.getTextWidth("0") / 2;
		// The gap between a label and the grid is three halves of the width of "0".
		sz = sz * 3; 
		// Ascent is negative, so half of its negation moves the baseline down to centre the text
		// on its line.
		float dfA = -  dc.getTextAscent() / 2;

		String value = getValue( 0 );
		
		if( m_bRightAlignYAx )
		{			
			float dfX = dc.getTextWidth(value);
			dfX += sz;
			dc.drawText(value, m_gridRect.left - dfX, m_gridRect.bottom);
		}else{
			dc.drawText(value, ln_x, m_gridRect.bottom);
		}

		while(true)
		{
			if(l_y >= argX )
				break;			

			value = getValue( l_y );
			if( m_bRightAlignYAx )
			{			
				float dfX = dc.getTextWidth(value);
				dfX += sz;
				dc.drawText(value, m_gridRect.left - dfX, y + dfA);
			}else{
				dc.drawText(value, ln_x, y + dfA);
			}

			y -= fStep;
			l_y += m_stepY;
		}

		value = getValue( argX );
		if( m_bRightAlignYAx )
		{			
			float dfX = dc.getTextWidth(value);
			dfX += sz;
			// The top label is lowered by a full ascent so it stays inside the grid.
			dc.drawText(value, m_gridRect.left - dfX, y + 2 * dfA);
		}else{
			dc.drawText(value, ln_x, y + 2 * dfA);
		}				
	}

	
	/**
	 * Scales each channel to 70% and forces full alpha: channel 128 becomes 89.
	 */
	public int get3DColor(int arg)
	{
		int r, g, b;
		r = (arg & 0x00ff0000) >> 16;
		g = (arg & 0x0000ff00) >> 8;
		b = (arg & 0x000000ff);
		r = r*70/100; g = g*70/100; b = b*70/100; //3D
		r = r & 0x000000ff; g = g & 0x000000ff; b = b & 0x000000ff;
		return 0xff000000 | (r << 16) | (g << 8) | b;
	}
	
	/**
	 * Wraps ids over the palette and shifts repeats by their cycle count: with 6 colours, id 7
	 * takes entry 1 with every channel raised by 1. Negative ids take the first entry.
	 */
	public int getAutoColor(int l_id)
	{
		int result;
		if(l_id >= 0 )
		{
			int l_cyc = m_autoColors.length;
			int i = l_id % l_cyc;
			int l_cc = l_id / l_cyc;
			result = m_autoColors[i];
			if( l_cc!=0 )
				result = shiftColor(result, l_cc);
		}else
			result = m_autoColors[0];
		
		return result;
	}

	/**
	 * Pixel row of value zero. With startY -20, endY 80 and grid height 99, it is bottom - 19.8;
	 * if the range starts at or above zero, it is the bottom edge.
	 */
	public float getBaseCoord()
	{
		if(m_startY < 0)
			return (float)(m_gridRect.bottom - (-m_startY) * getGridHeight() / (m_endY-m_startY));
		else
			return m_gridRect.bottom;
	}

	public Rect getBounds()
	{
		// Returns the field itself, so changing the result changes the outer bounds.
		return m_bounds;
	}
	
	/**
	 * Returns the first non-null label among the series in list order.
	 */
	protected String getCategory(double x)
	{
		if(m_functions == null)
			return null;

		String result = null;
		FunctionBase fb;
		for( int i=0; i < m_functions.size(); i++ )
		{
			fb = m_functions.get(i);
			
			if(fb == null)
				continue;
			
			result = fb.getCategory(x);
			if( result != null )
				break;
		}
		
		return result;
	}
	
	/**
	 * Converts the scroll offset into category units and steps back one category as a margin.
	 * scrollX -100, drawStep 20, step 1, minX 0 give 4.
	 */
	public double getFirstVisibleX()
	{
		double result = m_minX;
		double H = m_scrollX / m_drawStep;
		double nmbVs = H * m_step;
		result = result - nmbVs; 
		result = result - m_step;
		if(result < m_minX)
			result = m_minX;
		
		return result;	
	}
	
	protected float getGridHeight()
	{
		// One less than the height, so the top value maps onto the last row inside the rectangle.
		return m_gridRect.height() - 1;
	}

	protected float getGridTextSize()
	{
		// Integer division: a height of 190 gives 9, not 9.5.
		if( !m_bRLegend )
			return m_gridRect.height() / 20;
		else
			return m_gridRect.height() / 15;
	}

	protected float getGridWidth()
	{
		return m_gridRect.width();
	}

	/**
	 * Adds one page of categories plus a one-step margin to the first scrolled category, clamped
	 * to maxX.
	 */
	public double getLastVisibleX()
	{
		double result = m_minX;
		double H = m_scrollX / m_drawStep;
		double nmbVs = H * m_step;
		result = result - nmbVs + m_page * m_step; 
		result += m_step;
		
		if(result > m_maxX)
			result = m_maxX;
		
		return result; 
	}

	protected float getLegendTextSize()
	{
		if( !m_bRLegend )
			return m_gridRect.height() / 20;
		else
			return m_gridRect.height() / 15;
	}
	
	public float getMaxLegendWidth(BaseDrawer drawer, Rect r)
	{
		// Stops early once a name is as wide as r, since no wider value can fit.
		if( m_functions == null )
			return 1;

		float result = 0;
		int i, ie;
		float w;
		FunctionBase fb;
		String s;
		
		ie = (int) m_functions.size();
		for(i=0; i < ie; i++)
		{
			fb = m_functions.get(i);
			if(fb == null)
				continue;
			
			s = fb.getName();
			if(s == null)
				s = "Series " + Integer.toString(i+1);

			
			w = drawer.getTextWidth(s);
			if(result < w)
				result = w;
			if(result >= r.width())
				break;
		}

		return result;
	}
	
	/**
	 * Same range arithmetic as drawVGrid, but the quotients are truncated to integers and the top
	 * value is included. It returns the widest label plus a gap, capped at a quarter of the bounds
	 * width; hitting the cap switches labels to left alignment.
	 */
	protected float getMaxYAxisTextWidth()
	{
		m_bRightAlignYAx = true;
		double m_minS = (int)(m_minY / m_stepY);
		double d_maxS = (int)(m_maxY / m_stepY);
		if( m_AddV && (d_maxS > 0) )
			d_maxS += 1;

		if(m_minS >= 0) {
			if((m_minS == 0) && (m_minY < 0))
				m_minS -= 1;
		} else
			m_minS -= 1;

		double argX = d_maxS * m_stepY;
		double l_d = m_minS * m_stepY;

		m_startY = l_d;
		m_endY = argX;

		double l_y = l_d + m_stepY;
		float height = getGridTextSize();		

		// The canvas is used here only to measure text, so it needs no bitmap.
		BaseDrawer dc = new BaseDrawer( new Canvas() );
		dc.setNormalTypeface();
		dc.setTextSize(height);
		
		float sz = dc.getTextWidth("0")*3 / 2;
		float A = 0;
		String value = getValue(l_d);
		if(value != null)
			A = sz + dc.getTextWidth(value);

		while(true)
		{
			if(l_y > argX )
				break;

			value = getValue(l_y);
			if(value != null)
			{
				float B = sz + dc.getTextWidth(value);
				if(A < B)
					A = B;
			}

			l_y += m_stepY;
		}

		double extra = m_bounds.width()/4;
		if( A > extra )
		{
			m_bRightAlignYAx = false;
			A = (float)extra;
		}

		return A;		
	}
	
	/**
	 * Lowest stacked total: at each category it sums getY over the series whose domain holds x,
	 * e.g. -3 and 5 give 2. Positions with no such series are skipped, maxX is excluded, and 0 is
	 * returned when nothing is found.
	 */
	protected double getMinY()
	{
		double mY = 0;
		if(m_functions==null)
			mY = 0;
		else
		{
			int i, size = m_functions.size();			
			boolean found = false;
			FunctionBase fb;
			double sum, x = m_minX;
			boolean b;
			while( x < m_maxX )
			{
				sum = 0;
				b = false;
				for( i=0; i < size; i++)
				{
					fb = m_functions.get(i);
					if(fb == null || !fb.isXInD(x))
						continue;
					
					b = true;										
					sum += fb.getY(x);
				}				
				if((b) && ((mY > sum)||(!found)))
				{
					mY = sum;
					found = true;
				}
				x += m_step;
			}
		}
		
		return mY;
	}
	
	/**
	 * Lowest share of negative values in percent: values 30 and -10 give s1 40, s2 -10 and so -25.
	 * The scan stops at the first position whose absolute total is zero.
	 */
	protected double getMinY100() 
	{
		double result = 0;
		
		if(m_functions == null)
			result = 0;
		else {
			int i, size = m_functions.size();			
			boolean founded = false;
			double s1 = 0, s2 = 0, l_y = 0, x = m_minX;
			FunctionBase fb;
			
			while(x < m_maxX) {
				s1 = 0;
				s2 = 0;

				for(i=0; i < size; i++) {
					fb = m_functions.get(i);
					if(fb == null || !fb.isXInD(x))
						continue;

					l_y = fb.getY(x);
					if(l_y >= 0)
						s1 += l_y;
					else {
						s1 -= l_y;
						s2 += l_y;
					}
				}

				if(s1 == 0)
					break;

				s2 = s2 * 100 / s1;
				if( (result > s2) ||(!founded)) {
					result = s2;
					founded = true;
				}
				
				x += m_step;
			}
		}
		
		return result;
	}

	/**
	 * Same channel scaling as get3DColor but to 82%; 200 becomes 164.
	 */
	public int getSideColor(int arg)
	{
		int r, g, b;
		r = (arg & 0x00ff0000) >> 16;
		g = (arg & 0x0000ff00) >> 8;
		b = (arg & 0x000000ff);
		r = r*82/100; g = g*82/100; b = b*82/100; //3D
		r = r & 0x000000ff; g = g & 0x000000ff; b = b & 0x000000ff;
		return 0xff000000 | (r << 16) | (g << 8) | b;
	}

	/**
	 * Same scaling to 92%; 200 becomes 184.
	 */
	public int getTopColor(int arg)
	{
		int r, g, b;
		r = (arg & 0x00ff0000) >> 16;
		g = (arg & 0x0000ff00) >> 8;
		b = (arg & 0x000000ff);
		r = r*92/100; g = g*92/100; b = b*92/100; //3D
		r = r & 0x000000ff; g = g & 0x000000ff; b = b & 0x000000ff;
		return 0xff000000 | (r << 16) | (g << 8) | b;
	}
	
	/**
	 * Fractional steps show up to six decimals; whole steps truncate toward zero, so 2.5 shows as
	 * "2".
	 */
	public String getValue(double arg)
	{
		String result;

		if( m_stepY < 1 )
		{
			result = Double.toString( round( arg, 6 ) );
		}else{
			result = Integer.toString((int)arg);			
		}
		return result;
	}

	/**
	 * Pixel width of the categories beyond one page: minX 0, maxX 30, step 1, page 10 and drawStep
	 * 20 give 400. It is never negative.
	 */
	public int getMaxScrollX()
	{
		double W_Pt = m_maxX - m_page * m_step - m_minX;
		int result = (int)(W_Pt / m_step * m_drawStep);
		
		if(result < 0) 
			result = 0;
		
		return result;
	}	

	/**
	 * Vertical scrolling is not kept; setScrollY ignores its input.
	 */
	public int getMaxScrollY()
	{
		return 0;
	}
	
	/**
	 * Maps linearly from minX: arg 3, step 1, drawStep 20, left 50 and scroll -40 give 70.
	 */
	public float getXCoord(double arg)
	{
		float result;
		double tmp = arg - m_minX;
		
		tmp = tmp / m_step; 
		tmp = tmp * m_drawStep;

		result = (float)m_gridRect.left;
		result = (float)(result + (float)m_scrollX + tmp);
		
		return result;
	}

	/**
	 * Resets m_startY to 0 before mapping, which also changes what getBaseCoord returns afterward.
	 * With endY 57 and grid height 99, value 10 lies about 17.4 pixels above the bottom.
	 */
	public float getYCoord(double arg)
	{
		m_startY = 0;
		double tmp=arg-m_startY;
		
		return (float) (m_gridRect.bottom-tmp*getGridHeight()/(m_endY-m_startY));
	}

	public float getZ()
	{
		return 0;	
	}

	/**
	 * Replaces the palette used by getAutoColor; any non-bars id restores the constructor's
	 * palette.
	 */
	public void initAutocolors(int l_id)
	{
		if( l_id != COLORS_TYPE_BARS )
		{
			m_autoColors = new int[6];
		
			m_autoColors[0] = -12555876;
			m_autoColors[1] = -6405826;
			m_autoColors[2] = -8414648;
			m_autoColors[3] = -9875067;
			m_autoColors[4] = -12808797;
			m_autoColors[5] = -3376328;
		
		}else { 
		
			m_autoColors = new int[6];
		
			m_autoColors[0] = -11566659;
			m_autoColors[1] = -4173747;
			m_autoColors[2] = -6571175;
			m_autoColors[3] = -9348977;
			m_autoColors[4] = -12478289;
			m_autoColors[5] = -2390979;
		}
	}

	/**
	 * Rebuilds the plot rectangle from m_bounds. The bottom margin is 1.5 text heights, the left
	 * margin is the wider of "00000" and the widest Y label, and the right margin is a fifth of
	 * the left.
	 */
	public void initBounds()
	{
		m_gridRect.set(m_bounds);
		BaseDrawer drawer = new BaseDrawer(new Canvas());
		float fHeight = m_bounds.height() / 20;
		drawer.setNormalTypeface();
		drawer.setTextSize(fHeight);
		float sz = drawer.getTextHeight();		
		sz = sz*3/2;
		float dfX = drawer.getTextWidth("00000");		
		// At this point m_gridRect equals m_bounds, so the label size is derived from the full
		// height.
		float fMW = getMaxYAxisTextWidth();
		if( fMW > dfX )
			dfX = fMW;
		m_gridRect.left += dfX; m_gridRect.bottom -= sz; m_gridRect.right -= dfX/5;
	}

	/**
	 * Series whose drawer reports stepsAdded share a column side by side; the others each take the
	 * whole column. The column uses 5/6 of drawStep, centred. drawStep 60 gives width 50 and
	 * margin 5; two shared series get 24 pixels each at offsets 5 and 30.
	 */
	protected void initDrawersWidths()
	{
		if(m_functions == null)
			return;
		
		int i, ie;		
		ie = m_functions.size();
		FunctionBase fb;
		FunctionDrawerBase fdb;
		int cntMC = 0;
		for(i=0; i < ie; i++)
		{
			fb = m_functions.get(i);
			if(fb == null)
				continue;
			
			fdb = fb.drawer();
			
			if(fdb == null)
				continue;
			
			if( fdb.stepsAdded() )
				cntMC++;
		}

		float dfR = 5 * m_drawStep / 6;
		float e = (m_drawStep - dfR)/2;
		float dfW;
		if(cntMC > 1)
			dfW = dfR / cntMC;
		else
			dfW = dfR;

		--dfW;
		if( dfW < 0 ) 
			dfW = 0;
		
		float cX = e;
		for(i=0; i < ie; i++)
		{
			fb = m_functions.get(i);
			if(fb != null)
			{
				fdb = fb.drawer();
				
				if(fdb != null)
				{
					if( !fdb.stepsAdded() )
					{
						fdb.setDrawWidth(dfR);
						fdb.setXOffset(e);
					}else{
						fdb.setDrawWidth(dfW);
						fdb.setXOffset(cX);				
						// the offset advances only for shared series
						cX += dfW + 1;
					}
				}
			}
		}		
	}
	
	/**
	 * Takes the largest minimum pixel step any drawer asks for. If spreading the categories over
	 * the grid would give less, that minimum is used and the page shrinks, so the chart scrolls.
	 * Width 400, 10 intervals and minimum 50 give drawStep 50 and page 8.
	 */
	protected void initPageSize()
	{
		m_page = 10;
		
		if(m_functions == null)
			return;
		
		double bSz = 0;
		int i, ie;		
		ie = m_functions.size();
		FunctionDrawerBase fdb;
		FunctionBase fb;
		for(i=0; i < ie; i++)
		{
			fb = m_functions.get(i);
			
			if(fb == null)
				continue;
			
			fdb = fb.drawer();
			if( fdb != null )
				if( bSz < fdb.minimumStep() )
					bSz = fdb.minimumStep();
		}
		if(m_step == 0)
			return;

		double gPts = (m_maxX - m_minX)/m_step; // grid points
		// A pointed grid puts categories on the ticks, leaving one interval fewer.
		if( m_bPointedXGrid ) gPts -= 1.;

		if((gPts == 0)||(bSz == 0))
			return;
		
		if(getGridWidth()/gPts <= bSz)
		{
			m_page = getGridWidth()/bSz;
			m_drawStep = (float) bSz;
		} else {
			double fD = getGridWidth()/gPts;
			m_page = gPts;
			m_drawStep = (float) fD;
		}		
	}

	/**
	 * Lowers a non-negative minimum by up to four steps without going below zero: 35 with step 10
	 * becomes 5. It runs after initBounds, so label widths use the earlier minimum.
	 */
	protected void minYCorrection()
	{
		int i;
		for(i=0; i<=3; i++)
		{
			if(m_minY - m_stepY >= 0)
				m_minY -= m_stepY;
		}
	}

	/**
	 * Scales, rounds to the nearest whole number and scales back: 2.345678912 at 6 places gives
	 * 2.345679.
	 */
	public double round(double di_x, int iv_x) 
	{
		double v_f = Math.pow( 10, iv_x);
		return Math.round(di_x * v_f) / v_f;
	}
	
	public void setArea3DDraw( boolean arg )
	{
		m_bArea3DDraw = arg;
	}
	
	/**
	 * Applies provisional margins without measuring Y labels; when series exist, calcRanges
	 * replaces them through initBounds.
	 */
	public void setBounds(Rect bounds)
	{
		m_bounds.set(bounds);
		m_gridRect.set(bounds);
		
		BaseDrawer drawer = new BaseDrawer(new Canvas());
		float fHeight = m_bounds.height() / 20;
		drawer.setNormalTypeface();
		drawer.setTextSize(fHeight);
		float sz = drawer.getTextHeight();
		
		sz = sz*3/2;
		float dfX = drawer.getTextWidth("00000");		
		m_gridRect.left += dfX; m_gridRect.bottom -= sz; m_gridRect.right -= dfX/5; 
	

		calcRanges();
	}

	public void setColor( int v_x )
	{
		m_color = v_x;
	}
	
	public void setLinesColor( int lC )
	{
		m_linesColor = lC;
	}

	public void setPointedXGrid( boolean v )
	{
		m_bPointedXGrid = v;
	}

	public void setReverseDraw(boolean arg)
	{
		m_bReverseDraw = arg;
	}

	/**
	 * Stored negated; see m_scrollX.
	 */
	public void setScrollX(int arg)
	{
		m_scrollX = -arg;
	}

	public void setScrollY(int arg)
	{
		return;
	}
	
	/**
	 * Takes effect at the next calcRanges and draw.
	 */
	public void setStep(double step)
	{
		m_step = step;
	}
	
	public void setTextColor(int dw)
	{
		m_textColor = dw;
	}

	/**
	 * Non-positive values are ignored; an accepted value stops calcStepY from replacing it.
	 */
	public void setStepY( double l_Y )
	{
		if( l_Y <= 0 )
			return;

		m_stepY = l_Y;
		m_stepYFixed = true;
	}

	/**
	 * Adds l_cc to each channel with wrap-around and forces full alpha; green 255 plus 1 becomes
	 * 0. The result is built by shifting A left and ORing in R, G and B.
	 */
	protected int shiftColor(int lv_c, int l_cc)
	{
		int A, R, G, B;

		B = (lv_c & 0x000000FF);
		G = (lv_c & 0x0000FF00) >> 8;
		R = (lv_c & 0x00FF0000) >> 16;
		A = 0xff;
		B += l_cc;
		B = B & 0xff;
		R += l_cc;
		R = R & 0xff;
		G += l_cc;
		G = G & 0xff;

		A = A << 8;
		A |= R;
		A = A << 8;
		A |= G;
		A = A << 8;
		A |= B;

		return A;
	}
}
