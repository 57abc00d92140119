/*
 * Resolves the formatting of one list level's label: init binds a document, list id, level and the
 * preceding span's properties, and the getters then read level settings and span formatting
 * through fallback chains. Level values come from the list's own level definition, then its
 * abstract list's, then LvlProperties.DEFAULTS. Span values come from the level's span properties,
 * the preceding span, the level's paragraph style and finally the base class defaults.
 * loadLvlProperties caches the level data on first use, and init or clear drops it.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.Style;

public class ListPropertiesGetter extends SpanPropertiesGetterBase {

	int _listId;
	int _listLevel;
	Style _listSpanStyle;

	/**
	 * Second source for a level definition in getLevelProperties; null when the list is missing or
	 * carries no abstract list id.
	 */
	private ElementProperties _abstractListProperties;
	private ElementProperties _listProperties;

	/**
	 * The span that the label follows, consulted by getSpecificProperty after the level's own span
	 * settings.
	 */
	private ElementPropertiesBase _lastSpanPropeties;

	boolean _stylePropsLoaded;

	/**
	 * Leaves the getter without a document, so init has to run again before any lookup.
	 */
	public void clear() {
		_wordDoc = null;
		_lastSpanPropeties = null;
		_stylePropsLoaded = false;
		_listSpanStyle = null;

		_lvlPropertiesLoaded = false;
		_lvlProperties = null;
		_lvlSpanProperties = null;
		_lvlParagraphProperties = null;
		_lvlParStyle = null;
	}

	/**
	 * Starts from the properties stored under listId. When they name a numbering style, that
	 * style's base list replaces them, and that list's abstract list replaces it in turn if one is
	 * named. Example: A names style S, S has base list B, and B names abstract C, which gives C;
	 * with no style id, A comes back as is.
	 */
	private ElementProperties getAbstractListProperties(int listId) {
		ElementProperties p = _wordDoc.getListProperties(listId);

		// numbering style id
		int numStyleId = p.getIntProperty(803, -1);

		if (numStyleId != -1) {
			Style s = _wordDoc.getStyles().getStyle(numStyleId);

			NumberingStyle ns = (NumberingStyle) s;
			int newListId = ns.getBaseListId();

			p = _wordDoc.getListProperties(newListId);

			// abstract list id
			int newAbsListId = p.getIntProperty(800,
					-1);
			
			if (newAbsListId != -1) {
				p = _wordDoc.getListProperties(newAbsListId);
			}
			
		}

		return p;
	}

	public int getAlignment() {
		Property p = this.getLevelProperty(LvlProperties.Alignment);

		IntProperty alignment = (IntProperty) p;
		return alignment.getValue();
	}

	/**
	 * Picks the label background in this order: a set, non-zero highlight gives the highlight
	 * color; otherwise a non-auto color in 109 (falling back to SpanProperties.DEFAULTS) gives its
	 * ARGB; otherwise a non-auto color in 108, the id getTextColor reads, gives its inverted RGB;
	 * otherwise the initial value stays.
	 */
	public int getBackColor() {
		HighlightProperty h = (HighlightProperty) this
				.getListSpanProperty(119);

		int highlight = 0xFFFFFFFF;

		if (h != null && h.getHighlight() != 0) {
			return h.getHighlightColor();
		} else {
			ColorProperty p = (ColorProperty) this
					.getListSpanProperty(109);

			if (p == null)
				p = (ColorProperty) SpanProperties.DEFAULTS
						.getProperty(109);

			if (!p.isAuto()) {
				highlight = p.getARGB();
			} else {
				p = (ColorProperty) this
						.getListSpanProperty(108);

				if (!p.isAuto()) {
					// Flips every RGB bit and forces full alpha: an RGB of 0x00FF0000 gives
					// 0xFF00FFFF.
					highlight = 0xFF000000 | ~p.getRGB();

				}
			}
		}

		return highlight;
	}

	public int getBaselineType() {
		IntProperty p = (IntProperty) getListSpanProperty(112);
		return p.getValue();
	}

	public String getFontName() {
		IntProperty fontNameId = (IntProperty) this
				.getListSpanProperty(100);
		return _wordDoc.getFontName(fontNameId.getValue());
	}

	/**
	 * Returns the whole list's properties loaded by init, not one level's; null when the document
	 * has none for the id.
	 */
	public final ElementProperties getLevelProperties() {
		return _listProperties;
	}

	
	/**
	 * Never returns null: a level missing from the list is looked up in the abstract list, and
	 * after that LvlProperties.DEFAULTS is used. level must be a valid index into
	 * ListProperties.Lvl.
	 */
	private final ElementProperties getLevelProperties(int level) {
		
		ElementProperties props = null;
		if (_listProperties != null) {
			LvlDefinitionProperty p = (LvlDefinitionProperty) _listProperties
					.getProperty(ListProperties.Lvl[level]);

			if (p != null) {
				props = p.getProperties();
			}

			if (props == null) {
				p = (LvlDefinitionProperty) _abstractListProperties
						.getProperty(ListProperties.Lvl[level]);
				if (p != null) {
					props = p.getProperties();
				}
			}

			if (props == null) {
				props = LvlProperties.DEFAULTS;
			}
		} else {
			props = LvlProperties.DEFAULTS;
		}

		return props;
	}
	
	private final Property getLevelProperty(ElementProperties levelProperties, int propId) {
		
		Property p = levelProperties.getProperty(propId);
		if (p == null) {
			p = LvlProperties.DEFAULTS.getProperty(propId);
		}
		return p;
	}

	/**
	 * Fetch a property of the current level, falling back to the level defaults.
	 */
	private final Property getLevelProperty(int propId) {

		loadLvlProperties();

		return getLevelProperty(_lvlProperties,propId);
	}

	/**
	 * When getSpecificProperty's chain finds nothing, the base class's default span value is used.
	 */
	public Property getListSpanProperty(int SpanProp) {
		// Check for a direct property.
		Property p = getSpecificProperty(SpanProp);
		if (p == null) {
			// If we can't find one, look in the base style.
			p = getDefaultSpanProperty(SpanProp);
		}

		return p;
	}

	public int getNumberingFormat() {
		Property p = this.getLevelProperty(LvlProperties.NumberingFormat);

		IntProperty numberingFormat = (IntProperty) p;
		return numberingFormat.getValue();
	}
	
	public int getNumberingFormat(int level) {
		Property p = this.getLevelProperty(getLevelProperties(level), LvlProperties.NumberingFormat);
		IntProperty numberingFormat = (IntProperty) p;
		return numberingFormat.getValue();
	}

	/**
	 * Unlike the other level getters there is no fallback, and LvlProperties.DEFAULTS has no
	 * NumberingText, so the result is null when the level does not set it.
	 */
	public StringProperty getNumberingText() {
		loadLvlProperties();
		Property p = _lvlProperties.getProperty(LvlProperties.NumberingText);
		return (StringProperty) p;
	}

	/**
	 * Filled by loadLvlProperties and reset by init and clear; each part stays null when the level
	 * does not define it.
	 */
	private ElementProperties _lvlParagraphProperties;
	private Style _lvlParStyle;
	private boolean _lvlPropertiesLoaded;
	private ElementProperties _lvlProperties;
	private ElementProperties _lvlSpanProperties;

	/**
	 * Checks the level's paragraph properties, then its paragraph style; returns null when neither
	 * has the id, as no defaults apply.
	 */
	public Property getParagraphProperty(int SpanProp) {

		loadLvlProperties();

		Property p = null;

		if (_lvlParagraphProperties != null) {
			p = _lvlParagraphProperties.getProperty(SpanProp);
		}

		if (p == null) {
			if (_lvlParStyle != null) {
				p = this.getParagraphPropertyFromStyle(_lvlParStyle, SpanProp);
			}

		}

		return p;
	}

	

	@Override
	public Property getPropertyImpl(int propertyIndex) {
		return getListSpanProperty(propertyIndex);
	}

	public int getRestartNumber() {
		Property p = getLevelProperty(LvlProperties.LevelRestart);

		IntProperty startOverride = (IntProperty) p;

		return startOverride.getValue();
	}

	/**
	 * Works like getParagraphProperty but for span values; unlike getSpecificProperty it skips the
	 * preceding span.
	 */
	public Property getSpanProperty(int SpanProp) {
		loadLvlProperties();

		Property p = null;

		if (_lvlSpanProperties != null) {
			p = _lvlSpanProperties.getProperty(SpanProp);
		}

		if (p == null) {
			if (_lvlParStyle != null) {
				p = this.getSpanPropertyFromStyle(_lvlParStyle, SpanProp);
			}
		}

		return p;
	}

	/**
	 * Level span settings win over the preceding span, which wins over the level's paragraph
	 * style; a null result lets getListSpanProperty use defaults.
	 */
	@Override
	public Property getSpecificProperty(int propertyId) {

		loadLvlProperties();

		Property p = null;

		if (_lvlSpanProperties != null) {
			p = _lvlSpanProperties.getSpecificProperty(propertyId);
		}

		// underline and underline color are not taken over from the last span
		if (p == null && propertyId != 106 && propertyId != 113) {
			p = _lastSpanPropeties.getSpecificProperty(propertyId);
		}

		if (p == null) {
			if (_lvlParStyle != null) {
				p = this.getSpanPropertyFromStyle(_lvlParStyle, propertyId);
			}
		}

		return p;
	}

	public int getStart() {
		Property p = this.getLevelProperty(LvlProperties.Start);

		IntProperty startNumber = (IntProperty) p;
		return startNumber.getValue();
	}
	
	/**
	 * Reads any level of the same list straight from the definitions, bypassing the cached current
	 * level.
	 */
	public int getStart(int level) {
		Property p = this.getLevelProperty(getLevelProperties(level), LvlProperties.Start);

		IntProperty startNumber = (IntProperty) p;
		return startNumber.getValue();
	}

	public int getSuffix() {
		Property p = this.getLevelProperty(LvlProperties.Suffix);

		IntProperty startNumber = (IntProperty) p;
		return startNumber.getValue();
	}

	public int getTextColor() {
		ColorProperty cp = (ColorProperty) getListSpanProperty(108);

		return cp.getARGB();
	}

	public int getUnderline() {
		Property p = getListSpanProperty(106);

		IntProperty underline = (IntProperty) p;

		return underline.getValue();
	}

	public int getUnderlineColor() {
		ColorProperty p = (ColorProperty) getListSpanProperty(113);

		if (p != null && !p.isAuto()) {
			return p.getARGB();
		} else {
			return getTextColor();
		}
	}

	/**
	 * Must run before any getter. Resolves the abstract list only when the list has an abstract
	 * id, then resets every cached level field so the next getter reloads for this list and level.
	 */
	public void init(IWordDocument doc, int listId, int level,
			ElementPropertiesBase lastSpanPropeties) {
		_wordDoc = doc;
		_lastSpanPropeties = lastSpanPropeties;
		_listId = listId;
		_listLevel = level;

		_listProperties = _wordDoc.getListProperties(listId);

		if (_listProperties != null) {

			// abstract list id
			int absListId = _listProperties.getIntProperty(
					800, -1);

			if (absListId != -1) {
				_abstractListProperties = this.getAbstractListProperties(absListId);
			} else {
				_abstractListProperties = null;
			}

		} else {
			_abstractListProperties = null;
		}

		_stylePropsLoaded = false;
		_listSpanStyle = null;
		_lvlPropertiesLoaded = false;
		_lvlProperties = null;
		_lvlSpanProperties = null;
		_lvlParagraphProperties = null;
		_lvlParStyle = null;
	}

	

	/**
	 * Runs at most once per init and stores the level definition together with its paragraph
	 * properties, span properties and paragraph style.
	 */
	private final void loadLvlProperties() {

		// Get the ListLevel property from the list.
		if (!this._lvlPropertiesLoaded) {
			this._lvlProperties = getLevelProperties(_listLevel);

			if (_lvlProperties != null) {

				ContainerProperty p = (ContainerProperty) _lvlProperties
						.getProperty(LvlProperties.ParagraphProperties);

				if (p != null) {
					_lvlParagraphProperties = p.getProperties();
				}

				p = (ContainerProperty) _lvlProperties
						.getProperty(LvlProperties.SpanProperties);

				if (p != null) {
					_lvlSpanProperties = p.getProperties();

				}

				int parStyleId = _lvlProperties.getIntProperty(
						LvlProperties.ParagraphStyle, -1);

				if (parStyleId != -1) {
					_lvlParStyle = _wordDoc.getStyles().getStyle(parStyleId);
				}
			}

			this._lvlPropertiesLoaded = true;
		}

	}

	@Override
	public boolean isSpecialSpan() {
		return false;
	}
	
	public int getFontSize() {
		return ((IntProperty) getProperty(107)).getValue();
	}

}
