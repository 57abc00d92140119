/*
 * Collects CT_MeasureGroup children under an optional count and writes them as one spreadsheetml
 * element. count comes first when it is set, then each child, in the order appended, under the tag
 * name it reports.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MeasureGroups extends OfficeElement {

	private static final long serialVersionUID = -1L;


	/**
	 * Starts as null and is not updated by appendMember. For example, a caller who appends two
	 * groups and wants count in the output assigns it the value 2.
	 */
	public @Nullable Long count;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		if (CT_MeasureGroup.class.isInstance(e))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag_name)
	{
		try{
			CT_MeasureGroups _CT_MeasureGroups = (CT_MeasureGroups)e;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// count is optional; it is written only when set.
			if (_CT_MeasureGroups.count != null)
				serializer.attribute("","count",_CT_MeasureGroups.count.toString());
			Iterator<OfficeElement> _Iterator_MeasureGroup = _CT_MeasureGroups.getMembers();
			while(_Iterator_MeasureGroup.hasNext())
			{
				OfficeElement one_MeasureGroup = _Iterator_MeasureGroup.next();
				// A CT_MeasureGroup child rethrows its failures as RuntimeException. That
				// exception reaches the catch below, which prints it and returns normally.
				one_MeasureGroup.serialize(one_MeasureGroup,serializer,one_MeasureGroup.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			System.err.println("CT_MeasureGroups");
			System.err.println(e1);
		}
	}
}
