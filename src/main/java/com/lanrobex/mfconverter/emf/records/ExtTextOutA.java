/*
 * Text-output record with type code 0x53; the shared text base does the work, with its text held
 * in a TextA object.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.objects.TextA;
import com.lanrobex.mfconverter.emf.records.base.BaseExtText;

public class ExtTextOutA extends BaseExtText{

	public ExtTextOutA() {
		super(0x53);
		this.text = new TextA();
	}
}
