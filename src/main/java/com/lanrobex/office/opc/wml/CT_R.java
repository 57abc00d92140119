/*
 * Keeps the children of a run element and writes them back out as XML. Each child passed to
 * appendMember goes into one ordered list. It is also filed into a typed field or list, chosen by
 * its class and, for classes shared by several tags, by its tag name. isValidateMember says
 * whether a child's class is one the run accepts, judged by class alone. serialize writes the
 * start tag, the optional rsid attributes, each stored child in append order, then the end tag.
 * The typed fields and lists are lookups only, because serialize reads just the ordered list, so a
 * child added straight to a public list is never written.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Text Run.
 * 
 * <p>
 * This element specifies a range of text with the same set of properties.
 * </p>
 * 
 * 
 */
@NotThreadSafe
public class CT_R extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/*
	 * attribute
	 */
	@Nullable
	public String rsidRPr;
	/**
	 * Each of the three rsid strings is written as an attribute only when it is non-null; null
	 * leaves that attribute out of the start tag.
	 */
	@Nullable
	public String rsidDel;
	@Nullable
	public String rsidR;

	/*
	 * 1. <rPr>
	 */
	public CT_RPr rPr;

	/**
	 * Every appended child in append order, including the CT_RPr also held in rPr. This list is
	 * the only thing serialize reads, so it alone fixes what is written and in what order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/*
	 * Member List
	 */
	/*
	 * 2. <br> 
	 */
	public List<CT_Br> br = new ArrayList<CT_Br>();
	/*
	 * 3. <t> 
	 */
	public List<CT_Text> t = new ArrayList<CT_Text>();
	/*
	 * 4. <contentPart> 
	 */
	public List<CT_Rel> contentPart = new ArrayList<CT_Rel>();
	/*
	 * 5. <delText>
	 */
	public List<CT_Text> delText = new ArrayList<CT_Text>();
	/*
	 * 6. <instrText>
	 */
	public List<CT_Text> instrText = new ArrayList<CT_Text>();
	/*
	 * 7. <delInstrText>
	 */
	public List<CT_Text> delInstrText = new ArrayList<CT_Text>();
	/*
	 * 8. <noBreakHyphen> 
	 */
	public List<CT_Empty> noBreakHyphen = new ArrayList<CT_Empty>();
	/*
	 * 9. <softHyphen>
	 */
	public List<CT_Empty> softHyphen = new ArrayList<CT_Empty>();
	/*
	 * 10. <dayShort>
	 */
	public List<CT_Empty> dayShort = new ArrayList<CT_Empty>();
	/*
	 * 11. <monthShort>
	 */
	public List<CT_Empty> monthShort = new ArrayList<CT_Empty>();
	/*
	 * 12. <yearShort>
	 */
	public List<CT_Empty> yearShort = new ArrayList<CT_Empty>();
	/*
	 * 13. <dayLong>
	 */
	public List<CT_Empty> dayLong = new ArrayList<CT_Empty>();
	/*
	 * 14. <monthLong>
	 */
	public List<CT_Empty> monthLong = new ArrayList<CT_Empty>();
	/*
	 * 15. <yearLong>
	 */
	public List<CT_Empty> yearLong = new ArrayList<CT_Empty>();
	/*
	 * 16. <annotationRef>
	 */
	public List<CT_Empty> annotationRef = new ArrayList<CT_Empty>();
	/*
	 * 17. <footnoteRef> 
	 */
	public List<CT_Empty> footnoteRef = new ArrayList<CT_Empty>();
	/*
	 * 18. <endnoteRef> 
	 */
	public List<CT_Empty> endnoteRef = new ArrayList<CT_Empty>();
	/*
	 * 19. <separator> 
	 */
	public List<CT_Empty> separator = new ArrayList<CT_Empty>();
	/*
	 * 20. <continuationSeparator>
	 */
	public List<CT_Empty> continuationSeparator = new ArrayList<CT_Empty>();
	/*
	 * 21. <sym>
	 */
	public List<CT_Sym> sym = new ArrayList<CT_Sym>();
	/*
	 * 22. <pgNum>
	 */
	public List<CT_Empty> pgNum = new ArrayList<CT_Empty>();
	/*
	 * 23. <cr>
	 */
	public List<CT_Empty> cr = new ArrayList<CT_Empty>();
	/*
	 * 24. <tab>
	 */
	public List<CT_Empty> tab = new ArrayList<CT_Empty>();
	/*
	 * 25. <object>
	 */
	public List<CT_Object> object = new ArrayList<CT_Object>();
	/*
	 * 26. <pict>
	 */
	public List<CT_Picture> pict = new ArrayList<CT_Picture>();
	/*
	 * 27. <fldChar>
	 */
	public List<CT_FldChar> fldChar = new ArrayList<CT_FldChar>();
	/*
	 * 28. <ruby>
	 */
	public List<CT_Ruby> ruby = new ArrayList<CT_Ruby>();
	/*
	 * 29. <footnoteReference>
	 */
	public List<CT_FtnEdnRef> footnoteReference = new ArrayList<CT_FtnEdnRef>();
	/*
	 * 30. <endnoteReference>
	 */
	public List<CT_FtnEdnRef> endnoteReference = new ArrayList<CT_FtnEdnRef>();
	/*
	 * 31. <commentReference>
	 */
	public List<CT_Markup> commentReference = new ArrayList<CT_Markup>();
	/*
	 * 32. <drawing> 
	 */
	public List<CT_Drawing> drawing = new ArrayList<CT_Drawing>();
	/*
	 * 33. <ptab>
	 */
	public List<CT_PTab> ptab = new ArrayList<CT_PTab>();
	/*
	 * 34. <lastRenderedPageBreak>
	 */
	public List<CT_Empty> lastRenderedPageBreak = new ArrayList<CT_Empty>();

	/**
	 * Returns an iterator over the live list, not a copy. Removing through it drops the child from
	 * output but leaves it in whatever typed field or list it was filed into.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The child is added to the ordered list before any class test, so it is written by serialize
	 * even when no branch below files it. No check against isValidateMember is made here. Branches
	 * test isInstance in order and the first match wins, so a class extending more than one
	 * checked class would land in the earliest branch. A null child matches no branch.
	 */
	public void appendMember(OfficeElement member) {

		members.add(member);

		// 1. <rPr>
		if (CT_RPr.class.isInstance(member)) {
			// A later CT_RPr replaces this reference, while the earlier one stays in the ordered
			// list and is still written.
			rPr = (CT_RPr) member;
		}

		// 2. <br>
		else if (CT_Br.class.isInstance(member)) {
			br.add((CT_Br) member);
		}

		// 3. <t> or <delText> or <instrText> or <delInstrText>
		else if (CT_Text.class.isInstance(member)) {

			CT_Text member_CT_Text = (CT_Text) member;
			// The shared CT_Text class is split by exact, case-sensitive tag name. For example, a
			// CT_Text tagged delText goes to the delText list. One whose tag is none of these four
			// is filed nowhere but is still serialized from the ordered list.
			if (member_CT_Text.getTagName().equals("t")) {
				t.add(member_CT_Text);
			} else if (member_CT_Text.getTagName().equals("delText")) {
				delText.add(member_CT_Text);
			} else if (member_CT_Text.getTagName().equals("instrText")) {
				instrText.add(member_CT_Text);
			} else if (member_CT_Text.getTagName().equals("delInstrText")) {
				delInstrText.add(member_CT_Text);
			}
		}

		// 4. <contentPart>
		else if (CT_Rel.class.isInstance(member)) {
			contentPart.add((CT_Rel) member);
		}

		// 5. <noBreakHyphen> or <softHyphen> or <dayShort> or <monthShort> or
		// <yearShort> or <dayLong> or <monthLong> or <yearLong> or
		// <annotationRef> or <footnoteRef> or <endnoteRef> or <separator> or
		// <continuationSeparator> or <pgNum> or <cr> or <tab> or
		// <lastRenderedPageBreak>
		else if (CT_Empty.class.isInstance(member)) {

			CT_Empty member_CT_Empty = (CT_Empty) member;
			// The same scheme covers the seventeen tag names that share CT_Empty. A name not
			// listed here is kept only in the ordered list.
			if (member_CT_Empty.getTagName().equals("noBreakHyphen")) {
				noBreakHyphen.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("softHyphen")) {
				softHyphen.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("dayShort")) {
				dayShort.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("monthShort")) {
				monthShort.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("yearShort")) {
				yearShort.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("dayLong")) {
				dayLong.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("monthLong")) {
				monthLong.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("yearLong")) {
				yearLong.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("annotationRef")) {
				annotationRef.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("footnoteRef")) {
				footnoteRef.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("endnoteRef")) {
				endnoteRef.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("separator")) {
				separator.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals(
					"continuationSeparator")) {
				continuationSeparator.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("pgNum")) {
				pgNum.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("cr")) {
				cr.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals("tab")) {
				tab.add(member_CT_Empty);
			} else if (member_CT_Empty.getTagName().equals(
					"lastRenderedPageBreak")) {
				lastRenderedPageBreak.add(member_CT_Empty);
			}
		}

		// 6. <sym>
		else if (CT_Sym.class.isInstance(member)) {
			sym.add((CT_Sym) member);
		}

		// 7. <object>
		else if (CT_Object.class.isInstance(member)) {
			object.add((CT_Object) member);
		}

		// 8. <pict>
		else if (CT_Picture.class.isInstance(member)) {
			pict.add((CT_Picture) member);
		}

		// 9. <fldChar>
		else if (CT_FldChar.class.isInstance(member)) {
			fldChar.add((CT_FldChar) member);
		}

		// 10. <ruby>
		else if (CT_Ruby.class.isInstance(member)) {
			ruby.add((CT_Ruby) member);
		}

		// 11. <footnoteReference> <endnoteReference>
		else if (CT_FtnEdnRef.class.isInstance(member)) {

			CT_FtnEdnRef member_CT_FtnEdnRef = (CT_FtnEdnRef) member;
			// Footnote and endnote references share one class and are told apart only by tag name.
			// Any other tag is kept just in the ordered list.
			if (member_CT_FtnEdnRef.getTagName().equals("footnoteReference")) {
				footnoteReference.add(member_CT_FtnEdnRef);
			} else if (member_CT_FtnEdnRef.getTagName().equals(
					"endnoteReference")) {
				endnoteReference.add(member_CT_FtnEdnRef);
			}
		}

		// 12. <commentReference>
		else if (CT_Markup.class.isInstance(member)) {
			// Every CT_Markup goes into commentReference, whatever its tag name.
			commentReference.add((CT_Markup) member);
		}

		// 13. <drawing>
		else if (CT_Drawing.class.isInstance(member)) {
			drawing.add((CT_Drawing) member);
		}

		// 14. <ptab>
		else if (CT_PTab.class.isInstance(member)) {
			ptab.add((CT_PTab) member);
		}
	}

	/**
	 * Returns true when the child is an instance of any class that appendMember files, and false
	 * otherwise. Null gives false because isInstance rejects null. Only the class is checked,
	 * never the tag name, so a CT_Empty with any tag passes.
	 */
	public boolean isValidateMember(OfficeElement member) {

		Class<CT_RPr> member_CT_RPr = CT_RPr.class;
		if (member_CT_RPr.isInstance(member)) {
			return true;
		}

		if (CT_Br.class.isInstance(member)) {
			return true;
		}

		if (CT_Text.class.isInstance(member)) {
			return true;
		}

		if (CT_Rel.class.isInstance(member)) {
			return true;
		}

		if (CT_Text.class.isInstance(member)) {
			return true;
		}

		if (CT_Text.class.isInstance(member)) {
			return true;
		}

		if (CT_Text.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Sym.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		if (CT_Object.class.isInstance(member)) {
			return true;
		}

		if (CT_Picture.class.isInstance(member)) {
			return true;
		}

		if (CT_FldChar.class.isInstance(member)) {
			return true;
		}

		if (CT_Ruby.class.isInstance(member)) {
			return true;
		}

		if (CT_FtnEdnRef.class.isInstance(member)) {
			return true;
		}

		if (CT_FtnEdnRef.class.isInstance(member)) {
			return true;
		}

		if (CT_Markup.class.isInstance(member)) {
			return true;
		}

		if (CT_Drawing.class.isInstance(member)) {
			return true;
		}

		if (CT_PTab.class.isInstance(member)) {
			return true;
		}

		if (CT_Empty.class.isInstance(member)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			// Works on the ele argument rather than this. An argument that is not a CT_R throws
			// ClassCastException, which the catch below prints.
			CT_R ctr = (CT_R) ele;
			// The element name comes from the caller's tagName, placed in the WordprocessingML
			// main namespace; the rsid attributes use that same namespace.
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// rsid attributes are optional
			if (ctr.rsidRPr != null) {
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr",
						ctr.rsidRPr.toString());
			}
			if (ctr.rsidDel != null) {
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel",
						ctr.rsidDel.toString());
			}
			if (ctr.rsidR != null) {
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR",
						ctr.rsidR.toString());
			}

			// Each child writes itself under its own tag name, in append order, so the typed lists
			// and rPr are not consulted here.
			Iterator<OfficeElement> iter = ctr.getMembers();
			while (iter.hasNext()) {
				OfficeElement element = iter.next();
				element.serialize(element, xmlSerializer, element.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		} catch (Exception e) {
			// Any exception is printed to standard error after the class name and is not rethrown.
			// Output already sent before it, such as the start tag, stays in the serializer.
			System.err.println("CT_R");
			System.err.println(e);
		}
	}

}
