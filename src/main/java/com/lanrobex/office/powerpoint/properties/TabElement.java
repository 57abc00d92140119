/*
 * Holds one tab stop, which sorts by position and compares equal by both position and alignment.
 */
package com.lanrobex.office.powerpoint.properties;

/**
 * One tab stop: its position (EMU) and how text aligns on it. Tab stops order by position.
 */
public class TabElement implements IArrayPropertyElement, Comparable<TabElement> {
	private static final long serialVersionUID = 1L;

	public enum Alignment {
		Left, Center, Right, Deceimal
	}

	private final int position;
	private final Alignment alignment;

	public TabElement(int position, Alignment alignment) {
		this.position = position;
		this.alignment = alignment;
	}

	public int getPosition() {
		return position;
	}

	public Alignment getAlignment() {
		return alignment;
	}

	@Override
	public int compareTo(TabElement other) {
		// Orders by position alone, so two stops at the same position but with different
		// alignments compare as 0.
		return Integer.compare(position, other.position);
	}

	@Override
	public boolean equals(Object o) {
		// Equality needs both position and alignment to match.
		return o instanceof TabElement && position == ((TabElement) o).position && alignment == ((TabElement) o).alignment;
	}

	@Override
	public int hashCode() {
		// Reads alignment.hashCode, so a null alignment throws NullPointerException here.
		return position * 31 + alignment.hashCode();
	}
}
