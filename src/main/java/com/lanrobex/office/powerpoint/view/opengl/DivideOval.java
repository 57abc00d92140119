package com.lanrobex.office.powerpoint.view.opengl;

/**
 * Divides two horizontal ellipses (in the x-z plane, e.g. the top and bottom of a cone or
 * cylinder) into the same number of points, so the wall between them can be drawn as a strip.
 */
public class DivideOval {
	/**
	 * 36 points, one every 10 degrees.
	 */
	private static final int SEGMENTS = 36;

	/**
	 * @return two rings of SEGMENTS points, the first around center1 with radii (rx1, rz1), the
	 *         second around center2; point i of both rings lies at the same angle
	 */
	public Vertex[][] getVertex(Vertex center1, float rx1, float rz1, Vertex center2, float rx2, float rz2) {
		// The first point is not repeated at the end, so closing the strip means going back to
		// index 0.
		Vertex[][] rings = new Vertex[2][SEGMENTS];
		for (int i = 0; i < SEGMENTS; i++) {
			double angle = 2 * Math.PI * i / SEGMENTS;
			float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			// Angle 0 lies on +x and point 9 on +z. Each ring stays at its centre's y.
			rings[0][i] = new Vertex(center1.x + rx1 * cos, center1.y, center1.z + rz1 * sin);
			rings[1][i] = new Vertex(center2.x + rx2 * cos, center2.y, center2.z + rz2 * sin);
		}
		return rings;
	}
}
