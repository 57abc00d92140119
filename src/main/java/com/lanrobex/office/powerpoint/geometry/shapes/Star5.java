/*
 * Builds a five-pointed star from a radius pair set by hf and vf, with inner corners set by adj.
 * update() computes outer points x1..x4/y1..y2 and inner points sx1..sx4/sy1..sy3, and the path,
 * text rectangle, connection sites and handle only read those fields. The fields are 0 until
 * update() runs, so it must be called after w and h are set and again after they change.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star5 extends Geometry {

	private double adj;
	/**
	 * hf and vf scale the horizontal and vertical radii in 100000ths of half the width and half
	 * the height.
	 */
	private double hf;
	private double vf;

	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double y1;
	private double y2;

	private double sx1;
	private double sx2;
	private double sx3;
	private double sx4;
	private double sy1;
	private double sy2;
	private double sy3;

	private double yAdj;

	public static final String NAME_ADJ = "adj";
	public static final String NAME_HF = "hf";
	public static final String NAME_VF = "vf";
	public static final double ADJ = 19098;
	public static final double HF = 105146;
	public static final double VF = 110557;

	public Star5(double adj, double hf, double vf) {
		this();
		this.adj = adj;
		this.hf = hf;
		this.vf = vf;
	}

	public Star5() {
		super();

		adj = ADJ;
		hf = HF;
		vf = VF;
	}

	public Star5(Map<String, Double> presetValues) {
		this();

		// Each key is optional; absent keys leave the defaults from this() in place.
		Double adj = presetValues.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
		Double hf = presetValues.get(NAME_HF);
		if (hf != null) {
			this.hf = hf;
		}
		Double vf = presetValues.get(NAME_VF);
		if (vf != null) {
			this.vf = vf;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle = new XYAdjustHandle(w / 2, yAdj);
		handle.setRefY(adj);
		handle.setMinY(0);
		handle.setMaxY(50000);
		list.add(handle);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(54000 * 300, w / 2, 0));
		list.add(new ConnectionSite(54000 * 200, x1, y1));
		list.add(new ConnectionSite(54000 * 100, x2, y2));
		list.add(new ConnectionSite(54000 * 100, x3, y2));
		list.add(new ConnectionSite(54000 * 0, x4, y1));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) sx1, (int) sy1, (int) sx4, (int) sy3);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path1 = new CommonPath();
		// The outline alternates outer and inner corners clockwise starting at the left point, so
		// reordering commands would cross the edges.
		path1.addCommand(new MoveToCommand(x1, y1));
		path1.addCommand(new LineToCommand(sx2, sy1));
		path1.addCommand(new LineToCommand(w / 2, 0));
		path1.addCommand(new LineToCommand(sx3, sy1));
		path1.addCommand(new LineToCommand(x4, y1));
		path1.addCommand(new LineToCommand(sx4, sy2));
		path1.addCommand(new LineToCommand(x3, y2));
		path1.addCommand(new LineToCommand(w / 2, sy3));
		path1.addCommand(new LineToCommand(x2, y2));
		path1.addCommand(new LineToCommand(sx1, sy2));
		path1.addCommand(new CloseCommand());
		paths.add(path1);
		return paths;
	}

	@Override
	public void update() {
		double adj = this.adj;
		if (adj < 0) {
			adj = 0;
		} else if (adj > 50000) {
			adj = 50000;
		}
		// b and b1 are the outer horizontal and vertical radii; b2 and b4 shrink them by adj/50000
		// for the inner corners; b3 is the vertical centre.
		double b = w / 2 *hf/100000;
		double b1 = h / 2 * vf/ 100000;
		double b2 = b * adj / 50000;
		double b3 = h / 2 * vf / 100000;
		double b4 = b1 * adj / 50000;
		double c;
		double c1;
		double c2;
		double c3;
		// With w = h = 200, hf = vf = 100000: x1 = 4.89, x4 = 195.11, and cos 306 = 0.5878 gives
		// x2 = 41.22, x3 = 158.78.
		c = b * Math.cos(Math.toRadians(18)) ;
		x1 = w / 2 + 0 - c;
		c1 = b * Math.cos(Math.toRadians(306));
		x2 = w / 2 + 0 - c1;
		x3 = w / 2 + c1 - 0;
		x4 = w / 2 + c - 0;
		
		c = b1 * Math.sin(Math.toRadians(18));
		double y1 = b3 + 0 - c;
		// sin 306 is negative, so y2 lands below the centre: with the example numbers y1 = 69.10
		// and y2 = 180.90.
		c = b1 * Math.sin(Math.toRadians(306));
		double y2 = b3 + 0 - c;
		this.y1 = y1;
		this.y2 = y2;
		
		// cos 342 equals cos 18, so sx1/sx4 line up with the outer side points' angle, while
		// sx2/sx3 use 54.
		c2 = b2 * Math.cos(Math.toRadians(342)) ;
		c3 = b2 * Math.cos(Math.toRadians(54)) ;
		
		this.sx1 = w / 2 + 0 - c2;
		this.sx2 = w / 2 + 0 - c3;
		this.sx3 = w / 2 + c3 - 0;
		this.sx4 = w / 2 + c2 - 0;
		
		double c4;
		double c5;
		c4 = b4 * Math.sin(Math.toRadians(54)) ;
		// sin 342 is negative, so sy2 = b3 - c5 sits below the centre and sy3 = b3 + b4 is the
		// lowest inner corner.
		c5 = b4 * Math.sin(Math.toRadians(342)) ;
		
		double sy1 = b3 + 0 - c4;
		double sy2 = b3 + 0 - c5;
		double sy3 = b3 + b4 - 0;
		
		this.sy1 = sy1;
		this.sy2 = sy2;
		this.sy3 = sy3;
		// The handle sits straight above the centre at the inner radius: adj 0 puts it at the
		// centre, 50000 at b3 - b1.
		this.yAdj = b3 + 0 - b4;
	}
}
