package com.lanrobex.office.wio.convert.docx.rels;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.XMLRelationship;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.util.SerializableSparseIntArray;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

/**
 * This class represents the relationships of a document part, e.g. word/_rels/document.xml.rels
 *
 */
public class DocxDocumentRels extends DocxBaseRels {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Map from known type URIs to a known integer type.
	 */
	private HashMap<String, Integer> _standardTypes;
	
	/**
	 * Stores a map from known integer types to their relationship
	 */
	private HashMap<Integer, XMLRelationship> _standartRelsByID;
	/**
	 * Ids not of the rIdN form, mapped to their offsets in _storage.
	 */
	private HashMap<String, Integer> _documentRels;
	/**
	 * Numeric rIdN ids mapped from N to their offsets in _storage.
	 */
	private SerializableSparseIntArray _intDocumentRels;
	
	/**
	 * The file in which the other relationships are stored
	 */
	protected transient RandomAccessFile _storage;

	// -------------------------------------------------------------------------
	// Construction

	/**
	 * Ctor.
	 */
	public DocxDocumentRels() {
		// Describes word/document.xml, whose rels live at word/_rels/document.xml.rels.
		super("word/","document.xml");
	}
	
	/**
	 * Ctor
	 * @param zip  The zip file in which this relation appears
	 * @param docRoot  The directory in which the stream appears
	 * @param docFileName  The file relation describes
	 * @param storage - The random access file to which the parser should store the parseds
	 * mappings
	 * @throws Exception
	 */
	public DocxDocumentRels(IZipFile zip, String docRoot, String docFileName, RandomAccessFile storage) throws Exception {
		super(docRoot, docFileName);
		if (storage != null)
			_storage = storage;
		// Parsing runs in the constructor, so _storage must be set first; relationships of unknown
		// type are written there during the parse.
		parse(zip);
	}
	
	
	@Override
	protected void init() {
		super.init();
		
		_standardTypes = new HashMap<String, Integer>();
		_standardTypes.put("officeDocument/2006/relationships/fontTable", 0);
		_standardTypes.put("officeDocument/2006/relationships/styles", 1);
		_standardTypes.put("officeDocument/2006/relationships/theme", 2);
		_standardTypes.put("officeDocument/2006/relationships/numbering", 3);
		_standardTypes.put("officeDocument/2006/relationships/comments", 4);
		_standardTypes.put("officeDocument/2006/relationships/footnotes", 5);
		_standardTypes.put("officeDocument/2006/relationships/endnotes", 6);
		_standardTypes.put("officeDocument/2006/relationships/settings", 7);
		_standardTypes.put("officeDocument/2006/relationships/header", 8);
		_standardTypes.put("officeDocument/2006/relationships/footer", 9);
		_standardTypes.put("officeDocument/2006/relationships/image", 10);
			
		_standartRelsByID = new HashMap<Integer, XMLRelationship>();
		_documentRels = new HashMap<String, Integer>();
		_intDocumentRels = new SerializableSparseIntArray();
	}
	
	public void init(RandomAccessFile storage) {
		_storage = storage;
	}
	
