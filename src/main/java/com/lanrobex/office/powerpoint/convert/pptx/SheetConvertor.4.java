package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.component.TransformComponent;
import com.lanrobex.office.powerpoint.component.atom.Coordinate;
import com.lanrobex.office.powerpoint.component.atom.Size;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.compact.CT_AlternateContent;
import com.lanrobex.office.powerpoint.extractor.pptx.compact.CT_Choice;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_FontReference;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GroupLocking;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_RegularTextRun;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeStyle;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_StyleMatrixReference;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Table;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableCell;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableCol;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableGrid;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableRow;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextField;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextLineBreak;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextParagraph;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Transform2D;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_GraphicalObjectFrame;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_GroupShape;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Placeholder;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.model.shape.GroupShape;
import com.lanrobex.office.powerpoint.model.shape.SimpleShape;
import com.lanrobex.office.powerpoint.model.shape.TableShape;
import com.lanrobex.office.powerpoint.model.style.FontType;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.PlaceHolderProperties;
import com.lanrobex.office.powerpoint.properties.ReferenceProperty;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.TableCellProperties;
import com.lanrobex.office.powerpoint.properties.TableProperties;
import com.lanrobex.office.powerpoint.properties.TableRowProperties;
import com.lanrobex.office.powerpoint.properties.TableStyleProperties;
import com.lanrobex.office.powerpoint.properties.TableStyleReferenceProperty;
import com.lanrobex.office.powerpoint.properties.TableStyleableReferenceProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.SpecialSpanEnum;
import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle;
import com.lanrobex.office.powerpoint.properties.ext.VMergeEnum;
import com.lanrobex.office.powerpoint.util.Key;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import olivejavax.oliveannotation.CheckForNull;
import olivejavax.oliveannotation.Nonnull;

public abstract class SheetConvertor {

	public ResourcePath path;

	public XMLResourceEntity relsEntity;

	protected HashMap<ResourcePath, Key> imageMap;

	/**
	 * Copies the non-visual settings, placeholder, black-white mode, transform and fill of a group
	 * shape into the builder, then adds its child shapes. Shapes from every Choice of each
	 * alternate content block are appended after the plain shape list, not just those of a single
	 * choice.
	 */
	public void setBuilder(GroupShape.Builder builder, CT_GroupShape pptxGroupShape) {
		if (pptxGroupShape.nvGrpSpPr.cNvPr.descr != null)
			builder.description(pptxGroupShape.nvGrpSpPr.cNvPr.descr);
		builder.hidden(pptxGroupShape.nvGrpSpPr.cNvPr.hidden);
		CT_GroupLocking gl = pptxGroupShape.nvGrpSpPr.cNvGrpSpPr.grpSpLocks;
		// Lock flags are copied only when a lock element is present. Otherwise the builder keeps
		// its own defaults.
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
		
		if (pptxGroupShape.grpSpPr.bwMode != null) {
			builder.setBWMode(Utils.getBlackWhiteModeByValue(pptxGroupShape.grpSpPr.bwMode));
		}

		if (pptxGroupShape.grpSpPr.xfrm != null) {
			builder.setTransform(translateXFRM(pptxGroupShape.grpSpPr.xfrm));
		}
		// One fill convertor is shared by the group fill and all child shapes, so they use the
		// same relationships, path and image map.
		FillConvertor fillConvertor = new FillConvertor(relsEntity, path, imageMap);
		FillProperty fillProperty = fillConvertor.convert(pptxGroupShape.grpSpPr);
		if (fillProperty != null) {
			builder.setFill(fillProperty);
		}

		dealShapeList(builder, pptxGroupShape.shapeList, fillConvertor);

		for (CT_AlternateContent altContent : pptxGroupShape.alternateContents) {
			for (CT_Choice choice : altContent.Choice) {
				dealShapeList(builder, choice.shapeList, fillConvertor);
			}
		}
	}

