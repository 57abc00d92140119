/*
 * Groups the non-visual parts of a picture, drawing properties and picture properties, and writes
 * them as one element in the DrawingML picture namespace. Children are kept in append order, the
 * two typed fields point to the latest child of each kind, and serialize writes the whole list in
 * order.
 */
package com.lanrobex.office.opc.dml.picture;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualPictureProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PictureNonVisual extends OfficeElement {
	
	private static final long serialVersionUID = -1L;
	@Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    public Iterator<OfficeElement> getMembers(){
    	return members.iterator();
    }
    public CT_NonVisualDrawingProps cNvPr;
    public CT_NonVisualPictureProperties cNvPicPr;
    
    /**
     * Appending a second CT_NonVisualDrawingProps keeps both in the list, so both are written,
     * while cNvPr now refers only to the newer one.
     */
    public void appendMember(OfficeElement e) {
    	this.members.add(e);
    	if(CT_NonVisualDrawingProps.class.isInstance(e)){
    		cNvPr = (CT_NonVisualDrawingProps)e;
    	}else if(CT_NonVisualPictureProperties.class.isInstance(e)){
    		cNvPicPr = (CT_NonVisualPictureProperties)e;
    	}
    }
    /**
     * Accepts an element of either typed kind, subclasses included since isInstance is used;
     * anything else gives false, and a null element throws from getClass().
     */
    public boolean isValidateMember(OfficeElement element){
    	Class<CT_NonVisualDrawingProps> found0 = CT_NonVisualDrawingProps.class;
		Class<?> input = element.getClass();
		if (found0.isInstance(element))
			return true;
		if (CT_NonVisualPictureProperties.class.isInstance(element)) {
			return true;
		}
		return false;
    }
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String name) {
		try{
			CT_PictureNonVisual node = (CT_PictureNonVisual)parent;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/picture", name);
			Iterator<OfficeElement> iter = node.getMembers();
			while(iter.hasNext()){
				OfficeElement ele = iter.next();
				ele.serialize(ele, s, ele.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/picture", name);
		}catch (Exception e) {
			System.err.println("CT_PictureNonVisual");
			System.err.println(e);
		}
	}
}
