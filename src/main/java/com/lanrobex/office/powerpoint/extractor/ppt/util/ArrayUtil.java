package com.lanrobex.office.powerpoint.extractor.ppt.util;

/**
 * Array helpers for record lists.
 */
public class ArrayUtil {

	private ArrayUtil() {
	}

	/**
	 * Moves the run of numToMove entries starting at moveFrom so that it starts at moveTo; the
	 * entries in between shift to fill the gap.
	 */
	public static void arrayMoveWithin(Object[] array, int moveFrom, int moveTo, int numToMove) {
		// With nothing to move this returns before the range check, so the range is not validated
		// here.
		if (numToMove <= 0 || moveFrom == moveTo) {
			return;
		}
		if (moveFrom < 0 || moveFrom + numToMove > array.length || moveTo < 0 || moveTo + numToMove > array.length) {
			throw new IllegalArgumentException("Move out of range");
		}
		// The run is set aside first because the shift below overwrites its slots.
		Object[] moved = new Object[numToMove];
		System.arraycopy(array, moveFrom, moved, 0, numToMove);
		if (moveFrom > moveTo) {
			// Moving left: the entries between them shift right. For example, moving 3 entries
			// from 5 to 2 sends old 2..4 to 5..7, and the run lands at 2..4.
			System.arraycopy(array, moveTo, array, moveTo + numToMove, moveFrom - moveTo);
		} else {
			// Moving right: the entries after the run shift left into the gap it leaves.
			System.arraycopy(array, moveFrom + numToMove, array, moveFrom, moveTo - moveFrom);
		}
		System.arraycopy(moved, 0, array, moveTo, numToMove);
	}
}
