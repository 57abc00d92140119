/*
 * Reads one DrawingML color choice. When a child names a color kind (scrgbClr, srgbClr, hslClr,
 * sysClr, schemeClr or prstClr), it resolves a Color and stores its RGB in an IntRef. It then
 * pushes a ColorTransformHandler that shares that IntRef, so transform children change the value
 * in place. At the end of the tag, the final value, alpha included, goes to the consumer under the
 * element name recorded at start. Scheme colors are resolved through the consumer's theme lookup.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.DrawML.IThemeGetter;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.awt.Color;
import com.lanrobex.office.util.HexConverter;
import com.lanrobex.office.util.ref.IntRef;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorChoiceHandler extends OOXMLTagHandler {
	/**
	 * Callers supply theme colors by scheme name and receive each finished color together with the
	 * name of the element it was read from.
	 */
	public interface IColorChoiceConsumer extends IThemeGetter {
		Color getColorFromTheme(String name);
		void consumeColor(String name, Color color);
	}

	protected IColorChoiceConsumer _consumer;
	protected String _colorName;
	/**
	 * Holds the color being built. It is null until a recognized child yields a color, and it is
	 * set back to null at each new start.
	 */
	IntRef _color;

	public ColorChoiceHandler(IColorChoiceConsumer consumer) {
		_consumer = consumer;
	}

	private Color getHslColor(OOXMLParser parser, Attributes attribs) throws OOXMLException {
		String hString = attribs.getValue("hue");
		String sString = attribs.getValue("sat");
		String lString = attribs.getValue("lum");

		if (hString == null || sString == null || lString == null) {
			throw new OOXMLException();
		}
		double h = new Double(hString) / (60 * 360 * 1000);
		double s = new Double(sString) / (60 * 360 * 1000);
		double l = new Double(lString) / (60 * 360 * 1000);

		return convertFromHSL(h, s, l);
	}

	private Color getPrstColor(OOXMLParser parser, Attributes attribs)
			throws OOXMLException {
		// preset colors are not resolved; always black
		return new Color(0, 0, 0);
	}

	private Color getScrgbColor(OOXMLParser parser, Attributes attribs) throws OOXMLException {
		String redString = attribs.getValue("r");
		String greenString = attribs.getValue("g");
		String blueString = attribs.getValue("b");
	
		if (redString == null || greenString == null || blueString == null) {
			throw new OOXMLException();
		}
		// Scales a 0..100000 component to 0..255 with integer division; for example, 50000 gives
		// 12750000 / 100000 = 127.
		Integer r = new Integer(redString).intValue()*0xFF/100000;
		Integer g = new Integer(greenString).intValue()*0xFF/100000;
		Integer b = new Integer(blueString).intValue()*0xFF/100000;
	
		return new Color(r, g, b);
	}

	private Color getShemeColor(OOXMLParser parser, Attributes attribs)
			throws OOXMLException {
		// Without a val attribute this returns null, and handleStartElement then skips the child
		// as an unknown tag.
		String schemeName = attribs.getValue("val");
		if (schemeName != null) {
			return _consumer.getColorFromTheme(schemeName);
		}
		return null;
	}

	private Color getSrgbColor(OOXMLParser parser, Attributes attribs)
			throws OOXMLException {
		String color = attribs.getValue("val");
		if (color == null) {
			throw new OOXMLException();
		}
		return convertFromHexStr(color);
	}

	private Color getSysColor(OOXMLParser parser, Attributes attribs) throws OOXMLException {
		return convertFromHexStr(attribs.getValue("lastClr"));
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		if (_color != null) {
			// The true flag keeps the top byte of the value as alpha, so a result from an alpha
			// transform is not lost.
			_consumer.consumeColor(_colorName, new Color(_color.value, true));
		}

		super.OnTagEnd(parser);
	}
	
	@Override
	public void StartParsingTag(String namespaceURI, Attributes attribs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(namespaceURI, attribs, parser);
		// The name recorded here is the one OnTagEnd later reports to the consumer.
		_colorName = StripTagName(namespaceURI, parser);
		// Resetting here stops a color left over from an earlier element from being reported for
		// an element that has no color child.
		_color = null;
	}

	public Color convertFromHSL(double h, double s, double l) {
		return new Color(0, 0, 0);
	}

	public Color convertFromHexStr(String col) {
		return new Color(HexConverter.getHexInt(col));
	}

	@Override
	public OOXMLNameSpace getExpectedTagNameSpace(OOXMLParser parser) {
		return parser.GetNameSpaceByID(-1000);
	}

	@Override
	public String getTagName() {
		return null;
	}

	public Color getPresetColor(String presetName) {
		return new Color(0, 0, 0);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attribs)
			throws SAXException {
		// Only one name can match, so at most one of the branches below sets newColor.
		String colorType = StripTagName(uri, parser);
		Color newColor = null;
		
		if (colorType.compareTo("scrgbClr") == 0) {
			newColor = getScrgbColor(parser, attribs);
		}

		if (colorType.compareTo("srgbClr") == 0) {
			newColor = getSrgbColor(parser, attribs);
		}

		if (colorType.compareTo("hslClr") == 0) {
			newColor = getHslColor(parser, attribs);
		}

		if (colorType.compareTo("sysClr") == 0) {
			newColor = getSysColor(parser, attribs);
		}

		if (colorType.compareTo("schemeClr") == 0) {
			newColor = getShemeColor(parser, attribs);
		}

		if (colorType.compareTo("prstClr") == 0) {
			newColor = getPrstColor(parser, attribs);
		}

		if (newColor != null) {
			_color = new IntRef();
			// The color is kept in an IntRef so that the transform handler can change the same
			// value that OnTagEnd reads later.
			_color.value = newColor.getRGB();
			StartAndPushHandler(new ColorTransformHandler(_color), parser,
					uri, attribs);
		} else {
			// Unknown child names, and color kinds that yield null, are skipped as unknown tags.
			parser.StartUnknownTag();
		}
	}

}
