/*
 * Models a database properties element with connection, command, serverCommand and commandType
 * attributes and no accepted child type. serialize writes the tag in the spreadsheet main
 * namespace, the attributes, and any appended children in insertion order.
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

@NotThreadSafe
public class CT_DbPr extends OfficeElement {
	public CT_DbPr(){
		//Attributes 
		connection = null;
		command = null;
		serverCommand = null;
		// commandType is parsed from the string "2" by ITypeFormatter; it is the only attribute
		// given a default.
		commandType = ITypeFormatter.LongFormatter.valueOf("2");
		
		//Member Elements
		members = new LinkedList<>();
	}

	private static final long serialVersionUID = -1L;
	//Attributes 
	@Nonnull
	public String connection;
	
	@Nullable
	public String command;
	
	@Nullable
	public String serverCommand;
	
	@Nullable
	public java.lang.Long commandType;
	
	//Member Elements
	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * Iteration order is the order of the appendMember calls.
	 */
	public Iterator<OfficeElement> getMembers() {
    	return members.iterator();
    }
	
	public void appendMember(OfficeElement element) {
		members.add(element);
	}
	
	/**
	 * Always false: no child type is valid, though appendMember does not check.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DbPr ct_ = (CT_DbPr)part;
					serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
					
					{	//Attributes
						// connection starts null and must be set before serializing;
						// command and serverCommand are written only when set.
						serializer.attribute("", "connection", ct_.connection.toString());
						if (ct_.command != null)
							serializer.attribute("", "command", ct_.command.toString());
						if (ct_.serverCommand != null)
							serializer.attribute("", "serverCommand", ct_.serverCommand.toString());
						// commandType has no null check, so assigning null to it makes
						// serialization fail here after the earlier attributes were written.
						serializer.attribute("", "commandType", ct_.commandType.toString());
					}	
					
					Iterator<OfficeElement> iterator = ct_.getMembers();
					 while(iterator.hasNext()) {
						 OfficeElement ch = iterator.next();
						 ch.serialize(ch, serializer, ch.getTagName());
					 }
					
					serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		} catch (Exception e) {
			// Failures are printed to standard error and the method returns normally.
			System.err.println("CT_DbPr");		
			System.err.println(e);
		}
	}

}
