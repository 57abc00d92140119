/*
 * Groups a pivot table's page fields. CT_PageField children are appended in order, and serialize
 * writes them inside one spreadsheetml element after an optional count attribute.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 此元素显示每个 PivotTable 的页字段。
 */
@NotThreadSafe
public class CT_PageFields extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * 元素上页的字段数。
	 */
	@Nullable
	public Long count;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * Iterates the backing list in insertion order, which is the order serialize writes the
     * children in.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * 页面字段，从CT_PageField
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Only CT_PageField instances pass. appendMember does not call this, so other elements added
     * there are serialized as well.
     */
    public boolean isValidateMember(OfficeElement element) {
    	// 页面字段
    	if(CT_PageField.class.isInstance(element)){
    		return true;
    	}
        return false;
    }

	@Override
	public void serialize(OfficeElement me, XmlSerializer output, String tagName){
		try {
			CT_PageFields sub = (CT_PageFields) me;
			output.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// count, when set, is emitted before the page field children and is not derived from how many
			// were appended.
			if (sub.count != null) {
				output.attribute("","count",sub.count.toString());
			}
			Iterator<OfficeElement> list = sub.getMembers();
			while (list.hasNext()) {
				OfficeElement member = (OfficeElement) list.next();
				member.serialize(member, output, member.getTagName());
			}
			output.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// Errors, including a wrong element type for me, are printed to standard error and
			// swallowed, so the caller cannot tell a partial write from a complete one.
			System.err.println("CT_PageFields");
			System.err.println(e);
		}
		
	}

}
