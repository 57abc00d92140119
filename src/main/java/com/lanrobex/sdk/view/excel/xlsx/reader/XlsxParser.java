/*
 * Loads an xlsx package into an HSSFWorkbook. init opens the zip archive. parse then reads, in a
 * fixed order, the package relationships, the workbook relationships, the workbook, shared
 * strings, theme, styles and finally each sheet with its drawings and comments. Each later step
 * reads fields that earlier steps filled: styles are built with the theme, and sheets use the
 * shared strings and styles. Progress runs on a 0 to 10000 scale and is forwarded to the loader
 * after each step, while an interrupted thread is checked between steps.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import android.graphics.Paint;

import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.view.excel.document.XlsxDocumentLoader;
import com.lanrobex.sdk.view.excel.util.TempFilesPackage;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFClientAnchor;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFPatriarch;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRow;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSimpleShape;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

import java.io.IOException;

public class XlsxParser {
    /**
     * Archive opened by init; every part parser in this class reads its entry from it.
     */
    protected MSZipFile m_zip;
    protected XlsxStreamNames m_docRels;
    protected HSSFWorkbook m_workbook;
    protected XlsxWorkbookRelsParser m_WorkbookRels;
    protected XlsxStringsParser m_sharedStrings;
    protected XlsxStylesParser m_styles;
    protected XlsxThemeParser m_theme;
    protected XlsxDefinedNames m_defNames;
    protected XlsxDocumentLoader m_loader;
    protected LoadListener loadListener;
    /**
     * Last reported progress, where 10000 means the whole document has been loaded.
     */
    protected int m_progress;

    /**
     * Everything starts null, so parse returns false until init has succeeded.
     */
    public XlsxParser() {
        m_zip = null;
        m_docRels = null;
        m_workbook = null;
        m_WorkbookRels = null;
        m_sharedStrings = null;
        m_theme = null;
        m_loader = null;
        loadListener = null;
        m_progress = 0;
    }
    private TempFilesPackage m_tempFiles;
    public int getProgress() {
        return m_progress;
    }
    public HSSFWorkbook getWorkbook() {
        return m_workbook;
    }
    /**
     * Must be called before parse. Returns false for a null name or when loading the archive
     * throws IOException; parse then finds m_zip or m_defNames missing and returns false.
     */
    public boolean init(String srcFileName, TempFilesPackage files) {
        boolean result = false;
        if (srcFileName != null) {
            m_zip = new MSZipFile();
            try {
                m_zip.load(srcFileName);
            } catch (IOException e) {
                return false;
            }
            m_defNames = new XlsxDefinedNames();
            m_tempFiles = files;
            result = true;
        }
        return result;
    }
    /**
     * Stores the value and forwards it to the loader when one has been set.
     */
    public void setProgress(int progress) {
        m_progress = progress;
        if (m_loader != null)
            m_loader.setProgress(m_progress);
    }

    public void setLoader(XlsxDocumentLoader loader) {
        m_loader = loader;
    }

    public void setLoaderListener(LoadListener loadListener){
        this.loadListener = loadListener;
    }

    /**
     * Returns true only when the relationships, workbook, styles and sheet steps all succeed;
     * shared strings and theme may fail without stopping the load. Between steps, an interrupted
     * thread ends the parse with onError and false only when a listener is set; with no listener
     * the steps go on.
     */
    public boolean parse() {
        boolean result = false;
        if (null != m_zip && null != m_defNames) {
            if (Thread.currentThread().isInterrupted()) {
                if (null != loadListener) {
                    loadListener.onError("load cancel", null);
                    return false;
                }
            }
            if (parseDocRels()) {
                if (Thread.currentThread().isInterrupted()) {
                    if (null != loadListener) {
                        loadListener.onError("load cancel", null);
                        return false;
                    }
                }
                if (parseWorkbookRels()) {
                    if (Thread.currentThread().isInterrupted()) {
                        if (null != loadListener) {
                            loadListener.onError("load cancel", null);
                            return false;
                        }
                    }
                    // Fixed milestones are 200 after the relationships, 500 after the workbook,
                    // 1000 after shared strings, 1200 after the theme, 2000 after styles and 10000
                    // once every sheet is done.
                    setProgress(200);
                    if (parseWorkbook()) {
                        if (Thread.currentThread().isInterrupted()) {
                            if (null != loadListener) {
                                loadListener.onError("load cancel", null);
                                return false;
                            }
                        }
                        setProgress(500);
                        // Without a shared-strings part, m_sharedStrings stays null and is passed
                        // as such to each sheet parser.
                        if (parseSharedStrings()) {
                            if (Thread.currentThread().isInterrupted()) {
                                if (null != loadListener) {
                                    loadListener.onError("load cancel", null);
                                    return false;
                                }
                            }
                            setProgress(1000);
                        }
                        if (Thread.currentThread().isInterrupted()) {
                            if (null != loadListener) {
                                loadListener.onError("load cancel", null);
                                return false;
                            }
                        }
                        // Runs before styles because XlsxStylesParser is built with m_theme;
                        // parseTheme leaves a theme object even when it returns false.
                        if (parseTheme()) {
                            setProgress(1200);
                        }
                        if (Thread.currentThread().isInterrupted()) {
                            if (null != loadListener) {
                                loadListener.onError("load cancel", null);
                                return false;
                            }
                        }
                        // A styles failure ends the load with false, and no sheet is read.
                        if (parseStyles()) {
                            setProgress(2000);
                            if (Thread.currentThread().isInterrupted()) {
                                if (null != loadListener) {
                                    loadListener.onError("load cancel", null);
                                    return false;
                                }
                            }
                            if (parseSheets()) {
                                setProgress(10000);
                                result = true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Parses sheets in workbook order. With no sheets the loop is skipped and the result is still
     * true.
     */
    private boolean parseSheets() {
        boolean result = false;
        if (null != m_workbook && null != m_WorkbookRels)
            if (null != m_docRels) {
                int sheetCnt = m_workbook.getNumberOfSheets();
                for (int i = 0; i < sheetCnt; i++) {
                    if (Thread.currentThread().isInterrupted()) {
                        if (null != loadListener) {
                            loadListener.onError("load cancel", null);
                            return false;
                        }
                    }
                    HSSFSheet sheet = m_workbook.getSheetAt(i);
                    parseSheet(sheet, sheet.getId());
                    // Spreads 8000 over the sheets on top of the 2000 reached after styles. With 3
                    // sheets, 8000 / 3 = 2666, giving 4666, 7332 and 9998; parse then sets 10000.
                    setProgress(((8000 / sheetCnt) * (i + 1)) + 2000);
                }
                result = true;
            }
        return result;
    }

    /**
     * Returns false when the workbook rels name no styles part, which makes parse fail.
     */
    private boolean parseStyles() {
        Runtime.getRuntime().gc();
        if (null != m_WorkbookRels) {
            String path = m_WorkbookRels.getStylesPath();
            if (null != path) {
                m_styles = new XlsxStylesParser(m_workbook, m_theme, path);
                return m_styles.parse(m_zip);
            }
        }
        return false;
    }

    /**
     * Returns true only when a theme part is named and parses.
     */
    private boolean parseTheme() {
        if (null != m_WorkbookRels) {
            String path = m_WorkbookRels.getThemePath();
            if (null != path) {
                m_theme = new XlsxThemeParser(path);
                return m_theme.parse(m_zip);
            }
        }
        // A workbook may have no theme (Apache POI writes none): its charts still show, in the
        // colours they name themselves.
        m_theme = new XlsxThemeParser(null);
        return false;
    }

    private boolean parseSharedStrings() {
        if (null != m_WorkbookRels) {
            String path = m_WorkbookRels.getSStringsPath();
            if (null != path) {
                m_sharedStrings = new XlsxStringsParser(path);
                return m_sharedStrings.parse(m_zip);
            }
        }
        return false;
    }

    /**
     * m_workbook takes whatever the workbook parser built, even when its parse returns false.
     */
    private boolean parseWorkbook() {
        Runtime.getRuntime().gc();
        XlsxWorkbookParser p = new XlsxWorkbookParser(m_docRels.getWorkbook(), m_defNames, m_tempFiles);
        boolean result = p.parse(m_zip);
        m_workbook = p.getWorkbook();
        return result;
    }

    /**
     * Targets in the workbook rels are resolved against the folder of the workbook part, for
     * example xl/.
     */
    private boolean parseWorkbookRels() {
        boolean result = false;
        if (null != m_docRels) {
            m_WorkbookRels = new XlsxWorkbookRelsParser(m_docRels);
            String root = m_docRels.getWorkbookRoot();
            m_WorkbookRels.setBasePath(root);
            result = m_WorkbookRels.parse(m_zip);
        }
        return result;
    }

    /**
     * Reads the package-level relationships to find the workbook part; every later step depends on
     * this.
     */
    private boolean parseDocRels() {
        m_docRels = new XlsxStreamNames();
        return m_docRels.parse(m_zip);
    }

    /**
     * Finds the sheet part through the workbook rels by the sheet's id, reads that sheet's own
     * rels, then its cells, then drawings and comments. The sheet parser gets 7500 / sheet count
     * as its range (2500 for three sheets) and this parser as parent. An exception from drawings
     * ends this sheet before comments are read, and errors while reading comments are dropped.
     */
    private void parseSheet(HSSFSheet sheet, String id) {
        if (null != sheet && null != id) {
            String path = m_WorkbookRels.getByRef(id);
            if (null != path) {
                XlsxSheetRelsParser srp = new XlsxSheetRelsParser(path);
                srp.parse(m_zip);
                XlsxSheetParser sts = new XlsxSheetParser(m_workbook, sheet, m_sharedStrings, m_styles, path);
                int range = 7500 / m_workbook.getNumberOfSheets();
                sts.setParent(this);
                sts.setRange(range);
                sts.parse(m_zip);

                String commentsPath;
                try {
                    parseDrawings(sts, srp, sheet);
                    commentsPath = srp.getCommentsPath();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (commentsPath != null) {
                    try {
                        XlsxCommentParser cp = new XlsxCommentParser(commentsPath);
                        cp.parse(m_zip);
                        cp.addComments(sheet);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * For each drawing id the sheet lists, resolves the id through the sheet rels to a drawing
     * part, parses that part, and adds every image and chart that has a reference. Ids or paths
     * that do not resolve are skipped.
     */
    private void parseDrawings(XlsxSheetParser sts, XlsxSheetRelsParser srp, HSSFSheet sheet) {
        if (null == sts || null == srp || null == sheet)
            return;
        if (!sts.hasDrawing())
            return;

        int n = sts.getDrawingsCount();
        if (n <= 0)
            return;

        for (int i = 0; i < n; i++) {
            String id = sts.getDrawingID(i);
            if (null == id)
                continue;
            String path = srp.getByRef(id);
            if (null == path)
                continue;

            XlsxFDParser fd = new XlsxFDParser(path);
            fd.parse(m_zip);

            int numImages = fd.getNumImages();
            for (int k = 0; k < numImages; k++) {
                String image = fd.getImage(k);
                XlsxFDParser.Anchor anchor = fd.getImageAnchor(k);
                if (image != null)
                    parseImage(sheet, image, anchor, path);
            }

            int numCharts = fd.getNumCharts();
            for (int k = 0; k < numCharts; k++) {
                String chart = fd.getChart(k);
                XlsxFDParser.Anchor anchor = fd.getChartAnchor(k);
                if (chart != null)
                    parseChart(sheet, chart, anchor, path);
            }
        }
    }

    /**
     * Resolves the chart id through the drawing part's own rels, which are parsed again for every
     * chart. It then parses the chart part with the theme and adds a simple shape of type 5 at the
     * converted anchor. Any Throwable from these steps is printed, and the chart is left out.
     */
    private void parseChart(HSSFSheet sheet, String chartID,
                            XlsxFDParser.Anchor anchor, String fdPath) {
        if (sheet == null || chartID == null || fdPath == null)
            return;
        XlsxDrawingRelsParser drp = new XlsxDrawingRelsParser(fdPath);
        drp.parse(m_zip);
        String path = drp.getByRef(chartID);
        if (path == null)
            return;
        XlsxChartParser cp = new XlsxChartParser(m_workbook, sheet, path, m_theme);
        try{
            cp.parse(m_zip);
            HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
            HSSFClientAnchor clientAnchor;

            // The offsets passed here are still in EMU; convertXlsxAnchorToXls rewrites them in
            // place, using this same anchor's cells.
            clientAnchor = new HSSFClientAnchor(anchor.colOff1, anchor.rowOff1,
                    anchor.colOff2, anchor.rowOff2, (short) anchor.col1,
                    anchor.row1, (short) anchor.col2, anchor.row2);

            convertXlsxAnchorToXls(sheet, clientAnchor);

            HSSFSimpleShape shape = new HSSFSimpleShape(null, clientAnchor);
            shape.setShapeType(5);
            patriarch.addShape(shape);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the image the same way as parseChart, then registers the bytes with the workbook
     * and creates a picture at the anchor. Unlike parseChart, exceptions are not caught here: they
     * reach parseSheet, which then skips that sheet's comments.
     */
    private void parseImage(HSSFSheet sheet, String imageID,
                            XlsxFDParser.Anchor anchor, String fdPath) {
        if (sheet == null || imageID == null || fdPath == null)
            return;
        XlsxDrawingRelsParser drp = new XlsxDrawingRelsParser(fdPath);
        drp.parse(m_zip);
        String path = drp.getByRef(imageID);
        if (path == null)
            return;

        XlsxImageParser ip = new XlsxImageParser(path);
        ip.parse(m_zip);

        byte[] bytes = ip.getImageData();

        HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
        HSSFClientAnchor clientAnchor;

        clientAnchor = new HSSFClientAnchor(anchor.colOff1, anchor.rowOff1,
                anchor.colOff2, anchor.rowOff2, (short) anchor.col1,
                anchor.row1, (short) anchor.col2, anchor.row2);

        convertXlsxAnchorToXls(sheet, clientAnchor);
        clientAnchor.setAnchorType(3);

        HSSFWorkbook workbook = sheet.getWorkbook();
        int format;
        // The format code is chosen from the end of the target path, ignoring case. Any other
        // ending, such as gif, is registered with the JPEG code.
        String ext = path.toLowerCase();
        if (ext.endsWith("jpg") || ext.endsWith("jpeg")) {
            format = 5; // JPEG
        } else if (ext.endsWith("png")) {
            format = 6; // PNG
        } else if (ext.endsWith("wmf")) {
            format = 3; // WMF
        } else if (ext.endsWith("emf")) {
            format = 2; // EMF
        } else if (ext.endsWith("bmp")) {
            format = 7; // DIB
        } else {
            format = 5; // JPEG
        }
        patriarch.createPicture(clientAnchor, workbook.addPicture(bytes,
                format));
    }

    /**
     * Converts xlsx offsets in EMU to xls units: 1024ths of the cell width and 256ths of the row
     * height. Vertical offsets are divided by 12700 to give points and horizontal offsets by 9525
     * to give pixels, both integer division on an int.
     */
    private void convertXlsxAnchorToXls(HSSFSheet sheet,
                                        HSSFClientAnchor hca) {
        // Column widths are in pixels and row heights in points, taken at the anchor's start and
        // end cells, to match the units the EMU offsets are divided into below.
        float x1 = getColumnWidth(sheet, hca.getCol1());
        float y1 = getRowHeight(sheet, hca.getRow1());
        float x2 = getColumnWidth(sheet, hca.getCol2());
        float y2 = getRowHeight(sheet, hca.getRow2());

        // Example: dx1 = 190500 gives 20 pixels; in a 64-pixel column that is 20 / 64 * 1024 = 320.
        // A zero width or a hidden row gives Infinity or NaN, and Math.round maps these to
        // Integer.MAX_VALUE or 0.
        int offseX1 = Math.round((hca.getDx1() / 9525) / x1 * 1024);
        int offseY1 = Math.round((hca.getDy1() / 12700) / y1 * 256);
        int offseX2 = Math.round((hca.getDx2() / 9525) / x2 * 1024);
        int offseY2 = Math.round((hca.getDy2() / 12700) / y2 * 256);

        hca.setDx1(offseX1);
        hca.setDx2(offseX2);

        hca.setDy1(offseY1);
        hca.setDy2(offseY2);
    }

    /**
     * get the height of a given row (in points)
     */
    public float getRowHeight(HSSFSheet sheet, int row) {
        // A row marked zero-height returns 0.
        float height;
        HSSFRow r = sheet.getRow(row);
        if (r == null) {// if the row was never created, the default height is used.
            // The sheet default is divided by 20 to give points.
            height = sheet.getDefaultRowHeight() / 20;
        } else {
            if (r.getZeroHeight())
                height = 0.0f;
            else
                height = r.getHeightInPoints();
        }
        return height;
    }

    /**
     * get the width of a given column (in pixels)
     */
    public int getColumnWidth(HSSFSheet sheet, int col) {
        // Measures "0" with a default Paint, rounded to whole pixels, and treats the stored width
        // as 256ths of that digit; adding 128 makes the division round to nearest. For example, a
        // width of 2560 with a 7-pixel digit gives (17920 + 128) / 256 = 70.
        Paint p = new Paint();
        int digitWidth = (int) (p.measureText("0") + 0.5);
        return (sheet.getColumnWidth(col, true) * digitWidth + 128) / 256;
    }
}
