/*
 * Loads the parts of a PowerPoint 2007 zip package into a shared ResourceEntityContainer. XML
 * parts become parsed handler entities, and images and embedded packages are copied out to
 * temporary files. load is the entry point: it builds one parser per part type over the same zip,
 * then walks the package from the root relationships to the presentation part. From the
 * presentation relationships it reaches masters, layouts, themes, properties, table styles and
 * slides, and it reports progress to the extractor's listener along the way. Before parsing a
 * part, most steps ask the container whether an entity for that path already exists, so a part
 * reached through several relationships is handled once.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.loader;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.extract.EmbeddingResourceEntity;
import com.lanrobex.office.powerpoint.extract.HyperLinkResourceEntity;
import com.lanrobex.office.powerpoint.extract.ImageResourceEntity;
import com.lanrobex.office.powerpoint.extract.PPT2007Extractor;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.ChartHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.CommentAuthorsHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.CommentHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.ContentTypesHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.CorePropertiesHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.CustomXMLHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.ExtendedPropertiesHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.HandoutMasterHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.NotesMasterHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.NotesSlideHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.PresentationHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.PresentationPropertiesHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.RelationshipsHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.SlideHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.SlideLayoutHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.SlideMasterHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.TableStyleHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.ThemeHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.ViewPropertiesHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.XMLType;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.ChartParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.CommentAuthorsParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.CommentParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.ContentTypesParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.CorePropertiesParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.CustomXMLParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.DocumentParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.ExtendedPropertiesParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.HandoutMasterParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.NotesMasterParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.NotesSlideParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.PresentationParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.PresentationPropertiesParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.SlideLayoutParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.SlideMasterParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.SlideParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.TableStylesParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.ThemeParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.ViewPropertiesParser;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationship;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationships;
import com.lanrobex.zip.IZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * The parse methods read the fields below, and load is where they are all set, so load must run
 * before any of them; calling one first meets null parsers, container or extractor.
 */
public class DocumentLoader {
	/**
	 * Package being read; every parser gets this same instance, and saveImage and saveExcel read
	 * entries from it directly; load closes it as its last reading step.
	 */
	private IZipFile zipFile;

	/**
	 * Used for the checkCancel call made before each part is read, and through its status listener
	 * for progress reports.
	 */
	private PPT2007Extractor extractor;
	/**
	 * Creates the temporary files that receive image and embedded-package bytes; every call passes
	 * PACKAGE as the first argument and the part's file name and extension after it.
	 */
	private TempFileManager tempFileManager;

	/**
	 * One parser per part type, each built in load around zipFile; docParser also reads the root
	 * relationships and returns the targets they name for the office document, core properties,
	 * app properties and thumbnail.
	 */
	private DocumentParser docParser;
	private ContentTypesParser contentTypesParser;
	private CorePropertiesParser corePrParser;
	private ExtendedPropertiesParser extendedPrParser;
	private SlideLayoutParser slideLayoutParser;
	private PresentationParser presentationParser;
	private SlideMasterParser slideMasterParser;
	private ThemeParser themeParser;
	private NotesMasterParser notesMasterParser;
	private CommentAuthorsParser commentAuthorparser;
	private TableStylesParser tableStyleParser;
	private SlideParser slideParser;
	private NotesSlideParser notesSlideParser;
	private CommentParser commentParser;
	private ChartParser chartParser;
	private PresentationPropertiesParser presentationPropertiesParser;
	private ViewPropertiesParser viewPropertiesParser;
	private HandoutMasterParser handoutMasterParser;
	private CustomXMLParser customXMLParser;

	/**
	 * Shared result container: every entity produced here is added to it, and its contain check
	 * decides whether a part is parsed at all.
	 */
	private ResourceEntityContainer entities;

	public static final String PREFIX = "";

	/**
	 * Group name passed to TempFileManager.createTempFile for every extracted image and embedded
	 * package.
	 */
	public static final String PACKAGE = "TempDirectory";

	/**
	 * Relationship type of an embedded package; only chart relationships are checked against it,
	 * and their targets are copied out with saveExcel.
	 */
	public static final String EMBEDDINGS = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/package";

	/**
	 * These relationship type constants are compared with equals against each
	 * CT_Relationship.Type, so only an exact match selects a branch; IMAGE targets are copied into
	 * temp files rather than parsed.
	 */
	private static final String IMAGE = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";

	private static final String TABLE_STYLE = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles";

	/**
	 * Hyperlink relationships are not read from the package; their Target text is stored as the
	 * entity value.
	 */
	private static final String HYPER_LINK = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink";

	private static final String COMMENT = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments";

	private static final String COMMENT_AUTHORS = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/commentAuthors";

	private static final String CHART = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart";

	private static final String CUSTOM_XML = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXml";

	private static final String SLIDE_MASTER = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster";

	private static final String SLIDE_LAYOUT = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout";

	private static final String THEME = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme";

	private static final String PRESENTATION_PROPERTIES = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps";

	private static final String VIEW_PROPERTIES = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps";

	/**
	 * Because the match uses equals, SLIDE does not also select the slideMaster or slideLayout
	 * types, even though they begin with the same text.
	 */
	private static final String SLIDE = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide";

	/**
	 * Notes slides are reached only from slide relationships, and notes masters only from the
	 * relationships of those notes slides.
	 */
	private static final String NOTES_SLIDE = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide";

	private static final String NOTES_MASTER = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster";

	private static final String HANDOUT_MASTER = PREFIX
			+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/handoutMaster";

