/*
 * Renders one spreadsheet sheet as a scrollable, zoomable grid inside an Android view and turns
 * touch and key input into selection, row and column resizing, search and paging. Layout rests on
 * two offset arrays, m_arrCW and m_arrRH, that hold the left X of each column and the top Y of
 * each row in sheet pixels; the coordinate and size getters read them, so initCWArr and initRHArr
 * must run again after a sheet change or zoom. onDraw derives the visible TableRange from scrollX
 * and scrollY plus the freeze offsets, then paints grid lines, cell backgrounds, cell text,
 * selection, headings, charts, pictures, resize lines, freeze lines and watermarks in that order.
 * Frozen rows and columns are drawn without subtracting the scroll offset everywhere.
 * drawCellsAtOrigin is a separate path that renders a cell block at the initial zoom into any
 * canvas.
 */
package com.lanrobex.sdk.view.excel.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.mfconverter.MFConverterImpl;
import com.lanrobex.mfconverter.WMFDataImpl;
import com.lanrobex.office.CustomWatermarkHelper;
import com.lanrobex.office.PageClickListener;
import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.env.SystemEnvironment;
import com.lanrobex.office.license.LicenseHelper;
import com.lanrobex.office.license.WatermarkHelper;
import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.WorkBookViewController;
import com.lanrobex.sdk.view.excel.chart.ExcelChart;
import com.lanrobex.sdk.view.excel.chart.HSSFChart2;
import com.lanrobex.sdk.view.excel.device.DeviceSpecifics;
import com.lanrobex.sdk.view.excel.drawer.CellDrawer;
import com.lanrobex.sdk.view.excel.drawer.HeadingCellDrawer;
import com.lanrobex.sdk.view.excel.drawer.RichTextCellDrawer;
import com.lanrobex.sdk.view.excel.drawer.SimpleTextCellDrawer;
import com.lanrobex.sdk.view.excel.drawer.StyledCellDrawer;
import com.lanrobex.sdk.view.excel.loader.ExcelLoader;
import com.lanrobex.sdk.view.excel.util.SearchParameters;
import com.lanrobex.sdk.view.excel.util.SelectionNotCompatibleForPaste;
import com.lanrobex.sdk.view.excel.util.UnitsConverter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCell;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCellStyle;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFClientAnchor;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFComment;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormatter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDateUtil;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFFont;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFPatriarch;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFPicture;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFPictureData;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRow;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFShape;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSimpleShape;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFStyleGetter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;
import com.lanrobex.sdk.view.poi.ss.formula.eval.ErrorEval;
import com.lanrobex.sdk.view.poi.ss.util.CellRangeAddress;
import com.lanrobex.sdk.view.poi.ss.util.CellRangeAddressBase;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;

/**
 * ProGuard's Keep annotation keeps this class and its name during shrinking; both public
 * constructors carry it too.
 */
@Keep
public class TableView extends ScrollView implements DocumentView {
	/**
	 * Of these callbacks, this class itself calls sheetChanged, posted after the public setSheet,
	 * and handleError, from fitColumnError.
	 */
	public interface TableViewListener {
		void sheetChanged(int index);
		void activeChartDeleted();
		void chartInserted(int index);
		void sheetDeleted(int index);
		void handleError(Throwable e);
		void sheetRenamed(String title);
		void onModified();
	}

	/**
	 * Receives the display text and A1-style position of the active cell after selection or key
	 * changes, the comment text of the selected cell, and a request to commit pending edit text
	 * before a new single selection is made.
	 */
	public interface CellManagementListener {
		public void handleCellText(String cellText, String cellPosition);
		public void showCellComment(String cellComment);
		public void commitCellText();
	}

	/**
	 * Installed only when bit 1 of the license Excel feature mask is set, because onTouchEvent
	 * consults excelGesture only then; a long press asks whether to copy the selection.
	 */
	private class ExcelGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public void onLongPress(MotionEvent e) {
			// ask whether the selection should be copied
			new AlertDialog.Builder(context).setTitle("Copy?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The text comes from the ExcelLoader built in the constructor; when
							// no copy listener is set, the text is dropped.
							String text = excelViewer.getSelectionText();
							if (copyListener != null) {
								copyListener.onCopy(text);
							}
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.show();
		}
	}


	public enum FileType{
		XLS,
		XLSX
	}

	/**
	 * Result of selectionHasMerge; both flags can be true at once when the inspected row mixes
	 * merged and unmerged cells.
	 */
	public class SelectionMerge {
		public boolean bHasMerged = false;
		public boolean bHasNonMerged = false;
	}

	public FileType fileType = FileType.XLS;
	public static final String TAG = "Robin";
	public Selection selection;

	public static final int RESIZE_OFFSET = 2;
	/**
	 * A row or column border counts as a resize target only when the touch lies within this many
	 * pixels of it and within half the size of the neighbouring row or column; see
	 * findColumnByXScrollAware and findRowByYScrollAware.
	 */
	public static final int RESIZE_AREA = 30;
	public static final int BORDER_BOTTOM_SIZE = 1;
	public static final int BORDER_TOP_SIZE = 1;
	public static final int BORDER_LEFT_SIZE = 1;
	public static final int BORDER_RIGHT_SIZE = 1;
	public static final int BORDER_WIDTH = 1;
	public static final int BORDER_HEIGHT = 1;
	/**
	 * These two bounds are read only by canZoomIn and canZoomOut; setZoom applies its own range
	 * check on the percent it receives.
	 */
	public static final int MAX_ZOOM = 175;
	public static final int MIN_ZOOM = 100;
	private static final int ZOOM_STEP = 25;
	private static final int EMU = 12700;

	// Pen states
	private static final int PEN_STATE_UNKNOW = 0;
	private static final int PEN_STATE_RESIZE_ROW = 1;
	private static final int PEN_STATE_RESIZE_COLUMN = 2;
	private static final int PEN_STATE_RESIZE_SELECTION = 3;
	private static final int PEN_STATE_SCROLL = 4;
	/**
	 * Reset to UNKNOW on each ACTION_DOWN; the first ACTION_MOVE that travels past
	 * SCROLL_TOLERANCE picks row resize, column resize, selection drag or scroll, and every later
	 * move of the gesture follows that choice.
	 */
	private int penState = PEN_STATE_UNKNOW;
	/**
	 * Multiplied by the display density in the constructor; onTouchEvent compares the squared
	 * finger travel against its square, so no square root is needed.
	 */
	private int SCROLL_TOLERANCE = 12;
	/**
	 * Minus one marks this as stale; getMaxScrollX and getMaxScrollY sum the real row and column
	 * sizes only while it is stale, and computeHorizontalScrollRange or computeVerticalScrollRange
	 * uses the stored extent.
	 */
	int cachedDataScrollX = -1;
	int cachedDataScrollY = -1;
	/**
	 * Width of the digit zero in the heading text style, rounded to whole pixels; column widths
	 * stored in 1/256 character units are turned into pixels with it.
	 */
	int cachedDefaultCharWidth = -1;
	/**
	 * Heading font height (bottom minus top of its metrics), computed lazily; invalidateCache sets
	 * it back to minus one.
	 */
	private int cachedHeadinRowHeight = -1;
	/**
	 * Character-based heading column width from the last getHeadingColumnWidthInPixels call,
	 * without the five extra pixels that call adds.
	 */
	private int lastHeadingColumnWidth;
	/**
	 * Heading column width captured when a column resize starts; addColumnWidth adds it to the
	 * screen X of the moved border.
	 */
	private int headColWidth;
	/**
	 * Minus two means idle, minus one means a touch started in a heading strip and a border may be
	 * picked, and zero or more is the index being resized; both are reset to minus two on
	 * ACTION_UP.
	 */
	private int columnToResize = -2;
	private int rowToResize = -2;
	/**
	 * Signed distance between the touch point and the detected border, shared by row and column
	 * resizing; addColumnWidth and addRowHeight subtract it from each move delta.
	 */
	private int resizeOffsetToColumn = 0;
	private TableViewListener viewListener;
	private Context context;
	private static final int MAX_DISTANCE_FOR_CLICK = 100;
	private static final int MAX_INTERVAL_FOR_CLICK = 250;
	private static final int MAX_DOUBLE_CLICK_INTERVAL = 500;
	/**
	 * Extra offsets added to scrollX and scrollY when a sheet has frozen panes; initFreezeScroll
	 * sets them and the zoom methods rescale them.
	 */
	public int freezScrollY = 0;
	public int freezScrollX = 0;
	/**
	 * Last results of getMaxScrollX and getMaxScrollY.
	 */
	int maxTableScrollX = 0;
	int maxTableScrollY = 0;
	/**
	 * Hold the ACTION_DOWN position first; once resizing starts they hold the screen position of
	 * the border being moved, which drawResizeLines paints.
	 */
	private int oldX = 0;
	private int oldY = 0;
	/**
	 * When true, initSelection(row, col) extends from the anchor in selectionTop and selectionLeft
	 * instead of starting a new selection.
	 */
	private boolean selectionMode;
	private int selectionTop;
	private int selectionLeft;
	/**
	 * Screen position of the freeze lines from the last drawFreezeLines call, or zero without a
	 * freeze; pageDown and pageUp read them.
	 */
	private int lastFreezeY;
	private int lastFreezeX;
	/**
	 * Visible window in view coordinates and the visible range, both stored at the end of each
	 * onDraw.
	 */
	private Rect lastVisibleRect;
	private TableRange lastVisibleRange;
	/**
	 * Size of the row (in twips) or column (in 1/256 character units) when a resize starts;
	 * ACTION_UP sets it back to minus one.
	 */
	private int _originalSize = -1;
	/**
	 * drawSelection and the heading highlights in drawHeaders paint only while this is true.
	 */
	private boolean selectionVisible = false;
	private InternalCopyListener copyListener;

	/**
	 * Starts as an EmptySheet so sizing and drawing code has a sheet object before the first
	 * setSheet call.
	 */
	protected TableSheetInterface tableSheet = new EmptySheet();
	/**
	 * Follows the current zoom through setZoom; the defaultUnitsConverter below stays at the zoom
	 * set in the constructor and serves drawCellsAtOrigin.
	 */
	protected UnitsConverter unitConverter;
	protected TableThemeInterface theme;
	/**
	 * Visible window in view coordinates, set by onDraw; drawing helpers that narrow the clip
	 * restore it with Region.Op.REPLACE.
	 */
	Rect viewClipRect = new Rect();
	private final UnitsConverter defaultUnitsConverter;
	private final DefaultTableTheme defaultTheme;
	/**
	 * Measured once in the constructor from defaultTheme; computeDefaultCWArr uses it so exported
	 * column widths do not depend on the current zoom.
	 */
	private final int defaultCharWidthInPixels;
	private HSSFWorkbook workBook = null;
	public HSSFSheet getActiveSheet(){
		return tableSheet.getSheet();
	}
	/**
	 * Starting zoom passed to both converters in the constructor; setZoom replaces it.
	 */
	int zoomPercent = 75;
	/**
	 * Entry i is the left X of column i measured from column 0, and each column adds its width
	 * plus one pixel for the grid line; widths 64 and 64 give 0, 65, 130.
	 */
	private int[] m_arrCW = null;
	/**
	 * Entry i is the top Y of row i in the same way; heights 20 and 20 give 0, 21, 42.
	 */
	private int[] m_arrRH = null;
	private String sheetName ="";
	private int sheetIndex = 0;

	private boolean freezen = false;
	private boolean headerVisible = true;
	/**
	 * A no-op listener, so callers never test for null until setCellManagementListener replaces
	 * it.
	 */
	CellManagementListener cellManagementListener = new CellManagementListener() {
		@Override
		public void showCellComment(String cellComment) {
		}

		@Override
		public void handleCellText(String cellText, String cellPosition) {
		}

		@Override
		public void commitCellText() {
		}
	};

	public int getSheetIndex() {
		return sheetIndex;
	}

	public void setSheetIndex(int sheetIndex) {
		this.sheetIndex = sheetIndex;
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}
	public HSSFWorkbook getWorkBook() {
		return workBook;
	}

	public void setSelection(Selection selection) {
		this.selection = selection;
	}

	public void setWorkBook(HSSFWorkbook workBook) {
		this.workBook = workBook;
	}

	/**
	 * Filled by getChartsAndPictures from the sheet's drawing patriarch; chart shape i is paired
	 * by index with sheet.getChart(i) when drawing.
	 */
	private ArrayList<HSSFPicture> mPictures;
	private ArrayList<HSSFSimpleShape> mCharts;
	private WorkBookViewController excelViewer;
	private ExcelChart excelChart;
	/**
	 * License state read once in the constructor; while false onDraw adds drawWatermark to every
	 * frame.
	 */
	private boolean bValidated = false;

	private GestureDetector excelGesture;



	@Keep
	public TableView(Context context) {
		// Delegates with no attributes and no options map.
		this(context, null, null);
	}

	@Keep
	public TableView(Context context, AttributeSet attrs, Map<String, String> options) {
		super(context, attrs);
		mPictures = new ArrayList<HSSFPicture>();
		mCharts = new ArrayList<HSSFSimpleShape>();
		this.context = context;
		this.excelGesture = new GestureDetector(this.context, new ExcelGestureListener());

		// The license is applied to the context before its validity is read on the next line.
		LicenseHelper.INSTANCE.applyTo(context);
		bValidated = LicenseHelper.INSTANCE.isValidateLicense();
		setDrawingCacheEnabled(true);
		// Two converter and theme pairs are built: unitConverter and theme follow later zoom
		// changes, while defaultUnitsConverter and defaultTheme stay at this starting zoom.
		unitConverter = new UnitsConverter(context);
		unitConverter.setZoom(zoomPercent);
		theme = new DefaultTableTheme(unitConverter);
		defaultUnitsConverter = new UnitsConverter(context);
		defaultUnitsConverter.setZoom(zoomPercent);
		defaultTheme = new DefaultTableTheme(defaultUnitsConverter);
		Paint paint = new Paint();
		defaultTheme.setHeadingTextStyle(paint);
		// Adding 0.5 before the int cast rounds the measured width of the digit zero to the
		// nearest pixel.
		defaultCharWidthInPixels = (int) (paint.measureText("0") + 0.5);
		setFocusable(true);
		this.setBackgroundColor(0xFFFFFFFF);
		selection = new Selection();
		selection.set(0, 0);
		workBook = null;
		DisplayMetrics metrics = new DisplayMetrics();
		metrics.setToDefaults();
		SCROLL_TOLERANCE *= metrics.density;
		TableRange range = new TableRange();
		// Padding made from a freshly built TableRange; onDraw recomputes it each frame from the
		// real visible range.
		updatePadding(range);
		excelChart = new ExcelChart();
		Analytics.trackEvent(this.context, Analytics.Category.Excel, Analytics.Event.Open, null);
		// The loader receives this view and is what getController returns.
		excelViewer = new ExcelLoader(context, this);
	}

	/**
	 * Turns anchor offsets into pixels: dx counts 1/1024 of the anchor column's width and dy
	 * counts 1/256 of the anchor row's height. With a column 80 pixels wide, dx1 of 512 becomes 40
	 * pixels; the cell indices are copied unchanged.
	 */
	private HSSFClientAnchor fixedAnchor(HSSFClientAnchor bounds) {
		int pc1 = getColumnWidthInPixels(bounds.getCol1());
		int pr1 = getRowHeightInPixels(bounds.getRow1());

		int pc2 = getColumnWidthInPixels(bounds.getCol2());
		int pr2 = getRowHeightInPixels(bounds.getRow2());

		int dx1 = (int) (pc1 * (bounds.getDx1() / 1024.0f));
		int dy1 = (int) (pr1 * (bounds.getDy1() / 256.0f));

		int dx2 = (int) (pc2 * (bounds.getDx2() / 1024.0f));
		int dy2 = (int) (pr2 * (bounds.getDy2() / 256.0f));
		HSSFClientAnchor newBounds = new HSSFClientAnchor(dx1, dy1, dx2, dy2, bounds.getCol1(), bounds.getRow1(), bounds.getCol2(), bounds.getRow2());

		return newBounds;
	}

	/**
	 * Asks the cell listener to commit pending edit text; initSelection calls it before replacing
	 * a single selection.
	 */
	private void CommitLastCellText() {
		cellManagementListener.commitCellText();
	}

	/**
	 * Builds comparable text for one cell and tests it against the search. When lookInFormulas is
	 * off, a formula cell is matched by its cached result type, so its shown value is searched
	 * instead of the formula. Case-insensitive searches lowercase both sides; entireCell needs
	 * exact equality and reports position 0, otherwise foundAtPosition is the indexOf result. A
	 * hit sets _searchResult to 1; a miss leaves it unchanged.
	 */
	private boolean checkCell(HSSFCell cell, SearchParameters searchParams) {
		int cellType = cell.getCellType();
		String value = "";
		if (!searchParams.lookInFormulas && cellType == HSSFCell.CELL_TYPE_FORMULA) {
			cellType = cell.getCachedFormulaResultType();
		}
		switch (cellType) {
		case HSSFCell.CELL_TYPE_NUMERIC:
			if (HSSFDateUtil.isCellDateFormatted(cell))
				value = searchParams._dataFormater.getFormattedDateString(cell);
			else
				value = searchParams._dataFormater.getFormattedNumberString(cell);
			break;
		case HSSFCell.CELL_TYPE_STRING:
			value = cell.getRichStringCellValue().toString();
			break;
		case HSSFCell.CELL_TYPE_FORMULA:
			value = cell.getCellFormula();
			break;
		case HSSFCell.CELL_TYPE_BLANK:
			value = "";
			break;
		case HSSFCell.CELL_TYPE_BOOLEAN:
			boolean bv = cell.getBooleanCellValue();
			if (!bv)
				value = "false";
			else
				value = "true";
			break;
		case HSSFCell.CELL_TYPE_ERROR:
			value = ErrorEval.getText(cell.getErrorCellValue());
			break;
		}
		String searchString = searchParams.searchString;
		if (!searchParams.caseSensitive) {
			value = value.toLowerCase();
			// The lowercased search string is cached in the parameters and reused for every later
			// cell, so a caller that changes searchString must also clear lowCaseString.
			if (searchParams.lowCaseString == null)
				searchParams.lowCaseString = searchParams.searchString.toLowerCase();
			searchString = searchParams.lowCaseString;
		}
		boolean bFound;
		if (!searchParams.entireCell) {
			searchParams.foundAtPosition = value.indexOf(searchString);
			if (searchParams.foundAtPosition == -1)
				bFound = false;
			else
				bFound = true;
		} else {
			bFound = searchString.equals(value);
			searchParams.foundAtPosition = 0;
		}
		if (bFound)
			searchParams._searchResult = 1;
		return bFound;
	}

	/**
	 * Throws SelectionNotCompatibleForPaste when the paste range covers whole columns but the
	 * selection is not a column selection, or covers whole rows but is not a row selection.
	 */
	private void checkSelectionForPaste(CellRangeAddressBase pasteRange) {
		if (pasteRange.isFullColumnRange() && !selection.bColSelected || pasteRange.isFullRowRange() && !selection.bRowSelected)
			throw new SelectionNotCompatibleForPaste();
	}

	/**
	 * Forwards a column-fit error to the view listener; with no listener set the error is dropped.
	 */
	public void fitColumnError(Throwable e) {
		if(this.viewListener != null){
			this.viewListener.handleError(e);
		}
	}

	/**
	 * Builds the A1-style address of the active cell; a negative selCol or selRow from a heading
	 * selection is treated as 0. selCol 27 and selRow 4 give AB5.
	 */
	public String getCurrentCellPosition() {
		int selCol = selection.selCol;
		int selRow = 0;
		if (selCol < 0)
			selCol = 0;
		if (selection.selRow >= 0)
			selRow = selection.selRow;
		return getColumnName(selCol) + (selRow + 1);
	}

