/*
 * Holds one custom sheet view as public attribute fields plus an ordered list of child elements,
 * and writes it out as one SpreadsheetML element through an XmlPull XmlSerializer. Callers set the
 * fields, add children with appendMember, then call serialize. serialize emits the start tag, the
 * attributes, each child in the order it was added, and the end tag. isValidateMember says whether
 * an element is a child type this view accepts, but appendMember does not call it, so any check is
 * up to the caller.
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
 * Every attribute field except guid and topLeftCell is initialized from a string literal through
 * the matching ITypeFormatter. serialize calls toString on all of them except topLeftCell, so guid
 * must be assigned and none of the defaulted fields may be set to null before writing.
 */
@NotThreadSafe
public class CT_CustomSheetView extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * @see attribute guid
     * 
     */
    @Nonnull
    public String guid;
    /**
     * @see attribute scale
     * 
     */
    @Nullable
    public Long scale = ITypeFormatter.LongFormatter.valueOf("100");
    /**
     * @see attribute colorId
     * 
     */
    @Nullable
    public Long colorId = ITypeFormatter.LongFormatter.valueOf("64");
    /**
     * @see attribute showPageBreaks
     * 
     */
    @Nullable
    public Boolean showPageBreaks = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute showFormulas
     * 
     */
    @Nullable
    public Boolean showFormulas = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute showGridLines
     * 
     */
    @Nullable
    public Boolean showGridLines = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute showRowCol
     * 
     */
    @Nullable
    public Boolean showRowCol = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute outlineSymbols
     * 
     */
    @Nullable
    public Boolean outlineSymbols = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute zeroValues
     * 
     */
    @Nullable
    public Boolean zeroValues = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute fitToPage
     * 
     */
    @Nullable
    public Boolean fitToPage = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute printArea
     * 
     */
    @Nullable
    public Boolean printArea = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute filter
     * 
     */
    @Nullable
    public Boolean filter = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute showAutoFilter
     * 
     */
    @Nullable
    public Boolean showAutoFilter = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute hiddenRows
     * 
     */
    @Nullable
    public Boolean hiddenRows = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute hiddenColumns
     * 
     */
    @Nullable
    public Boolean hiddenColumns = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute state
     * 
     */
    @Nullable
    public String state = ITypeFormatter.StringFormatter.valueOf("visible");
    /**
     * @see attribute filterUnique
     * 
     */
    @Nullable
    public Boolean filterUnique = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute view
     * 
     */
    @Nullable
    public String view = ITypeFormatter.StringFormatter.valueOf("normal");
    /**
     * @see attribute showRuler
     * 
     */
    @Nullable
    public Boolean showRuler = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * @see attribute topLeftCell
     * 
     */
    @Nullable
    public String topLeftCell;
    /**
     * Children stay in insertion order, and serialize writes them in exactly this order, so any
     * ordering the output needs must come from the order of appendMember calls.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * Returns an iterator over the live list, not a copy; appending while this iterator is in use
     * makes its next step throw ConcurrentModificationException.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Stores the element with no type or null check; a null entry later makes serialize fail when
     * the loop reaches it.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Class.isInstance lets subclasses of the listed types pass and returns false for null.
     * Example: a CT_PageSetup returns true at its check, while an unrelated OfficeElement falls
     * through every test to false.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<CT_Pane> clazz0 = CT_Pane.class;
        if (clazz0.isInstance(member)) {
            return true;
        }
        if (CT_Selection.class.isInstance(member)) {
            return true;
        }
        if (CT_PageBreak.class.isInstance(member)) {
            return true;
        }
        if (CT_PageBreak.class.isInstance(member)) {
            return true;
        }
        if (CT_PageMargins.class.isInstance(member)) {
            return true;
        }
        if (CT_PrintOptions.class.isInstance(member)) {
            return true;
        }
        if (CT_PageSetup.class.isInstance(member)) {
            return true;
        }
        if (CT_HeaderFooter.class.isInstance(member)) {
            return true;
        }
        if (CT_AutoFilter.class.isInstance(member)) {
            return true;
        }
        if (CT_ExtensionList.class.isInstance(member)) {
            return true;
        }
        return false;
    }

    /**
     * parent is the element being written, as in the child loop below, which passes each child as
     * its own parent; any other type fails the cast and is only printed.
     */
    @Override
    public void serialize(OfficeElement parent, XmlSerializer w, String tagName) {
        try {
            CT_CustomSheetView o = (CT_CustomSheetView) parent;

            // guid has no default, so if it is unset the first attribute write throws
            // NullPointerException and the element stays open.
            w.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            {
                // Every attribute is written even when it still holds its default. topLeftCell has
                // no default, so it is written only when set.
                w.attribute("", "guid", o.guid.toString());
                // Attributes must all come before any child, because the XmlPull serializer
                // accepts attribute calls only right after startTag.
                w.attribute("", "scale", o.scale.toString());
                w.attribute("", "colorId", o.colorId.toString());
                w.attribute("", "showPageBreaks", o.showPageBreaks.toString());
                w.attribute("", "showFormulas", o.showFormulas.toString());
                w.attribute("", "showGridLines", o.showGridLines.toString());
                w.attribute("", "showRowCol", o.showRowCol.toString());
                w.attribute("", "outlineSymbols", o.outlineSymbols.toString());
                w.attribute("", "zeroValues", o.zeroValues.toString());
                w.attribute("", "fitToPage", o.fitToPage.toString());
                w.attribute("", "printArea", o.printArea.toString());
                w.attribute("", "filter", o.filter.toString());
                w.attribute("", "showAutoFilter", o.showAutoFilter.toString());
                w.attribute("", "hiddenRows", o.hiddenRows.toString());
                w.attribute("", "hiddenColumns", o.hiddenColumns.toString());
                w.attribute("", "state", o.state.toString());
                w.attribute("", "filterUnique", o.filterUnique.toString());
                w.attribute("", "view", o.view.toString());
                w.attribute("", "showRuler", o.showRuler.toString());
                if (o.topLeftCell != null) {
                    w.attribute("", "topLeftCell", o.topLeftCell.toString());
                }
                // Each child writes itself under its own tag name, so deeper nesting is handled by
                // recursion through the children's serialize methods.
                Iterator<OfficeElement> i = o.getMembers();
                for (; i.hasNext(); ) {
                    OfficeElement e = i.next();
                    e.serialize(e, w, e.getTagName());
                }
            }
            w.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
        }
        catch (Exception e) {
            // The error is printed with the class name as a label and not rethrown, so the caller
            // gets no exception and carries on writing.
            System.err.println("CT_CustomSheetView");
            System.err.println(e);
        }
    }

}
