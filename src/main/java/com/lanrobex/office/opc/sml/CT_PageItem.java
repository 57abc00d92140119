/*
 * Represents a page item that carries only a required name attribute; serialize writes it as a
 * spreadsheetml element followed by any appended children.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 这包含了某一页的每一个领域中有关的物品信息。
 */
@NotThreadSafe
public class CT_PageItem extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * 字段的显示名称。
	 */
	@Nonnull
	public String name;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * The list stays empty unless a caller uses appendMember, and serialize still writes whatever
     * was added.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * 没有定义子元素
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    public boolean isValidateMember(OfficeElement element) {
    	// getClass() makes a null element throw NullPointerException; every non-null element is
    	// rejected, since no child type is defined.
    	element.getClass();
    	return false;
    }

	@Override
	public void serialize(OfficeElement me, XmlSerializer output, String tagName){
		try {
			CT_PageItem sub = (CT_PageItem) me;
			output.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// name has no null check, so a null name throws NullPointerException after the start
			// tag, and the catch prints it instead of propagating it.
			output.attribute("","name",sub.name.toString());
			Iterator<OfficeElement> list = sub.getMembers();
			while (list.hasNext()) {
				OfficeElement member = (OfficeElement) list.next();
				member.serialize(member, output, member.getTagName());
			}
			output.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_PageItem");
			System.err.println(e);
		}
		
	}

}
