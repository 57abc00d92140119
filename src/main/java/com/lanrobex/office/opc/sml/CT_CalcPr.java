/*
 * Holds workbook calculation settings as public attribute fields and writes them to one XML
 * element. String and number settings are written as text through toString. Boolean settings are
 * written as the digits "1" or "0" rather than the "true"/"false" text the other elements here
 * produce. Many fields are initialized from ITypeFormatter, including calcMode and refMode from
 * the strings "auto" and "A1", so a fresh instance already carries values that may be written.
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
 * Calculation Properties
 * Represent CT_CalcPr
 * 计算性质
 * 
 */
@NotThreadSafe
public class CT_CalcPr extends OfficeElement {

	private static final long	serialVersionUID	= -1;
	/**name="calcId"
	* Calculation Engine Version
	* 计算引擎版本
	*  */
	@Nullable
	public Long					calcId;
	/**name="calcMode"
	* Calculation Mode
	* 在运行时计算模型使用，默认是自动
	*  */
	@Nullable
	public String				calcMode			= ITypeFormatter.StringFormatter.valueOf("auto");
	/**name="fullCalcOnLoad"
	* Recalculate on Load
	* 只是一个计算标志，模型在加载时被指定。为True计算中电子表格计算最小过程。
	*  */
	@Nullable
	public Boolean				fullCalcOnLoad		= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="refMode"
	* 引用模式
	* 
	*  */
	@Nullable
	public String				refMode				= ITypeFormatter.StringFormatter.valueOf("A1");
	/**name="iterate"
	* 迭代开启
	* 表示迭代计算控制，如果循环引用正在使用，如果true则迭代计算，默认为没有循环
	*  */
	@Nullable
	public Boolean				iterate				= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="iterateCount"
	* 迭代次数
	* 表示迭代次数，当循环引用使用计算时，限制计算迭代至一个特殊的数字。
	*  */
	@Nullable
	public Long					iterateCount		= ITypeFormatter.LongFormatter.valueOf("100");
	/**name="iterateDelta"
	* 迭代增量
	* 表示一个范围计算后，计算结束变化域中的两个最大值。当循环引用使用计算时，停止计算迭代时达到一个特殊数值。
	*  */
	@Nullable
	public Double				iterateDelta		= ITypeFormatter.DoubleFormatter.valueOf("0.001");
	/**name="fullPrecision"
	* Full Precision Calculation
	* 
	*  */
	@Nullable
	public Boolean				fullPrecision		= ITypeFormatter.BooleanFormatter.valueOf("true");
	/**name="calcCompleted"
	* Calculation Completed
	* 只显示如果当前计算有效，则为true。
	*  */
	@Nullable
	public Boolean				calcCompleted		= ITypeFormatter.BooleanFormatter.valueOf("true");
	/**name="calcOnSave"
	* Calculate on Save
	* 
	*  */
	@Nullable
	public Boolean				calcOnSave			= ITypeFormatter.BooleanFormatter.valueOf("true");
	/**name="concurrentCalc"
	* 并行运算
	* 为True并行计算控制是被允许在excel的运行中。
	*  */
	@Nullable
	public Boolean				concurrentCalc		= ITypeFormatter.BooleanFormatter.valueOf("true");
	/**name="concurrentManualCount"
	* Number of Concurrent Threads
	*  */
	@Nullable
	public Long					concurrentManualCount;
	/**name="forceFullCalc"
	* Force Full Calculation
	* 当为真，所有依赖的计算链在下次计算周期都被置脏。
	*  */
	@Nullable
	public Boolean				forceFullCalc;
	@Nonnull
	private List<OfficeElement>	members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Returns false for every non-null element, so no child type is recognised for this element.
	 */
	public boolean isValidateMember(OfficeElement aMember) {
		Class<?> clazz = aMember.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_CalcPr tmpElement;
			tmpElement = (CT_CalcPr) element;
			// The tag is started with a null namespace, unlike the other elements here, which pass
			// the spreadsheetml main namespace URI. This call therefore writes the name with no
			// namespace of its own.
			serializer.startTag(null, tagName);
			// calcId, calcMode, refMode, iterateCount, iterateDelta and concurrentManualCount are
			// written through toString of the values held by the element being written. For
			// example, an iterateCount of 100 becomes iterateCount="100".
			if (calcId != null) {
				serializer.attribute("", "calcId", tmpElement.calcId.toString());
			}
			if (calcMode != null) {
				serializer.attribute("", "calcMode", tmpElement.calcMode.toString());
			}
			// Flags that default to false are written as "1" only when they are true; a false or
			// null flag is left out, not written as "0".
			if (fullCalcOnLoad != null && fullCalcOnLoad) {
				serializer.attribute("", "fullCalcOnLoad", "1");
			}
			if (refMode != null) {
				serializer.attribute("", "refMode", tmpElement.refMode.toString());
			}
			if (iterate != null &&iterate) {
				serializer.attribute("", "iterate", "1");
			}
			if (iterateCount != null) {
				serializer.attribute("", "iterateCount", tmpElement.iterateCount.toString());
			}
			// Double.toString decides the text. 0.001 is written as "0.001", while 0.0001 would be
			// written as "1.0E-4".
			if (iterateDelta != null) {
				serializer.attribute("", "iterateDelta", tmpElement.iterateDelta.toString());
			}
			// These four flags are written in both states, true as "1" and false as "0", so a
			// false value still yields an attribute such as calcOnSave="0".
			if (fullPrecision != null) {
				serializer.attribute("", "fullPrecision", fullPrecision ? "1" : "0");
			}
			if (calcCompleted != null) {
				serializer.attribute("", "calcCompleted", calcCompleted ? "1" : "0");
			}
			if (calcOnSave != null) {
				serializer.attribute("", "calcOnSave", calcOnSave ? "1" : "0");
			}
			if (concurrentCalc != null) {
				serializer.attribute("", "concurrentCalc", concurrentCalc ? "1" : "0");
			}
			// concurrentManualCount has no initializer. A fresh instance writes nothing for it
			// until a count such as 4 is assigned, which gives concurrentManualCount="4".
			if (concurrentManualCount != null) {
				serializer.attribute("", "concurrentManualCount", tmpElement.concurrentManualCount.toString());
			}
			if (forceFullCalc != null && forceFullCalc) {
				serializer.attribute("", "forceFullCalc", "1");
			}
			// Any appended children follow all attributes, each written under its own getTagName.
			Iterator<OfficeElement> iterator = tmpElement.getMembers();
			while (iterator.hasNext()) {
				OfficeElement tmpMember = iterator.next();
				tmpMember.serialize(tmpMember, serializer, tmpMember.getTagName());
			}
			serializer.endTag(null, tagName);
		} catch (Exception e) {
			// Errors are printed with this class name and not rethrown, so a failed write returns
			// normally to the caller.
			System.err.println("CT_CalcPr");
			System.err.println(e);
		}
	}
}
