/*
 * Carries a single required integer val for a font family and writes it as a namespaced element.
 * serialize writes val unconditionally through BigInteger.toString, so a null val throws inside
 * the try and is only printed. Any appended children follow the attribute.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FontFamily extends OfficeElement {
	
	@Nonnull
	public BigInteger val;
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
	 * No member type is valid; the result is false for every element passed in.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<?> cls = e.getClass();
		
		return false;
	  }

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {
			
			CT_FontFamily __CT_FontFamily = (CT_FontFamily) ele;
			
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
	        serializer.attribute("", "val", __CT_FontFamily.val.toString());
	        Iterator<OfficeElement> __CT_FontFamily_iter = __CT_FontFamily.getMembers();
	        while(__CT_FontFamily_iter.hasNext()){
			
				OfficeElement __child = __CT_FontFamily_iter.next();
	            // Children are written after the attribute, because XmlSerializer accepts
	            // attributes only directly after startTag.
	            __child.serialize(__child, serializer, __child.getTagName());
	        }
	        serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
		}catch(Exception e) {
			System.err.println("CT_FontFamily");
			System.err.println(e);
		}
	  }
}
