package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_CatAx;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_ChartSpace;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_RelId;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_SerAx;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_ValAx;
import com.lanrobex.office.powerpoint.extractor.pptx.compact.CT_ContentPart;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GraphicalObjectFrameLocking;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_RegularTextRun;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Table;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextCharacterProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextField;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextLineBreak;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextParagraph;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextParagraphProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.ink.InkType;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Connector;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_GraphicalObjectFrame;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_GroupShape;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Picture;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Shape;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationship;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationships;
import com.lanrobex.office.powerpoint.math.Equation;
import com.lanrobex.office.powerpoint.math.EquationElem;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartCategoryAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartLegend;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartValueAxis;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.model.shape.ConnectionShape;
import com.lanrobex.office.powerpoint.model.shape.GroupShape;
import com.lanrobex.office.powerpoint.model.shape.InkShape;
import com.lanrobex.office.powerpoint.model.shape.PictureShape;
import com.lanrobex.office.powerpoint.model.shape.TableShape;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.PlaceHolderProperties;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.TableProperties;
import com.lanrobex.office.powerpoint.properties.View3DProperties;
import com.lanrobex.office.powerpoint.properties.ext.SpecialSpanEnum;
import com.lanrobex.office.powerpoint.util.Key;
import com.lanrobex.office.powerpoint.util.KeyFactory;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape3D;
import com.lanrobex.office.powerpoint.view.chartdrawing.LineChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.OfPieChartShape;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartShape3D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Converts the records of a sheet's shape tree into model shapes.
 */
public abstract class SheetConvertor {
	/**
	 * ppt render conetxt
	 */
	protected PPTContext pptContext;
	/**
	 * Path in resource entity
	 */
	public ResourcePath path;
	/**
	 * Relation entity
	 */
	public XMLResourceEntity relsEntity;
	/**
	 * the map between images and their resource keys
	 */
	protected HashMap<ResourcePath, Key> imageMap;
	protected Class<?> majorClass;
	protected String identify;
	protected ResourceEntityContainer entities;

