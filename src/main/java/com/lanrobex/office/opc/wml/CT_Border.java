/*
 * Holds the attributes of a border element, a required val and eight optional strings such as
 * color, sz and space, and writes them as one WordprocessingML element. Every value is stored and
 * written as a string with no parsing or range check, so its format is whatever the caller put in.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Border extends OfficeElement {
    private static final long serialVersionUID = -1;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Every non-null member is rejected here, yet appendMember stores any element and serialize
     * writes it.
     */
    public boolean isValidateMember(OfficeElement member) {
        // throws NullPointerException for a null member
        member.getClass();
        return false;
    }

    /**
     * 指定当前段落边框四周采用的预设样式。如果边界属性省略，该边的边界被指定为空。
     */
    @Nonnull
    public String val;

    /**
     * 指定当前段落指定边框的颜色。由用户指定的特定颜色，利用十六进制值描述。如果该属性被省略，则由消费者自行决定颜色。
     */
    @Nullable
    public String color;

    /**
     * 指定当前段落指定边框时应该采用的主题颜色。指定该属性时，元素的RGB值在被读取时应该被忽略，然而，如果元素指定了framePr，该属性值可以被忽略，并且元素RGB值应该被采用，为了对该元素执行边框着色的淘汰转换。
     */
    @Nullable
    public String themeColor;

    /**
     * Nothing here ties themeTint or themeShade to themeColor; each one is written on its own
     * whenever it is non-null.
     */
    @Nullable
    public String themeTint;

    @Nullable
    public String themeShade;

    /** 当前段落指定边框的尺寸 */
    @Nullable
    public String sz;

    /** 当前段落指定边框和文本的距离 */
    @Nullable
    public String space;

    /** 指定应用到段落指定边框的阴影 */
    @Nullable
    public String shadow;

    /**
     * Written as the frame attribute exactly as given when non-null; like shadow, no boolean
     * conversion happens here.
     */
    @Nullable
    public String frame;

    /**
     * Writes val first and unconditionally, then the eight optional attributes in field order,
     * each only when non-null, then any children. For example, val "single" and sz "4" with every
     * other field null give an element with only those two attributes. A null val throws after the
     * start tag is written; the catch prints "CT_Border" and the exception and returns, so nothing
     * else follows.
     */
    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String tagName) {
        try {
            CT_Border self = (CT_Border) object;

            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
                    self.val.toString());
            if (self.color != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color",
                        self.color.toString());
            }
            if (self.themeColor != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor",
                        self.themeColor.toString());
            }
            if (self.themeTint != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint",
                        self.themeTint.toString());
            }
            if (self.themeShade != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade",
                        self.themeShade.toString());
            }
            if (self.sz != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz",
                        self.sz.toString());
            }
            if (self.space != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space",
                        self.space.toString());
            }
            if (self.shadow != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow",
                        self.shadow.toString());
            }
            if (self.frame != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame",
                        self.frame.toString());
            }

            for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext(); ) {
                OfficeElement member = iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception e) {
            System.err.println("CT_Border");
            System.err.println(e);
        }
    }
}
