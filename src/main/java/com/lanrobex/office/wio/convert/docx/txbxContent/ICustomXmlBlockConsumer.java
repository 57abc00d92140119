/*
 * Callback receiving a parsed CT_CustomXmlBlock through a method named addCustomXml.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_CustomXmlBlock;

public interface ICustomXmlBlockConsumer {
    void addCustomXml(CT_CustomXmlBlock item);
}
