/*
 * Models a DDE link element with required service and topic strings and an ordered list of child
 * elements, and writes it as XML through an XmlPull serializer. Children are added with
 * appendMember and read back with getMembers. serialize then writes the start tag, the two
 * attributes, each child under its own tag name, and the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Describes a dde link.
 */
@NotThreadSafe
public class CT_DdeLink extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List <OfficeElement> members;

	/*
	 * Service.
	 */
	@Nonnull
	public  String ddeService;

	/*
	 * Topic.
	 */
	@Nonnull
	public  String ddeTopic;

	public CT_DdeLink()
	{
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator <OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void appendMember(OfficeElement el)
	{
		members.add(el);
	}

	/**
	 * Returns true only for instances of CT_DdeItems or its subclasses; a null el throws
	 * NullPointerException from the getClass call first. appendMember does not consult this check.
	 */
	public boolean isValidateMember(OfficeElement el)
	{

		final Class<?> clsAltChunk = CT_DdeItems.class;
		final Class<?> clsCompany = el.getClass();
		if (clsAltChunk.isInstance(el)) {
			return true;
		}

		return false;

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tag)
	{
		try
		{
			CT_DdeLink ddeLink = (CT_DdeLink) element;

			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
			xs.attribute("", "ddeService", ddeLink.ddeService.toString());
			xs.attribute("", "ddeTopic", ddeLink.ddeTopic.toString());

			Iterator <OfficeElement> iterChildren = ddeLink.getMembers();
			while(iterChildren.hasNext()) {
				OfficeElement ele = iterChildren.next();
				ele.serialize(ele, xs, ele.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

		} catch (Exception e) {
			System.err.println("CT_DdeLink");
			System.err.println(e);
		}
	}

}
