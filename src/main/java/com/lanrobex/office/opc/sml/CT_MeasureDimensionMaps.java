/*
 * Groups CT_MeasureDimensionMap children under an optional count and writes them as one
 * spreadsheetml element. count comes first when it is present, then each child under its own tag
 * name in the order appended.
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
public class CT_MeasureDimensionMaps extends OfficeElement {

	private static final long serialVersionUID = -1L;


	/**
	 * No default is set: count is written only when assigned, and it is not kept in step
	 * with appendMember.
	 */
	public @Nullable Long count;


	/**
	 * LinkedList keeps insertion order, which is the order the children appear in the output. The
	 * iterator from getMembers walks this list itself, not a copy.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		// Only CT_MeasureDimensionMap instances, including subclasses, pass. Class.isInstance
		// returns false for null.
		if (CT_MeasureDimensionMap.class.isInstance(e))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag_name)
	{
		try{
			CT_MeasureDimensionMaps _CT_MeasureDimensionMaps = (CT_MeasureDimensionMaps)e;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// count is optional; it is omitted when null.
			if (_CT_MeasureDimensionMaps.count != null)
				serializer.attribute("","count",_CT_MeasureDimensionMaps.count.toString());
			Iterator<OfficeElement> _Iterator_Map = _CT_MeasureDimensionMaps.getMembers();
			while(_Iterator_Map.hasNext())
			{
				OfficeElement one_Map = _Iterator_Map.next();
				// Each child writes its own start and end tags. An exception escaping the child
				// reaches the catch below, which prints it and does not rethrow.
				one_Map.serialize(one_Map,serializer,one_Map.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			System.err.println("CT_MeasureDimensionMaps");
			System.err.println(e1);
		}
	}
}
