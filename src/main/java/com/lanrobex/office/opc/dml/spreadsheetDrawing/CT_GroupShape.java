/*
 * Models a group of shapes that can nest: a group may hold further groups as well as shapes,
 * frames, connectors and pictures, along with its own non-visual part and group properties.
 * Children are kept and written in append order inside one element in the spreadsheet drawing
 * namespace. serialize recurses into each child, so a nested group is written within its parent.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GroupShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupShape extends OfficeElement {
	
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
     * Checks seven classes, one of them this class, which is what allows groups inside groups; the
     * result ignores order and count.
     */
    public boolean isValidateMember(OfficeElement element){
    	Class<CT_GroupShapeNonVisual> found0 = CT_GroupShapeNonVisual.class;
		Object input = element;
		if (found0.isInstance(input))
			return true;
		if (CT_GroupShapeProperties.class.isInstance(input)) {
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
		return false;
    }
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String name) {
		try{
			CT_GroupShape node = (CT_GroupShape)parent;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
			Iterator<OfficeElement> iter = node.getMembers();
			while(iter.hasNext()){
				OfficeElement ele = iter.next();
				// The depth of nesting is limited only by the call stack, since each nested group
				// recurses through this same method.
				ele.serialize(ele, s, ele.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
		}catch (Exception e) {
			System.err.println("CT_GroupShape");
			System.err.println(e);
		}
	}
}
