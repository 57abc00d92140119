/*
 * Builds the binary property-modifier sequences (sprms) for paragraphs, list paragraphs, paragraph
 * styles, table styles and table rows and cells, each public dump method resetting the shared
 * inherited _byteArray, filling it and returning that same object. Paragraph-level methods start
 * with a style id, add the common paragraph sprms and tab stops, then add cell or row markers. For
 * table rows, a second copy of the row sprms is built in _dataStreamByteArray and appended to the
 * OLE data stream, and only its offset stays in the main buffer. Any paragraph block longer than
 * PapxPageWriter.getMaxSPRMSize() is likewise moved to the data stream behind its style id.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.office.wio.convert.doc.OOTable;
import com.lanrobex.office.wio.convert.doc.usermodel.TableCellDescriptor;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.TabElement;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.TableStyle;
import com.lanrobex.olewriter.OLEOutputStream2;
import com.lanrobex.util.ByteArray;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The returned ByteArray is the same buffer on every call, so a caller must consume it before the
 * next dump call overwrites it.
 */
public class ParagraphPropertiesSaver extends PropertySaver {

	/**
	 * Indexed by a tab's alignment value to get the 3-bit code stored in each tab descriptor byte;
	 * for example alignment 3 maps to 2 and alignment 6 to 6.
	 */
	private final static int[] JC_TAB_TO_DOC = { 0, 0, 1, 2, 3, 4, 6 };
	Styles _styles;
	int _defaultStyleID;
	int _normalStyleID;
	/**
	 * Added to the running cell boundary in dumpTDefTableOperand when a cell has no width or its
	 * width type is not 2.
	 */
	private static short DEFAULT_CELL_WIDTH = 4000;
	/**
	 * Maps model style ids to the ids written in the output; a lookup without a default yields 0
	 * for an unknown key, per SparseIntArray.get(int).
	 */
	SparseIntArray _stylesMap;
	/**
	 * Consulted only to turn a model list id into the document list id in dumpCommonSprm.
	 */
	ListTables _lists;

	/**
	 * Scratch buffer that dumpRow swaps in as _byteArray while building the row copy for the data
	 * stream; it is reset after each row.
	 */
	ByteArray _dataStreamByteArray = new ByteArray( 0x200 );

	/**
	 * Target of dumpInDataStream; when null, dumpRow writes no data-stream copy of the row.
	 */
	OLEOutputStream2 _dataStream;

