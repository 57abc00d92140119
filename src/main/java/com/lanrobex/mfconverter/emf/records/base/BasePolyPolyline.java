/*
 * Reads a record holding several point lists and draws them as one Path. read checks the list
 * count and every point count against the record size, then reads each list through the subclass's
 * readPoints. draw turns each list into a subpath, closing it when isPolygon is true, and adds it
 * to a shared path. That path is filled only for polygons and is then stroked.
 */
package com.lanrobex.mfconverter.emf.records.base;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public abstract class BasePolyPolyline extends EMFRecord {

	protected Rect bounds;
	protected int[] numberOfPolylines;
	protected Point[][] points;

	protected BasePolyPolyline(int recordType) {
		super(recordType);
	}

	/**
	 * readPointL and readPointS below wrap the two stream point readers that an implementation can
	 * delegate to.
	 */
	protected abstract Point[] readPoints(InputStreamWrapper input, int count)
			throws IOException;

	@Override
	public void draw(PlaybackDevice playbackDevice) {
		Path path = new Path();
		path.setFillType(playbackDevice.getFillType());

		for (int i = 0; i < numberOfPolylines.length; i++) {
			Path subPath = new Path();
			subPath.setFillType(playbackDevice.getFillType());

			for (int j = 0; j < numberOfPolylines[i]; j++) {
				Point current = points[i][j];

				// The first point of each list starts a new figure, and later points extend it
				// with lines.
				if (j <= 0) {
					subPath.moveTo(current.x, current.y);
				} else {
					subPath.lineTo(current.x, current.y);
				}
			}
			if (isPolygon())
				subPath.close();

			path.addPath(subPath);
		}
		
		// Only polygons get the fill call here, and every shape is stroked after it.
		if (isPolygon()) {
			playbackDevice.fill(path, true);
		}
		playbackDevice.stroke(path, true);
	}

	public Rect getBounds() {
		return bounds;
	}

	public int[] getNumberOfPoints() {
		return numberOfPolylines;
	}

	public Point[][] getPoints() {
		return points;
	}

	@Override
	public void read(InputStreamWrapper input, int recordSize)
			throws IOException {
		bounds = input.readRectL();

		int numberOfPolygons = input.readDWord();
		input.readDWord(); // Total number of points

		// Each count is a four-byte DWord, so a count above recordSize / 4 cannot fit; for
		// example, a 100-byte record allows at most 25.
		if (numberOfPolygons < 0 || numberOfPolygons > recordSize / 4) {
			throw new IOException("Invalid number of polygons: "
					+ numberOfPolygons);
		}

		numberOfPolylines = new int[numberOfPolygons];
		points = new Point[numberOfPolygons][];

		// The sum is kept as a long so that adding many counts cannot overflow before it is
		// compared with the record size.
		long totalPoints = 0;
		for (int i = 0; i < numberOfPolygons; i++) {
			int count = input.readDWord();
			if (count < 0) {
				throw new IOException("Invalid number of points: " + count);
			}
			totalPoints += count;
			if (totalPoints > recordSize / 4) {
				throw new IOException("Invalid number of points: "
						+ totalPoints);
			}
			numberOfPolylines[i] = count;
			points[i] = new Point[numberOfPolylines[i]];
		}
		// Point data follows all the counts, so points are read only after every count is known.
		for (int i = 0; i < numberOfPolygons; i++) {
			points[i] = readPoints(input, numberOfPolylines[i]);
		}
	}
	
	protected Point[] readPointL(InputStreamWrapper input, int count) throws IOException{
		return input.readPointL(count);
	}
	
	protected Point[] readPointS(InputStreamWrapper input, int count) throws IOException{
		return input.readPointS(count);
	}

	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	public void setNumberOfPoints(int[] numberOfPoints) {
		numberOfPolylines = numberOfPoints;
	}

	public void setPoints(Point[][] points) {
		this.points = points;
	}
	
	protected boolean isPolygon(){
		return false;
	}
}
