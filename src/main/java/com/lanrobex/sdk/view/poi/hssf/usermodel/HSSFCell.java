/*
 * Wraps one Apache POI cell together with the row wrapper that created it, and passes values,
 * types, formulas and style through to it. Cell types go in and out as the int codes of POI's
 * CellType, which equal the constants here. Style and merge lookups go up through the row to its
 * sheet and workbook wrappers. A comment is read from the POI cell once and then cached;
 * setCellComment replaces only this cached copy and does not touch the POI cell.
 */
package com.lanrobex.sdk.view.poi.hssf.usermodel;

import com.lanrobex.sdk.view.poi.ss.usermodel.Cell;
import com.lanrobex.sdk.view.poi.ss.util.CellRangeAddress;

import org.apache.poi.ss.usermodel.CellType;

/**
 * A cell, backed by Apache POI's; cell types are the BIFF-era int codes.
 */
public class HSSFCell implements Cell {

    /**
     * These are the same numbers as POI's CellType codes, so getCellType can return getCode() as
     * is and callers compare it with these constants.
     */
    public static final int CELL_TYPE_NUMERIC = 0;
    public static final int CELL_TYPE_STRING = 1;
    public static final int CELL_TYPE_FORMULA = 2;
    public static final int CELL_TYPE_BLANK = 3;
    public static final int CELL_TYPE_BOOLEAN = 4;
    public static final int CELL_TYPE_ERROR = 5;

    /**
     * Package-visible so other wrappers here, such as the data formatter, can reach the POI cell
     * directly.
     */
    final org.apache.poi.hssf.usermodel.HSSFCell cell;
    private final HSSFRow row;
    private HSSFComment comment;

    HSSFCell(HSSFRow row, org.apache.poi.hssf.usermodel.HSSFCell cell) {
        this.row = row;
        this.cell = cell;
    }

    @Override
    public int getRowIndex() {
        return cell.getRowIndex();
    }

    @Override
    public int getColumnIndex() {
        return cell.getColumnIndex();
    }

    public int getCellType() {
        return cell.getCellType().getCode();
    }

    public void setCellType(int type) {
        cell.setCellType(CellType.forInt(type));
    }

    /** For a formula cell, the type of its cached result. */
    public int getCachedFormulaResultType() {
        // Meaningful only for formula cells; POI rejects the call on other cell types.
        return cell.getCachedFormulaResultType().getCode();
    }

    public double getNumericCellValue() {
        return cell.getNumericCellValue();
    }

    public boolean getBooleanCellValue() {
        return cell.getBooleanCellValue();
    }

    public byte getErrorCellValue() {
        return cell.getErrorCellValue();
    }

    public void setCellErrorValue(byte value) {
        cell.setCellErrorValue(value);
    }

    public HSSFRichTextString getRichStringCellValue() {
        // Each call makes a new wrapper around POI's rich string.
        return new HSSFRichTextString(cell.getRichStringCellValue());
    }

    public void setCellValue(HSSFRichTextString value) {
        // Only the text field of the wrapper is passed on, so POI stores it as a plain string.
        cell.setCellValue(value.text);
    }

    public void setCellValue(double value) {
        cell.setCellValue(value);
    }

    public void setCellValue(boolean value) {
        cell.setCellValue(value);
    }

    public String getCellFormula() {
        return cell.getCellFormula();
    }

    /** The formula text; the cell keeps no separate user input, so this is the formula too. */
    public String getCellFormulaOrUserInputIfError() {
        return cell.getCellFormula();
    }

    public void setCellFormula(String formula) {
        cell.setCellFormula(formula);
    }

    public HSSFCellStyle getCellStyle() {
        // Found by the POI style's index in the owning workbook wrapper, which is reached through
        // the row and the sheet.
        return row.getSheet().getWorkbook().getCellStyleAt(cell.getCellStyle().getIndex());
    }

    public void setCellStyle(HSSFCellStyle style) {
        cell.setCellStyle(style.style);
    }

    public HSSFComment getCellComment() {
        // Reads POI's comment only on the first call and keeps just its plain text; with no POI
        // comment and none set, the result is null.
        if (comment == null && cell.getCellComment() != null) {
            comment = new HSSFComment(cell.getCellComment().getString().getString());
        }
        return comment;
    }

    public void setCellComment(HSSFComment comment) {
        this.comment = comment;
    }

    /** The merged area the cell belongs to, or null; valid after the sheet's InitMerges(). */
    public CellRangeAddress GetMerge() {
        // Looked up by row and column in the sheet's merge table.
        return row.getSheet().getMergeAt(getRowIndex(), getColumnIndex());
    }
}
