/*
 * Models a reference to a pivot cache by numeric cache id and relationship id, and writes it as
 * one SpreadsheetML element. The member list follows the same pattern as the other element
 * classes: isValidateMember accepts no type, yet serialize still writes whatever appendMember
 * added after the attributes.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * pivotCache (Pivot Cache Reference)
 *Pivot Cache Reference
 */
@NotThreadSafe
public class CT_PivotCache extends OfficeElement {
		
	private static final long serialVersionUID = -1L;
		/**
		 * Id
		 */
		@Nonnull
		public String id;

		
		/**
		 * Cache ID
		 */
		@Nonnull
		public Long cacheId;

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
			// no child element type is accepted
			member.getClass();
			// member.getClass() above throws on a null argument before this line is reached. For
			// any non-null member the answer is false.
			return false;
		}
		/**
		 * Serialize
		 */
		@Override
		public void serialize(OfficeElement context, XmlSerializer serializer, String tagName) {
			try {
				
				/**************************************************serialize mine**********************************/				 
				 CT_PivotCache t = (CT_PivotCache) context; 
				 
				 // Attributes must follow startTag directly, before any child is written.
				 serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
				 
				 serializer.attribute("", "cacheId", t.cacheId.toString());
				 // id goes into the officeDocument relationships namespace, while cacheId has no
				 // namespace. Neither has a default, so both must be set, or the call throws and
				 // output stops before endTag.
				 serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id",
						 t.id.toString());
				 
				 /***********************************serialize astract*****************************************/
				 
				 Iterator<OfficeElement>  iter = t.getMembers();
				 while( iter.hasNext()){
					 OfficeElement ele = iter.next();
					 ele.serialize(ele, serializer, ele.getTagName());
				 }
				 
				 serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			} catch (Exception e) {						
				System.err.println("CT_PivotCache");
				System.err.println(e);
			}			
		}

}
