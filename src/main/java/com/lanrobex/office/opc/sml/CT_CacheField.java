/*
 * Models one cached pivot field as public attribute fields plus an ordered list of child elements,
 * and writes it out as XML. Builders set the attributes, add children with appendMember and may
 * test a candidate child with isValidateMember. serialize then writes the start tag in the
 * spreadsheetml main namespace, each non-null attribute, each child in insertion order through
 * that child's own serialize, and finally the end tag.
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
 * A single field stored in a pivot cache.
 * represent CT_CacheField
 * 缓存字段
 * 
 */
@NotThreadSafe
public class CT_CacheField extends OfficeElement {

	private static final long	serialVersionUID	= -1;
	/**name="name"
	* Field name */
	@Nonnull
	public String	name;
	/**name="caption"
	* Displayed Name
	*  */
	@Nullable
	public String	caption;
	/**name="propertyName"
	* Property Name
	*  */
	@Nullable
	public String	propertyName;
	/**name="serverField"
	* Server-Based OLAP Field
	*  */
	@Nullable
	public Boolean	serverField	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="uniqueList"
	* List Contains Unique Entries
	* 唯一列表
	* true(1)，该字段（在非检索记录上）包含一个记录集上的唯一集合。
	*  */
	@Nullable
	public Boolean	uniqueList	= ITypeFormatter.BooleanFormatter.valueOf("true");
	/**name="numFmtId"
	* Cache Number Format Id
	* 数字格式
	* 格式化代码ID缓存
	*  */
	@Nullable
	public Long		numFmtId;
	/**name="formula"
	* Calculated Field Formula
	* 计算字段公式
	* 包含一个计算字段的公式。该属性仅用于计算字段，在数据记录中没有存储任何项目，对于字段，它不包含一个计算的列。
	*  */
	@Nullable
	public String	formula;
	/**name="sqlType"
	* SQL Field Type
	* SQL字段类型
	* 存在于基于SQL数据透视缓存的缓存字段。指定的字段类型与ISO SQL／CLI标准是兼容的，从SQLType枚举中看到本质固定的SQL数据类型。
	*  */
	@Nullable
	public Integer	sqlType		= ITypeFormatter.IntegerFormatter.valueOf("0");
	/**name="hierarchy"
	* All Values From Hierarchy
	* 从层级的所有值
	* 检索OLAP层级中的村塾成员和此字段关联的所有值。如果一个多属性层级被该属性使用，这些分析的查询在第一个属性被评估，然后它与下一个属性的连接被构建。这样，这个程序将重复，直到所有属性都被连接。
	*  */
	@Nullable
	public Integer	hierarchy	= ITypeFormatter.IntegerFormatter.valueOf("0");
	/**name="level"
	* Hierarchy Level
	* 层级等级
	* 检索OLAP层级中的成员，与各个层级成员相关；然而，所有值都被检查和描述一个数据记录。当达到指定级别后加载操作响应停止。当为0时，所有级别被检查。低端第一级为1，随后从1 增加。
	*  */
	@Nullable
	public Long		level		= ITypeFormatter.LongFormatter.valueOf("0");
	/**name="databaseField"
	* Field Obtained from Database
	* True(1)，该字段直接映射到一个列从数据表中检索。
	*  */
	@Nullable
	public Boolean	databaseField	= ITypeFormatter.BooleanFormatter.valueOf("true");
	/**name="mappingCount"
	* Total Child XML Field Count
	* 子XML字段总数
	*  */
	@Nullable
	public Long		mappingCount;
	/**name="memberPropertyField"
	* 成员属性字段
	* 如果该字段包含成员属性字段类别，则该属性可以被设置为设置为true。
	* Description: True(1)如果该字段包含成员记录属性字段的类别；否则为false(0,默认)
	*  */
	@Nullable
	public Boolean	memberPropertyField	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/** child elements: CT_SharedItems, CT_FieldGroup, CT_X, CT_ExtensionList */
	@Nonnull
	private List<OfficeElement>	members	= new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over the live child list, not a copy, so Iterator.remove drops a child
	 * from this element, and appending during iteration makes the iterator fail with
	 * ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends at the end, so serialize writes children in the order of these calls.
	 * isValidateMember is not consulted here, and a null element is stored too; serialize would
	 * then fail when it reaches that entry.
	 */
	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Returns true when the runtime class is, or extends, one of the four listed child types.
	 * isInstance is false for null, so a null argument gives false.
	 */
	public boolean isValidateMember(OfficeElement aMember) {
		if (CT_SharedItems.class.isInstance(aMember)) {
			return true;
		}
		if (CT_FieldGroup.class.isInstance(aMember)) {
			return true;
		}
		if (CT_X.class.isInstance(aMember)) {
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
			CT_CacheField tmpElement;
			// The element argument, not this, is what gets written. Passing any other type raises
			// ClassCastException here, before any output, and the catch below prints it.
			tmpElement = (CT_CacheField) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Each attribute is written only when non-null, in this fixed order, through toString.
			// For example, numFmtId 14 becomes numFmtId="14" and a true flag becomes "true", not
			// "1". name is annotated @Nonnull but is simply left out when null.
			if (tmpElement.name != null) {
				serializer.attribute("", "name", tmpElement.name.toString());
			}
			if (tmpElement.caption != null) {
				serializer.attribute("", "caption", tmpElement.caption.toString());
			}
			if (tmpElement.propertyName != null) {
				serializer.attribute("", "propertyName", tmpElement.propertyName.toString());
			}
			// serverField, uniqueList, sqlType, hierarchy, level, databaseField and
			// memberPropertyField start with values from ITypeFormatter. They are therefore
			// written even if the caller never sets them, unless they are set to null.
			if (tmpElement.serverField != null) {
				serializer.attribute("", "serverField", tmpElement.serverField.toString());
			}
			if (tmpElement.uniqueList != null) {
				serializer.attribute("", "uniqueList", tmpElement.uniqueList.toString());
			}
			if (tmpElement.numFmtId != null) {
				serializer.attribute("", "numFmtId", tmpElement.numFmtId.toString());
			}
			if (tmpElement.formula != null) {
				serializer.attribute("", "formula", tmpElement.formula.toString());
			}
			if (tmpElement.sqlType != null) {
				serializer.attribute("", "sqlType", tmpElement.sqlType.toString());
			}
			if (tmpElement.hierarchy != null) {
				serializer.attribute("", "hierarchy", tmpElement.hierarchy.toString());
			}
			if (tmpElement.level != null) {
				serializer.attribute("", "level", tmpElement.level.toString());
			}
			if (tmpElement.databaseField != null) {
				serializer.attribute("", "databaseField", tmpElement.databaseField.toString());
			}
			if (tmpElement.mappingCount != null) {
				serializer.attribute("", "mappingCount", tmpElement.mappingCount.toString());
			}
			if (tmpElement.memberPropertyField != null) {
				serializer.attribute("", "memberPropertyField", tmpElement.memberPropertyField.toString());
			}
			// Children follow all attributes because XmlSerializer accepts attributes only before
			// element content. Each child supplies its own tag name through getTagName.
			Iterator<OfficeElement> iterator = tmpElement.getMembers();
			while (iterator.hasNext()) {
				OfficeElement tmpMember = iterator.next();
				tmpMember.serialize(tmpMember, serializer, tmpMember.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// Any exception, including one thrown inside a child, is printed with this class name
			// and not rethrown. serialize then returns normally, and the end tag may be missing
			// from the output.
			System.err.println("CT_CacheField");
			System.err.println(e);
		}
	}
}
