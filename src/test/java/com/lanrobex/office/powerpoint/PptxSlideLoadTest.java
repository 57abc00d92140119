/*
 * Writes minimal .pptx packages as zip files in the app's cache directory and runs them through
 * PPT2007Extractor and the DocumentConvertor it creates, as the app does, then looks for shapes in
 * the resulting slide model. load builds the parts every test shares, master, layout, theme and
 * one slide, around the shapes and extra parts a test passes; loadChart and loadMath wrap it for a
 * chart frame and an equation paragraph; find picks the first shape of a class from the slide's
 * shape tree. Exceptions the extractor or converter report through their listeners are rethrown,
 * so a test fails on them.
 */
package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Debug;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.android.AndroidFileStorageProvider;
import com.lanrobex.office.powerpoint.android.AndroidSystemColorProvider;
import com.lanrobex.office.powerpoint.convert.DocumentConvertor;
import com.lanrobex.office.powerpoint.extract.ExtractStatusListener;
import com.lanrobex.office.powerpoint.extract.PPT2007Extractor;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.math.objects.GroupCharacter;
import com.lanrobex.office.powerpoint.model.objects.Slide;
import com.lanrobex.office.powerpoint.model.shape.ConnectionShape;
import com.lanrobex.office.powerpoint.model.shape.Shape;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.getter.ListPropertiesGetter;
import com.lanrobex.office.powerpoint.view.chartdrawing.LineChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartShape2D;
import com.lanrobex.zip.IZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ListIterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = PptxSlideLoadTest.NativeHeap.class)
public class PptxSlideLoadTest {
	/**
	 * The image cache is sized from the native heap, which the test JVM reports as empty.
	 */
	@Implements(Debug.class)
	public static class NativeHeap {
		@Implementation
		public static long getNativeHeapSize() {
			// Returns 64 MiB (64L << 20 bytes) on every call.
			return 64L << 20;
		}
	}

	/**
	 * Namespace declarations put on each root element so the a, r and p prefixes in the parts
	 * resolve.
	 */
	private static final String NS = " xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main'"
			+ " xmlns:r='http://schemas.openxmlformats.org/officeDocument/2006/relationships'"
			+ " xmlns:p='http://schemas.openxmlformats.org/presentationml/2006/main'";
	/**
	 * Relationship type prefix; a part's type is this plus its kind, such as slide or theme.
	 */
	private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
	/**
	 * The group properties every spTree starts with, id 1; test shapes are appended after them.
	 */
	private static final String TREE = "<p:nvGrpSpPr><p:cNvPr id='1' name=''/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>";

	/** The slide's common data element; a test may give it attributes such as a name. */
	private String cSld = "<p:cSld>";

	private static String rels(String... typeTarget) {
		StringBuilder sb = new StringBuilder("<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>");
		// Type and target alternate, so pair k gets rId k+1: three pairs give rId1, rId2 and rId3;
		// the array needs an even length.
		for (int i = 0; i < typeTarget.length; i += 2) {
			sb.append("<Relationship Id='rId").append(i / 2 + 1).append("' Type='").append(typeTarget[i]).append("' Target='")
					.append(typeTarget[i + 1]).append("'/>");
		}
		return sb.append("</Relationships>").toString();
	}

