/*
 * Parses a workbook styles XML part delivered through SAX callbacks and turns it into
 * HSSFCellStyle objects on the given HSSFWorkbook. The int field tag works as a state machine.
 * HandleElementStart dispatches on the current state and moves into a child state when a
 * recognised section opens, and HandleElementEnd moves back out when that section closes. Fonts,
 * fills, borders, master xf records and cell xf records are collected into lists in document
 * order. Number formats and indexed palette colours are written to the workbook as soon as they
 * are read. Only when the closing styleSheet element arrives does finalizeCellStyles merge each
 * cell xf with its master and the collected lists into workbook styles, which getStyle then
 * returns by position.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCellStyle;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * All parse state lives in fields that persist across callbacks, and no method clears the
 * collected lists, so a second styleSheet parsed by the same instance would append to them.
 */
public class XlsxStylesParser extends XlsxBaseHandler {
	
	/**
	 * Parser states held in tag. The default 0 means no styleSheet is open; any element start in
	 * that state, whatever its name, switches to TAG_STYLE_SHEET.
	 */
	private static final int TAG_STYLE_SHEET = 1;
	
	private static final int TAG_FONTS = 2;
	private static final int TAG_FONT = 3;
	private static final int TAG_CELLXFS = 4;
	private static final int TAG_XF = 5;
	private static final int TAG_CELL_STYLEXFS = 6;
	private static final int TAG_NUMFMTS = 7;
	private static final int TAG_FILLS = 8;
	private static final int TAG_FILL = 9;
	private static final int TAG_GRADIENT_FILL = 10;
	private static final int TAG_PATTERN_FILL = 11;
	private static final int TAG_BORDERS = 12;
	private static final int TAG_BORDER = 13;
	private static final int TAG_COLORS = 14;
	private static final int TAG_INDEXED_COLORS = 15;
	
	
	/**
	 * Current state, either one of the TAG_ constants or 0. Only recognised start and end element
	 * names change it; other names leave it as it is.
	 */
	private int tag;
	protected HSSFWorkbook hssfworkbook;
	protected XlsxThemeParser xlsxthemeparser;
	/**
	 * Finished cell styles, one per cellXfs entry in document order. This list and the others
	 * below stay null until their first add.
	 */
	private ArrayList<HSSFCellStyle> styles;
	/**
	 * The xf record being filled between its start and end element; createXF replaces it for each
	 * xf.
	 */
	private StyleXF  styleXF;
	private ArrayList<StyleXF> styleXFs;
	/**
	 * Records from cellStyleXfs; a cell xf's xfId indexes this list to find its master.
	 */
	private ArrayList<StyleXF> masterStyles;
	/**
	 * The font being built and the completed fonts; an xf's fontId indexes fonts.
	 */
	private FontStyle font;
	private ArrayList<FontStyle> fonts;
	/**
	 * The border being built and the completed borders; an xf's borderId indexes borders.
	 */
	private Border border;
	private ArrayList<Border> borders;
	private String zipEntryName;
	/**
	 * Next custom palette slot for an rgbColor entry; it is reset to 0 when indexedColors opens
	 * and again when it closes.
	 */
	protected int palleteIndex;
	
	
	/**
	 * Requires a workbook, which receives number formats, palette colours and cell styles. thP may
	 * be null, in which case theme colours resolve to 9. entryName names the zip entry that
	 * openZipEntry opens.
	 */
	public XlsxStylesParser(HSSFWorkbook hssfworkbook2, XlsxThemeParser thP, String entryName) {
		if (hssfworkbook2 == null) {
			throw new AssertionError();
		}
		xlsxthemeparser = thP;
		hssfworkbook = hssfworkbook2;
		zipEntryName = entryName;
		
	}
	
	
	
	/**
	 * Opens zipEntryName from m_zip, and reports false without opening anything when either of
	 * them is null.
	 */
	@Override
	protected boolean openZipEntry() {
		boolean opened = false;
		if (null != m_zip) {
			if (null != zipEntryName) {
				opened = m_zip.openStream(zipEntryName);
			}
		}
		return opened;
	}
	
	
	
	/**
	 * Dispatches on the state left by earlier elements; each handler checks the element name and
	 * may move tag one level deeper. The handlers' return values are not used, and this method
	 * returns true for every element.
	 */
	@Override
	protected boolean HandleElementStart(String uri, String localName, Attributes attributes) {

		if (tag == TAG_STYLE_SHEET) {
			handleElementStartStyleSheet(uri, localName, attributes);
		} else if (tag == TAG_FONTS) {
			handleElementStartFonts(uri, localName, attributes);
		} else if (tag == TAG_FONT) {
			handleElementStartFont(uri, localName, attributes);
		} else if (tag == TAG_CELLXFS) {
			handleElementStartCellXfs(uri, localName, attributes);
		} else if (tag == TAG_XF) {
			handleElementStartXf(uri, localName, attributes);
		} else if (tag == TAG_CELL_STYLEXFS) {
			handleElementStartCellStyleXfs(uri, localName, attributes);
		} else if (tag == TAG_NUMFMTS) {
			handleElementStartNumFmts(uri, localName, attributes);
		} else if (tag == TAG_FILLS) {
			handleElementStartFills(uri, localName, attributes);
		} else if (tag == TAG_FILL) {
			handleElementStartFill(uri, localName, attributes);
		} else if (tag == TAG_GRADIENT_FILL) {
			handleElementStartGradientFill(uri, localName, attributes);
		} else if (tag == TAG_PATTERN_FILL) {
			handleElementStartPatternFill(uri, localName, attributes);
		} else if (tag == TAG_BORDERS) {
			handleElementStartBorders(uri, localName, attributes);
		} else if (tag == TAG_BORDER) {
			handleElementStartBorder(uri, localName, attributes);
		} else if (tag == TAG_COLORS) {
			handleElementStartColors(uri, localName, attributes);
		} else if (tag == TAG_INDEXED_COLORS) {
			handleElementStartIndexedColors(uri, localName, attributes);
		} else 
		{
			tag = TAG_STYLE_SHEET;
		}
		
		return true;
	}
	
	
	
