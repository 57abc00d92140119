/*
 * Models an item element with a name and three Boolean flags, ole, advise and preferPic, whose
 * children are expected to be CT_DdeValues. The constructor gives every attribute a default parsed
 * from a string, and serialize writes all four unconditionally, followed by the appended children
 * in order. Unlike CT_DataField and the validation classes, it wraps any failure in a
 * RuntimeException so the caller learns of it.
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

@NotThreadSafe
public class CT_DdeItem extends OfficeElement {
	public CT_DdeItem(){
		//Attributes 
		name = ITypeFormatter.StringFormatter.valueOf("0");
		ole = ITypeFormatter.BooleanFormatter.valueOf("false");
		advise = ITypeFormatter.BooleanFormatter.valueOf("false");
		preferPic = ITypeFormatter.BooleanFormatter.valueOf("false");
		
		//Member Elements
		members = new LinkedList<>();
	}

	private static final long serialVersionUID = -1L;
	//Attributes 
	@Nullable
	public String name;
	
	@Nullable
	public java.lang.Boolean ole;
	
	@Nullable
	public java.lang.Boolean advise;
	
	@Nullable
	public java.lang.Boolean preferPic;
	
	//Member Elements
	@Nonnull
	private List<OfficeElement> members;
	
	public Iterator<OfficeElement> getMembers() {
    	return members.iterator();
    }
	
	public void appendMember(OfficeElement element) {
		members.add(element);
	}
	
	public boolean isValidateMember(OfficeElement element) {
		if(CT_DdeValues.class.isInstance(element)){
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DdeItem ct_ = (CT_DdeItem)part;
					serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
					
					{	//Attributes
						// None of these four writes checks for null; a field set to null causes an
						// exception that reaches the caller through the rethrow below.
						serializer.attribute("", "name", ct_.name.toString());
						serializer.attribute("", "ole", ct_.ole.toString());
						serializer.attribute("", "advise", ct_.advise.toString());
						serializer.attribute("", "preferPic", ct_.preferPic.toString());
					}	
					
					Iterator<OfficeElement> iterator = ct_.getMembers();
					 while(iterator.hasNext()) {
						 OfficeElement ch = iterator.next();
						 ch.serialize(ch, serializer, ch.getTagName());
					 }
					
					serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		} catch (Exception e) {
			// Errors are printed and then rethrown.
			System.err.println("CT_DdeItem");		
			System.err.println(e);
			// The wrapper carries the class name as its message and the original exception as its
			// cause.
			throw new RuntimeException("CT_DdeItem", e);
		}
	}

}
