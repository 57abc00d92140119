package com.lanrobex.office.wio.convert.docx.rels;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLStreamMissing;
import com.lanrobex.office.OOXML.XMLOfficePrefixedString;
import com.lanrobex.office.OOXML.XMLRelationship;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.zip.ZipEntry;

import javax.xml.parsers.SAXParserFactory;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is base for relation parsers
 *
 */
public class DocxBaseRels implements Serializable {

	private static final long serialVersionUID = 3098098508151205774L;

	/**
	 * Highest numeric suffix seen among ids of the form rIdN; generateId continues after it so new
	 * ids do not collide with parsed ones.
	 */
	protected int _lastRelId;

	/**
	 * This is the xml parser used
	 */
	protected transient XMLReader _parser;
	
	/**
	 * This is the handler for the relation
	 */
	protected transient RelationshipHandler _rh;

	/**
	 * Holds the item in the relations
	 */
	protected HashMap<String, XMLRelationship> _standardRels;
	

	/**
	 * The directory in which the stream reside
	 */
	protected String _docummentRoot;
	
	/**
	 * The name of the stream, for the item in this relation
	 */
	protected String _docummentFileName;
	
	/**
	 * The name of the stream describing this relation.
	 * Derived from _docummentRoot + "_rels/" + _docummentFileName + ".rels"
	 */
	protected String _streamName;

	// -------------------------------------------------------------------------
	// Construction

	/**
	 * Ctor
	 * @param docRoot - Directory root
	 * @param docFileName The name of the files desribed by the relation
	 */
	public DocxBaseRels(@Nonnull String docRoot, @Nonnull String docFileName) {
		// init runs before the fields below are set, so an override of init cannot read the root
		// or file name.
		init();
		
		_docummentRoot = docRoot;
		_docummentFileName = docFileName;
		
		// For example "word/" and "document.xml" give "word/_rels/document.xml.rels".
		_streamName = docRoot + "_rels/" + docFileName + ".rels";
	}
	
	protected void init() {
		_lastRelId = 0;
		_standardRels = new HashMap<String, XMLRelationship>();
	}
	
	public void parse(IZipFile zip) throws Exception {
		String streamName = _streamName;
		// Zip entry names carry no leading slash, so one is removed before lookup.
		if (streamName.startsWith("/")) {
			streamName = streamName.substring(1);
		}
    	ZipEntry entry = zip.getEntry(streamName);
    	// A missing rels part is reported as OOXMLStreamMissing, not as a null result.
    	if (entry == null) {
    		throw new OOXMLStreamMissing();
    	}
    	doParse(zip.getInputStream(entry));
	}
		
	
	protected void doParse(InputStream in) throws Exception {
		// A new reader is created per parse; _parser and _rh are transient and not kept across
		// serialization.
		// Namespace aware, as Android's parser is by default: the handlers check local names and URIs.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		_parser = factory.newSAXParser().getXMLReader();
		// Relationship parts need no external entities.
		try {
			_parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			_parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException ex) {
			// The parser does not support these features.
		}
		_rh = new RelationshipHandler();
		RelationshipsHandler rh = new RelationshipsHandler();
		// Parsing starts with the root handler, which checks the Relationships element and then
		// swaps in _rh for the child elements.
		_parser.setContentHandler(rh);

		InputSource inputSource = new InputSource(in);
		_parser.parse(inputSource);
	}
	
	/**
	 * Gets the name of the stream describing this relation.
	 * @return The name of the stream.
	 */
	@Nonnull
	public String getStreamName() {
		return _streamName;
	}	

	protected void addRelationship(Attributes attr) throws OOXMLException {
		String target = attr.getValue("Target");
		// Target, Type and Id are required; TargetMode may be absent and is passed on as null.
		if (target == null) {
			throw new OOXMLException();
		}
		
		String type = attr.getValue("Type");
		if (type == null) {
			throw new OOXMLException();
		}
		
		String id = attr.getValue("Id");
		if (id == null) {
			throw new OOXMLException();
		}
		
		String mode = attr.getValue("TargetMode");
		
		// Ids like "rId12" raise _lastRelId to 12; ids with a non-numeric tail, such as "rIdX", do
		// not change it.
		if (id.startsWith("rId")) {
			try {
				int intId = Integer.parseInt(id.substring(3));
				if (intId > _lastRelId)
					_lastRelId = intId;
			} catch (NumberFormatException ex) {
				// ignore.
			}
		}
				
		doAddRelationship(target, type, id, mode);
	}
	

