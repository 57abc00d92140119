/*
 * Parses a tabs element into a list of tab stops and hands them to a consumer as one TabsProperty.
 * StartParsingTag starts an empty list, and handleStartElement adds one TabElement for each tab
 * child that has both val and pos. OnTagEnd wraps the list and passes it to the consumer. The list
 * is replaced at each start, so every TabsProperty holds only the tabs of its own element.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.docmodel.properties.TabElement;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxTabsHandler extends OOXMLFixedTagHandler {

	public interface ITabConsumer {
		void addTab(TabsProperty prop);
	}

	/**
	 * Only a weak reference is held, and OnTagEnd calls through it, so the consumer must stay
	 * reachable elsewhere until the element ends.
	 */
	protected WeakReference<ITabConsumer> _consumer;
	protected ArrayList<TabElement> _tabArray;

	public DocxTabsHandler(ITabConsumer consumer) {
		super("tabs");
		if (consumer != null) {
			_consumer = new WeakReference<ITabConsumer>(consumer);
		}
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		TabsProperty tabProp = new TabsProperty(_tabArray);
		_consumer.get().addTab(tabProp);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attrs, parser);

		_tabArray = new ArrayList<TabElement>();
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attrs) throws SAXException {
		String tagName;

		tagName = StripTagName(uri, parser);

		// Check if we use a valid tab tag, if yes, save it. Else just ignore
		// it.
		if (tagName.compareTo("tab") == 0) {

			String tabTypeString;
			String tabPosString;
			tabTypeString = getAttribute(attrs, "val", parser);
			tabPosString = getAttribute(attrs, "pos", parser);

			// A tab without either attribute is dropped and produces no TabElement.
			if (tabTypeString != null && tabPosString != null) {
				int tabType = 0;
				int tabLeader = 0;
				String tabLeaderstring;
				tabLeaderstring = getAttribute(attrs, "leader", parser);
				// With no leader attribute, or a value not listed below, the leader stays 0, which
				// is not the same as an explicit "none" (that maps to 1).
				if (tabLeaderstring != null) {
					if (tabLeaderstring.compareTo("none") == 0)
						tabLeader = 1;
					if (tabLeaderstring.compareTo("dot") == 0)
						tabLeader = 2;
					if (tabLeaderstring.compareTo("hyphen") == 0)
						tabLeader = 3;
					if (tabLeaderstring.compareTo("underscore") == 0)
						tabLeader = 4;
					if (tabLeaderstring.compareTo("heavy") == 0)
						tabLeader = 5;
					if (tabLeaderstring.compareTo("middleDot") == 0)
						tabLeader = 6;
				}

				// Integer.decode accepts a sign, so "-720" gives -720; text that is not a number
				// throws NumberFormatException.
				int tabPos = Integer.decode(tabPosString);

				// A val not listed here keeps 0, the same code as "clear".
				if (tabTypeString.compareTo("clear") == 0)
					tabType = 0;
				if (tabTypeString.compareTo("left") == 0)
					tabType = 1;
				if (tabTypeString.compareTo("center") == 0)
					tabType = 2;
				if (tabTypeString.compareTo("right") == 0)
					tabType = 3;
				if (tabTypeString.compareTo("decimal") == 0)
					tabType = 4;
				if (tabTypeString.compareTo("bar") == 0)
					tabType = 5;
				if (tabTypeString.compareTo("num") == 0)
					tabType = 6;

				TabElement tempTab = new TabElement(tabType, tabPos, tabLeader);
				_tabArray.add(tempTab);
				parser.StartUnknownTag();
			}
		}
	}
}
