package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_SdtContentRow;

/**
 * Receives what a SdtContentRowHandler has parsed.
 */
public interface ISdtContentRowConsumer {
	public void addSdtContent(CT_SdtContentRow content);
}
