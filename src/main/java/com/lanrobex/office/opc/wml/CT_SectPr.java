/*
 * Models a section-properties element of the WordprocessingML main namespace as an ordered list of
 * child elements plus four optional string attributes. appendMember records every child in that
 * list and also points a typed public field at the latest child of each recognised kind, so
 * callers can read page size, margins and the like directly. serialize writes the start tag, then
 * the non-null attributes, then every listed child in append order, and finally the end tag.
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
public class CT_SectPr extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/**
	 * Holds every appended child in insertion order, including kinds that match no typed field;
	 * serialize reads only this list, never the typed fields.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds the member to the list, then stores it in the field of the first type check it matches.
	 * A later member of the same kind replaces the field but not the earlier list entry: after
	 * appending two CT_PageSz elements, both stay listed and both are serialized, while pgSz
	 * refers to the second. A null member is listed but sets no field.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_HdrFtrRef.class.isInstance(member)) {
			CT_HdrFtrRef ref = (CT_HdrFtrRef) member;
			// Header and footer references share one type, so the tag name decides the field; a
			// reference with any other tag is kept only in the list.
			if (ref.getTagName().equals("headerReference")) {
				headerReference = ref;
			} else if (ref.getTagName().equals("footerReference")) {
				footerReference = ref;
			}
		} else if (CT_FtnProps.class.isInstance(member)) {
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
			// Five flags share CT_OnOff; the tag name selects which field is set, and an unmatched
			// tag leaves all five unchanged.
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
		} else if (CT_SectPrChange.class.isInstance(member)) {
			sectPrChange = (CT_SectPrChange) member;
		}

	}

	/**
	 * Returns true when the member is an instance of any child type that appendMember recognises,
	 * and false otherwise; a null member throws NullPointerException from getClass. appendMember
	 * does not call this check, so it accepts elements this method would reject.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_HdrFtrRef> element1 = CT_HdrFtrRef.class;
		Class element2 = member.getClass();
		if (element1.isInstance(member)) {
			return true;
		}
		if (CT_HdrFtrRef.class.isInstance(member)) {
			return true;
		}
		if (CT_FtnProps.class.isInstance(member)) {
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
		if (CT_SectPrChange.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			// Reads from the element argument rather than from this; an argument that is not a
			// CT_SectPr throws ClassCastException, which the catch below handles.
			CT_SectPr sectPr = (CT_SectPr) element;
			final String NAMESPACENAME = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			Iterator<OfficeElement> iter;
			OfficeElement officeElement;
			serializer.startTag(NAMESPACENAME, tagName);
			// Attributes are written only when non-null, in the fixed order rsidRPr, rsidDel,
			// rsidR, rsidSect, and before any child element.
			if (sectPr.rsidRPr != null) {
				serializer.attribute(NAMESPACENAME, "rsidRPr", sectPr.rsidRPr.toString());
			}
			if (sectPr.rsidDel != null) {
				serializer.attribute(NAMESPACENAME, "rsidDel", sectPr.rsidDel.toString());
			}
			if (sectPr.rsidR != null) {
				serializer.attribute(NAMESPACENAME, "rsidR", sectPr.rsidR.toString());
			}
			if (sectPr.rsidSect != null) {
				serializer.attribute(NAMESPACENAME, "rsidSect", sectPr.rsidSect.toString());
			}
			iter = sectPr.getMembers();
			while (iter.hasNext()) {
				officeElement = iter.next();
				// Each child writes itself under its own tag name, so a typed field assigned
				// directly, without appendMember, never reaches the output.
				officeElement.serialize(officeElement, serializer, officeElement.getTagName());
			}
			serializer.endTag(NAMESPACENAME, tagName);
		} catch (Exception skip) {
			// Any exception is printed to standard error with the class name and is not passed to
			// the caller, so whatever was already written stays in the serializer.
			System.err.println("CT_SectPr");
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
	public CT_HdrFtrRef headerReference;
	public CT_HdrFtrRef footerReference;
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
	public CT_SectPrChange sectPrChange;
}
