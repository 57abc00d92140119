/*
 * Builds one HSSF sheet from the XML of a worksheet or chartsheet part, read as SAX events from a
 * zip entry: rows, typed cell values, formulas, styles, column widths, merged regions, frozen
 * panes, grid visibility and drawing ids. HandleElementStart and HandleElementEnd dispatch on
 * m_state, a state machine that steps down from worksheet to sheetData, row, cell and inline or
 * rich text runs, and back up as each element closes. Row and cell start handlers create the
 * HSSFRow and HSSFCell and record the cell type. The cell's text is taken from m_value and written
 * by addValueToCell when the c element ends. Style indexes resolve through the styles parser and
 * shared string indexes through the strings parser.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCell;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCellStyle;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFComment;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRichTextString;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRow;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;
import com.lanrobex.sdk.view.poi.hssf.util.CellRangeAddress;
import com.lanrobex.sdk.view.poi.ss.util.CellReference;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Output is kept within the binary format's limits: columns from 256 on are dropped or clamped,
 * rows from index 65535 on are not created, and each col element applies widths to at most 51
 * columns.
 */
public class XlsxSheetParser extends XlsxBaseHandler {
	protected long m_MaxDigitW;
	protected long m_rowHeight;
	protected String m_activePane;
	protected XlsxStringsParser m_sharedStrings;
	protected XlsxStylesParser m_stylesParser;
	protected String m_zipEntry;
	/**
	 * Current parse state, one of the StateCode values; the element handlers read it to decide how
	 * to treat each tag, and move it as elements open and close.
	 */
	protected int m_state;
	/**
	 * Zero-based index of the last row seen, starting at -1; handleRow advances it by one per row
	 * and jumps forward to the row's r attribute when that is further ahead.
	 */
	protected int m_rowID;
	protected long m_lastCell;
	/**
	 * True when the current cell's t is s, so its value text is an index into the shared strings
	 * table.
	 */
	protected boolean m_bSString;
	/**
	 * Type tag of the current cell, one of the CellType values; it is reset to N at each c
	 * element, so an absent or unknown t reads as a number.
	 */
	protected int m_cellType;
	protected ArrayList<String> m_arrID;
	/**
	 * Row and cell being filled; each is null when the row or column lies beyond the format's
	 * limits, which makes later cell work return early.
	 */
	protected HSSFRow m_row;
	protected HSSFCell m_cell;
	protected int m_cellID;
	protected HSSFWorkbook m_workbook;
	protected HSSFSheet m_sheet;
	/**
	 * Formula text of the current cell, joined from f element text by parseFormula and cleared at
	 * each new c element.
	 */
	protected String m_formula;
	protected boolean m_bDrawing = false;

	/**
	 * Relationship ids of drawing elements in document order, created on first use.
	 */
	protected ArrayList<String> m_drawingID;
	protected boolean m_bChartSheet;
	/**
	 * Set once a col range starts past column 50; after that parseColWidth ignores every later col
	 * element.
	 */
	protected boolean m_bSkipWidth;

	/**
	 * When the sheet, workbook or styles parser is null the constructor returns at once, leaving
	 * all fields at their defaults. The shared strings table may be null, in which case
	 * shared-string cells are not looked up.
	 */
	public XlsxSheetParser(HSSFWorkbook workbook, HSSFSheet sheet,
			XlsxStringsParser sharedTable, XlsxStylesParser stylesParser,String zipEntry) {
		if (sheet == null || workbook == null || stylesParser==null)
			return;
		m_sharedStrings = sharedTable;
		m_stylesParser = stylesParser;
		m_workbook = workbook;
		m_sheet = sheet;
		m_state = StateCode.ParseInit;
		m_rowID = -1;
		m_lastCell = 0;
		m_bSString = false;
		m_arrID = null;
		m_bChartSheet = false;
		m_MaxDigitW = 5;
		m_rowHeight = -1;
		m_activePane = null;
		m_zipEntry = new String(zipEntry);
		m_formula = null;
		m_bSkipWidth = false;
		// Grid printing is switched on for every sheet this parser builds.
		m_sheet.setGridsPrinted(true);
		m_bDrawing = false;
		m_drawingID = null;
	}

	/**
	 * Attaches the text in m_value as a comment on the current cell, doing nothing when no cell
	 * was created.
	 */
	protected void addComment() {
		if (m_cell != null && m_value != null) {
			HSSFComment c = new HSSFComment(m_value);
			m_cell.setCellComment(c);
		}
	}

