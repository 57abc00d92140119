package com.lanrobex.office.wio.docmodel.properties;

public class TabElement implements IArrayPropertyElement {
	private static final long serialVersionUID = -1328270912557758360L;

	/**
	 * Constants for jc attribute.
	 */
	public static final int JC_CLEAR = 0, JC_LEFT = 1, JC_CENTER = 2,
			JC_RIGHT = 3, JC_DECIMAL = 4, JC_BAR = 5, JC_NUM = 6, JC_MAX = 6;

	/**
	 * Constants for leader attribute.
	 */
	public static final int LEADER_MAX = 6, 
			/* Just a space (default). */
			NONE = 1,
			/* a dashed line. */
			HYPHEN = 3,
			/* Underscore. */
			UNDERSCORE = 4;

	/**
	 * Heavy line.
	 */
	public static final int HEAVY = 5;

	/**
	 * Dotted Line.
	 */
	public static final int DOT = 2, MIDDLEDOT = 6;
	
	public static final int NOT_SET = 0;
	
	/**
	 * Justification values.
	 */
	protected int _alignment;

	/**
	 * Tab stop position.
	 */
	protected int _position;

	/**
	 * Leader. One of possible NONE, DOT, ...
	 */
	protected int _leader;

	/**
	 * The values are stored without range checks, so callers must pass codes within the JC and
	 * LEADER limits.
	 */
	public TabElement(int jc, int position, int leader) {
		_alignment = jc;
		_position = position;
		_leader = leader;
	}

	@Override
	public Object clone() {
		return new TabElement(_alignment, _position, _leader);
	}

	public int getAlignment() {
		return _alignment;
	}

	public int getLeader() {
		return _leader;
	}

	public int getPosition() {
		return _position;
	}

	@Override
	public String toString() {
		return "(" + _alignment + ", " + _position + ", " + _leader + ")";
	}
}
