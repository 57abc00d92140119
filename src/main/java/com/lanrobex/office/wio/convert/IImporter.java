package com.lanrobex.office.wio.convert;

import java.io.Serializable;

/**
 * The importer a document was loaded with; it is saved with the document's state, and exporters ask its
 * file type to see whether they can write the document back in place.
 */
public interface IImporter extends Serializable {
    /**
     * Exporters compare this in compatibleWith.
     */
    int getFileType();
}
