package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RecipientData extends OfficeElement
{
	private static final long	serialVersionUID	= -1;
	//member
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_RecipientData(){
		members = new LinkedList<OfficeElement>();
		
	}
	
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
		
	}
	
	public void appendMember(OfficeElement e){
		this.members.add(e);
		
	}
	
	/**
	 * Matches with isAssignableFrom, so subclasses of CT_OnOff, CT_DecimalNumber or
	 * CT_Base64Binary pass too. A null e throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement e){
		Class<?> cl = e.getClass();
		
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_DecimalNumber.class.isAssignableFrom(cl))
			return true;
		if(CT_Base64Binary.class.isAssignableFrom(cl))
			return true;
		
		return false;
	}
	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagname) {
		// Errors are printed to standard error and not rethrown, so a failed write can leave an
		// unclosed tag behind.
		try{
		
			CT_RecipientData e = (CT_RecipientData)ele;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			Iterator<OfficeElement> it = e.getMembers();
			while(it.hasNext()){
				OfficeElement oe = it.next();
				oe.serialize(oe, s, oe.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}
		catch(Exception e){
			System.err.println("CT_RecipientData");
			System.err.println(e);
		}
	
	}

	

}
