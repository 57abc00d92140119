/*
 * Holds one conditional formatting rule's attributes and child elements, and writes them as an
 * element in the SpreadsheetML main namespace. Fields are public and set directly. Several
 * Booleans start with values parsed by ITypeFormatter.BooleanFormatter, so they are written even
 * if never assigned. serialize writes the attributes, then each member in append order, then the
 * end tag. isValidateMember accepts ST_FormulaType, CT_ColorScale, CT_DataBar, CT_IconSet and
 * CT_ExtensionList children.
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
public class CT_CfRule extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nullable
    public String type;

    @Nullable
    public Long dxfId;

    /**
     * priority is written without a null check and must be set before serialize is called.
     */
    @Nonnull
    public Integer priority;
    
    /**
     * stopIfTrue, aboveAverage, percent, bottom and equalAverage start non-null, parsed from the
     * strings false or true. A freshly built rule therefore writes all five attributes unless a
     * caller sets one to null.
     */
    @Nullable
    public Boolean stopIfTrue = ITypeFormatter.BooleanFormatter.valueOf("false");
    
    @Nullable
    public Boolean aboveAverage = ITypeFormatter.BooleanFormatter.valueOf("true");
    
    @Nullable
    public Boolean percent = ITypeFormatter.BooleanFormatter.valueOf("false");
    
    @Nullable
    public Boolean bottom = ITypeFormatter.BooleanFormatter.valueOf("false");
    
    @Nullable
    public String operator;
    
    @Nullable
    public String text;
    
    @Nullable
    public String timePeriod;
    
    @Nullable
    public Long rank;
    
    @Nullable
    public Integer stdDev;
    
    @Nullable
    public Boolean equalAverage = ITypeFormatter.BooleanFormatter.valueOf("false");



    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember( OfficeElement officeElement) {
        members.add(officeElement);
    }

    /**
     * Any other type, including null, yields false, since isInstance rejects null; appendMember
     * does not call this check.
     */
    public boolean isValidateMember(OfficeElement officeElement) {
        if (ST_FormulaType.class.isInstance(officeElement)) return true;
        if (CT_ColorScale.class.isInstance(officeElement)) return true;
        if (CT_DataBar.class.isInstance(officeElement)) return true;
        if (CT_IconSet.class.isInstance(officeElement)) return true;
        if (CT_ExtensionList.class.isInstance(officeElement)) return true;
        return false;
    }

    @Nonnull
    private List<OfficeElement> members = new LinkedList <OfficeElement>();
    /**
     * Every attribute below is written in a fixed order. Fields marked Nullable, such as type,
     * dxfId, operator, text, timePeriod, rank and stdDev, are written only when set.
     */
    public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String n)
    {
        try {
            CT_CfRule _e = (CT_CfRule)o;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
            if (_e.type != null) xmlSerializer.attribute("", "type", _e.type.toString());
            if (_e.dxfId != null) xmlSerializer.attribute("", "dxfId", _e.dxfId.toString());
            // A null priority makes toString throw here. The catch prints it after the start tag
            // and the earlier attributes have already been written.
            xmlSerializer.attribute("", "priority", _e.priority.toString());
            if (_e.stopIfTrue != null) xmlSerializer.attribute("", "stopIfTrue", _e.stopIfTrue.toString());
            if (_e.aboveAverage != null) xmlSerializer.attribute("", "aboveAverage", _e.aboveAverage.toString());
            if (_e.percent != null) xmlSerializer.attribute("", "percent", _e.percent.toString());
            if (_e.bottom != null) xmlSerializer.attribute("", "bottom", _e.bottom.toString());
            if (_e.operator != null) xmlSerializer.attribute("", "operator", _e.operator.toString());
            if (_e.text != null) xmlSerializer.attribute("", "text", _e.text.toString());
            if (_e.timePeriod != null) xmlSerializer.attribute("", "timePeriod", _e.timePeriod.toString());
            if (_e.rank != null) xmlSerializer.attribute("", "rank", _e.rank.toString());
            if (_e.stdDev != null) xmlSerializer.attribute("", "stdDev", _e.stdDev.toString());
            if (_e.equalAverage != null) xmlSerializer.attribute("", "equalAverage", _e.equalAverage.toString());
            Iterator<OfficeElement> iterator = _e.getMembers();
            while(iterator.hasNext())
            {
                OfficeElement child = iterator.next();
                // Each child chooses its own tag name through getTagName.
                child.serialize(child, xmlSerializer,child.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
        } catch (Exception e) {
            // Exceptions are printed with the class name and not rethrown.
            System.err.println("CT_CfRule");
            System.err.println(e);
        }
    }
}
