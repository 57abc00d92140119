/*
 * Models a VML textbox element that holds text-box content children and writes it back out as XML.
 * appendMember records every child in the member list and also collects CT_TxbxContent children
 * into ct_txbxContent. serialize writes the non-null attributes, then every member in insertion
 * order, and reports any failure only on standard error.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.wml.CT_TxbxContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Textbox extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/**
	 * Created empty by the constructor and filled by appendMember; serialize never reads it, so
	 * adding to it directly does not change the output.
	 */
	public List<CT_TxbxContent> ct_txbxContent;

	@Nullable
	public String style;
	@Nullable
	public String id;
	
	@Nullable
	public String inset;
	
	
	@Nullable
	public String singleclick;
	
	
	@Nullable
	public String insetmode;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	public int startUnknownData;
	public int endUnknownData;
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}


	/**
	 * A CT_TxbxContent lands in both lists, so ct_txbxContent mirrors the content children in
	 * members as long as children are added only through this method.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);
		
		if (CT_TxbxContent.class.isInstance(e)) {
			ct_txbxContent.add((CT_TxbxContent) e);
		}

	}


	/**
	 * True only for CT_TxbxContent instances, including subclasses; null gives false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_TxbxContent.class.isInstance(e))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement base, XmlSerializer serializer, String tagname) {

		try{
			CT_Textbox thisObj = (CT_Textbox)base;
			String uri= "urn:schemas-microsoft-com:vml";
			serializer.flush();
			serializer.startTag(uri, tagname);

			if (thisObj.id != null) {
				serializer.attribute("", "id" , thisObj.id.toString());
			}
			if(thisObj.style != null){
				serializer.attribute("", "style" , thisObj.style.toString());
			}

			if(thisObj.inset != null){
				serializer.attribute("", "inset" , thisObj.inset.toString());
			}

			// singleclick and insetmode are qualified by the office namespace, while id, style and
			// inset carry no namespace.
			if(thisObj.singleclick != null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "singleclick" , thisObj.singleclick.toString());
			}

			if(thisObj.insetmode != null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "insetmode" , thisObj.insetmode.toString());
			}

			Iterator<OfficeElement> it = thisObj.getMembers();
			while (it.hasNext()) {
				OfficeElement element = it.next();
				element.serialize(element, serializer , element.getTagName());
			}

			serializer.endTag(uri, tagname);
		}catch (Exception e){
			System.err.println("CT_Textbox");
			System.err.println(e);
		}
	}
	

	public CT_Textbox(){
		super();
		ct_txbxContent = new ArrayList<CT_TxbxContent>();
	}
}
