/*
 * Holds a list of value entries and writes them out as one spreadsheetml element. Callers set the
 * public count and add children with appendMember; serialize writes count first, then each child
 * in insertion order. isValidateMember accepts missing, number, error and string entries, but
 * appendMember does not consult it, so a check happens only if the caller makes one.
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
 * 衍生数据字段的PivotCache的允许的值。
 */
@NotThreadSafe
public class CT_PCDSDTCEntries extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * 枚举值的数量
	 */
	@Nullable
	public Long count;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * Returns an iterator over the backing LinkedList in insertion order, and serialize walks it
     * to write the children.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * 新的成员
     * @see 本接口中的： 
     * 缺失值的选项 CT_Missing
     * 数值 CT_Number
     * 字符串CT_String
     * 错误值CT_Error
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Uses Class.isInstance, so subclasses also pass and a null element returns false.
     */
    public boolean isValidateMember(OfficeElement element) {
    	// 缺失值
    	if(CT_Missing.class.isInstance(element)){
    		return true;
    	}
    	// 数值
    	if(CT_Number.class.isInstance(element)){
    		return true;
    	}
    	// 错误值
    	if(CT_Error.class.isInstance(element)){
    		return true;
    	}
    	// 字符串
    	if(CT_String.class.isInstance(element)){
    		return true;
    	}
        return false;
    }


	@Override
	public void serialize(OfficeElement me, XmlSerializer output, String tagName){
		try {
			CT_PCDSDTCEntries sub = (CT_PCDSDTCEntries) me;
			output.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// count is written only when set and comes before any child element.
			if (sub.count != null) {
				output.attribute("","count",sub.count.toString());
			}
			Iterator<OfficeElement> list = sub.getMembers();
			while (list.hasNext()) {
				OfficeElement member = (OfficeElement) list.next();
				member.serialize(member, output, member.getTagName());
				
			}
			output.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);}
			catch (Exception e) {
				// Failures, such as me not being a CT_PCDSDTCEntries, are only printed here. The
				// caller gets no exception, and output already written, such as the start tag,
				// stays in the serializer.
				System.err.println("CT_PCDSDTCEntries");
				System.err.println(e);
			}
		
	}

}
