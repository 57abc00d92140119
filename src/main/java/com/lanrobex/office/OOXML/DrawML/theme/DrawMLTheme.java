/*
 * Holds a parsed theme: fill, background-fill and line style lists indexed by position, major and
 * minor typefaces, named colors with an optional name remapping, and shape defaults taken from a
 * ShapeBuilder. Theme handlers fill it through the add and set methods during parsing, and readers
 * then use index and name lookups. Missing entries yield a no-fill, an unset line or null rather
 * than an exception. Every getColor call passes through _colorMap first, so setColorMap changes
 * how all names resolve.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.OOXML.DrawML.ShapeBuilder;
import com.lanrobex.office.OOXML.DrawML.handlers.text.ParagraphProperties;
import com.lanrobex.office.awt.Color;
import com.lanrobex.office.awt.ColorConverter;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DrawMLTheme
{
	protected Vector<FillProperties> _fills = new Vector<FillProperties>();
	protected Vector<FillProperties> _bgFills = new Vector<FillProperties>();
	protected Vector<LineProperties> _lines = new Vector<LineProperties>();
	
	protected String _majorFontTypeface;
	protected String _minorFontTypeface;
	
	/**
	 * _colors is keyed by scheme slot name such as dk1 or accent1. _colorMap, when set, redirects
	 * a requested name to a slot name.
	 */
	protected Map<String, Color> _colors = new HashMap<String, Color>();
	protected Map<String, String> _colorMap;
	
	protected String _defaultFont;
	protected Color _defaultFontColor;
	
	private ParagraphProperties[] _defaultParagraphProperties;
	
	public void addFill(FillProperties fill_props)
	{
		_fills.add(fill_props);
	}
	
	public void addBgFill(FillProperties fill_props)
	{
		_bgFills.add(fill_props);
	}
	
	public void addLine(LineProperties line_props)
	{
		_lines.add(line_props);
	}
	
	public void setMinorFont(String font_name)
	{
		_minorFontTypeface = font_name;
	}
	
	public void setMajorFont(String font_name)
	{
		_majorFontTypeface = font_name;
	}

	public String getMinorFont()
	{
		return _minorFontTypeface;
	}

	public String getMajorFont()
	{
		return _majorFontTypeface;
	}
	
	/**
	 * Names starting with "minor" resolve to the minor typeface and names starting with "major" to
	 * the major one. Null and any other name return null.
	 */
	public String getFontName(String theme_font_name)
	{
		String resolved_name = null;
		
		if(theme_font_name == null)
			return null;
		
		if(theme_font_name.startsWith("minor"))
			resolved_name = _minorFontTypeface;
		else if(theme_font_name.startsWith("major"))
			resolved_name = _majorFontTypeface;
		
		return resolved_name;
	}
	
	public void addColor(String name, Color color)
	{
		_colors.put(name, color);
	}
	
	/**
	 * An index that is negative or past the end yields a new FillProperties with NO_FILL, and that
	 * object is not added to the list.
	 */
	public FillProperties getFill(int index)
	{
		if(index >= 0 && index < _fills.size())
			return _fills.elementAt(index);
		
		FillProperties fp = new FillProperties();
		fp.fillType = FillProperties.NO_FILL;
		
		return fp;
	}
	
	public FillProperties getBgFill(int index)
	{
		if(index >= 0 && index < _bgFills.size())
			return _bgFills.elementAt(index);
		
		FillProperties fp = new FillProperties();
		fp.fillType = FillProperties.NO_FILL;
		
		return fp;
	}
	
	/**
	 * An out-of-range index yields a new LineProperties whose hasLine is LINE_NOT_SET.
	 */
	public LineProperties getLine(int index)
	{
		if(index >= 0 && index < _lines.size())
			return _lines.elementAt(index);
		
		return new LineProperties();
	}
	
	public void setColorMap(Map<String, String> map)
	{
		_colorMap = map;
	}
	
	/**
	 * A name found as a key in _colorMap is swapped for its value before the lookup, and unmapped
	 * names are used as given. An unknown name returns null.
	 */
	public Color getColor(String name)
	{
		if(_colorMap != null)
		{
			String new_name = _colorMap.get(name);
			if(new_name != null)
				name = new_name;
		}
		
		return _colors.get(name);
	}
	
	/**
	 * Applies luminance modulation and then offset in HSL space, on a 0–255 scale. An unknown name
	 * returns a new Color(0).
	 */
	public Color getColor(String name, int lum_mod, int lum_off)
	{
		Color color = new Color(0);
		
		Color c = getColor(name);
		if(c != null)
		{
			// A lum_mod of 255 or more keeps the stored color. Below that, lightness is scaled;
			// for example, L=200 with lum_mod 191 gives 200*191/255 = 149.
			if(lum_mod < 255)
			{
				int hls[] = ColorConverter.RGBtoHSL(c);
				hls[2] = hls[2] * lum_mod / 255;
				color = ColorConverter.HSLtoRGB(hls);
			}
			else
				color = c;

			if(lum_off > 0)
			{
				// This branch converts from color, the colour after any luminance modulation.
				int hls[] = ColorConverter.RGBtoHSL(color);
				// A lum_off of 0 or less skips this step. For example, L=100 with lum_off 200
				// gives 100 + 155*55/255 = 100 + 33 = 133.
				hls[2] += (255 - hls[2]) * (255 - lum_off) / 255;
				color = ColorConverter.HSLtoRGB(hls);
			}
		}
		
		return color;
	}

	/**
	 * Takes the default font, the font color and the per-level paragraph defaults from the
	 * builder. getTextBuilder() must return non-null.
	 */
	public void setShapeDefaults(ShapeBuilder shape_builder)
	{
		_defaultFont = shape_builder.getDefaultFont();
		_defaultFontColor = shape_builder.getDefaultFontColor();
		_defaultParagraphProperties = shape_builder.getTextBuilder().getDefaultProperties();
	}
	
	public String getDefaultFont()
	{
		return _defaultFont;
	}
	
	public Color getDefaultFontColor()
	{
		return _defaultFontColor;
	}
	
	public void setDefaultParProperties(ParagraphProperties ppr[])
	{
		_defaultParagraphProperties = ppr;
	}
	
	/**
	 * Returns a new array holding the same ParagraphProperties objects, or null if no defaults
	 * were set. Replacing an array slot does not affect the theme, but changing an element does.
	 */
	public ParagraphProperties[] getDefaultParProperties()
	{
		ParagraphProperties[] ppr = null;
		if(_defaultParagraphProperties != null)
		{
			ppr = new ParagraphProperties[_defaultParagraphProperties.length];
			System.arraycopy(_defaultParagraphProperties, 0, ppr, 0, ppr.length);
		}
	
		return ppr;
	}
	
	/**
	 * These getters return the live vectors, so changes made by a caller are seen by the theme.
	 */
	public Vector<FillProperties> getFillProperties() 
	{
		return _fills;
	}

	public Vector<FillProperties> getBgFillProperties() 
	{
		return _bgFills;
	}

	public Vector<LineProperties> getLineProperties()
	{
		return _lines;
	}
	
	public Map<String, Color> getColors()
	{
		return _colors;
	}
	
	public DrawMLTheme()
	{
		
	}
}
