package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * Produces four triangular tabs in the corners.
 *
 * Guide 1: define tsize, position="sqrt(w*w+h*h+0)*1/20"
 * Guide 2: define yb, position="h+0-tsize"  
 * Guide 3: define xr, position="w+0-tsize"  
 *   
 * Segment 0: moveTo 0 0
 * Segment 1: lnTo tsize 0
 * Segment 2: lnTo 0 tsize
 * Segment 3: close              
 * Segment 4: moveTo 0 yb
 * Segment 5: lnTo tsize h
 * Segment 6: lnTo 0 h
 * Segment 7: close
 * Segment 8: moveTo xr 0
 * Segment 9: lnTo w 0
 * Segment 10: lnTo w tsize
 * Segment 11: close
 * Segment 12: moveTo w yb
 * Segment 13: lnTo w h
 * Segment 14: lnTo xr h
 * Segment 15: close
 */
public class CornerTabs extends Geometry {
	
	private double tabSize;
	
	private double rightTabX;
	
	private double bottomTabY;

	@Override
	public List<AdjustHandle> getAdjustHandles() {
		// This shape has no adjust values, so no handles are returned.
		return new ArrayList<AdjustHandle>();
	}

	@Override
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		// There are three sites per side: the two tab tips and the two box corners on the left and
		// right. The top and bottom get the inner tab tips only.
		list.add(new ConnectionSite(10800000,0,0));
		list.add(new ConnectionSite(10800000,0,tabSize));
		list.add(new ConnectionSite(10800000,0,bottomTabY));
		list.add(new ConnectionSite(10800000,0,h));
		list.add(new ConnectionSite(16200000,tabSize,0));
		list.add(new ConnectionSite(16200000,rightTabX,0));
		list.add(new ConnectionSite(5400000,tabSize,h));
		list.add(new ConnectionSite(5400000,rightTabX,h));
		list.add(new ConnectionSite(0,w,0));
		list.add(new ConnectionSite(0,w,tabSize));
		list.add(new ConnectionSite(0,w,bottomTabY));
		list.add(new ConnectionSite(0,w,h));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is the area left after insetting by the tab size on every side.
		return new Rectangle((int)tabSize, (int)tabSize, (int)rightTabX, (int)bottomTabY);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0,0));
		path.addCommand(new LineToCommand(tabSize,0));
		path.addCommand(new LineToCommand(0,tabSize));
		path.addCommand(new CloseCommand());
		list.add(path);
		path = new CommonPath();
		// The tabs on the bottom and right mirror the top-left triangle using yb = h - tsize and
		// xr = w - tsize.
		path.addCommand(new MoveToCommand(0,bottomTabY));
		path.addCommand(new LineToCommand(tabSize,h));
		path.addCommand(new LineToCommand(0,h));
		path.addCommand(new CloseCommand());
		list.add(path);
		
		path = new CommonPath();
		path.addCommand(new MoveToCommand(rightTabX,0));
		path.addCommand(new LineToCommand(w,0));
		path.addCommand(new LineToCommand(w,tabSize));
		path.addCommand(new CloseCommand());
		list.add(path);
		
		path = new CommonPath();
		path.addCommand(new MoveToCommand(w,bottomTabY));
		path.addCommand(new LineToCommand(w,h));
		path.addCommand(new LineToCommand(rightTabX,h));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// The tab legs are 1/20 of the diagonal. For w=300 and h=400 this is 500/20 = 25. Nothing
		// limits it, so very flat boxes can get tabs larger than their height.
		this.tabSize = Math.sqrt(w * w + h * h + 0) * 1 / 20;
		this.bottomTabY = h + 0 - tabSize;
		this.rightTabX = w + 0 - tabSize;
	}
}
