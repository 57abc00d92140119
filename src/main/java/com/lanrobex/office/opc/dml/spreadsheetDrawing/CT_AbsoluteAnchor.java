/*
 * Holds the children of an absolute anchor and writes them as one element in the spreadsheet
 * drawing namespace, in the order they were appended. isValidateMember names the allowed kinds,
 * nine classes covering a point, a size, the drawable objects and client data. appendMember itself
 * adds any element without consulting that check.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_Point2D;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AbsoluteAnchor extends OfficeElement {
	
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
     * Tests the nine classes in turn and returns true on the first match; it looks only at the
     * type, not at how many of each are already present or in what order.
     */
    public boolean isValidateMember(OfficeElement element){
    	Class<CT_Point2D> found0 = CT_Point2D.class;
		Object input = element;
		if (found0.isInstance(input))
			return true;
		if (CT_PositiveSize2D.class.isInstance(input)) {
			return true;
		}
		if (CT_Shape.class.isInstance(input)) {
			return true;
		}
		if (CT_GroupShape.class.isInstance(input)) {
			return true;
		}
		if (CT_GraphicalObjectFrame.class.isInstance(input)) {
			return true;
		}
		if (CT_Connector.class.isInstance(input)) {
			return true;
		}
		if (CT_Picture.class.isInstance(input)) {
			return true;
		}
		if (CT_Rel.class.isInstance(input)) {
			return true;
		}
		if (CT_AnchorClientData.class.isInstance(input)) {
			return true;
		}
		return false;
    }
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String name) {
		// Any exception from the serializer or a child is printed to standard error and not
		// rethrown, so the caller carries on with whatever was already written.
		try{
			CT_AbsoluteAnchor node = (CT_AbsoluteAnchor)parent;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
			Iterator<OfficeElement> iter = node.getMembers();
			while(iter.hasNext()){
				OfficeElement ele = iter.next();
				ele.serialize(ele, s, ele.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
		}catch (Exception e) {
			System.err.println("CT_AbsoluteAnchor");
			System.err.println(e);
		}
	}
}