	/**
	 * Order matters: content types and root relationships come first because the root
	 * relationships name the core properties, thumbnail, app properties and the office document,
	 * and the presentation relationships then supply every other path. Progress goes 0, 1000,
	 * 1500, 2500, 3500, 4500, 5500, 6000, 6500, 7000, 7500, 8000, 8500, 9000 and finally 10000
	 * after the zip is closed.
	 */
	public void load(IZipFile zipFile, ResourceEntityContainer entities,
			PPT2007Extractor extractor, TempFileManager tempFileManager)
			throws IOException, ParserConfigurationException, SAXException {
		this.zipFile = zipFile;
		this.tempFileManager = tempFileManager;

		// All parsers wrap the same zipFile, so each of them reads the package that this method
		// closes at the end.
		contentTypesParser = new ContentTypesParser(this.zipFile);
		docParser = new DocumentParser(this.zipFile);
		corePrParser = new CorePropertiesParser(this.zipFile);
		extendedPrParser = new ExtendedPropertiesParser(this.zipFile);
		slideLayoutParser = new SlideLayoutParser(this.zipFile);
		presentationParser = new PresentationParser(this.zipFile);
		slideMasterParser = new SlideMasterParser(this.zipFile);
		themeParser = new ThemeParser(this.zipFile);
		notesMasterParser = new NotesMasterParser(this.zipFile);
		commentAuthorparser = new CommentAuthorsParser(this.zipFile);
		tableStyleParser = new TableStylesParser(this.zipFile);
		handoutMasterParser = new HandoutMasterParser(this.zipFile);
		slideParser = new SlideParser(this.zipFile);
		notesSlideParser = new NotesSlideParser(this.zipFile);
		commentParser = new CommentParser(this.zipFile);
		chartParser = new ChartParser(this.zipFile);
		presentationPropertiesParser = new PresentationPropertiesParser(
				this.zipFile);
		viewPropertiesParser = new ViewPropertiesParser(this.zipFile);
		customXMLParser = new CustomXMLParser(this.zipFile);

		// The container and extractor are set before the first step because every step checks the
		// container and calls extractor.checkCancel.
		this.entities = entities;

		this.extractor = extractor;
		// The listener sees 0 and then 1000 at once, before any part has been read.
		setProgress(0);
		this.setProgress(1000);
		// The content types part is read first; it is keyed under the root "/" and parsed by its
		// bare zip name.
		this.parseContentTypes();
		this.setProgress(1500);
		// The root relationships drive the next four steps: each of them asks docParser to pick
		// its own target out of rootRels.
		RelationshipsHandler rootRels = this.parseDocumentRels();
		// 2、解析docProps/core.xml (as XMLHandler)
		this.parseCoreProperties(rootRels);
		this.setProgress(2500);
		// 3、解析docProps/thumbnail.jpg and docProps/thumbnail.xxx
		this.parseThumbnail(rootRels);
		// 4、解析docProps/app.xml (as XMLHandler)
		this.parseExtendedProperties(rootRels);
		this.setProgress(3500);
		// 5、解析presentation.xml (as XMLHandler)
		String officeDocument = docParser.getOfficeDocument(rootRels);
		ResourcePath presentationPath = new ResourcePath("/", officeDocument);
		// These lists keep the order in which the presentation relationships name masters, themes
		// and slides, and the later steps process them in that same order.
		List<ResourcePath> masterPaths = new ArrayList<ResourcePath>();
		List<ResourcePath> themePaths = new ArrayList<ResourcePath>();
		List<ResourcePath> slidePaths = new ArrayList<ResourcePath>();
		// Parses the presentation part and its relationships; the returned handler is the source
		// of every path collected in the loop below.
		RelationshipsHandler presRels = parsePresentation(rootRels,
				presentationPath, officeDocument);
		this.setProgress(4500);
		// Single-valued targets stay null when the presentation has no such relationship, and each
		// later step does nothing for a null path; if a type appears more than once, the last one
		// in the list wins.
		ResourcePath handoutMaster = null;
		ResourcePath commentAuthors = null;
		ResourcePath presProps = null;
		ResourcePath viewProps = null;
		ResourcePath tableStyles = null;
		// getRoot gives the parsed relationships document, whose Relationship list holds one
		// CT_Relationship per entry.
		CT_Relationships presRelsTemp = (CT_Relationships) presRels.getRoot();
		// 获得所有的绝对路径
		List<CT_Relationship> rels = presRelsTemp.Relationship;
		// Each matched target is turned into a ResourcePath based on the presentation's absolute
		// path; relationship types not listed here, such as notes master or custom XML, are
		// ignored at this level.
		for (CT_Relationship rel : rels) {
			if (COMMENT_AUTHORS.equals(rel.Type)) {
				commentAuthors = new ResourcePath(presentationPath
						.getAbsolutePath(), rel.Target);
			} else if (TABLE_STYLE.equals(rel.Type)) {
				tableStyles = new ResourcePath(presentationPath
						.getAbsolutePath(), rel.Target);
			} else if (THEME.equals(rel.Type)) {
				ResourcePath themePath = new ResourcePath(presentationPath
						.getAbsolutePath(), rel.Target);
				themePaths.add(themePath);
			} else if (HANDOUT_MASTER.equals(rel.Type)) {
				handoutMaster = new ResourcePath(presentationPath
						.getAbsolutePath(), rel.Target);
			} else if (SLIDE_MASTER.equals(rel.Type)) {
				ResourcePath masterPath = new ResourcePath(presentationPath
						.getAbsolutePath(), rel.Target);
				masterPaths.add(masterPath);
			} else if (SLIDE.equals(rel.Type)) {
				ResourcePath slidePath = new ResourcePath(presentationPath
						.getAbsolutePath(), rel.Target);
				slidePaths.add(slidePath);
			} else if (PRESENTATION_PROPERTIES.equals(rel.Type)) {
				presProps = new ResourcePath(presentationPath
						.getAbsolutePath(), rel.Target);
			} else if (VIEW_PROPERTIES.equals(rel.Type)) {
				viewProps = new ResourcePath(presentationPath
						.getAbsolutePath(), rel.Target);
			}
		}
		// Masters go before themes: parseSlideMaster also parses the theme each master names, so
		// when parseThemes later reaches the same path the container check skips it. Masters also
		// register their layouts before the slides ask for them.
		this.setProgress(5500);
		// 6、解析ppt/slideMasters/slideMaster1.xml (as XMLHandler)
		// and ppt\slideMasters\_rels\slideMaster1.xml.rels (as XMLHandler)
		this.parseSlideMasters(masterPaths);
		this.setProgress(6000);
		// 7、解析ppt/handoutMasters/handoutMaster1.xml (as XMLHandler)
		this.parseHandoutMaster(handoutMaster);
		this.setProgress(6500);
		// 8、解析ppt\commentAuthors.xml
		this.parseCommentAuthors(commentAuthors);
		this.setProgress(7000);
		// 9、解析ppt\presProps.xml
		this.parsePresentationProperties(presProps);
		this.setProgress(7500);
		// 10、解析ppt\viewProps.xml
		this.parseViewProperties(viewProps);
		this.setProgress(8000);
		// 11、解析ppt\theme\theme1.xml (as XMLHandler) & media
		this.parseThemes(themePaths);
		this.setProgress(8500);
		// 11、解析ppt\tableStyles.xml (as XMLHandler)
		this.parseTableStyle(tableStyles);
		this.setProgress(9000);
		// 12、最后解析ppt/slides/XXX.xml
		this.parseSlide(slidePaths);
		// Closing comes only after the slide step, which is the last one to read entries through
		// the parsers and saveImage.
		zipFile.close();
		// The final value 10000 is reported only after the zip has been closed.
		this.setProgress(10000);
	}

