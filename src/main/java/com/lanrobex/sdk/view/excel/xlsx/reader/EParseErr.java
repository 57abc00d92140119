package com.lanrobex.sdk.view.excel.xlsx.reader;

/**
 * Outcome of parsing an xlsx part: no error, a malformed document, or a tag out of place.
 */
public enum EParseErr {
    /**
     * XlsxThemeParser reports a colour value that is not hex as EBadXml.
     */
    ErrNone, EBadXml, EBadTag
}