	/**
	 * Returns the index that lies distance visible rows or columns away from start, skipping
	 * hidden ones. Going forward, from row 3 with row 4 hidden and distance 2, row 5 counts one
	 * and row 6 counts two, so 6 is returned. Forward search stops after 65535 for rows or 255 for
	 * columns and then returns one past that limit. Going backward, if index 0 is passed before
	 * the count is reached the loop leaves start at minus one, which is returned; distance 0
	 * returns start.
	 */
	private int getEndSelByDist(int start, int distance, boolean bRow) {
		int maxEnd = 65535;
		if (!bRow)
			maxEnd = 255;
		int dist = 0;
		if (distance < 0) {
			for (start--; start >= 0; start--) {
				if (bRow) {
					if (!tableSheet.isRowHidden(start))
						dist--;
				} else if (!tableSheet.isColumnHidden(start))
					dist--;
				if (dist == distance)
					return start;
			}
			return start;
		}
		if (distance == 0)
			return start;
		while (++start <= maxEnd) {
			if (bRow) {
				if (!tableSheet.isRowHidden(start))
					dist++;
			} else if (!tableSheet.isColumnHidden(start))
				dist++;
			if (dist == distance)
				break;
		}
		return start;
	}
	/**
	 * Left padding is the heading column width plus 3, top padding the heading row height plus 3,
	 * and right and bottom padding 1.
	 */
	private void updatePadding(TableRange range) {
		final int padding = 3;
		final int paddingAfter = 1;
		int headingColumnWidthInPixels = getHeadingColumnWidthInPixels(range);
		int headingRowHeightInPixels = getHeadingRowHeightInPixels();
		setPadding(headingColumnWidthInPixels + padding, headingRowHeightInPixels + padding, paddingAfter, paddingAfter);
	}

	/**
	 * After column idx changed by delta pixels, every later offset moves by delta; the entry of
	 * idx itself stays because that column's left edge does not move.
	 */
	protected void changeColW(int idx, int delta) {
		if (m_arrCW != null) {
			for (int k = idx + 1; k < m_arrCW.length; k++)
				m_arrCW[k] += delta;
		}
	}

	/**
	 * Same shift for rows after row idx changed height by delta pixels.
	 */
	protected void changeRowH(int idx, int delta) {
		if (m_arrRH != null) {
			for (int k = idx + 1; k < m_arrRH.length; k++)
				m_arrRH[k] += delta;
		}
	}

	/**
	 * Locates a column for a pixel offset: while x is inside the stored offsets a binary search
	 * narrows hi and lo over m_arrCW, and the trailing loop adds width plus one per column from
	 * the last probed offset until it reaches x.
	 */
	protected int FindCol(int x) {
		int hi = m_arrCW.length - 1;
		int res = m_arrCW[hi];
		if (res >= x) {
			int lo = 0;
			while (hi - lo >= 2) {
				int mid = (hi + lo) / 2;
				res = m_arrCW[mid];
				if (res == x)
					hi = mid;
				if (res <= x)
					lo = mid;
				else
					hi = mid;
				if (hi <= lo)
					hi = mid;
			}
			if (m_arrCW[hi] > x)
				hi = lo;
		}
		while (res < x) {
			res += getColumnWidthInPixelsPrv(hi) + 1;
			hi++;
		}
		return hi;
	}

	/**
	 * Returns the row whose top offset is the largest one not above y. With offsets 0, 21, 42, 63,
	 * y of 30 gives row 1 and y of 42 gives row 2. When y lies past the last stored offset, rows
	 * beyond the array are summed with their computed heights; for y of 70 and a last offset of 63
	 * with a 20 pixel row, the walk goes one step and returns 3.
	 */
	protected int FindRow(int y) {
		int hi = m_arrRH.length - 1;
		int lo = 0;
		int mid = hi;

		int res = m_arrRH[hi];

		if (res < y) {
			int ns = res;
			while (ns < y) {
				ns += getRowHeightInPixelsPrv(hi) + 1;
				hi++;
			}
			mid = hi -1;
		} else {
			while (hi - lo >= 2) {
				mid = (hi + lo) / 2;
				res = m_arrRH[mid];
				if (res == y) {
					hi = mid;
					break;
				} else if (res <= y)
					lo = mid;
				else
					hi = mid;
				if (hi == lo) {
					hi = mid;
					break;
				}

			}
			if (m_arrRH[hi] > y)
				mid = lo;
			else
				mid = hi;
		}
		return mid;

	}

	public boolean HasFreeze() {
		return (tableSheet.hasFreez());
	}

	/**
	 * Rebuilds the column offsets from the sheet's stored widths, with at least 234 entries even
	 * for narrow sheets. When the sheet reports no columns the array stays null and getColumnX
	 * returns 0. The private width getter is used because the public one would read this array
	 * while it is still being filled.
	 */
	protected void initCWArr() {
		m_arrCW = null;
		int lastCol = 0;
		if (tableSheet != null) {
			lastCol = tableSheet.getAbsoluteMaxNumColumns();
			if (lastCol > 0) {
				if (lastCol < 234)
					lastCol = 234;
				m_arrCW = new int[lastCol];
			}
		}
		int ofs = 0;
		for (int idx = 0; idx < lastCol; idx++) {
			m_arrCW[idx] = ofs;
			ofs += getColumnWidthInPixelsPrv(idx) + 1;
		}
	}

	/**
	 * Rebuilds the row offsets the same way with at least 1024 entries; a sheet reporting no rows
	 * leaves m_arrRH null.
	 */
	protected void initRHArr() {
		m_arrRH = null;
		int lastRow = 0;
		if (tableSheet != null) {
			lastRow = tableSheet.getAbsoluteMaxNumRows();
			if (lastRow > 0) {
				if (lastRow < 1024)
					lastRow = 1024;
				m_arrRH = new int[lastRow];
			}
		}
		int ofs = 0;

		for (int idx = 0; idx < lastRow; idx++) {
			m_arrRH[idx] = ofs;
			ofs = ofs + getRowHeightInPixelsPrv(idx) + 1;

		}
	}

	/**
	 * Chooses freezScrollX and freezScrollY so the freeze split sits no further than two thirds of
	 * the way into the area past the headings. With a view 900 high, a 20 pixel heading row and
	 * frozen rows ending at Y 1000, freezScrollY is 1000 minus 880 times 2 over 3, which is 414; a
	 * split already inside that band gives 0. Both are reset to 0 first and stay 0 without a
	 * freeze.
	 */
	protected void initFreezeScroll() {
		if ((tableSheet == null) || !tableSheet.hasFreez())
			return;
		Rect visibleWindow = new Rect(scrollX, scrollY, scrollX + getWidth(), scrollY + getHeight());
		int firstVisibleRow = findFirstVisibleRow(visibleWindow);
		int lastVisibleRow = findLastVisibleRow(visibleWindow);
		int firstVisibleColumn = findFirstVisibleColumn(visibleWindow);
		int lastVisibleColumn = findLastVisibleColumn(visibleWindow);
		TableRange range = new TableRange(firstVisibleRow, lastVisibleRow, firstVisibleColumn, lastVisibleColumn);
		int fy;
		int fx;
		int headingRowHeightInPixels = getHeadingRowHeightInPixels();
		int headingColumnWidthInPixels = getHeadingColumnWidthInPixels(range);
		int freezY = tableSheet.freezRows();
		int freezX = tableSheet.freezCols();
		int ax = getWidth();
		int ay = getHeight();
		freezScrollX = 0;
		freezScrollY = 0;
		if (freezY > 0) {
			int colTop = getRowY(freezY);
			fy = colTop - (ay - headingRowHeightInPixels) * 2 / 3;
			if (fy < 0)
				fy = 0;

			freezScrollY = fy;
		}
		if (freezX > 0) {
			int rightcol = getColumnX(freezX);
			fx = rightcol - (ax - headingColumnWidthInPixels) * 2 / 3;
			if (fx < 0)
				fx = 0;

			freezScrollX = fx;
		}
	}

	/**
	 * In normal mode this commits pending text, selects one cell and records it as the anchor for
	 * later extension; a cell inside a merged region selects the whole region while keeping the
	 * tapped cell active. Heading taps pass minus one for the row or column and skip the merge
	 * lookup. In selection mode the range runs from the anchor to the given cell instead.
	 */
	protected void initSelection(int row, int col) {
		if (!selectionMode) {
			CommitLastCellText();
			selection.set(row, col);
			selectionTop = row;
			selectionLeft = col;
			if (row != -1 && col != -1) {
				HSSFCell cell = tableSheet.getCellAt(row, col);
				if (cell != null) {
					CellRangeAddress merged = cell.GetMerge();
					if (merged != null) {
						selection.set(merged.getFirstRow(), merged.getFirstColumn(), merged.getLastRow(), merged.getLastColumn(), row, col);
						selection.selRow = row;
						selection.selCol = col;
					}

				}
			}
		} else
			initSelection(selectionTop, selectionLeft, row, col, row, col);
	}

	/**
	 * Orders the corners so start is never past end, sets the selection, then grows it over every
	 * merged region whose cell lies in the scanned rows and columns. Sentinel bounds
	 * (Integer.MAX_VALUE or minus one) return before the merge scan.
	 */
	protected void initSelection(int startRow, int startCol, int endRow, int endCol, int row, int col) {
		int tmp;
		if (startRow > endRow) {
			tmp = endRow;
			endRow = startRow;
			startRow = tmp;
		}
		if (startCol > endCol) {
			tmp = endCol;
			endCol = startCol;
			startCol = tmp;
		}
		selection.set(startRow, startCol, endRow, endCol, row, col);

		if ((endRow >= Integer.MAX_VALUE) || (endCol >= Integer.MAX_VALUE) || (startRow == -1) || (startCol == -1))
			return;

		for (int r = startRow; r < endRow; r++) {
			for (int c = startCol; c <= endCol; c++) {
				HSSFCell cell = tableSheet.getCellAt(r, c);
				if (cell == null)
					continue;
				CellRangeAddress merged = cell.GetMerge();
				if (merged == null)
					continue;
				selection.extend(merged.getFirstRow(), merged.getFirstColumn(), merged.getLastRow(), merged.getLastColumn());
			}

		}
	}

	/**
	 * px is the finger travel since the border's last screen position, reduced by the grab offset.
	 * The new width is clamped to at least two character widths and stored in 1/256 character
	 * units: with an 8 pixel character, 64 pixels plus 16 gives 80 pixels, stored as 80 times 256
	 * over 8, which is 2560. Later offsets shift by the same delta, and oldX moves to the new
	 * border so the next move is measured from there.
	 */
	public void addColumnWidth(int columnToResize, int px) {
		int originalWidthInPixel = getColumnWidthInPixels(columnToResize);
		cachedDataScrollX = -1;
		int delta = (px - resizeOffsetToColumn);
		int resizedWidthInPixel = originalWidthInPixel + delta;
		int minWidthInPixel = getDefaultCharWidthInPixels() * 2;

		if (resizedWidthInPixel <= minWidthInPixel) {
			delta = minWidthInPixel - originalWidthInPixel;
			resizedWidthInPixel = minWidthInPixel;
		}
		int newWidth = (resizedWidthInPixel * 256) / getDefaultCharWidthInPixels();

		tableSheet.setColumnWidth(columnToResize, newWidth);

		changeColW(columnToResize,delta);
		oldX = getColumnX(this.columnToResize + 1);
		// A border inside the frozen columns is not shifted by scrollX.
		if ((tableSheet.hasFreez()) && tableSheet.freezCols() > this.columnToResize)
			oldX -= freezScrollX;
		else
			oldX -= scrollX + freezScrollX;

		oldX += 2;
		oldX += headColWidth;
	}

	/**
	 * Works like addColumnWidth for rows: the height is clamped to at least the heading row height
	 * and stored in twips, later row offsets shift by the delta, and oldY moves to the new border
	 * below the row.
	 */
	public void addRowHeight(int rowToResize, int px) {
		int originalHeightInPixels = getRowHeightInPixels(rowToResize);
		cachedDataScrollY = -1;
		int delta = (px - resizeOffsetToColumn);
		int resizedHeightInPixels = originalHeightInPixels + delta;

		if (resizedHeightInPixels <= getHeadingRowHeightInPixels()) {
			resizedHeightInPixels = getHeadingRowHeightInPixels();
			delta = resizedHeightInPixels - originalHeightInPixels;
		}
		tableSheet.setRowHeight(rowToResize, unitConverter.pixelsToTwips(resizedHeightInPixels));

		changeRowH(this.rowToResize,delta);
		oldY = getRowY(this.rowToResize + 1);
		if ((tableSheet.hasFreez())  && tableSheet.freezRows() > this.rowToResize)
			oldY -= freezScrollY;
		else
			oldY -= scrollY + freezScrollY;
		oldY += 2;
		oldY += getHeadingRowHeightInPixels();

	}

	/**
	 * Returns false when the selection spans every column (left at most 0, right at least 254) or
	 * every row (top at most 0, bottom at least 65534); otherwise true.
	 */
	public boolean canHideRowColumn(boolean bRow) {
		if (!bRow) {
			if (selection.left <= 0 && selection.right >= 254)
				return false;
		} else {
			if (selection.top <= 0 && selection.bottom >= 65534)
				return false;
		}
		return true;
	}

	/**
	 * True when one more ZOOM_STEP stays within MAX_ZOOM.
	 */
	public boolean canZoomIn() {
		return zoomPercent + ZOOM_STEP <= MAX_ZOOM;
	}

	/**
	 * True when one less ZOOM_STEP stays at or above MIN_ZOOM.
	 */
	public boolean canZoomOut() {
		return zoomPercent - ZOOM_STEP >= MIN_ZOOM;
	}

	/**
	 * The scroll range grows with scrolling: view width plus 200 pixels past the larger of the
	 * cached data extent and scrollX, capped by getMaxScrollX. With width 1000, scrollX 3000 and a
	 * cached extent of 2000 the range is 4200 unless the cap is lower. getMaxScrollX runs first
	 * and can refresh cachedDataScrollX before it is read.
	 */
	@Override
	protected int computeHorizontalScrollRange() {
		int limit = getMaxScrollX();
		int ofs = cachedDataScrollX;
		if (ofs < scrollX)
			ofs = scrollX;
		int scrRange = getWidth() + 200 + ofs;
		return Math.min(limit, scrRange);
	}

	/**
	 * Vertical counterpart of computeHorizontalScrollRange using heights, scrollY and
	 * getMaxScrollY.
	 */
	@Override
	protected int computeVerticalScrollRange() {
		int limit = getMaxScrollY();
		int ofs = cachedDataScrollY;
		if (ofs < scrollY)
			ofs = scrollY;
		int scrRange = getHeight() + 200 + ofs;
		return Math.min(limit, scrRange);
	}

	/**
	 * Paints three red lines from WatermarkHelper 20 pixels apart just past the headings, moving
	 * up with scrollY, then a larger half-transparent line near the view centre. onDraw calls it
	 * only while the license is not valid.
	 */
	private void drawWatermark(Canvas canvas, Paint paint, TableRange range) {
		Paint forwardWallpaperPaint = new Paint();
		forwardWallpaperPaint.setColor(0xFFFF0000);
		forwardWallpaperPaint.setTextSize(18f);
		forwardWallpaperPaint.setAntiAlias(true);

		{
			{
				//Top Left Text
				int x = +getHeadingColumnWidthInPixels(range);
				int y = +getHeadingRowHeightInPixels() -scrollY+ 21;
				String text = WatermarkHelper.INSTANCE.getTop1();
				canvas.drawText(text, x, y, forwardWallpaperPaint);
				text = WatermarkHelper.INSTANCE.getTop2();
				canvas.drawText(text,x,y+20,forwardWallpaperPaint);
				text = WatermarkHelper.INSTANCE.getTop3();
				canvas.drawText(text,x,y+40,forwardWallpaperPaint);
			}

			{
				//Middle Text
				int x = getWidth()/2-100;
				int y = getHeight()/2 ;
				forwardWallpaperPaint.setColor(0xFFFF0000);
				forwardWallpaperPaint.setTextSize(36f);
				forwardWallpaperPaint.setAlpha(120);
				canvas.drawText(WatermarkHelper.INSTANCE.getMiddle(), x, y, forwardWallpaperPaint);

			}
		}
	}

	/**
	 * Draws one line of text 100 pixels left of centre and 50 below the middle in the given
	 * colour, at size 36 and alpha 120.
	 */
	private void drawCustomWatermark1(Canvas canvas, String strWaterMarkText, int color, float txtSize) {
		Paint forwardWallpaperPaint = new Paint();
		forwardWallpaperPaint.setAntiAlias(true);

		{

			{
				//Middle Text
				int x = getWidth()/2-100;
				int y = getHeight()/2 + 50;
				forwardWallpaperPaint.setColor(color);
				forwardWallpaperPaint.setTextSize(36f);
				forwardWallpaperPaint.setAlpha(120);
				canvas.drawText(strWaterMarkText, x, y, forwardWallpaperPaint);

			}
		}
	}

	/**
	 * Tiles the text over the view on a canvas rotated by minus 30 degrees, inside save and
	 * restore so later drawing is not rotated. Rows are intervalLen apart and must be above zero
	 * for the row loop to advance; each row repeats the text every two text widths and odd rows
	 * shift by one width. With a 100 pixel text and a 1000 pixel view, row 0 starts at minus 580
	 * and row 1 at minus 480. Empty text uses 80 as the width.
	 */
	private void drawCustomWatermark(Canvas canvas, String strWaterMarkText, int color, float txtSize, int intervalLen) {

		Paint rotatePaint = new Paint();
		rotatePaint.setColor(color);
		rotatePaint.setAlpha(80);
		rotatePaint.setAntiAlias(true);
		rotatePaint.setTextSize(txtSize);

		canvas.save();
		canvas.rotate(-30);
		float offset = rotatePaint.measureText(strWaterMarkText);
		if (strWaterMarkText == null || strWaterMarkText.equals("")) {
			offset = 80.0f;
		}
		int width = this.getWidth();
		int height = this.getHeight();
		int index = 0;
		for (int y = 0; y <= height; y += intervalLen) {
			// every other line is shifted by one text width
			float x = -0.58f * height + index % 2 * offset;
			for (; x < width; x += offset * 2.0f) {
				canvas.drawText(strWaterMarkText, x, y, rotatePaint);
			}
			index++;
		}
		canvas.restore();

	}

	/**
	 * Draws the bottom text from WatermarkHelper 250 pixels left of the right edge on the bottom
	 * baseline; onDraw calls it when the license trademark style is not 0.
	 */
	private void drawCopywrite(Canvas canvas, Paint paint, TableRange range) {
		Paint copywritePaint =new Paint();
		copywritePaint.setTextSize(18f);
		copywritePaint.setColor(0xFF000000);
		copywritePaint.setAntiAlias(true);

		{
			int x = getWidth() - 250;
			int y = getHeight();
			String text = WatermarkHelper.INSTANCE.getBottom();
			canvas.drawText(text,x,y,copywritePaint);
		}
	}

