/*
 * Holds a paragraph spacing element with eight optional attributes and writes it as XML in the
 * WordprocessingML main namespace. Six attributes are strings and are written as given.
 * beforeLines and afterLines are BigInteger values written in decimal through toString, so 240
 * becomes "240". Appended children follow the attributes in append order, each under its own tag
 * name.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Spacing extends OfficeElement  {
	private static final long serialVersionUID = -1L;
	
	@Nullable
	public String before;
	
	/**
	 * Stored as BigInteger, so an integer of any size is accepted, and no range is checked before
	 * writing.
	 */
	@Nullable
	public BigInteger beforeLines;
	
	@Nullable
	public String beforeAutospacing;
	
	@Nullable
	public String after;
	
	@Nullable
	public BigInteger afterLines;
	
	@Nullable
	public String afterAutospacing;
	
	@Nullable
	public String line;
	
	@Nullable
	public String lineRule;

	/**
	 * Only this list supplies children to serialize, and appendMember adds to it with no check.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement members) {
		this.members.add(members);
	}

	public boolean isValidateMember(OfficeElement members){
			// fails on a null member
			members.getClass();
			// Every non-null child is reported invalid, though appendMember stores it anyway.
			return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagName) {
		try
		{
			// Casts obj rather than this, so a wrong type ends in the catch block.
			CT_Spacing object = (CT_Spacing)obj;
			// All eight attributes are written in a fixed order. A null attribute is
			// omitted from the output.
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			if (object.before != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "before", object.before.toString());
			if (object.beforeLines != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeLines", object.beforeLines.toString());
			if (object.beforeAutospacing != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeAutospacing", object.beforeAutospacing.toString());
			if (object.after != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "after", object.after.toString());
			if (object.afterLines != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterLines", object.afterLines.toString());
			if (object.afterAutospacing != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterAutospacing", object.afterAutospacing.toString());
			if (object.line != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "line", object.line.toString());
			if (object.lineRule != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lineRule", object.lineRule.toString());
			
			// Children come after every attribute, because an XmlPull serializer accepts
			// attributes only before the first nested start tag.
			Iterator<OfficeElement> officeElements = object.getMembers();
			while(officeElements.hasNext())
			{
				OfficeElement element = officeElements.next();
				element.serialize(element, serializer, element.getTagName());
			}
			
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} 
		catch (Exception e)
		{
			// Errors are printed and not rethrown, so a partly written element gives the caller no
			// signal.
			System.err.println("CT_Spacing");
			System.err.println(e);
		}
	}

}
