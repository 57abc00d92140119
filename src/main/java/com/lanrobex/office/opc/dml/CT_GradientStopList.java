/*
 * Collects the gradient stops of a fill and writes them as one container element. appendMember
 * keeps each child in an ordered list and, when it is a CT_GradientStop, also adds it to gs.
 * serialize emits the container with no attributes, then each listed child in arrival order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GradientStopList extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Grows by one for every stop appended, so appending the same stop twice leaves it in gs twice
	 * and writes it twice.
	 */
	public List<CT_GradientStop> gs=new ArrayList<CT_GradientStop>();
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newMember) {
		members.add(newMember);
		if(CT_GradientStop.class.isInstance(newMember)){
			this.gs.add((CT_GradientStop)newMember);
		}
	}
	
	public boolean isValidateMember(OfficeElement obj) {
		if (CT_GradientStop.class.isInstance(obj))
			return true;
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String nodename){
		try {
			CT_GradientStopList o = (CT_GradientStopList) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
			for (Iterator<OfficeElement> i = o.getMembers(); i.hasNext();) {
		    	OfficeElement citem = i.next();
		    	citem.serialize(citem, s, citem.getTagName());
		    }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
		} catch (Exception e) {
			System.err.println("CT_GradientStopList");
			System.err.println(e);
		}
	}
}
