/*
 * Collects the children of a run element, which can come from three vocabularies: DrawingML,
 * Office Math and WordprocessingML. The constructor creates an empty list for each repeatable
 * child kind. getHandlerWithSetMember then matches each child by local name and namespace and
 * creates a record for it. It stores that record in a single field or appends it to the list for
 * that kind, then returns it so the child's content is parsed into it. Single-valued fields stay
 * null until their child appears. A child that matches no branch ends parsing with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextCharacterProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Br;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Drawing;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Empty;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_FldChar;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_FtnEdnRef;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Markup;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Object;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_PTab;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Picture;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_RPr;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Ruby;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_Sym;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_R extends ElementRecord {

	/**
	 * Run Properties
	 */
	public CT_TextCharacterProperties cfp;

	
	/**
	 * Office Math Run Properties
	 */
	public CT_RPR rPr;

	
	/**
	 * Word Run Properties
	 */
	public CT_RPr rPr2;

	/**
	 * Each list keeps every occurrence of one child kind in document order, but the order across
	 * kinds is lost. For example, a run with t, tab, t gives t a size of 2 and tab a size of 1,
	 * and nothing records that the tab came between the two texts.
	 */
	public List<CT_Br> br;
	public List<CT_Text> t;
	public List<CT_Text> delText;
	public List<CT_Text> instrText;
	public List<CT_Text> delInstrText;
	public List<CT_Empty> noBreakHyphen;
	public List<CT_Empty> softHyphen;
	public List<CT_Empty> dayShort;
	public List<CT_Empty> monthShort;
	public List<CT_Empty> yearShort;
	public List<CT_Empty> dayLong;
	public List<CT_Empty> monthLong;
	public List<CT_Empty> yearLong;
	public List<CT_Empty> annotationRef;
	public List<CT_Empty> footnoteRef;
	public List<CT_Empty> endnoteRef;
	public List<CT_Empty> separator;
	public List<CT_Empty> continuationSeparator;
	public List<CT_Sym> sym;
	public List<CT_Empty> pgNum;
	public List<CT_Empty> cr;
	public List<CT_Empty> tab;
	public List<CT_Object> object;
	public List<CT_Picture> pict;
	public List<CT_FldChar> fldChar;
	public List<CT_Ruby> ruby;
	public List<CT_FtnEdnRef> footnoteReference;
	public List<CT_FtnEdnRef> endnoteReference;
	public List<CT_Markup> commentReference;
	public List<CT_Drawing> drawing;
	public List<CT_PTab> ptab;
	public List<CT_Empty> lastRenderedPageBreak;
	
	/**
	 * Holds text children from the math namespace, kept apart from t, which holds the
	 * WordprocessingML ones; both use CT_Text.
	 */
	public List<CT_Text> t2;

	/**
	 * Every list field is allocated here, so callers can iterate or add without null checks. A run
	 * with none of a given child leaves that list empty rather than null.
	 */
	public CT_R() {
		br = new ArrayList<CT_Br>();
		t = new ArrayList<CT_Text>();
		delText = new ArrayList<CT_Text>();
		instrText = new ArrayList<CT_Text>();
		delInstrText = new ArrayList<CT_Text>();
		noBreakHyphen = new ArrayList<CT_Empty>();
		softHyphen = new ArrayList<CT_Empty>();
		dayShort = new ArrayList<CT_Empty>();
		monthShort = new ArrayList<CT_Empty>();
		yearShort = new ArrayList<CT_Empty>();
		dayLong = new ArrayList<CT_Empty>();
		monthLong = new ArrayList<CT_Empty>();
		yearLong = new ArrayList<CT_Empty>();
		annotationRef = new ArrayList<CT_Empty>();
		footnoteRef = new ArrayList<CT_Empty>();
		endnoteRef = new ArrayList<CT_Empty>();
		separator = new ArrayList<CT_Empty>();
		continuationSeparator = new ArrayList<CT_Empty>();
		sym = new ArrayList<CT_Sym>();
		pgNum = new ArrayList<CT_Empty>();
		cr = new ArrayList<CT_Empty>();
		tab = new ArrayList<CT_Empty>();
		object = new ArrayList<CT_Object>();
		pict = new ArrayList<CT_Picture>();
		fldChar = new ArrayList<CT_FldChar>();
		ruby = new ArrayList<CT_Ruby>();
		footnoteReference = new ArrayList<CT_FtnEdnRef>();
		endnoteReference = new ArrayList<CT_FtnEdnRef>();
		commentReference = new ArrayList<CT_Markup>();
		drawing = new ArrayList<CT_Drawing>();
		ptab = new ArrayList<CT_PTab>();
		lastRenderedPageBreak = new ArrayList<CT_Empty>();
		t2 = new ArrayList<CT_Text>();
	}

	/**
	 * Run attributes are not read; only child elements are recorded.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * The checks run from top to bottom, and the first branch whose local name and namespace both
	 * match wins. Several local names recur under different namespaces, so the namespace test is
	 * what routes them. A branch reached with the wrong namespace falls through to the next check.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String name) {

		// The three rPr branches share one local name and differ only by namespace: DrawingML goes
		// to cfp, Office Math to rPr and WordprocessingML to rPr2. A second rPr in the same
		// namespace replaces the first record.
		if ("rPr".equals(name) && uriEqual("http://schemas.openxmlformats.org/drawingml/2006/main", uri)) {
			cfp = new CT_TextCharacterProperties();
			return cfp;
		}
		if ("rPr".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			rPr = new CT_RPR();
			return rPr;
		}
		if ("rPr".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			rPr2 = new CT_RPr();
			return rPr2;
		}
		// From here on, each WordprocessingML child gets a fresh record that is appended, so every
		// duplicate is kept. Where a local variable shares a field's name, as br does here, it
		// shadows the field, so the list is reached through this.
		if ("br".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Br br = new CT_Br();
			this.br.add(br);
			return br;
		}
		// A t in the Word namespace goes to t, while a t in the math namespace is handled near the
		// end and goes to t2. delText, instrText and delInstrText also use CT_Text, so only the
		// list a record lands in tells them apart.
		if ("t".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Text text = new CT_Text();
			this.t.add(text);
			return text;
		}
		if ("delText".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Text text = new CT_Text();
			this.delText.add(text);
			return text;
		}
		if ("instrText".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Text text = new CT_Text();
			this.instrText.add(text);
			return text;
		}
		if ("delInstrText".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Text text = new CT_Text();
			this.delInstrText.add(text);
			return text;
		}
		// These marker children are all recorded as CT_Empty, and only their count is kept for
		// each kind. For example, two cr children give cr.size() == 2.
		if ("noBreakHyphen".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.noBreakHyphen.add(empty);
			return empty;
		}
		if ("softHyphen".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.softHyphen.add(empty);
			return empty;
		}
		if ("dayShort".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.dayShort.add(empty);
			return empty;
		}
		if ("monthShort".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.monthShort.add(empty);
			return empty;
		}
		if ("yearShort".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.yearShort.add(empty);
			return empty;
		}
		if ("dayLong".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.dayLong.add(empty);
			return empty;
		}
		if ("monthLong".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.monthLong.add(empty);
			return empty;
		}
		if ("yearLong".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.yearLong.add(empty);
			return empty;
		}
		if ("annotationRef".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.annotationRef.add(empty);
			return empty;
		}
		if ("footnoteRef".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.footnoteRef.add(empty);
			return empty;
		}
		if ("endnoteRef".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.endnoteRef.add(empty);
			return empty;
		}
		if ("separator".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.separator.add(empty);
			return empty;
		}
		if ("continuationSeparator".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.continuationSeparator.add(empty);
			return empty;
		}
		if ("sym".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Sym sym = new CT_Sym();
			this.sym.add(sym);
			return sym;
		}
		if ("pgNum".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.pgNum.add(empty);
			return empty;
		}
		if ("cr".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.cr.add(empty);
			return empty;
		}
		if ("tab".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty empty = new CT_Empty();
			this.tab.add(empty);
			return empty;
		}
		// Embedded-content children such as object, pict and drawing get their own record types.
		// Each is returned so its nested content is parsed into it.
		if ("object".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Object object = new CT_Object();
			this.object.add(object);
			return object;
		}
		if ("pict".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Picture pict = new CT_Picture();
			this.pict.add(pict);
			return pict;
		}
		if ("fldChar".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_FldChar fldChar = new CT_FldChar();
			this.fldChar.add(fldChar);
			return fldChar;
		}
		if ("ruby".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Ruby ruby = new CT_Ruby();
			this.ruby.add(ruby);
			return ruby;
		}
		if ("footnoteReference".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_FtnEdnRef footnoteReference = new CT_FtnEdnRef();
			this.footnoteReference.add(footnoteReference);
			return footnoteReference;
		}
		if ("endnoteReference".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_FtnEdnRef endnoteReference = new CT_FtnEdnRef();
			this.endnoteReference.add(endnoteReference);
			return endnoteReference;
		}
		if ("commentReference".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Markup commentReference = new CT_Markup();
			this.commentReference.add(commentReference);
			return commentReference;
		}
		if ("drawing".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Drawing drawing = new CT_Drawing();
			this.drawing.add(drawing);
			return drawing;
		}
		if ("ptab".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_PTab ptab = new CT_PTab();
			this.ptab.add(ptab);
			return ptab;
		}
		if ("lastRenderedPageBreak".equals(name) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
			CT_Empty lastRenderedPageBreak = new CT_Empty();
			this.lastRenderedPageBreak.add(lastRenderedPageBreak);
			return lastRenderedPageBreak;
		}
		// This check comes after all the WordprocessingML branches. Because the namespace is
		// tested along with the name, its position does not change which list a t goes to.
		if ("t".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_Text text = new CT_Text();
			this.t2.add(text);
			return text;
		}
		// Any child not matched above throws an unchecked exception that names the child. This
		// includes a known name in an unexpected namespace.
		throw new RuntimeException("Element 'CT_R' sholdn't have child element '" + name + "'!");
	}
	 
	 
	/**
	 * Forwards with a null namespace, so every branch depends on how uriEqual treats a null uri.
	 * The three rPr branches can only be told apart by namespace.
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		return getHandlerWithSetMember(null, name);
	}

}
