/*
 * IOException subtype with no added members, catchable apart from other I/O errors.
 */
package com.lanrobex.office.wio.convert.doc;

import java.io.IOException;

public class EOFStreamException extends IOException {

}
