/*
 * Carries a pivot table style name and five optional show flags, and writes them as attributes of
 * one SpreadsheetML element. Every field starts null, so a fresh object serializes as a bare tag,
 * and callers set only the fields they want written. Errors during writing are printed to stderr.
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
 * 语义元素：数据透视表(CT_PivotTableStyle)的实现
 */
@NotThreadSafe
public class CT_PivotTableStyle extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	
	//数据透视表动态样式字符串
	@Nullable
	public String name;
	
	//显示行标题(from :CT_PivotTableStyle)
	@Nullable
	public Boolean showRowHeaders;
	
	//显示列标题(from :CT_PivotTableStyle)
	@Nullable
	public Boolean showColHeaders;
	
	//显示行条纹(from :CT_PivotTableStyle)
	@Nullable
	public Boolean showRowStripes;
	
	//显示列条纹(from :CT_PivotTableStyle)
	@Nullable
	public Boolean showColStripes;
	
	//显示最后一列(from :CT_PivotTableStyle)
	@Nullable
	public Boolean showLastColumn;
	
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
	/**
	 * getClass is called only for its null check: a null member throws NullPointerException. Every
	 * non-null member is rejected, so this element declares no valid children.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		member.getClass();
		return false;
	}

	/**
	 * 序列化
	 */
	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName)
	{
		try{
			// None of these fields has a default; any that is unset (null) is omitted from
			// the output.
			CT_PivotTableStyle csf = (CT_PivotTableStyle)ele;

			//开始写元素
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			// name is written first, followed by the boolean
			// attributes.
			if(csf.name != null) s.attribute("", "name", csf.name.toString());
			// Booleans are written with toString, so showRowHeaders set to true gives
			// showRowHeaders="true". A flag left null is absent from the output rather than
			// written as false.
			if(csf.showRowHeaders != null) s.attribute("", "showRowHeaders", csf.showRowHeaders.toString());
			if(csf.showColHeaders != null) s.attribute("", "showColHeaders", csf.showColHeaders.toString());
			if(csf.showRowStripes != null) s.attribute("", "showRowStripes", csf.showRowStripes.toString());
			if(csf.showColStripes != null) s.attribute("", "showColStripes", csf.showColStripes.toString());
			if(csf.showLastColumn != null) s.attribute("", "showLastColumn", csf.showLastColumn.toString());
			
			//members序列化
			Iterator<OfficeElement> iter = csf.getMembers();
			while(iter.hasNext()){
				OfficeElement child = iter.next();
				// Any appended children are written after the attributes, in append order.
				child.serialize(child,s,child.getTagName());
			}
			
			//结束写元素
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		}catch(Exception e){
			// The exception is swallowed; an error after startTag leaves the element unclosed in
			// the output.
			System.err.println("CT_PivotTableStyle");
			System.err.println(e);
		}
	}
}
