/*
 * Models a section-properties element in the same way as CT_SectPr, but its recognised children
 * exclude CT_HdrFtrRef and CT_SectPrChange. CT_SectPrChange stores an instance of it as its sectPr
 * child. appendMember fills an ordered child list and keeps typed fields on the latest child of
 * each kind. serialize emits the start tag, the non-null attributes, and the list in order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SectPrBase extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/**
	 * Keeps every appended child in insertion order; only this list, not the typed fields, is
	 * serialized.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Lists the member and then sets the field of the first matching type. A repeated kind
	 * overwrites the field while both entries stay listed: two CT_Columns appends give two
	 * serialized children, with cols pointing at the second. A CT_HdrFtrRef is only listed here,
	 * since no branch matches it.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_FtnProps.class.isInstance(member)) {
			footnotePr = (CT_FtnProps) member;
		} else if (CT_EdnProps.class.isInstance(member)) {
			endnotePr = (CT_EdnProps) member;
		} else if (CT_SectType.class.isInstance(member)) {
			type = (CT_SectType) member;
		} else if (CT_PageSz.class.isInstance(member)) {
			pgSz = (CT_PageSz) member;
		} else if (CT_PageMar.class.isInstance(member)) {
			pgMar = (CT_PageMar) member;
		} else if (CT_PaperSource.class.isInstance(member)) {
			paperSrc = (CT_PaperSource) member;
		} else if (CT_PageBorders.class.isInstance(member)) {
			pgBorders = (CT_PageBorders) member;
		} else if (CT_LineNumber.class.isInstance(member)) {
			lnNumType = (CT_LineNumber) member;
		} else if (CT_PageNumber.class.isInstance(member)) {
			pgNumType = (CT_PageNumber) member;
		} else if (CT_Columns.class.isInstance(member)) {
			cols = (CT_Columns) member;
		} else if (CT_OnOff.class.isInstance(member)) {
			CT_OnOff onOff = (CT_OnOff) member;
			// The tag name selects one of the five CT_OnOff fields; any other tag leaves them
			// unchanged and the element lives only in the list.
			if (onOff.getTagName().equals("formProt")) {
				formProt = onOff;
			} else if (onOff.getTagName().equals("noEndnote")) {
				noEndnote = onOff;
			} else if (onOff.getTagName().equals("titlePg")) {
				titlePg = onOff;
			} else if (onOff.getTagName().equals("bidi")) {
				bidi = onOff;
			} else if (onOff.getTagName().equals("rtlGutter")) {
				rtlGutter = onOff;
			}
		} else if (CT_VerticalJc.class.isInstance(member)) {
			vAlign = (CT_VerticalJc) member;
		} else if (CT_TextDirection.class.isInstance(member)) {
			textDirection = (CT_TextDirection) member;
		} else if (CT_DocGrid.class.isInstance(member)) {
			docGrid = (CT_DocGrid) member;
		} else if (CT_Rel.class.isInstance(member)) {
			printerSettings = (CT_Rel) member;
		}

	}

	/**
	 * Returns true for instances of any type appendMember recognises, and false for anything else,
	 * including a CT_HdrFtrRef. A null member throws NullPointerException from getClass.
	 * appendMember never consults this result.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_FtnProps> element1 = CT_FtnProps.class;
		Class element2 = member.getClass();
		if (element1.isInstance(member)) {
			return true;
		}
		if (CT_EdnProps.class.isInstance(member)) {
			return true;
		}
		if (CT_SectType.class.isInstance(member)) {
			return true;
		}
		if (CT_PageSz.class.isInstance(member)) {
			return true;
		}
		if (CT_PageMar.class.isInstance(member)) {
			return true;
		}
		if (CT_PaperSource.class.isInstance(member)) {
			return true;
		}
		if (CT_PageBorders.class.isInstance(member)) {
			return true;
		}
		if (CT_LineNumber.class.isInstance(member)) {
			return true;
		}
		if (CT_PageNumber.class.isInstance(member)) {
			return true;
		}
		if (CT_Columns.class.isInstance(member)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}
		if (CT_VerticalJc.class.isInstance(member)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}
		if (CT_TextDirection.class.isInstance(member)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}
		if (CT_DocGrid.class.isInstance(member)) {
			return true;
		}
		if (CT_Rel.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			// Uses the element argument, not this; a non-CT_SectPrBase argument throws
			// ClassCastException, which the catch below handles.
			CT_SectPrBase sectPrBase = (CT_SectPrBase) element;
			final String NAMESPACENAME = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			Iterator<OfficeElement> iter;
			OfficeElement officeElement;
			serializer.startTag(NAMESPACENAME, tagName);
			// Each attribute appears only when non-null, always in the order rsidRPr, rsidDel,
			// rsidR, rsidSect, ahead of the children.
			if (sectPrBase.rsidRPr != null) {
				serializer.attribute(NAMESPACENAME, "rsidRPr", sectPrBase.rsidRPr.toString());
			}
			if (sectPrBase.rsidDel != null) {
				serializer.attribute(NAMESPACENAME, "rsidDel", sectPrBase.rsidDel.toString());
			}
			if (sectPrBase.rsidR != null) {
				serializer.attribute(NAMESPACENAME, "rsidR", sectPrBase.rsidR.toString());
			}
			if (sectPrBase.rsidSect != null) {
				serializer.attribute(NAMESPACENAME, "rsidSect", sectPrBase.rsidSect.toString());
			}
			iter = sectPrBase.getMembers();
			while (iter.hasNext()) {
				officeElement = iter.next();
				// Children are written in append order, each under its own tag name; typed fields
				// set without appendMember are not emitted.
				officeElement.serialize(officeElement, serializer, officeElement.getTagName());
			}
			serializer.endTag(NAMESPACENAME, tagName);
		} catch (Exception skip) {
			// The exception is reported on standard error and swallowed, leaving any partly
			// written element in the serializer.
			System.err.println("CT_SectPrBase");
			System.err.println(skip);
		}
	}

	// Attribute
	@Nullable
	public String rsidRPr;
	@Nullable
	public String rsidDel;
	@Nullable
	public String rsidR;
	@Nullable
	public String rsidSect;

	// Child Element
	public CT_FtnProps footnotePr;
	public CT_EdnProps endnotePr;
	public CT_SectType type;
	public CT_PageSz pgSz;
	public CT_PageMar pgMar;
	public CT_PaperSource paperSrc;
	public CT_PageBorders pgBorders;
	public CT_LineNumber lnNumType;
	public CT_PageNumber pgNumType;
	public CT_Columns cols;
	public CT_OnOff formProt;
	public CT_OnOff noEndnote;
	public CT_OnOff titlePg;
	public CT_OnOff bidi;
	public CT_OnOff rtlGutter;
	public CT_VerticalJc vAlign;
	public CT_TextDirection textDirection;
	public CT_DocGrid docGrid;
	public CT_Rel printerSettings;
}
