/*
 * Builds the outline of a six-toothed gear that fits a w by h box, and exposes it as a closed
 * path, a text rectangle, six connection sites and two adjust handles. adj1 sets tooth height and
 * adj2 sets how far each tooth's flanks are inset. Both are set by a constructor and read by
 * update(), which clamps them and stores every point, radius and angle in fields. The getters only
 * read those fields, so update() must run after w, h or an adjustment changes; otherwise they
 * return stale or zero values. Angles are in 60000ths of a degree, so 1.8E06 is 30° and 1.98E07 is
 * 330°.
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

public class Gear6 extends Geometry {
	/**
	 * @category adj1
	 */
	public static final String NAME_ADJ1="adj1";
	/**
	 * Default tooth height, in 100000ths of the shorter side (15%); update() clamps adj1 to
	 * 0..20000.
	 */
	public static final double ADJ1=15000;
	/**
	 * @category adj2
	 */
	public static final String NAME_ADJ2="adj2";
	/**
	 * Default flank inset, in 100000ths of the shorter side; update() clamps adj2 to 0..5358.
	 */
	public static final double ADJ2=3526;

	/**
	 * Results of update(), in the units of w and h, except the b*, swAng* angles; these stay zero
	 * until update() first runs.
	 */
	private double xE6;
	private double xF6;
	private double xA6;
	private double xD6;
	private double yD6;
	private double xA1;
	private double yA1;
	private double xD1;
	private double yD1;
	private double yB2;
	private double xCxn1;
	private double rh;
	private double rw;
	private double xD4;
	private double xC4;
	private double xB4;
	private double yD3;
	private double yB3;
	private double yC6;
	private double yD2;
	private double bD3;
	private double bD2;
	private double xB5;
	private double xC5;
	private double xD5;
	private double xCxn4;
	private double xB1;
	private double xC1;
	private double yB1;
	private double yC1;
	private double bD5;
	private double bD4;
	private double bD6;
	private double yA2;
	private double adj1=ADJ1;
	private double bD1;
	private double swAng2;
	private double swAng1;
	private double yC2;
	private double yCxn1;
	private double yCxn2;
	private double adj2=ADJ2;

	public Gear6(double adj1,double adj2) {
		this();
		this.adj1=adj1;
		this.adj2=adj2;
	}

	public Gear6() {

	}

	/**
	 * Keys absent from avLst keep the ADJ1 and ADJ2 defaults, and other keys are ignored.
	 */
	public Gear6(Map<String,Double> avLst) {
		this();
		Double value;
		value=avLst.get("adj1");
		if (value!=null) {
			adj1=value;
		}
		value=avLst.get("adj2");
		if (value!=null) {
			adj2=value;
		}
	}

	@Override
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles=new ArrayList<AdjustHandle>();
		XYAdjustHandle xyAdjustHandle;

		// The handle sits on the base corner of the 270° tooth and drives adj1 vertically; its
		// range matches the clamp in update().
		xyAdjustHandle=new XYAdjustHandle(xD6,yD6);
		xyAdjustHandle.setRefY(adj1);
		xyAdjustHandle.setMinY(0);
		xyAdjustHandle.setMaxY(20000);
		handles.add(xyAdjustHandle);
		// The handle sits on the mirrored corner of the same tooth and drives adj2 horizontally,
		// with range 0..5358 as in update().
		xyAdjustHandle=new XYAdjustHandle(xA6,yD6);
		xyAdjustHandle.setRefX(adj2);
		xyAdjustHandle.setMinX(0);
		xyAdjustHandle.setMaxX(5358);
		handles.add(xyAdjustHandle);
		return handles;
	}

	@Override
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cnxLst=new ArrayList<ConnectionSite>();

		// Each site is the midpoint of a tooth tip, at 330°, 30°, 90°, 150°, 210° and 270°; the
		// 90° and 270° tips are centred at w/2.
		cnxLst.add(new ConnectionSite(60000.0*330, xCxn1, yCxn1));
		cnxLst.add(new ConnectionSite(60000.0*30, xCxn1, yCxn2));
		cnxLst.add(new ConnectionSite(60000.0*90, w/2.0, yB3));
		cnxLst.add(new ConnectionSite(60000.0*150, xCxn4, yCxn2));
		cnxLst.add(new ConnectionSite(60000.0*210, xCxn4, yCxn1));
		cnxLst.add(new ConnectionSite(60000.0*270, w/2.0, yC6));
		return cnxLst;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The values pair up as mirrors about the centre (xD5=w-xA1, yD2=h-yA1), so the box is
		// symmetric, and each value is truncated to int.
		return new Rectangle((int)xD5, (int)yA1, (int)xA1, (int)yD2);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths=new ArrayList<CommonPath>();
		CommonPath path=new CommonPath();

		// For each tooth the path draws three segments (flank, tip, flank), then an elliptical arc
		// along the root to the next tooth: six teeth and six arcs in all.
		path.addCommand(new MoveToCommand(xA1, yA1));
		path.addCommand(new LineToCommand(xB1, yB1));
		path.addCommand(new LineToCommand(xC1, yC1));
		path.addCommand(new LineToCommand(xD1, yD1));

		// Arcs that cross the horizontal axis (after the 330° and 150° teeth) use swAng2; the
		// other four use swAng1.
		path.addCommand(new ArcToCommand(rw, rh, bD1, swAng2));

		path.addCommand(new LineToCommand(xC1, yB2));
		path.addCommand(new LineToCommand(xB1, yC2));
		path.addCommand(new LineToCommand(xA1, yD2));
		path.addCommand(new ArcToCommand(rw, rh, bD2, swAng1));
		path.addCommand(new LineToCommand(xF6, yB3));
		path.addCommand(new LineToCommand(xE6, yB3));
		path.addCommand(new LineToCommand(xA6, yD3));
		path.addCommand(new ArcToCommand(rw, rh, bD3, swAng1));
		path.addCommand(new LineToCommand(xB4, yC2));
		path.addCommand(new LineToCommand(xC4, yB2));
		path.addCommand(new LineToCommand(xD4, yA2));
		path.addCommand(new ArcToCommand(rw, rh, bD4, swAng2));
		path.addCommand(new LineToCommand(xB5, yC1));
		path.addCommand(new LineToCommand(xC5, yB1));
		path.addCommand(new LineToCommand(xD5, yA1));
		path.addCommand(new ArcToCommand(rw, rh, bD5, swAng1));
		path.addCommand(new LineToCommand(xE6, yC6));
		path.addCommand(new LineToCommand(xF6, yC6));
		path.addCommand(new LineToCommand(xD6, yD6));
		path.addCommand(new ArcToCommand(rw, rh, bD6, swAng1));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double adj1;
		double adj2;

		//Values
		adj1=this.adj1;
		// The clamps match the adjust-handle ranges.
		if (adj1<0) {
			adj1=0;
		} else if (adj1>20000) {
			adj1=20000;
		}

		adj2=this.adj2;
		if (adj2<0) {
			adj2=0;
		} else if (adj2>5358) {
			adj2=5358;
		}

		//Formula
		double th=Math.min(w,h)*adj1/100000.0;
		double lFD=Math.min(w,h)*adj2/100000.0;
		rh=h/2.0-th;
		rw=w/2.0-th;
		// maxr is the smaller of rw and rh. ha is the angle that half the tooth base, th/2+lFD/2,
		// subtends at that radius: atan2(9.263, 35), about 14.8° in the example.
		double maxr=rw-rh>0 ? rh : rw;
		// half angle of a tooth, in 60000ths of a degree
		double ha=Math.toDegrees(Math.atan2(th/2.0+lFD/2.0, maxr))*60000.0;
		double aD1=1.98E07+ha;

		// Each tooth spans its centre angle ±ha. atan2(rh·sin, rw·cos) gives the ellipse angle b,
		// r=rw·rh/√((rh·cos b)²+(rw·sin b)²) is the ellipse radius there, and the point is the
		// centre plus r·(cos b, sin b).
		double aA1=(1.98E07-ha)/60000.0;
		double bA1=Math.toDegrees(Math.atan2(rh*Math.sin(Math.toRadians(aA1)), rw*Math.cos(Math.toRadians(aA1))))*60000.0;
		double bA1Deg=bA1/60000.0;
		double ta13=rh*Math.cos(Math.toRadians(bA1Deg));
		double ta14=rw*Math.sin(Math.toRadians(bA1Deg));
		double dA1=Math.sqrt(ta13*ta13+ta14*ta14);
		double rA1=rw*rh/dA1;
		double dxA1=Math.cos(Math.toRadians(bA1Deg))*rA1;
		double dyA1=rA1*Math.sin(Math.toRadians(bA1Deg));
		xA1=w/2.0+dxA1;
		yA1=h/2.0+dyA1;

		double aD1Deg=aD1/60000.0;
		bD1=Math.toDegrees(Math.atan2(rh*Math.sin(Math.toRadians(aD1Deg)), rw*Math.cos(Math.toRadians(aD1Deg))))*60000.0;
		double ta23=rh*Math.cos(Math.toRadians(bD1/60000.0));
		double ta24=rw*Math.sin(Math.toRadians(bD1/60000.0));
		double dD1=Math.sqrt(ta23*ta23+ta24*ta24);
		double rD1=rw*rh/dD1;
		double dxD1=Math.cos(Math.toRadians(bD1/60000.0))*rD1;
		double dyD1=rD1*Math.sin(Math.toRadians(bD1/60000.0));
		xD1=w/2.0+dxD1;
		yD1=h/2.0+dyD1;

		// a1 is the direction of the chord from D1 to A1. E1 and F1 sit lFD in from its ends, and
		// C1 and B1 are those points shifted th perpendicular to the chord.
		double xAD1=xA1-xD1;
		double yAD1=yA1-yD1;
		Math.sqrt(xAD1*xAD1+yAD1*yAD1);
		double a1=Math.toDegrees(Math.atan2(xAD1, yAD1))*60000.0/60000.0;
		double sxFD=Math.sin(Math.toRadians(a1))*lFD;
		double cyFD=Math.cos(Math.toRadians(a1))*lFD;
		double xF1=xD1+sxFD;
		double yF1=yD1+cyFD;
		double xE1=xA1-sxFD;
		double yE1=yA1-cyFD;
		double sxTh=Math.sin(Math.toRadians(a1))*th;
		double cyTh=Math.cos(Math.toRadians(a1))*th;
		yC1=yF1+sxTh;
		xC1=xF1-cyTh;
		yB1=yE1+sxTh;
		xB1=xE1-cyTh;

		double aD6=(ha+1.62E07)/60000.0;
		bD6=Math.toDegrees(Math.atan2(rh*Math.sin(Math.toRadians(aD6)), rw*Math.cos(Math.toRadians(aD6))))*60000.0;
		double ta63=rh*Math.cos(Math.toRadians(bD6/60000.0));
		double ta64=rw*Math.sin(Math.toRadians(bD6/60000.0));
		double dD6=Math.sqrt(ta63*ta63+ta64*ta64);
		double rD6=rw*rh/dD6;
		double dxD6=Math.cos(Math.toRadians(bD6/60000.0))*rD6;
		double dyD6=rD6*Math.sin(Math.toRadians(bD6/60000.0));
		xD6=w/2.0+dxD6;
		yD6=h/2.0+dyD6;
		xA6=w/2.0-dxD6;
		xF6=xD6-lFD;
		xE6=xA6+lFD;
		yC6=yD6-th;
		// Because atan2 returns angles in (-180°, 180°], bA1-bD6 gives the sweep between teeth
		// directly. On a circle this is 60°-2ha, about 30.4° in the example.
		swAng1=bA1-bD6;

		double aA2=(1.8E06-ha)/60000.0;
		double bA2=Math.toDegrees(Math.atan2(rh*Math.sin(Math.toRadians(aA2)), rw*Math.cos(Math.toRadians(aA2))))*60000.0;
		// The 30° tooth mirrors the 330° tooth in y, the 150° and 210° teeth mirror those two in
		// x, and the 90° tooth mirrors the 270° tooth.
		yA2=h-yD1;

		double aD2=(ha+1.8E06)/60000.0;
		bD2=Math.toDegrees(Math.atan2(rh*Math.sin(Math.toRadians(aD2)), rw*Math.cos(Math.toRadians(aD2))))*60000.0;
		yD2=h-yA1;
		yC2=h-yB1;
		yB2=h-yC1;
		// bD1 falls just below 0° as about -30°+ha, so the subtraction works across the axis
		// crossing.
		swAng2=bA2-bD1;

		double aD3=(ha+5.4E06)/60000.0;
		bD3=Math.toDegrees(Math.atan2(rh*Math.sin(Math.toRadians(aD3)), rw*Math.cos(Math.toRadians(aD3))))*60000.0;
		yD3=h-yD6;
		yB3=h-yC6;

		double aD4=(ha+9E06)/60000.0;
		bD4=Math.toDegrees(Math.atan2(rh*Math.sin(Math.toRadians(aD4)), rw*Math.cos(Math.toRadians(aD4))))*60000.0;
		xD4=w-xD1;
		xC4=w-xC1;
		xB4=w-xB1;

		double aD5=(ha+1.26E07)/60000.0;
		bD5=Math.toDegrees(Math.atan2(rh*Math.sin(Math.toRadians(aD5)), rw*Math.cos(Math.toRadians(aD5))))*60000.0;
		xD5=w-xA1;
		xC5=w-xB1;
		xB5=w-xC1;

		// These are the midpoints of the 330° tooth tip, mirrored for the other sloped teeth.
		xCxn1=(xB1+xC1)/2.0;
		yCxn1=(yB1+yC1)/2.0;
		yCxn2=h-yCxn1;
		xCxn4=w-xCxn1;
	}
}
