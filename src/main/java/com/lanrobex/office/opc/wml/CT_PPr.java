/*
 * Holds the children of a paragraph-properties element and writes them back out as XML.
 * appendMember records each child in an ordered list and also points a typed public field at it,
 * chosen by the child's class and, for on/off and decimal-number children, by its tag name.
 * serialize ignores those fields and writes the list in insertion order between a start and end
 * tag in the WordprocessingML main namespace. isValidateMember checks only the child's class, and
 * appendMember does not call it, so any child handed to appendMember is kept.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Children in the order they were appended; this order, not the typed fields, decides what
	 * serialize writes and in which sequence.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns a live iterator over the list; removing through it drops the child from the output
	 * but leaves any typed field that still points at it.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The else-if chain stops at the first matching class, so a child sets at most one field.
	 * Appending a second child of the same kind, such as two CT_OnOff tagged "bidi", replaces the
	 * field with the later one, while both stay in the list and both are written by serialize.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_String.class.isInstance(member)) this.pStyle = (CT_String)member;
		else if (CT_OnOff.class.isInstance(member)) {
			CT_OnOff val = (CT_OnOff)member;
			// An on/off child whose tag name matches none of these branches is still kept in the
			// list and serialized, but no field refers to it; a null tag name throws
			// NullPointerException at the first equals call.
			if (val.getTagName().equals("keepNext")) this.keepNext = val;
			else if (val.getTagName().equals("keepLines")) this.keepLines = val;
			else if (val.getTagName().equals("pageBreakBefore")) this.pageBreakBefore = val;
			else if (val.getTagName().equals("widowControl")) this.widowControl = val;
			else if (val.getTagName().equals("suppressLineNumbers")) this.suppressLineNumbers = val;
			else if (val.getTagName().equals("suppressAutoHyphens")) this.suppressAutoHyphens = val;
			else if (val.getTagName().equals("kinsoku")) this.kinsoku = val;
			else if (val.getTagName().equals("wordWrap")) this.wordWrap = val;
			else if (val.getTagName().equals("overflowPunct")) this.overflowPunct = val;
			else if (val.getTagName().equals("topLinePunct")) this.topLinePunct = val;
			else if (val.getTagName().equals("autoSpaceDE")) this.autoSpaceDE = val;
			else if (val.getTagName().equals("autoSpaceDN")) this.autoSpaceDN = val;
			else if (val.getTagName().equals("bidi")) this.bidi = val;
			else if (val.getTagName().equals("adjustRightInd")) this.adjustRightInd = val;
			else if (val.getTagName().equals("snapToGrid")) this.snapToGrid = val;
			else if (val.getTagName().equals("contextualSpacing")) this.contextualSpacing = val;
			else if (val.getTagName().equals("mirrorIndents")) this.mirrorIndents = val;
			else if (val.getTagName().equals("suppressOverlap")) this.suppressOverlap = val;
		}
		else if (CT_FramePr.class.isInstance(member)) this.framePr = (CT_FramePr)member;
		else if (CT_NumPr.class.isInstance(member)) this.numPr = (CT_NumPr)member;
		else if (CT_PBdr.class.isInstance(member)) this.pBdr = (CT_PBdr)member;
		else if (CT_Shd.class.isInstance(member)) this.shd = (CT_Shd)member;
		else if (CT_Tabs.class.isInstance(member)) this.tabs = (CT_Tabs)member;
		else if (CT_Spacing.class.isInstance(member)) this.spacing = (CT_Spacing)member;
		else if (CT_Ind.class.isInstance(member)) this.ind = (CT_Ind)member;
		else if (CT_Jc.class.isInstance(member)) this.jc = (CT_Jc)member;
		else if (CT_TextDirection.class.isInstance(member)) this.textDirection = (CT_TextDirection)member;
		else if (CT_TextAlignment.class.isInstance(member)) this.textAlignment = (CT_TextAlignment)member;
		else if (CT_TextboxTightWrap.class.isInstance(member)) this.textboxTightWrap = (CT_TextboxTightWrap)member;
		else if (CT_DecimalNumber.class.isInstance(member)) {
			CT_DecimalNumber val = (CT_DecimalNumber)member;
			// Only "outlineLvl" and "divId" are routed; a decimal-number child with any other tag
			// is kept in the list only.
			if (val.getTagName().equals("outlineLvl")) this.outlineLvl = val;
			else if (val.getTagName().equals("divId")) this.divId = val;
		}
		else if (CT_Cnf.class.isInstance(member)) this.cnfStyle = (CT_Cnf)member;
		else if (CT_ParaRPr.class.isInstance(member)) this.rPr = (CT_ParaRPr)member;
		else if (CT_SectPr.class.isInstance(member)) this.sectPr = (CT_SectPr)member;
		else if (CT_PPrChange.class.isInstance(member)) this.pPrChange = (CT_PPrChange)member;
	}

	/**
	 * Returns true when the child is an instance of any accepted class, without looking at its tag
	 * name, so a CT_OnOff with any tag passes and the first matching check returns. A null member
	 * fails every isInstance test and yields false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Object memberClass = member;

		if (CT_String.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_FramePr.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_NumPr.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_PBdr.class.isInstance(memberClass)) return true;
		if (CT_Shd.class.isInstance(memberClass)) return true;
		if (CT_Tabs.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_Spacing.class.isInstance(memberClass)) return true;
		if (CT_Ind.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_OnOff.class.isInstance(memberClass)) return true;
		if (CT_Jc.class.isInstance(memberClass)) return true;
		if (CT_TextDirection.class.isInstance(memberClass)) return true;
		if (CT_TextAlignment.class.isInstance(memberClass)) return true;
		if (CT_TextboxTightWrap.class.isInstance(memberClass)) return true;
		if (CT_DecimalNumber.class.isInstance(memberClass)) return true;
		if (CT_DecimalNumber.class.isInstance(memberClass)) return true;
		if (CT_Cnf.class.isInstance(memberClass)) return true;
		if (CT_ParaRPr.class.isInstance(memberClass)) return true;
		if (CT_SectPr.class.isInstance(memberClass)) return true;
		if (CT_PPrChange.class.isInstance(memberClass)) return true;

		return false;
	}


	/**
	 * Public shortcuts filled in by appendMember and null until then; assigning one directly does
	 * not add the child to the list, so serialize will not write it.
	 */
	public CT_String pStyle;
	public CT_OnOff keepNext;
	public CT_OnOff keepLines;
	public CT_OnOff pageBreakBefore;
	public CT_FramePr framePr;
	public CT_OnOff widowControl;
	public CT_NumPr numPr;
	public CT_OnOff suppressLineNumbers;
	public CT_PBdr pBdr;
	public CT_Shd shd;
	public CT_Tabs tabs;
	public CT_OnOff suppressAutoHyphens;
	public CT_OnOff kinsoku;
	public CT_OnOff wordWrap;
	public CT_OnOff overflowPunct;
	public CT_OnOff topLinePunct;
	public CT_OnOff autoSpaceDE;
	public CT_OnOff autoSpaceDN;
	public CT_OnOff bidi;
	public CT_Spacing spacing;
	public CT_Ind ind;
	public CT_OnOff contextualSpacing;
	public CT_OnOff mirrorIndents;
	public CT_OnOff suppressOverlap;
	public CT_Jc jc;
	public CT_TextDirection textDirection;
	public CT_TextAlignment textAlignment;
	public CT_TextboxTightWrap textboxTightWrap;
	public CT_DecimalNumber outlineLvl;
	public CT_DecimalNumber divId;
	public CT_Cnf cnfStyle;
	public CT_ParaRPr rPr;
	public CT_SectPr sectPr;
	public CT_PPrChange pPrChange;
	public CT_OnOff snapToGrid;
	public CT_OnOff adjustRightInd;


  @Override
  public void serialize(OfficeElement self, XmlSerializer serializer, String tagName) {
    try {
      // Works on the self argument rather than this; a self that is not a CT_PPr throws
      // ClassCastException, which the catch below reports.
      CT_PPr elem = (CT_PPr)self;
      String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
      serializer.startTag(ns, tagName);

      Iterator<OfficeElement> iter = elem.getMembers();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        // Each child writes itself, receiving itself as self and its own tag name, so nested
        // elements recurse through the same serialize pattern.
        member.serialize(member, serializer,member.getTagName());
      }

      serializer.endTag(ns, tagName);
    } catch (Exception e) {
      // Any failure is printed to standard error with the class name and then swallowed, so the
      // caller sees a normal return while the serializer may hold a start tag with no matching end
      // tag.
      System.err.println("CT_PPr");
      System.err.println(e);
    }
  }
}
