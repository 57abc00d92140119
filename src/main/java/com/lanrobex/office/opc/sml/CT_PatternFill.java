/*
 * Models a pattern fill element, which writes a patternType attribute and then its child elements
 * to an XmlPull serializer. Children are kept in insertion order in a private list. appendMember
 * adds any element without consulting isValidateMember, and serialize walks that list so each
 * child writes itself in turn.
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
 * patternFill (Pattern)
 *Solid Color Cell Fill
 */
@NotThreadSafe
public class CT_PatternFill extends OfficeElement {
		
	private static final long serialVersionUID = -1L;
		
		/**
		 * Pattern Type
		 */
		@Nullable
		public String patternType;
		
		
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
			// Only CT_Color instances are reported as acceptable children, and every other type
			// gives false.
			if( CT_Color.class.isInstance(member))
				return true;
			if( CT_Color.class.isInstance(member))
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
				 CT_PatternFill t = (CT_PatternFill) context; 
				 
				 // The tag is started with a null namespace, unlike the sibling elements that pass
				 // the SpreadsheetML namespace.
				 serializer.startTag(null, tagName);
				 
				 // patternType has no default, so it must be set before serializing. A null value
				 // throws here, the catch below only prints it, and no end tag is written.
				 serializer.attribute("", "patternType", t.patternType.toString());
				 /***********************************serialize astract*****************************************/
				 
				 Iterator<OfficeElement>  iter = t.getMembers();
				 while( iter.hasNext()){
					 OfficeElement ele = iter.next();
					 ele.serialize(ele, serializer, ele.getTagName());
				 }
				 
				 serializer.endTag(null, tagName);
			} catch (Exception e) {						
				System.err.println("CT_PatternFill");
				System.err.println(e);
			}			
		}
}
