/*
 * Links a measure group to a dimension through two optional Long attributes and writes them as a
 * spreadsheetml element with no set content. An object with neither attribute set writes a bare
 * start and end tag. isValidateMember accepts no child, but serialize still writes any members
 * that were appended without that check.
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
public class CT_MeasureDimensionMap extends OfficeElement {

	private static final long serialVersionUID = -1L;


	/**
	 * Marked nullable; the attribute is omitted when serializing if it is null.
	 */
	public @Nullable Long measureGroup;

	/**
	 * Like measureGroup, dimension starts as null and is left out of the output while it stays
	 * null.
	 */
	public @Nullable Long dimension;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		// getClass serves as the null check: a null e throws NullPointerException, and any other
		// element returns false.
		e.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag_name)
	{
		try{
			CT_MeasureDimensionMap _CT_MeasureDimensionMap = (CT_MeasureDimensionMap)e;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// Neither attribute has a default, so an attribute that is null is not written.
			if(_CT_MeasureDimensionMap.measureGroup != null)
				serializer.attribute("","measureGroup",_CT_MeasureDimensionMap.measureGroup.toString());
			if(_CT_MeasureDimensionMap.dimension != null)
				serializer.attribute("","dimension",_CT_MeasureDimensionMap.dimension.toString());
			// With no appended members this loop does nothing, and endTag follows the attributes
			// directly.
			Iterator<OfficeElement> _Iterator_Empty = _CT_MeasureDimensionMap.getMembers();
			while(_Iterator_Empty.hasNext())
			{
				OfficeElement one_Empty = _Iterator_Empty.next();
				one_Empty.serialize(one_Empty,serializer,one_Empty.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			// Any failure, including a ClassCastException for an element of another type, is
			// printed to standard error and not passed on.
			System.err.println("CT_MeasureDimensionMap");
			System.err.println(e1);
		}
	}
}
