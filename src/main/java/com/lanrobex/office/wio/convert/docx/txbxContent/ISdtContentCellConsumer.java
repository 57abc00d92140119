/*
 * Callback through which a parsed CT_SdtContentCell reaches its owner via addSdtContent.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_SdtContentCell;

public interface ISdtContentCellConsumer {
	public void addSdtContent(CT_SdtContentCell content);
}
