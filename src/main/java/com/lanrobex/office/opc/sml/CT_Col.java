/*
 * Describes the width, style and display state of a run of columns from min to max, and writes it
 * as a column element. Numeric fields are written as text when present. Boolean flags are written
 * as the value 1 only when true and are left out otherwise, so their false defaults produce no
 * attribute. The element is started with a null namespace rather than the SpreadsheetML URI used
 * by most sibling classes, and isValidateMember accepts no child type.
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
public class CT_Col extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * Collapsed, defaults to false
     */
    @Nullable
    public Boolean collapsed;

    /**
     * First Column
     */
    @Nonnull
    public Long min;

    /**
     * Best Fit, defaults to false
     */
    @Nullable
    public Boolean bestFit;

    /**
     * Column Width
     */
    @Nullable
    public Double width;

    /**
     * Last Column
     */
    @Nonnull
    public Long max;

    /**
     * Column Style, defaults to 0
     */
    @Nullable
    public Long style;

    /**
     * Column Phonetic Information, defaults to false
     */
    @Nullable
    public Boolean phonetic;

    /**
     * Hidden, defaults to false
     */
    @Nullable
    public Boolean hidden;

    /**
     * Outline Level for Group, defaults to 0
     */
    @Nullable
    public Short outlineLevel;

    /**
     * Custom Width, defaults to false
     */
    @Nullable
    public Boolean customWidth;

    public CT_Col(){
        super();
        // style and outlineLevel start at a parsed 0 and the five flags at false; min, max and
        // width stay null until set.
        style = ITypeFormatter.LongFormatter.valueOf("0");
        hidden = ITypeFormatter.BooleanFormatter.valueOf("false");
        bestFit = ITypeFormatter.BooleanFormatter.valueOf("false");
        customWidth = ITypeFormatter.BooleanFormatter.valueOf("false");
        phonetic = ITypeFormatter.BooleanFormatter.valueOf("false");
        outlineLevel = ITypeFormatter.ShortFormatter.valueOf("0");
        collapsed = ITypeFormatter.BooleanFormatter.valueOf("false");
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
        // Accepts no child type: the result is false for any non-null child.
        child.getClass();

        return false;
    }

    @Override
    public void serialize(OfficeElement _officeElement, XmlSerializer serializer, String elementName) {
        try {
            // An argument of another type throws ClassCastException, which the catch prints.
            CT_Col typedElement = (CT_Col)_officeElement;

            // A null namespace is passed to both startTag and endTag, so the pair matches.
            serializer.startTag(null, elementName);

            //attributes, written only when set on this instance
            if( min != null ){
                // min and max are written as decimal text: min 2 and max 5 give min="2" max="5",
                // covering columns two through five.
                serializer.attribute("", "min", typedElement.min.toString());
            }
            if( max != null ){
                serializer.attribute("", "max", typedElement.max.toString());
            }
            if( width != null ){
                // width is a Double written with Double.toString, so 9.5 becomes "9.5" and a whole
                // width of 10 becomes "10.0".
                serializer.attribute("", "width", typedElement.width.toString());
            }
            if( style != null ){
                // style is written even when it holds the constructor default of 0.
                serializer.attribute("", "style", typedElement.style.toString());
            }
            // For each flag, true writes "1" and both false and null write nothing. For example,
            // hidden true and bestFit false yield only hidden="1".
            if( hidden != null  && hidden ){
                serializer.attribute("", "hidden", "1");
            }
            if( bestFit != null  && bestFit ){
                serializer.attribute("", "bestFit", "1");
            }
            if( customWidth != null  && customWidth ){
                serializer.attribute("", "customWidth", "1");
            }
            if( phonetic != null  && phonetic ){
                serializer.attribute("", "phonetic", "1");
            }
            if( outlineLevel != null ){
                // outlineLevel is a Short written as decimal text, including its default 0.
                serializer.attribute("", "outlineLevel", typedElement.outlineLevel.toString());
            }
            if( collapsed != null  && collapsed ){
                serializer.attribute("", "collapsed", "1");
            }
            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                // Children, if any were appended, are written after the attributes in insertion
                // order.
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag(null, elementName);

        } catch (Exception e) {
            // The exception is printed and not rethrown; if startTag succeeded, the element is
            // left without its end tag.
            System.err.println("CT_Col");
            System.err.println(e);
        }
    }

}
