/*
 * Describes one protected range: a required range reference and name, an optional password,
 * security descriptor and hash settings, and child elements of stringType. serialize writes the
 * set attributes in a fixed order and then each child, inside one SpreadsheetML element. Any error
 * is printed to stderr.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 语义元素：受保护的范围(CT_ProtectedRange)的实现
 */
@NotThreadSafe
public class CT_ProtectedRange extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	
	//密码(from :CT_ProtectedRange)
	@Nullable
	public String password;
	
	//范围引用(from :CT_ProtectedRange)
	@Nonnull
	public String sqref;
	
	//名称(from :CT_ProtectedRange)
	@Nonnull
	public String name;
	
	//安全描述符(from :CT_ProtectedRange)
	@Nullable
	public String securityDescriptor;
	
	//算法名称(from :CT_ProtectedRange)
	@Nullable
	public String algorithmName;
	
	//哈希值(from :CT_ProtectedRange)
	@Nullable
	public String hashValue;
	
	//盐值(from :CT_ProtectedRange)
	@Nullable
	public String saltValue;
	
	//自旋次数值(from :CT_ProtectedRange)
	@Nullable
	public Long spinCount;
	
	
	//子元素列表
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Live iterator over the children in append order.
	 */
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	public void appendMember(OfficeElement member)
	{
		members.add(member);
	}
	public boolean isValidateMember(OfficeElement member)
	{
		Class<?> cls = member.getClass();
		// stringType or any subclass is accepted and everything else is rejected; a null member
		// throws NullPointerException.
		if(stringType.class.isAssignableFrom(cls)){
			return true;
		}
		return false;
	}

	/**
	 * 序列化
	 */
	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName)
	{
		try{
			// sqref and name are @Nonnull; all the other attributes are @Nullable with no
			// defaults and are written only when set.
			CT_ProtectedRange csf = (CT_ProtectedRange)ele;

			//开始写元素
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			// password, when set, is written before sqref and name. Strings go out as stored, and
			// the serializer only escapes XML special characters.
			if(csf.password != null) s.attribute("", "password", csf.password.toString());
			// A null sqref or name throws NullPointerException here, which the catch swallows
			// after the start tag has already been written.
			s.attribute("", "sqref", csf.sqref.toString());
			s.attribute("", "name", csf.name.toString());
			if(csf.securityDescriptor != null) s.attribute("", "securityDescriptor", csf.securityDescriptor.toString());
			if(csf.algorithmName != null) s.attribute("", "algorithmName", csf.algorithmName.toString());
			if(csf.hashValue != null) s.attribute("", "hashValue", csf.hashValue.toString());
			if(csf.saltValue != null) s.attribute("", "saltValue", csf.saltValue.toString());
			// spinCount is a Long written in decimal, so 100000 comes out as spinCount="100000".
			if(csf.spinCount != null) s.attribute("", "spinCount", csf.spinCount.toString());
			
			//members序列化
			Iterator<OfficeElement> iter = csf.getMembers();
			while(iter.hasNext()){
				OfficeElement child = iter.next();
				// Children follow the attributes in append order, each under the tag name it
				// reports.
				child.serialize(child,s,child.getTagName());
			}
			
			//结束写元素
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		}catch(Exception e){
			// The caller is not told of the failure, and the element may be left unclosed.
			System.err.println("CT_ProtectedRange");
			System.err.println(e);
		}
	}
}
