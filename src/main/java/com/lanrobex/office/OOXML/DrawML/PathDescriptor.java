/*
 * Records vector paths as ordered segments, each an operation code from the SEG_ constants plus
 * its string arguments, and keeps the largest width and height seen across paths. CreateNewPath
 * opens a path that addSegmentToCurrentPath then appends to, so it must come first; until then
 * _currentPath is null. reset discards everything so the object can be reused.
 */
package com.lanrobex.office.OOXML.DrawML;

import java.util.Vector;

public class PathDescriptor {
	public static final int SEG_MOVE_TO = 0;
	public static final int SEG_CLOSE = 1;
	public static final int SEG_LINE_TO = 2;
	public static final int SEG_QUAD_BEZ_TO = 3;
	public static final int SEG_CUBIC_BEZ_TO = 4;
	public static final int SEG_ARC_TO = 5;
	public static final int SEG_NOFILL = 6;
	public static final int SEG_NOSTROKE = 7;

	public static class SegInfo {
		public int operation;
		public String[] arguments;
	}
	
	public static class Path {

		Vector<SegInfo> _segments;

		public Path() {
			_segments = new Vector<SegInfo>();
		}
		
		public Vector<SegInfo> getSegments() {
			return _segments;
		}

	}

	Vector<Path> _paths;
	Path _currentPath;
	private int _width;

	private int _height;

	public PathDescriptor() {
		_paths = new Vector<Path>();
	}

	public void CreateNewPath(int width, int height, boolean fill,
			boolean stroke) {
		_currentPath = new Path();
		_paths.add(_currentPath);
		// Sizes keep the maximum over all paths: a 100x50 path followed by an 80x120 path leaves
		// 100x120.
		if (width > _width)
			_width = width;
		if (height > _height)
			_height = height;
		if (!fill) {
			// Missing fill or stroke is recorded as a leading marker segment with null arguments.
			addSegmentToCurrentPath(SEG_NOFILL, null);
		}
		if (!stroke) {
			addSegmentToCurrentPath(SEG_NOSTROKE, null);
		}
	}

	public void addSegmentToCurrentPath(int operation, String[] arguments) {
		SegInfo si = new SegInfo();
		si.operation = operation;
		si.arguments = arguments;
		_currentPath._segments.add(si);
	}

	public int getHeight() {
		return _height;
	}

	public Vector<Path> getPaths() {
		return _paths;
	}

	public int getWidth() {
		return _width;
	}

	public void reset() {
		_paths = new Vector<Path>();
		_currentPath = null;
		_width = 0;
		_height = 0;
	}

}
