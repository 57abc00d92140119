/*
 * Builds a new, empty workbook on the given temp files from the workbook part's SAX events. Each
 * sheet element creates one sheet, in document order, and stores its name, hidden state and
 * relationship id on it. Each definedName element registers its name when it opens. Its text is
 * then gathered until the element closes and is passed on as the value, so addName1 and addName2
 * always come in pairs.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import com.lanrobex.sdk.view.excel.util.TempFilesPackage;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

import org.xml.sax.Attributes;

/**
 * Reads the workbook part: creates an empty workbook with one sheet per sheet entry (named, hidden as
 * marked, and remembering its relationship id) and collects the defined names.
 */
public class XlsxWorkbookParser extends XlsxBaseHandler {

	private final String m_path;
	private final XlsxDefinedNames m_defNames;
	private final HSSFWorkbook m_workbook;

	public XlsxWorkbookParser(String path, XlsxDefinedNames defNames, TempFilesPackage tempFiles) {
		m_path = path;
		m_defNames = defNames;
		m_workbook = new HSSFWorkbook(tempFiles);
	}

	public HSSFWorkbook getWorkbook() {
		return m_workbook;
	}

	@Override
	protected boolean openZipEntry() {
		return null != m_zip && null != m_path && m_zip.openStream(m_path);
	}

	/** The r:id attribute, whether or not the parser reports namespace prefixes. */
	private static String relationshipId(Attributes attributes) {
		// Tries the prefixed attribute name first, then scans for a local name "id" whose
		// namespace ends in "/relationships"; it returns null if neither is found.
		String id = attributes.getValue("r:id");
		for (int i = 0; id == null && i < attributes.getLength(); i++) {
			if ("id".equals(attributes.getLocalName(i)) && attributes.getURI(i).endsWith("/relationships"))
				id = attributes.getValue(i);
		}
		return id;
	}

	@Override
	protected boolean HandleElementStart(String uri, String localName, Attributes attributes) {
		String tag = getLastTag().name;
		if ("sheet".equals(tag) && attributes != null) {
			String name = attributes.getValue("name");
			// A sheet with no name is named after its new position, so the third such sheet in
			// order becomes "Sheet3".
			HSSFSheet sheet = m_workbook.createSheet(name != null ? name : "Sheet" + (m_workbook.getNumberOfSheets() + 1));
			sheet.setId(relationshipId(attributes));
			String state = attributes.getValue("state");
			// The sheet just created is the last one, so count minus one is its index; "hidden"
			// sets 1, "veryHidden" sets 2, and any other state leaves it visible.
			if ("hidden".equals(state))
				m_workbook.setSheetHidden(m_workbook.getNumberOfSheets() - 1, 1);
			else if ("veryHidden".equals(state))
				m_workbook.setSheetHidden(m_workbook.getNumberOfSheets() - 1, 2);
		} else if ("definedName".equals(tag) && attributes != null) {
			m_defNames.addName1(attributes.getValue("name"));
			// Clears earlier text and turns on gathering, so m_value holds only this element's
			// text when it ends.
			resetValue();
			m_addValue = true;
		}
		return true;
	}

	@Override
	protected boolean HandleElementEnd(String uri, String localName) {
		if ("definedName".equals(localName)) {
			// Hands the gathered text over as the value, then stops gathering and clears it so
			// later text does not carry into the next name.
			m_defNames.addName2(m_value);
			m_addValue = false;
			resetValue();
		}
		return true;
	}
}
