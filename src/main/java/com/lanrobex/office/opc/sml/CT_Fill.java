/*
 * Holds an ordered list of fill children and writes them out as one XML element. Children are kept
 * in the order they are appended. serialize opens the tag with no namespace, lets each child write
 * itself under its own tag name, and then closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Fill extends OfficeElement {
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1L;
    
	public Iterator<OfficeElement> getMembers(){
		return this.members.iterator();
	  }

	public void appendMember(OfficeElement memberRef){
		this.members.add(memberRef);
	  }
    
	/**
	 * Accepts CT_PatternFill or CT_GradientFill, including their subclasses, because the check
	 * uses isAssignableFrom; a CT_Font, for example, returns false. appendMember never calls this
	 * check, so the list holds whatever is appended.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<?> cls = e.getClass();
		
		if (CT_PatternFill.class.isAssignableFrom(cls)){
			return true;
		}
		if (CT_GradientFill.class.isAssignableFrom(cls)){
			return true;
		}
		return false;
	  }

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {
			
			CT_Fill __CT_Fill = (CT_Fill) ele;
			
			serializer.startTag(null, tag);
	        Iterator<OfficeElement> __CT_Fill_iter = __CT_Fill.getMembers();
	        while(__CT_Fill_iter.hasNext()){
			
				OfficeElement __child = __CT_Fill_iter.next();
	            __child.serialize(__child, serializer, __child.getTagName());
	        }
	        serializer.endTag(null, tag);
		}catch(Exception e) {
			System.err.println("CT_Fill");
			System.err.println(e);
		}
	  }
}
