package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.TableStyle;

/**
 * 
 * This is a debugging tool that dumps all of the properties from various
 * sources that contribute to the properties at some given position.  The
 * dump is fairly sizable because we look at the properties from all of
 * of the possible properties sources:
 * 
 * Direct Properties
 * ------------------
 * span
 * paragraph
 * section
 * row
 * cell
 * table
 * 
 * Indirect Properties
 * --------------------
 * Any of the direct properties can come from a style or set of styles
 * Character style
 * Paragraph style
 * Table style
 * 
 * List properties
 * ---------------
 * List properties come from both the list and perhaps its abstract list.
 * If we have an explicit list on the paragraph this could include the
 * level propertes
 * 
 * Default Properties
 * ------------------
 * Are defined for paragraphs and characters
 *
 */
public class PropertiesDumper {

	/**
	 * Created fresh on every getProperties call, so repeated calls never accumulate output from
	 * earlier dumps.
	 */
	StringBuilder _builder;
	ITextDocument _textDoc;
	int _position;
	
	/**
	 * The position is fixed at construction; every section of the dump is read at this same
	 * position.
	 */
	public PropertiesDumper(ITextDocument document, int position) {
		_textDoc = document;
		_position = position;
	}
	
	private void buildProperties() {
		_builder = new StringBuilder();
		ITextDocument document = _textDoc;
		IWordDocument wordDocument = document.getWordDocument();
		Styles styles;
		ElementProperties props;
		
		// Extract the properties of the SPAN
		_builder.append("--- Span Properties ---\n");
		// Nothing here checks for null, so getPropertiesAt must return a non-null properties
		// object or the dump fails.
		props = document.getPropertiesAt(_position, ElementPropertiesType.spanProperties);
		_builder.append(props.toString());

		// Extract the effective SPAN style properties
		int spanStyle = props.getIntProperty(0, -1);
		if (spanStyle == -1) {
			_builder.append("\n--- Default Span Style Properties ---\n");
			styles = wordDocument.getStyles();
			dumpSpanStyle(styles.getDefaultSpanStyle());
		} else {
			_builder.append("\n--- Span Style Properties ---\n");
			styles = wordDocument.getStyles();
			dumpSpanStyle(styles.getStyle(spanStyle));
		}
		
		// Extract the SPAN default properties
		_builder.append("\n--- Default Span Properties ---\n");
		// Unlike the span properties read at the position, the default span properties may be null
		// and are printed as a marker.
		props = wordDocument.getStyles().getDefaultSpanProperties();
		if (props == null) {
			_builder.append("<null properties>\n");
		} else {
			_builder.append(props.toString());
		}

		// Extract the properties of the PARAGRAPH
		_builder.append("\n--- Paragraph Properties ---\n");
		props = document.getPropertiesAt(_position, ElementPropertiesType.paragraphProperties);
		_builder.append(props.toString());

		// Extract the list properties
		int listID = props.getIntProperty(209, -1);
		if (listID != -1) {
			ElementProperties listProps = wordDocument.getListProperties(listID);
			_builder.append("\n--- List Properties ---\n");
			_builder.append(listProps.toString());

			// Property 800 on the list links to its abstract list; -1 means the list stands alone.
			int abstractListID = listProps.getIntProperty(800, -1);
			if (abstractListID == -1) {
				_builder.append("\n--- No Abstract List ---\n");
			} else {
				ElementProperties abstractListProps = wordDocument.getListProperties(abstractListID);
				_builder.append("\n--- Abstract List Properties ---\n");
				_builder.append(abstractListProps.toString());
			}
			
			// Property 210 is the list level; it defaults to 0 when absent, so an unset level
			// dumps level 0.
			int level = props.getIntProperty(210, 0);
			ListPropertiesGetter getter = new ListPropertiesGetter();
			// Passing null as the last argument asks the getter for level properties only, without
			// extra overrides.
			getter.init(wordDocument, listID, level, null);
			ElementProperties listLevelProps = getter.getLevelProperties();
			_builder.append("\n--- List Level Properties ---\n");
			_builder.append(listLevelProps.toString());
		}
		
		// Extract the effective PARAGRAPH style properties
		int paragraphStyle = props.getIntProperty(0, -1);
		if (paragraphStyle == -1) {
			_builder.append("\n--- Default Paragraph Style Properties ---\n");
			styles = wordDocument.getStyles();
			dumpParagraphStyle(styles.getDefaultParagraphStyle());
		} else {
			_builder.append("\n--- Paragraph Style Properties ---\n");
			styles = wordDocument.getStyles();
			dumpParagraphStyle(styles.getStyle(paragraphStyle));
		}
		
		// Extract the PARAGRAPH default properties
		_builder.append("\n--- Default Paragraph Properties ---\n");
		props = wordDocument.getStyles().getDefaultParagraphProperties();
		if (props == null) {
			_builder.append("<null properties>\n");
		} else {
			_builder.append(props.toString());
		}

		// Extract the properties of the SECTION
		_builder.append("\n--- Section Properties ---\n");
		props = document.getPropertiesAt(_position, ElementPropertiesType.sectionProperties);
		_builder.append(props.toString());

		// For each level of table, extract the cell, row and table properties
		int tableLevel = document.getTableLevel(_position);
		for ( ; tableLevel > 0; tableLevel--) {
			_builder.append("\n--- Table Level " + tableLevel + " ---\n");
			
			// Extract the Cell properties
			_builder.append("\n--- Cell properties ---\n");
			props = document.getLevelPropertiesAt(_position, tableLevel, ElementPropertiesType.cellProperties);
			_builder.append(props.toString());
			
			// Extract the Row properties
			_builder.append("\n--- Row properties ---\n");
			props = document.getLevelPropertiesAt(_position, tableLevel, ElementPropertiesType.tableRowProperties);
			_builder.append(props.toString());
			
			// Extract the Table properties
			_builder.append("\n--- Table properties ---\n");
			props = document.getLevelPropertiesAt(_position, tableLevel, ElementPropertiesType.tableProperties);
			_builder.append(props.toString());

			// Extract the effective TABLE style properties			
			_builder.append("\n");
			// props now holds the table properties for this level, so key 0 is the table style id;
			// null means no table style.
			IntProperty tableStyle = (IntProperty)props.getProperty(0);
			if (tableStyle != null) {
				_builder.append("\n--- Table Style Properties ---\n");
				styles = wordDocument.getStyles();
				dumpTableStyle(styles.getStyle(tableStyle.getValue()));
			}
		}
	}

