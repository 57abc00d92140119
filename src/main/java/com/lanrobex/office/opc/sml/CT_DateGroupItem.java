/*
 * Models a date grouping item whose integer year, month, day, hour, minute and second fields and a
 * dateTimeGrouping string are written as XML attributes. Every attribute starts null; serialize
 * writes year and dateTimeGrouping always and the other five only when set, then any appended
 * children in order, inside a tag in the spreadsheet main namespace.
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
public class CT_DateGroupItem extends OfficeElement {
	public CT_DateGroupItem(){
		//Attributes 
		year = null;
		month = null;
		day = null;
		hour = null;
		minute = null;
		second = null;
		// With every field null after construction, a fresh instance cannot be serialized until
		// year and dateTimeGrouping are assigned.
		dateTimeGrouping = null;
		
		//Member Elements
		members = new LinkedList<>();
	}

	private static final long serialVersionUID = -1L;
	//Attributes 
	@Nonnull
	public java.lang.Integer year;
	
	@Nullable
	public java.lang.Integer month;
	
	@Nullable
	public java.lang.Integer day;
	
	@Nullable
	public java.lang.Integer hour;
	
	@Nullable
	public java.lang.Integer minute;
	
	@Nullable
	public java.lang.Integer second;
	
	@Nonnull
	public String dateTimeGrouping;
	
	//Member Elements
	@Nonnull
	private List<OfficeElement> members;
	
	public Iterator<OfficeElement> getMembers() {
    	return members.iterator();
    }
	
	public void appendMember(OfficeElement element) {
		members.add(element);
	}
	
	/**
	 * No child type is accepted; appendMember stores elements regardless, and serialize still
	 * writes them.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DateGroupItem ct_ = (CT_DateGroupItem)part;
					serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
					
					{	//Attributes
						// year and dateTimeGrouping are written unconditionally and must be set;
						// month through second are optional and written only when set.
						serializer.attribute("", "year", ct_.year.toString());
						if (ct_.month != null) serializer.attribute("", "month", ct_.month.toString());
						if (ct_.day != null) serializer.attribute("", "day", ct_.day.toString());
						if (ct_.hour != null) serializer.attribute("", "hour", ct_.hour.toString());
						if (ct_.minute != null) serializer.attribute("", "minute", ct_.minute.toString());
						if (ct_.second != null) serializer.attribute("", "second", ct_.second.toString());
						serializer.attribute("", "dateTimeGrouping", ct_.dateTimeGrouping.toString());
					}	
					
					Iterator<OfficeElement> iterator = ct_.getMembers();
					 while(iterator.hasNext()) {
						 OfficeElement ch = iterator.next();
						 ch.serialize(ch, serializer, ch.getTagName());
					 }
					
					serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		} catch (Exception e) {
			// The caught exception is printed and swallowed; a missing year shows up here as a
			// NullPointerException.
			System.err.println("CT_DateGroupItem");		
			System.err.println(e);
		}
	}

}
