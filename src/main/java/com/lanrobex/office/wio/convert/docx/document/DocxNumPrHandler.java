/*
 * Collects the level and numbering id of a paragraph's numPr element and reports them together as
 * one pair. The sequence handler routes the ilvl and numId children to IntegerValueHandlers, whose
 * consumers write into m_ilvl and m_numId. StartParsingTag zeroes both fields first, and OnTagEnd
 * forwards them to the weakly held observer. For ilvl 2 and numId 5 the observer receives
 * setNumPr(2, 5).
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.IntegerValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handler for para numbering properties.
 * 
 *
 */
public class DocxNumPrHandler extends OOXMLSequenceHandler
{
	public static interface INumPrObserver
	{
		public void setNumPr(int lvl, int numId);
	}
	
	/**
	 * Weak, so the handler does not keep the observer alive; it is null when none was given, and
	 * then nothing is reported.
	 */
	protected WeakReference<INumPrObserver> _observer;
	
	// Temp vars;
	protected int m_ilvl;
	protected int m_numId;
	
	public DocxNumPrHandler(INumPrObserver observer)
	{
		super("numPr");
		
		if (observer != null)
		{
			_observer = new WeakReference<DocxNumPrHandler.INumPrObserver>(observer);
		}
		
		// Each child value handler gets a consumer that points back at this handler, so parsed
		// values land in the temp fields.
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DocxSequenceDescriptor("ilvl", new IntegerValueHandler("ilvl", new LvlConsumer(this))),
				new DocxSequenceDescriptor("numId", new IntegerValueHandler("numId", new NumIDConsumer(this))),

		};
	}
	
	@Override
	public void OnTagEnd(OOXMLParser parser)
	{
		// A missing or already collected observer makes the end of the tag a no-op.
		if (_observer == null || _observer.get() == null)
		{
			return;
		}
		
		// forward the collected numbering to the observer.
		_observer.get().setNumPr(m_ilvl, m_numId);
	}

	/**
	 * @see com.lanrobex.office.OOXML.OOXMLSequenceHandler#StartParsingTag(java.lang.String, org.xml.sax.Attributes, com.lanrobex.office.OOXML.OOXMLParser)
	 */
	@Override
	public void StartParsingTag(String uri, Attributes attr, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(uri, attr, parser);
		// Resetting here keeps values from an earlier numPr out of this one; a child that is left
		// out reports 0, so a numPr with only numId 5 gives setNumPr(0, 5).
		m_ilvl = 0;
		m_numId = 0;
	}
	
	static class LvlConsumer extends WeakConsumer<DocxNumPrHandler> implements IntegerValueHandler.IIntegerValueConsumer
	{
		public LvlConsumer(DocxNumPrHandler consumer)
		{
			super(consumer);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue val) throws OOXMLException
		{
			// Writes straight into the owning handler's temp field, which OnTagEnd reads back.
			_consumer.get().m_ilvl = val.GetValue().intValue();
		}
	};
	
	static class NumIDConsumer extends WeakConsumer<DocxNumPrHandler> implements IntegerValueHandler.IIntegerValueConsumer
	{
		public NumIDConsumer(DocxNumPrHandler consumer)
		{
			super(consumer);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue val) throws OOXMLException
		{
			_consumer.get().m_numId = val.GetValue().intValue();
		}
	};
}
