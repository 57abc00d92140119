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
 * <p>CT_Lock complex type.</p>
 */
@NotThreadSafe
public class CT_Lock extends OfficeElement {
    private static final long serialVersionUID = -1l;

    @Nonnull
    private List<OfficeElement> members;

    /**
     * Default constructor.
     */
    public CT_Lock() {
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

    @Nullable
    public String ext;

    @Nullable
    public String position;

    @Nullable
    public String selection;

    @Nullable
    public String grouping;

    @Nullable
    public String ungrouping;

    @Nullable
    public String rotation;

    @Nullable
    public String cropping;

    @Nullable
    public String verticies;

    @Nullable
    public String adjusthandles;

    @Nullable
    public String text;

    @Nullable
    public String aspectratio;

    @Nullable
    public String shapetype;

    @Override
    public void serialize(OfficeElement parent, XmlSerializer s, String nodeName) {
        try {
            CT_Lock e = (CT_Lock) parent;
            // ---- Start Element ----
            s.flush();
            s.startTag("urn:schemas-microsoft-com:office:office", nodeName);
            // ---- Attributes ----
            //attribute: ext
            if (e.ext!=null) {
                s.attribute("urn:schemas-microsoft-com:vml", "ext", e.ext.toString());
            }
            //attribute: position
            if (e.position!=null) {
                s.attribute("", "position", e.position.toString());
            }
            //attribute: selection
            if (e.selection!=null) {
                s.attribute("", "selection", e.selection.toString());
            }
            //attribute: grouping
            if (e.grouping!=null) {
                s.attribute("", "grouping", e.grouping.toString());
            }
            //attribute: ungrouping
            if (e.ungrouping!=null) {
                s.attribute("", "ungrouping", e.ungrouping.toString());
            }
            //attribute: rotation
            if (e.rotation!=null) {
                s.attribute("", "rotation", e.rotation.toString());
            }
            //attribute: cropping
            if (e.cropping!=null) {
                s.attribute("", "cropping", e.cropping.toString());
            }
            //attribute: verticies
            if (e.verticies!=null) {
                s.attribute("", "verticies", e.verticies.toString());
            }
            //attribute: adjusthandles
            if (e.adjusthandles!=null) {
                s.attribute("", "adjusthandles", e.adjusthandles.toString());
            }
            //attribute: text
            if (e.text!=null) {
                s.attribute("", "text", e.text.toString());
            }
            //attribute: aspectratio
            if (e.aspectratio!=null) {
                s.attribute("", "aspectratio", e.aspectratio.toString());
            }
            //attribute: shapetype
            if (e.shapetype!=null) {
                s.attribute("", "shapetype", e.shapetype.toString());
            }
            Iterator<OfficeElement> iterator;
            // ---- Elements ----
            iterator = e.getMembers();
            // Children are written after all the attributes, which must come before any child
            // content.
            while (iterator.hasNext()) {
                OfficeElement item = iterator.next();
                item.serialize(item, s, item.getTagName());
            }
            s.endTag("urn:schemas-microsoft-com:office:office", nodeName);
        } catch (Exception ex) {
            // A failure is only printed and is not rethrown to the caller.
            System.err.println("CT_Lock");
            System.err.println(ex);
        }
    }
}
