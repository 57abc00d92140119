package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Rel extends OfficeElement
{
	private static final long	serialVersionUID	= -1;
	//attr
	@Nonnull
	public String id;

	//member
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_Rel(){
		members = new LinkedList<OfficeElement>();
		
	}
	
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
		
	}
	
	public void appendMember(OfficeElement e){
		this.members.add(e);
		
	}
	
	/**
	 * Returns false whatever e's class is; only the getClass call can throw, on a null e.
	 */
	public boolean isValidateMember(OfficeElement e){
		e.getClass();
		return false;

	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagname) {
		try{
		
			CT_Rel e = (CT_Rel)ele;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			// The id must be set before serialize is called. A null id throws NullPointerException
			// after startTag has already been written.
			s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", e.id.toString());
			
			Iterator<OfficeElement> it = e.getMembers();
			while(it.hasNext()){
				OfficeElement oe = it.next();
				oe.serialize(oe, s, oe.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}
		catch(Exception e){
			// Errors are printed and rethrown, so callers know a partly written element can be left
			// in the output.
			System.err.println("CT_Rel");
			System.err.println(e);
			// Wrapping the exception keeps it as the cause, so its type and stack trace reach the
			// caller.
			throw new RuntimeException("CT_Rel", e);
		}
	
	}

	

}