	/**
	 * Enters the state for a recognised top-level section; any other child of styleSheet keeps the
	 * styleSheet state.
	 */
	private boolean handleElementStartStyleSheet(String uri, String localName, Attributes attributes) {
		if ("fonts".equals(localName)) {
			tag = TAG_FONTS;
		} else if("cellXfs".equals(localName)) {
			tag = TAG_CELLXFS;
		} else if ("cellStyleXfs".equals(localName)) {
			tag = TAG_CELL_STYLEXFS;
		} else if ("numFmts".equals(localName)) {
			tag = TAG_NUMFMTS;
		} else if ("fills".equals(localName)) {
			tag = TAG_FILLS;
		} else if ("borders".equals(localName)) {
			tag = TAG_BORDERS;
		} else if ("colors".equals(localName)) {
			tag = TAG_COLORS;
		}
		return true;
	}
	
	
	
	/**
	 * Each font starts a fresh FontStyle, which the font's child elements fill in and
	 * handleElementEndFont stores.
	 */
	private void handleElementStartFonts(String uri, String localName, Attributes attributes) {
		if ("font".equals(localName)) {
			createNewFont();
			tag = TAG_FONT;
		}		
	}
	
	
	
	/**
	 * Both xf sections share TAG_XF. The list a record joins is decided at its end element, from
	 * the tag that encloses it.
	 */
	private void handleElementStartCellXfs(String uri, String localName, Attributes attributes) {
		if ("xf".equals(localName)) {
			createXF(attributes);
			tag = TAG_XF;
		}		
	}
	
	
	
	private void handleElementStartCellStyleXfs(String uri, String localName, Attributes attributes) {
		if ("xf".equals(localName)) {
			createXF(attributes);
			tag = TAG_XF;
		}						
	}
	
	
	
	/**
	 * numFmts has no child state: each numFmt is registered at once and the state stays
	 * TAG_NUMFMTS.
	 */
	private void handleElementStartNumFmts(String uri, String localName, Attributes attributes) {
		if ("numFmt".equals(localName)) {
			createNumFmt(attributes);
		}
	}
	
	
	
	private void handleElementStartFills(String uri, String localName, Attributes attributes) {
		if ("fill".equals(localName)) {
			createNewFill();
			tag = TAG_FILL;
		}
	}
	
	
	
	private void handleElementStartBorders(String uri, String localName, Attributes attributes) {
		if ("border".equals(localName)) {
			createBorder();
			tag = TAG_BORDER;
		}
	}
	
	
	
	/**
	 * Restarting at 0 makes the n-th rgbColor entry, counted from 0, overwrite custom palette slot
	 * n.
	 */
	private void handleElementStartColors(String uri, String localName, Attributes attributes) {
		if ("indexedColors".equals(localName)) {
			palleteIndex = 0;
			tag = TAG_INDEXED_COLORS;
		}
	}
	
	
	
	/**
	 * Child elements set properties on the current font. A color child is turned into a palette
	 * index by getColorColor.
	 */
	private boolean handleElementStartFont(String uri, String localName, Attributes attributes) {
		if ("b".equals(localName)) {
			parseBold(attributes);
		} else if ("family".equals(localName)) {
			parseFontFamily(attributes);
		} else if ("i".equals(localName)) {
			parseItalic(attributes);
		} else if ("name".equals(localName)) {
			parseName(attributes);
		} else if ("sz".equals(localName)) {
			parseFontSize(attributes);
		} else if ("strike".equals(localName)) {
			parseStrike(attributes);
		} else if ("u".equals(localName)) {
			parseUnderline(attributes);
		} else if ("color".equals(localName) && (font != null)) {
			short colorIndex = getColorColor(attributes);
		    font.setColor(colorIndex);
		}
		return true;
	}
	
	
	
	/**
	 * Side elements store their style code through getBorder. A color element belongs to the side
	 * that encloses it, found as the m_tags entry second from the end. Example: in <left
	 * style="thin"><color indexed="8"/></left>, left gets 1 and leftColor gets 8.
	 */
	private boolean handleElementStartBorder(String uri, String localName, Attributes attributes) {
		if (null != border) {
			if ("left".equals(localName)) {
				border.left = getBorder(attributes);
			} else if ("right".equals(localName)) {
				border.right = getBorder(attributes);
			} else if ("top".equals(localName)) {
				border.top = getBorder(attributes);
			} else if ("bottom".equals(localName)) {
				border.bottom = getBorder(attributes);
			} else if ("color".equals(localName)) {			
				int index = m_tags.size() - 2;
				if (index >= 0) {
					TagElement element = m_tags.get(index);				
					if ("left".equals(element.name)) {
						border.leftColor = getColorColor(attributes);
					} else if ("right".equals(element.name)) {
						border.rightColor = getColorColor(attributes);
					} else if ("top".equals(element.name)) {
						border.topColor = getColorColor(attributes);
					} else if ("bottom".equals(element.name)) {
						border.bottomColor = getColorColor(attributes);
					}
				} else {
					// With no enclosing entry the XML is treated as malformed: m_err records
					// EBadXml and this handler returns false.
					m_err = EParseErr.EBadXml;
					return false;
				}
			}
		}
		return true;
	}
	
	
	
