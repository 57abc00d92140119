/*
 * Describes a worksheet pane's split or frozen layout and writes it as a spreadsheetml element.
 * xSplit, ySplit, activePane and state carry defaults from ITypeFormatter and are written
 * unconditionally, while topLeftCell appears only when set. Appended children follow the
 * attributes in insertion order.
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
 * 这指定有关此工作表中窗格的窗口的信息。
 */
@NotThreadSafe
public class CT_Pane extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * 水平分割位置
	 */
	@Nullable
	public Double xSplit = ITypeFormatter.DoubleFormatter.valueOf("0");

	/**
	 * 垂直分割位置
	 */
	@Nullable
	public Double ySplit = ITypeFormatter.DoubleFormatter.valueOf("0");

	/**
	 * 引用的左上单元格的单元格引用为正确的窗格。
	 */
	@Nullable
	public String topLeftCell;

	/**
	 * 指定当前窗格。
	 */
	@Nullable
	public String activePane = ITypeFormatter.StringFormatter.valueOf("topLeft");

	/**
	 * 指定窗格是冻结的还是拆分的
	 */
	@Nullable
	public String state = ITypeFormatter.StringFormatter.valueOf("split");

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * 没有定义子元素
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Null throws NullPointerException from getClass(); every other element is rejected, as panes
     * define no children.
     */
    public boolean isValidateMember(OfficeElement element) {
    	element.getClass();
    	return false;
    }

	@Override
	public void serialize(OfficeElement me, XmlSerializer output, String tagName){
		try {
			CT_Pane sub = (CT_Pane) me;
			output.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// xSplit and ySplit go through Double.toString, so a split of 0 is written as "0.0"
			// and 2.5 as "2.5". Setting either to null throws NullPointerException here, which the
			// catch only prints.
			output.attribute("","xSplit",sub.xSplit.toString());
			output.attribute("","ySplit",sub.ySplit.toString());
			// topLeftCell has no default, so it is written only when set.
			if (sub.topLeftCell != null) {
				output.attribute("","topLeftCell",sub.topLeftCell.toString());
			}
			// activePane and state are written with no null check, so clearing either causes the
			// same swallowed exception.
			output.attribute("","activePane",sub.activePane.toString());
			output.attribute("","state",sub.state.toString());
			Iterator<OfficeElement> list = sub.getMembers();
			while (list.hasNext()) {
				OfficeElement member = (OfficeElement) list.next();
				member.serialize(member, output, member.getTagName());
			}
			output.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_Pane");
			System.err.println(e);
		}
		
	}

}
