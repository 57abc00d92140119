/*
 * Holds one point list with its bounds, read by readL through readPointL or by readS through
 * readPointS. Both share the bounds read and the count check. draw does nothing at this level.
 * addToPlaybackPath lets subclasses append a built path to the device's current figure while a
 * path is being recorded.
 */
package com.lanrobex.mfconverter.emf.records.base;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public abstract class BasePolyline extends EMFRecord {

	protected Rect bounds;
	protected int numberOfPoints;
	protected Point[] points;

	public BasePolyline(int recordType) {
		super(recordType);
	}

	@Override
	public void draw(PlaybackDevice playbackDevice) {

	}

	/**
	 * A path given outside a started path is dropped. Inside one, a missing current figure is
	 * created first so that addPath has a target.
	 */
	protected void addToPlaybackPath(PlaybackDevice playbackDevice, Path path) {
		if (playbackDevice.isPathStarted()) {
			if (playbackDevice.getCurrentFigure() == null) {
				playbackDevice.setCurrentFigure(new Path());
			}
			playbackDevice.getCurrentFigure().addPath(path);
		}
	}

	public Rect getBounds() {
		return bounds;
	}

	public int getNumberOfPoints() {
		return numberOfPoints;
	}

	public Point[] getPoints() {
		return points;
	}

	public void readL(InputStreamWrapper input,
			int recordSize) throws IOException {
		setBounds(input.readRectL());
		setNumberOfPoints(readPointCount(input, recordSize));
		setPoints(input.readPointL(getNumberOfPoints()));
	}

	public void readS(InputStreamWrapper input,
			int recordSize) throws IOException {
		setBounds(input.readRectL());
		setNumberOfPoints(readPointCount(input, recordSize));
		setPoints(input.readPointS(getNumberOfPoints()));
	}

	private static int readPointCount(InputStreamWrapper input,
			int recordSize) throws IOException {
		int count = input.readDWord();
		// A negative count or one above a quarter of the record size is rejected before any array
		// is sized from it; for example, recordSize 40 allows at most 10.
		if (count < 0 || count > recordSize / 4) {
			throw new IOException("Invalid number of points: " + count);
		}
		return count;
	}

	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	public void setNumberOfPoints(int numberOfPoints) {
		this.numberOfPoints = numberOfPoints;
	}

	public void setPoints(Point[] points) {
		this.points = points;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		for (int i = 0; i < points.length; i++) {
			Point point = points[i];
			sb.append(" p: " + i + " x " + point.x + " y "
					+ point.y);
		}
		return sb.toString();
	}

}
