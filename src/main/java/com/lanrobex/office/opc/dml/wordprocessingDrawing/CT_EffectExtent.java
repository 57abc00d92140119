/*
 * Holds the four edge extents of an effect extent element and writes them as attributes of a tag
 * in the WordprocessingML drawing namespace. It accepts no child elements, yet any member that is
 * appended still lands in the list and is written after the attributes.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EffectExtent extends OfficeElement {


    private static final long serialVersionUID = -1L;

    /**
     * Edges are kept as strings and written unchanged, so the text format of each value is
     * whatever the caller stored.
     */
    @Nonnull
    public String l;

    @Nonnull
    public String t;

    @Nonnull
    public String r;

    @Nonnull
    public String b;


    @Nonnull

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {

        return this.members.iterator();

    }


    public void appendMember(OfficeElement member) {

        this.members.add(member);

    }


    /**
     * Returns false for any non-null member. For a null member, getClass throws
     * NullPointerException before the return is reached.
     */
    public boolean isValidateMember(OfficeElement member) {

        // no child element is valid here
        member.getClass();

        return false;

    }


    @Override
    public void serialize(OfficeElement target, XmlSerializer out, String name) {
        try{
        	CT_EffectExtent targetDerived = (CT_EffectExtent)target;

            out.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);


            // All four edges are required strings, and a null one fails serialization through
            // the catch below.
            out.attribute("", "l", targetDerived.l.toString());

            out.attribute("", "t", targetDerived.t.toString());

            out.attribute("", "r", targetDerived.r.toString());

            out.attribute("", "b", targetDerived.b.toString());


        	for(Iterator<OfficeElement> iter = targetDerived.getMembers(); iter.hasNext();){
                OfficeElement member = iter.next();
                member.serialize(member, out, member.getTagName());
            }
            out.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
        }catch(Exception e){
            System.err.println("CT_EffectExtent");
            System.err.println(e);
            // After the class name and the exception are printed, the failure is rethrown wrapped
            // in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

}
