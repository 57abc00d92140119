/*
 * Reads a note-reference tag that carries only attributes, takes its id and customMarkFollows
 * values, and hands them to the subclass through consumeID. The parser calls StartParsingTag once
 * per tag, and the subclass decides what the id means, using the run consumer held weakly in
 * _consumer if it needs one.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handler for tags with a w:id attribute as well as a w:customMarkFollows attribute <w:footnoteRef/> <w:footnoteReference>
 * 
 * 
 */
public abstract class DocxNoteIDHandler extends OOXMLFixedTagAttrOnlyHandler
{
	/**
	 * Null when the constructor got no consumer, so subclasses must check both the field and get()
	 * before use.
	 */
	protected WeakReference<IRunContentConsumer> _consumer;

	public DocxNoteIDHandler(String tagName, IRunContentConsumer consumer)
	{
		super(tagName);
		if (consumer != null)
		{
			_consumer = new WeakReference<IRunContentConsumer>(consumer);
		}
	}

	/**
	 * Reads the id and customMarkFollows attributes and forwards them to consumeID.
	 * 
	 * @see com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler#StartParsingTag(java.lang.String, org.xml.sax.Attributes,
	 *      com.lanrobex.office.OOXML.OOXMLParser)
	 */
	@Override
	public void StartParsingTag(String uri, Attributes attr, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(uri, attr, parser);

		String idStr = getAttribute(attr, "id", parser);

		// A tag without id is rejected outright, so consumeID never sees a null id.
		if (idStr == null)
		{
			throw new OOXMLException();
		}

		String cFString = getAttribute(attr, "customMarkFollows", parser);

		OOXMLBooleanValue customFormatValue = new OOXMLBooleanValue();
		customFormatValue.InitFormString(cFString);
		// An absent customMarkFollows counts as false; only a present attribute takes its value
		// from the parsed boolean.
		consumeID(idStr, (cFString == null ? false : customFormatValue.GetValue().booleanValue()));
	}

	public abstract void consumeID(String id, boolean customMarkFollows) throws OOXMLException;

}
