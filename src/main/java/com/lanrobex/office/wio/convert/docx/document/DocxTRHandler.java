/*
 * Handles one table row by mapping child names to handlers for row properties, cells, and bookmark
 * starts and ends. Row and cell properties are pushed to the document's current text loader as
 * soon as they are read. Each cell's end calls endCell and the row's end calls endRow, so the
 * loader receives properties before content and sees every cell closed before its row.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLChoiceMainNSHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.convert.docx.document.DocxTblTrPrHandler.IDocxTblTrPrConsumer;
import com.lanrobex.office.wio.convert.docx.document.DocxTcPrHandler.IDocxTcPrConsumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Handles a table row (w:tr): its row properties and its cells; each cell's properties and block
 * content go to the current text loader, which closes the cell and then the row.
 */
public class DocxTRHandler extends OOXMLChoiceMainNSHandler implements IDocxTblTrPrConsumer {
	/**
	 * Held weakly; every callback dereferences it to reach whichever text loader is current at
	 * that moment.
	 */
	protected WeakReference<IDocxDocument> _docx;

	public DocxTRHandler(IDocxDocument docx) {
		super("tr");
		_docx = new WeakReference<IDocxDocument>(docx);
		// One handler instance is created here for each child name and reused for every matching
		// child of this row.
		m_HandlersMap = new HashMap<>();
		m_HandlersMap.put("trPr", new DocxTblTrPrHandler(this));
		m_HandlersMap.put("tc", new DocxTcHandler(docx));
		m_HandlersMap.put("bookmarkStart", new DocxBookmarkStartHandler(docx));
		m_HandlersMap.put("bookmarkEnd", new DocxBookmarkEndHandler(docx));
	}

	@Override
	public void setTableRowProperties(TableRowProperties trp) {
		_docx.get().getCurrentTextLoader().setTableRowProperties(trp);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Runs when the row element closes, after all of its cells have ended, so endRow follows
		// the last endCell.
		_docx.get().getCurrentTextLoader().endRow();
	}

	/**
	 * A table cell (w:tc): tcPr, then paragraphs and nested tables.
	 */
	static class DocxTcHandler extends DocxBlockLevelElts implements IDocxTcPrConsumer {

		DocxTcHandler(IDocxDocument docx) {
			super("tc", docx);
		}

		@Override
		protected void InitTextSearchTree() {
			super.InitTextSearchTree();
			// Added after the handlers that the base class sets up, so a cell accepts tcPr
			// alongside its block content.
			m_HandlersMap.put("tcPr", new DocxTcPrHandler(this, _docx.get()));
		}

		@Override
		public void setTcProperties(CellProperties cellProps) {
			_docx.get().getCurrentTextLoader().setCellProperties(cellProps);
		}

		@Override
		protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
			_docx.get().getCurrentTextLoader().endCell();
		}
	}
}
