/*
 * Holds six page margins in inches and writes them as attributes of one element with no namespace,
 * since startTag and endTag receive null as the namespace. Any appended children follow the
 * attributes.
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
 * 此元素定义引用的页面上下文的边距。
 */
@NotThreadSafe
public class CT_PageMargins extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * 页脚边距。（单位英寸）
	 */
	@Nonnull
	public Double footer;

	/**
	 * 标题边距（单位英寸）
	 */
	@Nonnull
	public Double header;

	/**
	 * 底边距（单位英寸）
	 */
	@Nonnull
	public Double bottom;

	/**
	 * 右边距（单位英寸）
	 */
	@Nonnull
	public Double right;

	/**
	 * 左边距（单位英寸）
	 */
	@Nonnull
	public Double left;

	/**
	 * 顶边距（单位英寸）
	 */
	@Nonnull
	public Double top;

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
     * A null element throws NullPointerException from getClass(); any other element returns false,
     * as margins define no children.
     */
    public boolean isValidateMember(OfficeElement element) {
    	element.getClass();
    	return false;
    }

	@Override
	public void serialize(OfficeElement me, XmlSerializer output, String tagName){
		try {
			CT_PageMargins sub = (CT_PageMargins) me;
			// A null namespace makes the serializer write the tag unqualified, and the matching
			// endTag must use the same null namespace and tag name.
			output.startTag(null, tagName);
			// Each margin attribute has a null guard and is written through Double.toString in the
			// order left, right, top, bottom, header, footer, so 0.75 becomes "0.75" and 1 becomes
			// "1.0".
			if(left != null) {
				output.attribute("","left",sub.left.toString());
			}
			if(right != null) {
				output.attribute("","right",sub.right.toString());
			}
			if(top != null) {
				output.attribute("","top",sub.top.toString());
			}
			if(bottom != null) {
				output.attribute("","bottom",sub.bottom.toString());
			}
			if(header != null) {
				output.attribute("","header",sub.header.toString());
			}
			if(footer != null) {
				output.attribute("","footer",sub.footer.toString());
			}
			Iterator<OfficeElement> list = sub.getMembers();
			while (list.hasNext()) {
				OfficeElement member = (OfficeElement) list.next();
				member.serialize(member, output, member.getTagName());
			}
			output.endTag(null, tagName);
		} catch (Exception e) {
			System.err.println("CT_PageMargins");
			System.err.println(e);
		}
		
	}

}
