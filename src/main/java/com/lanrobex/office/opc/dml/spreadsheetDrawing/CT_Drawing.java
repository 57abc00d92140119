/*
 * Serves as the root of a spreadsheet drawing. It writes a tag with no namespace, declares the
 * main and spreadsheet drawing namespaces on it, then writes each child in append order.
 * isValidateMember accepts the two-cell, one-cell and absolute anchor kinds.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Drawing extends OfficeElement {
	
	private static final long serialVersionUID = -1L;
	@Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    public Iterator<OfficeElement> getMembers(){
    	return members.iterator();
    }
    
    public void appendMember(OfficeElement e) {
    	this.members.add(e);
    }
    /**
     * Only the three anchor classes or their subclasses pass.
     */
    public boolean isValidateMember(OfficeElement element){
    	Class<CT_TwoCellAnchor> found0 = CT_TwoCellAnchor.class;
		Object input = element;
		if (found0.isInstance(input))
			return true;
		if (CT_OneCellAnchor.class.isInstance(input)) {
			return true;
		}
		if (CT_AbsoluteAnchor.class.isInstance(input)) {
			return true;
		}
		return false;
    }
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String name) {
		try{
			CT_Drawing node = (CT_Drawing)parent;
			s.startTag("", name);
			// The prefix bindings are emitted as plain attributes named xmlns:a and xmlns:xdr;
			// like any attribute they must come right after startTag and before the first child.
			s.attribute("", "xmlns:a", "http://schemas.openxmlformats.org/drawingml/2006/main");
			s.attribute("", "xmlns:xdr", "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing");
			Iterator<OfficeElement> iter = node.getMembers();
			while(iter.hasNext()){
				OfficeElement ele = iter.next();
				ele.serialize(ele, s, ele.getTagName());
			}
			
			s.endTag("", name);
		}catch (Exception e) {
			System.err.println("CT_Drawing");
			System.err.println(e);
		}
	}
}
