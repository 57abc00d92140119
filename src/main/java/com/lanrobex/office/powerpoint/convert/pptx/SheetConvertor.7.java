package com.lanrobex.office.powerpoint.convert.pptx;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_BarSer;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_LineSer;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_ManualLayout;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_NumData;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_NumDataSource;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_PieSer;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Scaling;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_SerTx;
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
import com.lanrobex.office.powerpoint.properties.AxisScalingProperties;
import com.lanrobex.office.powerpoint.properties.DoubleProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.ManualLayoutProperties;

public abstract class SheetConvertor {

	/**
	 * Description: Convert chart's size and position.
	 *
	 */
	public ManualLayoutProperties convertLayout(CT_ManualLayout manualLayout) {
		ManualLayoutProperties res = new ManualLayoutProperties();

		if (manualLayout.layoutTarget != null) {
			// Keys 3001 to 3005 hold enum modes, and 3006 to 3009 hold x, y, w and h as doubles.
			// Anything reading these properties must use the same keys.
			res.setProperty(3001, EnumProperty.create(Utils.getLayoutTargetType(manualLayout.layoutTarget.val)));
		}
		if (manualLayout.xMode != null) {
			// The x, y, w and h modes all share one mapping through getLayoutModeType.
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
			// The value is stored as given, with no scaling or range check.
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
		AxisScalingProperties res = new AxisScalingProperties();

		if (scaling.logBase != null) {
			// The log base is stored as given, and an absent element leaves the axis without a
			// log-base property.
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
		IDataSetProvider<NumberData> numberSet = null;
		
		// Returns null when the series has no val element.
		if(ser.val!=null){
			CT_NumDataSource numdatasource = ser.val;
			// With no numRef the series is read as a literal, so numLit must then be present or
			// this branch fails with a NullPointerException.
			if (numdatasource.numRef == null) {
				NumberDataSet valueSet;
				// A set-level format code, when present, becomes the set default. A point's own
				// formatCode is passed to that point alone.
				if (numdatasource.numLit.formatCode != null) {
					valueSet = new NumberDataSet(numdatasource.numLit.formatCode.value);
				} else {
					valueSet = new NumberDataSet();
				}
				for (int i = 0; i < numdatasource.numLit.pt.size(); i++) {
					NumberData numberData;
					if (numdatasource.numLit.pt.get(i).formatCode != null) {
						// Literal points have no try/catch, so a non-numeric value throws a
						// NumberFormatException to the caller. The cache branch below substitutes
						// 0.0 instead.
						numberData = new NumberData(numdatasource.numLit.pt.get(i).formatCode, Double.parseDouble(numdatasource.numLit.pt
								.get(i).v.value));
					} else {
						numberData = new NumberData(Double.parseDouble(numdatasource.numLit.pt.get(i).v.value));
					}
					// Points are stored by their own idx, not by list position, so gaps survive.
					// For example, points with idx 0 and 3 occupy slots 0 and 3, and slots 1 and 2
					// stay empty.
					valueSet.put((int) numdatasource.numLit.pt.get(i).idx, numberData);
				}
				numberSet = new NumberDataSetProvider(valueSet);
			} else {
				// Called for every reference-based series before the formula is read; its return
				// value is not used here.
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
								// A cached value that is missing or not numeric is stored as 0.0,
								// so one bad cell does not abort the whole series.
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

				// The provider is built even when numCache is absent, in which case it gets a null
				// native set and holds only the formula reference.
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
							// Pie cache points have no try/catch, so a cached value that is not a
							// number makes Double.parseDouble throw a NumberFormatException out of
							// this method.
							numberData = new NumberData(numData.pt.get(i).formatCode, Double.parseDouble(numData.pt.get(i).v.value));
						} else {
							numberData = new NumberData(Double.parseDouble(numData.pt.get(i).v.value));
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
		IDataSetProvider movie = null;

		if (tx.strRef != null) {
			// Only the strRef branch touches the embedded workbook; a literal name never does.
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
				// Without a cache, only the formula is kept, so no text is available until the
				// reference is resolved elsewhere.
				movie = new ExternalStringDataSetProvider(null, id);
			}
		} else if (tx.v != null) {
			TextDataSet nativeTextSet2 = new TextDataSet();
			TextData txd = new TextData(tx.v.value);

			// A literal name is a single value, so it always sits at index 0.
			nativeTextSet2.put(0, txd);

			NativeDataSetProvider<TextData> nativetx = new NativeDataSetProvider<TextData>(nativeTextSet2);
			// The formula id is null here because the name did not come from a sheet cell.
			movie = new ExternalStringDataSetProvider(null, null, nativetx);
		}
		return movie;
	}

	/**
	 * Description: Convert CategoryProvider in line chart.
	 *
	 */
	public IDataSetProvider convertCategoryProvider(CT_LineSer ser, ResourcePath chartXmlPath) {
		IDataSetProvider textOrNumberSet = null;

		// Multi-level string categories are not converted. With one present, the method returns
		// null even if another source is also set.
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
							// Category values in a numeric cache have no parse fallback, unlike
							// cached series values in bar and line charts.
							numberData = new NumberData(numData.pt.get(i).formatCode, Double.parseDouble(numData.pt.get(i).v.value));
						} else {
							numberData = new NumberData(Double.parseDouble(numData.pt.get(i).v.value));
						}
						valueSet.put((int) numData.pt.get(i).idx, numberData);
					}
					nativeNumberSet = new NativeDataSetProvider<NumberData>(valueSet);
				} 
				// As with values, a numeric reference without a cache still yields a provider
				// carrying only the formula.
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
						// Text categories are keyed by point idx, so their order in the cache list
						// does not matter.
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

				// Literal text categories have no formula, so a plain TextDataSetProvider is used
				// rather than an external one.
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

}
