/*
 * Describes one OLAP hierarchy of a pivot cache as public attribute fields plus child elements,
 * and writes it to XML. Builders fill the fields and append children. serialize walks the fields
 * in a fixed order, writing each non-null one as an attribute through toString. It then delegates
 * to each child in insertion order before closing the tag. Eight Boolean flags and iconSet start
 * from ITypeFormatter values, while the other fields start null and stay out of the output until
 * assigned.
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
 * Cache Hierarchy
 * Represent CT_CacheHierarchy
 *	缓存层级
 * 
 */
@NotThreadSafe
public class CT_CacheHierarchy extends OfficeElement {

	private static final long	serialVersionUID	= -1;
	/**name="uniqueName"
	* OLAP Hierarchy Name
	* 当前层级的名称
	*  */
	@Nonnull
	public String	uniqueName;
	/**name="caption"
	* Caption
	* 该成员说明本层级列在一张层级维度表中的标题。
	*  */
	@Nullable
	public String	caption;
	/**name="measure"
	* Measure Dimension
	* 用于标识该层级是用于衡量指标的数据
	*  */
	@Nullable
	public Boolean	measure	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="set"
	* Selection Set
	* true，表示该层级在一个MDX集中，通过元素parentSet的属性能够唯一的被识别。
	*  */
	@Nullable
	public Boolean	set		= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="parentSet"
	* Parent Selection Set
	* 父类元素
	* 标识一个网站父类数据集的索引，用于链接成员。父类的集合有一次评估操作在一个初始的模型或者源模型更改后。
	*  */
	@Nullable
	public Long		parentSet;
	/**name="iconSet"
	* Icon Set Id
	* ST_IconSetType的实例。
	*  */
	@Nullable
	public Integer	iconSet	= ITypeFormatter.IntegerFormatter.valueOf("0");
	/**name="attribute"
	* Attribute Hierarchy
	* 默认允许一个属性化的层级被包含如果有一个存在的话。有份层级的默认成员名被用缺少折叠的值，全部的缺省值指定哪个层级被呈现值。
	*  */
	@Nullable
	public Boolean	attribute	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="time"
	* Time Hierarchy
	* 标识多维维度。
	*  */
	@Nullable
	public Boolean	time	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="keyAttribute"
	* 主属性
	* 
	*  */
	@Nullable
	public Boolean	keyAttribute	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="defaultMemberUniqueName"
	* Default Member Unique Name
	* 标识该层级的默认数据成员
	*  */
	@Nullable
	public String	defaultMemberUniqueName;
	/**name="allUniqueName"
	* All Member Unique Name
	* 标识一个维度成员向上的全体等级
	*  */
	@Nullable
	public String	allUniqueName;
	/**name="allCaption"
	* All Caption
	* 标识该层级在顶层的LABEL（全部元素）指定可用的标题或名字。
	*  */
	@Nullable
	public String	allCaption;
	/**name="dimensionUniqueName"
	* Dimension Unique Name
	* 标识多维层级结构的名字。
	*  */
	@Nullable
	public String	dimensionUniqueName;
	/**name="displayFolder"
	* Display Folder
	*  */
	@Nullable
	public String	displayFolder;
	/**name="measureGroup"
	* Measure Group
	* 标识的度量组名字与该特定成员计量层级相关联。
	*  */
	@Nullable
	public String	measureGroup;
	/**name="measures"
	* Measure Dimension
	* 标识成员指标层次结构。该属性被设置true，只要成员数据被分块。
	*  */
	@Nullable
	public Boolean	measures	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="count"
	* OLAP Hierarchy Level
	* 表示层级中的级别总数。
	*  */
	@Nonnull
	public Long		count;
	/**name="oneField"
	* One Collapsed Field
	* 
	*  */
	@Nullable
	public Boolean	oneField	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="memberValueDatatype"
	* Member Datatype
	*  */
	@Nullable
	public Integer	memberValueDatatype;
	/**name="unbalanced"
	* Unbalanced Hierarchy
	* 标识一个不平等的层次结构。
	*  */
	@Nullable
	public Boolean	unbalanced;
	/**name="unbalancedGroup"
	* Unbalanced Group
	* 标识一组等级，属性作为一个单位的一部分。
	*  */
	@Nullable
	public Boolean	unbalancedGroup;
	/**name="hidden"
	* Hidden
	* 标识一个隐藏层次。
	*  */
	@Nullable
	public Boolean	hidden	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/** child elements: CT_FieldsUsage, CT_GroupLevels, CT_ExtensionList */
	@Nonnull
	private List<OfficeElement>	members	= new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over the live list rather than a snapshot, so appending while it is in
	 * use makes it fail.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * isValidateMember is not consulted here. The child order written by serialize is exactly the
	 * order of these calls.
	 */
	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Returns true for CT_FieldsUsage, CT_GroupLevels or CT_ExtensionList, or a subclass of one.
	 * Any other element, and null, gives false.
	 */
	public boolean isValidateMember(OfficeElement aMember) {
		if (CT_FieldsUsage.class.isInstance(aMember)) {
			return true;
		}
		if (CT_GroupLevels.class.isInstance(aMember)) {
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
			CT_CacheHierarchy tmpElement;
			// The object written is the argument. When the argument is this instance, the fields
			// read below are its own.
			tmpElement = (CT_CacheHierarchy) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// uniqueName and count are annotated @Nonnull but are handled like every optional
			// attribute: a null value is skipped. Nothing in this method enforces their presence.
			if (tmpElement.uniqueName != null) {
				serializer.attribute("", "uniqueName", tmpElement.uniqueName.toString());
			}
			if (tmpElement.caption != null) {
				serializer.attribute("", "caption", tmpElement.caption.toString());
			}
			if (tmpElement.measure != null) {
				serializer.attribute("", "measure", tmpElement.measure.toString());
			}
			if (tmpElement.set != null) {
				serializer.attribute("", "set", tmpElement.set.toString());
			}
			if (tmpElement.parentSet != null) {
				serializer.attribute("", "parentSet", tmpElement.parentSet.toString());
			}
			// iconSet is an Integer written in decimal by toString, so 3 becomes iconSet="3". Its
			// starting value comes from ITypeFormatter.IntegerFormatter, so it is written even
			// when never assigned, unless that value is null.
			if (tmpElement.iconSet != null) {
				serializer.attribute("", "iconSet", tmpElement.iconSet.toString());
			}
			if (tmpElement.attribute != null) {
				serializer.attribute("", "attribute", tmpElement.attribute.toString());
			}
			if (tmpElement.time != null) {
				serializer.attribute("", "time", tmpElement.time.toString());
			}
			if (tmpElement.keyAttribute != null) {
				serializer.attribute("", "keyAttribute", tmpElement.keyAttribute.toString());
			}
			if (tmpElement.defaultMemberUniqueName != null) {
				serializer.attribute("", "defaultMemberUniqueName", tmpElement.defaultMemberUniqueName.toString());
			}
			if (tmpElement.allUniqueName != null) {
				serializer.attribute("", "allUniqueName", tmpElement.allUniqueName.toString());
			}
			if (tmpElement.allCaption != null) {
				serializer.attribute("", "allCaption", tmpElement.allCaption.toString());
			}
			if (tmpElement.dimensionUniqueName != null) {
				serializer.attribute("", "dimensionUniqueName", tmpElement.dimensionUniqueName.toString());
			}
			if (tmpElement.displayFolder != null) {
				serializer.attribute("", "displayFolder", tmpElement.displayFolder.toString());
			}
			if (tmpElement.measureGroup != null) {
				serializer.attribute("", "measureGroup", tmpElement.measureGroup.toString());
			}
			if (tmpElement.measures != null) {
				serializer.attribute("", "measures", tmpElement.measures.toString());
			}
			// count is written between measures and oneField. A hierarchy with three levels
			// recorded as count 3 yields count="3". Nothing checks it against any child element.
			if (tmpElement.count != null) {
				serializer.attribute("", "count", tmpElement.count.toString());
			}
			if (tmpElement.oneField != null) {
				serializer.attribute("", "oneField", tmpElement.oneField.toString());
			}
			// memberValueDatatype, unbalanced and unbalancedGroup have no initializer, so a fresh
			// instance leaves them out. Setting unbalanced to Boolean.FALSE writes
			// unbalanced="false" rather than omitting it.
			if (tmpElement.memberValueDatatype != null) {
				serializer.attribute("", "memberValueDatatype", tmpElement.memberValueDatatype.toString());
			}
			if (tmpElement.unbalanced != null) {
				serializer.attribute("", "unbalanced", tmpElement.unbalanced.toString());
			}
			if (tmpElement.unbalancedGroup != null) {
				serializer.attribute("", "unbalancedGroup", tmpElement.unbalancedGroup.toString());
			}
			if (tmpElement.hidden != null) {
				serializer.attribute("", "hidden", tmpElement.hidden.toString());
			}
			// Children come after every attribute because XmlSerializer accepts attributes only
			// before content. Each child picks its own tag name through getTagName.
			Iterator<OfficeElement> iterator = tmpElement.getMembers();
			while (iterator.hasNext()) {
				OfficeElement tmpMember = iterator.next();
				tmpMember.serialize(tmpMember, serializer, tmpMember.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// A failure in any attribute or child is printed with this class name and swallowed.
			// The caller gets no exception, and the tag may be left unclosed in the output.
			System.err.println("CT_CacheHierarchy");
			System.err.println(e);
		}
	}
}