	private boolean handleElementStartFill(String uri, String localName, Attributes attributes) {
		// Every child of fill, gradientFill included, first sets type 1 through startGradientFill. A
		// patternFill then overwrites the type with its own pattern. Any other child keeps type 1.
		if (!"gradientFill".equals(localName)) {
			startGradientFill();
			if ("patternFill".equals(localName)) {
				startPatternFill(attributes);
				tag = TAG_PATTERN_FILL;
			}
		} else {
			startGradientFill();
			tag = TAG_GRADIENT_FILL;
		}
		return true;
	}
	
	
	
	/**
	 * Every color stop overwrites both fill colours, so the last stop wins.
	 */
	private boolean handleElementStartGradientFill(String uri, String localName, Attributes attributes) {
		if ("color".equals(localName)) {
			setGradientColor(attributes);
		}
		return true;
	}
	private boolean handleElementStartIndexedColors(String uri, String localName, Attributes attributes) {
		if ("rgbColor".equals(localName)) {
			parseIndexColor(attributes);
		}
		return true;
	}
	
	/**
	 * fgColor and bgColor become the fill's foreground and background palette indexes; when
	 * fillData is null they are ignored.
	 */
	private boolean handleElementStartPatternFill(String uri, String localName, Attributes attributes) {
		if ("bgColor".equals(localName)) {
			if (null != fillData) {
				fillData.backColor = getColorColor(attributes);
			}
		} else if ("fgColor".equals(localName)) {
			if (null != fillData) {
				fillData.foreColor = getColorColor(attributes);
			}
		}		
		return true;
	}
	
	
	
	/**
	 * Only alignment is read inside an xf; other children are ignored.
	 */
	private boolean handleElementStartXf(String uri, String localName, Attributes attributes) {
		if ("alignment".equals(localName)) {
			setAlingnment(attributes);
		}
		return true;
	}

	
	
	/**
	 * Mirrors HandleElementStart. A matching end name stores the finished object, if there is one,
	 * and returns to the parent state. The result is true whatever the handler returns.
	 */
	@Override
	protected boolean HandleElementEnd(String uri, String localName) {

		if (tag == TAG_INDEXED_COLORS) {
			handleElementEndIndexedColors(uri, localName);
		} else if (tag == TAG_COLORS) {
			handleElementEndColors(uri, localName);
		} else if (tag == TAG_BORDER) {
			handleElementEndBorder(uri, localName);
		} else if (tag == TAG_BORDERS) {
			handleElementEndBorders(uri, localName);
		} else if (tag == TAG_PATTERN_FILL) {
			handleElementEndPatternFill(uri, localName);
		} else if (tag == TAG_GRADIENT_FILL) {
			handleElementEndGradientFill(uri, localName);
		} else if (tag == TAG_FILL) {
			handleElementEndFill(uri, localName);
		} else if (tag == TAG_FILLS) {
			handleElementEndFills(uri, localName);
		} else if (tag == TAG_NUMFMTS) {
			handleElementEndNumFmts(uri, localName);
		} else if (tag == TAG_CELL_STYLEXFS) {
			handleElementEndCellStyleXfs(uri, localName);
		} else if (tag == TAG_XF) {
			handleElementEndXf(uri, localName);
		} else if (tag == TAG_CELLXFS) {
			handleElementEndCellXfs(uri, localName);
		} else if (tag == TAG_FONT) {
			handleElementEndFont(uri, localName);
		} else if (tag == TAG_FONTS) {
			handleElementEndFonts(uri, localName);
		} else if (tag == TAG_STYLE_SHEET) {
			handleElementEndStyleSheet(uri, localName);
		}
		return true;
	}
	
	
	
	/**
	 * Ending a border appends it to borders, so its position in the list equals the borderId that
	 * xfs use. Fills and fonts are stored the same way.
	 */
	private boolean handleElementEndBorder(String uri, String localName) {
		if ("border".equals(localName)) {
			addBorder();
			tag = TAG_BORDERS;
		}
		return true;
	}
	
	
	
	private boolean handleElementEndBorders(String uri, String localName) {
		if ("borders".equals(localName)) {
			tag = TAG_STYLE_SHEET;
		}
		return true;
	}
	
	
	
	private boolean handleElementEndCellStyleXfs(String uri, String localName) {
		if ("cellStyleXfs".equals(localName)) {
			tag = TAG_STYLE_SHEET;
		}
		return true;
	}
	
	
	
	private boolean handleElementEndCellXfs(String uri, String localName) {
		if ("cellXfs".equals(localName)) {
			tag = TAG_STYLE_SHEET;
		} 
		return true;
	}
	
	
	
	private boolean handleElementEndColors(String uri, String localName) {
		if ("colors".equals(localName)) {
			tag = TAG_STYLE_SHEET;
		}
		return true;		
	}
	
	
	
	private boolean handleElementEndFill(String uri, String localName) {
		if ("fill".equals(localName)) {
			addFill();
			tag = TAG_FILLS;
		}
		return true;
	}
	
	
	
	private boolean handleElementEndFills(String uri, String localName) {
		if ("fills".equals(localName)) {
			tag = TAG_STYLE_SHEET;
		}
		return true;
	}
	
	
	
	private boolean handleElementEndFont(String uri, String localName) {
		if ("font".equals(localName)) {
			addFont();
			tag = TAG_FONTS;
		}
		return true;
	}
	
	
	
	private boolean handleElementEndFonts(String uri, String localName) {
		if ("fonts".equals(localName)) {
			tag = TAG_STYLE_SHEET;
		}
		return true;
	}
	
	
	
