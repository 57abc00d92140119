package com.lanrobex.office.wio.convert;

import com.lanrobex.office.exceptions.word.CanceledException;

/**
 * Thrown when an export is cancelled before it has written the whole document.
 */
public class ExportCanceledException extends CanceledException {
    /**
     * Kept fixed so that serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;
}