	protected void addDrawing(String drawingID) {
		if (drawingID == null)
			return;
		if (m_drawingID == null)
			m_drawingID = new ArrayList<String>();
		m_drawingID.add(drawingID);
	}

	/**
	 * Writes the value text of the finished c element into m_cell. A cell with a formula gets the
	 * formula first, then the text as its cached result: a boolean when t is b, otherwise a
	 * double, falling back to rich text when the text does not parse. Without a formula the type
	 * tag picks the stored type; any throwable during that, such as a number that does not parse,
	 * is swallowed and the value is not set.
	 */
	protected void addValueToCell(String valString) {
		if (m_cell == null || valString == null)
			return;
		if (m_formula != null) {
			setFormula();
			HSSFRichTextString rh = new HSSFRichTextString(valString);
			try {//Check for Exception
				if(m_cellType==CellType.B){
					// For t b the text is an integer; zero gives false and any other value gives
					// true.
					int val = Integer.valueOf(valString);
					if(val == 0){
						m_cell.setCellValue(false);
					}else{
						m_cell.setCellValue(true);
					}
				}else{
					double val = Double.valueOf(valString);
					m_cell.setCellValue(val);
				}
			} catch (Exception e) {
				m_cell.setCellValue(rh);
			}
			return;
		}
		// For shared strings the text is replaced by the table entry at that index; without a
		// table the index text itself is stored.
		if (m_bSString && m_sharedStrings != null) {
			int sID = Integer.valueOf(valString);
			valString = m_sharedStrings.getData(sID);
		}
		// Cell types: 0 numeric, 1 string, 2 formula, 4 boolean, 5 error
		 try {// Allow the entry
		 if (m_cellType == CellType.S) {
		 m_cell.setCellType(1);
		 HSSFRichTextString rh = new HSSFRichTextString(valString);
		 m_cell.setCellValue(rh);
		 } else if (m_cellType == CellType.INLINESTR) {
		 m_cell.setCellType(1);
		 HSSFRichTextString rh = new HSSFRichTextString(valString);
		 m_cell.setCellValue(rh);
		 } else if (m_cellType == CellType.STR) {
		 m_cell.setCellType(2);
		 HSSFRichTextString rh = new HSSFRichTextString(valString);
		 m_cell.setCellValue(rh);
		 } else if (m_cellType == CellType.B) {
		 m_cell.setCellType(4);
		 int val = Integer.valueOf(valString);
		 if (val == 0)
		 m_cell.setCellValue(false);
		 else
		 m_cell.setCellValue(true);
		 } else if (m_cellType == CellType.E) {
		 m_cell.setCellType(5);
		 // Error text such as #DIV/0! maps through getErrorCode to the byte stored as the error
		 // value.
		 int val = getErrorCode(valString);
		 m_cell.setCellErrorValue((byte) val);
		 } else if (m_cellType == CellType.N) {
		 m_cell.setCellType(0);
		 double val = Double.valueOf(valString);
		 m_cell.setCellValue(val);
		 } else {
		 m_cell.setCellType(1);
		 HSSFRichTextString rh = new HSSFRichTextString(valString);
		 m_cell.setCellValue(rh);
		 }
		 } catch (Throwable e) {
		 }
	}

	/**
	 * Turns the letters of a reference into a zero-based column, skipping all other characters:
	 * for AB12, A gives 1, B gives 26*1+2 = 28, and the result is 27. A reference with no
	 * uppercase letters gives -1.
	 */
	protected int getCellIndex(String xml) {
		int len = xml.length();
		int colID = 0;
		for (int i = 0; i < len; i++) {
			char ch = xml.charAt(i);
			if ((int) ch >= (int) 'A' && (int) ch <= (int) 'Z') {
				int index = ch - 'A';
				index++;
				colID = 26 * colID + index;
			}
		}
		return colID - 1;
	}

	/**
	 * Skips the leading uppercase letters and parses the rest as the row, kept one-based: AB12
	 * gives 12. Any other character before the digits makes Integer.valueOf throw.
	 */
	protected int getCellRow(String xml) {
		int len = xml.length();
		int i = 0;
		char ch;
		for (; i < len; i++) {
			ch = xml.charAt(i);
			if ((int) ch < (int) 'A' || (int) ch > (int) 'Z')
				break;
		}
		Integer rowID = Integer.valueOf(xml.substring(i));
		return rowID;
	}

