/*
 * Holds proofing information as a WordprocessingML element with two optional string attributes,
 * spelling and grammar, and a list of child elements; serialize writes the start tag, whichever
 * attributes are set, each child in insertion order and the end tag.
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

/**
 * Proofing Information
 */
@NotThreadSafe
public class CT_Proof extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
/**
	 * 
	 * Any OfficeElement described in xsd and xml
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	
	/**
	 * When null, the spelling attribute is left out of the output.
	 */
	@Nullable
    public String  spelling;	
	
	
	@Nullable
    public String  grammar;	
	
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}
	
	/***
	 * Custom validation can be implemented here.
	 * 
	 * @param o
	 * @return true if the member is valid.
	 */
	public boolean isValidateMember(OfficeElement o) {
		Class<?> type = o.getClass();
		return false;
	}
	
	
	
	/**
	 * Constructor for CT_Proof
	 */
	public CT_Proof() {
		super();
		members = new LinkedList<OfficeElement>();
		
	}
	
	
	@Override
	public void serialize(final OfficeElement o, XmlSerializer s, String tag) {
		try {
			CT_Proof ct = (CT_Proof) o;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);			
			// Attributes go out right after startTag and before any child, as XmlSerializer
			// requires; with spelling set and grammar null, only spelling is written.
			if (ct.spelling != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spelling", ct.spelling.toString());
			}
			if (ct.grammar != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "grammar", ct.grammar.toString());
			}
			Iterator<OfficeElement> itObj = ct.getMembers();
			
			while(itObj.hasNext()){
				OfficeElement member = itObj.next();
				member.serialize(member, s, member.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			

		} catch (Exception e) {
			// Exceptions are printed to standard error and not rethrown, so serialize returns
			// normally even when writing stopped partway.
			System.err.println("CT_Proof");
			System.err.println(e);
		}
		
	}
}
