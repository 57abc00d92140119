/*
 * Builds spreadsheets in memory with Apache POI, writes them to a temporary folder and opens them
 * through TableView's WorkBookViewController. It then checks sheet names, hidden flags, selection
 * text, merges, cell styles and password handling. checkEncrypted takes the file and loadFile
 * starts the load with an optional password. The shared listener appends one event word to a
 * buffer, and waitForLoad polls that buffer while idling the main looper. Each assertion compares
 * the whole buffer, so a test that loads twice clears it in between.
 */
package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.WorkBookViewController;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCellStyle;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFStyleGetter;

import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRelation;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFill;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Opens .xls files made here with Apache POI through the viewer's DocumentView facade (TableView). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExcelViewerTest {
	/**
	 * TemporaryFolder gives each test a new folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Synchronized: a loader reports a wrong password or an error from its own thread. */
	private final StringBuffer events = new StringBuffer();

	/**
	 * Appends one word per outcome and ignores progress, so an empty buffer means no load has
	 * ended yet.
	 */
	private final LoadListener listener = new LoadListener() {
		public void onProgressChanged(int progress) {
		}

		public void onDocumentLoaded() {
			events.append("loaded");
		}

		public void onError(String message, Throwable e) {
			events.append("error");
		}

		public void onWrongPassword() {
			events.append("wrong password");
		}
	};

	/**
	 * Writes a two-sheet .xls. Data holds a string, a number and a formula in row 0 and a merged
	 * cell in row 2, and the second sheet is hidden. A non-null password encrypts the file.
	 */
	private File writeXls(String password) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet data = wb.createSheet("Data");
		data.createRow(0).createCell(0).setCellValue("Name");
		data.getRow(0).createCell(1).setCellValue(42.5);
		data.getRow(0).createCell(2).setCellFormula("B1*2");
		data.createRow(2).createCell(0).setCellValue("merged");
		// Merges row 2, columns 0 to 1 (A3:B3), so the merge's last column is 1.
		data.addMergedRegion(new CellRangeAddress(2, 2, 0, 1));
		wb.createSheet("Hidden").createRow(0).createCell(0).setCellValue("x");
		wb.setSheetHidden(1, true);
		// Computes and caches formula results before writing, so C1 holds 42.5 * 2 = 85.
		HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
		File f = tmp.newFile("book.xls");
		// POI takes the encryption password from a per-thread setting during write. It is reset in
		// finally, so later writes on this thread are not encrypted.
		Biff8EncryptionKey.setCurrentUserPassword(password);
		try (FileOutputStream out = new FileOutputStream(f)) {
			wb.write(out);
		} finally {
			Biff8EncryptionKey.setCurrentUserPassword(null);
		}
		return f;
	}

	/**
	 * Polls every 25 ms for up to 20 seconds until an event is appended, idling the main looper
	 * each time so callbacks posted there can run. On timeout it returns without failing, and the
	 * next assertion fails instead.
	 */
	private void waitForLoad() throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; events.length() == 0 && System.currentTimeMillis() < end; ) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The view that openAllSelected opened last. */
	private DocumentView view;

	/** Saves the workbook, opens it in a table view and selects every cell. */
	private WorkBookViewController openAllSelected(Workbook wb, String name) throws Exception {
		File f = tmp.newFile(name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			wb.write(out);
		}
		view = new TableView(RuntimeEnvironment.getApplication());
		WorkBookViewController controller = (WorkBookViewController) view.getController();
		// loadFile takes no file, so this call is what gives the controller its file. Its result
		// is ignored here.
		controller.checkEncrypted(f);
		controller.loadFile(null, listener);
		waitForLoad();
		((TableView) view.asView()).selectAll();
		return controller;
	}

	@Test
	public void xlsOpensThroughTheDocumentView() throws Exception {
		DocumentView view = new TableView(RuntimeEnvironment.getApplication());
		WorkBookViewController controller = (WorkBookViewController) view.getController();
		File xls = writeXls(null);

		assertFalse(controller.checkEncrypted(xls));
		controller.loadFile(null, listener);
		waitForLoad();

		assertEquals("loaded", events.toString());
		// The page count is the sheet count, hidden sheet included.
		assertEquals(2, controller.getPageCount());
		assertEquals("[Data, Hidden]", controller.getSheetsName().toString());
		assertTrue(controller.isSheetHidden(1));
		TableView table = (TableView) view.asView();
		table.selectAll();
		// Rows are split by newlines and cells by tabs. Row 1 is empty, so the merged cell's text
		// is rows[2].
		String[] rows = controller.getSelectionText().split("\n");
		// Row 0 shows the string, the number and the cached formula result 85.
		assertArrayEquals(new String[] { "Name", "42.5", "85" }, rows[0].split("\t"));
		assertEquals("merged", rows[2].trim());
		// The viewer's own cell keeps the merge, which ends at column 1.
		assertEquals(1, table.getSheet().getRow(2).getCell(0).GetMerge().getLastColumn());
	}

	@Test
	public void copiedRowsAreSeparatedByOneLineEach() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet data = wb.createSheet("Data");
		for (int r = 0; r < 3; r++) {
			data.createRow(r).createCell(0).setCellValue("r" + r);
		}
		WorkBookViewController controller = openAllSelected(wb, "rows.xls");

		// Three one-cell rows give one newline after each, with no blank lines between.
		assertEquals("r0\nr1\nr2\n", controller.getSelectionText());
	}

	@Test
	public void xlsxErrorCellShowsItsError() throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		// The cell holds an error value, not a formula, and the viewer shows its error text.
		wb.createSheet("Data").createRow(0).createCell(0).setCellErrorValue(FormulaError.DIV0);
		WorkBookViewController controller = openAllSelected(wb, "error.xlsx");

		assertEquals("loaded", events.toString());
		assertEquals("#DIV/0!\n", controller.getSelectionText());
	}

	@Test
	public void xlsxGradientFillIsDrawnInItsLastColor() throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFCellStyle style = wb.createCellStyle();
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		// Finds the style's fill by the id stored in its cell format, so the XML can be changed in
		// place.
		CTFill fill = wb.getStylesSource().getFillAt((int) style.getCoreXf().getFillId()).getCTFill();
		style.getCoreXf().unsetApplyFill(); // POI writes "true", the reader takes "1" or a fillId alone
		// The pattern fill is removed, and a gradient fill with a white stop at 0 and a red stop
		// at 1 is copied in.
		fill.unsetPatternFill();
		XmlCursor to = fill.newCursor(), from = XmlObject.Factory.parse("<gradientFill xmlns='" + XSSFRelation.NS_SPREADSHEETML
				+ "'><stop position='0'><color rgb='FFFFFFFF'/></stop><stop position='1'><color rgb='FFFF0000'/></stop></gradientFill>").newCursor();
		// The target cursor sits at the fill's end token, so copyXml appends inside it. The source
		// cursor moves from the parsed document to its gradientFill element.
		to.toEndToken();
		from.toFirstChild();
		from.copyXml(to);
		XSSFCell cell = wb.createSheet("Data").createRow(0).createCell(0);
		cell.setCellValue("g");
		cell.setCellStyle(style);
		openAllSelected(wb, "gradient.xlsx");

		assertEquals("loaded", events.toString());
		HSSFCellStyle shown = ((TableView) view.asView()).getSheet().getRow(0).getCell(0).getCellStyle();
		// The gradient is shown as a solid fill, pattern 1, in the last stop's colour, red.
		assertEquals(1, HSSFStyleGetter.getFillPattern(shown));
		assertEquals(HSSFColor.HSSFColorPredefined.RED.getIndex(), HSSFStyleGetter.getFillForegroundColor(shown));
	}

	@Test
	public void encryptedXlsNeedsItsPassword() throws Exception {
		WorkBookViewController controller = new TableView(RuntimeEnvironment.getApplication()).getController();
		File xls = writeXls("secret");

		// For the encrypted file checkEncrypted returns true, and loadFile then tries the password
		// it is given.
		assertTrue(controller.checkEncrypted(xls));
		controller.loadFile("wrong", listener);
		waitForLoad();
		// A wrong password yields only the wrong-password event: no error and no load.
		assertEquals("wrong password", events.toString());

		// Emptied so the second load's event is compared on its own.
		events.setLength(0);
		controller.loadFile("secret", listener);
		waitForLoad();
		assertEquals("loaded", events.toString());
		assertEquals("[Data, Hidden]", controller.getSheetsName().toString());
	}
}
