/*
 * Holds a color named by any mix of an automatic flag, an indexed value, an RGB string, a theme
 * number and a tint, and writes it as an element with a null namespace. Every field starts null,
 * and each is written only when non-null; auto is written, as 1, only when true. The code does not
 * check that just one way of naming the color is set. isValidateMember accepts no child type.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Color extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * Automatic Color
     */
    @Nullable
    public Boolean auto;

    /**
     * Indexed Color Value
     */
    @Nullable
    public Long indexed;

    /**
     * Color Tint Value
     */
    @Nullable
    public Double tint;

    /**
     * RGB Color Value
     */
    @Nullable
    public String rgb;

    /**
     * Theme Color Value
     */
    @Nullable
    public Long theme;

    public CT_Color(){
        // No defaults are assigned, so a fresh instance writes an element with no attributes.
        super();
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
            CT_Color typedElement = (CT_Color)_officeElement;

            serializer.startTag(null, elementName);

            //attributes, written only when set on this instance
            if( auto != null  && auto ){
                // auto set to false is treated like null and leaves the attribute out.
                serializer.attribute("", "auto", "1");
            }
            if( indexed != null ){
                serializer.attribute("", "indexed", typedElement.indexed.toString());
            }
            if( rgb != null ){
                // rgb is written exactly as stored; its format is not checked here.
                serializer.attribute("", "rgb", typedElement.rgb.toString());
            }
            if( theme != null ){
                serializer.attribute("", "theme", typedElement.theme.toString());
            }
            if( tint != null ){
                // tint is a Double written with Double.toString, so -0.25 becomes "-0.25".
                serializer.attribute("", "tint", typedElement.tint.toString());
            }
            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                // Any appended children are written after the attributes, each under its own tag
                // name.
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag(null, elementName);

        } catch (Exception e) {
            // The exception is printed and not rethrown, so a partly written color element can
            // remain in the output.
            System.err.println("CT_Color");
            System.err.println(e);
        }
    }

}