	private boolean handleElementEndGradientFill(String uri, String localName) {
		if ("gradientFill".equals(localName)) {
			tag = TAG_FILL;
		}
		return true;		
	}
	
	
	
	private boolean handleElementEndIndexedColors(String uri, String localName) {
		if ("indexedColors".equals(localName)) {
			palleteIndex = 0;
			tag = TAG_COLORS;
		}
		return true;
	}
	
	
	
	private boolean handleElementEndNumFmts(String uri, String localName) {
		if ("numFmts".equals(localName)) {
			tag = TAG_STYLE_SHEET;
		}
		return true;
	}
	
	
	
	private boolean handleElementEndPatternFill(String uri, String localName) {
		if ("patternFill".equals(localName)) {
			tag = TAG_FILL;
		}
		return true;		
	}
	
	
	
	/**
	 * Styles are built only here, so the fonts, fills, borders and masters that xfs reference by
	 * index are complete whatever order the sections came in. Resetting tag to 0 lets a later
	 * element open a new styleSheet state.
	 */
	private boolean handleElementEndStyleSheet(String uri, String localName) {		
		if ("styleSheet".equals(localName)) {
			finalizeCellStyles();
			tag = 0;
		}
		return true;
	}
	
	
	
	/**
	 * An xf ends in TAG_XF whichever section it came from, so the m_tags entry second from the
	 * end, which the code treats as the enclosing element, decides the target. Under cellStyleXfs
	 * the record becomes a master; under anything else it joins the cell list. Example: for
	 * <cellXfs><xf/></cellXfs> that entry is cellXfs, so the record goes to styleXFs and tag
	 * returns to TAG_CELLXFS.
	 */
	private boolean handleElementEndXf(String uri, String localName) {
		boolean res = true;
		if (0 == localName.compareTo("xf")) {
			int index = m_tags.size() - 2;
			if ((0 !=  m_tags.size()) && (index >= 0)) {
				TagElement element = m_tags.get(index);				
				if (!"cellStyleXfs".equals(element.name)) {
					addCellXF();
					tag = TAG_CELLXFS;
				} else {
					addMasterXF();
					tag = TAG_CELL_STYLEXFS;
				}			
			} else {
				m_err = EParseErr.EBadXml;
				res = false;
			}
			
		}
		return res;
	}

	/**
	 * Each new object replaces the reference, so the previous one is kept only if its end handler
	 * already added it to the list.
	 */
	private void createNewFont() {
		font = null;
		font = new FontStyle();
	}
	private void createBorder() {
		border = null;
		border = new Border();
	}
	/**
	 * The fill being built and the completed fills; an xf's fillId indexes fillDatas.
	 */
	private FillData fillData;
	private ArrayList<FillData> fillDatas;	

	private void createNewFill() {
		fillData = null;
		fillData = new FillData();
	}
	
	
	
	/**
	 * Copies the id attributes as given and derives the apply flags. Ids are parsed with
	 * Integer.valueOf, so a non-numeric value throws NumberFormatException.
	 */
	private void createXF(Attributes attributes) {
		styleXF = null;
		styleXF = new StyleXF();
		
		int index = attributes.getIndex("borderId");
		if (-1 != index) {
			String attr = attributes.getValue(index);
			styleXF.borderId = Integer.valueOf(attr);
		}
		
		index = attributes.getIndex("fillId");
		if (-1 != index) {
			String attr = attributes.getValue(index);
			styleXF.fillId = Integer.valueOf(attr);
		}
		
		
		index = attributes.getIndex("fontId");
		if (-1 != index) {
			String attr = attributes.getValue(index);
			styleXF.fontId = Integer.valueOf(attr);
		}
		
		
		index = attributes.getIndex("numFmtId");
		if (-1 != index) {
			String attr = attributes.getValue(index);
			styleXF.numFmtId = Integer.valueOf(attr);
		}
		
		// applyAlignmentFound records whether the attribute was present at all, so setAlingnment
		// can tell an explicit value from an absent one.
		index = attributes.getIndex("applyAlignment");
		if (-1 == index) {
			styleXF.applyAlignmentFound = false;
		} else {
			String attr = attributes.getValue(index);
			styleXF.applyAlignmentFound = true;
			if (0 == attr.compareTo("1")) {
				styleXF.applyAlignment = true;
			}			
		}
		
		// When an apply attribute is absent, the flag is switched on if the matching id field is
		// above -1. When it is present, only the value "1" switches it on, and any other value
		// leaves the flag as StyleXF set it. The three blocks below follow the same rule.
		index = attributes.getIndex("applyBorder");
		if (-1 == index) {
			if (styleXF.borderId > -1) {
				styleXF.applyBorder = true;
			}			
		} else {
			String attr = attributes.getValue(index);
			if (0 == attr.compareTo("1")) {
				styleXF.applyBorder = true;
			}						
		}
		
		
		index = attributes.getIndex("applyFill");
		if (-1 == index) {
			if (styleXF.fillId > -1) {
				styleXF.applyFill = true;
			}
		} else {
			String attr = attributes.getValue(index);
			if (0 == attr.compareTo("1")) {
				styleXF.applyFill = true;
			}						
		}
		
		
		index = attributes.getIndex("applyFont");
		if (-1 == index) {
			if (styleXF.fontId > -1) {
				styleXF.applyFont = true;
			}			
		} else {
			String attr = attributes.getValue(index);
			if (0 == attr.compareTo("1")) {
				styleXF.applyFont = true;
			}						
		}
		
		
		index = attributes.getIndex("applyNumberFormat");
		if (-1 == index) {
			if (styleXF.numFmtId > -1) {
				styleXF.applyNumber = true;
			}			
		} else {
			String attr = attributes.getValue(index);
			if (0 == attr.compareTo("1")) {
				styleXF.applyNumber = true;
			}						
		}
		
		
		index = attributes.getIndex("xfId");
		if (-1 != index) {
			String attr = attributes.getValue(index);
			styleXF.xfId = Integer.valueOf(attr);
		}
		
		
		index = attributes.getIndex("quotePrefix");
		if (-1 != index) {
			String attr = attributes.getValue(index);
			if (0 == attr.compareTo("1")) {
				styleXF.quotePrefix = true;
			}
		}
		
	}
	
	
	
