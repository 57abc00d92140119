/*
 * Parses a DrawML paragraph-properties element into a ParagraphProperties object and hands it to
 * the consumer when the element ends. StartParsingTag reads the level, asks the consumer for that
 * level's defaults, and then applies the alignment, indent and margin attributes. Child elements
 * then fill in line spacing, bullet color, bullet font and default run properties through the
 * callback interfaces this class implements, while handleStartElement reads the bullet size and
 * bullet type elements itself. _ppr is set only between StartParsingTag and OnTagEnd, so every
 * callback relies on that order. The three *_set flags record which of indent and margins buNone
 * must leave alone.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.text;

import com.lanrobex.office.OOXML.DrawML.IThemeGetter;
import com.lanrobex.office.OOXML.DrawML.handlers.ColorChoiceHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.DMLSequenceDescriptor;
import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.awt.Color;
import com.lanrobex.office.util.UnitConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextParagraphPropertiesHandler extends OOXMLSequenceHandler implements ColorChoiceHandler.IColorChoiceConsumer,
                TextFontHandler.ITextFontConsumer, TextCharacterPropertiesHandler.ITextCharacterPropertiesConsumer, LineSpacingHandler.ILineSpacingConsumer
{
	/**
	 * The consumer supplies defaults for each level and receives the finished properties. Its
	 * isPlaceholderShape answer decides whether buNone may reset indent and margins.
	 */
	public interface IParagraphPropertiesConsumer extends IThemeGetter
	{
		ParagraphProperties getDefaultForLevel(int level);
		
		void consumePpr(ParagraphProperties ppr);

		boolean isPlaceholderShape();
	}
	
	IParagraphPropertiesConsumer _consumer;
	ParagraphProperties _ppr;
	
	/**
	 * Each flag is true when buNone must keep that value. A flag is set by an explicit attribute
	 * (indent, marL, marR) or, for all three at once, by a placeholder shape.
	 */
	boolean _lmar_set;
	boolean _rmar_set;
	boolean _indent_set;
	
	public TextParagraphPropertiesHandler(IParagraphPropertiesConsumer consumer) {
		super(-1000, null);

		_consumer = consumer;
		
		// Each child element name goes to a handler that calls back into this object, and those
		// callbacks write into the current _ppr.
		_sequenceDescription = new OOXMLSequenceDescriptor[]
		{
			new DMLSequenceDescriptor("lnSpc", new LineSpacingHandler(this)),	            
			new DMLSequenceDescriptor("buClr", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("buFont", new TextFontHandler(this)),
			new DMLSequenceDescriptor("defRPr", new TextCharacterPropertiesHandler(this))
		};
	}
	
	private void HandleAttributes(Attributes attrs, OOXMLParser parser)
	{
		// Alignment codes are l→0, ctr→1, r→2, and just or justLow→3. Any other value keeps the
		// align taken from the level defaults.
		String algn_str = getAttribute(attrs, "algn", parser);
		if(algn_str != null)
		{
			if(algn_str.equals("l"))
				_ppr.align = 0;
			if(algn_str.equals("ctr"))
				_ppr.align = 1;
			if(algn_str.equals("r"))
				_ppr.align = 2;
			if(algn_str.equals("just") || algn_str.equals("justLow"))
				_ppr.align = 3;
		}
	
		String indent_str = getAttribute(attrs, "indent", parser);
		if(indent_str != null)
		{
			// Attribute values are EMU integers converted with UnitConverter.EMUToMaterDpi.
			// Integer.parseInt throws NumberFormatException on non-numeric text, and this method
			// does not catch it.
			_ppr.indent = UnitConverter.EMUToMaterDpi(Integer.parseInt(indent_str));
			_indent_set = true;
		}
		
		String marl_str = getAttribute(attrs, "marL", parser);
		if(marl_str != null)
		{
			_ppr.lmar = UnitConverter.EMUToMaterDpi(Integer.parseInt(marl_str));
			_lmar_set = true;
		}
		
		String marr_str = getAttribute(attrs, "marR", parser);

		if(marr_str != null)
		{
			_ppr.rmar = UnitConverter.EMUToMaterDpi(Integer.parseInt(marr_str));
			_rmar_set = true;
		}
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		super.OnTagEnd(parser);
		
		// The consumer takes ownership of the finished object. Clearing _ppr means the next
		// paragraph starts again from its own level defaults in StartParsingTag.
		_consumer.consumePpr(_ppr);
		
		_ppr = null;
	}
	
	@Override
	public boolean expectNameSpaces() 
	{
		return false;
	}
	
	@Override
	public void StartParsingTag(String localName, Attributes attrs, OOXMLParser parser)
	throws OOXMLException
	{
		// indent and both margins all default to whether the shape is a placeholder
		_indent_set = _lmar_set = _rmar_set = _consumer.isPlaceholderShape();
		
		// When the lvl attribute is absent, level 0 defaults are used.
		int lvl = 0;
		
		String lvl_str = getAttribute(attrs, "lvl", parser);
		if(lvl_str != null)
			lvl = Integer.parseInt(lvl_str);
	
		// getDefaultForLevel must return a non-null object, because the level is written into it
		// at once.
		_ppr = _consumer.getDefaultForLevel(lvl);
		_ppr.level = lvl;
		
		HandleAttributes(attrs, parser);
		
		// The superclass runs only after _ppr is ready, so the child handlers it dispatches have
		// an object to write into.
		super.StartParsingTag(localName, attrs, parser);
	}

	@Override
	public DrawMLTheme getTheme()
	{
		return _consumer.getTheme();
	}
	
	@Override
	public Color getColorFromTheme(String name)
	{
		// Resolves the color through the theme's getColor, so the theme color map applies.
		return _consumer.getTheme().getColor(name);
	}
	
	@Override
	public void consumeLineSpacing(int value)
	{
		_ppr.lineSpacing = value;
	}
	
	@Override
    public CharProperties getDefaultCharProps()
		{
    		// A fresh CharProperties is the starting point for parsing defRPr.
    		return new CharProperties();
		}

	@Override
	public void consumeCharacterProperties(CharProperties char_props)
	{
		_ppr.defaultCharProperties = char_props;
	}

	@Override
	public void consumeColor(String name, Color color)
	{
		// Only the buClr child is registered with a color handler here, so colors under any other
		// name are ignored.
		if(!name.equals("buClr"))
			return;
		
		_ppr.buletColor = color;
	}
	
	@Override
	public void consumeFont(String name, String latin_font,
			String cs_font, String sym_font) 
	{
    	// Only the latin typeface is kept; the cs and sym fonts are dropped.
    	_ppr.bulletTypeface = latin_font;
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String tagName, Attributes attributes) throws SAXException
	{
		String name = StripTagName(tagName, parser);
		
		if(name.equals("buSzPct"))
		{
			String val_str = getAttribute(attributes, "val", parser);
			if(val_str != null)
				_ppr.bulletSize = -(Integer.parseInt(val_str) / 1000);
		}

		if(name.equals("buSzPts"))
		{
			String val_str = getAttribute(attributes, "val", parser);
			if(val_str != null)
				_ppr.bulletSize = Integer.parseInt(val_str) / 100;
		}
		
		// buNone sets bullet type 0 and zeroes whichever of indent, lmar and rmar were not set
		// explicitly. A placeholder shape keeps all three.
		if(name.equals("buNone"))
		{
			_ppr.bulletType = 0;
			
			if(!_indent_set)
				_ppr.indent = 0;
			if(!_lmar_set)
				_ppr.lmar = 0;
			if(!_rmar_set)
				_ppr.rmar = 0;
		}
		
		if(name.equals("buAutoNum"))
		{
			// Bullet type codes are 0 for none, 1 for auto-number, 2 for a character and 3 for a
			// picture.
			_ppr.bulletType = 1;
			String val_str = getAttribute(attributes, "type", parser);
			if(val_str != null)
				_ppr.bulletNumberType = ParagraphProperties.getNumberTypeFromString(val_str);
			
			String st_str = getAttribute(attributes, "startAt", parser);
			if(st_str != null)
				_ppr.bulletStartAt = Integer.parseInt(st_str);
		}
		
		if(name.equals("buChar"))
		{
			_ppr.bulletType = 2;
			String val_str = getAttribute(attributes, "char", parser);
			if(val_str != null)
				_ppr.bulletChar = val_str.charAt(0);
		}
		
		if(name.equals("buBlip"))
		{
			_ppr.bulletType = 3;
		}
		
		// The superclass is still called, so sequence children such as lnSpc and buClr reach their
		// handlers.
		super.handleStartElement(parser, tagName, attributes);
	}
}
