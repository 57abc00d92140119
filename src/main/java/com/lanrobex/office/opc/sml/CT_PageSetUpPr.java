/*
 * Carries two page-setup flags, autoPageBreaks and fitToPage, and writes them as attributes of one
 * spreadsheetml element, followed by any appended children. With autoPageBreaks true and fitToPage
 * false, serialize emits autoPageBreaks="1" and no fitToPage attribute.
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
 * 这包含了更多的页面设置信息，而不是在页面设置类型传达。
 */
@NotThreadSafe
public class CT_PageSetUpPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * 自动识别的垂直和水平水平分页符
	 */
	@Nullable
	public Boolean autoPageBreaks = ITypeFormatter.BooleanFormatter.valueOf("true");

	/**
	 * 标志，指示打印输出应通过缩放来表示页面的大小
	 */
	@Nullable
	public Boolean fitToPage = ITypeFormatter.BooleanFormatter.valueOf("false");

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
     * Calling getClass() throws NullPointerException on a null element; other elements return
     * false because no children are defined.
     */
    public boolean isValidateMember(OfficeElement element) {
    	element.getClass();
    	return false;
    }

	@Override
	public void serialize(OfficeElement me, XmlSerializer output, String tagName){
		try {
			CT_PageSetUpPr sub = (CT_PageSetUpPr) me;
			output.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// autoPageBreaks is written as "1" or "0"; fitToPage only as "1" when true. Null writes no attribute at all.
			if(autoPageBreaks != null) {
				// The ternary turns true into "1" and false into "0", so autoPageBreaks set to
				// false is written explicitly as "0" rather than left out.
				output.attribute("","autoPageBreaks",autoPageBreaks ? "1" : "0");
			}
			// The && short-circuits, so a null fitToPage is never unboxed; false and null both
			// leave the attribute out.
			if(fitToPage != null && fitToPage) {
				output.attribute("","fitToPage","1");
			}
			Iterator<OfficeElement> list = sub.getMembers();
			while (list.hasNext()) {
				OfficeElement member = (OfficeElement) list.next();
				member.serialize(member, output, member.getTagName());
			}
			output.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_PageSetUpPr");
			System.err.println(e);
		}
		
	}

}