	/**
	 * Registers formatCode under numFmtId in the workbook's data format table, and skips an entry
	 * that lacks either attribute. Cell xfs later select the format by passing the same id to
	 * setDataFormat.
	 */
	private void createNumFmt(Attributes attributes) {
		
		int index = attributes.getIndex("numFmtId");
		if (-1 != index) {
			int numFmtId;
			{
				String attr = attributes.getValue(index);
				numFmtId = Integer.valueOf(attr);
			}
			
			index = attributes.getIndex("formatCode");
			if (-1 != index) {
				String attr = attributes.getValue(index);
				hssfworkbook.createDataFormat().addFormat(numFmtId, attr);
			}
			
		}		
	}
	
	
	
	private void addBorder() {
		if (null != border) {
			// The list is created on first use, so a styles part without this section leaves it
			// null, which initStylebyXF checks before indexing.
			if (null == borders) {
				borders = new ArrayList<Border>();
			}
			borders.add(border);
		}		
	}
	
	
	
	private void addCellXF() {
		if (null != styleXF) {
			if (null == styleXFs) {
				styleXFs = new ArrayList<StyleXF>();
			}
			styleXFs.add(styleXF);
		}		
	}
	
	
	
	private void addMasterXF() {
		if (null != styleXF) {
			if (null == masterStyles) {
				masterStyles = new ArrayList<StyleXF>();
			}
			masterStyles.add(styleXF);
		}		
	}
	
	
	
	
	private void addFill() {
		if (null != fillData) {
			if (null == fillDatas) {
				fillDatas = new ArrayList<FillData>();
			}
			fillDatas.add(fillData);
		}
	}
	
	
	
	protected void addFont() {
		if (null != font) {
			if (null == fonts) {
				fonts = new ArrayList<FontStyle>();
			}
			fonts.add(font);
		}
	}
	
	
	
	/**
	 * Turns each cell xf into a workbook style in order, so styles index i corresponds to styleXFs
	 * index i. The loop stops at the first xf that cannot become a style; later indexes then have
	 * no style, and getStyle returns null for them.
	 */
	private void finalizeCellStyles() {
		if (null != styleXFs) {
			int size = styleXFs.size();
			for (int index = 0; index < size; ++index) {
				StyleXF styleXF = styleXFs.get(index);
				if (false == createAndAddStyle(styleXF)) {
					break;
				}
			}
		}			
	}
	
	
	
	/**
	 * Applies the master named by xfId first and then the cell xf itself, so every setting the
	 * cell xf makes overrides the master's. That includes its fallbacks: a cell xf without
	 * applyFill sets fill pattern 0, and one without applyAlignment sets horizontal alignment 0.
	 * An xfId outside masterStyles applies no master. Returns false only when the xf is null or
	 * the workbook gives no style.
	 */
	private boolean createAndAddStyle(StyleXF styleXF) {
		boolean suc = false;
		if (null != styleXF) {
			HSSFCellStyle style = hssfworkbook.createCellStyle();
			if (null != style) {
				StyleXF master = null;
				if (styleXF.xfId >= 0) {					
					if (null != masterStyles) {
						int msz = masterStyles.size();
						if (styleXF.xfId < msz) {
							master = masterStyles.get(styleXF.xfId); 								
						}
					}
				}
				
				if (master != null) {
					initStylebyXF(style, master);
				}
				
				initStylebyXF(style, styleXF);
				if (null == styles) {
					styles = new ArrayList<HSSFCellStyle>();
				}
				styles.add(style);
				suc = true;
			}
		}
		return suc;
	}
	
	
	
	/**
	 * Each part is copied only when its apply flag is set and its id indexes an existing entry; an
	 * out-of-range id is skipped without error.
	 */
	private void initStylebyXF(HSSFCellStyle style, StyleXF xf) {
		
		if (style == null) {
			throw new AssertionError();
		}
		if (xf == null) {
			throw new AssertionError();
		}
		if (xf.applyFont) {
			if (xf.fontId >= 0) {
				if (null != fonts) {
					int fsz = fonts.size();
					if (xf.fontId < fsz) {
						fonts.get(xf.fontId).setToStyle(hssfworkbook, style);
					}
				}								
			}
		}
		
		
		if (xf.applyBorder) {
			if (xf.borderId >= 0) {
				if (null != borders) {
					int bsz = borders.size();
					if (xf.borderId < bsz) {
						borders.get(xf.borderId).setToStyle(style);
					}
				}
			}
		}
		
		
		if (xf.applyNumber) {
			if (xf.numFmtId >= 0) {
				// The id is the same number createNumFmt used to register a custom format code, so
				// custom formats are resolved by that id.
				style.setDataFormat((short)xf.numFmtId);
			}
		}
		
		
		if (xf.applyFill) {
			if (xf.fillId >= 0) {
				// Any fill that cannot be resolved, or is not applied, falls back to pattern 0.
				if (null == fillDatas) {
					style.setFillPattern((short) 0);
				} else {
					int fsz = fillDatas.size();
					if (xf.fillId >= fsz) {
						style.setFillPattern((short) 0);
					} else {
						FillData fd = fillDatas.get(xf.fillId);
						
						style.setFillPattern(fd.type);
						style.setFillBackgroundColor(fd.backColor);
						style.setFillForegroundColor(fd.foreColor);	
					}
				}
				
			} else {
				style.setFillPattern((short) 0);
			}
		} else {
			style.setFillPattern((short) 0);
		}
		
		
		if (xf.applyAlignment) {
			style.setWrapText(xf.wrap);
			style.setAlignment((short)xf.alignment);
			style.setVerticalAlignment((short)xf.alignmentV);			
		} else {
			style.setAlignment((short) 0);
		}		
	}
	
	
	
