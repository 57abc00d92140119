/*
 * Fills the area of a chart function by stepping x by the grid step across the visible range. For
 * each pair of consecutive samples inside the function's domain, it fills the quadrilateral
 * between them. The single-argument draw fills down to the grid baseline. The overloads taking the
 * function list fill the band between getY and getPrevY, or getY100 and getPrevY100 in draw100. A
 * sample outside the domain clears with_prev_point, so no fill bridges a gap.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;

import java.util.ArrayList;

public class AreaDrawer extends FunctionDrawerBase {
	
	@Override
	public void draw(BaseDrawer dc) {
		if (m_function == null || m_grid == null) {
			return;
		}

		// цикл
		double x_border = m_grid.getFirstVisibleX();
		// Sampling continues while x_border <= ii, so the last visible x is reached only if
		// repeated steps land on it. From 0 to 1 with step 0.3, the samples are 0, 0.3, 0.6 and
		// 0.9.
		double ii = m_grid.getLastVisibleX();
		double step = m_grid.m_step;

		dc.setColor(m_color);

		dc.painter.setStrokeWidth(2);
		
		float prev_x = 0;
		float prev_y =0;
		
		boolean with_prev_point = false;

		Path path=new Path();
		
		while (x_border <= ii) {
		
		
			// A segment is filled only when both this sample and the one before it lie in the
			// domain.
			if (with_prev_point && (m_function.isXInD(x_border))) {
				
				double y=m_function.getY(x_border);
				float xf=m_grid.getXCoord(x_border);
				float yf=m_grid.getYCoord(y);
				
				// The single Path is reused, so reset clears the previous segment before the next
				// outline is built.
				path.reset();
				path.moveTo(prev_x, prev_y);
				path.lineTo(xf, yf);
				path.lineTo(xf,m_grid.getBaseCoord()-1);
				path.lineTo(prev_x, m_grid.getBaseCoord()-1);
				path.lineTo(prev_x, prev_y);
				
				dc.fillPath(path, m_color);
			
			}
			
			
			if (m_function.isXInD(x_border)) {
				
				double y=m_function.getY(x_border);
				prev_x=m_grid.getXCoord(x_border);
				prev_y=m_grid.getYCoord(y);
				
				with_prev_point = true;

			} else {
				
				with_prev_point = false;
				
			}
			
			// следущий
			x_border = x_border + step;
			
		}
	}	
	

	@Override
	public float minimumStep(){
		
		// Suggests one twentieth of the grid bounds' width as the step, for example 20 for a width
		// of 400. Without a grid it returns 2.
		return (m_grid != null ? m_grid.getBounds().width() / 20 : 2 );
		
	}	
	
	
	@Override
	public void draw(BaseDrawer dc, ArrayList<FunctionBase> functions ){
		
		if (m_function == null || m_grid == null) {
			return;
		}
		
		
		double x_border = m_grid.getFirstVisibleX();
		double ii = m_grid.getLastVisibleX();
		double step = (double) m_grid.m_step;
		

		dc.setColor(m_color);

		dc.painter.setStrokeWidth(2);
		

		boolean with_prev_point = false;

		float prev_x1 = 0;
		float prev_y1 =0;
		
		float prev_y2 =0;		
		
		
		Path path=new Path();
		
		while (x_border <= ii) {
			if (with_prev_point && (m_function.isXInD(x_border))) {

				double y1=this.getY(x_border, functions, m_function);
				double y2=this.getPrevY(x_border, functions, m_function);
				float xf=m_grid.getXCoord(x_border);
				
				float yf1=m_grid.getYCoord(y1);
				float yf2=m_grid.getYCoord(y2);
				
				path.reset();
				path.moveTo(prev_x1, prev_y1);
				path.lineTo(prev_x1, prev_y2);
				path.lineTo(xf,yf1);
				path.lineTo(xf,yf2);
				path.lineTo(prev_x1, prev_y1);
				
				dc.fillPath(path, m_color);				
				
			}

			
			if (m_function.isXInD(x_border)) {
				
				// The names swap relative to the fill step: prev_y1 keeps the getPrevY edge and
				// prev_y2 the getY edge. The next outline then runs prevY to Y at the last x, then
				// Y to prevY at this x, so its sides do not cross.
				double y2=this.getY(x_border, functions, m_function);
				double y1=this.getPrevY(x_border, functions, m_function);
				prev_x1=m_grid.getXCoord(x_border);
				
				prev_y2=m_grid.getYCoord(y2);
				prev_y1=m_grid.getYCoord(y1);
				
				with_prev_point = true;
			
			} else {
				with_prev_point = false;
			}

			x_border = x_border + step;
			
		}		
		
	}


	@Override
	public void draw100(BaseDrawer dc, ArrayList<FunctionBase> functions) {
		
		if (m_function == null || m_grid == null) {
			return;
		}
		
		
		double x_border = m_grid.getFirstVisibleX();
		double ii = m_grid.getLastVisibleX();
		double step = (double) m_grid.m_step;
		

		dc.setColor(m_color);

		dc.painter.setStrokeWidth(2);
		

		boolean with_prev_point = false;

		float prev_x1 = 0;
		float prev_y1 =0;
		
		float prev_y2 =0;		
		
		
		Path path=new Path();
		
		while (x_border <= ii) {
			if (with_prev_point && (m_function.isXInD(x_border))) {

				// Same band outline as draw, but its edges come from the 100 variants of getY and
				// getPrevY.
				double y1=this.getY100(x_border, functions, m_function);
				double y2=this.getPrevY100(x_border, functions, m_function);
				float xf=m_grid.getXCoord(x_border);
				
				float yf1=m_grid.getYCoord(y1);
				float yf2=m_grid.getYCoord(y2);
				
				path.reset();
				path.moveTo(prev_x1, prev_y1);
				path.lineTo(prev_x1, prev_y2);
				path.lineTo(xf,yf1);
				path.lineTo(xf,yf2);
				path.lineTo(prev_x1, prev_y1);
				
				dc.fillPath(path, m_color);				
				
			}

			
			if (m_function.isXInD(x_border)) {
				
				double y2=this.getY100(x_border, functions, m_function);
				double y1=this.getPrevY100(x_border, functions, m_function);
				prev_x1=m_grid.getXCoord(x_border);
				
				prev_y2=m_grid.getYCoord(y2);
				prev_y1=m_grid.getYCoord(y1);
				
				with_prev_point = true;
			
			} else {
				with_prev_point = false;
			}

			x_border = x_border + step;
			
		}				
		
		
	}
	

}