	/**
	 * Recurses up the base-style chain; the base is only followed when paragraph properties exist,
	 * so a style without them stops the chain. A cyclic base chain would recurse without end.
	 */
	private void dumpParagraphStyle(Style style) {
		Styles styles = _textDoc.getWordDocument().getStyles();
		if (!(style instanceof ParagraphStyle)) {
			_builder.append("<not ParagraphStyle instance>\n");
		} else {
			ParagraphStyle paragraphStyle = (ParagraphStyle)style;
			ElementProperties props;
			
			// Paragraph
			props = paragraphStyle.getParagraphProps();
			if (props == null) {
				_builder.append("<null properties>\n");
			} else {
				_builder.append(props.toString());
				
				Style baseStyle = styles.getStyle(style.getBaseID());
				if (baseStyle != null) {
					_builder.append("-- base --\n");
					dumpParagraphStyle(baseStyle);
				}
			}
			
			// Span
			props = paragraphStyle.getSpanProps();
			if (props != null) {
				_builder.append("-- span properties--\n");
				_builder.append(props.toString());
			}
		}
	}
	
	/**
	 * Same shape as dumpParagraphStyle: follows the base chain only while span properties are
	 * non-null.
	 */
	private void dumpSpanStyle(Style style) {
		Styles styles = _textDoc.getWordDocument().getStyles();
		if (!(style instanceof SpanStyle)) {
			_builder.append("<not SpanStyle instance>\n");
		} else {
			SpanStyle spanStyle = (SpanStyle)style;
			ElementProperties props;
			
			// Span
			props = spanStyle.getSpanProps();
			if (props == null) {
				_builder.append("<null properties>\n");
			} else {
				_builder.append(props.toString());
				
				Style baseStyle = styles.getStyle(style.getBaseID());
				if (baseStyle != null) {
					_builder.append("-- base --\n");
					dumpSpanStyle(baseStyle);
				}
			}
		}
	}


