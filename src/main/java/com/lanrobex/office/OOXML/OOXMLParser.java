package com.lanrobex.office.OOXML;

import com.lanrobex.office.OOXML.writers.XMLNamespace;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX parser of one OOXML part. The root element goes to the handler made by createBaseHandler;
 * after that every start tag, end tag and text goes to the handler on top of the stack, which
 * pushes a handler for each child it knows and calls StartUnknownTag for the others, whose whole
 * subtree is then skipped. Namespaces are told apart by the ids of the registered
 * InterestingNameSpaces, whatever prefix the part gives them.
 */
public abstract class OOXMLParser extends DefaultHandler {

	/**
	 * Anything the parser hands element events to.
	 */
	public interface IHandler {
	}

	/**
	 * Receives a copy of the markup read while saving is on (see startSaving), so parts of the
	 * document the model does not keep can be written back unchanged.
	 */
	public interface ISaver {
		void markPosition() throws IOException;

		long getLastMarkedPosition() throws IOException;

		int getCurrentPosition() throws IOException;

		void saveStartTag(String qname, Attributes attributes) throws IOException;

		void saveEndTag(String qname) throws IOException;

		void saveCharacters(char[] ch, int start, int length) throws IOException;
	}

	/**
	 * -1 means unknown; progress is reported only when this is positive.
	 */
	protected long _streamSize = -1;
	protected Object _userData;

	private final HashMap<Integer, OOXMLNameSpace> _nameSpacesById = new HashMap<Integer, OOXMLNameSpace>();
	private final HashMap<String, OOXMLNameSpace> _nameSpacesByURI = new HashMap<String, OOXMLNameSpace>();
	private OOXMLNameSpace _defaultNameSpace;
	private final ArrayList<OOXMLTagHandler> _handlers = new ArrayList<OOXMLTagHandler>();
	private int _depth;
	/**
	 * Depth of the outermost element being skipped; 0 when not skipping. The root is depth 1, so 0
	 * is free as the marker.
	 */
	private int _unknownDepth;
	private ISaver _saver;

	public OOXMLParser() {
	}

	public OOXMLParser(Object userData) {
		_userData = userData;
	}

	public abstract OOXMLTagHandler createBaseHandler();

	public abstract OOXMLNameSpace GetMainNameSpace();

	public void SetInterestingNameSpaces(InterestingNameSpaces[] nameSpaces) {
		_nameSpacesById.clear();
		_nameSpacesByURI.clear();
		for (InterestingNameSpaces ns : nameSpaces) {
			// A null-URI entry is passed over, not treated as an end: entries after it are still
			// registered.
			if (ns._uri == null)
				continue;
			OOXMLNameSpace nameSpace = new OOXMLNameSpace(ns._uri, ns._id);
			_nameSpacesById.put(ns._id, nameSpace);
			_nameSpacesByURI.put(ns._uri, nameSpace);
		}
	}

	/**
	 * Id 0 is the parser's main namespace. An id no table registered gives a namespace that
	 * matches no prefixed tag.
	 */
	public OOXMLNameSpace GetNameSpaceByID(int id) {
		if (id == OOXMLStrings.NSID_MAIN_PARSER_NS)
			return GetMainNameSpace();
		OOXMLNameSpace rv = _nameSpacesById.get(id);
		if (rv == null) {
			// Cached, so repeated calls return the same instance.
			rv = new OOXMLNameSpace(null, id);
			_nameSpacesById.put(id, rv);
		}
		return rv;
	}

	public OOXMLNameSpace GetDefaultNameSpace() {
		return _defaultNameSpace;
	}

	public void Parse(InputStream is) throws IOException, SAXException {
		Parse(is, null);
	}

