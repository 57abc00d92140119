package com.lanrobex.sdk.view.poi.hssf.usermodel;

import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.view.excel.chart.HSSFChart2;
import com.lanrobex.sdk.view.excel.util.TempFilesPackage;

import com.lanrobex.office.compound.exception.EncryptedDocumentException;
import com.lanrobex.office.compound.olivefs.filesystem.DirectoryNode;
import com.lanrobex.office.compound.olivefs.filesystem.DocumentNode;
import com.lanrobex.office.compound.olivefs.filesystem.Entry;

import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A .xls workbook as the viewer reads it: Apache POI parses the file and this class hands out the viewer's
 * wrappers for its sheets, styles, fonts and pictures.
 */
public class HSSFWorkbook {

    public static final int PICTURE_TYPE_EMF = org.apache.poi.hssf.usermodel.HSSFWorkbook.PICTURE_TYPE_EMF;
    public static final int PICTURE_TYPE_WMF = org.apache.poi.hssf.usermodel.HSSFWorkbook.PICTURE_TYPE_WMF;

    final org.apache.poi.hssf.usermodel.HSSFWorkbook workbook;
    private boolean encrypted;
    private final ArrayList<HSSFSheet> sheets = new ArrayList<HSSFSheet>();
    private final Map<Integer, HSSFCellStyle> styles = new HashMap<Integer, HSSFCellStyle>();
    private final Map<Integer, HSSFFont> fonts = new HashMap<Integer, HSSFFont>();
    private final List<HSSFPictureData> pictures = new ArrayList<HSSFPictureData>();

