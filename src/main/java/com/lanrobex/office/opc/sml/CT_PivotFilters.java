/*
 * Wraps a list of CT_PivotFilter children under one element that carries a count attribute. The
 * children are written to an XmlPull serializer in the order they were appended. Serialization
 * failures are printed and then rethrown as RuntimeException.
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
 * 语义元素：筛选(CT_PivotFilters)的实现
 */
@NotThreadSafe
public class CT_PivotFilters extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	
	//筛选器数(from :CT_PivotFilters)
	@Nullable
	public Long count = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	
	//子元素列表
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Live iterator over the children in append order.
	 */
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	public void appendMember(OfficeElement member)
	{
		members.add(member);
	}
	/**
	 * Only CT_PivotFilter or a subclass passes; a null member throws NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class<?> cls = member.getClass();
		if(CT_PivotFilter.class.isAssignableFrom(cls)){
			return true;
		}
		return false;
	}

	/**
	 * 序列化
	 */
	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName)
	{
		try{
			CT_PivotFilters csf = (CT_PivotFilters)ele;

			//开始写元素
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			// count is written on every call, and appendMember never updates it. After three
			// filters are appended with count untouched, the output still says count="0". If count
			// is set to null, toString throws, and the exception ends up rethrown below.
			s.attribute("", "count", csf.count.toString());
			
			//members序列化
			Iterator<OfficeElement> iter = csf.getMembers();
			while(iter.hasNext()){
				OfficeElement child = iter.next();
				// Each child writes itself under the tag name it reports, after all of this
				// element's attributes.
				child.serialize(child,s,child.getTagName());
			}
			
			//结束写元素
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		}catch(Exception e){
			// Errors are printed and rethrown to the caller.
			System.err.println("CT_PivotFilters");
			System.err.println(e);
			// The start tag may already be open in the output when this is thrown.
			throw new RuntimeException(e);
		}
	}
}
