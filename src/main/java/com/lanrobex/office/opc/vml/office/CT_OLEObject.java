package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_TrueFalseBlankType;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>CT_OLEObject complex type.</p>
 */
@NotThreadSafe
public class CT_OLEObject extends OfficeElement {
    private static final long serialVersionUID = -1l;

    @Nonnull
    private List<OfficeElement> members;

    /**
     * Default constructor.
     */
    public CT_OLEObject() {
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
     * Appends a member into the end of the members list and remembers it
     * in the matching typed field.
     * @param member The member that is to be appended.
     * @see #getMembers()
     */
    public void appendMember(OfficeElement member) {
        this.members.add(member);
        // The checks run in this order and the first match wins, so a member that is an instance
        // of more than one type is stored only in the first matching field.
        if (ST_OLELinkTypeType.class.isInstance(member)) {
            // A later member of the same type replaces this field, but the earlier one stays in
            // the members list and is still serialized.
            this.st_olelinkTypeType = (ST_OLELinkTypeType) member;
        } else if (ST_TrueFalseBlankType.class.isInstance(member)) {
            this.st_trueFalseBlankType = (ST_TrueFalseBlankType) member;
        } else if (stringType.class.isInstance(member)) {
            this.stringType = (stringType) member;
        }
    }

    /**
     * Returns <code>true</code> if the specified member is allowed to be added to this element.
     * @param member The member that is validated.
     * @return <code>true</code> if the member is allowed.
     */
    public boolean isValidateMember(OfficeElement member) {
        // This accepts exactly the three types that appendMember stores in typed fields; any other
        // type returns false, including null, because isInstance(null) is false.
        if (ST_OLELinkTypeType.class.isInstance(member)) {
            return true;
        }
        if (ST_TrueFalseBlankType.class.isInstance(member)) {
            return true;
        }
        if (stringType.class.isInstance(member)) {
            return true;
        }

        return false;
    }

    /**
     * This element represents the choice group inside the complex type.
     */
    public ST_OLELinkTypeType st_olelinkTypeType;

    /**
     * This element represents the choice group inside the complex type.
     */
    public ST_TrueFalseBlankType st_trueFalseBlankType;

    /**
     * This element represents the choice group inside the complex type.
     */
    public stringType stringType;

    @Nullable
    public String Type;

    @Nullable
    public String ProgID;

    @Nullable
    public String ShapeID;

    @Nullable
    public String DrawAspect;

    @Nullable
    public String ObjectID;

    @Nullable
    public String id;

    @Nullable
    public String UpdateMode;

    /**
     * LinkType, LockedField and FieldCodes carry no nullability annotation, and serialize never
     * writes them.
     */
    public String LinkType;

    public String LockedField;

    public String FieldCodes;

    @Override
    public void serialize(OfficeElement parent, XmlSerializer s, String nodeName) {
        try {
            CT_OLEObject e = (CT_OLEObject) parent;
            // ---- Start Element ----
            s.startTag("urn:schemas-microsoft-com:office:office", nodeName);
            // ---- Attributes ----
            //attribute: Type
            if (e.Type != null) s.attribute("", "Type", e.Type.toString());
            //attribute: ProgID
            if (e.ProgID != null) s.attribute("", "ProgID", e.ProgID.toString());
            //attribute: ShapeID
            if (e.ShapeID != null) s.attribute("", "ShapeID", e.ShapeID.toString());
            //attribute: DrawAspect
            if (e.DrawAspect != null) s.attribute("", "DrawAspect", e.DrawAspect.toString());
            //attribute: ObjectID
            if (e.ObjectID != null) s.attribute("", "ObjectID", e.ObjectID.toString());
            //attribute: id
            if (e.id != null) s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", e.id.toString());
            //attribute: UpdateMode
            if (e.UpdateMode != null) s.attribute("", "UpdateMode", e.UpdateMode.toString());
            Iterator<OfficeElement> iterator;
            // ---- Elements ----
            iterator = e.getMembers();
            while (iterator.hasNext()) {
                OfficeElement item = iterator.next();
                // Typed choice members are also in the members list, so they are written here as
                // children in the order they were appended.
                item.serialize(item, s, item.getTagName());
            }
            s.endTag("urn:schemas-microsoft-com:office:office", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_OLEObject");
            System.err.println(ex);
        }
    }
}
