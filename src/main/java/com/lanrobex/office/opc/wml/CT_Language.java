/*
 * Holds three optional string attributes and a list of child elements for one WordprocessingML
 * element, and writes them through an XmlPull serializer. Callers set val, eastAsia and bidi
 * directly, append children, then call serialize. serialize opens the tag in the main
 * WordprocessingML namespace, writes each non-null attribute, writes the children and closes the
 * tag.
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
public class CT_Language extends OfficeElement {

    /**
    * Serial Version UID.
    */
    private static final long serialVersionUID = -1L;

    @Nullable
    public String val;


    @Nullable
    public String eastAsia;


    @Nullable
    public String bidi;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * Returns an iterator over the live list, so a remove made through it changes the children
     * that serialize will write.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(final OfficeElement member) {
        members.add(member);
    }

    /**
     * Rejects every element, and appendMember does not call it, so it does not limit what gets
     * added.
     */
    public boolean isValidateMember(final OfficeElement member) {





        return false;
    }
  
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		
		// Any exception is printed to standard error and not rethrown, so serialize returns
		// normally. This includes a ClassCastException when e is not a CT_Language.
		try {
		    String uri_v0 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			// The element written is the argument e, not this; each child is later passed itself
			// as e.
			CT_Language object_v1 = (CT_Language) e;
			
			ser.startTag(uri_v0,tagName);
			
			
			  			
			

			if (object_v1.val != null) ser.attribute(uri_v0,"val",object_v1.val.toString());
			  			
			

			if (object_v1.eastAsia != null) ser.attribute(uri_v0,"eastAsia",object_v1.eastAsia.toString());
			  			
			

			if (object_v1.bidi != null) ser.attribute(uri_v0,"bidi",object_v1.bidi.toString());
			
			Iterator<OfficeElement>   itr = object_v1.getMembers();

			while (itr.hasNext()) {
				OfficeElement object_v2 = ((OfficeElement) itr.next());
				object_v2.serialize(object_v2, ser,object_v2.getTagName());
			}
			
			ser.endTag(uri_v0, tagName);
			
		}
		catch(Exception ex){
			
			System.err.println("CT_Language");
			System.err.println(ex);
			
		}
	}
}
