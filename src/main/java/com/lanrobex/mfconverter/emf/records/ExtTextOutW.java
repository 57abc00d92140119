/*
 * Text-output record with type code 0x54; the shared text base does the work, with its text held
 * in a TextW object.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.objects.TextW;
import com.lanrobex.mfconverter.emf.records.base.BaseExtText;

public class ExtTextOutW extends BaseExtText{
	public ExtTextOutW() {
		super(0x54);
		this.text = new TextW();
	}

}
