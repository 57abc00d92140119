/*
 * Draws underlines in one of the LINESTYLE_* styles: solid, double, thick, dashed and dotted
 * patterns, and waves. A single shared instance holds the style and color from set(), and draw()
 * then strokes a horizontal line with them through mWorkPaint. Each style helper changes the
 * paint's stroke width or path effect for its own drawing and then puts the old value back. The
 * helpers derive offsets, dash lengths and wave size from that stroke width. The paint and scratch
 * arrays belong to the instance, so every caller shares them.
 */
package com.lanrobex.office.word.rendering.paragraph;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

public class UnderlinePainter {
	private static final UnderlinePainter sInstance = new UnderlinePainter();

	public static final int LINESTYLE_NONE = 0;
	public static final int LINESTYLE_SINGLE = 1;
	public static final int LINESTYLE_DOUBLE = 2;
	public static final int LINESTYLE_THICK = 3;
	public static final int LINESTYLE_DOTTED = 4;
	public static final int LINESTYLE_DASHED = 5;

	public static final int LINESTYLE_DOT_DASH = 6;
	public static final int LINESTYLE_DOT_DOT_DASH = 7;

	public static final int LINESTYLE_DASHED_LONG = 8;

	public static final int LINESTYLE_WAVE = 9;
	public static final int LINESTYLE_WAVE_DOUBLE = 10;
	public static final int LINESTYLE_WAVE_THICK = 11;

	public static final int LINESTYLE_DOT_DOT_DASH_THICK = 12;
	public static final int LINESTYLE_DOT_DASH_THICK = 13;
	public static final int LINESTYLE_DASHED_THICK = 14;
	public static final int LINESTYLE_DASHED_LONG_THICK = 15;
	public static final int LINESTYLE_DOTTED_THICK = 16;

	/**
	 * Each pattern lists on and off lengths in units of the stroke width; drawLineIntervals
	 * multiplies them by the width before dashing.
	 */
	private static final float[] LINE_INTERVALS_DASH = new float[] { 5, 2, };

	private static final float[] LINE_INTERVALS_DASH_LONG = new float[] { 10,
			4, };

	private static final float[] LINE_INTERVALS_DOT_DASH = new float[] { 1, 1,
			4, 1 };

	private static final float[] LINE_INTERVALS_DOT_DOT_DASH = new float[] { 1,
			1, 1, 1, 3, 1 };

	private static final float[] LINE_INTERVALS_DOT = new float[] { 1, 1 };

	private float[] mTempArray = new float[6];

	/**
	 * Indexed by pattern length, so one buffer serves each pattern size. Only slots 2, 4 and 6 are
	 * filled, which matches the five patterns above.
	 */
	private float[][] mScaledIntervals = new float[7][];

	private final Paint mWorkPaint;

	private int mType;
	private int mColor;

	public static UnderlinePainter getInstance() {
		return sInstance;
	}

	{
		mScaledIntervals[2] = new float[2];
		mScaledIntervals[4] = new float[4];
		mScaledIntervals[6] = new float[6];
	}

