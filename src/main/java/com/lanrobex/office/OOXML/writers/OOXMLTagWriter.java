package com.lanrobex.office.OOXML.writers;

import com.lanrobex.office.OOXML.OOXMLException;

import java.io.IOException;

/**
 * ----------------------------------------------------------------------- 待写的
 * XML TAG 的基类,所有待写到 MainStream 的 XML 节点都可以写到一个 TAG 对象,*
 * 对于不同父子关系的方式在具体的write的实现类中写 -----------------------------------------------------------------------
 */
public abstract class OOXMLTagWriter {
	
	/**
	 * Implementations write one complete node, including its children, to the shared stream
	 * writer.
	 */
	public abstract void write(OOXMLStreamWriter writer) throws IOException, OOXMLException;
	
}
