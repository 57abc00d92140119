package com.lanrobex.office.wio.convert;

import com.lanrobex.office.exceptions.word.ImportCanceledException;
import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.office.wio.docmodel.IDocumentLoaderListener;

import java.io.File;

/**
 * Base of the importers: reads the file given to importDocument into the document loader, first
 * checking whether it is encrypted; a cancelled import ends with ImportCanceledException.
 */
public abstract class ImporterBase implements IImporter {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, because only the importer is saved with the document state; the file, loader and
     * listener of one import are not.
     */
    protected transient File _in;
    protected transient IDocumentLoader _loader;
    protected transient IDocumentLoaderListener _listener;
    protected transient boolean encrypted;
    /**
     * Volatile, so a cancel from another thread is seen during doImport.
     */
    private transient volatile boolean _cancelled;

    public void importDocument(File in, IDocumentLoader loader, IDocumentLoaderListener listener) throws Exception {
        _in = in;
        _loader = loader;
        _listener = listener;
        _cancelled = false;
        try {
            // Checked before doImport, so doImport can rely on encrypted.
            encrypted = checkEncryptionImpl();
            doImport();
        } finally {
            // Runs on failure and on cancel too; afterwards the loader and listener are gone.
            cleanup();
        }
    }

    public void cancel() {
        _cancelled = true;
    }

    protected abstract boolean checkEncryptionImpl() throws Exception;

    protected abstract void doImport() throws Exception;

    public void cleanup() throws Exception {
        _loader = null;
        _listener = null;
    }

    /**
     * Gives the importer the file the document now lives in (after a save).
     */
    public void updateFile(File file, IDocumentLoaderListener listener) throws Exception {
        // The listener is not used here.
        _in = file;
    }

    protected void progress(int promils) {
        // After cleanup there is no listener, and progress is ignored.
        if (_listener != null) {
            _listener.notifyLoad(promils);
        }
    }

    protected void progressCancel() {
        _cancelled = true;
    }

    protected void cancelIfNeeded() throws ImportCanceledException {
        // Importers call this between steps; the exception ends the import.
        if (_cancelled) {
            throw new ImportCanceledException();
        }
    }
}
