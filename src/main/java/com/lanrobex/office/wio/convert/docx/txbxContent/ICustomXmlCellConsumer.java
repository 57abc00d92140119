/*
 * Callback that receives each finished CT_CustomXmlCell through addCustomXml.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_CustomXmlCell;

public interface ICustomXmlCellConsumer {
	void addCustomXml(CT_CustomXmlCell element);
}
