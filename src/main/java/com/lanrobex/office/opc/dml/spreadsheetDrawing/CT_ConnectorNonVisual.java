/*
 * Groups a connector's drawing properties and connector properties and writes them, in append
 * order, as one element in the spreadsheet drawing namespace. Children are stored without checks;
 * isValidateMember separately reports whether an element is one of those two kinds.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualConnectorProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ConnectorNonVisual extends OfficeElement {
	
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
     * isInstance also accepts subclasses of either class; any other element gives false, and a
     * null element throws from getClass().
     */
    public boolean isValidateMember(OfficeElement element){
    	Class<CT_NonVisualDrawingProps> found0 = CT_NonVisualDrawingProps.class;
		Class<?> input = element.getClass();
		if (found0.isInstance(element))
			return true;
		if (CT_NonVisualConnectorProperties.class.isInstance(element)) {
			return true;
		}
		return false;
    }
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String name) {
		try{
			CT_ConnectorNonVisual node = (CT_ConnectorNonVisual)parent;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
			Iterator<OfficeElement> iter = node.getMembers();
			while(iter.hasNext()){
				OfficeElement ele = iter.next();
				ele.serialize(ele, s, ele.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
		}catch (Exception e) {
			// The class name printed before the exception shows which element failed; nothing is
			// rethrown, so the enclosing element keeps writing its other children.
			System.err.println("CT_ConnectorNonVisual");
			System.err.println(e);
		}
	}
}
