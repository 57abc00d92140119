/*
 * Choice handler that sends a fill element to the handler for its tag name: noFill, solidFill,
 * gradFill, blipFill, pattFill or grpFill. All six handlers are built around the same consumer,
 * which receives the resulting FillProperties. FormatSchemeHandler uses it for fillStyleLst, so
 * each fill style parsed there is appended to the theme's fill list.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.IFillChoiceConsumer;
import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.SpprBlipFillHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.SpprGradFillHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.SpprGroupFillHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.SpprNoFillHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.SpprPatternFillHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.SpprSolidFillHandler;
import com.lanrobex.office.OOXML.OOXMLChoiceHandler;
import com.lanrobex.office.OOXML.OOXMLTagHandler;

import java.util.HashMap;

public class FillHandler extends OOXMLChoiceHandler
{
	public FillHandler(IFillChoiceConsumer consumer)
	{
		super(null);
		
		HashMap<String, OOXMLTagHandler> m = new HashMap<String, OOXMLTagHandler>();
		m.put("noFill", new SpprNoFillHandler(consumer));
		m.put("solidFill", new SpprSolidFillHandler(consumer));
		m.put("gradFill", new SpprGradFillHandler(consumer));
		m.put("blipFill", new SpprBlipFillHandler(consumer));
		m.put("pattFill", new SpprPatternFillHandler(consumer));
		m.put("grpFill", new SpprGroupFillHandler(consumer));
		
		// The six tag handlers are registered in the inherited _map under key -1000.
		_map.put(-1000, m);
	}
}
