/*
 * Models a luminance effect with two string attributes, bright and contrast, whose initial values
 * come from ITypeFormatter.StringFormatter.valueOf applied to "0%". Because they start non-null, a
 * freshly built object writes both attributes. serialize always writes both, with no presence
 * check, followed by any children from the ordered list in append order. All of this sits inside
 * one DrawingML main-namespace element.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_LuminanceEffect extends com.lanrobex.office.opc.OfficeElement{

    private static final long serialVersionUID = -1L;
    //attribute
    @Nullable
    public String bright=ITypeFormatter.StringFormatter.valueOf("0%");
    @Nullable
    public String contrast=ITypeFormatter.StringFormatter.valueOf("0%");
    @Nonnull
    private java.util.List<OfficeElement> members =  new java.util.LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * No type check is made; any element is appended.
     */
    public void appendMember(OfficeElement item) {
        members.add(item);

    }

    /**
     * Every non-null element is refused. A null argument throws NullPointerException.
     */
    public boolean isValidateMember(OfficeElement elementClass) {
        if(elementClass.getClass()!=null){
            return false;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer serializer, String tagName) {
        try{
           // Reads obj's fields rather than this one's; a mismatched argument throws
           // ClassCastException, which is caught.
           CT_LuminanceEffect object = (CT_LuminanceEffect)obj;
           serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
           // Neither value is null-checked. A bright or contrast set to null throws
           // NullPointerException here, the catch prints it, and the element is left without an
           // end tag.
           serializer.attribute("", "bright", object.bright.toString());
           serializer.attribute("", "contrast", object.contrast.toString());
           java.util.Iterator<OfficeElement> it = object.getMembers();
           while(it.hasNext()){
               OfficeElement member = it.next();
               member.serialize(member,serializer,member.getTagName());
           }
           serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }catch(Exception e){
            System.err.println("CT_LuminanceEffect");
            System.err.println(e);
        }

    }

}
