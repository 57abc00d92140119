/*
 * Describes one pivot page field and serializes it as a spreadsheetml element with its attributes
 * and any appended children. serialize reads the fields through the cast parameter me, so the
 * instance passed in decides what is written.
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
 * 数据透视表的页字段。
 */
@NotThreadSafe
public class CT_PageField extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * 此字段位于透视表的汇集区域中。
	 */
	@Nonnull
	public Integer fld;

	/**
	 * 此字段所属的 PivotTable 层次结构的从零开始的索引。
	 */
	@Nullable
	public Integer hier;

	/**
	 * 如果字段不包含汇总数据，则该属性包含页字段引用的项的零基索引。
	 */
	@Nullable
	public Long item;

	/**
	 * 页面字段的显示标题名称。
	 */
	@Nullable
	public String name;

	/**
	 * 此工作表的 PivotTable 层次结构的标题名称。
	 */
	@Nullable
	public String cap;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * 扩展列表，从CT_ExtensionList
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Accepts only CT_ExtensionList instances; null yields false because Class.isInstance returns
     * false for null.
     */
    public boolean isValidateMember(OfficeElement element) {
    	// 扩展列表
    	if(CT_ExtensionList.class.isInstance(element)){
    		return true;
    	}
        return false;
    }

	@Override
	public void serialize(OfficeElement me, XmlSerializer output, String tagName){
		try {
			// If me is another element type, the cast throws ClassCastException before startTag,
			// so the catch prints it and nothing is written.
			CT_PageField sub = (CT_PageField) me;
			// fld is written without a null check, so a null fld throws NullPointerException after
			// the start tag, and the catch only prints it.
			output.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Attributes are written in the order fld, item, hier, name, cap, before any child;
			// the optional ones only when set.
			output.attribute("","fld",sub.fld.toString());
			if (sub.item != null) {
				output.attribute("","item",sub.item.toString());
			}
			if (sub.hier != null) {
				output.attribute("","hier",sub.hier.toString());
			}
			if (sub.name != null) {
				output.attribute("","name",sub.name.toString());
			}
			if (sub.cap != null) {
				output.attribute("","cap",sub.cap.toString());
			}
			// Children, such as an extension list, follow all attributes and are written under the
			// tag each reports through getTagName().
			Iterator<OfficeElement> list = sub.getMembers();
			while (list.hasNext()) {
				OfficeElement member = (OfficeElement) list.next();
				member.serialize(member, output, member.getTagName());
			}
			output.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_PageField");
			System.err.println(e);
		}
		
	}

}
