/*
 * Builds workbooks with Apache POI, opens them as H5 previews and checks the TableView that shows
 * them. The checks cover cell text through select-all, charts and pictures in the sheet model, the
 * sheet-name buttons, the status line and the password prompt for encrypted files. table() waits
 * until the view has both a workbook and a sheet before any test reads it. sheet() and find()
 * search the fragment's views for a button by its text, and status() takes the fragment root's
 * last child. enterPassword is also used by the Word formats tests.
 */
package com.drarezo.viewer;

import static com.drarezo.viewer.ViewerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarezo.base.McTestApplication;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFPicture;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFShape;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/** Spreadsheets from H5 pages, with their cells, charts and pictures; a protected one asks its password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class SpreadsheetViewerTest {

	/** A sheet of sales with a column chart of them and a picture, as Excel keeps them (drawing part). */
	static File xlsx() throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet sheet = wb.createSheet("Sales");
		// Row 0 holds the header "Month | Units"; rows 1 to 3 hold Jan to Mar with 10*i+5 units,
		// that is 15, 25 and 35.
		String[] months = { "Month", "Jan", "Feb", "Mar" };
		for (int i = 0; i < months.length; i++) {
			sheet.createRow(i).createCell(0).setCellValue(months[i]);
			if (i == 0)
				sheet.getRow(0).createCell(1).setCellValue("Units");
			else
				sheet.getRow(i).createCell(1).setCellValue(10 * i + 5);
		}
		XSSFDrawing drawing = sheet.createDrawingPatriarch();
		// The anchor's last four arguments are column 3, row 0 to column 9, row 12, which places
		// the chart to the right of the data.
		XSSFChart chart = drawing.createChart(drawing.createAnchor(0, 0, 0, 0, 3, 0, 9, 12));
		XDDFChartData data = chart.createData(ChartTypes.BAR, chart.createCategoryAxis(AxisPosition.BOTTOM),
				chart.createValueAxis(AxisPosition.LEFT));
		// Categories come from A2:A4 and values from B2:B4 (rows 1 to 3), so the chart refers to
		// cells rather than literal arrays.
		data.addSeries(XDDFDataSourcesFactory.fromStringCellRange(sheet, new CellRangeAddress(1, 3, 0, 0)),
				XDDFDataSourcesFactory.fromNumericCellRange(sheet, new CellRangeAddress(1, 3, 1, 1)));
		chart.plot(data);
		// A 40 by 40 image in one colour, written as PNG bytes and anchored over columns 0 to 2,
		// rows 5 to 9, below the data.
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 40; y++)
				image.setRGB(x, y, 0x2E7D32);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		drawing.createPicture(drawing.createAnchor(0, 0, 0, 0, 0, 5, 2, 9), wb.addPicture(png.toByteArray(), Workbook.PICTURE_TYPE_PNG));
		File f = ViewerSupport.file("sales.xlsx");
		try (OutputStream out = new FileOutputStream(f)) {
			wb.write(out);
		}
		return f;
	}

	private static TableView table(DocumentViewerActivity viewer) throws InterruptedException {
		TableView table = (TableView) ViewerSupport.documentView(viewer);
		// Polls until both workbook and sheet are set; await gives false on timeout, which fails
		// the assertTrue.
		assertTrue(await(() -> table.getWorkBook() != null && table.getSheet() != null));
		return table;
	}

	/** An .xlsx shows its cells, its chart and its picture (drawn); the status read 100% at the end, not 1000%. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anXlsxShowsItsCellsChartAndPicture() throws Exception {
		DocumentViewerActivity viewer = ViewerSupport.open(ViewerSupport.preview(ViewerSupport.page(), "xlsx", xlsx(), "Sales"));
		TableView table = table(viewer);
		table.selectAll();
		// The selection text separates cells by tabs and rows by newlines, so the header row and
		// the first data row come first.
		assertTrue(table.getController().getSelectionText().startsWith("Month\tUnits\nJan\t15"));
		assertEquals(1, table.getSheet().getChartsCount());
		int pictures = 0;
		// Pictures are counted among the drawing's shapes, while the chart is counted separately
		// through getChartsCount.
		for (HSSFShape shape : table.getSheet().getDrawingPatriarch().getChildren())
			if (shape instanceof HSSFPicture)
				pictures++;
		assertEquals(1, pictures);
		// Lays out and draws into a real bitmap, with native graphics, so the chart and the
		// picture go through actual drawing before the status is read.
		table.layout(0, 0, 480, 800);
		table.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
		TextView status = status(viewer);
		// The status line is hidden once loading ends, but its last text must read 100%.
		assertEquals(View.GONE, status.getVisibility());
		assertEquals("Opening the document… 100%", status.getText().toString());
	}

	/** A workbook of two sheets, Sales and Costs, each with a cell of its own. */
	private static File twoSheets(Workbook wb, String name) throws Exception {
		wb.createSheet("Sales").createRow(0).createCell(0).setCellValue("Jan sales");
		wb.createSheet("Costs").createRow(0).createCell(0).setCellValue("Jan costs");
		File f = ViewerSupport.file(name);
		try (OutputStream out = new FileOutputStream(f)) {
			wb.write(out);
		}
		return f;
	}

	/** Each sheet of an .xlsx and of an .xls is reached by tapping its name beside the status line, and shows its cells. */
	@Test
	public void eachSheetIsReachedByItsName() throws Exception {
		// Each twoSheets call fills its own new workbook; substring(5) drops "book.", so the type
		// is "xlsx" or "xls".
		for (File book : new File[] { twoSheets(new XSSFWorkbook(), "book.xlsx"), twoSheets(new HSSFWorkbook(), "book.xls") }) {
			DocumentViewerActivity viewer = ViewerSupport.open(ViewerSupport.preview(ViewerSupport.page(), book.getName().substring(5), book, "Book"));
			TableView table = table(viewer);
			// The Costs button exists only once the sheet bar has been built, so this wait comes
			// before any button is used.
			assertTrue(await(() -> sheet(viewer, "Costs") != null));
			assertEquals("Jan sales", cells(table));
			// The current sheet's button is disabled: Sales at the start, and Costs after it is
			// tapped.
			assertFalse(sheet(viewer, "Sales").isEnabled());
			sheet(viewer, "Costs").performClick();
			// Waits for both the sheet index and the button state, because the switch does not
			// happen at once.
			assertTrue(await(() -> table.getSheetIndex() == 1 && !sheet(viewer, "Costs").isEnabled()));
			assertEquals("Jan costs", cells(table));
			sheet(viewer, "Sales").performClick();
			assertTrue(await(() -> table.getSheetIndex() == 0 && sheet(viewer, "Costs").isEnabled()));
			assertEquals("Jan sales", cells(table));
		}
	}

	private static String cells(TableView table) {
		// Selecting all changes the view's selection as a side effect; the text is trimmed so that
		// trailing separators do not matter.
		table.selectAll();
		return table.getController().getSelectionText().trim();
	}

	/** The button of the sheet by that name on the viewer's page. */
	private static Button sheet(DocumentViewerActivity viewer, String name) {
		return find(((DocumentFragment) ViewerSupport.page(viewer)).getView(), name);
	}

	private static Button find(View view, String name) {
		// Depth-first search in child order that returns the first button with exactly this text,
		// or null if none.
		if (view instanceof Button && name.equals(((Button) view).getText().toString()))
			return (Button) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = find(((ViewGroup) view).getChildAt(i), name);
				if (found != null)
					return found;
			}
		return null;
	}

	private static TextView status(DocumentViewerActivity viewer) {
		android.view.ViewGroup root = (android.view.ViewGroup) ((DocumentFragment) ViewerSupport.page(viewer)).getView();
		// Relies on the status TextView being the last child of the fragment's root.
		return (TextView) root.getChildAt(root.getChildCount() - 1);
	}

	/** A protected .xlsx asks for its password and says when it is wrong (not a load error). */
	@Test
	public void aProtectedXlsxAsksForItsPasswordAgainWhenWrong() throws Exception {
		File protectedXlsx = ViewerSupport.encrypt(xlsx(), "s3cret");
		DocumentViewerActivity viewer = ViewerSupport.open(ViewerSupport.preview(ViewerSupport.page(), "xlsx", protectedXlsx, "Sales"));
		// The dialog after a wrong password must carry the wrong-password message, not a load
		// error.
		enterPassword("wrong");
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Wrong password. Enter the document's password again".equals(
						org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
		enterPassword("s3cret");
		assertEquals(1, table(viewer).getSheet().getChartsCount());
	}

	/** Types the password into the prompt the viewer shows and confirms it. */
	static void enterPassword(String password) throws InterruptedException {
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clears the latest dialog, so the next await waits for a new prompt rather than finding
		// this one again.
		ShadowAlertDialog.reset();
		((TextView) org.robolectric.Shadows.shadowOf(dialog).getView()).setText(password);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}
}
