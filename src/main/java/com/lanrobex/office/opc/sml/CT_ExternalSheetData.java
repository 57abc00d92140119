/*
 * Holds cached data for one external sheet: a required sheetId, a refreshError flag and a list of
 * child rows. serialize writes sheetId and then refreshError as attributes on the start tag, then
 * each child under its own tag name, then closes the element. isValidateMember recognises
 * CT_ExternalRow children, while appendMember accepts anything.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalSheetData extends OfficeElement{

	@Nonnull
	public Long sheetId;
	@Nullable
	public Boolean refreshError;
	public CT_ExternalSheetData() {
		super();
		this.refreshError = ITypeFormatter.BooleanFormatter
				.valueOf("false");
	}

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	/**
	 * True only for CT_ExternalRow or a subclass; a null element throws from getClass.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Object elementClass = element.getClass();
		Class<CT_ExternalRow> memberClass = CT_ExternalRow.class;
		if (memberClass.isInstance(element))
			return true;
		return false;
		
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagType) {
		try {
			CT_ExternalSheetData data = (CT_ExternalSheetData) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
			// Both attributes go out before any child, because the serializer allows attributes
			// only while the start tag is open. Their order in the output is sheetId, then
			// refreshError.
			serializer.attribute("", "sheetId", data.sheetId
					.toString());
			serializer.attribute("", "refreshError", data.refreshError
					.toString());

			Iterator<OfficeElement> iterator = data
					.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				String memberTagName = member.getTagName();
				member.serialize(member,
						serializer, memberTagName);
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
		} catch (Exception e) {
			// Errors are printed with the class name and not rethrown, so a partly written element
			// stays in the output.
			System.err.println("CT_ExternalSheetData");
			System.err.println(e);

		}
	}

}
