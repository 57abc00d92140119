/*
 * Models a container element with no attributes whose children are expected to be CT_DdeItem
 * instances. serialize writes a start and end tag pair in the spreadsheet main namespace around
 * the appended children, each written by its own serialize in insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DdeItems extends OfficeElement {
	public CT_DdeItems(){
		//Member Elements
		members = new LinkedList<>();
	}

	private static final long serialVersionUID = -1L;
	
	//Member Elements
	@Nonnull
	private List<OfficeElement> members;
	
	public Iterator<OfficeElement> getMembers() {
    	return members.iterator();
    }
	
	public void appendMember(OfficeElement element) {
		members.add(element);
	}
	
	public boolean isValidateMember(OfficeElement element) {
		// Only CT_DdeItem is reported valid; appendMember adds any element without asking.
		if(CT_DdeItem.class.isInstance(element)){
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DdeItems ct_ = (CT_DdeItems)part;
					serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
					
					Iterator<OfficeElement> iterator = ct_.getMembers();
					 while(iterator.hasNext()) {
						 OfficeElement ch = iterator.next();
						 ch.serialize(ch, serializer, ch.getTagName());
					 }
					
					serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		} catch (Exception e) {
			// The exception is printed and passed on to the caller.
			System.err.println("CT_DdeItems");		
			System.err.println(e);
			// The wrapper has no message of its own, only the caught exception as its cause; a
			// failure inside a child CT_DdeItem arrives here already wrapped and is wrapped again.
			throw new RuntimeException(e);
		}
	}

}