	/**
	 * Adds a new relationship with the specified target, type and id.
	 * @param target  The target, of the relation, e.g. the path to a file the id describes.
	 * @param type The type of the relation
	 * @param id	The id of the relation
	 * @param targetMode  Defines where the document should be found according to the target, e.g external
	 * @throws OOXMLException
	 */
	protected void doAddRelationship(String target, String type, String id, String targetMode) throws OOXMLException 
	{
		XMLRelationship rel = new XMLRelationship(id, target, type, targetMode);
		// A repeated id in the rels part aborts the parse.
		if (_standardRels.containsKey(id)) {
			throw new OOXMLException("Duplicate : " + id);
		}			
		_standardRels.put(id, rel);
	}
	
	/**
	 * Generates a unique relation id
	 * @return A new relation id e.g rId1,rId2,...etc
	 */
	protected String generateId() {
		// Pre-increments, so after parsing rId1 to rId3 the next id is rId4.
		return "rId" + ++_lastRelId;
	}
	
	/**
	 * Creates a image relationship
	 * @param target  The target for the image realation i.e the path to the image.
	 * @return        A new relationship describing the image.
	 */	
	public XMLRelationship createImageRelationship(@Nonnull String target) {
		String id = generateId();
		XMLRelationship res = new XMLRelationship(id, target, 
				new XMLOfficePrefixedString("officeDocument/2006/relationships/image"), null);
		// Generated ids skip the duplicate check and go straight into the in-memory map.
		_standardRels.put(id, res); 
		
		return res;
	}
	
	/**
	 * Creates a relationship of the given type.
	 * @param target The target of the relation i.e the path of the file
	 * @param type   The type of the relation
	 * @return       The new relation describing this relationship
	 */
	public XMLRelationship createStandartRelationship(@Nonnull String target, @Nonnull String type) {
		String id = generateId();
		XMLRelationship res = new XMLRelationship(id, target, 
				new XMLOfficePrefixedString(type), null);
		_standardRels.put(id, res); 
		
		return res;
	}
		

	// -------------------------------------------------------------------------
	// Methods
	@Nullable
	public XMLRelationship getRelById(@Nullable String id) throws OOXMLException 
	{
		XMLRelationship rv = null;
		
		if (id != null) {
			rv = _standardRels.get(id);
		}
		
		return rv;
	}

	/**
	 * Returns the target of the relation with the given id
	 * @param id
	 * @return
	 * @throws OOXMLException
	 */
	@Nullable
	public String getTargetById(@Nullable String id) throws OOXMLException 
	{
		String rv = null;

		XMLRelationship rel = getRelById(id);
		if (rel != null) {
			rv = rel._Target;
		}

		return rv;
	}
	
	
	public void writeRelationships(@Nonnull OOXMLStreamWriter writer) throws IOException {
		// Only in-memory relationships are written here; subclasses add any kept elsewhere.
		for (XMLRelationship rel : _standardRels.values()) {
			writer.writeRelation(rel);
		}
	}
	

	// -------------------------------------------------------------------------
	// Implementation

	class RelationshipHandler extends DefaultHandler {

		/* ------------------------------------------------------------ */
		/**
		 * Adds each Relationship element as a relationship
		 * @param uri
		 * @param localName
		 * @param name
		 * @param attr
		 * @throws SAXException
		 */
		@Override
		public void startElement(String uri, String localName, String name, Attributes attr) throws SAXException
		{
			// Every element below the root must be a Relationship in the package relationships
			// namespace; anything else aborts the parse.
			if (("Relationship".compareTo(localName) != 0) ||
					("http://schemas.openxmlformats.org/package/2006/relationships".compareTo(uri) != 0)) {
				throw new OOXMLException("TAG : " + localName + "\nNS : " + uri + "\n");
			}				
			addRelationship(attr);
		}

	}

	/* ------------------------------------------------------------ */
	/**
	 * This is the main parser class for relationship
	 *
	 */
	class RelationshipsHandler extends DefaultHandler
	{
		/* ------------------------------------------------------------ */
		/** Checks the root element and switches to the relationship handler
		 * @param uri
		 * @param localName
		 * @param name
		 * @param attr
		 * @throws SAXException
		 */
		@Override
		public void startElement(String uri, String localName, String name, Attributes attr) throws SAXException
		{
			if (("Relationships".compareTo(localName) != 0) ||
					("http://schemas.openxmlformats.org/package/2006/relationships".compareTo(uri) != 0)) {
				throw new OOXMLException("TAG : " + localName + "\nNS : " + uri + "\n");
			}
			// After the root is checked, later elements go to the Relationship handler.
			_parser.setContentHandler(_rh);
		}

	}
}
