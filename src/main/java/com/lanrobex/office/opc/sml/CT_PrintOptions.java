/*
 * Holds five print-option flags and writes them as attributes of one element whose tag has no
 * namespace. A flag is written as "1" only when it is true; false and null both leave it out. So
 * the false defaults produce nothing, while gridLinesSet, which defaults to true, appears unless
 * changed. Child elements, if any, follow in append order.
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
 * 语义元素：打印选项(CT_PrintOptions)的实现
 */
@NotThreadSafe
public class CT_PrintOptions extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	
	//水平居中(from :CT_PrintOptions)
	@Nullable
	public Boolean horizontalCentered = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//垂直居中(from :CT_PrintOptions)
	@Nullable
	public Boolean verticalCentered = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//显示行号和列标(from :CT_PrintOptions)
	@Nullable
	public Boolean headings = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//网格线可见(from :CT_PrintOptions)
	@Nullable
	public Boolean gridLines = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//网格线已设置
	@Nullable
	public Boolean gridLinesSet = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	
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
	 * Rejects every member; the getClass call makes a null member throw NullPointerException.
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
			CT_PrintOptions po = (CT_PrintOptions)ele;
			
			// Passing null as the namespace opens the tag, and closes it below, with no namespace,
			// unlike the sibling elements. Both calls must use the same namespace and name, or
			// XmlPull's endTag rejects the close.
			s.startTag(null, tagName);
			// Example: with horizontalCentered true and the other flags at their defaults, the tag
			// gets horizontalCentered="1" and gridLinesSet="1" and nothing else.
			if(horizontalCentered != null && horizontalCentered.booleanValue()){
				s.attribute("", "horizontalCentered", "1");
			}
			if(verticalCentered != null && verticalCentered.booleanValue()){
				s.attribute("", "verticalCentered", "1");
			}
			if(headings != null && headings.booleanValue()){
				s.attribute("", "headings", "1");
			}
			if(gridLines != null && gridLines.booleanValue()){
				s.attribute("", "gridLines", "1");
			}
			if(gridLinesSet != null && gridLinesSet.booleanValue()){
				s.attribute("", "gridLinesSet", "1");
			}
			
			//members序列化
			Iterator<OfficeElement> iter = po.getMembers();
			while(iter.hasNext()){
				OfficeElement child = iter.next();
				// Children go after all the flag attributes, since XmlPull allows no attribute
				// once content has started.
				child.serialize(child,s,child.getTagName());
			}
			
			//结束写元素
			s.endTag(null, tagName);
			
		}catch(Exception e){
			// Errors are printed and not rethrown, so the caller cannot tell whether the element
			// was closed.
			System.err.println("CT_PrintOptions");
			System.err.println(e);
		}
	}
}
