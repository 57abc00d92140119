/*
 * Models a phonetic run element carrying the required sb and eb attributes plus an ordered list of
 * child elements, and writes them as one SpreadsheetML tag. appendMember and getMembers share the
 * private list that serialize later walks, so children come out in the order they were added.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * rPh (Phonetic Run)
 *Phonetic Run Data
 */
@NotThreadSafe
public class CT_PhoneticRun extends OfficeElement {

	private static final long serialVersionUID = -1L;
		/**
		 * Start index
		 */
		@Nonnull
		public Long sb;
		
		/**
		 * End index
		 */
		@Nonnull
		public Long eb;
		
		
		/**
		 * The members associated with this object.
		 */
		@Nonnull
		private List<OfficeElement> members = new LinkedList<OfficeElement>();
		
		public Iterator<OfficeElement> getMembers() {
			return members.iterator();
		}
		/**
		 *append members to the list 
		 */
		public void appendMember(OfficeElement member){
			this.members.add(member);
		}
		/**
		 * if member is validate  return true
		 */
		public boolean isValidateMember(OfficeElement member){
			// ST_XstringType is the only child type this check accepts.
			if( ST_XstringType.class.isInstance(member))
				return true;
			return false;
		}
		/**
		 * Serialize
		 */
		@Override
		public void serialize(OfficeElement context, XmlSerializer serializer, String tagName) {
			try {
				
				/**************************************************serialize mine**********************************/				 
				 CT_PhoneticRun t = (CT_PhoneticRun) context; 
				 
				 serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
				 
				 // Neither sb nor eb has a default, so both must be set beforehand. If either is
				 // null, the exception skips the rest, including endTag, and is only printed to
				 // standard error.
				 serializer.attribute("", "sb", t.sb.toString());
				 serializer.attribute("", "eb", t.eb.toString());
				 
				 /***********************************serialize astract*****************************************/
				 
				 Iterator<OfficeElement>  iter = t.getMembers();
				 while( iter.hasNext()){
					 OfficeElement ele = iter.next();
					 // Each child writes itself through the same serializer under its own tag
					 // name, so nested members are emitted recursively.
					 ele.serialize(ele, serializer, ele.getTagName());
				 }
				 
				 serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			} catch (Exception e) {						
				System.err.println("CT_PhoneticRun");
				System.err.println(e);
			}			
		}
}
