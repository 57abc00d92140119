/*
 * Static helpers: a device check against the build's manufacturer and model, and two routines that
 * copy parent values into a child only where the child still holds a placeholder, one for
 * rectangle edges and one for six-slot cell border arrays.
 */
package com.lanrobex.office.word.util;

import android.graphics.Rect;
import android.os.Build;

import com.lanrobex.office.word.content.TableCell;

public class MUtils {

	public static boolean isKindleFire() {
		String MANUFACTURER = Build.MANUFACTURER;
		String MODEL = Build.MODEL;

		if (MANUFACTURER == null || MODEL == null) {
			return false;
		}

		// Only the manufacturer "Amazon" qualifies, with a model of exactly "Kindle Fire" or any
		// model starting with "KF".
		if (MANUFACTURER.equals("Amazon"))
			return MODEL.equals("Kindle Fire") || MODEL.startsWith("KF");
		return false;
	}

	public static void replaceIfAbsent(Rect rect, int val, Rect parent) {
		if (rect.left == val) {
			rect.left = parent.left;
		}
		if (rect.top == val) {
			rect.top = parent.top;
		}
		if (rect.right == val) {
			rect.right = parent.right;
		}
		if (rect.bottom == val) {
			rect.bottom = parent.bottom;
		}
	}

	public static void applyParentBordersToCells(boolean firstCell,
			boolean firstRow, boolean lastCell, boolean lastRow,
			TableCell.Border[] parentBorders, TableCell.Border[] myCell) {
		if (firstCell && myCell[0] == TableCell.Border.NIL) {
			myCell[0] = parentBorders[0];
		}
		if (firstRow && myCell[1] == TableCell.Border.NIL) {
			myCell[1] = parentBorders[1];
		}
		if (lastCell && myCell[2] == TableCell.Border.NIL) {
			myCell[2] = parentBorders[2];
		}
		if (lastRow && myCell[3] == TableCell.Border.NIL) {
			myCell[3] = parentBorders[3];
		}
		// Slots 4 and 5 inherit whenever they are NIL, while slots 0 to 3 inherit only when the
		// matching position flag is also set.
		if (myCell[4] == TableCell.Border.NIL) {
			myCell[4] = parentBorders[4];
		}
		if (myCell[5] == TableCell.Border.NIL) {
			myCell[5] = parentBorders[5];
		}
	}
}
