/*
 * Models chartsheet protection settings and writes them as attributes of one SpreadsheetML
 * element. The settings are a password hash, an algorithm name, hash, salt and spin count, and two
 * lock flags. Each attribute is written only when its field is non-null, in a fixed order that
 * differs from the field declaration order. isValidateMember accepts no child type, yet
 * appendMember still stores whatever it is given, and serialize writes those members after the
 * attributes.
 */
package com.lanrobex.office.opc.sml;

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
public class CT_ChartsheetProtection extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * Password Hash
     */
    @Nullable
    public String password;

    /**
     * Chart Contents Locked, defaults to false
     */
    @Nullable
    public Boolean content;

    /**
     * Locked Chart Objects, defaults to false
     */
    @Nullable
    public Boolean objects;

    /**
     * Chartsheet Protection Algorithm Name
     */
    @Nullable
    public String algorithmName;

    /**
     * Chartsheet Protection Hash Value
     */
    @Nullable
    public String hashValue;

    /**
     * Chartsheet Protection Salt Value
     */
    @Nullable
    public String saltValue;

    /**
     * Chartsheet Protection Spin Count
     */
    @Nullable
    public Long spinCount;

    public CT_ChartsheetProtection(){
        super();
        // content and objects start at their documented false default; the string fields and
        // spinCount stay null, so a fresh instance writes only the content and objects attributes.
        content = ITypeFormatter.BooleanFormatter.valueOf("false");
        objects = ITypeFormatter.BooleanFormatter.valueOf("false");
    }

    /**
     * Child elements, see {@link #appendMember(OfficeElement)}
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers(){
        return members.iterator();
    }

    public void appendMember(OfficeElement child){
        members.add(child);
    }

    public boolean isValidateMember(OfficeElement child){
        // Accepts no child type: for any non-null child the result is false.
        child.getClass();

        return false;
    }

    @Override
    public void serialize(OfficeElement _officeElement, XmlSerializer serializer, String elementName) {
        try {
            // A non-CT_ChartsheetProtection argument throws ClassCastException here, which the
            // catch prints.
            CT_ChartsheetProtection typedElement = (CT_ChartsheetProtection)_officeElement;

            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

            //attributes
            if (typedElement.password != null)
                serializer.attribute("", "password", typedElement.password.toString());
            // The algorithm, hash, salt and spin count fields are each tested on their own;
            // nothing here checks that they are set together or alongside password.
            if (typedElement.algorithmName != null)
                serializer.attribute("", "algorithmName", typedElement.algorithmName.toString());
            if (typedElement.hashValue != null)
                serializer.attribute("", "hashValue", typedElement.hashValue.toString());
            if (typedElement.saltValue != null)
                serializer.attribute("", "saltValue", typedElement.saltValue.toString());
            // spinCount is a Long, written as decimal text, so 100000 becomes "100000".
            if (typedElement.spinCount != null)
                serializer.attribute("", "spinCount", typedElement.spinCount.toString());
            // The two lock flags come last, as true or false text from Boolean.toString.
            if (typedElement.content != null)
                serializer.attribute("", "content", typedElement.content.toString());
            if (typedElement.objects != null)
                serializer.attribute("", "objects", typedElement.objects.toString());
            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                // Children are written in insertion order, each under its own tag name.
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

        } catch (Exception e) {
            // Failures are only printed; an exception raised after startTag leaves the element
            // without its end tag.
            System.err.println("CT_ChartsheetProtection");
            System.err.println(e);
        }
    }

}
