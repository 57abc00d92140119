/*
 * Fills in the content of a DOCX section-properties tag (sectPr) from the property set passed to
 * setProperties. writeContent writes child elements in a fixed order: header and footer references
 * with their relationship IDs looked up through the document provider, then footnote and endnote
 * settings, break type, page size, margins, page-number start, columns and the title-page flag.
 * Each child is written only when its numbered properties are present. After one write the stored
 * properties are cleared, so setProperties must be called again before the next section.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ColumnElement;
import com.lanrobex.office.wio.docmodel.properties.ColumnsProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.NoteDefinitionProperty;

import java.io.IOException;

public class DocxSectPrWriter extends DocxCommonTagWriter {

	/**
	 * Properties used by the next writeContent call; null means no children are written, and
	 * writeContent resets it to null after writing.
	 */
	protected ElementProperties _sectp;

	public DocxSectPrWriter(IDocxDocumentProvider doc) {
		super("sectPr".getBytes(), doc);
	}

	/**
	 * Writes an empty element with a type attribute and an id attribute, using the prefix the
	 * stream writer has for the relationships namespace URI.
	 */
	private void writeHeaderFooter(OOXMLStreamWriter document, byte[] name, byte[] type, String relID) throws IOException {
		document.startAttributedTag(name);
		document.writeAttribute(DocxStrings.DOCXB_type, type);
		document.writeAttribute(document.getNamespaceShortcut("http://schemas.openxmlformats.org/officeDocument/2006/relationships"), DocxStrings.XMLB_id, relID.getBytes());
		document.endAttributesOnlyTag();
	}
	
	/**
	 * Maps a note position code to its value: 0 docEnd, 1 sectEnd, 2 pageBottom, 3 beneathText;
	 * any other code gives null, which writeNoteProperties replaces with the default position.
	 */
	protected byte[] getNotePosition(int pos) {
		byte[] b;
		switch (pos) {
		case 0: b = DocxStrings.DOCXB_docEnd; break;
		case 1: b = DocxStrings.DOCXB_sectEnd; break;
		case 2: b = DocxStrings.DOCXB_pageBottom; break;
		case 3: b = DocxStrings.DOCXB_beneathText; break;
		default: b = null; break;
		}
		return b;
	}

	public void setProperties(ElementProperties sectp) {
		_sectp = sectp;
	}

	@Override
	public void writeContent(OOXMLStreamWriter document) throws IOException, OOXMLException {
		if (_sectp != null) {
			{
				// Headers are written in the order default (319), first (321), even (320), then
				// footers default (322), first (324), even (323); each stored int is passed to the
				// provider to get the relationship ID.
				IntProperty p = (IntProperty) _sectp.getProperty(319);
				if (p != null) {
					String rel = _docx.getHeaderRelID(p.getValue());
					writeHeaderFooter(document, DocxStrings.DOCXB_headerReference, DocxStrings.DOCXB_default, rel);
				}
			}
			{
				IntProperty p = (IntProperty) _sectp.getProperty(321);
				if (p != null) {
					String rel = _docx.getHeaderRelID(p.getValue());
					writeHeaderFooter(document, DocxStrings.DOCXB_headerReference, DocxStrings.DOCXB_first, rel);
				}
			}
			{
				IntProperty p = (IntProperty) _sectp.getProperty(320);
				if (p != null) {
					String rel = _docx.getHeaderRelID(p.getValue());
					writeHeaderFooter(document, DocxStrings.DOCXB_headerReference, DocxStrings.DOCXB_even, rel);
				}
			}
			{
				IntProperty p = (IntProperty) _sectp.getProperty(322);
				if (p != null) {
					String rel = _docx.getFooterRelID(p.getValue());
					writeHeaderFooter(document, DocxStrings.DOCXB_footerReference, DocxStrings.DOCXB_default, rel);
				}
			}
			{
				IntProperty p = (IntProperty) _sectp.getProperty(324);
				if (p != null) {
					String rel = _docx.getFooterRelID(p.getValue());
					writeHeaderFooter(document, DocxStrings.DOCXB_footerReference, DocxStrings.DOCXB_first, rel);
				}
			}
			{
				IntProperty p = (IntProperty) _sectp.getProperty(323);
				if (p != null) {
					String rel = _docx.getFooterRelID(p.getValue());
					writeHeaderFooter(document, DocxStrings.DOCXB_footerReference, DocxStrings.DOCXB_even, rel);
				}
			}
			{
				// The first note block writes a footnotePr element and the second an endnotePr
				// element; the second reads property 316 with defaults 3 and 3 in place of 0 and 0,
				// so the values omitted as default differ between them.
				NoteDefinitionProperty p = (NoteDefinitionProperty) _sectp.getProperty(315);
				if (p != null) {
					writeNoteProperties(DocxStrings.DOCXB_footnotePr, document, p, 0, 0);
				}
			}
			{
				NoteDefinitionProperty p = (NoteDefinitionProperty) _sectp.getProperty(316);
				if (p != null) {
					writeNoteProperties(DocxStrings.DOCXB_endnotePr, document, p, 3, 3);
				}
			}
			{
				IntProperty p = (IntProperty) _sectp.getProperty(300);
				if (p != null) {
					byte[] t;
					// Break codes 0 to 4 map to nextPage, nextColumn, continuous, evenPage and
					// oddPage; any other code falls back to nextPage, so 7 writes nextPage.
					switch (p.getValue()) {
					case 0: t = DocxStrings.DOCXB_nextPage; break;
					case 1: t = DocxStrings.DOCXB_nextColumn; break;
					case 2: t = DocxStrings.DOCXB_continuous; break;
					case 3: t = DocxStrings.DOCXB_evenPage; break;
					case 4: t = DocxStrings.DOCXB_oddPage; break;
					default: t = DocxStrings.DOCXB_nextPage; break;
					}
					document.writeStringValue(DocxStrings.DOCXB_type, t);
				}
			}
			{
				IntProperty orient = (IntProperty) _sectp.getProperty(301);
				IntProperty width = (IntProperty) _sectp.getProperty(303);
				IntProperty height = (IntProperty) _sectp.getProperty(302);
				// pgSz is written if any of the three properties exists; orientation adds
				// orient=landscape only for value 1, so an orientation of 0 alone gives a pgSz
				// with no attributes.
				if (orient != null || width != null || height != null) {
					document.startAttributedTag(DocxStrings.DOCXB_pgSz);
					if (width != null) {
						document.writeIntAttribute(DocxStrings.DOCXB_w, width.getValue());
					}
					if (height != null) {
						document.writeIntAttribute(DocxStrings.DOCXB_h, height.getValue());
					}
					if (orient != null && orient.getValue() == 1) {
						document.writeAttribute(DocxStrings.DOCXB_orient, DocxStrings.DOCXB_landscape);
					}
					document.endAttributesOnlyTag();
				}
			}
			{
				IntProperty top = (IntProperty) _sectp.getProperty(304);
				IntProperty right = (IntProperty) _sectp.getProperty(307);
				IntProperty bottom = (IntProperty) _sectp.getProperty(305);
				IntProperty left = (IntProperty) _sectp.getProperty(306);
				IntProperty header = (IntProperty) _sectp.getProperty(310);
				IntProperty footer = (IntProperty) _sectp.getProperty(309);
				IntProperty gutter = (IntProperty) _sectp.getProperty(308);
				// Each margin that is present becomes one attribute and absent ones are left out,
				// not zeroed; pgMar is skipped only when all seven are absent.
				if (top != null || right != null || bottom != null || left != null || header != null || footer != null || gutter != null) {
					document.startAttributedTag(DocxStrings.DOCXB_pgMar);
					if (top != null) {
						document.writeIntAttribute(DocxStrings.DOCXB_top, top.getValue());
					}
					if (right != null) {
						document.writeIntAttribute(DocxStrings.DOCXB_right, right.getValue());
					}
					if (bottom != null) {
						document.writeIntAttribute(DocxStrings.DOCXB_bottom, bottom.getValue());
					}
					if (left != null) {
						document.writeIntAttribute(DocxStrings.DOCXB_left, left.getValue());
					}
					if (header != null) {
						document.writeIntAttribute(DocxStrings.DOCXB_header, header.getValue());
					}
					if (footer != null) {
						document.writeIntAttribute(DocxStrings.DOCXB_footer, footer.getValue());
					}
					if (gutter != null) {
						document.writeIntAttribute(DocxStrings.DOCXB_gutter, gutter.getValue());
					}
					document.endAttributesOnlyTag();
				}
			}
			{
				IntProperty pageStart = (IntProperty) _sectp.getProperty(311);
				if (pageStart != null) {
					// The start number is written unchanged, with no range check.
					document.startAttributedTag(DocxStrings.DOCXB_pgNumType);
					document.writeIntAttribute(DocxStrings.DOCXB_start, pageStart.getValue());
					document.endAttributesOnlyTag();
				}
			}
			{
				IntProperty ccolM1 = (IntProperty) _sectp.getProperty(312);
				IntProperty dxaColumns = (IntProperty) _sectp.getProperty(313);
				BooleanProperty fEvenlySpaced = (BooleanProperty) _sectp.getProperty(318);
				BooleanProperty fLBetween = (BooleanProperty) _sectp.getProperty(314);
				ColumnsProperty rgdxaColumnWidthSpacing = (ColumnsProperty) _sectp.getProperty(317);
				// Attributes are written in the order equalWidth, space, num, sep, and property
				// 312's value goes into num unchanged.
				if (ccolM1 != null || dxaColumns != null || fEvenlySpaced != null || fLBetween != null || rgdxaColumnWidthSpacing != null) {
					document.startAttributedTag(DocxStrings.DOCXB_cols);
					if (fEvenlySpaced != null) {
						document.writeBooleanAttribute(DocxStrings.DOCXB_equalWidth, fEvenlySpaced.getBooleanValue());
					}
					if (dxaColumns != null) {
						document.writeIntAttribute(DocxStrings.DOCXB_space, dxaColumns.getValue());
					}
					if (ccolM1 != null) {
						document.writeIntAttribute(DocxStrings.DOCXB_num, ccolM1.getValue());
					}
					if (fLBetween != null) {
						document.writeBooleanAttribute(DocxStrings.DOCXB_sep, fLBetween.getBooleanValue());
					}
					// With a column list, the start tag is closed, one col element is written per
					// entry and then cols is closed; without a list, cols stays attribute-only.
					if (rgdxaColumnWidthSpacing != null) {
						document.endAttributedStartTag();
						int count = rgdxaColumnWidthSpacing.size();
						for (int i = 0; i < count; i++) {
							ColumnElement ce = (ColumnElement) rgdxaColumnWidthSpacing.getElement(i);
							document.startAttributedTag(DocxStrings.DOCXB_col);
							// A width of -1 and a spacing of 0 are both omitted, so an entry with
							// width -1 and spacing 0 writes a bare col element.
							if (ce.getWidth() != -1) {
								document.writeIntAttribute(DocxStrings.DOCXB_w, ce.getWidth());
							}
							if (ce.getSpaceBeforeFollowingColumn() != 0) {
								document.writeIntAttribute(DocxStrings.DOCXB_space, ce.getSpaceBeforeFollowingColumn());
							}
							document.endAttributesOnlyTag();
						}
						document.endTag(DocxStrings.DOCXB_cols);
					} else {
						document.endAttributesOnlyTag();
					}
				}
			}
			{
				BooleanProperty fTitlePage = (BooleanProperty) _sectp.getProperty(325);
				// titlePg is written only when the flag is true; a stored false writes nothing.
				if (fTitlePage != null && fTitlePage.getBooleanValue()) {
					document.addTag(DocxStrings.DOCXB_titlePg);
					document.endAttributesOnlyTag();
				}
			}
			// Because of this reset, a second writeContent call without a new setProperties call
			// writes no children.
			_sectp = null;	// no need to keep a reference to this.
		}
	}

	/**
	 * Opens the named note element and writes each child only when it differs from a default: pos
	 * and numFmt against the given defaults, numStart against 1 and numRestart against 0;
	 * numbering format codes are translated by DocxLvlWriter.getNumberingFormat.
	 */
	protected void writeNoteProperties(byte[] name, OOXMLStreamWriter document, NoteDefinitionProperty p, int defaultPosition, int defaultNumberingFormat) throws IOException {
		document.startTag(name);

		int pos = p.getPosition();
		if (pos != defaultPosition) {
			byte[] val = getNotePosition(pos);
			// An unknown position code falls back to the default's value; for endnotes, whose
			// default is 3, a code of 9 writes beneathText.
			if (val == null) {
				val = getNotePosition(defaultPosition);
			}
			document.writeStringValue(DocxStrings.DOCXB_pos, val);
		}
		
		int numberingFormat = p.getNumberingFormat();
		if (numberingFormat != defaultNumberingFormat) {
			byte[] val = DocxLvlWriter.getNumberingFormat(numberingFormat);
			document.writeStringValue(DocxStrings.DOCXB_numFmt, val);
		}
		
		int startNumber = p.getStartNumber();
		if (startNumber != 1) {
			document.writeIntValue(DocxStrings.DOCXB_numStart, startNumber);
		}
		
		int restartType = p.getRestartType();
		if (restartType != 0) {
			// Restart code 1 writes eachSect, 2 writes eachPage and any other nonzero code writes
			// continuous, so 5 gives continuous.
			switch (restartType) {
			case 0: break; // unspecified, must not occur here.
			case 1:	document.writeStringValue(DocxStrings.DOCXB_numRestart, DocxStrings.DOCXB_eachSect); break;
			case 2:	document.writeStringValue(DocxStrings.DOCXB_numRestart, DocxStrings.DOCXB_eachPage); break;
			default:
				document.writeStringValue(DocxStrings.DOCXB_numRestart, DocxStrings.DOCXB_continuous);
				break;
			}
		}
		document.endTag(name);
	}
}
