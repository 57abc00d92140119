/*
 * Models a graphic frame: an optional macro attribute, an fPublished attribute and children in the
 * spreadsheet drawing namespace, written in append order. isValidateMember accepts the frame's
 * non-visual part, a 2D transform and the graphical object itself; appendMember takes any element.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_Transform2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicalObjectFrame extends OfficeElement {
	
	private static final long serialVersionUID = -1L;
	@Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    public Iterator<OfficeElement> getMembers(){
    	return members.iterator();
    }
    public @Nullable String macro;
    public @Nullable Boolean fPublished= ITypeFormatter.BooleanFormatter.valueOf("false");

    
    public void appendMember(OfficeElement e) {
    	this.members.add(e);
    }
    public boolean isValidateMember(OfficeElement element){
    	Class<CT_GraphicalObjectFrameNonVisual> found0 = CT_GraphicalObjectFrameNonVisual.class;
		OfficeElement input = element;
		if (found0.isInstance(input))
			return true;
		if (CT_Transform2D.class.isInstance(input)) {
			return true;
		}
		if (CT_GraphicalObject.class.isInstance(input)) {
			return true;
		}
		return false;
    }
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String name) {
		try{
			CT_GraphicalObjectFrame node = (CT_GraphicalObjectFrame)parent;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
			if (macro != null) {
				// The macro text is copied as is, an empty string included.
				s.attribute("", "macro", node.macro.toString());
			}
			// fPublished is written only when true, as "1"; both null and false leave it out, so
			// in the output a false value looks the same as an absent one.
			if ((fPublished != null) && fPublished) {
				s.attribute("", "fPublished", "1");
			}
			// Child elements come after the attributes, as the serializer requires attributes to
			// precede any nested content.
			Iterator<OfficeElement> iter = node.getMembers();
			while(iter.hasNext()){
				OfficeElement ele = iter.next();
				ele.serialize(ele, s, ele.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
		}catch (Exception e) {
			System.err.println("CT_GraphicalObjectFrame");
			System.err.println(e);
		}
	}
}
