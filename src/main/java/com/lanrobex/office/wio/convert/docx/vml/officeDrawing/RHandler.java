/*
 * Parses an r element into a CT_R. The attributes how, id, idref and type are copied at the start
 * tag. Each nested proxy element is built by a ProxyHandler, which calls back addProxy. The rule
 * passes to the parent consumer when the tag ends.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Proxy;
import com.lanrobex.office.opc.vml.office.CT_R;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RHandler extends OOXMLFixedTagWithChildrenHandler implements
		ProxyHandler.IProxyConsumer {

	public interface IRConsumer{
		  public void addRule(CT_R rule);	
	}
	protected IRConsumer parentConsumer;
	public CT_R rule;
	
	public RHandler(IRConsumer parentConsumer){
		super(-6,"r");
		if(parentConsumer != null){
			this.parentConsumer = parentConsumer;
		}
		rule = new CT_R();
		rule.setTagName("r");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser hr) throws OOXMLException {
		super.OnTagEnd(hr);
		// Runs after the proxy children have been appended, so the parent sees a complete rule.
		// parentConsumer must not be null here.
		parentConsumer.addRule(rule);
	}

	@Override
	public void StartParsingTag(String sNamespaceURI,
			Attributes sAttributes, OOXMLParser hr) throws OOXMLException {
		super.StartParsingTag(sNamespaceURI, sAttributes, hr);
		String sAttr;
		
		sAttr = sAttributes.getValue("how");
		if(sAttr != null){
			rule.how = sAttr;
		}
		sAttr = sAttributes.getValue("id");
		if(sAttr != null){
			rule.id = sAttr;
		}
		sAttr = sAttributes.getValue("idref");
		if(sAttr != null){
			rule.idref = sAttr;
		}
		sAttr = sAttributes.getValue("type");
		if(sAttr != null){
			rule.type = sAttr;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser hr, String sNamespaceURI,
			Attributes sAttributes) throws SAXException {
		String s =StripTagName(sNamespaceURI,hr.GetNameSpaceByID(-6));
		// compareTo(...) == 0 is an exact, case-sensitive match on the stripped name. Any other
		// child goes to hr.StartUnknownTag() and is not added to the rule.
		if(s.compareTo("proxy") == 0){
			ProxyHandler ph = new ProxyHandler(this);
			StartAndPushHandler(ph,hr,sNamespaceURI,sAttributes);
		}
		else {
			hr.StartUnknownTag();
		}
	}

	@Override
	public void addProxy(CT_Proxy proxy) {
		// Each proxy is appended in the order its element appears, because ProxyHandler reports at
		// its start tag.
		rule.appendMember(proxy);
	}

}
