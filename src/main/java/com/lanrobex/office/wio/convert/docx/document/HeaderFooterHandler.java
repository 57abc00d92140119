/*
 * Reads the type and id attributes from the opening tag of a header or footer reference and passes
 * the pair to a consumer held through a weak reference. The tag name comes from the caller, so one
 * class serves several element names, and only the opening tag's attributes are read.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class HeaderFooterHandler extends OOXMLFixedTagAttrOnlyHandler
{
	public HeaderFooterHandler(String tagName,
			IDocxHeaderFooterConsumer consumer)
	{
		super(tagName);
		if (consumer != null)
			_consumer = new WeakReference<IDocxHeaderFooterConsumer>(consumer);
	}

	@Override
	public void StartParsingTag(String aTagName, Attributes attribs,
			OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(aTagName, attribs, parser);

		IDocxHeaderFooterConsumer consumer = _consumer.get();
		
		// The two attributes are looked up under prefixes of two different namespaces (IDs -1 and
		// -200), so type and id may carry different prefixes.
		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();
		String typeTxt = attribs.getValue(nsPrefix + "type");
		nsPrefix = parser.GetNameSpaceByID(-200).getPrefix();
		String idTxt = attribs.getValue(nsPrefix + "id");
		
		// The consumer is called only when both attributes are present; a reference missing either
		// one is ignored.
		if(typeTxt != null && idTxt != null)
			consumer.setHeaderFooter(typeTxt, idTxt);
	}

	public interface IDocxHeaderFooterConsumer
	{
		void setHeaderFooter(String type, String id);
	}
	
	protected WeakReference<IDocxHeaderFooterConsumer> _consumer;
}
