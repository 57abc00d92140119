/*
 * Callback receiving a parsed CT_CustomXmlRun; HyperlinkHandler implements it for customXml
 * children.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_CustomXmlRun;

public interface ICustomXmlRunConsumer {
    void addCustomXml(CT_CustomXmlRun item);
}
