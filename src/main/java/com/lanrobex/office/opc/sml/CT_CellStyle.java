/*
 * Holds the attributes of one cell style entry and writes it as a single XML element through an
 * XmlPull serializer. Callers set the public fields, add child elements with appendMember, and
 * then call serialize. serialize writes the start tag, then the attributes in the order name,
 * xfId, builtinId, iLevel, hidden, customBuiltin, then each child in insertion order, then the end
 * tag. isValidateMember accepts only CT_ExtensionList children, but appendMember stores whatever
 * it is given without consulting that check.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CellStyle extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nullable public String name;

    /**
     * xfId is the only attribute written without a null check, so it must be set before serialize
     * is called.
     */
    @Nonnull
    public Long xfId;

    @Nullable
    public Long builtinId;

    @Nullable
    public Long iLevel;

    @Nullable
    public Boolean hidden;

    @Nullable
    public Boolean customBuiltin;


    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember( OfficeElement officeElement) {
        members.add(officeElement);
    }

    public boolean isValidateMember(OfficeElement officeElement) {
        if (CT_ExtensionList.class.isInstance(officeElement)) return true;
        return false;
    }

    @Nonnull
    private List<OfficeElement> members = new LinkedList <OfficeElement>();

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String name) {
        try {
            CT_CellStyle _e = (CT_CellStyle)element;
            serializer.startTag(null, name);
            if (this.name != null)
                serializer.attribute("", "name", _e.name.toString());
            serializer.attribute("", "xfId", _e.xfId.toString());
            if (this.builtinId != null)
                serializer.attribute("", "builtinId", _e.builtinId.toString());
            if (this.iLevel != null)
                serializer.attribute("", "iLevel", _e.iLevel.toString());
            if (this.hidden != null)
                serializer.attribute("", "hidden", _e.hidden.toString());
            if (this.customBuiltin != null)
                serializer.attribute("", "customBuiltin", _e.customBuiltin.toString());
        
        
            Iterator<OfficeElement> iterator = _e.getMembers();
            while(iterator.hasNext())
            {
                OfficeElement child = iterator.next();
                // Each child supplies its own tag name through getTagName, so the nesting in the
                // output follows the members list exactly.
                child.serialize(child,  serializer, child.getTagName());
            }
            
            serializer.endTag(null, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
                
    }                

}
