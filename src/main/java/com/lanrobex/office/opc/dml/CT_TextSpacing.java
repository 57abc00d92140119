/*
 * Wraps a spacing choice, a percent child or a point child, in one drawingml main-namespace
 * element with no attributes. serialize opens the tag under the caller's name, writes each
 * appended child under its own tag name, and closes it. The same class therefore produces
 * differently named elements depending on elemName.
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
public class CT_TextSpacing extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	public CT_TextSpacing()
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
	 * Accepts only the percent and point spacing types or their subclasses. Nothing here limits
	 * how many are appended.
	 */
	public boolean isValidateMember(OfficeElement elem){
		Class<?> cls=elem.getClass();
		if(CT_TextSpacingPercent.class.isAssignableFrom(cls))
			return true;
		if(CT_TextSpacingPoint.class.isAssignableFrom(cls))
			return true;
		return false;
	}



	public void serialize(OfficeElement self, XmlSerializer s, String elemName){
		try
		{
			CT_TextSpacing typedSelf = (CT_TextSpacing)self;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);


			Iterator<OfficeElement> iter=typedSelf.getMembers();
			while(iter.hasNext()){
				OfficeElement oe=iter.next();
				oe.serialize(oe,s,oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

		} catch(Exception e)
		{
			System.err.println("CT_TextSpacing");
			System.err.println(e);
		}
	}
}
