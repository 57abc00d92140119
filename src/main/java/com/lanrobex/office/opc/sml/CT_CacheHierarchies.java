/*
 * Groups cache hierarchy elements under one parent with an optional count attribute and serializes
 * them in the order they were appended. Each child writes itself through its own serialize and
 * getTagName. This class adds only the surrounding start and end tags in the spreadsheetml main
 * namespace. count is independent of the list: appending a fourth hierarchy leaves a count of 3
 * unchanged.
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
 * Cache Hierarchies
 * Represent CT_CacheHierarchies
 * 缓存层级
 * 
 */
@NotThreadSafe
public class CT_CacheHierarchies extends OfficeElement {

	private static final long	serialVersionUID	= -1;
	/**name="count"
	 * Hierarchy Count
	 * hierarchy元素的个数
	 *  */
	@Nullable
	public Long	count;
	/** child elements: CT_CacheHierarchy */
	@Nonnull
	private List<OfficeElement>	members	= new LinkedList<OfficeElement>();

	/**
	 * The iterator walks the live list, so changing the list while it is in use makes the iterator
	 * fail.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	public boolean isValidateMember(OfficeElement aMember) {
		if (CT_CacheHierarchy.class.isInstance(aMember)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_CacheHierarchies tmpElement;
			// Because the argument is cast rather than this being used, a caller may pass another
			// CT_CacheHierarchies instance to be written. Any other type fails here and is printed
			// by the catch, which does not rethrow.
			tmpElement = (CT_CacheHierarchies) element;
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
			System.err.println("CT_CacheHierarchies");
			System.err.println(e);
		}
	}
}
