/*
 * Builds one LineProperties per ln element. The width is read at the start, the noFill and
 * solidFill handlers report back through consumeFill, and a private prstDash handler sets the dash
 * index, all on the same _line object. When the element ends, the line goes to the consumer. Theme
 * lookups from the fill handlers are passed through to that consumer.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.IFillChoiceConsumer;
import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.SpprNoFillHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.SpprSolidFillHandler;
import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;
import com.lanrobex.office.OOXML.DrawML.theme.LineProperties;
import com.lanrobex.office.OOXML.OOXMLChoiceHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTagHandler;

import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Handles an ln element: width from w, no line for noFill, the colour of a solidFill, the preset
 * dash; the line goes to the consumer when the tag ends.
 */
public class SpprLineHandler extends OOXMLChoiceHandler implements IFillChoiceConsumer {
	/**
	 * A name's index in this array is the value stored as lineDashStyle, so the order must not
	 * change; for example "dashDot" gives 2.
	 */
	private static final String[] DASHES = { "solid", "dash", "dashDot", "lgDash", "lgDashDot",
			"lgDashDotDot", "sysDash", "sysDashDot", "sysDashDotDot", "sysDot", "dot" };

	private ILineChoiceConsumer _consumer;
	private LineProperties _line;

	public SpprLineHandler(ILineChoiceConsumer consumer) {
		super(-1000, "ln");
		_consumer = consumer;
		HashMap<String, OOXMLTagHandler> m = new HashMap<String, OOXMLTagHandler>();
		m.put("noFill", new SpprNoFillHandler(this));
		m.put("solidFill", new SpprSolidFillHandler(this));
		m.put("prstDash", new PresetDashHandler());
		_map.put(-1000, m);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		// A new object is made per element, so a line already passed to the consumer is not
		// altered by the next ln; the children then fill in this one.
		_line = new LineProperties();
		String w = getAttribute(attrs, "w", parser);
		if (w != null)
			_line.lineWidthEmu = Integer.parseInt(w);
		super.StartParsingTag(tagName, attrs, parser);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		_consumer.consumeLine(_line);
		super.OnTagEnd(parser);
	}

	@Override
	public void consumeFill(FillProperties fill) {
		// A noFill marks the line as absent. Any other fill, such as a solidFill, turns the line
		// on and takes the fill's fore colour.
		if (fill.fillType == FillProperties.NO_FILL) {
			_line.hasLine = LineProperties.NO_LINE;
		} else {
			_line.hasLine = LineProperties.HAS_LINE;
			_line.color = fill.foreColor;
		}
	}

	@Override
	public DrawMLTheme getTheme() {
		return _consumer.getTheme();
	}

	private class PresetDashHandler extends com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler {
		PresetDashHandler() {
			super(-1000, "prstDash");
		}

		@Override
		public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
			super.StartParsingTag(tagName, attrs, parser);
			String val = getAttribute(attrs, "val", parser);
			// The loop checks every name without stopping early. A null or unknown val matches
			// nothing, so the dash style stays as it was.
			for (int i = 0; val != null && i < DASHES.length; i++) {
				if (DASHES[i].equals(val))
					_line.lineDashStyle = i;
			}
		}
	}
}
