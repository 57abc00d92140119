package com.lanrobex.sdk.view.poi.hssf.usermodel;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public final class HSSFDateUtil {

    private HSSFDateUtil() {
    }

    /** Whether the numeric cell's format shows a date or time. */
    public static boolean isCellDateFormatted(HSSFCell cell) {
        return DateUtil.isCellDateFormatted(cell.cell);
    }
}
