package com.lanrobex.office.wio.convert;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.tempFiles.TempFilesPackage;

import java.io.File;
import java.io.IOException;

/**
 * Base of the exporters: writes a word document to a file, reporting progress in promils; an
 * export can be cancelled, which the exporter notices at its next checkForCancel.
 */
public abstract class ExporterBase {

    protected IWordDocument _wordDocument;
    protected File _out;
    protected TempFilesPackage _tempFiles;
    /**
     * Volatile, so a cancel from another thread is seen by the exporting thread.
     */
    private volatile boolean _cancelled;
    private int _progress;

    public void export(IWordDocument document, File out, TempFilesPackage tempFiles) throws Exception {
        _wordDocument = document;
        _out = out;
        _tempFiles = tempFiles;
        // Each export starts uncancelled, so a cancel made before this call has no effect.
        _cancelled = false;
        doExport();
        // Reached only when doExport returns normally; an exception or a cancel skips the final
        // 1000.
        progress(1000);
    }

    public void cancel() {
        _cancelled = true;
    }

    protected abstract void doExport() throws Exception;

    public abstract int getFileType();

    /**
     * Whether the document, loaded with the given importer, can be written back in its place.
     */
    public abstract boolean compatibleWith(IImporter importer);

    /**
     * Points the document's images at the written file, once the export has succeeded.
     */
    public abstract void updateImageSources(File sourcePath) throws IOException;

    protected void progress(int promils) {
        // Promils run from 0 to 1000.
        _progress = promils;
    }

    protected void progressCancel() {
        // Has the same effect as cancel, for use from inside the export.
        _cancelled = true;
    }

    public boolean isCancelled() {
        return _cancelled;
    }

    protected void checkForCancel() throws ExportCanceledException {
        // Subclasses call this between steps; the exception ends the export.
        if (_cancelled) {
            throw new ExportCanceledException();
        }
    }
}