	/**
	 * Returns the drawing id at a zero-based position, or null when there are no drawings or the
	 * position is out of range.
	 */
	public String getDrawingID(int id) {
		if (m_drawingID == null || id < 0 || id >= m_drawingID.size())
			return null;
		return m_drawingID.get(id);
	}

	public int getDrawingsCount() {
		if (m_drawingID == null)
			return 0;
		return m_drawingID.size();
	}

	/**
	 * Reads the r, t and s attributes of a c element; without r no cell is made. The t value picks
	 * m_cellType, and unknown values keep the N set by handleElementStartRow. The style index is
	 * applied only when it is below the workbook's cell style count and the styles parser returns
	 * a style for it.
	 */
	protected void handleCell(Attributes attributes) {
		if (m_row == null)
			return;
		String cellRef = null, t = null, s = null;
		boolean bStyle = false;
		m_cell = null;
		// 1. Get index
		int pos = attributes.getIndex("r");
		if (-1 != pos) {
			cellRef = attributes.getValue(pos);
			if (-1 != (pos = attributes.getIndex("t")))
				t = attributes.getValue(pos);
			if (-1 != (pos = attributes.getIndex("s"))) {
				s = attributes.getValue(pos);
				bStyle = true;
			}
			int cellID = getCellIndex(cellRef);
			m_bSString = false;
			if (t == null) {// Default is Numeric
				m_cellType = CellType.N;
			} else {
				if (t.compareTo("s") == 0) {// Share string
					m_bSString = true;
					m_cellType = CellType.S;
				} else if (t.compareTo("b") == 0) {// Boolean
					m_cellType = CellType.B;
				} else if (t.compareTo("e") == 0) {// Error
					m_cellType = CellType.E;
				} else if (t.compareTo("inlineStr") == 0) {// Inline
					m_cellType = CellType.INLINESTR;
				} else if (t.compareTo("str") == 0) {// formula
					m_cellType = CellType.STR;
				} else if (t.compareTo("n") == 0) {
					m_cellType = CellType.N;
				}
			}
			// A cell from column 256 on is not created, so m_cell stays null and addValueToCell
			// drops its value.
			if (cellID < 256) {// We only get the front 256 columns
				m_cell = m_row.createCell(cellID);
				m_cellID = cellID;
				if (bStyle) {
					Integer styleID = Integer.valueOf(s);
					if (styleID >= 0 && styleID < m_workbook.getNumCellStyles()) {
						HSSFCellStyle style = m_stylesParser.getStyle(styleID);
						if (style != null)
							m_cell.setCellStyle(style);
					}
				}
			}
		}
	}

	/**
	 * Takes the id attribute in the relationships namespace and records it; a drawing element
	 * without one adds nothing, though hasDrawing still reports true.
	 */
	protected void handleDrawing(Attributes attributes) {
		int pos = attributes
				.getIndex("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		if (-1 != pos) {
			String id = attributes.getValue(pos);
			addDrawing(id);
		}
	}

	/**
	 * Routes each closing tag to the end handler of the current state. Each handler moves m_state
	 * back to the parent state only when its own element closes, so closing tags of nested
	 * elements it does not track leave the state unchanged. Every branch returns true.
	 */
	@Override
	protected boolean HandleElementEnd(String uri, String name) {
		boolean bRes = false;
		switch (m_state) {
		case StateCode.ParseInit:
			bRes = true;
			break;
		case StateCode.ParseWorksheet:
			bRes = handleElementEndBase(uri, name);
			break;
		case StateCode.ParseSheetData:
			bRes = handleElementEndSheet(uri, name);
			break;
		case StateCode.ParseSheetViews:
			bRes = handleElementEndViews(uri, name);
			break;
		case StateCode.ParseCols:
			bRes = handleElementEndCols(uri, name);
			break;
		case StateCode.ParseChartSheet:
			bRes = handleElementEndChartBase(uri, name);
			break;
		case StateCode.ParseMergeCells:
			bRes = handleElementEndMergeCells(uri, name);
			break;
		case StateCode.ParseRow:
			bRes = handleElementEndRow(uri, name);
			break;
		case StateCode.ParseSheetView:
			bRes = handleElementEndView(uri, name);
			break;
		case StateCode.ParseValue:
			bRes = handleElementEndCell(uri, name);
			break;
		case StateCode.ParseRichTextInline:
			bRes = handleElementEndIS(uri, name);
			break;
		case StateCode.ParseRichTextRun:
			bRes = handleElementEndR(uri, name);
			break;
		case StateCode.ParsePhoneticRun:
			bRes = handleElementEndRPH(uri, name);
			break;
		default:
			bRes = true;
			break;
		}
		return bRes;
	}

