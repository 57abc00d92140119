/*
 * Handles the root settings element of a DOCX settings part by copying it raw through the
 * document, which serves as the parser's saver, and recording its byte range as an unknown
 * document property once the element ends. If the document already has a theme, a clrSchemeMapping
 * child is turned into a color map and set on that theme. The calls follow parse order:
 * StartParsingTag begins saving, handleStartElement runs for each child, and handleEndElement
 * stops saving and records the range.
 */
package com.lanrobex.office.wio.convert.docx.settings;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.DocxUnknownProperties;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxSettingsHandler extends OOXMLFixedTagHandler {

	/**
	 * Held weakly, so the handler does not keep the document reachable; it stays null when no
	 * document is given.
	 */
	protected WeakReference<IDocxDocument> _docx;
	protected HashMap<String, String> _themeMap;

	public DocxSettingsHandler(IDocxDocument docx) {
		super("settings");
		if (docx != null) {
			this._docx = new WeakReference<IDocxDocument>(docx);
		}

		// Translates color names found in settings attributes into theme scheme slot names, for
		// example light1 to lt1 and hyperlink to hlink; the accent names map to themselves.
		_themeMap = new HashMap<String, String>();
		_themeMap.put("light1","lt1");
		_themeMap.put("dark1","dk1");
		_themeMap.put("light2","lt2");
		_themeMap.put("dark2","dk2");
		_themeMap.put("accent1","accent1");
		_themeMap.put("accent2","accent2");
		_themeMap.put("accent3","accent3");
		_themeMap.put("accent4","accent4");
		_themeMap.put("accent5","accent5");
		_themeMap.put("accent6","accent6");
		_themeMap.put("hyperlink","hlink");
		_themeMap.put("followedHyperlink","folHlink");
	}

	// Saves the whole settings tag as raw data of the document
	@Override
	public void StartParsingTag(String QName, Attributes attr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(QName, attr, parser);
		try{
			OOXMLParser.ISaver handler = _docx.get();
			// Saving begins at this tag, and the start tag is written explicitly so the saved data
			// opens with the settings element.
			parser.startSaving(handler);
			handler.saveStartTag(QName, attr);
		} catch(IOException e) {
			throw new OOXMLException(e);
		}
	}

	@Override
	public void handleEndElement(OOXMLParser parser, String tag)
			throws SAXException {
		super.handleEndElement(parser, tag);

		OOXMLParser.ISaver handler = _docx.get();
		try{
			// Saving stops first and the closing tag is then written explicitly, so the saved data
			// ends with the settings element.
			parser.stopSaving();
			handler.saveEndTag(tag);

			//save the unknown data element
			try {
				// The saved length is the current position minus the last marked position; for
				// example, a mark at 1200 and a position of 1500 give 300.
				int fixedLength = handler.getCurrentPosition();
				int beginPosition = (int) handler.getLastMarkedPosition();
				fixedLength -= beginPosition;
				UnknownDataElement unknownElem = new UnknownDataElement(DocxUnknownProperties.DOCX_DOCUMENT_SETTINGS, beginPosition, fixedLength);
				this._docx.get().setUnknownDocumentProperty(unknownElem);
			} catch (IOException e) {
				throw new OOXMLException(e);
			}
		} catch(IOException e){
			throw new OOXMLException(e);
		}

	}

	@Override
	public void handleStartElement(OOXMLParser parser, String tag,
			Attributes attributes) throws SAXException {
		String tagName = StripTagName(tag, parser);

		// Color mapping is applied only when a theme was already loaded; otherwise
		// clrSchemeMapping is not mapped here.
		DrawMLTheme theme = _docx.get().getTheme();
		if(theme != null) {
			if (tagName.compareTo("clrSchemeMapping")==0) {
				HashMap<String, String> themeMap = new HashMap<String, String>();
				// Each attribute value is looked up in _themeMap, and a missing attribute or an
				// unknown value leaves its key out; for example, bg1="light1" yields bg1 mapped to
				// lt1.
				String  val = getAttribute(attributes, "bg1", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("bg1", val2);
					}
				}
				val = getAttribute(attributes, "t1", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("t1", val2);
					}
				}
				val = getAttribute(attributes, "bg2", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("bg2", val2);
					}
				}
				val = getAttribute(attributes, "t2", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("t2", val2);
					}
				}
				val = getAttribute(attributes, "accent1", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("accent1", val2);
					}
				}
				val = getAttribute(attributes, "accent2", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("accent2", val2);
					}
				}
				val = getAttribute(attributes, "accent3", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("accent3", val2);
					}
				}
				val = getAttribute(attributes, "accent4", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("accent4", val2);
					}
				}
				val = getAttribute(attributes, "accent5", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("accent5", val2);
					}
				}
				val = getAttribute(attributes, "accent6", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("accent6", val2);
					}
				}
				val = getAttribute(attributes, "hyperlink", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("hyperlink", val2);
					}
				}
				val = getAttribute(attributes, "followedHyperlink", parser);
				if(val!=null) {
					String val2 = _themeMap.get(val);
					if(val2!=null){
						themeMap.put("followedHyperlink", val2);
					}
				}
				// These four entries are added whatever the attributes say, tying the background
				// names to the light slots and the text names to the dark slots.
				themeMap.put("background1", "lt1");
				themeMap.put("background2", "lt2");
				themeMap.put("text1", "dk1");
				themeMap.put("text2", "dk2");

				// Color theme map
				theme.setColorMap(themeMap);
			}
		}

		// Every child element, whether mapped or not, is then passed to the parser as an unknown
		// tag.
		parser.StartUnknownTag();
	}
}
