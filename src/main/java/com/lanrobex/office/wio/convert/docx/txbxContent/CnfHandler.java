/*
 * Reads a cnfStyle element into a CT_Cnf. All thirteen recognised attributes are qualified with
 * the prefix of namespace -1 and copied as raw strings; none is parsed or checked. As an
 * attribute-only handler, it delivers the object to the parent through addCnfSytle at the end of
 * StartParsingTag, with no end-tag step.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Cnf;

import org.xml.sax.Attributes;

public class CnfHandler extends OOXMLFixedTagAttrOnlyHandler {

	public CnfHandler(ICnfConsumer parentConsumer) {
		super("cnfStyle");
		this.parentConsumer = parentConsumer;
		this.cnfStyle = new CT_Cnf();
		this.cnfStyle.setTagName("cnfStyle");
	}

	public static interface ICnfConsumer {
		public void addCnfSytle(CT_Cnf cnf);
	}

	private ICnfConsumer parentConsumer;
	private CT_Cnf cnfStyle;

	@Override
	public void StartParsingTag(String tagName, Attributes attr,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attr, parser);

		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();

		// val is copied alongside the separate flags and nothing reconciles them, so both may be
		// set and may disagree.
		String val = attr.getValue(nsPrefix+"val");
		if (val != null) {
			this.cnfStyle.val= val;
		}

		// Each block below follows the same rule: it looks up the prefix plus the local name and
		// stores the value only when it is non-null, so an absent attribute keeps the
		// constructor's value.
		String firstRow = attr.getValue(nsPrefix+"firstRow");
		if (firstRow != null) {
			this.cnfStyle.firstRow= firstRow;
		}

		String lastRow = attr.getValue(nsPrefix+"lastRow");
		if (lastRow != null) {
			this.cnfStyle.lastRow= lastRow;
		}

		String firstColumn = attr.getValue(nsPrefix+"firstColumn");
		if (firstColumn != null) {
			this.cnfStyle.firstColumn= firstColumn;
		}

		String lastColumn = attr.getValue(nsPrefix+"lastColumn");
		if (lastColumn != null) {
			this.cnfStyle.lastColumn= lastColumn;
		}

		String oddVBand = attr.getValue(nsPrefix+"oddVBand");
		if (oddVBand != null) {
			this.cnfStyle.oddVBand= oddVBand;
		}

		String evenVBand = attr.getValue(nsPrefix+"evenVBand");
		if (evenVBand != null) {
			this.cnfStyle.evenVBand= evenVBand;
		}

		String oddHBand = attr.getValue(nsPrefix+"oddHBand");
		if (oddHBand != null) {
			this.cnfStyle.oddHBand= oddHBand;
		}

		String evenHBand = attr.getValue(nsPrefix+"evenHBand");
		if (evenHBand != null) {
			this.cnfStyle.evenHBand= evenHBand;
		}

		String firstRowFirstColumn = attr.getValue(nsPrefix+"firstRowFirstColumn");
		if (firstRowFirstColumn != null) {
			this.cnfStyle.firstRowFirstColumn= firstRowFirstColumn;
		}

		String firstRowLastColumn = attr.getValue(nsPrefix+"firstRowLastColumn");
		if (firstRowLastColumn != null) {
			this.cnfStyle.firstRowLastColumn= firstRowLastColumn;
		}

		String lastRowFirstColumn = attr.getValue(nsPrefix+"lastRowFirstColumn");
		if (lastRowFirstColumn != null) {
			this.cnfStyle.lastRowFirstColumn= lastRowFirstColumn;
		}

		String lastRowLastColumn = attr.getValue(nsPrefix+"lastRowLastColumn");
		if (lastRowLastColumn != null) {
			this.cnfStyle.lastRowLastColumn= lastRowLastColumn;
		}
		
		// The object is delivered after all thirteen lookups, so the parent never sees it partly
		// filled by this handler.
		this.parentConsumer.addCnfSytle(cnfStyle);
	}
}
