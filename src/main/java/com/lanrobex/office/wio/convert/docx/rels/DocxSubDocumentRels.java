package com.lanrobex.office.wio.convert.docx.rels;

/**
 * The relationships of a sub-document part (a header, footer, notes or comments part), e.g.
 * word/_rels/header1.xml.rels: kept whole in memory, as such parts have few relationships.
 */
public class DocxSubDocumentRels extends DocxBaseRels {

	private static final long serialVersionUID = 1L;

	/**
	 * Both arguments go straight to DocxBaseRels; this class adds no state of its own.
	 */
	public DocxSubDocumentRels(String docRoot, String docFileName) {
		super(docRoot, docFileName);
	}
}
