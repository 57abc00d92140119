/*
 * Holds a worksheet's page-setup settings as public fields with defaults from ITypeFormatter;
 * serialize writes them as attributes of a single unqualified element, followed by any appended
 * children. Attributes go out in a fixed order: paperSize always, then each optional value only
 * when non-null. Three boolean flags are written only when true, and usePrinterDefaults as "1" or
 * "0". Failures print a full stack trace.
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
 * 控制页面设置属性。
 */
@NotThreadSafe
public class CT_PageSetup extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * 纸张尺寸
	 */
	@Nullable
	public Long paperSize = ITypeFormatter.LongFormatter.valueOf("1");

	/**
	 * 纸张大小的高度，单位是毫米。
	 */
	@Nullable
	public String paperHeight;

	/**
	 * 纸张宽度的测量单位是毫米。
	 */
	@Nullable
	public String paperWidth;

	/**
	 * 打印页面比例
	 */
	@Nullable
	public Long scale = ITypeFormatter.LongFormatter.valueOf("100");

	/**
	 * 页码编号中使用的第一个页码
	 */
	@Nullable
	public Long firstPageNumber = ITypeFormatter.LongFormatter.valueOf("1");

	/**
	 * 指定打印输出的文件应缩放的页数
	 */
	@Nullable
	public Long fitToWidth = ITypeFormatter.LongFormatter.valueOf("1");

	/**
	 * 指定打印输出的文件应缩放的页数。
	 */
	@Nullable
	public Long fitToHeight = ITypeFormatter.LongFormatter.valueOf("1");

	/**
	 * 控制工作表中的页面顺序
	 */
	@Nullable
	public String pageOrder = ITypeFormatter.StringFormatter.valueOf("downThenOver");

	/**
	 * 控制工作表的打印页面方向
	 */
	@Nullable
	public String orientation = ITypeFormatter.StringFormatter.valueOf("default");

	/**
	 * 用户定义的页面设置覆盖，位于打印机默认设置。
	 */
	@Nullable
	public Boolean usePrinterDefaults = ITypeFormatter.BooleanFormatter.valueOf("true");

	/**
	 * 指定通过黑白打印工作表。 
	 */
	@Nullable
	public Boolean blackAndWhite = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * 指示有草稿质量的书面材料。 
	 */
	@Nullable
	public Boolean draft = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * 指定如何打印工作表中的单元格注释。 
	 */
	@Nullable
	public String cellComments = ITypeFormatter.StringFormatter.valueOf("none");

	/**
	 * 是否使用 firstPageNumber 作为第一页的页码
	 */
	@Nullable
	public Boolean useFirstPageNumber = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * 指定单元格错误如何打印。 
	 */
	@Nullable
	public String errors = ITypeFormatter.StringFormatter.valueOf("displayed");

	/**
	 * 打印page的水平方向的分辨率。
	 */
	@Nullable
	public Long horizontalDpi = ITypeFormatter.LongFormatter.valueOf("600");

	/**
	 * 打印page的垂直方向的分辨率。
	 */
	@Nullable
	public Long verticalDpi = ITypeFormatter.LongFormatter.valueOf("600");

	/**
	 * 要打印的份数。
	 */
	@Nullable
	public Long copies = ITypeFormatter.LongFormatter.valueOf("1");

	/**
	 * 指定关系引用的值。
	 */
	@Nullable
	public String id;

    /**
     * Page setup defines no children, yet serialize still writes anything appended here after the
     * attributes.
     */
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
     * A null element throws NullPointerException through getClass(); all others return false.
     */
    public boolean isValidateMember(OfficeElement element) {
    	element.getClass();
    	return false;
    }

	@Override
	public void serialize(OfficeElement me, XmlSerializer output, String tagName){
		try {
			CT_PageSetup sub = (CT_PageSetup) me;
			// startTag gets a null namespace, so the element is written unqualified, and endTag
			// must pass null too.
			output.startTag(null, tagName);
			// paperSize is the only attribute written without a null check. A null value throws
			// NullPointerException here, and the catch prints its stack trace with the start tag
			// already written.
			output.attribute("","paperSize",sub.paperSize.toString());
			
			// paperHeight and paperWidth are free-form strings with no default, so they appear
			// only when a caller sets them.
			if(paperHeight != null) {
				output.attribute("","paperHeight",sub.paperHeight.toString());
			}
			if(paperWidth != null) {
				output.attribute("","paperWidth",sub.paperWidth.toString());
			}
			// Long values such as scale are written through Long.toString, so a scale of 85 is
			// emitted as scale="85".
			if(scale != null) {
				output.attribute("","scale",sub.scale.toString());
			}
			if(firstPageNumber != null) {
				output.attribute("","firstPageNumber",sub.firstPageNumber.toString());
			}
			if(fitToWidth != null) {
				output.attribute("","fitToWidth",sub.fitToWidth.toString());
			}
			if(fitToHeight != null) {
				output.attribute("","fitToHeight",sub.fitToHeight.toString());
			}
			// pageOrder, orientation, cellComments and errors are written as stored, with no check
			// against an allowed set of values.
			if(pageOrder != null) {
				output.attribute("","pageOrder",sub.pageOrder.toString());
			}
			if(orientation != null) {
				output.attribute("","orientation",sub.orientation.toString());
			}
			// The flags that default to false are written as "1" only when true; false or null
			// omits the attribute. usePrinterDefaults defaults to true, so it is written whenever set.
			if(usePrinterDefaults != null) {
				output.attribute("","usePrinterDefaults",usePrinterDefaults ? "1" : "0");
			}
			// Because && short-circuits, a null flag is never unboxed and throws nothing.
			if(blackAndWhite != null && blackAndWhite) {
				output.attribute("","blackAndWhite","1");
			}
			if(draft != null && draft) {
				output.attribute("","draft","1");
			}
			if(cellComments != null) {
				output.attribute("","cellComments",sub.cellComments.toString());
			}
			if(useFirstPageNumber != null && useFirstPageNumber) {
				output.attribute("","useFirstPageNumber","1");
			}
			if(errors != null) {
				output.attribute("","errors",sub.errors.toString());
			}
			if(horizontalDpi != null) {
				output.attribute("","horizontalDpi",sub.horizontalDpi.toString());
			}
			if(verticalDpi != null) {
				output.attribute("","verticalDpi",sub.verticalDpi.toString());
			}
			if(copies != null) {
				output.attribute("","copies",sub.copies.toString());
			}
			if(id != null) {
				// The literal attribute name "r:id" goes under an empty namespace, so the
				// serializer writes the prefix as part of the name and declares no namespace for
				// it.
				output.attribute("","r:id",sub.id.toString());
			}
			Iterator<OfficeElement> list = sub.getMembers();
			while (list.hasNext()) {
				OfficeElement member = (OfficeElement) list.next();
				member.serialize(member, output, member.getTagName());
			}
			output.endTag(null, tagName);
		} catch (Exception e) {
			// Any failure is reported only as a stack trace on standard error; the method returns
			// normally, and the serializer may hold an unclosed element.
			e.printStackTrace();
		}
		
	}

}
