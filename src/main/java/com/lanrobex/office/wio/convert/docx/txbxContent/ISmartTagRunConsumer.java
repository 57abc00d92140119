/*
 * Callback receiving a parsed CT_SmartTagRun from the handler for smartTag elements.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_SmartTagRun;

public interface ISmartTagRunConsumer {
    void addSmartTag(CT_SmartTagRun item);
}
