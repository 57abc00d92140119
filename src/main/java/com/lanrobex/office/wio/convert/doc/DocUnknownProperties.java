package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;

/**
 * Ids for doc-only properties, offset from SimpleUnknownDataProperty.DOC_UNKNOWN_PROPERTIES so
 * they do not collide with other unknown-data ids.
 */
public class DocUnknownProperties {
	/* The binary data of the OLE object that is associated with the field. */
	public static final int DOC_OLEID = SimpleUnknownDataProperty.DOC_UNKNOWN_PROPERTIES + 0;

	/**
	 * Tuple of [TXBX_MAIN, max(0,iTxbxsDoc)] if the TBX is from the docStm and
	 * [TXBX_HDFT, iTxbxsDoc]. used in intermediate stages of writing or reading
	 * doc
	 */
	public static final int DOC_TEXTBOX_CONTENT = SimpleUnknownDataProperty.DOC_UNKNOWN_PROPERTIES + 1;
}
