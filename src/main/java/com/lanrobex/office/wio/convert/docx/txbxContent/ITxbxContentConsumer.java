package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_TxbxContent;

/**
 * Receives what a TxbxContentHandler has parsed.
 */
public interface ITxbxContentConsumer
{
	/**
	 * Called with the parsed text box content once its closing tag is reached.
	 */
	void addTxbxContent(CT_TxbxContent val);
}
