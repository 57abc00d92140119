/*
 * Holds data-binding attributes, four optional and one required, and writes them as one
 * SpreadsheetML element followed by any appended children. Unlike the other classes here, no field
 * has a default, so an unset optional field produces no attribute at all. isValidateMember rejects
 * every element, yet appendMember still stores whatever it is given, and serialize writes those
 * entries too.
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
public class CT_DataBinding extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * @see attribute DataBindingName
     * 
     */
    @Nullable
    public String DataBindingName;
    /**
     * @see attribute FileBinding
     * 
     */
    @Nullable
    public Boolean FileBinding;
    /**
     * @see attribute ConnectionID
     * 
     */
    @Nullable
    public Long ConnectionID;
    /**
     * @see attribute FileBindingName
     * 
     */
    @Nullable
    public String FileBindingName;
    /**
     * @see attribute DataBindingLoadMode
     * 
     */
    @Nonnull
    public Long DataBindingLoadMode;
    /**
     * Children stay in append order; since isValidateMember accepts nothing, anything here was
     * added without that check.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * getClass throws NullPointerException for a null member; any non-null element returns false.
     */
    public boolean isValidateMember(OfficeElement member) {
        member.getClass();
        return false;
    }

    /**
     * Optional attributes are written only when set, but DataBindingLoadMode must be set;
     * otherwise the exception is printed and the element is left unfinished.
     */
    @Override
    public void serialize(OfficeElement parent, XmlSerializer w, String tagName) {
        try {
            CT_DataBinding o = (CT_DataBinding) parent;

            w.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            {
                // Each optional attribute is emitted only when its field is non-null. Example:
                // FileBinding set to Boolean.TRUE writes FileBinding="true", while a null
                // FileBinding writes nothing.
                if (o.DataBindingName != null) {
                    w.attribute("", "DataBindingName", o.DataBindingName.toString());
                }
                if (o.FileBinding != null) {
                    w.attribute("", "FileBinding", o.FileBinding.toString());
                }
                if (o.ConnectionID != null) {
                    w.attribute("", "ConnectionID", o.ConnectionID.toString());
                }
                if (o.FileBindingName != null) {
                    w.attribute("", "FileBindingName", o.FileBindingName.toString());
                }
                w.attribute("", "DataBindingLoadMode", o.DataBindingLoadMode.toString());
                Iterator<OfficeElement> i = o.getMembers();
                for (; i.hasNext(); ) {
                    OfficeElement e = i.next();
                    e.serialize(e, w, e.getTagName());
                }
            }
            w.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
        }
        catch (Exception e) {
            // Printed with the class name as a label; the caller receives no exception.
            System.err.println("CT_DataBinding");
            System.err.println(e);
        }
    }

}
