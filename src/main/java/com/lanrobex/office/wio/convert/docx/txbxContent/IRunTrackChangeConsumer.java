/*
 * Callback receiving a parsed CT_RunTrackChange; HyperlinkHandler uses it for ins, del, moveFrom
 * and moveTo.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_RunTrackChange;

public interface IRunTrackChangeConsumer {
    void addRunTrackChange(CT_RunTrackChange item);
}
