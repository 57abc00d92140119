/*
 * Holds one index per list level and prints them line by line, so [3, 1] prints listLevel0:3 and
 * listLevel1:1; a null indexs prints an empty string.
 */
package com.lanrobex.office.powerpoint.view.screenbox;

public final class ListItemInfo {
	public int[] indexs;

	public String toString() {

		StringBuilder sb = new StringBuilder();

		if (indexs != null) {
			for (int i = 0; i < indexs.length; i++) {
				sb.append("listLevel");
				sb.append(i);
				sb.append(":");
				sb.append(this.indexs[i]);
				sb.append("\n");
			}
		}

		return sb.toString();
	}

}
