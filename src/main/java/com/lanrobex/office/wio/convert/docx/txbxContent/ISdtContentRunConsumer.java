package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_SdtContentRun;

/**
 * Receives what a SdtContentRunHandler has parsed.
 */
public interface ISdtContentRunConsumer {
	public void addSdtContent(CT_SdtContentRun content);
}
