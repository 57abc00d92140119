package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>CT_Entry complex type.</p>
 */
@NotThreadSafe
public class CT_Entry extends OfficeElement {
    private static final long serialVersionUID = -1l;

    @Nonnull
    private List<OfficeElement> members;

    /**
     * Default constructor.
     */
    public CT_Entry() {
        // The list starts empty and is never null, so getMembers and serialize can iterate it
        // without a check.
        this.members = new LinkedList<OfficeElement>();
    }

    /**
     * Returns members of the type.
     * @return Iterator over the members of the class.
     */
    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    /**
     * Appends a member into the end of the members list.
     * @param member The member that is to be appended.
     * @see #getMembers()
     */
    public void appendMember(OfficeElement member) {
        this.members.add(member);
    }

    /**
     * Returns <code>true</code> if the specified member is allowed to be added to this element.
     * @param member The member that is validated.
     * @return Always <code>false</code>; this type accepts no members.
     */
    public boolean isValidateMember(OfficeElement member) {
        // throws NullPointerException for a null member
        member.getClass();
        return false;
    }

    @Nullable
    public Integer new2;

    @Nullable
    public Integer old;


    @Override
    public void serialize(OfficeElement parent, XmlSerializer s, String nodeName) {
        try {
            CT_Entry e = (CT_Entry) parent;
            // ---- Start Element ----
            s.startTag("urn:schemas-microsoft-com:office:office", nodeName);
            // ---- Attributes ----
            if (e.new2 != null) {
                s.attribute("", "new", e.new2.toString());
            }
            if (e.old != null) {
                s.attribute("", "old", e.old.toString());
            }
            Iterator<OfficeElement> iterator;
            // ---- Elements ----
            iterator = e.getMembers();
            while (iterator.hasNext()) {
                OfficeElement item = iterator.next();
                // Each child is passed as its own parent, because serialize casts that argument to
                // the child's own class.
                item.serialize(item, s, item.getTagName());
            }
            s.endTag("urn:schemas-microsoft-com:office:office", nodeName);
        } catch (Exception ex) {
            // Any failure is only printed, so the caller cannot tell that the output stopped
            // partway through the element.
            System.err.println("CT_Entry");
            System.err.println(ex);
        }
    }
}
