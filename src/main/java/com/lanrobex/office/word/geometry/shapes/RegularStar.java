package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A star with n points spread evenly around the ellipse of the shape, the first pointing up. The
 * adjust value "adj" is the inner radius in thousandths of a percent of half the size (50000 is a
 * polygon); hf stretches the star horizontally.
 */
abstract class RegularStar extends Geometry {
	public static final String NAME_ADJ = "adj";

	private final int points;
	private final double hf;
	private final double textAngle;
	private double adj;
	private double iwd2, ihd2, swd2;

	RegularStar(int points, double defaultAdj, double hf, double textAngle, Map<String, Double> adjValues) {
		this.points = points;
		this.hf = hf;
		this.textAngle = textAngle;
		Double val = adjValues == null ? null : adjValues.get(NAME_ADJ);
		this.adj = val != null ? val : defaultAdj;
	}

	@Override
	protected void update() {
		double a = Math.max(0, Math.min(50000, adj));
		swd2 = w / 2 * hf;
		iwd2 = swd2 * a / 50000;
		ihd2 = h / 2 * a / 50000;
	}

	@Override
	public List<CommonPath> getPaths() {
		CommonPath path = new CommonPath();
		for (int i = 0; i < points * 2; i++) {
			double angle = -Math.PI / 2 + Math.PI * i / points;
			double rx = i % 2 == 0 ? swd2 : iwd2, ry = i % 2 == 0 ? h / 2 : ihd2;
			double x = w / 2 + rx * Math.cos(angle), y = h / 2 + ry * Math.sin(angle);
			path.addCommand(i == 0 ? new MoveToCommand(x, y) : new LineToCommand(x, y));
		}
		path.addCommand(new CloseCommand());
		List<CommonPath> result = new ArrayList<CommonPath>();
		result.add(path);
		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		double idx = iwd2 * Math.cos(textAngle), idy = ihd2 * Math.sin(textAngle);
		return new Rectangle((int) (w / 2 - idx), (int) (h / 2 - idy), (int) (w / 2 + idx), (int) (h / 2 + idy));
	}
}