	private static void put(ZipOutputStream zip, String name, String xml) throws Exception {
		// Each entry is written as UTF-8 and closed before the next is opened.
		zip.putNextEntry(new ZipEntry(name));
		zip.write(xml.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
	}

	/**
	 * Writes a one-slide presentation holding the given shapes (slide relationship rId1 is the
	 * layout, further type/target pairs follow as rId2...) and the given extra parts, and runs it
	 * through the pptx extractor and converter as the app does.
	 */
	private PPTContext load(String fileName, String shapes, String[] slideRels, String... parts) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File file = new File(app.getCacheDir(), fileName);
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			put(zip, "[Content_Types].xml", "<Types xmlns='http://schemas.openxmlformats.org/package/2006/content-types'>"
					+ "<Default Extension='xml' ContentType='application/xml'/></Types>");
			// The package root points at the presentation and at core properties, which is written
			// as an empty element.
			put(zip, "_rels/.rels", rels(REL + "officeDocument", "ppt/presentation.xml",
					"http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties", "docProps/core.xml"));
			put(zip, "docProps/core.xml", "<cp:coreProperties xmlns:cp='http://schemas.openxmlformats.org/package/2006/metadata/core-properties'/>");
			// Master id 2147483648 points at rId1 and slide id 256 at rId2, matching the order
			// rels gives the presentation relationships below (master, slide, theme); level 1 of
			// the default text style gets a left margin of 228600.
			put(zip, "ppt/presentation.xml", "<p:presentation" + NS + "><p:sldMasterIdLst><p:sldMasterId id='2147483648' r:id='rId1'/>"
					+ "</p:sldMasterIdLst><p:sldIdLst><p:sldId id='256' r:id='rId2'/></p:sldIdLst>"
					+ "<p:sldSz cx='9144000' cy='6858000'/><p:notesSz cx='6858000' cy='9144000'/>"
					+ "<p:defaultTextStyle><a:lvl1pPr marL='228600'/></p:defaultTextStyle></p:presentation>");
			put(zip, "ppt/_rels/presentation.xml.rels", rels(REL + "slideMaster", "slideMasters/slideMaster1.xml",
					REL + "slide", "slides/slide1.xml", REL + "theme", "theme/theme1.xml"));
			// The master holds an empty shape tree, a colour map and one layout, rId1 of its
			// relationships.
			put(zip, "ppt/slideMasters/slideMaster1.xml", "<p:sldMaster" + NS + "><p:cSld><p:spTree>" + TREE + "</p:spTree></p:cSld>"
					+ "<p:clrMap bg1='lt1' tx1='dk1' bg2='lt2' tx2='dk2' accent1='accent1' accent2='accent2' accent3='accent3'"
					+ " accent4='accent4' accent5='accent5' accent6='accent6' hlink='hlink' folHlink='folHlink'/>"
					+ "<p:sldLayoutIdLst><p:sldLayoutId id='2147483649' r:id='rId1'/></p:sldLayoutIdLst></p:sldMaster>");
			// Master and layout refer to each other, and the master also to the theme.
			put(zip, "ppt/slideMasters/_rels/slideMaster1.xml.rels", rels(REL + "slideLayout", "../slideLayouts/slideLayout1.xml",
					REL + "theme", "../theme/theme1.xml"));
			put(zip, "ppt/slideLayouts/slideLayout1.xml", "<p:sldLayout" + NS + "><p:cSld><p:spTree>" + TREE
					+ "</p:spTree></p:cSld></p:sldLayout>");
			put(zip, "ppt/slideLayouts/_rels/slideLayout1.xml.rels", rels(REL + "slideMaster", "../slideMasters/slideMaster1.xml"));
			StringBuilder colors = new StringBuilder();
			// Fills all twelve scheme colour slots, each with black.
			for (String c : new String[] { "dk1", "lt1", "dk2", "lt2", "accent1", "accent2", "accent3", "accent4", "accent5", "accent6", "hlink", "folHlink" }) {
				colors.append("<a:").append(c).append("><a:srgbClr val='000000'/></a:").append(c).append('>');
			}
			// The placeholder colour phClr leaves the colour to whatever uses the style.
			String fill = "<a:solidFill><a:schemeClr val='phClr'/></a:solidFill>";
			String line = "<a:ln w='9525'>" + fill + "</a:ln>";
			// Fill, line, effect and background lists get three entries each, as the theme schema
			// requires.
			put(zip, "ppt/theme/theme1.xml", "<a:theme" + NS + " name='T'><a:themeElements><a:clrScheme name='C'>" + colors
					+ "</a:clrScheme><a:fontScheme name='F'><a:majorFont><a:latin typeface='Arial'/><a:ea typeface=''/><a:cs typeface=''/>"
					+ "</a:majorFont><a:minorFont><a:latin typeface='Arial'/><a:ea typeface=''/><a:cs typeface=''/></a:minorFont></a:fontScheme>"
					+ "<a:fmtScheme name='M'><a:fillStyleLst>" + fill + fill + fill + "</a:fillStyleLst><a:lnStyleLst>" + line + line + line
					+ "</a:lnStyleLst><a:effectStyleLst><a:effectStyle><a:effectLst/></a:effectStyle><a:effectStyle><a:effectLst/></a:effectStyle>"
					+ "<a:effectStyle><a:effectLst/></a:effectStyle></a:effectStyleLst><a:bgFillStyleLst>" + fill + fill + fill
					+ "</a:bgFillStyleLst></a:fmtScheme></a:themeElements></a:theme>");
			// cSld is read here, so a test must set it before calling load; JUnit makes a new test
			// instance per method, so the default returns for the next test.
			put(zip, "ppt/slides/slide1.xml", "<p:sld" + NS + ">" + cSld + "<p:spTree>" + TREE + shapes + "</p:spTree></p:cSld></p:sld>");
			// The layout is always rId1 of the slide; the caller's pairs become rId2 onward, which
			// is why the chart frame refers to rId2.
			String[] slideRelsAll = new String[slideRels.length + 2];
			slideRelsAll[0] = REL + "slideLayout";
			slideRelsAll[1] = "../slideLayouts/slideLayout1.xml";
			System.arraycopy(slideRels, 0, slideRelsAll, 2, slideRels.length);
			put(zip, "ppt/slides/_rels/slide1.xml.rels", rels(slideRelsAll));
			// Extra parts come as name and XML pairs, such as the chart part from loadChart.
			for (int i = 0; i < parts.length; i += 2) {
				put(zip, parts[i], parts[i + 1]);
			}
		}

