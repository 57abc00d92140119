/*
 * Sequence handler for a text run element with a caller-given tag name; it reads tags without
 * namespace prefixes.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.text;

import com.lanrobex.office.OOXML.OOXMLSequenceHandler;

public class TextRunHandler extends OOXMLSequenceHandler 
{
	protected String _text;

	public TextRunHandler(String tag_name)
	{
		super(tag_name);
	}
	
	@Override
	public boolean expectNameSpaces() 
	{
		return false;
	}

}
