/*
 * Outlines one closed band between two circular arcs centred at (10800, 10800) in a 21600 by 21600
 * space. adj1 sets the angles and adj2 the radius of the first arc. update() derives start and end
 * angles, sweeps and a text box from them, and getPaths() and getTextRectangle() read those
 * fields.
 */
package com.lanrobex.office.word.geometry.compat;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.GeometryCompat;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockArcCompat extends GeometryCompat {
	
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	
	public static final double ADJ1 = 11796480d;
	public static final double ADJ2 = 5400d;
	
	/**
	 * Arc Radius
	 */
	private double arcRadius;
	
	/**
	 * The first arc's sweep, with the second arc taking its negation so the two arcs run in
	 * opposite directions.
	 */
	private double outerStartSwing;
	private double innerStartSwing;
	
	/**
	 * Start Angle
	 */
	private double startAngle;
	private double endAngle;
	
	/**
	 * Text Left
	 */
	private double textLeft;
	/**
	 * text Right
	 */
	private double textRight;
	/**
	 * text Top
	 */
	private double textTop;
	/**
	 * text Bottom
	 */
	private double textBottom;
	
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	public BlockArcCompat() {
	}
	
	public BlockArcCompat(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}
	
	public BlockArcCompat(Map<String, Double> adj) {
		this();
		
		Double dw = adj.get(NAME_ADJ1);
		if (dw != null) {
			this.adj1 = dw;
		}
		
		dw = adj.get(NAME_ADJ2);
		if (dw != null) {
			this.adj2 = dw;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.lanrobex.office.word.geometry.GeometryCompat#getPaths()
	 */
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		
		CommonPath path = new CommonPath();
		path.setWidth(21600d);
		path.setHeight(21600d);
		
		// Angles are divided by -65536 before computeEllipseAngle, whose returned offsets are
		// added to the centre 10800, and ArcToCommand gets that quotient times 60000. With the
		// default adj1 of 11796480, the first arc starts at 180 and sweeps 180, giving 10800000
		// for both. The second arc starts at 0 and sweeps -10800000.
		double[] pt = this.computeEllipseAngle(this.arcRadius, this.arcRadius, this.startAngle / -65536d);
		
		double x = pt[0] + 10800d;
		double y = pt[1] + 10800d;
		path.addCommand(new MoveToCommand(x, y));
		path.addCommand(new ArcToCommand(this.arcRadius, this.arcRadius, (this.startAngle / -65536d) * 60000d, (this.outerStartSwing / -65536d) * 60000d));
		
		pt = this.computeEllipseAngle(10800d, 10800d, this.endAngle / -65536d);
		x = pt[0] + 10800d;
		y = pt[1] + 10800d;
		path.addCommand(new LineToCommand(x, y));
		path.addCommand(new ArcToCommand(10800d, 10800d, (this.endAngle / -65536d) * 60000d, (this.innerStartSwing / -65536d) * 60000d));
		
		path.addCommand(new CloseCommand());
		
		paths.add(path);
		
		return paths;
	}
	
	/* (non-Javadoc)
	 * @see com.lanrobex.office.word.geometry.GeometryCompat#getTextRectangle()
	 */
	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(
				(int) (this.textLeft / 21600d * w),
				(int) (this.textTop  / 21600d * h),
				(int) (this.textRight / 21600d * w),
				(int) (this.textBottom / 21600d * h)
				);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.word.geometry.GeometryCompat#update()
	 */
	@Override
	protected void update() {
		this.arcRadius = this.adj2;
		
		this.startAngle = 0d - this.adj1;
		this.endAngle = 0d + this.adj1 - (3d * 60d * 65536d);
		
		double absAdj1 = Math.abs(this.adj1);
		
		// The sweep folds adj1 using 5898240 (60 * 98304) and 23592960 (60 * 393216). For the
		// default 11796480, shifted is 17694720, doubled is 35389440, swing is 11796480 and
		// outerStartSwing is -11796480.
		double absOffset = absAdj1 + 0d - (60d * 98304d);
		double shifted = absOffset > 0d ? this.adj1 + (60d * 98304d) - 0d : this.adj1 + 0d - (60d * 98304d);
		double doubled = 2 * shifted / 1d;
		double swing = doubled > 0d ? doubled + 0d - (60d * 393216d) : doubled;
		this.outerStartSwing = swing > 0d ? swing + 0d - (60d * 393216d) : swing;
		
		this.innerStartSwing = 0d - this.outerStartSwing;
		
		// adj1 is stored in 1/65535 degree units here
		double radians = Math.toRadians(this.adj1 / 65535d);
		
		// The text box depends on where adj1 falls, split at -5898240, 0 and 5898240. For the
		// default, which is above 5898240, textLeft and textTop are 0 and textRight is 21600.
		// textBottom is 10800 plus 10800 times the sine, close to 10800.
		if (this.adj1 + (60d * 98304d) - 0d > 0d
				&& (!(this.adj1 > 0d) || this.adj1 + 0d - (60d * 98304d) > 0d)) {
			this.textLeft = 0d;
		} else {
			this.textLeft = 10800d - Math.abs(Math.cos(radians)) * 10800d;
		}
		this.textRight = 21600d - this.textLeft;
		
		if (this.adj1 + (60d * 98304d) - 0d > 0d) {
			if (!(this.adj1 > 0d)) {
				this.textTop = Math.sin(radians) * 10800d + 10800d - 0d;
			} else if (!(this.adj1 + 0d - (60d * 98304d) > 0d)) {
				this.textTop = this.adj2 * Math.sin(radians) + 10800d - 0d;
			} else {
				this.textTop = 0d;
			}
		} else {
			this.textTop = 0d;
		}
		
		double bottom = 21600d;
		if (this.adj1 + (60d * 98304d) - 0d > 0d) {
			if (this.adj1 + 0d - (60d * 98304d) > 0d) {
				bottom = Math.sin(radians) * 10800d + 10800d - 0d;
			}
		} else {
			bottom = this.adj2 * Math.sin(radians) + 10800d - 0d;
		}
		this.textBottom = bottom;
	}
	
}
