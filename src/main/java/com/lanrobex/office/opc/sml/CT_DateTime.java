/*
 * Models a date-time value element with a Date in v, optional Boolean flags u and f, and optional
 * c and cp values. serialize formats v as text, writes the optional attributes that are set, then
 * the appended children in order, inside a tag in the spreadsheet main namespace.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DateTime extends OfficeElement {
	public CT_DateTime(){
		//Attributes 
		v = null;
		u = null;
		f = null;
		c = null;
		cp = null;
		
		//Member Elements
		members = new LinkedList<>();
	}

	private static final long serialVersionUID = -1L;
	//Attributes 
	@Nonnull
	public java.util.Date v;
	
	@Nullable
	public java.lang.Boolean u;
	
	@Nullable
	public java.lang.Boolean f;
	
	@Nullable
	public String c;
	
	@Nullable
	public java.lang.Long cp;
	
	//Member Elements
	@Nonnull
	private List<OfficeElement> members;
	
	public Iterator<OfficeElement> getMembers() {
    	return members.iterator();
    }
	
	public void appendMember(OfficeElement element) {
		members.add(element);
	}
	
	public boolean isValidateMember(OfficeElement element) {
		// Only CT_X instances are reported as valid children.
		if(CT_X.class.isInstance(element)){
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DateTime ct_ = (CT_DateTime)part;
					// A new SimpleDateFormat is built on each call, so no formatter instance is
					// shared between calls; the pattern has no zone or milliseconds, so v is
					// rendered in the JVM default time zone and sub-second parts are dropped.
					serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
					
					{	//Attributes
						// v is written as an ISO date-time.
						serializer.attribute("", "v", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(ct_.v));
						// u, f, c and cp are optional and written only when set.
						if (ct_.u != null) serializer.attribute("", "u", ct_.u.toString());
						if (ct_.f != null) serializer.attribute("", "f", ct_.f.toString());
						if (ct_.c != null) serializer.attribute("", "c", ct_.c.toString());
						if (ct_.cp != null) serializer.attribute("", "cp", ct_.cp.toString());
					}	
					
					Iterator<OfficeElement> iterator = ct_.getMembers();
					 while(iterator.hasNext()) {
						 OfficeElement ch = iterator.next();
						 ch.serialize(ch, serializer, ch.getTagName());
					 }
					
					serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		} catch (Exception e) {
			// Exceptions, including one from formatting a null v, are printed and not rethrown.
			System.err.println("CT_DateTime");		
			System.err.println(e);
		}
	}

}
