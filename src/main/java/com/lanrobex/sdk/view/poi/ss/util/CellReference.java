package com.lanrobex.sdk.view.poi.ss.util;

public final class CellReference {

    private CellReference() {
    }

    /**
     * Splits a reference such as "Sheet1!$B$3" into sheet name (null if none), column part and row part; the
     * column and row parts keep their '$'.
     */
    public static String[] separateRefParts(String reference) {
        // Without a '!', plingPos is -1 and substring(0) below takes the whole text.
        int plingPos = reference.lastIndexOf('!');
        String sheetName = null;
        if (plingPos >= 0) {
            sheetName = reference.substring(0, plingPos);
            if (sheetName.length() > 1 && sheetName.charAt(0) == '\'') {
                sheetName = sheetName.substring(1, sheetName.length() - 1).replace("''", "'");
            }
        }
        String cell = reference.substring(plingPos + 1);
        // A leading '$' is skipped, then the letters are read. For example, "Sheet1!$B$3" gives
        // {"Sheet1", "$B", "$3"}.
        int i = cell.startsWith("$") ? 1 : 0;
        while (i < cell.length() && Character.isLetter(cell.charAt(i))) {
            i++;
        }
        return new String[] { sheetName, cell.substring(0, i), cell.substring(i) };
    }

    /** "A" is 0, "Z" 25, "AA" 26; a leading '$' is allowed. */
    public static int convertColStringToIndex(String ref) {
        return org.apache.poi.ss.util.CellReference.convertColStringToIndex(ref);
    }
}
