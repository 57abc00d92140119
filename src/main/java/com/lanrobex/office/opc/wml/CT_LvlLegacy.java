/*
 * Holds three optional string attributes and any child elements, and writes them as one
 * WordprocessingML element through an XmlPull serializer. Fields are set directly and children
 * added with appendMember. serialize emits the start tag, the attributes that are set, the
 * children and the end tag, printing any exception instead of rethrowing it.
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
public class CT_LvlLegacy extends OfficeElement {

    /**
    * Serial Version UID.
    */
    private static final long serialVersionUID = -1L;

    @Nullable
    public String legacy;


    @Nullable
    public String legacySpace;


    @Nullable
    public String legacyIndent;

    /**
     * The only state shared by appendMember, getMembers and serialize; entries are removed only
     * through the iterator getMembers returns.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(final OfficeElement member) {
        members.add(member);
    }

    /**
     * Returns false for every member and is not called by appendMember.
     */
    public boolean isValidateMember(final OfficeElement member) {





        return false;
    }
  
	/**
	 * Writes legacy, legacySpace and legacyIndent in that order before any child, because
	 * attributes are only valid while the start tag is open. Each attribute is written only
	 * when non-null, since it is converted with toString.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		
		try {
		    String uri_v0 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			CT_LvlLegacy object_v1 = (CT_LvlLegacy) e;
			
			ser.startTag(uri_v0,tagName);
			
			
			  			
			

			if (object_v1.legacy != null)
			ser.attribute(uri_v0,"legacy",object_v1.legacy.toString());
			  			
			

			if (object_v1.legacySpace != null)
			ser.attribute(uri_v0,"legacySpace",object_v1.legacySpace.toString());
			  			
			

			if (object_v1.legacyIndent != null)
			ser.attribute(uri_v0,"legacyIndent",object_v1.legacyIndent.toString());
			
			Iterator<OfficeElement>   itr = object_v1.getMembers();

			while (itr.hasNext()) {
				OfficeElement object_v2 = ((OfficeElement) itr.next());
				// An exception that escapes a child's own serialize lands in this method's catch,
				// skipping the remaining children and the end tag.
				object_v2.serialize(object_v2, ser,object_v2.getTagName());
			}
			
			ser.endTag(uri_v0, tagName);
			
		}
		catch(Exception ex){
			
			System.err.println("CT_LvlLegacy");
			System.err.println(ex);
			
		}
	}
}
