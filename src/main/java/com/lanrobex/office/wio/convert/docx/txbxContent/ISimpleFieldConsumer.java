/*
 * Callback receiving a parsed CT_SimpleField from the handler for fldSimple elements.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_SimpleField;

public interface ISimpleFieldConsumer {
    void addFldSimple(CT_SimpleField item);
}
