package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_SdtContentCell;

/**
 * Receives what a SdtContentCellHandler has parsed.
 */
public interface ISdtContentCellConsumer {
	public void addSdtContent(CT_SdtContentCell content);
}