	/**
	 * Merged regions are only added during parsing through addMergedRegionWithoutInit, and
	 * InitMerges runs here once, when the worksheet element closes.
	 */
	protected boolean handleElementEndBase(String uri, String name) {
		if (name.compareTo("worksheet") == 0) {
			m_state = StateCode.ParseInit;
			if (m_sheet != null)
				m_sheet.InitMerges();
		}
		return true;
	}

	/**
	 * When c closes, its value is written and m_value cleared for the next cell. At the end of f
	 * the formula text is appended to m_formula and m_value is cleared, so the cached result in
	 * the following v element is not mixed with the formula.
	 */
	protected boolean handleElementEndCell(String uri, String name) {
		if (name.compareTo("c") == 0) {
			m_state = StateCode.ParseRow;
			addValueToCell(m_value);
			resetValue();
		} else if (name.compareTo("v") == 0) {
			m_addValue = false;
		}else if(name.compareTo("f")==0){
			m_addValue = false;
			parseFormula(m_value);
			resetValue();
		}
		return true;
	}

	protected boolean handleElementEndChartBase(String uri, String name) {
		if (name.compareTo("chartsheet") == 0) {
			m_state = StateCode.ParseInit;
		}
		return true;
	}

	protected boolean handleElementEndCols(String uri, String name) {
		if (name.compareTo("cols") == 0) {
			m_state = StateCode.ParseWorksheet;
		}
		return true;
	}

	/**
	 * Closing is returns to the cell state, so the inline text is written when c ends.
	 */
	protected boolean handleElementEndIS(String uri, String name) {
		if (name.compareTo("is") == 0) {
			m_state = StateCode.ParseValue;
		} else if (name.compareTo("t") == 0) {
			m_addValue = false;
		}
		return true;
	}

	protected boolean handleElementEndMergeCells(String uri, String name) {
		if (name.compareTo("mergeCells") == 0) {
			m_state = StateCode.ParseWorksheet;
		}
		return true;
	}

	/**
	 * A closed run returns to the inline string state.
	 */
	protected boolean handleElementEndR(String uri, String name) {
		if (name.compareTo("r") == 0) {
			m_state = StateCode.ParseRichTextInline;
		} else if (name.compareTo("t") == 0) {
			m_addValue = false;
		}
		return true;
	}

	/**
	 * A closed phonetic run returns to the inline string state as well.
	 */
	protected boolean handleElementEndRPH(String uri, String name) {
		if (name.compareTo("rPh") == 0) {
			m_state = StateCode.ParseRichTextInline;
		} else if (name.compareTo("t") == 0) {
			m_addValue = false;
		}
		return true;
	}

	/**
	 * Closing a row returns to sheetData; m_row is kept until the next row element replaces it.
	 */
	protected boolean handleElementEndRow(String uri, String name) {
		if (name.compareTo("row") == 0) {
			m_state = StateCode.ParseSheetData;
		}
		return true;
	}

	protected boolean handleElementEndSheet(String uri, String name) {
		if (name.compareTo("sheetData") == 0) {
			m_state = StateCode.ParseWorksheet;
		}
		return true;
	}

	protected boolean handleElementEndView(String uri, String name) {
		if (name.compareTo("sheetView") == 0) {
			m_state = StateCode.ParseSheetViews;
		}
		return true;
	}

	protected boolean handleElementEndViews(String uri, String name) {
		if (name.compareTo("sheetViews") == 0) {
			m_state = StateCode.ParseWorksheet;
		}
		return true;
	}

