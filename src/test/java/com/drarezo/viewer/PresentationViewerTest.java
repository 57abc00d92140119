/*
 * Robolectric tests of the presentation page in the document viewer. Each test writes a small
 * .pptx or .ppt with Apache POI into a ViewerSupport file and opens it through ViewerSupport as a
 * preview. It then waits for PresentationView to get a content slide and lays the page out at 480
 * by 800. The tests check slide text, paging, placeholder placement, fill style and chart views.
 * Private view fields are read or replaced by reflection, through the field helper or an inline
 * getDeclaredField. The NativeHeap shadow gives Debug a non-zero native heap size for every test
 * in the class.
 */
package com.drarezo.viewer;

import static com.drarezo.viewer.ViewerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Debug;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.base.McTestApplication;
import com.lanrobex.office.powerpoint.model.objects.Slide;
import com.lanrobex.office.powerpoint.model.shape.Shape;
import com.lanrobex.office.powerpoint.model.shape.SimpleShape;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.view.ChartShapeView;
import com.lanrobex.office.powerpoint.view.GroupShapeView;
import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.office.powerpoint.view.ShapeView;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape3DView;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFSlideMaster;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openxmlformats.schemas.presentationml.x2006.main.CTShape;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.BarDirection;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.XDDFBar3DChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xslf.usermodel.XSLFChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTManualLayout;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

