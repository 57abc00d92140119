/*
 * Handles a tblStyle element by reading its val attribute and passing that style name unchanged to
 * the observer. A missing attribute produces no call.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

public class DocxTblStyleHandler extends OOXMLFixedTagAttrOnlyHandler
{

	public interface IDocxTblStyleObserver
	{
		void setTblStyle(String tblStyleID);
	}

	protected IDocxTblStyleObserver _observer;

	/**
	 * DocxTblPrHandler passes itself here, so the name reaches its style lookup.
	 */
	public DocxTblStyleHandler(IDocxTblStyleObserver observer)
	{
		super("tblStyle");

		_observer = observer;
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts,
			OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(tagName, atts, parser);

        String id = getAttribute(atts, "val", parser);
		if (id != null)
		{
			_observer.setTblStyle(id);
		}
	}

}
