package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.util.UnitUtils;

import java.util.ArrayList;

public class ParagraphPropertiesGetter extends PropertiesGetter {

	private int _beginOfParagraph;
	private int _endOfParagraph;
	public ElementProperties _props;
	private int _listId;
	private int _listLevel;
	private boolean _listPropsLoaded;

	private ITextDocument _document;
	private Style _style;
	private boolean _stylePropsLoaded = false;

	private int _tableLevel = -1;

	private ListPropertiesGetter _listGetter;
	private SpanPropertiesGetter _spanPropsGetter = null;
	private boolean _rightToLeft = false;
	private boolean _rightToLeftLoaded = false;

	// helper for spacingAfter and spacingBefore
	private ParagraphPropertiesGetter _helper;

	public ParagraphPropertiesGetter() {
		_helper = new ParagraphPropertiesGetter(false);
	}

	// special constructor for helper (not initialize to not create helper in helper)
	public ParagraphPropertiesGetter(boolean realParagrepghPropGetter) {
	}

	public void clear() {
		_props = null;
		_document = null;
		_style = null;
		_stylePropsLoaded = false;

		if (_spanPropsGetter != null) {
			_spanPropsGetter.clear();
		}

		if (_listGetter != null) {
			_listGetter.clear();
		}

		_listPropsLoaded = false;
	}

	/**
	 * Maps the list id through property 800 of the list properties; when no such value exists the
	 * list id itself is returned.
	 */
	public int getAbsListId() {
		if (_listId != -1) {
			int id = _listId;

			ElementProperties props = _wordDoc.getListProperties(_listId);
			if (props != null) {
				int absId = props.getIntProperty(800, -1);
				if (absId != -1) {
					id = absId;
				}
			}

			return id;
		}

		return -1;
	}

	public int getAlignment() {
		// Alignment 4 is reported as 0, so callers see only the other values.
		int alignment = ((IntProperty)getMergedProperty(208)).getValue();

		// leading alignment is returned as left alignment
		if (alignment == 4) {
			alignment = 0;
		}

		return alignment;
	}

	public int getFirstLineIndent() {
		return ((IntProperty)getMergedProperty(202)).getValue();
	}

	public int getLeftIndent() {
		return ((IntProperty)getMergedProperty(200)).getValue();
	}

	public int getLineSpacing() {
		return ((IntProperty)getMergedProperty(206)).getValue();
	}

	public int getLineSpacingRule() {
		return ((IntProperty)getMergedProperty(205)).getValue();
	}

	public int getListId() {
		return _listId;
	}

	public int getListLevel() {
		return _listLevel;
	}

	public ListPropertiesGetter getListProps() {

		// Builds the list getter only once per paragraph; later calls return the cached getter, or
		// null when the paragraph is not in a list.
		if (!_listPropsLoaded) {
			_listPropsLoaded = true;

			if (getListId() != -1) {
				if (_spanPropsGetter == null) {
					_spanPropsGetter = new SpanPropertiesGetter();
				}

				// The span getter is positioned at the paragraph end, whose character formatting
				// is passed into the list getter.
				_spanPropsGetter.init(_wordDoc, _document, _endOfParagraph);

				if (_listGetter == null) {
					_listGetter = new ListPropertiesGetter();
				}
				_listGetter.init(_wordDoc, getListId(), getListLevel(),
						_spanPropsGetter);

				return _listGetter;
			}

			return null;
		} else {
			if (_listId != -1) {
				return _listGetter;
			}
		}

		return null;
	}

	public float getListTabWidth(float preceedingIndent) {
		return getTabWidth(preceedingIndent, ParagraphProperties.DEFAULT_LISTTAB_SPACE);
	}

	// return merged property (from style or defaults)
	private Property getMergedProperty(int id) {
		Property prop = getSpecificProperty(id);
		if (prop == null) {
			// test default paragraph properties
			ElementProperties defaultProps = _wordDoc.getStyles().getDefaultParagraphProperties();
			if (defaultProps != null) {
				prop = defaultProps.getProperty(id);
			}

			if (prop == null) {
				// test default properties
				prop = ParagraphProperties.DEFAULTS.getProperty(id);
			}
		}

		return prop;
	}

	public int getParagraphBegin() {
		return _beginOfParagraph;
	}

	public int getParagraphEnd() {
		return _endOfParagraph;
	}

