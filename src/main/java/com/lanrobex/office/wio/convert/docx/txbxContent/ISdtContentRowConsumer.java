/*
 * Callback through which a parsed CT_SdtContentRow reaches its owner via addSdtContent.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_SdtContentRow;

public interface ISdtContentRowConsumer {
	public void addSdtContent(CT_SdtContentRow content);
}
