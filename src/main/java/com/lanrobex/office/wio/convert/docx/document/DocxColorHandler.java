/*
 * Converts OOXML color attributes into ColorProperty values and, acting as a value handler, passes
 * the result for its tag to a consumer. There are two static converters: one takes the raw theme
 * and hex strings, and the other reads them from element attributes under the parser's namespace
 * prefix. getDocxColorValue wraps the second converter's result, using an empty DocxColorValue
 * when no color was found.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.util.HexConverter;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxColorValue;
import com.lanrobex.office.wio.convert.docx.valueHandlers.ValueHandler;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ThemedColorProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxColorHandler extends ValueHandler {
    public static interface IColorValueConsumer {
        void consumeValue(DocxColorValue value) throws OOXMLException;
    }

    protected IColorValueConsumer _consumer;

    private WeakReference<DrawMLTheme> _theme;
    
    /**
     * The consumer is stored only when a theme is given, so a handler built without a theme parses
     * its tag but reports nothing.
     */
    public DocxColorHandler(String tagName, IColorValueConsumer consumer, DrawMLTheme theme) {
        super(tagName);
        if (theme != null) {
        	_theme = new WeakReference<DrawMLTheme>(theme);
            _consumer = consumer;
        }
    }

    
    public static ColorProperty getColorValue(String themeColor, String themeTint, String themeShade, String value,
    		DrawMLTheme theme) {
		ColorProperty color;
		// A theme color takes precedence over value. Tint defaults to 0 and shade to 255, and
		// themeShade is read only when themeTint is absent. The alpha byte is forced to 0xff, so
		// hex 336699 becomes 0xff336699.
		if (theme != null && themeColor != null) {
			int tint = 0;
			int shade = 255;
			if (themeTint != null) {
				tint = HexConverter.getHexUByte(themeTint);
			} else if (themeShade != null) {
				shade = HexConverter.getHexUByte(themeShade);
			}
			color = new ThemedColorProperty(0xff000000 | theme.getColor(themeColor, shade, tint).getRGB(),
					themeColor, shade, tint);
		} else if (value == null) {
			color = null;
		} else if (value.compareTo("auto") == 0) {
			color = ColorProperty.AUTOCOLOR;
		} else {
			color = new ColorProperty(0xff000000 | HexConverter.getHexInt(value));
		}
		
		return color;
    }
    
    public static ColorProperty getColorValue(Attributes Attributes, OOXMLParser parser, String valName, DrawMLTheme theme) {
        String prefix = parser.GetNameSpaceByID(-1).getPrefix();
        ColorProperty color = null;
        // Without a theme, no attribute is read and null is returned, even when val is present.
        if (theme == null) {
        	return color;
        }
        
        
        // Check the themeColor value
    	String value = Attributes.getValue(prefix + "themeColor");
        if (value != null) {
        	String tints = Attributes.getValue(prefix + "themeTint");
        	String shades = Attributes.getValue(prefix + "themeShade");
        	// A themed color is built only when both themeTint and themeShade are present.
        	if (tints != null && shades != null) {
        		int tint = HexConverter.getHexUByte(tints);
        		int shade = HexConverter.getHexUByte(shades);
        		color = new ThemedColorProperty(theme.getColor(value, shade, tint).getRGB(), value, shade, tint);
        	}
        }
        
        value = Attributes.getValue(prefix + valName);
        // A present val attribute replaces any themed color found above: "auto" gives AUTOCOLOR,
        // and any other string is read as hex.
        if (value != null) {
            color = ColorProperty.AUTOCOLOR;
            if (value.compareTo("auto") != 0) {
                color = new ColorProperty(HexConverter.getHexInt(value));
            }
        }
        return color;
    }
    
    public static DocxColorValue getDocxColorValue(Attributes Attributes, OOXMLParser parser, DrawMLTheme theme) {
        return getDocxColorValue(Attributes, parser, "val", theme);
    }
    
    public static DocxColorValue getDocxColorValue(Attributes Attributes, OOXMLParser parser, String valName, DrawMLTheme theme) {
        final ColorProperty color = getColorValue(Attributes, parser, valName, theme);
        return (color == null ? new DocxColorValue() : new DocxColorValue(color));
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);
        // Any element name other than this handler's tag aborts parsing with an OOXMLException.
        if(checkTag(name, getTagName(), parser)) {
            if (_consumer == null) {
                return;
            }
            DocxColorValue color = getDocxColorValue(Attributes, parser, _theme.get());
            _consumer.consumeValue(color);
            return;
        }
        throw new OOXMLException();
    }

}
