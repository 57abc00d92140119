/*
 * Answers every scheme color lookup by resolving the held reference on each call and asking the
 * scheme it returns. A later change to what the reference returns is therefore seen by later
 * lookups.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

public class ColorSchemeInherite implements ColorScheme, Serializable {
	private static final long serialVersionUID = 1403916414384282744L;
	private ColorSchemeReference colorSchemeRef;

	public ColorSchemeInherite(ColorSchemeReference colorSchemeRef) {
		this.colorSchemeRef = colorSchemeRef;
	}

	@Override
	public ColorPropertyExt getSchemeColor(ColorSchemeEnum cse) {
		return this.colorSchemeRef.getColorScheme().getSchemeColor(cse);
	}
}
