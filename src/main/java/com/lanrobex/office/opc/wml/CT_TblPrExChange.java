/*
 * Records a revision to table property exceptions, with an id, an author and an optional date
 * written as attributes. It also keeps a child list, and the CT_TblPrExBase holding the earlier
 * properties is additionally kept in the tblPrEx field. serialize writes the start tag, the
 * attributes, each child under its own tag name, and the end tag, all in the WordprocessingML main
 * namespace.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblPrExChange extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	
	public CT_TblPrExBase tblPrEx;
	@Nonnull
	private List<OfficeElement> members;
	@Nonnull
	public String id;
	@Nonnull
	public String author;
	@Nullable
	public String date;
	
	public CT_TblPrExChange() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		
		return members.iterator();
	}

		
	public void appendMember(OfficeElement e) {
		
		// Every child is listed and serialized, whatever its class; only a CT_TblPrExBase also
		// sets tblPrEx, and a later one replaces the earlier one in that field.
		members.add(e);
		if (CT_TblPrExBase.class.isInstance(e)) {
			tblPrEx = (CT_TblPrExBase) e;
		} 
	}
	
	public boolean isValidateMember(OfficeElement e) {
		
		if (CT_TblPrExBase.class.isInstance(e)) return true;	
		else return false;		
	}

	@Override
	public void serialize(OfficeElement parentNode, XmlSerializer s, String nodeName) {
		try {
			CT_TblPrExChange m = (CT_TblPrExChange) parentNode;
			
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
			
			// id and author must both be set before serializing: a null one throws, the
			// exception is caught below, and the start tag is left open.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", m.id.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", m.author.toString());
			// date is optional, so the attribute is left out entirely when null rather than
			// written empty.
			if (m.date != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", m.date.toString());
			}
			
			Iterator<OfficeElement> eles = m.getMembers();
			OfficeElement e;
			while (eles.hasNext()) {
				e = eles.next();	
				e.serialize(e, s, e.getTagName());
			}
					
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
		} catch (Exception e) {
			System.err.println("CT_TblPrExChange");
			System.err.println(e);
		}		
	}

}
