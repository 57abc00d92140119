/*
 * Reads one pPrChange element. On start it creates a fresh RevisionsProperties and reports the id,
 * author and date attributes. The nested pPr is parsed by a DocxRevisionsPPrHandler that has this
 * object as its observer, and its result comes back through OnPPrFinished, which stores it in the
 * current RevisionsProperties. At the end of the tag that container goes to the observer and is
 * dropped, so OnPPrFinished relies on StartParsingTag having run first for the same element.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.RevisionsChange.DocxRevisionsPPrHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.convert.docx.RevisionsChange.DocxRevisionsPPrHandler.IDocxPPrObserver;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles a pPrChange: the revision's id, author and date, and the paragraph properties the
 * paragraph had before the tracked change.
 */
public class DocxPPrChangeHandler extends OOXMLSequenceHandler implements IDocxPPrObserver {

	public interface IPPrChangeObserver {
		void setPPrChangeIDObserver(StringProperty idProperty);

		void setPPrChangeAuthorObserver(StringProperty authorProperty);

		void setPPrChangeDateObserver(StringProperty dateProperty);

		void setPPrChangeEnd(RevisionsProperties revisionsProperties);
	}

	protected WeakReference<IPPrChangeObserver> _observer;
	/**
	 * Exists only between the start and the end of one pPrChange and is null outside it.
	 */
	protected RevisionsProperties _currentRevisionsProperties;

	public DocxPPrChangeHandler(IDocxDocument docx, IPPrChangeObserver observer) {
		super("pPrChange");
		_observer = new WeakReference<IPPrChangeObserver>(observer);
		// pPr is the only element in the sequence; its handler gets this object as its
		// IDocxPPrObserver.
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DocxSequenceDescriptor("pPr", new DocxRevisionsPPrHandler(this, docx)) };
	}

	@Override
	public void StartParsingTag(String name, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(name, atts, parser);
		// A new container for each element keeps one change's old properties out of the next.
		_currentRevisionsProperties = new RevisionsProperties();
		IPPrChangeObserver observer = _observer.get();
		String id = getAttribute(atts, "id", parser);
		String author = getAttribute(atts, "author", parser);
		String date = getAttribute(atts, "date", parser);
		// Only attributes that are present are reported, each wrapped in its own StringProperty.
		if (id != null) {
			observer.setPPrChangeIDObserver(new StringProperty(id));
		}
		if (author != null) {
			observer.setPPrChangeAuthorObserver(new StringProperty(author));
		}
		if (date != null) {
			observer.setPPrChangeDateObserver(new StringProperty(date));
		}
	}

	/**
	 * Called back by the DocxRevisionsPPrHandler built in the constructor, with the paragraph
	 * properties it parsed.
	 */
	@Override
	public void OnPPrFinished(ParagraphProperties paragraphProperties) throws OOXMLException {
		// 1804: the paragraph properties before the revision
		_currentRevisionsProperties.setProperty(1804, new ContainerProperty(paragraphProperties));
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// The container goes out after the base class has finished the tag, then is cleared so the
		// next pPrChange starts fresh.
		_observer.get().setPPrChangeEnd(_currentRevisionsProperties);
		_currentRevisionsProperties = null;
	}
}
