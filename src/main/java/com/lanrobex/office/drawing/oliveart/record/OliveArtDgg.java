/*
 * Reads and writes the drawing group record. Its 16-byte body holds the highest shape id, the
 * cluster count, the saved shape count and the saved drawing count, followed by one 8-byte pair
 * per id cluster. The stored cluster count is one more than the number of pairs kept, so
 * fillFields subtracts one and serialize adds it back. getRecordSize matches what serialize
 * writes.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing group's shape id bookkeeping (type 0xF006): the highest shape id, the counts of
 * saved shapes and drawings, and one id cluster (drawing id, shape ids used) per block of 1024
 * shape ids.
 */
public class OliveArtDgg extends OliveArtRecord {
	public static final short TYPE = (short) 0xF006;

	private int shapeIdMax;
	private int numShapesSaved;
	private int drawingsSaved;
	/**
	 * The highest drawing id seen in the clusters; serialize does not write it.
	 */
	private int maxDrawingGroupId;
	/**
	 * Each entry is {drawing id, shape ids used}, in file order.
	 */
	private final List<int[]> clusters = new ArrayList<int[]>();

	public OliveArtDgg() {
		setType(TYPE);
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory) {
		int length = readHeader(data, offset);
		int p = offset + 8;
		shapeIdMax = LittleEndian.getInt(data, p);
		int numIdClusters = LittleEndian.getInt(data, p + 4);
		numShapesSaved = LittleEndian.getInt(data, p + 8);
		drawingsSaved = LittleEndian.getInt(data, p + 12);
		// Clears earlier clusters so that reading again does not append to them.
		clusters.clear();
		// The file's count is one more than the pairs stored, and the body length limits it as
		// well. A count of 3 with length 32 gives min(2, 2) = 2 pairs; a count of 0 gives -1, so
		// no pairs are read.
		int n = Math.min(numIdClusters - 1, (length - 16) / 8);
		for (int i = 0; i < n; i++) {
			int dg = LittleEndian.getInt(data, p + 16 + i * 8);
			clusters.add(new int[] { dg, LittleEndian.getInt(data, p + 20 + i * 8) });
			maxDrawingGroupId = Math.max(maxDrawingGroupId, dg);
		}
		return 8 + length;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndian.putShort(data, offset, getOptions());
		LittleEndian.putShort(data, offset + 2, getType());
		LittleEndian.putInt(data, offset + 4, getRecordSize() - 8);
		int p = offset + 8;
		LittleEndian.putInt(data, p, shapeIdMax);
		// Written as the number of clusters plus one, the inverse of fillFields.
		LittleEndian.putInt(data, p + 4, clusters.size() + 1);
		LittleEndian.putInt(data, p + 8, numShapesSaved);
		LittleEndian.putInt(data, p + 12, drawingsSaved);
		p += 16;
		for (int[] c : clusters) {
			LittleEndian.putInt(data, p, c[0]);
			LittleEndian.putInt(data, p + 4, c[1]);
			p += 8;
		}
		// 24 bytes plus 8 per cluster, matching getRecordSize.
		return p - offset;
	}

	@Override
	public int getRecordSize() {
		return 8 + 16 + clusters.size() * 8;
	}

	@Override
	public String getRecordName() {
		return "Dgg";
	}

	public void setShapeIdMax(int shapeIdMax) {
		this.shapeIdMax = shapeIdMax;
	}

	public void setNumShapesSaved(int numShapesSaved) {
		this.numShapesSaved = numShapesSaved;
	}

	public void setDrawingsSaved(int drawingsSaved) {
		this.drawingsSaved = drawingsSaved;
	}

	public void setMaxDrawingGroupId(int maxDrawingGroupId) {
		this.maxDrawingGroupId = maxDrawingGroupId;
	}

	public void addCluster(int drawingGroupId, int numShapeIdsUsed) {
		clusters.add(new int[] { drawingGroupId, numShapeIdsUsed });
		// Appends without checking for an existing cluster with the same drawing id.
		maxDrawingGroupId = Math.max(maxDrawingGroupId, drawingGroupId);
	}
}