	/**
	 * Resolves the default paragraph style once: its name gives the model id, and _stylesMap turns
	 * that into the output id used whenever a paragraph's own style cannot be mapped.
	 */
	public ParagraphPropertiesSaver( SparseIntArray stylesMap, Styles styles,
			ListTables lists, OLEOutputStream2 dataStream ) {
		_dataStream = dataStream;
		if ( stylesMap == null ) {
			assert false;
		}
		if ( styles == null ) {
			assert false;
		}

		_lists = lists;
		_stylesMap = stylesMap;
		_styles = styles;

		ParagraphStyle normalStyle = _styles.getDefaultParagraphStyle();
		_defaultStyleID = _styles.getStyleID( normalStyle.getName() );
		_defaultStyleID = _stylesMap.get( _defaultStyleID );

	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////

	public ByteArray dumpListParagraphSprms( ElementProperties props ) {

		// Unlike the PAPX variants, no style id is written first and no size check moves the block
		// to the data stream.
		_byteArray.reset();
		dumpCommonSprm( props );
		dumpListTabs( props );
		return _byteArray;
	}
	
	/**
	 * Same sprms as dumpListParagraphSprms, but preceded by the caller's style index as a 2-byte
	 * value.
	 */
	public ByteArray dumpListParagraphStyleProps( ElementProperties props, int styleIndex ) {

		_byteArray.reset();
		
		_byteArray.putShort((short) styleIndex);
		
		dumpCommonSprm( props );
		dumpListTabs( props );
		return _byteArray;
	}

	/**
	 * List paragraphs use tab sprm 0xC715 where dumpPAPXTabs uses 0xC70D; the operand layout is
	 * otherwise identical.
	 */
	private void dumpListTabs( ElementProperties props ) {
		if ( props != null ) {
			TabsProperty tabStops = (TabsProperty) props
					.getProperty( 221 );
			if ( tabStops != null ) {
				int numTabStops = tabStops.size();
				_byteArray.putShort((short) 0xC715 );

				// Operand length counts the delete-count byte, the add-count byte and 3 bytes per
				// tab (2 for position, 1 for descriptor); 4 tabs give 4 * 3 + 2 = 14.
				_byteArray.putUByte( (short) ( numTabStops * 3 + 2 ) );

				// no tabs to delete
				_byteArray.putUByte( (short) 0 );

				dumpAddTabs( tabStops );
			}
		}
	}

	/**
	 * Writes every position before any descriptor, so readers find two parallel arrays rather than
	 * interleaved records.
	 */
	private void dumpAddTabs( TabsProperty tabStops ) {
		int numTabStops = tabStops.size();
		_byteArray.putUByte( (short) numTabStops );

		for ( int i = 0; i < numTabStops; i++ ) {
			_byteArray.putShort( (short) ( (TabElement) tabStops.getElement( i ) ).getPosition() );
		}

		// one descriptor byte per tab: leader in bits 3-5, alignment in bits 0-2
		for ( int i = 0; i < numTabStops; i++ ) {
			TabElement tab = (TabElement) tabStops.getElement( i );
			int alignment = tab.getAlignment();
			if ( alignment < 0 ) {
				alignment = 0;
			}
			int jc;
			// Negative alignments were already clamped to 0, so only values of 7 and up reach the
			// fallback code 0.
			if ( alignment >= 0 && alignment < JC_TAB_TO_DOC.length ) {
				jc = JC_TAB_TO_DOC[alignment];
			}
			else {
				jc = 0;
			}
			// Leaders are stored one lower than the model value, clamped at zero; leader 2 with
			// alignment 2 (code 1) gives (1 << 3) | 1 = 9.
			int leader = tab.getLeader() - 1;
			if ( leader < 0 ) {
				leader = 0;
			}
			_byteArray.putByte( (byte) ( ( leader & 7 ) << 3 | jc & 7 ) );
		}
	}

	/**
	 * A positive level adds the 0x2416 flag and writes level through 0x6649, the same pair
	 * dumpCell emits for table paragraphs.
	 */
	public ByteArray dumpPAPXParagraphProps( ElementProperties props, int level ) throws IOException {
		_byteArray.reset();

		dumpPAPXParagraphSprms( props );
		if ( level > 0 ) {
			dumpBooleanValue( 0x2416, true );
			dumpIntValue( 0x6649, level );
		}

		// The size check runs after all sprms are written, so the limit applies to the complete
		// block including the style id.
		if ( _byteArray.getLength() > PapxPageWriter.getMaxSPRMSize() ) {
			dumpHudgeParagraphProperties( props );
		}

		return _byteArray;

	}

	/**
	 * cellInd goes to dumpCell, which writes it through 0x6649; the oversize check afterwards can
	 * move everything but the style id to the data stream.
	 */
	public ByteArray dumpPAPXCellProps( ElementProperties props, int cellInd,
			OOTable table ) throws IOException {
		_byteArray.reset();

		dumpPAPXParagraphSprms( props );
		dumpCell( cellInd, table );

		if ( _byteArray.getLength() > PapxPageWriter.getMaxSPRMSize() ) {
			dumpHudgeParagraphProperties( props );
		}

		return _byteArray;

	}

	/**
	 * dumpRow may itself append the row copy to the data stream before the oversize check, so an
	 * oversize row can produce two data-stream records.
	 */
	public ByteArray dumpPAPXRowProps( ElementProperties props,
			int numInRowCells, OOTable table ) throws IOException {

		_byteArray.reset();

		dumpPAPXParagraphSprms( props );
		dumpRow( numInRowCells, table );

		if ( _byteArray.getLength() > PapxPageWriter.getMaxSPRMSize() ) {
			dumpHudgeParagraphProperties( props );
		}

		return _byteArray;

	}

	/**
	 * Order is fixed: dumpStyleID always writes the first 2 bytes, which
	 * dumpHudgeParagraphProperties relies on when it skips them.
	 */
	private void dumpPAPXParagraphSprms( ElementProperties props ) {
		dumpStyleID( props );
		dumpCommonSprm( props );
		dumpPAPXTabs( props );
	}

	private void dumpHudgeParagraphProperties( ElementProperties props )
			throws IOException {

		/*
		 * The sprms (without the leading style id) go to the data stream; the
		 * main block keeps only the style id and the offset of the stored data.
		 */
		int offset = dumpInDataStream( _byteArray, 0x2 );
		// The offset returned above points at the length prefix of the stored record, and is the
		// only sprm kept besides the re-written style id.
		_byteArray.reset();
		dumpStyleID( props );
		dumpIntValue( 0x6646, offset );

	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////

	public ByteArray dumpParagraphStyleProps( ElementProperties props,
			int backwardStyleID ) {
		// No data-stream spill happens here, so a style block is returned at whatever size it
		// reaches.
		_byteArray.reset();

		_byteArray.putShort( (short) backwardStyleID );

		dumpCommonSprm( props );
		dumpPAPXTabs( props );
		return _byteArray;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////
	/*
	 * Dump Table
	 */
	public ByteArray dumpTableStyleProps( TableStyle table ) {
		// The whole-table format is written plainly first; each of the 13 format slots that
		// follows is wrapped in its own 0xD66A operand with a distinct flag bit, and null slots
		// are skipped.
		_byteArray.reset();

		TableStyle.TableFormat wholeFormat = table.getWholeTableFormat();
		if ( wholeFormat != null ) {
			dumpTableFormat( wholeFormat );
		}

		dumpCNFOperand( 0x0000, table.getWholeTableCondFormat() );

		dumpCNFOperand( 0x0001, table.getFirstRowFormat() );

		dumpCNFOperand( 0x0002, table.getLastRowFormat() );

		dumpCNFOperand( 0x0004, table.getFirstColumnFormat() );

		dumpCNFOperand( 0x0008, table.getLastColumnFormat() );

		dumpCNFOperand( 0x0010, table.getOddColumnBandingFormat() );

		dumpCNFOperand( 0x0020, table.getEvenColumnBandingFormat() );

		dumpCNFOperand( 0x0040, table.getOddRowBandingFormat() );

		dumpCNFOperand( 0x0080, table.getEvenRowBandingFormat() );

		dumpCNFOperand( 0x0100, table.getCellFormat( 0 ) );

		dumpCNFOperand( 0x0200, table.getCellFormat( 1 ) );

		dumpCNFOperand( 0x0400, table.getCellFormat( 2 ) );

		dumpCNFOperand( 0x0800, table.getCellFormat( 3 ) );

		return _byteArray;
	}

	// //////////////////////////////////////////////////////////////////////////////////////

	private void dumpCNFOperand( int type, TableStyle.TableFormat format ) {

		if ( format == null ) {
			return;
		}

		/*
		 * Conditional formatting: a length byte, the condition flags and the
		 * sprms of the format. The length is patched in once the sprms are
		 * written.
		 */
		_byteArray.putShort( (short) 0xD66A );

		// pos marks the placeholder length byte; after the format is written, end - pos - 1 counts
		// the bytes after it, so 2 flag bytes plus 10 sprm bytes give 12.
		int pos = _byteArray.position();
		_byteArray.putByte( (byte) 0 );

		_byteArray.putUShort( type );

		dumpTableFormat( format );

		int end = _byteArray.position();

		_byteArray.setPosition( pos );
		_byteArray.putUByte( (short) ( end - pos - 1 ) );
		_byteArray.setPosition( end );

	}

	/**
	 * Table-level borders take precedence: row properties are used for borders only when the
	 * format has no table properties.
	 */
	private void dumpTableFormat( TableStyle.TableFormat format ) {

		if ( format.getTableProps() != null ) {
			dumpStyleTableBorders( format.getTableProps() );
		}
		else if ( format.getRowProps() != null ) {
			dumpStyleTableBorders( format.getRowProps() );
		}

		if ( format.getCellProps() != null ) {
			dumpStyleCellBorders( format.getCellProps() );
		}

		if ( format.getTableProps() != null ) {
			dumpDefaultCellMargins( format.getTableProps() );
		}
	}

	/**
	 * Each of the four margin properties emits its own 0xD634 operand, tagged with the side bit
	 * passed as the second argument.
	 */
	private void dumpDefaultCellMargins( ElementProperties props ) {
		if ( props != null ) {

			dumpDefaultCellMargin(
					(WidthProperty) props.getProperty( 1003 ), 0x01 );

			dumpDefaultCellMargin( (WidthProperty) props
					.getProperty( 1005 ), 0x02 );

			dumpDefaultCellMargin(
					(WidthProperty) props
							.getProperty( 1004 ),
					0x04 );

			dumpDefaultCellMargin( (WidthProperty) props
					.getProperty( 1006 ), 0x08 );

		}

	}

	/**
	 * Writes a fixed 6-byte operand; a width type of 0 writes a zero type and zero width instead
	 * of the value, and other values are truncated to 16 bits.
	 */
	private void dumpDefaultCellMargin( WidthProperty widthProp, int type ) {
		if ( widthProp != null ) {

			_byteArray.putShort( (short) 0xD634 );

			_byteArray.putByte( (byte) 6 );

			_byteArray.putByte( (byte) 0x0 );

			_byteArray.putByte( (byte) 1 );

			/*
			 * 0x01 left 0x02 top 0x04 right 0x08 bottom
			 */
			_byteArray.putByte( (byte) type );

			if ( widthProp.getType() != 0 ) {
				_byteArray.putByte( (byte) 0x3 );
				_byteArray.putShort( (short) widthProp.getValue() );
			}
			else {
				_byteArray.putByte( (byte) 0 );
				_byteArray.putShort( (short) 0 );
			}
		}
	}

	/**
	 * Emits per-cell margins in cell-list order, skipping null cell entries, so the index written
	 * always matches the cell's position.
	 */
	private void dumpCellMarginsBRCOperand( OOTable table ) {
		ArrayList<ElementProperties> cellsProps = table._cells;
		for ( int i = 0; i < cellsProps.size(); i++ ) {
			ElementProperties props = cellsProps.get( i );
			if ( props != null ) {
				dumpCellMargins( (WidthProperty) props.getProperty( 504 ), 0x01, i );
				dumpCellMargins( (WidthProperty) props.getProperty( 506 ), 0x02, i );
				dumpCellMargins( (WidthProperty) props.getProperty( 505 ), 0x04, i );
				dumpCellMargins( (WidthProperty) props.getProperty( 507 ), 0x08, i );
			}
		}
	}

	/**
	 * Only positive widths are written, and the range index to index + 1 limits the operand to
	 * that single cell.
	 */
	private void dumpCellMargins( WidthProperty widthProp, int type, int index ) {
		if ( widthProp != null && widthProp.getValue() > 0L ) {
			_byteArray.putShort( (short) 0xD632 );
			_byteArray.putByte( (byte) 6 );
			_byteArray.putByte( (byte) index );
			_byteArray.putByte( (byte) ( index + 1 ) );
			_byteArray.putByte( (byte) type );
			if ( widthProp.getType() != 0 ) {
				_byteArray.putByte( (byte) 0x3 );
				_byteArray.putShort( (short) widthProp.getValue() );
			}
			else {
				_byteArray.putByte( (byte) 0 );
				_byteArray.putShort( (short) 0 );
			}
		}
	}

	/**
	 * Each cell-border property in the style goes to its own sprm; the property ids and sprm codes
	 * are paired one to one.
	 */
	private void dumpStyleCellBorders( ElementProperties props ) {
		if ( props != null ) {

			dumpBRCOperand( props, 508, 0xD47F );

			dumpBRCOperand( props, 509, 0xD680 );

			dumpBRCOperand( props, 510, 0xD681 );

			dumpBRCOperand( props, 511, 0xD682 );

			dumpBRCOperand( props, 512, 0xD683 );

			dumpBRCOperand( props, 513, 0xD684 );

			dumpBRCOperand( props, 520, 0xD685 );

			dumpBRCOperand( props, 521, 0xD686 );

		}
	}

	private void dumpStyleTableBorders( ElementProperties props ) {
		if ( props != null ) {

			BorderProperty topBorder = (BorderProperty) props
					.getProperty( 1007 );
			BorderProperty leftBorder = (BorderProperty) props
					.getProperty( 1009 );
			BorderProperty bottomBorder = (BorderProperty) props
					.getProperty( 1008 );
			BorderProperty rightBorder = (BorderProperty) props
					.getProperty( 1010 );
			BorderProperty insideHBorder = (BorderProperty) props
					.getProperty( 1011 );
			BorderProperty insideVBorder = (BorderProperty) props
					.getProperty( 1012 );

			// The operand is emitted only if at least one of the six borders exists and is not
			// nil; then all six are written in fixed order, null ones included.
			if ( ( ( topBorder != null && !topBorder.isNilBorder() )
					|| ( leftBorder != null && !leftBorder.isNilBorder() )
					|| ( bottomBorder != null && !bottomBorder.isNilBorder() )
					|| ( rightBorder != null && !rightBorder.isNilBorder() )
					|| ( insideHBorder != null && !insideHBorder.isNilBorder() ) || ( insideVBorder != null && !insideVBorder
					.isNilBorder() ) ) ) {

				// six borders of 8 bytes each
				_byteArray.putShort( (short) 0xD613 );

				// 0x30 is 48, the six 8-byte borders that follow.
				_byteArray.putByte( (byte) 0x30 );

				dumpBRCProperty( topBorder );
				dumpBRCProperty( leftBorder );
				dumpBRCProperty( bottomBorder );
				dumpBRCProperty( rightBorder );
				dumpBRCProperty( insideHBorder );
				dumpBRCProperty( insideVBorder );

			}
		}

	}

	private void dumpCommonSprm( ElementProperties props ) {
		if ( props != null ) {
			// paragraph alignment, in the old and in the new form
			dumpIntPropertyAsByte( props, 208, 0x2403 );
			dumpIntPropertyAsByte( props, 208, 0x2461 );

			IntProperty listLevel = (IntProperty) props.getProperty( 210 );
			if (listLevel != null) {
				// The level is cast to a byte, so only its low 8 bits reach the output.
				dumpByteValue( 0x260A, (byte) listLevel.getValue() );
			}

			IntProperty listId = (IntProperty) props
					.getProperty( 209 );
			if ( listId != null ) {
				// list reference; 0 means no list
				if ( listId.getValue() != -1 ) {

					if ( _lists == null ) {
						assert false;
					}
					int id = listId.getValue();
					if ( id == 0 ) {
						id = 0;
					}
					else {
						id = _lists.getDocListID( id );
					}

					assert id != -1;
					if ( id == -1 ) {
						id = 0;
					}
					dumpUShortValue( 0x460B, id );

				}
				else {
					dumpUShortValue( 0x460B, 0 );
				}
			}

			// indents, each in the old and in the new form
			dumpIntPropertyAsShort( props, 201, 0x840E );
			dumpIntPropertyAsShort( props, 201, 0x845D );

			dumpIntPropertyAsShort( props, 200, 0x840F );
			dumpIntPropertyAsShort( props, 200, 0x845E );

			dumpIntPropertyAsShort( props, 202, 0x8411 );
			dumpIntPropertyAsShort( props, 202, 0x8460 );

			// line spacing: the value followed by a flag word; rule 2 stores
			// the value negated
			IntProperty lineSpacing = (IntProperty) props.getProperty( 206 );
			IntProperty lineSpacingRule = (IntProperty) props.getProperty( 205 );
			// Line spacing is written only when the spacing value exists; a missing rule counts as
			// rule 0.
			if ( lineSpacing != null ) {
				int rule;
				if ( lineSpacingRule != null ) {
					rule = lineSpacingRule.getValue();
				}
				else {
					rule = 0;
				}
				_byteArray.putShort( (short) 0x6412 );
				if ( rule == 0 ) {
					_byteArray.putUShort( lineSpacing.getValue() );
					_byteArray.putUShort( 1 );
				}
				else {
					if ( rule == 2 ) {
						// For rule 2, a spacing of 240 becomes 65536 - 240 = 65296, the 16-bit
						// two's-complement form of -240; any rule other than 0 or 2 keeps the
						// value and writes flag 0.
						_byteArray.putUShort( 65536 - lineSpacing.getValue() );
					}
					else {
						_byteArray.putUShort( lineSpacing.getValue() );
					}
					_byteArray.putUShort( 0 );
				}
			}

			// space before and after
			dumpIntPropertyAsShort( props, 203, 0xA413 );
			dumpIntPropertyAsShort( props, 204, 0xA414 );

			// paragraph borders, in the old and in the new form
			dumpBRC80( props, 214, 0x6424 );
			// Each border id is written twice, first through dumpBRC80 and then through
			// dumpBRCOperand, each with its own sprm code.
			dumpBRCOperand( props, 214, 0xC64E );
			dumpBRC80( props, 216, 0x6425 );
			dumpBRCOperand( props, 216, 0xC64F );
			dumpBRC80( props, 215, 0x6426 );
			dumpBRCOperand( props, 215, 0xC650 );
			dumpBRC80( props, 217, 0x6427 );
			dumpBRCOperand( props, 217, 0xC651 );
			dumpBRC80( props, 218, 0x6428 );
			dumpBRCOperand( props, 218, 0xC652 );

			dumpSHDOperand( props, 213, 211, 212, 0xC64D );

			dumpBooleanProperty( props, 220, 0x2441 );
		}

	}

	private void dumpPAPXTabs( ElementProperties props ) {
		if ( props != null ) {
			TabsProperty tabStops = (TabsProperty) props
					.getProperty( 221 );
			if ( tabStops != null ) {
				int numTabStops = tabStops.size();
				_byteArray.putShort( (short) 0xC70D );

				_byteArray.putUByte( (short) ( numTabStops * 3 + 2 ) );

				// no tabs to delete
				_byteArray.putUByte( (short) 0 );

				dumpAddTabs( tabStops );
			}
		}
	}

	/**
	 * Always writes exactly one 2-byte style id: the mapped id when property 0 exists and maps,
	 * otherwise _defaultStyleID.
	 */
	private void dumpStyleID( ElementProperties props ) {
		IntProperty styleProperty = null;
		if ( props != null ) {
			styleProperty = (IntProperty) props
					.getProperty( 0 );
		}
		if ( styleProperty != null ) {

			int unknowID = styleProperty.getValue();
			// The -1 default distinguishes an unmapped style from one that maps to 0.
			short deskStyleID = (short) _stylesMap.get( unknowID, -1 );

			if ( deskStyleID != -1 ) {
				if ( deskStyleID != -1 ) {
					_byteArray.putShort( deskStyleID );
				}
				else {
					_byteArray.putShort( (short) _defaultStyleID );
				}
			}
			else {
				_byteArray.putShort( (short) _defaultStyleID );
			}
		}
		else {
			_byteArray.putShort( (short) _defaultStyleID );
		}

	}

	private void dumpRepeatHeader( ElementProperties props ) {
		dumpBooleanProperty( props, TableRowProperties.RepeatHeader, 0x3404 );
	}

	/**
	 * Requires a table and at least one cell; with a data stream, the row sprms are built in the
	 * scratch buffer and stored first, and _byteArray must be swapped back before the offset sprm
	 * 0x646B is written into the main block.
	 */
	private void dumpRow( int numInRowCells, OOTable table )
			throws IOException {

		assert table != null;
		assert numInRowCells > 0;

		if ( _dataStream != null ) {
			ByteArray byteArray1 = _byteArray;
			_byteArray = _dataStreamByteArray;
			dumpTableRowPropsInDataStream( table, numInRowCells );

			// skipN is 0 because the row copy has no leading style id to leave out.
			int newOffset = dumpInDataStream( _byteArray, 0 );
			_byteArray = byteArray1;
			// Reset only after the swap back, so the next row starts with an empty scratch buffer.
			_dataStreamByteArray.reset();

			dumpIntValue( 0x646B, newOffset );
		}

		dumpBooleanValue( 0x2416, true );
		dumpBooleanValue( 0x2417, true );

		// The row flags 0x244B and 0x244C are set only for rows with more than one cell.
		dumpIntValue( 0x6649, numInRowCells );
		if ( numInRowCells > 1 ) {
			dumpBooleanValue( 0x244B, true );
			dumpBooleanValue( 0x244C, true );
		}
		
		// The main block also gets the full row definition, so row data is present whether or not
		// a data-stream copy was stored.
		dumpTableRowProps( table );

	}

	/**
	 * The start/end arguments only decide whether anything is written; the operand itself always
	 * covers every cell in table._cells.
	 */
	private void dumpTDefTableOperand( OOTable table, int start, int end,
			int sprm ) {
		int columnNumber = table._cells.size();
		if ( ( columnNumber < end ? columnNumber : end ) - start <= 0 ) {
			return;
		}

		/*
		 * Cell count, the cell boundaries (count + 1 values) and one cell
		 * descriptor per cell.
		 */
		_byteArray.putShort( (short) sprm );
		// For 3 cells the length is (3 + 1) * 2 + 2 + 3 * 20 = 70.
		_byteArray.putUShort( ( columnNumber + 1 ) * 2 + 2 + columnNumber * 20 );
		_byteArray.putUByte( (short) columnNumber );

		// the first boundary is the table indentation
		WidthProperty indent = (WidthProperty) table._tableProps.getProperty( 1002 );
		short left;
		if ( indent != null && indent.getType() == 2 ) {
			left = (short) indent.getValue();
		}
		else {
			left = 0;
		}
		_byteArray.putShort( left );

		// Boundaries accumulate from the indent: indent 100 (type 2), a type-2 width of 2000 and a
		// cell with no width give 100, 2100 and 6100.
		int curX = left;
		for ( int i = 0; i < columnNumber; i++ ) {
			WidthProperty prop = (WidthProperty) table._cells.get( i ).getProperty( 503 );
			if ( prop == null ) {
				curX += DEFAULT_CELL_WIDTH;
			}
			else if ( prop.getType() != 2 ) {
				curX += DEFAULT_CELL_WIDTH;
			}
			else {
				curX = (int) ( curX + prop.getValue() );
			}
			_byteArray.putShort( (short) curX );
		}

		// One descriptor object is reused; reset after each write keeps a cell without a width
		// from inheriting the previous cell's width type and width.
		TableCellDescriptor cellDescriptor = new TableCellDescriptor();
		for ( int i = 0; i < columnNumber; i++ ) {
			WidthProperty prop = (WidthProperty) table._cells.get( i ).getProperty( 503 );
			if ( prop != null ) {
				if ( prop.getType() == 2 ) {
					cellDescriptor.setWidthType( (short) 3 );
				}
				else if ( prop.getType() == 1 ) {
					cellDescriptor.setWidthType( (short) 2 );
				}
				else if ( prop.getType() == 5 ) {
					cellDescriptor.setWidthType( (short) 1 );
				}
				// A width of any other type still sets the width value but leaves the descriptor's
				// width type untouched.
				cellDescriptor.setWidth( (short) prop.getValue() );
			}
			cellDescriptor.write( _byteArray );
			cellDescriptor.reset();
		}
	}

	/**
	 * Writes a 0 byte, the cell count as a byte and the given value as a short;
	 * dumpTableRowPropsInDataStream passes 360.
	 */
	private void dumpTInsertOperand( int numCells, int value ) {

		_byteArray.putShort( (short) 0x7621 );

		_byteArray.putByte( (byte) 0x0 );

		_byteArray.putByte( (byte) numCells );

		_byteArray.putShort( (short) value );

	}

	/**
	 * Unlike dumpTableRowProps, this copy carries per-cell widths, the insert operand and the
	 * table style id, but no 0xD608 row definition.
	 */
	private void dumpTableRowPropsInDataStream( OOTable table, int numInRowCells ) {

		dumpBooleanValue( 0x2416, true );
		dumpBooleanValue( 0x2417, true );

		dumpIntValue( 0x6649, numInRowCells );
		if ( numInRowCells > 1 ) {
			dumpBooleanValue( 0x244B, true );
			dumpBooleanValue( 0x244C, true );
		}

		dumpTableIdentation( table._tableProps );

		dumpTInsertOperand( table._cells.size(), 360 );

		dumpCellsWidths( table );

		IntProperty prop = (IntProperty) table._tableProps
				.getProperty( 0 );
		short id;
		if ( prop != null ) {
			// The table style id is written only when property 0 maps to an output id; unmapped
			// ids write nothing.
			id = (short) _stylesMap.get( prop.getValue(), -1 );
			if ( id == -1 ) {
				assert false;
			}
			if ( id != -1 ) {

				_byteArray.putShort( (short) 0x563A );
				_byteArray.putShort( id );
			}
		}

		dumpRowHeight( table );

		dumpBooleanPropertyAsShort( table._tableProps, 1017, 0x560B );
		dumpBooleanPropertyAsShort( table._tableProps, 1017, 0x5664 );
		dumpTableWidth( table._tableProps );

		dumpRepeatHeader(table._rowProps);

		dumpSHDOperand( table._tableProps, 1016, 1014, 1015, 0xD660 );

		dumpDefaultCellBordersInRow( table._rowProps );
		dumpCellsShadings( table );
		dumpCellsVmergeAndValign( table );
	}

	private void dumpRowHeight( OOTable table ) {
		/*
		 * Row height: zero means automatic, a negative value an exact height
		 * and a positive value a minimum height.
		 */
		int rowHeightRule = (int) table._rowProps.getIntProperty( 1103, -1 );
		// A missing rule (-1) writes nothing; rule 1 with height 300 writes -300, and any other
		// rule writes the height as given, with a missing height read as 0.
		if ( rowHeightRule != -1 ) {

			_byteArray.putShort( (short) 0x9407 );

			// automatic height
			if ( rowHeightRule == 0 ) {
				_byteArray.putShort( (short) 0x0 );
			}
			// exact height
			else if ( rowHeightRule == 1 ) {
				int rowHeight = (int) table._rowProps
						.getIntProperty( 1102, 0 );

				_byteArray.putShort( (short) -rowHeight );
			}
			// minimum height
			else {
				int rowHeight = (int) table._rowProps
						.getIntProperty( 1102, 0 );

				_byteArray.putShort( (short) rowHeight );
			}
		}
	}

	/**
	 * Shared row sprms appear in the same order as in the data-stream copy, starting with the full
	 * 0xD608 row definition.
	 */
	private void dumpTableRowProps( OOTable table ) {

		int numCells = table._cells.size();
		dumpTDefTableOperand( table, 0, numCells, 0xD608 );

		dumpRowHeight( table );

		dumpTableIdentation( table._tableProps );

		dumpBooleanPropertyAsShort( table._tableProps, 1017, 0x560B );
		dumpBooleanPropertyAsShort( table._tableProps, 1017, 0x5664 );
		dumpTableWidth( table._tableProps );

		dumpRepeatHeader(table._rowProps);

		dumpSHDOperand( table._tableProps, 1016, 1014, 1015, 0xD660 );

		dumpDefaultCellBordersInRow( table._rowProps );
		dumpCellsShadings( table );
		dumpCellsVmergeAndValign( table );

	}

	/*
	 * Per cell: the vertical merge state (1 continues a merge, anything else
	 * starts one) and the vertical alignment.
	 */
	private void dumpCellsVmergeAndValign( OOTable table ) {
		ArrayList<ElementProperties> cellsProps = table._cells;

		for ( int i = 0; i < cellsProps.size(); ++i ) {

			// A missing merge state (-1) writes nothing for that cell; merge state 1 writes 1 and
			// every other present value writes 3.
			int vMergeType = (int) cellsProps.get( i ).getIntProperty( 519, -1 );
			if ( vMergeType != -1 ) {
				_byteArray.putShort( (short) 0xD62B );
				_byteArray.putByte( (byte) 2 );

				_byteArray.putByte( (byte) i );
				if ( vMergeType == 1 ) {
					_byteArray.putByte( (byte) 1 );
				}
				else {
					_byteArray.putByte( (byte) 3 );
				}

			}

			short valign = (short) cellsProps.get( i ).getIntProperty( 514, -1 );
			if ( valign != -1 ) {
				_byteArray.putShort( (short) 0xD62C );
				_byteArray.putByte( (byte) 3 );
				_byteArray.putUByte( (short) i );
				_byteArray.putUByte( (short) ( i + 1 ) );
				// Vertical alignment 3 is stored as 2; every other present value is stored
				// unchanged.
				_byteArray.putUByte( (short) ( valign == 3 ? 2 : valign ) );
			}
		}
	}

	/**
	 * The first loop writes a 0xD635 width for every cell that has one, with type codes 2 to 3, 1
	 * to 2, 5 to 1 and anything else to 0; the second adds 0x7623 only for type 2 and type 1
	 * widths.
	 */
	private void dumpCellsWidths( OOTable table ) {
		int columnTableNumber = table._cells.size();

		for ( int i = 0; i < columnTableNumber; i++ ) {

			ElementProperties cellProp = table._cells.get( i );
			WidthProperty prop = (WidthProperty) cellProp
					.getProperty( 503 );
			if ( prop != null ) {

				_byteArray.putShort( (short) 0xD635 );

				_byteArray.putByte( (byte) 5 );
				_byteArray.putByte( (byte) i );

				_byteArray.putByte( (byte) ( i + 1 ) );

				if ( prop.getType() != 2 ) {
					if ( prop.getType() != 1 ) {
						if ( prop.getType() != 5 ) {
							_byteArray.putByte( (byte) 0 );
						}
						else {
							_byteArray.putByte( (byte) 1 );
						}
					}
					else {
						_byteArray.putByte( (byte) 2 );
					}
				}
				else {
					_byteArray.putByte( (byte) 3 );
				}

				_byteArray.putShort( (short) prop.getValue() );

			}
		}

		for ( int i = 0; i < columnTableNumber; i++ ) {
			ElementProperties cellProp = table._cells.get( i );

			WidthProperty prop = (WidthProperty) cellProp
					.getProperty( 503 );

			if ( prop != null ) {

				if ( prop.getType() == 2
						|| prop.getType() == 1 ) {

					_byteArray.putShort( (short) 0x7623 );

					_byteArray.putByte( (byte) i );

					_byteArray.putByte( (byte) ( i + 1 ) );
					_byteArray.putShort( (short) prop.getValue() );

				}
			}
		}
	}

	private void dumpTableWidth( ElementProperties tableProperties ) {

		WidthProperty prop = (WidthProperty) tableProperties
				.getProperty( 1000 );
		if ( prop != null ) {
			// A type-5 width is not written as a width; the 0x3615 flag with value 1 is emitted in
			// its place.
			if ( prop.getType() != 5 ) {
				dumpWidthOperand( tableProperties, 1000, 0xF614 );
			}

			else {
				_byteArray.putShort( (short) 0x3615 );
				_byteArray.putByte( (byte) 1 );
			}
		}
	}

	/**
	 * props is dereferenced without a null check, so the row properties must exist; borders are
	 * emitted only if at least one is present and not nil.
	 */
	private void dumpDefaultCellBordersInRow( ElementProperties props ) {
		BorderProperty topBorder = (BorderProperty) props
				.getProperty( 1007 );
		BorderProperty leftBorder = (BorderProperty) props
				.getProperty( 1009 );
		BorderProperty bottomBorder = (BorderProperty) props
				.getProperty( 1008 );
		BorderProperty rightBorder = (BorderProperty) props
				.getProperty( 1010 );
		BorderProperty insideHBorder = (BorderProperty) props
				.getProperty( 1011 );
		BorderProperty insideVBorder = (BorderProperty) props
				.getProperty( 1012 );

		if ( ( ( topBorder != null && !topBorder.isNilBorder() )
				|| ( leftBorder != null && !leftBorder.isNilBorder() )
				|| ( bottomBorder != null && !bottomBorder.isNilBorder() )
				|| ( rightBorder != null && !rightBorder.isNilBorder() )
				|| ( insideHBorder != null && !insideHBorder.isNilBorder() ) || ( insideVBorder != null && !insideVBorder
				.isNilBorder() ) ) ) {
			// six borders of 8 bytes each
			_byteArray.putShort( (short) 0xD613 );

			_byteArray.putByte( (byte) 0x30 );

			dumpBRCProperty( (BorderProperty) props
					.getProperty( 1007 ) );

			dumpBRCProperty( (BorderProperty) props
					.getProperty( 1009 ) );

			dumpBRCProperty( (BorderProperty) props
					.getProperty( 1008 ) );

			dumpBRCProperty( (BorderProperty) props
					.getProperty( 1010 ) );

			dumpBRCProperty( (BorderProperty) props
					.getProperty( 1011 ) );

			dumpBRCProperty( (BorderProperty) props
					.getProperty( 1012 ) );

		}

	}

	/**
	 * Cells are split into ranges 0-22, 22-44 and 44-63, each written under two sprm codes; cells
	 * from index 63 on are never written, and a 30-cell row produces ranges of 22 and 8 cells.
	 */
	private void dumpCellsShadings( OOTable table ) {

		dumpDefTableShdOperand(table, 0, 22, 0xD612);
		dumpDefTableShdOperand(table, 22, 44, 0xD616);
		dumpDefTableShdOperand(table, 44, 63, 0xD60C);
		dumpDefTableShdOperand(table, 0, 22, 0xD670);
		dumpDefTableShdOperand(table, 22, 44, 0xD671);
		dumpDefTableShdOperand(table, 44, 63, 0xD672);
	}

	private void dumpDefTableShdOperand( OOTable table, int start, int end,
			int sprm ) {

		int columnNumber = table._cells.size();

		// end is clamped to the cell count, so a range starting past the last cell has a
		// non-positive count and writes nothing.
		end = columnNumber < end ? columnNumber : end;
		columnNumber = end - start;

		if ( columnNumber > 0 ) {
			_byteArray.putShort( (short) sprm );

			// 10 bytes per cell
			_byteArray.putUByte( (short) ( columnNumber * 10 ) );

			for ( int i = start; i < end; ++i ) {
				ElementProperties props = table._cells.get( i );
				int fg = 0xFF000000;
				int bg;
				int patter;

				// A null cell entry gets 0xFF000000 for both colours and pattern 0, keeping every
				// cell at exactly 10 bytes (4 + 4 + 2).
				if ( props == null ) {
					bg = 0xFF000000;
					patter = 0;
				}
				else {
					IntProperty patterP = (IntProperty) props
							.getProperty( 517 );
					patter = patterP == null ? 0 : patterP.getValue();
					fg = getColorProperty( props, 515 );
					bg = getColorProperty( props, 516 );
				}

				_byteArray.putInt( fg );
				_byteArray.putInt( bg );
				_byteArray.putUShort( patter );
			}
		}
	}

	private void dumpTableIdentation( ElementProperties tableProperties ) {
		WidthProperty prop = (WidthProperty) tableProperties
				.getProperty( 1002 );
		if ( prop != null ) {
			// an indentation below -38 is written as -38 plus a separate offset
			int value = (short) prop.getValue();
			short offset = 0;
			if ( value < -38 ) {
				offset = (short) ( -38 - value );
				value = -38;
			}
			_byteArray.putShort( (short) 0x9601 );
			_byteArray.putShort( (short) value );

			if ( offset != 0 ) {
				_byteArray.putShort( (short) 0x9602 );
				_byteArray.putShort( (short) offset );
			}

		}

	}

	/**
	 * Emits borders for each cell by index, calling dumpCellBorders on every entry in
	 * table._cells.
	 */
	private void dumpCellBordersBRCOperand( OOTable table ) {
		int numCells = table._cells.size();
		for ( int i = 0; i < numCells; i++ ) {
			dumpCellBorders( i, table._cells.get( i ) );
		}
	}

	/**
	 * Each side gets its own operand with a one-bit mask, so a cell with three non-nil borders
	 * produces three separate operands.
	 */
	private void dumpCellBorders( int index, ElementProperties props ) {
		dumpTableBrcOperand( index, (byte) 1, (BorderProperty) props.getProperty( 508 ) );
		dumpTableBrcOperand( index, (byte) 2, (BorderProperty) props.getProperty( 510 ) );
		dumpTableBrcOperand( index, (byte) 4, (BorderProperty) props.getProperty( 509 ) );
		dumpTableBrcOperand( index, (byte) 8, (BorderProperty) props.getProperty( 511 ) );
		dumpTableBrcOperand( index, (byte) 16, (BorderProperty) props.getProperty( 520 ) );
		dumpTableBrcOperand( index, (byte) 32, (BorderProperty) props.getProperty( 521 ) );
	}

	private void dumpTableBrcOperand( int index, byte type, BorderProperty prop ) {
		if ( prop != null && !prop.isNilBorder() ) {
			/*
			 * Border of a single cell: cell range, border mask and the border.
			 */
			_byteArray.putShort( (short) 0xD62F );

			// 11 bytes: two range bytes, the mask byte and the 8-byte border.
			_byteArray.putByte( (byte) 11 );
			_byteArray.putByte( (byte) index );
			_byteArray.putByte( (byte) ( index + 1 ) );

			// border mask 1 2 4 8 16 32
			_byteArray.putByte( type );

			dumpBRCProperty( prop );
		}
	}

	/**
	 * Cell paragraphs get only the 0x2416 flag, the 0x6649 value and, above 1, the 0x244B flag;
	 * the 0x2417 and 0x244C flags are row-only.
	 */
	private void dumpCell( int numInRowCells, OOTable table ) {

		assert table != null;
		assert numInRowCells > 0;

		dumpBooleanValue( 0x2416, true );

		dumpIntValue( 0x6649, numInRowCells );
		if ( numInRowCells > 1 ) {
			dumpBooleanValue( 0x244B, true );
		}

	}


	/**
	 * Requires more than skipN bytes in data; appends a 2-byte length prefix and the bytes after
	 * the first skipN at the stream end, and returns the prefix position; 40 bytes with skipN 2
	 * store a length of 38 followed by 38 bytes.
	 */
	private int dumpInDataStream( ByteArray data, final int skipN ) throws IOException {

		assert data.getLength() - skipN > 0;
		// Seeking to the end first keeps every record appended after the previous ones, whatever
		// position earlier writers left.
		_dataStream.seek( OLEOutputStream2.SeekType.end, 0 );
		int pos = (int) _dataStream.position();

		_dataStream.putUShort( data.getLength() - skipN );

		_dataStream.write( data.getByteBuffer(), skipN, data.getLength() - skipN );
		return pos;

	}
}
