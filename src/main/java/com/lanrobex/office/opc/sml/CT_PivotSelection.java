/*
 * Describes a pivot selection element: a pane name, four boolean flags, a set of numeric
 * positions, an optional axis and relationship id, and child pivot areas. Defaults are parsed from
 * text when the object is built, so a fresh object already serializes to a full attribute list.
 * serialize writes the attributes in declaration order, then each child, inside one SpreadsheetML
 * element. Failures are printed to stderr only.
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
 * 语义元素：字段场组合(CT_PivotSelection)的实现
 */
@NotThreadSafe
public class CT_PivotSelection extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	
	//创建选择当前单元格的窗格.(from :CT_PivotSelection)
	@Nullable
	public String pane = (String) ITypeFormatter.StringFormatter.valueOf("topLeft");
	
	//是否显示标题(from :CT_PivotSelection)
	@Nullable
	public Boolean showHeader = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//是否选择当前标签(from :CT_PivotSelection)
	@Nullable
	public Boolean label = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//选择当前值区域(from :CT_PivotSelection)
	@Nullable
	public Boolean data = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//是否允许用户扩展当前转变透视选择区域(from :CT_PivotSelection)
	@Nullable
	public Boolean extendable = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	
	//选择区域的数量(from :CT_PivotSelection)
	@Nullable
	public Long count = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	
	//轴
	@Nullable
	public String axis;
	
	//维度
	@Nullable
	public Long dimension = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	
	//表头显示的起始索引值(from :CT_PivotSelection)
	@Nullable
	public Long start = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	
	//列选择边界的最小索引值(from :CT_PivotSelection)
	@Nullable
	public Long min = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	
	//列选择边界的最大索引值(from :CT_PivotSelection)
	@Nullable
	public Long max = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	
	//当前活动行(from :CT_PivotSelection)
	@Nullable
	public Long activeRow = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	
	//当前活动列(from :CT_PivotSelection)
	@Nullable
	public Long activeCol = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	
	//上一次选择的行(from :CT_PivotSelection)
	@Nullable
	public Long previousRow = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	
	//上一次选择的列
	@Nullable
	public Long previousCol = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	
	/**
	 * Starts from the "0" default like the other counters. Because it is non-null, it is written
	 * on every call.
	 */
	@Nullable
	public Long click = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	
	//关系标识
	@Nullable
	public String id;
	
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
	 * Only CT_PivotArea or a subclass is accepted; a null member throws NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class<?> cls = member.getClass();
		if(CT_PivotArea.class.isAssignableFrom(cls)){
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
			// Every field has a default except axis and id; each of those two is written only
			// when set.
			CT_PivotSelection csf = (CT_PivotSelection)ele;

			//开始写元素
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			// pane is a String that defaults to "topLeft" and is written as stored. Setting any
			// defaulted field to null makes its toString throw; the catch swallows that and leaves
			// the start tag open.
			s.attribute("", "pane", csf.pane.toString());
			s.attribute("", "showHeader", csf.showHeader.toString());
			s.attribute("", "label", csf.label.toString());
			s.attribute("", "data", csf.data.toString());
			s.attribute("", "extendable", csf.extendable.toString());
			s.attribute("", "count", csf.count.toString());
			// axis, when set, lands between count and dimension, keeping declaration order rather
			// than going to the end.
			if(csf.axis != null){
				s.attribute("", "axis", csf.axis.toString());
			}
			// A fresh object writes dimension, start, min, max, activeRow, activeCol, previousRow,
			// previousCol and click all as "0".
			s.attribute("", "dimension", csf.dimension.toString());
			s.attribute("", "start", csf.start.toString());
			s.attribute("", "min", csf.min.toString());
			s.attribute("", "max", csf.max.toString());
			s.attribute("", "activeRow", csf.activeRow.toString());
			s.attribute("", "activeCol", csf.activeCol.toString());
			s.attribute("", "previousRow", csf.previousRow.toString());
			s.attribute("", "previousCol", csf.previousCol.toString());
			s.attribute("", "click", csf.click.toString());
			if(csf.id != null){
				// id is the only attribute placed in the relationships namespace, so the
				// serializer writes it namespace-qualified. Every other attribute uses the empty
				// namespace.
				s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", csf.id.toString());
			}
			
			//members序列化
			Iterator<OfficeElement> iter = csf.getMembers();
			while(iter.hasNext()){
				OfficeElement child = iter.next();
				// Child pivot areas follow the attributes, in append order.
				child.serialize(child,s,child.getTagName());
			}
			
			//结束写元素
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		}catch(Exception e){
			// Only the class name and the exception reach stderr; the caller is not told.
			System.err.println("CT_PivotSelection");
			System.err.println(e);
		}
	}
}
