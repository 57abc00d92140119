/*
 * Binary search over the ascending slice a[offset, offset+length) that returns the first index
 * whose value is not below key, or offset+length if there is none.
 */
package com.lanrobex.util;

public class ArrayUtils {

	public static int binarySearch(int[] a, int key,int offset, int length) {
		int low = offset - 1;
		int high = offset + length;

		while (high - low > 1) {
			final int mid = (high + low) / 2;
			final int curr = a[mid];
			if (curr < key) {
				low = mid;
			}else {
				high = mid;
			}
		}
		if (high==offset + length) {
			return offset + length;
		} else {
			int current = a[high];
			if (current==key) {
				return high;
			} else {
				return high;
			}
		}
	}
}