	/**
	 * Turns an OOXML colour element into a workbook palette index. Attributes are tried in the
	 * order indexed, theme, auto, rgb, and only the first one present counts. indexed is used as
	 * it is, theme goes through getThemeColor, auto gives 64, and rgb is tinted and matched to the
	 * nearest palette entry. With none of them the result is 9. tint only affects the theme and
	 * rgb cases.
	 */
	private short getColorColor(Attributes attributes) {
		double tint = 0;
		{
			int index = attributes.getIndex("tint");
			if (-1 != index) {
				String same = attributes.getValue(index);
				Double dou = Double.valueOf(same);
				tint = dou.doubleValue();
			}
		}
		
		short realColor = 9;
		
		int index = attributes.getIndex("indexed");
		if (-1 == index) {
			
			index = attributes.getIndex("theme");
			if (-1 == index) {
				
				index = attributes.getIndex("auto");
				if (-1 == index) {										
					index = attributes.getIndex("rgb");
					if (-1 == index) {
						realColor = 9;
					} else {						
						String attr = attributes.getValue(index);
						// The value is parsed as a long because an eight-digit ARGB string such as
						// FF336699 exceeds the int range. The cast keeps the low 32 bits, and the
						// masks below use only the low 24, so the alpha byte is dropped.
						long hex = Long.parseLong(attr, 16);
						int icolor = (int)hex;
						
						icolor = ColorMagic.tintToRGB(tint, icolor);		
						realColor = hssfworkbook.getCustomPalette().findSimilarColor((icolor & 0xff0000) >> 16, (icolor & 0xff00) >> 8, icolor & 0xff).getIndex();	
					}					
				} else {
					String attr = attributes.getValue(index);
					Integer.valueOf(attr);
					
					realColor = 64;
				}
				
			} else {
				String attr = attributes.getValue(index);
				int themeid = Integer.valueOf(attr);
				realColor = (short)themeid;
				realColor = (short)getThemeColor(realColor, tint);	
			}	
			
		} else {

			String attr = attributes.getValue(index);
			int indexcolor = Integer.valueOf(attr);
			realColor = (short) indexcolor;
		}
		
		
		return realColor;
	}
	
	
	
	/**
	 * The index counts cellXfs entries in document order. The result is null before the styleSheet
	 * end element, and for a negative or too-large index.
	 */
	public HSSFCellStyle getStyle(int index) {
		HSSFCellStyle style = null;
		if (null != styles) {
			if ((index >= 0)  && index < (styles.size())) {
				style = styles.get(index);
			}
		}
		return style;
	}
	
	
	
	
	/**
	 * Fetches the theme colour, applies the tint and maps the result to the closest custom palette
	 * index; without a theme parser it returns 9. Example: theme id 1 asks the theme parser for
	 * colour 0, while id 5 is passed on unchanged.
	 */
	private int getThemeColor(int themeid, double tint) {
		short realColor = 9;
		if (null != xlsxthemeparser) {
			// theme ids 0/1 and 2/3 are swapped relative to the theme parser's order
			if (themeid == 0) {
				themeid = 1;
			} else if(themeid == 1) {
				themeid = 0;
			} else if (themeid == 2) {
				themeid = 3;
			} else if (themeid == 3) {
				themeid = 2;
			}
			int col = xlsxthemeparser.getColor(themeid);
			col = ColorMagic.tintToRGB(tint,col);	
			realColor = hssfworkbook.getCustomPalette().findSimilarColor((col & 0xff0000) >> 16, (col & 0xff00) >> 8, col & 0xff).getIndex();			
		} 
		return realColor;
	}
	
	
	
	/**
	 * Maps a side's style attribute to a border code. A missing attribute or none gives 0, the
	 * named styles give 1 to 13 in the order below, and an unrecognised name keeps -1.
	 */
	private short getBorder(Attributes attributes) {
		short border = -1;
		int index = attributes.getIndex("style");
		if (-1 == index) {
			border = 0;
		} else {
			String attr = attributes.getValue(index);
			
			if ("none".equals(attr)) {
				border = 0;
			} else if ("thin".equals(attr)) {
				border = 1;
			} else if ("medium".equals(attr)) {
				border = 2;
			} else if ("dashed".equals(attr)) {
				border = 3;
			} else if ("hair".equals(attr)) {
				border = 4;
			} else if ("thick".equals(attr)) {
				border = 5;
			} else if ("double".equals(attr)) {
				border = 6;
			} else if ("dotted".equals(attr)) {
				border = 7;
			} else if ("mediumDashed".equals(attr)) {
				border = 8;
			} else if ("dashDot".equals(attr)) {
				border = 9;
			} else if ("mediumDashDot".equals(attr)) {
				border = 10;
			} else if ("dashDotDot".equals(attr)) {
				border = 11;
			} else if ("mediumDashDotDot".equals(attr)) {
				border = 12;
			} else if ("slantDashDot".equals(attr)) {
				border = 13;
			}		
		}
		
		return border;
	}
	
	
	
