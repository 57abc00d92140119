/*
 * Holds the ordered list of cached pivot fields, together with an optional count attribute, and
 * writes them as one XML element whose children are serialized by their own classes. The count is
 * written exactly as set and is never compared with the list: a count of 3 with two appended
 * fields is still written as count="3".
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * Collection of Cached Fields.
 * represent CT_CacheFields
 * 缓存字段元素
 * 
 */
@NotThreadSafe
public class CT_CacheFields extends OfficeElement {

	private static final long	serialVersionUID	= -1;
	/**name="count"
	 * Count of Fields
	 * 领域的数量
	 *  */
	@Nullable
	public Long	count;
	/** child elements: CT_CacheField */
	@Nonnull
	private List<OfficeElement>	members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Only CT_CacheField instances or subclasses pass, and null gives false. appendMember does not
	 * call this check.
	 */
	public boolean isValidateMember(OfficeElement aMember) {
		if (CT_CacheField.class.isInstance(aMember)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_CacheFields tmpElement;
			tmpElement = (CT_CacheFields) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			if (tmpElement.count != null) {
				serializer.attribute("", "count", tmpElement.count.toString());
			}
			Iterator<OfficeElement> iterator = tmpElement.getMembers();
			while (iterator.hasNext()) {
				OfficeElement tmpMember = iterator.next();
				tmpMember.serialize(tmpMember, serializer, tmpMember.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// Errors, including those raised by a child field, are printed with this class name
			// and not rethrown.
			System.err.println("CT_CacheFields");
			System.err.println(e);
		}
	}
}