/** Presentations from H5 pages, slide by slide in the presentation page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class, shadows = PresentationViewerTest.NativeHeap.class)
public class PresentationViewerTest {
	/** The slide engine sizes its image cache from the native heap, which the test JVM reports as empty. */
	@Implements(Debug.class)
	public static class NativeHeap {
		/**
		 * 64L << 20 is 67,108,864 bytes, which is 64 MiB.
		 */
		@Implementation
		public static long getNativeHeapSize() {
			return 64L << 20;
		}
	}

	/** Two slides as PowerPoint saves them: placeholders that leave their position to the layout. */
	static File pptx() throws Exception {
		// Slide masters come from the default template of a new XMLSlideShow, so master 0 already
		// holds the TITLE and TITLE_AND_CONTENT layouts used below.
		XMLSlideShow show = new XMLSlideShow();
		XSLFSlideMaster master = show.getSlideMasters().get(0);
		String[][] texts = { { "Quarterly review", "Sales team" }, { "Results", "Revenue is up" } };
		SlideLayout[] layouts = { SlideLayout.TITLE, SlideLayout.TITLE_AND_CONTENT };
		for (int i = 0; i < 2; i++) {
			XSLFSlide slide = show.createSlide(master.getLayout(layouts[i]));
			for (int k = 0; k < 2; k++) {
				// Placeholder indexes 0 and 1 are the title and the body or subtitle, and take
				// texts[i][0] and texts[i][1].
				XSLFTextShape placeholder = slide.getPlaceholder(k);
				placeholder.setText(texts[i][k]);
				CTShape sp = (CTShape) placeholder.getXmlObject();
				// Removing the xfrm leaves the shape with no position of its own, so the viewer
				// has to inherit it from the layout. The isSet guard avoids calling unset on a
				// shape that has none.
				if (sp.getSpPr().isSetXfrm())
					sp.getSpPr().unsetXfrm();
			}
		}
		File f = ViewerSupport.file("review.pptx");
		try (OutputStream out = new FileOutputStream(f)) {
			show.write(out);
		}
		return f;
	}

	private static PresentationFragment openAndWait(File file, String type) throws Exception {
		// The opened activity's PresentationFragment is returned only after the slide view has a
		// content view, which is loaded asynchronously.
		DocumentViewerActivity viewer = ViewerSupport.open(ViewerSupport.preview(ViewerSupport.page(), type, file, "Review"));
		PresentationFragment page = ViewerSupport.page(viewer);
		assertTrue(await(() -> slideView(page).getContentView() != null));
		View root = page.getView();
		// Exact 480 by 800 specs give the page a fixed size. Width 480 is what later sizes the
		// slide view, for example to 360 high for a 4:3 slide.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		return page;
	}

	/** The view that draws the page's slide. */
	private static PresentationView slideView(PresentationFragment page) {
		// The slide view is the first child of the first child of the page's root, which holds
		// only while the fragment keeps that layout.
		return (PresentationView) ((ViewGroup) ((ViewGroup) page.getView()).getChildAt(0)).getChildAt(0);
	}

	private static String texts(Slide slide) {
		StringBuilder sb = new StringBuilder();
		// Only TextShape entries count. Each one is trimmed and followed by '|', so the two-slide
		// deck's first slide gives "Quarterly review|Sales team|".
		for (ListIterator<Shape> it = slide.listShapeTree(); it.hasNext(); ) {
			Shape shape = it.next();
			if (shape instanceof TextShape)
				sb.append(((TextShape) shape).getText(0, ((TextShape) shape).getTextLength()).toString().trim()).append('|');
		}
		return sb.toString();
	}

	/** A .pptx opens on its first slide; Next and Previous page through the slides. */
	@Test
	public void aPresentationPagesThroughItsSlides() throws Exception {
		PresentationFragment page = openAndWait(pptx(), "pptx");
		Slide first = (Slide) slideView(page).getContentView();
		assertEquals("Quarterly review|Sales team|", texts(first));
		View root = page.getView();
		// The slide counter's text tells which slide of how many is shown.
		assertTrue(text(root, "Slide 1 of 2") != null);
		text(root, "Next").performClick();
		assertEquals("Results|Revenue is up|", texts((Slide) slideView(page).getContentView()));
		assertTrue(text(root, "Slide 2 of 2") != null);
		text(root, "Previous").performClick();
		assertEquals("Quarterly review|Sales team|", texts((Slide) slideView(page).getContentView()));
	}

	/** The view under root that shows exactly this text. */
	private static android.widget.TextView text(View root, String text) {
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches text contained in a view, ignoring case, so the loop below
		// keeps only an exact match.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found)
			if (((android.widget.TextView) v).getText().toString().equals(text))
				return (android.widget.TextView) v;
		throw new AssertionError("no " + text);
	}

	/** A placeholder drawn where its layout puts it, not as a zero-width column at the top left. */
	@Test
	@SuppressWarnings("unchecked")
	public void placeholdersTakeTheirPlaceFromTheLayout() throws Exception {
		PresentationFragment page = openAndWait(pptx(), "pptx");
		PresentationView view = slideView(page);
		// A 480 px wide view of a 4:3 slide is 480 × 3 / 4 = 360 px high.
		assertEquals(360, view.getHeight());
		// The draw is what builds the shape views read below through reflection.
		view.draw(new Canvas(Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888)));
		// the title placeholder's view: without its layout's position it would be 0 px wide
		Field root = PresentationView.class.getDeclaredField("rootView");
		root.setAccessible(true);
		Field children = GroupShapeView.class.getDeclaredField("childViews");
		children.setAccessible(true);
		// Child 0 of the root group view is the title placeholder, the first shape on slide 1.
		ShapeView<?> title = ((List<ShapeView<?>>) children.get(root.get(view))).get(0);
		assertEquals("Quarterly review", ((TextShape) title.getShape()).getText(0, 16).toString());
		// More than 240 px is more than half the 480 px slide width, which a layout-placed title
		// spans and a zero-width one does not.
		assertTrue("title width " + title.getWidth(), title.getWidth() > 240);
	}

	/** A .ppt text box (no fill in the file) is not filled with the scheme's fill colour. */
	@Test
	public void aPptTextBoxIsNotFilled() throws Exception {
		HSLFSlideShow show = new HSLFSlideShow();
		HSLFTextBox box = show.createSlide().createTextBox();
		box.setText("Hello ppt");
		// The anchor is set, but no fill is ever set on the box, so the file carries none.
		box.setAnchor(new Rectangle(100, 100, 400, 60));
		File f = ViewerSupport.file("hello.ppt");
		try (OutputStream out = new FileOutputStream(f)) {
			show.write(out);
		}
		PresentationFragment page = openAndWait(f, "ppt");
		Slide slide = (Slide) slideView(page).getContentView();
		assertEquals("Hello ppt|", texts(slide));
		for (ListIterator<Shape> it = slide.listShapeTree(); it.hasNext(); ) {
			Shape shape = it.next();
			if (shape instanceof TextShape)
				assertNull(((SimpleShape) shape).getShapeFillStyle());
		}
	}

	/** A pie chart whose plot-area layout gives only its size (x and y are optional) is drawn. */
	@Test
	public void aChartWithAPlotAreaSizeOnlyIsDrawn() throws Exception {
		XMLSlideShow show = new XMLSlideShow();
		XSLFChart chart = show.createChart();
		// A pie chart takes no axes, so both axis arguments are null.
		XDDFChartData data = chart.createData(ChartTypes.PIE, null, null);
		data.addSeries(XDDFDataSourcesFactory.fromArray(new String[] { "A", "B" }),
				XDDFDataSourcesFactory.fromArray(new Integer[] { 3, 5 }));
		chart.plot(data);
		// The manual layout gets only w and h of 0.5, half of the chart space each, with no x or
		// y.
		CTManualLayout layout = chart.getCTChart().getPlotArea().addNewLayout().addNewManualLayout();
		layout.addNewW().setVal(0.5);
		layout.addNewH().setVal(0.5);
		show.createSlide().addChart(chart, new Rectangle(50, 50, 400, 300));
		File f = ViewerSupport.file("pie.pptx");
		try (OutputStream out = new FileOutputStream(f)) {
			show.write(out);
		}
		PresentationView view = slideView(openAndWait(f, "pptx"));
		view.draw(new Canvas(Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888)));
		Field root = PresentationView.class.getDeclaredField("rootView");
		root.setAccessible(true);
		Field children = GroupShapeView.class.getDeclaredField("childViews");
		children.setAccessible(true);
		// One child view means the chart's shape view was built and not dropped while drawing.
		assertEquals(1, ((List<?>) children.get(root.get(view))).size());
	}

	/** A 3D bar chart's rendered frame is drawn over its plot area, not above it. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void a3DBarChartFrameCoversItsPlotArea() throws Exception {
		XMLSlideShow show = new XMLSlideShow();
		XSLFChart chart = show.createChart();
		XDDFBar3DChartData data = (XDDFBar3DChartData) chart.createData(ChartTypes.BAR3D,
				chart.createCategoryAxis(AxisPosition.BOTTOM), chart.createValueAxis(AxisPosition.LEFT));
		data.setBarDirection(BarDirection.COL);
		data.addSeries(XDDFDataSourcesFactory.fromArray(new String[] { "A", "B" }),
				XDDFDataSourcesFactory.fromArray(new Integer[] { 3, 5 }));
		chart.plot(data);
		// this POI writes the anchor as it is given, in EMU
		show.createSlide().addChart(chart, new Rectangle(635000, 635000, 5080000, 3810000));
		File f = ViewerSupport.file("bar3d.pptx");
		try (OutputStream out = new FileOutputStream(f)) {
			show.write(out);
		}
		PresentationView view = slideView(openAndWait(f, "pptx"));
		view.draw(new Canvas(Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888)));
		Object rootView = field(PresentationView.class, "rootView").get(view);
		BarChartShape3DView bars = (BarChartShape3DView) ((List<?>) field(GroupShapeView.class, "childViews").get(rootView)).get(0);
		// the frame OpenGL would render: one colour that the red/blue swap leaves as it is
		int w = (Integer) field(BarChartShape3DView.class, "drawingWidth").get(bars);
		int h = (Integer) field(BarChartShape3DView.class, "drawingHeight").get(bars);
		// The frame has one int per pixel of the drawing size, all opaque green. Green stays the
		// same under a red/blue swap because both of those bytes are 0.
		int[] frame = new int[w * h];
		Arrays.fill(frame, 0xFF00FF00);
		field(BarChartShape3DView.class, "cache").set(bars, frame);
		RectF plot = (RectF) field(ChartShapeView.class, "plotArea").get(bars);
		// Points halfway across the drawing width, one row below the plot-area top and two rows
		// above top + h, so both sit inside the frame's rows.
		float[] points = { plot.left + w / 2f, plot.top + 1, plot.left + w / 2f, plot.top + h - 2 };
		// the top and bottom rows of the plot area, where the view's placement puts them
		((Matrix) field(ShapeView.class, "matrix").get(bars)).mapPoints(points);
		Bitmap bitmap = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
		// onDraw alone paints the injected cache frame, without the parent's placement.
		bars.onDraw(new Canvas(bitmap));
		// Both rows being green shows that the frame's top and bottom land on the plot area's top
		// and bottom.
		assertEquals(0xFF00FF00, bitmap.getPixel((int) points[0], (int) points[1]));
		assertEquals(0xFF00FF00, bitmap.getPixel((int) points[2], (int) points[3]));
	}

	/**
	 * Returns an accessible Field on the declaring class, since getDeclaredField does not search
	 * superclasses.
	 */
	private static Field field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
