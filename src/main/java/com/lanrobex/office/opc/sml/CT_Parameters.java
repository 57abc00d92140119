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
 * parameters (OLAP Parameters)
 *Parameters for Cube
 */
@NotThreadSafe 
public class CT_Parameters extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
		/**
		 * Parameter Count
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
			// Only CT_Parameter children are accepted.
			if( CT_Parameter.class.isInstance(member))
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
				 CT_Parameters t = (CT_Parameters) context; 
				 
				 serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
				 
				 // count is written as given and is not derived from the number of members. A null
				 // count is optional and the attribute is then omitted.
				 if (t.count != null)
					 serializer.attribute("", "count", t.count.toString());
				 /***********************************serialize astract*****************************************/
				 
				 Iterator<OfficeElement>  iter = t.getMembers();
				 // Children follow the count attribute in list order, and each one supplies its
				 // own tag name.
				 while( iter.hasNext()){
					 OfficeElement ele = iter.next();
					 ele.serialize(ele, serializer, ele.getTagName());
				 }
				 
				 serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			} catch (Exception e) {						
				// Failures are only printed, so the caller sees no error and the element may stay
				// open.
				System.err.println("CT_Parameters");
				System.err.println(e);
			}			
		}
}
