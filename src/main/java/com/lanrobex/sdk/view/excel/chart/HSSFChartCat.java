/*
 * A category entry that starts with an unset flag, index -1, no name and number 0.0; setName keeps
 * its own String copy, or null.
 */
package com.lanrobex.sdk.view.excel.chart;

class HSSFChartCat {
	public HSSFChartCat() {
		defined = false;
		index = -1;
		name = null;
		num = 0.0;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = null;
		if (name != null)
			this.name = new String(name);
	}

	public boolean defined;
	public int index;
	public String name;
	public double num;
}
