/*
 * Models the record of type 1016, which holds the child records of a master slide. It can be built
 * from scratch with a fixed default set of children, or by scanning a byte range that has already
 * been read. Both constructors fill m_children, the ordered child list that writeOut serializes,
 * and also keep typed references to selected children so callers can reach them without searching.
 * The parsing constructor sorts each child either by its Java class or by its type and instance
 * numbers. Color scheme list atoms, text master styles and round-trip records are gathered into
 * arrays in file order, and the lookup methods return the first match or null. The setters only
 * replace the typed reference and leave m_children as it was.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PositionDependentRecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.headerfooter.HeadersFootersContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgBinaryTagContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgTagsContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripAnimationAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripAnimationHashAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripColorMappingAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripCompositeMasterId12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripContentMasterInfo12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripOArtTextStyles12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripOriginalMainMasterId12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripThemeAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.SlideShowSlideInfoAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleAtom;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainMasterContainer extends PositionDependentRecordContainer {

	/* Record:[1016] MainMasterContainer */
	public static final int TYPE = 1016;

	/**
	 * TEMPLATENAME and SLIDENAME are the CString instance numbers that the parsing constructor's
	 * switch uses to tell the template name from the slide name; a CString with any other instance
	 * stays only in m_children.
	 */
	public static final int MAINMASTERCONTAINER = 0;
	public static final int TEMPLATENAME = 2;
	public static final int SLIDENAME = 3;

	/**
	 * In the parsing constructor this field and the other single-record fields keep the last
	 * matching child, because each later match overwrites the earlier one; a field stays null when
	 * no such child exists.
	 */
	private SlideAtom m_slideAtom;

	/* Record:[07F0, 6] SlideSchemeColorSchemeAtom */
	private SlideSchemeColorSchemeAtom[] m_schemeListElementColorSchemeAtomSet;

	/**
	 * Text style atoms in child order; the title, body, notes and other lookups scan this array
	 * and return the first atom whose getTextType matches.
	 */
	private TextMasterStyleAtom[] m_textMasterStyleAtomSet;

	/**
	 * Typed reference only; replacing it through the setter does not touch m_children, so it does
	 * not change what writeOut emits.
	 */
	private RoundTripOArtTextStyles12Atom m_roundTripOArtTextStyles12Atom;

	/**
	 * Stays null after the default constructor, which never creates this atom.
	 */
	private SlideShowSlideInfoAtom m_slideShowSlideInfoAtom;

	/* Record:[0FD9, 0] HeadersFootersContainer */
	private HeadersFootersContainer m_perSlideHeadersFootersContainer;

	/**
	 * Once this is non-null while parsing, later children of type 0x07F0 with instance 1 are
	 * captured as m_slideSchemeColorSchemeAtom, so the order of the two children matters.
	 */
	private DrawingContainer m_drawingContainer;

	/* Record:[07F0, 1] SlideSchemeColorSchemeAtom */
	private SlideSchemeColorSchemeAtom m_slideSchemeColorSchemeAtom;

	/* Record:CString, instance 3 */
	private CString m_slideNameAtom;

	/* Record:[1388, 0] ProgTagsContainer */
	private ProgTagsContainer m_slideProgTagsContainer;

	/**
	 * Round-trip child records in file order. It is non-null after either constructor, so the
	 * lookup loops need no null check: with the default constructor's empty array they run zero
	 * times and return null.
	 */
	private Record[] m_roundTripMainMasterRecords;

	/* Record:CString, instance 2 */
	private CString m_templateNameAtom;

	/**
	 * 创建一个空 MainMasterContainer。
	 * 
	 * 设置好了slideAtom,slideSchemeColorSchemeAtom,drawingContainer,textmasterstyles和progtag
	 */
	public MainMasterContainer() {
		// 设置Options
		setOptions((short) 0x000F);
		// 设置Type
		setType((short) TYPE);

		// 设置子Record:SlideAtom
		m_slideAtom = new SlideAtom((byte) 0x01);
		// The order of m_children is the order writeOut emits, so this sequence of appends fixes
		// the layout of a newly built record, with the SlideAtom first.
		appendChildRecord(m_slideAtom);

		// Appends twelve instance-6 scheme atoms after the SlideAtom and fills
		// m_schemeListElementColorSchemeAtomSet; this must happen before anything reads that
		// array, such as addColorSchemeIntoSchemeList.
		initColorSchemeList();

		// 设置子Record:TextMasterStyleAtom
		m_textMasterStyleAtomSet = new TextMasterStyleAtom[7];
		// Seven style atoms are built with the argument values 0, 1, 2, 5, 6, 7 and 8, skipping 3
		// and 4, and are appended in array order after the twelve scheme atoms.
		m_textMasterStyleAtomSet[0] = new TextMasterStyleAtom((byte) 0);
		m_textMasterStyleAtomSet[1] = new TextMasterStyleAtom((byte) 1);
		m_textMasterStyleAtomSet[2] = new TextMasterStyleAtom((byte) 2);
		m_textMasterStyleAtomSet[3] = new TextMasterStyleAtom((byte) 5);
		m_textMasterStyleAtomSet[4] = new TextMasterStyleAtom((byte) 6);
		m_textMasterStyleAtomSet[5] = new TextMasterStyleAtom((byte) 7);
		m_textMasterStyleAtomSet[6] = new TextMasterStyleAtom((byte) 8);
		for (int i = 0; i != m_textMasterStyleAtomSet.length; ++i)
			appendChildRecord(m_textMasterStyleAtomSet[i]);

		// 设置子Record:DrawingContainer
		m_drawingContainer = new DrawingContainer((byte) 0);
		// The drawing container comes after the text styles; the slide scheme atom below is
		// positioned relative to it.
		appendChildRecord(m_drawingContainer);
		// 设置子Record:SlideSchemeColorSchemeAtom(主题色)
		m_slideSchemeColorSchemeAtom = new SlideSchemeColorSchemeAtom(
				(byte) 0x01);
		// Placed directly after the drawing container. This matches the parsing rule, which only
		// treats a type 0x07F0, instance 1 child that comes after the DrawingContainer as the
		// slide scheme.
		addChildAfter(m_slideSchemeColorSchemeAtom, m_drawingContainer);

		// 设置子Record:ProgTagsContainer
		m_slideProgTagsContainer = new ProgTagsContainer();
		// The prog tags container gets one binary tag that wraps a SlideTime10Atom, and the whole
		// container is then appended after the scheme atom.
		ProgBinaryTagContainer progBinaryTag = new ProgBinaryTagContainer(
				"___PPT10");
		SlideTime10Atom slideTime10Atom = new SlideTime10Atom();
		// Both halves of the file time are fixed constants, so every container built this way
		// carries the same time value.
		slideTime10Atom.getFileTime().setDwHighDateTime(0x171CCBB0);
		slideTime10Atom.getFileTime().setDwLowDateTime(0x01CE76BE);
		progBinaryTag.addDataBlobChild(slideTime10Atom);
		m_slideProgTagsContainer.appendChildRecord(progBinaryTag);
		appendChildRecord(m_slideProgTagsContainer);

		// An empty array rather than null, so the round-trip lookups return null instead of
		// failing.
		m_roundTripMainMasterRecords = new Record[0];

		// 设置子Record:CString(模板名)
		m_templateNameAtom = new CString(13);
		// The template name is a fixed string, and this CString is the last child appended.
		m_templateNameAtom.setText("默认设计模板");
		appendChildRecord(m_templateNameAtom);
	}

	/**
	 * 根据类型常量，找到所有子Record，构建MainMasterContainer
	 */
	public MainMasterContainer(byte[] source, int start, int len) {
		// 设置Header
		readHeader(source, start);

		// 获取所有子Record
		m_children = Record.findChildRecords(source, start + 8, len - 8);

		// The header takes the first 8 bytes, so children are read from the len - 8 bytes that
		// start at start + 8. For example, start 100 and len 58 read children from offset 108
		// through 157. The lists below gather the groups that may hold any number of records
		// before they become arrays.
		ArrayList schemeList = new ArrayList();
		ArrayList styles = new ArrayList();
		ArrayList roundTripRecordSet = new ArrayList();

		// 解析所有子Record
		for (int i = 0; i != m_children.length; ++i) {
			// Each child runs through an else-if chain and lands in at most one category, the
			// first that fits. The check on type 0x07F0 with instance 6 casts to
			// SlideSchemeColorSchemeAtom, so a child of another class with that type and instance
			// would throw ClassCastException.
			if (m_children[i] instanceof SlideAtom) {
				m_slideAtom = (SlideAtom) m_children[i];
			} else if (0x07F0 == m_children[i].getType()
					&& 0x06 == m_children[i].getInstance()) {
				// Scheme list atoms keep file order, so index 0 of the final array is the first
				// instance-6 scheme atom in the byte range.
				schemeList.add((SlideSchemeColorSchemeAtom) m_children[i]);
			} else if (m_children[i] instanceof TextMasterStyleAtom) {
				styles.add((TextMasterStyleAtom) m_children[i]);
			} else if (m_children[i] instanceof RoundTripOArtTextStyles12Atom) {
				m_roundTripOArtTextStyles12Atom = (RoundTripOArtTextStyles12Atom) m_children[i];
			} else if (m_children[i] instanceof SlideShowSlideInfoAtom) {
				m_slideShowSlideInfoAtom = (SlideShowSlideInfoAtom) m_children[i];
			} else if (m_children[i].getInstance() == 0
					&& 0x0FD9 == m_children[i].getType()) {
				// Matched by type 0x0FD9 and instance 0 rather than by class, then cast; a 0x0FD9
				// child with another instance falls through the rest of the chain.
				m_perSlideHeadersFootersContainer = (HeadersFootersContainer) m_children[i];
			} else if (m_children[i] instanceof DrawingContainer) {
				m_drawingContainer = (DrawingContainer) m_children[i];
			} else if (m_children[i] instanceof CString) {
				CString tmpCStringRecord = (CString) m_children[i];
				// CString children are split by instance: 2 sets the template name and 3 sets the
				// slide name. A repeated instance keeps the last one, and other instances are left
				// only in m_children.
				switch (tmpCStringRecord.getInstance()) {
				case TEMPLATENAME:
					m_templateNameAtom = tmpCStringRecord;
					break;
				case SLIDENAME:
					m_slideNameAtom = tmpCStringRecord;
					break;
				}
			} else if (m_children[i].getInstance() == 0
					&& 0x1388 == m_children[i].getType()) {
				// Like the headers and footers case, this is matched by type 0x1388 with instance
				// 0 and then cast, so the record factory must have produced a ProgTagsContainer
				// for that pair.
				m_slideProgTagsContainer = (ProgTagsContainer) m_children[i];
			} else if (m_children[i] instanceof RoundTripOriginalMainMasterId12Atom) {
				// Each round-trip class is added to a single shared list in file order. The typed
				// lookups later return the first record of each kind, and
				// getRoundTripContentMasterInfo12AtomSet returns every content master record.
				roundTripRecordSet.add((RoundTripOriginalMainMasterId12Atom) m_children[i]);
			} else if (m_children[i] instanceof RoundTripThemeAtom) {
				roundTripRecordSet.add((RoundTripThemeAtom) m_children[i]);
			} else if (m_children[i] instanceof RoundTripColorMappingAtom) {
				roundTripRecordSet.add((RoundTripColorMappingAtom) m_children[i]);
			} else if (m_children[i] instanceof RoundTripContentMasterInfo12Atom) {
				roundTripRecordSet.add((RoundTripContentMasterInfo12Atom) m_children[i]);
			} else if (m_children[i] instanceof RoundTripOArtTextStyles12Atom) {
				roundTripRecordSet.add((RoundTripOArtTextStyles12Atom) m_children[i]);
			} else if (m_children[i] instanceof RoundTripAnimationHashAtom) {
				roundTripRecordSet.add((RoundTripAnimationHashAtom) m_children[i]);
			} else if (m_children[i] instanceof RoundTripAnimationAtom) {
				roundTripRecordSet.add((RoundTripAnimationAtom) m_children[i]);
			} else if (m_children[i] instanceof RoundTripCompositeMasterId12Atom) {
				roundTripRecordSet.add((RoundTripCompositeMasterId12Atom) m_children[i]);
			}

			// 设置子Record:SlideSchemeColorSchemeAtom(主题色)
			if (m_drawingContainer != null) {
				// This check sits outside the else-if chain and runs for every child once
				// m_drawingContainer is set. With children [DrawingContainer, 0x07F0/1 A, 0x07F0/1
				// B], B wins; a scheme atom placed before the DrawingContainer is never recorded.
				if (0x07F0 == m_children[i].getType()
						&& 0x01 == m_children[i].getInstance())
					m_slideSchemeColorSchemeAtom = (SlideSchemeColorSchemeAtom) m_children[i];
			}
		}
		// A group with no members becomes an empty array, not null, so the later loops over these
		// arrays need no null check.
		m_schemeListElementColorSchemeAtomSet = (SlideSchemeColorSchemeAtom[]) schemeList
				.toArray(new SlideSchemeColorSchemeAtom[schemeList.size()]);
		m_textMasterStyleAtomSet = (TextMasterStyleAtom[]) styles
				.toArray(new TextMasterStyleAtom[styles.size()]);
		// The round-trip array replaces nothing already present; it is built only from the
		// children matched above.
		m_roundTripMainMasterRecords = (Record[]) roundTripRecordSet
				.toArray(new Record[roundTripRecordSet.size()]);

	}

	public SlideAtom getSlideAtom() {
		return m_slideAtom;
	}

	/**
	 * Like every setter here, this replaces only the typed reference; m_children, and so the
	 * serialized output, keeps the previous child.
	 */
	public void setSlideAtom(SlideAtom slideAtom) {

		m_slideAtom = slideAtom;
	}

	public SlideSchemeColorSchemeAtom[] getSchemeListElementColorSchemeAtomSet() {
		return m_schemeListElementColorSchemeAtomSet;
	}

	public void setSchemeListElementColorSchemeAtomSet(
			SlideSchemeColorSchemeAtom[] schemeListElementColorSchemeAtomSet) {
		// Replacing this array changes what addColorSchemeIntoSchemeList copies from, but not
		// which scheme atoms writeOut emits.
		this.m_schemeListElementColorSchemeAtomSet = schemeListElementColorSchemeAtomSet;
	}

	/**
	 * 把配色方案添加到配色方案列表中
	 * 
	 * @param schemeColor
	 *            要添加的配色方案
	 */
	public void addColorSchemeIntoSchemeList(SlideSchemeColorSchemeAtom schemeColor) {
		// Appends the scheme at the end of m_children, wherever the earlier scheme atoms sit, then
		// grows the typed array by one. With 12 schemes the new array has length 13 and
		// schemeColor is at index 12. The current array must be non-null, which both constructors
		// ensure.
		appendChildRecord(schemeColor);
		SlideSchemeColorSchemeAtom[] schemeAtoms = m_schemeListElementColorSchemeAtomSet;

		m_schemeListElementColorSchemeAtomSet = new SlideSchemeColorSchemeAtom[m_schemeListElementColorSchemeAtomSet.length + 1];
		System.arraycopy(schemeAtoms, 0, m_schemeListElementColorSchemeAtomSet,
				0, schemeAtoms.length);
		m_schemeListElementColorSchemeAtomSet[m_schemeListElementColorSchemeAtomSet.length - 1] = schemeColor;
	}

	/**
	 * 初始化默认的配色方案列表，并添加为子Record
	 */
	private void initColorSchemeList() {
		// Twelve atoms are created with instance 6, the same type and instance pair that the
		// parsing constructor gathers into this array.
		m_schemeListElementColorSchemeAtomSet = new SlideSchemeColorSchemeAtom[12];
		for (int i = 0; i != m_schemeListElementColorSchemeAtomSet.length; ++i) {
			m_schemeListElementColorSchemeAtomSet[i] = new SlideSchemeColorSchemeAtom(
					(byte) 0x06);
		}

		// Every entry gets all eight color setters called with fixed values; the twelve entries
		// differ only in those values.
		m_schemeListElementColorSchemeAtomSet[0].setBackgroundColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[0].setTextAndLinesColorRGB(0x00000000);
		m_schemeListElementColorSchemeAtomSet[0].setShadowsColorRGB(0x00808080);
		m_schemeListElementColorSchemeAtomSet[0].setTitleTextColorRGB(0x00000000);
		m_schemeListElementColorSchemeAtomSet[0].setFillsColorRGB(0x00E3E0BB);
		m_schemeListElementColorSchemeAtomSet[0].setAccentColorRGB(0x00993333);
		m_schemeListElementColorSchemeAtomSet[0].setAccentAndHyperlinkColorRGB(0x00999900);
		m_schemeListElementColorSchemeAtomSet[0].setAccentAndFollowingHyperlinkColorRGB(0x0000CC99);

		m_schemeListElementColorSchemeAtomSet[1].setBackgroundColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[1].setTextAndLinesColorRGB(0x00000000);
		m_schemeListElementColorSchemeAtomSet[1].setShadowsColorRGB(0x00969696);
		m_schemeListElementColorSchemeAtomSet[1].setTitleTextColorRGB(0x00000000);
		m_schemeListElementColorSchemeAtomSet[1].setFillsColorRGB(0x0053DFFB);
		m_schemeListElementColorSchemeAtomSet[1].setAccentColorRGB(0x006699FF);
		m_schemeListElementColorSchemeAtomSet[1].setAccentAndHyperlinkColorRGB(0x000033CC);
		m_schemeListElementColorSchemeAtomSet[1].setAccentAndFollowingHyperlinkColorRGB(0x00006699);

		m_schemeListElementColorSchemeAtomSet[2].setBackgroundColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[2].setTextAndLinesColorRGB(0x00000000);
		m_schemeListElementColorSchemeAtomSet[2].setShadowsColorRGB(0x00808080);
		m_schemeListElementColorSchemeAtomSet[2].setTitleTextColorRGB(0x00000000);
		m_schemeListElementColorSchemeAtomSet[2].setFillsColorRGB(0x00FFCC99);
		m_schemeListElementColorSchemeAtomSet[2].setAccentColorRGB(0x00FFCCCC);
		m_schemeListElementColorSchemeAtomSet[2].setAccentAndHyperlinkColorRGB(0x00CC3333);
		m_schemeListElementColorSchemeAtomSet[2].setAccentAndFollowingHyperlinkColorRGB(0x00FF67AF);

		m_schemeListElementColorSchemeAtomSet[3].setBackgroundColorRGB(0x00F1F6DE);
		m_schemeListElementColorSchemeAtomSet[3].setTextAndLinesColorRGB(0x00000000);
		m_schemeListElementColorSchemeAtomSet[3].setShadowsColorRGB(0x00969696);
		m_schemeListElementColorSchemeAtomSet[3].setTitleTextColorRGB(0x00000000);
		m_schemeListElementColorSchemeAtomSet[3].setFillsColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[3].setAccentColorRGB(0x00FFC68D);
		m_schemeListElementColorSchemeAtomSet[3].setAccentAndHyperlinkColorRGB(0x00CC6600);
		m_schemeListElementColorSchemeAtomSet[3].setAccentAndFollowingHyperlinkColorRGB(0x0000A800);

		m_schemeListElementColorSchemeAtomSet[4].setBackgroundColorRGB(0x00D9FFFF);
		m_schemeListElementColorSchemeAtomSet[4].setTextAndLinesColorRGB(0x00000000);
		m_schemeListElementColorSchemeAtomSet[4].setShadowsColorRGB(0x00777777);
		m_schemeListElementColorSchemeAtomSet[4].setTitleTextColorRGB(0x00000000);
		m_schemeListElementColorSchemeAtomSet[4].setFillsColorRGB(0x00F7FFFF);
		m_schemeListElementColorSchemeAtomSet[4].setAccentColorRGB(0x00CCCC33);
		m_schemeListElementColorSchemeAtomSet[4].setAccentAndHyperlinkColorRGB(0x005050FF);
		m_schemeListElementColorSchemeAtomSet[4].setAccentAndFollowingHyperlinkColorRGB(0x000099FF);

		m_schemeListElementColorSchemeAtomSet[5].setBackgroundColorRGB(0x00808000);
		m_schemeListElementColorSchemeAtomSet[5].setTextAndLinesColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[5].setShadowsColorRGB(0x00585A00);
		m_schemeListElementColorSchemeAtomSet[5].setTitleTextColorRGB(0x0099FFFF);
		m_schemeListElementColorSchemeAtomSet[5].setFillsColorRGB(0x00626400);
		m_schemeListElementColorSchemeAtomSet[5].setAccentColorRGB(0x00c76f6d);
		m_schemeListElementColorSchemeAtomSet[5].setAccentAndHyperlinkColorRGB(0x00ffff00);
		m_schemeListElementColorSchemeAtomSet[5].setAccentAndFollowingHyperlinkColorRGB(0x0000ff00);

		m_schemeListElementColorSchemeAtomSet[6].setBackgroundColorRGB(0x00000080);
		m_schemeListElementColorSchemeAtomSet[6].setTextAndLinesColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[6].setShadowsColorRGB(0x00001F5C);
		m_schemeListElementColorSchemeAtomSet[6].setTitleTextColorRGB(0x0093D2DF);
		m_schemeListElementColorSchemeAtomSet[6].setFillsColorRGB(0x000033CC);
		m_schemeListElementColorSchemeAtomSet[6].setAccentColorRGB(0x006079BE);
		m_schemeListElementColorSchemeAtomSet[6].setAccentAndHyperlinkColorRGB(0x0099ffff);
		m_schemeListElementColorSchemeAtomSet[6].setAccentAndFollowingHyperlinkColorRGB(0x0019A2D3);

		m_schemeListElementColorSchemeAtomSet[7].setBackgroundColorRGB(0x00990000);
		m_schemeListElementColorSchemeAtomSet[7].setTextAndLinesColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[7].setShadowsColorRGB(0x00663300);
		m_schemeListElementColorSchemeAtomSet[7].setTitleTextColorRGB(0x00FFFFCC);
		m_schemeListElementColorSchemeAtomSet[7].setFillsColorRGB(0x00CC6633);
		m_schemeListElementColorSchemeAtomSet[7].setAccentColorRGB(0x0000B000);
		m_schemeListElementColorSchemeAtomSet[7].setAccentAndHyperlinkColorRGB(0x00FFCC66);
		m_schemeListElementColorSchemeAtomSet[7].setAccentAndFollowingHyperlinkColorRGB(0x0001E7FF);

		m_schemeListElementColorSchemeAtomSet[8].setBackgroundColorRGB(0x00000000);
		m_schemeListElementColorSchemeAtomSet[8].setTextAndLinesColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[8].setShadowsColorRGB(0x00996633);
		m_schemeListElementColorSchemeAtomSet[8].setTitleTextColorRGB(0x00F1EBE3);
		m_schemeListElementColorSchemeAtomSet[8].setFillsColorRGB(0x00993300);
		m_schemeListElementColorSchemeAtomSet[8].setAccentColorRGB(0x004B8A46);
		m_schemeListElementColorSchemeAtomSet[8].setAccentAndHyperlinkColorRGB(0x00FFCC66);
		m_schemeListElementColorSchemeAtomSet[8].setAccentAndFollowingHyperlinkColorRGB(0x0000E5F0);

		m_schemeListElementColorSchemeAtomSet[9].setBackgroundColorRGB(0x005D6B68);
		m_schemeListElementColorSchemeAtomSet[9].setTextAndLinesColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[9].setShadowsColorRGB(0x00777777);
		m_schemeListElementColorSchemeAtomSet[9].setTitleTextColorRGB(0x00CBD1D1);
		m_schemeListElementColorSchemeAtomSet[9].setFillsColorRGB(0x00829090);
		m_schemeListElementColorSchemeAtomSet[9].setAccentColorRGB(0x00A89E80);
		m_schemeListElementColorSchemeAtomSet[9].setAccentAndHyperlinkColorRGB(0x0066CCFF);
		m_schemeListElementColorSchemeAtomSet[9].setAccentAndFollowingHyperlinkColorRGB(0x00B9DCE9);

		m_schemeListElementColorSchemeAtomSet[10].setBackgroundColorRGB(0x00996666);
		m_schemeListElementColorSchemeAtomSet[10].setTextAndLinesColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[10].setShadowsColorRGB(0x005C3E3E);
		m_schemeListElementColorSchemeAtomSet[10].setTitleTextColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[10].setFillsColorRGB(0x007B5960);
		m_schemeListElementColorSchemeAtomSet[10].setAccentColorRGB(0x00FF6666);
		m_schemeListElementColorSchemeAtomSet[10].setAccentAndHyperlinkColorRGB(0x00FFCC99);
		m_schemeListElementColorSchemeAtomSet[10].setAccentAndFollowingHyperlinkColorRGB(0x0099ffff);

		m_schemeListElementColorSchemeAtomSet[11].setBackgroundColorRGB(0x00263E52);
		m_schemeListElementColorSchemeAtomSet[11].setTextAndLinesColorRGB(0x00FFFFFF);
		m_schemeListElementColorSchemeAtomSet[11].setShadowsColorRGB(0x0015202D);
		m_schemeListElementColorSchemeAtomSet[11].setTitleTextColorRGB(0x008DC0DF);
		m_schemeListElementColorSchemeAtomSet[11].setFillsColorRGB(0x00707B8C);
		m_schemeListElementColorSchemeAtomSet[11].setAccentColorRGB(0x002F5F8F);
		m_schemeListElementColorSchemeAtomSet[11].setAccentAndHyperlinkColorRGB(0x0000B4CC);
		m_schemeListElementColorSchemeAtomSet[11].setAccentAndFollowingHyperlinkColorRGB(0x00A09E8C);

		// Entries are appended only after all of them are filled, and in index order, so the child
		// list order matches the array order.
		for (int i = 0; i != m_schemeListElementColorSchemeAtomSet.length; ++i) {
			appendChildRecord(m_schemeListElementColorSchemeAtomSet[i]);
		}
	}

	public TextMasterStyleAtom[] getTextMasterStyleAtomSet() {
		return m_textMasterStyleAtomSet;
	}

	/**
	 * 返回母版标题文本部分
	 */
	public TextMasterStyleAtom getTitleTextMasterStyleAtom() {
		// Returns the first style whose getTextType is 0, or null when none matches or the array
		// is empty. The body, other and notes lookups differ only in the type compared: 1, 4 and
		// 2.
		for (int i = 0; i != m_textMasterStyleAtomSet.length; ++i) {
			if (m_textMasterStyleAtomSet[i].getTextType() == 0) {
				return m_textMasterStyleAtomSet[i];
			}
		}
		return null;
	}

	/**
	 * 返回母版文档文本部分
	 */
	public TextMasterStyleAtom getBodyTextMasterStyleAtom() {
		// First style with text type 1, or null when no style has that type.
		for (int i = 0; i != m_textMasterStyleAtomSet.length; ++i) {
			if (1 == m_textMasterStyleAtomSet[i].getTextType()) {
				return m_textMasterStyleAtomSet[i];
			}
		}
		return null;
	}

	/**
	 * 返回母版其它文档文本部分
	 */
	public TextMasterStyleAtom getOtherTextMasterStyleAtom() {
		// First style with text type 4, or null when no style has that type.
		for (int i = 0; i != m_textMasterStyleAtomSet.length; ++i) {
			if (4 == m_textMasterStyleAtomSet[i].getTextType()) {
				return m_textMasterStyleAtomSet[i];

			}
		}
		return null;
	}

	/**
	 * 返回备注页母版
	 */
	public TextMasterStyleAtom getNotesTextMasterStyleAtom() {
		// First style with text type 2, or null when no style has that type.
		for (int i = 0; i != m_textMasterStyleAtomSet.length; ++i) {
			if (2 == m_textMasterStyleAtomSet[i].getTextType()) {
				return m_textMasterStyleAtomSet[i];
			}
		}
		return null;
	}

	/**
	 * Replaces only the typed array, so the type lookups scan the new array while m_children keeps
	 * the old atoms. A null argument makes those lookups throw NullPointerException.
	 */
	public void setTextMasterStyleAtomSet(TextMasterStyleAtom[] textMasterStyleAtomSet) {
		this.m_textMasterStyleAtomSet = textMasterStyleAtomSet;
	}

	public RoundTripOArtTextStyles12Atom getRoundTripOArtTextStyles12Atom() {
		return m_roundTripOArtTextStyles12Atom;
	}

	public void setRoundTripOArtTextStyles12Atom(
			RoundTripOArtTextStyles12Atom roundTripOArtTextStyles12Atom) {
		this.m_roundTripOArtTextStyles12Atom = roundTripOArtTextStyles12Atom;
	}

	public SlideShowSlideInfoAtom getSlideShowSlideInfoAtom() {
		return m_slideShowSlideInfoAtom;
	}

	public void setSlideShowSlideInfoAtom(SlideShowSlideInfoAtom slideShowSlideInfoAtom) {
		this.m_slideShowSlideInfoAtom = slideShowSlideInfoAtom;
	}

	public HeadersFootersContainer getPerSlideHeadersFootersContainer() {
		return m_perSlideHeadersFootersContainer;
	}

	public void setPerSlideHeadersFootersContainer(
			HeadersFootersContainer perSlideHeadersFootersContainer) {
		this.m_perSlideHeadersFootersContainer = perSlideHeadersFootersContainer;
	}

	public DrawingContainer getDrawingContainer() {
		return m_drawingContainer;
	}

	public void setDrawingContainer(DrawingContainer drawingContainer) {
		this.m_drawingContainer = drawingContainer;
	}

	public SlideSchemeColorSchemeAtom getSlideSchemeColorSchemeAtom() {
		return m_slideSchemeColorSchemeAtom;
	}

	public void setSlideSchemeColorSchemeAtom(
			SlideSchemeColorSchemeAtom slideSchemeColorSchemeAtom) {
		this.m_slideSchemeColorSchemeAtom = slideSchemeColorSchemeAtom;
	}

	public CString getSlideNameAtom() {
		return m_slideNameAtom;
	}

	public void setSlideNameAtom(CString slideNameAtom) {
		this.m_slideNameAtom = slideNameAtom;
	}

	public ProgTagsContainer getSlideProgTagsContainer() {
		return m_slideProgTagsContainer;
	}

	public void setSlideProgTagsContainer(ProgTagsContainer slideProgTagsContainer) {
		this.m_slideProgTagsContainer = slideProgTagsContainer;
	}

	public Record[] getRoundTripMainMasterRecords() {
		return m_roundTripMainMasterRecords;
	}

	public void setRoundTripMainMasterRecords(Record[] roundTripMainMasterRecords) {
		this.m_roundTripMainMasterRecords = roundTripMainMasterRecords;
	}

	public CString getTemplateNameAtom() {
		return m_templateNameAtom;
	}

	public void setTemplateNameAtom(CString templateNameAtom) {
		this.m_templateNameAtom = templateNameAtom;
	}

	public RoundTripOriginalMainMasterId12Atom getRoundTripOriginalMainMasterId12Atom() {
		// The first match in file order wins; null when no record of this class was parsed or the
		// array is empty.
		for (int i = 0; i != m_roundTripMainMasterRecords.length; ++i) {
			if (m_roundTripMainMasterRecords[i] instanceof RoundTripOriginalMainMasterId12Atom) {
				return (RoundTripOriginalMainMasterId12Atom) m_roundTripMainMasterRecords[i];
			}
		}
		return null;
	}

	/**
	 * Scans the shared round-trip array and stops at the first theme atom.
	 */
	public RoundTripThemeAtom getRoundTripThemeAtom() {
		for (int i = 0; i != m_roundTripMainMasterRecords.length; ++i) {
			if (m_roundTripMainMasterRecords[i] instanceof RoundTripThemeAtom) {
				return (RoundTripThemeAtom) m_roundTripMainMasterRecords[i];
			}
		}
		return null;
	}

	/**
	 * Returns the first color mapping atom in file order, or null when there is none.
	 */
	public RoundTripColorMappingAtom getRoundTripColorMappingAtom() {
		for (int i = 0; i != m_roundTripMainMasterRecords.length; ++i) {
			if (m_roundTripMainMasterRecords[i] instanceof RoundTripColorMappingAtom) {
				return (RoundTripColorMappingAtom) m_roundTripMainMasterRecords[i];
			}
		}
		return null;
	}

	/**
	 * Builds a new array on each call that holds every matching record in file order; the array is
	 * empty when none match.
	 */
	public RoundTripContentMasterInfo12Atom[] getRoundTripContentMasterInfo12AtomSet() {
		ArrayList roundTripContentMasterSet = new ArrayList();
		for (int i = 0; i != m_roundTripMainMasterRecords.length; ++i) {
			if (m_roundTripMainMasterRecords[i] instanceof RoundTripContentMasterInfo12Atom) {
				roundTripContentMasterSet.add((RoundTripContentMasterInfo12Atom) m_roundTripMainMasterRecords[i]);
			}
		}
		return (RoundTripContentMasterInfo12Atom[]) roundTripContentMasterSet
				.toArray(new RoundTripContentMasterInfo12Atom[roundTripContentMasterSet
						.size()]);
	}

	/**
	 * Searches m_roundTripMainMasterRecords, unlike getRoundTripOArtTextStyles12Atom, which
	 * returns the field set directly by the parsing constructor.
	 */
	public RoundTripOArtTextStyles12Atom getRoundTripOArtTextStyles12Atom2() {
		for (int i = 0; i != m_roundTripMainMasterRecords.length; ++i) {
			if (m_roundTripMainMasterRecords[i] instanceof RoundTripOArtTextStyles12Atom) {
				return (RoundTripOArtTextStyles12Atom) m_roundTripMainMasterRecords[i];
			}
		}
		return null;
	}

	/**
	 * Same first-match scan as the other round-trip lookups, for the animation hash atom.
	 */
	public RoundTripAnimationHashAtom getRoundTripAnimationHashAtom() {
		for (int i = 0; i != m_roundTripMainMasterRecords.length; ++i) {
			if (m_roundTripMainMasterRecords[i] instanceof RoundTripAnimationHashAtom) {
				return (RoundTripAnimationHashAtom) m_roundTripMainMasterRecords[i];
			}
		}
		return null;
	}

	/**
	 * Returns the first animation atom in file order, or null when there is none.
	 */
	public RoundTripAnimationAtom getRoundTripAnimationAtom() {
		for (int i = 0; i != m_roundTripMainMasterRecords.length; ++i) {
			if (m_roundTripMainMasterRecords[i] instanceof RoundTripAnimationAtom) {
				return (RoundTripAnimationAtom) m_roundTripMainMasterRecords[i];
			}
		}
		return null;
	}

	/**
	 * Returns the first composite master id atom in file order, or null when there is none.
	 */
	public RoundTripCompositeMasterId12Atom getRoundTripCompositeMasterId12Atom() {
		for (int i = 0; i != m_roundTripMainMasterRecords.length; ++i) {
			if (m_roundTripMainMasterRecords[i] instanceof RoundTripCompositeMasterId12Atom) {
				return (RoundTripCompositeMasterId12Atom) m_roundTripMainMasterRecords[i];
			}
		}
		return null;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Serializes the current options, the type and the child list m_children. The typed fields
		// count only through membership in that list, so a child added by appendChildRecord or
		// addColorSchemeIntoSchemeList is written, while one set only through a setter is not.
		writeOut(getOptions(), getType(), m_children, out);

	}

	@Override
	public long getRecordType() {
		// The same value as TYPE, returned as a long.
		return 1016;
	}
}
