/*
 * Models an element with two string attributes, tx and ty, plus an ordered list of children, and
 * writes it in the DrawingML main namespace. The constructor fills both attributes from the
 * literal "0%" through the shared string formatter. serialize then writes tx, ty and each child in
 * the order it was appended.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RelativeOffsetEffect extends OfficeElement {
    private static final long serialVersionUID = -1;
    
    @Nullable
    
    public String tx;
    
@Nullable
    
    public String ty;
    
    public CT_RelativeOffsetEffect(){
        this.tx = ITypeFormatter.StringFormatter.valueOf("0%");
        this.ty = ITypeFormatter.StringFormatter.valueOf("0%");
        
    }
        
    @Nonnull
    
    private List<OfficeElement> members = new LinkedList<OfficeElement>();;
    
    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void appendMember(OfficeElement member) {
        this.members.add(member);
    }
    
    public boolean isValidateMember(OfficeElement e) {
        // Rejects every element. The getClass call makes a null argument throw
        // NullPointerException before the false return.
        e.getClass();
        return false;
    }        
    
    @Override
    public void serialize(OfficeElement desc, XmlSerializer serializer, String tagName) {       
        try{
        CT_RelativeOffsetEffect obj = (CT_RelativeOffsetEffect)desc;
       
        serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        
// Attributes must come after startTag and before any child starts. If tx or ty has been set to
// null, the call throws here, and the catch reports it after the start tag has already been
// written.
serializer.attribute("", "tx",obj.tx.toString());
serializer.attribute("", "ty",obj.ty.toString());
        
        Iterator<OfficeElement> i_members = obj.getMembers();
        while (i_members.hasNext()) {
            OfficeElement e = i_members.next();
            e.serialize(e, serializer, e.getTagName());
        }
        serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName); 
        } catch (Exception e) { System.err.println("CT_RelativeOffsetEffect");System.err.println(e); }
    }
    
}