	/**
	 * The b element alone turns bold on. Only val="0" turns it off; any other val keeps it on.
	 */
	private void parseBold(Attributes attributes) {
		
		if (null != font) {
			font.setBold(true);
			
			int index = attributes.getIndex("val");
			if (-1 != index) {
				String attr = attributes.getValue(index);
				if (0 == attr.compareTo("0")) {
					font.setBold(false);
				}
			}
		}
	}
	
	
	
	/**
	 * Values 0 to 5 map to font families; any other number leaves the family as it was.
	 */
	private void parseFontFamily(Attributes attributes) {		
		if (null != font) {
			int index = attributes.getIndex("val");
			if (-1 != index) {
				String attr = attributes.getValue(index);
				int fam = Integer.valueOf(attr);
				
				switch(fam) {
					case 0: {
						font.setFamily(FontStyle.EFontFamily.ENotSet);
						break;
					}
					case 1: {
						font.setFamily(FontStyle.EFontFamily.ERoman);
						break;
					}
					case 2: {
						font.setFamily(FontStyle.EFontFamily.ESwiss);
						break;
					}
					case 3: {
						font.setFamily(FontStyle.EFontFamily.EModern);
						break;
					}
					case 4: {
						font.setFamily(FontStyle.EFontFamily.EScript);
						break;
					}
					case 5: {
						font.setFamily(FontStyle.EFontFamily.EDecorative);
						break;
					}
					default: {
						break;
					}		
				}
				
			}
		}
	}
	
	
	
	/**
	 * The size is read as a double, so a fractional point size such as 10.5 is kept.
	 */
	private void parseFontSize(Attributes attributes) {		
		if (null != font) {
			int index = attributes.getIndex("val");
			if (-1 != index) {
				String attr = attributes.getValue(index);
				Double dou = Double.valueOf(attr);
				double asize = dou.doubleValue();
				font.setSize(asize);
			}
		}
	}
	
	
	
	/**
	 * Same rule as parseBold: the element turns italic on unless val is exactly "0".
	 */
	private void parseItalic(Attributes attributes) {
		
		if (null != font) {
			font.setItalic(true);
			
			int index = attributes.getIndex("val");
			if (-1 != index) {
				String attr = attributes.getValue(index);
				if (0 == attr.compareTo("0")) {
					font.setItalic(false);
				}
			}
		}		
	}
	
	
	
	/**
	 * Same rule as parseBold, applied to strikethrough.
	 */
	private void parseStrike(Attributes attributes) {
		
		if (null != font) {
			font.setStrike(true);
			
			int index = attributes.getIndex("val");
			if (-1 != index) {
				String attr = attributes.getValue(index);
				if (0 == attr.compareTo("0")) {
					font.setStrike(false);
				}
			}
		}
	}
	
	
	
	/**
	 * Without val the underline is single (1). A recognised val selects 0, 1, 2, 33 or 34, and an
	 * unrecognised one keeps 1.
	 */
	private void parseUnderline(Attributes attributes) {
			
		if (null != font) {
			font.setUnderline((byte) 1);
			
			int index = attributes.getIndex("val");
			if (-1 != index) {
				String attr = attributes.getValue(index);
				
				if ("double".equals(attr)) {
					font.setUnderline((byte) 2);
				} else if ("doubleAccounting".equals(attr)) {
					font.setUnderline((byte) 34);
				} else if ("none".equals(attr)) {
					font.setUnderline((byte) 0);
				} else if ("single".equals(attr)) {
					font.setUnderline((byte) 1);
				} else if ("singleAccounting".equals(attr)) {
					font.setUnderline((byte) 33);
				} 	
			}
		}
	}
	
	
	
