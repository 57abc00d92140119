package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ReadingModeInkLockDown extends OfficeElement
{
	private static final long	serialVersionUID	= -1;
	//attr
	@Nonnull
	public String actualPg;
	@Nonnull
	public String fontSz;
	@Nonnull
	public BigInteger w;
	@Nonnull
	public BigInteger h;

	//member
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_ReadingModeInkLockDown(){
		members = new LinkedList<OfficeElement>();
		
	}
	
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
		
	}
	
	public void appendMember(OfficeElement e){
		this.members.add(e);
		
	}
	
	/**
	 * Always returns false, so a caller that checks before appending adds no children.
	 * appendMember itself does no check.
	 */
	public boolean isValidateMember(OfficeElement e){
		e.getClass();
		return false;

	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagname) {
		try{
		
			CT_ReadingModeInkLockDown e = (CT_ReadingModeInkLockDown)ele;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			// Attributes must be written straight after startTag and before any child, as
			// XmlSerializer requires. A null field throws NullPointerException here, and the catch
			// only prints it, leaving an open start tag in the output.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "actualPg", e.actualPg.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w", e.w.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h", e.h.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fontSz", e.fontSz.toString());
			
			Iterator<OfficeElement> it = e.getMembers();
			while(it.hasNext()){
				OfficeElement oe = it.next();
				oe.serialize(oe, s, oe.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}
		catch(Exception e){
			System.err.println("CT_ReadingModeInkLockDown");
			System.err.println(e);
		}
	
	}

	

}
