/*
 * Represents one pivot hierarchy element: ten boolean flags with preset defaults, an optional
 * caption, and an ordered list of children. The children may be member properties, members or an
 * extension list. serialize writes every flag as "true" or "false", then caption if set, then each
 * child through its own serialize, all inside one SpreadsheetML element. Exceptions are printed to
 * stderr and not passed on.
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
 * 语义元素：字段(CT_PivotHierarchy)的实现
 */
@NotThreadSafe
public class CT_PivotHierarchy extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	
	//字段组合(from :CT_PivotHierarchy)
	@Nullable
	public Boolean outline = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//允许多个选择(from :CT_PivotHierarchy)
	@Nullable
	public Boolean multipleItemSelectionAllowed = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//小计（在上方）(from :CT_PivotHierarchy)
	@Nullable
	public Boolean subtotalTop = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//在字段列表中显示(from :CT_PivotHierarchy)
	@Nullable
	public Boolean showInFieldList = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	
	//可拖至行(from :CT_PivotHierarchy)
	@Nullable
	public Boolean dragToRow = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	
	//可拖至列(from :CT_PivotHierarchy)
	@Nullable
	public Boolean dragToCol = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	
	//可拖至页(from :CT_PivotHierarchy)
	@Nullable
	public Boolean dragToPage = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	
	//可拖至数据(from :CT_PivotHierarchy)
	@Nullable
	public Boolean dragToData = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//用户可拖离透视表(from :CT_PivotHierarchy)
	@Nullable
	public Boolean dragOff = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	
	//包括新可选择项(from :CT_PivotHierarchy)
	@Nullable
	public Boolean includeNewItemsInFilter = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//标题(from :CT_PivotHierarchy)
	@Nullable
	public String caption;
	
	//子元素列表
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Live iterator: removing through it removes from the children, and the order matches the
	 * appendMember calls.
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
	 * Three child types pass, each matched with isAssignableFrom, so subclasses count too. This is
	 * a separate query, and appendMember does not call it. A null member throws
	 * NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class<?> cls = member.getClass();
		if(CT_MemberProperties.class.isAssignableFrom(cls)){
			return true;
		}
		if(CT_Members.class.isAssignableFrom(cls)){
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
			// All the boolean fields start with defaults, but caption does not, so caption is
			// written only when it is set.
			CT_PivotHierarchy csf = (CT_PivotHierarchy)ele;

			//开始写元素
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			// Each flag is written even when it equals its default, using Boolean.toString. An
			// untouched outline comes out as outline="false", and dragToRow as dragToRow="true".
			// Any flag set to null throws NullPointerException here, which is caught below after
			// the start tag is already written.
			s.attribute("", "outline", csf.outline.toString());
			s.attribute("", "multipleItemSelectionAllowed", csf.multipleItemSelectionAllowed.toString());
			s.attribute("", "subtotalTop", csf.subtotalTop.toString());
			s.attribute("", "showInFieldList", csf.showInFieldList.toString());
			s.attribute("", "dragToRow", csf.dragToRow.toString());
			s.attribute("", "dragToCol", csf.dragToCol.toString());
			s.attribute("", "dragToPage", csf.dragToPage.toString());
			s.attribute("", "dragToData", csf.dragToData.toString());
			s.attribute("", "dragOff", csf.dragOff.toString());
			s.attribute("", "includeNewItemsInFilter", csf.includeNewItemsInFilter.toString());
			// caption is @Nullable, so it is written only when present.
			if(csf.caption != null){
				s.attribute("", "caption", csf.caption.toString());
			}
			
			//members序列化
			Iterator<OfficeElement> iter = csf.getMembers();
			while(iter.hasNext()){
				OfficeElement child = iter.next();
				// Children follow all attributes, since XmlPull allows no attribute after content.
				// The order of the appendMember calls is kept.
				child.serialize(child,s,child.getTagName());
			}
			
			//结束写元素
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		}catch(Exception e){
			// The error is only printed; the caller cannot tell that the element in the output is
			// incomplete.
			System.err.println("CT_PivotHierarchy");
			System.err.println(e);
		}
	}
}
