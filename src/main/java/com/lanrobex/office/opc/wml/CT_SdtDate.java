/*
 * Holds the settings of a date content control, one fullDate attribute and up to four
 * single-valued child settings, and writes them as XML. appendMember keeps every child in members
 * and also sets the matching typed field. serialize writes the attribute first and then replays
 * members in append order.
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
public class CT_SdtDate extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Value of the fullDate attribute.
	 */
	@Nullable
	public String fullDate;
	
	/**
	 * Child elements in the order they were appended.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Single-valued: appending a second CT_String replaces this reference, yet both stay in
	 * members and both are serialized.
	 */
	public CT_String dateFormat;
	
	public CT_Lang lid;
	
	public CT_SdtDateMappingType storeMappedDataAs;

	public CT_CalendarType calendar;

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	/**
	 * Routes by class only, never by tag name. A null element or an unlisted class stays in
	 * members and leaves all four fields unchanged.
	 */
	public void appendMember(OfficeElement element)
	{
		members.add(element);
		if (CT_String.class.isInstance(element)) {
			dateFormat = (CT_String)element;
		} else if (CT_Lang.class.isInstance(element)) {
			lid = (CT_Lang)element;
		} else if (CT_SdtDateMappingType.class.isInstance(element)) {
			storeMappedDataAs = (CT_SdtDateMappingType)element;
		} else if (CT_CalendarType.class.isInstance(element)) {
			calendar = (CT_CalendarType)element;
		}
	}

	/**
	 * Returns true if the element is one of the four element types shown; any other element,
	 * or null, gives false.
	 */
	public boolean isValidateMember(OfficeElement element)
	{
		// The checks test the element itself.
		Class<CT_String> clazz = CT_String.class;
		OfficeElement elementClass = element;
		if (clazz.isInstance(elementClass)) {
			return true;
		}
				
		if (CT_Lang.class.isInstance(elementClass)) {
			return true;
		}
				
		if (CT_SdtDateMappingType.class.isInstance(elementClass)) {
			return true;
		}
				
		if (CT_CalendarType.class.isInstance(elementClass)) {
			return true;
		}
				
		return false;
	}
	
	@Override
	public void serialize(OfficeElement instance, XmlSerializer serializer, String tag) {
		try{
			CT_SdtDate cast = (CT_SdtDate)instance;			
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			
			// attributes			
			if (cast.fullDate != null) {
				// XmlPull serializers accept attributes only right after startTag and before any
				// child content, so fullDate must be written before the member loop.
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fullDate", cast.fullDate.toString());
			}
			
			
			// elements
			Iterator<OfficeElement> ee = cast.getMembers();
			while (ee.hasNext()) {
				OfficeElement e = ee.next();
				e.serialize(e, serializer, e.getTagName());
			}
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e){
			// Any failure is printed to standard error with the class name and swallowed, so the
			// caller is not told the date element was left incomplete.
			System.err.println("CT_SdtDate");
			System.err.println(e);
		}		
	}
}
