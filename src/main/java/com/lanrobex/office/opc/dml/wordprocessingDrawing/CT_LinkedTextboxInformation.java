/*
 * Writes a linked text box information element in the WordprocessingML drawing namespace, with its
 * id and seq attributes followed by any appended children. An extension list is the only valid
 * child. appendMember keeps that child both in the ordered list and in extLst.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LinkedTextboxInformation  extends OfficeElement {


    private static final long serialVersionUID = -1L;

    public CT_OfficeArtExtensionList extLst;

    /**
     * id and seq are written unconditionally through toString, so both must be set before
     * serialize is called.
     */
    @Nonnull
    public Integer id;

    @Nonnull
    public Integer seq;


    @Nonnull

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {

        return this.members.iterator();

    }


    /**
     * Any member is added to the list. Only a CT_OfficeArtExtensionList also updates extLst, and a
     * later one replaces an earlier one in that field.
     */
    public void appendMember(OfficeElement member) {

        this.members.add(member);

        if(CT_OfficeArtExtensionList.class.isInstance(member)){

            this.extLst = (CT_OfficeArtExtensionList)member;

        }

    }


    public boolean isValidateMember(OfficeElement member) {

        if(CT_OfficeArtExtensionList.class.isInstance(member)){

            return true;

        }

        return false;

    }


    @Override
    public void serialize(OfficeElement target, XmlSerializer out, String name) {
        try{
        	CT_LinkedTextboxInformation targetDerived = (CT_LinkedTextboxInformation )target;

            out.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);


            out.attribute("", "id", targetDerived.id.toString());

            out.attribute("", "seq", targetDerived.seq.toString());


        	for(Iterator<OfficeElement> iter = targetDerived.getMembers(); iter.hasNext();){
                OfficeElement member = iter.next();
                member.serialize(member, out, member.getTagName());
            }
            out.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
        }catch(Exception e){
            // A failure, such as a null id, is printed to standard error and not rethrown, so
            // serialize returns normally.
            System.err.println("CT_LinkedTextboxInformation");
            System.err.println(e);
        }
    }

}
