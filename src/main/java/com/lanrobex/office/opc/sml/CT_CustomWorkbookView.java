/*
 * Models one custom workbook view: public attribute fields, most with defaults, plus a list of
 * child elements that isValidateMember limits to CT_ExtensionList. serialize writes the start tag,
 * then the attributes with name first, then each child in append order, recursing into each
 * child's own serialize, and then the end tag. Children are added with appendMember, which does no
 * checking, so any validation must happen before that call.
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

/**
 * Besides the four required fields named at serialize, guid also has no initializer and must be
 * set, since serialize calls toString on it without a null check.
 */
@NotThreadSafe
public class CT_CustomWorkbookView extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * @see attribute guid
     * 
     */
    @Nonnull
    public String guid;
    /**
     * @see attribute autoUpdate
     * 
     */
    @Nullable
    public Boolean autoUpdate = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute mergeInterval
     * 
     */
    @Nullable
    public Long mergeInterval;
    /**
     * @see attribute changesSavedWin
     * 
     */
    @Nullable
    public Boolean changesSavedWin = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute onlySync
     * 
     */
    @Nullable
    public Boolean onlySync = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute personalView
     * 
     */
    @Nullable
    public Boolean personalView = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute includePrintSettings
     * 
     */
    @Nullable
    public Boolean includePrintSettings = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute includeHiddenRowCol
     * 
     */
    @Nullable
    public Boolean includeHiddenRowCol = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute maximized
     * 
     */
    @Nullable
    public Boolean maximized = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute minimized
     * 
     */
    @Nullable
    public Boolean minimized = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute showHorizontalScroll
     * 
     */
    @Nullable
    public Boolean showHorizontalScroll = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute showVerticalScroll
     * 
     */
    @Nullable
    public Boolean showVerticalScroll = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute showSheetTabs
     * 
     */
    @Nullable
    public Boolean showSheetTabs = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute xWindow
     * 
     */
    @Nullable
    public Integer xWindow = ITypeFormatter.IntegerFormatter.valueOf("0");
    /**
     * @see attribute yWindow
     * 
     */
    @Nullable
    public Integer yWindow = ITypeFormatter.IntegerFormatter.valueOf("0");
    /**
     * @see attribute windowWidth
     * 
     */
    @Nonnull
    public Long windowWidth;
    /**
     * @see attribute windowHeight
     * 
     */
    @Nonnull
    public Long windowHeight;
    /**
     * @see attribute tabRatio
     * 
     */
    @Nullable
    public Long tabRatio = ITypeFormatter.LongFormatter.valueOf("600");
    /**
     * @see attribute activeSheetId
     * 
     */
    @Nonnull
    public Long activeSheetId;
    /**
     * @see attribute showFormulaBar
     * 
     */
    @Nullable
    public Boolean showFormulaBar = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute showStatusbar
     * 
     */
    @Nullable
    public Boolean showStatusbar = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute showComments
     * 
     */
    @Nullable
    public String showComments = ITypeFormatter.StringFormatter.valueOf("commIndicator");
    /**
     * @see attribute showObjects
     * 
     */
    @Nullable
    public String showObjects = ITypeFormatter.StringFormatter.valueOf("all");

    /**
     * @see attribute name
     * 
     */
    @Nonnull
    public String name;
    /**
     * Children stay in append order; serialize emits them after all attributes, in exactly this
     * order.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * Iterator over the live list; appending while it is in use makes its next step throw
     * ConcurrentModificationException.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Accepts any element, including null and types isValidateMember would reject; a null entry
     * makes serialize fail when it is reached.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Returns true only for CT_ExtensionList or a subclass of it; null yields false because
     * isInstance rejects null.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<CT_ExtensionList> clazz0 = CT_ExtensionList.class;
        if (clazz0.isInstance(member)) {
            return true;
        }
        return false;
    }

    /**
     * Writes every attribute except an unset mergeInterval, so each other field must be non-null.
     * windowWidth, windowHeight, activeSheetId and name have no defaults and must be set first;
     * otherwise the NullPointerException is caught and printed, and the element stays open.
     */
    @Override
    public void serialize(OfficeElement parent, XmlSerializer w, String tagName) {
        try {
            // The cast holds in recursion because the child loop passes each child as its own
            // parent.
            CT_CustomWorkbookView o = (CT_CustomWorkbookView) parent;

            w.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            {
                // Attributes follow declaration order except name, which is declared last but
                // written first.
                w.attribute("", "name", o.name.toString());
                w.attribute("", "guid", o.guid.toString());
                w.attribute("", "autoUpdate", o.autoUpdate.toString());
                // mergeInterval is the only conditional attribute: with no initializer, null means
                // absent, so the attribute is omitted rather than written.
                if (o.mergeInterval != null) {
                    w.attribute("", "mergeInterval", o.mergeInterval.toString());
                }
                w.attribute("", "changesSavedWin", o.changesSavedWin.toString());
                w.attribute("", "onlySync", o.onlySync.toString());
                w.attribute("", "personalView", o.personalView.toString());
                w.attribute("", "includePrintSettings", o.includePrintSettings.toString());
                w.attribute("", "includeHiddenRowCol", o.includeHiddenRowCol.toString());
                w.attribute("", "maximized", o.maximized.toString());
                w.attribute("", "minimized", o.minimized.toString());
                w.attribute("", "showHorizontalScroll", o.showHorizontalScroll.toString());
                w.attribute("", "showVerticalScroll", o.showVerticalScroll.toString());
                w.attribute("", "showSheetTabs", o.showSheetTabs.toString());
                // xWindow and yWindow are Integer while the size fields are Long; toString gives
                // plain decimal either way, e.g. an xWindow of -5 is written as "-5".
                w.attribute("", "xWindow", o.xWindow.toString());
                w.attribute("", "yWindow", o.yWindow.toString());
                w.attribute("", "windowWidth", o.windowWidth.toString());
                w.attribute("", "windowHeight", o.windowHeight.toString());
                w.attribute("", "tabRatio", o.tabRatio.toString());
                w.attribute("", "activeSheetId", o.activeSheetId.toString());
                w.attribute("", "showFormulaBar", o.showFormulaBar.toString());
                w.attribute("", "showStatusbar", o.showStatusbar.toString());
                w.attribute("", "showComments", o.showComments.toString());
                w.attribute("", "showObjects", o.showObjects.toString());
                // Children go after every attribute because the XmlPull serializer accepts
                // attribute calls only before any content of the element.
                Iterator<OfficeElement> i = o.getMembers();
                for (; i.hasNext(); ) {
                    OfficeElement e = i.next();
                    e.serialize(e, w, e.getTagName());
                }
            }
            w.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
        }
        catch (Exception e) {
            // Printed with the class name as a label; the caller receives no exception.
            System.err.println("CT_CustomWorkbookView");
            System.err.println(e);
        }
    }

}
