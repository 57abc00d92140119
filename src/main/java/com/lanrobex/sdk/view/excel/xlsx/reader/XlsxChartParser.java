/*
 * Streams a DrawingML chart part from an xlsx package and builds one HSSFChart2 that is added to
 * the given sheet. The SAX callbacks HandleElementStart and HandleElementEnd dispatch on one int
 * state, tag, to a small handler per state. Start handlers step into child states and end handlers
 * step back out, so tag follows the path through chartSpace, chart, plotArea, the series and their
 * value, category, name and colour elements. The *PrevState fields record where to return after
 * shared sub-states such as spPr, pt, pPr and axis titles. Colours are built up in schemeColor
 * from theme or RGB values and luminance modifiers. setColor routes them to the chart, or they are
 * kept as text and title colours until the chart element closes and the chart goes to the sheet
 * and workbook.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import com.lanrobex.sdk.view.excel.chart.HSSFChart2;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;
import com.lanrobex.sdk.view.poi.hssf.util.CellRangeAddress;

import org.xml.sax.Attributes;

/// \class	XlsxChartParser
/// \brief	xml stream parser for excel's chart
//////////////////////////////////////////////////////////////////////////////////////////////////
public class XlsxChartParser extends XlsxBaseHandler
{
	//////////////////////////////////////////////////////////////////////////////////////////////
	// location of zip
	private String		zipEntryName;
	
	// workbook  
	protected HSSFWorkbook			workbook;
	
	// sheet
	protected HSSFSheet			sheet;
	
	// chart
	protected HSSFChart2			chart;
	
	// theme
	protected XlsxThemeParser		theme;
	
	// chart style
	protected ChartStyle			chartStyle;
	
	// d value type
	protected boolean				bDVal = false;
	
	// point index
	protected int					pointIndex;

	// color & fill
	protected int					schemeColor;
	/**
	 * State to restore when a srgbClr or schemeClr element ends. The fill handlers set it so that,
	 * once the colour is applied, parsing returns to the line-fill, shape-fill or paragraph-fill
	 * state it came from.
	 */
	protected int					schemeColorPrevState;
	/**
	 * State that owned the current spPr: chart space, title, series or floor. It is the return
	 * state when spPr ends and the key setColor uses to pick which chart property a finished
	 * colour belongs to.
	 */
	protected int					colorPrevState;
	/**
	 * Colour for non-title text. It is seeded from the chart style and overwritten when a pPr
	 * outside the title's rich text ends. It is pushed to the chart when the chart element closes.
	 */
	protected int					textColor;
	/**
	 * Title text colour. A pPr inside the title's rich text sets it; otherwise it follows the
	 * style text colour.
	 */
	protected int					titleColor;
	/**
	 * Title background, copied from schemeColor when the title's spPr ends. It starts white, and
	 * initStyle resets it to the style's chart colour.
	 */
	protected int					titleFillColor;
	/**
	 * State that entered the current a:p paragraph. It is restored when the paragraph ends and is
	 * checked to pick the seed colour for the paragraph's pPr.
	 */
	protected int					pprevState;
	/**
	 * State that entered the current pPr, restored at its end tag. If that state is
	 * TAG_TITLE_RICH, the colour goes to the title; otherwise it goes to general text.
	 */
	protected int					pprPrevState;
	/**
	 * Return state for a pt element. Points occur under both numCache and numLit, so each must go
	 * back to the state that opened it.
	 */
	protected int					numCachePrevState;
	/**
	 * Axis state, TAG_CAT_AX or TAG_VAL_AX, that opened an axis title. It is restored at the title
	 * end and decides between the X and the Y title.
	 */
	protected int					axPrevState;
	
	///////////////////////////////////////////////////////////////////////////
	// parser status
	private int tag;
	
    /**
     * Parser states. The values only serve as identities, so gaps do not matter, and 0 means
     * outside any chartSpace. Any tag value the dispatchers do not list sends the parser back to
     * TAG_CHART_SPACE.
     */
    private static final int TAG_CHART_SPACE	=	1;
    private static final int TAG_CHART			=	2;
    private static final int TAG_CHART_TITLE	=	3;
    private static final int TAG_PLOT_AREA		=	4;
    /**
     * Series container states. ONE_* serves chart types whose series carry val and cat; D_* serves
     * bubble and scatter, whose series carry yVal and xVal. Both share TAG_VAL and TAG_CAT below,
     * and bDVal tells them apart.
     */
    private static final int TAG_ONE_SER_VAL_CH	=	5;
    private static final int TAG_D_SER_VAL_CH	=	6;
    private static final int TAG_ONE_SER_VAL	=	7;
    private static final int TAG_D_SER_VAL		=	8;
    private static final int TAG_VAL			=	9;
    private static final int TAG_NUM_REF		=	11;
    private static final int TAG_NUM_CACHE		=	12;
    private static final int TAG_PT				=	13;
    private static final int TAG_CAT			=	16;
    private static final int TAG_NUM_REF_CAT	=	17;
    private static final int TAG_NUM_CACHE_CAT	=	19;
    private static final int TAG_CAT_AX			=	23;
    private static final int TAG_TITLE_TX		=	25;
    private static final int TAG_TITLE_RICH		=	26;
    private static final int TAG_TITLE_T		=	27;
    private static final int TAG_STR_REF_CAT	=   28;
    private static final int TAG_COLORS			=	30;
    private static final int TAG_LN_COLOR		=	31;
    /**
     * Line fill (solidFill under ln) versus shape fill (solidFill directly under spPr,
     * TAG_SCAHEME_CLR). setColor uses this difference to choose between line colour and area
     * colour.
     */
    private static final int TAG_FILL_COLOR		=	32;
    private static final int TAG_SCAHEME_CLR	=	33;
    private static final int TAG_STR_CACHE_CAT	=	34;
    private static final int TAG_TEXT_SER		=	35;
    private static final int TAG_STR_REF_SER	=	36;
    private static final int TAG_STR_CACHE_SER	=	37;
    private static final int TAG_PT_SER			=	38;
    private static final int TAG_BACK_WALL		=	39;
    private static final int TAG_SCHEME_COLOR	=	40;
    private static final int TAG_RGB_COLOR		=	41;
    private static final int TAG_P				=	42;
    private static final int TAG_PR				=	43;
    private static final int TAG_P_FILL			=	44;
    private static final int TAG_LEGEND			=	45;
    private static final int TAG_VAL_AX			=	46;
    private static final int TAG_AX_TITLE		=	47;
    private static final int TAG_NUM_LIT		=	48;
    
	//////////////////////////////////////////////////////////////////////////////////////////////
	public XlsxChartParser( HSSFWorkbook workbook, HSSFSheet sheet, String location, XlsxThemeParser theme )
	{
		// nothing is initialised unless all required objects are given
		if( sheet != null && workbook != null && theme != null )
		{
			// Only references are kept. The sheet receives the finished chart, and the workbook
			// resolves range text and creates drawing records.
			this.workbook	= workbook;
			this.theme		= theme;
	    	// Starting at 0 makes the first start element fall into the dispatcher's default
	    	// branch, which moves into the chart-space state.
	    	tag				= 0;			// init tag
			this.sheet		= sheet;
			// Entry that openZipEntry opens. It stays null when any required argument is null, and
			// the open is then refused.
			zipEntryName	= location;
			// Placeholder chart; a new one replaces it when the c:chart element starts.
			this.chart		= new HSSFChart2();
			
			bDVal			= false;		// reset
			
			// Colours are ARGB ints with alpha forced to 0xff.
			schemeColor		= 0xff000000;	// black
			textColor		= 0xff000000;	// black
			titleColor		= textColor;	// black
			titleFillColor	= 0xffffffff;	// white	
			
			// Holds defaults until a c:style element supplies an index; initStyle then fills it
			// from the theme.
			chartStyle		= new ChartStyle();
			
			pointIndex		= 0;			// point index
		}
	}

	@Override
	protected boolean openZipEntry()
	{
		// m_zip belongs to the base handler. With no archive or no entry name the result is false;
		// otherwise openStream's result decides.
		if (m_zip == null || zipEntryName == null)
			return false;
		
		return m_zip.openStream(zipEntryName);
	}
	
