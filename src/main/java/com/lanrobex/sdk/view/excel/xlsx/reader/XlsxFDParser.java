/*
 * Walks a drawing part's XML events with a state machine in curState, recording which pictures and
 * charts it holds and where each sits. Each twoCellAnchor or absoluteAnchor start creates a new
 * Anchor, and the integer text of col, row, colOff and rowOff inside from or to fills its first or
 * second corner. A blip's relationship embed id under pic and blipFill is appended to the image
 * ids. A chart's relationship id under graphicFrame, graphic and graphicData is appended to the
 * chart ids. Each id is added together with the current Anchor, so the id list and anchor list of
 * each kind stay index-aligned for the public getters.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class XlsxFDParser extends XlsxBaseHandler {

	/**
	 * Each code names the element the parser is inside; Parse_WSDR also means past the child
	 * limit. Parse_Blip is reached only by a picFill end tag and is left only by the next anchor
	 * start.
	 */
	private class StateCode {
		public static final int Parse_WSDR = -1;
		public static final int Parse_TwoCellAnchor = 0;
		public static final int Parse_From = 1;
		public static final int Parse_To = 2;
		public static final int Parse_Pic = 3;
		public static final int Parse_GraphicFrame = 4;
		public static final int Parse_BlipFill = 5;
		public static final int Parse_Blip = 6;
		public static final int Parse_Col = 7;
		public static final int Parse_ColOff = 8;
		public static final int Parse_Row = 9;
		public static final int Parse_RowOff = 10;
		public static final int Parse_Graphic = 11;
		public static final int Parse_GraphicData = 12;
	}

	/**
	 * Counts start tags seen while directly at anchor level, across the whole part, and is never
	 * reset. Once it passes twoCellAnchorLimit (1000), every later anchor drops to Parse_WSDR at
	 * its first child, so its positions and ids are skipped.
	 */
	private int twoCellAnchorIdx = 0;
	private int twoCellAnchorLimit = 1000;

	/**
	 * Anchors for charts and images, one per id, in the same order as m_chartsId and m_imageId.
	 */
	private ArrayList<Anchor> m_chartsAnchor = new ArrayList<Anchor>();
	private ArrayList<Anchor> m_imageAnchor = new ArrayList<Anchor>();
	/**
	 * Anchor of the element being parsed; the same object is stored for every id found within it.
	 */
	private Anchor anchor;

	/**
	 * True while inside from and false while inside to; it decides which corner a coordinate end
	 * tag fills.
	 */
	private boolean isFromAnchor = true;

	private int curState = StateCode.Parse_WSDR;
	private ArrayList<String> m_chartsId = null;
	private ArrayList<String> m_imageId = null;
	private String m_entry = null;

	public XlsxFDParser(String entry) {
		super();
		if (null != entry) {
			m_entry = new String(entry);
		}
	}

	@Override
	protected boolean openZipEntry() {
		if (null == m_zip || null == m_entry) {
			return false;
		}
		return m_zip.openStream(m_entry);
	}

	/*
	 * parsing
	 */

	@Override
	protected boolean HandleElementStart(String uri, String localName,
			Attributes attr) {
		// A new anchor start resets the state from anywhere, so a state left open never carries
		// into the next anchor. Other start tags are routed by the current state.
		if (0 == localName.compareTo("twoCellAnchor")
				|| 0 == localName.compareTo("absoluteAnchor")) {
			curState = StateCode.Parse_TwoCellAnchor;
			anchor = new Anchor();
		} else {
			switch (curState) {
			case StateCode.Parse_WSDR:
				break;
			case StateCode.Parse_TwoCellAnchor:
				twoCellAnchorIdx++;
				if (twoCellAnchorIdx > twoCellAnchorLimit) {
					curState = StateCode.Parse_WSDR;
					break;
				}
				handleElementTwoCellAnchorStart(uri, localName, attr);
				break;
			case StateCode.Parse_From:
				handleElementFromStart(uri, localName, attr);
				break;
			case StateCode.Parse_To:
				handleElementToStart(uri, localName, attr);
				break;
			case StateCode.Parse_Col:
				break;
			case StateCode.Parse_Pic:
				handleElementPicStart(uri, localName, attr);
				break;
			case StateCode.Parse_BlipFill:
				handleElementBlipFillStart(uri, localName, attr);
				break;
			case StateCode.Parse_GraphicFrame:
				handleElementGraphicFrameStart(uri, localName, attr);
				break;
			case StateCode.Parse_Blip:
				break;
			case StateCode.Parse_Graphic:
				handleElementGraphicStart(uri, localName, attr);
				break;
			case StateCode.Parse_GraphicData:
				handleElementGraphicDataStart(uri, localName, attr);
				break;
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * Moves from anchor level into the child that decides what follows: from/to coordinates, a
	 * picture or a graphic frame. Other children leave the state unchanged.
	 */
	private boolean handleElementTwoCellAnchorStart(String uri,
			String localName, Attributes attr) {
		if (0 == localName.compareTo("from")) {
			curState = StateCode.Parse_From;
		} else if (0 == localName.compareTo("to")) {
			curState = StateCode.Parse_To;
		} else if (0 == localName.compareTo("pic")) {
			curState = StateCode.Parse_Pic;
		} else if (0 == localName.compareTo("graphicFrame")) {
			curState = StateCode.Parse_GraphicFrame;
		}
		return true;
	}

	/**
	 * Sets m_addValue and marks the from corner. The coordinate end handlers later parse m_value,
	 * then clear m_addValue and call resetValue.
	 */
	private boolean handleElementFromStart(String uri, String localName,
			Attributes attr) {
		isFromAnchor = true;
		m_addValue = true;
		if (0 == localName.compareTo("col")) {
			curState = StateCode.Parse_Col;
		} else if (0 == localName.compareTo("row")) {
			curState = StateCode.Parse_Row;
		} else if (0 == localName.compareTo("colOff")) {
			curState = StateCode.Parse_ColOff;
		} else if (0 == localName.compareTo("rowOff")) {
			curState = StateCode.Parse_RowOff;
		}
		return true;
	}

	/**
	 * Works like the from handler, but marks the second corner.
	 */
	private boolean handleElementToStart(String uri, String localName,
			Attributes attr) {
		isFromAnchor = false;
		m_addValue = true;
		if (0 == localName.compareTo("col")) {
			curState = StateCode.Parse_Col;
		} else if (0 == localName.compareTo("row")) {
			curState = StateCode.Parse_Row;
		} else if (0 == localName.compareTo("colOff")) {
			curState = StateCode.Parse_ColOff;
		} else if (0 == localName.compareTo("rowOff")) {
			curState = StateCode.Parse_RowOff;
		}
		return true;
	}

	/**
	 * Checks the name from getLastTag rather than localName; a null attr leaves the state
	 * unchanged.
	 */
	private boolean handleElementPicStart(String uri, String localName,
			Attributes attr) {
		if (null == attr) {
			return true;
		}
		TagElement tagTop = getLastTag();
		if (0 == tagTop.name.compareTo("blipFill")) {
			curState = StateCode.Parse_BlipFill;
		}
		return true;
	}

	/**
	 * Stays in Parse_BlipFill after recording, so each further blip tag in the same picture adds
	 * an id paired with the same anchor.
	 */
	private boolean handleElementBlipFillStart(String uri, String localName,
			Attributes attr) {
		if (null == attr) {
			return true;
		}
		TagElement tagTop = getLastTag();
		if (0 == tagTop.name.compareTo("blip")) {
			// The attribute is found by namespace URI and local name, so the prefix used in the
			// XML does not matter.
			int idx = attr
					.getIndex(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
							"embed");
			if (-1 != idx) {
				addImage(new String(attr.getValue(idx)));
				m_imageAnchor.add(anchor);
			}
		}
		return true;
	}

	/**
	 * A graphic start inside the frame moves one level down; graphicFrame, graphic and graphicData
	 * must nest in that order to reach a chart.
	 */
	private boolean handleElementGraphicFrameStart(String uri,
			String localName, Attributes attr) {
		if (null == attr) {
			return true;
		}
		if (0 == localName.compareTo("graphic")) {
			curState = StateCode.Parse_Graphic;
		}
		return true;
	}

	private boolean handleElementGraphicStart(String uri, String localName,
			Attributes attr) {
		if (null == attr) {
			return true;
		}
		if (0 == localName.compareTo("graphicData")) {
			curState = StateCode.Parse_GraphicData;
		}
		return true;
	}

	/**
	 * Only a tag named chart per getLastTag yields an id; it is read from the relationships id
	 * attribute and paired with the current anchor.
	 */
	private boolean handleElementGraphicDataStart(String uri,
			String localName, Attributes attr) {
		if (null == attr) {
			return true;
		}
		TagElement tagTop = getLastTag();
		if (0 == tagTop.name.compareTo("chart")) {
			int idx = attr
					.getIndex(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
							"id");
			if (-1 != idx) {
				addChart(new String(attr.getValue(idx)));
				m_chartsAnchor.add(anchor);

			}
		}
		return true;
	}

	/**
	 * End tags unwind the state. Most handlers change state only when the end tag's name matches,
	 * but inside graphic and graphicData any end tag steps one level up.
	 */
	@Override
	protected boolean HandleElementEnd(String uri, String localName) {
		switch (curState) {
		case StateCode.Parse_WSDR:
			break;
		case StateCode.Parse_TwoCellAnchor:
			handleElementTwoCellAnchorEnd(uri, localName);
			break;
		case StateCode.Parse_From:
			handleElementFromEnd(uri, localName);
			break;
		case StateCode.Parse_To:
			handleElementToEnd(uri, localName);
			break;
		case StateCode.Parse_Pic:
			handleElementPicEnd(uri, localName);
			break;
		case StateCode.Parse_BlipFill:
			handleElementPicFillEnd(uri, localName);
			break;
		case StateCode.Parse_GraphicFrame:
			handleElementGraphicFrameEnd(uri, localName);
			break;
		case StateCode.Parse_Blip:
			break;
		case StateCode.Parse_Col:
			handleElementColEnd(uri, localName);
			break;
		case StateCode.Parse_ColOff:
			handleElementColOffEnd(uri, localName);
			break;
		case StateCode.Parse_Row:
			handleElementRowEnd(uri, localName);
			break;
		case StateCode.Parse_RowOff:
			handleElementRowOffEnd(uri, localName);
			break;
		// E.g. closing chart moves GraphicData to Graphic, and closing graphicData moves it to
		// GraphicFrame. The graphic end tag then matches nothing, and the graphicFrame end returns
		// to anchor level.
		case StateCode.Parse_Graphic:
			curState = StateCode.Parse_GraphicFrame;
			break;
		case StateCode.Parse_GraphicData:
			curState = StateCode.Parse_Graphic;
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Only twoCellAnchor closes the anchor here; any other end tag, absoluteAnchor included,
	 * leaves the state at anchor level.
	 */
	private boolean handleElementTwoCellAnchorEnd(String uri, String localName) {
		if (0 == localName.compareTo("twoCellAnchor")) {
			curState = StateCode.Parse_WSDR;
		}
		return true;
	}

	private boolean handleElementFromEnd(String uri, String localName) {
		if (0 == localName.compareTo("from")) {
			curState = StateCode.Parse_TwoCellAnchor;
		}
		return true;
	}

	private boolean handleElementToEnd(String uri, String localName) {
		if (0 == localName.compareTo("to")) {
			curState = StateCode.Parse_TwoCellAnchor;
		}
		return true;
	}

	private boolean handleElementPicEnd(String uri, String localName) {
		if (0 == localName.compareTo("pic")) {
			curState = StateCode.Parse_TwoCellAnchor;
		}
		return true;
	}

	/**
	 * Inside Parse_BlipFill only an end tag named picFill changes state, to Parse_Blip. Blip,
	 * blipFill and pic end tags leave it in Parse_BlipFill until the next anchor start.
	 */
	private boolean handleElementPicFillEnd(String uri, String localName) {
		if (0 == localName.compareTo("picFill")) {
			curState = StateCode.Parse_Blip;
		}
		return true;
	}

	private boolean handleElementGraphicFrameEnd(String uri, String localName) {
		if (0 == localName.compareTo("graphicFrame")) {
			curState = StateCode.Parse_TwoCellAnchor;
		}
		return true;
	}

	/**
	 * Parses the collected text as an int into the corner chosen by isFromAnchor, then returns to
	 * from or to. Integer.parseInt throws NumberFormatException on null or non-integer text.
	 */
	private boolean handleElementColEnd(String uri, String localName) {
		if (0 == localName.compareTo("col")) {
			int iValue = 0;
			if (isFromAnchor) {
				iValue = Integer.parseInt(m_value);
				anchor.col1 = iValue;
				curState = StateCode.Parse_From;
			} else {
				iValue = Integer.parseInt(m_value);
				anchor.col2 = iValue;
				curState = StateCode.Parse_To;
			}
			m_addValue = false;
			resetValue();
		}
		return true;
	}

	private boolean handleElementRowEnd(String uri, String localName) {
		if (0 == localName.compareTo("row")) {
			int iValue = 0;
			if (isFromAnchor) {
				iValue = Integer.parseInt(m_value);
				anchor.row1 = iValue;
				curState = StateCode.Parse_From;
			} else {
				iValue = Integer.parseInt(m_value);
				anchor.row2 = iValue;
				curState = StateCode.Parse_To;
			}
			m_addValue = false;
			resetValue();
		}

		return true;
	}

	/**
	 * Offsets are parsed into int fields the same way, so a value beyond the int range also throws
	 * NumberFormatException.
	 */
	private boolean handleElementColOffEnd(String uri, String localName) {
		if (0 == localName.compareTo("colOff")) {
			int iValue = 0;
			if (isFromAnchor) {
				iValue = Integer.parseInt(m_value);
				anchor.colOff1 = iValue;
				curState = StateCode.Parse_From;
			} else {
				iValue = Integer.parseInt(m_value);
				anchor.colOff2 = iValue;
				curState = StateCode.Parse_To;
			}
			m_addValue = false;
			resetValue();
		}
		return true;
	}

	private boolean handleElementRowOffEnd(String uri, String localName) {
		if (0 == localName.compareTo("rowOff")) {
			int iValue = 0;
			if (isFromAnchor) {
				iValue = Integer.parseInt(m_value);
				anchor.rowOff1 = iValue;
				curState = StateCode.Parse_From;
			} else {
				iValue = Integer.parseInt(m_value);
				anchor.rowOff2 = iValue;
				curState = StateCode.Parse_To;
			}
			m_addValue = false;
			resetValue();
		}
		return true;
	}

	/*
	 * collecting data
	 */

	// charts
	private void addChart(String sID) {
		// Ids are appended in document order. The list is created on first use, so getNumCharts
		// returns 0 before any chart is found.
		if (null == sID) {
			return;
		}
		if (null == m_chartsId) {
			m_chartsId = new ArrayList<String>();
		}
		m_chartsId.add(sID);
	}

	/**
	 * Returns null for a negative index, for an index at or past the count, or when no chart was
	 * found.
	 */
	public String getChart(int idx) {
		String ret = null;
		if (idx < 0) {
			return ret;
		}
		if (null == m_chartsId) {
			return ret;
		}
		if (idx >= m_chartsId.size()) {
			return ret;
		}
		ret = m_chartsId.get(idx);
		return ret;
	}

	public int getNumCharts() {
		int ret = 0;
		if (null == m_chartsId) {
			return ret;
		}
		return m_chartsId.size();
	}

	// images
	private void addImage(String sID) {
		if (null == sID) {
			return;
		}
		if (null == m_imageId) {
			m_imageId = new ArrayList<String>();
		}
		m_imageId.add(sID);
	}

	public int getNumImages() {
		int ret = 0;
		if (null == m_imageId) {
			return ret;
		}
		return m_imageId.size();
	}

	public String getImage(int idx) {
		String ret = null;
		if (idx < 0) {
			return ret;
		}
		if (null == m_imageId) {
			return ret;
		}
		if (idx >= m_imageId.size()) {
			return ret;
		}
		ret = m_imageId.get(idx);
		return ret;
	}

	/**
	 * Index i matches the id from getImage(i), since both lists grow in the same step.
	 */
	public Anchor getImageAnchor(int idx) {
		Anchor ret = null;
		if (idx < 0) {
			return ret;
		}
		if (null == m_imageAnchor) {
			return ret;
		}
		if (idx >= m_imageAnchor.size()) {
			return ret;
		}
		ret = m_imageAnchor.get(idx);
		return ret;
	}

	public Anchor getChartAnchor(int idx) {
		Anchor ret = null;
		if (idx < 0) {
			return ret;
		}
		if (null == m_chartsAnchor) {
			return ret;
		}
		if (idx >= m_chartsAnchor.size()) {
			return ret;
		}
		ret = m_chartsAnchor.get(idx);
		return ret;
	}

	/**
	 * Cell positions of the from corner (col1, row1, colOff1, rowOff1) and the to corner (the
	 * fields ending in 2). Fields that no from or to child sets stay 0.
	 */
	public class Anchor {
		int col1;
		int col2;
		int row1;
		int row2;
		int colOff1;
		int colOff2;
		int rowOff1;
		int rowOff2;
	}
}
