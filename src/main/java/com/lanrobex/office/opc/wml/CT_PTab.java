/*
 * Models a positional tab element whose three required attributes, alignment, relativeTo and
 * leader, are public fields that must be set before serialize runs. serialize writes the start
 * tag, the three attributes, then any appended children in order, and the end tag.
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
public class CT_PTab extends OfficeElement
{
	private static final long serialVersionUID = -1l;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Nonnull public String alignment;

	@Nonnull public String leader;

	@Nonnull public String relativeTo;


	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	
	public void appendMember(final OfficeElement child)
	{
		this.members.add(child);
	}

	
	/**
	 * Rejects every element. The getClass call makes a null element throw NullPointerException
	 * instead of returning false.
	 */
	public boolean isValidateMember(final OfficeElement element)
	{
		element.getClass();
		return false;
	}
	
	
	@Override
	public void serialize(final OfficeElement arg,final XmlSerializer xs,final String tagName)
	{
		try {		
			final CT_PTab src = (CT_PTab)arg;
					
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

			// Attributes are written in the order alignment, relativeTo, leader, which differs
			// from field order. A null field throws here, and the catch below prints it without
			// rethrowing.
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "alignment",src.alignment.toString());
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "relativeTo",src.relativeTo.toString());
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader",src.leader.toString());

			
			Iterator<OfficeElement> iter = src.getMembers();
			
			while(iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, xs, item.getTagName());
			}


			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

		}
		catch (Exception e){
			System.err.println("CT_PTab");
			System.err.println(e);
		}
	
	}
	
	
}