/////////////////////////////////////////////////////////////////////////////////////////////////
/// \fn:		HandleElementStart( String uri, String name, Attributes attributes )
/// \brief:		xml stream parser callback function
/// \param:		uri			- uri of node name
/// \param:		name		- node name
/// \param:		attributes	- node attributes
/// \return:	TRUE - continue parsing, FALSE - terminate parsing
/////////////////////////////////////////////////////////////////////////////////////////////////
	protected boolean HandleElementStart( String uri, String name, Attributes attr )
	{
		// Each start tag goes only to the handler for the current state, so an element is read
		// according to where it appears. A handler ignores names it does not expect and leaves tag
		// unchanged, so the children of an ignored element are seen in the same state.
		if( ( tag ) == ( TAG_CHART_SPACE ) )
		{
			handleElementStartChartSpace(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_CHART ) )
		{
			handleElementStartChart(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_CHART_TITLE ) )
		{
			handleElementStartChartTitle(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_PLOT_AREA ) )
		{
			handleElementStartPlotArea(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_ONE_SER_VAL_CH ) )
		{
			handleElementStartOneSerValCh(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_D_SER_VAL_CH ) )
		{
			handleElementStartDSerValCh(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_ONE_SER_VAL ) )
		{
			handleElementStartOneSerVal(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_D_SER_VAL ) )
		{
			handleElementStartDSerVal(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_VAL ) )
		{
			handleElementStartVal(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_NUM_REF ) )
		{
			handleElementStartNumRef(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_NUM_CACHE ) )
		{	
			handleElementStartNumCache(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_PT ) )
		{
			handleElementStartPt(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_CAT ) )
		{
			handleElementStartCat(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_NUM_REF_CAT ) )
		{
			handleElementStartNumRefCat(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_NUM_CACHE_CAT ) )
		{
			handleElementStartNumCacheCat(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_CAT_AX ) )
		{
			handleElementStartCatAx(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_TITLE_TX ) )
		{
			handleElementStartTitleTx(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_TITLE_RICH ) )
		{
			handleElementStartTitleRich(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_TITLE_T ) )
		{
			handleElementStartTitleT(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_STR_REF_CAT ) )
		{
			handleElementStartStrRefCat(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_COLORS ) )
		{
			handleElementStartColors(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_LN_COLOR ) )
		{
			handleElementStartLnColor(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_FILL_COLOR ) )
		{
			handleElementStartFillColor( uri, name, attr );
		}
		else if( ( tag ) == ( TAG_SCAHEME_CLR ) )
		{
			handleElementStartFillColor( uri, name, attr );
		}
		else if( ( tag ) == ( TAG_STR_CACHE_CAT ) )
		{
			handleElementStartStrCacheCat(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_TEXT_SER ) )
		{
			handleElementStartTextSer(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_STR_REF_SER ) )
		{
			handleElementStartStrRefSer(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_STR_CACHE_SER ) )
		{
			handleElementStartStrCacheSer(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_PT_SER ) )
		{
			handleElementStartPtSer(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_BACK_WALL ) )
		{
			handleElementStartBackWall(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_SCHEME_COLOR ) )
		{
			handleElementStartSchemeColor(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_RGB_COLOR ) )
		{
			handleElementStartRGBColor(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_P ) )
		{
			handleElementStartP(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_PR ) )
		{
			handleElementStartPR(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_P_FILL ) )
		{
			handleElementStartPFill(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_LEGEND ) )
		{
			handleElementStartLegend(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_VAL_AX ) )
		{
			handleElementStartValAx(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_AX_TITLE ) )
		{
			handleElementStartAxTitle(uri, name, attr);
		}
		else if( ( tag ) == ( TAG_NUM_LIT ) )
		{
			handleElementStartNumLit(uri, name, attr);
		}
		else
		{
			// Reached at the very first element, when tag is 0, and after chartSpace has closed.
			// The element is not handled; the state is only reset. Example: with tag 0, the root
			// chartSpace start lands here and tag becomes 1.
			tag = TAG_CHART_SPACE;	// go back to root
		}
		
		// Always true, so this callback never stops the parse.
		return	true;
	}

	private boolean handleElementStartChartSpace(String uri, String name,
			Attributes attr) {
		// Each c:chart element gets a fresh chart, seeded with the style's background, grid and
		// line colours before any spPr overrides them.
		if( name.compareTo("chart") == 0 && checkNameSpace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_CHART;
			this.chart = new HSSFChart2();
			this.chart.setXls(false);
			if(this.chartStyle != null)
			{
				this.chart.setChartBackColor(this.chartStyle.chartColor);
				this.chart.setGridBackColor(this.chartStyle.gridColor);
				this.chart.setLinesColor(chartStyle.lineColor);
			}
		}
		else if( name.compareTo("style") == 0 && checkNameSpace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// The style index must arrive before c:chart in the stream; otherwise the new chart
			// does not pick up its colours.
			initStyle(attr);
		}
		else if( name.compareTo("spPr") == 0 && checkNameSpace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// Remember the chart-space state so the spPr end tag returns here and setColor sends
			// its shape fill to the chart background.
			colorPrevState	= tag;
			tag = TAG_COLORS;
		}
		return true;
	}

	private boolean handleElementStartChart(String uri, String name,
			Attributes attr) { 
		if( name.compareTo("title") == 0 && checkNameSpace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_CHART_TITLE;
		}
		else if( name.compareTo("plotArea") == 0 )
		{
			// plotArea, floor and legend are matched by local name only, without the namespace
			// check used for title.
			tag = TAG_PLOT_AREA;
		}
		else if( name.compareTo("floor") == 0 )
		{
			// Colours in the floor's spPr are routed in the back-wall state: shape fill goes to
			// the grid background and line fill to the lines colour.
			tag = TAG_BACK_WALL;
		}
		else if( name.compareTo("legend") == 0 && checkNameSpace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_LEGEND;
		}
		return true;
	}

	private boolean handleElementStartChartTitle(String uri, String name,
			Attributes attr) {
		if( name.compareTo("tx") == 0 )
		{
			// A title's tx enters TAG_TITLE_TX, and a rich child then moves to the rich-text state.
			tag = TAG_TITLE_TX;
		}
		else if( name.compareTo("spPr") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			colorPrevState	= tag;
			// Seeding schemeColor with the current title fill means an spPr without a colour
			// leaves titleFillColor unchanged when it is copied back at spPr end.
			schemeColor = titleFillColor;
			tag = TAG_COLORS;
		}
		return true;
	}

	private boolean handleElementStartPlotArea(String uri, String name,
			Attributes attr) {
		// Each chart-type element picks the series container state and sets the type code and 3D
		// flag. Several names share a code and differ only in flags; for example barChart and
		// bar3DChart both set 4. A later barDir child can still change the code.
		if("area3DChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 5);
			this.chart.set3D(true);
		}
		else if("areaChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 5);
			this.chart.set3D(false);
		}
		else if("bar3DChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 4);
			this.chart.set3D(true);
		}
		else if("barChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 4);
			this.chart.set3D(false);
		}
		else if("bubbleChart".equals(name))
		{
			// Bubble and scatter series carry xVal and yVal, so they use the D container.
			tag = TAG_D_SER_VAL_CH;
			this.chart.setType((short) 6);
			this.chart.set3D(true);
		}
		else if("doughnutChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 6);
			// Doughnut and stock are the only types here that set stacking flags directly. A later
			// grouping child, if present, overrides them.
			this.chart.setStacked(true);
			this.chart.setStacked100(true);
			this.chart.set3D(true);
		}
		else if("line3DChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 0);
			this.chart.set3D(true);
		}
		else if("lineChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 0);
			this.chart.set3D(false);
		}
		else if("ofPieChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 3);
			this.chart.set3D(false);
		}
		else if("pie3DChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 3);
			this.chart.set3D(true);
		}
		else if("pieChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 3);
			this.chart.set3D(false);
		}
		else if("radarChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 6);
			this.chart.set3D(true);			
		}
		else if("scatterChart".equals(name))
		{
			tag = TAG_D_SER_VAL_CH;
			this.chart.setType((short) 0);
			this.chart.set3D(false);
		}
		else if("stockChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 6);
			this.chart.setStacked(true);
			this.chart.set3D(false);
		}
		else if("surface3DChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 3);
			this.chart.set3D(false);
		}
		else if("surfaceChart".equals(name))
		{
			tag = TAG_ONE_SER_VAL_CH;
			this.chart.setType((short) 3);
			this.chart.set3D(false);
		}
		else if("catAx".equals(name))
		{
			// Axes get their own states so their titles can be read. Plot-area children with other
			// names are passed over.
			tag = TAG_CAT_AX;
		}
		else if("valAx".equals(name))
		{
			tag = TAG_VAL_AX;
		}
		
		return true;
	}

	private boolean handleElementStartOneSerValCh(String uri, String name,
			Attributes attr) {
		if( name.compareTo("ser") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// A series element adds a new series to the chart and colours it from the style at
			// once. A later spPr in the series overrides that default.
			tag = TAG_ONE_SER_VAL;
			this.chart.addSeria();
			initSeriaByStyle();
		}
		else if(name.compareTo("marker") == 0 && checkNameSpace(uri, "http://schemas.openxmlformats.org/drawingml/2006/chart"))
		{			
			// Any marker element inside the chart group sets the chart's series-marked flag.
			this.chart.setSeriesMarked(true);
		}
		else if(name.compareTo("grouping") == 0)
		{
			initGroupingAtt(attr);
		}
		else if(name.compareTo("barDir") == 0)
		{
			// barDir adjusts the type code, so it depends on the code already set by the
			// chart-type element that opened this state.
			initBarDirAtt(attr);
		}
	
		return true;
	}

	private boolean handleElementStartDSerValCh(String uri, String name,
			Attributes attr) {
		if( name.compareTo("ser") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// No style colour is applied here, unlike in the one-value container.
			tag = TAG_D_SER_VAL;
			this.chart.addSeria();
		}
		
		return true;
	}

	private boolean handleElementStartOneSerVal(String uri, String name,
			Attributes attr) {
		if( name.compareTo("val") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_VAL;
			// bDVal false tells the shared value and category end handlers to close on val or cat
			// rather than yVal or xVal.
			bDVal = false;			
		}
		else if( name.compareTo("cat") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			bDVal = false;
			tag = TAG_CAT;
		}
		else if( name.compareTo("spPr") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// In a series spPr, setColor sends line fill to the series line colour and shape fill
			// to the series area colour.
			colorPrevState	= tag;
			tag = TAG_COLORS;
		}
		else if( name.compareTo("tx") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// The series name arrives either as a literal v or through strRef and strCache.
			tag = TAG_TEXT_SER;
		}
		
		return true;
	}

	private boolean handleElementStartDSerVal(String uri, String name,
			Attributes attr) {
		if( name.compareTo("yVal") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_VAL;
			// bDVal true makes the shared TAG_VAL end handler wait for yVal, and that handler
			// clears the flag.
			bDVal = true;
		}
		else if( name.compareTo("xVal") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_CAT;
			bDVal = true;
		}
		else if( name.compareTo("spPr") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			colorPrevState	= tag;
			tag = TAG_COLORS;
			// bDVal is set here as well, but handleElementEndColors clears it when spPr closes.
			bDVal = true;
		}
		else if( name.compareTo("tx") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_TEXT_SER;
			bDVal = true;
		}
		return true;
	}

	private boolean handleElementStartVal(String uri, String name,
			Attributes attr) {
		if( name.compareTo("numRef") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// Values come either by reference (numRef, holding a formula and a cache) or as
			// literal points (numLit). Both paths end in pt handling.
			tag = TAG_NUM_REF;
		}
		else if( name.compareTo("numLit") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_NUM_LIT;
		}
		
		return true;
	}

	private boolean handleElementStartNumRef(String uri, String name,
			Attributes attr) {
		if( name.compareTo("numCache") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_NUM_CACHE;
		}
		else if( name.compareTo("f") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// The f element holds the range text; its end tag turns that text into the series
			// value range.
			m_addValue = true;
		}
		
		return true;
	}

	private boolean handleElementStartNumCache(String uri, String name,
			Attributes attr) {
		if( name.compareTo("pt") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// numCache and numLit both lead into TAG_PT, so the way back is saved here.
			numCachePrevState = tag;
			tag = TAG_PT;
			// pointIndex must be set before v ends, because initValuePoint stores the value at
			// that index.
			initPointIndex(attr);
		}
		
		return true;
	}

	private boolean handleElementStartPt(String uri, String name,
			Attributes attr) {
		if( name.compareTo("v") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// The v text is converted to a double at its end tag.
			m_addValue = true;
		}
		
		return true;
	}

	private boolean handleElementStartCat(String uri, String name,
			Attributes attr) {
		if( name.compareTo("numRef") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// Category data may be numeric or string. In both cases only the f range is applied,
			// and the cache contents are passed over.
			tag = TAG_NUM_REF_CAT;
		}
		else if( name.compareTo("strRef") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_STR_REF_CAT;
		}
		
		return true;
	}

	private boolean handleElementStartNumRefCat(String uri, String name,
			Attributes attr) {
		if( name.compareTo("f") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// Category range formula, applied by initCatRange at its end tag.
			m_addValue = true;
		}
		else if( name.compareTo("numCache") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_NUM_CACHE_CAT;
		}
		
		return true;
	}

	private boolean handleElementStartNumCacheCat(String uri, String name,
			Attributes attr) {
		// Cached category points are not read; this state only waits for numCache to end.
		return true;
	}

	private boolean handleElementStartCatAx(String uri, String name,
			Attributes attr) {
		if( name.compareTo("tickLblSkip") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			initSkipValue(attr);
		}
		else if( name.compareTo("title") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// Save the axis state so the title end can restore it and treat the text as the X
			// title.
			axPrevState	= tag;
			tag = TAG_AX_TITLE;
		}
		
		return true;
	}

	private boolean handleElementStartTitleTx(String uri, String name,
			Attributes attr) {
		if( name.compareTo("rich") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_TITLE_RICH;
		}
		
		return true;
	}

	private boolean handleElementStartTitleRich(String uri, String name,
			Attributes attr) {
		if( name.compareTo("t") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/main") )
		{
			tag = TAG_TITLE_T;
			// Text collection starts here. The text is read when the whole title element ends,
			// after tx and rich have closed.
			m_addValue = true;
		}
		else if( name.compareTo("pPr") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/main") )
		{
			pprPrevState	= tag;
			// A pPr in the title uses titleColor as its seed, so without a fill the title colour
			// is kept.
			schemeColor		= titleColor;
			tag = TAG_PR;
		}
		
		return true;
	}

	private boolean handleElementStartTitleT(String uri, String name,
			Attributes attr) {
		return true;
	}

	private boolean handleElementStartStrRefCat(String uri, String name,
			Attributes attr) {
		if( name.compareTo("f") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			m_addValue = true;
		}
		else if( name.compareTo("strCache") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_STR_CACHE_CAT;
		}
		
		return true;
	}

	private boolean handleElementStartColors(String uri, String name,
			Attributes attr) {
		// Only line and solid shape fills under spPr are read; other children leave the state as
		// it is.
		if( name.compareTo("ln") == 0 )
		{
			tag = TAG_LN_COLOR;
		}
		else if( name.compareTo("solidFill") == 0 )
		{
			tag = TAG_SCAHEME_CLR;
		}
		return true;
	}

	private boolean handleElementStartLnColor(String uri, String name,
			Attributes attr) {
		if( name.compareTo("solidFill") == 0 )
		{
			// Only a solid fill of the line is read.
			tag = TAG_FILL_COLOR;
		}
		
		return true;
	}

	private boolean handleElementStartFillColor(String uri, String name,
			Attributes attr) {
		if( name.compareTo("srgbClr") == 0 )
		{
			schemeColorPrevState	= tag;
			tag = TAG_RGB_COLOR;
			// Save the fill state before moving to the colour state. initColor sets schemeColor at
			// once, and any lumMod or lumOff children then adjust it.
			initColor(attr);
		}
		else if( name.compareTo("schemeClr") == 0 )
		{
			schemeColorPrevState	= tag;
			tag = TAG_SCHEME_COLOR;
			// initThemeColor resolves the scheme colour name through the theme parser.
			initThemeColor(attr);
		}
		
		return true;
	}

	private boolean handleElementStartStrCacheCat(String uri, String name,
			Attributes attr) {
		return true;
	}

	private boolean handleElementStartTextSer(String uri, String name,
			Attributes attr) {
		if( name.compareTo("strRef") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// A referenced name goes through strCache and pt before its v is read.
			tag = TAG_STR_REF_SER;
		}
		else if( name.compareTo("v") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			m_addValue = true;
		}
		return true;
	}

	private boolean handleElementStartStrRefSer(String uri, String name,
			Attributes attr) {
		if( name.compareTo("strCache") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_STR_CACHE_SER;
		}
		
		return true;
	}

	private boolean handleElementStartStrCacheSer(String uri, String name,
			Attributes attr) {
		if( name.compareTo("pt") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// Each pt in the series name cache passes its v to setSeriesName when that v ends.
			tag = TAG_PT_SER;
		}
		
		return true;
	}

	private boolean handleElementStartPtSer(String uri, String name,
			Attributes attr) {
		if( name.compareTo("v") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			m_addValue = true;
		}
		 
		return true;
	}

	private boolean handleElementStartBackWall(String uri, String name,
			Attributes attr) {
		if( name.compareTo("spPr") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// Floor spPr. colorPrevState TAG_BACK_WALL lets setColor route its fills to the grid
			// background and the lines.
			colorPrevState	= tag;
			tag = TAG_COLORS;
		}
		
		return true;
	}

	private boolean handleElementStartSchemeColor(String uri, String name,
			Attributes attr) {
		// Modifiers are applied to schemeColor in document order, each one to the result of the
		// previous.
		if( name.compareTo("lumMod") == 0 )
		{
			applyLumMod(attr);
		}
		else if( name.compareTo("lumOff") == 0 )
		{
			applyLumOff(attr);
		}
		
		return true;
	}

	private boolean handleElementStartRGBColor(String uri, String name,
			Attributes attr) {
		if( name.compareTo("lumMod") == 0 )
		{
			applyLumMod(attr);
		}
		else if( name.compareTo("lumOff") == 0 )
		{
			applyLumOff(attr);
		}
		
		return true;
	}

	private boolean handleElementStartP(String uri, String name,
			Attributes attr) {
		if( name.compareTo("pPr") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/main") )
		{
			pprPrevState = tag;
			tag = TAG_PR;
			
			// The seed colour for this paragraph's pPr depends on the state that opened the
			// paragraph, so a pPr with no solid fill keeps the existing colour.
			if(pprevState != TAG_CHART_TITLE)
				schemeColor = textColor;
			else
				schemeColor = titleColor;
		}
		
		return true;
	}

	private boolean handleElementStartPR(String uri, String name,
			Attributes attr) {
		if( name.compareTo("solidFill") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/main") )
		{
			// The solidFill inside pPr. Its colour goes into schemeColor and is applied when pPr
			// ends.
			tag = TAG_P_FILL;
		}
		
		return true;
	}

	private boolean handleElementStartPFill(String uri, String name,
			Attributes attr) {
		if( name.compareTo("srgbClr") == 0 )
		{
			schemeColorPrevState	= tag;
			tag = TAG_RGB_COLOR;
			// Same colour reading as the spPr path. When the colour ends, setColor finds tag
			// TAG_P_FILL, which no case handles, so the colour only reaches textColor or
			// titleColor when pPr ends.
			initColor(attr);
		}
		else if( name.compareTo("schemeClr") == 0 )
		{
			schemeColorPrevState	= tag;
			tag = TAG_SCHEME_COLOR;
			initThemeColor(attr);
		}
		
		return true;
	}

	private boolean handleElementStartLegend(String uri, String name,
			Attributes attr) {
		if( name.compareTo("p") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/main") )
		{
			// The legend is the only state that enters TAG_P; pprevState brings parsing back here
			// when the paragraph ends.
			pprevState = tag;
			tag = TAG_P;
		}
		
		return true;
	}

	private boolean handleElementStartValAx(String uri, String name,
			Attributes attr) {
		if( name.compareTo("title") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// Save the value-axis state so the title end can restore it and treat the text as the
			// Y title.
			axPrevState	= tag;
			tag = TAG_AX_TITLE;
		}
		
		return true;
	}

	private boolean handleElementStartAxTitle(String uri, String name,
			Attributes attr) {
		if( name.compareTo("t") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/main") )
		{
			// Axis title text is collected from the a:t elements inside the title and read when
			// the title ends.
			m_addValue = true;
		}
		
		return true;
	}

	private boolean handleElementStartNumLit(String uri, String name,
			Attributes attr) {
		if( name.compareTo("pt") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			numCachePrevState = tag;
			tag = TAG_PT;
			// Literal points take the same pt path as cached ones, with the return state set to
			// TAG_NUM_LIT.
			initPointIndex(attr);
		}
		
		return true;
	}
	
/////////////////////////////////////////////////////////////////////////////////////////////////
/// \fn:		HandleElementEnd( String uri, String name )
/// \brief:		xml stream parser callback function
/// \param:		uri			- uri of node name
/// \param:		name		- node name
/// \return:	TRUE - continue parsing, FALSE - terminate parsing
/////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected boolean HandleElementEnd( String uri, String name )
	{
		// End tags dispatch on the same state. An end handler leaves its state only on its own
		// closing element, so nested elements with other names end without changing tag.
		if( ( tag ) == ( TAG_CHART_SPACE ) )
		{
			handleElementEndChartSpace(uri, name);
		}
		else if( ( tag ) == ( TAG_CHART ) )
		{
			handleElementEndChart(uri, name);
		}
		else if( ( tag ) == ( TAG_CHART_TITLE ) )
		{
			handleElementEndChartTitle(uri, name);
		}
		else if( ( tag ) == ( TAG_PLOT_AREA ) )
		{
			handleElementEndPlotArea(uri, name);
		}
		else if( ( tag ) == ( TAG_ONE_SER_VAL_CH ) )
		{
			handleElementEndOneSerValCh(uri, name);
		}
		else if( ( tag ) == ( TAG_D_SER_VAL_CH ) )
		{
			handleElementEndDSerValCh(uri, name);
		}
		else if( ( tag ) == ( TAG_ONE_SER_VAL ) )
		{
			handleElementEndOneSerVal(uri, name);
		}
		else if( ( tag ) == ( TAG_D_SER_VAL ) )
		{
			handleElementEndDSerVal(uri, name);
		}
		else if( ( tag ) == ( TAG_VAL ) )
		{
			handleElementEndVal(uri, name);
		}
		else if( ( tag ) == ( TAG_NUM_REF ) )
		{
			handleElementEndNumRef(uri, name);
		}
		else if( ( tag ) == ( TAG_NUM_CACHE ) )
		{	
			handleElementEndNumCache(uri, name);
		}
		else if( ( tag ) == ( TAG_PT ) )
		{
			handleElementEndPt(uri, name);
		}
		else if( ( tag ) == ( TAG_CAT ) )
		{
			handleElementEndCat(uri, name);
		}
		else if( ( tag ) == ( TAG_NUM_REF_CAT ) )
		{
			handleElementEndNumRefCat(uri, name);
		}
		else if( ( tag ) == ( TAG_NUM_CACHE_CAT ) )
		{
			handleElementEndNumCacheCat(uri, name);
		}
		else if( ( tag ) == ( TAG_CAT_AX ) )
		{
			handleElementEndCatAx(uri, name);
		}
		else if( ( tag ) == ( TAG_TITLE_TX ) )
		{
			handleElementEndTitleTx(uri, name);
		}
		else if( ( tag ) == ( TAG_TITLE_RICH ) )
		{
			handleElementEndTitleRich(uri, name);
		}
		else if( ( tag ) == ( TAG_TITLE_T ) )
		{
			handleElementEndTitleT(uri, name);
		}
		else if( ( tag ) == ( TAG_STR_REF_CAT ) )
		{
			handleElementEndStrRefCat(uri, name);
		}
		else if( ( tag ) == ( TAG_COLORS ) )
		{
			handleElementEndColors(uri, name);
		}
		else if( ( tag ) == ( TAG_LN_COLOR ) )
		{
			handleElementEndLnColor(uri, name);
		}
		else if( ( tag ) == ( TAG_FILL_COLOR ) )
		{
			handleElementEndFillColor( uri, name );
		}
		else if( ( tag ) == ( TAG_SCAHEME_CLR ) )
		{
			handleElementEndFillColor( uri, name );
		}
		else if( ( tag ) == ( TAG_STR_CACHE_CAT ) )
		{
			handleElementEndStrCacheCat(uri, name);
		}
		else if( ( tag ) == ( TAG_TEXT_SER ) )
		{
			handleElementEndTextSer(uri, name);
		}
		else if( ( tag ) == ( TAG_STR_REF_SER ) )
		{
			handleElementEndStrRefSer(uri, name);
		}
		else if( ( tag ) == ( TAG_STR_CACHE_SER ) )
		{
			handleElementEndStrCacheSer(uri, name);
		}
		else if( ( tag ) == ( TAG_PT_SER ) )
		{
			handleElementEndPtSer(uri, name);
		}
		else if( ( tag ) == ( TAG_BACK_WALL ) )
		{
			handleElementEndBackWall(uri, name);
		}
		else if( ( tag ) == ( TAG_SCHEME_COLOR ) )
		{
			handleElementEndSchemeColor(uri, name);
		}
		else if( ( tag ) == ( TAG_RGB_COLOR ) )
		{
			handleElementEndRGBColor(uri, name);
		}
		else if( ( tag ) == ( TAG_P ) )
		{
			handleElementEndP(uri, name);
		}
		else if( ( tag ) == ( TAG_PR ) )
		{
			handleElementEndPR(uri, name);
		}
		else if( ( tag ) == ( TAG_P_FILL ) )
		{
			handleElementEndPFill(uri, name);
		}
		else if( ( tag ) == ( TAG_LEGEND ) )
		{
			handleElementEndLegend(uri, name);
		}
		else if( ( tag ) == ( TAG_VAL_AX ) )
		{
			handleElementEndValAx(uri, name);
		}
		else if( ( tag ) == ( TAG_AX_TITLE ) )
		{
			handleElementEndAxTitle(uri, name);
		}
		else if( ( tag ) == ( TAG_NUM_LIT ) )
		{
			handleElementEndNumLit(uri, name);
		}
		else
		{
			// An unknown state falls back to chart space here too.
			tag = TAG_CHART_SPACE;	// go back to root
		}

		return( true );
	}

	private boolean handleElementEndChartSpace(String uri, String name) {
		if( name.compareTo("chartSpace") == 0 )
		{
			// Back to 0; a following start element would go through the default branch again.
			tag = 0;
		}
		return true;
	}

	private boolean handleElementEndChart(String uri, String name) {
		if( name.compareTo("chart") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart"))
		{
			tag = TAG_CHART_SPACE;
			
			// The chart is complete only when c:chart closes. The colours gathered while parsing
			// are copied onto it, and it is added to the sheet.
			if(this.sheet != null && this.chart != null)
			{
				this.chart.setTextColor(textColor);
				this.chart.setTitleColor(titleColor);
				this.chart.setTitleFillColor(titleFillColor);
				this.sheet.addChart(this.chart);
				if (!sheet.isChartSheet()) {
					int chartCount = sheet.getChartsCount();
					// On an ordinary sheet, drawing records are created for the new chart using
					// index count minus one; for example, the first chart added gets index 0.
					workbook.initEsherForNewChart(chartCount - 1, this.chart);
				}
			}
		}
		
		return true;
	}

	private boolean handleElementEndChartTitle(String uri, String name) {
		if( name.compareTo("title") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_CHART;
			// The title text collected from a:t is stored now, after all runs have been read;
			// setTitle ignores null.
			setTitle(m_value);
			resetValue();
		}
		
		return true;
	}

	private boolean handleElementEndPlotArea(String uri, String name) {
		if( name.compareTo("plotArea") == 0 )
		{
			tag = TAG_CHART;
		}
		
		return true;
	}

	private boolean handleElementEndOneSerValCh(String uri, String name) {
		// The chart group closes on any of the chart-type names that could have opened it.
		if(isChartElement(name))
		{
			tag = TAG_PLOT_AREA;
		}
		return true;
	}

	private boolean handleElementEndDSerValCh(String uri, String name) {
		if(isChartElement(name))
		{
			tag = TAG_PLOT_AREA;
		}
		
		return true;
	}

	private boolean handleElementEndOneSerVal(String uri, String name) {
		if( name.compareTo("ser") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_ONE_SER_VAL_CH;
		}
		
		return true;
	}

	private boolean handleElementEndDSerVal(String uri, String name) {
		if( name.compareTo("ser") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_D_SER_VAL_CH;
		}
		
		return true;
	}

	private boolean handleElementEndVal(String uri, String name) {
		// bDVal tells which element opened this state: yVal for D series, val otherwise. Clearing
		// it at the yVal end lets a following xVal or tx set it again.
		if( bDVal )
		{
			if( name.compareTo("yVal") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
			{
				tag = TAG_D_SER_VAL;
				bDVal = false;
			}
		}
		else if( name.compareTo("val") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_ONE_SER_VAL;
		}
		
		return true;
	}

	private boolean handleElementEndNumRef(String uri, String name) {
		if( name.compareTo("numRef") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_VAL;
		}
		else if( name.compareTo("f") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			m_addValue = false;
			// The collected formula text is resolved to a cell range through the workbook. If
			// TextToRange returns null, the series value range stays unset.
			initValueRange(m_value);
			resetValue();
		}
		
		return true;
	}

	private boolean handleElementEndNumCache(String uri, String name) {
		if( name.compareTo("numCache") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_NUM_REF;
		}
		
		return true;
	}

	private boolean handleElementEndPt(String uri, String name) {
		if( name.compareTo("pt") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// Return to numCache or numLit, whichever opened this point.
			tag = numCachePrevState;
		}
		else if( name.compareTo("v") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			m_addValue = false;
			// Double.valueOf throws NumberFormatException on text that is not a number. The value
			// is stored in the current series at pointIndex.
			initValuePoint(m_value);
			resetValue();
		}
		return true;
	}

	private boolean handleElementEndCat(String uri, String name) {
		if( bDVal )
		{
			if( name.compareTo("xVal") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
			{
				tag = TAG_D_SER_VAL;
				bDVal = false;
			}
		}
		else if( name.compareTo("cat") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_ONE_SER_VAL;
		}
		
		return true;
	}

	private boolean handleElementEndNumRefCat(String uri, String name) {
		if( name.compareTo("numRef") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_CAT;
		}
		else if( name.compareTo("f") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			m_addValue = false;
			// Category formula text becomes the series category range when it resolves.
			initCatRange(m_value);
			resetValue();
		}
		
		return true;
	}

	private boolean handleElementEndNumCacheCat(String uri, String name) {
		if( name.compareTo("numCache") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_NUM_REF_CAT;
		}
		return true;
	}

	private boolean handleElementEndCatAx(String uri, String name) {
		if( name.compareTo("catAx") == 0 )
		{
			tag = TAG_PLOT_AREA;
		}
		return true;
	}

	private boolean handleElementEndTitleTx(String uri, String name) {
		if( name.compareTo("tx") == 0 )
		{
			tag = TAG_CHART_TITLE;
		}
		
		return true;
	}

	private boolean handleElementEndTitleRich(String uri, String name) {
		if( name.compareTo("rich") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_TITLE_TX;
		}
		
		return true;
	}

	private boolean handleElementEndTitleT(String uri, String name) {
		if( name.compareTo("t") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/main") )
		{
			tag = TAG_TITLE_RICH;
			// Collection stops at the a:t end, but m_value is kept until the title end.
			m_addValue = false;
		}
		
		return true;
	}

	private boolean handleElementEndStrRefCat(String uri, String name) {
		if( name.compareTo("strRef") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_CAT;
		}
		else if( name.compareTo("f") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			m_addValue = false;
			initCatRange(m_value);
			resetValue();
		}
		
		return true;
	}

	private boolean handleElementEndColors(String uri, String name) {
		if( name.compareTo("spPr") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// A title spPr stores its final colour as the title fill, since setColor has no title
			// case.
			if(colorPrevState == TAG_CHART_TITLE)
				titleFillColor = schemeColor;
			tag = colorPrevState;
			// Leaving any spPr clears bDVal.
			bDVal = false;
		}
		
		return true;
	}

	private boolean handleElementEndLnColor(String uri, String name) {
		if( name.compareTo("ln") == 0 )
		{
			tag = TAG_COLORS;
		}
		
		return true;
	}

	private boolean handleElementEndFillColor(String uri, String name) {
		if( name.compareTo("solidFill") == 0 )
		{
			// Both fill states share this handler. A line fill returns to the ln state and a shape
			// fill returns to spPr.
			if( tag != TAG_FILL_COLOR )
				tag = TAG_COLORS;
			else
				tag = TAG_LN_COLOR;
		}
		
		return true;
	}

	private boolean handleElementEndStrCacheCat(String uri, String name) {
		if( name.compareTo("strCache") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_STR_REF_CAT;
		}
		
		return true;
	}

	private boolean handleElementEndTextSer(String uri, String name) {
		if( name.compareTo("tx") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// bDVal, set on tx entry for D series, selects which container to return to.
			if( bDVal )
			{
				tag = TAG_D_SER_VAL;
				bDVal = false;
			}
			else
				tag = TAG_ONE_SER_VAL;
		}
		else if( name.compareTo("v") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			m_addValue = false;
			// A literal v sets the series name directly.
			if(m_value != null && this.chart != null)
				this.chart.setSeriesName(m_value);
			resetValue();
		}
		
		return true;
	}

	private boolean handleElementEndStrRefSer(String uri, String name) {
		if( name.compareTo("strRef") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_TEXT_SER;
		}
		
		return true;
	}

	private boolean handleElementEndStrCacheSer(String uri, String name) {
		if( name.compareTo("strCache") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_STR_REF_SER;
		}
		
		return true;
	}

	private boolean handleElementEndPtSer(String uri, String name) {
		if( name.compareTo("pt") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_STR_CACHE_SER;
		}
		else if( name.compareTo("v") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			m_addValue = false;
			if(m_value != null && this.chart != null)
				this.chart.setSeriesName(m_value);
			resetValue();
		}
		
		return true;
	}

	private boolean handleElementEndBackWall(String uri, String name) {
		if( name.compareTo("floor") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_CHART;
		}
		
		return true;
	}

	private boolean handleElementEndSchemeColor(String uri, String name) {
		// apply color
		if( name.compareTo("schemeClr") == 0 )
		{
			// Restore the fill state before calling setColor, because setColor reads tag to tell a
			// line fill from a shape fill.
			tag = schemeColorPrevState;
			setColor(schemeColor);
		}

		return true;
	}

	private boolean handleElementEndRGBColor(String uri, String name) {
		// apply color
		if( name.compareTo("srgbClr") == 0 )
		{
			tag = schemeColorPrevState;
			setColor(schemeColor);
		}

		return true;
	}

	private boolean handleElementEndP(String uri, String name) {
		if( name.compareTo("p") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/main") )
		{
			tag = pprevState;
		}
		
		return true;
	}

	private boolean handleElementEndPR(String uri, String name) {
		if( name.compareTo("pPr") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/main") )
		{
			// Restore the state first, then decide by it. From title rich text the colour becomes
			// the title colour; from anywhere else it becomes the general text colour.
			tag = pprPrevState;
			if(tag != TAG_TITLE_RICH)
				textColor = schemeColor;
			else
				titleColor = schemeColor;
		}
			
		return true;
	}

	private boolean handleElementEndPFill(String uri, String name) {
		if( name.compareTo("solidFill") == 0 )
		{
			tag = TAG_PR;
		}
		
		return true;
	}

	private boolean handleElementEndLegend(String uri, String name) {
		if( name.compareTo("legend") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = TAG_CHART;
		}
		
		return true;
	}

	private boolean handleElementEndValAx(String uri, String name) {
		if( name.compareTo("valAx") == 0 )
		{
			tag = TAG_PLOT_AREA;
		}
		
		return true;
	}

	private boolean handleElementEndAxTitle(String uri, String name) {
		if( name.compareTo("title") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			tag = axPrevState;
			// m_value holds the axis title text. A catAx title becomes the X title and a valAx
			// title the Y title.
			switch(axPrevState)
			{
			case TAG_CAT_AX:
				if(this.chart != null)
					this.chart.setTitleX(m_value);
				break;
			case TAG_VAL_AX:
				if(this.chart != null)
					this.chart.setTitleY(m_value);
			}
			resetValue();
		}
		else if( name.compareTo("t") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/main") )
		{
			// Collection ends at a:t, but the text is read when the title ends.
			m_addValue = false;
		}
		
		return true;
	}

	private boolean handleElementEndNumLit(String uri, String name) {
		if( name.compareTo("numLit") == 0 && checkNameSpace( uri, "http://schemas.openxmlformats.org/drawingml/2006/chart") )
		{
			// numLit closes back into the value state, like numRef.
			tag = TAG_VAL;
		}
		
		return true;
	}

	private boolean checkNameSpace(String uri, String spaceURL)
	{
		// Exact string comparison; uri must be non-null, or compareTo throws NullPointerException.
		return ( uri.compareTo(spaceURL) == 0 );
	}
	
	protected void initStyle( Attributes attr )
	{
		// chartStyle is null only when the constructor skipped initialisation.
		if(this.chartStyle == null)
			return;
		
		int indexOfAtt = attr.getIndex("val");
		if(-1 != indexOfAtt)
		{
			String valueStr	= attr.getValue(indexOfAtt);
			if(null == valueStr)
				return;
			 
			// val must be a decimal integer; other text makes Integer.valueOf throw
			// NumberFormatException.
			int	idx = Integer.valueOf(valueStr).intValue();
			this.chartStyle.init(idx, theme);
			
			// The style resets the text and title colours and sets the title fill to the chart
			// background colour.
			textColor		= this.chartStyle.textColor;
			titleColor		= textColor;
			titleFillColor	= this.chartStyle.chartColor;
		}
	}
	
	protected void initBarDirAtt(Attributes attr)
	{
		int indexOfAtt = attr.getIndex("val");
		if(-1 != indexOfAtt)
		{
			String valueStr	= attr.getValue(indexOfAtt);
			if(null == valueStr)
				return;
			
			// Example: barChart sets 4, and barDir "col" turns it into 6. A type of 6 with barDir
			// "bar" becomes 4. Any other combination keeps the current code.
			short chartType = chart.getType();
			if("bar".compareTo(valueStr) == 0)
			{				
				if(chartType == 6)
					this.chart.setType((short) 4);
			}
			else if("col".compareTo(valueStr) == 0)
			{
				if(chartType == 4 || chartType == 2)
					this.chart.setType((short) 6);
			}
			
		}
	}
	
	protected void initGroupingAtt(Attributes attr)
	{
		int indexOfAtt = attr.getIndex("val");
		if(-1 != indexOfAtt)
		{
			String valueStr	= attr.getValue(indexOfAtt);
			if(null == valueStr)
				return;
			
			// "stacked" sets only the stacked flag, and "percentStacked" sets both flags. Any
			// other value clears both.
			if("stacked".compareTo(valueStr) == 0)
			{
				this.chart.setStacked(true);
				this.chart.setStacked100(false);
			}
			else if("percentStacked".compareTo(valueStr) == 0)
			{
				this.chart.setStacked(true);
				this.chart.setStacked100(true);
			}
			else 
			{
				this.chart.setStacked(false);
				this.chart.setStacked100(false);
			}
		}
	}
	
	protected void initSeriaByStyle()
	{
		if(this.chartStyle == null)
			return;
		// Index of the series the caller has just added with addSeria.
		int idx = this.chart.getSeriaIndex();
		int color = 0;
		// pie charts get one color per point
		if(this.chart.getType() == 3)
		{
			// Charts with type code 3 get 20 per-point colours, style indexes 0 to 19, instead of
			// a single area colour.
			for(int i=0;i<20;i++){
				color = this.chartStyle.getColor(i);
				this.chart.addColorToSeries(i, color);
			}
		}
		else
		{
			color = this.chartStyle.getColor(idx);
			this.chart.setSeriesAreaColor(color);
		}
	}
	
	protected void initPointIndex(Attributes attr)
	{
		int indexOfAtt = attr.getIndex("idx");
		// Reset first, so a pt without idx writes at point 0 instead of reusing the previous
		// index.
		this.pointIndex = 0;
		if(-1 != indexOfAtt)
		{
			String valueStr	= attr.getValue(indexOfAtt);
			if(null == valueStr)
				return;
			
			this.pointIndex	= Integer.valueOf(valueStr).intValue();
		}
	}
	
	protected void initSkipValue(Attributes attr)
	{
		if(this.chart == null)
			return;
	}
	
	protected void	initThemeColor(Attributes attr){
		int indexOfAtt = attr.getIndex("val");
		// White is the fallback when val is missing or null.
		this.schemeColor	= 0xffffffff;			// white color
		
		if(-1 != indexOfAtt)
		{
			String valueStr	= attr.getValue(indexOfAtt);
			if(null == valueStr)
				return;
				
			this.schemeColor	= this.theme.getColor(valueStr);
			// The theme colour is made opaque by OR-ing in alpha 0xff.
			this.schemeColor	|= 0xff000000;
		}
	}
	
	protected void	initColor(Attributes attr){
		int indexOfAtt = attr.getIndex("val");
		
		if(-1 != indexOfAtt)
		{
			String valueStr	= attr.getValue(indexOfAtt);
			if(null == valueStr)
				return;
				
			// val is parsed as hex: "FF0000" gives 0xFF0000, or 0xFFFF0000 with alpha. Non-hex
			// text throws NumberFormatException. If val is absent, schemeColor keeps its previous
			// value.
			this.schemeColor	= (Integer.valueOf(valueStr,16)).intValue();
			this.schemeColor	= 0xff000000 | this.schemeColor;
		}
	}
	
	protected void applyLumOff(Attributes attr)
	{
		int indexOfAtt = attr.getIndex("val");
		
		if(-1 != indexOfAtt)
		{
			String valueStr	= attr.getValue(indexOfAtt);
			if(null == valueStr)
				return;
			int	lumOffParam = Integer.valueOf(valueStr).intValue();
			// val counts thousandths of a percent. Example: 40000 gives 40, so tintParameter =
			// (100 - 40) / 100 = 0.6.
			double	tintParameter	= (100.0 - (lumOffParam / 1000.0)) / 100.0;
			this.schemeColor	= ColorMagic.tintToRGB(tintParameter, this.schemeColor);
		}
	}
	
	protected void applyLumMod(Attributes attr)
	{
		int indexOfAtt = attr.getIndex("val");
		
		if(-1 != indexOfAtt)
		{
			String valueStr	= attr.getValue(indexOfAtt);
			if(null == valueStr)
				return;
			int	lumModParam = Integer.valueOf(valueStr).intValue();
			// Example: 75000 gives 75, so tintParameter = (75 - 100) / 100 = -0.25; a val of
			// 100000 gives 0.
			double	tintParameter	= ( (lumModParam / 1000.0) - 100.0) / 100.0;
			this.schemeColor	= ColorMagic.tintToRGB(tintParameter, this.schemeColor);
		}
	}

	protected void setTitle(String title)
	{
		if(this.chart == null || title == null)
			return;
		this.chart.setTitle(title);
	}
	
	protected boolean isChartElement(String name)
	{
		if(name == null)
			return false;
		
		// Same 16 names as the chart-type branches in handleElementStartPlotArea; keep both lists
		// in step when adding a type.
		if("area3DChart".equals(name))	
			return true;
		else if("areaChart".equals(name))
			return true;
		else if("bar3DChart".equals(name))
			return true;
		else if("barChart".equals(name))
			return true;
		else if("bubbleChart".equals(name))
			return true;
		else if("doughnutChart".equals(name))
			return true;
		else if("line3DChart".equals(name))
			return true;
		else if("lineChart".equals(name))
			return true;
		else if("ofPieChart".equals(name))
			return true;
		else if("pie3DChart".equals(name))
			return true;
		else if("pieChart".equals(name))
			return true;
		else if("radarChart".equals(name))
			return true;
		else if("scatterChart".equals(name))
			return true;
		else if("stockChart".equals(name))
			return true;
		else if("surface3DChart".equals(name))
			return true;
		else if("surfaceChart".equals(name))
			return true;
	
		return false;
	}
	
	protected void initValueRange(String range)
	{
		// Range text is resolved against the workbook; a null result leaves the series unchanged.
		CellRangeAddress valueRange = CellRangeAddress.TextToRange(range, this.workbook);
		if(valueRange == null)
			return;
		if(this.chart != null)
			this.chart.setSeriesValueRange(valueRange);
	}
	
	protected void initValuePoint(String valueText)
	{
		if(this.chart == null)
			return;
		
		// Double.valueOf throws on non-numeric text and on null.
		double value = Double.valueOf(valueText);
		int idx = this.chart.getSeriaIndex();
		this.chart.addValueToSeries(idx, this.pointIndex, value);
	}
	
	protected void initCatRange(String range)
	{
		CellRangeAddress valueRange = CellRangeAddress.TextToRange(range, this.workbook);
		if(valueRange == null)
			return;
		if(this.chart != null)
			this.chart.setSeriesCategoryRange(valueRange);
	}
	
	protected void setColor(int value)
	{
		// colorPrevState tells which spPr the colour came from, and tag, already restored to the
		// fill state, tells line from shape fill. Example: series spPr, ln, solidFill, srgbClr
		// gives TAG_ONE_SER_VAL and TAG_FILL_COLOR, so the series line colour is set.
		if(this.colorPrevState == TAG_ONE_SER_VAL)
		{
			switch(this.tag)
			{
			case TAG_FILL_COLOR:
				this.chart.setSeriesLineColor(value);
				break;
			case TAG_SCAHEME_CLR:
				this.chart.setSeriesAreaColor(value);
				break;
			}
		}
		else if(this.colorPrevState == TAG_D_SER_VAL)
		{
			
		}
		else if(this.colorPrevState == TAG_CHART_SPACE)
		{
			// A chart-space spPr applies only its shape fill, as the chart background; its line
			// colour is not used.
			switch(this.tag)
			{
			case TAG_SCAHEME_CLR:
				this.chart.setChartBackColor(value);
				break;
			}
		}
		else if(this.colorPrevState == TAG_BACK_WALL)
		{
			switch(this.tag)
			{
			// Floor shape fill becomes the grid background and floor line fill becomes the lines
			// colour.
			case TAG_SCAHEME_CLR:
				this.chart.setGridBackColor(value);
				break;
			case TAG_FILL_COLOR:
				this.chart.setLinesColor(value);
				break;
			}
		}
	}
}
