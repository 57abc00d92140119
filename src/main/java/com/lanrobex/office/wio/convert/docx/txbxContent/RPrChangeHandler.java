/*
 * Builds a CT_RPrChange from an rPrChange element. When the element starts, its id, author and
 * date attributes are copied. A nested rPr child is parsed by an RPrOriginalHandler, which hands
 * its result back through addRPrOriginal. When the element ends, the finished object goes to the
 * parent consumer. Children other than rPr are passed to the parser as unknown tags.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_RPrChange;
import com.lanrobex.office.opc.wml.CT_RPrOriginal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RPrChangeHandler extends OOXMLFixedTagWithChildrenHandler implements
		RPrOriginalHandler.IRPrOriginalConsumer 
{
	public interface IRPrChangeConsumer
	{
		public void addRPrChange(CT_RPrChange rPrChange);
	};

	private IRPrChangeConsumer parentConsumer;
	private CT_RPrChange rPrChange;

	public RPrChangeHandler(IRPrChangeConsumer parent) 
	{
		super("rPrChange");
		this.parentConsumer = parent;
		this.rPrChange = new CT_RPrChange();
		this.rPrChange.setTagName("rPrChange");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		super.OnTagEnd(parser);
		// This runs after the children have been parsed, so the object passed up already holds any
		// nested rPr appended through addRPrOriginal.
		this.parentConsumer.addRPrChange(this.rPrChange);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(tagName, attrs, parser);
		// Each attribute is looked up as this prefix followed directly by the local name, with no
		// separator added here. An absent attribute leaves the matching field as the constructor
		// left it.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String idStr = attrs.getValue(prefix + "id");
		if (idStr != null)
		{
			this.rPrChange.id = idStr;
		}
		String authorStr = attrs.getValue(prefix + "author");
		if (authorStr != null)
		{
			this.rPrChange.author = authorStr;
		}
		String dateStr = attrs.getValue(prefix + "date");
		if (dateStr != null)
		{
			this.rPrChange.date = dateStr;
		}
	}

	public void handleStartElement(OOXMLParser parser, String fullTagName,
			Attributes attrs) throws SAXException
	{
		String tagName = StripTagName(fullTagName, parser);
		if("rPr".equals(tagName))
		{
			RPrOriginalHandler handler = new RPrOriginalHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else
		{
			parser.StartUnknownTag();
		}
	}
	
	public void addRPrOriginal(CT_RPrOriginal rPrOriginal)
	{
		this.rPrChange.appendMember(rPrOriginal);
	}
}
