/*
 * Shared constants for reading and writing OOXML packages: the XML declaration, names of
 * content-type and relationship elements and attributes, namespace URIs, local namespace ids, and
 * byte-array forms of names and tokens.
 */
package com.lanrobex.office.OOXML;

/**
 * This class contains most of the Strings used in OOXML, also most of the XML
 * tag names and their byte[] equivalents. NSID_* are namespace ids of the
 * parser.
 */
public class OOXMLStrings {

	public static final String XMLSTR_XMLHEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
	/**
	 * String.getBytes() with no charset argument encodes with the platform default charset, as do
	 * the other byte arrays below that are built from strings.
	 */
	public static final byte[] XMLHEADER = XMLSTR_XMLHEADER.getBytes();

	public static final String XMLSTR_xmlns = "xmlns";
	/**
	 * The colon form is the start of a prefixed namespace declaration, such as xmlns:r.
	 */
	public static final String XMLSTR_xmlnsDots = "xmlns:";
	public static final String XMLSTR_id = "id";
	public static final String XMLSTR_pos = "pos";
	public static final String XMLSTR_idx = "idx";
	public static final String XMLSTR_type = "type";
	public static final String XMLSTR_val = "val";

	public static final String XMLSTR_Types = "Types";
	public static final String XMLSTR_Default = "Default";
	public static final String XMLSTR_Override = "Override";
	public static final String XMLSTR_Extension = "Extension";
	public static final String XMLSTR_ContentType = "ContentType";
	public static final String XMLSTR_PartName = "PartName";
	public static final String XMLSTR__RelsSlash = "_rels/";
	public static final String XMLSTR_dotRels = ".rels";
	/**
	 * Joins to "_rels/.rels", the path of the package-level relationships part.
	 */
	public static final String XMLSTR_RelsFileName = XMLSTR__RelsSlash
			+ XMLSTR_dotRels;

	/**
	 * Relationships is the root element of a relationships part; each entry in it is a
	 * Relationship element.
	 */
	public static final String XMLSTR_Relationships = "Relationships";
	public static final byte[] XMLB_Relationships = XMLSTR_Relationships
			.getBytes();
	public static final String XMLSTR_Relationship = "Relationship";
	public static final byte[] XMLB_Relationship = XMLSTR_Relationship
			.getBytes();
	public static final String XMLSTR_Target = "Target";
	public static final byte[] XMLB_Target = XMLSTR_Target.getBytes();
	public static final String XMLSTR_Type = "Type";
	public static final byte[] XMLB_Type = XMLSTR_Type.getBytes();
	public static final String XMLSTR_Id = "Id";
	public static final byte[] XMLB_Id = XMLSTR_Id.getBytes();
	public static final byte[] XMLB_id = XMLSTR_id.getBytes();
	public static final String XMLSTR_TargetMode = "TargetMode";
	public static final byte[] XMLB_TargetMode = XMLSTR_TargetMode.getBytes();
	public static final byte[] XMLB_val = XMLSTR_val.getBytes();

	// Namespace URIS
	public static final String XMLSTR_RelationshipsPrefix = "http://schemas.openxmlformats.org/";

	/**
	 * Full namespace URIs, which are not split into the shared prefix and a suffix.
	 */
	public static final String NS_coreProperties = "http://schemas.openxmlformats.org/package/2006/metadata/core-properties";
	public static final String NS_relationships = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	public static final String XMLSTR_officeDocument = "officeDocument/2006/relationships/officeDocument";
	public static final String XMLSTR_CoreProperties = "package/2006/relationships/metadata/core-properties";
	/**
	 * Full, unsplit URI of the package relationships namespace.
	 */
	public static final String XMLSTR_xmlns_needed = "http://schemas.openxmlformats.org/package/2006/relationships";

	// namespace id's in local name space
	public static final int NSID_MAIN_PARSER_NS = 0;

	/**
	 * Both ids are negative, so they differ from NSID_MAIN_PARSER_NS (0) and from each other.
	 */
	public static final int NSID_RELATIONSHIPS = -200;
	public static final int NSID_CORE_PROPERTIES = -300;

	public static final byte[] COLON = { ':' };
	/**
	 * Carriage return (0x0D) followed by line feed (0x0A).
	 */
	public static final byte[] CRLF = { 0x0D, 0x0A };
	public static final byte[] VAL = { 'v', 'a', 'l' };
	public static final byte[] ON = { 'o', 'n' };
	public static final byte[] OFF = { 'o', 'f', 'f' };
	public static final byte[] XMLNS = { 'x', 'm', 'l', 'n', 's' };
	public static final byte[] XMLB_xml = { 'x', 'm', 'l' };
	/**
	 * Joined with COLON and XMLB_xml, these give the parts of the xml:space attribute name, and
	 * XMLB_preserve its value.
	 */
	public static final byte[] XMLB_space = { 's', 'p', 'a', 'c', 'e' };
	public static final byte[] XMLB_preserve = { 'p', 'r', 'e', 's', 'e', 'r',
			'v', 'e' };
	public static final byte[] XMLB_name = { 'n', 'a', 'm', 'e' };

}
