package com.lanrobex.office.wio.convert;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.tempFiles.TempFilesPackage;

import java.io.File;

/**
 * Base of the exporters that write several parts one after another: each stage ends at the
 * promils given to setPromilsToFinish, and doProgress spreads a stage's own progress over that
 * range. _original is the importer the document was loaded with.
 */
public abstract class MultiDocumentExporterBase extends ExporterBase {

    protected IImporter _original;
    protected int _currentPercentage;
    private int _stageStart;
    private int _stageEnd;

    @Override
    public void export(IWordDocument document, File out, TempFilesPackage tempFiles) throws Exception {
        // Documents that are not WordDocument instances have no importer.
        _original = document instanceof WordDocument ? ((WordDocument) document).getImporter() : null;
        // Stages start again from 0 on every export.
        _currentPercentage = 0;
        _stageStart = 0;
        _stageEnd = 0;
        super.export(document, out, tempFiles);
    }

    public IWordDocument getWordDocument() {
        return _wordDocument;
    }

    protected void setPromilsToFinish(int promilsToFinish) throws OOXMLException {
        // A stage starts where the previous one ended; for example, 300 then 700 gives the range
        // 300 to 700.
        _stageStart = _stageEnd;
        _stageEnd = promilsToFinish;
        _currentPercentage = _stageStart;
        progress(_currentPercentage);
    }

    protected void doProgress(long workDone, long finalWork) {
        // With no work to measure nothing is reported, which also avoids dividing by zero.
        if (finalWork <= 0) {
            return;
        }
        // For stage 300 to 700 with 50 of 200 done: 300 + 400 * 50 / 200 = 400. Capping workDone
        // keeps the stage end from being passed.
        int p = (int) (_stageStart + (_stageEnd - _stageStart) * Math.min(workDone, finalWork) / finalWork);
        // Progress is reported only when the promil changes.
        if (p != _currentPercentage) {
            _currentPercentage = p;
            progress(p);
        }
    }
}
