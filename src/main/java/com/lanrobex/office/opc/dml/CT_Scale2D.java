/*
 * Models an element whose only accepted children are CT_Ratio values, kept in insertion order and
 * written inside one tag in the DrawingML main namespace. It writes no attributes of its own; each
 * child writes itself under its own tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Scale2D extends OfficeElement {
    private static final long serialVersionUID = -1;
        
    @Nonnull
    
    private List<OfficeElement> members = new LinkedList<OfficeElement>();;
    
    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void appendMember(OfficeElement member) {
        this.members.add(member);
    }
    
    /**
     * Accepts only CT_Ratio, whatever its tag name. appendMember does not call this, so other
     * classes can still be added and will be written.
     */
    public boolean isValidateMember(OfficeElement e) {
        if (CT_Ratio.class.isInstance(e)) return true;
        if (CT_Ratio.class.isInstance(e)) return true;
        return false;
    }        
    
    @Override
    public void serialize(OfficeElement desc, XmlSerializer serializer, String tagName) {       
        try{
        // On a failed cast or write, the error is printed and not rethrown, so the caller cannot
        // tell the output is incomplete.
        CT_Scale2D obj = (CT_Scale2D)desc;
       
        serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        
        Iterator<OfficeElement> i_members = obj.getMembers();
        while (i_members.hasNext()) {
            OfficeElement e = i_members.next();
            e.serialize(e, serializer, e.getTagName());
        }
        serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName); 
        } catch (Exception e) { System.err.println("CT_Scale2D");System.err.println(e); }
    }
    
}