	private UnderlinePainter() {
		mWorkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public void set(int type, int color) {
		mType = type;
		mColor = color;
	}

	/**
	 * The end point is x + width + 1, so a width of 100 at x=10 strokes from 10 to 111.
	 */
	void draw(Canvas canvas, int x, int y, int width) {
		mWorkPaint.setColor(mColor);
		drawStyledLine(canvas, x, y, x + width + 1, y, mType);
	}

	private void drawStyledLine(Canvas canvas, float x1, float y1, float x2,
			float y2, int style) {
		// Style 0 (LINESTYLE_NONE) draws nothing. The default branch covers LINESTYLE_SINGLE and
		// any value with no case below, giving a plain line.
		if (style != 0) {
			switch (style) {
			default:
				drawLine(canvas, x1, y1, x2, y2);
				break;

			case LINESTYLE_DOUBLE:
				drawLineDouble(canvas, x1, y1, x2, y2);
				break;

			case LINESTYLE_THICK:
				drawLineThick(canvas, x1, y1, x2, y2);
				break;

			case LINESTYLE_DOTTED:
				drawLineIntervals(canvas, x1, y1, x2, y2, LINE_INTERVALS_DOT);
				break;

			case LINESTYLE_DASHED:
				drawLineIntervals(canvas, x1, y1, x2, y2, LINE_INTERVALS_DASH);
				break;

			case LINESTYLE_DOT_DASH:
				drawLineIntervals(canvas, x1, y1, x2, y2,
						LINE_INTERVALS_DOT_DASH);
				break;

			case LINESTYLE_DOT_DOT_DASH:
				drawLineIntervals(canvas, x1, y1, x2, y2,
						LINE_INTERVALS_DOT_DOT_DASH);
				break;

			case LINESTYLE_DASHED_LONG:
				drawLineIntervals(canvas, x1, y1, x2, y2,
						LINE_INTERVALS_DASH_LONG);
				break;

			case LINESTYLE_WAVE:
				drawWave(canvas, x1, y1, x2, y2);
				break;

			case LINESTYLE_WAVE_DOUBLE:
				drawWaveDouble(canvas, x1, y1, x2, y2);
				break;

			case LINESTYLE_WAVE_THICK:
				drawWaveThick(canvas, x1, y1, x2, y2);
				break;

			case LINESTYLE_DOT_DOT_DASH_THICK:
				drawLineIntervalsThick(canvas, x1, y1, x2, y2,
						LINE_INTERVALS_DOT_DOT_DASH);
				break;

			case LINESTYLE_DOT_DASH_THICK:
				drawLineIntervalsThick(canvas, x1, y1, x2, y2,
						LINE_INTERVALS_DOT_DASH);
				break;

			case LINESTYLE_DASHED_THICK:
				drawLineIntervalsThick(canvas, x1, y1, x2, y2,
						LINE_INTERVALS_DASH);
				break;

			case LINESTYLE_DASHED_LONG_THICK:
				drawLineIntervalsThick(canvas, x1, y1, x2, y2,
						LINE_INTERVALS_DASH_LONG);
				break;

			case LINESTYLE_DOTTED_THICK:
				drawLineIntervalsThick(canvas, x1, y1, x2, y2,
						LINE_INTERVALS_DOT);
				break;

			}
		}
	}

	private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2) {
		mWorkPaint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, mWorkPaint);
	}

	public void drawLineDouble(Canvas canvas, float x1, float y1, float x2,
			float y2) {
		float oldStrokeWidth = mWorkPaint.getStrokeWidth();
		// For a stroke width of 3, each line is 1.98 wide, and the two lines are moved 1.98 to
		// either side of the requested line along its unit normal. Widths below 1 are raised to 1.
		float strokeWidth = oldStrokeWidth * 0.66f;
		if (strokeWidth < 1)
			strokeWidth = 1;

		float[] vec = mTempArray;
		calcNormalVector(x1, y1, x2, y2, vec);
		vec[0] *= strokeWidth;
		vec[1] *= strokeWidth;

		mWorkPaint.setStrokeWidth(strokeWidth);
		drawLine(canvas, x1 + vec[0], y1 + vec[1], x2 + vec[0], y2 + vec[1]);
		drawLine(canvas, x1 - vec[0], y1 - vec[1], x2 - vec[0], y2 - vec[1]);
		mWorkPaint.setStrokeWidth(oldStrokeWidth);
	}

	public void drawLineThick(Canvas canvas, float x1, float y1, float x2,
			float y2) {
		float oldStrokeWidth = mWorkPaint.getStrokeWidth();
		// Rounds up, so a width of 2 becomes 3 and a width of 1 becomes 2.
		mWorkPaint.setStrokeWidth((float) Math.ceil(oldStrokeWidth * 1.5f));
		drawLine(canvas, x1, y1, x2, y2);
		mWorkPaint.setStrokeWidth(oldStrokeWidth);
	}

	private void drawLineIntervals(Canvas canvas, float x1, float y1, float x2,
			float y2, float[] intervals) {
		float[] scaledIntervals = mScaledIntervals[intervals.length];
		float strokeWidth = mWorkPaint.getStrokeWidth();

		// Scales each pattern entry by the stroke width and rounds up, so dash {5, 2} at width 2
		// becomes {10, 4}. It walks from the last index down to 0 and writes into the shared
		// buffer for that length.
		int j = scaledIntervals.length;
		do {
			j--;
			scaledIntervals[j] = (float) Math.ceil(intervals[j] * strokeWidth);
		} while (j > 0);

		final PathEffect oldPathEffect = mWorkPaint.getPathEffect();
		mWorkPaint.setPathEffect(new DashPathEffect(scaledIntervals, 0));
		drawLine(canvas, x1, y1, x2, y2);
		mWorkPaint.setPathEffect(oldPathEffect);
	}

	private void drawWave(Canvas canvas, float x1, float y1, float x2, float y2) {
		final float strokeWidth = mWorkPaint.getStrokeWidth();

		// The wave's amplitude equals the stroke width, with a minimum of 1.
		Path path = constructWave(x1, y1, x2, y2, strokeWidth >= 1 ? strokeWidth
				: 1);

		if (path != null) {
			mWorkPaint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, mWorkPaint);
		}
	}

	private void drawWaveDouble(Canvas canvas, float x1, float y1, float x2,
			float y2) {
		final float strokeWidth = mWorkPaint.getStrokeWidth();
		float amplitude = strokeWidth / 2;
		if (amplitude < 1)
			amplitude = 1;

		Path path = constructWave(x1, y1, x2, y2, amplitude);

		if (path != null) {
			final float[] vec = mTempArray;
			calcNormalVector(x1, y1, x2, y2, vec);
			vec[0] *= amplitude;
			vec[1] *= amplitude;
			mWorkPaint.setStyle(Paint.Style.STROKE);
			mWorkPaint.setStrokeWidth(amplitude);

			path.offset(vec[0], vec[1]);
			canvas.drawPath(path, mWorkPaint);

			// The first offset moved the path one amplitude to one side, so moving back by twice
			// the vector draws the second wave the same distance on the other side.
			path.offset(-2 * vec[0], -2 * vec[1]);
			canvas.drawPath(path, mWorkPaint);

			mWorkPaint.setStrokeWidth(strokeWidth);
		}
	}

	private void drawWaveThick(Canvas canvas, float x1, float y1, float x2,
			float y2) {
		final float strokeWidth = mWorkPaint.getStrokeWidth();

		// The amplitude is half the stroke width (at least 1), and the stroke is drawn 1.5 times
		// as wide.
		Path path = constructWave(x1, y1, x2, y2, strokeWidth >= 2 ? strokeWidth / 2
				: 1);

		if (path != null) {
			mWorkPaint.setStyle(Paint.Style.STROKE);
			mWorkPaint.setStrokeWidth(strokeWidth * 1.5f);
			canvas.drawPath(path, mWorkPaint);
			mWorkPaint.setStrokeWidth(strokeWidth);
		}
	}

	private Path constructWave(float x1, float y1, float x2, float y2,
			float amplitude) {
		Path path;
		final float dx = x2 - x1;
		final float dy = y2 - y1;

		float length;
		if (dx != 0) {
			if (dy != 0) {
				length = (float) Math.hypot(dx, dy);
			} else {
				length = (float) Math.abs(dx);
			}
		} else {
			if (dy != 0) {
				length = (float) Math.abs(dy);
			} else {
				// A zero-length line gives no path, and every wave caller then skips drawing.
				return null;
			}
		}

		amplitude *= 1.8f;

		// One full wave spans 3 × amplitude. For length 60 and amplitude 1 (1.8 after scaling), 60
		// / 5.4 rounds to 11 waves, each half wave about 2.73 long. Lines shorter than half a wave
		// still get one wave.
		final int countUnit = Math.round(length / (1.5f * amplitude * 2));

		int count = countUnit != 0 ? countUnit : 1;

		// length of one half wave along the line
		final float halfWave = length / (2 * count);

		{
			// Builds one full wave starting at the origin: a cubic curve with control points at
			// (h, a) and (h, -a), ending at (2h, 0), where h is the half wave and a the amplitude.
			// It reuses mTempArray.
			float[] points = mTempArray;
			points[0] = halfWave;
			points[1] = amplitude;
			points[2] = halfWave;
			points[3] = -amplitude;
			points[4] = halfWave + halfWave;
			points[5] = 0;

			if (dx != 0) {
				if (dy != 0) {
					Matrix matrix = new Matrix();
					// For a slanted line, the points are rotated so the wave runs along the line's
					// direction. When dy is zero, they are used as they are.
					matrix.setSinCos(dy / length, dx / length);
					matrix.mapPoints(points);
				}
			} else {
				// With dx zero, swapping x and y in each point turns the horizontal wave into a
				// vertical one.
				float temp;
				temp = points[0];
				points[0] = points[1];
				points[1] = temp;

				temp = points[2];
				points[2] = points[3];
				points[3] = temp;

				temp = points[4];
				points[4] = points[5];
				points[5] = temp;
			}

			Path base = new Path();
			base.cubicTo(points[0], points[1], points[2], points[3], points[4],
					points[5]);

			path = new Path();
			do {
				// Each copy of the wave is added at the current start, which then moves to that
				// wave's end point, so the copies join end to end.
				path.addPath(base, x1, y1);
				x1 += points[4];
				y1 += points[5];
			} while (--count > 0);
		}
		return path;
	}

	private void drawLineIntervalsThick(Canvas canvas, float x1, float y1,
			float x2, float y2, float[] intervals) {
		final float strokeWidth = mWorkPaint.getStrokeWidth();
		mWorkPaint.setStrokeWidth((float) Math.ceil(strokeWidth * 1.5f));
		drawLineIntervals(canvas, x1, y1, x2, y2, intervals);
		mWorkPaint.setStrokeWidth(strokeWidth);
	}

	private static void calcNormalVector(float x1, float y1, float x2,
			float y2, float[] vec) {
		// (y1 - y2, x2 - x1) is perpendicular to the line. For axis-aligned lines, signum gives a
		// unit vector without hypot, so a left-to-right horizontal line yields (0, 1). A
		// zero-length line yields (0, 0).
		float dx = y1 - y2;
		float dy = x2 - x1;
		if (dx != 0) {
			if (dy != 0) {
				float length = (float) Math.hypot(dx, dy);

				dx /= length;
				dy /= length;
			} else {
				dx = Math.signum(dx);
			}
		} else {
			dy = Math.signum(dy);
		}
		// return vector
		vec[0] = dx;
		vec[1] = dy;
	}
}
