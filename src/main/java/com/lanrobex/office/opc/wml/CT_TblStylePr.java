/*
 * Represents a table style override with a required type attribute and a list of property
 * children. appendMember only stores children in order, and isValidateMember names the allowed
 * kinds. serialize writes the type attribute and then each child under its own tag name, inside
 * one WordprocessingML element.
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
public class CT_TblStylePr extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members;
	@Nonnull
	public String type;
	
	public CT_TblStylePr() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		
		return members.iterator();
	}

		
	public void appendMember(OfficeElement e) {
		
		// No child is kept in a field, so the list is the only way to reach the children.
		members.add(e);
	}
	
	public boolean isValidateMember(OfficeElement e) {
		
		if (CT_PPrGeneral.class.isInstance(e)) return true;
		else if (CT_RPr.class.isInstance(e)) return true;
		else if (CT_TblPrBase.class.isInstance(e)) return true;
		else if (CT_TrPr.class.isInstance(e)) return true;
		else if (CT_TcPr.class.isInstance(e)) return true;
		else return false;		
	}

	@Override
	public void serialize(OfficeElement parentNode, XmlSerializer s, String nodeName) {
		try {
			CT_TblStylePr m = (CT_TblStylePr) parentNode;
			
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
			// type must be set before serializing: a null value throws, the error is printed
			// below, and the start tag stays open.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", m.type.toString());
			
			Iterator<OfficeElement> eles = m.getMembers();
			OfficeElement e;
			while (eles.hasNext()) {
				e = eles.next();	
				e.serialize(e, s, e.getTagName());
			}
				
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
		} catch (Exception e) {
			System.err.println("CT_TblStylePr");
			System.err.println(e);
		}		
	}

}
