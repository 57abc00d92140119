/*
 * Represents a table width element whose w and type values are optional string attributes.
 * serialize writes the start tag, then each attribute that is set, then any listed children, then
 * the end tag, all in the WordprocessingML main namespace.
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
public class CT_TblWidth extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members;
	/**
	 * Written as the w attribute verbatim; no parsing or unit check is done here.
	 */
	@Nullable
	public String w;
	@Nullable
	public String type;
	
	public CT_TblWidth() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		
		return members.iterator();
	}

		
	public void appendMember(OfficeElement e) {
		
		members.add(e);
	}
	
	public boolean isValidateMember(OfficeElement e) {
		
		Class eleType = e.getClass();
		
		return false;		
	}

	@Override
	public void serialize(OfficeElement parentNode, XmlSerializer s, String nodeName) {
		try {
			CT_TblWidth m = (CT_TblWidth) parentNode;
			
			// The tag written is nodeName, and CT_TblPrEx and CT_TblPrExBase pass getTagName here.
			// They use that same value to choose among tblW, tblCellSpacing and tblInd.
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
			
			// Each attribute is written only when its nullable field is set.
			if (m.w != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w", m.w.toString());
			if (m.type != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", m.type.toString());
			
			Iterator<OfficeElement> eles = m.getMembers();
			OfficeElement e;
			while (eles.hasNext()) {
				e = eles.next();	
				e.serialize(e, s, e.getTagName());
			}		
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
		} catch (Exception e) {
			// Any error is printed with the class name and not rethrown.
			System.err.println("CT_TblWidth");
			System.err.println(e);
		}
	}

}
