/*
 * Builds a rounded-rectangle callout: a w by h box with a pointer and rounded corners. The
 * pointer's tip is offset from the box centre by adj1 and adj2, in 1/100000 of width and height.
 * The corner radius u1 is adj3 in 1/100000 of the shorter side. update stores the tip, the
 * wedge-base points, the corner radius and the text insets in fields, and getPaths,
 * getTextRectangle, getAdjustHandles and getConnectionSites only read them, so update has to run
 * after any size or adjust change and before these getters. The outline traces the top, right,
 * bottom and left edges in that order, with an arc at each corner and an optional tip vertex
 * partway along each edge.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 圆角矩形标注</p>
 *
 */

public class WedgeRoundRectCallout extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	
	/**
	 * 标注尖端的水平偏移
	 */
	public static final double ADJ1 = -20833.0;
	
	/**
	 * 标注尖端的垂直偏移
	 */
	public static final double ADJ2 = 62500.0;
	
	/**
	 * 四方形角的弧度
	 */
	public static final double ADJ3 = 16667.0;
	
    /**
     * Start at the defaults; the parameterised constructors overwrite them after this() runs.
     */
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
    private double adj3 = ADJ3;
    
	/**
	 * Tip point, written by update.
	 */
	private double xPos;
	private double yPos;
	
	private double x1;
	private double x2;
	private double y1;
	private double y2;
	
	/**
	 * Per-edge tip vertex: (xPos, yPos) on the edge that owns the tip, otherwise a repeat of a
	 * wedge-base corner.
	 */
	private double xl;
	private double yl;
	private double xt;
	private double yt;
	private double xr;
	private double yr;
	private double xb;
	private double yb;
	
	/**
	 * u1 is the corner radius, u2 and v2 are where the straight right and bottom runs stop before
	 * a corner arc, and il, ir, ib bound the text box.
	 */
	private double u1,u2;
	private double v2;
	private double il,ir,ib;
	
    public WedgeRoundRectCallout(double adj1, double adj2, double adj3) {
    	this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
    }

    public WedgeRoundRectCallout() {
        super();
    }

    /**
     * Missing or null entries keep the defaults; a null map fails on the first get.
     */
    public WedgeRoundRectCallout(Map<String,Double> params) {
    	this();
    	Double value;
    	value = params.get(NAME_ADJ1);
    	if(value!=null)
    		adj1 = value;
    	value = params.get(NAME_ADJ2);
    	if(value!=null)
    		adj2 = value;
    	value = params.get(NAME_ADJ3);
    	if(value!=null)
    		adj3 = value;
    }
    
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

        {
            // One handle on the tip with plus or minus Integer.MAX_VALUE limits, so the tip can be
            // dragged anywhere.
            XYAdjustHandle handle = new XYAdjustHandle(xPos, yPos);
            handle.setRefX(adj1);
            handle.setMinX(-Integer.MAX_VALUE);
            handle.setMaxX(Integer.MAX_VALUE);
            handle.setRefY(adj2);
            handle.setMinY(-Integer.MAX_VALUE);
            handle.setMaxY(Integer.MAX_VALUE);
            handles.add(handle);
        }

        return handles;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();

        // rect_t: cx = w / 2, cy = 0, angle = 16200000
        connectionSites.add(new ConnectionSite(16200000, w / 2, 0));
        // rect_l: cx = 0, cy = h / 2, angle = 10800000
        connectionSites.add(new ConnectionSite(10800000, 0, h / 2));

        // rect_b: cx = w / 2, cy = h, angle = 5400000
        connectionSites.add(new ConnectionSite(5400000, w / 2, h));
        // rect_r: cx = w, cy = h / 2, angle = 0
        connectionSites.add(new ConnectionSite(0,
                w, h / 2));
        
        // 5.4e6 = 90
        connectionSites.add(new ConnectionSite(5400000,
        		xPos, yPos));

        return connectionSites;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Values are truncated by the int casts; w=120, h=60 with default adj3 gives (2, 2, 117,
        // 57).
        return new Rectangle((int)il,(int) il, (int) ir, (int) ib);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        {
            CommonPath path = new CommonPath();
            // The path starts at (0,u1), just below the top-left corner, so the first ArcTo turns
            // onto the top edge; each ArcTo sweeps 5400000 with both radii u1.
            path.addCommand(new MoveToCommand(0, u1));
            path.addCommand(new ArcToCommand(u1, u1, 10800000, 5400000));
            path.addCommand(new LineToCommand(x1, 0));
            // The tip vertex is drawn only when it lies on or beyond this edge; otherwise it
            // repeats (x1,0), or lies inside the box and is skipped.
            if( yt<=0 ){
            	path.addCommand(new LineToCommand(xt, yt));
            }
            path.addCommand(new LineToCommand(x2, 0));
            path.addCommand(new LineToCommand(u2, 0));
            path.addCommand(new ArcToCommand(u1, u1, 16200000, 5400000));
            path.addCommand(new LineToCommand(w, y1));
            if( xr>=w ){
            	path.addCommand(new LineToCommand(xr, yr));
            }
            path.addCommand(new LineToCommand(w, y2));
            path.addCommand(new LineToCommand(w, v2));
            path.addCommand(new ArcToCommand(u1, u1, 0, 5400000));
            path.addCommand(new LineToCommand(x2, h));
            if( yb>=h ){
            	path.addCommand(new LineToCommand(xb, yb));
            }
            path.addCommand(new LineToCommand(x1, h));
            path.addCommand(new LineToCommand(u1, h));
            path.addCommand(new ArcToCommand(u1, u1, 5400000, 5400000));
            path.addCommand(new LineToCommand(0, y2));
            if( xl<=0 ){
            	path.addCommand(new LineToCommand(xl, yl));
            }
            path.addCommand(new LineToCommand(0, y1));
            path.addCommand(new CloseCommand());
            
            paths.add(path);
        }

        return paths;
    }

	@Override
	public void update() {
		double dx, dy;
		// Worked example with w=h=100, adj1=70000, adj2=-10000: dx=70, dy=-10, so the tip lands at
		// (120, 40).
		dx = w*adj1/100000.0;
		dy = h*adj2/100000.0;
		
		xPos = 0+w /2+ dx;
		yPos = 0+h/2+ dy;
		
		double k,e;
		
		// Here k=70, so e=-60 <= 0 and the tip goes to a left or right edge; dx > 0 selects the
		// right edge.
		k = h * dx/w;
		
		e = 0 + Math.abs(dy)-Math.abs(k);
		
		x1 = 7D;
		x2 = 10D;
		// Base twelfths are 2 to 5 when the offset is <= 0, else 7 to 10; in the example y1≈16.67
		// and y2≈41.67.
		if( dx<=0 ){
			x1 = 2D;
			x2 = 5D;
		}
		x1 = w*x1/12D;
		x2 = w*x2/12D;
		
		y1 = 7D;
		y2 = 10D;
		if( dy<=0 ){
			y1 = 2D;
			y2 = 5D;
		}
		y1 = h*y1/12D;
		y2 = h*y2/12D;
		
		
		// Each tip coordinate takes the tip value only for its one edge: left for dx <= 0 and e <=
		// 0, right for dx > 0 and e <= 0, top for dy <= 0 and e > 0, bottom for dy > 0 and e > 0.
		xl = 0;
		if( dx<=0 ){
			xl = (double)xPos;
		}
		
		if( e>0 ){
			xl = 0;
		}
		
		xt = (double)xPos;
		if( dy>0 ){
			xt = x1;
		}
		if( !(e>0) ){
			xt = x1;
		}
		
		xr = w;
		if( dx>0 ){
			xr = (double)xPos;
		}
		
		if( e>0 ){
			xr = w;
		}
		
		xb = x1;
		if( dy>0 ){
			xb = (double)xPos;
		}
		if( !(e>0) ){
			xb = x1;
		}
		
		yl = (double)yPos;
		if( dx>0 ){
			yl = y1;
		}
		
		if( e>0 ){
			yl = y1;
		}
		
		yt = (double)yPos;
		if( dy>0 ){
			yt = 0;
		}
		if( !(e>0) ){
			yt = 0;
		}
		
		// In the example xr=120 and yr=40, so the right side runs (100,16.67) to (120,40) to
		// (100,41.67).
		yr = y1;
		if( dx>0 ){
			yr = (double)yPos;
		}
		
		if( e>0 ){
			yr = y1;
		}
		
		yb = h;
		if( dy>0 ){
			yb = (double)yPos;
		}
		if( !(e>0) ){
			yb = h;
		}
		
		// Example: with w=120, h=60 and adj3=16667, u1≈10.0, u2≈110 and v2≈50.
		u1 = Math.min(w, h) * adj3 / 100000.0;
		u2 = 0 + w - u1;
		v2 = 0 + h - u1;
		
		// Continuing it, il≈2.93, ir≈117.07 and ib≈57.07, so the text box is inset by il on every
		// side.
		il = u1 * 29289 / 100000.0;
		ir = (0+w - il);
		ib = (0+h - il);
	}
    
}
