/*
 * Holds a chart format entry with two required Long ids, chart and format, a series flag and
 * optional CT_PivotArea children, and writes it in the SpreadsheetML main namespace. serialize
 * writes the three attributes without null checks in the order chart, format, series. It then
 * writes each appended child under that child's own tag name.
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
public class CT_ChartFormat extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nonnull
    public Long chart;

    @Nonnull
    public Long format;
    
    /**
     * series starts from BooleanFormatter's parse of the string false, which keeps it non-null for
     * serialize, where it is written without a check.
     */
    @Nullable
    public Boolean series = ITypeFormatter.BooleanFormatter.valueOf("false");

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember( OfficeElement officeElement) {
        members.add(officeElement);
    }

    public boolean isValidateMember(OfficeElement officeElement) {
        if (CT_PivotArea.class.isInstance(officeElement)) return true;
        return false;
    }

    @Nonnull
    private List<OfficeElement> members = new LinkedList <OfficeElement>();
    public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String n)
    {
        try {
            CT_ChartFormat _e = (CT_ChartFormat)o;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
            xmlSerializer.attribute("", "chart", _e.chart.toString());
            xmlSerializer.attribute("", "format", _e.format.toString());
            // If series is cleared to null, this line throws; the exception is printed and
            // serialize stops before any child or the end tag is written.
            xmlSerializer.attribute("", "series", _e.series.toString());
            Iterator<OfficeElement> iterator = _e.getMembers();
            while(iterator.hasNext())
            {
                OfficeElement child = iterator.next();
                child.serialize(child, xmlSerializer,child.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
        } catch (Exception e) {
            // Failures are printed with the class name and not rethrown.
            System.err.println("CT_ChartFormat");
            System.err.println(e);
        }
    }
}