	/**
	 * Converts each record of a shape tree into a model shape and adds it to the group builder in
	 * document order; records of other types are skipped.
	 */
	public void dealShapeList(GroupShape.Builder groupShapeBuilder, List<ElementRecord> elements, FillConvertor fillConvertor){
		for(ElementRecord element : elements){
			if(element instanceof CT_Shape)
			{
				CT_Shape ct_shape=(CT_Shape) element;
				/**
				 * Non Visual Properties
				 */
				String shapeName=ct_shape.nvSpPr.cNvPr.name;
				// Shape keys come from a generator per converter class and identify, created on
				// first use with a start of 1, so keys from different sheets or shape kinds do not
				// share a sequence.
				KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass, identify+"Shape");
				if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
					pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
				}
				// The key is derived from the drawing id in cNvPr, and appendKey registers it with
				// the generator after creation.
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
				textShapeBuilder.hidden(ct_shape.nvSpPr.cNvPr.hidden);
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
				if(ct_shape.txBody!=null){
					/**
					 * Text Properties
					 */
					setTextBodyProperties(ct_shape.txBody.bodyPr,builtTextShape.getTextBodyProperties());
					/**
					 * List Style
					 */
					if(ct_shape.txBody.lstStyle!=null){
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
						CT_TextParagraphProperties para_pPr=paragraph.pPr;
						ParagraphProperties paragraphProperties=new ParagraphProperties();
						if(para_pPr!=null){
							setParaProperties(para_pPr, paragraphProperties);
						}

						List<ElementRecord> contents=paragraph.textList;
						if(contents.size()!=0){
							for(ElementRecord content:contents){
								if(CT_RegularTextRun.class.isInstance(content)){
									CT_RegularTextRun regularTextRun=(CT_RegularTextRun)content;
									SpanProperties spanProperty=new SpanProperties();
										String text=regularTextRun.t.value;
									if(text!=null){
										builtTextShape.getContentTree().appendText(text);
									}else{
										// A run without text still takes one character so its span
										// can be anchored; the EmptyText marker tells later stages
										// that the space is not real content.
										builtTextShape.getContentTree().appendText(String.valueOf(' '));
										spanProperty.setProperty(132,
												EnumProperty.create(SpecialSpanEnum.EmptyText));
									}
									CT_TextCharacterProperties char_property=regularTextRun.rPr;
									if(char_property!=null){
										setSpanProperties(char_property,spanProperty);
									}
									// The span is placed at the index of the last character just
									// appended, so each run's properties are anchored to its final
									// character (length 5 after appending "Hello" puts the span at
									// index 4).
									builtTextShape.getSpanTree().setElementAtPosition(spanProperty, builtTextShape.getContentTree().getTextLength()-1);
								}else if(CT_TextLineBreak.class.isInstance(content)){
									CT_TextLineBreak textLineBreak=(CT_TextLineBreak)content;
									SpanProperties spanProperty=new SpanProperties();
									spanProperty.setProperty(132, 
											EnumProperty.create(SpecialSpanEnum.Br));
									// A line break takes up one space character so it has a
									// position in the content tree; the Br marker identifies that
									// character as the break.
									builtTextShape.getContentTree().appendText(String.valueOf(' '));
									if(textLineBreak.rPr!=null){
										setSpanProperties(textLineBreak.rPr,spanProperty);
									}
									builtTextShape.getSpanTree().setElementAtPosition(spanProperty, builtTextShape.getContentTree().getTextLength()-1);
								}else if(CT_TextField.class.isInstance(content)){
									CT_TextField textField=(CT_TextField)content;
									SpanProperties spanProperty=new SpanProperties();
									// The field's paragraph properties are parsed into a local
									// object that is not attached to the shape, so they do not
									// change the enclosing paragraph's properties.
									ParagraphProperties tempProperties=new ParagraphProperties();
									if(textField.rPr!=null){
										setSpanProperties(textField.rPr,spanProperty);
									}
									if(textField.pPr!=null){
										setParaProperties(textField.pPr,tempProperties);
									}
									String text=(textField.t==null?null:textField.t.value);
									if(text!=null){
										builtTextShape.getContentTree().appendText(text);
									}else{
										// A field without text gets the same single-space
										// placeholder as an empty run, marked EmptyText.
										builtTextShape.getContentTree().appendText(String.valueOf(' '));
										spanProperty.setProperty(132,
												EnumProperty.create(SpecialSpanEnum.EmptyText));
									}
									builtTextShape.getSpanTree().setElementAtPosition(spanProperty, builtTextShape.getContentTree().getTextLength()-1);
								}
							}
						}else{
							// A paragraph with no text runs still gets one space marked EmptyText,
							// so it keeps a character position to carry its paragraph and span
							// properties.
							SpanProperties spanProperty=new SpanProperties();
							spanProperty.setProperty(132,
									EnumProperty.create(SpecialSpanEnum.EmptyText));
							builtTextShape.getContentTree().appendText(String.valueOf(' '));
							builtTextShape.getSpanTree().setElementAtPosition(spanProperty, builtTextShape.getContentTree().getTextLength()-1);
						}
						// Math equations are only read from paragraphs that have no text content,
						// so a paragraph that mixes runs and math keeps only its text.
						if(contents.size()==0 && paragraph.mathEquation!=null&& paragraph.mathEquation.oMathParas.size() > 0){
							for(CT_OMathPara mathPara : paragraph.mathEquation.oMathParas){
								String align=mathPara.oMathParaPr.jc.val;
								List<EquationElem> equationElems=new ArrayList<EquationElem>();
								for(CT_OMath omath : mathPara.oMath){
									equationElems.add(dealMathElemList(omath.mathElemList));
								}
								// All oMath elements of one math paragraph become a single
								// Equation sharing the paragraph's justification.
								Equation equation=new Equation(EnumProperty.create(Utils.getJustification(align)), equationElems);
								builtTextShape.getMathEquation().addEquation(equation);
							}
						}
						if(paragraph.endParaRPr!=null){
							setSpanProperties(paragraph.endParaRPr, spanProperties);
							// The accumulated end-of-paragraph span properties are stored as a
							// container property on this paragraph.
							paragraphProperties.setProperty(221, ContainerProperty.create(spanProperties));
						}
						/**
						 * set paragraph properties at the end of the paragraph
						 */
						builtTextShape.getParagraphTree().setElementAtPosition(paragraphProperties, builtTextShape.getContentTree().getTextLength()-1);
					}
				}
				groupShapeBuilder.addChild(builtTextShape);
			}else if(element instanceof CT_ContentPart){
				CT_ContentPart ct_contentPart=(CT_ContentPart) element;
				String rid=ct_contentPart.id;
				// The content part id is resolved through this sheet's relationships, and the
				// target is resolved against this sheet's path.
				String targetPath=getTargetById((CT_Relationships)relsEntity.getResource(), rid);
				ResourcePath inkPath=new ResourcePath(path.getAbsolutePath(), targetPath);
				// Ink is added only when the target part has been loaded and parses as InkType;
				// otherwise the content part is skipped without a shape.
				if(entities.contain(inkPath))
				{
					ElementRecord inkRecord=((XMLResourceEntity)entities.get(inkPath)).getResource();
					if(inkRecord instanceof InkType){
						InkType inkType=(InkType)inkRecord;
						CT_NonVisualDrawingProps cNvPr=ct_contentPart.nvContentPartPr.cNvPr;
						String shapeName=cNvPr.name;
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
							inkShapeBuilder.setTransform(translateXFRM(ct_contentPart.xfrm));
						}
						groupShapeBuilder.addChild(inkShapeBuilder.build(pptContext));
					}
				}
			}else if(element instanceof CT_GroupShape){
				CT_GroupShape ct_groupShape=(CT_GroupShape) element;
				// Nested groups are converted recursively and added as one child shape.
				groupShapeBuilder.addChild(shapeTree2GroupShape(ct_groupShape));
			}else if(element instanceof CT_GraphicalObjectFrame){
				CT_GraphicalObjectFrame ct_graphicalObjectFrame=(CT_GraphicalObjectFrame) element;
				// Table and chart frames share the TableShape key scope, so one key is created
				// before it is known which kind the frame holds.
				KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass,identify+"TableShape");
				if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
					pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
				}
				Key tableShapeKey=pptContext.getIDFactory().getKeyGenerator(scope).createNewKey(""+ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.id);
				pptContext.getIDFactory().getKeyGenerator(scope).appendKey(tableShapeKey);
				// Each table or chart reference inside the graphic data becomes its own child, so
				// a frame holding several records adds several shapes under the same key.
				if(ct_graphicalObjectFrame.graphic.graphicData.elements.size()!=0)
				{
					Iterator<ElementRecord> iterator=ct_graphicalObjectFrame.graphic.graphicData.elements.iterator();
					while(iterator.hasNext()){
						ElementRecord tableRecord=iterator.next();
						if(tableRecord instanceof CT_Table){
							CT_Table ct_table=(CT_Table)tableRecord;
							/**
							 * TableShape
							 */
							TableShape.Builder tableShapeBuilder=new TableShape.Builder(tableShapeKey, ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.name);
							if(ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.descr!=null){
								tableShapeBuilder.description(ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.descr);
							}
							// Hidden and the lock flags are passed only when true, so false leaves
							// the builder's default.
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
							if(ct_table.tblPr!=null){
								TableProperties tableProperties=new TableProperties();
								setTableProperties(tableProperties,ct_table.tblPr,fillConvertor);
								tableShapeBuilder.setTableProperties(tableProperties);
							}
							/**
							 * build shape
							 */
							TableShape tableShape=tableShapeBuilder.build(pptContext);
							// The table grid and rows are set up on the built shape because the
							// table tree belongs to the shape, not to the builder.
							setUpTableShapeTree(tableShape, ct_table.tblGrid, ct_table,fillConvertor);
							groupShapeBuilder.addChild(tableShape);
						}else if(tableRecord instanceof CT_RelId){
							CT_RelId ct_relId=(CT_RelId)tableRecord;
							String rid=ct_relId.id;
							String targetPath=getTargetById((CT_Relationships)relsEntity.getResource(), rid);
							ResourcePath refChartPath=new ResourcePath(path.getAbsolutePath(), targetPath);
							// The chart's own relationships part sits in a _rels folder next to
							// it, named after the chart file with ".rels" appended.
							ResourcePath refChartRelPath=new ResourcePath(refChartPath.getAbsolutePath(),"_rels/"+refChartPath.getFileName()+".rels");
							ResourcePath rvfResourcePath=null;
							if(entities.contain(refChartRelPath)){
								CT_Relationships relationships=(CT_Relationships)((XMLResourceEntity)entities.get(refChartRelPath)).getResource();
								if(relationships!=null){
									for(CT_Relationship relationship:relationships.Relationship){
										// The first package relationship of the chart names its
										// embedded workbook; it is resolved against the chart's
										// path and kept as the referenced workbook path.
										if("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package".equals(relationship.Type)){
											rvfResourcePath=new ResourcePath(refChartPath.getAbsolutePath(), relationship.Target);
											break;
										}
									}
								}
							}
							// A chart is converted only when its part has been loaded; an unknown
							// chart type leaves the builder null and no shape is added.
							if(entities.contain(refChartPath)){
								CT_ChartSpace chartSpace=(CT_ChartSpace)((XMLResourceEntity)entities.get(refChartPath)).getResource();
								ChartShape.Builder chartShapeBuilder=null;
								// The builder type is chosen by the first non-empty chart list in
								// this order: bar, 3D bar, line, pie, 3D pie, pie of pie. The
								// casts further down rely on this order.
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
									// A direct style element wins; the alternate content fallback
									// style is used only when there is no direct style.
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
										chartShapeBuilder.setChartTitle(convertChartTitle(chartSpace.chart.title, rvfResourcePath));
									}
									if(chartSpace.chart.view3D!=null){
										View3DProperties view3DProperties=new View3DProperties();
										if(chartSpace.chart.view3D.rotX!=null){
											view3DProperties.setProperty(3401, IntProperty.create(chartSpace.chart.view3D.rotX.val));
										}
										if(chartSpace.chart.view3D.hPercent!=null){
											view3DProperties.setProperty(3402, IntProperty.create((int)chartSpace.chart.view3D.hPercent.val));
										}
										if(chartSpace.chart.view3D.rotY!=null){
											view3DProperties.setProperty(3401, IntProperty.create((int)chartSpace.chart.view3D.rotY.val));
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
									if(chartSpace.chart.plotArea.layout!=null&&chartSpace.chart.plotArea.layout.manualLayout!=null){
										chartShapeBuilder.setPlotAreaLayout(convertLayout(chartSpace.chart.plotArea.layout.manualLayout));
									}
									if(chartSpace.chart.plotArea.spPr!=null){
										chartShapeBuilder.setPlotAreaFill(fillConvertor.convert(chartSpace.chart.plotArea.spPr));
									}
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
									if(chartSpace.chart.legend!=null){
										ChartLegend.Builder chartLegendBuilder=new ChartLegend.Builder();
										setChartLegendBuilder(chartLegendBuilder,chartSpace.chart.legend);
										chartShapeBuilder.setChartLegend(chartLegendBuilder.build());
									}
									if(chartSpace.spPr!=null){
										chartShapeBuilder.setChartAreaFill(fillConvertor.convert(chartSpace.spPr));
									}
									// With one bar chart, the built shape is set as the major axis
									// shape; with two or more, the first goes to the major axis
									// and the second to the minor axis, and any further ones are
									// ignored.
									if(chartSpace.chart.plotArea.barChart.size()!=0){
										BarChartShape2D.Builder barChartBuilder=(BarChartShape2D.Builder)chartShapeBuilder;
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
									if(chartSpace.chart.plotArea.bar3DChart.size()!=0){
										BarChartShape3D.Builder barChartBuilder=(BarChartShape3D.Builder)chartShapeBuilder;
										setBarChart3DBuilder(barChartBuilder, chartSpace.chart.plotArea.bar3DChart, fillConvertor,rvfResourcePath);
										groupShapeBuilder.addChild(barChartBuilder.build(pptContext));
									}
									// Line charts use a new builder with the same key and name, so
									// the properties set on chartShapeBuilder above are not
									// applied to them.
									if(chartSpace.chart.plotArea.lineChart.size()!=0){
										LineChartShape2D.Builder lineChartl2DBuilder=new LineChartShape2D.Builder(tableShapeKey, ct_graphicalObjectFrame.nvGraphicFramePr.cNvPr.name);
										// The major and minor axis split follows the same rule as
										// for bar charts: index 0 is major, index 1 is minor.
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
				// Connection endpoints get keys in their own start and end scopes, built from the
				// connected shape's id and the connection site index; these keys are not appended
				// to their generators.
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
					connectionShapeBuilder.setStartPoint(shapeKey, (int)ct_connector.nvCxnSpPr.cNvCxnSpPr.endCxn.idx);
				}
				if(ct_connector.nvCxnSpPr.nvPr.ph!=null){
					PlaceHolderProperties phProperties=new PlaceHolderProperties();
					setPlaceHolderProperties(phProperties, ct_connector.nvCxnSpPr.nvPr.ph);
					connectionShapeBuilder.setPlaceHolder(phProperties);
				}
				setShapeProperties(connectionShapeBuilder, ct_connector.spPr);
				if(ct_connector.style!=null){
					setRefStyle(connectionShapeBuilder, ct_connector.style);
				}
				groupShapeBuilder.addChild(connectionShapeBuilder.build(pptContext));
			}
			else if(element instanceof CT_Picture){
				CT_Picture ct_picture=(CT_Picture)element;
				// A picture without blipFill produces no shape at all.
				if(ct_picture.blipFill!=null){
					KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass,identify+"PictureShape");
					if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
						pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
					}
					Key pictureKey=pptContext.getIDFactory().getKeyGenerator(scope).createNewKey(""+ct_picture.nvPicPr.cNvPr.id);
					pptContext.getIDFactory().getKeyGenerator(scope).appendKey(pictureKey);
					PictureShape.Builder pictureShapeBuilder=new PictureShape.Builder(pictureKey, ct_picture.nvPicPr.cNvPr.name);
					pictureShapeBuilder.description(ct_picture.nvPicPr.cNvPr.descr);
					pictureShapeBuilder.hidden(ct_picture.nvPicPr.cNvPr.hidden);
					pictureShapeBuilder.preferRelativeResize(ct_picture.nvPicPr.cNvPicPr.preferRelativeResize);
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
					if(ct_picture.blipFill.blip!=null){
						// The generator for the sheet's identify scope uses a start of 0 and an
						// "rId" prefix; it is created here before the fill converter runs.
						scope = KeyFactory.Scope.get(majorClass, identify);
						if(pptContext.getIDFactory().getKeyGenerator(scope)==null){
							pptContext.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(0L, "rId"));
						}
						// A new FillConvertor is created on this sheet's relationships, path and
						// image map so the blip resolves against this sheet.
						pictureShapeBuilder.setBlipFill(new FillConvertor(relsEntity,path,imageMap).convert(ct_picture.blipFill));
					}
					setShapeProperties(pictureShapeBuilder, ct_picture.spPr);
					if(ct_picture.style!=null){
						setRefStyle(pictureShapeBuilder, ct_picture.style);
					}
					groupShapeBuilder.addChild(pictureShapeBuilder.build(pptContext));
				}
			}
		}
	}

}
