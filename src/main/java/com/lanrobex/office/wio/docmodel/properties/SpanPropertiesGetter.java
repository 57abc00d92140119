/*
 * Resolves the character formatting of one span of a text document at a time. A caller points it
 * at a span with init and then reads values. Each lookup tries the span's own properties, then its
 * character style, then the style of the paragraph around it, and finally the default span value.
 * Both styles are loaded lazily on first need and stay cached until init moves to another span
 * (character style) or leaves the paragraph (paragraph style). Each init pushes the previous
 * span's properties on a stack, so the revision data of consecutive spans can be compared. clear
 * drops this state.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.impl.IRangesIterator;
import com.lanrobex.office.wio.docmodel.style.Style;

import java.util.Stack;

public final class SpanPropertiesGetter extends SpanPropertiesGetterBase {

	private static final boolean DEBUG = false;
	private ITextDocument _textDoc;
	/**
	 * Inclusive index of the span's last character: position plus span length minus one, so
	 * position 10 with length 5 gives 14.
	 */
	private int _spanEnd;
	/**
	 * Inclusive end of the paragraph that held _position when the paragraph style was last loaded;
	 * init compares new positions against it.
	 */
	private int _parEnd;
	public ElementProperties _spanProperties;
	private Style _spanStyle;
	/**
	 * False until loadStyleProperties runs for the current span; init resets it so each span
	 * resolves its own style.
	 */
	private boolean _stylePropsLoaded;

	/**
	 * Start of the current span, or -1 after clear.
	 */
	private int _position;
	private Style _parStyle;
	private boolean _parStylePropsLoaded;
	/**
	 * Cached result of isRightToLeft, valid only while _rightToLeftLoaded is true.
	 */
	private boolean _rightToLeft = false;
	private boolean _rightToLeftLoaded = false;
	/**
	 * Properties of earlier spans, pushed by init in visiting order, so the top is the span just
	 * before the current one.
	 */
	public Stack<ElementProperties> spanProperties = new Stack<ElementProperties>();

	/**
	 * Falls back to getDefaultSpanProperty only when getSpecificProperty finds nothing in the
	 * span, its style or the paragraph style.
	 */
	private Property getMergedProperty(final int propertyId) {
		Property property = getSpecificProperty(propertyId);
		if (property == null) {
			property = getDefaultSpanProperty(propertyId);
		}
		return property;
	}

	private final void loadParagraphStyle() {
		// Reads the paragraph at _position, so init must have set _position before any lookup
		// reaches this method.
		final ElementProperties properties = _textDoc.getPropertiesAt(_position, ElementPropertiesType.paragraphProperties);
		// Uses the same inclusive arithmetic as _spanEnd, but with the paragraph's length.
		_parEnd = _position + _textDoc.howLongIsElementAt(_position, ElementPropertiesType.paragraphProperties) - 1;
		// Property id 0 holds the style id. When it is absent, the document's default paragraph
		// style is used; when there is no style table at all, _parStyle stays null.
		final IntProperty styleId = (IntProperty) properties.getProperty(0);
		IWordDocument wd = _wordDoc;
		if (wd.getStyles() != null) {
			_parStyle = (Style) (styleId == null ? wd.getStyles().getDefaultParagraphStyle() : wd.getStyles().getStyle(styleId.getValue()));
		} else {
			_parStyle = null;
		}
		// Set even when no style was found, so a null result is not looked up again for this
		// paragraph.
		_parStylePropsLoaded = true;
	}

	private final void loadStyleProperties() {
		// As for paragraphs, span property 0 carries the style id, and a missing id means the
		// default span style.
		final IntProperty styleId = (IntProperty) _spanProperties.getProperty(0);
		IWordDocument wd = _wordDoc;
		if (wd.getStyles() != null) {
			Style style;
			if (styleId == null) {
				style = wd.getStyles().getDefaultSpanStyle();
			} else {
				style = wd.getStyles().getStyle(styleId.getValue());
				// A Hyperlink character style is replaced by the default span style when any field
				// at the current position has a property 700 that, once trimmed, starts with
				// FieldProperties.TOCFieldName.
				if (style != null && style.getName().equals("Hyperlink")) {
					// Hyperlinks inside a TOC field use the default span style
					boolean tocField = false;
					// The fields are walked while holding the document's fields lock, and the loop
					// stops at the first matching field.
					synchronized (_textDoc.getFieldsLock()) {
						for (IRangesIterator<FieldProperties> trf = _textDoc.getFieldsAtPosition(_position); trf.hasNext() && !tocField;) {
							FieldProperties field = trf.next();
							tocField = field.getStringProperty(700, "").trim().startsWith(FieldProperties.TOCFieldName);
						}
					}
					if (tocField) {
						style = wd.getStyles().getDefaultSpanStyle();
					}
				}
			}
			_spanStyle = style;
		} else {
			_spanStyle = null;
		}
		_stylePropsLoaded = true;
	}

	/**
	 * Resets the getter so it can start over. _spanEnd, _parEnd and the right-to-left cache are
	 * left untouched; the next init overwrites or resets them, and _parEnd is only read while
	 * _parStylePropsLoaded is true.
	 */
	public void clear() {
		_position = -1;
		_wordDoc = null;
		_textDoc = null;
		_spanProperties = null;
		_spanStyle = null;
		_parStyle = null;
		_parStylePropsLoaded = false;
		_stylePropsLoaded = false;
		// With the stack empty and _spanProperties null, the next init pushes nothing. getLastSpan
		// then returns null and isContinuouslySpan returns false.
		spanProperties.removeAllElements();
	}

	/**
	 * Highlight takes precedence: a nonzero highlight code returns its highlight color. Otherwise
	 * a non-auto BackColor is returned as is. When BackColor is auto, a non-auto text color is
	 * inverted, and when everything is auto the result stays 0xFFFFFFFF.
	 */
	public int getBackColor() {
		HighlightProperty highlight = (HighlightProperty) getMergedProperty(SpanProperties.Highlight);
		int result = 0xFFFFFFFF;
		if (highlight.getHighlight() != 0) {
			result = highlight.getHighlightColor();
		} else {
			ColorProperty backColor = (ColorProperty) getMergedProperty(SpanProperties.BackColor);
			if (!backColor.isAuto()) {
				result = backColor.getARGB();
			} else {
				ColorProperty textColor = (ColorProperty) getMergedProperty(SpanProperties.Color);
				if (!textColor.isAuto()) {
					// Flips the RGB bits and forces alpha to 0xFF, so a text RGB of 0x123456 gives
					// 0xFFEDCBA9.
					result = 0xFF000000 | ~textColor.getRGB();
				}
			}
		}
		return result;
	}

	public int getBaselineType() {
		IntProperty value = (IntProperty) getMergedProperty(SpanProperties.Baseline);
		return value.getValue();
	}

	public int getFontSize() {
		IntProperty value = (IntProperty) getMergedProperty(SpanProperties.Size);
		return value.getValue();
	}

	/**
	 * Image size is read from the span's own properties only, never from styles; -1 means the span
	 * has no ImageSize.
	 */
	public int getImageHeight() {
		SizeProperty sp = (SizeProperty) _spanProperties.getProperty(SpanProperties.ImageSize);
		if (sp == null) {
			return -1;
		}
		return sp.getHeight();
	}

	public int getImageId() {
		// -1 marks a span with no Image id, and isImageSpan tests for the same marker.
		return _spanProperties.getIntProperty(SpanProperties.Image, -1);
	}

	/**
	 * Same lookup as getImageHeight, but returns the width.
	 */
	public int getImageWidth() {
		SizeProperty sp = (SizeProperty) _spanProperties.getProperty(SpanProperties.ImageSize);
		if (sp == null) {
			return -1;
		}
		return sp.getWidth();
	}

	public int getPosition() {
		return _position;
	}

	/**
	 * Builds a new map holding the resolved value of each requested id. A repeated id just writes
	 * the same value again, and an empty array yields an empty map.
	 */
	public HashMapElementProperties getProperties(final int[] propertyIds) {
		final HashMapElementProperties tempProperties = new HashMapElementProperties();
		for (int i = 0; i < propertyIds.length; i++) {
			final int propertyId = propertyIds[i];
			final Property property = getMergedProperty(propertyId);
			tempProperties.setProperty(propertyId, property);
		}
		return tempProperties;
	}

	@Override
	public Property getPropertyImpl(final int propertyId) {
		return getMergedProperty(propertyId);
	}

	public int getSpanEnd() {
		return _spanEnd;
	}

	public ElementProperties getSpanProperties() {
		return _spanProperties;
	}

	@Override
	public Property getSpecificProperty(final int propertyId) {
		Property property = _spanProperties.getProperty(propertyId);
		if (property == null) {
			if (!_stylePropsLoaded) {
				loadStyleProperties();
			}
			property = getSpanPropertyFromStyle(_spanStyle, propertyId);
			if (property == null) {
				if (!_parStylePropsLoaded) {
					loadParagraphStyle();
				}
				property = getSpanPropertyFromStyle(_parStyle, propertyId);
			}
		}
		return property;
	}

	/**
	 * Combines the two flags as bits: 0 plain, 1 bold, 2 italic, 3 bold italic.
	 */
	public int getStyle() {
		if (isBold()) {
			return isItalic() ? 3 : 1;
		}
		return isItalic() ? 2 : 0;
	}

	/**
	 * Mirrors the fallback in getBackColor. A non-auto text color is returned as is; otherwise the
	 * inverse of a non-auto BackColor is returned with alpha forced to 0xFF; otherwise 0xFF000000.
	 * Highlight is not consulted.
	 */
	public int getTextColor() {
		ColorProperty textColor = (ColorProperty) getMergedProperty(SpanProperties.Color);
		int result = 0xFF000000;
		if (!textColor.isAuto()) {
			result = textColor.getARGB();
		} else {
			ColorProperty backColor = (ColorProperty) getMergedProperty(SpanProperties.BackColor);
			if (!backColor.isAuto()) {
				result = 0xFF000000 | ~backColor.getRGB();
			}
		}
		return result;
	}

	public int getUnderline() {
		IntProperty value = (IntProperty) getMergedProperty(SpanProperties.Underline);
		return value.getValue();
	}

	/**
	 * @return the underlineColor
	 */
	public int getUnderlineColor() {
		// A missing or auto underline color follows the resolved text color, including that
		// color's own fallback through BackColor.
		ColorProperty underlineColor = (ColorProperty) getMergedProperty(SpanProperties.UnderlineColor);
		if (underlineColor != null && !underlineColor.isAuto()) {
			return underlineColor.getARGB();
		}
		return getTextColor();
	}

	public void init(final IWordDocument wordDoc, final ITextDocument textDoc, final int position) {
		// The outgoing span is saved before it is replaced, so getLastSpan and the continuity
		// checks see it as the previous span. On the first call after clear nothing is pushed.
		if (_spanProperties != null) {
			spanProperties.push(_spanProperties);
		}
		// The right-to-left cache belongs to one span, so it must be cleared before any lookup on
		// the new span.
		_rightToLeft = false;
		_rightToLeftLoaded = false;
		_spanProperties = textDoc.getPropertiesAt(position, ElementPropertiesType.spanProperties);
		_spanEnd = (position + textDoc.howLongIsElementAt(position, ElementPropertiesType.spanProperties)) - 1;
		_stylePropsLoaded = false;
		if (_parStylePropsLoaded) {
			// Reload paragraph styles if we come to new paragraph. The current position
			// should be after the previous position (_position) 
			// and not past the end of the current paragraph (_parEnd)
			if (_position >= position || position > _parEnd) {
				// For example, with _position 40 and _parEnd 59, a new position of 60 or 35 drops
				// the cached paragraph style, while 45 keeps it.
				_parStylePropsLoaded = false;
			}
		}
		// _position is updated only after the paragraph check, because that check needs the
		// previous value.
		_position = position;
		_wordDoc = wordDoc;
		_textDoc = textDoc;
	}

	/**
	 * Returns null when no span has been pushed since the last clear.
	 */
	public ElementProperties getLastSpan() {
		if (!this.spanProperties.isEmpty()) {
			return this.spanProperties.peek();
		}
		return null;
	}

	public boolean isContinuouslySpanText() {
		// True when the previous and current span both carry Deleted, or both carry Inserted.
		// getLastSpan must be non-null when this is called, because its result is dereferenced
		// directly.
		return (this.getLastSpan().getProperty(SpanProperties.Deleted) != null && _spanProperties.getProperty(SpanProperties.Deleted) != null)
				|| (this.getLastSpan().getProperty(SpanProperties.Inserted) != null && _spanProperties.getProperty(SpanProperties.Inserted) != null);
	}

	/**
	 * Outcomes: no previous span gives false; a current span without CWall gives true; CWall on
	 * the current span only gives false; either CWall's revisions lacking container 1805 gives
	 * true. Otherwise each span is compared with the span properties inside its own 1805
	 * container, and the two results are then compared with each other. A null intermediate
	 * result, or a null or empty final one, gives true; any remaining difference gives false.
	 */
	public boolean isContinuouslySpan() {
		if (this.getLastSpan() != null) {
			ContainerProperty prevCwall = (ContainerProperty) this.getLastSpan().getProperty(SpanProperties.CWall);
			ContainerProperty currCwall = (ContainerProperty) _spanProperties.getProperty(SpanProperties.CWall);
			if (currCwall != null) {
				if (prevCwall == null) {
					return false;
				} else {
					RevisionsProperties prevRevisions = (RevisionsProperties) prevCwall.getProperties();
					RevisionsProperties currRevisions = (RevisionsProperties) currCwall.getProperties();

					ContainerProperty prevRpr = (ContainerProperty) prevRevisions.getProperty(1805);
					ContainerProperty currRpr = (ContainerProperty) currRevisions.getProperty(1805);

					if (prevRpr == null || currRpr == null) {
						return true;
					} else {
						SpanProperties prevSpanProp = (SpanProperties) prevRpr.getProperties();
						SpanProperties currSpanProp = (SpanProperties) currRpr.getProperties();
						HashMapElementProperties prevElementProp = this.getLastSpan().compareTo(prevSpanProp);
						HashMapElementProperties currElementProp = this._spanProperties.compareTo(currSpanProp);
						if (prevElementProp == null || currElementProp == null) {
							return true;
						} else {
							HashMapElementProperties properties = currElementProp.compareTo(prevElementProp);
							if (properties == null || properties.isEmpty()) {
								return true;
							} else {
								return properties._properties.size() == 0 ? true : false;
							}
						}
					}
				}
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public boolean isBold() {
		final BooleanProperty property = (BooleanProperty) getMergedProperty(SpanProperties.Bold);
		return property.getBooleanValue();
	}

	public boolean isEndNoteSpan() {
		return getProperty(SpanProperties.EndnoteID) != null;
	}

	/**
	 * Reads only the span's own EndnoteID, with -1 as the absent marker, while isEndNoteSpan goes
	 * through the inherited getProperty.
	 */
	public boolean isEndnote() {
		return _spanProperties.getIntProperty(SpanProperties.EndnoteID, -1) != -1;
	}

	public boolean isFootNoteSpan() {
		return getProperty(SpanProperties.FootnoteID) != null;
	}

	/**
	 * Same rule as isEndnote, applied to FootnoteID.
	 */
	public boolean isFootnote() {
		return _spanProperties.getIntProperty(SpanProperties.FootnoteID, -1) != -1;
	}

	/**
	 * Only the presence of the property counts; its stored value is never read.
	 */
	public boolean isInsertText() {
		return _spanProperties.getProperty(SpanProperties.Inserted) != null;
	}

	public boolean isDeleteText() {
		return _spanProperties.getProperty(SpanProperties.Deleted) != null;
	}

	public boolean isSpanCWall() {
		return _spanProperties.getProperty(SpanProperties.CWall) != null;
	}

	/**
	 * True only when the span has a CWall container whose revisions hold a container 1805 with
	 * span properties, and comparing the span's properties against those leaves at least one id no
	 * greater than TextPosition (130).
	 */
	public boolean isRevisionSpan() {
		HashMapElementProperties spanProp = new HashMapElementProperties();
		_spanProperties.copyPropertiesTo(spanProp);
		ContainerProperty prevProp = (ContainerProperty) spanProp.getProperty(SpanProperties.CWall);
		if (prevProp != null) {
			ElementProperties proper = prevProp.getProperties();
			if (proper != null) {
				ContainerProperty currProp = (ContainerProperty) ((RevisionsProperties) proper).getProperty(1805);
				if (currProp != null && currProp.getProperties() != null) {
					HashMapElementProperties spanProperties = new HashMapElementProperties();
					spanProperties = spanProp.compareTo((SpanProperties) currProp.getProperties());
					// Only character formatting properties (up to TextPosition) count as revisions
					int j = 0;
					// j counts the keys removed so far, so keyAt(i - j) stays on the next
					// unvisited entry after each removal shifts later entries down. For example,
					// keys 105, 124 and 135 keep 105 at index 0, then read index 1 twice, removing
					// 124 and then 135.
					for (int i = 0, size = spanProperties._properties.size(); i < size; i++) {
						int propID = spanProperties._properties.keyAt(i - j);
						if (propID <= SpanProperties.TextPosition) {
							continue;
						} else {
							spanProperties.removeProperty(propID);
							j++;
						}
					}
					if (spanProperties.isEmpty()) {
						return false;
					} else {
						return true;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Removes, from the given map itself, each property whose value equals the value
	 * SpanProperties.DEFAULTS sets for it. Highlight is removed when its code is 0, and Deleted is
	 * never removed. The same map is returned.
	 */
	private HashMapElementProperties clearNoneProperties(HashMapElementProperties spanProp) {
		IntProperty value = (IntProperty) spanProp.getProperty(SpanProperties.FontName);
		if (value != null && value.getValue() == 0) {
			spanProp.removeProperty(SpanProperties.FontName);
		}
		BooleanProperty valueB = (BooleanProperty) spanProp.getProperty(SpanProperties.Italic);
		if (valueB != null && !valueB.getBooleanValue()) {
			spanProp.removeProperty(SpanProperties.Italic);
		}
		BooleanProperty valueBo = (BooleanProperty) spanProp.getProperty(SpanProperties.Bold);
		if (valueBo != null && !valueBo.getBooleanValue()) {
			spanProp.removeProperty(SpanProperties.Bold);
		}
		IntProperty valueI = (IntProperty) spanProp.getProperty(SpanProperties.Underline);
		if (valueI != null && valueI.getValue() == 0) {
			spanProp.removeProperty(SpanProperties.Underline);
		}
		valueI = (IntProperty) spanProp.getProperty(SpanProperties.Size);
		if (valueI != null && valueI.getValue() == 24) {
			spanProp.removeProperty(SpanProperties.Size);
		}
		ColorProperty valueC = (ColorProperty) spanProp.getProperty(SpanProperties.Color);
		if (valueC != null && valueC.getARGB() == 0xFF000000) {
			spanProp.removeProperty(SpanProperties.Color);
		}
		valueC = (ColorProperty) spanProp.getProperty(SpanProperties.BackColor);
		if (valueC != null && valueC.getARGB() == 0xFFFFFFFF) {
			spanProp.removeProperty(SpanProperties.BackColor);
		}
		valueC = (ColorProperty) spanProp.getProperty(SpanProperties.ShadeForegroundColor);
		if (valueC != null && valueC.getARGB() == 0xFF000000) {
			spanProp.removeProperty(SpanProperties.ShadeForegroundColor);
		}
		valueI = (IntProperty) spanProp.getProperty(SpanProperties.ShadePattern);
		if (valueI != null && valueI.getValue() == 0) {
			spanProp.removeProperty(SpanProperties.ShadePattern);
		}
		valueI = (IntProperty) spanProp.getProperty(SpanProperties.Baseline);
		if (valueI != null && valueI.getValue() == 0) {
			spanProp.removeProperty(SpanProperties.Baseline);
		}
		// UnderlineColor has no entry in SpanProperties.DEFAULTS, yet it is still removed when it
		// equals 0xFF000000.
		ColorProperty valueCo = (ColorProperty) spanProp.getProperty(SpanProperties.UnderlineColor);
		if (valueCo != null && valueCo.getARGB() == 0xFF000000) {
			spanProp.removeProperty(SpanProperties.UnderlineColor);
		}
		valueI = (IntProperty) spanProp.getProperty(SpanProperties.StrikeThrough);
		if (valueI != null && valueI.getValue() == 0) {
			spanProp.removeProperty(SpanProperties.StrikeThrough);
		}
		valueI = (IntProperty) spanProp.getProperty(SpanProperties.TextDecoration);
		if (valueI != null && valueI.getValue() == 0) {
			spanProp.removeProperty(SpanProperties.TextDecoration);
		}
		valueB = (BooleanProperty) spanProp.getProperty(SpanProperties.Hidden);
		if (valueB != null && !valueB.getBooleanValue()) {
			spanProp.removeProperty(SpanProperties.Hidden);
		}
		valueI = (IntProperty) spanProp.getProperty(SpanProperties.CharacterSpacing);
		if (valueI != null && valueI.getValue() == 0) {
			spanProp.removeProperty(SpanProperties.CharacterSpacing);
		}
		HighlightProperty valueH = (HighlightProperty) spanProp.getProperty(SpanProperties.Highlight);
		if (valueH != null && valueH.getHighlight() == 0) {
			spanProp.removeProperty(SpanProperties.Highlight);
		}
		BorderProperty valueBor = (BorderProperty) spanProp.getProperty(SpanProperties.Border);
		// Border is compared with equals against the shared NIL_BORDER value.
		if (valueBor != null && valueBor.equals(BorderProperty.NIL_BORDER)) {
			spanProp.removeProperty(SpanProperties.Border);
		}
		valueB = (BooleanProperty) spanProp.getProperty(SpanProperties.RightToLeft);
		if (valueB != null && !valueB.getBooleanValue()) {
			spanProp.removeProperty(SpanProperties.RightToLeft);
		}
		valueB = (BooleanProperty) spanProp.getProperty(SpanProperties.SpecialSymbolSpan);
		if (valueB != null && !valueB.getBooleanValue()) {
			spanProp.removeProperty(SpanProperties.SpecialSymbolSpan);
		}
		valueB = (BooleanProperty) spanProp.getProperty(SpanProperties.SmallCaps);
		if (valueB != null && !valueB.getBooleanValue()) {
			spanProp.removeProperty(SpanProperties.SmallCaps);
		}
		valueB = (BooleanProperty) spanProp.getProperty(SpanProperties.AllCaps);
		if (valueB != null && !valueB.getBooleanValue()) {
			spanProp.removeProperty(SpanProperties.AllCaps);
		}
		valueI = (IntProperty) spanProp.getProperty(SpanProperties.CharacterScale);
		if (valueI != null && valueI.getValue() == 100) {
			spanProp.removeProperty(SpanProperties.CharacterScale);
		}
		valueI = (IntProperty) spanProp.getProperty(SpanProperties.TextPosition);
		if (valueI != null && valueI.getValue() == 0) {
			spanProp.removeProperty(SpanProperties.TextPosition);
		}

		return spanProp;
	}

	public boolean isImageSpan() {
		return _spanProperties.getIntProperty(SpanProperties.Image, -1) != -1;
	}

	/**
	 * ShapeId is read from the span only, and -1 means the span has none.
	 */
	public boolean isShapeSpan() {
		return _spanProperties.getIntProperty(SpanProperties.ShapeId, -1) != -1;
	}

	public int getShapeId() {
		return _spanProperties.getIntProperty(SpanProperties.ShapeId, -1);
	}

	public boolean isItalic() {
		BooleanProperty property = (BooleanProperty) getMergedProperty(SpanProperties.Italic);
		return property.getBooleanValue();
	}

	/**
	 * The first call after init resolves RightToLeft through the full lookup chain and caches the
	 * result. Later calls return the cached flag until init runs again, and a null result leaves
	 * the cache at false.
	 */
	public boolean isRightToLeft() {
		if (!_rightToLeftLoaded) {
			_rightToLeftLoaded = true;
			_rightToLeft = false;
			final BooleanProperty rtl = (BooleanProperty) getMergedProperty(SpanProperties.RightToLeft);
			if (rtl != null) {
				_rightToLeft = rtl.getBooleanValue();
				return _rightToLeft;
			}
		}
		return _rightToLeft;
	}

	public int striked() {
		IntProperty value = (IntProperty) getMergedProperty(SpanProperties.StrikeThrough);
		return value.getValue();
	}

	@Override
	public boolean isSpecialSpan() {
		// True if any of the five checks holds. The symbol, footnote and endnote checks go through
		// inherited property getters, while the image and shape checks read only the span's own
		// ids.
		return isSpecialSymbolSpan() || isImageSpan() || isFootNoteSpan() || isEndNoteSpan() || isShapeSpan();
	}

	public boolean isSpecialSymbolSpan() {
		return getBooleanProperty(SpanProperties.SpecialSymbolSpan, false);
	}

	public int getFontId() {
		IntProperty value = (IntProperty) getMergedProperty(SpanProperties.FontName);
		return value.getValue();
	}

	public boolean isShadow() {
		IntProperty value = (IntProperty) getMergedProperty(SpanProperties.TextDecoration);

		// TextDecoration holds a single code, so shadow (1), emboss (2), engrave (3) and outline
		// (4) exclude one another, and 0 matches none of them.
		if (value != null && value.getValue() == 1) {
			return true;
		}
		return false;
	}

	public boolean isEmboss() {
		IntProperty value = (IntProperty) getMergedProperty(SpanProperties.TextDecoration);

		if (value != null && value.getValue() == 2) {
			return true;
		}
		return false;
	}

	public boolean isEngrave() {
		IntProperty value = (IntProperty) getMergedProperty(SpanProperties.TextDecoration);

		if (value != null && value.getValue() == 3) {
			return true;
		}
		return false;
	}

	public boolean isOutline() {
		IntProperty value = (IntProperty) getMergedProperty(SpanProperties.TextDecoration);

		if (value != null && value.getValue() == 4) {
			return true;
		}
		return false;
	}

	public boolean isSmallCaps() {
		BooleanProperty property = (BooleanProperty) getMergedProperty(SpanProperties.SmallCaps);

		return property.getBooleanValue();
	}

	public boolean isAllCaps() {
		BooleanProperty property = (BooleanProperty) getMergedProperty(SpanProperties.AllCaps);

		return property.getBooleanValue();
	}

}
