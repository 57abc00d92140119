/*
 * Maps an attribute-only proxy element to a CT_Proxy, copying connectloc, end, idref and start.
 * The proxy goes to the parent as soon as the start tag is read, with no end-tag step.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Proxy;

import org.xml.sax.Attributes;

public class ProxyHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IProxyConsumer{
		 public void addProxy(CT_Proxy proxy);
	};
	protected IProxyConsumer parentConsumer;
	public CT_Proxy proxy;
	
	public ProxyHandler(IProxyConsumer parentConsumer){
		
		super(-6,"proxy");
		if(parentConsumer != null) {
			this.parentConsumer = parentConsumer;
		}
		proxy = new CT_Proxy();
		proxy.setTagName("proxy");
		
	}
	
	
	@Override
	public void StartParsingTag(String sNamespaceURI,
			Attributes sAttributes, OOXMLParser hr) throws OOXMLException {
		super.StartParsingTag(sNamespaceURI,sAttributes, hr);
		String sAttr;
		
		sAttr = sAttributes.getValue("connectloc");
		if(sAttr != null){
			// connectloc must be decimal int text. Anything else makes Integer.valueOf throw
			// NumberFormatException out of this method, before the proxy reaches the parent.
			proxy.connectloc = Integer.valueOf(sAttr);
		}		
		sAttr = sAttributes.getValue("end");
		if(sAttr != null){
			proxy.end = sAttr;
		}		
		sAttr = sAttributes.getValue("idref");
		if(sAttr != null){
			proxy.idref = sAttr;
		}		
		sAttr = sAttributes.getValue("start");
		if(sAttr != null){
			proxy.start = sAttr;
		}
		// Needs a non-null consumer; if the constructor was given null, this call throws
		// NullPointerException.
		parentConsumer.addProxy(proxy);
	}

}
