/*
 * Parses one lvlOverride element of a numbering instance. Tag start resets its state and reads the
 * required ilvl digit. The children may supply a startOverride value and a nested lvl, which a
 * DocxLvlHandler parses and returns through consumeLvl. At tag end, if a nested level arrived, the
 * start override is merged into it under key 901 and the result is passed to the
 * ILvlOverrideConsumer with this element's ilvl.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.IntegerValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;

import org.xml.sax.Attributes;

public class DocxLvlOverrideHandler extends OOXMLSequenceHandler implements DocxLvlHandler.IDocxLvlConsumer
{
	public interface ILvlOverrideConsumer
	{
		public void addLvlOverride(LvlDefinitionProperty lvlProp, int level) throws OOXMLException;
	}
	
	public DocxLvlOverrideHandler(ILvlOverrideConsumer consumer , IDocxDocument docx)
	{
		super("lvlOverride");
		// Held as a strong reference, unlike the weak references used by the value consumers.
		_consumer = consumer;
		_sequenceDescription = new OOXMLSequenceDescriptor[]
		{
				new DocxSequenceDescriptor("startOverride", new IntegerValueHandler("startOverride", new StartOverrideConsumer(this))),
				new DocxSequenceDescriptor("lvl",new DocxLvlHandler(this,docx)),					
		};
	}

	@Override
	public void StartParsingTag(String namespaceURI, Attributes attr, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(namespaceURI, attr, parser);
		// read the ilvl value.
		_startOverride = -1;
		_level = -1;
		_lvl = null;
		String value = getAttribute(attr, "ilvl", parser);
		if (value != null)
		{
			// The same one-character decoding as DocxLvlHandler: "4" gives 4. A first character
			// outside '0' to '8' throws.
			int level = value.charAt(0)-'0';
			if (level < 0 || level > 8)
				throw new OOXMLException();
			_level = level;
			return;
		}
		
		// An ilvl attribute is required; without it parsing stops here.
		throw new OOXMLException();
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		super.OnTagEnd(parser);
		// Nothing is reported unless a nested lvl was parsed; a startOverride with no lvl is
		// discarded.
		if (_consumer != null && _lvl != null && _level != -1)
		{
			// -1 means no valid startOverride was seen. Otherwise, for example, 5 is written under
			// key 901 into the nested level's properties.
			if (_startOverride != -1)
				_lvl.setProperty(901, IntProperty.create(_startOverride));
			LvlDefinitionProperty lvlProp = new LvlDefinitionProperty(_lvl);
			
			_consumer.addLvlOverride(lvlProp, _level);
		}
	}
	
	// implementation of lvl consumer
	
	public void consumeLvl(LvlProperties lvl, int level)
	{
		// The nested level's own index is ignored; the override's ilvl read at tag start decides
		// the level reported.
		_lvl = lvl;
	}
	
	static class StartOverrideConsumer extends WeakConsumer<DocxLvlOverrideHandler> implements IntegerValueHandler.IIntegerValueConsumer
	{
		public StartOverrideConsumer(DocxLvlOverrideHandler creator)
		{
			super(creator);
		}

		public void consumeValue(OOXMLIntegerValue i) throws OOXMLException
		{
			int val = i.GetValue();
			// Values outside 0 to 65535 are ignored, leaving _startOverride at -1 so no override
			// is stored.
			if (val < 0 || val > 65535)
				return;
			_consumer.get()._startOverride = val;			
		}		
	}
	
	protected int _startOverride;
	protected int _level;
	protected LvlProperties _lvl;
	protected ILvlOverrideConsumer _consumer;
}
