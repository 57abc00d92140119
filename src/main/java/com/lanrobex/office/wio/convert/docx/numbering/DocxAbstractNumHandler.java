/*
 * Parses one abstractNum numbering definition into a ListProperties object. At tag start it
 * creates a fresh ListProperties and, when an abstractNumId is present, registers it with the
 * document under that integer id. The child elements are then parsed through the sequence
 * descriptors: string consumers for multiLevelType, styleLink and numStyleLink, and a
 * DocxLvlHandler whose finished levels come back through consumeLvl. All of these write into the
 * same _listProps, so StartParsingTag must run before any child is handled.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.StringValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxAbstractNumHandler extends OOXMLSequenceHandler implements DocxLvlHandler.IDocxLvlConsumer
{
	public DocxAbstractNumHandler(IDocxDocument docx)
	{
		super("abstractNum");
		// get the pointer to the document;
		if (docx != null)
		    _docx = new WeakReference<IDocxDocument>(docx);
		
		// A null handler is given for nsid, tmpl and name; only the other four children have
		// consumers that write properties.
		_sequenceDescription = new OOXMLSequenceDescriptor[]
		{
			new DocxSequenceDescriptor("nsid", null),
			new DocxSequenceDescriptor("multiLevelType",new StringValueHandler("multiLevelType", new MultiLevelTypeConsumer(this)) ),
			new DocxSequenceDescriptor("tmpl", null),
			new DocxSequenceDescriptor("name", null),
			new DocxSequenceDescriptor("styleLink",new StringValueHandler("styleLink", new StyleLinkConsumer(this)) ),
			new DocxSequenceDescriptor("numStyleLink",new StringValueHandler("numStyleLink", new NumStyleLinkConsumer(this)) ),
			new DocxSequenceDescriptor("lvl",new DocxLvlHandler(this,_docx.get())),
		};
	}
	
	@Override
	public void StartParsingTag(String namespaceURI, Attributes attr,OOXMLParser parser) throws OOXMLException
	{
		// The new ListProperties is registered before its children are parsed. The document
		// therefore holds the same object that the consumers fill in afterwards.
		super.StartParsingTag(namespaceURI, attr,parser);
		
		// create the list properties;
		_listProps = new ListProperties();
		
		// retrieve the id
		String id = getAttribute(attr, "abstractNumId", parser);
		
		// no id, nothing to register
		if (id == null)
			return;
		
		try
		{
			// Decimal parse: "12" registers under 12, while a non-number such as "a1" becomes an
			// OOXMLException.
			Integer i = new Integer(id);
			_docx.get().addAbstractListNumbering(_listProps, i);
		}
		catch (NumberFormatException n)
		{
			throw new OOXMLException();
		}
	}
	
	// IDocxLvlConsumer implementation
	
	public void consumeLvl(LvlProperties lp, int level)
	{
		// Levels 9 and above are dropped, so the index into ListProperties.Lvl stays within 0 to
		// 8. DocxLvlHandler already rejects levels outside that range.
		if (level >= 9)
			return;
		
		_listProps.setProperty(ListProperties.Lvl[level], new LvlDefinitionProperty(lp));
	}

	static class MultiLevelTypeConsumer extends WeakConsumer<DocxAbstractNumHandler> implements StringValueHandler.IStringValueConsumer
	{
		public MultiLevelTypeConsumer(DocxAbstractNumHandler creator)
		{
			super(creator);
		}
		
		public void consumeValue(OOXMLStringValue s) throws OOXMLException
		{
			String multiLevelStrValue = s.GetValue();
			// detects multi-level type
			int multiLevelType = -1;

			// Exact, case-sensitive matches: "singleLevel" maps to 0, "multilevel" to 1 and
			// "hybridMultilevel" to 2.
			if (multiLevelStrValue.compareTo("singleLevel")==0)
			{
				multiLevelType = 0;
			}
			else if (multiLevelStrValue.compareTo("multilevel")==0)
			{
				multiLevelType = 1;
			}
			else if (multiLevelStrValue.compareTo("hybridMultilevel")==0)
			{
				multiLevelType = 2;
			}
			// Any other value throws AssertionError, an Error rather than OOXMLException.
			if (multiLevelType  == -1)
				throw new AssertionError();
			// Stored as an IntProperty under key 801 of the current abstractNum's properties.
			_consumer.get()._listProps.setProperty(801, IntProperty.create(multiLevelType));
		}
	}
	
	static class StyleLinkConsumer extends WeakConsumer<DocxAbstractNumHandler> implements StringValueHandler.IStringValueConsumer
	{
		public StyleLinkConsumer(DocxAbstractNumHandler creator)
		{
			super(creator);
		}
		
		public void consumeValue(OOXMLStringValue s) throws OOXMLException
		{
			// retrieve the style name and find its id
			IDocxDocument docx = _consumer.get()._docx.get();
			// The document turns the style name into its numeric id. A result of -1 leaves the
			// property unset.
			int id = docx.getStyleId(s.GetValue());
			
			// invalide error.
			if (id == -1)
				return ;		
			// Key 802 holds the styleLink style id.
			_consumer.get()._listProps.setProperty(802, IntProperty.create(id));
		}
	}
	
	static class NumStyleLinkConsumer extends WeakConsumer<DocxAbstractNumHandler> implements StringValueHandler.IStringValueConsumer
	{
		public NumStyleLinkConsumer(DocxAbstractNumHandler creator)
		{
			super(creator);
		}
		
		public void consumeValue(OOXMLStringValue s) throws OOXMLException
		{
			// retrieve the style name and find its id
			IDocxDocument docx = _consumer.get()._docx.get();
			int id = docx.getStyleId(s.GetValue());
			
			// invalide error.
			if (id == -1)
				return ;		
			// Key 803 holds the numStyleLink style id.
			_consumer.get()._listProps.setProperty(803, IntProperty.create(id));
		}
	}
	
	/**
	 * Replaced at every abstractNum start; all consumers write into whichever instance is current.
	 */
	protected ListProperties _listProps;
	protected WeakReference<IDocxDocument> _docx;
	protected String _numStyleLink;

}
