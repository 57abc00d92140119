/*
 * Models a gradient fill with a type and five numeric attributes, all with defaults, whose
 * children are gradient stops, and writes it as SpreadsheetML XML. Stops are appended in order,
 * and serialize writes every attribute and then each stop under its own tag name, all inside one
 * element.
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
public class CT_GradientFill extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nullable
    public String type = ITypeFormatter.StringFormatter.valueOf("linear");
    @Nullable
    public Double degree = ITypeFormatter.DoubleFormatter.valueOf("0");
    @Nullable
    public Double left = ITypeFormatter.DoubleFormatter.valueOf("0");
    @Nullable
    public Double right = ITypeFormatter.DoubleFormatter.valueOf("0");
    @Nullable
    public Double top = ITypeFormatter.DoubleFormatter.valueOf("0");
    @Nullable
    public Double bottom = ITypeFormatter.DoubleFormatter.valueOf("0");
    @Nonnull
    private List<OfficeElement> members;

    public CT_GradientFill() {
        super();
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement newElem) {
        members.add(newElem);
    }

    /**
     * Only CT_GradientStop instances are accepted; null gives false.
     */
    public boolean isValidateMember(OfficeElement newElem) {
        if (CT_GradientStop.class.isInstance(newElem)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement data, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_GradientFill ct_GradientFill = (CT_GradientFill) data;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            // All six attributes are written every time, defaults included, in this fixed order;
            // if any of them is set to null it throws here, and the exception is caught below,
            // printed and swallowed, leaving the element unclosed.
            xmlSerializer.attribute("", "type", ct_GradientFill.type.toString());
            xmlSerializer.attribute("", "degree", ct_GradientFill.degree.toString());
            xmlSerializer.attribute("", "left", ct_GradientFill.left.toString());
            xmlSerializer.attribute("", "right", ct_GradientFill.right.toString());
            xmlSerializer.attribute("", "top", ct_GradientFill.top.toString());
            xmlSerializer.attribute("", "bottom", ct_GradientFill.bottom.toString());

            for (Iterator<OfficeElement> it = ct_GradientFill.getMembers(); it.hasNext();) {
                OfficeElement membersData = it.next();
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_GradientFill");
            System.err.println(ex);
        }
    }
}