	/**
	 * Copies the zip entry named imgPath into dest in 1024-byte chunks until read returns -1;
	 * callers build imgPath by dropping the first character of a part's absolute path, so it is a
	 * zip entry name and not an absolute path.
	 */
	public void saveImage(File dest, String imgPath) throws IOException {
		ZipEntry entry = zipFile.getEntry(imgPath);
		InputStream is = zipFile.getInputStream(entry);
		OutputStream fos = new FileOutputStream(dest);
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = is.read(buffer)) != -1) {
			fos.write(buffer, 0, len);
		}
		fos.close();
	}

	/**
	 * Same copy loop as saveImage, used for embedded packages found under charts; dest is always a
	 * temp file created by the caller.
	 */
	public void saveExcel(File dest, String excelPath) throws IOException {
		ZipEntry entry = zipFile.getEntry(excelPath);
		InputStream is = zipFile.getInputStream(entry);
		OutputStream fos = new FileOutputStream(dest);
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = is.read(buffer)) != -1) {
			fos.write(buffer, 0, len);
		}
		fos.close();
	}

	/**
	 * 解析[Content_Types].xml
	 * 
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parseContentTypes() throws ParserConfigurationException,
			SAXException, IOException {
		// No part has been read yet when this cancel check runs, so stopping here costs nothing.
		extractor.checkCancel();
		// The part sits at the package root, so the entity path uses "/" as its base while the
		// parser is given only the bare entry name.
		ResourcePath contentTypes = new ResourcePath("/", "[Content_Types].xml");
		XMLResourceEntity ctEntity = new XMLResourceEntity(contentTypes);
		// A container that already holds an entity for this path keeps it unchanged, and the part
		// is not parsed again.
		if (!entities.contain(ctEntity)) {
			ctEntity
					.setEntity((ContentTypesHandler) contentTypesParser
							.parse("[Content_Types].xml"));
			ctEntity.setType(XMLType.ContentTypes);
			entities.add(ctEntity);
		}
	}

	/**
	 * 1、先解析_rels/.rels
	 * 
	 * @return
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public RelationshipsHandler parseDocumentRels()
			throws ParserConfigurationException, SAXException, IOException {
		extractor.checkCancel();
		// The root relationships entity is keyed with base "/_rels/" and file name ".rels".
		ResourcePath rootRelspath = new ResourcePath("/_rels/", ".rels");
		XMLResourceEntity rootRelsEntity = new XMLResourceEntity(rootRelspath);
		RelationshipsHandler rootRels = null;
		// rootRels is only assigned inside this branch, so the value returned is the newly parsed
		// handler, or null when the container already had the entity.
		if (!entities.contain(rootRelsEntity)) {
			rootRels = (RelationshipsHandler) docParser.getDocumentRels();
			rootRelsEntity.setEntity(rootRels);
			rootRelsEntity.setType(XMLType.Relationships);
			entities.add(rootRelsEntity);
		}
		return rootRels;
	}

	/**
	 * Parses the root relationships again without touching the container, so it always returns a
	 * freshly parsed handler and adds nothing to the container.
	 */
	public RelationshipsHandler getDocumentRels()
			throws ParserConfigurationException, SAXException, IOException {

		return (RelationshipsHandler) docParser.getDocumentRels();
	}

	/**
	 * 2、解析docProps/core.xml (as XMLHandler)
	 * 
	 * @param rootRels
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parseCoreProperties(RelationshipsHandler rootRels)
			throws ParserConfigurationException, SAXException, IOException {
		extractor.checkCancel();
		// docParser picks the core properties target out of rootRels; the entity is keyed under
		// "/" while the parser gets that target unchanged.
		String coreProperties = docParser.getCoreProperties(rootRels);
		ResourcePath coreprPath = new ResourcePath("/", coreProperties);
		XMLResourceEntity corePrEntity = new XMLResourceEntity(coreprPath);
		if (!entities.contain(corePrEntity)) {
			corePrEntity.setEntity((CorePropertiesHandler) corePrParser
					.parse(coreProperties));
			corePrEntity.setType(XMLType.CoreProperties);
			entities.add(corePrEntity);
		}
	}

	/**
	 * 3、解析docProps/thumbnail.jpg and docProps/thumbnail.xxx
	 * 
	 * @param rootRels
	 * @throws IOException
	 */
	public void parseThumbnail(RelationshipsHandler rootRels)
			throws IOException {
		extractor.checkCancel();
		// A null target means the root relationships name no thumbnail, and this step then does
		// nothing.
		String thumbnailPath = docParser.getThumbnail(rootRels);
		if (null != thumbnailPath) {
			ResourcePath thumnailpath = new ResourcePath("/", thumbnailPath);
			ImageResourceEntity thumbnailEntity = new ImageResourceEntity(
					thumnailpath);
			if (!entities.contain(thumbnailEntity)) {
				try {
					String path = thumnailpath.getAbsolutePath();
					// The extension keeps its dot: for a path ending thumbnail.jpeg, lastIndexOf
					// finds the last dot and ext becomes ".jpeg", which names the temp file
					// together with the part's file name.
					int index = path.lastIndexOf(".");
					String ext = path.substring(index);
					File img = tempFileManager.createTempFile(PACKAGE,
							thumnailpath.getFileName(), ext);
					// Any failure in this block, including a path with no dot where substring(-1)
					// throws, is caught; the thumbnail is then left out and loading goes on.
					saveImage(img, thumnailpath.getAbsolutePath().substring(1));
					thumbnailEntity.setTempFile(img);
					entities.add(thumbnailEntity);
				} catch (Throwable e) {
				}
			}
		}
	}

	/**
	 * 4、解析docProps/app.xml (as XMLHandler)
	 * 
	 * @param rootRels
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parseExtendedProperties(RelationshipsHandler rootRels)
			throws ParserConfigurationException, SAXException, IOException {
		extractor.checkCancel();
		// Unlike core properties, app properties are optional here: a null target skips the whole
		// step.
		String extendedProperties = docParser.getExtendedProperties(rootRels);
		if (null != extendedProperties) {
			ResourcePath appPrPath = new ResourcePath("/", extendedProperties);
			XMLResourceEntity extendedPrEntity = new XMLResourceEntity(
					appPrPath);
			if (!entities.contain(extendedPrEntity)) {
				extendedPrEntity
						.setEntity((ExtendedPropertiesHandler) extendedPrParser
								.parse(extendedProperties));
				extendedPrEntity.setType(XMLType.ApplicationProperties);
				entities.add(extendedPrEntity);
			}
		}
	}

	/**
	 * 5、解析presentation.xml (as XMLHandler)
	 * 
	 * @param rootRels
	 * @return
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public RelationshipsHandler parsePresentation(RelationshipsHandler rootRels,
			ResourcePath presentationPath, String officeDocument)
			throws ParserConfigurationException, SAXException, IOException {
		extractor.checkCancel();
		// The entity key is the presentationPath that load built from "/" and officeDocument.
		XMLResourceEntity presentationEntity = new XMLResourceEntity(
				presentationPath);
		if (!entities.contain(presentationEntity)) {
			presentationEntity
					.setEntity((PresentationHandler) presentationParser
							.parse(officeDocument));
			presentationEntity.setType(XMLType.Presentation);
			entities.add(presentationEntity);
		}

		extractor.checkCancel();
		// The relationships key uses the fixed name _rels/presentation.xml.rels based on
		// officeDocument, while parseRel is given officeDocument itself.
		ResourcePath presRelsPath = new ResourcePath(officeDocument,
				"_rels/presentation.xml.rels");
		XMLResourceEntity presentationRelsEntity = new XMLResourceEntity(
				presRelsPath);
		RelationshipsHandler presRels = null;
		// presRels is only assigned in this branch, so the method returns the newly parsed
		// handler, or null when the container already held the entity.
		if (!entities.contain(presentationRelsEntity)) {
			presRels = (RelationshipsHandler) presentationParser
					.parseRel(officeDocument);
			presentationRelsEntity.setEntity(presRels);
			presentationRelsEntity.setType(XMLType.Relationships);
			entities.add(presentationRelsEntity);
		}
		return presRels;
	}

	/**
	 * Parses the presentation relationships again without touching the container, so nothing is
	 * added or checked.
	 */
	public RelationshipsHandler getPresentationRels(String officeDocument)
			throws ParserConfigurationException, SAXException, IOException {

		return (RelationshipsHandler) presentationParser.parseRel(officeDocument);
	}

	/**
	 * 6、解析ppt/slideMasters/slideMasterX.xml (as XMLHandler) and
	 * ppt\slideMasters\_rels\slideMasterX.xml.rels (as XMLHandler) 如果特殊情况，不止一个slideMaster
	 * 
	 * @param masterPaths
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parseSlideMasters(List<ResourcePath> masterPaths)
			throws ParserConfigurationException, SAXException, IOException {
		// Masters are handled one at a time in list order; a failure while parsing a master's own
		// part is not caught, so it leaves this loop and load.
		for (ResourcePath masterPath : masterPaths) {
			this.parseSlideMaster(masterPath);
		}
	}

	/**
	 * Parses one master, and then, only when its relationships are new to the container, the
	 * layouts, images and theme those relationships name. Layouts come with their own
	 * relationships and images, the theme with its image relationships, and the master's own
	 * images are copied last; failures in those sub-steps are caught separately.
	 */
	public void parseSlideMaster(ResourcePath masterPath)
			throws ParserConfigurationException, SAXException, IOException {
		extractor.checkCancel();
		XMLResourceEntity slideMasterEntity = new XMLResourceEntity(masterPath);
		if (!entities.contain(slideMasterEntity)) {
			// Unlike the steps after it, parsing the master itself is not wrapped in a try, so a
			// failure here leaves the method.
			slideMasterEntity
					.setEntity((SlideMasterHandler) slideMasterParser
							.parse(masterPath.getAbsolutePath().substring(1)));
			slideMasterEntity.setType(XMLType.SlideMaster);
			entities.add(slideMasterEntity);
		}

		extractor.checkCancel();
		// 解析master的rels
		ResourcePath masterRelsPath = new ResourcePath(masterPath
				.getAbsolutePath(), "_rels/" + masterPath.getFileName() + ".rels");
		XMLResourceEntity masterRelsEntity = new XMLResourceEntity(
				masterRelsPath);
		// Everything below is gated on this check, so a master whose relationships are already in
		// the container adds no layouts, images or theme here.
		if (!entities.contain(masterRelsEntity)) {
			RelationshipsHandler masterRels = (RelationshipsHandler) slideMasterParser
					.parseRel(masterPath.getAbsolutePath().substring(1));
			masterRelsEntity.setEntity(masterRels);
			masterRelsEntity.setType(XMLType.Relationships);
			entities.add(masterRelsEntity);
			List<ResourcePath> layoutPaths = new ArrayList<ResourcePath>();
			// 解析图片
			List<ResourcePath> images = new ArrayList<ResourcePath>();
			ResourcePath themePath = null;
			CT_Relationships masterRe = (CT_Relationships) masterRels.getRoot();
			List<CT_Relationship> masterresces = masterRe.Relationship;
			// One pass sorts the relationships: every layout and every image is collected, but
			// only the last THEME relationship is kept; images whose TargetMode is External are
			// not collected, since they are not entries of the zip.
			for (CT_Relationship masterreces : masterresces) {
				if (SLIDE_LAYOUT.equals(masterreces.Type)) {
					layoutPaths.add(new ResourcePath(masterPath
							.getAbsolutePath(), masterreces.Target));
				}
				// 获得图片
				if (IMAGE.equals(masterreces.Type)
						&& !"External".equals(masterreces.TargetMode)) {
					ResourcePath temppath = new ResourcePath(masterPath
							.getAbsolutePath(), masterreces.Target);
					images.add(temppath);
				}
				// 获得theme
				if (THEME.equals(masterreces.Type)) {
					themePath = new ResourcePath(masterPath.getAbsolutePath(),
							masterreces.Target);
				}
			}
			// layout
			if (!layoutPaths.isEmpty()) {
				for (ResourcePath layoutPath : layoutPaths) {
					extractor.checkCancel();
					XMLResourceEntity layoutEntity = new XMLResourceEntity(
							layoutPath);
					if (!entities.contain(layoutEntity)) {
						try {
							layoutEntity
									.setEntity((SlideLayoutHandler) slideLayoutParser
											.parse(layoutPath.getAbsolutePath()
													.substring(1)));
							layoutEntity.setType(XMLType.SlideLayout);
							entities.add(layoutEntity);
						} catch (Throwable e) {
						}
					}

					extractor.checkCancel();
					// 解析layout的rels
					ResourcePath layoutRelsPath = new ResourcePath(layoutPath
							.getAbsolutePath(), "_rels/"
							+ layoutPath.getFileName() + ".rels");
					XMLResourceEntity layoutRelsEntity = new XMLResourceEntity(
							layoutRelsPath);
					if (!entities.contain(layoutRelsEntity)) {
						try {
							RelationshipsHandler layoutRels = (RelationshipsHandler) slideLayoutParser
									.parseRel(layoutPath.getAbsolutePath()
											.substring(1));
							// 解析layout里的图片
							CT_Relationships layoutRe = (CT_Relationships) layoutRels
									.getRoot();
							List<CT_Relationship> layoutreces = layoutRe.Relationship;
							for (CT_Relationship layoutrecrs : layoutreces) {
								if (IMAGE.equals(layoutrecrs.Type)
										&& !"External"
												.equals(layoutrecrs.TargetMode)) {
									extractor.checkCancel();
									ResourcePath layoutImgPath = new ResourcePath(
											layoutPath.getAbsolutePath(),
											layoutrecrs.Target);
									ImageResourceEntity layoutImagEntity = new ImageResourceEntity(
											layoutImgPath);
									if (!entities.contain(layoutImagEntity)) {
										String path = layoutImgPath
												.getAbsolutePath();
										int index = path.lastIndexOf(".");
										// The index test guards substring: for a path ending
										// image2.png ext becomes ".png", while a name with no dot
										// gives -1 and the image is skipped instead of throwing.
										if (index >= 0) {
											String ext = path.substring(index);
											File img = tempFileManager
													.createTempFile(PACKAGE,
															layoutImgPath
																	.getFileName(),
															ext);
											saveImage(img, layoutImgPath
													.getAbsolutePath()
													.substring(1));
											layoutImagEntity.setTempFile(img);
											entities.add(layoutImagEntity);
										}
									}
								}
							}
							// The relationships entity is stored only after all its images are
							// saved; an exception from any image leaves the try first, so this
							// entity is then not added and a later call would try it again.
							layoutRelsEntity.setEntity(layoutRels);
							layoutRelsEntity.setType(XMLType.Relationships);
							entities.add(layoutRelsEntity);
						} catch (Throwable e) {
						}
					}
				}
			}

			// The master's theme is parsed here, and parseThemes may offer the same path later;
			// the container check keeps it from being parsed twice.
			if (themePath != null) {
				extractor.checkCancel();
				XMLResourceEntity themeEntity = new XMLResourceEntity(themePath);
				if (!entities.contain(themeEntity)) {
					try {
						themeEntity.setEntity((ThemeHandler) themeParser
								.parse(themePath.getAbsolutePath().substring(1)));
						themeEntity.setType(XMLType.Theme);
						entities.add(themeEntity);
					} catch (Throwable e) {
					}
				}

				// Theme relationships follow the _rels/<name>.rels pattern; when parseRel returns
				// null the entity is still stored, with a null value, and no media are copied.
				ResourcePath themRels = new ResourcePath(themePath
						.getAbsolutePath(), "_rels/" + themePath.getFileName()
						+ ".rels");
				if (!entities.contain(themRels)) {
					try {
						XMLResourceEntity temp = new XMLResourceEntity(themRels);
						RelationshipsHandler rels = (RelationshipsHandler) themeParser
								.parseRel(themePath.getAbsolutePath().substring(1));
						temp.setEntity(rels);
						temp.setType(XMLType.Relationships);
						entities.add(temp);
						if (null != rels) {
							CT_Relationships r = (CT_Relationships) rels
									.getRoot();
							List<CT_Relationship> rec = r.Relationship;
							for (CT_Relationship reces : rec) {
								extractor.checkCancel();
								if (IMAGE.equals(reces.Type)) {
									ResourcePath mediafilepath = new ResourcePath(
											themePath.getAbsolutePath(),
											reces.Target);
									ImageResourceEntity media = new ImageResourceEntity(
											mediafilepath);
									if (!entities.contain(media)) {
										String path = mediafilepath
												.getAbsolutePath();
										int index = path.lastIndexOf(".");
										// Theme media are copied only when the path has a dot, the
										// same guard as for layout images.
										if (index >= 0) {
											String ext = path.substring(index);
											File img = tempFileManager
													.createTempFile(PACKAGE,
															mediafilepath
																	.getFileName(),
															ext);
											saveImage(img, mediafilepath
													.getAbsolutePath()
													.substring(1));
											media.setTempFile(img);
											entities.add(media);
										}
									}
								}
							}
						}
					} catch (Throwable e) {
					}
				}
			}
			// The master's images are copied last, each in its own try, so one bad image does not
			// stop the others; a name without a dot throws in substring and only that image is
			// skipped.
			if (!images.isEmpty()) {
				for (ResourcePath imagePath : images) {
					extractor.checkCancel();
					// 保存图片文件到临时目录
					ImageResourceEntity imageEntity = new ImageResourceEntity(
							imagePath);
					if (!entities.contain(imageEntity)) {
						try {
							String path = imagePath.getAbsolutePath();
							int index = path.lastIndexOf(".");
							String ext = path.substring(index);
							File img = tempFileManager.createTempFile(PACKAGE,
									imagePath.getFileName(), ext);
							saveImage(img, imagePath.getAbsolutePath()
									.substring(1));
							imageEntity.setTempFile(img);
							entities.add(imageEntity);
						} catch (Throwable e) {
						}
					}
				}
			}
		}
	}

	/**
	 * 7、解析ppt/notesMasters/notesMaster1.xml (as XMLHandler) and
	 * ppt\notesMasters\_rels\notesMaster1.xml.rels (as XMLHandler)
	 * 
	 * @param notespath
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parseNotesMaster(ResourcePath notespath)
			throws ParserConfigurationException, SAXException, IOException {

		// Only reached from parseSlide, once for each notes slide that names a notes master; a
		// null path does nothing, and the container checks make repeated references return
		// quickly.
		if (null != notespath) {
			extractor.checkCancel();
			XMLResourceEntity notesmasterEntity = new XMLResourceEntity(
					notespath);
			if (!entities.contain(notesmasterEntity)) {
				try {
					notesmasterEntity
							.setEntity((NotesMasterHandler) notesMasterParser
									.parse(notespath.getAbsolutePath()
											.substring(1)));
					notesmasterEntity.setType(XMLType.NotesMaster);
					entities.add(notesmasterEntity);
				} catch (Throwable e) {
				}
			}

			extractor.checkCancel();
			// 解析master的rels
			ResourcePath notesMasterRelsPath = new ResourcePath(notespath
					.getAbsolutePath(), "_rels/" + notespath.getFileName()
					+ ".rels");
			XMLResourceEntity notesMasterRelsEntity = new XMLResourceEntity(
					notesMasterRelsPath);
			if (!entities.contain(notesMasterRelsEntity)) {
				try {
					RelationshipsHandler notesMasterRels = (RelationshipsHandler) notesMasterParser
							.parseRel(notespath.getAbsolutePath().substring(1));
					// 解析图片
					CT_Relationships masterRe = (CT_Relationships) notesMasterRels
							.getRoot();
					List<CT_Relationship> masterresces = masterRe.Relationship;
					// The image copies here sit inside the try around the whole relationships
					// step: the first image that fails, including one with no dot in its name,
					// ends the loop, and the relationships entity is then not stored.
					for (CT_Relationship masterreces : masterresces) {
						// 获得图片
						if (IMAGE.equals(masterreces.Type)
								&& !"External".equals(masterreces.TargetMode)) {
							extractor.checkCancel();
							ResourcePath temppath = new ResourcePath(
									notespath.getAbsolutePath(),
									masterreces.Target);
							ImageResourceEntity imageEntity = new ImageResourceEntity(
									temppath);
							if (!entities.contain(imageEntity)) {
								String path = temppath.getAbsolutePath();
								int index = path.lastIndexOf(".");
								String ext = path.substring(index);
								File img = tempFileManager.createTempFile(
										PACKAGE, temppath.getFileName(), ext);
								saveImage(img, temppath.getAbsolutePath().substring(
										1));
								imageEntity.setTempFile(img);
								entities.add(imageEntity);
							}
						}
					}
					notesMasterRelsEntity.setEntity(notesMasterRels);
					notesMasterRelsEntity.setType(XMLType.Relationships);
					entities.add(notesMasterRelsEntity);
				} catch (Throwable e) {
				}
			}
		}
	}

	/**
	 * 8、解析ppt/handoutMasters/handoutMaster1.xml (as XMLHandler) and
	 * ppt\handoutMasters\_rels\handoutMaster1.xml.rels (as XMLHandler)
	 * 
	 * @param handoutmasterpath
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parseHandoutMaster(ResourcePath handoutmasterpath)
			throws ParserConfigurationException, SAXException, IOException {

		// Reached from load with the single handout master path, which is null when the
		// presentation has none; structured like parseNotesMaster.
		if (null != handoutmasterpath) {
			extractor.checkCancel();
			XMLResourceEntity homasterEntity = new XMLResourceEntity(
					handoutmasterpath);
			if (!entities.contain(homasterEntity)) {
				try {
					homasterEntity
							.setEntity((HandoutMasterHandler) handoutMasterParser
									.parse(handoutmasterpath.getAbsolutePath()
											.substring(1)));
					homasterEntity.setType(XMLType.handoutMaster);
					entities.add(homasterEntity);
				} catch (Throwable e) {
				}
			}

			extractor.checkCancel();
			// 解析master的rels
			ResourcePath masterRelsPath = new ResourcePath(handoutmasterpath
					.getAbsolutePath(), "_rels/"
					+ handoutmasterpath.getFileName() + ".rels");
			XMLResourceEntity masterRelsEntity = new XMLResourceEntity(
					masterRelsPath);
			if (!entities.contain(masterRelsEntity)) {
				try {
					RelationshipsHandler masterRels = (RelationshipsHandler) handoutMasterParser
							.parseRel(handoutmasterpath.getAbsolutePath()
									.substring(1));
					// 解析图片
					CT_Relationships masterRe = (CT_Relationships) masterRels
							.getRoot();
					List<CT_Relationship> masterresces = masterRe.Relationship;
					// As in the notes master, a failing image ends the loop and the relationships
					// entity is not stored.
					for (CT_Relationship masterreces : masterresces) {
						// 获得图片
						if (IMAGE.equals(masterreces.Type)
								&& !"External".equals(masterreces.TargetMode)) {
							extractor.checkCancel();
							ResourcePath temppath = new ResourcePath(
									handoutmasterpath.getAbsolutePath(),
									masterreces.Target);
							ImageResourceEntity imageEntity = new ImageResourceEntity(
									temppath);
							if (!entities.contain(imageEntity)) {
								String path = temppath.getAbsolutePath();
								int index = path.lastIndexOf(".");
								String ext = path.substring(index);
								File img = tempFileManager.createTempFile(
										PACKAGE, temppath.getFileName(), ext);
								saveImage(img, temppath.getAbsolutePath().substring(
										1));
								imageEntity.setTempFile(img);
								entities.add(imageEntity);
							}
						}
					}
					masterRelsEntity.setEntity(masterRels);
					masterRelsEntity.setType(XMLType.Relationships);
					entities.add(masterRelsEntity);
				} catch (Throwable e) {
				}
			}
		}
	}

	/**
	 * 解析ppt\commentAuthors.xml
	 * 
	 * @param commentAuthorspath
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parseCommentAuthors(ResourcePath commentAuthorspath)
			throws ParserConfigurationException, SAXException, IOException {
		// A null path means the presentation has no comment authors part; a parse failure is
		// caught and the part is left out.
		if (null != commentAuthorspath) {
			extractor.checkCancel();
			XMLResourceEntity commentAuthorsEntity = new XMLResourceEntity(
					commentAuthorspath);
			if (!entities.contain(commentAuthorsEntity)) {
				try {
					commentAuthorsEntity
							.setEntity((CommentAuthorsHandler) commentAuthorparser
									.parse(commentAuthorspath.getAbsolutePath()
											.substring(1)));
					commentAuthorsEntity.setType(XMLType.CommentAuthors);
					entities.add(commentAuthorsEntity);
				} catch (Throwable e) {
				}
			}
		}
	}

	/**
	 * 解析ppt\presProps.xml
	 * 
	 * @param presPropspath
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parsePresentationProperties(ResourcePath presPropspath)
			throws ParserConfigurationException, SAXException, IOException {
		// Same pattern as comment authors: null skips the step, and a parse failure leaves the
		// part out without stopping the load.
		if (null != presPropspath) {
			extractor.checkCancel();
			XMLResourceEntity presPrEntity = new XMLResourceEntity(presPropspath);
			if (!entities.contain(presPrEntity)) {
				try {
					presPrEntity
							.setEntity((PresentationPropertiesHandler) presentationPropertiesParser
									.parse(presPropspath.getAbsolutePath()
											.substring(1)));
					presPrEntity.setType(XMLType.PresentationProperties);
					entities.add(presPrEntity);
				} catch (Throwable e) {
				}
			}
		}
	}

	/**
	 * 解析ppt\viewProps.xml
	 * 
	 * @param viewPropspath
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parseViewProperties(ResourcePath viewPropspath)
			throws ParserConfigurationException, SAXException, IOException {
		// Null skips the step, and a failure to parse the view properties is caught so loading
		// continues.
		if (null != viewPropspath) {
			extractor.checkCancel();
			XMLResourceEntity viewProps = new XMLResourceEntity(viewPropspath);
			if (!entities.contain(viewProps)) {
				try {
					viewProps
							.setEntity((ViewPropertiesHandler) viewPropertiesParser
									.parse(viewPropspath.getAbsolutePath()
											.substring(1)));
					viewProps.setType(XMLType.ViewProperties);
					entities.add(viewProps);
				} catch (Throwable e) {
				}
			}
		}
	}

	/**
	 * 10、解析ppt\theme\theme1.xml (as XMLHandler)
	 * 
	 * @param themePaths
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parseThemes(List<ResourcePath> themePaths)
			throws ParserConfigurationException, SAXException, IOException {
		// Handles the themes named directly by the presentation, in list order; themes already
		// reached through a master are skipped by the container checks inside parseTheme.
		for (ResourcePath themePath : themePaths) {
			this.parseTheme(themePath);
		}
	}

	/**
	 * Parses one theme and, if new, its relationships; image relationships whose TargetMode is not
	 * External are copied to temp files.
	 */
	public void parseTheme(ResourcePath themePath)
			throws ParserConfigurationException, SAXException, IOException {
		extractor.checkCancel();
		XMLResourceEntity themeEntity = new XMLResourceEntity(themePath);
		if (!entities.contain(themeEntity)) {
			try {
				themeEntity.setEntity((ThemeHandler) themeParser
						.parse(themePath.getAbsolutePath().substring(1)));
				themeEntity.setType(XMLType.Theme);
				entities.add(themeEntity);
			} catch (Throwable e) {
			}
		}

		extractor.checkCancel();
		ResourcePath masterRelsPath = new ResourcePath(
				themePath.getAbsolutePath(), "_rels/"
						+ themePath.getFileName() + ".rels");
		XMLResourceEntity masterRelsEntity = new XMLResourceEntity(
				masterRelsPath);
		if (!entities.contain(masterRelsEntity)) {
			try {
				RelationshipsHandler masterRels = (RelationshipsHandler) themeParser
						.parseRel(themePath.getAbsolutePath().substring(1));
				// Here the relationships entity is stored before its images are copied, so it
				// stays in the container even if an image fails.
				masterRelsEntity.setEntity(masterRels);
				masterRelsEntity.setType(XMLType.Relationships);
				entities.add(masterRelsEntity);

				if (null != masterRels) {
					CT_Relationships masterRe = (CT_Relationships) masterRels
							.getRoot();
					List<CT_Relationship> masterresces = masterRe.Relationship;
					for (CT_Relationship masterreces : masterresces) {
						extractor.checkCancel();
						// 获得图片
						if (IMAGE.equals(masterreces.Type)
								&& !"External".equals(masterreces.TargetMode)) {
							ResourcePath temppath = new ResourcePath(
									themePath.getAbsolutePath(),
									masterreces.Target);
							ImageResourceEntity imageEntity = new ImageResourceEntity(
									temppath);
							if (!entities.contain(imageEntity)) {
								String path = temppath.getAbsolutePath();
								int index = path.lastIndexOf(".");
								// An image name without a dot throws in substring; the catch then
								// drops the remaining images of this theme.
								String ext = path.substring(index);
								File img = tempFileManager.createTempFile(
										PACKAGE, temppath.getFileName(), ext);
								saveImage(img, temppath.getAbsolutePath().substring(
										1));
								imageEntity.setTempFile(img);
								entities.add(imageEntity);
							}
						}
					}
				}
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * 11、解析ppt\tableStyles.xml (as XMLHandler)
	 * 
	 * @param tableStylespath
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parseTableStyle(ResourcePath tableStylespath)
			throws ParserConfigurationException, SAXException, IOException {
		// There is at most one table styles part; a null path skips it, and a parse failure is
		// caught.
		extractor.checkCancel();
		if (null != tableStylespath) {
			XMLResourceEntity tableStyles = new XMLResourceEntity(
					tableStylespath);
			if (!entities.contain(tableStyles)) {
				try {
					tableStyles
							.setEntity((TableStyleHandler) tableStyleParser
									.parse(tableStylespath.getAbsolutePath()
											.substring(1)));
					tableStyles.setType(XMLType.TableStyles);
					entities.add(tableStyles);
				} catch (Throwable e) {
				}
			}
		}
	}

	/**
	 * 12、解析ppt\slides\slide1.xml (as XMLHandler) and
	 * ppt\slides\_rels\slide1.xml.rels (as XMLHandler)
	 * 
	 * @param slidePaths
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parseSlide(List<ResourcePath> slidePaths)
			throws ParserConfigurationException, SAXException, IOException {
		// For each slide, parses the slide and its relationships, then handles each relationship
		// by type: images are copied; layouts, notes slides with their notes master, comments,
		// charts with their embedded packages, and custom XML are parsed; hyperlinks are recorded.
		// Slides come last, so layouts already loaded from masters are found in the container.
		if (!slidePaths.isEmpty()) {
			for (ResourcePath slidePath : slidePaths) {
				extractor.checkCancel();
				// 解析slide
				XMLResourceEntity slideEntity = new XMLResourceEntity(slidePath);
				if (!entities.contain(slideEntity)) {
					try {
						slideEntity.setEntity((SlideHandler) slideParser
								.parse(slidePath.getAbsolutePath()
										.substring(1)));
						slideEntity.setType(XMLType.Slide);
						entities.add(slideEntity);
					} catch (Throwable e) {
					}
				}

				extractor.checkCancel();
				// 解析slide rels
				RelationshipsHandler presRels = (RelationshipsHandler) slideParser
						.parseRel(slidePath.getAbsolutePath().substring(1));
				ResourcePath slideRelsPath = new ResourcePath(slidePath
						.getAbsolutePath(), "_rels/" + slidePath.getFileName()
						+ ".rels");
				XMLResourceEntity slideRelsEntity = new XMLResourceEntity(
						slideRelsPath);
				if (!entities.contain(slideRelsEntity)) {
					try {
						slideRelsEntity.setEntity(presRels);
						slideRelsEntity.setType(XMLType.Relationships);
						entities.add(slideRelsEntity);
					} catch (Throwable e) {
					}
				}

				CT_Relationships presRelsTemp = (CT_Relationships) presRels
						.getRoot();
				List<CT_Relationship> rece = presRelsTemp.Relationship;
				for (CT_Relationship reces : rece) {
					// The image branch skips targets whose TargetMode is External and targets
					// whose text is exactly "NULL" before building a path.
					if (IMAGE.equals(reces.Type)) {
						if ("External".equals(reces.TargetMode)) {
							continue;
						}
						extractor.checkCancel();
						if ("NULL".equals(reces.Target)) {
							continue;
						}
						ResourcePath temppath = new ResourcePath(slidePath
								.getAbsolutePath(), reces.Target);
						ImageResourceEntity imageResourceEntity = new ImageResourceEntity(
								temppath);
						if (!entities.contain(imageResourceEntity)) {
							try {
								String path = temppath.getAbsolutePath();
								int index = path.lastIndexOf(".");
								// The extension runs from the last dot, so a path ending
								// image3.jpeg gives ".jpeg"; a name with no dot throws here and
								// the catch skips only that image.
								String ext = path.substring(index);
								File img = tempFileManager.createTempFile(
										PACKAGE, temppath.getFileName(), ext);
								saveImage(img, temppath.getAbsolutePath().substring(
										1));
								imageResourceEntity.setTempFile(img);
								entities.add(imageResourceEntity);
							} catch (Throwable e) {
							}
						}
					} else if (SLIDE_LAYOUT.equals(reces.Type)) {
						extractor.checkCancel();
						ResourcePath layoutpath = new ResourcePath(slidePath
								.getAbsolutePath(), reces.Target);
						XMLResourceEntity layoutResourceEntity = new XMLResourceEntity(
								layoutpath);
						if (!entities.contain(layoutResourceEntity)) {
							try {
								layoutResourceEntity
										.setEntity((SlideLayoutHandler) slideLayoutParser
												.parse(layoutpath
														.getAbsolutePath()
														.substring(1)));
								layoutResourceEntity.setType(XMLType.SlideLayout);
								entities.add(layoutResourceEntity);
							} catch (Throwable e) {
							}
						}
					} else if (NOTES_SLIDE.equals(reces.Type)) {
						extractor.checkCancel();
						ResourcePath notesLidePath = new ResourcePath(slidePath
								.getAbsolutePath(), reces.Target);
						XMLResourceEntity notesLideResourceEntity = new XMLResourceEntity(
								notesLidePath);
						if (!entities.contain(notesLideResourceEntity)) {
							try {
								notesLideResourceEntity
										.setEntity((NotesSlideHandler) notesSlideParser
												.parse(notesLidePath
														.getAbsolutePath()
														.substring(1)));
								notesLideResourceEntity
										.setType(XMLType.NotesSlide);
								entities.add(notesLideResourceEntity);

								extractor.checkCancel();
								ResourcePath notesRelspath = new ResourcePath(
										notesLidePath.getAbsolutePath(),
										"_rels/" + notesLidePath.getFileName()
												+ ".rels");
								XMLResourceEntity notesRelsResourceEntity = new XMLResourceEntity(
										notesRelspath);
								if (!entities.contain(notesRelsResourceEntity)) {
									RelationshipsHandler notesLideRels = (RelationshipsHandler) notesSlideParser
											.parseRel(notesLidePath
													.getAbsolutePath()
													.substring(1));
									notesRelsResourceEntity
											.setEntity(notesLideRels);
									notesRelsResourceEntity
											.setType(XMLType.Relationships);
									entities.add(notesRelsResourceEntity);
									CT_Relationships notesRels = (CT_Relationships) notesLideRels
											.getRoot();
									List<CT_Relationship> notesReles = notesRels.Relationship;
									for (CT_Relationship notesreces : notesReles) {
										// Each NOTES_MASTER relationship of the notes slide is
										// resolved against the notes slide's path and passed to
										// parseNotesMaster.
										if (NOTES_MASTER
												.equals(notesreces.Type)) {
											ResourcePath notesMasterPath = new ResourcePath(
													notesLidePath
															.getAbsolutePath(),
													notesreces.Target);
											// 解析notesMaster
											this
													.parseNotesMaster(notesMasterPath);
										}
									}
								}
							} catch (Throwable e) {
							}
						}
					} else if (HYPER_LINK.equals(reces.Type)) {
						extractor.checkCancel();
						// Hyperlinks are keyed by the relationship Id based on the slide path
						// rather than by Target, because the target is a link address and not a
						// part; the Target string is the stored value.
						ResourcePath linkPath = new ResourcePath(slidePath
								.getAbsolutePath(), reces.Id);

						HyperLinkResourceEntity hyperEntity = new HyperLinkResourceEntity(
								linkPath);
						if (!entities.contain(hyperEntity)) {
							hyperEntity.setEntity(reces.Target);
							entities.add(hyperEntity);
						}

					} else if (COMMENT.equals(reces.Type)) {
						// Comment, chart and custom XML parsing are not wrapped in try, so a parse
						// failure in any of them leaves this method and load.
						extractor.checkCancel();
						ResourcePath commentPath = new ResourcePath(slidePath
								.getAbsolutePath(), reces.Target);
						XMLResourceEntity commentEntity = new XMLResourceEntity(
								commentPath);
						if (!entities.contain(commentEntity)) {
							commentEntity.setEntity((CommentHandler) commentParser
									.parse(commentPath.getAbsolutePath()
											.substring(1)));
							commentEntity.setType(XMLType.Comments);
							entities.add(commentEntity);
						}

					} else if (CHART.equals(reces.Type)) {
						extractor.checkCancel();
						ResourcePath chartPath = new ResourcePath(slidePath
								.getAbsolutePath(), reces.Target);
						XMLResourceEntity chartEntity = new XMLResourceEntity(
								chartPath);
						// The chart's relationships and embedded packages are read only when the
						// chart is newly parsed.
						if (!entities.contain(chartEntity)) {
							chartEntity
									.setEntity((ChartHandler) chartParser
											.parse(chartPath.getAbsolutePath()
													.substring(1)));
							chartEntity.setType(XMLType.Charts);
							entities.add(chartEntity);

							// 解析chart的rels
							extractor.checkCancel();
							ResourcePath chartRelsPath = new ResourcePath(
									chartPath.getAbsolutePath(), "_rels/"
											+ chartPath.getFileName() + ".rels");
							XMLResourceEntity chartRelsEntity = new XMLResourceEntity(
									chartRelsPath);
							if (!entities.contain(chartRelsPath)) {
								RelationshipsHandler chartRels = (RelationshipsHandler) chartParser
										.parseRel(chartPath.getAbsolutePath()
												.substring(1));
								// chart的rels可能不存在
								if (null != chartRels) {
									chartRelsEntity.setEntity(chartRels);
									chartRelsEntity
											.setType(XMLType.Relationships);
									entities.add(chartRelsEntity);

									// Besides a null handler, a handler whose root is null is also
									// skipped, so the loop below only runs on a parsed
									// relationships document.
									if (null != chartRels.getRoot()) {
										CT_Relationships chartRelsTemp = (CT_Relationships) chartRels
												.getRoot();
										List<CT_Relationship> charReles = chartRelsTemp.Relationship;
										for (CT_Relationship chartreces : charReles) {
											// Each embedded package is copied to a temp file named
											// from its file name and extension, so a target ending
											// book1.xlsx gives ".xlsx"; these entities are added
											// without a container check.
											if (EMBEDDINGS
													.equals(chartreces.Type)) {
												ResourcePath exce = new ResourcePath(
														chartPath
																.getAbsolutePath(),
														chartreces.Target);
												String path = exce
														.getAbsolutePath();
												int index = path
														.lastIndexOf(".");
												String ext = path
														.substring(index);
												File excel = tempFileManager
														.createTempFile(
																PACKAGE,
																exce
																		.getFileName(),
																ext);
												saveExcel(
														excel,
														exce.getAbsolutePath()
																.substring(1));
												EmbeddingResourceEntity emerse = new EmbeddingResourceEntity(
														exce);
												emerse.setTempFile(excel);
												entities.add(emerse);
											}
										}
									}
								}
							}
						}
					} else if (CUSTOM_XML.equals(reces.Type)) {
						// Custom XML targets of the slide are parsed and stored like the other XML
						// parts.
						extractor.checkCancel();
						ResourcePath custPath = new ResourcePath(slidePath
								.getAbsolutePath(), reces.Target);
						XMLResourceEntity custXmlEntity = new XMLResourceEntity(
								custPath);
						if (!entities.contain(custXmlEntity)) {
							custXmlEntity
									.setEntity((CustomXMLHandler) customXMLParser
											.parse(custPath.getAbsolutePath()
													.substring(1)));
							custXmlEntity.setType(XMLType.CustomXML);
							entities.add(custXmlEntity);
						}
					}
				}
			}
		}
	}

	/**
	 * Linear search of a relationships entity for the first relationship with this Id, returning
	 * its Target, or null when none matches. The entity's resource must be a CT_Relationships or
	 * the cast throws, and id must not be null because equals is called on it.
	 */
	public String getTargetById(XMLResourceEntity xmlEntity, String id) {
		CT_Relationships e = (CT_Relationships) xmlEntity.getResource();
		for (CT_Relationship rel : e.Relationship) {
			if (id.equals(rel.Id)) {
				return rel.Target;
			}
		}
		return null;
	}
	
	/**
	 * Forwards the value to the extractor's listener; load calls it at fixed points, so during a
	 * load the values only rise, from 0 to 10000.
	 */
	private void setProgress(int progress) {
		extractor.getExtractStatusListener().onExtractProgressChanged(progress);
	}
}
