/*
 * Models an outer shadow effect as nine attributes with defaults set at construction, one typed
 * field per color type, and a generic ordered child list used for output. appendMember stores
 * every child in the list and also sets the typed field that matches its color class. serialize
 * writes all nine attributes, then every listed child in insertion order, inside one element.
 * isValidateMember accepts exactly the six color types that appendMember recognizes.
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

/**
 * CT_OuterShadowEffect complexType
 */
@NotThreadSafe
public class CT_OuterShadowEffect extends OfficeElement
{

    private static final long serialVersionUID = -1L;

    /**
     * Only appendMember sets the six color fields, and each one mirrors an entry in members.
     * serialize never reads these fields, so assigning one directly does not change the output.
     */
    public CT_HslColor hslClr;

    public CT_PresetColor prstClr;

    public CT_SchemeColor schemeClr;

    public CT_ScRgbColor scrgbClr;

    public CT_SRgbColor srgbClr;

    public CT_SystemColor sysClr;

    @Nullable
    public Long blurRad = ITypeFormatter.LongFormatter.valueOf("0");

    @Nullable
    public Long dist = ITypeFormatter.LongFormatter.valueOf("0");

    @Nullable
    public Integer dir = ITypeFormatter.IntegerFormatter.valueOf("0");

    @Nullable
    public String sx = ITypeFormatter.StringFormatter.valueOf("100%");

    @Nullable
    public String sy = ITypeFormatter.StringFormatter.valueOf("100%");

    @Nullable
    public Integer kx = ITypeFormatter.IntegerFormatter.valueOf("0");

    @Nullable
    public Integer ky = ITypeFormatter.IntegerFormatter.valueOf("0");

    @Nullable
    public String algn = ITypeFormatter.StringFormatter.valueOf("b");

    @Nullable
    public Boolean rotWithShape = ITypeFormatter.BooleanFormatter.valueOf("true");

    @Nonnull
    private List<OfficeElement> members;

    public CT_OuterShadowEffect() {
        super();
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Every child goes into members. If the child is also one of the six color types, the matching
     * field is overwritten with it. For example, appending two CT_SRgbColor children a and then b
     * leaves srgbClr == b and members == [a, b], and both are serialized.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
        // The type checks run in a fixed order and only the first match assigns a field, so an
        // object that is an instance of several of these classes sets only the earliest field.
        if (CT_ScRgbColor.class.isInstance(member)) {
            scrgbClr = (com.lanrobex.office.opc.dml.CT_ScRgbColor) member;
        } else if (CT_SRgbColor.class.isInstance(member)) {
            srgbClr = (com.lanrobex.office.opc.dml.CT_SRgbColor) member;
        } else if (CT_HslColor.class.isInstance(member)) {
            hslClr = (com.lanrobex.office.opc.dml.CT_HslColor) member;
        } else if (CT_SystemColor.class.isInstance(member)) {
            sysClr = (com.lanrobex.office.opc.dml.CT_SystemColor) member;
        } else if (CT_SchemeColor.class.isInstance(member)) {
            schemeClr = (com.lanrobex.office.opc.dml.CT_SchemeColor) member;
        } else if (CT_PresetColor.class.isInstance(member)) {
            prstClr = (com.lanrobex.office.opc.dml.CT_PresetColor) member;
        }
    }

    /**
     * Tests the same six types in the same order as appendMember and returns false for anything
     * else. Because isInstance(null) is false, a null member returns false rather than throwing.
     */
    public boolean isValidateMember(OfficeElement member) {
        Object theClass = member;
        Class<?> subClass;

        subClass = CT_ScRgbColor.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        subClass = CT_SRgbColor.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        subClass = CT_HslColor.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        subClass = CT_SystemColor.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        subClass = CT_SchemeColor.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        subClass = CT_PresetColor.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_OuterShadowEffect member1 = (CT_OuterShadowEffect) officeElement;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
            // All nine attributes are written without a null check, each through toString, so
            // every one must be non-null. The first null value throws inside the try, and output
            // stops after the start tag. The order of these calls is the attribute order in the
            // output, and all of them must come before the first child tag.
            xmlSerializer.attribute("", "blurRad", member1.blurRad.toString());
            xmlSerializer.attribute("", "dist", member1.dist.toString());
            xmlSerializer.attribute("", "dir", member1.dir.toString());
            xmlSerializer.attribute("", "sx", member1.sx.toString());
            xmlSerializer.attribute("", "sy", member1.sy.toString());
            xmlSerializer.attribute("", "kx", member1.kx.toString());
            xmlSerializer.attribute("", "ky", member1.ky.toString());
            xmlSerializer.attribute("", "algn", member1.algn.toString());
            xmlSerializer.attribute("", "rotWithShape", member1.rotWithShape.toString());
            // Children come from members, not from the typed color fields.
            Iterator<OfficeElement> members2 = member1.getMembers();
            while (members2.hasNext()) {
                OfficeElement officeElement2 = members2.next();
                officeElement2.serialize(officeElement2, xmlSerializer, officeElement2.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
        } catch (Exception e) {
            System.err.println("CT_OuterShadowEffect");
            System.err.println(e);
        }

    }

}
