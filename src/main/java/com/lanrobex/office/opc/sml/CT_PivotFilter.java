/*
 * Models a pivot filter element. It keeps its attributes in public fields and its children in an
 * ordered list, and writes itself as SpreadsheetML XML through an XmlPull serializer. Callers set
 * the fields, add children with appendMember, then call serialize. serialize writes the
 * attributes, hands each child to that child's own serialize under the child's tag name, and
 * closes the tag. Exceptions are printed and not rethrown.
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
 * 语义元素：筛选(CT_PivotFilter)的实现
 */
@NotThreadSafe
public class CT_PivotFilter extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	
	//索引值(from :CT_PivotFilter)
	@Nullable
	public Long mpFld;
	
	//筛选类型(from :CT_PivotFilter)
	@Nonnull
	public String type;
	
	//列计算顺序(from :CT_PivotFilter)
	@Nullable
	public Integer evalOrder = (Integer) ITypeFormatter.IntegerFormatter.valueOf("0");
	
	//字段索引(from :CT_PivotFilter)
	@Nonnull
	public Long fld;
	
	//应用过滤器的数值字段的索引值(from :CT_PivotFilter)
	@Nullable
	public Long iMeasureHier;
	
	//应用过滤器的数值字段的索引值(from :CT_PivotFilter)
	@Nullable
	public Long iMeasureFld;
	
	//筛选器的动态唯一标识(from :CT_PivotFilter)
	@Nonnull
	public Long id;
	
	//筛选器码名称(from :CT_PivotFilter)
	@Nullable
	public String name;
	
	//筛选描述(from :CT_PivotFilter)
	@Nullable
	public String description;
	
	//筛选器的第1个字符串值(from :CT_PivotFilter)
	@Nullable
	public String stringValue1;
	
	//筛选器的第2个字符串值(from :CT_PivotFilter)
	@Nullable
	public String stringValue2;
	
	//子元素列表
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Returns an iterator over the live list, so removing through it changes the members.
	 * Appending during a walk makes the LinkedList iterator throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	/**
	 * Adds at the end with no type or null check; the order of calls is the order in which
	 * children are written.
	 */
	public void appendMember(OfficeElement member)
	{
		members.add(member);
	}
	/**
	 * Accepts only CT_AutoFilter, CT_ExtensionList or their subclasses, and any other type gives
	 * false. A null member throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class<?> cls = member.getClass();
		if(CT_AutoFilter.class.isAssignableFrom(cls)){
			return true;
		}
		if(CT_ExtensionList.class.isAssignableFrom(cls)){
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
			// Attributes are read from ele, not from this. If ele is another type, the cast throws
			// ClassCastException before startTag, so nothing is written and the catch prints the
			// error.
			CT_PivotFilter csf = (CT_PivotFilter)ele;

			//开始写元素
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			// Every @Nonnull attribute field must be non-null here, because toString() is called
			// on each one; @Nullable ones are written only when set. A null throws, the catch
			// below swallows it, and the start tag stays open.
			s.attribute("", "fld", csf.fld.toString());
			// Attributes come out in this fixed order, not in field order. With fld=3, id=1,
			// evalOrder left at its "0" default and the other optional fields null, the tag
			// carries fld="3", then type, then evalOrder="0", then id="1".
			if(csf.mpFld != null) s.attribute("", "mpFld", csf.mpFld.toString());
			s.attribute("", "type", csf.type.toString());
			if(csf.evalOrder != null) s.attribute("", "evalOrder", csf.evalOrder.toString());
			s.attribute("", "id", csf.id.toString());
			if(csf.iMeasureHier != null) s.attribute("", "iMeasureHier", csf.iMeasureHier.toString());
			if(csf.iMeasureFld != null) s.attribute("", "iMeasureFld", csf.iMeasureFld.toString());
			if(csf.name != null) s.attribute("", "name", csf.name.toString());
			if(csf.description != null) s.attribute("", "description", csf.description.toString());
			if(csf.stringValue1 != null) s.attribute("", "stringValue1", csf.stringValue1.toString());
			if(csf.stringValue2 != null) s.attribute("", "stringValue2", csf.stringValue2.toString());
			
			//members序列化
			Iterator<OfficeElement> iter = csf.getMembers();
			while(iter.hasNext()){
				OfficeElement child = iter.next();
				// Children are written in insertion order after all attributes, because XmlPull
				// accepts no attribute once child content has started.
				child.serialize(child,s,child.getTagName());
			}
			
			//结束写元素
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		}catch(Exception e){
			// Only the class name and the exception go to stderr. The caller gets no signal, and
			// the serializer may be left inside an open element.
			System.err.println("CT_PivotFilter");
			System.err.println(e);
		}
	}
}
