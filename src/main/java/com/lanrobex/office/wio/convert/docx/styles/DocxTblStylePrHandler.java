/*
 * Collects the formatting of one table-style region into a TableFormat and hands it to the
 * observer when the element closes. It registers itself as the consumer of five child handlers,
 * for paragraph, run, table, row and cell properties. Each child reports back through one
 * callback, which stores the result in the matching slot of the current format. The start tag
 * creates a fresh format and reads the type, and the end tag delivers both, so each region gets
 * its own format object.
 */
package com.lanrobex.office.wio.convert.docx.styles;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.document.DocxPPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxRPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxTblPrExHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxTblPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxTblTrPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxTcPrHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.style.TableStyle;
import com.lanrobex.office.wio.convert.docx.document.DocxPPrHandler.IDocxPPrObserver;
import com.lanrobex.office.wio.convert.docx.document.DocxRPrHandler.IDocxRPrObserver;
import com.lanrobex.office.wio.convert.docx.document.DocxTblPrExHandler.IDocxTblPrConsumer;
import com.lanrobex.office.wio.convert.docx.document.DocxTblTrPrHandler.IDocxTblTrPrConsumer;
import com.lanrobex.office.wio.convert.docx.document.DocxTcPrHandler.IDocxTcPrConsumer;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles a tblStylePr of a table style: the formatting of one conditional region (first row,
 * banded columns, a corner cell, ...) named by its type attribute.
 */
public class DocxTblStylePrHandler extends OOXMLSequenceHandler implements
		IDocxPPrObserver, IDocxRPrObserver,
		IDocxTblPrConsumer, IDocxTblTrPrConsumer,
		IDocxTcPrConsumer {

	public interface IDocxTblStylePrObserver {
		void setTblStyleProperties(TableStyle.TableFormat format, String fieldName);
	}

	/**
	 * Held weakly and dereferenced only at the end tag.
	 */
	protected WeakReference<IDocxTblStylePrObserver> _observer;
	/**
	 * Format for the region being parsed. It is replaced at each start tag, so callbacks land in a
	 * format only after a start tag has created it.
	 */
	protected TableStyle.TableFormat _format;
	/**
	 * Value of the type attribute, or null if it is absent; passed to the observer as the field
	 * name.
	 */
	protected String _type;

	public DocxTblStylePrHandler(IDocxTblStylePrObserver observer, IDocxDocument docx) {
		super("tblStylePr");
		_observer = new WeakReference<IDocxTblStylePrObserver>(observer);
		// Children are described in this order: pPr, rPr, tblPr, trPr, tcPr. Every child handler
		// reports to this object.
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DocxSequenceDescriptor("pPr", new DocxPPrHandler(this, docx)),
				new DocxSequenceDescriptor("rPr", new DocxRPrHandler(this, docx)),
				new DocxSequenceDescriptor("tblPr", new DocxTblPrHandler(this, docx)),
				new DocxSequenceDescriptor("trPr", new DocxTblTrPrHandler(this)),
				new DocxSequenceDescriptor("tcPr", new DocxTcPrHandler(this, docx)), };
	}

	@Override
	public void StartParsingTag(String name, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(name, atts, parser);
		_format = new TableStyle.TableFormat();
		_type = getAttribute(atts, "type", parser);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The format object and type go to the observer as they are. The next start tag makes a
		// new format rather than clearing this one.
		_observer.get().setTblStyleProperties(_format, _type);
	}

	@Override
	public void OnPPrFinished(ParagraphProperties pPr, SpanProperties rPr, SectionProperties sectPr) {
		// Only the paragraph properties are kept here; the run and section properties passed
		// alongside are ignored, and run formatting arrives separately through OnRPrFinished.
		_format.setPragraphProps(pPr);
	}

	@Override
	public void OnRPrFinished(SpanProperties rPr) {
		_format.setSpanProps(rPr);
	}

	@Override
	public void setTableProperties(TableProperties props) {
		_format.setTableProps(props);
	}

	@Override
	public void setTableRowProperties(TableRowProperties props) {
		_format.setRowProps(props);
	}

	@Override
	public void setTcProperties(CellProperties props) {
		_format.setCellProps(props);
	}
}