	/**
	 * This function adds a new document relation.
	 * Relations of a known type are kept in memory, both in the map by id
	 * and in the map by type; all other relations are written to _storage.
	 * @param target The resource the relationship defines.
	 * @param type The type of the relation, e.g image, external-resource...etc.
	 * @param id The id of the relation.
	 * @param targetMode - Defines where the document should be found according to the target, e.g external...etc.
	 * @throws OOXMLException
	 */
	@Override
	protected void doAddRelationship(String target, String type, String id, String targetMode) throws OOXMLException 
	{
		if (type.startsWith("http://schemas.openxmlformats.org/")) {
			// Optimise for the known type strings
			String subType = type.substring("http://schemas.openxmlformats.org/".length());
			Integer index = _standardTypes.get(subType);
			if (index != null) {
				XMLRelationship r = new XMLRelationship(id, target, type, targetMode);
				_standardRels.put(id, r);
				// Only the last relationship of each known type is kept by type; an earlier one
				// stays reachable by id only.
				_standartRelsByID.put(index, r);
				return;
			}
		}
		
		Assert.assertNotNull(_storage);
		try {
			// Records are appended; each record's start offset is its key for later lookup.
			_storage.seek(_storage.length());
			// The offset is cast to int, so records must start below 2 GB.
			int pos = (int)_storage.getFilePointer();

			_storage.writeUTF(target);
			_storage.writeUTF(type);
			
			if (targetMode == null) {
				// A missing TargetMode is stored as an empty string, so it reads back as "" rather
				// than null.
				_storage.writeUTF("");
			} else {
				_storage.writeUTF(targetMode);
			}
			
			if (!id.startsWith("rId")) {
				_documentRels.put(id, pos);
			} else {
				// Optimise for generated ids, which are simple numbers.
				try {
					int idint = Integer.parseInt(id.substring(3));
					// append is used, so ids are expected to arrive in ascending order.
					_intDocumentRels.append(idint, pos);
				} catch (NumberFormatException ex) {
					_documentRels.put(id, pos);
				}
			}
			
		} catch (IOException ex) {
			throw new OOXMLException(ex);
		}

	}
	
	/**
	 * Method reading the relationship on the location in _storage described by offset
	 * @param offset The offset of the information in _storage
	 * @param id	The id of the actual relationship
	 * @return	The relationship read from _storage
	 * @throws IOException
	 */
	private XMLRelationship readRelationship(Integer offset, String id) throws IOException 
	{
		XMLRelationship rv = null;
		
		
		if ((offset != null) && (_storage != null)) {

			// Restore the file pointer afterwards.
			long startPos = _storage.getFilePointer();
			try {
				_storage.seek(offset);
				String target = _storage.readUTF();

				String relType = _storage.readUTF();

				String targetMode = _storage.readUTF();

				rv = new XMLRelationship(id, target, relType, targetMode);
				
			} finally {
				_storage.seek(startPos);
			}
		}
		
		return rv;
	}
	
	
	
	/**
	 * Get a rel by ID.
	 * This method will look both in the in-memory map: _standardRels 
	 * and in the file mapping: _intDocumentRels and _documentRels.
	 */
	@Override
	public XMLRelationship getRelById(String id) throws OOXMLException 
	{
		XMLRelationship rv = null;
		
		if (id != null) {
			
			XMLRelationship localRel = super.getRelById(id);
			if (localRel != null) {
				
				rv = localRel;
				
			} else if (id.startsWith("rId")){
			
				Integer offset;
				
				try {
					int idint = Integer.parseInt(id.substring(3));
					offset = _intDocumentRels.get(idint, -1);
					// For rIdN ids the sparse array is authoritative: -1 means not found, and
					// _documentRels is not consulted.
					if (offset == -1) {
						// Nothing found.
						return null;
					}
				} catch (NumberFormatException ex) {
					// Lookup in hash map just in case.
					offset = _documentRels.get(id);
				}
				if (offset != null) {
					try {
						rv = readRelationship(offset, id);
					} catch (IOException ex) {
						throw new OOXMLException(ex);
					}
				}
			}
		}

		return rv;
	}

	/**
	 * Gets the relationship of a known type
	 * @param type The type of the relation we want to find
	 * @return The relation of that type or null if none
	 */
	public XMLRelationship getRelByStandardType(int type) {
		return _standartRelsByID.get(type);
	}

	@Override
	public void writeRelationships(OOXMLStreamWriter writer) throws IOException {
		super.writeRelationships(writer);
		
		// Stored relationships are read back from _storage one by one; this requires _storage to
		// still be open.
		for (int i = 0; i < _intDocumentRels.size(); ++i) {
			String id = "rId" + _intDocumentRels.keyAt(i);
			XMLRelationship rel = readRelationship(_intDocumentRels.valueAt(i), id);
			writer.writeRelation(rel);
		}
		for (Map.Entry<String, Integer> relEntry : _documentRels.entrySet()) {
			XMLRelationship rel = readRelationship(relEntry.getValue(), relEntry.getKey());
			writer.writeRelation(rel);
		}
	}

	// -------------------------------------------------------------------------
	// Implementation

}
