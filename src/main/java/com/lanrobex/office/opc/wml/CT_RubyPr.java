/*
 * Keeps the children of a ruby properties element as an ordered member list, which serialize
 * writes in append order, plus one public field per property kind. appendMember stores each
 * element in the list and then assigns it to a field by runtime type. CT_HpsMeasure elements are
 * split by tag name among hps, hpsRaise and hpsBaseText. Because a field holds only the latest
 * element of its kind while the list keeps all of them, appending a kind twice writes both
 * elements.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>Java class for CT_RubyPr complex type.
 */
@NotThreadSafe
public class CT_RubyPr extends OfficeElement {
	private static final long serialVersionUID = -1L;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();


	/**
	 * Each field stays null until a matching element is appended.
	 */
	public CT_RubyAlign rubyAlign;
	public CT_HpsMeasure hps;
	public CT_HpsMeasure hpsRaise;
	public CT_HpsMeasure hpsBaseText;
	public CT_Lang lid;
	public CT_OnOff dirty;

	// Tests the element itself against the allowed member types.
	public boolean isValidateMember(OfficeElement m) 
	{
		
		// The checks test the element against each allowed element type.
		Class<?> mm=m.getClass();
		// A subclass of a listed type also passes, and null is rejected.
		if (CT_RubyAlign.class.isInstance(m)) return true;
		if (CT_HpsMeasure.class.isInstance(m)) return true;
		if (CT_HpsMeasure.class.isInstance(m)) return true;
		if (CT_HpsMeasure.class.isInstance(m)) return true;
		if (CT_Lang.class.isInstance(m)) return true;
		if (CT_OnOff.class.isInstance(m)) return true;
		return false;
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer out, String tag) {
		
		try {

			CT_RubyPr element=(CT_RubyPr) e;
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			
		 	Iterator<OfficeElement> itr = element.getMembers();
			while (itr.hasNext()) {
			 OfficeElement next = itr.next();
				// Each child writes itself under its own tag name.
				next.serialize(next, out,next.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception ex) {
			// The failure is printed to standard error and the method returns without rethrowing.
			System.err.println("CT_RubyPr");
			System.err.println(ex);
		}
		
	}

	
	
	 public Iterator<OfficeElement> getMembers()
	    {
	        return members.iterator();
	    }

	    public void appendMember(OfficeElement e)
	    {
	    	
	    	members.add(e);
			
			// Replaces any earlier value: after two CT_Lang appends, lid holds the second one, and
			// both are still in members.
			if (CT_RubyAlign.class.isInstance(e)) rubyAlign=(CT_RubyAlign) e;
			else if (CT_HpsMeasure.class.isInstance(e)) 
			{
				CT_HpsMeasure c=(CT_HpsMeasure) e;
				// A CT_HpsMeasure with any other tag sets no field and is kept only in members.
				if (c.getTagName().equals("hps")) hps=c;
				else if (c.getTagName().equals("hpsRaise")) hpsRaise=c;
				else if (c.getTagName().equals("hpsBaseText")) hpsBaseText=c; 
			}
			else if (CT_Lang.class.isInstance(e)) lid=(CT_Lang) e;
			else if (CT_OnOff.class.isInstance(e)) dirty=(CT_OnOff) e;
			
	    }
}
