/*
 * Holds a required val string and optional children for one WordprocessingML element and writes
 * them through an XmlPull serializer, with val as an attribute qualified by the main
 * WordprocessingML namespace.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MacroName extends OfficeElement {

    /**
    * Serial Version UID.
    */
    private static final long serialVersionUID = -1L;

    /**
     * Must be assigned before serialize, which writes it without a null check.
     */
    @Nonnull
    public String val;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(final OfficeElement member) {
        members.add(member);
    }

    public boolean isValidateMember(final OfficeElement member) {





        return false;
    }
  
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		
		try {
		    String uri_v0 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			CT_MacroName object_v1 = (CT_MacroName) e;
			
			ser.startTag(uri_v0,tagName);
			
			
			  			
			

			// A null val throws here once the start tag is written; the catch prints the error and
			// returns without closing the element.
			ser.attribute(uri_v0,"val",object_v1.val.toString());
			
			Iterator<OfficeElement>   itr = object_v1.getMembers();

			while (itr.hasNext()) {
				OfficeElement object_v2 = ((OfficeElement) itr.next());
				object_v2.serialize(object_v2, ser,object_v2.getTagName());
			}
			
			// Closed with the same namespace and tag name used to open it, as XmlSerializer
			// requires for a matching end tag.
			ser.endTag(uri_v0, tagName);
			
		}
		catch(Exception ex){
			
			System.err.println("CT_MacroName");
			System.err.println(ex);
			
		}
	}
}
