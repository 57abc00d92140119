/*
 * Holds a list of CT_PivotHierarchy children and an optional count, and writes them as one
 * SpreadsheetML element through an XmlPull serializer. Children are written in append order after
 * the attributes. Errors are printed to stderr and not rethrown.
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
 * 语义元素：数据透视表字段(CT_PivotHierarchies)的实现
 */
@NotThreadSafe
public class CT_PivotHierarchies extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	
	//字段数
	@Nullable
	public Long count;
	
	//子元素列表
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Live iterator in append order; removing through it removes from the children.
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
	 * True only for CT_PivotHierarchy or a subclass; a null member throws NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class<?> cls = member.getClass();
		if(CT_PivotHierarchy.class.isAssignableFrom(cls)){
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
			// Unlike CT_PivotFilters, count has no default here, so it is written only when
			// set.
			CT_PivotHierarchies csf = (CT_PivotHierarchies)ele;

			//开始写元素
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			// count is optional and is omitted when null.
			if(csf.count != null){
				s.attribute("", "count", csf.count.toString());
			}
			
			//members序列化
			Iterator<OfficeElement> iter = csf.getMembers();
			while(iter.hasNext()){
				OfficeElement child = iter.next();
				// Children come after count because XmlPull rejects attributes once content has
				// started. Each child uses its own tag name from getTagName.
				child.serialize(child,s,child.getTagName());
			}
			
			//结束写元素
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		}catch(Exception e){
			// An exception reaching here is swallowed, so the end tag is never written and the
			// caller gets no error.
			System.err.println("CT_PivotHierarchies");
			System.err.println(e);
		}
	}
}
