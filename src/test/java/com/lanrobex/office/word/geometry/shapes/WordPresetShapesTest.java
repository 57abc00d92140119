/*
 * Checks the preset-shape builder. Each name becomes a Geometry, update lays it out for a given
 * width and height, and its paths and text rectangle are then read back. One loop checks every
 * name on a list; the other checks each take one shape, set an adjust value and check a point or
 * box that depends on it.
 */
package com.lanrobex.office.word.geometry.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.PresetShapeBuilder;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.Collections;

import org.junit.Test;

/** A Word drawing's prstGeom name finds its shape, which draws inside its box. */
public class WordPresetShapesTest {
	/**
	 * Every name here must resolve. A name the builder does not know fails assertNotNull, with
	 * that name as the message.
	 */
	private static final String[] NAMES = { "actionButtonHome", "actionButtonInformation", "borderCallout1",
			"borderCallout2", "borderCallout3", "bracePair", "curvedLeftArrow", "curvedRightArrow",
			"flowChartMagneticDisk", "flowChartMagneticDrum", "flowChartMagneticTape", "flowChartManualInput",
			"flowChartManualOperation", "flowChartMerge", "flowChartMultidocument", "leftRightArrowCallout",
			"mathMultiply", "mathNotEqual", "mathPlus", "moon", "noSmoking", "nonIsoscelesTrapezoid",
			"notchedRightArrow", "octagon", "parallelogram", "snip2DiagRect", "snip2SameRect", "snipRoundRect",
			"squareTabs", "star8", "straightConnector1", "stripedRightArrow", "sun", "swooshArrow" };

	@Test
	public void everyNamedShapeBuildsPathsAndTextBox() {
		for (String name : NAMES) {
			Geometry shape = PresetShapeBuilder.buildShape(name);
			assertNotNull(name, shape);
			// update must run before the paths and the text box are read. 200 by 100 is a wide
			// box, so a text rectangle that spills out sideways fails the check below.
			shape.update(200, 100);
			assertFalse(name, shape.getPaths().isEmpty());
			Rectangle text = shape.getTextRectangle();
			// Only the horizontal bounds are checked: the left edge is at least 0 and the right
			// edge at most the width, 200.
			assertTrue(name, text.getX() >= 0 && text.getX() + text.getWidth() <= 200);
		}
	}

	/** star8's points lie on the box; its adjust value only moves the inner corners. */
	@Test
	public void star8HasEightTipsOnTheBox() {
		Geometry star = PresetShapeBuilder.buildShape("star8", Collections.singletonMap("adj", 10000d));
		star.update(200, 200);
		int tips = 0;
		for (CommonPath path : star.getPaths()) {
			for (Object c : path.getCommands()) {
				// Only move and line commands carry points. Any other command gets x = -1, so the
				// check below skips it.
				double x = c instanceof LineToCommand ? ((LineToCommand) c).getX() : c instanceof MoveToCommand ? ((MoveToCommand) c).getX() : -1;
				double y = c instanceof LineToCommand ? ((LineToCommand) c).getY() : c instanceof MoveToCommand ? ((MoveToCommand) c).getY() : -1;
				// In a 200 by 200 box the centre is (100, 100) and the inscribed circle has radius
				// 100. A point more than 99 from the centre counts as a tip, and the inner corners
				// set by adj 10000 fall inside that radius.
				if (x >= 0 && Math.hypot(x - 100, y - 100) > 99) {
					tips++;
				}
			}
		}
		assertEquals(8, tips);
	}

	/** A donut at its thickest (adj 50000) is a full disk: the hole shrinks to the centre. */
	@Test
	public void thickestDonutIsAFullDisk() {
		Geometry donut = PresetShapeBuilder.buildShape("donut", Collections.singletonMap("adj", 50000d));
		donut.update(200, 200);
		// The seventh command of the first path is read as the MoveToCommand that starts the hole.
		// At adj 50000 its x must be the centre, 100, within 0.001.
		Object hole = donut.getPaths().get(0).getCommands().get(6);
		assertEquals(100, ((MoveToCommand) hole).getX(), 0.001);
	}

	/** A head length past its maximum is held at the maximum, so the arrow's points stay numbers. */
	@Test
	public void curvedDownArrowWithOverlongHeadStaysFinite() {
		// adj3 150000 is over the head length's limit. Only the x of each LineTo is checked for
		// NaN.
		Geometry arrow = PresetShapeBuilder.buildShape("curvedDownArrow", Collections.singletonMap("adj3", 150000d));
		arrow.update(100, 100);
		for (Object c : arrow.getPaths().get(0).getCommands()) {
			if (c instanceof LineToCommand) {
				assertFalse(Double.isNaN(((LineToCommand) c).getX()));
			}
		}
	}

	/** A block arc bent over the bottom (start at 45 degrees) keeps its text box the right way round. */
	@Test
	public void blockArcOverTheBottomHasUprightTextBox() {
		// The adjust value is 45 times 65536, and the test takes that as a start angle of 45
		// degrees.
		Geometry arc = PresetShapeBuilder.buildShape("BlockArcCompat", Collections.singletonMap("adj1", 45 * 65536d));
		arc.update(200, 200);
		Rectangle text = arc.getTextRectangle();
		// Upright here means a positive width and a left edge left of the centre at 100. The
		// rectangle's toString is the failure message.
		assertTrue(text.toString(), text.getX() < 100 && text.getWidth() > 0);
	}
}
