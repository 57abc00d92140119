/*
 * Models a PivotTable selection area: a set of optional and defaulted attributes plus child
 * elements, written out as one SpreadsheetML element. Fields are public and set directly. Children
 * go into a private list through appendMember and come back out through getMembers. serialize
 * reads the fields of the context argument, writes the attributes, then lets each child serialize
 * itself, so attributes always come before child content, as the XmlPull serializer requires.
 */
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
 * pivotArea (PivotTable Selection)
 *PivotTable Selection and Conditional Formatting Model
 */
@NotThreadSafe
public class CT_PivotArea extends OfficeElement {

	private static final long serialVersionUID = -1L;
		
		/**
		 * Field Index
		 */
		@Nullable
		public Integer field;
		
		/**
		 * PivotArea Type
		 */
		@Nullable
		public String type = ITypeFormatter.StringFormatter.valueOf("normal");
		
		/**
		 * Data-Only
		 */
		@Nullable
		public Boolean dataOnly = ITypeFormatter.BooleanFormatter.valueOf("true");
		
		/**
		 * Label-Only
		 */
		@Nullable
		public Boolean labelOnly = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Grand Row
		 */
		@Nullable
		public Boolean grandRow = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Grand Column
		 */
		@Nullable
		public Boolean grandCol = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Cache Index
		 */
		@Nullable
		public Boolean cacheIndex = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Show Header
		 */
		@Nullable
		public Boolean outline = ITypeFormatter.BooleanFormatter.valueOf("true");
		
		/**
		 * Offset
		 */
		@Nullable
		public String offset;
		
		/**
		 * Collapsed Levels Are Subtotals
		 */
		@Nullable
		public Boolean collapsedLevelsAreSubtotals = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Field Orientation
		 */
		@Nullable
		public String axis;
		
		/**
		 * Field Position
		 */
		@Nullable
		public Long fieldPosition;
		
		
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
			// Accepted children are CT_PivotAreaReferences and CT_ExtensionList, and every other
			// type gives false.
			if( CT_PivotAreaReferences.class.isInstance(member))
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
			// Any exception in this block is printed to standard error and not rethrown. Examples
			// are a ClassCastException when context is not a CT_PivotArea, or a
			// NullPointerException from a defaulted field set to null.
			try {
				
				/**************************************************serialize mine**********************************/				 
				 CT_PivotArea t = (CT_PivotArea) context; 
				 
				 serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
				 
				 // field, offset, axis and fieldPosition start as null and are written only when
				 // set. Defaulted fields are always written, even when they hold their defaults.
				 if (t.field != null)
					 serializer.attribute("", "field", t.field.toString());
				 // type and the six flags below are dereferenced without a null check. Setting any
				 // of them to null makes the call throw and stops output before the end tag.
				 serializer.attribute("", "type", t.type.toString());
				 serializer.attribute("", "dataOnly", t.dataOnly.toString());
				 serializer.attribute("", "labelOnly", t.labelOnly.toString());
				 serializer.attribute("", "grandRow", t.grandRow.toString());
				 serializer.attribute("", "grandCol", t.grandCol.toString());
				 serializer.attribute("", "cacheIndex", t.cacheIndex.toString());
				 serializer.attribute("", "outline", t.outline.toString());
				 {				 				
					 if (t.offset != null)
						 serializer.attribute("", "offset", t.offset.toString());				 
				 }
				 
				 // collapsedLevelsAreSubtotals sits between offset and axis in the output and,
				 // like the flags above, is written even at its default of false.
				 serializer.attribute("", "collapsedLevelsAreSubtotals", t.collapsedLevelsAreSubtotals.toString());
				 if (t.axis != null)
					 serializer.attribute("", "axis", t.axis.toString());
				 if (t.fieldPosition != null)
					 serializer.attribute("", "fieldPosition", t.fieldPosition.toString());
				 /***********************************serialize astract*****************************************/
				 
				 Iterator<OfficeElement>  iter = t.getMembers();
				 // Children are written only after every attribute, in the order they were
				 // appended.
				 while( iter.hasNext()){
					 OfficeElement ele = iter.next();
					 ele.serialize(ele, serializer, ele.getTagName());
				 }
				 
				 // endTag must use the same namespace and tagName as the startTag above so the
				 // serializer can match and close the element.
				 serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			} catch (Exception e) {						
				System.err.println("CT_PivotArea");
				System.err.println(e);
			}			
		}
}
