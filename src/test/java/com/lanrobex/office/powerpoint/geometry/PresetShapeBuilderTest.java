package com.lanrobex.office.powerpoint.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class PresetShapeBuilderTest {

	/**
	 * A prstGeom name picks the shape; at 200 x 100 a right arrow's tip is the middle of the right
	 * edge, and adj2 (head length, of the shorter side) puts the head's base at x = 200 - 100 * 0.5.
	 */
	@Test
	public void rightArrowPointsRightWithHeadFromAdjustValue() {
		// Adjust values are in thousandths of a percent: 50000 of the shorter side, 100, gives a
		// head 50 long.
		Geometry arrow = PresetShapeBuilder.buildShape("rightArrow", Collections.singletonMap("adj2", 50000d));
		arrow.update(200, 100);
		// tipX starts below every coordinate, so the first point is taken; baseX stays 200 if no
		// point lies on y = 0.
		double tipX = -1, tipY = -1, baseX = 200;
		for (Command c : arrow.getPaths().get(0).getCommands()) {
			double x, y;
			if (c instanceof LineToCommand) {
				x = ((LineToCommand) c).getX();
				y = ((LineToCommand) c).getY();
			} else if (c instanceof MoveToCommand) {
				x = ((MoveToCommand) c).getX();
				y = ((MoveToCommand) c).getY();
			} else {
				continue;
			}
			if (x > tipX) {
				tipX = x;
				tipY = y;
			}
			// A point on the top edge, y = 0, is taken as the head's base.
			if (y == 0) {
				baseX = x;
			}
		}
		assertEquals(200, tipX, 1e-9);
		assertEquals(50, tipY, 1e-9);
		assertEquals(150, baseX, 1e-9);
		assertTrue(arrow.getTextRectangle().getWidth() < 200);
	}
}
