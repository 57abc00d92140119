/*
 * Represents an element whose single required attribute, val, is written with any appended
 * children through an XmlPull serializer in the main WordprocessingML namespace. Set val and
 * append children before calling serialize.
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
public class CT_LevelSuffix extends OfficeElement {

    /**
    * Serial Version UID.
    */
    private static final long serialVersionUID = -1L;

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
			CT_LevelSuffix object_v1 = (CT_LevelSuffix) e;
			
			ser.startTag(uri_v0,tagName);
			
			
			  			
			

			// val is written without a null check, so it must be set first. A null val throws
			// after the start tag is already out; the catch prints the error and the end tag is
			// never written.
			ser.attribute(uri_v0,"val",object_v1.val.toString());
			
			Iterator<OfficeElement>   itr = object_v1.getMembers();

			while (itr.hasNext()) {
				OfficeElement object_v2 = ((OfficeElement) itr.next());
				object_v2.serialize(object_v2, ser,object_v2.getTagName());
			}
			
			ser.endTag(uri_v0, tagName);
			
		}
		catch(Exception ex){
			
			System.err.println("CT_LevelSuffix");
			System.err.println(ex);
			
		}
	}
}
