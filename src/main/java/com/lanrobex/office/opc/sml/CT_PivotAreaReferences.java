/*
 * Models a set of pivot area references: a count attribute followed by child elements kept in
 * insertion order. getMembers exposes an iterator over the private list that appendMember fills.
 * serialize writes the count and then asks each child to write itself.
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

/**
 * pivotAreaReferences (PivotTable Selection Reference Set)
 *PivotTable Selection Member Reference Set
 */
@NotThreadSafe
public class CT_PivotAreaReferences extends OfficeElement {
	private static final long serialVersionUID = -1L;

		/**
		 * Member Reference Count
		 */
		@Nullable
		public Long count;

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
			// CT_PivotAreaReference is the only child type this check accepts.
			if( CT_PivotAreaReference.class.isInstance(member))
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
				 CT_PivotAreaReferences t = (CT_PivotAreaReferences) context; 
				 
				 serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
				 
				 // count is written as given, not computed from the number of members. It has no
				 // default, so a null count throws here, the catch prints the error, and the end
				 // tag is never written.
				 serializer.attribute("", "count", t.count.toString());
				 /***********************************serialize astract*****************************************/
				 
				 Iterator<OfficeElement>  iter = t.getMembers();
				 while( iter.hasNext()){
					 OfficeElement ele = iter.next();
					 // Each child is passed itself as context, so its own serialize reads its own
					 // fields.
					 ele.serialize(ele, serializer, ele.getTagName());
				 }
				 
				 serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			} catch (Exception e) {						
				System.err.println("CT_PivotAreaReferences");
				System.err.println(e);
			}			
		}

}
