/*
 * Holds a light rig element with two required string attributes, rig and dir, plus child elements
 * kept in insertion order. appendMember records every child in the list, and when the child is a
 * CT_SphereCoords it also points rot at it, so rot tracks the most recently appended one.
 * serialize writes both attributes, then each child through the child's own serialize, inside one
 * DrawingML main-namespace element.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_LightRig extends com.lanrobex.office.opc.OfficeElement{

    private static final long serialVersionUID = -1L;
    //attribute
    @Nonnull
    public String rig;
    @Nonnull
    public String dir;
    //ref member
    public CT_SphereCoords rot;

    @Nonnull
    private java.util.List<OfficeElement> members =  new java.util.LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement item) {
        members.add(item);
        if(CT_SphereCoords.class.isInstance(item)){
        	// The child stays in members too, so serialize writes it once from the list; rot is
        	// only a direct handle to it.
        	rot=(CT_SphereCoords) item;
        }
    }

    /**
     * isInstance also admits subclasses of CT_SphereCoords, and a null argument gives false.
     */
    public boolean isValidateMember(OfficeElement elementClass) {
        if(CT_SphereCoords.class.isInstance(elementClass)){
            return true;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer serializer, String tagName) {
        try{
           CT_LightRig object = (CT_LightRig)obj;
           serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
           // rig and dir are not null-checked. A null value throws NullPointerException, the catch
           // prints it, and the start tag is left without an end tag.
           serializer.attribute("", "rig", object.rig.toString());
           serializer.attribute("", "dir", object.dir.toString());
           java.util.Iterator<OfficeElement> it = object.getMembers();
           while(it.hasNext()){
               OfficeElement member = it.next();
               member.serialize(member,serializer,member.getTagName());
           }
           serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }catch(Exception e){
            System.err.println("CT_LightRig");
            System.err.println(e);
        }

    }

}
