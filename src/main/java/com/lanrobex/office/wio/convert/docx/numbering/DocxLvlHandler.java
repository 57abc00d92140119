/*
 * Parses one lvl element into a LvlProperties object and hands it, with its 0 to 8 level index, to
 * an IDocxLvlConsumer when the tag ends. StartParsingTag creates the fresh _lvl that every child
 * handler then fills. Simple values reach it through the static WeakConsumer classes, and numFmt,
 * lvlJc, pPr and rPr reach it through the observer methods this class implements. Each value goes
 * under a fixed numeric key from 900 to 910. The same class serves DocxAbstractNumHandler, which
 * stores levels in a list definition, and DocxLvlOverrideHandler, which wraps the nested level as
 * an override.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.document.DocxJustifyHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxNumberingFormatHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxPPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxRPrHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.BooleanValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.IntegerValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.StringValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxLvlHandler extends OOXMLSequenceHandler implements DocxPPrHandler.IDocxPPrObserver, 
	DocxRPrHandler.IDocxRPrObserver,
	DocxJustifyHandler.IJustifyObserver,
	DocxNumberingFormatHandler.INumberingConsumer 
{
	/**
	 * Receiver for a finished level; the level argument is the decoded ilvl value.
	 */
	public interface IDocxLvlConsumer
	{
		void consumeLvl(LvlProperties lp, int level);
	}
	
	public DocxLvlHandler(IDocxLvlConsumer consumer, IDocxDocument docx)
	{
		super("lvl");
		// point to the main document
		if (docx != null)
		    _docx = new WeakReference<IDocxDocument>(docx);
		// retrieve the consumer
		if(consumer != null)
		    _consumer = new WeakReference<IDocxLvlConsumer>(consumer);
		// construct the delegate array
		_sequenceDescription = new OOXMLSequenceDescriptor[]
		{	
			new DocxSequenceDescriptor("start", new IntegerValueHandler("start", new StartConsumer(this))),
			new DocxSequenceDescriptor("numFmt", new DocxNumberingFormatHandler("numFmt",this)),
			new DocxSequenceDescriptor("lvlRestart", new IntegerValueHandler("lvlRestart", new LvlRestartConsumer(this))),		
			new DocxSequenceDescriptor("pStyle",new StringValueHandler("pStyle", new StyleConsumer(this))),	
			new DocxSequenceDescriptor("isLgl", new BooleanValueHandler("isLgl", new IsLglConsumer(this))),
			new DocxSequenceDescriptor("suff",new StringValueHandler("suff", new SuffConsumer(this))),
			new DocxSequenceDescriptor("lvlText", new StringValueHandler("lvlText", new LvlTextConsumer(this))),
			new DocxSequenceDescriptor("lvlPicBulletId",null),
			new DocxSequenceDescriptor("legacy",null),	
			new DocxSequenceDescriptor("lvlJc", new DocxJustifyHandler(this)),
			new DocxSequenceDescriptor("pPr", new DocxPPrHandler(this,docx)),	
			new DocxSequenceDescriptor("rPr",new DocxRPrHandler(this,docx)),
		};
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		// A null consumer means the handler was built without one; the parsed level is then simply
		// dropped.
		if (_consumer == null)
			return;
		
		_consumer.get().consumeLvl(_lvl, _level);
	}
	
	@Override
    public void StartParsingTag(String namespaceURI, Attributes attr,OOXMLParser parser) 
    	throws OOXMLException
    {
		super.StartParsingTag(namespaceURI, attr, parser);
		// get the ilvl value
		String ilvl = getAttribute(attr,"ilvl", parser);
		
		if (ilvl != null)
		{
			// quick decoding : hacky
			int level = ilvl.charAt(0) - '0';
			// Only 0 through 8 are accepted. Any other first character, or a missing ilvl, falls
			// through to the exception below.
			if (level >= 0 && level < 9)
			{
				// A new LvlProperties for each lvl keeps a level already delivered to the consumer
				// from being changed by the next one.
				_lvl = new LvlProperties();
				_level = level;
				return;
			}
		}
		
		throw new OOXMLException();
    }
	
	static class StartConsumer extends WeakConsumer<DocxLvlHandler> implements IntegerValueHandler.IIntegerValueConsumer
	{
		public StartConsumer(DocxLvlHandler creator)
		{
			super(creator);
		}
		
		public void consumeValue(OOXMLIntegerValue i) throws OOXMLException
		{
			int start = i.GetValue();
			// Values outside 0 to 65535 are replaced by 0, so -1 or 70000 are stored as 0, while 1
			// stays 1.
			if (start < 0 || start > 65535)
				start = 0;
			_consumer.get()._lvl.setProperty(900, IntProperty.create(start));	
		}
	}
	
	// numberingFormatConsumer
	public void consumeNumberingType(IntProperty property)
	{
		// The IntProperty built by the numFmt handler is stored unchanged under key 902.
		_lvl.setProperty(902, property);
	}
	
	static class LvlRestartConsumer extends WeakConsumer<DocxLvlHandler> implements IntegerValueHandler.IIntegerValueConsumer
	{
		public LvlRestartConsumer(DocxLvlHandler creator)
		{
			super(creator);
		}
		
		public void consumeValue(OOXMLIntegerValue i) throws OOXMLException
		{
			// Stored under key 903 with no range check, unlike start.
			_consumer.get()._lvl.setProperty(903, IntProperty.create(i.GetValue()));	
		}
	}
	
	static class StyleConsumer extends WeakConsumer<DocxLvlHandler> implements StringValueHandler.IStringValueConsumer
	{
		public StyleConsumer(DocxLvlHandler creator)
		{
			super(creator);
		}
		
		public void consumeValue(OOXMLStringValue s) throws OOXMLException
		{
			// retrieve the style name and find its id
			IDocxDocument docx = _consumer.get()._docx.get();
			// The style name is resolved to a document style id. A result of -1 means no match and
			// leaves key 904 unset.
			int id = docx.getStyleId(s.GetValue());
			
			// invalide error.
			if ( id == -1)
				return ;		
			_consumer.get()._lvl.setProperty(904, IntProperty.create(id));
		}
	}
	
	static class SuffConsumer extends WeakConsumer<DocxLvlHandler> implements StringValueHandler.IStringValueConsumer
	{
		public SuffConsumer(DocxLvlHandler creator)
		{
			super(creator);
		}
		
		public void consumeValue(OOXMLStringValue s) throws OOXMLException
		{
			String suffixStr = s.GetValue();
			// "tab" maps to 0, "space" and "nothing" both map to 1, and any other value gives -1.
			int suffix = (suffixStr.compareTo("tab") == 0) ? 0 : ((suffixStr.compareTo("space") == 0) || (suffixStr.compareTo("nothing")==0) ? 1 : -1); 
			
			// only set if right
			if (suffix != -1)
			    _consumer.get()._lvl.setProperty(906, IntProperty.create(suffix));
		}
	}
	
	static class IsLglConsumer extends WeakConsumer<DocxLvlHandler> implements BooleanValueHandler.IBooleanValueConsumer
	{
		public IsLglConsumer(DocxLvlHandler creator)
		{
			super(creator);
		}
		
		public void consumeValue(OOXMLBooleanValue b) throws OOXMLException
		{
			// Key 905 holds the isLgl flag.
			_consumer.get()._lvl.setProperty(905, BooleanProperty.create(b.GetValue()));
		}
	}
	
	static class LvlTextConsumer extends WeakConsumer<DocxLvlHandler> implements StringValueHandler.IStringValueConsumer
	{
		public LvlTextConsumer(DocxLvlHandler creator)
		{
			super(creator);
		}
		
		public void consumeValue(OOXMLStringValue s) throws OOXMLException
		{			
			// The level text is stored as given under key 907.
			_consumer.get()._lvl.setProperty(907, new StringProperty(s.GetValue()));
		}
	}

	public void setJustification(IntProperty justify)
	{
		// Key 908 holds the justification supplied by the lvlJc handler.
		_lvl.setProperty(908, justify);
	}
	
	public void OnPPrFinished(ParagraphProperties pProps, SpanProperties sProps, SectionProperties cProps) throws OOXMLException
	{
		// Only the paragraph properties are kept, wrapped under key 909; the span and section
		// properties passed in are not stored.
		_lvl.setProperty(909, new ContainerProperty(pProps));
	}
	
	public void OnRPrFinished(SpanProperties rProps) throws OOXMLException
	{
		// Run properties are wrapped in a container under key 910.
		_lvl.setProperty(910, new ContainerProperty(rProps));
	}
	
	/**
	 * Replaced at each lvl start, so it always refers to the level currently being parsed.
	 */
	protected LvlProperties _lvl;
	protected int _level;
	protected boolean _lvlRestart;
	protected WeakReference<IDocxDocument> _docx;
	protected WeakReference<IDocxLvlConsumer> _consumer;
}