	/**
	 * A null format prints nothing, not even its title, so absent conditional formats leave no
	 * trace in the dump.
	 */
	private void dumpTableFormat(String title, TableStyle.TableFormat format) {
		
		if (format == null) {
			return;
		}
		_builder.append(title);
		
		if(format.getSpanProps() != null){
			_builder.append("---> Span props ---\n");
			_builder.append(format.getSpanProps());
		}
		if(format.getPragraphProps() != null){
			_builder.append("---> Paragraph props ---\n");
			_builder.append(format.getPragraphProps());
		}
		if(format.getCellProps() != null){
			_builder.append("---> Cell props ---\n");
			_builder.append(format.getCellProps());
		}
		if(format.getRowProps() != null){
			_builder.append("---> Row props ---\n");
			_builder.append(format.getRowProps());
		}
		if(format.getTableProps() != null){
			_builder.append("---> Table props ---\n");
			_builder.append(format.getTableProps());
		}
	}
	
	/**
	 * Every conditional format is dumped before recursing into the base table style, so the
	 * derived style appears first.
	 */
	private void dumpTableStyle(Style style) {
		if (!(style instanceof TableStyle)) {
			_builder.append("<not TableStyle instance>\n");
		} else {
			TableStyle tableStyle = (TableStyle)style;
			dumpTableFormat("\n--- Table Format ---\n", tableStyle.getWholeTableFormat());
			dumpTableFormat("\n--- Whole Table Format ---\n", tableStyle.getWholeTableCondFormat());
			dumpTableFormat("\n--- FirstRow Format ---\n", tableStyle.getFirstRowFormat());
			dumpTableFormat("\n--- LastRow Format ---\n", tableStyle.getLastRowFormat());
			dumpTableFormat("\n--- FirstColumn Format ---\n", tableStyle.getFirstColumnFormat());
			dumpTableFormat("\n--- LastColumn Format ---\n", tableStyle.getLastColumnFormat());
			dumpTableFormat("\n--- OddColumnBanding Format ---\n", tableStyle.getOddColumnBandingFormat());
			dumpTableFormat("\n--- EvenColumnBanding Format ---\n", tableStyle.getEvenColumnBandingFormat());
			dumpTableFormat("\n--- OddRowBanding Format ---\n", tableStyle.getOddRowBandingFormat());
			dumpTableFormat("\n--- EvenRowBanding Format ---\n", tableStyle.getEvenRowBandingFormat());
			dumpTableFormat("\n--- CellFormat NE Format ---\n", tableStyle.getCellFormat(0));
			dumpTableFormat("\n--- CellFormat NW Format ---\n", tableStyle.getCellFormat(1));
			dumpTableFormat("\n--- CellFormat SE Format ---\n", tableStyle.getCellFormat(2));
			dumpTableFormat("\n--- CellFormat NSW Format ---\n", tableStyle.getCellFormat(3));

			Style baseStyle = _textDoc.getWordDocument().getStyles().getStyle(style.getBaseID());
			if (baseStyle != null) {
				_builder.append("-- base --\n");
				dumpTableStyle(baseStyle);
			}
		}
	}
	
	
	/**
	 * Rebuilds the whole dump on each call, reflecting the document as it is at that moment.
	 */
	public String getProperties() {
		buildProperties();
		return _builder.toString();
	}
}