	/**
	 * Each requested id is stored with its merged value, which may be null when no level defines
	 * it.
	 */
	public HashMapElementProperties getProperties(int[] ids) {
		HashMapElementProperties props = new HashMapElementProperties();
		int len = ids.length;
		for (int i = 0; i < len; i++) {
			props.setProperty(ids[i], getMergedProperty(ids[i]));
		}

		return props;
	}

	@Override
	public Property getPropertyImpl(int id) {
		// return merged property (from style or defaults)
		return getMergedProperty(id);
	}

	public int getRightIndent() {
		return ((IntProperty)getMergedProperty(201)).getValue();
	}

	public int getSpacingAfter() {
		int space_after = ((IntProperty)getMergedProperty(204)).getValue();

		if (_helper != null) {
			// consider spacing with the next paragraph
			boolean same_cell = false;
			int length = _document.getTextLength();

			// The next paragraph is checked only when one more position exists before the final
			// document position.
			if (_endOfParagraph < (length - 1)) {
				same_cell = isParagraphAtPosInSameVerticalLayout(_endOfParagraph + 1);
			}

			if (same_cell) {
				ElementProperties props = _document.getPropertiesAt(_endOfParagraph + 1, ElementPropertiesType.paragraphProperties);
				_helper.useProps(props, _endOfParagraph + 1, _endOfParagraph + 1, _document, _wordDoc);

				int space_before2 = ((IntProperty)_helper.getMergedProperty(203)).getValue();
				int s = space_before2;

				if (space_after < s) {
					space_after = 0;
				}

				// for same style only, if contextual spacing is set, spacing before and after is ignored
				if (space_after > 0) {
					if (getStyleId() == _helper.getStyleId()) {
						if (isContextualSpacing()) {
							space_after = 0;
						} else {
							if (_helper.isContextualSpacing()) {
								// the following paragraph has this flag set, so remove spacing before from the next paragraph from spacing after of current paragraph
								space_after = space_after - s;
							}
						}
					}
				}

				// The helper is cleared so it holds no reference to the document after use.
				_helper.clear();
			}
		}

		return space_after;
	}

	public int getSpacingBefore() {
		int space_before = ((IntProperty)getMergedProperty(203)).getValue();

		if (_helper != null) {
			// consider spacing with the previous paragraph
			boolean same_cell = false;

			// A paragraph starting at position 0 has no predecessor, so its spacing before is
			// kept.
			if (_beginOfParagraph > 0) {
				same_cell = isParagraphAtPosInSameVerticalLayout(_beginOfParagraph - 1);
			}

			if (same_cell) {
				ElementProperties props = _document.getPropertiesAt(_beginOfParagraph - 1, ElementPropertiesType.paragraphProperties);
				_helper.useProps(props, _beginOfParagraph - 1, _beginOfParagraph - 1, _document, _wordDoc);

				int space_after2 = ((IntProperty)_helper.getMergedProperty(204)).getValue();
				int s = space_after2;

				if (!(space_before > s)) {
					space_before = 0;
				}

				// for same style only, if contextual spacing is set, spacing before and after is ignored
				if (space_before > 0) {
					if (getStyleId() == _helper.getStyleId()) {
						if (isContextualSpacing()) {
							space_before = 0;
						} else {
							if (_helper.isContextualSpacing()) {
								// the previous paragraph has this flag set, so remove its spacing after from spacing before of current paragraph
								space_before = space_before - s;
							}
						}
					}
				}

				_helper.clear();
			}
		}

		return space_before;
	}

	public ElementProperties getSpanStyleProperties() {
		// if paragraph has style
		IntProperty props = (IntProperty) _props.getProperty(0);
		if (props != null) {
			IWordDocument doc = _document.getWordDocument();
			if (doc.getStyles() != null) {
				return doc.getStyles().getSpanPropertiesFromStyle(props.getValue());
			}
		}

		return null;
	}

	@Override
	public Property getSpecificProperty(int id) {
		// Lookup order is direct paragraph properties, then list level properties, then the
		// paragraph style; getMergedProperty adds the document and built-in defaults.
		Property prop = _props.getProperty(id);
		if (prop == null) {
			loadStyleProperties();

			// A list id other than -1 is set only after initListProps has called getListProps, so
			// _listGetter is initialised here.
			if (_listId != -1) {
				prop = _listGetter.getParagraphProperty(id);
			}

			if ((prop == null) && (_style != null)) {
				prop = getParagraphPropertyFromStyle(_style, id);
			}
		}

		return prop;
	}

	public int getStyleId() {
		return _props.getIntProperty(0, -1);
	}

