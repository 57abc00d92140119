/*
 * Builds a U-turn arrow from fixed coordinates in a 21600 x 21600 unit square. It takes no
 * adjustments, so the map constructor ignores its argument and update() has nothing to derive. The
 * outline mixes absolute lines with the inherited computeRLineTo2LineTo and
 * computeEllipicalQaudrant2ArcTo helpers, and each call is given the current point as its start.
 */
package com.lanrobex.office.word.geometry.compat;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.GeometryCompat;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UturnArrowCompat extends GeometryCompat {

	public UturnArrowCompat() {
		super();
	}

	public UturnArrowCompat(Map<String, Double> adjs) {
		this();
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		// Path coordinates use a 21600 x 21600 unit square
		CommonPath commonPath0 = new CommonPath();
		commonPath0.setWidth(21600.0d);
		commonPath0.setHeight(21600.0d);
		// The downward head's tip. Closing from (9725, 8310) back to this point draws the head's
		// second slanted side.
		commonPath0.addCommand(new MoveToCommand(15662.0d, 14285.0d));
		commonPath0.addCommand(new LineToCommand(21600.0d, 8310.0d));
		// Offsets by -2970 from (21600, 8310), which is why the next arc starts at 18630.
		commonPath0.addCommand(computeRLineTo2LineTo(21600.0d, 8310.0d, -2970.0d, 0.0d));
		commonPath0.addCommand(computeEllipicalQaudrant2ArcTo(false, 18630.0d, 8310.0d, 9250.0d, 0.0d));
		commonPath0.addCommand(computeEllipicalQaudrant2ArcTo(true, 9250.0d, 0.0d, 0.0d, 8485.0d));
		commonPath0.addCommand(new LineToCommand(0.0d, 21600.0d));
		// Moves 6110 to the right along the bottom; that width is the stem's right edge, which the
		// text box reuses.
		commonPath0.addCommand(computeRLineTo2LineTo(0.0d, 21600.0d, 6110.0d, 0.0d));
		commonPath0.addCommand(new LineToCommand(6110.0d, 8310.0d));
		commonPath0.addCommand(computeEllipicalQaudrant2ArcTo(false, 6110.0d, 8310.0d, 8907.0d, 5842.0d));
		commonPath0.addCommand(new LineToCommand(9725.0d, 5842.0d));
		commonPath0.addCommand(computeEllipicalQaudrant2ArcTo(true, 9725.0d, 5842.0d, 12520.0d, 8310.0d));
		commonPath0.addCommand(new LineToCommand(9725.0d, 8310.0d));
		commonPath0.addCommand(new CloseCommand());
		paths.add(commonPath0);

		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The box covers the left stem. 0.2828703703703704 * 21600 = 6110 matches the stem's right
		// edge, and 0.38472222222222224 * 21600 = 8310 is the height where the stem meets the
		// bend. The box runs down to the bottom at 1.0.
		return new Rectangle(
				(int) (w * 0.0d),
				(int) (h * 0.38472222222222224d),
				(int) (w * 0.2828703703703704d),
				(int) (h * 1.0d)
				);
	}

	@Override
	protected void update() {
	}

}
