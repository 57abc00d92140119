/*
 * Callback through which a parsed CT_SdtContentRun reaches its owner via addSdtContent.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_SdtContentRun;

public interface ISdtContentRunConsumer {
	public void addSdtContent(CT_SdtContentRun content);
}