	/**
	 * Copies placeholder attributes into php. Type, orientation and size are written only when
	 * present, while idx and hasCustomPrompt are always written.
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
		// idx is narrowed to int.
		php.setProperty(2103, IntProperty.create((int) ph.idx));
		php.setProperty(2105, BooleanProperty.create(ph.hasCustomPrompt));
	}

	/**
	 * Each of the three references captures its index now. The theme lookup is deferred until
	 * getProperty is called with a theme.
	 */
	public void setRefStyle(final SimpleShape.Builder<? extends SimpleShape> builder, CT_ShapeStyle ctShapeStyle) {
		
		{
			final CT_StyleMatrixReference styleMatrixReference = ctShapeStyle.lnRef;
			// The idx value is narrowed to int for the theme's line lookup.
			final int value = (int) ctShapeStyle.lnRef.idx;
			builder.setDefaultOutlineStyle(new ReferenceProperty<ContainerProperty<LineProperties>>() {

				private static final long serialVersionUID = 1L;

				@Override
				@CheckForNull
				public ContainerProperty<LineProperties> getProperty(Theme theme) {
					return new ContainerProperty<LineProperties>(theme.getLinePropertyById(value));
				}

				@Override
				@CheckForNull
				public ColorProperty getStyleColor() {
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
					// This returns whatever fill the theme holds under this index, which may be
					// null.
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
			final String value = ctShapeStyle.fontRef.idx;
			builder.setDefaultTypeface(new ReferenceProperty<ContainerProperty<FontProperties>>() {

				private static final long serialVersionUID = 1L;

				@Override
				@CheckForNull
				public ContainerProperty<FontProperties> getProperty(Theme theme) {
					FontProperties property;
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
	 * Walks the table grid and rows, appending each cell's text to the shape's content tree. Row,
	 * paragraph, span and cell properties are attached at the index of the last character appended
	 * so far.
	 */
	public void setUpTableShapeTree(TableShape tableShape, CT_TableGrid ctTableGrid, CT_Table graphicData, FillConvertor fillConvertor) {

		List<CT_TableCol> tableColList = ctTableGrid.gridCol;
		// Column widths are copied in grid order, so index i is grid column i.
		int[] widthArray = new int[tableColList.size()];
		int curColPosition = 0;
		for (CT_TableCol tableCol : tableColList) {
			widthArray[curColPosition] = (int) tableCol.w;
			curColPosition++;
		}

		for (CT_TableRow rowElement : graphicData.tr) {
			int height = (int) rowElement.h;
			TableRowProperties tableRowProperties = new TableRowProperties();
			// The row height goes into property 1101 as a width value of kind 2.
			tableRowProperties.setProperty(1101, WidthProperty.create(2, height));
			int curCol = 0;
			// curCol advances for every tc, including the skipped hMerge ones, so it always stays
			// equal to the grid column index used for widthArray.
			for (CT_TableCell cellElement : rowElement.tc) {
				// Cells that continue a horizontal merge produce no text and no cell properties.
				// The spanning cell to their left already carries their width.
				if (!cellElement.hMerge) {
					TableCellProperties cellProperties = new TableCellProperties();
					// gridSpan 1 means the cell covers one column and takes that column's width
					// directly.
					if (cellElement.gridSpan != 1) {
						cellProperties.setProperty(504, IntProperty.create(cellElement.gridSpan));
						int totalWidth = 0;
						for (int i = 0; i < cellElement.gridSpan; i++) {
							// A spanning cell's width is the sum of the grid columns it covers.
							// With grid widths 100, 200, 300 and gridSpan 2 at column 0, the total
							// is 100 + 200 = 300.
							totalWidth = totalWidth + widthArray[curCol + i];
						}
						cellProperties.setProperty(501, WidthProperty.create(2, totalWidth));
					} else {
						cellProperties.setProperty(501, WidthProperty.create(2, widthArray[curCol]));
					}
					if (cellElement.rowSpan != 1) {
						cellProperties.setProperty(503, EnumProperty.create(VMergeEnum.FIRSTMERGED));
					}
					// This check comes after the rowSpan check, so a cell with both set ends up
					// SUBMERGED.
					if (cellElement.vMerge) {
						cellProperties.setProperty(503, EnumProperty.create(VMergeEnum.SUBMERGED));
					}
					if (cellElement.txBody != null) {
						for (CT_TextParagraph textParagraph : cellElement.txBody.p2) {
							ParagraphProperties paragraphProperties = new ParagraphProperties();
							if (textParagraph.pPr != null) {
								setParaProperties(textParagraph.pPr, paragraphProperties);
							}
							List<ElementRecord> textList = textParagraph.textList;
							if (textList.size() == 0) {
								SpanProperties spanProperties = new SpanProperties();
								spanProperties.setProperty(132, EnumProperty.create(SpecialSpanEnum.EmptyText));
								tableShape.getContentTree().appendText(String.valueOf(' '));
								// Table properties are keyed to the position of the last character
								// of the content text, so each run, break or empty paragraph must
								// append at least one character first. A paragraph with no runs
								// gets one space flagged EmptyText, which keeps the
								// getTextLength() - 1 position valid.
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
										// Paragraph properties read from a field are collected
										// into a separate object and are not attached to the tree.
										ParagraphProperties paragraphPropertiesSupp = new ParagraphProperties();
										if (ctTextField.rPr != null) {
											setSpanProperties(ctTextField.rPr, spanProperties);
										}
										if (ctTextField.pPr != null) {
											setParaProperties(ctTextField.pPr, paragraphPropertiesSupp);
										}
										String text = ctTextField.t.value;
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
							// Paragraph properties are attached after all of the paragraph's text
							// is appended, so they land on its final character.
							tableShape.getParagraphTree().setElementAtPosition(paragraphProperties, tableShape.getContentTree().getTextLength() - 1);
						}
					} else {
						// A cell without a text body still gets one placeholder character. Without
						// it, its cell properties would be keyed to the previous cell's last
						// position.
						ParagraphProperties paragraphProperties = new ParagraphProperties();
						SpanProperties spanProperties = new SpanProperties();
						spanProperties.setProperty(132, EnumProperty.create(SpecialSpanEnum.EmptyText));
						tableShape.getContentTree().appendText(String.valueOf(' '));
						tableShape.getSpanTree().setElementAtPosition(spanProperties, tableShape.getContentTree().getTextLength() - 1);
						tableShape.getParagraphTree().setElementAtPosition(paragraphProperties, tableShape.getContentTree().getTextLength() - 1);
					}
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
						if (cellElement.tcPr.vert != null) {
							cellProperties.setProperty(517, EnumProperty.create(Utils.getCellTextDirection(cellElement.tcPr.vert)));
						}
						if (cellElement.tcPr.anchor != null) {
							cellProperties.setProperty(518, EnumProperty.create(getCellTextBoxFlow(cellElement.tcPr.anchor, cellElement.tcPr.anchorCtr)));
						}
						if (cellElement.tcPr.horzOverflow != null) {
							cellProperties.setProperty(519, EnumProperty.create(Utils.getTextOverflowTypeByValue(cellElement.tcPr.horzOverflow)));
						}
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
					// The fill is converted even when tcPr is null, and it is stored only when the
					// convertor returns one.
					FillProperty fillProperty = fillConvertor.convert(cellElement.tcPr);
					if (fillProperty != null) {
						cellProperties.setProperty(506, fillProperty);
					}
					// Cell properties are set after the cell's text, so they are keyed to the
					// cell's last character.
					tableShape.getTableCellTree().setElementAtPosition(cellProperties, tableShape.getContentTree().getTextLength() - 1);
				}
				curCol++;
			}

			// Row properties are set only after every cell of the row, so they are keyed to the
			// row's last character.
			tableShape.getTableRowTree().setElementAtPosition(tableRowProperties, tableShape.getContentTree().getTextLength() - 1);
		}
	}

	/**
	 * Maps an anchor, together with the anchorCtr flag, to a text box flow. anchorCtr selects the
	 * centered variants, and otherwise the left-aligned ones are used. An unrecognised anchor
	 * falls back to the vertical-center flow of the chosen group.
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

	public void setTableProperties(TableProperties tableProperties, CT_TableProperties ctTableProperties, FillConvertor fillConvertor) {
		// Each flag is stored only when true. A false flag leaves the property absent rather than
		// storing false.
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
		// The fill is stored only when the convertor returns one for these properties.
		if (fillConvertor.convert(ctTableProperties) != null) {
			tableProperties.setProperty(1008, fillConvertor.convert(ctTableProperties));
		}
		// An inline table style takes precedence, and tableStyleId is consulted only when no
		// inline style is present.
		if (ctTableProperties.tableStyle != null) {
			tableProperties.setProperty(1010, TableStyleableReferenceProperty.create(TableStyleReferenceProperty.createDirectRef(ContainerProperty.create(new TableStylesConvertor().convert(ctTableProperties.tableStyle)))));
		} else if (ctTableProperties.tableStyleId != null) {
			String value = ctTableProperties.tableStyleId.value;
			try {
				// The braces around the id are turned into spaces and trimmed before parsing, so
				// "{...}" and the bare form parse the same.
				UUID uuid = UUID.fromString(value.replace('{', ' ').replace('}', ' ').trim());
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

	public void setShapeProperties(ChartShape.Builder ps, CT_GraphicalObjectFrame ctGraphicalObjectFrame) {
		ps.setTransform(translateXFRM(ctGraphicalObjectFrame.xfrm));
	}

	public void setShapeProperties(TableShape.Builder ps, CT_GraphicalObjectFrame twp) {
		ps.setTransform(translateXFRM(twp.xfrm));
	}

	/**
	 * Builds a transform from rotation, the flip flags and, when present, offset and extents. A
	 * missing off or ext leaves that property unset.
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
}