	/**
	 * Routes each opening tag by m_state. In the initial state only worksheet or chartsheet move
	 * on, and a chartsheet also marks the sheet as a chart sheet. The result is false only when
	 * handleElementStartSheet meets an element other than row inside sheetData.
	 */
	@Override
	protected boolean HandleElementStart(String uri, String name,
			Attributes attributes) {
		boolean bRes = true;
		switch (m_state) {
		case StateCode.ParseInit:
			bRes = true;
			if (name.compareTo("worksheet") == 0) {
				m_state = StateCode.ParseWorksheet;
			} else if (name.compareTo("chartsheet") == 0) {
				m_state = StateCode.ParseChartSheet;
				m_bChartSheet = true;
				if (m_sheet != null) {
					m_sheet.setChartSheet(m_bChartSheet);
				}
			}
			break;
		case StateCode.ParseWorksheet:
			bRes = handleElementStartBase(uri, name, attributes);
			break;
		case StateCode.ParseSheetData:
			bRes = handleElementStartSheet(uri, name, attributes);
			break;
		case StateCode.ParseSheetViews:
			bRes = handleElementStartViews(uri, name, attributes);
			break;
		case StateCode.ParseCols:
			bRes = handleElementStartCols(uri, name, attributes);
			break;
		case StateCode.ParseChartSheet:
			bRes = handleElementStartChartBase(uri, name, attributes);
			break;
		case StateCode.ParseMergeCells:
			bRes = handleElementStartMergeCells(uri, name, attributes);
			break;
		case StateCode.ParseRow:
			bRes = handleElementStartRow(uri, name, attributes);
			break;
		case StateCode.ParseSheetView:
			bRes = handleElementStartView(uri, name, attributes);
			break;
		case StateCode.ParseValue:
			bRes = handleElementStartCell(uri, name, attributes);
			break;
		case StateCode.ParseRichTextInline:
			bRes = handleElementStartIS(uri, name, attributes);
			break;
		case StateCode.ParseRichTextRun:
			bRes = handleElementStartR(uri, name, attributes);
			break;
		case StateCode.ParsePhoneticRun:
			bRes = handleElementStartRPH(uri, name, attributes);
			break;
		default:
			break;
		}
		return bRes;
	}

	/**
	 * Handles direct children of worksheet. Container elements switch state, while drawing and
	 * sheetFormatPr are handled in place because their data sits in attributes.
	 */
	protected boolean handleElementStartBase(String uri, String name,
			Attributes attributes) {
		if (name.compareTo("sheetData") == 0) {
			m_state = StateCode.ParseSheetData;
		} else if (name.compareTo("cols") == 0) {
			m_state = StateCode.ParseCols;
		} else if (name.compareTo("mergeCells") == 0) {
			m_state = StateCode.ParseMergeCells;
		} else if (name.compareTo("drawing") == 0) {
			m_bDrawing = true;
			handleDrawing(attributes);
		} else if (name.compareTo("sheetViews") == 0) {
			m_state = StateCode.ParseSheetViews;
		} else if (name.compareTo("sheetFormatPr") == 0) {
			setDefaultValue(attributes);
		}
		return true;
	}

	/**
	 * Raising m_addValue at v or f marks the text that follows as value or formula; is switches to
	 * inline string parsing.
	 */
	protected boolean handleElementStartCell(String uri, String name,
			Attributes attributes) {
		if (name.compareTo("v") == 0) {
			m_addValue = true;
		} else if (name.compareTo("is") == 0) {
			m_state = StateCode.ParseRichTextInline;
		}else if (name.compareTo("f")==0){
			m_addValue = true;
		}
		return true;
	}

	protected boolean handleElementStartChartBase(String uri, String name,
			Attributes attributes) {
		if (name.compareTo("drawing") == 0) {
			m_bDrawing = true;
			handleDrawing(attributes);
		}
		return true;
	}

	/**
	 * Each col element applies one width range.
	 */
	protected boolean handleElementStartCols(String uri, String name,
			Attributes attributes) {
		if (name.compareTo("col") == 0) {
			parseColWidth(attributes);
		}
		return true;
	}

	/**
	 * Inside is, t text is kept directly, while r and rPh enter their own states so their t
	 * children are handled there.
	 */
	protected boolean handleElementStartIS(String uri, String name,
			Attributes attributes) {
		if (name.compareTo("t") == 0) {
			m_addValue = true;
		} else if (name.compareTo("r") == 0) {
			m_state = StateCode.ParseRichTextRun;
		} else if (name.compareTo("rPh") == 0) {
			m_state = StateCode.ParsePhoneticRun;
		}
		return true;
	}

	protected boolean handleElementStartMergeCells(String uri, String name,
			Attributes attributes) {
		if (name.compareTo("mergeCell") == 0) {
			parseMerge(attributes);
		}
		return true;
	}

	protected boolean handleElementStartR(String uri, String name,
			Attributes attributes) {
		if (name.compareTo("t") == 0) {
			m_addValue = true;
		}
		return true;
	}

