/*
 * Writes a single required val attribute and then any appended children, all inside one element in
 * the drawingml main namespace named by the caller. val is a public String that starts null and is
 * written as given, without parsing.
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
public class CT_TextSpacingPercent extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String val;


	@Nonnull
	private List<OfficeElement> members;
	public CT_TextSpacingPercent()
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
		return false;
	}



	public void serialize(OfficeElement self, XmlSerializer s, String elemName){
		try
		{
			CT_TextSpacingPercent typedSelf = (CT_TextSpacingPercent)self;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

			// val has no null check, so it must be set before serialize. A null val raises
			// NullPointerException after the start tag is written, and that is printed to standard
			// error, not thrown.
			s.attribute("", "val", typedSelf.val.toString());

			Iterator<OfficeElement> iter=typedSelf.getMembers();
			while(iter.hasNext()){
				OfficeElement oe=iter.next();
				oe.serialize(oe,s,oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

		} catch(Exception e)
		{
			System.err.println("CT_TextSpacingPercent");
			System.err.println(e);
		}
	}
}
