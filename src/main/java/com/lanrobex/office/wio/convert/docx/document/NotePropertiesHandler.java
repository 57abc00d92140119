/*
 * Collects footnote or endnote properties from the pos, numFmt, numStart and numRestart children
 * of the handled tag. When the tag closes, it packs them into one NoteDefinitionProperty for a
 * weakly referenced consumer. StartParsingTag resets the four fields to defaults chosen by tag
 * name. Child value handlers then overwrite those fields through small nested consumers that write
 * back into this instance. Because the reset runs on every start, one instance can parse several
 * elements in turn.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.IntegerValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.StringValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.NoteDefinitionProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class NotePropertiesHandler extends OOXMLSequenceHandler
implements IntegerValueHandler.IIntegerValueConsumer, DocxNumberingFormatHandler.INumberingConsumer
{
	
	public NotePropertiesHandler(String tagName, INotePropertiesConsumer consumer) 
	{
		super(tagName);
		if (consumer != null)
			_consumer = new WeakReference<INotePropertiesConsumer>(consumer);
		
		// Each descriptor maps a child name to a value handler; numFmt reports straight to this
		// handler through consumeNumberingType, the others through the nested consumer classes.
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DocxSequenceDescriptor("pos", new StringValueHandler("pos", new PosConsumer(this)) ),
				new DocxSequenceDescriptor("numFmt", new DocxNumberingFormatHandler("numFmt", this) ),
				new DocxSequenceDescriptor("numStart", new IntegerValueHandler("numStart", new NumStartConsumer(this)) ),
				new DocxSequenceDescriptor("numRestart", new StringValueHandler("numRestart", new NumRestartConsumer(this)) )
		};
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		super.OnTagEnd(parser);
		
		// By tag end every child that was present has updated the fields, so any absent child
		// keeps the default set in StartParsingTag.
		_consumer.get().consumeNoteProperties(new NoteDefinitionProperty(_pos, _numberingFormat, _startNumber, _restartType));
	}
	
	
	@Override
	public void StartParsingTag(String aTagName, Attributes attribs, OOXMLParser parser)
			throws OOXMLException
	{
		super.StartParsingTag(aTagName, attribs, parser);
		
		// defaults: footnotes at page bottom, endnotes at document end
		if ( aTagName.compareTo("footnotePr") == 0)
		{
			_pos = 0;
			_numberingFormat = 0;
		} else
		{
			_pos = 3;
			_numberingFormat = 3;
		}
		// Both note kinds start numbering at 1 with restart type 0, which is the code
		// NumRestartConsumer gives to "continuous".
		_startNumber = 1;
		_restartType = 0;
	}

	public interface INotePropertiesConsumer
	{
		void consumeNoteProperties(NoteDefinitionProperty noteProperty) throws OOXMLException;
	}
	
	/**
	 * Maps pos strings to codes: pageBottom 0, beneathText 1, sectEnd 2, docEnd 3. The footnote
	 * default 0 therefore means pageBottom, and the endnote default 3 means docEnd.
	 */
	static class PosConsumer extends WeakConsumer<NotePropertiesHandler> implements StringValueHandler.IStringValueConsumer
	{
		public PosConsumer(NotePropertiesHandler consumer)
		{
			super(consumer);
		}

		@Override
		public void consumeValue(OOXMLStringValue value)
				throws OOXMLException
		{
			String val = value.GetValue();
			NotePropertiesHandler consumer = _consumer.get();
			if ( val.compareTo("pageBottom") == 0)
			{
				consumer._pos = 0;
			} else if (val.compareTo("beneathText") == 0)
			{
				consumer._pos = 1;
			} else if ( val.compareTo("sectEnd") == 0)
			{
				consumer._pos = 2;
			} else if ( val.compareTo("docEnd") == 0)
			{
				consumer._pos = 3;
			} else
			{
				// Any other string raises AssertionError instead of an OOXMLException.
				throw new AssertionError();
			}
		}
	}
	
	/**
	 * Copies the numStart integer unchanged into _startNumber, replacing the default 1.
	 */
	static class NumStartConsumer extends WeakConsumer<NotePropertiesHandler> implements IntegerValueHandler.IIntegerValueConsumer
	{
		
		public NumStartConsumer(NotePropertiesHandler consumer)
		{
			super(consumer);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue value)
				throws OOXMLException
		{
			_consumer.get()._startNumber = value.GetValue();
		}
	}

	/**
	 * Maps numRestart strings to codes: continuous 0, eachSect 1, eachPage 2; any other string
	 * raises AssertionError.
	 */
	static class NumRestartConsumer extends WeakConsumer<NotePropertiesHandler> implements StringValueHandler.IStringValueConsumer
	{

		public NumRestartConsumer(NotePropertiesHandler consumer)
		{
			super(consumer);
		}

		@Override
		public void consumeValue(OOXMLStringValue value)
				throws OOXMLException
		{
			String val = value.GetValue();
			NotePropertiesHandler consumer = _consumer.get();
			if ( val.compareTo("continuous") == 0)
			{
				consumer._restartType = 0;
			} else if (val.compareTo("eachSect") == 0)
			{
				consumer._restartType = 1;
			} else if (val.compareTo("eachPage") == 0)
			{
				consumer._restartType = 2;
			}
			else
			{
				throw new AssertionError();
			}
		}
	}


	
	/**
	 * Sets the start number directly from an integer value, with the same effect as
	 * NumStartConsumer.
	 */
	@Override
	public void consumeValue(OOXMLIntegerValue value) throws OOXMLException
	{
		_startNumber = value.GetValue();
	}

	@Override
	public void consumeNumberingType(IntProperty property)
	{
		// The numbering code reported by DocxNumberingFormatHandler replaces the per-tag default
		// of 0 or 3.
		_numberingFormat = property.getValue();		
	}
		
	protected WeakReference<INotePropertiesConsumer> _consumer;
	/**
	 * Shared state written by the nested consumers during child parsing and read once, at tag end,
	 * to build the property.
	 */
	protected int _pos, _numberingFormat, _startNumber, _restartType;
}
