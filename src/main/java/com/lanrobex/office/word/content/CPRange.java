package com.lanrobex.office.word.content;

/**
 * Half-open character-position range [start, end); an empty range has start equal to end.
 */
public abstract class CPRange {

	public boolean isEmpty() {
		return start() == end();
	}

	public abstract int start();

	public abstract int end();

	public abstract void offset(int delta);

	/**
	 * The end is excluded, so in [5, 8) position 8 is outside.
	 */
	public final boolean contains(int cp) {
		int start = start();
		int end = end();
		return cp >= start && cp < end;
	}

	/**
	 * Both bounds are inclusive here: [5, 8) contains all of (5, 8) and (8, 8).
	 */
	public final boolean containsAll(int start, int end) {
		return this.start() <= start && end <= this.end();
	}

	public final boolean intersects(CPRange span) {
		return intersects(span.start(), span.end());
	}

	public final boolean intersects(int rangeStart, int rangeEnd) {
		// [r1, r2) is considered occupying a range starting from r1 and with
		// length (r2 - r1).
		// Two ranges [r1, r2) and [r3, r4) is considered to have intersection,
		// iff min(r2, r4) > max(r1, r3)
		return !(rangeEnd <= start() || end() <= rangeStart);
	}

	/**
	 * Clamps an index to a valid index inside this span. If idx is already
	 * inside the span, it is returned as is. From {@link #start} to
	 * <code>{@link #end} - 1</code> inclusively is a valid range.
	 * 
	 * @param idx
	 * @return a valid index
	 */
	public final int clamp(int idx) {
		// On an empty range end - 1 is below start, so the result is end - 1; e.g. [4, 4) clamps
		// any idx to 3.
		return Math.min(end() - 1, Math.max(start(), idx));
	}

}
