/*
 * Produces a DrawingML element with no attributes. serialize opens the tag in the drawingml main
 * namespace under the name passed in, lets each appended child write itself under its getTagName
 * in list order, then closes the tag. An exception is printed to standard error and not passed on.
 * Because isValidateMember refuses all elements, checked appends never add children.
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
public class CT_TextNoBullet extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	public CT_TextNoBullet()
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

	/**
	 * Always false; a null elem throws from getClass before that.
	 */
	public boolean isValidateMember(OfficeElement elem){
		Class<?> cls=elem.getClass();
		return false;
	}



	public void serialize(OfficeElement self, XmlSerializer s, String elemName){
		try
		{
			CT_TextNoBullet typedSelf = (CT_TextNoBullet)self;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);


			Iterator<OfficeElement> iter=typedSelf.getMembers();
			while(iter.hasNext()){
				OfficeElement oe=iter.next();
				oe.serialize(oe,s,oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

		} catch(Exception e)
		{
			System.err.println("CT_TextNoBullet");
			System.err.println(e);
		}
	}
}
