/*
 * Collects the tab stops of a tabs element. Each tab child is parsed by a TabStopHandler, which
 * calls addTab to append it here. The filled CT_Tabs goes to the parent only at the closing tag.
 * Other children take the parser's unknown-tag path and are dropped.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TabStop;
import com.lanrobex.office.opc.wml.CT_Tabs;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TabsHandler extends OOXMLFixedTagWithChildrenHandler implements
TabStopHandler.ITabStopConsumer{
	
	private CT_Tabs tabs;
	private ITabsConsumer parentConsumer;
	

	public TabsHandler(ITabsConsumer tabsConsumer) {
		super("tabs");
		parentConsumer=tabsConsumer;
		tabs=new CT_Tabs();
		tabs.setTagName("tabs");
	}

	/**
	 * Delivering at the end means the parent receives the list with every tab stop already
	 * appended. A tabs element with no tab children yields a CT_Tabs with nothing appended.
	 */
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addTabs(tabs);
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String namespace,
			Attributes attrs) throws SAXException {
		String tag=StripTagName(namespace, parser);
		if("tab".equals(tag)){
			StartAndPushHandler(new TabStopHandler(this), parser, namespace, attrs);
		}else{
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addTab(CT_TabStop tab) {
		tabs.appendMember(tab);		
	}

	public interface ITabsConsumer{
		public void addTabs(CT_Tabs tabs);
	}

}