	/**
	 * Draws cell contents row by row; drawRow returns the next row's top. Without a freeze the
	 * first row is the first visible one, or the top of a merge covering the first visible cell.
	 * With a freeze the frozen rows draw first at unscrolled Y, skipping any that end above the
	 * view; the scrolled rows then get the bottom of the frozen rows as their clip top, so they
	 * cannot paint over them. The clip is restored at the end.
	 */
	private void drawCells(Canvas canvas, Paint paint, TableRange range) {
		int headingRowHeightInPixels = getHeadingRowHeightInPixels();
		int headingColumnWidthInPixels = getHeadingColumnWidthInPixels(range);
		int maxWidth = getWidth();
		Rect cellRect = new Rect();
		Rect clipRect = new Rect();
		boolean bFreez = tableSheet.hasFreez();
		if (!bFreez) {
			int row = range.firstRow;
			HSSFCell cell = tableSheet.getCellAt(row, range.firstColumn);
			if ((cell != null) && (cell.GetMerge() != null))
				row = cell.GetMerge().getFirstRow();

			int currY = getRowY(row) - scrollY - freezScrollY + 2 + headingRowHeightInPixels;

			int lastRow = range.lastRow;
			while (row <= lastRow) {
				currY = drawRow(row, canvas, paint, range, maxWidth, headingRowHeightInPixels, headingColumnWidthInPixels, cellRect, clipRect,
						currY, 0, 0);
				row++;
			}
		} else {

			int freezRow = tableSheet.freezRows();
			// Left edge of the scrolled columns in view coordinates; drawRow keeps scrolled cells
			// right of it.
			int scrollFreezLeft = getColumnX(tableSheet.freezCols()) + headingColumnWidthInPixels + 2;
			int row = 0;
			int currY = getRowY(0) + headingRowHeightInPixels + 2;
			while (row < freezRow) {
				int rh = getRowHeightInPixels(row) + 1;
				if (currY + rh < 0)
					currY += rh;
				else {
					currY = drawRow(row, canvas, paint, range, maxWidth, headingRowHeightInPixels, headingColumnWidthInPixels, cellRect,
							clipRect, currY, 0, scrollFreezLeft);
				}
				row++;
			}
			row = range.firstRow;
			if (row < freezRow)
				row = freezRow;
			HSSFCell cell = tableSheet.getCellAt(row, range.firstColumn);
			if ((cell != null) && (cell.GetMerge() != null))
				row = cell.GetMerge().getFirstRow();

			int scrolledY = getRowY(row) - scrollY + 2 + headingRowHeightInPixels;

			while (row <= range.lastRow) {
				scrolledY = drawRow(row, canvas, paint, range, maxWidth, headingRowHeightInPixels, headingColumnWidthInPixels, cellRect, clipRect,
						scrolledY, currY, scrollFreezLeft);
				row++;
			}
		}
		canvas.clipRect(viewClipRect, Region.Op.REPLACE);
	}

	/**
	 * Paints cell fills. Frozen rows below the heading are drawn in place; at the first row at or
	 * past the freeze, all visible scrolled rows are drawn with the bottom of the frozen rows as
	 * their clip floor and the method returns. Without a freeze that first iteration already takes
	 * the scrolled branch.
	 */
	private void drawCellsBackground(Canvas canvas, Paint paint, TableRange range) {
		int headingRowHeightInPixels = getHeadingRowHeightInPixels();
		int headingColumnWidthInPixels = getHeadingColumnWidthInPixels(range);
		Rect cellRect = new Rect();
		Rect clipRect = new Rect();

		int maxWidth = getWidth();

		cellRect.left = 1;
		cellRect.right = 1 + headingColumnWidthInPixels;
		boolean bFreez = tableSheet.hasFreez();
		int currY = headingRowHeightInPixels + 2;
		int scrollFreezLowerY = 0;
		int scrollFreezedFirstRow = 0;

		if (bFreez) {
			scrollFreezedFirstRow = tableSheet.freezRows();
			scrollFreezLowerY = getRowY(scrollFreezedFirstRow) + currY;
		}
		int skippedY = currY;
		for (int rowIdx = 0; rowIdx < range.lastRow; rowIdx++) {
			if (rowIdx >= scrollFreezedFirstRow) {
				// the rest of the rows scroll with the view
				int row = range.firstRow;
				if (row < scrollFreezedFirstRow)
					row = scrollFreezedFirstRow;
				int rowY = getRowY(row) - scrollY + headingRowHeightInPixels + 2;
				for (; row <= range.lastRow; row++) {
					rowY = drawRowBackground(row, canvas, paint, range, headingRowHeightInPixels, headingColumnWidthInPixels, rowY, cellRect,
							clipRect, maxWidth, scrollFreezLowerY);
				}
				canvas.clipRect(viewClipRect, Region.Op.REPLACE);
				return;
			}
			int nextY = skippedY + getRowHeightInPixels(rowIdx) + 1;
			if (nextY < 0) {
				skippedY = nextY;
			} else {
				currY = drawRowBackground(rowIdx, canvas, paint, range, headingRowHeightInPixels, headingColumnWidthInPixels, currY, cellRect,
						clipRect, maxWidth, 0);
			}
		}
	}

	/**
	 * Draws the freeze split one pixel above the first scrolled row and one pixel left of the
	 * first scrolled column across the whole view, and records both positions for pageUp and
	 * pageDown; without a freeze they are set to 0.
	 */
	private void drawFreezeLines(Canvas canvas, Paint paint, TableRange range) {
		boolean bFreez = tableSheet.hasFreez();
		if (bFreez) {
			int headingRowHeightInPixels = getHeadingRowHeightInPixels();
			int headingColumnWidthInPixels = getHeadingColumnWidthInPixels(range);
			int requiredWidth = getWidth();
			int requiredHeight = getHeight();
			int scrolledTop = getRowY(tableSheet.freezRows()) + 2 + headingRowHeightInPixels; //freeze top row
			int scrolledLeft = getColumnX(tableSheet.freezCols()) + 2 + headingColumnWidthInPixels; //freeze left col

			theme.setFreezeLineColor(paint);
			canvas.drawLine(0, scrolledTop - 1, requiredWidth, scrolledTop - 1, paint);
			canvas.drawLine(scrolledLeft - 1, 0, scrolledLeft - 1, requiredHeight, paint);
			lastFreezeX = scrolledLeft;
			lastFreezeY = scrolledTop;
		} else {
			lastFreezeX = 0;
			lastFreezeY = 0;
		}

	}

	/**
	 * Grid lines are drawn only when the sheet asks for them. Each horizontal line starts at the
	 * left edge of column getLastCellNum of its row (column 0 for a missing row) and runs to the
	 * right edge of the view. Lines under frozen rows are drawn first; scrolled lines that would
	 * land above the frozen band are skipped. For vertical lines, columns before the last one
	 * start below the last sheet row instead of under the heading.
	 */
	private void drawGridLines(Canvas canvas, Paint paint, TableRange range) {
		if ((tableSheet == null) || tableSheet.drawGrid()) {
			int headingRowHeightInPixels = getHeadingRowHeightInPixels();
			int headingColumnWidthInPixels = getHeadingColumnWidthInPixels(range);
			int requiredWidth = getWidth();
			int requiredHeight = getHeight();
			int hOffset = 2;
			boolean bFreez = tableSheet.hasFreez();
			int r = 0;
			int frozTop = 0;
			if (bFreez) {

				int freezedRows = tableSheet.freezRows();
				int shiftAddedRows = 0;
				// Frozen rows with zero height add to the count of frozen lines drawn.
				for (int fr = 0; fr < freezedRows; fr++)
					if (getRowHeightInPixels(fr) == 0)
						shiftAddedRows++;
				r = freezedRows + shiftAddedRows;
				frozTop = getRowY(0) + headingRowHeightInPixels + hOffset;
				for (int fr = 0; fr < r; fr++) {
					HSSFRow row = tableSheet.getRowAt(fr);
					int rx;
					if (row != null)
						rx = getColumnX(row.getLastCellNum()) - scrollX;
					else
						rx = -scrollX;
					frozTop += getRowHeightInPixels(fr) + 1;
					if (frozTop >= freezScrollY) {
						theme.setCellBorderStyle(paint);
						canvas.drawLine(rx + headingColumnWidthInPixels + hOffset, frozTop - 1, requiredWidth, frozTop - 1, paint);
					}
				}
			}
			// Starts one row before the first visible row so the line above it is also placed.
			int startRow = range.firstRow - 1;
			if (startRow < 0)
				startRow = 0;
			if (r < startRow)
				r = startRow;
			int top = headingRowHeightInPixels + hOffset;
			int rowY = getRowY(r) + top - scrollY;

			for (; r <= range.lastRow; r++) {
				HSSFRow row = tableSheet.getRowAt(r);
				int rx;
				if (row != null)
					rx = getColumnX(row.getLastCellNum()) - scrollX;
				else
					rx = -scrollX;

				rowY += getRowHeightInPixels(r) + 1;
				theme.setCellBorderStyle(paint);
				if (rowY >= frozTop)
					canvas.drawLine(rx + headingColumnWidthInPixels + hOffset, rowY - 1, requiredWidth, rowY - 1, paint);
			}
			int c = 0;
			int frozLeft = 0;
			if (bFreez) {

				int freezedColumns = tableSheet.freezCols();
				frozLeft = getColumnX(0) + headingColumnWidthInPixels + hOffset;
				for (; c < freezedColumns; c++) {
					int colHeaderHight = top;
					if (c < tableSheet.getAbsoluteMaxNumColumns() - 1)
						colHeaderHight = getRowY(tableSheet.getAbsoluteMaxNumRows()) + top - scrollY;
					frozLeft += getColumnWidthInPixels(c) + 1;
					if (frozLeft >= freezScrollX) {
						theme.setCellBorderStyle(paint);
						canvas.drawLine(frozLeft - 1, colHeaderHight, frozLeft - 1, requiredHeight, paint);
					}
				}
				c = freezedColumns;
			}
			if (c < range.firstColumn)
				c = range.firstColumn;
			int colLeft = headingColumnWidthInPixels + hOffset + getColumnX(c) - scrollX;

			for (; c <= range.lastColumn; c++) {
				int colHeaderHight = top;
				if (c < tableSheet.getAbsoluteMaxNumColumns() - 1)
					colHeaderHight = getRowY(tableSheet.getAbsoluteMaxNumRows()) + top - scrollY;

				colLeft += getColumnWidthInPixels(c) + 1;
				theme.setCellBorderStyle(paint);
				if (colLeft >= frozLeft)
					canvas.drawLine(colLeft - 1, colHeaderHight, colLeft - 1, requiredHeight, paint);
			}
		}
	}

	/**
	 * Paints row headings, then column headings, the active cell's heading highlight and the
	 * top-left corner box. Frozen headings are drawn at fixed positions; the others are offset by
	 * the scroll, and one that straddles the freeze edge is clipped so it does not cover frozen
	 * headings. The column pass returns from inside its loop once the scrolled columns are done.
	 */
	private void drawHeaders(Canvas canvas, Paint paint, TableRange range) {

		HeadingCellDrawer ehcd = new HeadingCellDrawer(theme);
		int headingRowHeightInPixels = getHeadingRowHeightInPixels();
		int headingColumnWidthInPixels = getHeadingColumnWidthInPixels(range);

		Rect clipExt = new Rect();
		clipExt.left = 1;
		int headRight = headingColumnWidthInPixels + 1;
		clipExt.right = headRight;
		int hOffset = 2;
		int firstTop = headingRowHeightInPixels + hOffset;
		int firstLeft = headingColumnWidthInPixels + hOffset;
		boolean bFreez = tableSheet.hasFreez();
		int freezedRows = 0;
		int frozTop = firstTop;
		if (bFreez) {
			freezedRows = tableSheet.freezRows();
			frozTop = getRowY(tableSheet.freezRows()) + hOffset + headingRowHeightInPixels;
		}
		int top = firstTop;

		for (int r = 0; r <= range.lastRow; r++) {
			if (r < freezedRows) {
				int boxHeight = getRowHeightInPixels(r);
				clipExt.top = top;
				clipExt.bottom = top + boxHeight;
				// The third argument makes the drawer highlight the heading of a row that is part
				// of the selection.
				ehcd.setHeadingName(getRowName(r), true, selectionVisible && selection.isHeaderSelectedRow(r));
				ehcd.draw(canvas, paint, clipExt, this);
				theme.setHeadingBorderStyle(paint);
				canvas.drawRect(0, clipExt.top - 1, headRight, clipExt.bottom, paint);
				top += boxHeight + 1;
				continue;
			}
			// rows below the frozen ones scroll with the view
			top -= scrollY;
			for (; r <= range.lastRow; r++) {
				int boxHeight = getRowHeightInPixels(r);
				int boxTop = top;
				clipExt.top = top;
				clipExt.bottom = top + boxHeight;
				int boxBottom = clipExt.bottom;
				// Headings scrolled entirely above the frozen band are skipped; one partly under
				// it is clipped to start at frozTop.
				if (clipExt.bottom >= frozTop) {
					if (clipExt.top < frozTop) {
						Rect r1 = new Rect();
						r1.left = clipExt.left - 1;
						r1.right = clipExt.right + 1;
						r1.top = frozTop;
						r1.bottom = getHeight() + headingRowHeightInPixels;
						canvas.clipRect(r1, Region.Op.REPLACE);
					}
					ehcd.setHeadingName(getRowName(r), true, selectionVisible && selection.isHeaderSelectedRow(r));
					ehcd.draw(canvas, paint, clipExt, this);
					theme.setHeadingBorderStyle(paint);
					canvas.drawRect(0, boxTop - 1, headRight, boxBottom, paint);
				}
				top = clipExt.bottom + 1;
			}
			canvas.clipRect(viewClipRect, Region.Op.REPLACE);
		}

		clipExt.top = 1;
		int headBottom = headingRowHeightInPixels + 1;
		clipExt.bottom = headBottom;
		int freezedColumns = 0;
		int frozLeft = firstLeft;
		if (bFreez) {
			freezedColumns = tableSheet.freezCols();
			frozLeft = getColumnX(freezedColumns) + hOffset + headingColumnWidthInPixels;
		}
		int l = firstLeft;
		for (int c = 0; c <= range.lastColumn; c++) {
			if (c < freezedColumns) {
				int boxWidthInPixels = getColumnWidthInPixels(c);
				clipExt.left = l;
				clipExt.right = l + boxWidthInPixels;
				ehcd.setHeadingName(getColumnName(c), false, selectionVisible && selection.isHeaderSelectedCol(c));
				ehcd.draw(canvas, paint, clipExt, this);
				theme.setHeadingBorderStyle(paint);
				canvas.drawRect(clipExt.left, 0, clipExt.right + 1, headBottom, paint);
				l += boxWidthInPixels + 1;
				continue;
			}
			// On the first column past the frozen ones, the loop jumps to the first visible column
			// (never inside the frozen set) and draws every remaining heading in one inner pass.
			c = range.firstColumn;
			if (c < freezedColumns)
				c = freezedColumns;
			l = firstLeft + getColumnX(c) - scrollX;
			for (; c <= range.lastColumn; c++) {
				int boxWidthInPixels = getColumnWidthInPixels(c);
				int boxLeft = l;
				clipExt.left = l;
				clipExt.right = l + boxWidthInPixels;
				int boxRight = clipExt.right;
				if (clipExt.right >= frozLeft) {
					if (clipExt.left < frozLeft) {
						Rect r1 = new Rect();
						r1.left = frozLeft;
						r1.right = getWidth() + headingColumnWidthInPixels + 1;
						r1.top = clipExt.top - 1;
						r1.bottom = clipExt.bottom + 1;
						canvas.clipRect(r1, Region.Op.REPLACE);
					}
					ehcd.setHeadingName(getColumnName(c), false, selectionVisible && selection.isHeaderSelectedCol(c));
					ehcd.draw(canvas, paint, clipExt, this);
					theme.setHeadingBorderStyle(paint);
					canvas.drawRect(boxLeft - 1, 0, boxRight, headBottom, paint);
				}
				l = clipExt.right + 1;
			}
			canvas.clipRect(viewClipRect, Region.Op.REPLACE);

			// The active cell's row and column heading segments are outlined; with a freeze, a
			// segment scrolled under the frozen band is trimmed at its edge or dropped when fully
			// covered.
			if (selectionVisible) {
				int x = headingColumnWidthInPixels + (getColumnX(selection.selCol) - scrollX) + hOffset;
				int y = headingRowHeightInPixels + (getRowY(selection.selRow) - scrollY) + hOffset;
				int height = getRowHeightInPixels(selection.selRow);
				int width = getColumnWidthInPixels(selection.selCol);
				if (bFreez) {
					if (frozTop > y) {
						if ((y + height) <= frozTop)
							height = 0;
						else {
							height -= frozTop - y;
							y = frozTop;
						}
					}
					if (frozLeft > x) {
						if (x + width <= frozLeft)
							width = 0;
						else {
							width -= frozLeft - x;
							x = frozLeft;
						}
					}
				}

				theme.setSelectedHeadingBorderStyle(paint);

				if (height > 0)
					canvas.drawRect(0, y - 1, headRight, y + height, paint);
				if (width > 0)
					canvas.drawRect(x - 1, 0, x + width, headBottom, paint);

			}
			theme.setHeadingBorderStyle(paint);
			// Corner box above the row headings and left of the column headings, drawn with a null
			// heading name.
			canvas.drawRect(0, 0, headRight, headBottom, paint);
			clipExt.left = 1;
			clipExt.right = headRight;
			clipExt.top = 1;
			clipExt.bottom = headBottom;
			ehcd.setHeadingName(null, false, false);
			ehcd.draw(canvas, paint, clipExt, this);
			canvas.clipRect(viewClipRect, Region.Op.REPLACE);
			return;
		}
	}

	/**
	 * While a row or column is being resized, a guide line is drawn at the border's screen
	 * position kept in oldY or oldX.
	 */
	private void drawResizeLines(Canvas canvas, Paint paint, TableRange range) {
		if (rowToResize >= 0) {
			theme.setFreezeLineColor(paint);
			int rClientWidth = getWidth();
			canvas.drawLine(0, oldY - 1, rClientWidth, oldY - 1, paint);
		}
		if (columnToResize >= 0) {
			theme.setFreezeLineColor(paint);
			int requiredHeight = getHeight();
			canvas.drawLine(oldX - 1, 0, oldX - 1, requiredHeight, paint);
		}
	}