	// returns level of table which contains positioned paragraph
	private int getTableLevel() {
		// Cached per paragraph; useProps resets it to -1 so the next call looks it up again.
		if (_tableLevel == -1) {
			_tableLevel = _document.getTableLevel(_beginOfParagraph);

		}

		return _tableLevel;
	}

	// combines tabs from style (inherited) and direct paragraph formatting
	@SuppressWarnings("unchecked")
	private ArrayList<TabElement> getTabs() {
		TabsProperty tabProps = (TabsProperty) _props.getProperty(221);

		loadStyleProperties();
		// Style tabs are used only when the style value really is a TabsProperty; anything else is
		// treated as no style tabs.
		TabsProperty styleTabProps = _style != null && getParagraphPropertyFromStyle(_style, 221) instanceof TabsProperty ? ((TabsProperty) getParagraphPropertyFromStyle(_style, 221)) : null;

		if (tabProps != null) {
			if (styleTabProps != null) {
				// there are tabs both in style and provided directly for parag. - merge them
				int sCount = tabProps.size();
				int iCount = styleTabProps.size();

				ArrayList<TabElement> list = new ArrayList<TabElement>(sCount + iCount);
				for (int s = 0, i = 0; (s < sCount) || (i < iCount);) {
					if (s < sCount && i < iCount) {
						TabElement sTab = (TabElement) tabProps.getElement(s);
						TabElement iTab = (TabElement) styleTabProps.getElement(i);
						if (sTab._position == iTab._position) {
							list.add(sTab);
							s++;
							i++;
						} else if (sTab._position < iTab._position) {
							list.add(sTab);
							s++;
						} else {
							list.add(iTab);
							i++;
						}
					} else if (s < sCount && i >= iCount) {
						list.add((TabElement) tabProps.getElement(s));
						s++;
					} else if (s >= sCount && i < iCount) {
						list.add((TabElement) styleTabProps.getElement(i));
						i++;
					}
				}

				return list;
			} else {
				// only direct formatting of paragraph, so tabs from properties
				return tabProps._elements;
			}
		} else {
			if (styleTabProps != null) {
				// only tabs from style

				if (styleTabProps._elements instanceof ArrayList) {
					return styleTabProps._elements;
				} else {
					// style tabs are not held in an ArrayList
					return null;
				}
			} else {
				// no tabs from style and no direct formatting
				return null;
			}
		}
	}

	public float getTabWidth(float preceedingIndent) {
		return getTabWidth(preceedingIndent, ParagraphProperties.DEFAULT_TAB_SPACE);
	}

	/**
	 * Returns the distance in pixels from the preceding indent to the next tab stop; past the
	 * defined stops, default spacing steps continue from the last stop.
	 */
	private float getTabWidth(float preceedingIndent, int defaultSpacing) {
		ArrayList<TabElement> tabsList = getTabs();
		float tabPosition = 0;

		if (tabsList == null) {
			// With no tabs, stops lie at whole multiples of the default width; an indent on a
			// stop advances to the next one.
			while (preceedingIndent >= tabPosition) {
				tabPosition += UnitUtils.tabWidthToPixels(defaultSpacing);
			}

			return tabPosition - preceedingIndent;
		} else {
			TabElement tabElement;

			int tabCnt = tabsList.size();
			int m = 0;
			// walk the defined tab stops, then continue with default spacing after the last one
			do {
				if (m >= tabCnt) {
					tabElement = null;
					tabPosition += UnitUtils.tabWidthToPixels(defaultSpacing);
				} else {
					tabElement = tabsList.get(m);
					tabPosition = UnitUtils.tabWidthToPixels(tabElement._position);
				}
				m++;
			} while (preceedingIndent > tabPosition);

			float tabStopDistance = tabPosition - preceedingIndent;

			float minTabLength = UnitUtils.tabWidthToPixels(ParagraphProperties.MIN_TAB_SPACE);
			// Tab stops whose alignment is not 1, and distances shorter than the minimum tab
			// space, return the minimum tab length instead.
			if ((tabElement != null && tabElement._alignment != 1) || tabStopDistance < minTabLength) {
				tabStopDistance = minTabLength;
			}
			return tabStopDistance;
		}
	}

	public ITextDocument getTextDocument() {
		return _document;
	}

