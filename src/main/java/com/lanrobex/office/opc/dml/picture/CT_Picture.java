/*
 * Collects the children of a picture element in append order and writes them as one element in the
 * DrawingML picture namespace. appendMember stores every child and keeps a typed shortcut to the
 * latest non-visual, blip-fill or shape-properties child. isValidateMember accepts only those
 * three kinds. serialize replays the list, so output order equals append order.
 */
package com.lanrobex.office.opc.dml.picture;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_BlipFillProperties;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Picture extends OfficeElement {
	
	private static final long serialVersionUID = -1L;
	@Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    public Iterator<OfficeElement> getMembers(){
    	return members.iterator();
    }
    public CT_PictureNonVisual nvPicPr;
    public CT_BlipFillProperties blipFill;
    public CT_ShapeProperties spPr;

    
    /**
     * Every element goes into the list, but a typed field is set only for the three matched
     * classes, and a repeat overwrites it: after two CT_ShapeProperties appends, both are written
     * but spPr refers to the second.
     */
    public void appendMember(OfficeElement e) {
    	this.members.add(e);
    	if(CT_PictureNonVisual.class.isInstance(e)){
    		nvPicPr = (CT_PictureNonVisual)e;
    	}else if(CT_BlipFillProperties.class.isInstance(e)){
    		blipFill = (CT_BlipFillProperties)e;
    	}else if(CT_ShapeProperties.class.isInstance(e)){
    		spPr = (CT_ShapeProperties)e;
    	}
    }
    public boolean isValidateMember(OfficeElement element){
    	Class<CT_PictureNonVisual> found0 = CT_PictureNonVisual.class;
		OfficeElement input = element;
		if (found0.isInstance(input))
			return true;
		if (CT_BlipFillProperties.class.isInstance(input)) {
			return true;
		}
		if (CT_ShapeProperties.class.isInstance(input)) {
			return true;
		}
		return false;
    }
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String name) {
		try{
			CT_Picture node = (CT_Picture)parent;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/picture", name);
			Iterator<OfficeElement> iter = node.getMembers();
			// Each child is given itself as parent and its own getTagName() as name, and since the
			// call sits between startTag and endTag, the child's output lands inside this element.
			while(iter.hasNext()){
				OfficeElement ele = iter.next();
				ele.serialize(ele, s, ele.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/picture", name);
		}catch (Exception e) {
			System.err.println("CT_Picture");
			System.err.println(e);
		}
	}
}
