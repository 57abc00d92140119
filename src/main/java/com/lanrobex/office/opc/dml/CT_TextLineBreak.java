/*
 * Holds an ordered list of child elements and writes them as one DrawingML element. serialize
 * opens the tag in the drawingml main namespace under the caller's name, writes each child in
 * insertion order under the child's own tag name, then closes the tag. No attributes are written.
 * isValidateMember accepts only character-property elements, but appendMember does not consult it,
 * so callers must check first if they want that rule kept.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextLineBreak extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	public CT_TextLineBreak()
	{
		super();
		members=new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	public void appendMember(OfficeElement elem){
		members.add(elem);
	}

	public boolean isValidateMember(OfficeElement elem){
		Class<?> cls=elem.getClass();
		if(CT_TextCharacterProperties.class.isAssignableFrom(cls))
			return true;
		return false;
	}



	public void serialize(OfficeElement self, XmlSerializer s, String elemName){
		try
		{
			CT_TextLineBreak typedSelf = (CT_TextLineBreak)self;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);


			Iterator<OfficeElement> iter=typedSelf.getMembers();
			while(iter.hasNext()){
				OfficeElement oe=iter.next();
				oe.serialize(oe,s,oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

		} catch(Exception e)
		{
			System.err.println("CT_TextLineBreak");
			System.err.println(e);
		}
	}
}
