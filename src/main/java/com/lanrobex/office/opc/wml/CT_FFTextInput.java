/*
 * Holds the children of a text-input element in one ordered list and also keeps typed fields
 * pointing at its text-type, string and decimal-number children. appendMember fills both the list
 * and the fields. serialize writes the list back as XML in the WordprocessingML main namespace,
 * under a tag name the caller supplies.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FFTextInput extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public CT_FFTextType type;
	public CT_String default2;
	public CT_String format;
	public CT_DecimalNumber maxLength;

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Takes any element without calling isValidateMember. When two children of one kind arrive,
	 * both stay in the list and the field keeps the later one.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);

		// Keep direct references to the typed children, CT_String ones by tag name
		if(CT_FFTextType.class.isInstance(member)){
			this.type =(CT_FFTextType)member;
		}else if(CT_String.class.isInstance(member)){
			CT_String s=(CT_String)member;
			String tagname=s.getTagName();
			// A CT_String with any other tag name is kept in the list only.
			if(tagname.equals("default2")){
				this.default2 =(CT_String)s;
			}else if(tagname.equals("format")){
				this.format =(CT_String)s;
			}
			
		}else if(CT_DecimalNumber.class.isInstance(member)){
			this.maxLength =(CT_DecimalNumber)member;
		}
	}

	public boolean isValidateMember(OfficeElement member) {
		final Class<? extends OfficeElement> clzz = member.getClass();
		if (CT_FFTextType.class.isAssignableFrom(clzz)) {
			return true;
		}
		if (CT_String.class.isAssignableFrom(clzz)) {
			return true;
		}
		if (CT_DecimalNumber.class.isAssignableFrom(clzz)) {
			return true;
		}
		if (CT_String.class.isAssignableFrom(clzz)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer s,String m){
		try{
			// Writes the state of obj, not of this. A non-matching obj throws ClassCastException,
			// which the catch prints to standard error before returning.
			CT_FFTextInput ffti_obj=(CT_FFTextInput)obj;
			String tagname=m;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			//loop
			Iterator<OfficeElement> iter=ffti_obj.getMembers();
			OfficeElement e,t;
			while(iter.hasNext()){
				e=iter.next();
				t=e;
				t.serialize(t, s,t.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}catch(Exception e){
			System.err.println("CT_FFTextInput");
			System.err.println(e);
			return;
		}
	}
}