	/**
	 * Draws one row and returns the next row's top, defY plus height plus one. freezY is the
	 * lowest Y the row may paint at and freezLeft the left edge allowed for scrolled columns. Each
	 * non-blank cell is drawn after the blank cells to its right, clipped from its left edge to
	 * the end of that blank run, so its text can flow into them: with text in A, B and C blank and
	 * D filled, B and C are drawn first and A is then clipped to the span of A through C.
	 */
	private int drawRow(final int rowIdx, Canvas canvas, Paint paint, TableRange range, final int maxWidth, final int headingRowHeightInPixels,
			final int headingColumnWidthInPixels, Rect cellRect, Rect clipRect, int defY, int freezY, int freezLeft) {

		int height = getRowHeightInPixels(rowIdx);
		int currY = defY + height + 1;
		cellRect.top = defY;
		cellRect.bottom = defY + height;
		clipRect.top = defY - 1;
		clipRect.bottom = cellRect.bottom + 1;
		if (clipRect.top < freezY)
			clipRect.top = freezY;

		int freez = -1;
		if (tableSheet.hasFreez())
			freez = tableSheet.freezCols();
		int startCol = range.firstColumn;
		HSSFCell cell = tableSheet.getCellAt(rowIdx, startCol);
		if ((cell != null)) {
			CellRangeAddress cellMerge = cell.GetMerge();

			if ((cellMerge != null) && (rowIdx == cellMerge.getFirstRow()))
				startCol = cellMerge.getFirstColumn();
		}
		// A row that ends above the frozen band has nothing visible.
		if (clipRect.bottom < freezY)
			return currY;

		// step back over blank cells so overflowing text from the left is drawn
		int colStartCount = 0;
		while ((startCol > 0)  && (tableSheet.isCellBlank(rowIdx, startCol)) ) {
			// At most 80 blank cells are walked back before giving up.
			if (colStartCount >= 80) {
				break;
			}
			startCol--;
			colStartCount++;
		}
		boolean inFreezCols;
		int currX;
		// With frozen columns the row always starts at column 0 at its unscrolled X.
		if (freez > 0) {
			currX = getColumnX(0) + headingColumnWidthInPixels + 2;
			startCol = 0;
			inFreezCols = true;
		} else {
			currX = getColumnX(startCol) + headingColumnWidthInPixels - scrollX - freezScrollX + 2;
			inFreezCols = false;
		}
		clipRect.left = currX;
		// Scrolled start columns may not paint left of the frozen columns.
		if (startCol >= freez) {
			if (freezLeft > clipRect.left)
				clipRect.left = freezLeft;
		}

		HSSFRow row = tableSheet.getRowAt(rowIdx);
		boolean restartAtMerge = false;
		boolean needBlankHandle = true;

		while (needBlankHandle) {

			int colWidthInPixels = getColumnWidthInPixels(startCol);
			// The body still runs for the column that first lies past lastColumn, and the loop
			// stops after it.
			needBlankHandle = startCol <= range.lastColumn;

			clipRect.right = maxWidth;
			canvas.clipRect(clipRect, Region.Op.REPLACE);
			canvas.clipRect(viewClipRect);
			int nextCol = startCol + 1;
			int nextBlockLeft = currX + colWidthInPixels;
			int nextBlockBegin = nextBlockLeft + 1;
			// blank neighbours are drawn first so the text of this cell can overflow into them
			for (; (nextCol <= range.lastColumn) && tableSheet.isCellBlank(row, nextCol) && (!inFreezCols || nextCol < freez); nextCol++) {
				// When the blank run starts left of the view, it jumps to the first visible column
				// and recomputes the X of the next block.
				if (!inFreezCols && nextCol < range.firstColumn) {
					nextCol = range.firstColumn;
					nextBlockBegin = getColumnX(nextCol) + headingColumnWidthInPixels + 2 - scrollX - freezScrollX;
				}
				// Right after switching to scrolled columns at a merge, the blank run is skipped
				// once so the merge is drawn from its first column.
				if (restartAtMerge)
					break;

				cellRect.left = nextBlockBegin;
				cellRect.right = nextBlockBegin + getColumnWidthInPixels(nextCol);
				// Draws a blank neighbour when its right edge is at or past 0 or its left edge is
				// before maxWidth.
				if ((cellRect.right >= 0) || (cellRect.left < maxWidth)) {
					CellDrawer cd = tableSheet.getCellDrawer(row, rowIdx, nextCol, theme, unitConverter);
					if (cd != null)
						cd.draw(canvas, paint, cellRect, this);
				}
				nextBlockBegin = cellRect.right + 1;
			}

			cellRect.left = currX;
			cellRect.right = nextBlockLeft;
			clipRect.right = nextBlockBegin;

			// Skips the start cell when its clip has no width.
			if (clipRect.right >= clipRect.left) {
				CellDrawer cd = tableSheet.getCellDrawer(row, rowIdx, startCol, theme, unitConverter);
				if (cd != null) {
					canvas.clipRect(clipRect, Region.Op.REPLACE);
					canvas.clipRect(viewClipRect);
					cd.draw(canvas, paint, cellRect, this);
				}
			}

			clipRect.left = nextBlockLeft;
			if (restartAtMerge) {
				startCol = range.firstColumn;
				if (startCol < freez)
					startCol = freez;
				nextBlockBegin = getColumnX(startCol) - scrollX + headingColumnWidthInPixels + 2;
				clipRect.left = nextBlockBegin;
				restartAtMerge = false;
			} else
				startCol = nextCol;
			// Leaving the frozen columns: drawing continues at the first visible scrolled column,
			// or at the start of a merge covering it, at the scrolled X.
			if (inFreezCols && nextCol >= freez) {
				// leave the frozen columns and continue with the scrolled ones
				startCol = range.firstColumn;
				if (startCol < freez)
					startCol = freez;
				HSSFCell cTest = tableSheet.getCellAt(rowIdx, startCol);
				if ((cTest != null) && (cTest.GetMerge() != null) && (rowIdx == cTest.GetMerge().getFirstRow())) {
					startCol = cTest.GetMerge().getFirstColumn();
					restartAtMerge = true;
				}
				nextBlockBegin = getColumnX(startCol) - scrollX + headingColumnWidthInPixels + 2;
				clipRect.left = nextBlockBegin;
				inFreezCols = false;
			}

			if ((startCol >= freez) && (freezLeft > clipRect.left))
				clipRect.left = freezLeft;
			currX = nextBlockBegin;
		}
		// Looks past the drawn columns for the next non-blank cell, at least 40 columns ahead or
		// up to the sheet's column count.
		int maxCount = tableSheet.getAbsoluteMaxNumColumns();
		if (maxCount <= startCol + 40)
			maxCount = startCol + 40;
		while ((startCol <= maxCount) && tableSheet.isCellBlank(row, startCol)) {
			startCol++;
		}
		if (startCol <= maxCount) {
			HSSFCell cc = tableSheet.getCellAt(rowIdx, startCol);
			if (cc != null) {
				HSSFCellStyle cStyle = cc.getCellStyle();
				if (cStyle != null && HSSFStyleGetter.getAlignment(cStyle) == HSSFCellStyle.ALIGN_RIGHT) {
					// right aligned text may overflow to the left into the visible area
					cellRect.left = getColumnX(startCol) - scrollX + headingColumnWidthInPixels + 2;
					cellRect.right = cellRect.left + getColumnWidthInPixels(startCol);
					clipRect.right = cellRect.right;
					clipRect.left = viewClipRect.left + headingColumnWidthInPixels + 2;
					CellDrawer cellDrawer = tableSheet.getCellDrawer(row, rowIdx, startCol, theme, unitConverter);
					if (cellDrawer != null && clipRect.right >= clipRect.left) {
						canvas.clipRect(clipRect, Region.Op.REPLACE);
						canvas.clipRect(viewClipRect);
						cellDrawer.draw(canvas, paint, cellRect, this);
						tableSheet.isCellBlank(row, startCol);
					}
				}
			}
		}
		return currY;
	}

