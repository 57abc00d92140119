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
 * parameter (OLAP Parameter)
 * Parameter of query for cube.
 */
@NotThreadSafe
public class CT_Parameter extends OfficeElement {
		
	private static final long serialVersionUID = -1L;
		

		/**
		 * Parameter Name
		 */
		@Nullable
		public String name;
		
		/**
		 * SQL data type.
		 */
		@Nullable
		public Integer sqlType = ITypeFormatter.IntegerFormatter.valueOf("0");
		
		/**
		 * Query type
		 */
		@Nullable
		public String parameterType = ITypeFormatter.StringFormatter.valueOf("prompt");
		
		/**
		 * Requery on change
		 */
		@Nullable
		public Boolean refreshOnChange = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		/**
		 * Prompt
		 */
		@Nullable
		public String prompt;
		
		/**
		 * Boolean Paramter Value
		 */
		@Nullable
		public Boolean boolean2;
		
		/**
		 * Double Precision Value
		 */
		@Nullable
		public Double double2;
		
		/**
		 * Integer Parameter Value
		 */
		@Nullable
		public Integer integer;
		
		/**
		 * String Parameter Value
		 */
		@Nullable
		public String string2;
		
		/**
		 * Cell reference
		 */
		@Nullable
		public String cell;
		
		
		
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
			// Nothing is checked on append. Members are written in insertion order and duplicates
			// are kept.
			this.members.add(member);
		}
		/**
		 * if member is validate  return true
		 */
		public boolean isValidateMember(OfficeElement member){
			// no child element type is accepted
			member.getClass();
			// Always returns false, so no child type is accepted here. Calling getClass throws
			// NullPointerException when member is null.
			return false;
		}
		/**
		 * Serialize
		 */
		@Override
		public void serialize(OfficeElement context, XmlSerializer serializer, String tagName) {
			try {
				
				/**************************************************serialize mine**********************************/				 
				 CT_Parameter t = (CT_Parameter) context; 
				 
				 // The element is opened in the SpreadsheetML namespace, and endTag must use the
				 // same namespace and tagName or the serializer rejects the close.
				 serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
				 
				 // Each attribute is written only when its field is non-null, so unset optional
				 // fields are omitted from the output.
				 if (t.name != null) serializer.attribute("", "name", t.name.toString());
				 if (t.sqlType != null) serializer.attribute("", "sqlType", t.sqlType.toString());
				 if (t.parameterType != null) serializer.attribute("", "parameterType", t.parameterType.toString());
				 if (t.refreshOnChange != null) serializer.attribute("", "refreshOnChange", t.refreshOnChange
						 		.toString() );
				 {			 
					 if (t.prompt != null) serializer.attribute("", "prompt", t.prompt.toString() );
				 }
				 
				 {				 				
					 if (t.boolean2 != null) serializer.attribute("", "boolean", t.boolean2.toString());				 
				 }
				 
				 {				 				
					 if (t.double2 != null) serializer.attribute("", "double", t.double2.toString());				 
				 }
				 
				 {				 				
					 if (t.integer != null) serializer.attribute("", "integer", t.integer.toString());				 
				 }
				 
				 {				 				
					 if (t.string2 != null) serializer.attribute("", "string", t.string2.toString());				 
				 }
				 
				 {				 				
					 if (t.cell != null) serializer.attribute("", "cell", t.cell.toString());				 
				 }
				 
				 /***********************************serialize astract*****************************************/
				 
				 Iterator<OfficeElement>  iter = t.getMembers();
				 // Children are written after all attributes, because XmlSerializer allows
				 // attributes only before any child content. Each child gets its own tag name.
				 while( iter.hasNext()){
					 OfficeElement ele = iter.next();
					 ele.serialize(ele, serializer, ele.getTagName());
				 }
				 
				 serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			} catch (Exception e) {						
				// Any exception is only printed, not rethrown. The output may then be left with an
				// unclosed start tag.
				System.err.println("CT_Parameter");
				System.err.println(e);
			}			
		}
}
