/*
 * Describes a collate flowchart symbol: two triangles meeting tip to tip at the centre, drawn as
 * one closed outline on a 2-by-2 grid. update() caches the right and bottom text edges from the
 * current w and h, and getTextRectangle() reads those cached values. So update() must run after
 * any size change and before the text box is requested; until then both edges are 0. Connection
 * sites and the path are rebuilt from w and h on every call.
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

import java.util.ArrayList;
import java.util.List;

public class FlowChartCollate extends Geometry {

	private double textRight;
	private double textBottom;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> lst = new ArrayList<AdjustHandle>();
		return lst;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
		// Angles are whole degrees times 60000. The sites are the top centre, the centre where the
		// two triangles meet, and the bottom centre.
		ConnectionSite site1 = new ConnectionSite(270*60000, w/2, 0);
		ConnectionSite site2 = new ConnectionSite(270*60000, w/2, h/2);
		ConnectionSite site3 = new ConnectionSite(90*60000, w/2, h);
		lst.add(site1);
		lst.add(site2);
		lst.add(site3);

		return lst;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The box runs from (w/4, h/4) to the cached edges; for example, w=400 and h=200 give
		// (100, 50, 300, 150) after update(). The int casts truncate any fraction.
		return new Rectangle((int)(w/4),(int)(h/4),(int)textRight,(int)textBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathLst = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setWidth(2);
		path.setHeight(2);
		// Vertices go top-left, top-right, centre, bottom-right, bottom-left, then back to the
		// centre, so both triangles share the point (1,1) on the 2-unit grid.
		path.addCommand(new MoveToCommand(0,0));
		path.addCommand(new LineToCommand(2,0));
		path.addCommand(new LineToCommand(1,1));
		path.addCommand(new LineToCommand(2,2));
		path.addCommand(new LineToCommand(0,2));
		path.addCommand(new LineToCommand(1,1));
		path.addCommand(new CloseCommand());
		pathLst.add(path);
		return pathLst;
	}

	@Override
	public void update() {
		textRight = (w * 3) / 4;
		textBottom = (h * 3) / 4;
	}

}
