/*
 * Callback receiving a finished CT_Hyperlink; SimpleFieldHandler appends each one it gets.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_Hyperlink;

public interface IHyperlinkConsumer {
	void addHyperlink(CT_Hyperlink element);
}
