/*
 * Holds four file-recovery flags, written as attributes, plus an ordered list of children. The
 * constructor gives every flag a value. serialize writes all four flags without null checks, in a
 * fixed order, on a spreadsheetml tag named by the caller, then writes each child under its own
 * tag name and closes the tag. isValidateMember accepts no child type, so the list normally stays
 * empty.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FileRecoveryPr extends OfficeElement{
	@Nullable
	public Boolean autoRecover;
	@Nullable
	public Boolean crashSave;
	@Nullable
	public Boolean dataExtractLoad;
	@Nullable
	public Boolean repairLoad;

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Seeds autoRecover from the text "true" and the other three flags from "false". This gives a
	 * fresh object a value for every flag, as serialize needs.
	 */
	public CT_FileRecoveryPr() {
		super();
		members = new java.util.LinkedList<OfficeElement>();
		this.autoRecover = ITypeFormatter.BooleanFormatter.valueOf("true");
		this.crashSave = ITypeFormatter.BooleanFormatter.valueOf("false");
		this.dataExtractLoad = ITypeFormatter.BooleanFormatter
				.valueOf("false");
		this.repairLoad = ITypeFormatter.BooleanFormatter.valueOf("false");
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement element) {
		// fails on a null element; no member type is accepted
		element.getClass();
		return false;

	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagType) {
		try {
			CT_FileRecoveryPr pr = (CT_FileRecoveryPr) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
			// The four flags are written on every call, in the order autoRecover, crashSave,
			// dataExtractLoad, repairLoad. If one is null, the exception skips the remaining
			// attributes and all children.
			serializer.attribute("", "autoRecover",
					pr.autoRecover.toString());
			serializer.attribute("", "crashSave",
					pr.crashSave.toString());
			serializer.attribute("", "dataExtractLoad",
					pr.dataExtractLoad.toString());
			serializer.attribute("", "repairLoad",
					pr.repairLoad.toString());
			// Children follow the attributes because the serializer closes the start tag once
			// nested content begins.
			Iterator<OfficeElement> iterator = pr
					.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				String memberTagName = member.getTagName();
				member.serialize(member, serializer,
						memberTagName);
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
		} catch (Exception e) {
			// Errors are printed with the class name and swallowed, so a caller sees no failure.
			System.err.println("CT_FileRecoveryPr");
			System.err.println(e);

		}
	}

}
