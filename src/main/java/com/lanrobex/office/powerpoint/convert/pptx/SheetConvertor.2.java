package com.lanrobex.office.powerpoint.convert.pptx;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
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
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathArg;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Phant;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_R;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Rad;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SPre;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SSub;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SSubSup;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SSup;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Text;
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
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LongProperty;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for converters that turn parsed Office Math element records into the equation model.
 * Subclasses supply setSpanProperties, which copies a character-property record into a
 * SpanProperties.
 */
public abstract class SheetConvertor {

	/**
	 * Converts one level of math records into a single EquationElem, recursing into every argument
	 * so the result mirrors the source nesting. Output order follows input order. Records of a
	 * type not matched below are dropped without error. An empty list yields an empty
	 * EquationElem. The list itself must not be null.
	 */
	public EquationElem dealMathElemList(List<ElementRecord> mathElems){
		EquationElem equationElem = new EquationElem();
		for(ElementRecord e : mathElems){
			// Each branch follows the same pattern. It builds a MathOperator for the element's own
			// properties and one MathOperand per argument. Every operand and operator is created
			// up front, so the model object always receives non-null parts even when the source
			// omits the argument or its properties.
			if( e instanceof CT_Acc){
				MathOperator acc = new MathOperator();
				MathOperand accMathElem = new MathOperand(); 
				CT_Acc caccc = (CT_Acc)e;
				// A property is added only when both the property record and its val are present.
				// An absent property stays unset rather than getting a default, so consumers must
				// handle a missing key.
				if( caccc.accPr != null && caccc.accPr.chr != null ){
					if( caccc.accPr.chr.val != null )
						acc.addProp("chr", new StringProperty(caccc.accPr.chr.val));
				}
				// Control properties carry the character formatting of the element itself. A fresh
				// SpanProperties is built for each use, so operators and operands never share one
				// instance.
				if( caccc.accPr != null && caccc.accPr.ctrlPr != null ){
					if( caccc.accPr.ctrlPr.cfp != null ){
						SpanProperties spanProperty = new SpanProperties();
						setSpanProperties(caccc.accPr.ctrlPr.cfp, spanProperty);
						acc.setSpanProp(spanProperty);
					}
				}
				// This argument block repeats in every branch. Nested content is converted
				// recursively, and argSz is copied as an int. If argElemList is null the operand
				// has no EquationElem set, which differs from an empty list. That case produces an
				// empty EquationElem.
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
				// The bar position goes through Utils.getTopBot and is stored as an enum. Missing
				// pos leaves the key absent.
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
					// brk is the only property here that still gets a value when its attribute is
					// missing. A brk element without alnAt is stored as IntProperty.ZERO, so the
					// mere presence of brk is kept.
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
				String beginChar = "(";
				String textFinishChar = ")";
				if( ctD.dPr != null && ctD.dPr.begChr != null && ctD.dPr.begChr.val != null ){
					beginChar = ctD.dPr.begChr.val;
				}
				operator.addProp("begChr", new StringProperty(beginChar));
				// sepChr is written only when given. Separators are not inserted between operands.
				// The consumer of the Delimiter places them from this property.
				if( ctD.dPr != null && ctD.dPr.sepChr != null ){
					if( ctD.dPr.sepChr.val != null )
						operator.addProp("sepChr", new StringProperty(ctD.dPr.sepChr.val));
				}
				if( ctD.dPr != null && ctD.dPr.grow != null ){
					if( ctD.dPr.grow.val != null ){
						operator.addProp("grow", BooleanProperty.create(Utils.getOnOff(ctD.dPr.grow.val)));
					}
				}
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
				// Each e argument becomes one operand, in source order. A null e list gives a
				// Delimiter with no operands but still with begin and end characters.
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
						// The separator is read once for each operand but not used. Operands are
						// kept separate in operandMathElems.
						if( ctD.dPr != null && ctD.dPr.sepChr != null ){
							String sepVal = ctD.dPr.sepChr.val;
						}
					}
				}
				// endChr is resolved after the operands, unlike begChr, but this has no effect on
				// the result. Only the stored value matters.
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
					// rSpRule is always stored when present. The explicit rSp spacing is copied
					// only for rule values 3 and 4, so an rSp given with any other rule is
					// ignored.
					if( ctE.eqArrPr.rSpRule != null ){
						if( ctE.eqArrPr.rSpRule.val != null ){
							operator.addProp("rSpRule", IntProperty.create(ctE.eqArrPr.rSpRule.val.intValue()));
							int valueSpace = ctE.eqArrPr.rSpRule.val.intValue();
							// the row spacing value only applies to rules 3 and 4
							if( 3 == valueSpace || 4 == valueSpace){
								// rSp.val is passed to LongProperty.create without a null check,
								// unlike the other attribute reads.
								if( ctE.eqArrPr.rSp != null ){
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

					// The groupChrPr null test repeats the enclosing check and always passes here.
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
					// Row spacing follows the same rule as the equation array. rSp is copied only
					// when rSpRule is 3 or 4.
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
					// cSp has no rule gate and is copied whenever its record exists. Its val goes
					// to LongProperty.create unchecked.
					if( matric.mPr.cSp != null ){
						operator.addProp("cSp", LongProperty.create(matric.mPr.cSp.val));
					}
					// Column gap uses the same gating as row spacing. cGp is copied only for
					// cGpRule 3 or 4.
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
					// Each mc entry becomes one MatrixColumn, in source order, with its optional
					// count and horizontal alignment. The column list is independent of the number
					// of cells per row.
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
				if( matric.mr != null ){
					// Each mr becomes a MatrixRow. The matrix-level formatting is copied into a
					// new per-row operator, so every row carries its own SpanProperties.
					for( CT_MR mr : matric.mr ){
						MatrixRow row = new MatrixRow();
						MathOperator optr = new MathOperator();
						if( matric.mPr!=null && matric.mPr.ctrlPr != null ){
							if( matric.mPr.ctrlPr.cfp != null ){
								SpanProperties spanProperty = new SpanProperties();
								setSpanProperties(matric.mPr.ctrlPr.cfp, spanProperty);
								optr.setSpanProp(spanProperty);
								// The row operator is attached only when matrix formatting exists.
								// Otherwise the row has no operator.
								row.setOptr(optr);
							}
						}
						// The cells of a row come from mr.e in order. Unlike the other argument
						// lists, this one is iterated without a null check.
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
				if( ctNary.naryPr != null ){
					if( ctNary.naryPr.chr != null ){
						if( ctNary.naryPr.chr.val != null )
							operator.addProp("chr", new StringProperty(ctNary.naryPr.chr.val));
					}
					if( ctNary.naryPr.limLoc != null ){
						// The limit location is mapped through Utils.getLimitLocation and stored
						// as an enum.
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
				// sub and sup are converted even when subHide or supHide is set. Hiding is left to
				// the consumer through the operator flags.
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
				// The argument order is base, sub, sup. Keep it distinct from SubSuperscriptPre,
				// which takes the base last.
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
				// Each text piece is appended separately and in order, and null values are
				// skipped. A run with no texts still produces an empty Run.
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
		return equationElem;
	}
	
}