	/**
	 * Phonetic t elements do not raise m_addValue, so phonetic text stays out of the cell value.
	 */
	protected boolean handleElementStartRPH(String uri, String name,
			Attributes attributes) {
		if (name.compareTo("t") == 0) {

		}
		return true;
	}

	/**
	 * Each c resets the type to N and clears m_formula before reading attributes, so nothing
	 * carries over from the previous cell.
	 */
	protected boolean handleElementStartRow(String uri, String name,
			Attributes attributes) {
		if (name.compareTo("c") == 0) {
			m_cellType = CellType.N;
			m_formula = null;
			m_state = StateCode.ParseValue;
			handleCell(attributes);
		}
		return true;
	}

	/**
	 * Any element other than row inside sheetData records EBadXml in m_err and returns false.
	 */
	protected boolean handleElementStartSheet(String uri, String name,
			Attributes attributes) {
		boolean bRet = true;
		if (name.compareTo("row") == 0) {
			m_state = StateCode.ParseRow;
			handleRow(attributes);
		} else {
			m_err = EParseErr.EBadXml;
			bRet = false;
		}
		return bRet;
	}

	protected boolean handleElementStartView(String uri, String name,
			Attributes attributes) {
		if (name.compareTo("pane") == 0) {
			parsePane(attributes);
		}
		return true;
	}

	/**
	 * sheetView attributes set grid visibility; its pane child is read in the ParseSheetView
	 * state.
	 */
	protected boolean handleElementStartViews(String uri, String name,
			Attributes attributes) {
		if (name.compareTo("sheetView") == 0) {
			parseSheetView(attributes);
			m_state = StateCode.ParseSheetView;
		}
		return true;
	}

	/**
	 * Places the row at the next index after the previous one, or at r minus one when that is
	 * further ahead: with rows r=1 then r=5, m_rowID goes from -1 to 0, then to 1 and jumps to 4.
	 * An r behind the running index is ignored. Rows at 65535 or beyond are not created, leaving
	 * m_row null so their cells are skipped.
	 */
	protected void handleRow(Attributes attributes) {
		String r = null, s = null, ht = null, hidden = null;
		boolean bStyle = false, bCustomHeight = false, bHiddenHeight = false;
		m_row = null;
		// 1. Get index
		int pos = attributes.getIndex("r");
		int rID = -1;
		if (-1 != pos) {
			r = attributes.getValue(pos);
			rID = Integer.valueOf(r);
			rID--;
		}
		pos = attributes.getIndex("s");
		if (-1 != pos) {
			s = attributes.getValue(pos);
		}
		bStyle = false;
		pos = attributes.getIndex("customFormat");
		if (-1 != pos) {
			String p = attributes.getValue(pos);
			// The row style applies only when customFormat is exactly the text true and s is
			// present.
			if ("true".equals(p))
				bStyle = true;
		}
		bCustomHeight = false;
		pos = attributes.getIndex("ht");
		if (-1 != pos) {
			ht = attributes.getValue(pos);
			bCustomHeight = true;
		}
		pos = attributes.getIndex("hidden");
		if (-1 != pos) {
			hidden = attributes.getValue(pos);
			bHiddenHeight = true;
		}
		m_rowID++;
		if (rID != -1 && rID > m_rowID) {
			m_rowID = rID;// Adjust row position
		}
		if(m_rowID<65535){
			m_row = m_sheet.createRow(m_rowID);
			// ht is taken as a height in points.
			if (bCustomHeight) {
				float floVal = Float.valueOf(ht);
				m_row.setHeightInPoints(floVal);
			}
			if (bStyle && s != null) {
				Integer styleID = Integer.valueOf(s);
				if (styleID >= 0 && styleID < m_workbook.getNumCellStyles()) {
					HSSFCellStyle style = m_stylesParser.getStyle(styleID);
					if (style != null)
						m_row.setRowStyle(style);
				}
			}
			if (bHiddenHeight && hidden != null) {
				// Only the text 1 hides the row.
				if ("1".equals(hidden)) {
					m_row.setZeroHeight(true);
				}
			}

		}
	}

	public boolean hasDrawing() {
		return m_bDrawing;
	}

	/**
	 * Opens this sheet's part from the zip reader; returns false when either the reader or the
	 * entry name is missing.
	 */
	@Override
	protected boolean openZipEntry() {
		if (m_zip == null || m_zipEntry == null)
			return false;
		return m_zip.openStream(m_zipEntry);
	}

