/*
 * Callback through which a parsed CT_SdtContentBlock reaches its owner via addSdtContent.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_SdtContentBlock;

public interface ISdtContentBlockConsumer {
	public void addSdtContent(CT_SdtContentBlock content);
}
