/*
 * Defines the default table style "Normal Table", with UI priority 99, unhide-when-used and
 * property 1207 set to true. Its only region format covers the whole table.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.docmodel.style.TableStyle;

public class NormalTable extends TableStyle {
	public static final String DEFAULT_NAME = "Normal Table";

	private static final long serialVersionUID = 1L;

	public NormalTable() {
		setName(DEFAULT_NAME);
		setDefault(true);
		setUnhideWhenUsed(true);
		setUIPriority(99);
		setProperty(1207, BooleanProperty.TRUE);

		// Only table-level properties are filled in; every other region of this style stays null,
		// so TableStyle.initCopy skips it.
		TableFormat tf = new TableFormat();
		TableProperties tprops = new TableProperties();
		// All five width properties use the same first argument, 2; two of them carry 108 and the
		// other three carry 0.
		tprops.setProperty(1002, new WidthProperty(2, 0L));
		tprops.setProperty(1003, new WidthProperty(2, 0L));
		tprops.setProperty(1005, new WidthProperty(2, 108L));
		tprops.setProperty(1004, new WidthProperty(2, 0L));
		tprops.setProperty(1006, new WidthProperty(2, 108L));
		tf.setTableProps(tprops);
		setWholeTableFormat(tf);
	}
}
