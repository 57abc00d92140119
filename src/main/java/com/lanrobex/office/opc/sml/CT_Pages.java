/*
 * Collects CT_PCDSCPage children in insertion order and writes them inside one spreadsheetml
 * element after an optional count attribute.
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
 * 覆盖文本的各个页面的信息。
 */
@NotThreadSafe
public class CT_Pages extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * 枚举页面数
	 */
	@Nullable
	public Long count;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * 页面，从CT_PCDSCPage
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Only CT_PCDSCPage instances or subclasses pass, and null fails; appendMember does not apply
     * this check.
     */
    public boolean isValidateMember(OfficeElement element) {
    	// 页面
    	if(CT_PCDSCPage.class.isInstance(element)){
    		return true;
    	}
        return false;
    }

	@Override
	public void serialize(OfficeElement me, XmlSerializer output, String tagName){
		try {
			CT_Pages sub = (CT_Pages) me;
			output.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// count is written only when set and is taken as stored, so it can differ from the
			// number of children actually written.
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
			// Errors, including me not being a CT_Pages, are printed and swallowed, so the caller
			// is not told the write failed.
			System.err.println("CT_Pages");
			System.err.println(e);
		}
		
	}

}