	/**
	 * Draw background for specified row
	 * 
	 * @param rowIdx
	 *            row index
	 * @param canvas
	 *            Canvas to draw on
	 * @param paint
	 *            Paint to use for drawing
	 * @param range
	 *            visible range
	 * @param headingRowHeightInPixels
	 *            Height of the row heading
	 * @param headingColumnWidthInPixels
	 *            width of the column heading
	 * @param defY
	 *            start Y for the row
	 * @param cellRect
	 *            rect of the cell being drawn
	 * @param clipRect
	 *            clip rect for limit the drawing
	 * @param maxWidth
	 *            right edge of the drawing
	 * @param freezY
	 *            freezed Y for the freezed parts
	 * @return start Y of the next row
	 */
	private int drawRowBackground(int rowIdx, Canvas canvas, Paint paint, TableRange range, int headingRowHeightInPixels,
			int headingColumnWidthInPixels, int defY, Rect cellRect, Rect clipRect, int maxWidth, int freezY) {
		// Each drawn cell uses its own save and restore so the next cell starts from the outer
		// clip.
		int h = getRowHeightInPixels(rowIdx);
		cellRect.top = defY;
		cellRect.bottom = defY + h;
		clipRect.top = defY - 1;
		clipRect.bottom = cellRect.bottom + 1;
		// Rows that end above freezY are not painted.
		if (clipRect.bottom >= freezY) {
			if (clipRect.top < freezY)
				clipRect.top = freezY;

			int freez = -1;
			if (tableSheet.hasFreez()) {
				freez = tableSheet.freezCols();
			}
			int startCol = range.firstColumn;
			boolean inFreezCols;
			int currX;

			if (freez <= 0) {
				currX = headingColumnWidthInPixels + (getColumnX(startCol) - scrollX) + 2;
				inFreezCols = false;
			} else {
				currX = headingColumnWidthInPixels + getColumnX(0) + 2;
				startCol = 0;
				inFreezCols = true;
			}

			clipRect.left = currX;
			clipRect.right = maxWidth;
			HSSFRow row = tableSheet.getRowAt(rowIdx);
			int nw = getColumnWidthInPixels(startCol);

			int freezLeft = 0;
			while (true) {
				// When the frozen columns are done, freezLeft takes the right edge of the last
				// frozen cell and drawing jumps to the first visible scrolled column at its
				// scrolled X.
				if (startCol <= range.lastColumn && inFreezCols && startCol >= freez) {
					if (startCol < range.firstColumn)
						startCol = range.firstColumn;
					freezLeft = clipRect.left;
					currX = headingColumnWidthInPixels + (getColumnX(startCol) - scrollX) + 2;
					inFreezCols = false;
				}

				// Scrolled columns lying wholly left of freezLeft are hidden behind the frozen
				// columns and are stepped over without drawing; the added one accounts for the
				// grid line.
				if ((currX + nw) < freezLeft && startCol <= range.lastColumn) {
					// column is hidden behind the frozen columns
					nw++;
					currX += nw;
					startCol++;
				} else {
					if (startCol > range.lastColumn)
						return defY + h + 1;
					clipRect.left = currX;
					if (freezLeft > clipRect.left)
						clipRect.left = freezLeft;
					canvas.save();
					// From API 26 the clip is intersected inside the save and restore pair instead
					// of being replaced.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						canvas.clipRect(clipRect);
					} else {
						canvas.clipRect(clipRect, Region.Op.REPLACE);
					}
					int cw = getColumnWidthInPixels(startCol);
					cellRect.left = currX;
					int cellRight = currX + cw;
					cellRect.right = cellRight;
					CellDrawer cd = tableSheet.getCellDrawer(row, rowIdx, startCol, theme, unitConverter);
					if (cd != null) {
						cd.drawBackground(canvas, paint, cellRect);
					}
					canvas.restore();
					clipRect.left = cellRight;
					currX += cw + 1;
					startCol++;
				}
				nw = getColumnWidthInPixels(startCol);
			}
		}
		return defY + h + 1;
	}

	/**
	 * Draw the selection rect
	 * 
	 * @param canvas
	 *            Canvas to draw on
	 * @param paint
	 *            Paint to use for drawing
	 * @param range
	 *            visible range
	 */
	private void drawSelection(Canvas canvas, Paint paint, TableRange range) {
		// Nothing is drawn unless selectionVisible is set. Selection bounds are clamped to one row
		// or column beyond the visible range so coordinates stay near the screen. The rectangle is
		// drawn only when the selection meets the visible range, or crosses frozen columns or
		// frozen rows that are in view.
		if (!selectionVisible) {
			return;
		}
		int freezRows = 0;
		int freezCols = 0;
		boolean bFreez = tableSheet.hasFreez();
		if (bFreez) {
			freezRows = tableSheet.freezRows();
			freezCols = tableSheet.freezCols();
		}
		int selTop = selection.top;
		if (selTop < range.firstRow - 1)
			selTop = range.firstRow - 1;
		int selLeft = selection.left;
		if (selLeft < range.firstColumn - 1)
			selLeft = range.firstColumn - 1;
		int selBottom = selection.bottom;
		if (selBottom > range.lastRow + 1)
			selBottom = range.lastRow + 1;
		int selRight = selection.right;
		if (selRight > range.lastColumn + 1)
			selRight = range.lastColumn + 1;
		if ((selection.isVisible(range))) { // visible rows & columns
		} else if (bFreez && (selection.left < freezCols)
				&& (((range.firstRow <= selection.bottom) && (selection.top <= range.lastRow)) || (selection.top < freezRows))) {
		} else if ((selection.top < freezRows)
				&& ((range.firstColumn <= selection.right) && (selection.left <= range.lastColumn) || (selection.left < freezCols))) {
		} else
			return;

		// endX and endY mark the start of the last selected column and row, so the width of the
		// last column and the height of the last row are added to reach the far edges.
		int top = getHeadingRowHeightInPixels();
		int left = getHeadingColumnWidthInPixels(range);
		int height = getRowHeightInPixels(selection.bottom);
		int width = getColumnWidthInPixels(selection.right);
		int startX;
		int startY;
		int endX;
		int endY;

		if (!bFreez) {

			startX = left + getColumnX(selLeft) - scrollX + 2;
			startY = top + getRowY(selTop) - scrollY + 2;
			endX = left + getColumnX(selRight) - scrollX + 2;
			endY = top + getRowY(selBottom) - scrollY + 2;

		} else {
			// With a freeze, frozen parts are not shifted by the scroll, and a selection that
			// crosses the freeze edge is trimmed at selClipX and selClipY so it never appears
			// under the frozen panes.
			if (selection.left < freezCols) {
				startX = left + getColumnX(selLeft) + 2;// dont substract left, it is freezed!
			} else
				startX = left + getColumnX(selLeft) - scrollX + 2;
			int selClipX = left + getColumnX(freezCols) + 2;
			if (selection.right < freezCols) {
				endX = left + getColumnX(selRight) + 2;// dont substract left, it is freezed!
			} else {
				endX = left + getColumnX(selRight) - scrollX + 2;
				// fix selection width if it is scrolled under the frozen columns
				if ((endX < selClipX) && (selection.left < freezCols)) {
					width += endX - selClipX;
					if (width < 0)
						width = 0;
					endX = selClipX;
				}
			}
			if ((selection.right >= freezCols) && (selClipX > endX + width))
				width = 0;
			if ((selection.left >= freezCols) && (selClipX > startX))
				startX = selClipX;

			int selClipY = top + getRowY(freezRows) + 2;
			if (selection.top < freezRows) {
				startY = top + getRowY(selTop) + 2;// dont substract top, it is freezed!
			} else
				startY = top + getRowY(selTop) - scrollY + 2;
			if (selection.bottom < freezRows)
				endY = top + getRowY(selBottom) + 2;// dont substract top, it is freezed!
			else {
				endY = top + getRowY(selBottom) - scrollY + 2;
				// fix selection height if it is scrolled under the frozen rows
				if ((endY < selClipY) && (selection.top < freezRows)) {
					height += endY - selClipY;
					if (height < 0)
						height = 0;
					endY = selClipY;
				}

			}
			if ((selection.bottom >= freezRows) && (selClipY > endY + height))
				height = 0;
			if ((selection.top >= freezRows) && (selClipY > startY))
				startY = selClipY;

		}

		// A rectangle with no area after trimming is skipped; otherwise the fill layer is painted
		// first and the border on top of it.
		if ((startY >= endY + height) || (startX >= endX + width))
			return;
		theme.setSelectedCellLayerStyle(paint);
		canvas.drawRect(startX - 1, startY - 1, endX + width + 1, endY + height + 1, paint);
		theme.setSelectedCellLayerBorderStyle(paint);
		canvas.drawRect(startX - 1, startY - 1, endX + width, endY + height, paint);

	}

	/**
	 * Returns the row's top in view coordinates: frozen rows ignore scrollY. Row 10 at sheet Y 210
	 * with a 20 pixel heading and scrollY 100 gives 132.
	 */
	public int getRowScreenY(int row){
		int rowY = getRowY(row);
		int freezRows = -1;
		int headingRowHeight = getHeadingRowHeightInPixels();
		if (tableSheet.hasFreez())
			freezRows = tableSheet.freezRows();

		int y = 0;
		if (freezRows > row) {
			y = rowY + 2 + headingRowHeight;
		} else {
			y = rowY + 2 + headingRowHeight - scrollY;
		}
		return y;
	}

	/**
	 * Computes the visible range only to learn the heading column width, which depends on the
	 * digit count of the last visible row; frozen columns ignore scrollX.
	 */
	public int getColumnScreenX(int column){
		int colX = getColumnX(column);
		int freezCols = -1;
		if (tableSheet.hasFreez())
			freezCols = tableSheet.freezCols();
		int hX = scrollX + freezScrollX;
		int hY = scrollY + freezScrollY;
		Rect visibleWindow = new Rect(hX, hY, hX + getWidth(), hY + getHeight());
		int firstVisibleRow = findFirstVisibleRow(visibleWindow);
		int lastVisibleRow = findLastVisibleRow(visibleWindow);
		int firstVisibleColumn = findFirstVisibleColumn(visibleWindow);
		int lastVisibleColumn = findLastVisibleColumn(visibleWindow);
		TableRange range = new TableRange(firstVisibleRow, lastVisibleRow, firstVisibleColumn, lastVisibleColumn);
		int headingColumnWidthInPixels = getHeadingColumnWidthInPixels(range);
		int x = 0;

		if (freezCols > column) {
			x = colX + headingColumnWidthInPixels + 2;
		} else {
			x = colX + headingColumnWidthInPixels - scrollX + 2;
		}
		return x;
	}


	/**
	 * compute actual width of the column
	 * 
	 * @param column
	 *            column index
	 * @return pixel width of the column
	 */
	public int getColumnWidthInPixels(int column) {
		// Inside the offset array the width is the difference of neighbouring offsets minus the
		// grid line; the last two entries and beyond fall back to the stored width in 1/256
		// character units, rounded: 2560 units with an 8 pixel character give 20608 over 256,
		// which is 80. A negative index gives 0 when the array exists.
		if (m_arrCW != null) {
			if (column >= 0) {
				if (column < m_arrCW.length - 2)
					return m_arrCW[column + 1] - m_arrCW[column] - 1;
				return (tableSheet.getColumnWidth(column, true) * getDefaultCharWidthInPixels() + 128) / 256;

			}
			return 0;
		}
		return (tableSheet.getColumnWidth(column, true) * getDefaultCharWidthInPixels() + 128) / 256;
	}

	/**
	 * Reads the stored width directly; initCWArr uses it while the array is being built.
	 */
	private int getColumnWidthInPixelsPrv(int column) {
		return (tableSheet.getColumnWidth(column, true) * getDefaultCharWidthInPixels() + 128) / 256;
	}

	/**
	 * Compute left X coord of column
	 * 
	 * @param col
	 *            0 based column index
	 * @return computed x coord of column
	 */
	private int getColumnX(int col) {
		// Integer.MAX_VALUE and negative indices give 0; indices past the array add the computed
		// widths of the extra columns to the last stored offset.
		if (col == Integer.MAX_VALUE)
			return 0;
		if ((m_arrCW == null) || (col < 0))
			return 0;
		if (col >= m_arrCW.length) {
			int ofs = m_arrCW[m_arrCW.length - 1];
			for (int idx = m_arrCW.length; idx < col; idx++)
				ofs += getColumnWidthInPixels(idx) + 1;
			return ofs;
		}
		return m_arrCW[col];
	}

	/**
	 * Get the text of the actual selection
	 * 
	 * @return the text as CharSequence
	 */
	public CharSequence getCopyText() {
		// Delegates to the sheet with the current theme and converter, so the copied text uses the
		// current formatting.
		return tableSheet.getCopyText(selection, theme, unitConverter);
	}

	public String getCurrentCellText(boolean bEditMode) {
		return getCellTextAt(selection.selRow, selection.selCol, false, bEditMode);
	}

	/**
	 * Lazily measured with the current theme, so after a zoom invalidateCache must reset it before
	 * the new size applies.
	 */
	private int getDefaultCharWidthInPixels() {
		if (cachedDefaultCharWidth == -1) {
			Paint paint = new Paint();
			theme.setHeadingTextStyle(paint);
			cachedDefaultCharWidth = (int) (paint.measureText("0") + 0.5);
		}
		return cachedDefaultCharWidth;
	}

	/**
	 * @return the freezeCol
	 */
	public int getFreezeCol() {
		if (!tableSheet.hasFreez())
			return 0;
		return tableSheet.freezCols();
	}

	/**
	 * @return the freezeRow
	 */
	public int getFreezeRow() {
		if (!tableSheet.hasFreez())
			return 0;
		return tableSheet.freezRows();
	}

	/**
	 * Width grows with the digits of the last visible row number: under 100 uses two characters,
	 * under 1000 three, under 10000 four, otherwise five, plus 5 pixels. With an 8 pixel character
	 * and last row 250 the width is 29.
	 */
	private int getHeadingColumnWidthInPixels(TableRange range) {
		if (range.lastRow >= 100) {
			if (range.lastRow >= 1000) {
				if (range.lastRow >= 10000) {
					lastHeadingColumnWidth = getDefaultCharWidthInPixels() * 5;//5 chars
				} else {
					lastHeadingColumnWidth = getDefaultCharWidthInPixels() << 2;//4 chars
				}
			} else {
				lastHeadingColumnWidth = getDefaultCharWidthInPixels() * 3;//3 chars
			}
		} else {
			lastHeadingColumnWidth = getDefaultCharWidthInPixels() << 1;//2 chars
		}
		return lastHeadingColumnWidth + 5;
	}

	private int getHeadingRowHeightInPixels() {
		if (cachedHeadinRowHeight == -1) {
			Paint paint = new Paint();
			theme.setHeadingTextStyle(paint);
			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			cachedHeadinRowHeight = fm.bottom - fm.top;
		}
		return cachedHeadinRowHeight;
	}

	private int getLastHeadingColumnWidth() {
		return lastHeadingColumnWidth;
	}

	private int getLastHeadingRowHeight() {
		return cachedHeadinRowHeight;
	}

	/**
	 * Returns maximum scroll offset in horizontal direction
	 */
	@Override
	public int getMaxScrollX() {
		// The column sum runs only while cachedDataScrollX is stale; it adds every used column
		// plus its grid line and caches that extent less two thirds of the view width, or 0 when
		// it fits. The columns after the used ones, up to 255, are assumed as wide as column
		// defMaxCol. Ten used columns of 64 pixels and a 600 pixel view give a total of 650, a
		// cache of 250 and a maximum of 650 plus 246 times 65 minus 600, which is 16040.
		int defMaxCol = 0;
		int total = 0;
		if (cachedDataScrollX == -1) {

			defMaxCol = tableSheet.getAbsoluteMaxNumColumns();
		}
		for (int i = 0; i < defMaxCol; ++i)
			total += getColumnWidthInPixels(i) + 1;

		if (total >= getWidth())
			cachedDataScrollX = total - (getWidth() << 1) / 3;
		else
			cachedDataScrollX = 0;
		maxTableScrollX = total + (255 - defMaxCol + 1) * (getColumnWidthInPixels(defMaxCol) + 1) - getWidth();
		return maxTableScrollX;
	}

	/**
	 * Returns maximum scroll offset in vertical direction
	 */
	@Override
	public int getMaxScrollY() {
		// Vertical counterpart of getMaxScrollX: row heights are summed while the cache is stale
		// and the rows after the used ones, up to 65535, are assumed as high as row defMaxRow.
		int defMaxRow = 0;
		int total = 0;
		if (cachedDataScrollY == -1) {

			defMaxRow = tableSheet.getAbsoluteMaxNumRows();
		}
		for (int i = 0; i < defMaxRow; ++i)
			total += getRowHeightInPixels(i) + 1;

		if (total >= getHeight())
			cachedDataScrollY = total - (getHeight() << 1) / 3;
		else
			cachedDataScrollY = 0;
		maxTableScrollY = total + (65535 - defMaxRow + 1) * (getRowHeightInPixels(defMaxRow) + 1) - getHeight();
		return maxTableScrollY;
	}

	/**
	 * compute ACTUAL height of the row
	 * 
	 * @param i
	 *            row index
	 * @return height of the row in pixels
	 */
	public int getRowHeightInPixels(int i) {
		// Inside the array the height is the offset difference minus the grid line; otherwise the
		// stored height in twips is converted with the zoomed converter. A negative index gives 0
		// when the array exists.
		if (m_arrRH != null) {
			if (i >= 0) {
				if (i < m_arrRH.length - 2)
					return m_arrRH[i + 1] - m_arrRH[i] - 1;
				return unitConverter.twipsToPixels(tableSheet.getRowHeight(i, true));

			}
			return 0;
		}
		return unitConverter.twipsToPixels(tableSheet.getRowHeight(i, true));
	}

	public int getRowHeightInPixelsPrv(int i) {

		return unitConverter.twipsToPixels(tableSheet.getRowHeight(i, true));
	}

	/**
	 * Row names are 1-based, so index 0 shows as 1.
	 */
	private String getRowName(int i) {
		return Integer.toString(i + 1);
	}

	/**
	 * Computes Y coord of the row
	 * 
	 * @param i
	 *            0 based index of the row
	 * @return Y coord of the row
	 */
	private int getRowY(int i) {
		// Integer.MAX_VALUE and negative indices give 0; rows past the array add their computed
		// heights to the last stored offset.
		if (i == Integer.MAX_VALUE)
			return 0;
		if ((m_arrRH == null) || (i) < 0)
			return 0;
		if (i >= m_arrRH.length) {
			int ofs = m_arrRH[m_arrRH.length - 1];
			for (int idx = m_arrRH.length; idx < i; idx++)
				ofs = ofs + getRowHeightInPixels(idx) + 1;
			return ofs;
		}
		return m_arrRH[i];
	}

	public Selection getSelection() {
		return selection;
	}

	/**
	 * Uses the style of the selected cell only when the selection is a single valid cell that
	 * exists; a multi-cell, heading or empty selection gets the workbook's default style, so
	 * workBook must be set.
	 */
	public HSSFCellStyle getSelectionStyle() {
		HSSFCellStyle cs = null;
		HSSFCell cc;
		if ((selection.left != selection.right) || (selection.top != selection.bottom) || !isValidCell(selection.top, selection.left))
			cs = workBook.getCellStyleAt(HSSFWorkbook.getDefaultExFormatIdx());
		else {
			cc = tableSheet.getCellAt(selection.top, selection.left);
			if (cc != null)
				cs = cc.getCellStyle();
			else
				cs = workBook.getCellStyleAt(HSSFWorkbook.getDefaultExFormatIdx());
		}
		return cs;
	}

	public HSSFSheet getSheet() {
		return tableSheet.getSheet();
	}

	/**
	 * Sends the comment of the selection's top-left cell to the listener; nothing happens when the
	 * cell or its comment text is missing.
	 */
	public void handleCellComment() {
		int top = selection.top;
		int left = selection.left;
		HSSFCell cc = tableSheet.getCellAt(top, left);
		if (cc != null) {
			HSSFComment cmt = cc.getCellComment();
			if (cmt != null && cmt.getString() != null) {
				cellManagementListener.showCellComment(cmt.getString().toString());
			}
		}
	}

	public boolean hasFreeze() {
		return tableSheet.hasFreez();
	}

	/**
	 * Clears the four lazily computed values; the offset arrays are left alone.
	 */
	public void invalidateCache() {
		cachedDefaultCharWidth = -1;
		cachedHeadinRowHeight = -1;
		cachedDataScrollX = -1;
		cachedDataScrollY = -1;
	}

	/**
	 * A zoom change also clears the sheet's own cached sizes and drawers.
	 */
	protected void invalidateCacheForZoom() {
		invalidateCache();
		tableSheet.invalidateCache();
	}

	/**
	 * After data or sizes change, the row and column offsets and the sheet's merges are rebuilt
	 * before the redraw is requested.
	 */
	public void invalidateSheetData() {
		initRHArr();
		initCWArr();
		getSheet().InitMerges();
		tableSheet.invalidateCache();
		invalidate();
	}

	public boolean isInSelectionMode() {
		return selectionMode;
	}

	/**
	 * Valid cells have rows 0 to 65534 and columns 0 to 254.
	 */
	private boolean isValidCell(int row, int col) {
		return ((tableSheet != null) && (row >= 0) && (col >= 0) && (col < 255) && (row < 65535));
	}

	/**
	 * scroll the view to make the cell visible
	 * @param row
	 *            The row of the cell
	 * @param column
	 *            The column of the cell
	 * @return whether it is scrolled or not
	 */
	protected boolean makeCellVisible(int row, int column) {
		// Coordinates are in scroll space less the freeze offset. With a freeze, winminx and
		// winminy are the edges of the frozen panes so a scrolled cell is not left hidden under
		// them. The bottom and right checks run first and the top and left checks after, so for a
		// cell larger than the view its top-left edge wins.
		int winminy = 0;
		int winminx = 0;
		int yTop = getRowY(row) - freezScrollY;
		int xLeft = getColumnX(column) - freezScrollX;
		int yBottom = yTop + getRowHeightInPixels(row);
		int xRight = xLeft + getColumnWidthInPixels(column);
		boolean scrolled = false;
		if (tableSheet.hasFreez()) {
			int freezCols = tableSheet.freezCols();
			int freezRows = tableSheet.freezRows();
			if (column >= freezCols) //not in the left freeze zone
				winminx = getColumnX(freezCols) - freezScrollX;
			if (row >= freezRows) //not in the top freeze zone
				winminy = getRowY(freezRows) - freezScrollY;
		}
		if (yBottom > scrollY + getHeight() - getLastHeadingRowHeight() - 3) {
			scrollY = yBottom - getHeight() + getLastHeadingRowHeight() + 3;
			scrolled = true;
		}
		if (yTop < scrollY + winminy) {
			scrollY = yTop - winminy;
			scrolled = true;
		}
		if (xRight > scrollX + getWidth() - getLastHeadingColumnWidth() - 3) {
			scrollX = xRight - getWidth() + getLastHeadingColumnWidth() + 3;
			scrolled = true;
		}
		if (xLeft < scrollX + winminx) {
			scrollX = xLeft - winminx;
			scrolled = true;
		}
		if (scrolled) {
			validateScroll();
			invalidate();
		}
		return scrolled;
	}

	/**
	 * scroll the view to make the selection visible
	 *
	 * @param windowHeight
	 *            The view height
	 * @param windowWidth
	 *            The view width
	 * @return whether it is scrolled or not
	 */
	public boolean makeSelectionVisible(int windowHeight, int windowWidth) {
		// Applies the same bottom, top, right and left checks to the whole selection, then to the
		// active cell through makeCellVisible, and redraws when anything scrolled.
		if (tableSheet != null) {
			int top = getRowY(selection.top) - freezScrollY;
			int left = getColumnX(selection.left) - freezScrollX;
			int bottom = getRowY(selection.bottom) - freezScrollY;
			int right = getColumnX(selection.right) - freezScrollX;
			int height = getRowHeightInPixels(selection.bottom);
			int width = getColumnWidthInPixels(selection.right);
			int winminy = 0;
			int winminx = 0;
			if (tableSheet.hasFreez()) {
				int freezCols = tableSheet.freezCols();
				int freezRows = tableSheet.freezRows();
				if (selection.right >= freezCols)
					winminx = getColumnX(freezCols) - freezScrollX;
				if (selection.bottom >= freezRows)
					winminy = getRowY(freezRows) - freezScrollY;
			}
			boolean scrolled = false;
			if (bottom + height > scrollY + windowHeight - getHeadingRowHeightInPixels() - 3) {
				scrollY = bottom + height - windowHeight + getHeadingRowHeightInPixels() + 3;
				scrolled = true;
			}
			if (top < scrollY + winminy) {
				scrollY = top - winminy;
				scrolled = true;
			}
			if (right + width > scrollX + windowWidth - getLastHeadingColumnWidth() - 3) {
				scrollX = right + width - windowWidth + getLastHeadingColumnWidth() + 3;
				scrolled = true;
			}
			if (left < scrollX + winminx) {
				scrollX = left - winminx;
				scrolled = true;
			}
			scrolled |= makeCellVisible(selection.selRow, selection.selCol);
			if (scrolled) {
				validateScroll();
				invalidate();
			}
			return scrolled;
		}
		return false;
	}

	protected boolean moveSelectionBy(int relX, int relY, boolean shiftPressed) {
		// Shift flips selectionMode only for this move, so initSelection extends from the anchor;
		// it is flipped back afterwards.
		if (shiftPressed)
			selectionMode = !selectionMode;
		// relY and relX count visible rows and columns; a key repeat count of 2 on down moves
		// three rows.
		initSelection(getEndSelByDist(selection.selRow, relY, true), getEndSelByDist(selection.selCol, relX, false));
		if (!makeSelectionVisible(getHeight(), getWidth()))
			invalidate();
		if (shiftPressed)
			selectionMode = !selectionMode;

		handleCellComment();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Visible window in sheet coordinates, including the freeze offsets.
		int lVB = scrollX + freezScrollX;
		int tVB = scrollY + freezScrollY;
		Rect visibleWindow = new Rect(lVB, tVB, lVB + getWidth(), tVB + getHeight());
		int firstVisibleRow = findFirstVisibleRow(visibleWindow);
		int lastVisibleRow = findLastVisibleRow(visibleWindow);
		int firstVisibleColumn = findFirstVisibleColumn(visibleWindow);
		int lastVisibleColumn = findLastVisibleColumn(visibleWindow);
		TableRange range = new TableRange(firstVisibleRow, lastVisibleRow, firstVisibleColumn, lastVisibleColumn);

		updatePadding(range);
		Paint paint = new Paint();
		theme.setEmptyCellFillStyle(paint); // background for empty cells
		// The window is moved to view coordinates (0, 0, width, height) for clipping once the
		// range is known.
		visibleWindow.offset(-lVB, -tVB);
		viewClipRect.set(visibleWindow);
		canvas.clipRect(visibleWindow);
		canvas.drawRect(visibleWindow, paint);

		// Later steps paint over earlier ones: fills cover the grid lines, selection covers cells
		// and headings cover everything they overlap.
		drawGridLines(canvas, paint, range);
		drawCellsBackground(canvas, paint, range);
		drawCells(canvas, paint, range);
		drawSelection(canvas, paint, range);
		if(headerVisible) {
			drawHeaders(canvas, paint, range);
		}
		// Charts, pictures and later overlays are clipped to the area right of and below the
		// headings.
		canvas.clipRect(new Rect(getHeadingColumnWidthInPixels(range),
				getHeadingRowHeightInPixels(), getWidth(), getHeight()), Region.Op.REPLACE);
		drawCharts(canvas, paint, range);
		drawPictures(canvas, paint, range);
		drawResizeLines(canvas, paint, range);

		drawFreezeLines(canvas, paint, range);


		if(!bValidated){
			drawWatermark(canvas, paint, range);
		}

		drawCustomWatermark(canvas, CustomWatermarkHelper.INSTANCE.getWatermarkText() ,
				CustomWatermarkHelper.INSTANCE.getTextColor(),
				CustomWatermarkHelper.INSTANCE.getTextSize(),
				CustomWatermarkHelper.INSTANCE.getLineSpace());

		if(LicenseHelper.INSTANCE.getTradeMarkStyle() !=0){
			drawCopywrite(canvas, paint, range);
		}
		// Kept for pageUp and pageDown.
		this.lastVisibleRange = range;
		this.lastVisibleRect = visibleWindow;
	}

	/**
	 * Starts from the sheet's last row and column; with includeDrawings each picture and chart
	 * widens the result to its anchor's bottom-right cell.
	 */
	public int[] getMaxNonBlankRowColIndexes(boolean includeDrawings) {
		HSSFSheet sheet = tableSheet.getSheet();
		int[] indexes = {sheet.getLastRowNum(), sheet.getLastColumnNum()};
		if (!includeDrawings)
			return indexes;
		for (HSSFPicture picture : mPictures) {
			HSSFClientAnchor anchor = (HSSFClientAnchor) picture.getAnchor();
			indexes[0] = Math.max(anchor.getRow2(), indexes[0]);
			indexes[1] = Math.max(anchor.getCol2(), indexes[1]);
		}
		for (HSSFSimpleShape shape : mCharts) {
			HSSFClientAnchor anchor = (HSSFClientAnchor) shape.getAnchor();
			indexes[0] = Math.max(anchor.getRow2(), indexes[0]);
			indexes[1] = Math.max(anchor.getCol2(), indexes[1]);
		}
		return indexes;
	}

	public boolean isCellBlank(int row, int col) {
		return tableSheet.isCellBlank(row, col);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
		// The current offsets go to restoreViewStateHandler, which passes them to scrollBy when
		// the message is handled; the caches are cleared and the selection kept visible for the
		// new size.
		Message m = new Message();
		m.arg1 = scrollX;
		m.arg2 = scrollY;
		restoreViewStateHandler.sendMessage(m);
		invalidateCache();
		makeSelectionVisible(h, w);
		invalidate();
	}

	/**
	 * Created when the view is built, so its messages run on the looper of that thread.
	 */
	Handler restoreViewStateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			//restore sx and sy to view
			scrollBy(msg.arg1, msg.arg2);
		}

	};

	/**
	 * Scrolls by the visible height less the frozen band, then selects the row found at the
	 * selection's previous screen Y in the column of selection.left. A selection inside the frozen
	 * band is first moved just below the freeze line.
	 */
	public void pageDown(){
		int selRowY = getRowScreenY(selection.top);
		if(selRowY < lastFreezeY){//inside of upper freezed region
			selRowY = lastFreezeY + 2;
		}
		int scrollVertY = lastVisibleRect.height() - lastFreezeY;
		scrollBy(0, scrollVertY);
		selectCell(findRowByYScrollAware(selRowY), selection.left);
	}

	/**
	 * Scrolls up by the same amount as pageDown, then selects the row at the selection's previous
	 * screen Y.
	 */
	public void pageUp(){
		int selRowY = getRowScreenY(selection.top);
		int scrollVertY = lastVisibleRect.height() - lastFreezeY;
		scrollBy(0, -scrollVertY);
		selectCell(findRowByYScrollAware(selRowY), selection.left);
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int k, KeyEvent ev) {


		// Arrow keys move the selection by one plus the repeat count. Ctrl with no other modifier
		// and no character maps PageDown and PageUp to the controller's next and previous page.
		// Unhandled keys then try the zoom key, where Shift zooms out, and plain PageUp and
		// PageDown, before falling back to the parent. The listener always gets the current text
		// and comment afterwards.
		boolean h = false;
		switch (k) {
		case KeyEvent.KEYCODE_DPAD_UP:
			h = moveSelectionBy(0, -ev.getRepeatCount() - 1, ev.isShiftPressed());
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			h = moveSelectionBy(0, +ev.getRepeatCount() + 1, ev.isShiftPressed());
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			h = moveSelectionBy(-ev.getRepeatCount() - 1, 0, ev.isShiftPressed());

			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			h = moveSelectionBy(+ev.getRepeatCount() + 1, 0, ev.isShiftPressed());
			break;
		default:
			break;
		}
		if (ev.getUnicodeChar() == 0 && SystemEnvironment.requireSDK(Build.VERSION_CODES.HONEYCOMB)) { // for keyboards with meta
			ev.isCtrlPressed();
			if ((ev.getMetaState() & KeyEvent.META_CTRL_MASK) != 0
					&& KeyEvent.metaStateHasNoModifiers(ev.getMetaState() & ~KeyEvent.META_CTRL_MASK)) {
				switch (ev.getKeyCode()) {
				case KeyEvent.KEYCODE_PAGE_DOWN:
					getController().nextPage();
					h = true;
					break;
				case KeyEvent.KEYCODE_PAGE_UP:
					getController().prevPage();
					h = true;
					break;
				}
			}
		}
		if (!h && SystemEnvironment.requireSDK(Build.VERSION_CODES.GINGERBREAD))
			if (k == DeviceSpecifics.KEYCODE_ZOOM) {
				if (ev.isShiftPressed())
					zoomOut();
				else
					zoomIn();

				h = true;
			} else if (k == KeyEvent.KEYCODE_PAGE_UP) {
				pageUp();
				h = true;
			} else if (k == KeyEvent.KEYCODE_PAGE_DOWN) {
				pageDown();
				h = true;
			}

		if (!h)
			h = super.onKeyDown(k, ev);
		else
			h = true;
		cellManagementListener.handleCellText(getCurrentCellText(true), getCurrentCellPosition());
		handleCellComment();
		return h;
	}


	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// When the gesture feature bit is set and the detector consumes the event, nothing else
		// runs for it.
		if((LicenseHelper.INSTANCE.getExcelFeature() & 1L) != 0L
				&& this.excelGesture.onTouchEvent(me))
		{
			return true;
		}

		boolean handled = false;
		int action = me.getAction();
		float dx = me.getX();
		float dy = me.getY();


		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mDownX = (int) me.getX();
			mDownY = (int) me.getY();
			mIsWaitUpEvent = true;
			// The timer clears mIsWaitUpEvent if no ACTION_UP arrives within
			// MAX_INTERVAL_FOR_CLICK.
			postDelayed(mTimerForUpEvent, MAX_INTERVAL_FOR_CLICK);
			penState = PEN_STATE_UNKNOW;
			oldX = (int) dx;
			oldY = (int) dy;

			requestFocus();
			// The down event always goes to the parent so scrolling can start.
			return super.onTouchEvent(me);
		case MotionEvent.ACTION_UP:
			mTempX = (int) me.getX();
			mTempY = (int) me.getY();
			// An up within 100 pixels of the down point counts as a single click for
			// clickListener.
			if( (Math.abs(mTempX - mDownX) <= MAX_DISTANCE_FOR_CLICK &&
				(Math.abs(mTempY - mDownY) <= MAX_DISTANCE_FOR_CLICK ))) {
				mIsWaitUpEvent = false;
				removeCallbacks(mTimerForUpEvent);
				if(clickListener != null) {
					clickListener.onSingleClick();
				}
			} else {
				mIsWaitUpEvent = false;
				removeCallbacks(mTimerForUpEvent);
			}
			// A gesture that never passed SCROLL_TOLERANCE is a tap: in the heading row it selects
			// a column, or everything in the corner; in the heading column it selects a row;
			// elsewhere it selects the cell. Both strips are tested against the heading row
			// height.
			if (penState == PEN_STATE_UNKNOW) { // just mainscroll
				int hRowSize = getLastHeadingColumnWidth();
				int hRowSize2 = getLastHeadingRowHeight();
				// Heading sizes are subtracted first so the lookup works in cell-area coordinates.
				int col = findColumnByXScrollAware((int) (dx - hRowSize));
				int row = findRowByYScrollAware((int) (dy - hRowSize2));

				if ((dy >= 0) && (dy <= getHeadingRowHeightInPixels())) { //select heading col
					if ((dx >= 0) && (dx <= getHeadingRowHeightInPixels()))//select all
					{
						initSelection(-1, -1);
					} else
						initSelection(-1, col);
					cellManagementListener.handleCellText("",  getCurrentCellPosition());
				} else if ((dx >= 0) && (dx <= getHeadingRowHeightInPixels())) {//selecthead row
					initSelection(row, -1);
					cellManagementListener.handleCellText("",  getCurrentCellPosition());
				}else {//normal mode
					initSelection(row, col);
					cellManagementListener.handleCellText(getCurrentCellText(true), getCurrentCellPosition());
					handleCellComment();

					// Counts cell taps and records the time and row of the first and second tap;
					// the count restarts after the second.
					count++;
					if(count == 1){
						first = System.currentTimeMillis();
						firstSelectedRow = row;
					}
					else if(count == 2){
						second = System.currentTimeMillis();
						secondSelectedRow = row;

						long interval = (second - first);

						count = 0;
					}
				}
				postInvalidate();
				handled = true;
			} else {
				oldX = oldY = 0;
				if ((columnToResize < -1) && (rowToResize < -1)){
					penState = PEN_STATE_UNKNOW;
					postInvalidate();
				}
				postInvalidate();
			}
			// Every up ends any resize and returns both indices to idle.
			columnToResize = -2;
			rowToResize = -2;
			_originalSize = -1;
			break;
		case MotionEvent.ACTION_MOVE: {
			mTempX = (int) me.getX();
			mTempY = (int) me.getY();

			// Travel beyond MAX_DISTANCE_FOR_CLICK cancels the pending click.
			if( (Math.abs(mTempX - mDownX) > MAX_DISTANCE_FOR_CLICK ) ||
				(Math.abs(mTempY - mDownY) > MAX_DISTANCE_FOR_CLICK )) {
				mIsWaitUpEvent = false;
				removeCallbacks(mTimerForUpEvent);
			}

			if (penState == PEN_STATE_RESIZE_ROW) {
				addRowHeight(rowToResize, Math.round(dy - oldY));
				postInvalidate();
				handled = true;
			} else if (penState == PEN_STATE_RESIZE_COLUMN) {
				addColumnWidth(columnToResize, Math.round(dx - oldX));
				postInvalidate();
				handled = true;
			} else if(penState == PEN_STATE_RESIZE_SELECTION){
				int col = findColumnByXScrollAware((int) (dx - getLastHeadingColumnWidth()));
				int row = findRowByYScrollAware((int) (dy - getLastHeadingRowHeight()));
				initSelection(selectionTop, selectionLeft, row, col, row, col);
				postInvalidate();
				handled = true;
			} else if (penState == PEN_STATE_SCROLL) {
				return super.onTouchEvent(me);
			} else if (penState == PEN_STATE_UNKNOW) {
				float mX = Math.abs(dx - oldX);
				float mY = Math.abs(dy - oldY);
				// The gesture mode is chosen once, on the first move that travels past
				// SCROLL_TOLERANCE from the down point.
				if (mX * mX + mY * mY > SCROLL_TOLERANCE * SCROLL_TOLERANCE) {
					// Starting in a heading strip arms a border search; the lookups below can then
					// set columnToResize or rowToResize when the start point lies near a border.
					if ((dy >= 0) && (dy <= getHeadingRowHeightInPixels())) //top of column
						columnToResize = -1;

					if ((dx >= 0) && (dx <= getHeadingRowHeightInPixels())) //left of row
						rowToResize = -1;

					// also detects a row or column border near the touch point
					int col = findColumnByXScrollAware(oldX - getLastHeadingColumnWidth());
					int row = findRowByYScrollAware(oldY - getLastHeadingRowHeight());

					// Row resizing wins over column resizing when both are armed and found; oldY
					// becomes the screen Y of the border below the row.
					if ((rowToResize >= 0)) { // resize mode
						oldY = getRowY(rowToResize + 1);
						if ((tableSheet.hasFreez()) && tableSheet.freezRows() > rowToResize)
							oldY -= freezScrollY;
						else
							oldY -= scrollY + freezScrollY;

						oldY += 2;
						oldY += getHeadingRowHeightInPixels();
						_originalSize = getRowHeightInPixels(rowToResize);
						_originalSize = unitConverter.pixelsToTwips(_originalSize);
						penState = PEN_STATE_RESIZE_ROW;
						handled = true;

					} else if ((columnToResize >= 0)) { // resize mode
						oldX = getColumnX(columnToResize + 1);
						if ((tableSheet.hasFreez())&& tableSheet.freezCols() > columnToResize)
							oldX -= freezScrollX;
						else
							oldX -= freezScrollX + scrollX;

						oldX += 2;
						int offsetToColum = scrollX + freezScrollX;
						int offsetToRow = scrollY + freezScrollY;
						Rect visibleWindow = new Rect(offsetToColum, offsetToRow, offsetToColum + getWidth(), offsetToRow + getHeight());
						int firstVisibleRow = findFirstVisibleRow(visibleWindow);
						int lastVisibleRow = findLastVisibleRow(visibleWindow);
						int firstVisibleColumn = findFirstVisibleColumn(visibleWindow);
						int lastVisibleColumn = findLastVisibleColumn(visibleWindow);
						TableRange range = new TableRange(firstVisibleRow, lastVisibleRow, firstVisibleColumn, lastVisibleColumn);
						headColWidth = getHeadingColumnWidthInPixels(range);
						oldX += headColWidth;
						_originalSize = getColumnWidthInPixels(columnToResize);

						// The width is kept in 1/256 character units, the same unit setColumnWidth
						// receives.
						_originalSize = (_originalSize * 256) / getDefaultCharWidthInPixels();
						penState = PEN_STATE_RESIZE_COLUMN;
						handled = true;
					}
					else if( ((selection.right == col)&&
							(selection.bottom == row)) && !selectionMode) {
						penState = PEN_STATE_RESIZE_SELECTION;
						selectionTop = selection.top;
						selectionLeft = selection.left;
						handled = true;
					}else {
						penState = PEN_STATE_SCROLL;
					}
				}
			}
			break;
		}
		}
		if (handled)
			return true;

		return super.onTouchEvent(me);
	}

	/**
	 * Recalculates formulas, then rebuilds offsets, merges and caches so the new values show.
	 */
	public void recalculateSheets() {
		if (workBook != null) {
			workBook.recalculateFormulas(workBook);
			invalidateSheetData();
		}
	}

	/**
	 * @return the scrollX
	 */
	public int scrollX() {
		return scrollX;
	}

	/**
	 * @return the scrollY
	 */
	public int scrollY() {
		return scrollY;
	}

	/**
	 * Search for search param string backward. The position and the result
	 * are stored in the search parameters.
	 * 
	 * @param searchParams
	 *            Search parameters
	 */
	public void searchBackwards(SearchParameters searchParams) {
		// Starts at the stored position, or at the selection's top-left when that is minus one,
		// scans each row right to left and moves up, restarting each earlier row at its last
		// column. The start cell itself is tested, so a repeated search must step the position
		// past the previous hit. Filters, when _firstRowFilter is set, bound the rows and columns;
		// a miss sets _searchResult to 0.
		int firstRow = 0;
		int firstCell = 0;
		int lastCell;
		int currentCell = searchParams._col;
		int currentRow = searchParams._row;
		if (currentCell == -1)
			currentCell = selection.left;
		if (currentRow == -1)
			currentRow = selection.top;
		if (searchParams._dataFormater == null)
			searchParams._dataFormater = new HSSFDataFormatter();
		if (searchParams._firstRowFilter == -1) {
			lastCell = tableSheet.getAbsoluteMaxNumColumns();
		} else {
			firstCell = searchParams._firstCellFilter;
			lastCell = searchParams._lastCellFilter;
			firstRow = searchParams._firstRowFilter;
		}
		// search from current up to the top
		for (int idx = currentRow; idx >= firstRow; idx--) {
			for (int idx2 = currentCell; idx2 >= firstCell; idx2--) {
				HSSFCell cell = tableSheet.getCellAt(idx, idx2);
				if (cell == null)
					continue;
				if (checkCell(cell, searchParams)) {
					searchParams._row = idx;
					searchParams._col = idx2;
					return;
				}
			}
			// continue from the right end of the previous row
			currentCell = lastCell;
		}
		searchParams._searchResult = 0;// not found

	}

	/**
	 * Search for search param string forward. The position and the result
	 * are stored in the search parameters.
	 * 
	 * @param searchParams
	 *            Search parameters
	 */
	public void searchForward(SearchParameters searchParams) {
		// Scans each row left to right from the start position and moves down, restarting each
		// later row at the first column; the same start-cell and filter rules as searchBackwards
		// apply.
		int firstCell = 0;
		int currentCell = searchParams._col;
		int currentRow = searchParams._row;
		if (currentCell == -1)
			currentCell = selection.left;
		if (currentRow == -1)
			currentRow = selection.top;
		if (searchParams._dataFormater == null)
			searchParams._dataFormater = new HSSFDataFormatter();
		int lastRow;
		int lastCell;
		if (searchParams._firstRowFilter == -1) {
			lastCell = tableSheet.getAbsoluteMaxNumColumns();
			lastRow = tableSheet.getAbsoluteMaxNumRows();
		} else {
			firstCell = searchParams._firstCellFilter;
			lastCell = searchParams._lastCellFilter;
			lastRow = searchParams._lastRowFilter;
		}
		for (int idx = currentRow; idx <= lastRow; idx++) {
			for (int idx2 = currentCell; idx2 <= lastCell; idx2++) {
				HSSFCell cell = tableSheet.getCellAt(idx, idx2);
				if (cell == null)
					continue;
				if (checkCell(cell, searchParams)) {
					searchParams._row = idx;
					searchParams._col = idx2;
					return;
				}
			}
			currentCell = firstCell;
		}
		searchParams._searchResult = 0;// not found
	}

	public void selectAll() {
		selection.selectAll();
		postInvalidate();
	}

	/**
	 * Selects one cell, scrolls it into view or redraws when already visible, and reports its text
	 * and comment.
	 */
	public boolean selectCell(int row, int col) {
		initSelection(row, col);
		if (!makeSelectionVisible(getHeight(), getWidth()))
			invalidate();
		cellManagementListener.handleCellText(getCurrentCellText(true), getCurrentCellPosition());
		handleCellComment();
		return true;
	}

	/**
	 * Only the top row of the selection is inspected; a selection with top past bottom returns
	 * both flags false.
	 */
	public SelectionMerge selectionHasMerge() {
		HSSFCell cell;
		SelectionMerge res = new SelectionMerge();
		int r = selection.top;
		if (r > selection.bottom)//empty selection
			return res;
		for (int c = selection.left; c <= selection.right; c++) {
			cell = tableSheet.getCellAt(r, c);
			if ((cell != null) && (cell.GetMerge() != null))
				res.bHasMerged = true;
			else
				res.bHasNonMerged = true;
		}
		return res;
	}


	public void setCellManagementListener(CellManagementListener cellManagementListener) {
		this.cellManagementListener = cellManagementListener;
		// The new listener at once receives the current cell's text, so it must not be null.
		cellManagementListener.handleCellText(getCurrentCellText(true), getCurrentCellPosition());
	}


	public void setSelectionMode(boolean selectionMode) {
		// Entering selection mode records the current top-left as the anchor and sets the pen
		// state so later moves extend the selection.
		this.selectionMode = selectionMode;
		if (selectionMode) {
			selectionTop = selection.top;
			selectionLeft = selection.left;
			penState = PEN_STATE_RESIZE_SELECTION;
		}

	}

	/**
	 * Swaps the sheet, detaches the old workbook's view observer when the owner changes, clears
	 * caches, selects A1 and resets all scroll offsets. initFreezeScroll must run after initRHArr
	 * and initCWArr because it reads row and column positions from them.
	 */
	private void setSheet(TableSheetInterface sheetData, HSSFWorkbook owner) {

		tableSheet = sheetData;
		if (workBook != owner) {
			if (workBook != null)
				workBook.setViewObserver(null);
			workBook = owner;
		}

		invalidateCache();
		initSelection(0, 0);

		scrollX = 0;
		scrollY = 0;
		freezScrollX = 0;
		freezScrollY = 0;

		postInvalidate();
		initRHArr();
		initCWArr();
		initFreezeScroll();

		cellManagementListener.handleCellText(getCurrentCellText(true), getCurrentCellPosition());
	}

	/**
	 * Set sheet of the workbook in internal mode
	 * 
	 * @param idx
	 *            sheet index in workbook
	 * @param workBook1
	 *            workbook
	 */
	public void setSheet(final int idx, HSSFWorkbook workBook1) {
		// Wraps the chosen sheet, records its index and reloads its charts and pictures;
		// sheetChanged is posted so the listener runs after this call returns.
		abortAnimation();
		setSheet(new SheetData(workBook1.getSheetAt(idx)), workBook1);
		sheetIndex = idx;
		getChartsAndPictures();
		postInvalidate();
		post(new Runnable() {
			@Override
			public void run() {
				if (null != viewListener) {
					viewListener.sheetChanged(idx);
				}
			}
		});

	}

	/**
	 * Rebuilds both shape lists from the patriarch in child order. Simple shapes of type 5 become
	 * charts and other simple types are only logged; pictures are collected.
	 */
	private void getChartsAndPictures() {
		mCharts.clear();
		mPictures.clear();
		HSSFPatriarch drawing = tableSheet.getSheet().getDrawingPatriarch();
		if (drawing != null) {
			for (HSSFShape shape : drawing.getChildren()) {
				if (shape instanceof HSSFSimpleShape) {
					HSSFSimpleShape simpleShape = (HSSFSimpleShape) shape;
					if (simpleShape.getShapeType() == 5) {
						mCharts.add(simpleShape);
					} else if (simpleShape.getShapeType() == 1) {
						Log.e("sheet viewer", "OBJECT_TYPE_LINE");
					} else if (simpleShape.getShapeType() == 2) {
						Log.e("sheet viewer", "OBJECT_TYPE_RECTANGLE");
					} else if (simpleShape.getShapeType() == 3) {
						Log.e("sheet viewer", "OBJECT_TYPE_OVAL");
					}
					Log.e("sheet viewer", "SHAPE TYPE=" + simpleShape.getShapeType());
				}
				if (shape instanceof HSSFPicture) {
					HSSFPicture picture = (HSSFPicture) shape;
					mPictures.add(picture);
				}
			}
		}

	}

	/**
	 * Sets listener for changing data in view
	 * 
	 * @param viewListener
	 *            listener
	 */
	public void setTableViewListener(TableViewListener viewListener) {
		this.viewListener = viewListener;
	}

	/**
	 * Set zoom level
	 * 
	 * @param percent
	 */
	@Deprecated
	public void setZoom(int percent) {
		// Keeps the view centre fixed while zooming: the centre is taken back to 100 percent units
		// and rescaled. With scrollX 300, width 600 and zoom 100 the centre is 600; at 125 it
		// becomes 750 and scrollX becomes 450. Percents outside 25 to 150 are ignored, and the
		// offset arrays are rebuilt because every pixel size changes.
		if ((percent > 150) || (percent < 25))
			return;
		int pWidth = getWidth();
		int pHeight = getHeight();
		int centerX = ((scrollX + pWidth / 2) * 100) / zoomPercent;
		int centerY = ((scrollY + pHeight / 2) * 100) / zoomPercent;
		int centerFX = (freezScrollX * 100) / zoomPercent;
		int centerFY = (freezScrollY * 100) / zoomPercent;
		zoomPercent = percent;
		unitConverter.setZoom(zoomPercent);
		invalidateCacheForZoom();
		scrollX = ((centerX * zoomPercent) / 100) - pWidth / 2;
		scrollY = ((centerY * zoomPercent) / 100) - pHeight / 2;
		freezScrollX = (centerFX * zoomPercent) / 100;
		freezScrollY = (centerFY * zoomPercent) / 100;
		initRHArr();
		initCWArr();
		validateScroll();
		invalidate();
		if (scaleListener != null)
			scaleListener.onPageScaleChanged();
	}

	@Override
	public void setZoom(int zoom, int originX, int originY) {
		// Same as the single-argument setZoom, but the point at originX and originY stays fixed
		// instead of the view centre.
		if ((zoom > 150) || (zoom < 25)) {
			return;
		}

		int centerX = ((scrollX + originX) * 100) / zoomPercent;
		int centerY = ((scrollY + originY) * 100) / zoomPercent;
		int centerFX = (freezScrollX * 100) / zoomPercent;
		int centerFY = (freezScrollY * 100) / zoomPercent;
		zoomPercent = zoom;

		unitConverter.setZoom(zoomPercent);
		invalidateCacheForZoom();

		scrollX = ((centerX * zoomPercent) / 100) - originX;
		scrollY = ((centerY * zoomPercent) / 100) - originY;
		freezScrollX = (centerFX * zoomPercent) / 100;
		freezScrollY = (centerFY * zoomPercent) / 100;
		initRHArr();
		initCWArr();
		validateScroll();
		invalidate();

		if (scaleListener != null) {
			scaleListener.onPageScaleChanged();
		}
	}

	/**
	 * Zooms in the table by one level
	 */
	public void zoomIn() {
		// Steps up by ZOOM_STEP; setZoom ignores results outside its range.
		setZoom(zoomPercent + ZOOM_STEP);
	}

	/**
	 * Zooms out the table by one level
	 */
	public void zoomOut() {
		setZoom(zoomPercent - ZOOM_STEP);
	}

	public boolean isHeaderVisible() {
		return headerVisible;
	}

	public void setHeaderVisible(boolean headerVisible) {
		this.headerVisible = headerVisible;
	}

	public FileType getFileType() {
		return fileType;
	}

	public void setFileType(FileType fileType) {
		this.fileType = fileType;
	}

	/**
	 * Chooses a power-free sample size from the larger requested side: a 4000 by 3000 image with a
	 * 500 by 400 request uses 500, giving round(3000/500)=6 and round(4000/500)=8, so 8 is
	 * returned. An image that fits returns 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// both dimensions are divided by the larger requested size
			final int reqSize = reqHeight > reqWidth ? reqHeight : reqWidth;

			// Choose the largest ratio as inSampleSize value
			float fHeight = (float) height;
			float fWidth = (float) width;
			float fReqSize = (float) reqSize;
			inSampleSize = Math.round(fHeight / fReqSize);
			final int sampleSize = Math.round(fWidth / fReqSize);
			inSampleSize = inSampleSize > sampleSize ? inSampleSize : sampleSize;
		}
		return inSampleSize;

	}

	/**
	 * Works in sheet coordinates. With a freeze, x inside the frozen width returns freezX;
	 * otherwise widths are added from freezX until x is reached. Without a freeze widths are added
	 * from column 0; with 64 pixel columns, x of 100 passes 65 and 130 and returns column 1.
	 */
	private int findColumnByX(int x) {
		boolean bFreez = tableSheet.hasFreez();
		int firstCol = 0;

		if (bFreez) {
			int freezX = tableSheet.freezCols();
			int freezPix = 0;
			for (int idx = 0; idx < freezX; idx++) {
				freezPix += getColumnWidthInPixels(idx) + 1;
			}
			//In freeze range?
			if (freezPix >= x) {
				firstCol = freezX;
			} else {
				firstCol = freezX;
				while (freezPix < x) {
					freezPix += getColumnWidthInPixels(firstCol) + 1;
					firstCol++;
				}
				if (firstCol != 0)
					firstCol--;
			}
		} else {
			int i = 0;
			while (i < x) {
				i += getColumnWidthInPixels(firstCol) + 1;
				firstCol++;
			}
			if (firstCol != 0)
				firstCol--;
		}
		return firstCol;
	}

	/**
	 * Finds the column at the given view X and marks a column border near it
	 * as a resize candidate.
	 */
	private int findColumnByXScrollAware(int x) {

		// A border becomes the resize target only while columnToResize is minus one (armed) and
		// the touch lies within RESIZE_AREA and half of the adjacent column on that side. With 64
		// pixel columns, a border at 65 and a touch at 75, diff is 10, within 32 and 30, so column
		// 0 is picked with offset 10. Frozen columns use the unscrolled x and the others add
		// scrollX.
		int firstCol = 0;
		int freezPix = 0;

		int diff;
		if (tableSheet.hasFreez()) {

			int freezX = tableSheet.freezCols();

			//select freezed column?
			while (firstCol < freezX) {
				freezPix += getColumnWidthInPixels(firstCol) + 1;
				diff = x - freezPix;
				if (((diff > 0) && (Math.abs(diff) <= (getColumnWidthInPixels(firstCol + 1) / 2))
						&& (Math.abs(diff) <= RESIZE_AREA) && (columnToResize == -1))
						|| ((diff < 0) && (Math.abs(diff) <= (getColumnWidthInPixels(firstCol) / 2)) && (Math.abs(diff) <= RESIZE_AREA) && (columnToResize == -1))) {
					resizeOffsetToColumn = diff;
					columnToResize = firstCol;

				}
				firstCol++;
				if (freezPix >= x)
					break;
			}

			//Scrolled column,find it
			int nx = x + scrollX;
			while (freezPix < nx) {
				freezPix += getColumnWidthInPixels(firstCol) + 1;
				diff = nx - freezPix;
				if (((diff > 0) && (Math.abs(diff) <= (getColumnWidthInPixels(firstCol + 1) / 2))
						&& (Math.abs(diff) <= RESIZE_AREA) && (columnToResize == -1))
						|| ((diff < 0) && (Math.abs(diff) <= (getColumnWidthInPixels(firstCol) / 2)) && (Math.abs(diff) <= RESIZE_AREA) && (columnToResize == -1))) {
					resizeOffsetToColumn = diff;
					columnToResize = firstCol;

				}
				firstCol++;
			}

		} else {

			int nx = x + scrollX;
			do {
				freezPix += getColumnWidthInPixels(firstCol) + 1;
				diff = nx - freezPix;

				if (((diff > 0) && (Math.abs(diff) <= (getColumnWidthInPixels(firstCol + 1) / 2))
						&& (Math.abs(diff) <= RESIZE_AREA) && (columnToResize == -1))
						|| ((diff < 0) && (Math.abs(diff) <= (getColumnWidthInPixels(firstCol) / 2)) && (Math.abs(diff) <= RESIZE_AREA) && (columnToResize == -1))) {
					resizeOffsetToColumn = diff;
					columnToResize = firstCol;

				}
				firstCol++;
			} while (freezPix < nx);
		}
		if (firstCol != 0)
			firstCol--;
		return firstCol;
	}

	/**
	 * With an offset array, y inside the frozen band gives 0 and y below it is resolved by
	 * FindRow; without the array the rows are summed one by one.
	 */
	private int findRowByY(int y) {
		boolean bFreez = tableSheet.hasFreez();
		int firstRow = 0;

		if (bFreez) {
			int freezY = tableSheet.freezRows();
			int freezPix = 0;
			if (m_arrRH == null) {
				for (; firstRow < freezY; firstRow++) {
					freezPix += getRowHeightInPixels(firstRow) + 1;
				}
			} else
				freezPix = getRowY(freezY);
			//In freeze range?
			if (freezPix < y) {
				if (m_arrRH == null) {
					while (freezPix < y) {
						freezPix += getRowHeightInPixels(firstRow) + 1;
						firstRow++;
					}
					return firstRow;
				}
				firstRow = FindRow(y);
			}
		} else {//no freeze mode
			if (m_arrRH == null) {
				int i = 0;
				while (i < y) {
					i += getRowHeightInPixels(firstRow) + 1;
					firstRow++;
				}
				if (firstRow != 0)
					firstRow--;
			} else {
				firstRow = FindRow(y);
			}
		}
		return firstRow;
	}

	/**
	 * Finds the row at the given view Y and marks a row border near it
	 * as a resize candidate.
	 */
	private int findRowByYScrollAware(int y) {

		// Row counterpart of findColumnByXScrollAware: a row border becomes the target only while
		// rowToResize is minus one and the touch is within RESIZE_AREA and half the adjacent row,
		// and the grab offset goes to the shared resizeOffsetToColumn.
		int firstRow = 0;
		int freezPix = 0;
		int diff;
		if (tableSheet.hasFreez()) {

			int freezY = tableSheet.freezRows();

			//select freezed row?
			while (firstRow < freezY) {
				freezPix += getRowHeightInPixels(firstRow) + 1;
				diff = y - freezPix;
				if (((diff > 0) && (Math.abs(diff) <= (getRowHeightInPixels(firstRow + 1) / 2))
						&& (Math.abs(diff) <= RESIZE_AREA) && (rowToResize == -1))
						|| ((diff < 0) && (Math.abs(diff) <= (getRowHeightInPixels(firstRow) / 2)) && (Math.abs(diff) <= RESIZE_AREA) && (rowToResize == -1))) {
					resizeOffsetToColumn = diff;
					rowToResize = firstRow;

				}
				firstRow++;
				if (freezPix >= y)
					break;
			}

			//Scrolled row,find it
			int ny = y + scrollY;
			while (freezPix < ny) {
				freezPix += getRowHeightInPixels(firstRow) + 1;
				diff = ny - freezPix;
				if (((diff > 0) && (Math.abs(diff) <= (getRowHeightInPixels(firstRow + 1) / 2))
						&& (Math.abs(diff) <= RESIZE_AREA) && (rowToResize == -1))
						|| ((diff < 0) && (Math.abs(diff) <= (getRowHeightInPixels(firstRow) / 2)) && (Math.abs(diff) <= RESIZE_AREA) && (rowToResize == -1))) {
					resizeOffsetToColumn = diff;
					rowToResize = firstRow;

				}
				firstRow++;
			}

		} else {
			int ny = y + scrollY;
			do {
				freezPix += getRowHeightInPixels(firstRow) + 1;
				diff = ny - freezPix;

				if (((diff > 0) && (Math.abs(diff) <= (getRowHeightInPixels(firstRow + 1) / 2))
						&& (Math.abs(diff) <= RESIZE_AREA) && (rowToResize == -1))
						|| ((diff < 0) && (Math.abs(diff) <= (getRowHeightInPixels(firstRow) / 2)) && (Math.abs(diff) <= RESIZE_AREA) && (rowToResize == -1))) {
					resizeOffsetToColumn = diff;
					rowToResize = firstRow;

				}
				firstRow++;
			} while (freezPix < ny);
		}
		if (firstRow != 0)
			firstRow--;
		return firstRow;
	}

	private int findFirstVisibleColumn(Rect rect) {

		// The visible range comes from the columns under the window's left and right edges.
		int firstCol = findColumnByX(rect.left);

		return firstCol;
	}

	private int findFirstVisibleRow(Rect rect) {

		int firstRow = findRowByY(rect.top);
		return firstRow;
	}

	private int findLastVisibleColumn(Rect rect) {
		int lastCol = findColumnByX(rect.right);

		return lastCol;
	}

	private int findLastVisibleRow(Rect rect) {
		int lastRow = findRowByY(rect.bottom);
		return lastRow;
	}

	/**
	 * Returns 0 while no workbook is set.
	 */
	public int getActiveSheetIdx(){
		int index = 0;
		if(this.workBook != null){
			index = this.workBook.getSheetIndex(tableSheet.getSheet());
		}
		return index;
	}

	public HSSFCell getCellAt(int row, int col) {
		return tableSheet.getCellAt(row, col);
	}

	private String getCellTextAt(int row, int col, boolean bCachedResult, boolean bEditMode) {
		return getCellTextAt(tableSheet.getCellAt(row, col), bCachedResult, bEditMode);
	}

	/**
	 * Builds display text: numbers and dates through HSSFDataFormatter, formulas prefixed with an
	 * equals sign (in edit mode the user's input is preferred when the formula is in error),
	 * booleans as true or false and errors as their text. bCachedResult shows a formula's cached
	 * result type instead. A null cell or unknown type gives an empty string.
	 */
	private String getCellTextAt(HSSFCell cell, boolean bCachedResult, boolean bEditMode) {
		String value;
		if (cell != null) {
			int cellType = cell.getCellType();
			if (cellType == HSSFCell.CELL_TYPE_FORMULA && bCachedResult)
				cellType = cell.getCachedFormulaResultType();
			switch (cellType) {
			case HSSFCell.CELL_TYPE_NUMERIC:
				HSSFDataFormatter formatter = new HSSFDataFormatter();
				if (HSSFDateUtil.isCellDateFormatted(cell))
					value = formatter.getFormattedDateString(cell);
				else
					value = formatter.getFormattedNumberString(cell);
				break;
			case HSSFCell.CELL_TYPE_STRING:
				value = cell.getRichStringCellValue().toString();
				break;
			case HSSFCell.CELL_TYPE_FORMULA:
				if (bEditMode)
					value = "=" + cell.getCellFormulaOrUserInputIfError();
				else
					value = "=" + cell.getCellFormula();
				break;
			case HSSFCell.CELL_TYPE_BLANK:
				value = "";
				break;
			case HSSFCell.CELL_TYPE_BOOLEAN:
				value = cell.getBooleanCellValue() ? "true" : "false";
				break;
			case HSSFCell.CELL_TYPE_ERROR:
				value = ErrorEval.getText(cell.getErrorCellValue());
				break;
			default:
				value = "";
				break;
			}
		} else {
			value = "";
		}
		return value;
	}

	/**
	 * Measures the cell text with the cell's font and returns the width in 1/256 of the default
	 * character, rounding half a character up: 100 pixels with an 8 pixel character give 104/8
	 * times 256, which is 3328. Bold weight is 700; without a style or workbook, the default
	 * typeface at 12 is used.
	 */
	private float getCellTextWidth(TextPaint paint, UnitsConverter converter, int row, int col, boolean bCachedResult) {
		float width = 0.0f;
		if (paint != null) {
			HSSFCell cell = tableSheet.getCellAt(row, col);
			if (cell != null) {
				String text = getCellTextAt(cell, bCachedResult, false);
				if (text != null) {
					HSSFCellStyle cellStyle = cell.getCellStyle();
					if (cellStyle != null && workBook != null) {
						HSSFFont font = HSSFStyleGetter.getFont(cellStyle, workBook);
						int style;
						if (font.getBoldweight() == 700)
							style = font.getItalic() ? Typeface.BOLD_ITALIC : Typeface.BOLD;
						else
							style = font.getItalic() ? Typeface.ITALIC : Typeface.NORMAL;
						paint.setTypeface(Typeface.create(font.getFontName(), style));
						paint.setTextSize(converter.fontHeightFromPoints(font.getFontHeightInPoints()));
					} else {
						paint.setTypeface(Typeface.DEFAULT);
						paint.setTextSize(12.0f);
					}
					int length = text.length();
					Rect bounds = new Rect();
					if (length > 0) {
						paint.getTextBounds(text, 0, length, bounds);
						float charWidth = getDefaultCharWidthInPixels();
						// width in 1/256 of a character
						width = (bounds.width() + charWidth / 2.0f) / charWidth * 256.0f;
					}
				}
			}
		}
		return width;
	}

	/**
	 * Produces letter names where A is 0: each step takes col mod 26 as a letter and continues
	 * with col/26 minus 1. 27 gives B then A, so AB; 702 gives AAA.
	 */
	private String getColumnName(int col) {
		if (col >= 26) {
			StringBuilder name = new StringBuilder();
			for (; col >= 0; col = col / 26 - 1) {
				name.insert(0, (char) (col % 26 + 'A'));
			}
			return name.toString();
		}
		return Character.toString((char) (col + 'A'));
	}


	/**
	 * Charts from the sheet are paired by index with the chart shapes, each chart receiving its
	 * shape's anchor. Without a freeze a visible chart is drawn once, shifted by the scroll. With
	 * a freeze it is drawn four times, one per pane, each with its own clip and with scroll
	 * applied only on the scrolled axes. One ExcelChart instance is reused for all charts.
	 */
	private void drawCharts(Canvas canvas, Paint paint, TableRange range){
		HSSFSheet sheet = tableSheet.getSheet();
		if(sheet == null){
			return;
		}
		ArrayList<HSSFChart2> charts = sheet.getCharts();
		if(charts == null || charts.size() == 0){
			return;
		}

		for(int i = 0; i < charts.size(); i++){
			if(i < this.mCharts.size()){
				HSSFSimpleShape simpleShape = this.mCharts.get(i);
				HSSFClientAnchor saveAnchor = (HSSFClientAnchor) simpleShape.getAnchor();

				HSSFChart2 chart = sheet.getChart(i);
				chart.setAnchor(saveAnchor);

				//get the fixedAnchor
				HSSFClientAnchor anchor = fixedAnchor(saveAnchor);

				short col1 = anchor.getCol1();
				int row1 = anchor.getRow1();
				int dx = anchor.getDx1();
				int dy = anchor.getDy1();

				short col2 = anchor.getCol2();
				int row2 = anchor.getRow2();
				int dx2 = anchor.getDx2();
				int dy2 = anchor.getDy2();

				int headingColWidth = getHeadingColumnWidthInPixels(range);
				int headingRowHeight = getHeadingRowHeightInPixels();

				int left = this.getColumnX(col1) + headingColWidth + dx;
				int right = this.getColumnX(col2) + headingColWidth + dx2;
				int top = this.getRowY(row1) + headingRowHeight + dy;
				int bottom = this.getRowY(row2)  + headingRowHeight + dy2;

				if(isDrawingVisible(left, top, right, bottom, range)){
					excelChart.init(this.getWorkBook(), chart, this.getSheetIndex());

					if (!tableSheet.hasFreez())
					{
						Rect clipRect = new Rect(headingColWidth, headingRowHeight, this.getWidth(), this.getHeight());
						canvas.clipRect(clipRect, Region.Op.REPLACE);

						Rect chartRect = new Rect(left - scrollX, top - scrollY, right - scrollX, bottom - scrollY);
						this.excelChart.setBounds(chartRect);
						this.excelChart.draw(canvas);
					} else {
						int scrollFzY = 0;
						int scrollFzX = 0;

						int freezRows = tableSheet.freezRows();
						int freezCols = tableSheet.freezCols();

						int headingRowHeightInPixels = getHeadingRowHeightInPixels();
						int headingColumnWidthInPixels = getHeadingColumnWidthInPixels(range);

						scrollFzX = this.getColumnX(freezCols) + headingColumnWidthInPixels;
						scrollFzY = this.getRowY(freezRows) + headingRowHeightInPixels;

						{
							//left top
							Rect clipRect = new Rect(headingColumnWidthInPixels, headingRowHeightInPixels, scrollFzX, scrollFzY);
							canvas.clipRect(clipRect, Region.Op.REPLACE);
							Rect rect = new Rect(left, top, right, bottom);
							excelChart.setBounds(rect);
							excelChart.draw(canvas);
						}
						{
							//right top
							Rect clipRect = new Rect(scrollFzX, headingRowHeightInPixels, this.getWidth(), scrollFzY);
							canvas.clipRect(clipRect, Region.Op.REPLACE);
							Rect rect = new Rect(left - scrollX, top, right - scrollX, bottom);
							excelChart.setBounds(rect);
							excelChart.draw(canvas);
						}

						{
							//left bottom
							Rect clipRect = new Rect(headingColumnWidthInPixels, scrollFzY, scrollFzX, this.getHeight());
							canvas.clipRect(clipRect, Region.Op.REPLACE);
							Rect rect = new Rect(left , top - scrollY, right, bottom - scrollY);
							excelChart.setBounds(rect);
							excelChart.draw(canvas);
						}

						{
							//right bottom
							Rect clipRect = new Rect(scrollFzX, scrollFzY, this.getWidth(), this.getHeight());
							canvas.clipRect(clipRect, Region.Op.REPLACE);
							Rect rect = new Rect(left - scrollX, top - scrollY, right - scrollX, bottom - scrollY);
							excelChart.setBounds(rect);
							excelChart.draw(canvas);
						}

						canvas.clipRect(viewClipRect, Region.Op.REPLACE);
					}

				}
			}
		}
	}

	/**
	 * Pictures are decoded on every frame. Outside freeze mode, bounds already shifted to view
	 * coordinates let quickReject skip off-screen pictures. EMF and WMF data go through
	 * MFConverterImpl at the metafile size; other formats are decoded with a sample size chosen
	 * for the anchor size. The bitmap is then scaled to exactly the anchor's pixel size.
	 */
	private void drawPictures(Canvas canvas, Paint paint, TableRange range){
		if(this.mPictures.size() == 0){
			return;
		}

		for(int i = 0; i < this.mPictures.size(); i++){
			HSSFPicture picture = this.mPictures.get(i);
			HSSFClientAnchor saveAnchor = (HSSFClientAnchor) picture.getAnchor();

			Rect anchorBound = this.computeAnchorBounds(saveAnchor, this.m_arrRH, this.m_arrCW);
			anchorBound.offset(getHeadingColumnWidthInPixels(range) - scrollX, getHeadingRowHeightInPixels() - scrollY);

			// The bounds are moved to scrolled view coordinates for the rejection test. With a
			// freeze, panes use different offsets, so the test is skipped.
			if(!tableSheet.hasFreez() && canvas.quickReject(new RectF(anchorBound), Canvas.EdgeType.BW)){
				continue;
			}

			HSSFPictureData pictureData = picture.getPictureData();

			//get the fixedAnchor
			HSSFClientAnchor anchor = fixedAnchor(saveAnchor);

			short col1 = anchor.getCol1();
			int row1 = anchor.getRow1();
			int dx = anchor.getDx1();
			int dy = anchor.getDy1();

			short col2 = anchor.getCol2();
			int row2 = anchor.getRow2();
			int dx2 = anchor.getDx2();
			int dy2 = anchor.getDy2();

			int headingColWidth = getHeadingColumnWidthInPixels(range);
			int headingRowHeight = getHeadingRowHeightInPixels();

			float left = this.getColumnX(col1) + headingColWidth + dx;
			float right = this.getColumnX(col2) + headingColWidth + dx2;
			float top = this.getRowY(row1) + headingRowHeight + dy;
			float bottom = this.getRowY(row2)  + headingRowHeight + dy2;
			if(isDrawingVisible((int)left, (int)top, (int)right, (int)bottom, range)){
				byte[] data = pictureData.getData();
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				Bitmap bitmap;
				switch(pictureData.getFormat()){
				case HSSFWorkbook.PICTURE_TYPE_EMF:
				case HSSFWorkbook.PICTURE_TYPE_WMF:
					MFConverterImpl c;
					try {
						c = new MFConverterImpl(bais);

						Rect size = c.getSize();
						BitmapFactory.Options opt = new BitmapFactory.Options();
						if (0 == size.width() || 0 == size.height()) {
							if (opt.inJustDecodeBounds) {
								opt.outWidth = size.width();
								opt.outHeight = size.height();
							}
						} else {
							opt.outWidth = size.width();
							opt.outHeight = size.height();
						}
						if (!opt.inJustDecodeBounds) {
							int width = opt.outWidth;
							int height = opt.outHeight;
							if (opt.inSampleSize > 1) {
								width = opt.outWidth / opt.inSampleSize;
								height = opt.outHeight / opt.inSampleSize;
							}
							DisplayMetrics dm = context.getResources().getDisplayMetrics();
							final WMFDataImpl data2 = new WMFDataImpl(opt, dm.ydpi);
							bitmap = c.getBitmap(width, height,data2);
						} else {
							bitmap = null;
						}
						break;
					} catch (Exception e1) {
						bitmap = null;
					}
					break;
				default:
					int w = (int)(right-left);
					int h = (int)(bottom-top);
					if(w > 0 && h > 0){
						BitmapFactory.Options bo = new BitmapFactory.Options();
						// First pass reads only the image size so the second pass can decode at
						// the chosen sample size.
						bo.inJustDecodeBounds=true;
						BitmapFactory.decodeByteArray(data, 0, data.length,bo);
						bo.inSampleSize=calculateInSampleSize(bo,w,h);
						bo.inJustDecodeBounds=false;
						bitmap=BitmapFactory.decodeByteArray(data,0, data.length, bo);
					}
					else{
						BitmapFactory.Options bo = new BitmapFactory.Options();
						bitmap=BitmapFactory.decodeByteArray(data,0, data.length, bo);
					}
				}
				if(bitmap == null ){
					continue;
				}
				int h, w;
				Bitmap scaledBitmap = null;
				if(((int)(bottom-top)) != 0 && ((int)(right-left)) != 0){
					w = (int)(right-left);
					h =  (int)(bottom-top);
					scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
				}


				boolean bFreez = tableSheet.hasFreez();

				// With a freeze the bitmap is drawn once per pane like drawCharts.
				if(scaledBitmap != null){
					if (!bFreez) {
						Rect clipRect = new Rect(getHeadingColumnWidthInPixels(range),
								getHeadingRowHeightInPixels(), getWidth(), getHeight());
						canvas.clipRect(clipRect);
						canvas.drawBitmap(scaledBitmap, left-scrollX, top-scrollY, paint);
					}else {
						int scrollFzY = 0;
						int scrollFzX = 0;

						int freezRows = tableSheet.freezRows();
						int freezCols = tableSheet.freezCols();

						int headingRowHeightInPixels = getHeadingRowHeightInPixels();
						int headingColumnWidthInPixels = getHeadingColumnWidthInPixels(range);

						scrollFzX = this.getColumnX(freezCols) + headingColumnWidthInPixels;
						scrollFzY = this.getRowY(freezRows) + headingRowHeightInPixels;

						{
							//left top
							Rect clipRect = new Rect(headingColumnWidthInPixels, headingRowHeightInPixels, scrollFzX, scrollFzY);
							canvas.clipRect(clipRect);
							canvas.drawBitmap(scaledBitmap, left, top, paint);
						}
						{
							//right top
							Rect clipRect = new Rect(scrollFzX, headingRowHeightInPixels, this.getWidth(), scrollFzY);
							canvas.clipRect(clipRect, Region.Op.REPLACE);
							canvas.drawBitmap(scaledBitmap, left - scrollX, top, paint);

						}

						{
							//left bottom
							Rect clipRect = new Rect(headingColumnWidthInPixels, scrollFzY, scrollFzX, this.getHeight());
							canvas.clipRect(clipRect, Region.Op.REPLACE);
							canvas.drawBitmap(scaledBitmap, left, top - scrollY, paint);
						}

						{
							//right bottom
							Rect clipRect = new Rect(scrollFzX, scrollFzY, this.getWidth(), this.getHeight());
							canvas.clipRect(clipRect, Region.Op.REPLACE);
							canvas.drawBitmap(scaledBitmap, left - scrollX, top - scrollY, paint);
						}

						canvas.clipRect(viewClipRect, Region.Op.REPLACE);
					}
				}
			}
		}
	}

	/**
	 * With a freeze, any drawing that starts or ends above or left of the freeze edge counts as
	 * visible. Otherwise its bounds are compared with the sheet positions of the first and last
	 * visible row and column; when first and last coincide, the view's right or bottom extends the
	 * area.
	 */
	private boolean isDrawingVisible(int left, int top, int right, int bottom, TableRange range){
		boolean bFreez = tableSheet.hasFreez();
		if(bFreez){
			int freezRows = tableSheet.freezRows();
			int freezCols = tableSheet.freezCols();

			int headingRow  =  getHeadingRowHeightInPixels();
			int freezTop = headingRow + this.getRowY(freezRows);
			int freezLeft = getColumnX(freezCols) + getHeadingColumnWidthInPixels(range);
			if(	right < freezLeft
					|| bottom < freezTop
					|| left < freezLeft
					|| top < freezTop){
				// touches the frozen area
				return true;
			}

		}
		int viewFreezLeft = this.getColumnX(range.firstColumn);
		int viewFreezTop = this.getRowY(range.firstRow);
		int viewLastCol = this.getColumnX(range.lastColumn);
		int viewLastRow = this.getRowY(range.lastRow);

		if(viewFreezLeft == viewLastCol){
			viewLastCol = viewFreezLeft + this.getRight();
		}
		if(viewFreezTop == viewLastRow){
			viewLastRow = viewFreezTop + this.getBottom();
		}

		if(left > viewLastCol || top > viewLastRow || right < viewFreezLeft || bottom < viewFreezTop){
			//drawing is invisible in current view!

			return false;
		}

		return true;
	}

	/**
	 * Compute anchor bounding rectangle in pixels. Anchor is used to specify the
	 * position of graphics object.
	 *
	 * @param anchor
	 * @param arrRH
	 *            row offsets
	 * @param arrCW
	 *            column offsets
	 * @return rectangle in pixels
	 */
	private Rect computeAnchorBounds(HSSFClientAnchor anchor, int[] arrRH, int[] arrCW) {

		HSSFClientAnchor pxAnchor = fixAnchorDefaultUnits(anchor);

		short col1 = pxAnchor.getCol1();
		int row1 = pxAnchor.getRow1();
		int dx = pxAnchor.getDx1();
		int dy = pxAnchor.getDy1();
		short col2 = pxAnchor.getCol2();
		int row2 = pxAnchor.getRow2();
		int dx2 = pxAnchor.getDx2();
		int dy2 = pxAnchor.getDy2();

		Rect anchorBound = new Rect();
		anchorBound.left = getColumnX(col1, arrCW) + dx;
		anchorBound.top = getRowY(row1, arrRH) + dy;
		anchorBound.right = getColumnX(col2, arrCW) + dx2;
		anchorBound.bottom = getRowY(row2, arrRH) + dy2;
		return anchorBound;
	}

	/**
	 * Fix anchor cordinates. Compute cordinates in pixels.
	 *
	 * @param anchor
	 * @return anchor with cordinates recalculated to pixels
	 */
	private HSSFClientAnchor fixAnchorDefaultUnits(HSSFClientAnchor anchor){
		int pc1 = getColumnWidthInPixels(anchor.getCol1());
		int pr1 = getRowHeightInPixels(anchor.getRow1());

		int pc2 = getColumnWidthInPixels(anchor.getCol2());
		int pr2 = getRowHeightInPixels(anchor.getRow2());

		int dx1 = (int) (pc1 * (anchor.getDx1() / 1024f));
		int dy1 = (int) (pr1 * (anchor.getDy1() / 256f));

		int dx2 = (int) (pc2 * (anchor.getDx2() / 1024f));
		int dy2 = (int) (pr2 * (anchor.getDy2() / 256f));

		HSSFClientAnchor pxAnchor = new HSSFClientAnchor(dx1, dy1, dx2, dy2, anchor.getCol1(), anchor.getRow1(), anchor.getCol2(), anchor.getRow2());
		return pxAnchor;
	}

	/**
	 * Renders the given cell block at the initial zoom, translated so its top-left cell sits at
	 * the canvas origin; the view's own offsets are untouched. Missing cells are skipped, and a
	 * merged region is drawn once from its first cell over its whole span. Simple and rich text is
	 * clipped to a rect widened over blank cells to the right so it can overflow. Pictures and
	 * charts that intersect the clip are drawn last.
	 */
	public void drawCellsAtOrigin(Canvas canvas, int startRow, int startCol, int endRow, int endCol) {

		Paint paint = new Paint();

		int[] arrRH = computeDefaultRHArr();
		int[] arrCW = computeDefaultCWArr();

		int left = getColumnX( startCol, arrCW);
		int top = getRowY(startRow, arrRH);
		canvas.translate(-left, -top);

		for (int rowIdx = startRow; rowIdx <= endRow; rowIdx++) {
			HSSFRow row = tableSheet.getRowAt(rowIdx);

			for (int colIdx = startCol; colIdx <= endCol; colIdx++) {
				HSSFCell cell = tableSheet.getCellAt(rowIdx, colIdx);
				if (cell == null)
					continue;

				CellRangeAddress cellMerge = cell.GetMerge();
				Rect rect = new Rect();

				if (cellMerge == null) {
					int x1 = getColumnX( colIdx, arrCW);
					int x2 = getColumnX( colIdx + 1, arrCW);
					int y1 = getRowY(rowIdx, arrRH);
					int y2 = getRowY( rowIdx + 1, arrRH);
					rect.set(x1, y1, x2, y2);
				} else {
					int firstRow = cellMerge.getFirstRow();
					int firstCol = cellMerge.getFirstColumn();
					if (firstRow != rowIdx || firstCol != colIdx)
						continue;

					int lastRow = cellMerge.getLastRow();
					int lastCol = cellMerge.getLastColumn();

					int x1 = getColumnX( firstCol, arrCW);
					int x2 = getColumnX( lastCol + 1, arrCW);
					int y1 = getRowY( firstRow, arrRH);
					int y2 = getRowY(lastRow + 1, arrRH);
					rect.set(x1, y1, x2, y2);
				}

				CellDrawer drawer = tableSheet.getCellDrawer(row, rowIdx, colIdx, defaultTheme, defaultUnitsConverter);
				drawer.drawBackground( canvas, paint, rect);

				if (drawer instanceof SimpleTextCellDrawer) {
					SimpleTextCellDrawer std = (SimpleTextCellDrawer) drawer;

					extendRightBlankColumns(rect, rowIdx, colIdx, arrCW);
					canvas.save();
					{
						canvas.clipRect(rect);
						std.draw(canvas, paint, rect, this);

					}
					canvas.restore();
				} else if (drawer instanceof RichTextCellDrawer) {
					RichTextCellDrawer std = (RichTextCellDrawer) drawer;

					std.drawBorders(canvas, paint, rect, this);
					std.CreateLayout(rect);

					extendRightBlankColumns(rect, rowIdx, colIdx, arrCW);
					canvas.save();
					{
						canvas.clipRect(rect);
						std.drawPrv(rect, canvas, true);
					}
					canvas.restore();
				} else if (drawer instanceof StyledCellDrawer) {
					StyledCellDrawer scd = (StyledCellDrawer) drawer;
					scd.draw(canvas, paint, rect, this);

				}
			}
		}


		for (HSSFPicture picture: mPictures) {

				Rect anchorBound = computeAnchorBounds((HSSFClientAnchor)picture.getAnchor(), arrRH, arrCW);
				if (canvas.quickReject(new RectF(anchorBound), Canvas.EdgeType.BW))
					continue;
				drawPicture(canvas, picture, anchorBound);

			}

		HSSFSheet sheet = tableSheet.getSheet();
		List<HSSFChart2> charts = sheet.getCharts();
		if(charts == null){
			return;
		}

		for(int i = 0; i < charts.size() && i < this.mCharts.size(); i++){
			HSSFSimpleShape simpleShape = this.mCharts.get(i);
			HSSFClientAnchor anchor = (HSSFClientAnchor) simpleShape.getAnchor();

			Rect anchorBound = computeAnchorBounds(anchor, arrRH, arrCW);
			if (canvas.quickReject(new RectF(anchorBound), Canvas.EdgeType.BW))
				continue;

			HSSFChart2 chart = sheet.getChart(i);
			chart.setAnchor(anchor);

			drawChart(canvas, chart, anchorBound);
		}
	}

	/**
	 * Draws the full-size decoded image stretched into rect; nothing is drawn when decoding fails.
	 */
	private void drawPicture(Canvas canvas, HSSFPicture picture, Rect rect) {

		HSSFPictureData pictureData = picture.getPictureData();
		byte[] data = pictureData.getData();
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		Bitmap bitmap;
		switch (pictureData.getFormat()) {
			case HSSFWorkbook.PICTURE_TYPE_EMF:
			case HSSFWorkbook.PICTURE_TYPE_WMF:
				MFConverterImpl c;
				try {
					c = new MFConverterImpl(bais);

					Rect size = c.getSize();
					BitmapFactory.Options opt = new BitmapFactory.Options();
					if (0 == size.width() || 0 == size.height()) {
						if (opt.inJustDecodeBounds) {
							opt.outWidth = size.width();
							opt.outHeight = size.height();
						}
					} else {
						opt.outWidth = size.width();
						opt.outHeight = size.height();
					}
					if (!opt.inJustDecodeBounds) {
						int width = opt.outWidth;
						int height = opt.outHeight;
						if (opt.inSampleSize > 1) {
							width = opt.outWidth / opt.inSampleSize;
							height = opt.outHeight / opt.inSampleSize;
						}
						DisplayMetrics dm = context.getResources().getDisplayMetrics();
						final WMFDataImpl data2 = new WMFDataImpl(opt, dm.ydpi);
						bitmap = c.getBitmap(width, height,data2);
					} else {
						bitmap = null;
					}
					break;
				} catch (Exception e1) {
					bitmap = null;
				}
				break;
			default:
				BitmapFactory.Options opt = new BitmapFactory.Options();
				bitmap=BitmapFactory.decodeByteArray(data,0, data.length, opt);
				break;
		}
		if(bitmap == null ){
			return;
		}

		canvas.drawBitmap(bitmap, null, rect, null);
	}

	/**
	 * A new ExcelChart is made for each call, so the view's shared excelChart is left as it was.
	 */
	private void drawChart(Canvas canvas, HSSFChart2 chart, Rect chartRect){
		ExcelChart chartView = new ExcelChart();
		chartView.init(this.getWorkBook(), chart, this.getSheetIndex());
		chartView.setBounds(chartRect);
		chartView.draw(canvas);
	}

	/**
	 * Widens the rect over blank cells to the right: with text in C, D and E blank and F filled,
	 * the right edge becomes the left of F. Past the sheet's last used column the edge becomes
	 * Integer.MAX_VALUE.
	 */
	private void extendRightBlankColumns(Rect rectBox, int rowIdx, int startColIdx, int[] arrCW) {
		int ncb = tableSheet.getSheet().getLastColumnNum();
		int prevCol = startColIdx;
		while (true) { // extend the rectangle over blank cells on the right so the text is not truncated

			if (tableSheet.isCellBlank(rowIdx, prevCol + 1)) {
				prevCol++;
				if (prevCol > ncb) {
					prevCol = Integer.MAX_VALUE;
					break;
				}

			} else
				break;
		}
		if (prevCol == Integer.MAX_VALUE)
			rectBox.right = Integer.MAX_VALUE;
		else
			if (prevCol > startColIdx) {
				prevCol++;
				rectBox.right = getColumnX(prevCol, arrCW);
			}
	}

	/**
	 * Same rules as getRowY but on the given array; rows past it use zoomed heights.
	 */
	public int getRowY(int row, int[] arrRH) {
		if (row == Integer.MAX_VALUE)
			return 0;
		if ((arrRH == null) || (row) < 0)
			return 0;
		if (row >= arrRH.length) {
			int ofs = arrRH[arrRH.length - 1];
			for (int idx = arrRH.length; idx < row; idx++)
				ofs = ofs + getRowHeightInPixels(idx) + 1;
			return ofs;
		}
		return arrRH[row];
	}

	/**
	 * Same rules as getColumnX but on the given array; columns past it use zoomed widths.
	 */
	public int getColumnX(int column, int[] arrCW) {
		if (column == Integer.MAX_VALUE)
			return 0;
		if ((arrCW == null) || (column < 0))
			return 0;
		if (column >= arrCW.length) {
			int ofs = arrCW[arrCW.length - 1];
			for (int idx = arrCW.length; idx < column; idx++)
				ofs += getColumnWidthInPixels(idx) + 1;
			return ofs;
		}
		return arrCW[column];
	}

	/**
	 * Like initRHArr but converted with defaultUnitsConverter and returned as a new array; m_arrRH
	 * stays unchanged, and a sheet with no rows returns null.
	 */
	public int[] computeDefaultRHArr() {

		int lastRow = 0;
		int[] arrRH = null;
		if (tableSheet != null) {
			lastRow = tableSheet.getAbsoluteMaxNumRows();
			if (lastRow > 0) {
				if (lastRow < 1024)
					lastRow = 1024;
				arrRH = new int[lastRow];
			}
		}

		int ofs = 0;
		for (int i = 0; i < lastRow; i++) {
			arrRH[i] = ofs;
			ofs = ofs +  1 + defaultUnitsConverter.twipsToPixels(tableSheet.getRowHeight(i, true));
		}
		return arrRH;
	}

	/**
	 * Like initCWArr but with the width of the zero digit measured at construction, returned as a
	 * new array; a sheet with no columns returns null.
	 */
	public int[] computeDefaultCWArr() {
		int lastCol = 0;
		int[] arrCW = null;
		if (tableSheet != null) {
			lastCol = tableSheet.getAbsoluteMaxNumColumns();
			if (lastCol > 0) {
				if (lastCol < 234)
					lastCol = 234;
				arrCW = new int[lastCol];
			}
		}
		int ofs = 0;
		for (int i = 0; i < lastCol; i++) {
			arrCW[i] = ofs;
			ofs += 1 + getColumnWidthInPixelsPrv(i, defaultCharWidthInPixels);
		}
		return arrCW;
	}

	private int getColumnWidthInPixelsPrv(int column, int defaultCharWidthInPixels) {
		return (tableSheet.getColumnWidth(column, true) * defaultCharWidthInPixels + 128) / 256;
	}

	/**
	 * Returns the previous listener so a caller can restore it later.
	 */
	public InternalCopyListener setInternalCopyListener(InternalCopyListener listener) {
		InternalCopyListener old = copyListener;
		copyListener = listener;
		return old;
	}

	/**
	 * Notified after each accepted zoom change.
	 */
	private DocumentViewController.PageScaleListener scaleListener;

	public void setPageScaleListener(DocumentViewController.PageScaleListener listener) {
		scaleListener = listener;
	}

	private PageClickListener clickListener;
	public void setPageClickListener(PageClickListener listener) {
		clickListener = listener;
	}

	int mDownX =0;
	int mDownY = 0;
	int mTempX = 0;
	int mTempY = 0;
	boolean mIsWaitUpEvent = false;
	boolean mIsWaitDoubleClick = false;
	/**
	 * Posted MAX_INTERVAL_FOR_CLICK after each ACTION_DOWN; an ACTION_UP or a long move removes it
	 * first.
	 */
	Runnable mTimerForUpEvent = new Runnable() {
		@Override
		public void run() {
			if(mIsWaitUpEvent) {
				mIsWaitUpEvent = false;
			}
		}
	};

	/**
	 * Tap count and timestamps used by the cell-tap branch of onTouchEvent.
	 */
	int count=0;
	long first=0;
	long second=0;

	int firstSelectedRow= 0;
	int secondSelectedRow = 0;

	@Override
	public void destroy() {
	}

	@Override
	public View asView() {
		return this;
	}

	/**
	 * Returns the ExcelLoader built in the constructor.
	 */
	@Override
	public WorkBookViewController getController() {
			return this.excelViewer;
	}
}
