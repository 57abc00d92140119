/*
 * Groups a graphic frame's drawing properties and graphic-frame properties and writes them, in
 * append order, as one element in the spreadsheet drawing namespace. Storage and output do not
 * check kinds; isValidateMember alone tells whether an element is one of the two allowed classes.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicalObjectFrameNonVisual extends OfficeElement {
	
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
     * Tests the two classes in turn with isInstance, so subclasses pass too; everything else
     * returns false.
     */
    public boolean isValidateMember(OfficeElement element){
    	Class<CT_NonVisualDrawingProps> found0 = CT_NonVisualDrawingProps.class;
		Object input = element;
		if (found0.isInstance(input))
			return true;
		if (CT_NonVisualGraphicFrameProperties.class.isInstance(input)) {
			return true;
		}
		return false;
    }
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String name) {
		try{
			// The cast requires parent to be a CT_GraphicalObjectFrameNonVisual; any other type
			// raises ClassCastException, which the catch below prints and swallows.
			CT_GraphicalObjectFrameNonVisual node = (CT_GraphicalObjectFrameNonVisual)parent;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
			Iterator<OfficeElement> iter = node.getMembers();
			while(iter.hasNext()){
				OfficeElement ele = iter.next();
				ele.serialize(ele, s, ele.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
		}catch (Exception e) {
			System.err.println("CT_GraphicalObjectFrameNonVisual");
			System.err.println(e);
		}
	}
}
