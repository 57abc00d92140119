package com.lanrobex.sdk.view.poi.ss.formula.eval;

public final class ErrorEval {

    private ErrorEval() {
    }

    /** The spreadsheet text of an error code, e.g. "#DIV/0!". */
    public static String getText(int errorCode) {
        // Delegates to POI, so the codes and texts are exactly POI's.
        return org.apache.poi.ss.formula.eval.ErrorEval.getText(errorCode);
    }
}