	public void init(IWordDocument doc, ITextDocument document, int position) {
		// Reloads only when the position falls outside the cached paragraph range or the documents
		// changed, so repeated calls inside one paragraph reuse cached state.
		if (_props == null
				|| _beginOfParagraph > position
				|| position > _endOfParagraph
				|| _wordDoc != doc
				|| _document != document
				) {
			// direction is reloaded for the new paragraph
			_rightToLeft = false;
			_rightToLeftLoaded = false;

			ElementProperties props = document.getPropertiesAt(position, ElementPropertiesType.paragraphProperties);
			int beginOfParag = document.getBeginingOfElementAt(position, ElementPropertiesType.paragraphProperties);
			// The end is inclusive: a paragraph of length 5 found at position 10 gives end 14.
			int endOfParag = position + document.howLongIsElementAt(position, ElementPropertiesType.paragraphProperties) - 1;

			useProps(props, beginOfParag, endOfParag, document, doc);
		}
	}

	private void initListProps() {
		// The previous list id is kept so that an unchanged id and level can reuse the list getter
		// already loaded.
		int id = _listId;
		// initialize list properties later

		_listId = -1;

		// test properties
		IntProperty propList = (IntProperty) getMergedProperty(209);
		int list_id = -1;
		if (propList != null) {
			list_id = propList.getValue();
		}

		if (list_id >= 0) {
			// list ID inherited or from properties of this paragraph
			IntProperty propLevel = (IntProperty) getMergedProperty(210);
			int list_level = 0;
			if (propLevel != null) {
				list_level = propLevel.getValue();
			}

			// Reuse needs a completed earlier load plus the same id and level; anything else
			// reloads the list getter.
			if (_listPropsLoaded && (id == list_id) && (_listLevel == list_level)) {
				// List is equals to previous use, so reuse
				_listId = id;
			} else {
				// Check if we have new ListID
				_listId = list_id;

				// list id 13 is mapped to 32
				if (_listId == 13) {
					_listId = 32;
				}

				_listLevel = list_level;
				_listPropsLoaded = false;
				getListProps();
			}
		} else {
			// Not in list
			_listPropsLoaded = true;
			_listLevel = -1;
		}
	}

	public boolean isContextualSpacing() {
		return ((BooleanProperty)getMergedProperty(207)).getBooleanValue();
	}

	// checks if positioned paragraph has the same vertical layout as other paragraph and returns it
	private boolean isParagraphAtPosInSameVerticalLayout(int textPosition) {
		boolean result = true;

		int t1 = getTableLevel();
		int t2 = _document.getTableLevel(textPosition);

		if (!((t1 == 0) && (t2 == 0))) {
			if (t1 == t2) {
				int b1 = _document.getBeginingOfLevelElementAt(_beginOfParagraph, t1, ElementPropertiesType.cellProperties);
				int b2 = _document.getBeginingOfLevelElementAt(textPosition, t1, ElementPropertiesType.cellProperties);

				result = (b1 == b2);
			} else {
				result = false;
			}
		}

		return result;
	}

	public boolean isRightToLeft() {
		// The direction is computed once per paragraph; init resets the cache whenever it loads a
		// different paragraph.
		if (!_rightToLeftLoaded) {
			_rightToLeftLoaded = true;
			_rightToLeft = false;
			BooleanProperty rightToLeft = (BooleanProperty) getMergedProperty(220);
			if (rightToLeft != null) {
				_rightToLeft = rightToLeft.getBooleanValue();
			}
		}

		return _rightToLeft;
	}

	public int listId() {
		return _listId;
	}

	public int listLevel() {
		return _listLevel;
	}

	public boolean isParaPWall() {
		// True whenever the paragraph directly carries property 296, whatever its value.
		return (_props.getProperty(296) != null);
	}

	public Property getParaProperty(int propid) {
		return _props.getProperty(propid);
	}

	/**
	 * The style is resolved lazily and once per paragraph; without a style id the default
	 * paragraph style is used.
	 */
	private void loadStyleProperties() {
		if (!_stylePropsLoaded) {
			IntProperty prop = (IntProperty)_props.getProperty(0);
			if (_wordDoc.getStyles() != null) {
				if (prop == null) {
					_style = _wordDoc.getStyles().getDefaultParagraphStyle();
				} else {
					_style = _wordDoc.getStyles().getStyle(prop.getValue());
				}
			} else {
				_style = null;
			}

			_stylePropsLoaded = true;
		}
	}

	public void useProps(ElementProperties props, int beginOfParg, int endOfParag, ITextDocument doc, IWordDocument wordDoc) {
		_props = props;
		_document = doc;
		_wordDoc = wordDoc;

		_beginOfParagraph = beginOfParg;
		_endOfParagraph = endOfParag;

		_stylePropsLoaded = false;
		_tableLevel = -1;
		_listPropsLoaded = false;

		initListProps();
	}
}
