package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_SdtContentBlock;

/**
 * Receives what a SdtContentBlockHandler has parsed.
 */
public interface ISdtContentBlockConsumer {
	public void addSdtContent(CT_SdtContentBlock content);
}
