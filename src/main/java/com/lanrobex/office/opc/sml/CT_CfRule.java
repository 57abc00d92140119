package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import olivejavax.oliveannotation.Nonnull;
import olivejavax.oliveannotation.Nullable;
import olivejavax.oliveannotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * One conditional formatting rule. Several flags start with preset values taken from
 * ITypeFormatter rather than null.
 */
@NotThreadSafe
public class CT_CfRule extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nullable
    public String type;

    @Nullable
    public Long dxfId;

    @Nonnull
    public Integer priority;
    
    /**
     * The defaults are parsed from strings: stopIfTrue false, aboveAverage true, percent false,
     * bottom false, equalAverage false.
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
     * Callers check this result before appending a member.
     */
    public boolean isValidateMember(OfficeElement officeElement) {
        if (ST_FormulaType.class.isInstance(officeElement.getClass())) return true;
        if (CT_ColorScale.class.isInstance(officeElement.getClass())) return true;
        if (CT_DataBar.class.isInstance(officeElement.getClass())) return true;
        if (CT_IconSet.class.isInstance(officeElement.getClass())) return true;
        if (CT_ExtensionList.class.isInstance(officeElement.getClass())) return true;
        return false;
    }

    @Nonnull
    private List<OfficeElement> members = new LinkedList <OfficeElement>();
    /**
     * Every attribute below is written in a fixed order with no null guard. This includes fields
     * marked Nullable that have no default, such as type, dxfId, operator, text, timePeriod, rank
     * and stdDev.
     */
    public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String n)
    {
        try {
            CT_CfRule _e = (CT_CfRule)o;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
            xmlSerializer.attribute("", "type", _e.type.toString());
            xmlSerializer.attribute("", "dxfId", _e.dxfId.toString());
            // priority is the only attribute annotated non-null.
            xmlSerializer.attribute("", "priority", _e.priority.toString());
            xmlSerializer.attribute("", "stopIfTrue", _e.stopIfTrue.toString());
            xmlSerializer.attribute("", "aboveAverage", _e.aboveAverage.toString());
            xmlSerializer.attribute("", "percent", _e.percent.toString());
            xmlSerializer.attribute("", "bottom", _e.bottom.toString());
            xmlSerializer.attribute("", "operator", _e.operator.toString());
            xmlSerializer.attribute("", "text", _e.text.toString());
            xmlSerializer.attribute("", "timePeriod", _e.timePeriod.toString());
            xmlSerializer.attribute("", "rank", _e.rank.toString());
            xmlSerializer.attribute("", "stdDev", _e.stdDev.toString());
            xmlSerializer.attribute("", "equalAverage", _e.equalAverage.toString());
            // Child members are written only after all attributes, as XML requires attributes
            // before content.
            Iterator<OfficeElement> iterator = _e.getMembers();
            while(iterator.hasNext())
            {
                OfficeElement child = iterator.next();
                child.serialize(child, xmlSerializer,child.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
        } catch (Exception e) {
            System.err.println("CT_CfRule");
            System.err.println(e);
        }
    }
}