	public void Parse(InputStream is, IProgressBarInterface progress) throws IOException, SAXException {
		// Resetting state lets one parser instance parse again, even after a failed parse. Saving
		// is always off at the start.
		_handlers.clear();
		_depth = 0;
		_unknownDepth = 0;
		_saver = null;
		XMLReader reader;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Without namespace awareness, qNames keep their prefixes and xmlns declarations
			// arrive as attributes, which readNameSpaces needs.
			factory.setNamespaceAware(false);
			reader = factory.newSAXParser().getXMLReader();
		} catch (ParserConfigurationException e) {
			throw new OOXMLException(e);
		}
		try {
			// A reader that lacks these features keeps its defaults; the failure is ignored.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException ex) {
		}
		reader.setContentHandler(this);
		if (progress != null && _streamSize > 0)
			is = new ProgressStream(is, _streamSize, progress);
		reader.parse(new InputSource(is));
		// The root handler's end tag must have emptied the stack; any handler left means a tag was
		// never popped.
		if (!_handlers.isEmpty())
			throw new OOXMLException("Unclosed tags");
	}

	public void Push(OOXMLTagHandler handler) {
		_handlers.add(handler);
	}

	public OOXMLTagHandler Pop() {
		int size = _handlers.size();
		return size == 0 ? null : _handlers.remove(size - 1);
	}

	public OOXMLTagHandler getHandler() {
		int size = _handlers.size();
		return size == 0 ? null : _handlers.get(size - 1);
	}

	/**
	 * Skips the element being started, with all its content. Calling it again for the same
	 * element changes nothing.
	 */
	public void StartUnknownTag() {
		// Only the outermost skipped element is recorded. _depth is already that element's depth:
		// a child of the root skipped at depth 2 is ended by its end tag at depth 2.
		if (_unknownDepth == 0)
			_unknownDepth = _depth;
	}

	public void startSaving(ISaver saver) throws IOException {
		_saver = saver;
		// The saver marks its position before the first event it receives.
		saver.markPosition();
	}

	public void stopSaving() {
		_saver = null;
	}

	/**
	 * The namespace declarations of a tag, prefixes without their separator ("" for the default
	 * namespace).
	 */
	public static ArrayList<XMLNamespace> extractNamespaces(Attributes attributes) {
		ArrayList<XMLNamespace> rv = new ArrayList<XMLNamespace>();
		for (int i = 0; i < attributes.getLength(); i++) {
			String qname = attributes.getQName(i);
			if (qname.equals(OOXMLStrings.XMLSTR_xmlns))
				rv.add(new XMLNamespace("", attributes.getValue(i)));
			else if (qname.startsWith(OOXMLStrings.XMLSTR_xmlnsDots))
				rv.add(new XMLNamespace(qname.substring(6), attributes.getValue(i)));
		}
		return rv;
	}

	private void readNameSpaces(Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			String qname = attributes.getQName(i);
			// This also matches names that only begin the same way; the length and ':' checks
			// below filter those out.
			if (!qname.startsWith(OOXMLStrings.XMLSTR_xmlns))
				continue;
			String uri = attributes.getValue(i);
			OOXMLNameSpace ns = _nameSpacesByURI.get(uri);
			// Length 5 is the bare default declaration. A longer name counts only with ':' right
			// after it.
			if (qname.length() == 5) {
				if (ns == null)
					ns = new OOXMLNameSpace(uri, 0);
				ns._prefix = "";
				_defaultNameSpace = ns;
			} else if (ns != null && qname.charAt(5) == ':') {
				// Stored with its separator: "xmlns:w" gives "w:". Prefixed namespaces that are
				// not registered are ignored.
				ns._prefix = qname.substring(6) + ':';
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Depth is counted before the skip check, so skipped subtrees keep it in step with
		// endElement.
		_depth++;
		try {
			// The saver receives skipped tags too, so unknown content is written back.
			if (_saver != null)
				_saver.saveStartTag(qName, attributes);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
		if (_unknownDepth != 0)
			return;
		OOXMLTagHandler head = getHandler();
		// Declarations are read only at the root or when the head asks for them.
		if (head == null || head.expectNameSpaces())
			readNameSpaces(attributes);
		if (head != null) {
			head.handleStartElement(this, qName, attributes);
			return;
		}
		// With no handler below the root, the stack emptied before the root ended.
		if (_depth != 1)
			throw new OOXMLException("Content after the root element");
		OOXMLTagHandler base = createBaseHandler();
		// A base handler with no tag name accepts any root element.
		if (base == null || (base.getTagName() != null && !base.checkTag(qName, this)))
			throw new OOXMLException("Unexpected root element " + qName);
		// Started before Push, so the handler is set up before it receives events.
		base.StartParsingTag(qName, attributes, this);
		Push(base);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (_unknownDepth != 0) {
			// The skipped element's own end tag ends the skip and is not passed to any handler.
			if (_unknownDepth == _depth)
				_unknownDepth = 0;
		} else {
			OOXMLTagHandler head = getHandler();
			if (head == null)
				throw new OOXMLException("Unexpected end tag " + qName);
			head.handleEndElement(this, qName);
		}
		// Decreased after dispatch, so the skip check and handlers see the depth of the ending
		// tag.
		_depth--;
		try {
			if (_saver != null)
				_saver.saveEndTag(qName);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		try {
			if (_saver != null)
				_saver.saveCharacters(ch, start, length);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
		// Text inside skipped elements is saved but not dispatched.
		OOXMLTagHandler head = getHandler();
		if (_unknownDepth == 0 && head != null)
			head.CharactersHandler(this, ch, start, length);
	}

	private static class ProgressStream extends FilterInputStream {
		private final long _size;
		private final IProgressBarInterface _progress;
		private long _read;
		private int _percent = -1;

		ProgressStream(InputStream in, long size, IProgressBarInterface progress) {
			super(in);
			_size = size;
			_progress = progress;
		}

		private void advance(long n) {
			// read returns -1 at the end of the stream; that is not counted.
			if (n <= 0)
				return;
			_read += n;
			// For example, 250 of 1000 bytes gives 25. The result is capped at 100 if the stream
			// is longer than _streamSize.
			int percent = (int) Math.min(100, _read * 100 / _size);
			if (percent != _percent) {
				_percent = percent;
				_progress.setProgress(percent);
			}
		}

		@Override
		public int read() throws IOException {
			int b = super.read();
			if (b >= 0)
				advance(1);
			return b;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			int n = super.read(b, off, len);
			advance(n);
			return n;
		}
	}
}