    /**
     * Reads a .xls stream (decrypting with the password set in Biff8EncryptionKey, if any); the stream is
     * closed afterwards.
     */
    public HSSFWorkbook(InputStream in, TempFilesPackage tempFiles, LoadListener listener) throws IOException {
        try {
            // POI reads the whole stream here, decrypting it if a password is set.
            workbook = new org.apache.poi.hssf.usermodel.HSSFWorkbook(in);
        } catch (org.apache.poi.EncryptedDocumentException e) {
            // a wrong password, or an encryption POI does not read, as the loader knows it
            throw new EncryptedDocumentException(e.getMessage());
        } finally {
            // Runs in finally, so the stream is closed even when parsing throws.
            in.close();
        }
        // One wrapper per sheet, in POI's order, so index i here is POI's sheet index i.
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            sheets.add(new HSSFSheet(this, workbook.getSheetAt(i)));
        }
        if (listener != null) {
            // the spreadsheet loaders count to 10000, as XlsxParser does
            listener.onProgressChanged(10000);
        }
    }

    /**
     * Reads the workbook stream of a compound file. With encryptionCheckOnly the stream is only scanned for
     * encryption (see checkEncrypted()) and the workbook stays empty.
     */
    public HSSFWorkbook(DirectoryNode directory, boolean preserveNodes, TempFilesPackage tempFiles,
            boolean encryptionCheckOnly) throws IOException {
        byte[] stream = null;
        // Only the first matching document entry is taken. "Workbook" is the BIFF8 stream name and
        // "Book" the BIFF5 one.
        for (Iterator<Entry> it = directory.getEntries(); it.hasNext();) {
            Entry e = it.next();
            if (e.isDocumentEntry() && ("Workbook".equals(e.getName()) || "Book".equals(e.getName()))) {
                // The whole stream is held in memory, both for the encryption scan and to copy it
                // below.
                stream = IOUtils.toByteArray(directory.createDocumentInputStream((DocumentNode) e));
                break;
            }
        }
        if (stream == null) {
            throw new IOException("No workbook stream");
        }
        // Scanned before POI sees the stream, so an encrypted file is never handed to the parser.
        encrypted = hasFilePass(stream);
        if (encryptionCheckOnly || encrypted) {
            // An empty POI workbook is assigned because the final field must be set on every path.
            // The sheets list stays empty, so getNumberOfSheets() returns 0.
            workbook = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
            return;
        }
        // Only the workbook stream is copied, always under the name "Workbook", so POI finds it
        // even when it came from a "Book" entry.
        POIFSFileSystem fs = new POIFSFileSystem();
        fs.createDocument(new ByteArrayInputStream(stream), "Workbook");
        workbook = new org.apache.poi.hssf.usermodel.HSSFWorkbook(fs);
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            sheets.add(new HSSFSheet(this, workbook.getSheetAt(i)));
        }
    }

    /** Whether the globals substream, up to its EOF record, holds a FILEPASS record. */
    private static boolean hasFilePass(byte[] s) {
        int pos = 0;
        while (pos + 4 <= s.length) {
            // A record header is a little-endian 2-byte id and then a 2-byte body length. For
            // example, bytes 2F 00 give id 0x002f.
            int sid = (s[pos] & 0xff) | (s[pos + 1] & 0xff) << 8;
            int len = (s[pos + 2] & 0xff) | (s[pos + 3] & 0xff) << 8;
            // 0x002f is the FILEPASS record id.
            if (sid == 0x002f) {
                return true;
            }
            // 0x000a is the EOF record, which ends the globals substream, so later records are
            // never examined.
            if (sid == 0x000a) {
                return false;
            }
            // Skips the 4-byte header and the body. A truncated trailing header ends the loop with
            // false.
            pos += 4 + len;
        }
        return false;
    }

    /** Whether the file read by the compound-file constructor is password protected. */
    public boolean checkEncrypted() {
        return encrypted;
    }

    /** An empty workbook, to be filled by a reader of another format (xlsx). */
    public HSSFWorkbook(TempFilesPackage tempFiles) {
        workbook = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
    }

    public HSSFSheet createSheet(String name) {
        HSSFSheet sheet = new HSSFSheet(this, workbook.createSheet(name));
        sheets.add(sheet);
        return sheet;
    }

    /** state: 0 visible, 1 hidden, 2 very hidden. */
    public void setSheetHidden(int index, int state) {
        // state indexes SheetVisibility.values(). A value outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        workbook.setSheetVisibility(index, org.apache.poi.ss.usermodel.SheetVisibility.values()[state]);
    }

    /** The index of the cell format (XF) that cells without one of their own use. */
    public static int getDefaultExFormatIdx() {
        return 15;
    }

    public InternalWorkbook getWorkbook() {
        return workbook.getInternalWorkbook();
    }

    public int getNumberOfSheets() {
        // Counts the wrappers, which include sheets added through createSheet.
        return sheets.size();
    }

    public HSSFSheet getSheetAt(int index) {
        return sheets.get(index);
    }

    /**
     * This is the live list, so changes made by the caller change this workbook's sheets.
     */
    public List<HSSFSheet> get_sheets() {
        return sheets;
    }

    public int getSheetIndex(HSSFSheet sheet) {
        return sheets.indexOf(sheet);
    }

    public ArrayList<String> getSheetsName() {
        ArrayList<String> names = new ArrayList<String>();
        // Names come in POI's sheet order, so indexOf on this list yields a sheet index.
        // TextToRange relies on this.
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            names.add(workbook.getSheetName(i));
        }
        return names;
    }

    public boolean isSheetHidden(int index) {
        return workbook.isSheetHidden(index);
    }

    public boolean isSheetVeryHidden(int index) {
        return workbook.isSheetVeryHidden(index);
    }

    /** Maps a sheet reference of a formula (an EXTERNSHEET index) to the sheet index, or -1. */
    public int GetSheetIndexFromEXTERNSHEETREC(int externSheetIndex) {
        try {
            // Any runtime error from an index that can't be mapped becomes -1.
            return getWorkbook().getFirstSheetIndexFromExternSheetIndex(externSheetIndex);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** An entry of the shared string table. */
    public String getSSTString(int index) {
        return getWorkbook().getSSTString(index).getString();
    }

    public int getNumCellStyles() {
        return workbook.getNumCellStyles();
    }

    public HSSFCellStyle getCellStyleAt(int index) {
        // Wrappers are cached per index, so the same HSSFCellStyle object comes back each time and
        // identity comparisons hold.
        HSSFCellStyle s = styles.get(index);
        if (s == null) {
            s = new HSSFCellStyle(workbook.getCellStyleAt(index));
            styles.put(index, s);
        }
        return s;
    }

    public HSSFCellStyle createCellStyle() {
        org.apache.poi.hssf.usermodel.HSSFCellStyle s = workbook.createCellStyle();
        // Goes through the cache so the new style's wrapper is registered like the others.
        return getCellStyleAt(s.getIndex());
    }

    public HSSFFont getFontAt(int index) {
        HSSFFont f = fonts.get(index);
        if (f == null) {
            f = new HSSFFont(workbook.getFontAt(index));
            fonts.put(index, f);
        }
        return f;
    }

    public HSSFFont createFont() {
        return getFontAt(workbook.createFont().getIndex());
    }

    public HSSFDataFormat createDataFormat() {
        // Each call builds a new HSSFDataFormat over the same internal workbook.
        return new HSSFDataFormat(getWorkbook());
    }

    public HSSFPalette getCustomPalette() {
        return new HSSFPalette(workbook.getCustomPalette());
    }

    /** Adds picture bytes of a PICTURE_TYPE_* format and returns their 1-based index. */
    public int addPicture(byte[] data, int format) {
        pictures.add(new HSSFPictureData(data, format));
        // The returned index is 1-based: the first picture added returns 1.
        return pictures.size();
    }

    HSSFPictureData getPictureData(int index) {
        // Undoes the 1-based index, so getPictureData(1) reads element 0. Index 0 throws.
        return pictures.get(index - 1);
    }

    /** This model sends no change notifications, so a view has nothing to register or detach. */
    public void setViewObserver(Object observer) {
    }

    /**
     * Would give a chart just added to a sheet its escher records, which only a writer needs: the
     * viewer writes no .xls, and the chart's drawing shape (type 5 at its anchor) is placed by
     * XlsxParser.parseChart once the chart is read, so here nothing is left to do.
     */
    public void initEsherForNewChart(int chartIndex, HSSFChart2 chart) {
    }

    /** Evaluates every formula cell of the workbook again and stores the results. */
    public void recalculateFormulas(HSSFWorkbook workbook) {
        // Evaluates the workbook passed in, not this one.
        HSSFFormulaEvaluator.evaluateAllFormulaCells(workbook.workbook);
    }
}
