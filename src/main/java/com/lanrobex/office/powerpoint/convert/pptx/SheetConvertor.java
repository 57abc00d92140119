/*
 * Turns parsed presentation records (shape trees, text bodies, math zones, tables and charts) into
 * the model's shape builders and numbered property containers. A subclass implements convert and
 * fills the shared state through a constructor. That state is the context whose KeyFactory issues
 * shape keys, the class and identifier string that name key scopes, the part path, its
 * relationships entity, the image map and the entity container. getRootShape and
 * shapeTree2GroupShape key a group builder and call setBuilder, which copies group settings and
 * hands the children to dealShapeList; that method dispatches on record type and recurses into
 * nested groups. Text is appended to a shape's content tree, and span, paragraph, cell and row
 * properties are pinned at the index of the last appended character, so records must be processed
 * in document order.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import android.util.Log;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextListStyle;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_GroupShape;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.model.shape.GroupShape;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.util.Key;
import com.lanrobex.office.powerpoint.util.KeyFactory;
import java.util.HashMap;
import com.lanrobex.office.powerpoint.component.TransformComponent;
import com.lanrobex.office.powerpoint.component.atom.Coordinate;
import com.lanrobex.office.powerpoint.component.atom.Size;
import com.lanrobex.office.powerpoint.extract.EmbeddingResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Bar3DChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_BarChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_BarSer;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_CatAx;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_ChartSpace;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_DPt;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Legend;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_LineChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_LineSer;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_ManualLayout;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_NumData;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_NumDataSource;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_OfPieChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Pie3DChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_PieChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_PieSer;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_RelId;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Scaling;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_SerAx;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_SerTx;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Title;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_UnsignedInt;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_ValAx;
import com.lanrobex.office.powerpoint.extractor.pptx.compact.CT_AlternateContent;
import com.lanrobex.office.powerpoint.extractor.pptx.compact.CT_Choice;
import com.lanrobex.office.powerpoint.extractor.pptx.compact.CT_ContentPart;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_AdjPoint2D;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMapping;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMappingOverride;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_CustomGeometry2D;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_FontReference;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GeomGuide;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GraphicalObjectFrameLocking;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GroupLocking;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GroupTransform2D;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2D;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DArcTo;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DClose;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DCubicBezierTo;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DLineTo;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DMoveTo;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DQuadBezierTo;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_RegularTextRun;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeStyle;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_StyleMatrixReference;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Table;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableCell;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableCol;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableGrid;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableRow;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBodyProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextCharacterProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextField;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextLineBreak;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextParagraph;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextParagraphProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextTabStop;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Transform2D;
import com.lanrobex.office.powerpoint.extractor.pptx.ink.InkType;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Acc;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Bar;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_BorderBox;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Box;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_D;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_EqArr;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_F;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Func;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_GroupChr;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_LimLow;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_LimUpp;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_M;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_MC;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_MR;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Nary;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathArg;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Phant;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_R;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Rad;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SPre;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SSub;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SSubSup;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SSup;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Text;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Connector;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_GraphicalObjectFrame;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Picture;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Placeholder;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Shape;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationship;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationships;
import com.lanrobex.office.powerpoint.geometry.FreeformGeometryProvider;
import com.lanrobex.office.powerpoint.geometry.PresetGeometryProvider;
import com.lanrobex.office.powerpoint.geometry.freeform.FreeformGeometry;
import com.lanrobex.office.powerpoint.math.Equation;
import com.lanrobex.office.powerpoint.math.EquationElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.math.MathRun;
import com.lanrobex.office.powerpoint.math.objects.Accent;
import com.lanrobex.office.powerpoint.math.objects.Bar;
import com.lanrobex.office.powerpoint.math.objects.BorderBox;
import com.lanrobex.office.powerpoint.math.objects.Box;
import com.lanrobex.office.powerpoint.math.objects.Delimiter;
import com.lanrobex.office.powerpoint.math.objects.EquationArray;
import com.lanrobex.office.powerpoint.math.objects.Fraction;
import com.lanrobex.office.powerpoint.math.objects.FunctionApply;
import com.lanrobex.office.powerpoint.math.objects.GroupCharacter;
import com.lanrobex.office.powerpoint.math.objects.LimitLower;
import com.lanrobex.office.powerpoint.math.objects.LimitUpper;
import com.lanrobex.office.powerpoint.math.objects.Matrix;
import com.lanrobex.office.powerpoint.math.objects.MatrixColumn;
import com.lanrobex.office.powerpoint.math.objects.MatrixRow;
import com.lanrobex.office.powerpoint.math.objects.Nary;
import com.lanrobex.office.powerpoint.math.objects.Phantom;
import com.lanrobex.office.powerpoint.math.objects.Radical;
import com.lanrobex.office.powerpoint.math.objects.Run;
import com.lanrobex.office.powerpoint.math.objects.SubSuperscript;
import com.lanrobex.office.powerpoint.math.objects.SubSuperscriptPre;
import com.lanrobex.office.powerpoint.math.objects.Subscript;
import com.lanrobex.office.powerpoint.math.objects.Superscript;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeOverride;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.IChartSeries;
import com.lanrobex.office.powerpoint.model.chartspace.data.IDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.data.NativeDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.data.NumberData;
import com.lanrobex.office.powerpoint.model.chartspace.data.NumberDataSet;
import com.lanrobex.office.powerpoint.model.chartspace.data.NumberDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.data.TextData;
import com.lanrobex.office.powerpoint.model.chartspace.data.TextDataSet;
import com.lanrobex.office.powerpoint.model.chartspace.data.TextDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.external.ExternalNumberDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.external.ExternalStringDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisBuiltInDisplayUnit;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisCrossesAtPosition;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisCrossesPosition;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisCustomDisplayUnit;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisScaling;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartCategoryAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartLegend;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartLegendEntry;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartTitle;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartValueAxis;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.model.shape.ConnectionShape;
import com.lanrobex.office.powerpoint.model.shape.InkShape;
import com.lanrobex.office.powerpoint.model.shape.PictureShape;
import com.lanrobex.office.powerpoint.model.shape.SimpleShape;
import com.lanrobex.office.powerpoint.model.shape.TableShape;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.model.style.FontType;
import com.lanrobex.office.powerpoint.properties.AxisScalingProperties;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.DegreeProperty;
import com.lanrobex.office.powerpoint.properties.DoubleProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LanguageID;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.LongProperty;
import com.lanrobex.office.powerpoint.properties.ManualLayoutProperties;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.PlaceHolderProperties;
import com.lanrobex.office.powerpoint.properties.PresetGeometryProperty;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.ReferenceProperty;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import com.lanrobex.office.powerpoint.properties.TabElement;
import com.lanrobex.office.powerpoint.properties.TableCellProperties;
import com.lanrobex.office.powerpoint.properties.TableProperties;
import com.lanrobex.office.powerpoint.properties.TableRowProperties;
import com.lanrobex.office.powerpoint.properties.TableStyleProperties;
import com.lanrobex.office.powerpoint.properties.TableStyleReferenceProperty;
import com.lanrobex.office.powerpoint.properties.TableStyleableReferenceProperty;
import com.lanrobex.office.powerpoint.properties.TabsProperty;
import com.lanrobex.office.powerpoint.properties.TextBodyProperties;
import com.lanrobex.office.powerpoint.properties.TextBulletProperty;
import com.lanrobex.office.powerpoint.properties.View3DProperties;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.SpecialSpanEnum;
import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle;
import com.lanrobex.office.powerpoint.properties.ext.VMergeEnum;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartSeries;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape3D;
import com.lanrobex.office.powerpoint.view.chartdrawing.DataPoint;
import com.lanrobex.office.powerpoint.view.chartdrawing.LineChartSeries;
import com.lanrobex.office.powerpoint.view.chartdrawing.LineChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.OfPieChartShape;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartSeries;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartShape3D;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import javax.annotation.CheckForNull;

import com.google.common.base.Preconditions;
import javax.annotation.Nonnull;

/**
 * Holds the conversion helpers shared by concrete convertors, which supply convert; the helpers
 * that create keys need pptContext, and the ink and chart paths also need entities, so which
 * constructor was used decides which helpers can run.
 */
abstract public class SheetConvertor {

	/**
	 * Source of the KeyFactory whose per-scope generators number every shape key created here; it
	 * is also handed to each builder's build call.
	 */
	protected PPTContext pptContext;
	/**
	 * Paired with identify plus a suffix such as "Shape" or "GroupShape" to form a KeyFactory
	 * scope, so each shape kind draws keys from its own counter for this class and identifier
	 * pair.
	 */
	protected Class<?> majorClass;
	/**
	 * Prefix of every scope name built in this class; a picture's blip uses it alone, without a
	 * suffix, as its scope name.
	 */
	protected String identify;
	/**
	 * Location of the part being converted; relationship targets are resolved against
	 * path.getAbsolutePath(), and it is handed to each FillConvertor created here.
	 */
	public ResourcePath path;
	/**
	 * Relationships entity whose resource is cast to CT_Relationships whenever an ink or chart
	 * reference id has to be turned into a target path.
	 */
	public XMLResourceEntity relsEntity;
	/**
	 * Image lookup table, passed unchanged to each FillConvertor built in this class.
	 */
	protected HashMap<ResourcePath, Key> imageMap;
	/**
	 * Container of loaded parts, used to fetch ink content, chart parts, chart relationship parts
	 * and embedded files; among the constructors only the seven-argument one assigns it.
	 */
	protected ResourceEntityContainer entities;

	public Background background;
	public RootShape rootShape;

	/**
	 * Leaves every field null; any method that creates a key dereferences pptContext, so an
	 * instance made this way must have its fields assigned before conversion starts.
	 */
	@Deprecated
	public SheetConvertor(){
	}

	/**
	 * Sets only the context; majorClass, identify, path, relsEntity, imageMap and entities stay
	 * null until assigned elsewhere.
	 */
	public SheetConvertor(PPTContext context){
		pptContext = context;
	}

	/**
	 * Sets everything except entities; the ink and chart branches of dealShapeList dereference
	 * entities, so it has to be assigned another way before those records appear.
	 */
	public SheetConvertor(PPTContext context,Class<?> theClass, String thisIdentify, ResourcePath resourcePath, XMLResourceEntity xmlResourceEntity, HashMap<ResourcePath, Key> map){
		pptContext = context;
		majorClass = theClass;
		identify = thisIdentify;
		path = resourcePath;
		relsEntity = xmlResourceEntity;
		imageMap = map;
	}

	/**
	 * Fills all seven fields that the shape, ink and chart conversion paths read, so it is the
	 * constructor that supports every branch of dealShapeList.
	 */
	public SheetConvertor(PPTContext context,Class<?> theClass, String thisIdentify, ResourcePath resourcePath, XMLResourceEntity xmlResourceEntity, HashMap<ResourcePath, Key> map,ResourceEntityContainer resourceEntityContainer){
		pptContext = context;
		majorClass = theClass;
		identify = thisIdentify;
		path = resourcePath;
		relsEntity = xmlResourceEntity;
		imageMap = map;
		entities = resourceEntityContainer;
	}

	/**
	 * Leaves majorClass and identify null, so scope names built from identify start with the text
	 * "null", for example "nullShape", per Java string concatenation.
	 */
	public SheetConvertor(PPTContext context,ResourcePath resourcePath, XMLResourceEntity xmlResourceEntity,
						  HashMap<ResourcePath, Key> map){
		pptContext = context;
		path = resourcePath;
		relsEntity = xmlResourceEntity;
		imageMap = map;
	}

	/**
	 * Sets the scope inputs and path but not relsEntity or imageMap, so FillConvertor instances
	 * and relationship lookups made here receive null for those.
	 */
	public SheetConvertor(PPTContext context,Class<?> theClass, String thisIdentify, ResourcePath resourcePath) {
		pptContext = context;
		majorClass = theClass;
		identify = thisIdentify;
		path = resourcePath;
	}

	/**
	 * Sets the scope inputs and relationships entity but leaves path null, which
	 * relationship-target resolution and FillConvertor construction then receive.
	 */
	public SheetConvertor(PPTContext context,Class<?> theClass, String thisIdentify, XMLResourceEntity xmlResourceEntity) {
		pptContext = context;
		majorClass = theClass;
		identify = thisIdentify;
		relsEntity = xmlResourceEntity;
	}

	/**
	 * Returns the generator for scope, creating one that starts from 0 when the factory has none;
	 * the re-read through Preconditions.checkNotNull throws NullPointerException if the factory
	 * still returns null after setKeyGenerator.
	 */
	@Nonnull
	protected KeyFactory.KeyGenerator getKeyGenerator(KeyFactory.Scope scope) {
		KeyFactory factory = pptContext.getIDFactory();
		KeyFactory.KeyGenerator generator = factory.getKeyGenerator(scope);
		if (generator == null) {
			factory.setKeyGenerator(scope, new KeyFactory.KeyGenerator(0));
			generator = Preconditions.checkNotNull(factory.getKeyGenerator(scope));
		}
		return generator;
	}

