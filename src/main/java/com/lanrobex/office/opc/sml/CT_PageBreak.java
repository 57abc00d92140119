/*
 * Models a worksheet's break list and writes it as one spreadsheetml element: the count and
 * manualBreakCount attributes come first, then the appended children in insertion order. Both
 * counts start from the string "0" through ITypeFormatter and are written as set, never computed
 * from the children.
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
 * 此元素包含工作表中功能区的中断信息。 
 */
@NotThreadSafe
public class CT_PageBreak extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * 工作表中中断的数量
	 */
	@Nullable
	public Long count = ITypeFormatter.LongFormatter.valueOf("0");

	/**
	 * 用户指定中断的数量。
	 */
	@Nullable
	public Long manualBreakCount = ITypeFormatter.LongFormatter.valueOf("0");

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * 断开，从CT_Break
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Only CT_Break instances, or subclasses, pass; appendMember itself accepts any element.
     */
    public boolean isValidateMember(OfficeElement element) {
    	// 断开
    	if(CT_Break.class.isInstance(element)){
    		return true;
    	}
        return false;
    }

	@Override
	public void serialize(OfficeElement me, XmlSerializer output, String tagName){
		try {
			CT_PageBreak sub = (CT_PageBreak) me;
        	output.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
        	// count and manualBreakCount are written with no null check, so neither may be null. A
        	// null one throws NullPointerException inside the try, and the catch below prints it
        	// after the start tag is already out.
        	output.attribute("","count",sub.count.toString());
        	output.attribute("","manualBreakCount",sub.manualBreakCount.toString());
        	// members
			Iterator<OfficeElement> list = sub.getMembers();
			while (list.hasNext()) {
				OfficeElement member = (OfficeElement) list.next();
				member.serialize(member, output, member.getTagName());
			}
			output.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_PageBreak");
			System.err.println(e);
		}
		
	}

}
