/*
 * Callback receiving a finished CT_CustomXmlRow; TblHandler implements it to append row-level
 * customXml.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_CustomXmlRow;

public interface ICustomXmlRowConsumer {
	void addCustomXml(CT_CustomXmlRow element);
}
