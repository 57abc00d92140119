/*
 * Callback used by a child handler to deliver a parsed CT_BdoContentRun.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_BdoContentRun;

public interface IBdoContentRunConsumer {
    void addBdo(CT_BdoContentRun item);
}
