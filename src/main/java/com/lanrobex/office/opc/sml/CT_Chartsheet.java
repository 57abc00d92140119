/*
 * Models the root of a chartsheet, an element with no attributes whose content is made up entirely
 * of child elements, written in the SpreadsheetML main namespace. isValidateMember lists the
 * accepted child types, from sheet properties and views through protection, margins, page setup,
 * header and footer, drawings and background picture to web publish items and the extension list.
 * serialize writes children strictly in append order, so callers must append them in the order the
 * output needs. Neither appendMember nor serialize reorders or filters them.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Chartsheet extends OfficeElement {
    private static final long serialVersionUID = -1L;
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember( OfficeElement officeElement) {
        members.add(officeElement);
    }

    /**
     * Each check is an isInstance test, so subclasses of a listed type also pass and null fails.
     */
    public boolean isValidateMember(OfficeElement officeElement) {
        
        if (CT_ChartsheetPr.class.isInstance(officeElement)) return true;
        if (CT_ChartsheetViews.class.isInstance(officeElement)) return true;
        if (CT_ChartsheetProtection.class.isInstance(officeElement)) return true;
        if (CT_CustomChartsheetViews.class.isInstance(officeElement)) return true;
        if (CT_PageMargins.class.isInstance(officeElement)) return true;
        if (CT_CsPageSetup.class.isInstance(officeElement)) return true;
        if (CT_HeaderFooter.class.isInstance(officeElement)) return true;
        if (CT_Drawing.class.isInstance(officeElement)) return true;
        if (CT_LegacyDrawing.class.isInstance(officeElement)) return true;
        if (CT_LegacyDrawing.class.isInstance(officeElement)) return true;
        if (CT_DrawingHF.class.isInstance(officeElement)) return true;
        if (CT_SheetBackgroundPicture.class.isInstance(officeElement)) return true;
        if (CT_WebPublishItems.class.isInstance(officeElement)) return true;        
        if (CT_ExtensionList.class.isInstance(officeElement)) return true;
        return false;
    }

    @Nonnull
    private List<OfficeElement> members = new LinkedList <OfficeElement>();
    public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String n)
    {
        try {
            CT_Chartsheet _e = (CT_Chartsheet)o;
            // Opening and closing with the same namespace and name n keeps the tags balanced when
            // no exception occurs.
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
            Iterator<OfficeElement> iterator = _e.getMembers();
            while(iterator.hasNext())
            {
                OfficeElement child = iterator.next();
                child.serialize(child, xmlSerializer,child.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
        } catch (Exception e) {
            // Any exception reaching here is printed with this class name and not rethrown.
            System.err.println("CT_Chartsheet");
            System.err.println(e);
        }
    }
}
