/*
 * Builds a rectangular callout: a w by h box with a triangular pointer. The pointer's tip is
 * offset from the box centre by adj1 and adj2, in 1/100000 units of width and height. update turns
 * w, h and the two adjust values into the tip point and the wedge-base coordinates held in fields.
 * getPaths, getAdjustHandles and getConnectionSites only read those fields, so update has to run
 * after the size or adjust values change and before these getters. The tip is attached to exactly
 * one edge, chosen by comparing its horizontal and vertical offsets.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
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
 * <p>类说明：矩形标注</p>
 *
 */
public class WedgeRectCallout extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	
	/**
	 * With these defaults the tip sits 20.833% of w left of centre and 62.5% of h below it, which
	 * puts it below the bottom edge.
	 */
	public static final double ADJ1 = -20833.0;
	public static final double ADJ2 = 62500.0;
	
	/**
	 * Tip point in shape coordinates, written only by update.
	 */
	private double xPos;
	private double yPos;
	
	private double x1;
	private double x2;
	private double y1;
	private double y2;
	
	/**
	 * For the edge that owns the tip these hold (xPos, yPos); for the other edges they equal a
	 * wedge-base corner already on the path.
	 */
	private double xl;
	private double yl;
	private double xt;
	private double yt;
	private double xr;
	private double yr;
	private double xb;
	private double yb;
	
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
    
    public WedgeRectCallout(double adj1, double adj2) {
    	this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public WedgeRectCallout() {
        super();
    }

    /**
     * Keys that are absent or map to null keep the defaults; params itself must be non-null
     * because get is called on it.
     */
    public WedgeRectCallout(Map<String,Double> params) {
    	this();
    	Double value;
    	value = params.get(NAME_ADJ1);
    	if(value!=null)
    		adj1 = value;
    	value = params.get(NAME_ADJ2);
    	if(value!=null)
    		adj2 = value;
    }
    
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

        {
            // The handle sits on the tip, and limits of plus or minus Integer.MAX_VALUE leave both
            // adjust values effectively unbounded.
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
        // Four edge midpoints plus the tip, so a connector can attach to the pointer's end.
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
        // Text uses the whole box, with w and h truncated to int.
        return new Rectangle(0, 0, (int) w, (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        {
            CommonPath path = new CommonPath();
            path.addCommand(new MoveToCommand(0, 0));
            path.addCommand(new LineToCommand(x1, 0));
            // Each conditional vertex is the tip for one edge; on the edges update did not pick,
            // it repeats a base corner such as (x1, 0), so that edge stays straight.
            if( yt<=0 ){
            	path.addCommand(new LineToCommand(xt, yt));
            }
            path.addCommand(new LineToCommand(x2, 0));
            path.addCommand(new LineToCommand(w, 0));
            path.addCommand(new LineToCommand(w, y1));
            if( xr>=w ){
            	path.addCommand(new LineToCommand(xr, yr));
            }
            path.addCommand(new LineToCommand(w, y2));
            path.addCommand(new LineToCommand(w, h));
            path.addCommand(new LineToCommand(x2, h));
            if( yb>=h ){
            	path.addCommand(new LineToCommand(xb, yb));
            }
            path.addCommand(new LineToCommand(x1, h));
            path.addCommand(new LineToCommand(0, h));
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
		// Worked example with w=120, h=60 and the defaults: dx is about -25, dy=37.5, so xPos is
		// 35 and yPos is 67.5.
		dx = w*adj1/100000.0;
		dy = h*adj2/100000.0;
		
		xPos = 0+w /2+ dx;
		yPos = 0+h/2+ dy;
		
		double k,e;
		
		// k rescales dx to height units, so e > 0 means the tip is more vertical than horizontal
		// for this aspect ratio and goes to the top or bottom edge; e <= 0, ties included, goes to
		// the left or right edge.
		k = h * dx/w;
		
		e = 0 + Math.abs(dy)-Math.abs(k);
		
		x1 = 7D;
		x2 = 10D;
		// The wedge base spans twelfths 2 to 5 when dx <= 0 and 7 to 10 otherwise; in the example
		// x1=20, x2=50, y1=35, y2=50.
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
		
		
		// A coordinate takes the tip value only in its one case: left when dx <= 0 and e <= 0,
		// right when dx > 0 and e <= 0, top when dy <= 0 and e > 0, bottom when dy > 0 and e > 0.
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
		
		yr = y1;
		if( dx>0 ){
			yr = (double)yPos;
		}
		
		if( e>0 ){
			yr = y1;
		}
		
		// In the example e=25 > 0 and dy > 0, so the bottom edge runs (50,60) to the tip (35,67.5)
		// to (20,60).
		yb = h;
		if( dy>0 ){
			yb = (double)yPos;
		}
		if( !(e>0) ){
			yb = h;
		}
	}
    
}