	/**
	 * defaultColWidth is rounded to a whole character count, for example 8.43 becomes 8 and 8.5
	 * becomes 9; defaultRowHeight is passed on in points.
	 */
	protected void setDefaultValue(Attributes attributes) {
		if (m_sheet == null)
			return;
		String value = attributes.getValue("defaultColWidth");
		if (value != null) {
			float f = Float.valueOf(value);
			int def = Math.round(f);
			m_sheet.setDefaultColumnWidth(def);
		}
		value = attributes.getValue("defaultRowHeight");
		if (value != null) {
			float f = Float.valueOf(value);
			m_sheet.setDefaultRowHeightInPoints(f);
		}
	}

	/**
	 * min and max are one-based and inclusive, and width is scaled by 256: width 8.43 gives (int)
	 * 2158.08 = 2158. A col missing any of the three attributes is ignored.
	 */
	protected void parseColWidth(Attributes attributes) {
		if (m_sheet == null||m_bSkipWidth)
			return;
		int pos = attributes.getIndex("min");
		if (-1 == pos)
			return;
		String operStr = attributes.getValue(pos);
		int minCol = Integer.valueOf(operStr) - 1;
		pos = attributes.getIndex("max");
		if (-1 == pos)
			return;
		operStr = attributes.getValue(pos);
		int maxCol = Integer.valueOf(operStr) - 1;
		pos = attributes.getIndex("width");
		if (-1 == pos)
			return;
		operStr = attributes.getValue(pos);
		double fW = Double.valueOf(operStr);
		int width = (int) (fW * 256);
		// Once a range starts past column 50, no further widths are applied
		if(minCol>50){
			m_bSkipWidth = true;
			return;
		}
		// A wide range is cut to 51 columns: min 1 with max 16384 gives columns 0 through 50.
		if((maxCol-minCol)>50)
			maxCol = minCol+50;
		for (int i = minCol; i <= maxCol; i++) {
			m_sheet.setColumnWidth(i, width);
		}
	}

	/**
	 * Appends to m_formula rather than replacing it, so text from more than one f element of a
	 * cell is joined.
	 */
	protected void parseFormula(String formula){
		if (formula == null)
			return;
		if(m_formula!=null){
			m_formula = m_formula.concat(formula);
		}else{
			m_formula = new String(formula);
		}
	}
	/**
	 * Only refs with exactly one colon are merged, so a single-cell ref is ignored. Each end is
	 * clamped by mergeCellOverflow, whose IllegalArgumentException is not caught here.
	 */
	protected void parseMerge(Attributes attributes) {
		if (m_sheet == null)
			return;
		int pos = attributes.getIndex("ref");
		if (-1 == pos)
			return;
		String giveRef = attributes.getValue(pos);
		String[] possibleRefs = giveRef.split(":");
		if (possibleRefs.length == 2) {
			String firstRef = mergeCellOverflow(possibleRefs[0]);
			String lastRef = mergeCellOverflow(possibleRefs[1]);

			CellRangeAddress c = com.lanrobex.sdk.view.poi.ss.util.CellRangeAddress.valueOf(firstRef + ":"
					+ lastRef);
			if (c != null)
				m_sheet.addMergedRegionWithoutInit(c);
		}
	}

	/**
	 * Keeps the reference unless its column index is past 255, in which case the column letters
	 * are replaced by IV, the 256th column: A1:XFD1 becomes A1:IV1 after both ends pass through.
	 */
	private String mergeCellOverflow(String giveRef) {
		if (giveRef.endsWith("#REF!"))
			throw new IllegalArgumentException("Cell reference invalid: "
					+ giveRef);
		// Strip out the sheet name and/or any '$'
		String[] parts = CellReference.separateRefParts(giveRef);
		String colRef = parts[1];
		// Check we have something
		if (colRef.length() < 1)
			throw new IllegalArgumentException(
					"Invalid Formula cell reference: '" + giveRef + "'");

		// Localise our logic to the column reference
		boolean isAbsolute = colRef.charAt(0) == '$';
		if (isAbsolute) {
			colRef = colRef.substring(1);
		}

		int colNum = CellReference.convertColStringToIndex(colRef);
		// Is it over-size?
		if (colNum > 255) {
			// Give them the maximum column
			return giveRef.replace(colRef, "IV");
		}
		return giveRef;
	}
	

