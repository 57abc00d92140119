package com.lanrobex.office.wio.convert.docx.rels;

import com.lanrobex.office.OOXML.OODocumentRels;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLStreamMissing;
import com.lanrobex.office.OOXML.XMLRelationship;
import com.lanrobex.zip.IZipFile;

import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.common.base.Preconditions;

/**
 * Maps the package's stream names to full paths, resolving relationship targets against the main
 * document's folder and keeping a separate relationship set for each sub-document.
 */
public class DocxStreamNames implements Serializable {

	private static final long serialVersionUID = 2746230558329704843L;

	/**
	 * Holds the _OfficeDocumentRoot
	 */
	protected String _OfficeDocumentRoot;

	private OODocumentRels rels;

	private DocxDocumentRels docRels;

	/**
	 * Keyed by the sub-document's full stream name; it is filled by loadSubDocumentRels or lazily
	 * by appendSubDocumentImageStreamName.
	 */
	private Map<String, DocxSubDocumentRels> subDocsRels;

	public DocxStreamNames() {
		 // The default constructor is for writing a new package, so the main document is fixed at
		 // word/document.xml and its root is word/.
		 _OfficeDocumentRoot = "word/";
		 rels = new OODocumentRels("word/document.xml", "docProps/core.xml");
		 docRels = new DocxDocumentRels();
		 subDocsRels = new HashMap<String, DocxSubDocumentRels>();
	}

	public DocxStreamNames(IZipFile docFile, RandomAccessFile raf) throws Exception {
		rels = new OODocumentRels(docFile);
		final String officeDocStream = rels.getOfficeDocument();
		// The root keeps its trailing '/', so "word/document.xml" gives "word/", and a name with
		// no '/' gives the empty root.
		_OfficeDocumentRoot = getRoot(officeDocStream);
		// Only the file name is passed on, e.g. "document.xml", and the root is passed separately.
		final String sAnything = officeDocStream.substring(officeDocStream.lastIndexOf('/') + 1);
		docRels = new DocxDocumentRels(docFile, _OfficeDocumentRoot, sAnything, raf);
		subDocsRels = new HashMap<String, DocxSubDocumentRels>();
	}

	public String GetNumberingsStreamName() throws OOXMLException {
		// The numbers passed to GetFullStreamName are standard relationship type indexes
		// understood by DocxDocumentRels; each getter pairs with its append method.
		return GetFullStreamName( 3);
	}

	private String getFileName(String urlBase) {
		return urlBase.substring(urlBase.lastIndexOf('/') + 1);
	}

	private String getRoot(String urlBase) {
		return urlBase.substring(0, urlBase.lastIndexOf('/') + 1);
	}

	public String GenerateHeaderFooterStreamName(final String headerFooterName) throws OOXMLException {
		return createStreamFullName( _OfficeDocumentRoot, headerFooterName);
	}

	/**
	 * Returns the Comments Stream File Name
	 * 
	 * @return String is containing the Comments File Name
	 */
	public String GetCommentsStreamName() throws OOXMLException {
		return GetFullStreamName( 4);
	}

	/**
	 * Returns the Core Properties Stream File Name
	 * 
	 * @return String is containing the Core Properties File Name
	 */
	public String GetCoreProperties() {
		return rels.getCoreProperties();
	}

	/**
	 * Returns the Office Document Stream File Name
	 * 
	 * @return String is containing the Office Document File Name
	 */
	public String GetDocument() {
		return rels.getOfficeDocument();
	}

	/**
	 * Returns the Document Root. The root is with ending "/" for example, if
	 * Document full file name is: word/docs/doc.xml, the document root
	 * is: word/docs/
	 * 
	 * @return String is containing the Document Root
	 */
	public String GetDocumentRoot() {
		return _OfficeDocumentRoot;
	}

	/**
	 * Returns the EndNotes Stream Name
	 * 
	 * @return String is containing the EndNotes Stream Name
	 */
	public String GetEndnotesStreamName() throws OOXMLException {
		return GetFullStreamName( 6);
	}

	/**
	 * Returns the FontTable Stream Name
	 * 
	 * @return String is containing the FontTable Stream Name
	 */
	public String GetFontTableStreamName() throws OOXMLException {
		return GetFullStreamName( 0);
	}

	/**
	 * Returns the Footnotes Stream Name
	 * 
	 * @return String is containing the Footnotes Stream Name
	 */
	public String GetFootnotesStreamName() throws OOXMLException {
		return GetFullStreamName( 5);
	}

	/**
	 * Returns null when no relationship of that standard type exists, so callers must treat a null
	 * name as a missing stream.
	 */
	public String GetFullStreamName(int standartType) throws OOXMLException {
		if (docRels != null) {
			final XMLRelationship rel = docRels.getRelByStandardType(standartType);
			if (rel != null) {
				return createStreamFullName(_OfficeDocumentRoot, rel._Target);
			}
		}
		return null;
	}

