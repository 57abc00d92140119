/*
 * Chooses which conditional format of a TableStyle to edit, based on a condition value given to
 * setCondition. getTableFormat maps each single-bit condition to one format slot. If the slot is
 * empty, it creates an empty TableFormat and stores it in the style, so callers always receive a
 * non-null format attached to that style. Any other value, including the initial 0 or a
 * combination such as 1 | 2 = 3, selects the whole-table format.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.docmodel.style.TableStyle;
import com.lanrobex.office.wio.docmodel.style.TableStyle.TableFormat;

public class DocTableStyle {

	private TableStyle _style;
	/**
	 * Starts at 0, so the whole-table format is used until setCondition is called.
	 */
	private int _condition;

	public DocTableStyle(TableStyle tableStyle) {
		_style = tableStyle;
	}

	public TableFormat getTableFormat() {

		TableFormat format;

		switch (_condition) {
		case 128:
			format = _style.getEvenRowBandingFormat();
			if (format == null) {
				format = new TableFormat();
				_style.setEvenRowBandingFormat(format);
			}
			break;
		case 32:
			format = _style.getEvenColumnBandingFormat();
			if (format == null) {
				format = new TableFormat();
				_style.setEvenColumnBandingFormat(format);
			}
			break;
		case 4:
			format = _style.getFirstColumnFormat();
			if (format == null) {
				format = new TableFormat();
				_style.setFirstColumnFormat(format);
			}
			break;
		case 1:
			format = _style.getFirstRowFormat();
			if (format == null) {
				format = new TableFormat();
				_style.setFirstRowFormat(format);
			}
			break;
		case 8:
			format = _style.getLastColumnFormat();
			if (format == null) {
				format = new TableFormat();
				_style.setLastColumnFormat(format);
			}
			break;
		case 2:
			format = _style.getLastRowFormat();
			if (format == null) {
				format = new TableFormat();
				_style.setLastRowFormat(format);
			}
			break;
		// The four cell-format conditions map in ascending order to slots 0 to 3: 256 to 0, 512 to
		// 1, 1024 to 2 and 2048 to 3.
		case 512:
			format = _style.getCellFormat(1);
			if (format == null) {
				format = new TableFormat();
				_style.setCellFormat(1, format);
			}
			break;
		case 256:
			format = _style.getCellFormat(0);
			if (format == null) {
				format = new TableFormat();
				_style.setCellFormat(0, format);
			}
			break;
		case 2048:
			format = _style.getCellFormat(3);
			if (format == null) {
				format = new TableFormat();
				_style.setCellFormat(3, format);
			}
			break;
		case 1024:
			format = _style.getCellFormat(2);
			if (format == null) {
				format = new TableFormat();
				_style.setCellFormat(2, format);
			}
			break;
		case 64:
			format = _style.getOddRowBandingFormat();
			if (format == null) {
				format = new TableFormat();
				_style.setOddRowBandingFormat(format);
			}
			break;
		case 16:
			format = _style.getOddColumnBandingFormat();
			if (format == null) {
				format = new TableFormat();
				_style.setOddColumnBandingFormat(format);
			}
			break;
		default:
			format = _style.getWholeTableFormat();
			if (format == null) {
				format = new TableFormat();
				_style.setWholeTableFormat(format);
			}
			break;
		}
		return format;
	}

	public TableStyle getTableStyle() {
		return _style;
	}

	public void setCondition(int condition) {
		_condition = condition;
	}

}
