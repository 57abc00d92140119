/*
 * Math element wrapping one MathRun, set at construction or later; it is null after the
 * no-argument constructor until setRun is called.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathRun;

public class Run extends MathElem {
	private MathRun run;

	public Run() {
	}

	public Run(MathRun run) {
		this.run = run;
	}

	public MathRun getRun() {
		return run;
	}

	public void setRun(MathRun run) {
		this.run = run;
	}

}