	/**
	 * Only frozen or frozenSplit panes are applied. xSplit and ySplit are truncated to whole
	 * columns and rows, the first visible column comes from topLeftCell, and the first visible row
	 * equals ySplit: xSplit 1, ySplit 2 and topLeftCell B3 give createFreezePane(1, 2, 1, 2).
	 */
	protected void parsePane(Attributes attributes) {
		if (m_sheet == null)
			return;
		String pane = null, xSplit = null, ySplit = null, topLeftCell = null;
		int pos = attributes.getIndex("state");
		boolean isFreeze = false;
		if (-1 != pos) {
			pane = attributes.getValue(pos);
			if (pane.compareTo("frozenSplit") == 0
					|| pane.compareTo("frozen") == 0)
				isFreeze = true;
		}
		if (!isFreeze)
			return;
		pos = attributes.getIndex("xSplit");
		if (-1 != pos) {
			xSplit = attributes.getValue(pos);
		}
		pos = attributes.getIndex("ySplit");
		if (-1 != pos) {
			ySplit = attributes.getValue(pos);
		}
		pos = attributes.getIndex("topLeftCell");
		if (-1 != pos) {
			topLeftCell = attributes.getValue(pos);
		}
		int xColumns = 0;
		int yColumns = 0;
		int column = 0;

		if (xSplit != null) {
			double f = Double.parseDouble(xSplit);
			xColumns = Double.valueOf(f).intValue();
		}
		if (ySplit != null) {
			double f = Double.parseDouble(ySplit);
			yColumns = Double.valueOf(f).intValue();
		}
		if (topLeftCell != null) {
			column = getCellIndex(topLeftCell);
		}
		m_sheet.createFreezePane(xColumns, yColumns, column, yColumns);
	}

	/**
	 * Grid lines are shown unless showGridLines is exactly 0; an absent attribute shows them too.
	 */
	protected void parseSheetView(Attributes attributes) {
		if (m_sheet == null)
			return;
		int pos = attributes.getIndex("showGridLines");
		if (-1 == pos) {
			m_sheet.setGridVisible(true);
		} else {
			String ext = attributes.getValue(pos);
			if (ext.compareTo("0") != 0) {
				m_sheet.setGridVisible(true);
			} else {
				m_sheet.setGridVisible(false);
			}
		}
	}
	/**
	 * Sets m_formula on the current cell; if that throws, the cell type is set from
	 * CellType.INLINESTR instead, and addValueToCell still writes the cached value afterwards.
	 */
	protected void setFormula(){
		if(m_formula!=null){
			try {
				m_cell.setCellFormula(m_formula);
			} catch (Exception e) {
				m_cell.setCellType(CellType.INLINESTR);
			}
		}
	}

	/**
	 * Looks the error text up in a fixed list of seven names and returns the code paired with it.
	 * Other text is parsed as an integer, and a failure there is absorbed by the catch in
	 * addValueToCell.
	 */
	private int getErrorCode(String text) {
		String[] names = {"#NULL!", "#DIV/0!", "#VALUE!", "#REF!", "#NAME?", "#NUM!", "#N/A"};
		int[] codes = {0x00, 0x07, 0x0F, 0x17, 0x1D, 0x24, 0x2A};
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(text))
				return codes[i];
		}
		return Integer.valueOf(text);
	}


	/**
	 * Tags for m_cellType chosen from the t attribute, separate from the numeric types passed to
	 * setCellType.
	 */
	protected class CellType {
		public static final int S = 4;
		public static final int INLINESTR = 2;
		public static final int STR = 5;
		public static final int N = 3;
		public static final int B = 0;
		public static final int E = 1;
	}

	/**
	 * Parse states held in m_state; each names the element whose children are being read.
	 */
	protected class StateCode {
		public static final int ParseInit = 0;
		public static final int ParseWorksheet = 1;
		public static final int ParseSheetData = 2;
		public static final int ParseSheetViews = 3;
		public static final int ParseCols = 4;
		public static final int ParseChartSheet = 5;
		public static final int ParseMergeCells = 6;
		public static final int ParseRow = 7;
		public static final int ParseSheetView = 8;
		public static final int ParseCell = 9;
		public static final int ParseValue = 10;
		public static final int ParseRichTextInline = 11;
		public static final int ParseRichTextRun = 12;
		public static final int ParsePhoneticRun = 13;

	}

}
