/*
 * Decodes binary property-modifier lists from a Word document's table and data streams into
 * paragraph, cell, row and table property objects. load and loadStyleProps read a leading short,
 * then loadProps walks the list: each two-byte sprm yields an operand length through
 * getDataLength, paragraph-group entries go to handleSprm, and table-group entries are only
 * flagged. loadTableProps walks the same kind of list for tables and sends table-group entries to
 * handleTableSprm. handleTableSprm writes either into a DocTable or, when the table is null, into
 * a DocTableStyle's lazily created formats. Entries 70 and 107 hold an offset into the data
 * stream, where getDataBufferStream copies out a nested list that is parsed recursively into the
 * same target.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.DocTable;
import com.lanrobex.office.wio.convert.doc.DocTableStyle;
import com.lanrobex.office.wio.convert.doc.IDocDocument;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.office.wio.convert.doc.OLEBufferStream;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType;
import com.lanrobex.office.wio.docmodel.properties.ArrayProperty;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.TabElement;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;

import junit.framework.Assert;

public class ParagraphPropertiesLoader extends PropertiesLoader {

	public ParagraphPropertiesLoader(IDocDocument doc) {
		super(doc);
	}

	/**
	 * Maps the three-bit tab alignment code read in readAddTabs to the value stored in each
	 * TabElement. Codes 0 and 5 both give 1, and code 7 falls outside the table, so readAddTabs
	 * turns it into 1 as well.
	 */
	static int JC_TAB_MAP[] = { 1, 2, 3, 4, 5, 1, 6 };

	/**
	 * Reads one signed byte and stores it as property 208. Any value of 5 or more becomes 3, so 7
	 * is stored as 3, while 0 to 4 pass through and negative bytes are kept as read.
	 */
	private void getJustification(IOLEDataStream data, ParagraphProperties pp)
			throws IOException {

		byte alignment = data.getByte();
		if (alignment >= 5) {
			alignment = 3;
		}
		pp.setProperty(208, IntProperty.create(alignment));
	}

	/**
	 * Returns the cell properties of a table style's format, creating and attaching an empty set
	 * first when none exists, so repeated calls for the same style update one shared object.
	 */
	private final CellProperties styleCellProperties(DocTableStyle style) {
		CellProperties cp = (CellProperties) style.getTableFormat()
				.getCellProps();
		if (cp == null) {
			cp = new CellProperties();
			style.getTableFormat().setCellProps(cp);
		}
		return cp;
	}

	/**
	 * Picks where table-level properties go: the live table's own properties, or, with no table,
	 * the style's table properties, created and attached on first use. handleTableSprm calls this
	 * for every table-wide entry, so the same sprm list can fill either target.
	 */
	private final TableProperties getTableProperties(DocTable tbl,
			DocTableStyle tblStyle) {
		if (tbl == null) {
			TableProperties tblProps = (TableProperties) tblStyle
					.getTableFormat().getTableProps();
			if (tblProps == null) {
				tblProps = new TableProperties();
				tblStyle.getTableFormat().setTableProps(tblProps);
			}
			return tblProps;
		} else {
			return tbl.tableProps();
		}
	}

	/**
	 * Makes the same choice as getTableProperties for row properties: the table's rows when a
	 * table is given, otherwise the style's row properties, created on first use.
	 */
	private final TableRowProperties getTableRowProperties(DocTable tbl,
			DocTableStyle tblStyle) {
		if (tbl == null) {
			TableRowProperties rowProps = (TableRowProperties) tblStyle
					.getTableFormat().getRowProps();
			if (rowProps == null) {
				rowProps = new TableRowProperties();
				tblStyle.getTableFormat().setRowProps(rowProps);
			}
			return rowProps;
		} else {
			return tbl.rowProps();
		}
	}

	/**
	 * Seeks the data stream to offset, reads a two-byte count and copies that many bytes into a
	 * standalone buffer stream. The lock keeps the seek and the reads together while other callers
	 * share the stream. A count of zero, a negative count or one above 0x3FA2 yields null, and
	 * callers then skip the nested list. A null data stream makes Assert.fail throw an
	 * AssertionFailedError.
	 */
	protected OLEBufferStream getDataBufferStream(IOLEDataStream dataStream,
			int offset) throws IOException {
		if (dataStream != null) {
			synchronized (dataStream) {
				dataStream.seek(OLEOutputStream2.SeekType.begin, offset);

				int dataCount = dataStream.getShort();

				if (dataCount > 0 && dataCount <= 0x3FA2) {
					byte x[] = new byte[dataCount];
					dataStream.read(x);
					return new OLEBufferStream(x);
				}
			}
		} else {
			Assert.fail();
		}
		return null;
	}

	/**
	 * For spri 6 the operand length comes from the stream itself: sprm -10744 reads a two-byte
	 * length and subtracts one, and every other sprm reads a one-byte length. The stream is left
	 * on the first operand byte. Other spri values use the parent class's rule.
	 */
	@Override
	protected int getDataLength(IOLEDataStream stream, byte spri, short sprm) throws IOException {
		if (spri == 6) {
			// variable-length operands carry their own length prefix
			if (sprm == -10744) {
				return stream.getUShort() - 1;
			} else if (sprm == -14835) {
				return stream.getUByte();
			} else {
				return stream.getUByte();
			}
		} else {
			return super.getDataLength(stream, spri, sprm);
		}
	}

	/**
	 * Reads six borders in a fixed order into row properties 1007, 1009, 1008, 1010, 1011 and
	 * 1012; the assertion ties the 24-byte operand to that layout, four bytes per border.
	 */
	private void handleBRC80TableBorders(IOLEDataStream data,
			TableRowProperties rowProperties, int cparams) throws IOException {
		Assert.assertEquals(24, cparams);

		handleBRC80Property(data, rowProperties, 1007);
		handleBRC80Property(data, rowProperties, 1009);
		handleBRC80Property(data, rowProperties, 1008);
		handleBRC80Property(data, rowProperties, 1010);
		handleBRC80Property(data, rowProperties, 1011);
		handleBRC80Property(data, rowProperties, 1012);
	}

	/**
	 * Reads one four-byte color per cell, starting at cell 0. The color is read even when the cell
	 * has no border, so the next cell's bytes stay aligned. It only replaces the color of an
	 * existing border and keeps that border's style and size. Example: 12 bytes recolor cells 0 to
	 * 2.
	 */
	private void handleBrcCvOperand(IOLEDataStream data, DocTable tbl,
			int cparams, int propertyID) throws IOException {
		Assert.assertNotNull(tbl);
		Assert.assertEquals(0, cparams % 4);
		int count = cparams / 4;

		if (tbl.checkCellRange(0, count)) {
			for (int i = 0; i < count; ++i) {
				CellProperties cp = tbl.cellProps(i);
				BorderProperty borderProperty = (BorderProperty) cp
						.getProperty(propertyID);
				ColorProperty color = convertDocColor(data.getInt());
				if (borderProperty != null) {
					cp.setProperty(propertyID, BorderProperty.create(
							borderProperty.getBorderStyle(),
							borderProperty.getSize(), color));
				}
			}
		}
	}

	/**
	 * Reads a first cell, an end cell (exclusive), a side mask and a four-byte border, then
	 * assigns the border to the chosen sides of each cell in the range. Bits 1, 2, 4 and 8 select
	 * properties 508, 510, 509 and 511. Nothing is written when the range check fails or the
	 * border is nil. Example: left 1, right 3 and flags 0x05 set 508 and 509 on cells 1 and 2.
	 */
	private void handleBrc80Borders(IOLEDataStream data, DocTable tbl,
			int cparams) throws IOException {
		int left = data.getUByte();
		int right = data.getUByte();
		int flags = data.getUByte();
		int brc = data.getInt();
		BorderProperty rowBR = createBRC80Property(brc);

		if (tbl.checkCellRange(left, right) && !rowBR.isNilBorder()) {
			while (left < right) {
				CellProperties cell = tbl.cellProps(left);

				if ((flags & 0x01) != 0) {
					cell.setProperty(508, rowBR);
				}
				if ((flags & 0x02) != 0) {
					cell.setProperty(510, rowBR);
				}
				if ((flags & 0x04) != 0) {
					cell.setProperty(509, rowBR);
				}
				if ((flags & 0x08) != 0) {
					cell.setProperty(511, rowBR);
				}

				++left;
			}
		}
	}

	/**
	 * Fills the same six targets as handleBRC80TableBorders in the same order, but reads each
	 * border with handleBRCOperandProperty; the assertion fixes the operand at 48 bytes.
	 */
	private void handleBRCTableBorders(IOLEDataStream data,
			TableRowProperties rowProperties, int cparams) throws IOException {
		Assert.assertEquals(48, cparams);

		handleBRCOperandProperty(data, rowProperties, 1007);
		handleBRCOperandProperty(data, rowProperties, 1009);
		handleBRCOperandProperty(data, rowProperties, 1008);
		handleBRCOperandProperty(data, rowProperties, 1010);
		handleBRCOperandProperty(data, rowProperties, 1011);
		handleBRCOperandProperty(data, rowProperties, 1012);
	}

	/**
	 * Applies one paragraph-group sprm to docPP, choosing the case from the low nine bits of sprm.
	 * The stream stands on the operand, and cch is the operand length from getDataLength. Several
	 * cases read fewer bytes than cch, or none. loadProps seeks to the operand start plus cch
	 * afterwards, so any other caller must restore the position the same way.
	 */
	public void handleSprm(IOLEDataStream tableStream,
			IOLEDataStream dataStream, int cch, short sprm,
			DocParagraphProperties docPP) throws IOException {

		byte code = (byte) (sprm & 0x01FF);

		switch (code) {
        case 0:
        {
        	// Maps the stored style index through the document's style table before saving it as
        	// property 0.
        	int styleID = tableStream.getShort();
        	int newID = _doc.getStyleID(styleID);
            docPP._pp.setProperty(0, IntProperty.create(newID));
            break;
        }
        case 1:
            break;
        // Only adjusts a style index already set in property 0 and in the range 1 to 9, and the
        // operand byte is read only then. Example: style 2 with operand 3 becomes 5.
        case 2:
        {
            IntProperty prop = (IntProperty) docPP._pp.getProperty(0);
            if (prop != null) {
                int styleID = prop.getValue();
                if (styleID <= 9 && styleID >= 1) {
                    byte toAdd = tableStream.getByte();
                    docPP._pp.setProperty(0, IntProperty.create(styleID + toAdd));
                }
            }
            break;
        }
        case 3:
            // Outside word97 files the one-byte operand is skipped instead of applied.
            if (_doc.getFIB().getWordVersion() != FIBAbstractType.WordVersion.word97) {
            	tableStream.seek(OLEOutputStream2.SeekType.current, 1L);
            }
            else {
                getJustification(tableStream, docPP._pp);
            }
            break;
		case 10: {
			byte val = tableStream.getByte();
			docPP._pp.setProperty(210, IntProperty.create(val));
			break;
		}
		// A negative list index is looked up by its magnitude, so -3 is looked up as 3. An index
		// of 0 stores -1, and a lookup result of -1 leaves property 209 untouched.
		case 11: {
			short listIndex = tableStream.getShort();
			if (listIndex != 0 && listIndex != 63489) {
				short absIndex = listIndex < 0 ? (short) -listIndex : listIndex;
				int listID = _doc.getListID(absIndex);
				if (listID != -1) {
					docPP._pp.setProperty(209, IntProperty.create(listID));
				}
			} else {
				docPP._pp.setProperty(209, IntProperty.create(-1));
			}
			break;
		}
		case 13:

			handleTabs(tableStream, docPP._pp, cch);
			break;
		// Cases 14, 15 and 16 always consume their two-byte operand but apply it only in word97
		// files.
		case 14: {
			int val = tableStream.getShort();
			if (_doc.getFIB().getWordVersion() == FIBAbstractType.WordVersion.word97) {
				docPP._pp.setProperty(201,
						IntProperty.create(val));
			}
			break;
		}
		case 15: {
			int val = tableStream.getShort();
			if (_doc.getFIB().getWordVersion() == FIBAbstractType.WordVersion.word97) {
				docPP._pp.setProperty(200,
						IntProperty.create(val));
			}
			break;
		}
		// Adds the signed delta to an existing property 200, so 720 plus -360 stores 360. If 200
		// was never set, the delta is dropped.
		case 16: {
			short val = tableStream.getShort();
			if (_doc.getFIB().getWordVersion() == FIBAbstractType.WordVersion.word97) {
				IntProperty n = (IntProperty) docPP._pp
						.getProperty(200);
				if (n != null) {
					docPP._pp.setProperty(200,
							IntProperty.create(val + n.getValue()));
				}
			}
			break;
		}
		case 17: {
			short val = tableStream.getShort();

			docPP._pp.setProperty(202,
					IntProperty.create(val));
			break;
		}
		case 18: {
			setLineSpacing(tableStream, docPP._pp);
			break;
		}
		case 19: {
			int val = tableStream.getUShort();

			docPP._pp.setProperty(203, IntProperty
					.create(val));

			break;
		}
		case 20: {
			int val = tableStream.getUShort();

			docPP._pp.setProperty(204, IntProperty
					.create(val));

			break;
		}
		case 21:
			handleListTabs(tableStream, docPP._pp, cch);
			break;
		// A byte of 1 marks the paragraph as in a table and sets nesting level 1; a later case 73
		// entry can set the level directly from a four-byte value.
		case 22:
			docPP._inTable = tableStream.getByte() == 1;
			if (docPP._inTable) {
				docPP._tableLevel = 1;
			}
			break;
		case 23:
			docPP._endOfRow = tableStream.getByte() == 1;
			break;
		case 36:
			handleBRC80Property(tableStream, docPP._pp, 214);
			break;
		case 37:
			handleBRC80Property(tableStream, docPP._pp, 216);
			break;
		case 38:
			handleBRC80Property(tableStream, docPP._pp, 215);
			break;
		case 39:
			handleBRC80Property(tableStream, docPP._pp, 217);
			break;
		case 40:
			handleBRC80Property(tableStream, docPP._pp, 218);
			break;
		case 45:
			handleSHD80Property(tableStream, docPP._pp,
					213,
					211,
					212);
			break;
		case 65: {
			byte val = tableStream.getByte();
			docPP._pp.setProperty(220,
					BooleanProperty.create(val == 1));
			break;
		}
		// The four-byte operand is an offset into the data stream, and the sprm list found there
		// is parsed into the same docPP through loadProps. Case 107 does the same.
		case 70: {
			int offset = tableStream.getInt();
			loadDataStreamProps(dataStream, offset, docPP);
			break;
		}
		case 73:
			docPP._tableLevel = tableStream.getInt();
			break;

		case 75:
			docPP._endOfCell = tableStream.getByte() == 1;
			break;
		case 76:
			docPP._endOfRow = tableStream.getByte() == 1;
			break;
		case 77:
			handleSHDOperandProperty(tableStream, docPP._pp,
					213,
					211,
					212);
			break;
		case 78:
			handleBRCOperandProperty(tableStream, docPP._pp,
					214);
			break;
		case 79:
			handleBRCOperandProperty(tableStream, docPP._pp,
					216);
			break;
		case 80:
			handleBRCOperandProperty(tableStream, docPP._pp,
					215);
			break;
		case 81:
			handleBRCOperandProperty(tableStream, docPP._pp,
					217);
			break;
		case 82:
			handleBRCOperandProperty(tableStream, docPP._pp,
					218);
			break;
		case 93:
			docPP._pp.setProperty(201,
					IntProperty.create(tableStream.getShort()));
			break;
		case 94:
			docPP._pp.setProperty(200,
					IntProperty.create(tableStream.getShort()));
			break;
		case 96:
			docPP._pp.setProperty(202, IntProperty
					.create(tableStream.getShort()));
			break;
        case 97:
            getJustification(tableStream, docPP._pp);
            break;
        // Copies the properties gathered so far, stores the copy as 1804 in a revisions set and
        // attaches that set as 296. Entries that follow in the list change only the live
        // properties and not the copy, so the sprm order decides what the copy holds.
        case 100: {
            RevisionsProperties revProp = new RevisionsProperties();

            revProp.setProperty(1804, new ContainerProperty(docPP._pp.clone()));

            docPP._pp.setProperty(296, new ContainerProperty(revProp));

            break;
        }
        case 107: {
            loadDataStreamProps(dataStream, tableStream.getInt(), docPP);
            break;
        }
        // Stores a fixed text under 298 and skips one byte and one short. It then reads a
        // four-byte stamp that getAndSetDate turns into text for 297.
        case 111:
            docPP._pp.setProperty(298, new StringProperty("unknow"));

            tableStream.getByte();

            tableStream.getShort();

            docPP._pp.setProperty(297, new StringProperty(getAndSetDate(tableStream)));

            break;
        // Codes without a case skip their whole operand using cch.
        default:
			tableStream.seek(OLEOutputStream2.SeekType.current, cch);
		}
	}

	/**
	 * Reads four bytes into a DTTM and formats its year, month, day, hour and minute as
	 * year-MM-DDTHH:MM:00Z. Each field except the year is padded to two digits by format, and
	 * seconds are always written as 00.
	 */
	private String getAndSetDate(IOLEDataStream tableStream) throws IOException {
        byte[] dttmBytes = tableStream.getByteArray(4);

        DTTM dttm = new DTTM(dttmBytes, 0);

        String year = String.valueOf(dttm.getYr());
        String month = String.valueOf(dttm.getMon());
        String day = String.valueOf(dttm.getDom());
        String hour = String.valueOf(dttm.getHr());
        String minute = String.valueOf(dttm.getMint());

        StringBuilder sb = new StringBuilder();

        StringBuilder append = sb.append(year).append("-").append(format(month)).append("-").append(format(day)).append("T").append(format(hour)).append(":").append(format(minute));

        return append.append(":00Z").toString();
    }

    /**
     * Prefixes a 0 to numbers below 10, so "7" becomes "07" and "12" is kept. The text must parse
     * as an integer, or Integer.valueOf throws NumberFormatException; negative values also get the
     * prefix.
     */
    private String format(String date) {

        int result = Integer.valueOf(date).intValue();

        if (result < 10) {
            return "0" + date;
        }
        return date;
    }

    /**
     * Copies seven bytes from the stream unchanged into an array property stored under id.
     */
    private void handlePropRMarkProperty(IOLEDataStream data, int id, ParagraphProperties pp)
            throws IOException {
        byte[] buffer = new byte[7];

        data.read(buffer);

        ArrayList<Byte> list = new ArrayList<Byte>();

        for (int i = 0; i < buffer.length; i++) {
            list.add(Byte.valueOf(buffer[i]));
        }

        pp.setProperty(id, new ArrayProperty(list));
    }

	/**
	 * Reads one two-byte shading value per cell, starting at cell 0, so cparams 6 covers cells 0
	 * to 2. Each value is converted into cell properties 517, 515 and 516. When the range check
	 * fails, nothing is read.
	 */
	private void handleShd80TableShading(IOLEDataStream data, DocTable tbl,
			int cparams) throws IOException {
		Assert.assertNotNull(tbl);
		int count = cparams >> 1;

		if (tbl.checkCellRange(0, count)) {
			for (int i = 0; i < count; ++i) {
				short shv = data.getShort();
				CellProperties cp = tbl.cellProps(i);
				setShd80Property(shv, cp, 517,
						515,
						516);
			}
		}
	}

	/**
	 * Reads a first cell and an end cell (exclusive). Only if that range is valid does it read two
	 * four-byte colors and a two-byte pattern; with the two cell bytes this makes 2 + 4 + 4 + 2,
	 * the 12 bytes the assertion expects. The same three values go to every cell in the range.
	 */
	private void handleShdTableShading(IOLEDataStream data, DocTable tbl,
			int cparams) throws IOException {
		Assert.assertNotNull(tbl);
		Assert.assertEquals(12, cparams);

		int From = data.getUByte();
		int To = data.getUByte();

		if (tbl.checkCellRange(From, To)) {
			int shadeColor = data.getInt();
			int backgroundColor = data.getInt();
			short pattern = data.getShort();
			while (From < To) {
				CellProperties cp = tbl.cellProps(From);
				setSHDOperandProperty(shadeColor, backgroundColor, pattern, cp,
						517,
						515,
						516);
				++From;
			}
		}
	}

	/**
	 * Each cell takes ten operand bytes, so cells From through From + cparams / 10 - 1 are filled.
	 * Example: From 22 with cparams 220 covers cells 22 to 43. handleTableSprm calls this with
	 * starts 0, 22 and 44.
	 */
	private void handleShdTableShading(IOLEDataStream data, DocTable tbl,
			short From, int cparams) throws IOException {
		Assert.assertNotNull(tbl);
		Assert.assertEquals(0, cparams % 10);
		handleShdTableShadings(data, tbl, From, (short) (From + cparams / 10));
	}

	/**
	 * Reads one shading operand per cell. When the range check fails, no bytes are read.
	 */
	private void handleShdTableShadings(IOLEDataStream data, DocTable tbl,
			short From, short To) throws IOException {
		if (tbl.checkCellRange(From, To)) {
			while (From < To) {
				CellProperties cell = tbl.cellProps(From);
				handleSHDOperandProperty(data, cell,
						517,
						515,
						516);
				++From;
			}
		}
	}

	/**
	 * The operand is a first cell, an end cell, a side mask and then the border read by
	 * readBRCOperandProperty, which leaves eight of the 11 bytes for the border. The mask bits
	 * pick properties 508, 510, 509 and 511 as in handleBrc80Borders, and a null border writes
	 * nothing.
	 */
	private void handleTableBrcOperand(IOLEDataStream data, DocTable tbl,
			int cparams) throws IOException {
		Assert.assertNotNull(tbl);
		Assert.assertEquals(11, cparams);

		int From = data.getUByte();
		int To = data.getUByte();

		if (tbl.checkCellRange(From, To)) {
			short flags = data.getUByte();
			BorderProperty brc = readBRCOperandProperty(data);

			if (brc != null) {
				while (From < To) {
					CellProperties cell = tbl.cellProps(From);
					if ((flags & 0x01) != 0) {
						cell.setProperty(508, brc);
					}
					if ((flags & 0x02) != 0) {
						cell.setProperty(510, brc);
					}
					if ((flags & 0x04) != 0) {
						cell
								.setProperty(509,
										brc);
					}
					if ((flags & 0x08) != 0) {
						cell
								.setProperty(511,
										brc);
					}

					++From;
				}
			}
		}
	}

	/**
	 * The operand starts with a count of deleted tab positions, two bytes each, which are skipped;
	 * count 2 skips four bytes. The added tabs follow, and readAddTabs writes them to property
	 * 221.
	 */
	private void handleTabs(IOLEDataStream data, ParagraphProperties par,
			int cparams) throws IOException {
		int count = data.getUByte();

		data.seek(OLEOutputStream2.SeekType.current, count * 2);

		readAddTabs(data, par, cparams - (1 + count * 2));
	}

	/**
	 * Reads one 20-byte cell descriptor: a flags short, a width short and four four-byte borders.
	 * Bits 5-6 give the vertical merge: 3 stores 519 as 0, 1 stores 1, and other values leave it.
	 * Bits 9-11 pick the width kind for 503, and bits 7-8 give the vertical alignment, where 2 is
	 * stored as 3. Example: flags 0x0460 give merge 3, width bits 2 (stored as WidthProperty kind
	 * 1) and alignment 0.
	 */
	private void handleTC80(IOLEDataStream data, CellProperties cell)
			throws IOException {
		short buttons = data.getShort();
		short width = data.getShort();

		int vertMerge = (buttons >> 5) & 0x03;

		if (vertMerge == 0x03) {
		    cell.setProperty(519, IntProperty.create(0));
		}
		if (vertMerge == 0x01) {
			cell.setProperty(519, IntProperty.create(1));
		}

		int wa = (buttons >> 9) & 0x07;
		if (wa == 0x01) {
			cell.setProperty(503, WidthProperty.AUTO_WIDTH);
		} else if (wa == 0x02) {
			cell.setProperty(503, new WidthProperty(
					1, width));
		} else if (wa == 0x03) {
			cell.setProperty(503, new WidthProperty(
					2, width));
		}

		int align = (buttons >> 7) & 0x03;
		if (align == 0x02) {
			align = 0x03;
		}
		cell.setProperty(514, IntProperty
				.create(align));

		// Borders
		handleBRC80Property(data, cell, 508);
		handleBRC80Property(data, cell, 510);
		handleBRC80Property(data, cell, 509);
		handleBRC80Property(data, cell, 511);
	}

	/**
	 * Each cell takes four one-byte border styles, for cparams >> 2 cells starting at cell 0.
	 * Every side gets size 4 and automatic color, stored in the order 508, 510, 509, 511.
	 */
	private void handleTCellBrcTypeOperand(IOLEDataStream data, DocTable tbl,
    		int cparams) throws IOException {
    	Assert.assertNotNull(tbl);

    	int count = cparams >> 2;

        if (tbl.checkCellRange(0, count)) {
            for (int t = 0; t < count; ++t) {
                CellProperties cell = tbl.cellProps(t);

                cell.setProperty(508, readBRCTypeOperand(data));
                cell.setProperty(510, readBRCTypeOperand(data));
                cell.setProperty(509, readBRCTypeOperand(data));
                cell.setProperty(511, readBRCTypeOperand(data));
            }
        }
    }
	
	private BorderProperty readBRCTypeOperand(IOLEDataStream data)
            throws IOException {
        short style = data.getUByte();

        if (style < 0) {
            style = 2;
        }
        return BorderProperty.create(style, 4, ColorProperty.AUTOCOLOR);
    }

    /**
     * The operand is a first cell, an end cell, a side mask and a three-byte width, 6 bytes in
     * all. A nil width changes nothing; otherwise mask bits 1, 2, 4 and 8 set padding properties
     * 504, 506, 505 and 507 on each cell in the range.
     */
    private void handleTCellPadding(IOLEDataStream data, DocTable tbl,
			int cparams) throws IOException {
		Assert.assertNotNull(tbl);
		Assert.assertEquals(6, cparams);

		int From = data.getUByte();
		int To = data.getUByte();

		if (tbl.checkCellRange(From, To)) {
			byte flags = data.getByte();

			WidthProperty property = readWidthProperty(data);
			if (property != WidthProperty.NIL_WIDTH) {
				while (From < To) {
					CellProperties cp = tbl.cellProps(From);
					if ((flags & 0x01) != 0) {
						cp.setProperty(504, property);
					}
					if ((flags & 0x02) != 0) {
						cp.setProperty(506, property);
					}
					if ((flags & 0x04) != 0) {
						cp.setProperty(505, property);
					}
					if ((flags & 0x08) != 0) {
						cp.setProperty(507, property);
					}
					++From;
				}
			}
		}
	}

	/**
	 * Uses the same layout as handleTCellPadding, but the range must be exactly 0 to 1, and the
	 * assertions throw on any other range. The result goes to table properties 1003, 1005, 1004
	 * and 1006.
	 */
	private void handleTCellPaddingDefault(IOLEDataStream data,
			TableProperties tblProperties, int cparams) throws IOException {
		Assert.assertEquals(6, cparams);

		Assert.assertEquals(0, data.getUByte());
		Assert.assertEquals(1, data.getUByte());

		byte flags = data.getByte();

		WidthProperty property = readWidthProperty(data);
		if (property != WidthProperty.NIL_WIDTH) {
			if ((flags & 0x01) != 0) {
				tblProperties.setProperty(1003, property);
			}
			if ((flags & 0x02) != 0) {
				tblProperties.setProperty(1005, property);
			}
			if ((flags & 0x04) != 0) {
				tblProperties.setProperty(1004, property);
			}
			if ((flags & 0x08) != 0) {
				tblProperties.setProperty(1006, property);
			}
		}
	}
	
	/**
	 * Requires range 0 to 1 and mask 0x0F, then stores a non-nil width as 1001, a single spacing
	 * value for all sides.
	 */
	private void handleTCellSpacingDefault(IOLEDataStream data,
			TableProperties tblProperties, int cparams) throws IOException {
		Assert.assertEquals(6, cparams);

		Assert.assertEquals(0, data.getUByte());
		Assert.assertEquals(1, data.getUByte());

		Assert.assertEquals(0x0F, data.getByte());

		WidthProperty property = readWidthProperty(data);
		if (property != WidthProperty.NIL_WIDTH) {
				tblProperties.setProperty(1001, property);
		}
	}

	/**
	 * Recreates the cells, then reads cellcount + 1 boundary positions. The first boundary becomes
	 * table property 1002, and each cell's width is the gap between neighboring boundaries.
	 * Example: boundaries 0, 1440 and 3600 give widths 1440 and 2160.
	 */
	private void handleTDefTableOperand(IOLEDataStream data, DocTable tbl,
			int cparams) throws IOException {
		Assert.assertNotNull(tbl);
		short cellcount = data.getUByte();

		tbl.createCells(cellcount);

		int lastWidth = data.getShort();

        tbl.tableProps().setProperty(1002,
                new WidthProperty(2, lastWidth));

		for (int t = 0; t < cellcount; ++t) {
			int currWidth = data.getShort();
			final int gridWidth = currWidth - lastWidth;
			lastWidth = currWidth;
			CellProperties property = tbl.cellProps(t);
            property.setGridWidth(gridWidth);
			property.setProperty(503, new WidthProperty(2, gridWidth));
		}

		// What is left of cparams after the header is consumed as 20-byte descriptors by
		// handleTC80 until the bytes or the cells run out; cells with no descriptor keep their
		// defaults. Example: cparams 61 with two cells leaves 53, descriptors for cells 0 and 1
		// bring it to 13, and the loop stops at the cell count.
		int remaining = cparams;

		remaining -= 2 + (cellcount + 1) * 2;

		int pos = 0;

		while (pos < cellcount && remaining > 0) {
			handleTC80(data, tbl.cellProps(pos));
			remaining -= 20;
			++pos;
		}
	}

	/**
	 * Reads the range and a width before the range check, always four bytes. Grid width is
	 * overwritten for every cell in range, but 503 is set only where no width exists, so an
	 * earlier explicit width wins.
	 */
	private void handleTDxaColOperand(IOLEDataStream data, DocTable tbl)
			throws IOException {
		Assert.assertNotNull(tbl);
		int From = data.getUByte();
		int To = data.getUByte();
		int dxaCol = data.getUShort();
		if (tbl.checkCellRange(From, To)) {
			while (From < To) {
				CellProperties cell = tbl.cellProps(From);
                cell.setGridWidth(dxaCol);
				if (cell.getProperty(503) == null) {
					cell.setProperty(503, new WidthProperty(
							2, dxaCol));
				}
				++From;
			}
		}
	}

	/**
	 * Reads a start column, a count and a width, and lets DocTable insert the cells; insertCells
	 * decides what a bad range does.
	 */
	private void handleTInsertOperand(IOLEDataStream data, DocTable table)
			throws IOException {
		Assert.assertNotNull(table);

		short colInsertFrom = data.getUByte();
		short colInsertNum = data.getUByte();
		int colInsertWidth = data.getUShort();

		table.insertCells(colInsertFrom, colInsertNum, colInsertWidth);
	}

	/**
	 * The 5 bytes are a first cell, an end cell and a three-byte width. The width is applied
	 * unchanged, nil and auto included, to each cell in the range.
	 */
	private void handleTableCellWidthOperand(IOLEDataStream data, DocTable tbl,
			int cparams) throws IOException {
		Assert.assertNotNull(tbl);
		Assert.assertEquals(5, cparams);

		int From = data.getUByte();
		int To = data.getUByte();

		if (tbl.checkCellRange(From, To)) {
			WidthProperty property = readWidthProperty(data);
			while (From < To) {
				CellProperties cp = tbl.cellProps(From);
				cp.setProperty(503, property);
				++From;
			}
		}
	}

	private void handleWidthProperty(IOLEDataStream data,
			HashMapElementProperties properties, int id) throws IOException {
		properties.setProperty(id, readWidthProperty(data));
	}

	/**
	 * Always reads three bytes: a one-byte kind and a two-byte value. Kind 0 returns NIL_WIDTH and
	 * kind 1 returns AUTO_WIDTH, ignoring the value; kind 2 builds kind 1, and every other kind
	 * builds kind 2. Callers test for NIL_WIDTH by identity.
	 */
	private WidthProperty readWidthProperty(IOLEDataStream data)
			throws IOException {
		byte type = data.getByte();
		short value = data.getShort();
		if (type == 0) {
			return WidthProperty.NIL_WIDTH;
		} else if (type == 1) {
			return WidthProperty.AUTO_WIDTH;
		} else if (type == 2) {
			return new WidthProperty(1, value);
		} else {
			return new WidthProperty(2, value);
		}
	}

	/**
	 * Reads a count, then all positions, then one descriptor byte per tab, so the two loops must
	 * keep this order. The low three bits pick the alignment through JC_TAB_MAP. Bits 3-5 plus one
	 * give the leader, and raw values 6 and 7 exceed 6 and fall back to 1. Example: descriptor
	 * 0x0A gives alignment 3 and leader 2. The list replaces property 221 as a whole.
	 */
	private void readAddTabs(IOLEDataStream data, ParagraphProperties par,
			int tcl) throws IOException {

		int tbdCount = data.getUByte();
		short[] tabPositions = new short[tbdCount];

		for (int t = 0; t < tbdCount; ++t) {
			tabPositions[t] = data.getShort();
		}

		ArrayList<TabElement> els = new ArrayList<TabElement>();

		for (int t = 0; t < tbdCount; ++t) {
			byte desc = data.getByte();

			int alignment = desc & 0x07;
			if (alignment < JC_TAB_MAP.length) {
				alignment = JC_TAB_MAP[alignment];
			} else {
				alignment = 1;
			}
			int leader = (desc & 0x38) >> 3;
			++leader;
			if (leader > 6) {
				leader = 1;
			}

			els.add(new TabElement(alignment, tabPositions[t], leader));
		}

		par.setProperty(221, new TabsProperty(els));
	}

	/**
	 * Reads two unsigned shorts: a spacing value and a mode flag. Flag 1 stores the value with
	 * kind 0. Otherwise values below 0x8440 are stored with kind 1, and larger values are read as
	 * a negative 16-bit number whose magnitude is stored with kind 2: 0xFF10 becomes 240.
	 */
	private void setLineSpacing(IOLEDataStream data, ParagraphProperties pp)
			throws IOException {
		int dyaLine = data.getUShort();
		int fMultiLinespace = data.getUShort();
		if (fMultiLinespace == 1) {
			pp.setProperty(206, IntProperty
					.create(dyaLine));
			pp.setProperty(205, IntProperty
					.create(0));
		} else {
			if (dyaLine < 0x8440) {
				pp.setProperty(206, IntProperty
						.create(dyaLine));
				pp.setProperty(205, IntProperty
						.create(1));
			} else {
				// values at or above 0x8440 hold a negative spacing
				dyaLine = 0x10000 - dyaLine;
				pp.setProperty(206, IntProperty
						.create(dyaLine));
				pp.setProperty(205, IntProperty
						.create(2));
			}
		}
	}

	/**
	 * Parses the nested sprm list found at offset; a null buffer from a bad count is ignored.
	 */
	private void loadDataStreamProps(IOLEDataStream dataStream, int offset, DocParagraphProperties props)
			throws IOException {
		OLEBufferStream stream = getDataBufferStream(dataStream, offset);
		if (stream != null) {
			loadProps(stream, dataStream, props);
		}

	}

	/**
	 * The first short is a style index, mapped and stored as property 0 before the remaining sprms
	 * run, so a later case 0 entry can overwrite it. An empty stream returns empty properties.
	 */
	public DocParagraphProperties load(IOLEDataStream buttonStream,
			IOLEDataStream propStream) throws IOException {
		DocParagraphProperties props = new DocParagraphProperties();

		if (!buttonStream.eof()) {
			int istd = (int) buttonStream.getShort();

			int newID = _doc.getStyleID(istd);
			props._pp.setProperty(0, IntProperty
					.create(newID));

			loadProps(buttonStream, propStream, props);

		}
		return props;

	}

	/**
	 * Works like load but discards the leading style index, so property 0 is set only by entries
	 * in the list.
	 */
	public DocParagraphProperties loadStyleProps(IOLEDataStream buttonStream,
			IOLEDataStream propStream) throws IOException {
		DocParagraphProperties props = new DocParagraphProperties();

		if (!buttonStream.eof()) {
			// the style index is skipped here
			buttonStream.getShort();

			loadProps(buttonStream, propStream, props);

		}
		return props;

	}

	/**
	 * Runs until the end of the stream or a failed sprm read. Bits 13-15 of sprm give spri, and
	 * bits 10-12 give the group. Group 5 entries are skipped but set _hasTableProperties; group 1
	 * entries go to handleSprm, and the position is then set to the operand start plus cparams;
	 * all other entries are skipped. Example: sprm 0x2403 has spri 1, group 1 and code 3.
	 */
	public void loadProps(IOLEDataStream buttonStream,
			IOLEDataStream propStream, DocParagraphProperties props)
			throws IOException {
        while (!buttonStream.eof()) {
        	short sprm;
            try {
             sprm = buttonStream.getShort();
            }
            catch (IOException e) {
                break;
            }
            byte spri = (byte) ((sprm & 0xE000) >> 13);
            int cparams = getDataLength(buttonStream, spri, sprm);
            byte sgc = (byte) ((sprm & 0x1c00) >> 10);
            if (sgc == 5) {
                props._hasTableProperties = true;
                try {
                    buttonStream.seek(OLEOutputStream2.SeekType.current, cparams);
                }
                catch (IOException e) {
                    break;
                }
            }
            else if (sgc == 1) {
				long pos = buttonStream.position();
				handleSprm(buttonStream, propStream, cparams,
						sprm, props);
				buttonStream.seek(OLEOutputStream2.SeekType.begin, pos + cparams);
			} else {
				buttonStream.seek(OLEOutputStream2.SeekType.current, cparams);
			}
        }
        
	}

	/**
	 * Skips the two-byte style index at the start, then loads into the table with no style.
	 */
	public void loadPAPXTableProps(IOLEDataStream buttonStream,
			IOLEDataStream propStream, DocTable tbl) throws IOException {

		buttonStream.seek(OLEOutputStream2.SeekType.current, 2L);

		loadTableProps(buttonStream, propStream, tbl, null);
	}

	/**
	 * Group 5 entries go to handleTableSprm, and the position is restored afterwards. In group 1
	 * only codes 70 and 107 are used: their four-byte operand is a data-stream offset whose list
	 * is loaded recursively, and a 107 entry also ends the outer loop. The assertion expects the
	 * stream to sit exactly at the operand start plus cparams. Example: sprm -10744 has spri 6,
	 * group 5 and code 8.
	 */
	public void loadTableProps(IOLEDataStream buttonStream,
			IOLEDataStream propStream, DocTable tbl, DocTableStyle tblStyle)
			throws IOException {
		boolean x = false;
		while (!buttonStream.eof() && !x) {
			short sprm = buttonStream.getShort();

			byte spri = (byte) ((sprm & 0xE000) >> 13);
			int cparams = getDataLength(buttonStream, spri, sprm);
			byte sgc = (byte) ((sprm & 0x1c00) >> 10);
			if (sgc == 5) {

				long pos = buttonStream.position();

				handleTableSprm(buttonStream, cparams, sprm, tbl, tblStyle);

				buttonStream.seek(OLEOutputStream2.SeekType.begin, pos
						+ cparams);
			} else if (sgc == 1) {
				long pos = buttonStream.position();
				byte b = (byte) (sprm & 0x1ff);
				boolean bStylesLoading = b == 107;
				boolean bHandle = b == 0x46;
				if (bStylesLoading || bHandle) {
					loadDataStreamTableProps(propStream, buttonStream.getInt(),
							tbl, tblStyle);
					if (bStylesLoading) {
						x = true;
					}
				} else {
					buttonStream.seek(OLEOutputStream2.SeekType.current, cparams);
				}

				Assert.assertEquals(pos + cparams, buttonStream.position());
				buttonStream.seek(OLEOutputStream2.SeekType.begin, pos + cparams);
			} else {
				buttonStream.seek(OLEOutputStream2.SeekType.current, cparams);
			}
		}

		// Runs once the whole list, nested lists included, has been applied to the table.
		if (tbl != null) {
			tbl.updateCellsProperties();
		}
	}

	/**
	 * Loads the table sprm list stored at offset in the data stream; a bad count makes
	 * getDataBufferStream return null, and nothing is loaded.
	 */
	public void loadDataStreamTableProps(IOLEDataStream dataStream,
			int offset, DocTable tbl, DocTableStyle tblStyle) throws IOException {
		OLEBufferStream stream = getDataBufferStream(dataStream, offset);
		if (stream != null) {
			loadTableProps(stream, dataStream, tbl, tblStyle);
		}
	}

	/**
	 * Handles one table-group sprm selected by its low nine bits. Entries on cell ranges assert a
	 * non-null tbl, entries 124 to 137 write only to tblStyle, and entries going through
	 * getTableProperties or getTableRowProperties accept either target. Codes without a case
	 * consume nothing, and the callers reposition the stream afterwards.
	 */
	protected void handleTableSprm(IOLEDataStream data, int cparams, short sprm,
			DocTable tbl, DocTableStyle tblStyle) throws IOException {

		int code = sprm & 0x01FF;
		final FIBAbstractType.WordVersion wordVersion = _doc.getFIB()
				.getWordVersion();

		switch (code) {
        // The operand is always read but is stored as 1013 only for word97 and word2000.
        case 0:
            short newID = data.getShort();
            if (wordVersion == FIBAbstractType.WordVersion.word97
                    || wordVersion == FIBAbstractType.WordVersion.word2000) {
                getTableProperties(tbl, tblStyle).setProperty(1013,
                        IntProperty.create(newID));
            }
            break;
			case 1: {
				int mm = data.getShort();

                getTableProperties(tbl, tblStyle).setProperty(1002,
                        new WidthProperty(2, mm));
				break;
			}
			// Subtracts from an existing 1002 value, so 1440 minus 360 stores 1080; without an
			// existing value nothing changes.
			case 2: {
				int mm = data.getShort();
                WidthProperty exVal = (WidthProperty) getTableProperties(tbl, tblStyle)
                        .getProperty(1002);
                if (exVal != null) {
                    long act = exVal.getValue() - mm;
                    getTableProperties(tbl, tblStyle).setProperty(1002,
                            new WidthProperty(2, act));
                }
				break;
			}
			// Only a live table gets the header flag; for a style the byte is read and dropped.
			case 4: {
				byte isHeaderLine = data.getByte();
				if (tbl != null) {
					tbl.rowProps().setProperty(
							TableRowProperties.RepeatHeader,
							BooleanProperty.create(isHeaderLine == 1));
				}

				break;
			}
			case 5:
				handleBRC80TableBorders(data,
						getTableRowProperties(tbl, tblStyle) , cparams);
				break;
			// The sign picks the kind stored in 1103: zero stores 0 and no 1102, a positive value
			// stores 2, and a negative value stores 1 with its magnitude in 1102. Example: -720
			// stores kind 1 and 720.
			case 7: {
				short trLeft = (short) data.getShort();

				if (trLeft == 0) {
					getTableRowProperties(tbl, tblStyle).setProperty(1103, IntProperty.create(0));
				} else if (trLeft >= 0) {
					getTableRowProperties(tbl, tblStyle).setProperty(1103, IntProperty.create(2));
					getTableRowProperties(tbl, tblStyle).setProperty(1102, IntProperty.create(trLeft));
				} else {
					getTableRowProperties(tbl, tblStyle).setProperty(1103, IntProperty.create(1));
					getTableRowProperties(tbl, tblStyle).setProperty(1102, IntProperty.create(-trLeft));
				}
				break;
			}
			case 8:
				handleTDefTableOperand(data, tbl, cparams);
				break;
			// Cases 9, 12, 18, 22 and 45 act only for word97 and word2000; other versions read
			// nothing here, and the caller skips the operand.
			case 9:
				if (wordVersion == FIBAbstractType.WordVersion.word97
						|| wordVersion == FIBAbstractType.WordVersion.word2000) {
					handleShd80TableShading(data, tbl, cparams);
				}
				break;
			case 11: {
				short row = data.getShort();
                getTableProperties(tbl, tblStyle).setProperty(1017, BooleanProperty
                        .create((row != 0)));
				break;
			}
			// Shading starts at cell 44 here, at 0 for case 18 and at 22 for case 22; cases 112 to
			// 114 use the same starts without a version check.
			case 12:
				if (wordVersion == FIBAbstractType.WordVersion.word97
						|| wordVersion == FIBAbstractType.WordVersion.word2000) {
					handleShdTableShading(data, tbl, (short) 44, cparams);
				}
				break;
			case 18:
				if (wordVersion == FIBAbstractType.WordVersion.word97
						|| wordVersion == FIBAbstractType.WordVersion.word2000) {
					handleShdTableShading(data, tbl, (short) 0, cparams);
				}
				break;
			case 19:
				handleBRCTableBorders(data,
						getTableRowProperties(tbl, tblStyle) , cparams);
				break;
			case 20:
				handleWidthProperty(data, getTableProperties(tbl, tblStyle),
						1000);
				break;
			case 21:
				data.getByte();
				break;
			case 22:
				if (wordVersion == FIBAbstractType.WordVersion.word97
						|| wordVersion == FIBAbstractType.WordVersion.word2000) {
					handleShdTableShading(data, tbl, (short) 22, cparams);
				}
				break;
			case 26:
				handleBrcCvOperand(data, tbl, cparams, 508);
				break;
			case 27:
				handleBrcCvOperand(data, tbl, cparams, 510);
				break;
			case 28:
				handleBrcCvOperand(data, tbl, cparams, 509);
				break;
			case 29:
				handleBrcCvOperand(data, tbl, cparams, 511);
				break;
			case 32:
				handleBrc80Borders(data, tbl, cparams);
				break;
			case 33:
				handleTInsertOperand(data, tbl);
				break;
			case 35:
				handleTDxaColOperand(data, tbl);
				break;
			// The cell index is a signed byte; negative or out-of-range indexes are skipped. Merge
			// code 1 stores 1, 3 stores 0, and any other code stores null in 519.
			case 43: {
				int cellIndex = data.getByte();
				byte abb = data.getByte();
				if (cellIndex < 0 || !tbl.checkCellRange(cellIndex, cellIndex + 1)) {
					break;
				}
				CellProperties cell = tbl.cellProps(cellIndex);
				if (abb == 1) {
					cell.setProperty(519, IntProperty
							.create(1));
				} else if (abb == 3) {
					cell.setProperty(519, IntProperty
							.create(0));
				} else {
					cell.setProperty(519, null);
				}
				break;
			}
			case 44:
				handleCellRangeVertAlign(data, tbl);
				break;
			case 45:
				if (wordVersion == FIBAbstractType.WordVersion.word97
						|| wordVersion == FIBAbstractType.WordVersion.word2000) {
					handleShdTableShading(data, tbl, cparams);
				}
				break;
			case 47:
				handleTableBrcOperand(data, tbl, cparams);
				break;
			case 50:
				handleTCellPadding(data, tbl, cparams);
				break;
			case 51:
				handleTCellSpacingDefault(data, getTableProperties(tbl, tblStyle),
						cparams);
				break;
			case 52:
				handleTCellPaddingDefault(data, getTableProperties(tbl, tblStyle),
						cparams);
				break;
			case 53:
				handleTableCellWidthOperand(data, tbl, cparams);
				break;
			case 54:
				handleCellRangeFitText(data, tbl);
				break;
			// The parent style index is mapped through the document's style table; an unmapped
			// result of -1 is ignored.
			case 58: {
				int tableParentStyle = data.getUShort();
                int newStyleID = _doc.getStyleID(tableParentStyle);
                if (newStyleID != -1) {
                    getTableProperties(tbl, tblStyle).setProperty(0,
                            IntProperty.create(newStyleID));
                }
				break;
			}
			case 62:
				handleTCellPaddingDefault(data, getTableProperties(tbl, tblStyle),
						cparams);
				break;
			case 96:
				handleSHDOperandProperty(data, getTableProperties(tbl, tblStyle), 
						1016,
						1014,
						1015);
				break;
			case 97:
				handleWidthProperty(data,getTableProperties(tbl, tblStyle),
						1002);
				break;
			case 98:
				handleTCellBrcTypeOperand(data, tbl, cparams);
				break;
			case 100: {
				short newEPP = data.getShort();
                getTableProperties(tbl, tblStyle).setProperty(1017, BooleanProperty
                        .create((newEPP != 0)));
				break;
			}
			// The nested entries of this operand are applied to the style, with no table.
			case 106:
				handleCNFOperand(data, tblStyle, cparams);
				break;
			case 112:
				handleShdTableShading(data, tbl, (short) 0, cparams);
				break;
			case 113:
				handleShdTableShading(data, tbl, (short) 22, cparams);
				break;
			case 114:
				handleShdTableShading(data, tbl, (short) 44, cparams);
				break;
			// Needs a style; vertical alignment 2 is stored as 3, as in handleTC80.
			case 124: {
				byte vAlign = data.getByte();
				if (vAlign == 2) {
					vAlign = 3;
				}

				styleCellProperties(tblStyle).setProperty(514,
						IntProperty.create(vAlign));

				break;
			}
			case 127:
				handleBRCOperandProperty(data, styleCellProperties(tblStyle),
						508);
				break;
			case 128:
				handleBRCOperandProperty(data, styleCellProperties(tblStyle),
						509);
				break;

			case 129:
				handleBRCOperandProperty(data, styleCellProperties(tblStyle),
						510);
				break;
			case 130:
				handleBRCOperandProperty(data, styleCellProperties(tblStyle),
						511);
				break;
			case 131:
				handleBRCOperandProperty(data, styleCellProperties(tblStyle),
						512);
				break;
			case 132:
				handleBRCOperandProperty(data, styleCellProperties(tblStyle),
						513);
				break;
			case 133:
				handleBRCOperandProperty(data, styleCellProperties(tblStyle),
						520);
				break;
			case 134:
				handleBRCOperandProperty(data, styleCellProperties(tblStyle),
						521);
				break;
			case 135:
				handleSHDOperandProperty(data, styleCellProperties(tblStyle),
						517,
						515,
						516);
				break;
			// Cases 136 and 137 need a non-null tblStyle and store the band sizes on its table
			// style.
			case 136: {
				byte count = data.getByte();
				tblStyle.getTableStyle().set_numberOfRowsInBand(count);
			}
				break;

			case 137:
			{
				byte count1 = data.getByte();
	            tblStyle.getTableStyle().set_numberOfColumnsInBand(count1);
			}
			break;
			
			// Stores the two-byte flags under 1013, the property case 0 also writes, with no
			// version check; whichever entry comes later wins.
			case 138: {
				short flags = data.getShort();
                getTableProperties(tbl, tblStyle).setProperty(1013,
                        IntProperty.create(flags));
			}
		}
	}

	/**
	 * The operand is a two-byte condition followed by nested table sprms. The condition is set on
	 * the style first, then each nested entry is handled with no table, so it lands in the style.
	 * remaining drops by the bytes from the previous entry's end to this entry's end, sprm and
	 * length prefix included. Example: cparams 10 leaves 8, and an entry with a two-byte sprm and
	 * a two-byte operand brings it to 4.
	 */
	private void handleCNFOperand(IOLEDataStream data, DocTableStyle tblStyle,
			int cparams) throws IOException {

		short condition = data.getShort();
		tblStyle.setCondition(condition);

		int remaining = cparams - 2;
		long pos = data.position();

		// now the operands
		while (remaining > 0) {
			short sprm = (short) data.getShort();

			byte spri = (byte) ((sprm & 0xE000) >> 13);
			int innerCParams = getDataLength(data, spri, sprm);

			byte sgc = (byte) ((sprm & 0x1C00) >> 10);
			Assert.assertEquals(5, sgc);
			long cPos = data.position();
			handleTableSprm(data, innerCParams, sprm, null, tblStyle);
			data.seek(OLEOutputStream2.SeekType.begin, cPos + innerCParams);

			long cPos2 = cPos + innerCParams;
			remaining -= cPos2 - pos;
			pos = cPos2;
		}

	}

	private void handleCellRangeFitText(IOLEDataStream data, DocTable tbl)
			throws IOException {
		Assert.assertNotNull(tbl);
		// First and last cell in the row to process
		int From = data.getUByte();
		int To = data.getUByte();
		// The fit-text byte is read only when the range is valid; any nonzero value sets property
		// 502 to true on every cell in the range.
		if (tbl.checkCellRange(From, To)) {
			BooleanProperty fitText = BooleanProperty.create(data.getByte() != 0);
			while (From < To) {
				CellProperties cell = tbl.cellProps(From);
				cell.setProperty(502, fitText);
				++From;
			}
		}
	}

	/**
	 * All three bytes are read before the range check. Alignment 0 stays 0, 1 stays 1, 2 becomes
	 * 3, and any other value becomes 0; the result is stored as 514 on each cell in the range.
	 */
	private void handleCellRangeVertAlign(IOLEDataStream data, DocTable tbl)
			throws IOException {

		int From = data.getUByte();
		int To = data.getUByte();

		short align = data.getUByte();
		if (tbl.checkCellRange(From, To)) {
			IntProperty vertAlign = null;
			if (align == 0) {
				vertAlign = IntProperty.create(0);
			} else if (align == 1) {
				vertAlign = IntProperty.create(1);
			} else if (align == 2) {
				vertAlign = IntProperty.create(3);
			} else {
				vertAlign = IntProperty.create(0);
			}
			while (From < To) {
				CellProperties cell = tbl.cellProps(From);
				cell.setProperty(514, vertAlign);
				++From;
			}
		}

	}

	/**
	 * Works like handleTabs but skips two arrays of count shorts each, so count 2 skips eight
	 * bytes before the added tabs.
	 */
	private void handleListTabs(IOLEDataStream data, ParagraphProperties par,
			int cl) throws IOException {
		int count = data.getUByte();

		data.seek(OLEOutputStream2.SeekType.current, count * 2);
		data.seek(OLEOutputStream2.SeekType.current, count * 2);
		readAddTabs(data, par, cl - (1 + count * 2 + count * 2));
	}
}