		// The context gets its temp file manager and system colour provider before extraction
		// starts.
		PPTContext context = new PPTContext(file, app);
		context.setTempFileManager(new TempFileManager(new AndroidFileStorageProvider(app)));
		context.setSystemColorProvider(new AndroidSystemColorProvider());
		ResourceEntityContainer resources = new ResourceEntityContainer(context);
		final Exception[] failure = new Exception[1];
		// One dynamic proxy serves as both listener interfaces: any callback with a single
		// Exception argument is recorded, a later one replacing an earlier, and every callback
		// returns null.
		Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ExtractStatusListener.class, DocumentConvertor.ConvertStatusListener.class }, (proxy, method, args) -> {
					if (args != null && args.length == 1 && args[0] instanceof Exception) {
						failure[0] = (Exception) args[0];
					}
					return null;
				});
		PPT2007Extractor extractor = new PPT2007Extractor();
		extractor.setExtractStatusListener((ExtractStatusListener) listener);
		// Opens the zip the try block above has already closed, so all parts are written by now.
		extractor.setZipFile(IZipFile.open(file));
		extractor.extractContent(context, resources);
		// The convertor comes from the extractor after extraction, so it works on what
		// extractContent loaded.
		DocumentConvertor convertor = extractor.createConvertor();
		convertor.setConvertStatusListener((DocumentConvertor.ConvertStatusListener) listener);
		// The convertor goes through the accessor for this context and fills the same resources
		// the extractor filled.
		convertor.convert(PPTContextAccessor.getInstance(context), resources);
		// The listener only records failures; they are thrown here once extraction and conversion
		// have returned.
		if (failure[0] != null) {
			throw failure[0];
		}
		return context;
	}

	/**
	 * Walks the shape tree in listShapeTree order and returns the first instance of the class,
	 * subclasses included, or null if there is none.
	 */
	private static <T> T find(Slide slide, Class<T> type) {
		for (ListIterator<Shape> it = slide.listShapeTree(); it.hasNext(); ) {
			Shape shape = it.next();
			if (type.isInstance(shape)) {
				return type.cast(shape);
			}
		}
		return null;
	}

	/**
	 * A one-slide presentation goes through the pptx extractor and converter into the slide model:
	 * the slide's text box keeps its text and its position in EMU.
	 */
	@Test
	public void pptxSlideBecomesModelSlideWithTextShape() throws Exception {
		// The text box sits 914400 EMU across and 457200 down, sized 3657600 by 914400.
		PPTContext context = load("one.pptx", "<p:sp><p:nvSpPr><p:cNvPr id='2' name='Text 1'/><p:cNvSpPr txBox='1'/><p:nvPr/></p:nvSpPr>"
				+ "<p:spPr><a:xfrm><a:off x='914400' y='457200'/><a:ext cx='3657600' cy='914400'/></a:xfrm>"
				+ "<a:prstGeom prst='rect'><a:avLst/></a:prstGeom></p:spPr>"
				+ "<p:txBody><a:bodyPr/><a:lstStyle/><a:p><a:r><a:rPr lang='en-US'/><a:t>Hello slide</a:t></a:r></a:p></p:txBody></p:sp>",
				new String[0]);

		// One sldId in presentation.xml gives one slide, fetched by number 1.
		assertEquals(1, context.getSlideCount());
		Slide slide = context.getSlide(1);
		assertNotNull(slide);
		TextShape text = find(slide, TextShape.class);
		assertNotNull(text);
		// startsWith allows more characters after the run's text.
		assertTrue(text.getText(0, text.getTextLength()).toString().startsWith("Hello slide"));
		assertEquals(914400, text.getTransformProperties().getProperty(
				com.lanrobex.office.powerpoint.component.TransformComponent.Offset).x);
	}

	/** A slide named in its p:cSld keeps that name. */
	@Test
	public void slideKeepsItsName() throws Exception {
		// Replaces the start tag load writes for the slide's common data.
		cSld = "<p:cSld name='Intro'>";
		// No shapes and no extra relationships, so only the name is under test.
		PPTContext context = load("named.pptx", "", new String[0]);
		assertEquals("Intro", context.getSlide(1).getName());
	}

	/** The presentation's default text style (its first level indented 228600 EMU) is kept. */
	@Test
	public void presentationKeepsItsDefaultTextStyle() throws Exception {
		PPTContext context = load("style.pptx", "", new String[0]);
		// Reads paragraph property 201 at level 0 of the presentation's default text style, which
		// the assertion expects to hold the 228600 margin.
		WidthProperty marL = (WidthProperty) new ListPropertiesGetter(context.getPresentationProperties().getDefaultTextStyle())
				.getParagraphProperty(0, 201);
		assertEquals(228600, marL.getValue());
	}

	private static final String CHART_NS = " xmlns:c='http://schemas.openxmlformats.org/drawingml/2006/chart'"
			+ " xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main'"
			+ " xmlns:r='http://schemas.openxmlformats.org/officeDocument/2006/relationships'";

	/**
	 * A slide whose graphic frame at (914400, 457200) shows chart part rId2, ppt/charts/chart1.xml, holding the given
	 * plot (after the title "Sales").
	 */
	private PPTContext loadChart(String fileName, String plot) throws Exception {
		// The frame refers to the chart by r:id rId2, the first relationship after the layout,
		// which load points at ../charts/chart1.xml; the chart part itself goes in as an extra
		// part.
		return load(fileName, "<p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id='4' name='Chart 3'/><p:cNvGraphicFramePr/><p:nvPr/>"
				+ "</p:nvGraphicFramePr><p:xfrm><a:off x='914400' y='457200'/><a:ext cx='5486400' cy='3657600'/></p:xfrm>"
				+ "<a:graphic><a:graphicData uri='http://schemas.openxmlformats.org/drawingml/2006/chart'>"
				+ "<c:chart xmlns:c='http://schemas.openxmlformats.org/drawingml/2006/chart' r:id='rId2'/></a:graphicData></a:graphic>"
				+ "</p:graphicFrame>", new String[] { REL + "chart", "../charts/chart1.xml" },
				"ppt/charts/chart1.xml", "<c:chartSpace" + CHART_NS + "><c:chart><c:title><c:tx><c:rich><a:bodyPr/><a:p><a:r>"
						+ "<a:t>Sales</a:t></a:r></a:p></c:rich></c:tx><c:overlay val='0'/></c:title><c:plotArea><c:layout/>" + plot
						+ "</c:plotArea></c:chart></c:chartSpace>");
	}

	private static String series(String... values) {
		StringBuilder pts = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			pts.append("<c:pt idx='").append(i).append("'><c:v>").append(values[i]).append("</c:v></c:pt>");
		}
		// The formula covers rows 2 to n + 1 of column B: two values give $B$2:$B$3, and ptCount
		// equals the number of points.
		return "<c:ser><c:idx val='0'/><c:order val='0'/><c:val><c:numRef><c:f>Sheet1!$B$2:$B$" + (values.length + 1) + "</c:f>"
				+ "<c:numCache><c:formatCode>General</c:formatCode><c:ptCount val='" + values.length + "'/>" + pts
				+ "</c:numCache></c:numRef></c:val></c:ser>";
	}

	/**
	 * A line chart keeps what the chart part sets beside the plot: its title, its axes and the
	 * frame's position.
	 */
	@Test
	public void lineChartKeepsTitleAxesAndPosition() throws Exception {
		// Axis ids 1 and 2 tie the line chart to its category and value axes, each crossing the
		// other.
		PPTContext context = loadChart("line.pptx", "<c:lineChart><c:grouping val='standard'/><c:varyColors val='0'/>" + series("1", "2")
				+ "<c:marker val='1'/><c:axId val='1'/><c:axId val='2'/></c:lineChart>"
				+ "<c:catAx><c:axId val='1'/><c:scaling><c:orientation val='minMax'/></c:scaling><c:delete val='0'/><c:axPos val='b'/>"
				+ "<c:crossAx val='2'/></c:catAx><c:valAx><c:axId val='2'/><c:scaling><c:orientation val='minMax'/></c:scaling>"
				+ "<c:delete val='0'/><c:axPos val='l'/><c:crossAx val='1'/></c:valAx>");

		// Found by class; the chart frame is the only shape on the slide.
		LineChartShape2D chart = find(context.getSlide(1), LineChartShape2D.class);
		assertNotNull(chart);
		assertNotNull(chart.getTitle());
		// One catAx and one valAx give one axis of each kind.
		assertEquals(1, chart.getValueAxises().size());
		assertEquals(1, chart.getCategoryAxises().size());
		assertEquals(914400, chart.getTransformProperties().getProperty(
				com.lanrobex.office.powerpoint.component.TransformComponent.Offset).x);
	}

	/**
	 * A pie chart whose cached values hold an error cell (#N/A, as a spreadsheet writes it) still
	 * opens; the bad point counts as 0 as in bar and line charts.
	 */
	@Test
	public void pieChartWithErrorInCachedValuesOpens() throws Exception {
		// The second cached point is the text #N/A rather than a number.
		PPTContext context = loadChart("pie.pptx", "<c:pieChart><c:varyColors val='1'/>" + series("3", "#N/A", "5")
				+ "<c:firstSliceAng val='0'/></c:pieChart>");

		// Only that a pie chart shape is produced is checked.
		assertNotNull(find(context.getSlide(1), PieChartShape2D.class));
	}

	/**
	 * An equation paragraph whose m:oMathPara has no m:oMathParaPr (it is optional) opens with its
	 * equation, centred as a group by default.
	 */
	@Test
	public void mathParagraphWithoutPropertiesOpens() throws Exception {
		// The paragraph holds the equation inside a14:m with m:oMathPara and m:oMath but no
		// m:oMathParaPr.
		PPTContext context = load("math.pptx", "<p:sp><p:nvSpPr><p:cNvPr id='2' name='Math 1'/><p:cNvSpPr txBox='1'/><p:nvPr/></p:nvSpPr>"
				+ "<p:spPr><a:xfrm><a:off x='914400' y='457200'/><a:ext cx='3657600' cy='914400'/></a:xfrm>"
				+ "<a:prstGeom prst='rect'><a:avLst/></a:prstGeom></p:spPr><p:txBody><a:bodyPr/><a:lstStyle/><a:p>"
				+ "<a14:m xmlns:a14='http://schemas.microsoft.com/office/drawing/2010/main'>"
				+ "<m:oMathPara xmlns:m='http://schemas.openxmlformats.org/officeDocument/2006/math'><m:oMath><m:r><m:t>x</m:t></m:r>"
				+ "</m:oMath></m:oMathPara></a14:m></a:p></p:txBody></p:sp>", new String[0]);

		TextShape text = find(context.getSlide(1), TextShape.class);
		assertNotNull(text);
		// One equation is expected in the shape's equation list.
		assertEquals(1, text.getMathEquation().getEquationList().size());
	}

	/**
	 * An equation array placed directly in m:oMath reaches the slide's equation.
	 */
	@Test
	public void mathEquationArrayOpens() throws Exception {
		// The first equation's first element should hold the array as its one math element.
		TextShape text = loadMath("eqarr.pptx", "<m:eqArr><m:e><m:r><m:t>x</m:t></m:r></m:e></m:eqArr>");
		assertEquals(1, text.getMathEquation().getEquationList().get(0).getEquationElemList().get(0).getMathElemList().size());
	}

	/**
	 * A grouping character without m:chr is the bottom curly bracket U+23DF, which the math view
	 * draws under its argument.
	 */
	@Test
	public void groupCharacterWithoutChrIsBottomBrace() throws Exception {
		TextShape text = loadMath("groupchr.pptx", "<m:groupChr><m:groupChrPr/><m:e><m:r><m:t>x</m:t></m:r></m:e></m:groupChr>");
		// The group character is the first math element of the first equation element.
		GroupCharacter group = (GroupCharacter) text.getMathEquation().getEquationList().get(0).getEquationElemList().get(0)
				.getMathElemList().get(0);
		assertEquals("\u23DF", group.Character().getValue());
	}

	/** A connector joining shape 2 (site 1) to shape 3 (site 3) keeps both ends. */
	@Test
	public void connectorKeepsStartAndEnd() throws Exception {
		// Shapes 2 and 3 are not on the slide; only the site indices stored on the connector's
		// ends are checked.
		PPTContext context = load("cxn.pptx", "<p:cxnSp><p:nvCxnSpPr><p:cNvPr id='4' name='Connector 1'/><p:cNvCxnSpPr>"
				+ "<a:stCxn id='2' idx='1'/><a:endCxn id='3' idx='3'/></p:cNvCxnSpPr><p:nvPr/></p:nvCxnSpPr>"
				+ "<p:spPr><a:prstGeom prst='straightConnector1'><a:avLst/></a:prstGeom></p:spPr></p:cxnSp>", new String[0]);

		ConnectionShape connector = find(context.getSlide(1), ConnectionShape.class);
		assertEquals(1, connector.getStartPoint().getIndex());
		assertEquals(3, connector.getEndPoint().getIndex());
	}

	/** Loads a slide holding one text box whose paragraph is the given m:oMath content. */
	private TextShape loadMath(String name, String oMath) throws Exception {
		// Unlike the other text boxes this one has an empty spPr and no lstStyle; the m:oMath
		// content is inserted as given.
		PPTContext context = load(name, "<p:sp><p:nvSpPr><p:cNvPr id='2' name='Math 1'/><p:cNvSpPr txBox='1'/><p:nvPr/></p:nvSpPr>"
				+ "<p:spPr/><p:txBody><a:bodyPr/><a:p><a14:m xmlns:a14='http://schemas.microsoft.com/office/drawing/2010/main'>"
				+ "<m:oMathPara xmlns:m='http://schemas.openxmlformats.org/officeDocument/2006/math'><m:oMath>" + oMath
				+ "</m:oMath></m:oMathPara></a14:m></a:p></p:txBody></p:sp>", new String[0]);
		// Returns null if the converter produced no text shape.
		return find(context.getSlide(1), TextShape.class);
	}
}
