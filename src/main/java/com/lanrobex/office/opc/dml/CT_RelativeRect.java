/*
 * Models a rectangle element with optional string attributes l, t, r and b, plus an ordered list
 * of children, written in the DrawingML main namespace. serialize skips each attribute that is
 * null, so a fresh instance is written as an empty element carrying only its tag name. Nothing
 * here checks the attribute values; they are written exactly as stored.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RelativeRect extends OfficeElement {
    private static final long serialVersionUID = -1;
    
    /**
     * Null means the attribute is left out of the output. This class supplies no default for any
     * of the four.
     */
    @Nullable
    
    public String l;
    
@Nullable
    
    public String t;
    
@Nullable
    
    public String r;
    
@Nullable
    
    public String b;
    
    
        
    @Nonnull
    
    private List<OfficeElement> members = new LinkedList<OfficeElement>();;
    
    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void appendMember(OfficeElement member) {
        this.members.add(member);
    }
    
    /**
     * Rejects every element, and a null argument throws NullPointerException. appendMember does
     * not consult this check, so children are added regardless.
     */
    public boolean isValidateMember(OfficeElement e) {
        e.getClass();
        return false;
    }        
    
    @Override
    public void serialize(OfficeElement desc, XmlSerializer serializer, String tagName) {       
        try{
        CT_RelativeRect obj = (CT_RelativeRect)desc;
       
        // The start and end tags both use the drawing namespace, so they must stay matched.
        serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        if (obj.l != null) serializer.attribute("", "l", obj.l);
        if (obj.t != null) serializer.attribute("", "t", obj.t);
        if (obj.r != null) serializer.attribute("", "r", obj.r);
        if (obj.b != null) serializer.attribute("", "b", obj.b);
        
        Iterator<OfficeElement> i_members = obj.getMembers();
        while (i_members.hasNext()) {
            OfficeElement e = i_members.next();
            // The child elements are written here; l, t, r and b are written as attributes above.
            e.serialize(e, serializer, e.getTagName());
        }
        serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName); 
        } catch (Exception e) { System.err.println("CT_RelativeRect");System.err.println(e); }
    }
    
}
