/*
 * Models a miter line-join element with one optional string attribute, lim, and a generic ordered
 * child list. appendMember adds children, getMembers iterates them, and serialize writes the start
 * tag, lim when it is set, each child through its own serialize, and finally the end tag. All
 * output uses the DrawingML main namespace.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_LineJoinMiterProperties extends com.lanrobex.office.opc.OfficeElement{

    private static final long serialVersionUID = -1L;
    //attribute
    @Nullable
    public String lim;
    @Nonnull
    private java.util.List<OfficeElement> members =  new java.util.LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * No type filtering is done; isValidateMember is not called from here.
     */
    public void appendMember(OfficeElement item) {
        members.add(item);

    }

    /**
     * Rejects every non-null element with false. A null argument throws NullPointerException
     * instead.
     */
    public boolean isValidateMember(OfficeElement elementClass) {
        if(elementClass.getClass()!=null){
            return false;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer serializer, String tagName) {
        // If serializing throws, the catch prints it and the end tag is skipped.
        try{
           // The object passed in supplies lim and the children, so calling this on one instance
           // can write another.
           CT_LineJoinMiterProperties object = (CT_LineJoinMiterProperties)obj;
           serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
           if(object.lim != null){
               // lim is written verbatim as a string, with no parsing or range check.
               serializer.attribute("", "lim", object.lim.toString());
           }
           java.util.Iterator<OfficeElement> it = object.getMembers();
           while(it.hasNext()){
               OfficeElement member = it.next();
               member.serialize(member,serializer,member.getTagName());
           }
           serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }catch(Exception e){
            System.err.println("CT_LineJoinMiterProperties");
            System.err.println(e);
        }

    }

}
