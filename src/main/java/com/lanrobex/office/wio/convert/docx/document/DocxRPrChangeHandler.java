/*
 * Handles a run-property revision. Author and date go to the observer as the element starts, and
 * the nested rPr is parsed by a revisions handler that calls back OnRPrFinished. On close, the
 * collected revisions properties are handed to the observer. The properties object is created in
 * the constructor, cleared after each handoff and recreated on demand, so each rPrChange with an
 * rPr child delivers a fresh object.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.RevisionsChange.DocxRevisionsRPrHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxRPrChangeHandler extends OOXMLSequenceHandler implements DocxRevisionsRPrHandler.IDocxRPrObserver {

	public interface IRPrChangeObserver{
		public void setRPrChangeAuthorObserver(StringProperty authorProperty);
		public void setRPrChangeDateObserver(StringProperty dateProperty);
		public void setRPrChangeEnd(RevisionsProperties revisionsProperties);
	}
	
	protected WeakReference<IRPrChangeObserver> _observer;
	public DocxRPrChangeHandler(IDocxDocument docx, IRPrChangeObserver observer) {
		super("rPrChange");
		
		_observer = new WeakReference<IRPrChangeObserver>(observer);
		
		// The sequence holds a single rPr entry whose handler reports back to this object.
		DocxSequenceDescriptor descriptor = new DocxSequenceDescriptor("rPr", new DocxRevisionsRPrHandler(this,docx));
		_sequenceDescription = new OOXMLSequenceDescriptor[] { descriptor};
		
		_currentRevisionsProperties = new RevisionsProperties();
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		
		// Clearing after the handoff stops a later rPrChange from writing into the object already
		// given to the observer; a later element with no rPr child therefore hands over null.
		_observer.get().setRPrChangeEnd(_currentRevisionsProperties);
		_currentRevisionsProperties = null;
	}
	
	@Override
	public void StartParsingTag(String name, Attributes atts,OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(name, atts, parser);
		
		String author = getAttribute(atts, "author", parser);
		String date = getAttribute(atts, "date", parser);
		
		if(author != null){
			// Author and date are wrapped as StringProperty and reported before the nested rPr is
			// parsed, so the observer receives them ahead of setRPrChangeEnd.
			_observer.get().setRPrChangeAuthorObserver(new StringProperty(author));
		}
		if(date != null){
			_observer.get().setRPrChangeDateObserver(new StringProperty(date));
		}
	}
	
	@Override
	public void OnRPrFinished(SpanProperties spanProperties) throws OOXMLException {
		// Recreated here when OnTagEnd of an earlier rPrChange has cleared it; the rPr's span
		// properties are then stored whole as one container property.
		if(_currentRevisionsProperties == null)
		{
			_currentRevisionsProperties = new RevisionsProperties();
		}
		
		// 1805: revision's new span properties
		_currentRevisionsProperties.setProperty(1805, new ContainerProperty(spanProperties));
	}
	
	protected RevisionsProperties _currentRevisionsProperties;
}
