/*
 * Writes one w:style element per document style, in style-index order. Each style's identifier
 * comes from the document provider, as do the identifiers of the styles it names as base, next or
 * link. A style without an identifier is left out, and a reference to one is dropped. The property
 * blocks are delegated to DocxStreamWriter, so the writer passed in must be one.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.TableStyle;

import java.io.IOException;

/**
 * Writes the document's styles, each under the identifier the exporter gave it, with its name,
 * the styles it is based on, followed by or linked to, and its paragraph, run and table
 * properties.
 */
public class DocxStyleWriter {
	private static final byte[] STYLE = "style".getBytes();
	private final IDocxDocumentProvider _docx;

	public DocxStyleWriter(IDocxDocumentProvider docx) {
		_docx = docx;
	}

	public void writeStyles(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		Styles styles = _docx.getWordDocument().getStyles();
		// The cast happens before the loop, so a plain OOXMLStreamWriter fails even when there are
		// no styles.
		DocxStreamWriter out = (DocxStreamWriter) writer;
		for (int i = 0; i < styles.getStylesCount(); i++) {
			Style style = styles.getStyle(i);
			String ident = _docx.getDocxStyleIdent(i);
			if (style == null || ident == null)
				continue;
			// Any style that is not a paragraph, character or table style is written with type
			// numbering.
			String type = style instanceof ParagraphStyle ? "paragraph" : style instanceof SpanStyle ? "character"
					: style instanceof TableStyle ? "table" : "numbering";
			writer.startAttributedTag(STYLE);
			writer.writeAttribute(DocxStrings.DOCXB_type, type);
			if (style.isDefault())
				writer.writeAttribute("default".getBytes(), "1");
			writer.writeAttribute("styleId".getBytes(), ident);
			writer.endAttributedStartTag();
			if (style.getName() != null)
				writer.writeStringValue("name".getBytes(), style.getName());
			// Children follow the schema order for a style: name, basedOn, next or link, hidden,
			// semiHidden, then pPr, rPr, tblPr, trPr and tcPr.
			writeReference(writer, "basedOn", style.getBaseID());
			if (style instanceof ParagraphStyle)
				writeReference(writer, "next", ((ParagraphStyle) style).getNextID());
			else if (style instanceof SpanStyle)
				writeReference(writer, "link", ((SpanStyle) style).getLinkID());
			// hidden and semiHidden are written only when true; false leaves the element out.
			if (style.isHidden())
				writer.writeBooleanValue("hidden".getBytes(), true);
			if (style.isSemiHidden())
				writer.writeBooleanValue("semiHidden".getBytes(), true);
			if (style instanceof ParagraphStyle)
				out.writeParagraphProperties(((ParagraphStyle) style).getParagraphProps());
			else if (style instanceof NumberingStyle)
				out.writeParagraphProperties(((NumberingStyle) style).getParagraphProps());
			if (style instanceof SpanStyle)
				out.writeSpanProperties(((SpanStyle) style).getSpanProps());
			// Only the whole-table format is written, and each of its five blocks goes out only
			// when it is not null.
			if (style instanceof TableStyle && ((TableStyle) style).getWholeTableFormat() != null) {
				TableStyle.TableFormat table = ((TableStyle) style).getWholeTableFormat();
				out.writeParagraphProperties(table.getPragraphProps());
				out.writeSpanProperties(table.getSpanProps());
				out.writeTableProperties(table.getTableProps());
				out.writeTableRowProperties(table.getRowProps());
				out.writeTableCellProperties(table.getCellProps());
			}
			writer.endTag(STYLE);
		}
	}

	private void writeReference(OOXMLStreamWriter writer, String tag, int styleId) throws IOException {
		// A negative id means no reference, and an id the provider cannot name also writes
		// nothing.
		String ident = styleId >= 0 ? _docx.getDocxStyleIdent(styleId) : null;
		if (ident != null)
			writer.writeStringValue(tag.getBytes(), ident);
	}
}