	/**
	 * Keys the root group in scope identify + "RootShape" using its cNvPr id as text, so a tree
	 * whose id is 1 asks for a key from "1"; the generator, if new, starts at 0, unlike the
	 * nested-group scope which starts at 1.
	 */
	public RootShape getRootShape(CT_GroupShape shapeTree){
		KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass, identify + "RootShape");
		Key key = getKeyGenerator(scope).createNewKey(String.valueOf(shapeTree.nvGrpSpPr.cNvPr.id));
		// The generator is fetched again by scope; it exists because getKeyGenerator just created
		// it if needed, and the key is appended to it.
		pptContext.getIDFactory().getKeyGenerator(scope).appendKey(key);
		RootShape.Builder builder = new RootShape.Builder(key, shapeTree.nvGrpSpPr.cNvPr.name);
		// setBuilder converts every child shape into the builder before build, so the returned
		// root already contains the whole converted tree.
		setBuilder(builder,shapeTree);
		// The cast relies on RootShape.Builder.build returning a RootShape instance.
		RootShape rootShape = (RootShape) builder.build(pptContext);
		return rootShape;
	}

	/**
	 * Converts a nested group; a missing generator for identify + "GroupShape" is created here
	 * starting at 1, and the check, creation and key calls go to the factory directly rather than
	 * through getKeyGenerator.
	 */
	public GroupShape shapeTree2GroupShape(CT_GroupShape shapeTree){
		KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass, identify + "GroupShape");
		if ( pptContext.getIDFactory().getKeyGenerator(scope) == null )
			pptContext.getIDFactory().setKeyGenerator(scope,new KeyFactory.KeyGenerator(1));
		Key key = pptContext.getIDFactory().getKeyGenerator(scope).createNewKey(String.valueOf(shapeTree.nvGrpSpPr.cNvPr.id));
		pptContext.getIDFactory().getKeyGenerator(scope).appendKey(key);
		GroupShape.Builder builder = new GroupShape.Builder(key, shapeTree.nvGrpSpPr.cNvPr.name);
		// setBuilder calls dealShapeList, which calls back here for deeper groups, so the
		// recursion depth follows the nesting depth of groups in the file.
		setBuilder(builder, shapeTree);
		GroupShape groupShape = builder.build(pptContext);
		return groupShape;
	}

	// set list properties: default paragraph style and levels 1 to 9
	public void setListProperties(ListProperties listProperties, CT_TextListStyle tListStyle) {

		// Each level that is present gets a fresh ParagraphProperties filled by setParaProperties
		// and is stored under consecutive keys, 804 for defPPr and 805 through 813 for levels 1 to
		// 9; absent levels leave their keys in listProperties untouched.
		if (tListStyle.defPPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.defPPr, paraProperties);
			listProperties.setProperty(804, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl1pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl1pPr, paraProperties);
			listProperties.setProperty(805, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl2pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl2pPr, paraProperties);
			listProperties.setProperty(806, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl3pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl3pPr, paraProperties);
			listProperties.setProperty(807, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl4pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl4pPr, paraProperties);
			listProperties.setProperty(808, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl5pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl5pPr, paraProperties);
			listProperties.setProperty(809, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl6pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl6pPr, paraProperties);
			listProperties.setProperty(810, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl7pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl7pPr, paraProperties);
			listProperties.setProperty(811, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl8pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl8pPr, paraProperties);
			listProperties.setProperty(812, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl9pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl9pPr, paraProperties);
			listProperties.setProperty(813, ContainerProperty.create(paraProperties));
		}
	}

	/**
	 * Writes s to the Android debug log under the tag DevTrace.
	 */
	public void printMathElem(String s){
		Log.d("DevTrace", s);
	}

	/**
	 * Recursively converts a list of math records into one EquationElem: each recognised record
	 * type builds a math object from a MathOperator holding its properties and one or more
	 * MathOperand arguments, and every argument is converted by calling this method on its own
	 * element list.
	 */
	public EquationElem dealMathElemList(List<ElementRecord> mathElems){
		// Receives one math object per recognised record, in input order; an empty list yields an
		// empty EquationElem.
		EquationElem equationElem = new EquationElem();
		for(ElementRecord e : mathElems){
			// Accent: the operator carries the accent character and control styling, and the
			// single operand is the accented base e.
			if( e instanceof CT_Acc){
				MathOperator acc = new MathOperator();
				MathOperand accMathElem = new MathOperand(); 
				CT_Acc caccc = (CT_Acc)e;
				// The accent character is copied only when chr and its val both exist; otherwise
				// the operator has no "chr" entry.
				if( caccc.accPr != null && caccc.accPr.chr != null ){
					if( caccc.accPr.chr.val != null )
						acc.addProp("chr", new StringProperty(caccc.accPr.chr.val));
				}
				// Control properties of the accent element style the operator; the base argument's
				// own ctrlPr, handled below, styles the operand separately.
				if( caccc.accPr != null && caccc.accPr.ctrlPr != null ){
					if( caccc.accPr.ctrlPr.cfp != null ){
						SpanProperties spanProperty = new SpanProperties();
						setSpanProperties(caccc.accPr.ctrlPr.cfp, spanProperty);
						acc.setSpanProp(spanProperty);
					}
				}
				// The base is converted by recursion on its element list, and argSz becomes an
				// integer ArgumentSize; when e is missing the operand stays empty but is still
				// passed to the Accent.
				if( caccc.e != null ){
					CT_OMathArg e1 = caccc.e;
					if( e1.argElemList != null )
						accMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							accMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							accMathElem.setSpanProp(spanProperty);
						}
					}
				}
				Accent accent = new Accent(acc,accMathElem);
				equationElem.addMathElem(accent);
			}else if( e instanceof CT_Bar ){
				MathOperator bar = new MathOperator();
				MathOperand barMathElem = new MathOperand(); 
				CT_Bar cbar = (CT_Bar)e;
				if( cbar.barPr != null && cbar.barPr.pos != null ){
					if( cbar.barPr.pos.val != null )
						bar.addProp("pos", EnumProperty.create(Utils.getTopBot(cbar.barPr.pos.val)));
				}
				if( cbar.barPr != null && cbar.barPr.ctrlPr != null ){
					if( cbar.barPr.ctrlPr.cfp != null ){
						SpanProperties spanProperty = new SpanProperties();
						setSpanProperties(cbar.barPr.ctrlPr.cfp, spanProperty);
						bar.setSpanProp(spanProperty);
					}
				}
				if( cbar.e != null ){
					CT_OMathArg e1 = cbar.e;
					if( e1.argElemList != null )
						barMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							barMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							barMathElem.setSpanProp(spanProperty);
						}
					}
				}
				Bar accent = new Bar(bar,barMathElem);
				equationElem.addMathElem(accent);
			}else if( e instanceof CT_Box ){
				MathOperator operator = new MathOperator();
				MathOperand operandMathElem = new MathOperand(); 
				CT_Box cbarBox = (CT_Box)e;
				if( cbarBox.boxPr != null ){
					if( cbarBox.boxPr.opEmu != null ){
						if( cbarBox.boxPr.opEmu.val != null )
							operator.addProp("opEmu", BooleanProperty.create(Utils.getOnOff(cbarBox.boxPr.opEmu.val)));
					}
					if( cbarBox.boxPr.noBreak != null ){
						if( cbarBox.boxPr.noBreak.val != null )
							operator.addProp("noBreak", BooleanProperty.create(Utils.getOnOff(cbarBox.boxPr.noBreak.val)));
					}
					if( cbarBox.boxPr.diff != null ){
						if( cbarBox.boxPr.diff.val != null )
							operator.addProp("diff", BooleanProperty.create(Utils.getOnOff(cbarBox.boxPr.diff.val)));
					}
					// A break element without alnAt still records "brk" as IntProperty.ZERO, so
					// the key's presence marks a break; with alnAt 2 the value stored is 2.
					if( cbarBox.boxPr.brk != null ){
						if( cbarBox.boxPr.brk.alnAt != null )
							operator.addProp("brk", IntProperty.create(cbarBox.boxPr.brk.alnAt.intValue()));
						else
							operator.addProp("brk", IntProperty.ZERO);
					}
					if( cbarBox.boxPr.aln != null ){
						if( cbarBox.boxPr.aln.val != null )
							operator.addProp("aln", BooleanProperty.create(Utils.getOnOff(cbarBox.boxPr.aln.val)));
					}
					if( cbarBox.boxPr.ctrlPr != null ){
						if( cbarBox.boxPr.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(cbarBox.boxPr.ctrlPr.cfp, spanProperty);
							operator.setSpanProp(spanProperty);
						}
					}
				}
				if( cbarBox.e != null ){
					CT_OMathArg e1 = cbarBox.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				Box box = new Box(operator,operandMathElem);
				equationElem.addMathElem(box);
			}else if( e instanceof CT_BorderBox ){
				MathOperator operator = new MathOperator();
				MathOperand operandMathElem = new MathOperand(); 
				CT_BorderBox cborderBox = (CT_BorderBox)e;
				if( cborderBox.borderBoxPr != null ){
					if( cborderBox.borderBoxPr.hideTop != null ){
						if( cborderBox.borderBoxPr.hideTop.val != null )
							operator.addProp("hideTop", BooleanProperty.create(Utils.getOnOff(cborderBox.borderBoxPr.hideTop.val)));
					}
					if( cborderBox.borderBoxPr.hideBot != null ){
						if( cborderBox.borderBoxPr.hideBot.val != null )
							operator.addProp("hideBot", BooleanProperty.create(Utils.getOnOff(cborderBox.borderBoxPr.hideBot.val)));
					}
					if( cborderBox.borderBoxPr.hideLeft != null ){
						if( cborderBox.borderBoxPr.hideLeft.val != null )
							operator.addProp("hideLeft", BooleanProperty.create(Utils.getOnOff(cborderBox.borderBoxPr.hideLeft.val)));
					}
					if( cborderBox.borderBoxPr.hideRight != null ){
						if( cborderBox.borderBoxPr.hideRight.val != null )
							operator.addProp("hideRight", BooleanProperty.create(Utils.getOnOff(cborderBox.borderBoxPr.hideRight.val)));
					}
					if( cborderBox.borderBoxPr.strikeH != null ){
						if( cborderBox.borderBoxPr.strikeH.val != null )
							operator.addProp("strikeH", BooleanProperty.create(Utils.getOnOff(cborderBox.borderBoxPr.strikeH.val)));
					}
					if( cborderBox.borderBoxPr.strikeV != null ){
						if( cborderBox.borderBoxPr.strikeV.val != null )
							operator.addProp("strikeV", BooleanProperty.create(Utils.getOnOff(cborderBox.borderBoxPr.strikeV.val)));
					}
					if( cborderBox.borderBoxPr.strikeBLTR != null ){
						if( cborderBox.borderBoxPr.strikeBLTR.val != null )
							operator.addProp("strikeBLTR", BooleanProperty.create(Utils.getOnOff(cborderBox.borderBoxPr.strikeBLTR.val)));
					}
					if( cborderBox.borderBoxPr.strikeTLBR != null ){
						if( cborderBox.borderBoxPr.strikeTLBR.val != null )
							operator.addProp("strikeTLBR", BooleanProperty.create(Utils.getOnOff(cborderBox.borderBoxPr.strikeTLBR.val)));
					}
					if( cborderBox.borderBoxPr.ctrlPr != null ){
						if( cborderBox.borderBoxPr.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(cborderBox.borderBoxPr.ctrlPr.cfp, spanProperty);
							operator.setSpanProp(spanProperty);
						}
					}
				}
				if( cborderBox.e != null ){
					CT_OMathArg e1 = cborderBox.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				BorderBox box = new BorderBox(operator,operandMathElem);
				equationElem.addMathElem(box);
			}else if( e instanceof CT_D ){
				MathOperator operator = new MathOperator();
				List<MathOperand> operandMathElems = new ArrayList<MathOperand>(); 
				CT_D ctD = (CT_D)e;
				// These defaults apply when dPr, begChr or endChr is missing; "begChr" and
				// "endChr" are written in every case, so a bare delimiter carries "(" and ")".
				String beginChar = "(";
				String textFinishChar = ")";
				if( ctD.dPr != null && ctD.dPr.begChr != null && ctD.dPr.begChr.val != null ){
					beginChar = ctD.dPr.begChr.val;
				}
				operator.addProp("begChr", new StringProperty(beginChar));
				// A separator character is recorded only when given; no separator entries are
				// inserted into the operand list.
				if( ctD.dPr != null && ctD.dPr.sepChr != null ){
					if( ctD.dPr.sepChr.val != null )
						operator.addProp("sepChr", new StringProperty(ctD.dPr.sepChr.val));
				}
				if( ctD.dPr != null && ctD.dPr.grow != null ){
					if( ctD.dPr.grow.val != null ){
						operator.addProp("grow", BooleanProperty.create(Utils.getOnOff(ctD.dPr.grow.val)));
					}
				}
				// The delimiter shape value is mapped through Utils.getShapeDelimiters and stored
				// under "shp".
				if( ctD.dPr != null && ctD.dPr.shp != null ){
					if( ctD.dPr.shp.val != null )
						operator.addProp("shp", EnumProperty.create(Utils.getShapeDelimiters(ctD.dPr.shp.val)));
				}

				if( ctD.dPr != null && ctD.dPr.ctrlPr != null ){
					if( ctD.dPr.ctrlPr.cfp != null ){
						SpanProperties spanProperty = new SpanProperties();
						setSpanProperties(ctD.dPr.ctrlPr.cfp, spanProperty);
						operator.setSpanProp(spanProperty);
					}
				}
				// With no e children the operand list stays empty but the Delimiter is still
				// created.
				if( ctD.e != null ){
					for( CT_OMathArg mathA : ctD.e ){
						MathOperand pice = new MathOperand();
						if( mathA.argElemList != null )
							pice.setEquationElem(dealMathElemList(mathA.argElemList));
						if( mathA.argPr != null && mathA.argPr.argSz != null ){
							if( mathA.argPr.argSz.val != null )
								pice.ArgumentSize(IntProperty.create(mathA.argPr.argSz.val.intValue()));
						}
						if( mathA.ctrlPr != null ){
							if( mathA.ctrlPr.cfp != null ){
								SpanProperties spanProperty = new SpanProperties();
								setSpanProperties(mathA.ctrlPr.cfp, spanProperty);
								pice.setSpanProp(spanProperty);
							}
						}
						operandMathElems.add(pice);
						if( ctD.dPr != null && ctD.dPr.sepChr != null ){
							String sepVal = ctD.dPr.sepChr.val;
						}
					}
				}
				// endChr replaces the default only when its val is non-null; an endChr element
				// with a null val keeps ")".
				if( ctD.dPr != null && ctD.dPr.endChr != null ){
					if( ctD.dPr.endChr.val != null )
						textFinishChar = ctD.dPr.endChr.val;
				}
				operator.addProp("endChr", new StringProperty(textFinishChar));
				Delimiter delimiter = new Delimiter(operator,operandMathElems);
				equationElem.addMathElem(delimiter);
			}else if( e instanceof CT_EqArr ){
				MathOperator operator = new MathOperator();
				List<MathOperand> operandMathElems = new ArrayList<MathOperand>(); 
				CT_EqArr ctE = (CT_EqArr)e;
				if( ctE.eqArrPr != null ){
					if( ctE.eqArrPr.baseJc != null ){
						if( ctE.eqArrPr.baseJc.val != null )
							operator.addProp("baseJc", EnumProperty.create(Utils.getVerticalAlignment(ctE.eqArrPr.baseJc.val)));
					}
					if( ctE.eqArrPr.maxDist != null ){
						if( ctE.eqArrPr.maxDist.val != null )
							operator.addProp("maxDist", BooleanProperty.create(Utils.getOnOff(ctE.eqArrPr.maxDist.val)));
					}
					if( ctE.eqArrPr.objDist != null ){
						if( ctE.eqArrPr.objDist.val != null )
							operator.addProp("objDist", BooleanProperty.create(Utils.getOnOff(ctE.eqArrPr.objDist.val)));
					}
					// rSpRule is stored as an int whenever present, and the same value is read
					// again to decide whether rSp is kept.
					if( ctE.eqArrPr.rSpRule != null ){
						if( ctE.eqArrPr.rSpRule.val != null ){
							operator.addProp("rSpRule", IntProperty.create(ctE.eqArrPr.rSpRule.val.intValue()));
							int valueSpace = ctE.eqArrPr.rSpRule.val.intValue();
							// the row spacing value only applies to rules 3 and 4
							if( 3 == valueSpace || 4 == valueSpace){
								if( ctE.eqArrPr.rSp != null ){
									// For rule 3 with an rSp element present, both "rSpRule" 3 and
									// "rSp" are stored; for any other rule only "rSpRule" is.
									operator.addProp("rSp", LongProperty.create(ctE.eqArrPr.rSp.val) );
								}
							}
						}
					}
					if( ctE.eqArrPr.ctrlPr != null ){
						if( ctE.eqArrPr.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(ctE.eqArrPr.ctrlPr.cfp, spanProperty);
							operator.setSpanProp(spanProperty);
						}
					}
				}
				// Each e argument becomes one operand of the array, appended in document order.
				if( ctE.e != null ){
					for( CT_OMathArg mathA : ctE.e ){
						MathOperand pice = new MathOperand();
						if( mathA.argElemList != null )
							pice.setEquationElem(dealMathElemList(mathA.argElemList));
						if( mathA.argPr != null && mathA.argPr.argSz != null ){
							if( mathA.argPr.argSz.val != null )
								pice.ArgumentSize(IntProperty.create(mathA.argPr.argSz.val.intValue()));
						}
						if( mathA.ctrlPr != null ){
							if( mathA.ctrlPr.cfp != null ){
								SpanProperties spanProperty = new SpanProperties();
								setSpanProperties(mathA.ctrlPr.cfp, spanProperty);
								pice.setSpanProp(spanProperty);
							}
						}
						operandMathElems.add(pice);
					}
				}
				EquationArray eqArray = new EquationArray(operator,operandMathElems);
				equationElem.addMathElem(eqArray);
			}else if( e instanceof CT_F ){
				MathOperator operator = new MathOperator();
				MathOperand numerator = new MathOperand(); 
				MathOperand denominator = new MathOperand();
				CT_F ctf = (CT_F)e;
				if( ctf.fPr != null ){
					// The fraction type text is mapped through Utils.getFractionType and stored as
					// an enum under "type".
					if( ctf.fPr.type != null ){
						if( ctf.fPr.type.val != null )
							operator.addProp("type", EnumProperty.create(Utils.getFractionType(ctf.fPr.type.val)));
					}
					if( ctf.fPr.ctrlPr != null ){
						if( ctf.fPr.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(ctf.fPr.ctrlPr.cfp, spanProperty);
							operator.setSpanProp(spanProperty);
						}
					}
				}
				// A missing num or den leaves that operand empty, but the Fraction is still built
				// with both slots filled by operand objects.
				if( ctf.num != null ){
					CT_OMathArg num = ctf.num;
					if( num.argElemList != null )
						numerator.setEquationElem(dealMathElemList(num.argElemList));
					if( num.argPr != null && num.argPr.argSz != null ){
						if( num.argPr.argSz.val != null )
							numerator.ArgumentSize(IntProperty.create(num.argPr.argSz.val.intValue()));
					}
					if( num.ctrlPr != null ){
						if( num.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(num.ctrlPr.cfp, spanProperty);
							numerator.setSpanProp(spanProperty);
						}
					}
				}
				if( ctf.den != null ){
					CT_OMathArg den = ctf.den;
					if( den.argElemList != null )
						denominator.setEquationElem(dealMathElemList(den.argElemList));
					if( den.argPr != null && den.argPr.argSz != null ){
						if( den.argPr.argSz.val != null )
							denominator.ArgumentSize(IntProperty.create(den.argPr.argSz.val.intValue()));
					}
					if( den.ctrlPr != null ){
						if( den.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(den.ctrlPr.cfp, spanProperty);
							denominator.setSpanProp(spanProperty);
						}
					}
				}
				Fraction frac = new Fraction(operator,numerator,denominator);
				equationElem.addMathElem(frac);
			}else if( e instanceof CT_Func ){
				MathOperator operator = new MathOperator();
				MathOperand opMathElems = new MathOperand();
				MathOperand operandMathElem = new MathOperand(); 
				CT_Func cfunc = (CT_Func)e;
				if( cfunc.funcPr != null && cfunc.funcPr.ctrlPr != null ){
					if( cfunc.funcPr.ctrlPr.cfp != null ){
						SpanProperties spanProperty = new SpanProperties();
						setSpanProperties(cfunc.funcPr.ctrlPr.cfp, spanProperty);
						operator.setSpanProp(spanProperty);
					}
				}
				// The function name is converted like any other argument, so its runs become an
				// EquationElem inside opMathElems.
				if( cfunc.fName != null ){
					CT_OMathArg e1 = cfunc.fName;
					if( e1.argElemList != null )
						opMathElems.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							opMathElems.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							opMathElems.setSpanProp(spanProperty);
						}
					}
				}
				if( cfunc.e != null ){
					CT_OMathArg e1 = cfunc.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				FunctionApply functionApply = new FunctionApply(operator,opMathElems,operandMathElem);
				equationElem.addMathElem(functionApply);
			}else if( e instanceof CT_GroupChr ){
				MathOperator operator = new MathOperator();
				MathOperand operandMathElem = new MathOperand(); 
				CT_GroupChr cgroupChr = (CT_GroupChr)e;
				if( cgroupChr.groupChrPr != null ){
					if( cgroupChr.groupChrPr.chr != null ){
						if( cgroupChr.groupChrPr.chr.val != null )
							operator.addProp("chr", new StringProperty(cgroupChr.groupChrPr.chr.val));
					}
					if( cgroupChr.groupChrPr.pos != null ){
						if( cgroupChr.groupChrPr.pos.val != null )
							operator.addProp("pos", EnumProperty.create(Utils.getTopBot(cgroupChr.groupChrPr.pos.val)));
					}
					if( cgroupChr.groupChrPr.vertJc != null ){
						if( cgroupChr.groupChrPr.vertJc.val != null )
							operator.addProp("vertJc", EnumProperty.create(Utils.getTopBot(cgroupChr.groupChrPr.vertJc.val)));
					}

					if( cgroupChr.groupChrPr != null && cgroupChr.groupChrPr.ctrlPr != null ){
						if( cgroupChr.groupChrPr.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(cgroupChr.groupChrPr.ctrlPr.cfp, spanProperty);
							operator.setSpanProp(spanProperty);
						}
					}
				}
				if( cgroupChr.e != null ){
					CT_OMathArg e1 = cgroupChr.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				GroupCharacter functionApply = new GroupCharacter(operator,operandMathElem);
				equationElem.addMathElem(functionApply);
			}else if( e instanceof CT_LimLow ){
				MathOperator operator = new MathOperator();
				MathOperand operandMathElem = new MathOperand(); 
				MathOperand limMathElem = new MathOperand(); 
				CT_LimLow ltLow = (CT_LimLow)e;
				if( ltLow.limLowPr != null && ltLow.limLowPr.ctrlPr != null ){
					if( ltLow.limLowPr.ctrlPr.cfp != null ){
						SpanProperties spanProperty = new SpanProperties();
						setSpanProperties(ltLow.limLowPr.ctrlPr.cfp, spanProperty);
						operator.setSpanProp(spanProperty);
					}
				}
				if( ltLow.e != null ){
					CT_OMathArg e1 = ltLow.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				if( ltLow.lim != null ){
					CT_OMathArg e1 = ltLow.lim;
					if( e1.argElemList != null )
						limMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							limMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							limMathElem.setSpanProp(spanProperty);
						}
					}
				}
				LimitLower functionApply = new LimitLower(operator,operandMathElem,limMathElem);
				equationElem.addMathElem(functionApply);
			}else if( e instanceof CT_LimUpp ){
				MathOperator operator = new MathOperator();
				MathOperand operandMathElem = new MathOperand(); 
				MathOperand limMathElem = new MathOperand(); 
				CT_LimUpp ltUpp = (CT_LimUpp)e;
				if( ltUpp.limUppPr != null && ltUpp.limUppPr.ctrlPr != null ){
					if( ltUpp.limUppPr.ctrlPr.cfp != null ){
						SpanProperties spanProperty = new SpanProperties();
						setSpanProperties(ltUpp.limUppPr.ctrlPr.cfp, spanProperty);
						operator.setSpanProp(spanProperty);
					}
				}
				if( ltUpp.e != null ){
					CT_OMathArg e1 = ltUpp.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				if( ltUpp.lim != null ){
					CT_OMathArg e1 = ltUpp.lim;
					if( e1.argElemList != null )
						limMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							limMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							limMathElem.setSpanProp(spanProperty);
						}
					}
				}
				LimitUpper functionApply = new LimitUpper(operator,operandMathElem,limMathElem);
				equationElem.addMathElem(functionApply);
			}else if( e instanceof CT_M ){
				MathOperator operator = new MathOperator();
				List<MatrixColumn> mc = new ArrayList<MatrixColumn>();
				List<MatrixRow> mcRows = new ArrayList<MatrixRow>();
				CT_M matric = (CT_M)e;
				if( matric.mPr != null ){
					if( matric.mPr.baseJc != null ){
						if( matric.mPr.baseJc.val != null )
							operator.addProp("baseJc",EnumProperty.create(Utils.getVerticalAlignment(matric.mPr.baseJc.val)));
					}
					if( matric.mPr.plcHide != null ){
						if( matric.mPr.plcHide.val != null )
							operator.addProp("plcHide", BooleanProperty.create(Utils.getOnOff(matric.mPr.plcHide.val)));
					}
					// Row spacing follows the equation-array rule: rSp is stored only for rSpRule
					// 3 or 4 and only when an rSp element exists.
					if( matric.mPr.rSpRule != null ){
						if( matric.mPr.rSpRule.val !=null ){
							operator.addProp("rSpRule", IntProperty.create(matric.mPr.rSpRule.val.intValue()));
							int valueSpace = matric.mPr.rSpRule.val.intValue();
							if( 3 == valueSpace || 4 == valueSpace){
								if( matric.mPr.rSp != null ){
									operator.addProp("rSp", LongProperty.create(matric.mPr.rSp.val) );
								}
							}
						}
					}
					// Column spacing cSp is stored whenever the element exists, with no rule
					// attached.
					if( matric.mPr.cSp != null ){
						operator.addProp("cSp", LongProperty.create(matric.mPr.cSp.val));
					}
					// Column gap mirrors row spacing: cGp is kept only when cGpRule is 3 or 4;
					// with rule 1 just "cGpRule" 1 is stored.
					if( matric.mPr.cGpRule != null ){
						if( matric.mPr.cGpRule.val != null ){
							operator.addProp("cGpRule", IntProperty.create(matric.mPr.cGpRule.val.intValue()));
							int valueSpace = matric.mPr.cGpRule.val.intValue();
							if( 3 == valueSpace || 4 == valueSpace){
								if( matric.mPr.cGp != null ){
									operator.addProp("cGp", LongProperty.create(matric.mPr.cGp.val) );
								}
							}
						}
					}
					// Each mc descriptor becomes one MatrixColumn with optional "count" and "mcJc"
					// entries; the count is stored as given and not expanded into repeated columns
					// here.
					if( matric.mPr.mcs != null && matric.mPr.mcs.mc != null ){
						for( CT_MC mcIter : matric.mPr.mcs.mc ){
							MatrixColumn column = new MatrixColumn();
							if( mcIter.mcPr != null && mcIter.mcPr.count != null ){
								if( mcIter.mcPr.count.val != null ){
									column.addProp("count", IntProperty.create(mcIter.mcPr.count.val.intValue()));
								}
							}
							if( mcIter.mcPr != null && mcIter.mcPr.mcJc != null ){
								if( mcIter.mcPr.mcJc.val != null ){
									column.addProp("mcJc", EnumProperty.create( Utils.getHorizontalAlignment(mcIter.mcPr.mcJc.val)));
								}
							}
							mc.add(column);
						}
					}
					if( matric.mPr.ctrlPr != null ){
						if( matric.mPr.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(matric.mPr.ctrlPr.cfp, spanProperty);
							operator.setSpanProp(spanProperty);
						}
					}
				}
				// Each row gets its own operator with a fresh span built from mPr.ctrlPr, attached
				// through setOptr only when that control has cfp; otherwise the row has no
				// operator.
				if( matric.mr != null ){
					for( CT_MR mr : matric.mr ){
						MatrixRow row = new MatrixRow();
						MathOperator optr = new MathOperator();
						if( matric.mPr!=null && matric.mPr.ctrlPr != null ){
							if( matric.mPr.ctrlPr.cfp != null ){
								SpanProperties spanProperty = new SpanProperties();
								setSpanProperties(matric.mPr.ctrlPr.cfp, spanProperty);
								optr.setSpanProp(spanProperty);
								row.setOptr(optr);
							}
						}
						// Every mr must carry a non-null e list, since it is iterated without a
						// check; each e becomes one cell operand appended to the row.
						for( CT_OMathArg e1 : mr.e ){
							MathOperand eachMatric = new MathOperand();
							if( e1.argElemList != null )
								eachMatric.setEquationElem(dealMathElemList(e1.argElemList));
							if( e1.argPr != null && e1.argPr.argSz != null ){
								if( e1.argPr.argSz.val != null )
									eachMatric.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
							}
							if( e1.ctrlPr != null ){
								if( e1.ctrlPr.cfp != null ){
									SpanProperties spanProperty = new SpanProperties();
									setSpanProperties(e1.ctrlPr.cfp, spanProperty);
									eachMatric.setSpanProp(spanProperty);
								}
							}
							row.addRowArg(eachMatric);
						}
						mcRows.add(row);
					}			
				}
				Matrix matr = new Matrix(operator,mc,mcRows);
				equationElem.addMathElem(matr);
			}else if( e instanceof CT_Nary ){
				MathOperator operator = new MathOperator();
				MathOperand operandMathElem = new MathOperand(); 
				MathOperand subMathElem = new MathOperand(); 
				MathOperand supMathElem = new MathOperand(); 
				CT_Nary ctNary = (CT_Nary)e;
				// chr, limLoc, grow, subHide and supHide are stored only when their val is
				// present; limLoc is mapped through Utils.getLimitLocation.
				if( ctNary.naryPr != null ){
					if( ctNary.naryPr.chr != null ){
						if( ctNary.naryPr.chr.val != null )
							operator.addProp("chr", new StringProperty(ctNary.naryPr.chr.val));
					}
					if( ctNary.naryPr.limLoc != null ){
						if( ctNary.naryPr.limLoc.val != null )
							operator.addProp("limLoc", EnumProperty.create(Utils.getLimitLocation(ctNary.naryPr.limLoc.val)));
					}
					if( ctNary.naryPr.grow != null ){
						if( ctNary.naryPr.grow.val != null )
							operator.addProp("grow", BooleanProperty.create(Utils.getOnOff(ctNary.naryPr.grow.val)));
					}
					if( ctNary.naryPr.subHide != null ){
						if( ctNary.naryPr.subHide.val != null )
							operator.addProp("subHide", BooleanProperty.create(Utils.getOnOff(ctNary.naryPr.subHide.val)));
					}
					if( ctNary.naryPr.supHide != null ){
						if( ctNary.naryPr.supHide.val != null )
							operator.addProp("supHide", BooleanProperty.create(Utils.getOnOff(ctNary.naryPr.supHide.val)));
					}
					if( ctNary.naryPr.ctrlPr != null ){
						if( ctNary.naryPr.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(ctNary.naryPr.ctrlPr.cfp, spanProperty);
							operator.setSpanProp(spanProperty);
						}
					}
				}
				if( ctNary.sub != null ){
					CT_OMathArg e1 = ctNary.sub;
					if( e1.argElemList != null )
						subMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							subMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							subMathElem.setSpanProp(spanProperty);
						}
					}
				}
				if( ctNary.sup != null ){
					CT_OMathArg e1 = ctNary.sup;
					if( e1.argElemList != null )
						supMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							supMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							supMathElem.setSpanProp(spanProperty);
						}
					}
				}
				if( ctNary.e != null ){
					CT_OMathArg e1 = ctNary.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				Nary nary = new Nary(operator,subMathElem,supMathElem,operandMathElem);
				equationElem.addMathElem(nary);
			}else if( e instanceof CT_Phant ){
				MathOperator operator = new MathOperator();
				MathOperand operandMathElem = new MathOperand(); 
				CT_Phant ctPhant = (CT_Phant)e;
				if( ctPhant.phantPr != null ){
					if( ctPhant.phantPr.show != null ){
						if( ctPhant.phantPr.show.val != null )
							operator.addProp("show", BooleanProperty.create(Utils.getOnOff(ctPhant.phantPr.show.val)));
					}
					if( ctPhant.phantPr.zeroWid != null ){
						if( ctPhant.phantPr.zeroWid.val != null )
							operator.addProp("zeroWid", BooleanProperty.create(Utils.getOnOff(ctPhant.phantPr.zeroWid.val)));
					}
					if( ctPhant.phantPr.zeroAsc != null ){
						if( ctPhant.phantPr.zeroAsc.val != null )
							operator.addProp("zeroAsc", BooleanProperty.create(Utils.getOnOff(ctPhant.phantPr.zeroAsc.val)));
					}
					if( ctPhant.phantPr.zeroDesc != null ){
						if( ctPhant.phantPr.zeroDesc.val != null )
							operator.addProp("zeroDesc", BooleanProperty.create(Utils.getOnOff(ctPhant.phantPr.zeroDesc.val)));
					}
					if( ctPhant.phantPr.transp != null ){
						if( ctPhant.phantPr.transp.val != null )
							operator.addProp("transp", BooleanProperty.create(Utils.getOnOff(ctPhant.phantPr.transp.val)));
					}
					if( ctPhant.phantPr.ctrlPr != null ){
						if( ctPhant.phantPr.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(ctPhant.phantPr.ctrlPr.cfp, spanProperty);
							operator.setSpanProp(spanProperty);
						}
					}
				}
				if( ctPhant.e != null ){
					CT_OMathArg e1 = ctPhant.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				Phantom phan = new Phantom(operator,operandMathElem);
				equationElem.addMathElem(phan);
			}else if( e instanceof CT_Rad ){
				MathOperator operator = new MathOperator();
				MathOperand degree = new MathOperand(); 
				MathOperand mathElem = new MathOperand(); 
				CT_Rad ctRad = (CT_Rad)e;
				if( ctRad.radPr != null ){
					if( ctRad.radPr.degHide != null ){
						if( ctRad.radPr.degHide.val != null )
							operator.addProp("degHide", BooleanProperty.create(Utils.getOnOff(ctRad.radPr.degHide.val)));
					}
					if( ctRad.radPr.ctrlPr != null ){
						if( ctRad.radPr.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(ctRad.radPr.ctrlPr.cfp, spanProperty);
							operator.setSpanProp(spanProperty);
						}
					}
				}
				if( ctRad.deg != null ){
					CT_OMathArg e1 = ctRad.deg;
					if( e1.argElemList != null )
						degree.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							degree.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							degree.setSpanProp(spanProperty);
						}
					}
				}
				if( ctRad.e != null ){
					CT_OMathArg e1 = ctRad.e;
					if( e1.argElemList != null )
						mathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							mathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							mathElem.setSpanProp(spanProperty);
						}
					}
				}
				Radical radical = new Radical(operator,degree,mathElem);
				equationElem.addMathElem(radical);
			}else if( e instanceof CT_SPre ){
				MathOperator operator = new MathOperator();
				MathOperand subMathElem = new MathOperand();
				MathOperand supMathElem = new MathOperand();
				MathOperand operandMathElem = new MathOperand();
				CT_SPre cpreN = (CT_SPre)e;
				if( cpreN.sPrePr != null && cpreN.sPrePr.ctrlPr != null ){
					if( cpreN.sPrePr.ctrlPr.cfp != null ){
						SpanProperties spanProperty = new SpanProperties();
						setSpanProperties(cpreN.sPrePr.ctrlPr.cfp, spanProperty);
						operator.setSpanProp(spanProperty);
					}
				}
				if( cpreN.sub != null ){
					CT_OMathArg e1 = cpreN.sub;
					if( e1.argElemList != null )
						subMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							subMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							subMathElem.setSpanProp(spanProperty);
						}
					}
				}
				if( cpreN.sup != null ){
					CT_OMathArg e1 = cpreN.sup;
					if( e1.argElemList != null )
						supMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							supMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							supMathElem.setSpanProp(spanProperty);
						}
					}
				}
				if( cpreN.e != null ){
					CT_OMathArg e1 = cpreN.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				SubSuperscriptPre subSuperPre = new SubSuperscriptPre(operator,subMathElem,supMathElem,operandMathElem);
				equationElem.addMathElem(subSuperPre);
			}else if( e instanceof CT_SSub ){
				MathOperator operator = new MathOperator();
				MathOperand operandMathElem = new MathOperand();
				MathOperand subMathElem = new MathOperand();
				CT_SSub cssub = (CT_SSub)e;
				if( cssub.sSubPr != null && cssub.sSubPr.ctrlPr != null ){
					if( cssub.sSubPr.ctrlPr.cfp != null ){
						SpanProperties spanProperty = new SpanProperties();
						setSpanProperties(cssub.sSubPr.ctrlPr.cfp, spanProperty);
						operator.setSpanProp(spanProperty);
					}
				}
				if( cssub.e != null ){
					CT_OMathArg e1 = cssub.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				if( cssub.sub != null ){
					CT_OMathArg e1 = cssub.sub;
					if( e1.argElemList != null )
						subMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							subMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							subMathElem.setSpanProp(spanProperty);
						}
					}
				}
				Subscript subscript = new Subscript(operator,operandMathElem,subMathElem);
				equationElem.addMathElem(subscript);
			}else if( e instanceof CT_SSubSup ){
				MathOperator operator = new MathOperator();
				MathOperand operandMathElem = new MathOperand();
				MathOperand subMathElem = new MathOperand();
				MathOperand supMathElem = new MathOperand();
				CT_SSubSup cssub = (CT_SSubSup)e;
				if( cssub.sSubSupPr != null ){
					if( cssub.sSubSupPr.alnScr != null ){
						if( cssub.sSubSupPr.alnScr.val != null )
							operator.addProp("alnScr", BooleanProperty.create(Utils.getOnOff(cssub.sSubSupPr.alnScr.val)));
					}
					if( cssub.sSubSupPr.ctrlPr != null ){
						if( cssub.sSubSupPr.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(cssub.sSubSupPr.ctrlPr.cfp, spanProperty);
							operator.setSpanProp(spanProperty);
						}
					}
				}
				if( cssub.e != null ){
					CT_OMathArg e1 = cssub.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				if( cssub.sub != null ){
					CT_OMathArg e1 = cssub.sub;
					if( e1.argElemList != null )
						subMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							subMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							subMathElem.setSpanProp(spanProperty);
						}
					}
				}
				if( cssub.sup != null ){
					CT_OMathArg e1 = cssub.sup;
					if( e1.argElemList != null )
						supMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							supMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							supMathElem.setSpanProp(spanProperty);
						}
					}
				}
				SubSuperscript subsuperscript = new SubSuperscript(operator,operandMathElem,subMathElem,supMathElem);
				equationElem.addMathElem(subsuperscript);
			}else if( e instanceof CT_SSup ){
				MathOperator operator = new MathOperator();
				MathOperand operandMathElem = new MathOperand();
				MathOperand supMathElem = new MathOperand();
				CT_SSup cssup = (CT_SSup)e;
				if( cssup.sSupPr != null && cssup.sSupPr.ctrlPr != null ){
					if( cssup.sSupPr.ctrlPr.cfp != null ){
						SpanProperties spanProperty = new SpanProperties();
						setSpanProperties(cssup.sSupPr.ctrlPr.cfp, spanProperty);
						operator.setSpanProp(spanProperty);
					}
				}
				if( cssup.e != null ){
					CT_OMathArg e1 = cssup.e;
					if( e1.argElemList != null )
						operandMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							operandMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							operandMathElem.setSpanProp(spanProperty);
						}
					}
				}
				if( cssup.sup != null ){
					CT_OMathArg e1 = cssup.sup;
					if( e1.argElemList != null )
						supMathElem.setEquationElem(dealMathElemList(e1.argElemList));
					if( e1.argPr != null && e1.argPr.argSz != null ){
						if( e1.argPr.argSz.val != null )
							supMathElem.ArgumentSize(IntProperty.create(e1.argPr.argSz.val.intValue()));
					}
					if( e1.ctrlPr != null ){
						if( e1.ctrlPr.cfp != null ){
							SpanProperties spanProperty = new SpanProperties();
							setSpanProperties(e1.ctrlPr.cfp, spanProperty);
							supMathElem.setSpanProp(spanProperty);
						}
					}
				}
				Superscript superscript = new Superscript(operator,operandMathElem,supMathElem);
				equationElem.addMathElem(superscript);
			}else if( e instanceof CT_R ){
				MathRun run = new MathRun();
				CT_R cr = (CT_R)e;
				if( cr.cfp != null ){
					SpanProperties spanProperty = new SpanProperties();
					setSpanProperties(cr.cfp, spanProperty);
					run.setSpanProp(spanProperty);
				}
				if( cr.t2 != null ){
					List<CT_Text> texts = cr.t2;
					for( CT_Text ctText : texts ){
						if( ctText.value != null  )
							run.addText( new StringProperty(ctText.value));
					}

				}
				Run run2 = new Run(run);
				equationElem.addMathElem(run2);
			}
		}
		// Records of any type not tested above are skipped, so they contribute nothing to the
		// result.
		return equationElem;
	}

	/**
	 * Converts each record of a shape list into a child of groupShapeBuilder, in list order: text
	 * shapes, ink parts, nested groups, table or chart frames, connectors and pictures; other
	 * record types add nothing. fillConvertor is used for tables and charts, while text, connector
	 * and picture properties build their own convertors.
	 */
	public void dealShapeList(GroupShape.Builder groupShapeBuilder, List<ElementRecord> elements, FillConvertor fillConvertor){
		for(ElementRecord element : elements){
			// Text shape: keyed, given its non-visual settings, locks, placeholder, geometry and
			// style, built, and then filled with list styles, paragraphs and math.
			if(element instanceof CT_Shape)
			{
				CT_Shape ct_shape=(CT_Shape) element;
				/**
				 * Non Visual Properties
				 */
				String shapeName=ct_shape.nvSpPr.cNvPr.name;
				// Text shapes take keys from the scope identify + "Shape"; a missing generator is
				// created starting at 1.
				KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass, identify+"Shape");
				if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
					pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
				}
				// The shape's cNvPr id, turned into a string, seeds the key, so id 4 gives
				// createNewKey("4"); the key is then appended to the same generator.
				Key shapeKey=pptContext.getIDFactory().getKeyGenerator(scope).createNewKey(""+ct_shape.nvSpPr.cNvPr.id);
				pptContext.getIDFactory().getKeyGenerator(scope).appendKey(shapeKey);
				TextShape.Builder textShapeBuilder=new TextShape.Builder(shapeKey,shapeName);
				/**
				 * whether the shape uses the background fill
				 */
				textShapeBuilder.setUseBackgroudFill(((CT_Shape) element).useBgFill);
				if(ct_shape.nvSpPr.cNvPr.descr!=null){
					textShapeBuilder.description(ct_shape.nvSpPr.cNvPr.descr);
				}
				// hidden is copied even when false, while the table and chart paths below forward
				// it only when true.
				textShapeBuilder.hidden(ct_shape.nvSpPr.cNvPr.hidden);
				// All eleven lock flags are copied as they stand when spLocks exists; with no
				// spLocks none of them is set.
				if(ct_shape.nvSpPr.cNvSpPr.spLocks!=null)
				{
					textShapeBuilder.noGroup(ct_shape.nvSpPr.cNvSpPr.spLocks.noGrp);
					textShapeBuilder.noSlection(ct_shape.nvSpPr.cNvSpPr.spLocks.noSelect);
					textShapeBuilder.noRotation(ct_shape.nvSpPr.cNvSpPr.spLocks.noRot);
					textShapeBuilder.noChangeAspect(ct_shape.nvSpPr.cNvSpPr.spLocks.noChangeAspect);
					textShapeBuilder.noMove(ct_shape.nvSpPr.cNvSpPr.spLocks.noMove);
					textShapeBuilder.noResize(ct_shape.nvSpPr.cNvSpPr.spLocks.noResize);
					textShapeBuilder.noEditPoints(ct_shape.nvSpPr.cNvSpPr.spLocks.noEditPoints);
					textShapeBuilder.noAdjustHandles(ct_shape.nvSpPr.cNvSpPr.spLocks.noAdjustHandles);
					textShapeBuilder.noChangeArrowheads(ct_shape.nvSpPr.cNvSpPr.spLocks.noChangeArrowheads);
					textShapeBuilder.noChangeShapeType(ct_shape.nvSpPr.cNvSpPr.spLocks.noChangeShapeType);
					textShapeBuilder.noTextEdit(ct_shape.nvSpPr.cNvSpPr.spLocks.noTextEdit);
				}
				// A placeholder element becomes PlaceHolderProperties filled by
				// setPlaceHolderProperties and attached to the builder.
				if(ct_shape.nvSpPr.nvPr.ph!=null)
				{
					//占位
					PlaceHolderProperties phProperties=new PlaceHolderProperties();
					setPlaceHolderProperties(phProperties,ct_shape.nvSpPr.nvPr.ph);
					textShapeBuilder.setPlaceHolder(phProperties);
				}
				/**
				 * Shape Properties
				 */
				setShapeProperties(textShapeBuilder,ct_shape.spPr);
				/**
				 * style ref
				 */
				if(ct_shape.style!=null){
					// setRefStyle installs theme-backed outline, fill and typeface defaults
					// alongside the direct spPr values applied just above.
					setRefStyle(textShapeBuilder,ct_shape.style);
				}
				/**
				 * build shape
				 */
				TextShape builtTextShape=textShapeBuilder.build(pptContext);
				/**
				 * span properties of the paragraph ends
				 */
				SpanProperties spanProperties=new SpanProperties();
				// Text trees belong to the built TextShape, not the builder, so build has to come
				// first; a shape without txBody gets no text, paragraph or span entries.
				if(ct_shape.txBody!=null){
					/**
					 * Text Properties
					 */
					setTextBodyProperties(ct_shape.txBody.bodyPr,builtTextShape.getTextBodyProperties());
					/**
					 * List Style
					 */
					if(ct_shape.txBody.lstStyle!=null){
						// Same mapping as setListProperties: defPPr goes to key 804 and lvl1pPr
						// through lvl9pPr to keys 805 through 813 of the built shape's list
						// properties.
						if(ct_shape.txBody.lstStyle.defPPr!=null){
							ParagraphProperties paragraphProperties=new ParagraphProperties();
							setParaProperties(ct_shape.txBody.lstStyle.defPPr,paragraphProperties);
							builtTextShape.getListProperties().setProperty(804, ContainerProperty.create(paragraphProperties));
						}
						if(ct_shape.txBody.lstStyle.lvl1pPr!=null){
							ParagraphProperties paragraphProperties=new ParagraphProperties();
							setParaProperties(ct_shape.txBody.lstStyle.lvl1pPr,paragraphProperties);
							builtTextShape.getListProperties().setProperty(805, ContainerProperty.create(paragraphProperties));
						}
						if(ct_shape.txBody.lstStyle.lvl2pPr!=null){
							ParagraphProperties paragraphProperties=new ParagraphProperties();
							setParaProperties(ct_shape.txBody.lstStyle.lvl2pPr,paragraphProperties);
							builtTextShape.getListProperties().setProperty(806, ContainerProperty.create(paragraphProperties));
						}
						if(ct_shape.txBody.lstStyle.lvl3pPr!=null){
							ParagraphProperties paragraphProperties=new ParagraphProperties();
							setParaProperties(ct_shape.txBody.lstStyle.lvl3pPr,paragraphProperties);
							builtTextShape.getListProperties().setProperty(807, ContainerProperty.create(paragraphProperties));
						}
						if(ct_shape.txBody.lstStyle.lvl4pPr!=null){
							ParagraphProperties paragraphProperties=new ParagraphProperties();
							setParaProperties(ct_shape.txBody.lstStyle.lvl4pPr,paragraphProperties);
							builtTextShape.getListProperties().setProperty(808, ContainerProperty.create(paragraphProperties));
						}
						if(ct_shape.txBody.lstStyle.lvl5pPr!=null){
							ParagraphProperties paragraphProperties=new ParagraphProperties();
							setParaProperties(ct_shape.txBody.lstStyle.lvl5pPr,paragraphProperties);
							builtTextShape.getListProperties().setProperty(809, ContainerProperty.create(paragraphProperties));
						}
						if(ct_shape.txBody.lstStyle.lvl6pPr!=null){
							ParagraphProperties paragraphProperties=new ParagraphProperties();
							setParaProperties(ct_shape.txBody.lstStyle.lvl6pPr,paragraphProperties);
							builtTextShape.getListProperties().setProperty(810, ContainerProperty.create(paragraphProperties));
						}
						if(ct_shape.txBody.lstStyle.lvl7pPr!=null){
							ParagraphProperties paragraphProperties=new ParagraphProperties();
							setParaProperties(ct_shape.txBody.lstStyle.lvl7pPr,paragraphProperties);
							builtTextShape.getListProperties().setProperty(811, ContainerProperty.create(paragraphProperties));
						}
						if(ct_shape.txBody.lstStyle.lvl8pPr!=null){
							ParagraphProperties paragraphProperties=new ParagraphProperties();
							setParaProperties(ct_shape.txBody.lstStyle.lvl8pPr,paragraphProperties);
							builtTextShape.getListProperties().setProperty(812, ContainerProperty.create(paragraphProperties));
						}
						if(ct_shape.txBody.lstStyle.lvl9pPr!=null){
							ParagraphProperties paragraphProperties=new ParagraphProperties();
							setParaProperties(ct_shape.txBody.lstStyle.lvl9pPr,paragraphProperties);
							builtTextShape.getListProperties().setProperty(813, ContainerProperty.create(paragraphProperties));
						}
					}
					/**
					 * Paragraphs
					 */
					for(CT_TextParagraph paragraph:ct_shape.txBody.p2){
						// Each paragraph gets a fresh ParagraphProperties; with no pPr it stays
						// empty but is still pinned at the paragraph's last character.
						CT_TextParagraphProperties para_pPr=paragraph.pPr;
						ParagraphProperties paragraphProperties=new ParagraphProperties();
						if(para_pPr!=null){
							setParaProperties(para_pPr, paragraphProperties);
						}

						List<ElementRecord> contents=paragraph.textList;
						// A paragraph with content appends text for runs, breaks and fields;
						// records of other types add no characters.
						if(contents.size()!=0){
							for(ElementRecord content:contents){
								// Regular run: its text is appended and its span is pinned at the
								// run's last character.
								if(CT_RegularTextRun.class.isInstance(content)){
									CT_RegularTextRun regularTextRun=(CT_RegularTextRun)content;
									SpanProperties spanProperty=new SpanProperties();
										// t must be non-null here; only its value may be null.
										String text=regularTextRun.t.value;
									// A null value becomes a single space flagged EmptyText under
									// key 132, so the run still occupies one index that can carry
									// its span.
									if(text!=null){
										builtTextShape.getContentTree().appendText(text);
									}else{
										builtTextShape.getContentTree().appendText(String.valueOf(' '));
										spanProperty.setProperty(132,
												EnumProperty.create(SpecialSpanEnum.EmptyText));
									}
									CT_TextCharacterProperties char_property=regularTextRun.rPr;
									if(char_property!=null){
										// Character properties are merged into the same span
										// object after the EmptyText flag, so both end up in the
										// pinned span.
										setSpanProperties(char_property,spanProperty);
									}
									// The span lands at the last index of the run: with 5
									// characters already present, appending "abc" makes the length
									// 8 and the span goes to index 7.
									builtTextShape.getSpanTree().setElementAtPosition(spanProperty, builtTextShape.getContentTree().getTextLength()-1);
								}else if(CT_TextLineBreak.class.isInstance(content)){
									CT_TextLineBreak textLineBreak=(CT_TextLineBreak)content;
									SpanProperties spanProperty=new SpanProperties();
									spanProperty.setProperty(132, 
											EnumProperty.create(SpecialSpanEnum.Br));
									builtTextShape.getContentTree().appendText(String.valueOf(' '));
									if(textLineBreak.rPr!=null){
										setSpanProperties(textLineBreak.rPr,spanProperty);
									}
									builtTextShape.getSpanTree().setElementAtPosition(spanProperty, builtTextShape.getContentTree().getTextLength()-1);
								}else if(CT_TextField.class.isInstance(content)){
									CT_TextField textField=(CT_TextField)content;
									SpanProperties spanProperty=new SpanProperties();
									ParagraphProperties tempProperties=new ParagraphProperties();
									if(textField.rPr!=null){
										setSpanProperties(textField.rPr,spanProperty);
									}
									if(textField.pPr!=null){
										setParaProperties(textField.pPr,tempProperties);
									}
									// A field with no t element is treated like one with a null
									// value and becomes a single space flagged EmptyText.
									String text=(textField.t==null?null:textField.t.value);
									if(text!=null){
										builtTextShape.getContentTree().appendText(text);
									}else{
										builtTextShape.getContentTree().appendText(String.valueOf(' '));
										spanProperty.setProperty(132,
												EnumProperty.create(SpecialSpanEnum.EmptyText));
									}
									builtTextShape.getSpanTree().setElementAtPosition(spanProperty, builtTextShape.getContentTree().getTextLength()-1);
								}
							}
						}else{
							// An empty paragraph still contributes one flagged space, so it has an
							// index for its paragraph properties and any math converted below.
							SpanProperties spanProperty=new SpanProperties();
							spanProperty.setProperty(132,
									EnumProperty.create(SpecialSpanEnum.EmptyText));
							builtTextShape.getContentTree().appendText(String.valueOf(' '));
							builtTextShape.getSpanTree().setElementAtPosition(spanProperty, builtTextShape.getContentTree().getTextLength()-1);
						}
						// Math is converted only for paragraphs without text records, which by
						// then hold the placeholder space; each oMathPara becomes one Equation
						// added to the shape's math container.
						if(contents.size()==0 && paragraph.mathEquation!=null&& paragraph.mathEquation.oMathParas.size() > 0){
							for(CT_OMathPara mathPara : paragraph.mathEquation.oMathParas){
								// Justification defaults to "centerGroup" when oMathParaPr, jc or
								// its val is missing, then goes through Utils.getJustification.
								String align=(mathPara.oMathParaPr!=null&&mathPara.oMathParaPr.jc!=null&&mathPara.oMathParaPr.jc.val!=null)?mathPara.oMathParaPr.jc.val:"centerGroup";
								List<EquationElem> equationElems=new ArrayList<EquationElem>();
								// Each oMath in the paragraph becomes one EquationElem, kept in
								// order inside the Equation.
								for(CT_OMath omath : mathPara.oMath){
									equationElems.add(dealMathElemList(omath.mathElemList));
								}
								Equation equation=new Equation(EnumProperty.create(Utils.getJustification(align)), equationElems);
								builtTextShape.getMathEquation().addEquation(equation);
							}
						}
						if(paragraph.endParaRPr!=null){
							spanProperties=new SpanProperties();
							setSpanProperties(paragraph.endParaRPr, spanProperties);
							// This paragraph's own end-of-paragraph span properties are stored as
							// a container property on this paragraph.
							paragraphProperties.setProperty(221, ContainerProperty.create(spanProperties));
						}
						/**
						 * set paragraph properties at the end of the paragraph
						 */
						builtTextShape.getParagraphTree().setElementAtPosition(paragraphProperties, builtTextShape.getContentTree().getTextLength()-1);
					}
				}
				// The text shape is added only after its text is filled, so children keep the
				// order of the records.
				groupShapeBuilder.addChild(builtTextShape);
			}else if(element instanceof CT_ContentPart){
				CT_ContentPart ct_contentPart=(CT_ContentPart) element;
				String rid=ct_contentPart.id;
				String targetPath=getTargetById((CT_Relationships)relsEntity.getResource(), rid);
				ResourcePath inkPath=new ResourcePath(path.getAbsolutePath(), targetPath);
				// entities must be non-null here, which among the constructors only the
				// seven-argument one ensures.
				if(entities.contain(inkPath))
				{
					ElementRecord inkRecord=((XMLResourceEntity)entities.get(inkPath)).getResource();
					if(inkRecord instanceof InkType){
						InkType inkType=(InkType)inkRecord;
						CT_NonVisualDrawingProps cNvPr=ct_contentPart.nvContentPartPr.cNvPr;
						String shapeName=cNvPr.name;
						// Ink shapes take keys from identify + "InkShape", starting at 1 when the
						// generator is created here.
						KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass,identify+"InkShape");
						if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
							pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
						}
						Key shapeKey=pptContext.getIDFactory().getKeyGenerator(scope).createNewKey(""+cNvPr.id);
						pptContext.getIDFactory().getKeyGenerator(scope).appendKey(shapeKey);
						InkShape.Builder inkShapeBuilder=new InkShape.Builder(shapeKey, shapeName);
						inkShapeBuilder.setInk(inkType);
						/**
						 * Xfrm
						 */
						if(ct_contentPart.xfrm!=null){
							// The content part's transform is applied only when xfrm is present;
							// otherwise the ink shape keeps the builder's default transform.
							inkShapeBuilder.setTransform(translateXFRM(ct_contentPart.xfrm));
						}
						groupShapeBuilder.addChild(inkShapeBuilder.build(pptContext));
					}
				}
			}else if(element instanceof CT_GroupShape){
				CT_GroupShape ct_groupShape=(CT_GroupShape) element;
				groupShapeBuilder.addChild(shapeTree2GroupShape(ct_groupShape));
			}else if(element instanceof CT_GraphicalObjectFrame){
				CT_GraphicalObjectFrame ct_graphicalObjectFrame=(CT_GraphicalObjectFrame) element;
				KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass,identify+"TableShape");
				if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
					pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
				}
				// The key is created and appended before graphicData is inspected, so a frame
				// holding neither a table nor a chart still advances the counter.
				Key tableShapeKey=pptContext.getIDFactory().getKeyGenerator(scope).createNewKey(""+ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.id);
				pptContext.getIDFactory().getKeyGenerator(scope).appendKey(tableShapeKey);
				if(ct_graphicalObjectFrame.graphic.graphicData.elements.size()!=0)
				{
					Iterator<ElementRecord> iterator=ct_graphicalObjectFrame.graphic.graphicData.elements.iterator();
					// Every record in graphicData is examined, and each CT_Table or CT_RelId adds
					// its own child with this same key.
					while(iterator.hasNext()){
						ElementRecord tableRecord=iterator.next();
						// Table: name, description, flags, locks, placeholder, transform and table
						// properties are set on the builder, then the cell contents are filled
						// after build.
						if(tableRecord instanceof CT_Table){
							CT_Table ct_table=(CT_Table)tableRecord;
							/**
							 * TableShape
							 */
							TableShape.Builder tableShapeBuilder=new TableShape.Builder(tableShapeKey, ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.name);
							if(ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.descr!=null){
								tableShapeBuilder.description(ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.descr);
							}
							// hidden and the lock flags are forwarded only when true, so false
							// values leave the builder's defaults in place.
							if(ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.hidden){
								tableShapeBuilder.hidden(ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.hidden);
							}
							/**
							 * Locks
							 */

							if(ct_graphicalObjectFrame.nvGraphicFramePr.cNvGraphicFramePr.graphicFrameLocks!=null)
							{
								CT_GraphicalObjectFrameLocking locking=ct_graphicalObjectFrame.nvGraphicFramePr.cNvGraphicFramePr.graphicFrameLocks;
								if(locking.noGrp)
									tableShapeBuilder.noGroup(locking.noGrp);
								if(locking.noDrilldown)
									tableShapeBuilder.noDrilldown(locking.noDrilldown);
								if(locking.noSelect)
									tableShapeBuilder.noSlection(locking.noSelect);
								if(locking.noChangeAspect)
									tableShapeBuilder.noChangeAspect(locking.noChangeAspect);
								if(locking.noMove)
									tableShapeBuilder.noMove(locking.noMove);
								if(locking.noResize)
									tableShapeBuilder.noResize(locking.noResize);
							}

							if(ct_graphicalObjectFrame.nvGraphicFramePr.nvPr.ph!=null){
								PlaceHolderProperties phProperties=new PlaceHolderProperties();
								setPlaceHolderProperties(phProperties, ct_graphicalObjectFrame.nvGraphicFramePr.nvPr.ph);
								tableShapeBuilder.setPlaceHolder(phProperties);
							}
							/**
							 * set shape properties
							 */
							setShapeProperties(tableShapeBuilder, ct_graphicalObjectFrame);
							// Table-level flags, fill and style come from tblPr through
							// setTableProperties; without tblPr none are set.
							if(ct_table.tblPr!=null){
								TableProperties tableProperties=new TableProperties();
								setTableProperties(tableProperties,ct_table.tblPr,fillConvertor);
								tableShapeBuilder.setTableProperties(tableProperties);
							}
							/**
							 * build shape
							 */
							TableShape tableShape=tableShapeBuilder.build(pptContext);
							// Table text and cell and row properties are written into the built
							// shape's trees, so this runs after build and before the table is
							// added.
							setUpTableShapeTree(tableShape, ct_table.tblGrid, ct_table,fillConvertor);
							groupShapeBuilder.addChild(tableShape);
						}else if(tableRecord instanceof CT_RelId){
							CT_RelId ct_relId=(CT_RelId)tableRecord;
							String rid=ct_relId.id;
							String targetPath=getTargetById((CT_Relationships)relsEntity.getResource(), rid);
							ResourcePath refChartPath=new ResourcePath(path.getAbsolutePath(), targetPath);
							// Builds the relationships path from the chart's file name, so
							// chart1.xml gives "_rels/chart1.xml.rels" relative to the chart's
							// location.
							ResourcePath refChartRelPath=new ResourcePath(refChartPath.getAbsolutePath(),"_rels/"+refChartPath.getFileName()+".rels");
							// Stays null unless the chart's relationships list a package
							// relationship; with null, the data converters below skip the embedded
							// lookup.
							ResourcePath rvfResourcePath=null;
							if(entities.contain(refChartRelPath)){
								CT_Relationships relationships=(CT_Relationships)((XMLResourceEntity)entities.get(refChartRelPath)).getResource();
								if(relationships!=null){
									for(CT_Relationship relationship:relationships.Relationship){
										// The first relationship of the package type is used and
										// the search stops there.
										if("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package".equals(relationship.Type)){
											rvfResourcePath=new ResourcePath(refChartPath.getAbsolutePath(), relationship.Target);
											break;
										}
									}
								}
							}
							// If the chart part is not loaded, the frame adds nothing.
							if(entities.contain(refChartPath)){
								CT_ChartSpace chartSpace=(CT_ChartSpace)((XMLResourceEntity)entities.get(refChartPath)).getResource();
								ChartShape.Builder chartShapeBuilder=null;
								// The first non-empty list in the order bar, 3D bar, line, pie, 3D
								// pie and of-pie decides the builder type.
								if(chartSpace.chart.plotArea.barChart.size()!=0){
									chartShapeBuilder=new BarChartShape2D.Builder(tableShapeKey, ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.name);
								}else if(chartSpace.chart.plotArea.bar3DChart.size()!=0){
									chartShapeBuilder=new BarChartShape3D.Builder(tableShapeKey, ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.name);
								}else if(chartSpace.chart.plotArea.lineChart.size()!=0){
									chartShapeBuilder=new LineChartShape2D.Builder(tableShapeKey, ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.name);
								}else if(chartSpace.chart.plotArea.pieChart.size()!=0){
									chartShapeBuilder=new PieChartShape2D.Builder(tableShapeKey, ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.name);
								}else if(chartSpace.chart.plotArea.pie3DChart.size()!=0){
									chartShapeBuilder=new PieChartShape3D.Builder(tableShapeKey, ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.name);
								}else if(chartSpace.chart.plotArea.ofPieChart.size()!=0){
									chartShapeBuilder=new OfPieChartShape.Builder(tableShapeKey, ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.name);
								}
								// A plot area with none of the six chart kinds leaves the builder
								// null and adds no child.
								if(chartShapeBuilder!=null){
									if(rvfResourcePath!=null){
										chartShapeBuilder.setReferencedExcelPath(rvfResourcePath);
									}
									if(ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.descr!=null){
										chartShapeBuilder.description(ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.descr);
									}
									if(ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.hidden){
										chartShapeBuilder.hidden(ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.hidden);
									}
									if(ct_graphicalObjectFrame.nvGraphicFramePr.cNvGraphicFramePr.graphicFrameLocks!=null)
									{
										CT_GraphicalObjectFrameLocking locking=ct_graphicalObjectFrame.nvGraphicFramePr.cNvGraphicFramePr.graphicFrameLocks;
										if(locking.noGrp)
											chartShapeBuilder.noGroup(locking.noGrp);
										if(locking.noDrilldown)
											chartShapeBuilder.noDrilldown(locking.noDrilldown);
										if(locking.noSelect)
											chartShapeBuilder.noSlection(locking.noSelect);
										if(locking.noChangeAspect)
											chartShapeBuilder.noChangeAspect(locking.noChangeAspect);
										if(locking.noMove)
											chartShapeBuilder.noMove(locking.noMove);
										if(locking.noResize)
											chartShapeBuilder.noResize(locking.noResize);
									}
									if(ct_graphicalObjectFrame.nvGraphicFramePr.nvPr.ph!=null){
										PlaceHolderProperties phProperties=new PlaceHolderProperties();
										setPlaceHolderProperties(phProperties, ct_graphicalObjectFrame.nvGraphicFramePr.nvPr.ph);
										chartShapeBuilder.setPlaceHolder(phProperties);
									}
									setShapeProperties(chartShapeBuilder,ct_graphicalObjectFrame);
									// chartSpace.style wins, and the AlternateContent Fallback
									// style is used only when style is absent; either val is
									// narrowed to int.
									if(chartSpace.style!=null||chartSpace.alternateContent!=null){
										if(chartSpace.style!=null){
											chartShapeBuilder.setChartStyle(IntProperty.create((int)chartSpace.style.val));
										}else if(chartSpace.alternateContent!=null&&chartSpace.alternateContent.Fallback!=null&&chartSpace.alternateContent.Fallback.style!=null){
											chartShapeBuilder.setChartStyle(IntProperty.create((int)chartSpace.alternateContent.Fallback.style.val));
										}
									}
									/**
									 * deal chart property.
									 */
									if(chartSpace.chart.title!=null){
										// Title text from a cell reference is resolved with
										// rvfResourcePath, which may be null.
										chartShapeBuilder.setChartTitle(convertChartTitle(chartSpace.chart.title, rvfResourcePath));
									}
									// Only the present view3D settings are copied, under keys 3401
									// to 3406 in the order rotX, hPercent, rotY, depthPercent,
									// rAngAx, perspective.
									if(chartSpace.chart.view3D!=null){
										View3DProperties view3DProperties=new View3DProperties();
										if(chartSpace.chart.view3D.rotX!=null){
											view3DProperties.setProperty(3401, IntProperty.create(chartSpace.chart.view3D.rotX.val));
										}
										if(chartSpace.chart.view3D.hPercent!=null){
											view3DProperties.setProperty(3402, IntProperty.create((int)chartSpace.chart.view3D.hPercent.val));
										}
										if(chartSpace.chart.view3D.rotY!=null){
											view3DProperties.setProperty(3403, IntProperty.create((int)chartSpace.chart.view3D.rotY.val));
										}
										if(chartSpace.chart.view3D.depthPercent!=null){
											view3DProperties.setProperty(3404, IntProperty.create((int)chartSpace.chart.view3D.depthPercent.val));
										}
										if(chartSpace.chart.view3D.rAngAx!=null){
											view3DProperties.setProperty(3405, BooleanProperty.create(chartSpace.chart.view3D.rAngAx.val));
										}
										if(chartSpace.chart.view3D.perspective!=null){
											view3DProperties.setProperty(3406, IntProperty.create((int)chartSpace.chart.view3D.perspective.val));
										}
										chartShapeBuilder.setView3DProperties(view3DProperties);
									}
									// A plot-area manual layout is converted by convertLayout; a
									// layout without manualLayout sets nothing.
									if(chartSpace.chart.plotArea.layout!=null&&chartSpace.chart.plotArea.layout.manualLayout!=null){
										chartShapeBuilder.setPlotAreaLayout(convertLayout(chartSpace.chart.plotArea.layout.manualLayout));
									}
									// The plot-area fill uses the group's convertor passed in
									// rather than a new one.
									if(chartSpace.chart.plotArea.spPr!=null){
										chartShapeBuilder.setPlotAreaFill(fillConvertor.convert(chartSpace.chart.plotArea.spPr));
									}
									// Each axis list is converted element by element and set as a
									// whole; an empty list leaves the builder without that axis
									// kind.
									if(chartSpace.chart.plotArea.valAx.size()!=0){
										List<ChartValueAxis> valueAxises=new ArrayList<ChartValueAxis>();
										for(CT_ValAx ctx_valAx: chartSpace.chart.plotArea.valAx){
											valueAxises.add(convertValueAxis(ctx_valAx));
										}
										chartShapeBuilder.setValueAxises(valueAxises);
									}
									if(chartSpace.chart.plotArea.catAx.size()!=0){
										List<ChartCategoryAxis> categoryAxises=new ArrayList<ChartCategoryAxis>();
										for(CT_CatAx catAx:chartSpace.chart.plotArea.catAx){
											categoryAxises.add(convertCategoryAxis(catAx));
										}
										chartShapeBuilder.setCategoryAxises(categoryAxises);
									}
									if(chartSpace.chart.plotArea.serAx.size()!=0){
										List<ChartSeriesAxis> seriesAxises=new ArrayList<ChartSeriesAxis>();
										for(CT_SerAx serAx:chartSpace.chart.plotArea.serAx){
											seriesAxises.add(convertSeriesAxis(serAx));
										}
										chartShapeBuilder.setSeriesAxises(seriesAxises);
									}
									// A legend is converted through its own builder, filled by
									// setChartLegendBuilder, and built before being set.
									if(chartSpace.chart.legend!=null){
										ChartLegend.Builder chartLegendBuilder=new ChartLegend.Builder();
										setChartLegendBuilder(chartLegendBuilder,chartSpace.chart.legend);
										chartShapeBuilder.setChartLegend(chartLegendBuilder.build());
									}
									// The chart-area fill comes from the chart space's spPr,
									// distinct from the plot-area fill above.
									if(chartSpace.spPr!=null){
										chartShapeBuilder.setChartAreaFill(fillConvertor.convert(chartSpace.spPr));
									}
									// Bar charts reuse the shared builder, which the selection
									// above made a BarChartShape2D.Builder.
									if(chartSpace.chart.plotArea.barChart.size()!=0){
										BarChartShape2D.Builder barChartBuilder=(BarChartShape2D.Builder)chartShapeBuilder;
										// With one bar chart the builder is built once for the
										// major axis shape and again for the child.
										if(chartSpace.chart.plotArea.barChart.size()==1){
											setBarChart2DBuilder(barChartBuilder, chartSpace.chart.plotArea.barChart.get(0),fillConvertor,rvfResourcePath);
											barChartBuilder.setMajorAixsShape(barChartBuilder.build(pptContext));
											groupShapeBuilder.addChild(barChartBuilder.build(pptContext));
										}else{
											setBarChart2DBuilder(barChartBuilder, chartSpace.chart.plotArea.barChart.get(0), fillConvertor,rvfResourcePath);
											barChartBuilder.setMajorAixsShape(barChartBuilder.build(pptContext));
											setBarChart2DBuilder(barChartBuilder, chartSpace.chart.plotArea.barChart.get(1), fillConvertor,rvfResourcePath);
											barChartBuilder.setMinorAxisShape(barChartBuilder.build(pptContext));
											groupShapeBuilder.addChild(barChartBuilder.build(pptContext));
										}
									}
									// One call handles the 3D bar chart; setBarChart3DBuilder
									// reads only the first element of the list.
									if(chartSpace.chart.plotArea.bar3DChart.size()!=0){
										BarChartShape3D.Builder barChartBuilder=(BarChartShape3D.Builder)chartShapeBuilder;
										setBarChart3DBuilder(barChartBuilder, chartSpace.chart.plotArea.bar3DChart, fillConvertor,rvfResourcePath);
										groupShapeBuilder.addChild(barChartBuilder.build(pptContext));
									}
									// Line charts reuse chartShapeBuilder when it is a line chart
									// builder; alongside a bar chart they use a new builder with
									// the same key and name.
									if(chartSpace.chart.plotArea.lineChart.size()!=0){
										LineChartShape2D.Builder lineChartl2DBuilder=(chartShapeBuilder instanceof LineChartShape2D.Builder)?(LineChartShape2D.Builder)chartShapeBuilder:new LineChartShape2D.Builder(tableShapeKey, ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.name);
										// With one line chart the builder is built once as the
										// major shape and again for the child; with more, the
										// first two follow the same major, minor and child
										// sequence as bar charts.
										if(chartSpace.chart.plotArea.lineChart.size() == 1){
											setLineChart2DBuilder(lineChartl2DBuilder, chartSpace.chart.plotArea.lineChart.get(0), fillConvertor,rvfResourcePath);
											lineChartl2DBuilder.setMajorAxisShape(lineChartl2DBuilder.build(pptContext));
											groupShapeBuilder.addChild(lineChartl2DBuilder.build(pptContext));
										}else{
											setLineChart2DBuilder(lineChartl2DBuilder, chartSpace.chart.plotArea.lineChart.get(0), fillConvertor,rvfResourcePath);
											lineChartl2DBuilder.setMajorAxisShape(lineChartl2DBuilder.build(pptContext));
											setLineChart2DBuilder(lineChartl2DBuilder, chartSpace.chart.plotArea.lineChart.get(1), fillConvertor,rvfResourcePath);
											lineChartl2DBuilder.setMinorAxisShape(lineChartl2DBuilder.build(pptContext));
											groupShapeBuilder.addChild(lineChartl2DBuilder.build(pptContext));
										}
									}
									// Pie, 3D pie and of-pie each convert only the first chart of
									// their list, reusing the shared builder cast to its type.
									if(chartSpace.chart.plotArea.pieChart.size()!=0){
										PieChartShape2D.Builder pieChartBuilder=(PieChartShape2D.Builder)chartShapeBuilder;
										setPieChart2DBuilder(pieChartBuilder, chartSpace.chart.plotArea.pieChart.get(0), fillConvertor,rvfResourcePath);
										groupShapeBuilder.addChild(pieChartBuilder.build(pptContext));
									}
									if(chartSpace.chart.plotArea.pie3DChart.size()!=0){
										PieChartShape3D.Builder pieChartBuilder=(PieChartShape3D.Builder) chartShapeBuilder;
										setPieChart3DBuilder(pieChartBuilder, chartSpace.chart.plotArea.pie3DChart.get(0), fillConvertor,rvfResourcePath);
										groupShapeBuilder.addChild(pieChartBuilder.build(pptContext));
									}
									if(chartSpace.chart.plotArea.ofPieChart.size()!=0){
										OfPieChartShape.Builder ofPieChartBuilder=(OfPieChartShape.Builder)chartShapeBuilder;
										setOfPieChartShapeBuilder(ofPieChartBuilder, chartSpace.chart.plotArea.ofPieChart.get(0), fillConvertor,rvfResourcePath);
										groupShapeBuilder.addChild(ofPieChartBuilder.build(pptContext));
									}
								}
							}
						}
					}
				}
			}else if(element instanceof CT_Connector){
				CT_Connector ct_connector=(CT_Connector)element;
				KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass,identify+"ConnectorShape");
				if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
					pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
				}
				Key shapeKey=pptContext.getIDFactory().getKeyGenerator(scope).createNewKey(""+ct_connector.nvCxnSpPr.cNvPr.id);
				pptContext.getIDFactory().getKeyGenerator(scope).appendKey(shapeKey);
				ConnectionShape.Builder connectionShapeBuilder=new ConnectionShape.Builder(shapeKey,ct_connector.nvCxnSpPr.cNvPr.name);
				// Ten lock flags are copied as they stand when cxnSpLocks exists; there is no
				// text-edit lock for connectors.
				if(ct_connector.nvCxnSpPr.cNvCxnSpPr.cxnSpLocks!=null){
					connectionShapeBuilder.noGroup(ct_connector.nvCxnSpPr.cNvCxnSpPr.cxnSpLocks.noGrp);
					connectionShapeBuilder.noSlection(ct_connector.nvCxnSpPr.cNvCxnSpPr.cxnSpLocks.noSelect);
					connectionShapeBuilder.noRotation(ct_connector.nvCxnSpPr.cNvCxnSpPr.cxnSpLocks.noRot);
					connectionShapeBuilder.noChangeAspect(ct_connector.nvCxnSpPr.cNvCxnSpPr.cxnSpLocks.noChangeAspect);
					connectionShapeBuilder.noMove(ct_connector.nvCxnSpPr.cNvCxnSpPr.cxnSpLocks.noMove);
					connectionShapeBuilder.noResize(ct_connector.nvCxnSpPr.cNvCxnSpPr.cxnSpLocks.noResize);
					connectionShapeBuilder.noEditPoints(ct_connector.nvCxnSpPr.cNvCxnSpPr.cxnSpLocks.noEditPoints);
					connectionShapeBuilder.noAdjustHandles(ct_connector.nvCxnSpPr.cNvCxnSpPr.cxnSpLocks.noAdjustHandles);
					connectionShapeBuilder.noChangeArrowheads(ct_connector.nvCxnSpPr.cNvCxnSpPr.cxnSpLocks.noChangeArrowheads);
					connectionShapeBuilder.noChangeShapeType(ct_connector.nvCxnSpPr.cNvCxnSpPr.cxnSpLocks.noChangeShapeType);
				}
				// Endpoints get keys from separate "StartConnectorShape" and "EndConnectorShape"
				// scopes built from the target shape id; these keys are not appended, and the
				// connection-site idx is narrowed to int.
				if(ct_connector.nvCxnSpPr.cNvCxnSpPr.stCxn!=null){
					scope = KeyFactory.Scope.get(majorClass,identify+"StartConnectorShape");
					if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
						pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
					}
					shapeKey=pptContext.getIDFactory().getKeyGenerator(scope).createNewKey(""+ct_connector.nvCxnSpPr.cNvCxnSpPr.stCxn.id);
					connectionShapeBuilder.setStartPoint(shapeKey, (int)ct_connector.nvCxnSpPr.cNvCxnSpPr.stCxn.idx);
				}
				if(ct_connector.nvCxnSpPr.cNvCxnSpPr.endCxn!=null){
					scope = KeyFactory.Scope.get(majorClass,identify+"EndConnectorShape");
					if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
						pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
					}
					shapeKey=pptContext.getIDFactory().getKeyGenerator(scope).createNewKey(""+ct_connector.nvCxnSpPr.cNvCxnSpPr.endCxn.id);
					connectionShapeBuilder.setEndPoint(shapeKey, (int)ct_connector.nvCxnSpPr.cNvCxnSpPr.endCxn.idx);
				}
				// A placeholder on the connector is converted like the other shape kinds.
				if(ct_connector.nvCxnSpPr.nvPr.ph!=null){
					PlaceHolderProperties phProperties=new PlaceHolderProperties();
					setPlaceHolderProperties(phProperties, ct_connector.nvCxnSpPr.nvPr.ph);
					connectionShapeBuilder.setPlaceHolder(phProperties);
				}
				// Geometry, fill and outline come from spPr through the connection overload of
				// setShapeProperties.
				setShapeProperties(connectionShapeBuilder, ct_connector.spPr);
				if(ct_connector.style!=null){
					setRefStyle(connectionShapeBuilder, ct_connector.style);
				}
				groupShapeBuilder.addChild(connectionShapeBuilder.build(pptContext));
			}
			else if(element instanceof CT_Picture){
				CT_Picture ct_picture=(CT_Picture)element;
				// A picture without blipFill is skipped entirely and does not consume a key.
				if(ct_picture.blipFill!=null){
					KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass,identify+"PictureShape");
					if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
						pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
					}
					Key pictureKey=pptContext.getIDFactory().getKeyGenerator(scope).createNewKey(""+ct_picture.nvPicPr.cNvPr.id);
					pptContext.getIDFactory().getKeyGenerator(scope).appendKey(pictureKey);
					PictureShape.Builder pictureShapeBuilder=new PictureShape.Builder(pictureKey, ct_picture.nvPicPr.cNvPr.name);
					// description is passed even when null, unlike the text and table paths.
					pictureShapeBuilder.description(ct_picture.nvPicPr.cNvPr.descr);
					pictureShapeBuilder.hidden(ct_picture.nvPicPr.cNvPr.hidden);
					pictureShapeBuilder.preferRelativeResize(ct_picture.nvPicPr.cNvPicPr.preferRelativeResize);
					// Eleven lock flags, including noCrop, are copied when picLocks exists.
					if(ct_picture.nvPicPr.cNvPicPr.picLocks!=null){
						pictureShapeBuilder.noGroup(ct_picture.nvPicPr.cNvPicPr.picLocks.noGrp);
						pictureShapeBuilder.noSlection(ct_picture.nvPicPr.cNvPicPr.picLocks.noSelect);
						pictureShapeBuilder.noRotation(ct_picture.nvPicPr.cNvPicPr.picLocks.noRot);
						pictureShapeBuilder.noChangeAspect(ct_picture.nvPicPr.cNvPicPr.picLocks.noChangeAspect);
						pictureShapeBuilder.noMove(ct_picture.nvPicPr.cNvPicPr.picLocks.noMove);
						pictureShapeBuilder.noResize(ct_picture.nvPicPr.cNvPicPr.picLocks.noResize);
						pictureShapeBuilder.noEditPoints(ct_picture.nvPicPr.cNvPicPr.picLocks.noEditPoints);
						pictureShapeBuilder.noAdjustHandles(ct_picture.nvPicPr.cNvPicPr.picLocks.noAdjustHandles);
						pictureShapeBuilder.noChangeArrowheads(ct_picture.nvPicPr.cNvPicPr.picLocks.noChangeArrowheads);
						pictureShapeBuilder.noChangeShapeType(ct_picture.nvPicPr.cNvPicPr.picLocks.noChangeShapeType);
						pictureShapeBuilder.noCrop(ct_picture.nvPicPr.cNvPicPr.picLocks.noCrop);
					}
					if(ct_picture.nvPicPr.nvPr.ph!=null){
						PlaceHolderProperties phProperties=new PlaceHolderProperties();
						setPlaceHolderProperties(phProperties, ct_picture.nvPicPr.nvPr.ph);
						pictureShapeBuilder.setPlaceHolder(phProperties);
					}
					// Before the blip is converted, a generator is ensured for the scope built
					// from majorClass and identify alone, starting at 0 with the prefix "rId".
					if(ct_picture.blipFill.blip!=null){
						scope = KeyFactory.Scope.get(majorClass, identify);
						if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
							pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(0L, "rId"));
						}
						// Uses a new FillConvertor over this instance's relationships, path and
						// image map, not the convertor passed in.
						pictureShapeBuilder.setBlipFill(new FillConvertor(relsEntity,path,imageMap).convert(ct_picture.blipFill));
					}
					// Geometry, fill and outline from spPr are applied after the blip fill.
					setShapeProperties(pictureShapeBuilder, ct_picture.spPr);
					if(ct_picture.style!=null){
						setRefStyle(pictureShapeBuilder, ct_picture.style);
					}
					groupShapeBuilder.addChild(pictureShapeBuilder.build(pptContext));
				}
			}
		}
	}

	/**
	 * Copies a group's non-visual settings, locks, placeholder, black-and-white mode, transform
	 * and fill into builder, then converts its children.
	 */
	public void setBuilder(GroupShape.Builder builder, CT_GroupShape pptxGroupShape) {
		if (pptxGroupShape.nvGrpSpPr.cNvPr.descr != null)
			builder.description(pptxGroupShape.nvGrpSpPr.cNvPr.descr);
		builder.hidden(pptxGroupShape.nvGrpSpPr.cNvPr.hidden);
		// grpSpLocks contributes seven flags, including noUngroup, when present.
		CT_GroupLocking gl = pptxGroupShape.nvGrpSpPr.cNvGrpSpPr.grpSpLocks;
		if (gl != null) {
			builder.noGroup(gl.noGrp);
			builder.noUngroup(gl.noUngrp);
			builder.noSlection(gl.noSelect);
			builder.noRotation(gl.noRot);
			builder.noChangeAspect(gl.noChangeAspect);
			builder.noMove(gl.noMove);
			builder.noResize(gl.noResize);
		}
		if (pptxGroupShape.nvGrpSpPr.nvPr.ph != null) {
			PlaceHolderProperties php = new PlaceHolderProperties();
			setPlaceHolderProperties(php, pptxGroupShape.nvGrpSpPr.nvPr.ph);
			builder.setPlaceHolder(php);
		}
		
		// bwMode is mapped through Utils.getBlackWhiteModeByValue only when present.
		if (pptxGroupShape.grpSpPr.bwMode != null) {
			builder.setBWMode(Utils.getBlackWhiteModeByValue(pptxGroupShape.grpSpPr.bwMode));
		}

		// The group transform includes child offset and extents, through the CT_GroupTransform2D
		// overload of translateXFRM.
		if (pptxGroupShape.grpSpPr.xfrm != null) {
			builder.setTransform(translateXFRM(pptxGroupShape.grpSpPr.xfrm));
		}
		// One FillConvertor serves the group fill and is passed down to dealShapeList for the
		// tables and charts among the children.
		FillConvertor fillConvertor = new FillConvertor(relsEntity, path, imageMap);
		FillProperty fillProperty = fillConvertor.convert(pptxGroupShape.grpSpPr);
		// A group fill is set only when the convertor finds one in grpSpPr.
		if (fillProperty != null) {
			builder.setFill(fillProperty);
		}

		// Plain children are converted first, then every Choice of every AlternateContent in turn,
		// so alternate-content shapes follow all plain shapes; Fallback branches are not read
		// here.
		dealShapeList(builder, pptxGroupShape.shapeList, fillConvertor);

		for (CT_AlternateContent altContent : pptxGroupShape.alternateContents) {
			for (CT_Choice choice : altContent.Choice) {
				dealShapeList(builder, choice.shapeList, fillConvertor);
			}
		}
	}

	/**
	 * Copies placeholder attributes into php: type to 2101, orientation to 2102 and size to 2104
	 * when present.
	 */
	public void setPlaceHolderProperties(PlaceHolderProperties php, CT_Placeholder ph) {

		if (ph.type != null) {
			php.setProperty(2101, EnumProperty.create(Utils.getPlaceHolderTypeByValue(ph.type)));
		}
		if (ph.orient != null) {
			php.setProperty(2102, BooleanProperty.create(Utils.horizontalPlaceHolderOrient(ph.orient)));
		}

		if (ph.sz != null) {
			php.setProperty(2104, EnumProperty.create(Utils.getPlaceHolderSizeByValue(ph.sz)));
		}
		// idx and hasCustomPrompt are written unconditionally, with idx narrowed to int.
		php.setProperty(2103, IntProperty.create((int) ph.idx));
		php.setProperty(2105, BooleanProperty.create(ph.hasCustomPrompt));
	}

	/**
	 * Installs three theme-backed defaults on builder: outline from lnRef, fill from fillRef and
	 * typeface from fontRef; each is an anonymous ReferenceProperty resolved later against a
	 * Theme.
	 */
	public void setRefStyle(final SimpleShape.Builder<? extends SimpleShape> builder, CT_ShapeStyle ctShapeStyle) {
		
		{
			final CT_StyleMatrixReference styleMatrixReference = ctShapeStyle.lnRef;
			// Indexes are read now, so lnRef, fillRef and fontRef must all be present; the theme
			// lookup itself waits until getProperty is called.
			final int value = (int) ctShapeStyle.lnRef.idx;
			builder.setDefaultOutlineStyle(new ReferenceProperty<ContainerProperty<LineProperties>>() {

				private static final long serialVersionUID = 1L;

				@Override
				@CheckForNull
				public ContainerProperty<LineProperties> getProperty(Theme theme) {
					// Returns the theme's line style at the stored index, wrapped in a container.
					return new ContainerProperty<LineProperties>(theme.getLinePropertyById(value));
				}

				@Override
				@CheckForNull
				public ColorProperty getStyleColor() {
					// The reference element's own color is converted as the style color.
					return ColorConvertor.convertCTColor(styleMatrixReference);
				}
			});
		}
		

		{
			final CT_StyleMatrixReference styleMatrixReference = ctShapeStyle.fillRef;
			final int value = (int) ctShapeStyle.fillRef.idx;
			builder.setDefaultShapeFill(new ReferenceProperty<FillProperty>() {

				private static final long serialVersionUID = 1L;

				@Override
				@CheckForNull
				public FillProperty getProperty(Theme theme) {
					// Returns the theme's fill at the stored index, or whatever the theme gives
					// for an index it lacks.
					return theme.getFillPropertyById(value);
				}

				@Override
				@CheckForNull
				public ColorProperty getStyleColor() {
					return ColorConvertor.convertCTColor(styleMatrixReference);
				}
			});
		}
		

		{
			final CT_FontReference fontReference = ctShapeStyle.fontRef;
			// The font reference index is a string, not a number.
			final String value = ctShapeStyle.fontRef.idx;
			builder.setDefaultTypeface(new ReferenceProperty<ContainerProperty<FontProperties>>() {

				private static final long serialVersionUID = 1L;

				@Override
				@CheckForNull
				public ContainerProperty<FontProperties> getProperty(Theme theme) {
					FontProperties property;
					// "minor" and "major" select the theme's East Asian typeface for the default
					// locale at the time of the call; any other index yields a container around
					// null.
					if ("minor".equals(value)) {
						property = theme.getReferenceMinorTypeFaceByLocale(Locale.getDefault(), FontType.EAST_ASIAN);
					} else if ("major".equals(value)) {
						property = theme.getReferenceMajorTypeFaceByLocale(Locale.getDefault(), FontType.EAST_ASIAN);
					} else {
						property = null;
					}
					return new ContainerProperty<FontProperties>(property);
				}

				@Override
				@CheckForNull
				public ColorProperty getStyleColor() {
					return ColorConvertor.convertCTColor(fontReference);
				}
			});
		}

	}

	/**
	 * Fills a built table's content, span, paragraph, cell and row trees from the table's rows;
	 * each cell's properties are pinned after its text and each row's after its last cell.
	 */
	public void setUpTableShapeTree(TableShape tableShape, CT_TableGrid ctTableGrid, CT_Table graphicData, FillConvertor fillConvertor) {

		// Column widths from the grid are narrowed to int into widthArray, indexed by grid column.
		List<CT_TableCol> tableColList = ctTableGrid.gridCol;
		int[] widthArray = new int[tableColList.size()];
		int curColPosition = 0;
		for (CT_TableCol tableCol : tableColList) {
			widthArray[curColPosition] = (int) tableCol.w;
			curColPosition++;
		}

		// Each row's height h is narrowed to int and stored under key 1101 of a fresh
		// TableRowProperties.
		for (CT_TableRow rowElement : graphicData.tr) {
			int height = (int) rowElement.h;
			TableRowProperties tableRowProperties = new TableRowProperties();
			tableRowProperties.setProperty(1101, WidthProperty.create(2, height));
			int curCol = 0;
			// curCol counts grid columns across the row, including cells skipped for horizontal
			// merge.
			for (CT_TableCell cellElement : rowElement.tc) {
				// Cells with hMerge add nothing to any tree, but curCol still advances below,
				// keeping later cells aligned to their grid columns.
				if (!cellElement.hMerge) {
					TableCellProperties cellProperties = new TableCellProperties();
					// A spanning cell's width is the sum of its columns: with widths 100, 200 and
					// 300 and a cell at column 0 spanning 2, width 300 goes to key 501 and span 2
					// to key 504.
					if (cellElement.gridSpan != 1) {
						cellProperties.setProperty(504, IntProperty.create(cellElement.gridSpan));
						int totalWidth = 0;
						// curCol plus gridSpan must not exceed the number of grid columns, since
						// widthArray is read without a bound check.
						for (int i = 0; i < cellElement.gridSpan; i++) {
							totalWidth = totalWidth + widthArray[curCol + i];
						}
						cellProperties.setProperty(501, WidthProperty.create(2, totalWidth));
					} else {
						cellProperties.setProperty(501, WidthProperty.create(2, widthArray[curCol]));
					}
					// A rowSpan other than 1 marks the cell FIRSTMERGED under key 503.
					if (cellElement.rowSpan != 1) {
						cellProperties.setProperty(503, EnumProperty.create(VMergeEnum.FIRSTMERGED));
					}
					// vMerge is checked after rowSpan, so a cell with both ends up SUBMERGED.
					if (cellElement.vMerge) {
						cellProperties.setProperty(503, EnumProperty.create(VMergeEnum.SUBMERGED));
					}
					// Cell text is appended like shape text, and each paragraph's properties are
					// pinned at its last character.
					if (cellElement.txBody != null) {
						for (CT_TextParagraph textParagraph : cellElement.txBody.p2) {
							ParagraphProperties paragraphProperties = new ParagraphProperties();
							if (textParagraph.pPr != null) {
								setParaProperties(textParagraph.pPr, paragraphProperties);
							}
							List<ElementRecord> textList = textParagraph.textList;
							// An empty paragraph contributes one space flagged EmptyText, giving
							// it an index for its paragraph properties.
							if (textList.size() == 0) {
								SpanProperties spanProperties = new SpanProperties();
								spanProperties.setProperty(132, EnumProperty.create(SpecialSpanEnum.EmptyText));
								tableShape.getContentTree().appendText(String.valueOf(' '));
								tableShape.getSpanTree().setElementAtPosition(spanProperties, tableShape.getContentTree().getTextLength() - 1);
							} else {
								for (ElementRecord elementRecord : textList) {

									if (CT_RegularTextRun.class.isInstance(elementRecord)) {
										CT_RegularTextRun ctTextRun = (CT_RegularTextRun) elementRecord;
										SpanProperties spanProperties = new SpanProperties();
										String text = ctTextRun.t.value;
										if (text != null) {
											tableShape.getContentTree().appendText(text);
										} else {
											tableShape.getContentTree().appendText(String.valueOf(' '));
											spanProperties.setProperty(132, EnumProperty.create(SpecialSpanEnum.EmptyText));
										}
										if (ctTextRun.rPr != null) {
											setSpanProperties(ctTextRun.rPr, spanProperties);
										}
										tableShape.getSpanTree().setElementAtPosition(spanProperties, tableShape.getContentTree().getTextLength() - 1);
									} else if (CT_TextLineBreak.class.isInstance(elementRecord)) {
										CT_TextLineBreak lineBreak = (CT_TextLineBreak) elementRecord;
										SpanProperties spanProperties = new SpanProperties();
										spanProperties.setProperty(132, EnumProperty.create(SpecialSpanEnum.Br));
										tableShape.getContentTree().appendText(String.valueOf(' '));
										if (lineBreak.rPr != null) {
											setSpanProperties(lineBreak.rPr, spanProperties);
										}
										tableShape.getSpanTree().setElementAtPosition(spanProperties, tableShape.getContentTree().getTextLength() - 1);
									} else if (CT_TextField.class.isInstance(elementRecord)) {
										CT_TextField ctTextField = (CT_TextField) elementRecord;
										SpanProperties spanProperties = new SpanProperties();
										ParagraphProperties paragraphPropertiesSupp = new ParagraphProperties();
										if (ctTextField.rPr != null) {
											setSpanProperties(ctTextField.rPr, spanProperties);
										}
										if (ctTextField.pPr != null) {
											setParaProperties(ctTextField.pPr, paragraphPropertiesSupp);
										}
										String text = (ctTextField.t == null ? null : ctTextField.t.value);
										if (text != null) {
											tableShape.getContentTree().appendText(text);
										} else {
											tableShape.getContentTree().appendText(String.valueOf(' '));
											spanProperties.setProperty(132, EnumProperty.create(SpecialSpanEnum.EmptyText));
										}
										tableShape.getSpanTree().setElementAtPosition(spanProperties, tableShape.getContentTree().getTextLength() - 1);
									}
								}
							}
							// Paragraph properties are pinned at the current last index, after the
							// paragraph's characters were appended.
							tableShape.getParagraphTree().setElementAtPosition(paragraphProperties, tableShape.getContentTree().getTextLength() - 1);
						}
					} else {
						// A cell without txBody still gets one flagged space and an empty
						// paragraph, so its cell properties have an index to sit on.
						ParagraphProperties paragraphProperties = new ParagraphProperties();
						SpanProperties spanProperties = new SpanProperties();
						spanProperties.setProperty(132, EnumProperty.create(SpecialSpanEnum.EmptyText));
						tableShape.getContentTree().appendText(String.valueOf(' '));
						tableShape.getSpanTree().setElementAtPosition(spanProperties, tableShape.getContentTree().getTextLength() - 1);
						tableShape.getParagraphTree().setElementAtPosition(paragraphProperties, tableShape.getContentTree().getTextLength() - 1);
					}
					// Margins of 0 are treated as unset; left, right, top and bottom go to keys
					// 509, 510, 507 and 508.
					if (cellElement.tcPr != null) {
						if (cellElement.tcPr.marL != 0) {
							cellProperties.setProperty(509, WidthProperty.create(2, cellElement.tcPr.marL));
						}
						if (cellElement.tcPr.marR != 0) {
							cellProperties.setProperty(510, WidthProperty.create(2, cellElement.tcPr.marR));
						}
						if (cellElement.tcPr.marT != 0) {
							cellProperties.setProperty(507, WidthProperty.create(2, cellElement.tcPr.marT));
						}
						if (cellElement.tcPr.marB != 0) {
							cellProperties.setProperty(508, WidthProperty.create(2, cellElement.tcPr.marB));
						}
						// Text direction, anchoring and horizontal overflow go to keys 517, 518
						// and 519; anchoring combines anchor with anchorCtr through
						// getCellTextBoxFlow.
						if (cellElement.tcPr.vert != null) {
							cellProperties.setProperty(517, EnumProperty.create(Utils.getCellTextDirection(cellElement.tcPr.vert)));
						}
						if (cellElement.tcPr.anchor != null) {
							cellProperties.setProperty(518, EnumProperty.create(getCellTextBoxFlow(cellElement.tcPr.anchor, cellElement.tcPr.anchorCtr)));
						}
						if (cellElement.tcPr.horzOverflow != null) {
							cellProperties.setProperty(519, EnumProperty.create(Utils.getTextOverflowTypeByValue(cellElement.tcPr.horzOverflow)));
						}
						// Borders go to keys 511 top, 512 left, 513 bottom and 514 right, with the
						// diagonals top-left to bottom-right at 515 and bottom-left to top-right
						// at 516.
						if (cellElement.tcPr.lnL != null) {
							cellProperties.setProperty(512, ContainerProperty.create(LineConvertor.convert(cellElement.tcPr.lnL)));
						}
						if (cellElement.tcPr.lnR != null) {
							cellProperties.setProperty(514, ContainerProperty.create(LineConvertor.convert(cellElement.tcPr.lnR)));
						}
						if (cellElement.tcPr.lnT != null) {
							cellProperties.setProperty(511, ContainerProperty.create(LineConvertor.convert(cellElement.tcPr.lnT)));
						}
						if (cellElement.tcPr.lnB != null) {
							cellProperties.setProperty(513, ContainerProperty.create(LineConvertor.convert(cellElement.tcPr.lnB)));
						}
						if (cellElement.tcPr.lnTlToBr != null) {
							cellProperties.setProperty(515, ContainerProperty.create(LineConvertor.convert(cellElement.tcPr.lnTlToBr)));
						}
						if (cellElement.tcPr.lnBlToTr != null) {
							cellProperties.setProperty(516, ContainerProperty.create(LineConvertor.convert(cellElement.tcPr.lnBlToTr)));
						}
					}
					// The cell fill comes from tcPr through the shared convertor and is stored
					// under 506 only when found.
					FillProperty fillProperty = fillConvertor.convert(cellElement.tcPr);
					if (fillProperty != null) {
						cellProperties.setProperty(506, fillProperty);
					}
					// Cell properties are pinned at the current last index, after the cell's text
					// has been appended.
					tableShape.getTableCellTree().setElementAtPosition(cellProperties, tableShape.getContentTree().getTextLength() - 1);
				}
				curCol++;
			}

			// Row properties are pinned after the row's last cell, so each row's index is the last
			// character of its cells.
			tableShape.getTableRowTree().setElementAtPosition(tableRowProperties, tableShape.getContentTree().getTextLength() - 1);
		}
	}

	/**
	 * Maps a cell anchor and centring flag to a text box flow: ("t", true) gives TOP_CENTER and
	 * ("b", false) gives BOTTOM_LEFT; an unknown or null anchor gives CENTER when centred and
	 * CENTER_LEFT otherwise.
	 */
	private TextBoxStyle.TextBoxFlow getCellTextBoxFlow(String anchor, boolean anchorCtr) {
		if (anchorCtr) {
			if ("b".equals(anchor)) {
				return TextBoxStyle.TextBoxFlow.BOTTOM_CENTER;
			}
			if ("ctr".equals(anchor)) {
				return TextBoxStyle.TextBoxFlow.CENTER;
			}
			if ("t".equals(anchor)) {
				return TextBoxStyle.TextBoxFlow.TOP_CENTER;
			}
			return TextBoxStyle.TextBoxFlow.CENTER;
		}
		if ("b".equals(anchor)) {
			return TextBoxStyle.TextBoxFlow.BOTTOM_LEFT;
		}
		if ("ctr".equals(anchor)) {
			return TextBoxStyle.TextBoxFlow.CENTER_LEFT;
		}
		if ("t".equals(anchor)) {
			return TextBoxStyle.TextBoxFlow.TOP_LEFT;
		}
		return TextBoxStyle.TextBoxFlow.CENTER_LEFT;
	}

	/**
	 * Copies table flags, fill and style into tableProperties; the seven boolean flags go to keys
	 * 1001 to 1007 and are written only when true.
	 */
	public void setTableProperties(TableProperties tableProperties, CT_TableProperties ctTableProperties, FillConvertor fillConvertor) {
		if (ctTableProperties.rtl) {
			tableProperties.setProperty(1001, BooleanProperty.create(ctTableProperties.rtl));
		}
		if (ctTableProperties.firstRow) {
			tableProperties.setProperty(1002, BooleanProperty.create(ctTableProperties.firstRow));
		}
		if (ctTableProperties.firstCol) {
			tableProperties.setProperty(1003, BooleanProperty.create(ctTableProperties.firstCol));
		}
		if (ctTableProperties.lastRow) {
			tableProperties.setProperty(1004, BooleanProperty.create(ctTableProperties.lastRow));
		}
		if (ctTableProperties.lastCol) {
			tableProperties.setProperty(1005, BooleanProperty.create(ctTableProperties.lastCol));
		}
		if (ctTableProperties.bandRow) {
			tableProperties.setProperty(1006, BooleanProperty.create(ctTableProperties.bandRow));
		}
		if (ctTableProperties.bandCol) {
			tableProperties.setProperty(1007, BooleanProperty.create(ctTableProperties.bandCol));
		}
		// The fill is converted twice: once to test for null and once to store under 1008.
		if (fillConvertor.convert(ctTableProperties) != null) {
			tableProperties.setProperty(1008, fillConvertor.convert(ctTableProperties));
		}
		// A direct tableStyle element wins and is stored as a direct reference; a tableStyleId is
		// used only when no tableStyle is present.
		if (ctTableProperties.tableStyle != null) {
			tableProperties.setProperty(1010, TableStyleableReferenceProperty.create(TableStyleReferenceProperty.createDirectRef(ContainerProperty.create(new TableStylesConvertor().convert(ctTableProperties.tableStyle)))));
		} else if (ctTableProperties.tableStyleId != null) {
			String value = ctTableProperties.tableStyleId.value;
			try {
				// Braces become spaces and are trimmed, so "{value}" is parsed as value; a
				// malformed id throws IllegalArgumentException, which is caught and printed,
				// leaving key 1010 unset.
				UUID uuid = UUID.fromString(value.replace('{', ' ').replace('}', ' ').trim());
				// The style is looked up by UUID only when getTableStyle is called with a context,
				// not during conversion.
				tableProperties.setProperty(1010, TableStyleableReferenceProperty.create(new TableStyleReferenceProperty<ContainerProperty<TableStyleProperties>>() {

					private static final long serialVersionUID = 1L;

					@Override
					public ContainerProperty<TableStyleProperties> getTableStyle(PPTContext context) {
						return ContainerProperty.create(context.getTableStyle((uuid)));
					}

				}));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Applies only the frame's transform to a chart builder; xfrm must be non-null.
	 */
	public void setShapeProperties(ChartShape.Builder ps, CT_GraphicalObjectFrame ctGraphicalObjectFrame) {
		ps.setTransform(translateXFRM(ctGraphicalObjectFrame.xfrm));
	}

	/**
	 * Applies only the frame's transform to a table builder; xfrm must be non-null.
	 */
	public void setShapeProperties(TableShape.Builder ps, CT_GraphicalObjectFrame twp) {
		ps.setTransform(translateXFRM(twp.xfrm));
	}

	/**
	 * Builds a TransformComponent from a shape transform; rotation and both flips are set in every
	 * case, offset and extents only when present.
	 */
	@Nonnull
	private static TransformComponent translateXFRM(@Nonnull final CT_Transform2D t) {
		final TransformComponent transform = new TransformComponent();
		transform.setProperty(TransformComponent.Rotation, t.rot);
		transform.setProperty(TransformComponent.HorizontalFlip, t.flipH);
		transform.setProperty(TransformComponent.VerticalFlip, t.flipV);
		if (t.off != null)
			transform.setProperty(TransformComponent.Offset, Coordinate.of(t.off.x, t.off.y));
		if (t.ext != null)
			transform.setProperty(TransformComponent.Extents, Size.of(t.ext.cx, t.ext.cy));
		return transform;
	}

    /**
     * Group variant of the transform conversion: adds child offset and child extents, which map
     * the children's coordinate space onto the group's offset and extents.
     */
    @Nonnull
    private static TransformComponent translateXFRM(@Nonnull final CT_GroupTransform2D xfrm) {
        TransformComponent t = new TransformComponent();
        t.setProperty(TransformComponent.Rotation, xfrm.rot);
        t.setProperty(TransformComponent.HorizontalFlip, xfrm.flipH);
        t.setProperty(TransformComponent.VerticalFlip, xfrm.flipV);
        // 位置
        if (xfrm.off != null) {
            t.setProperty(TransformComponent.Offset, Coordinate.of(xfrm.off.x, xfrm.off.y));
        }
        // 尺寸
        if (xfrm.ext != null) {
            t.setProperty(TransformComponent.Extents, Size.of(xfrm.ext.cx, xfrm.ext.cy));
        }
        // child位置
        if (xfrm.chOff != null) {
            t.setProperty(TransformComponent.ChildOffset, Coordinate.of(xfrm.chOff.x, xfrm.chOff.y));
        }
        // child尺寸
        if (xfrm.chExt != null) {
            t.setProperty(TransformComponent.ChildExtents, Size.of(xfrm.chExt.cx, xfrm.chExt.cy));
        }
        return t;
    }

    /**
     * Applies black-and-white mode, transform, geometry, fill and outline from spPr to a text
     * shape builder.
     */
    public void setShapeProperties(TextShape.Builder builder,
                                   CT_ShapeProperties spPr) {

        if (spPr.bwMode != null) {
            builder.setBWMode(Utils.getBlackWhiteModeByValue(spPr.bwMode));
        }

        if (spPr.xfrm != null) {
            builder.setTransform(translateXFRM(spPr.xfrm));
        }

        // Custom geometry wins over preset geometry; with neither, the builder keeps its default
        // geometry.
        if (spPr.custGeom != null) {
            FreeformGeometry f = convertCustomGeometry(spPr.custGeom);
            builder.setGeometry(new FreeformGeometryProvider(f));
        } else if (spPr.prstGeom != null) {
            // Preset adjust values come from avLst through setAdjustValueMap; without avLst the
            // preset is created from its name alone.
            if (spPr.prstGeom.avLst != null) {
                Map<String, Double> avMap = new HashMap<String, Double>();
                setAdjustValueMap(avMap, spPr.prstGeom.avLst.gd);

                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst, avMap);
                builder.setGeometry(new PresetGeometryProvider(f));
            } else {
                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst);
                builder.setGeometry(new PresetGeometryProvider(f));
            }
        }

        // A new FillConvertor over this instance's relationships, path and image map converts the
        // fill; nothing is set when it finds none.
        FillProperty fillProperty = new FillConvertor(relsEntity, path,
                imageMap).convert(spPr);

        if (fillProperty != null) {
            builder.setShapeFill(fillProperty);
        }

        // The outline is set only when ln exists and LineConvertor returns a non-null result.
        if (spPr.ln != null) {
            LineProperties lineProp = LineConvertor.convert(spPr.ln);
            if (lineProp != null) {
                builder.setShapeOutlineStyle(lineProp);
            }
        }

    }

    /**
     * Same steps as the text shape overload, applied to a connection builder.
     */
    public void setShapeProperties(ConnectionShape.Builder builder,
                                   CT_ShapeProperties spPr) {

        if (spPr.bwMode != null) {
            builder.setBWMode(Utils.getBlackWhiteModeByValue(spPr.bwMode));
        }

        if (spPr.xfrm != null) {
            builder.setTransform(translateXFRM(spPr.xfrm));
        }

        if (spPr.custGeom != null) {
            FreeformGeometry f = convertCustomGeometry(spPr.custGeom);
            builder.setGeometry(new FreeformGeometryProvider(f));
        } else if (spPr.prstGeom != null) {
            if (spPr.prstGeom.avLst != null) {
                Map<String, Double> avMap = new HashMap<String, Double>();
                setAdjustValueMap(avMap, spPr.prstGeom.avLst.gd);

                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst, avMap);
                builder.setGeometry(new PresetGeometryProvider(f));
            } else {
                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst);
                builder.setGeometry(new PresetGeometryProvider(f));
            }
        }

        FillProperty fillProperty = new FillConvertor(relsEntity, path,
                imageMap).convert(spPr);

        if (fillProperty != null) {
            builder.setShapeFill(fillProperty);
        }

        if (spPr.ln != null) {
            LineProperties lineProp = LineConvertor.convert(spPr.ln);
            if (lineProp != null) {
                builder.setShapeOutlineStyle(lineProp);
            }
        }
    }

    /**
     * Same steps as the text shape overload, applied to a picture builder; any blip fill was set
     * earlier by the caller.
     */
    public void setShapeProperties(PictureShape.Builder builder,
                                   CT_ShapeProperties spPr) {

        if (spPr.bwMode != null) {
            builder.setBWMode(Utils.getBlackWhiteModeByValue(spPr.bwMode));
        }

        if (spPr.xfrm != null) {
            builder.setTransform(translateXFRM(spPr.xfrm));
        }

        if (spPr.custGeom != null) {
            FreeformGeometry f = convertCustomGeometry(spPr.custGeom);
            builder.setGeometry(new FreeformGeometryProvider(f));
        } else if (spPr.prstGeom != null) {
            if (spPr.prstGeom.avLst != null) {
                Map<String, Double> avMap = new HashMap<String, Double>();
                setAdjustValueMap(avMap, spPr.prstGeom.avLst.gd);

                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst, avMap);
                builder.setGeometry(new PresetGeometryProvider(f));
            } else {
                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst);
                builder.setGeometry(new PresetGeometryProvider(f));
            }
        }

        FillProperty fillProperty = new FillConvertor(relsEntity, path,
                imageMap).convert(spPr);

        if (fillProperty != null) {
            builder.setShapeFill(fillProperty);
        }

        if (spPr.ln != null) {
            LineProperties lineProp = LineConvertor.convert(spPr.ln);
            if (lineProp != null) {
                builder.setShapeOutlineStyle(lineProp);
            }
        }
    }

    /**
     * 设置Span属性
     *
     * @param rPr  CT_TextCharacterProperties
     * @param span SpanProperties
     */
    public void setSpanProperties(CT_TextCharacterProperties rPr,
                                  SpanProperties span) {

        // Only values differing from the defaults are written: false booleans, zero numbers and
        // null elements leave keys unset, so an explicit 0 or false is not recorded.
        if (rPr.kumimoji) {
            span.setProperty(101, BooleanProperty.create(rPr.kumimoji));
        }

        if (rPr.lang != null) {
            span.setProperty(102, new LanguageID(rPr.lang));
        }

        if (rPr.altLang != null) {
            span.setProperty(103, new LanguageID(rPr.altLang));
        }

        // Font size goes to key 104 and character spacing to 117, both created with WidthProperty
        // code 3; kerning uses code 2.
        if (rPr.sz != 0) {
            span.setProperty(104, WidthProperty.create(3,
                    rPr.sz));
        }

        if (rPr.b) {
            span.setProperty(105, BooleanProperty.create(rPr.b));
        }

        if (rPr.i) {
            span.setProperty(106, BooleanProperty.create(rPr.i));
        }

        if (rPr.u != null) {
            span.setProperty(110, EnumProperty.create(Utils.getUnderlineTypeByValue(rPr.u)));
        }

        if (rPr.strike != null) {
            span.setProperty(113, EnumProperty.create(Utils.getStrikeTypeByValue(rPr.strike)));
        }

        if (rPr.kern != 0) {
            span.setProperty(115, WidthProperty.create(2,
                    rPr.kern));
        }

        if (rPr.cap != null) {
            span.setProperty(116, EnumProperty.create(Utils.getCapsTypeByValue(rPr.cap)));
        }

        if (rPr.spc != 0) {
            span.setProperty(117, WidthProperty.create(3,
                    rPr.spc));
        }

        if (rPr.normalizeH) {
            span.setProperty(118, BooleanProperty.create(rPr.normalizeH));
        }

        // A nonzero baseline shift goes to key 119 with WidthProperty code 1.
        if (rPr.baseline != 0) {
            span.setProperty(119,
                    WidthProperty.create(1, rPr.baseline));
        }

        if (rPr.noProof) {
            span.setProperty(120, BooleanProperty.create(rPr.noProof));
        }

        if (rPr.dirty) {
            span.setProperty(121, BooleanProperty.create(rPr.dirty));
        }

        if (rPr.err) {
            span.setProperty(122, BooleanProperty.create(rPr.err));
        }

        if (rPr.smtClean) {
            span.setProperty(123, BooleanProperty.create(rPr.smtClean));
        }

        // smtId is narrowed to int before being stored under 124.
        if (rPr.smtId != 0) {
            span.setProperty(124, IntProperty.create((int) rPr.smtId));
        }

        if (rPr.bmk != null) {
            span.setProperty(125, new StringProperty(rPr.bmk));
        }

        if (rPr.ln != null) {
            span.setProperty(108,
                    ContainerProperty.create(LineConvertor.convert(rPr.ln)));
        }

        // A FillConvertor is built on each call and serves both the text fill and the underline
        // fill below.
        final FillConvertor fillConvertor = new FillConvertor(relsEntity, path,
                imageMap);
        FillProperty fill = fillConvertor.convert(rPr);
        if (fill != null) {
            span.setProperty(107, fill);
        }

        // uLnTx takes precedence and stores the automatic line; uLn is converted only when uLnTx
        // is absent.
        if (rPr.uLnTx != null) {
            span.setProperty(11,
                    ContainerProperty.create(LineProperties.AUTO_LINE));
        } else if (rPr.uLn != null) {
            span.setProperty(11,
                    ContainerProperty.create(LineConvertor.convert(rPr.uLn)));
        }

        // uFillTx takes precedence and stores the automatic fill; uFill is converted only when
        // uFillTx is absent.
        if (rPr.uFillTx != null) {
            span.setProperty(112, FillProperty.AUTO_FILL);
        } else if (rPr.uFill != null) {
            FillProperty ufill = fillConvertor.convert(rPr.uFill);
            span.setProperty(112, ufill);
        }

        // Latin, East Asian, complex-script and symbol fonts go to keys 126 to 129, each filled by
        // Utils.setTextFontProperties.
        if (rPr.latin != null) {
            FontProperties l = new FontProperties();
            Utils.setTextFontProperties(rPr.latin, l);
            span.setProperty(126, new ContainerProperty<>(l));
        }

        if (rPr.ea != null) {
            FontProperties l = new FontProperties();
            Utils.setTextFontProperties(rPr.ea, l);
            span.setProperty(127, new ContainerProperty<>(l));
        }

        if (rPr.cs != null) {
            FontProperties l = new FontProperties();
            Utils.setTextFontProperties(rPr.cs, l);
            span.setProperty(128, new ContainerProperty<>(l));
        }

        if (rPr.sym != null) {
            FontProperties l = new FontProperties();
            Utils.setTextFontProperties(rPr.sym, l);
            span.setProperty(129, new ContainerProperty<>(l));
        }
    }

    /**
     * 设置Text段落属性
     *
     * @param pPr  段落属性
     * @param para ParagraphProperties
     */
    @SuppressWarnings("ConstantConditions")
    public void setParaProperties(CT_TextParagraphProperties pPr,
                                  ParagraphProperties para) {

        // Same rule as span properties: zeros and false booleans are skipped, so a left margin of
        // 0 leaves key 201 unset.
        if (pPr.marL != 0) {
            para.setProperty(201,
                    WidthProperty.create(2, pPr.marL));
        }

        if (pPr.marR != 0) {
            para.setProperty(202,
                    WidthProperty.create(2, pPr.marR));
        }

        // A level of 0 is not stored, so the absence of key 203 stands for level 0.
        if (pPr.lvl != 0) {
            para.setProperty(203, IntProperty.create(pPr.lvl));
        }

        if (pPr.indent != 0) {
            para.setProperty(204,
                    WidthProperty.create(2, pPr.indent));
        }

        if (pPr.algn != null) {
            para.setProperty(205, EnumProperty.create(Utils.getParagraphAlignmentTypeByValue(pPr.algn)));
        }

        if (pPr.defTabSz != 0) {
            WidthProperty width = WidthProperty.create(2, pPr.defTabSz);
            para.setProperty(206, width);
        }

        if (pPr.rtl) {
            para.setProperty(207, BooleanProperty.create(pPr.rtl));
        }

        if (pPr.eaLnBrk) {
            para.setProperty(208, BooleanProperty.create(pPr.eaLnBrk));
        }

        if (pPr.fontAlgn != null) {
            para.setProperty(209, EnumProperty.create(Utils.getTextAlignmentTypeByValue(pPr.fontAlgn)));
        }

        if (pPr.latinLnBrk) {
            para.setProperty(210, BooleanProperty.create(pPr.latinLnBrk));
        }

        if (pPr.hangingPunct) {
            para.setProperty(211, BooleanProperty.create(pPr.hangingPunct));
        }

        // For line spacing and the space before and after, a percentage wins over points; the
        // results go to keys 212, 213 and 214 with WidthProperty codes 1 and 3.
        if (pPr.lnSpc != null) {
            // 文字行距
            WidthProperty spaceBetweenLines;
            if (pPr.lnSpc.spcPct != null) {
                spaceBetweenLines = WidthProperty.create(1, pPr.lnSpc.spcPct.val);
                para.setProperty(212, spaceBetweenLines);
            } else if (pPr.lnSpc.spcPts != null) {
                spaceBetweenLines = WidthProperty.create(3, pPr.lnSpc.spcPts.val);
                para.setProperty(212, spaceBetweenLines);
            }
        }

        if (pPr.spcBef != null) {
            // 段前距
            WidthProperty spaceBeyondParagraph;
            if (pPr.spcBef.spcPct != null) {
                spaceBeyondParagraph = WidthProperty.create(1, pPr.spcBef.spcPct.val);
                para.setProperty(213, spaceBeyondParagraph);
            } else if (pPr.spcBef.spcPts != null) {
                spaceBeyondParagraph = WidthProperty.create(3, pPr.spcBef.spcPts.val);
                para.setProperty(213, spaceBeyondParagraph);
            }
        }

        if (pPr.spcAft != null) {
            // 段后距
            WidthProperty spaceBeyondParagraph;
            if (pPr.spcAft.spcPct != null) {
                spaceBeyondParagraph = WidthProperty.create(1, pPr.spcAft.spcPct.val);
                para.setProperty(214, spaceBeyondParagraph);
            } else if (pPr.spcAft.spcPts != null) {
                spaceBeyondParagraph = WidthProperty.create(3, pPr.spcAft.spcPts.val);
                para.setProperty(214, spaceBeyondParagraph);
            }
        }

        // buClrTx wins and stores the scheme text color; buClr is converted only when buClrTx is
        // absent.
        if (pPr.buClrTx != null) {
            ColorProperty textColor = ColorProperty
                    .fromColorScheme(ColorScheme.ColorSchemeEnum.TextColor);
            para.setProperty(215, textColor);
        } else if (pPr.buClr != null) {
            para.setProperty(215,
                    ColorConvertor.convertCTColor(pPr.buClr));
        }

        // Bullet size precedence: buSzTx stores AUTO_WIDTH, then buSzPct, then buSzPts.
        if (pPr.buSzTx != null) {
            para.setProperty(216, WidthProperty.AUTO_WIDTH);
        } else if (pPr.buSzPct != null) {
            WidthProperty width = WidthProperty.create(1, pPr.buSzPct.val);
            para.setProperty(216, width);
        } else if (pPr.buSzPts != null) {
            WidthProperty width = WidthProperty.create(3, pPr.buSzPts.val);
            para.setProperty(216, width);
        }

        // buFontTx wins and stores AUTO_FONT; otherwise buFont is converted into a new
        // FontProperties.
        if (pPr.buFontTx != null) {
            para.setProperty(217, new ContainerProperty<>(FontProperties.AUTO_FONT));
        } else if (pPr.buFont != null) {
            FontProperties df = new FontProperties();
            Utils.setTextFontProperties(pPr.buFont, df);
            para.setProperty(217, new ContainerProperty<>(df));
        }

        // Bullet type precedence is buNone, then buAutoNum, then buChar, then buBlip, which stores
        // Property.NULL under 218.
        if (pPr.buNone != null) {
            para.setProperty(218, TextBulletProperty.NoneBullet.getInstance());
        } else if (pPr.buAutoNum != null) {
            TextBulletProperty paraBullet;
            // A startAt of 0 is treated as unset and the numbering is created without a start
            // value.
            if (pPr.buAutoNum.startAt != 0) {
                paraBullet = TextBulletProperty.AutoNumberBullet.create(Utils
                        .getTextBulletNumberTypeByValue(pPr.buAutoNum.type), pPr.buAutoNum.startAt);
            } else {
                paraBullet = TextBulletProperty.AutoNumberBullet.create(Utils
                        .getTextBulletNumberTypeByValue(pPr.buAutoNum.type));
            }
            para.setProperty(218, paraBullet);
        } else if (pPr.buChar != null) {
            para.setProperty(218, TextBulletProperty.CharBullet.create(pPr.buChar.char2));
        } else if (pPr.buBlip != null) {
            para.setProperty(218, Property.NULL);
        }

        // Each tab stop defaults to Left alignment when algn is missing; tab positions are stored
        // as given.
        if (pPr.tabLst != null) {
            List<TabElement> list = new ArrayList<TabElement>();
            for (CT_TextTabStop tab : pPr.tabLst.tab) {
                int pos = tab.pos;
                TabElement.Alignment algn = TabElement.Alignment.Left;
                if (tab.algn != null) {
                    algn = Utils.getTabAlignmentTypeByValue(tab.algn);
                }
                list.add(new TabElement(pos, algn));
            }
            // Tabs are sorted by TabElement's natural ordering before being stored under 219.
            Collections.sort(list);

            para.setProperty(219, new TabsProperty(list));
        }

        // Default run properties are converted through setSpanProperties and nested under key 220.
        if (pPr.defRPr != null) {
            SpanProperties span = new SpanProperties();
            setSpanProperties(pPr.defRPr, span);

            para.setProperty(220, ContainerProperty.create(span));
        }
    }

    /**
     * 设置文本框属性
     *
     * @param bodyPr    文本框内容
     * @param bodyProps TextBodyProperties
     */
    public void setTextBodyProperties(CT_TextBodyProperties bodyPr,
                                      TextBodyProperties bodyProps) {
        // Copies text body settings into bodyProps; zero numbers and false booleans are skipped,
        // and rotation goes to 1901 as a DegreeProperty.
        if (bodyPr.rot != 0) {
            bodyProps.setProperty(1901, new DegreeProperty(bodyPr.rot));
        }

        if (bodyPr.spcFirstLastPara) {
            bodyProps.setProperty(1902, BooleanProperty
                    .create(bodyPr.spcFirstLastPara));
        }

        if (bodyPr.vertOverflow != null) {
            bodyProps.setProperty(1904, EnumProperty
                    .create(Utils.getTextOverflowTypeByValue(bodyPr.vertOverflow)));
        }

        if (bodyPr.horzOverflow != null) {
            bodyProps.setProperty(1903, EnumProperty
                    .create(Utils.getTextOverflowTypeByValue(bodyPr.horzOverflow)));
        }

        if (bodyPr.vert != null) {
            bodyProps.setProperty(1905, EnumProperty.create(Utils.getTextDirectionTypeByValue(bodyPr.vert)));
        }

        // Wrap "none" stores false and "square" stores true under 1906; any other value stores
        // nothing.
        if (bodyPr.wrap != null) {
            if ("none".equals(bodyPr.wrap)) {
                bodyProps.setProperty(1906, BooleanProperty.create(false));
            } else if ("square".equals(bodyPr.wrap)) {
                bodyProps.setProperty(1906, BooleanProperty.create(true));
            }
        }

        // Insets are boxed values checked for null, so an explicit 0 inset is recorded, unlike the
        // zero-skipped fields.
        if (bodyPr.lIns != null) {
            WidthProperty leftInset = WidthProperty.create(2, bodyPr.lIns);
            bodyProps.setProperty(1907, leftInset);
        }

        if (bodyPr.tIns != null) {
            WidthProperty topInset = WidthProperty.create(2, bodyPr.tIns);
            bodyProps.setProperty(1908, topInset);
        }

        if (bodyPr.rIns != null) {
            WidthProperty rightInset = WidthProperty.create(2, bodyPr.rIns);
            bodyProps.setProperty(1909, rightInset);
        }

        if (bodyPr.bIns != null) {
            WidthProperty bottomInset = WidthProperty.create(2, bodyPr.bIns);
            bodyProps.setProperty(1910, bottomInset);
        }

        // Column count 0 is treated as unset; spacing between columns goes to 1912.
        if (bodyPr.numCol != 0) {
            bodyProps.setProperty(1911, IntProperty.create(bodyPr.numCol));
        }

        if (bodyPr.spcCol != 0) {
            WidthProperty spaceBetweenColumn = WidthProperty.create(2, bodyPr.spcCol);
            bodyProps.setProperty(1912, spaceBetweenColumn);
        }

        if (bodyPr.rtlCol) {
            bodyProps.setProperty(1913, BooleanProperty.create(bodyPr.rtlCol));
        }

        if (bodyPr.fromWordArt) {
            bodyProps.setProperty(1914, BooleanProperty.create(bodyPr.fromWordArt));
        }

        if (bodyPr.anchor != null) {
            bodyProps.setProperty(1915, EnumProperty
                    .create(Utils.getTextBoxFlowTypeByValue(bodyPr.anchor)));
        }

        if (bodyPr.forceAA) {
            bodyProps.setProperty(1916, BooleanProperty.create(bodyPr.forceAA));
        }

        if (bodyPr.upright) {
            bodyProps.setProperty(1918, BooleanProperty.create(bodyPr.upright));
        }

        if (bodyPr.compatLnSpc) {
            bodyProps.setProperty(1917, BooleanProperty.create(bodyPr.compatLnSpc));
        }

        // Autofit precedence is noAutofit, then normAutofit, then spAutoFit, stored under 1919.
        if (bodyPr.noAutofit != null) {
            bodyProps.setProperty(1919,
                    EnumProperty.create(TextBoxStyle.TextAutoFit.NoFix));
        } else if (bodyPr.normAutofit != null) {
            bodyProps.setProperty(1919,
                    EnumProperty.create(TextBoxStyle.TextAutoFit.NormalScaleFix));
            // Zero scale and zero reduction are treated as absent.
            if (bodyPr.normAutofit.fontScale != 0) {
                PercentageProperty subScale = PercentageProperty.create(bodyPr.normAutofit.fontScale);
                bodyProps.setProperty(1920, subScale);
            }

            if (bodyPr.normAutofit.lnSpcReduction != 0) {
                PercentageProperty subSpaceReduction = PercentageProperty.create(bodyPr.normAutofit.lnSpcReduction);
                bodyProps.setProperty(1920, subSpaceReduction);
            }
        } else if (bodyPr.spAutoFit != null) {
            bodyProps.setProperty(1919,
                    EnumProperty.create(TextBoxStyle.TextAutoFit.ShapeFix));
        }
    }

    /**
     * 设置覆盖自动映射的颜色
     *
     * @param schemeOverride ColorSchemeOverride
     * @param elem           元素上的CT_ColorMappingOverride
     */
    public void setColorShceme(ColorSchemeOverride schemeOverride,
                               CT_ColorMappingOverride elem) {
        // Applies the override mapping only when masterClrMapping is absent and overrideClrMapping
        // is present; otherwise schemeOverride is left untouched.
        if (elem.masterClrMapping == null && elem.overrideClrMapping != null) {
            schemeOverride.setOverrideAccent1(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent1));
            schemeOverride.setOverrideAccent2(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent2));
            schemeOverride.setOverrideAccent3(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent3));
            schemeOverride.setOverrideAccent4(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent4));
            schemeOverride.setOverrideAccent5(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent5));
            schemeOverride.setOverrideAccent6(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent6));

            schemeOverride.setOverrideBackground1(Utils.getColorSchemeByValue(elem.overrideClrMapping.bg1));
            schemeOverride.setOverrideBackground2(Utils.getColorSchemeByValue(elem.overrideClrMapping.bg2));

            schemeOverride.setOverrideHyperlink(Utils.getColorSchemeByValue(elem.overrideClrMapping.hlink));
            schemeOverride.setOverrideHyperlinkFollowed(Utils.getColorSchemeByValue(elem.overrideClrMapping.folHlink));

            schemeOverride.setOverrideText1(Utils.getColorSchemeByValue(elem.overrideClrMapping.tx1));
            schemeOverride.setOverrideText2(Utils.getColorSchemeByValue(elem.overrideClrMapping.tx2));
        }
    }

    /**
     * Copies all twelve mappings, six accents, two backgrounds, two hyperlink colors and two text
     * colors, each through Utils.getColorSchemeByValue.
     */
    public void setColorShceme(ColorSchemeOverride cCS, CT_ColorMapping cTColorShceme) {
        cCS.setOverrideAccent1(Utils.getColorSchemeByValue(cTColorShceme.accent1));
        cCS.setOverrideAccent2(Utils.getColorSchemeByValue(cTColorShceme.accent2));
        cCS.setOverrideAccent3(Utils.getColorSchemeByValue(cTColorShceme.accent3));
        cCS.setOverrideAccent4(Utils.getColorSchemeByValue(cTColorShceme.accent4));
        cCS.setOverrideAccent5(Utils.getColorSchemeByValue(cTColorShceme.accent5));
        cCS.setOverrideAccent6(Utils.getColorSchemeByValue(cTColorShceme.accent6));

        cCS.setOverrideBackground1(Utils.getColorSchemeByValue(cTColorShceme.bg1));
        cCS.setOverrideBackground2(Utils.getColorSchemeByValue(cTColorShceme.bg2));

        cCS.setOverrideHyperlink(Utils.getColorSchemeByValue(cTColorShceme.hlink));
        cCS.setOverrideHyperlinkFollowed(Utils.getColorSchemeByValue(cTColorShceme.folHlink));

        cCS.setOverrideText1(Utils.getColorSchemeByValue(cTColorShceme.tx1));
        cCS.setOverrideText2(Utils.getColorSchemeByValue(cTColorShceme.tx2));
    }

    /**
     * Builds a FreeformGeometry: adjust guides from avLst, formula guides from gdLst, an optional
     * text rectangle, then each path with its drawing commands in order.
     */
    public FreeformGeometry convertCustomGeometry(CT_CustomGeometry2D ct_CustomGeometry2D) {
        FreeformGeometry.Builder builder = new FreeformGeometry.Builder();
        // V准备装配adjust
        if (ct_CustomGeometry2D.avLst != null) {
            for (CT_GeomGuide geomDef : ct_CustomGeometry2D.avLst.gd) {
                builder.addAdjust(geomDef.name, Utils.getFunctionExpressionByValue(geomDef.fmla));
            }
        }
        // V准备装配fmla
        if (ct_CustomGeometry2D.gdLst != null) {
            for (CT_GeomGuide geomDef : ct_CustomGeometry2D.gdLst.gd) {
                builder.addFmla(geomDef.name, Utils.getFunctionExpressionByValue(geomDef.fmla));
            }
        }

        // V准备装配TextRect
        if (ct_CustomGeometry2D.rect != null) {
            builder.setTextRetangle(Utils.getExpressionByValue(ct_CustomGeometry2D.rect.l),
                    Utils.getExpressionByValue(ct_CustomGeometry2D.rect.t),
                    Utils.getExpressionByValue(ct_CustomGeometry2D.rect.r2),
                    Utils.getExpressionByValue(ct_CustomGeometry2D.rect.b));
        }
        // V准备装配path
        for (CT_Path2D ct_Path2D : ct_CustomGeometry2D.pathLst.path) {
            // addPath starts a new path, and the width, height, fill, stroke and extrusion
            // settings that follow apply to it.
            builder.addPath();
            builder.setPathWidth(ct_Path2D.w);
            builder.setPathHeight(ct_Path2D.h);
            if (ct_Path2D.fill != null) {
                builder.setFill(Utils.getCommonPathFillByValue(ct_Path2D.fill));
            }
            builder.setStroke(ct_Path2D.stroke);
            builder.setExtrusionOk(ct_Path2D.extrusionOk);

            // Commands are replayed in document order; records of other types add nothing to the
            // path.
            for (ElementRecord record : ct_Path2D.commandsList) {
                if (record instanceof CT_Path2DClose) {
                    builder.addCloseCommand();
                } else if (record instanceof CT_Path2DMoveTo) {
                    CT_Path2DMoveTo moveto = (CT_Path2DMoveTo) record;
                    builder.addMoveCommand(Utils.getExpressionByValue(moveto.pt.x), Utils.getExpressionByValue(moveto.pt.y));
                } else if (record instanceof CT_Path2DLineTo) {
                    CT_Path2DLineTo lineTo = (CT_Path2DLineTo) record;
                    builder.addLineCommand(Utils.getExpressionByValue(lineTo.pt.x), Utils.getExpressionByValue(lineTo.pt.y));
                } else if (record instanceof CT_Path2DArcTo) {
                    CT_Path2DArcTo arcTo = (CT_Path2DArcTo) record;
                    builder.addArcCommand(Utils.getExpressionByValue(arcTo.wR), Utils.getExpressionByValue(arcTo.hR), Utils.getExpressionByValue(arcTo.stAng),
                            Utils.getExpressionByValue(arcTo.swAng));
                } else if (record instanceof CT_Path2DQuadBezierTo) {
                    CT_Path2DQuadBezierTo quadBezierTo = (CT_Path2DQuadBezierTo) record;
                    // A quadratic curve uses pt[0] as the control point and pt[1] as the end
                    // point.
                    List<CT_AdjPoint2D> pts = quadBezierTo.pt;
                    builder.addQuadBezCommand(Utils.getExpressionByValue(pts.get(0).x), Utils.getExpressionByValue(pts.get(0).y),
                            Utils.getExpressionByValue(pts.get(1).x), Utils.getExpressionByValue(pts.get(1).y));
                } else if (record instanceof CT_Path2DCubicBezierTo) {
                    CT_Path2DCubicBezierTo cubicBezierTo = (CT_Path2DCubicBezierTo) record;
                    List<CT_AdjPoint2D> pts = cubicBezierTo.pt;
                    // A cubic curve reads pt[0] to pt[2], so fewer than three points cause an
                    // index error.
                    builder.addCubicBez(Utils.getExpressionByValue(pts.get(0).x), Utils.getExpressionByValue(pts.get(0).y),
                            Utils.getExpressionByValue(pts.get(1).x), Utils.getExpressionByValue(pts.get(1).y),
                            Utils.getExpressionByValue(pts.get(2).x), Utils.getExpressionByValue(pts.get(2).y));
                }
            }
        }

        return builder.build();
    }

    /**
     * Splits each guide formula on single spaces, so "val 50000" becomes ["val", "50000"], and
     * stores the value computed by Utils.getAdjustValueByCommand under the guide name; a repeated
     * name overwrites the earlier value.
     */
    public void setAdjustValueMap(Map<String, Double> result, List<CT_GeomGuide> list) {
        for (CT_GeomGuide ct_geomGuide : list) {
            String command = ct_geomGuide.fmla;
            String[] strs = command.split(" ");
            Double value = Utils.getAdjustValueByCommand(strs);
            result.put(ct_geomGuide.name, value);
        }

    }

    /**
     * Returns the Target of the first relationship whose Id equals rId, or null when none matches;
     * rId must be non-null.
     */
    public String getTargetById(CT_Relationships shapeRels, String rId) {
        for (CT_Relationship relationship : shapeRels.Relationship) {
            if (rId.equals(relationship.Id)) {
                return relationship.Target;
            }
        }
        return null;
    }

    /**
     * Converts a value axis: IDs and position are required, the remaining elements are copied when
     * present, and each gridline set is either converted or given a default.
     */
    public ChartValueAxis convertValueAxis(CT_ValAx ct_valAx) {
        int id = (int) ct_valAx.axId.val;
        int crossId = (int) ct_valAx.crossAx.val;
        IChartAxis.AxisPosition position = Utils.getAxisPositionByValue(ct_valAx.axPos.val);
        ChartValueAxis.Builder builder = new ChartValueAxis.Builder(id, crossId, position);
        // The scaling element is required and converted through convertAxisScaling.
        builder.setScaling(new ChartAxisScaling(convertAxisScaling(ct_valAx.scaling)));
        if (ct_valAx.delete != null) {
            builder.setDeleted(ct_valAx.delete.val);
        }

        FillConvertor fillConvertor = new FillConvertor(relsEntity, path, imageMap);

        // Gridlines present with spPr get a fill plus a grid line when ln exists; present without
        // spPr they get DEFAULT_CHART_LINE; absent, nothing is set.
        if (ct_valAx.majorGridlines != null) {
            if (ct_valAx.majorGridlines.spPr != null) {
                builder.setMajorGridLinesFillProperties(fillConvertor.convert(ct_valAx.majorGridlines.spPr));
                if (ct_valAx.majorGridlines.spPr.ln != null) {
                    builder.setMajorGridLinesProperties(LineConvertor.convertChartGridLine(ct_valAx.majorGridlines.spPr.ln));
                }
            } else {
                builder.setMajorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_valAx.minorGridlines != null) {
            if (ct_valAx.minorGridlines.spPr != null) {
                builder.setMinorGridLinesFillProperties(fillConvertor.convert(ct_valAx.minorGridlines.spPr));
                if (ct_valAx.minorGridlines.spPr.ln != null) {
                    builder.setMinorGridLinesProperties(LineConvertor.convertChartGridLine(ct_valAx.minorGridlines.spPr.ln));
                }
            } else {
                builder.setMinorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_valAx.numFmt != null) {
            builder.setNumberFormat(ct_valAx.numFmt.formatCode);
        }
        if (ct_valAx.majorTickMark != null) {
            builder.setMajorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_valAx.majorTickMark.val));
        }

        if (ct_valAx.minorTickMark != null) {
            builder.setMinorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_valAx.minorTickMark.val));
        }
        if (ct_valAx.tickLblPos != null) {
            builder.setTickLabalPosition(Utils.getScalingTickLebalByValue(ct_valAx.tickLblPos.val));
        }
        if (ct_valAx.spPr != null) {
            if (ct_valAx.spPr.ln != null) {
                builder.setAxisLineProperties(LineConvertor.convert(ct_valAx.spPr.ln));
            }
        }
        // Text style comes only from the first paragraph's defRPr; txPr must hold at least one
        // paragraph.
        if (ct_valAx.txPr != null) {
            if (ct_valAx.txPr.p2.get(0).pPr != null) {
                if (ct_valAx.txPr.p2.get(0).pPr.defRPr != null) {
                    SpanProperties spanProperties = new SpanProperties();
                    setSpanProperties(ct_valAx.txPr.p2.get(0).pPr.defRPr, spanProperties);
                    builder.setAxisTextStyle(spanProperties);
                }
            }
        }
        // An automatic crossing position wins over a numeric crossesAt.
        if (ct_valAx.crosses != null || ct_valAx.crossesAt != null) {
            if (ct_valAx.crosses != null) {
                ChartAxisCrossesPosition crossesPosition = new ChartAxisCrossesPosition(Utils.getAxisCrossesByValue(ct_valAx.crosses.val));
                builder.setCrossesPosition(crossesPosition);
            } else if (ct_valAx.crossesAt != null) {
                ChartAxisCrossesAtPosition crossesPosition = new ChartAxisCrossesAtPosition(ct_valAx.crossesAt.val);
                builder.setCrossesPosition(crossesPosition);
            }
        }
        if (ct_valAx.crossBetween != null) {
            builder.setCrossBetween(EnumProperty.create(Utils.getCrossBetween(ct_valAx.crossBetween.val)));
        }
        if (ct_valAx.majorUnit != null) {
            builder.setMajorUnit(DoubleProperty.create(ct_valAx.majorUnit.val));
        }
        if (ct_valAx.minorUnit != null) {
            builder.setMinorUnit(DoubleProperty.create(ct_valAx.minorUnit.val));
        }
        // A custom display unit wins over a built-in one.
        if (ct_valAx.dispUnits != null) {
            if (ct_valAx.dispUnits.custUnit != null) {
                ChartAxisCustomDisplayUnit displayUnit = new ChartAxisCustomDisplayUnit(ct_valAx.dispUnits.custUnit.val);
                builder.setDisplayUnit(displayUnit);
            } else if (ct_valAx.dispUnits.builtInUnit != null) {
                ChartAxisBuiltInDisplayUnit displayBuiltInUnit = new ChartAxisBuiltInDisplayUnit(Utils.getBuiltInDisplayType(ct_valAx.dispUnits.builtInUnit.val));
                builder.setDisplayUnit(displayBuiltInUnit);
            }
        }
        return builder.build();
    }

    /**
     * Converts a category axis with the same shared steps as value axes, plus the category-only
     * settings near the end.
     */
    public ChartCategoryAxis convertCategoryAxis(CT_CatAx ct_catAx) {
        int id = (int) ct_catAx.axId.val;
        int crossId = (int) ct_catAx.crossAx.val;
        IChartAxis.AxisPosition position = Utils.getAxisPositionByValue(ct_catAx.axPos.val);
        ChartCategoryAxis.Builder builder = new ChartCategoryAxis.Builder(id, crossId, position);
        builder.setScaling(new ChartAxisScaling(convertAxisScaling(ct_catAx.scaling)));
        if (ct_catAx.delete != null) {
            builder.setDeleted(ct_catAx.delete.val);
        }

        FillConvertor fillConvertor = new FillConvertor(relsEntity, path, imageMap);

        if (ct_catAx.majorGridlines != null) {
            if (ct_catAx.majorGridlines.spPr != null) {
                builder.setMajorGridLinesFillProperties(fillConvertor.convert(ct_catAx.majorGridlines.spPr));
                if (ct_catAx.majorGridlines.spPr.ln != null) {
                    builder.setMajorGridLinesProperties(LineConvertor.convertChartGridLine(ct_catAx.majorGridlines.spPr.ln));
                }
            } else {
                builder.setMajorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_catAx.minorGridlines != null) {
            if (ct_catAx.minorGridlines.spPr != null) {
                builder.setMinorGridLinesFillProperties(fillConvertor.convert(ct_catAx.minorGridlines.spPr));
                if (ct_catAx.minorGridlines.spPr.ln != null) {
                    builder.setMinorGridLinesProperties(LineConvertor.convertChartGridLine(ct_catAx.minorGridlines.spPr.ln));
                }
            } else {
                builder.setMinorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_catAx.numFmt != null) {
            builder.setNumberFormat(ct_catAx.numFmt.formatCode);
        }
        if (ct_catAx.majorTickMark != null) {
            builder.setMajorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_catAx.majorTickMark.val));
        }

        if (ct_catAx.minorTickMark != null) {
            builder.setMinorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_catAx.minorTickMark.val));
        }
        if (ct_catAx.tickLblPos != null) {
            builder.setTickLabalPosition(Utils.getScalingTickLebalByValue(ct_catAx.tickLblPos.val));
        }
        if (ct_catAx.spPr != null) {
            if (ct_catAx.spPr.ln != null) {
                builder.setAxisLineProperties(LineConvertor.convert(ct_catAx.spPr.ln));
            }
        }
        if (ct_catAx.txPr != null) {
            if (ct_catAx.txPr.p2.get(0).pPr != null) {
                if (ct_catAx.txPr.p2.get(0).pPr.defRPr != null) {
                    SpanProperties spanProperties = new SpanProperties();
                    setSpanProperties(ct_catAx.txPr.p2.get(0).pPr.defRPr, spanProperties);
                    builder.setAxisTextStyle(spanProperties);
                }
            }
        }
        if (ct_catAx.crosses != null || ct_catAx.crossesAt != null) {
            if (ct_catAx.crosses != null) {
                ChartAxisCrossesPosition crossesPosition = new ChartAxisCrossesPosition(Utils.getAxisCrossesByValue(ct_catAx.crosses.val));
                builder.setCrossesPosition(crossesPosition);
            } else if (ct_catAx.crossesAt != null) {
                ChartAxisCrossesAtPosition crossesPosition = new ChartAxisCrossesAtPosition(ct_catAx.crossesAt.val);
                builder.setCrossesPosition(crossesPosition);
            }
        }
        // Category-only settings: auto, label alignment, label offset, tick label and tick mark
        // skips and noMultiLvlLbl, each copied when present.
        if (ct_catAx.auto != null) {
            builder.setAutomatic(BooleanProperty.create(ct_catAx.auto.val));
        }
        if (ct_catAx.lblAlgn != null) {
            builder.setLabelAlignment(EnumProperty.create(Utils.getCategoryAxisLableAlignment(ct_catAx.lblAlgn.val)));
        }
        if (ct_catAx.lblOffset != null) {
            builder.setLabelOffset(IntProperty.create((int) ct_catAx.lblOffset.val));
        }
        if (ct_catAx.tickLblSkip != null) {
            builder.setTickLabelSkip(IntProperty.create((int) ct_catAx.tickLblSkip.val));
        }
        if (ct_catAx.tickMarkSkip != null) {
            builder.setTickMarkSkip(IntProperty.create((int) ct_catAx.tickMarkSkip.val));
        }
        if (ct_catAx.noMultiLvlLbl != null) {
            builder.setNoMultiplyLevelLabels(BooleanProperty.create(ct_catAx.noMultiLvlLbl.val));
        }
        return builder.build();
    }

    /**
     * Converts a series axis with the same shared steps, plus tick label and tick mark skips.
     */
    public ChartSeriesAxis convertSeriesAxis(CT_SerAx ct_serAx) {
        int id = (int) ct_serAx.axId.val;
        int crossId = (int) ct_serAx.crossAx.val;
        IChartAxis.AxisPosition position = Utils.getAxisPositionByValue(ct_serAx.axPos.val);
        ChartSeriesAxis.Builder builder = new ChartSeriesAxis.Builder(id, crossId, position);
        builder.setScaling(new ChartAxisScaling(convertAxisScaling(ct_serAx.scaling)));
        if (ct_serAx.delete != null) {
            builder.setDeleted(ct_serAx.delete.val);
        }

        FillConvertor fillConvertor = new FillConvertor(relsEntity, path, imageMap);

        if (ct_serAx.majorGridlines != null) {
            if (ct_serAx.majorGridlines.spPr != null) {
                builder.setMajorGridLinesFillProperties(fillConvertor.convert(ct_serAx.majorGridlines.spPr));
                if (ct_serAx.majorGridlines.spPr.ln != null) {
                    // Series-axis gridline outlines use LineConvertor.convert rather than
                    // convertChartGridLine.
                    builder.setMajorGridLinesProperties(LineConvertor.convert(ct_serAx.majorGridlines.spPr.ln));
                }
            } else {
                builder.setMajorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_serAx.minorGridlines != null) {
            if (ct_serAx.minorGridlines.spPr != null) {
                builder.setMinorGridLinesFillProperties(fillConvertor.convert(ct_serAx.minorGridlines.spPr));
                if (ct_serAx.minorGridlines.spPr.ln != null) {
                    builder.setMinorGridLinesProperties(LineConvertor.convert(ct_serAx.minorGridlines.spPr.ln));
                }
            } else {
                builder.setMinorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_serAx.numFmt != null) {
            builder.setNumberFormat(ct_serAx.numFmt.formatCode);
        }
        if (ct_serAx.majorTickMark != null) {
            builder.setMajorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_serAx.majorTickMark.val));
        }

        if (ct_serAx.minorTickMark != null) {
            builder.setMinorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_serAx.minorTickMark.val));
        }
        if (ct_serAx.tickLblPos != null) {
            builder.setTickLabalPosition(Utils.getScalingTickLebalByValue(ct_serAx.tickLblPos.val));
        }
        if (ct_serAx.spPr != null) {
            if (ct_serAx.spPr.ln != null) {
                builder.setAxisLineProperties(LineConvertor.convert(ct_serAx.spPr.ln));
            }
        }
        if (ct_serAx.txPr != null) {
            if (ct_serAx.txPr.p2.get(0).pPr != null) {
                if (ct_serAx.txPr.p2.get(0).pPr.defRPr != null) {
                    SpanProperties spanProperties = new SpanProperties();
                    setSpanProperties(ct_serAx.txPr.p2.get(0).pPr.defRPr, spanProperties);
                    builder.setAxisTextStyle(spanProperties);
                }
            }
        }
        if (ct_serAx.crosses != null || ct_serAx.crossesAt != null) {
            if (ct_serAx.crosses != null) {
                ChartAxisCrossesPosition crossesPosition = new ChartAxisCrossesPosition(Utils.getAxisCrossesByValue(ct_serAx.crosses.val));
                builder.setCrossesPosition(crossesPosition);
            } else if (ct_serAx.crossesAt != null) {
                ChartAxisCrossesAtPosition crossesPosition = new ChartAxisCrossesAtPosition(ct_serAx.crossesAt.val);
                builder.setCrossesPosition(crossesPosition);
            }
        }
        if (ct_serAx.tickLblSkip != null) {
            builder.setTickLabelSkip(IntProperty.create((int) ct_serAx.tickLblSkip.val));
        }
        if (ct_serAx.tickMarkSkip != null) {
            builder.setTickMarkSkip(IntProperty.create((int) ct_serAx.tickMarkSkip.val));
        }
        return builder.build();

    }

    /**
     * Builds a chart title from a cell reference or from rich text, plus layout and overlay.
     */
    public ChartTitle convertChartTitle(CT_Title ct_title, ResourcePath path) {
        ChartTitle.Builder builder = new ChartTitle.Builder();
        if (ct_title.tx != null) {
            if (ct_title.tx.strRef != null) {
                // The embedded lookup runs for path here; with a null path it returns null at
                // once.
                getEmbeddingExcelFile(path);
                String fomulaStr = ct_title.tx.strRef.f.value;
                ExternalStringDataSetProvider stringDataSetProvider;
                if (ct_title.tx.strRef.strCache != null) {
                    TextDataSet textDataSet = new TextDataSet();
                    // Cached strings are stored at their own idx, so cached points with idx 0 and
                    // 2 leave index 1 unset.
                    for (int i = 0; i < ct_title.tx.strRef.strCache.pt.size(); i++) {
                        TextData data = new TextData(ct_title.tx.strRef.strCache.pt.get(i).v.value);
                        textDataSet.put((int) ct_title.tx.strRef.strCache.pt.get(i).idx, data);
                    }
                    NativeDataSetProvider provider = new NativeDataSetProvider<>(textDataSet);
                    stringDataSetProvider = new ExternalStringDataSetProvider(null, fomulaStr, provider);
                } else {
                    stringDataSetProvider = new ExternalStringDataSetProvider(null, fomulaStr);
                }
                builder.setDataProvider((IDataSetProvider) stringDataSetProvider);
            } else if (ct_title.tx.rich != null) {
                // Only the first run of the first paragraph is used, and only when it is a regular
                // text run; later runs are not read.
                if ((ct_title.tx.rich.p2.get(0).textList.size() != 0)
                        && (ct_title.tx.rich.p2.get(0).textList.get(0) instanceof CT_RegularTextRun)) {
                    CT_RegularTextRun regularTextRun = (CT_RegularTextRun) ct_title.tx.rich.p2.get(0).textList.get(0);
                    if (regularTextRun.rPr != null) {
                        SpanProperties spanProperties = new SpanProperties();
                        setSpanProperties(regularTextRun.rPr, spanProperties);
                        builder.setTextStyle(spanProperties);
                    }
                    builder.setText(regularTextRun.t.value);
                }
            }
        }
        if (ct_title.layout != null) {
            if (ct_title.layout.manualLayout != null) {
                builder.setLayout(convertLayout(ct_title.layout.manualLayout));
            }
        }
        if (ct_title.overlay != null) {
            builder.setOverlay(BooleanProperty.create(ct_title.overlay.val));
        }
        return builder.build();

    }

	/**
	 * Description: Convert chart's size and position.
	 *
	 */
	public ManualLayoutProperties convertLayout(CT_ManualLayout manualLayout) {
		ManualLayoutProperties res = new ManualLayoutProperties();

		// Each manual layout setting present is stored: target under 3001, the four modes under
		// 3002 to 3005, and x, y, w, h under 3006 to 3009.
		if (manualLayout.layoutTarget != null) {
			res.setProperty(3001, EnumProperty.create(Utils.getLayoutTargetType(manualLayout.layoutTarget.val)));
		}
		if (manualLayout.xMode != null) {
			res.setProperty(3002, EnumProperty.create(Utils.getLayoutModeType(manualLayout.xMode.val)));
		}
		if (manualLayout.yMode != null) {
			res.setProperty(3003, EnumProperty.create(Utils.getLayoutModeType(manualLayout.yMode.val)));
		}
		if (manualLayout.wMode != null) {
			res.setProperty(3004, EnumProperty.create(Utils.getLayoutModeType(manualLayout.wMode.val)));
		}
		if (manualLayout.hMode != null) {
			res.setProperty(3005, EnumProperty.create(Utils.getLayoutModeType(manualLayout.hMode.val)));
		}
		if (manualLayout.x != null) {
			res.setProperty(3006, DoubleProperty.create(manualLayout.x.val));
		}
		if (manualLayout.y != null) {
			res.setProperty(3007, DoubleProperty.create(manualLayout.y.val));
		}
		if (manualLayout.w != null) {
			res.setProperty(3008, DoubleProperty.create(manualLayout.w.val));
		}
		if (manualLayout.h != null) {
			res.setProperty(3009, DoubleProperty.create(manualLayout.h.val));
		}
		return res;
	}

	/**
	 * Description: Convert axis's scaling property.
	 *
	 */
	public AxisScalingProperties convertAxisScaling(CT_Scaling scaling) {
		// Stores logBase, orientation, max and min under 3301 to 3304, only when present.
		AxisScalingProperties res = new AxisScalingProperties();

		if (scaling.logBase != null) {
			res.setProperty(3301, DoubleProperty.create(scaling.logBase.val));
		}
		if (scaling.orientation != null) {
			res.setProperty(3302, EnumProperty.create(Utils.getScalingOrientationByValue(scaling.orientation.val)));
		}
		if (scaling.max != null) {
			res.setProperty(3303, DoubleProperty.create(scaling.max.val));
		}
		if (scaling.min != null) {
			res.setProperty(3304, DoubleProperty.create(scaling.min.val));
		}
		return res;
	}

	/**
	 * Description: Convert Value Data in bar chart.
	 *
	 */
	public IDataSetProvider<NumberData> convertValueProvider(CT_BarSer ser, ResourcePath chartXmlPath) {
		// Builds the numeric data of a bar series: a literal yields a plain data set, while a
		// reference yields an external provider carrying the formula and any cached values; a
		// series without val yields null.
		IDataSetProvider<NumberData> numberSet = null;
		
		if(ser.val!=null){
			CT_NumDataSource numdatasource = ser.val;
			// With no numRef, numLit is used and must be present.
			if (numdatasource.numRef == null) {
				NumberDataSet valueSet;
				if (numdatasource.numLit.formatCode != null) {
					valueSet = new NumberDataSet(numdatasource.numLit.formatCode.value);
				} else {
					valueSet = new NumberDataSet();
				}
				// Literal values are parsed without a catch, so a non-numeric literal throws
				// NumberFormatException.
				for (int i = 0; i < numdatasource.numLit.pt.size(); i++) {
					NumberData numberData;
					if (numdatasource.numLit.pt.get(i).formatCode != null) {
						numberData = new NumberData(numdatasource.numLit.pt.get(i).formatCode, Double.parseDouble(numdatasource.numLit.pt
								.get(i).v.value));
					} else {
						numberData = new NumberData(Double.parseDouble(numdatasource.numLit.pt.get(i).v.value));
					}
					valueSet.put((int) numdatasource.numLit.pt.get(i).idx, numberData);
				}
				numberSet = new NumberDataSetProvider(valueSet);
			} else {
				// The embedded part for chartXmlPath is looked up before the reference is
				// converted.
				getEmbeddingExcelFile(chartXmlPath);

				String id = numdatasource.numRef.f.value;

				NativeDataSetProvider<NumberData> nativeNumberSet = null;
				if (numdatasource.numRef.numCache != null) {
					CT_NumData numData = numdatasource.numRef.numCache;
					NumberDataSet valueSet;
					if (numData.formatCode != null) {
						valueSet = new NumberDataSet(numData.formatCode.value);
					} else {
						valueSet = new NumberDataSet();
					}
					// Cached values that fail to parse become 0.0, so a cached "#N/A" is stored as
					// 0.0 at its idx.
					for (int i = 0; i < numData.pt.size(); i++) {
						NumberData numberData;
						if (numData.pt.get(i).formatCode != null) {
							try {
								numberData = new NumberData(numData.pt.get(i).formatCode, Double.parseDouble(numData.pt.get(i).v.value));
							} catch (Exception e) {
								numberData = new NumberData(Double.parseDouble("0"));
							}
						} else {
							try {
								numberData = new NumberData(Double.parseDouble(numData.pt.get(i).v.value));
							} catch (Exception e) {
								numberData = new NumberData(Double.parseDouble("0"));
							}
						}
						valueSet.put((int) numData.pt.get(i).idx, numberData);
					}
					nativeNumberSet = new NativeDataSetProvider<NumberData>(valueSet);
				}

				// With no cache the provider holds only the formula and a null native set.
				numberSet = new ExternalNumberDataSetProvider(null, id, nativeNumberSet);
			}
		}
		return numberSet;
	}

	/**
	 * Description: Convert Value Data in Line chart.
	 *
	 */
	public IDataSetProvider<NumberData> convertValueProvider(CT_LineSer ser, ResourcePath chartXmlPath) {
		// Same conversion as the bar series version, applied to a line series.
		IDataSetProvider<NumberData> numberSet = null;
		
		if(ser.val!=null){
			CT_NumDataSource numdatasource = ser.val;
			if (numdatasource.numRef == null) {
				NumberDataSet valueSet;
				if (numdatasource.numLit.formatCode != null) {
					valueSet = new NumberDataSet(numdatasource.numLit.formatCode.value);
				} else {
					valueSet = new NumberDataSet();
				}
				for (int i = 0; i < numdatasource.numLit.pt.size(); i++) {
					NumberData numberData;
					if (numdatasource.numLit.pt.get(i).formatCode != null) {
						numberData = new NumberData(numdatasource.numLit.pt.get(i).formatCode, Double.parseDouble(numdatasource.numLit.pt
								.get(i).v.value));
					} else {
						numberData = new NumberData(Double.parseDouble(numdatasource.numLit.pt.get(i).v.value));
					}
					valueSet.put((int) numdatasource.numLit.pt.get(i).idx, numberData);
				}
				numberSet = new NumberDataSetProvider(valueSet);
			} else {
				getEmbeddingExcelFile(chartXmlPath);

				String id = numdatasource.numRef.f.value;

				NativeDataSetProvider<NumberData> nativeNumberSet = null;
				if (numdatasource.numRef.numCache != null) {
					CT_NumData numData = numdatasource.numRef.numCache;
					NumberDataSet valueSet;
					if (numData.formatCode != null) {
						valueSet = new NumberDataSet(numData.formatCode.value);
					} else {
						valueSet = new NumberDataSet();
					}
					for (int i = 0; i < numData.pt.size(); i++) {
						NumberData numberData;
						if (numData.pt.get(i).formatCode != null) {
							try {
								numberData = new NumberData(numData.pt.get(i).formatCode, Double.parseDouble(numData.pt.get(i).v.value));
							} catch (Exception e) {
								numberData = new NumberData(Double.parseDouble("0"));
							}
						} else {
							try {
								numberData = new NumberData(Double.parseDouble(numData.pt.get(i).v.value));
							} catch (Exception e) {
								numberData = new NumberData(Double.parseDouble("0"));
							}
						}
						valueSet.put((int) numData.pt.get(i).idx, numberData);
					}
					nativeNumberSet = new NativeDataSetProvider<NumberData>(valueSet);
				}

				numberSet = new ExternalNumberDataSetProvider(null, id, nativeNumberSet);
			}
		}
		return numberSet;
	}

	/**
	 * Description: Convert Value Data in Pie chart.
	 *
	 */
	public IDataSetProvider<NumberData> convertValueProvider(CT_PieSer ser, ResourcePath chartXmlPath) {
		// Same conversion as the bar series version, applied to a pie series.
		IDataSetProvider<NumberData> numberSet = null;
		if(ser.val!=null){
			CT_NumDataSource numdatasource = ser.val;
			if (numdatasource.numRef == null) {
				NumberDataSet valueSet;
				if (numdatasource.numLit.formatCode != null) {
					valueSet = new NumberDataSet(numdatasource.numLit.formatCode.value);
				} else {
					valueSet = new NumberDataSet();
				}
				for (int i = 0; i < numdatasource.numLit.pt.size(); i++) {
					NumberData numberData;
					if (numdatasource.numLit.pt.get(i).formatCode != null) {
						numberData = new NumberData(numdatasource.numLit.pt.get(i).formatCode, Double.parseDouble(numdatasource.numLit.pt
								.get(i).v.value));
					} else {
						numberData = new NumberData(Double.parseDouble(numdatasource.numLit.pt.get(i).v.value));
					}
					valueSet.put((int) numdatasource.numLit.pt.get(i).idx, numberData);
				}
				numberSet = new NumberDataSetProvider(valueSet);
			} else {
				getEmbeddingExcelFile(chartXmlPath);

				String id = numdatasource.numRef.f.value;

				NativeDataSetProvider<NumberData> nativeNumberSet = null;
				if (numdatasource.numRef.numCache != null) {
					CT_NumData numData = numdatasource.numRef.numCache;
					NumberDataSet valueSet;
					if (numData.formatCode != null) {
						valueSet = new NumberDataSet(numData.formatCode.value);
					} else {
						valueSet = new NumberDataSet();
					}

					for (int i = 0; i < numData.pt.size(); i++) {
						NumberData numberData;
						if (numData.pt.get(i).formatCode != null) {
							// A cached value that is missing or not numeric is stored as 0.0, as
							// in the bar and line paths.
							try {
								numberData = new NumberData(numData.pt.get(i).formatCode, Double.parseDouble(numData.pt.get(i).v.value));
							} catch (Exception e) {
								numberData = new NumberData(Double.parseDouble("0"));
							}
						} else {
							try {
								numberData = new NumberData(Double.parseDouble(numData.pt.get(i).v.value));
							} catch (Exception e) {
								numberData = new NumberData(Double.parseDouble("0"));
							}
						}
						valueSet.put((int) numData.pt.get(i).idx, numberData);
					}
					nativeNumberSet = new NativeDataSetProvider<NumberData>(valueSet);
				}
				numberSet = new ExternalNumberDataSetProvider(null, id, nativeNumberSet);
			}
		}
		return numberSet;
	}

	/**
	 * Description: Convert Serie Provider.
	 *
	 */
	public IDataSetProvider convertSerieProvider(CT_SerTx tx, ResourcePath chartXmlPath) {
		// Builds a series name provider: a string reference gives the formula plus any cached
		// strings, a literal v gives one entry at index 0 with a null formula, and neither gives
		// null.
		IDataSetProvider movie = null;

		if (tx.strRef != null) {
			getEmbeddingExcelFile(chartXmlPath);
			String id = tx.strRef.f.value;

			if (tx.strRef.strCache != null) {
				TextDataSet nativeTextSet = new TextDataSet();

				for (int i = 0; i < tx.strRef.strCache.pt.size(); i++) {
					TextData txd = new TextData(tx.strRef.strCache.pt.get(i).v.value);

					nativeTextSet.put((int) tx.strRef.strCache.pt.get(i).idx, txd);
				}

				NativeDataSetProvider<TextData> nativetx = new NativeDataSetProvider<TextData>(nativeTextSet);
				movie = new ExternalStringDataSetProvider(null, id, nativetx);
			} else {
				movie = new ExternalStringDataSetProvider(null, id);
			}
		} else if (tx.v != null) {
			TextDataSet nativeTextSet2 = new TextDataSet();
			TextData txd = new TextData(tx.v.value);

			nativeTextSet2.put(0, txd);

			NativeDataSetProvider<TextData> nativetx = new NativeDataSetProvider<TextData>(nativeTextSet2);
			movie = new ExternalStringDataSetProvider(null, null, nativetx);
		}
		return movie;
	}

	/**
	 * Description: Convert CategoryProvider in line chart.
	 *
	 */
	public IDataSetProvider convertCategoryProvider(CT_LineSer ser, ResourcePath chartXmlPath) {
		// Builds category data for a line series from the first present source in the order
		// numRef, numLit, strRef, strLit; a multi-level reference or no cat yields null.
		IDataSetProvider textOrNumberSet = null;

		if (ser.cat != null && ser.cat.multiLvlStrRef == null) {
			if (ser.cat.numRef != null) {
				getEmbeddingExcelFile(chartXmlPath);
				String id = ser.cat.numRef.f.value;
				NativeDataSetProvider<NumberData> nativeNumberSet = null;
				if (ser.cat.numRef.numCache != null) {
					CT_NumData numData = ser.cat.numRef.numCache;
					NumberDataSet valueSet;
					if (numData.formatCode != null) {
						valueSet = new NumberDataSet(numData.formatCode.value);
					} else {
						valueSet = new NumberDataSet();
					}
					// Cached category numbers are parsed without a catch, so a non-numeric value
					// throws NumberFormatException.
					for (int i = 0; i < numData.pt.size(); i++) {
						NumberData numberData;
						if (numData.pt.get(i).formatCode != null) {
							numberData = new NumberData(numData.pt.get(i).formatCode, Double.parseDouble(numData.pt.get(i).v.value));
						} else {
							numberData = new NumberData(Double.parseDouble(numData.pt.get(i).v.value));
						}
						valueSet.put((int) numData.pt.get(i).idx, numberData);
					}
					nativeNumberSet = new NativeDataSetProvider<NumberData>(valueSet);
				} 
				textOrNumberSet = new ExternalNumberDataSetProvider(null, id, nativeNumberSet);
			} else if (ser.cat.numLit != null) {
				NumberDataSet valueSet;
				if (ser.cat.numLit.formatCode != null) {
					valueSet = new NumberDataSet(ser.cat.numLit.formatCode.value);
				} else {
					valueSet = new NumberDataSet();
				}
				for (int i = 0; i < ser.cat.numLit.pt.size(); i++) {
					NumberData numberData;
					if (ser.cat.numLit.pt.get(i).formatCode != null) {
						numberData = new NumberData(ser.cat.numLit.pt.get(i).formatCode, Double.parseDouble(ser.cat.numLit.pt.get(i).v.value));
					} else {
						numberData = new NumberData(Double.parseDouble(ser.cat.numLit.pt.get(i).v.value));
					}
					valueSet.put((int) ser.cat.numLit.pt.get(i).idx, numberData);
				}
				textOrNumberSet = new NumberDataSetProvider(valueSet);
			} else if (ser.cat.strRef != null) {

				getEmbeddingExcelFile(chartXmlPath);
				String id = ser.cat.strRef.f.value;
				if (ser.cat.strRef.strCache != null) {
					TextDataSet nativeTextSet = new TextDataSet();
					for (int i = 0; i < ser.cat.strRef.strCache.pt.size(); i++) {
						TextData txd = new TextData(ser.cat.strRef.strCache.pt.get(i).v.value);
						nativeTextSet.put((int) ser.cat.strRef.strCache.pt.get(i).idx, txd);
					}
					NativeDataSetProvider<TextData> nativetx = new NativeDataSetProvider<TextData>(nativeTextSet);
					textOrNumberSet = new ExternalStringDataSetProvider(null, id, nativetx);
				} else {
					textOrNumberSet = new ExternalStringDataSetProvider(null, id);
				}
			} else if (ser.cat.strLit != null) {

				TextDataSet nativeTextSet = new TextDataSet();
				for (int i = 0; i < ser.cat.strLit.pt.size(); i++) {
					TextData txd = new TextData(ser.cat.strLit.pt.get(i).v.value);
					nativeTextSet.put((int) ser.cat.strLit.pt.get(i).idx, txd);
				}

				textOrNumberSet = new TextDataSetProvider(nativeTextSet);
			}
		}

		return textOrNumberSet;
	}

	/**
	 * Description: Convert Category Provider in Bar chart.
	 *
	 */
	public IDataSetProvider convertCategoryProvider(CT_BarSer ser, ResourcePath chartXmlPath) {
		// Same category conversion as the line series version, applied to a bar series.
		IDataSetProvider textOrNumberSet = null;

		if (ser.cat != null && ser.cat.multiLvlStrRef == null) {
			if (ser.cat.numRef != null) {
				getEmbeddingExcelFile(chartXmlPath);
				String id = ser.cat.numRef.f.value;
				NativeDataSetProvider<NumberData> nativeNumberSet = null;
				if (ser.cat.numRef.numCache != null) {
					CT_NumData numData = ser.cat.numRef.numCache;
					NumberDataSet valueSet;
					if (numData.formatCode != null) {
						valueSet = new NumberDataSet(numData.formatCode.value);
					} else {
						valueSet = new NumberDataSet();
					}
					for (int i = 0; i < numData.pt.size(); i++) {
						NumberData numberData;
						if (numData.pt.get(i).formatCode != null) {
							numberData = new NumberData(numData.pt.get(i).formatCode, Double.parseDouble(numData.pt.get(i).v.value));
						} else {
							numberData = new NumberData(Double.parseDouble(numData.pt.get(i).v.value));
						}
						valueSet.put((int) numData.pt.get(i).idx, numberData);
					}
					nativeNumberSet = new NativeDataSetProvider<NumberData>(valueSet);
				} 
				textOrNumberSet = new ExternalNumberDataSetProvider(null, id, nativeNumberSet);
			} else if (ser.cat.numLit != null) {
				NumberDataSet valueSet;
				if (ser.cat.numLit.formatCode != null) {
					valueSet = new NumberDataSet(ser.cat.numLit.formatCode.value);
				} else {
					valueSet = new NumberDataSet();
				}
				for (int i = 0; i < ser.cat.numLit.pt.size(); i++) {
					NumberData numberData;
					if (ser.cat.numLit.pt.get(i).formatCode != null) {
						numberData = new NumberData(ser.cat.numLit.pt.get(i).formatCode, Double.parseDouble(ser.cat.numLit.pt.get(i).v.value));
					} else {
						numberData = new NumberData(Double.parseDouble(ser.cat.numLit.pt.get(i).v.value));
					}
					valueSet.put((int) ser.cat.numLit.pt.get(i).idx, numberData);
				}
				textOrNumberSet = new NumberDataSetProvider(valueSet);
			} else if (ser.cat.strRef != null) {

				getEmbeddingExcelFile(chartXmlPath);
				String id = ser.cat.strRef.f.value;
				if (ser.cat.strRef.strCache != null) {
					TextDataSet nativeTextSet = new TextDataSet();
					for (int i = 0; i < ser.cat.strRef.strCache.pt.size(); i++) {
						TextData txd = new TextData(ser.cat.strRef.strCache.pt.get(i).v.value);
						nativeTextSet.put((int) ser.cat.strRef.strCache.pt.get(i).idx, txd);
					}
					NativeDataSetProvider<TextData> nativetx = new NativeDataSetProvider<TextData>(nativeTextSet);
					textOrNumberSet = new ExternalStringDataSetProvider(null, id, nativetx);
				} else {
					textOrNumberSet = new ExternalStringDataSetProvider(null, id);
				}
			} else if (ser.cat.strLit != null) {

				TextDataSet nativeTextSet = new TextDataSet();
				for (int i = 0; i < ser.cat.strLit.pt.size(); i++) {
					TextData txd = new TextData(ser.cat.strLit.pt.get(i).v.value);
					nativeTextSet.put((int) ser.cat.strLit.pt.get(i).idx, txd);
				}

				textOrNumberSet = new TextDataSetProvider(nativeTextSet);
			}
		}

		return textOrNumberSet;
	}

	/**
	 * Description:Convert Category Provider in Pie chart.
	 *
	 */
	public IDataSetProvider convertCategoryProvider(CT_PieSer ser, ResourcePath chartXmlPath) {
		// Same category conversion as the line series version, applied to a pie series.
		IDataSetProvider textOrNumberSet = null;

		if (ser.cat != null && ser.cat.multiLvlStrRef == null) {
			if (ser.cat.numRef != null) {
				getEmbeddingExcelFile(chartXmlPath);
				String id = ser.cat.numRef.f.value;
				NativeDataSetProvider<NumberData> nativeNumberSet = null;
				if (ser.cat.numRef.numCache != null) {
					CT_NumData numData = ser.cat.numRef.numCache;
					NumberDataSet valueSet;
					if (numData.formatCode != null) {
						valueSet = new NumberDataSet(numData.formatCode.value);
					} else {
						valueSet = new NumberDataSet();
					}
					for (int i = 0; i < numData.pt.size(); i++) {
						NumberData numberData;
						if (numData.pt.get(i).formatCode != null) {
							numberData = new NumberData(numData.pt.get(i).formatCode, Double.parseDouble(numData.pt.get(i).v.value));
						} else {
							numberData = new NumberData(Double.parseDouble(numData.pt.get(i).v.value));
						}
						valueSet.put((int) numData.pt.get(i).idx, numberData);
					}
					nativeNumberSet = new NativeDataSetProvider<NumberData>(valueSet);
				} 
				textOrNumberSet = new ExternalNumberDataSetProvider(null, id, nativeNumberSet);
			} else if (ser.cat.numLit != null) {
				NumberDataSet valueSet;
				if (ser.cat.numLit.formatCode != null) {
					valueSet = new NumberDataSet(ser.cat.numLit.formatCode.value);
				} else {
					valueSet = new NumberDataSet();
				}

				for (int i = 0; i < ser.cat.numLit.pt.size(); i++) {
					NumberData numberData;
					if (ser.cat.numLit.pt.get(i).formatCode != null) {
						numberData = new NumberData(ser.cat.numLit.pt.get(i).formatCode, Double.parseDouble(ser.cat.numLit.pt.get(i).v.value));
					} else {
						numberData = new NumberData(Double.parseDouble(ser.cat.numLit.pt.get(i).v.value));
					}
					valueSet.put((int) ser.cat.numLit.pt.get(i).idx, numberData);
				}
				textOrNumberSet = new NumberDataSetProvider(valueSet);
			} else if (ser.cat.strRef != null) {

				getEmbeddingExcelFile(chartXmlPath);
				String id = ser.cat.strRef.f.value;
				if (ser.cat.strRef.strCache != null) {
					TextDataSet nativeTextSet = new TextDataSet();
					for (int i = 0; i < ser.cat.strRef.strCache.pt.size(); i++) {
						TextData txd = new TextData(ser.cat.strRef.strCache.pt.get(i).v.value);
						nativeTextSet.put((int) ser.cat.strRef.strCache.pt.get(i).idx, txd);
					}

					NativeDataSetProvider<TextData> nativetx = new NativeDataSetProvider<TextData>(nativeTextSet);
					textOrNumberSet = new ExternalStringDataSetProvider(null, id, nativetx);
				} else {
					textOrNumberSet = new ExternalStringDataSetProvider(null, id);
				}
			} else if (ser.cat.strLit != null) {

				TextDataSet nativeTextSet = new TextDataSet();
				for (int i = 0; i < ser.cat.strLit.pt.size(); i++) {
					TextData txd = new TextData(ser.cat.strLit.pt.get(i).v.value);
					nativeTextSet.put((int) ser.cat.strLit.pt.get(i).idx, txd);
				}

				textOrNumberSet = new TextDataSetProvider(nativeTextSet);
			}
		}
		
		return textOrNumberSet;
	}

    /**
     * Implemented by subclasses to convert the part at currentPath using the loaded entities.
     */
    public abstract void convert(ResourceEntityContainer entities, ResourcePath currentPath);

    /**
     * Converts each data point into a DataPoint keyed by its idx, copying invert, bubble,
     * explosion, fill and outline when present.
     */
    public List<DataPoint> convertDataPoint(List<CT_DPt> DPtList, FillConvertor fc) {
        List<DataPoint> Result = new ArrayList<>();
        for (CT_DPt trgDPt : DPtList) {
            DataPoint.Builder db = new DataPoint.Builder((int) trgDPt.idx.val);

            if (trgDPt.invertIfNegative != null)
                db.setInvertIfNegative(BooleanProperty.create(trgDPt.invertIfNegative.val));
            if (trgDPt.bubble3D != null)
                db.setBubble3D(BooleanProperty.create(trgDPt.bubble3D.val));
            if (trgDPt.explosion != null)
                db.setExplosion(IntProperty.create((int) trgDPt.explosion.val));
            if (trgDPt.spPr != null) {
                db.setFill(fc.convert(trgDPt.spPr));
                if (trgDPt.spPr.ln != null)
                    db.setLine(LineConvertor.convert(trgDPt.spPr.ln));
            }
            Result.add(db.build());
        }
        return Result;
    }

    /**
     * Sets direction, grouping and vary-colors, one series per ser with name, fill, outline,
     * values and categories, then gap width, overlap and axis IDs on a 2D bar builder.
     */
    public void setBarChart2DBuilder(BarChartShape2D.Builder BCSBuilder, CT_BarChart srcBC,
                                     FillConvertor fc, ResourcePath currentPath) {
        BCSBuilder.setBarDirection(EnumProperty.create(Utils.getBarDirection(srcBC.barDir.val)));
        if (srcBC.grouping != null)
            BCSBuilder.setBarGrouping((EnumProperty.create(Utils.getBarGrouping(srcBC.grouping.val))));

        if (srcBC.varyColors != null)
            BCSBuilder.setVaryColors(BooleanProperty.create(srcBC.varyColors.val));

        if (srcBC.ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcBC.ser.size(); i++) {
                CT_BarSer trgSer = srcBC.ser.get(i);
                BarChartSeries.Builder BCSBuilder2 = new BarChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                // A series name provider is set to null when tx is missing.
                BCSBuilder2.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcBC.ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    BCSBuilder2.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        BCSBuilder2.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                BCSBuilder2.setNumberDataProvider((srcBC.ser.get(i).val != null) ? convertValueProvider(srcBC.ser.get(i), currentPath) : null);
                BCSBuilder2.setCategoryDataProvider((srcBC.ser.get(i).cat != null) ? convertCategoryProvider(srcBC.ser.get(i), currentPath) : null);
                Result.add(BCSBuilder2.build());
            }
            BCSBuilder.setSeries(new ChartSeriesContainer(Result));

        }

        if (srcBC.gapWidth != null)
            BCSBuilder.setGapWidth(IntProperty.create((int) srcBC.gapWidth.val));
        if (srcBC.overlap != null)
            BCSBuilder.setOverLap(IntProperty.create(srcBC.overlap.val));

        // Axis IDs come from axId[0] and axId[1], so at least two IDs are required.
        BCSBuilder.setAxisesID(IntProperty.create((int) srcBC.axId.get(0).val),
                IntProperty.create((int) srcBC.axId.get(1).val));

    }

    /**
     * Reads only the first 3D bar chart in the list and sets the same fields as the 2D version,
     * plus gap depth, bar shape and up to three axis IDs.
     */
    public void setBarChart3DBuilder(BarChartShape3D.Builder BC3DBuilder,
                                     List<CT_Bar3DChart> srcBarChart3D,
                                     FillConvertor fc,
                                     ResourcePath currentPath) {
        BC3DBuilder.setBarDirection(EnumProperty.create(Utils.getBarDirection(srcBarChart3D.get(0).barDir.val)));
        if (srcBarChart3D.get(0).grouping != null)
            BC3DBuilder.setBarGrouping((EnumProperty.create(Utils.getBarGrouping(srcBarChart3D.get(0).grouping.val))));

        if (srcBarChart3D.get(0).varyColors != null)
            BC3DBuilder.setVaryColors(BooleanProperty.create(srcBarChart3D.get(0).varyColors.val));

        if (srcBarChart3D.get(0).ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcBarChart3D.get(0).ser.size(); i++) {
                CT_BarSer trgSer = srcBarChart3D.get(0).ser.get(i);
                BarChartSeries.Builder BCSBuilder2 = new BarChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                BCSBuilder2.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcBarChart3D.get(0).ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    BCSBuilder2.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        BCSBuilder2.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                BCSBuilder2.setNumberDataProvider((srcBarChart3D.get(0).ser.get(i).val != null) ? convertValueProvider(srcBarChart3D.get(0).ser.get(i), currentPath) : null);
                BCSBuilder2.setCategoryDataProvider((srcBarChart3D.get(0).ser.get(i).cat != null) ? convertCategoryProvider(srcBarChart3D.get(0).ser.get(i), currentPath) : null);
                Result.add(BCSBuilder2.build());
            }
            BC3DBuilder.setSeries(new ChartSeriesContainer(Result));

        }

        if (srcBarChart3D.get(0).gapWidth != null)
            BC3DBuilder.setGapWidth(IntProperty.create((int) srcBarChart3D.get(0).gapWidth.val));
        if (srcBarChart3D.get(0).gapDepth != null)
            BC3DBuilder.setGapDepth(IntProperty.create((int) srcBarChart3D.get(0).gapDepth.val));
        if (srcBarChart3D.get(0).shape != null)
            BC3DBuilder.setShapeType(EnumProperty.create(Utils.getBarChart3DShapeType(srcBarChart3D.get(0).shape.val)));

        BC3DBuilder.setFirstAxisID(IntProperty.create((int) srcBarChart3D.get(0).axId.get(0).val));
        BC3DBuilder.setSecondAxisID(IntProperty.create((int) srcBarChart3D.get(0).axId.get(1).val));

        // A third axis ID is set only when exactly three IDs are present.
        if (srcBarChart3D.get(0).axId.size() == 3)
            BC3DBuilder.setThirdAxisID(IntProperty.create((int) srcBarChart3D.get(0).axId.get(2).val));

    }

    /**
     * Sets grouping, series, drop lines, high-low lines, up-down bars, markers, smoothing and axis
     * IDs on a line chart builder; grouping is required.
     */
    public void setLineChart2DBuilder(LineChartShape2D.Builder BCSBuilder, CT_LineChart srcLC,
                                      FillConvertor fc, ResourcePath currentPath) {
        BCSBuilder.setLineGrouping(EnumProperty.create(Utils.getLineGrouping(srcLC.grouping.val)));

        if (srcLC.varyColors != null)
            BCSBuilder.setVaryColors(BooleanProperty.create(srcLC.varyColors.val));

        if (srcLC.ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcLC.ser.size(); i++) {
                CT_LineSer trgSer = srcLC.ser.get(i);
                LineChartSeries.Builder LCSBuilder = new LineChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                LCSBuilder.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcLC.ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    LCSBuilder.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        LCSBuilder.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                LCSBuilder.setNumberDataProvider((srcLC.ser.get(i).val != null) ? convertValueProvider(srcLC.ser.get(i), currentPath) : null);
                LCSBuilder.setCategoryDataProvider((srcLC.ser.get(i).cat != null) ? convertCategoryProvider(srcLC.ser.get(i), currentPath) : null);
                Result.add(LCSBuilder.build());
            }
            BCSBuilder.setSeries(new ChartSeriesContainer(Result));

        }
        // Drop lines present without spPr get DEFAULT_LINE; with spPr they get a fill and, if ln
        // exists, a line.
        if (srcLC.dropLines != null)
            if (srcLC.dropLines.spPr != null) {
                BCSBuilder.setDropLineFill(fc.convert(srcLC.dropLines.spPr));
                if (srcLC.dropLines.spPr.ln != null)
                    BCSBuilder.setDropLine(LineConvertor.convert(srcLC.dropLines.spPr.ln));
            } else BCSBuilder.setDropLine(Utils.DEFAULT_LINE);

        // High-low lines turn on the draw flag, then follow the same spPr-or-default rule as drop
        // lines.
        if (srcLC.hiLowLines != null) {
            BCSBuilder.setDrawHighLowLines(true);
            if (srcLC.hiLowLines.spPr != null) {
                BCSBuilder.setHighLowFill(fc.convert(srcLC.hiLowLines.spPr));
                if (srcLC.hiLowLines.spPr.ln != null)
                    BCSBuilder.setHighLowLines(LineConvertor.convert(srcLC.hiLowLines.spPr.ln));
            } else BCSBuilder.setHighLowLines(Utils.DEFAULT_LINE);
        }
        // Up-down bars turn on the draw flag; the up and down bars each get fill and outline only
        // when their spPr exists.
        if (srcLC.upDownBars != null) {
            BCSBuilder.setDrawUpDownBars(true);
            if (srcLC.upDownBars.gapWidth != null)
                BCSBuilder.setUpDownBarsGapWidth(IntProperty.create((int) srcLC.upDownBars.gapWidth.val));
            if (srcLC.upDownBars.upBars != null)
                if (srcLC.upDownBars.upBars.spPr != null) {
                    BCSBuilder.setUpBarsFill(fc.convert(srcLC.upDownBars.upBars.spPr));
                    if (srcLC.upDownBars.upBars.spPr.ln != null)
                        BCSBuilder.setUpBarsLine(LineConvertor.convert(srcLC.upDownBars.upBars.spPr.ln));
                }
            if (srcLC.upDownBars.downBars != null)
                if (srcLC.upDownBars.downBars.spPr != null) {
                    BCSBuilder.setDownBarsFill(fc.convert(srcLC.upDownBars.downBars.spPr));
                    if (srcLC.upDownBars.downBars.spPr.ln != null)
                        BCSBuilder.setDownBarsLine(LineConvertor.convert(srcLC.upDownBars.downBars.spPr.ln));
                }
        }
        if (srcLC.marker != null)
            BCSBuilder.setShowMarker(BooleanProperty.create(srcLC.marker.val));
        if (srcLC.smooth != null)
            BCSBuilder.setSmoothing(BooleanProperty.create(srcLC.smooth.val));
        BCSBuilder.setAxisesID(IntProperty.create((int) srcLC.axId.get(0).val),
                IntProperty.create((int) srcLC.axId.get(1).val));
    }

    /**
     * Sets vary-colors and one series per ser, with explosion and data points, on a 2D pie
     * builder.
     */
    public void setPieChart2DBuilder(PieChartShape2D.Builder builder, CT_PieChart srcPC,
                                     FillConvertor fc, ResourcePath currentPath) {

        if (srcPC.varyColors != null)
            builder.setVaryColors(BooleanProperty.create(srcPC.varyColors.val));

        if (srcPC.ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcPC.ser.size(); i++) {
                CT_PieSer trgSer = srcPC.ser.get(i);
                PieChartSeries.Builder PCSBuilder = new PieChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                PCSBuilder.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcPC.ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    PCSBuilder.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        PCSBuilder.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                if (trgSer.explosion != null)
                    PCSBuilder.setExplosion(IntProperty.create((int) trgSer.explosion.val));
                if (trgSer.dPt.size() != 0)
                    PCSBuilder.setDataPoints(convertDataPoint(trgSer.dPt, fc));

                PCSBuilder.setNumberDataProvider((srcPC.ser.get(i).val != null) ? convertValueProvider(srcPC.ser.get(i), currentPath) : null);
                PCSBuilder.setCategoryDataProvider((srcPC.ser.get(i).cat != null) ? convertCategoryProvider(srcPC.ser.get(i), currentPath) : null);
                Result.add(PCSBuilder.build());

            }
            ChartSeriesContainer CSC = new ChartSeriesContainer(Result);
            // The first slice angle is applied only when the chart has at least one series.
            if (srcPC.firstSliceAng != null)
                builder.setFirstSliceAngleValue(IntProperty.create((int) srcPC.firstSliceAng.val));
            builder.setSeries(CSC);
        }
    }

    /**
     * Sets vary-colors and series on a 3D pie builder; explosion and data points are not converted
     * here.
     */
    public void setPieChart3DBuilder(PieChartShape3D.Builder builder, CT_Pie3DChart srcP3DC,
                                     FillConvertor fc, ResourcePath currentPath) {
        if (srcP3DC.varyColors != null)
            builder.setVaryColors(BooleanProperty.create(srcP3DC.varyColors.val));

        if (srcP3DC.ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcP3DC.ser.size(); i++) {
                CT_PieSer trgSer = srcP3DC.ser.get(i);
                PieChartSeries.Builder PCSBuilder = new PieChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                PCSBuilder.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcP3DC.ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    PCSBuilder.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        PCSBuilder.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                PCSBuilder.setNumberDataProvider((srcP3DC.ser.get(i).val != null) ? convertValueProvider(srcP3DC.ser.get(i), currentPath) : null);
                PCSBuilder.setCategoryDataProvider((srcP3DC.ser.get(i).cat != null) ? convertCategoryProvider(srcP3DC.ser.get(i), currentPath) : null);
                Result.add(PCSBuilder.build());

            }
            ChartSeriesContainer CSC = new ChartSeriesContainer(Result);

            builder.setSeries(CSC);
        }
    }

    /**
     * Sets of-pie type, series, gap, split type, split position, custom split points and second
     * pie size; ofPieType is required.
     */
    public void setOfPieChartShapeBuilder(OfPieChartShape.Builder builder, CT_OfPieChart srcOPC,
                                          FillConvertor fc, ResourcePath currentPath) {

        builder.setOfPieType(EnumProperty.create(Utils.getOfPieType(srcOPC.ofPieType.val)));
        if (srcOPC.ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcOPC.ser.size(); i++) {
                CT_PieSer trgSer = srcOPC.ser.get(i);
                PieChartSeries.Builder PCSBuilder = new PieChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                PCSBuilder.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcOPC.ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    PCSBuilder.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        PCSBuilder.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                if (trgSer.explosion != null)
                    PCSBuilder.setExplosion(IntProperty.create((int) trgSer.explosion.val));
                if (trgSer.dPt.size() != 0)
                    PCSBuilder.setDataPoints(convertDataPoint(trgSer.dPt, fc));

                PCSBuilder.setNumberDataProvider((srcOPC.ser.get(i).val != null) ? convertValueProvider(srcOPC.ser.get(i), currentPath) : null);
                PCSBuilder.setCategoryDataProvider((srcOPC.ser.get(i).cat != null) ? convertCategoryProvider(srcOPC.ser.get(i), currentPath) : null);
                Result.add(PCSBuilder.build());

            }
            builder.setSeries(new ChartSeriesContainer(Result));

        }
        if (srcOPC.gapWidth != null)
            builder.setGapWidth(IntProperty.create((int) srcOPC.gapWidth.val));
        if (srcOPC.splitType != null)
            builder.setSplitType(EnumProperty.create(Utils.getSplitType(srcOPC.splitType.val)));

        if (srcOPC.splitPos != null)
            builder.setSplitPosition(DoubleProperty.create(srcOPC.splitPos.val));
        if (srcOPC.custSplit != null) {
            List<IntProperty> SPP = new ArrayList<>();
            // Each custom split point's value is narrowed to int, kept in document order.
            for (CT_UnsignedInt secondPiePoint : srcOPC.custSplit.secondPiePt) {
                SPP.add(IntProperty.create((int) secondPiePoint.val));
            }
            builder.setSecondPiePoints(SPP);


        }
        if (srcOPC.secondPieSize != null)
            builder.setSecondPieSize(IntProperty.create((int) srcOPC.secondPieSize.val));
    }

    /**
     * Copies legend position, per-entry text styles and manual layout into CLBuilder.
     */
    public void setChartLegendBuilder(ChartLegend.Builder CLBuilder,
                                      CT_Legend srcChartLegend) {
        if (srcChartLegend.legendPos != null)
            CLBuilder.setLegendPosition(EnumProperty.create(Utils.getLegendPosition(srcChartLegend.legendPos.val)));
        if (srcChartLegend.legendEntry.size() != 0) {
            List<ChartLegendEntry> CLE = new ArrayList<ChartLegendEntry>();
            for (int i = 0; i < srcChartLegend.legendEntry.size(); i++) {
                ChartLegendEntry.Builder CLEBuilder = new ChartLegendEntry.Builder((int) srcChartLegend.legendEntry.get(i).idx.val);
                // An entry's text style comes from the first paragraph's defRPr, and an entry
                // without it keeps no style.
                if (srcChartLegend.legendEntry.get(i).txPr != null)
                    if (srcChartLegend.legendEntry.get(i).txPr.p2.get(0).pPr != null)
                        if (srcChartLegend.legendEntry.get(i).txPr.p2.get(0).pPr.defRPr != null) {
                            SpanProperties CLES = new SpanProperties();
                            setSpanProperties(srcChartLegend.legendEntry.get(i).txPr.p2.get(0).pPr.defRPr, CLES);
                            CLEBuilder.setEntryTextStyle(CLES);
                        }
                CLE.add(CLEBuilder.build());
            }
            CLBuilder.setLegendEntries(CLE);
        }

        if (srcChartLegend.layout != null)
            if (srcChartLegend.layout.manualLayout != null) {
                CLBuilder.setLayout(convertLayout(srcChartLegend.layout.manualLayout));
            }

    }

    /**
     * Returns the temp file of the embedded part at path, or null when path is null; entities must
     * hold an EmbeddingResourceEntity at a non-null path.
     */
    public File getEmbeddingExcelFile(ResourcePath path) {
        if (path != null) {
            EmbeddingResourceEntity excel = (EmbeddingResourceEntity)entities.get(path);
            return excel.getTempFile();
        }
        return null;
    }
}