	private void parseName(Attributes attributes) {
		
		if (null != font) {
			int index = attributes.getIndex("val");
			
			if (-1 != index) {
				String attr = attributes.getValue(index);
				font.setName(attr);
			}
		}
	}
	
	
	/**
	 * Writes one rgbColor into the custom palette at palleteIndex. The index then advances even
	 * when rgb is absent, so every entry keeps its position. Example: rgb="FF336699" in the third
	 * entry sets slot 2 to red 0x33, green 0x66 and blue 0x99, with blue stored as the byte -103.
	 */
	private void parseIndexColor(Attributes attributes) {
		int colorValue = 0;
		int index = attributes.getIndex("rgb");
		if (-1 != index) {
			String attr = attributes.getValue(index);
			long hex = Long.parseLong(attr, 16);
			colorValue = (int)hex;
			
			byte red = (byte) ((colorValue & 0xff0000) >> 16);
			byte green = (byte) ((colorValue & 0xff00) >> 8);
			byte blue = (byte)(colorValue & 0xff);

			hssfworkbook.getCustomPalette().setColorAtIndex((short)palleteIndex, red, green, blue);
			
		}
		++palleteIndex;
	}
	
	
	/**
	 * Runs only in TAG_XF, which is entered right after createXF, so styleXF is set. An alignment
	 * element turns applyAlignment on unless the xf carried an explicit applyAlignment attribute,
	 * in which case that value stands.
	 */
	private void setAlingnment(Attributes attributes) {
		if (!styleXF.applyAlignmentFound && !styleXF.applyAlignment) {
			styleXF.applyAlignment = true;
		}
		
		int index = attributes.getIndex("horizontal");
		if (-1 != index) {
			String attr = attributes.getValue(index);
			
			if ("general".equals(attr)) {
				styleXF.alignment = 0;
			} else if ("left".equals(attr)) {
				styleXF.alignment = 1;
			} else if ("center".equals(attr)) {
				styleXF.alignment = 2;
			} else if ("right".equals(attr)) {
				styleXF.alignment = 3;
			} else if ("fill".equals(attr)) {
				styleXF.alignment = 4;
			} else if ("justify".equals(attr)) {
				styleXF.alignment = 5;
			} else if ("centerContinuous".equals(attr)) {
				styleXF.alignment = 6;
			} else if ("distributed".equals(attr)) {
				styleXF.alignment = 7;
			}
		}
		
		// Only the literal "false" clears wrap; any other value sets it.
		index = attributes.getIndex("wrapText");
		if (-1 != index) {
			String attr = attributes.getValue(index);
			if ("false".equals(attr)) {
				styleXF.wrap = false;
			} else {
				styleXF.wrap = true;
			}
		}
		
		// distributed shares code 1 with center, and an unrecognised value keeps the earlier code.
		index = attributes.getIndex("vertical");
		if (-1 != index) {
			String attr = attributes.getValue(index);
			
			if ("top".equals(attr)) {
				styleXF.alignmentV = 0;
			} else if("center".equals(attr)) {
				styleXF.alignmentV = 1;
			} else if("distributed".equals(attr)) {
				styleXF.alignmentV = 1;
			} else if("bottom".equals(attr)) {
				styleXF.alignmentV = 2;
			} else if ("justify".equals(attr)) {
				styleXF.alignmentV = 3;
			}	
		}				
	}	
	
	
	/**
	 * Uses the same attribute order as getColorColor, but applies no tint and writes the one
	 * result to both fill colours. A color with none of the four attributes, or with auto or rgb
	 * missing where checked, leaves the colours unchanged.
	 */
	private void setGradientColor(Attributes attributes) {
		if (null != fillData) {
			
			int index = attributes.getIndex("indexed");
			if (-1 == index) {
				
				int themeid;
				index = attributes.getIndex("theme");
				if (-1 == index) {
					
					index = attributes.getIndex("auto");					
					if (-1 == index) {	
						
						index = attributes.getIndex("rgb");
						if (-1 != index) {
							String attr = attributes.getValue(index);
							long hex = Long.parseLong(attr, 16);
							int icolor = (int)hex;
							short realColor;
							realColor = hssfworkbook.getCustomPalette().findSimilarColor((icolor & 0xff0000) >> 16, (icolor & 0xff00) >> 8, icolor & 0xff).getIndex();
							fillData.backColor = realColor;
							fillData.foreColor = realColor;		
						}						
					} else {
						
						String attr = attributes.getValue(index);
						Integer.valueOf(attr);
						
						fillData.backColor = 64;
						fillData.foreColor = 64;
					}
				} else {
					String attr = attributes.getValue(index);
					themeid = Integer.valueOf(attr);
					int realColor;
					realColor = (short)getThemeColor(themeid, 0);
					fillData.backColor = (short)realColor;
					fillData.foreColor = (short)realColor;		
				}
				
			} else {

				String attr = attributes.getValue(index);
				int indexcolor = Integer.valueOf(attr);
				fillData.backColor = (short) indexcolor;
				fillData.foreColor = (short) indexcolor;
			}
		}
		
	}
	
	
	/**
	 * Type 1 is also the code startPatternFill gives to solid, so a gradient fill reaches
	 * setFillPattern with the same code as a solid pattern fill, coloured by its last stop.
	 */
	private void startGradientFill() {
		if (null != fillData) {
			fillData.type = 1;
		}
	}
	
	
	/**
	 * Starts at 0, so a missing or unknown patternType means no pattern. The four gray names share
	 * code 2, and no name maps to 9.
	 */
	private void startPatternFill(Attributes attributes) {
		if (null != fillData) {
			fillData.type = 0;
			int index = attributes.getIndex("patternType");
			if (-1 != index) {
				String attr = attributes.getValue(index);
				
				if ("none".equals(attr)) {
					fillData.type = 0;
				} else if ("solid".equals(attr)) {
					fillData.type = 1;
				} else if ("darkGray".equals(attr)) {
					fillData.type = 2;
				} else	if ("gray125".equals(attr)) {
					fillData.type = 2;
				} else	if ("lightGray".equals(attr)) {
					fillData.type = 2;
				} else	if ("mediumGray".equals(attr)) {
					fillData.type = 2;
				} else	if ("darkGrid".equals(attr)) {
					fillData.type = 3;
				} else	if ("gray0625".equals(attr)) {
					fillData.type = 4;
				} else	if ("darkHorizontal".equals(attr)) {
					fillData.type = 5;
				} else	if ("darkVertical".equals(attr)) {
					fillData.type = 6;
				} else	if ("darkDown".equals(attr)) {
					fillData.type = 7;
				} else	if ("darkUp".equals(attr)) {
					fillData.type = 8;
				} else	if ("darkTrellis".equals(attr)) {
					fillData.type = 10;
				} else	if ("lightHorizontal".equals(attr)) {
					fillData.type = 11;
				} else	if ("lightVertical".equals(attr)) {
					fillData.type = 12;
				} else	if ("lightDown".equals(attr)) {
					fillData.type = 13;
				} else	if ("lightUp".equals(attr)) {
					fillData.type = 14;
				} else	if ("lightGrid".equals(attr)) {
					fillData.type = 15;
				} else	if ("lightTrellis".equals(attr)) {
					fillData.type = 16;
				}
			}
		}
	}
}
