package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>CT_Proxy complex type.</p>
 */
@NotThreadSafe
public class CT_Proxy extends OfficeElement {
    private static final long serialVersionUID = -1l;

    @Nonnull
    private List<OfficeElement> members;

    /**
     * Default constructor.
     */
    public CT_Proxy() {
        // The list starts empty and is never null, so serialize can iterate it without a check.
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

    /**
     * start and end get a default from the formatter, so they are set unless a caller clears them.
     * idref and connectloc have no default and are written only when set.
     */
    @Nullable
    public String start = ITypeFormatter.StringFormatter.valueOf("false");

    @Nullable
    public String end = ITypeFormatter.StringFormatter.valueOf("false");

    @Nullable
    public String idref;

    @Nullable
    public Integer connectloc;

    @Override
    public void serialize(OfficeElement parent, XmlSerializer s, String nodeName) {
        try {
            CT_Proxy e = (CT_Proxy) parent;
            // ---- Start Element ----
            s.startTag("urn:schemas-microsoft-com:office:office", nodeName);
            // ---- Attributes ----
            //attribute: start
            s.attribute("", "start", e.start.toString());
            //attribute: end
            s.attribute("", "end", e.end.toString());
            //attribute: idref
            if (e.idref != null) {
                s.attribute("", "idref", e.idref.toString());
            }
            //attribute: connectloc
            if (e.connectloc != null) {
                s.attribute("", "connectloc", e.connectloc.toString());
            }
            Iterator<OfficeElement> iterator;
            // ---- Elements ----
            iterator = e.getMembers();
            while (iterator.hasNext()) {
                OfficeElement item = iterator.next();
                item.serialize(item, s, item.getTagName());
            }
            s.endTag("urn:schemas-microsoft-com:office:office", nodeName);
        } catch (Exception ex) {
            // A failure is printed and rethrown to the caller.
            System.err.println("CT_Proxy");
            System.err.println(ex);
            throw new RuntimeException(ex);
        }
    }
}
