/*
 * Models a list of pivot areas, holding a count attribute and child pivot area elements in the
 * order they were appended, and writes them as one SpreadsheetML element. serialize writes count
 * first and then delegates to each child's serialize through the same serializer.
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
 * pivotAreas (PivotTable Selection)
 *Extended PivotTable View Selection
 */
@NotThreadSafe
public class CT_PivotAreas extends OfficeElement {
		
	private static final long serialVersionUID = -1L;
		/**
		 * Rule Count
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
			// Only CT_PivotArea children pass this check, and appendMember does not call it.
			if( CT_PivotArea.class.isInstance(member))
				return true;
			return false;
		}
		/**
		 * Serialize
		 */
		@Override
		public void serialize(OfficeElement context, XmlSerializer serializer, String tagName) {
			// Because the whole write sits in one try, a failure at any step skips the remaining
			// steps, but the caller never sees the exception.
			try {
				
				/**************************************************serialize mine**********************************/				 
				 CT_PivotAreas t = (CT_PivotAreas) context; 
				 
				 serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
				 
				 // count has no default and is not derived from the members. With three areas
				 // appended and count left null, this line throws and the element gets no end tag.
				 serializer.attribute("", "count", t.count.toString());
				 /***********************************serialize astract*****************************************/
				 
				 Iterator<OfficeElement>  iter = t.getMembers();
				 while( iter.hasNext()){
					 OfficeElement ele = iter.next();
					 ele.serialize(ele, serializer, ele.getTagName());
				 }
				 
				 serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			} catch (Exception e) {						
				System.err.println("CT_PivotAreas");
				System.err.println(e);
			}			
		}

}
