/*
 * Writes one SpreadsheetML element with a required type attribute and up to four optional bounds,
 * two numeric and two dates. isValidateMember accepts no children, yet serialize still writes
 * whatever appendMember stored. The private toIso helper turns the dates into text. Errors are
 * printed and swallowed, so a null type leaves a start tag with no matching end tag in the output.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DynamicFilter extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String type;
	@Nullable
	public Double val;
	@Nullable
	public Date valIso;
	@Nullable
	public Double maxVal;
	@Nullable
	public Date maxValIso;

	@Nonnull
	private List<OfficeElement> members;
		
	public CT_DynamicFilter(){
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	public boolean isValidateMember(OfficeElement member) {
		// Rejects every member. The getClass call makes a null argument throw NullPointerException
		// instead of returning false.
		member.getClass();
		return false;
	}
	
	private static String toIso(Date d) {
		// A new SimpleDateFormat on each call means no formatter state is shared. It formats in
		// the JVM default time zone, adds no zone offset and drops milliseconds, so two Dates
		// within the same second give the same text.
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(d);
	}

	public void serialize(OfficeElement elem,XmlSerializer serializer,String name) {
	
		try{
			CT_DynamicFilter el = (CT_DynamicFilter)elem;
			final String nsSpreadsheetML = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			
			{
				final String uri = nsSpreadsheetML;
									 
				serializer.startTag(uri, name);
			}
			{
				final String uri = "";
									 
				{
					// type is required. A null value throws NullPointerException here, after the
					// start tag has already been written.
					serializer.attribute(uri, "type", el.type.toString());
				}

				if (el.val != null) {
					// Double.toString gives Java's own text form: for example, 5.0 becomes "5.0"
					// and 1.0e7 becomes "1.0E7".
					serializer.attribute(uri, "val", el.val.toString());
				}

				if (el.valIso != null) {
					// Written as an ISO 8601 date-time string.
					serializer.attribute(uri, "valIso", toIso(el.valIso));
				}

				if (el.maxVal != null) {
					serializer.attribute(uri, "maxVal", el.maxVal.toString());
				}

				if (el.maxValIso != null) {
					serializer.attribute(uri, "maxValIso", toIso(el.maxValIso));
				}

			}
		
			{
				
				final String uri = nsSpreadsheetML;
				Iterator<OfficeElement> itr = el.getMembers();
				while(itr.hasNext()){
					OfficeElement member = itr.next();
					member.serialize(member, serializer, member.getTagName());
				}
				serializer.endTag(uri, name);
			}

		}
		catch(Exception e){
			
			System.err.println("CT_DynamicFilter");
			System.err.println(e);
		}
	}

}