	/**
	 * Returns the header or footer full stream name by rid
	 * 
	 * @param relUid
	 * 
	 * @return String is containing stream full name
	 */
	public String GetHeaderFooterStreamName(String relUid) throws OOXMLException {
		final String sTarget = docRels.getTargetById(relUid);
		return createStreamFullName( _OfficeDocumentRoot, sTarget);
	}

	/**
	 * Returns the Image Stream file name by relUid
	 * 
	 * @param relUid
	 *            The id image relationship, must be specified
	 * 
	 * @return String is containing the Image Stream File Name if exists, and
	 *         null in other way.
	 */
	public String GetImageStreamName(String anything, final String relUid) throws OOXMLException {
		// A null sub-document name means the main document's relationships; an unknown
		// sub-document name yields null.
		final String sTarget;
		if (anything == null) {
			sTarget = docRels.getTargetById(relUid);
		} else {
			final DocxSubDocumentRels subRels = getSubDocumentRels(anything);
			if (subRels != null) {
				sTarget = subRels.getTargetById(relUid);
			} else {
				sTarget = null;
			}
		}

		if (sTarget == null)
			return null;
		return createStreamFullName( _OfficeDocumentRoot, sTarget);
	}

	/**
	 * Returns the Settings File Name
	 * 
	 * @return String is containing the Settings Stream Name
	 */
	public String GetSettingsStreamName() throws OOXMLException {
		return GetFullStreamName( 7);
	}

	/**
	 * Returns the Styles Stream Name
	 * 
	 * @return String is containing the Styles Stream Name
	 */
	public String GetStylesStreamName() throws OOXMLException {
		return GetFullStreamName( 1);
	}

	/**
	 * Returns the Theme Stream Name
	 * 
	 * @return String is containing the Theme Stream Name
	 */
	public String GetThemeStreamName() throws OOXMLException {
		return GetFullStreamName( 2);
	}

	/**
	 * Generates the Comments Stream File Name and adds the relationship of this
	 * Stream
	 * 
	 * @return String is containing the Comments File Name
	 */
	public String appendCommentsStreamName() throws OOXMLException {
		final XMLRelationship relationship = docRels.createStandartRelationship("comments.xml",
				"officeDocument/2006/relationships/comments");
		return createStreamFullName( _OfficeDocumentRoot, relationship._Target);
	}

	/**
	 * Generates the EndNotes Stream Name
	 * 
	 * @return String is containing the EndNotes Stream Name
	 */
	public String appendEndnotesStreamName() throws OOXMLException {
		final XMLRelationship relationship = docRels.createStandartRelationship("endnotes.xml",
				"officeDocument/2006/relationships/endnotes");
		return createStreamFullName( _OfficeDocumentRoot, relationship._Target);
	}

	/**
	 * Generates the FontTable Stream Name
	 * 
	 * @return String is containing the FontTable Stream Name
	 */
	public String appendFontsTableStreamName() throws OOXMLException {
		final XMLRelationship relationship = docRels.createStandartRelationship("fontTable.xml",
				"officeDocument/2006/relationships/fontTable");
		return createStreamFullName( _OfficeDocumentRoot, relationship._Target);
	}

	/**
	 * Generates the Footnotes Stream Name
	 * 
	 * @return String is containing the Footnotes Stream Name
	 */
	public String appendFootnotesStreamName() throws OOXMLException {
		final XMLRelationship relationship = docRels.createStandartRelationship("footnotes.xml",
				"officeDocument/2006/relationships/footnotes");
		return createStreamFullName( _OfficeDocumentRoot, relationship._Target);
	}

	public String appendHeaderFooterStream(final String docName, final String namespace) {
		final XMLRelationship setRel = docRels.createStandartRelationship(docName, namespace);
		return setRel._Id;
	}

	public String appendImageStreamName(final String docName) {
		final XMLRelationship rel = docRels.createImageRelationship(docName);
		return rel._Id;
	}

	/**
	 * Generates the Numberings Stream Name
	 * 
	 * @return String is containing the Numberings Stream Name
	 */
	public String appendNumberingsStreamName() throws OOXMLException {
		final XMLRelationship relationship = docRels.createStandartRelationship("numbering.xml",
				"officeDocument/2006/relationships/numbering");
		return createStreamFullName( _OfficeDocumentRoot, relationship._Target);
	}

	/**
	 * Generates the Settings Stream File Name
	 * 
	 * @return String is containing the Settings File Name
	 */
	public String appendSettingsStreamName() throws OOXMLException {
		final XMLRelationship relationship = docRels.createStandartRelationship("settings.xml",
				"officeDocument/2006/relationships/settings");
		return createStreamFullName( _OfficeDocumentRoot, relationship._Target);
	}

	/**
	 * Generates the Styles Stream File Name
	 * 
	 * @return String is containing the Styles File Name
	 */
	public String appendStylesStreamName() throws OOXMLException {
		final XMLRelationship relationship = docRels.createStandartRelationship("styles.xml",
				"officeDocument/2006/relationships/styles");
		return createStreamFullName( _OfficeDocumentRoot, relationship._Target);
	}

