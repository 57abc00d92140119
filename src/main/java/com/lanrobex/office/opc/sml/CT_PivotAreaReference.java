package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * pivotAreaReference (PivotTable Selection by Member Reference)
 *Single Rule by Member Reference
 */
@NotThreadSafe
public class CT_PivotAreaReference extends OfficeElement {
		
	private static final long serialVersionUID = -1L;

		/**
		 * Field Index
		 */
		@Nullable
		public Long field;
		
		/**
		 * Less Member Than
		 */
		@Nullable
		public Boolean selected = ITypeFormatter.BooleanFormatter.valueOf("true");
		
		/**
		 * Check Field Position
		 */
		@Nullable
		public Boolean byPosition = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Relative Field Position
		 */
		@Nullable
		public Boolean relative = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Default Subtotal
		 */
		@Nullable
		public Boolean defaultSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Sum-Value Subtotal
		 */
		@Nullable
		public Boolean sumSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Count-Values Subtotal
		 */
		@Nullable
		public Boolean countASubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Average-Value Subtotal
		 */
		@Nullable
		public Boolean avgSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Maximum-Value Subtotal
		 */
		@Nullable
		public Boolean maxSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Minimum-Value Subtotal
		 */
		@Nullable
		public Boolean minSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Product-Value Subtotal
		 */
		@Nullable
		public Boolean productSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Count-Value Subtotal
		 */
		@Nullable
		public Boolean countSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Standard Deviation Subtotal
		 */
		@Nullable
		public Boolean stdDevSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Population Standard Deviation Subtotal
		 */
		@Nullable
		public Boolean stdDevPSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Variance Subtotal
		 */
		@Nullable
		public Boolean varSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Include Population Variance Subtotal
		 */
		@Nullable
		public Boolean varPSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Number of Member Reference Rules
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
			// Accepts CT_Index and CT_ExtensionList children.
			if( CT_Index.class.isInstance(member))
				return true;
			if( CT_ExtensionList.class.isInstance(member))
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
				 CT_PivotAreaReference t = (CT_PivotAreaReference) context; 
				 
				 serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
				 
				 // field and count have no defaults and are written only when set. All
				 // fourteen boolean flags start at their defaults, selected true and the rest
				 // false, and are always written. Setting any of them to null throws here and
				 // stops output.
				 if (t.field != null)
					 serializer.attribute("", "field", t.field.toString());
				 // count is written before the flags; attribute order has no meaning in XML, so
				 // this order can change freely.
				 if (t.count != null)
					 serializer.attribute("", "count", t.count.toString());
				 serializer.attribute("", "selected", t.selected.toString());
				 serializer.attribute("", "byPosition", t.byPosition.toString());
				 serializer.attribute("", "relative", t.relative.toString());
				 serializer.attribute("", "defaultSubtotal", t.defaultSubtotal.toString());
				 serializer.attribute("", "sumSubtotal", t.sumSubtotal.toString());
				 serializer.attribute("", "countASubtotal", t.countASubtotal.toString());
				 serializer.attribute("", "avgSubtotal", t.avgSubtotal.toString());
				 serializer.attribute("", "maxSubtotal", t.maxSubtotal.toString());
				 serializer.attribute("", "minSubtotal", t.minSubtotal.toString());
				 serializer.attribute("", "productSubtotal", t.productSubtotal.toString());
				 serializer.attribute("", "countSubtotal", t.countSubtotal.toString());
				 serializer.attribute("", "stdDevSubtotal", t.stdDevSubtotal.toString());
				 serializer.attribute("", "stdDevPSubtotal", t.stdDevPSubtotal.toString());
				 serializer.attribute("", "varSubtotal", t.varSubtotal.toString());
				 serializer.attribute("", "varPSubtotal", t.varPSubtotal.toString());
				 /***********************************serialize astract*****************************************/
				 
				 Iterator<OfficeElement>  iter = t.getMembers();
				 // Children follow the attributes in append order.
				 while( iter.hasNext()){
					 OfficeElement ele = iter.next();
					 ele.serialize(ele, serializer, ele.getTagName());
				 }
				 
				 serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			} catch (Exception e) {						
				// Errors are printed only; the caller is not told that output is incomplete.
				System.err.println("CT_PivotAreaReference");
				System.err.println(e);
			}			
		}
}
