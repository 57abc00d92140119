/*
 * Holds an ordered list of child elements for a text run and writes them out as one element in the
 * DrawingML main namespace. appendMember keeps children in insertion order, and serialize writes
 * them in that same order, each under its own tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RegularTextRun extends OfficeElement {
    private static final long serialVersionUID = -1;
        
    @Nonnull
    
    private List<OfficeElement> members = new LinkedList<OfficeElement>();;
    
    /**
     * Returns a live iterator over the list, so appending while it is in use makes its next call
     * to next throw ConcurrentModificationException.
     */
    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void appendMember(OfficeElement member) {
        this.members.add(member);
    }
    
    /**
     * Accepts only character-property and stringType elements. appendMember does not call this
     * check, so a caller that needs it must call it first.
     */
    public boolean isValidateMember(OfficeElement e) {
        if (CT_TextCharacterProperties.class.isInstance(e)) return true;
        if (stringType.class.isInstance(e)) return true;
        return false;
    }        
    
    @Override
    public void serialize(OfficeElement desc, XmlSerializer serializer, String tagName) {       
        try{
        // Reads from desc, not this. A desc of another class fails the cast and goes to the catch
        // below before anything is written.
        CT_RegularTextRun obj = (CT_RegularTextRun)desc;
       
        serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        
        Iterator<OfficeElement> i_members = obj.getMembers();
        while (i_members.hasNext()) {
            OfficeElement e = i_members.next();
            e.serialize(e, serializer, e.getTagName());
        }
        serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName); 
        } catch (Exception e) { System.err.println("CT_RegularTextRun");System.err.println(e); }
    }
    
}
