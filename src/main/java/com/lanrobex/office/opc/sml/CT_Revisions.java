/*
 * Holds an ordered list of revision elements and writes them as the children of a single
 * attribute-less element in the SpreadsheetML main namespace. isValidateMember lists the twelve
 * child classes it recognises. appendMember adds any element without consulting that list, and
 * serialize emits the children in the order they were added.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Revisions extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Tests the twelve revision classes one by one and returns true at the first one the element's
	 * class is assignable to. If none match, it returns false. For example, a
	 * CT_RevisionSheetRename instance matches the fourth test. A null argument throws
	 * NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement m) {

		Class<?> cls = m.getClass();
		boolean ret = false;
		ret = CT_RevisionRowColumn.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionMove.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionCustomView.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionSheetRename.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionInsertSheet.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionCellChange.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionFormatting.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionAutoFormatting.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionDefinedName.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionComment.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionQueryTableField.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionConflict.class.isAssignableFrom(cls);
		if (ret)
			return true;

		return false;
	}

	public CT_Revisions() {
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			CT_Revisions rep = (CT_Revisions) obj;

			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);

			// Each child serializes itself using its own getTagName, so this element never decides
			// the children's tag names. An exception from any child is caught below and stops the
			// remaining children.
			Iterator<OfficeElement> it = rep.getMembers();
			while (it.hasNext()) {
				OfficeElement reb = it.next();
				reb.serialize(reb, serializer, reb.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		} catch (Exception ex) {
			System.err.println("CT_Revisions");
			System.err.println(ex);
		}
	}
}
