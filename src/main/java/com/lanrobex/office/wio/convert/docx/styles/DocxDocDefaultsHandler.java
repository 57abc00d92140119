/*
 * Reads the docDefaults element, parsing its rPrDefault and pPrDefault children with the shared
 * run- and paragraph-property handlers, which report back through the two observer callbacks. The
 * callbacks only store what they receive. When the element closes, OnTagEnd puts an empty property
 * object in place of any child that was absent and passes both to the document loader as the
 * default span and paragraph properties.
 */
package com.lanrobex.office.wio.convert.docx.styles;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.OOXMLSingleChildHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.document.DocxPPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxRPrHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

import java.lang.ref.WeakReference;

public class DocxDocDefaultsHandler extends OOXMLSequenceHandler
		implements DocxRPrHandler.IDocxRPrObserver, DocxPPrHandler.IDocxPPrObserver {
	/**
	 * Held weakly, so this handler does not keep the loader alive; OnTagEnd dereferences it, so
	 * the loader must still be reachable when the end tag arrives.
	 */
	protected WeakReference<IDocumentLoader> _loader;
	protected ParagraphProperties _paraSettings;
	protected SpanProperties _characterSettings;

	public DocxDocDefaultsHandler(IDocxDocument docx) {
		super("docDefaults");
		if (docx != null) {
			_loader = new WeakReference<IDocumentLoader>(docx.getLoader());
			// The array is built only when docx is non-null. Each property element is parsed
			// inside its own single-child wrapper, in the order rPrDefault, then pPrDefault.
			_sequenceDescription = new OOXMLSequenceDescriptor[] {
					new DocxSequenceDescriptor("rPrDefault",
							new OOXMLSingleChildHandler("rPrDefault",
									new DocxRPrHandler(this, docx))),
					new DocxSequenceDescriptor("pPrDefault",
							new OOXMLSingleChildHandler("pPrDefault",
									new DocxPPrHandler(this, docx))) };
		}
	}

	@Override
	public void OnPPrFinished(ParagraphProperties pPr,
			SpanProperties defaultSpanPr, SectionProperties pSecPr) {
		// Only the paragraph properties are kept; the default span and section arguments are
		// ignored here.
		_paraSettings = pPr;
	}

	@Override
	public void OnRPrFinished(SpanProperties rPr) throws OOXMLException {
		_characterSettings = rPr;
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// The loader always receives non-null objects, even for a docDefaults element with no
		// children.
		if (_characterSettings == null)
			_characterSettings = new SpanProperties();
		if (_paraSettings == null)
			_paraSettings = new ParagraphProperties();
		_loader.get().setDefaultSpanProperties(_characterSettings);
		_loader.get().setDefaultParagraphProperties(_paraSettings);
	}
}
