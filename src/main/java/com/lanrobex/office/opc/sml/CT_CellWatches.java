/*
 * Models a container element with no attributes whose accepted children are CT_CellWatch elements,
 * and writes it in the SpreadsheetML main namespace. serialize only opens the tag, asks each
 * member in append order to write itself under its own tag name, and closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CellWatches  extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * The iterator is live over the internal LinkedList, so appending while serialize iterates
     * throws ConcurrentModificationException.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember( OfficeElement officeElement) {
        members.add(officeElement);
    }

    public boolean isValidateMember(OfficeElement officeElement) {
        if (CT_CellWatch.class.isInstance(officeElement)) return true;
        return false;
    }

    @Nonnull
    private List<OfficeElement> members = new LinkedList <OfficeElement>();
    public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String n)
    {
        try {
            CT_CellWatches _e = (CT_CellWatches)o;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
            Iterator<OfficeElement> iterator = _e.getMembers();
            while(iterator.hasNext())
            {
                OfficeElement child = iterator.next();
                child.serialize(child, xmlSerializer,child.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
        } catch (Exception e) {
            // serialize returns normally after printing the class name and the exception; nothing
            // is rethrown.
            System.err.println("CT_CellWatches");
            System.err.println(e);
        }
    }
}
