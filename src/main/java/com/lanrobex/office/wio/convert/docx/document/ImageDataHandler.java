/*
 * Handles the imagedata element of namespace -5. It reads only the id attribute, under the prefix
 * of namespace -200, and passes it to a weakly referenced consumer. ShapeHandler delegates
 * imagedata children here.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ImageDataHandler extends OOXMLFixedTagAttrOnlyHandler
{
	public ImageDataHandler(IImageDataConsumer consumer)
	{
		super(-5, "imagedata");
		if (consumer != null)
			_consumer = new WeakReference<IImageDataConsumer>(consumer);
	}

	@Override
	public void StartParsingTag(String aTagName, Attributes attribs,
			OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(aTagName, attribs, parser);
		String nsPrefix = parser.GetNameSpaceByID(-200).getPrefix();
		final String relID = attribs.getValue(nsPrefix + "id");
		// An element without the id attribute is skipped, and the consumer is not called.
		if ( relID == null )
			return;
		_consumer.get().setImageRelID(relID);
	}

	public interface IImageDataConsumer
	{
		void setImageRelID(String imageDataRelID);
	}

	protected WeakReference<IImageDataConsumer> _consumer;
}