	public String appendSubDocumentImageStreamName(final String subDocumentSourceFile, final String docName) {
		DocxSubDocumentRels subRels = subDocsRels.get(subDocumentSourceFile);
		if (subRels == null) {
			// The first image added for a sub-document creates an empty relationship set for it,
			// so later calls reuse the same set and its ids stay unique.
			subRels = new DocxSubDocumentRels(getRoot(subDocumentSourceFile), getFileName(subDocumentSourceFile));
			subDocsRels.put(subDocumentSourceFile, subRels);
		}
		final XMLRelationship rel = subRels.createImageRelationship(docName);
		return rel._Id;
	}

	public String appendThemeStreamName() throws OOXMLException {
		final XMLRelationship relationship = docRels.createStandartRelationship("theme/theme1.xml",
				"officeDocument/2006/relationships/theme");
		return createStreamFullName( _OfficeDocumentRoot, relationship._Target);
	}

	// Resolves a relative target ("./", "../") against the given root
	protected String createStreamFullName(final String _OfficeDocumentRoot, final String aTarget) throws OOXMLException {
		// A target given as an absolute package path is already full; only its leading '/' is dropped.
		if (aTarget != null && aTarget.startsWith("/"))
			return aTarget.substring(1);
		// An empty or null root leaves the target unchanged, so a document at the package root
		// needs no prefix.
		if (_OfficeDocumentRoot == null || _OfficeDocumentRoot.length() == 0 || aTarget == null)
			return aTarget;

		int nOfficeRoot = _OfficeDocumentRoot.length();
		int nCurrPos = 0;
		// Each leading "./" is skipped and each "../" drops the last folder of the root, e.g. root
		// "word/docs/" with "../media/a.png" gives "word/media/a.png". A target that is only dots
		// reads past its end and throws StringIndexOutOfBoundsException.
		while (aTarget.charAt(nCurrPos) == '.') {
			if (aTarget.charAt(++nCurrPos) == '.' && aTarget.charAt(++nCurrPos) == '/') {
				nCurrPos++;
				// Once the root is used up it no longer ends in '/', so a further "../" throws
				// OOXMLException instead of climbing above the package root.
				if (nOfficeRoot > 0 && _OfficeDocumentRoot.charAt(nOfficeRoot - 1) == '/') {
					nOfficeRoot--;// Go outof '/'

					while (nOfficeRoot > 0 && _OfficeDocumentRoot.charAt(nOfficeRoot - 1) != '/')
						nOfficeRoot--;
				} else {
					throw new OOXMLException();
				}
			} else if (aTarget.charAt(nCurrPos++) == '/'){
				// Do nothing
			} else {
				// A '.' that does not start "./" or "../", such as ".x", is rejected rather than
				// treated as part of a file name.
				throw new OOXMLException();
			}
		}

		return _OfficeDocumentRoot.substring(0, nOfficeRoot) + aTarget.substring(nCurrPos);
	}

	/**
	 * A null prev looks the id up in the main document's relationships; otherwise the
	 * sub-document's set is used, with null if it has not been loaded.
	 */
	public XMLRelationship getDocumentRelById(final String prev, final String id) throws OOXMLException {
		if (prev == null) {
			return docRels.getRelById(id);
		} else {
			final DocxSubDocumentRels subRels = getSubDocumentRels(prev);
			if (subRels != null) {
				return subRels.getRelById(id);
			} else {
				return null;
			}
		}
	}

	public DocxDocumentRels getDocumentRels() {
		return docRels;
	}

	/**
	 * @param rid
	 *            must specify full rid from document rels
	 * @throws OOXMLException
	 * @deprecated
	 */
	@Deprecated
	public XMLRelationship getRelById(String rid) throws OOXMLException {
		return docRels.getRelById(rid);
	}

	public OODocumentRels getRels() {
		return rels;
	}

	public DocxSubDocumentRels getSubDocumentRels(String prev) {
		return subDocsRels.get(prev);
	}

	public String getTargetById(String id) throws OOXMLException {
		return docRels.getTargetById(id);
	}

	public void init(RandomAccessFile raf) {
		docRels.init(raf);
	}

	public void loadSubDocumentRels(IZipFile docFile, final String sSubDocumentSourceFile) throws Exception {
		final DocxSubDocumentRels subRels = getSubDocumentRels(sSubDocumentSourceFile);
		// Each sub-document may be loaded only once; a second load fails the state check instead
		// of replacing the existing set.
		Preconditions.checkState(subRels == null, "SubRels : %s", subRels);
		try {
			if (sSubDocumentSourceFile != null) {
				final DocxSubDocumentRels aSubdocRels = new DocxSubDocumentRels(getRoot(sSubDocumentSourceFile),
						getFileName(sSubDocumentSourceFile));
				aSubdocRels.parse(docFile);
				subDocsRels.put(sSubDocumentSourceFile, aSubdocRels);
			}
		} catch (OOXMLStreamMissing x) {
		}
	}
}
