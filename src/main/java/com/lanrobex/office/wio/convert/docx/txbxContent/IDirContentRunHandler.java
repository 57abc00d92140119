/*
 * Despite its name, a consumer callback that receives each parsed CT_DirContentRun.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_DirContentRun;

public interface IDirContentRunHandler {
    void addDir(CT_DirContentRun item);
}
