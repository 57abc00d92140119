/*
 * Records where a pivot cache takes its data from: a required type attribute, an optional
 * connection id, and child elements such as a worksheet or consolidation source. serialize writes
 * type unconditionally, writes connectionId when non-null, then writes each appended child in
 * insertion order. Any failure is printed and then rethrown to the caller, wrapped in
 * RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * Cache Source Properties
 * represent CT_CacheSource
 * 数据系列说明
 * 定义数据源包括工作表，外部联结和一致性数据源。
 * 
 */
@NotThreadSafe
public class CT_CacheSource extends OfficeElement {

	private static final long	serialVersionUID	= -1;
	/**name="type"
	* 缓存数据源类型
	* 表示数据透视图的类型，consolidation指定了基于多重数据源的数据透视图。worksheet表示工作表数据透视图。
	*  */
	@Nonnull
	public String	type;
	/**name="connectionId"
	* 联结标识
	*  */
	@Nullable
	public Long		connectionId	= ITypeFormatter.LongFormatter.valueOf("0");
	/** child elements: CT_WorksheetSource, CT_Consolidation, CT_ExtensionList */
	@Nonnull
	private List<OfficeElement>	members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Accepts a CT_WorksheetSource, CT_Consolidation or CT_ExtensionList instance or subclass. A
	 * null argument gives false, since isInstance rejects null.
	 */
	public boolean isValidateMember(OfficeElement aMember) {
		if (CT_WorksheetSource.class.isInstance(aMember)) {
			return true;
		}
		if (CT_Consolidation.class.isInstance(aMember)) {
			return true;
		}
		if (CT_ExtensionList.class.isInstance(aMember)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_CacheSource tmpElement;
			tmpElement = (CT_CacheSource) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// type is required; a null type throws and the error is passed on to the caller.
			serializer.attribute("", "type", tmpElement.type.toString());
			// connectionId starts with a value from ITypeFormatter.LongFormatter and is written by
			// Long.toString, so 5 becomes connectionId="5". Set it to null to omit the attribute.
			if (tmpElement.connectionId != null) {
				serializer.attribute("", "connectionId", tmpElement.connectionId.toString());
			}
			// Each child is written after both attributes, under the tag name it reports through
			// getTagName. An exception from a child lands in the catch below.
			Iterator<OfficeElement> iterator = tmpElement.getMembers();
			while (iterator.hasNext()) {
				OfficeElement tmpMember = iterator.next();
				tmpMember.serialize(tmpMember, serializer, tmpMember.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// Errors are printed and passed on to the caller.
			System.err.println("CT_CacheSource");
			System.err.println(e);
			// Wrapping lets checked exceptions, such as an IOException from the serializer, reach
			// the caller unchecked, with the original exception kept as the cause.
			throw new RuntimeException(e);
		}
	}
}
