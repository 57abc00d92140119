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
 * phoneticPr (Phonetic Properties)
 *Phonetic Properties for a Font
 */
@NotThreadSafe
public class CT_PhoneticPr extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
		/**
		 * Phonetic Run Font ID
		 */
		@Nonnull
		public Long fontId;
		
		/**
		 * Phonetic Type
		 */
		@Nullable
		public String type = ITypeFormatter.StringFormatter.valueOf("fullwidthKatakana");
		
		/**
		 * Phonetic Alignment
		 */
		@Nullable
		public String alignment = ITypeFormatter.StringFormatter.valueOf("left");
		
		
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
			// Always returns false, and calling getClass throws NullPointerException when member
			// is null.
			return false;
		}
		/**
		 * Serialize
		 */
		@Override
		public void serialize(OfficeElement context, XmlSerializer serializer, String tagName) {
			try {
				
				/**************************************************serialize mine**********************************/				 
				 CT_PhoneticPr t = (CT_PhoneticPr) context; 
				 
				 // Written with a null namespace, and endTag below must match it.
				 serializer.startTag(null, tagName);
				 
				 // fontId has no default and must be set before serializing. type and alignment
				 // start as "fullwidthKatakana" and "left" but throw if set to null.
				 serializer.attribute("", "fontId", t.fontId.toString());
				 serializer.attribute("", "type", t.type.toString());
				 serializer.attribute("", "alignment", t.alignment.toString());
				 /***********************************serialize astract*****************************************/
				 
				 Iterator<OfficeElement>  iter = t.getMembers();
				 // Any appended members are still written, even though validation accepts none.
				 while( iter.hasNext()){
					 OfficeElement ele = iter.next();
					 ele.serialize(ele, serializer, ele.getTagName());
				 }
				 
				 serializer.endTag(null, tagName);
			} catch (Exception e) {						
				// Errors are printed and swallowed, so output may end mid-element.
				System.err.println("CT_PhoneticPr");
				System.err.println(e);
			}			
		}
}
