/*
 * Groups CT_ProtectedRange children under one SpreadsheetML element that has no attributes of its
 * own. The children are written in the order they were appended, and with no children the element
 * is written empty.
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
 * 语义元素：受保护的范围(CT_ProtectedRanges)的实现
 */
@NotThreadSafe
public class CT_ProtectedRanges extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	
	
	//子元素列表
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	public void appendMember(OfficeElement member)
	{
		members.add(member);
	}
	public boolean isValidateMember(OfficeElement member)
	{
		Class<?> cls = member.getClass();
		// Only CT_ProtectedRange or a subclass passes; a null member throws NullPointerException.
		if(CT_ProtectedRange.class.isAssignableFrom(cls)){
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
			CT_ProtectedRanges csf = (CT_ProtectedRanges)ele;

			//开始写元素
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			
			//members序列化
			Iterator<OfficeElement> iter = csf.getMembers();
			while(iter.hasNext()){
				OfficeElement child = iter.next();
				// Each child writes itself under the tag name it reports, between this element's
				// start and end tags.
				child.serialize(child,s,child.getTagName());
			}
			
			//结束写元素
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		}catch(Exception e){
			// Errors are printed, not rethrown, and may leave the element unclosed.
			System.err.println("CT_ProtectedRanges");
			System.err.println(e);
		}
	}
}
