/*
 * Collects the paragraph properties shared by every paragraph in a character range, plus whether
 * the range's first paragraph is in a bulleted or numbered list. load() asks
 * getParagraphProperties for the ids in SUPPORTED_PROPERTIES. That method walks the range one
 * paragraph at a time with a ParagraphPropertiesGetter and removes any id whose value differs
 * between paragraphs, using updateEqualProperties to track the differences and stop early. The
 * list flags are then read from the list properties of the paragraph at start.
 */
package com.lanrobex.office.word.view;

import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.WordDoc;

import java.util.Arrays;

public class ParagraphFormatSet {

	/**
	 * Eleven property ids; each array index lines up with the same index in the propsEqual flags
	 * used while scanning.
	 */
	public static final int[] SUPPORTED_PROPERTIES = new int[11];

	static {
		SUPPORTED_PROPERTIES[0] = 208;
		SUPPORTED_PROPERTIES[1] = 200;
		SUPPORTED_PROPERTIES[2] = 201;
		SUPPORTED_PROPERTIES[3] = 202;
		SUPPORTED_PROPERTIES[4] = 203;
		SUPPORTED_PROPERTIES[5] = 204;
		SUPPORTED_PROPERTIES[6] = 205;
		SUPPORTED_PROPERTIES[7] = 206;
		SUPPORTED_PROPERTIES[8] = 207;
		SUPPORTED_PROPERTIES[9] = 209;
		SUPPORTED_PROPERTIES[10] = 210;
	}

	public static ParagraphFormatSet load(int start, int end, WordDoc wordDoc) {
		WordDocument doc = wordDoc.wordDocument();
		TextDocument textDoc = wordDoc.mainTextDocument();
		ElementProperties props = getParagraphProperties(start, end, doc, textDoc, SUPPORTED_PROPERTIES);
		ParagraphFormatSet set = new ParagraphFormatSet();
		// if current paragraph is included within given bound - then set
		// correspondent(numbered or bulleted) lists property to true
		set.setProps(props);
		Paragraph paragraph = wordDoc.getParagraph(start);
		// List flags are set only when the first paragraph ends at or before end; numbering format
		// 23 sets the bulleted flag and 0 the numbered flag, and any other format leaves both
		// false.
		if (paragraph.end() <= end && paragraph.hasListItem()) {
			ParagraphPropertiesGetter paragraphGetter = new ParagraphPropertiesGetter();
			paragraphGetter.init(doc, textDoc, start);
			ListPropertiesGetter listGetter = paragraphGetter.getListProps();
			if (listGetter != null) {
				int numbFormat = listGetter.getNumberingFormat();
				if (numbFormat == 23) {
					set.mBulletedList = true;
				} else if (numbFormat == 0) {
					set.mNumberedList = true;
				}
			}
		}
		return set;
	}

	private ElementProperties mProps;
	private boolean mNumberedList;
	private boolean mBulletedList;

	public void setProps(ElementProperties props) {
		mProps = props;
	}

	public ElementProperties getProps() {
		return mProps;
	}

	public boolean isNumberedList() {
		return mNumberedList;
	}

	public boolean isBulletedList() {
		return mBulletedList;
	}

	private static ElementProperties getParagraphProperties(int startCP, int endCP, WordDocument doc, TextDocument textDoc, int[] propsToGet) {
		// An empty range becomes endCP -1, so the loop below never runs and only the paragraph at
		// startCP is reported.
		if (startCP == endCP) {
			endCP = -1;
		}
		ParagraphPropertiesGetter getter = new ParagraphPropertiesGetter(true);
		final int N = propsToGet.length;
		boolean[] propsEqual = new boolean[N];
		Arrays.fill(propsEqual, true);

		getter.init(doc, textDoc, startCP);
		HashMapElementProperties res = getter.getProperties(propsToGet);
		// Each step jumps to the character after the current paragraph's end, so each paragraph
		// starting before endCP is visited once. Example: with paragraphs ending at 9 and 19 and
		// endCP 25, positions 10 and 20 are visited after the start.
		int i = getter.getParagraphEnd() + 1;
		while (i < endCP) {
			getter.init(doc, textDoc, i);
			ElementProperties paragraphProps = getter.getProperties(propsToGet);
			// Stops as soon as no property is still equal, since later paragraphs cannot make a
			// property equal again.
			if (updateEqualProperties(propsEqual, propsToGet, paragraphProps, res)) {
				break;
			}
			i = getter.getParagraphEnd() + 1;
		}
		// remove non unique properties
		for (int j = 0; j < N; j++) {
			if (!propsEqual[j])
				res.removeProperty(propsToGet[j]);
		}
		return res;
	}

	/**
	 * Lightweight implementation of comparing this set with given properties
	 * for every property. If this set contains equal property to given - then
	 * keep its state, otherwise update state of current property to false. If
	 * all of the properties are <code>false</code> (non-equal) then return
	 * <code>true</code> (stop comparing in upper code), else return
	 * <code>false</code>
	 */
	private static boolean updateEqualProperties(boolean[] propsEqual, int[] propsToGet, ElementProperties compareTo, ElementProperties set) {
		final int N = propsToGet.length;
		boolean allFalse = false;
		for (int j = 0; j < N; j++) {
			// Properties already known to differ are skipped, and a paragraph lacking a property
			// (null) leaves its flag unchanged, so absence does not count as a difference.
			if (propsEqual[j]) {
				Property p = compareTo.getProperty(propsToGet[j]);
				if (p != null) {
					propsEqual[j] = p.equals(set.getProperty((propsToGet[j])));
				}
				// allFalse becomes true once any flag is still true; returning its negation means
				// true only when every flag is false.
				allFalse |= propsEqual[j];
			}
		}
		return !allFalse;
	}
}
