/*
 * Holds two optional attributes and a list of children for one WordprocessingML element and writes
 * them with an XmlPull serializer. serialize opens the tag in the main WordprocessingML namespace,
 * adds the non-null attributes, writes each child under the tag name that child reports, then
 * closes the tag. Exceptions are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LevelText extends OfficeElement {

    /**
    * Serial Version UID.
    */
    private static final long serialVersionUID = -1L;

    @Nullable
    public String val;


    /**
     * Written under the attribute name "null", not under its field name.
     */
    @Nullable
    public String null2;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(final OfficeElement member) {
        members.add(member);
    }

    public boolean isValidateMember(final OfficeElement member) {





        // Always false, and appendMember never calls it, so any element can still be appended.
        return false;
    }
  
	/**
	 * Each attribute is written only when it is set; an attribute left null is omitted.
	 * Children then follow in append order.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		
		try {
		    String uri_v0 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			CT_LevelText object_v1 = (CT_LevelText) e;
			
			ser.startTag(uri_v0,tagName);
			
			
			  			
			

			if (object_v1.val != null) {
				ser.attribute(uri_v0,"val",object_v1.val.toString());
			}
			  			
			

			if (object_v1.null2 != null) {
				ser.attribute(uri_v0,"null",object_v1.null2.toString());
			}
			
			Iterator<OfficeElement>   itr = object_v1.getMembers();

			while (itr.hasNext()) {
				OfficeElement object_v2 = ((OfficeElement) itr.next());
				// Each child chooses its own tag name through getTagName; the tagName passed to
				// this method applies only to the outer element.
				object_v2.serialize(object_v2, ser,object_v2.getTagName());
			}
			
			ser.endTag(uri_v0, tagName);
			
		}
		catch(Exception ex){
			
			System.err.println("CT_LevelText");
			System.err.println(ex);
			
		}
	}
}
