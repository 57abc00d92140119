/*
 * Choice handler for a theme line style list. Each ln child is parsed by one SpprLineHandler,
 * whose consumer appends the resulting LineProperties to the theme. The lines are therefore
 * indexed in document order for DrawMLTheme.getLine.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.OOXML.DrawML.handlers.ILineChoiceConsumer;
import com.lanrobex.office.OOXML.DrawML.handlers.SpprLineHandler;
import com.lanrobex.office.OOXML.OOXMLChoiceHandler;
import com.lanrobex.office.OOXML.OOXMLTagHandler;

import java.util.HashMap;

public class LineStyleListHandler extends OOXMLChoiceHandler
{
	public static class LinePropertiesConsumer implements ILineChoiceConsumer
	{
		DrawMLTheme _theme;
		
		public LinePropertiesConsumer(DrawMLTheme theme)
		{
			_theme = theme;
		}

		@Override
		public void consumeLine(LineProperties line)
		{
			_theme.addLine(line);
		}

		@Override
		public DrawMLTheme getTheme()
		{
			return _theme;
		}		
	}
	
	public LineStyleListHandler(DrawMLTheme theme)
	{
		super(null);
		
		// One consumer serves every ln entry; it keeps no per-line state, only the theme
		// reference.
		LinePropertiesConsumer consumer = new LinePropertiesConsumer(theme);
		
		HashMap<String, OOXMLTagHandler> m = new HashMap<String, OOXMLTagHandler>();
		m.put("ln", new SpprLineHandler(consumer ));
		
		_map.put(-1000, m);
	}	
}
