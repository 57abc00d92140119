/*
 * Builds FreeformGeometry shapes for lines, cubic curves, polylines, arcs and free-form path
 * strings, each through a Builder that gets one path with normal fill and stroke. Line, curve and
 * polyline points are "x,y" strings converted with DocxShapeUtils.getTwipsValue, and curve and
 * polyline points are shifted so the smallest x and y become zero. getFreeformGeometry runs a
 * command string through nomalize, splits it on commas, groups each operator with its operands
 * using the parameters table, and hands each group to getSubPath, which dispatches to the
 * execute_* helpers. Those helpers share the current point, sub-path start, fill and stroke flags
 * and restart flag held in fields, and these are not reset at the start of getFreeformGeometry, so
 * they carry over between calls on one instance.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.word.geometry.CommonPath.Fill;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry.Builder;
import com.lanrobex.office.word.geometry.freeform.LiteralValueExpression;
import com.lanrobex.office.word.util.AUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExtractPath {

	/**
	 * Operator of the group getSubPath is handling; execute_qxqy reads it to tell qx from qy.
	 */
	private String m_operator;

	/**
	 * Operands of the current group; getFreeformGeometry clears this same list after each
	 * getSubPath call, so helpers must finish with it before returning.
	 */
	private List<Double> m_operand;

	/**
	 * Operand count cached at dispatch; every helper loop steps through the operands by this
	 * bound.
	 */
	private int m_numberOfOperand;

	/**
	 * Set by nf, read and reset by execute_e, so it affects only the sub path it appears in.
	 */
	private boolean m_noFill = false;

	/**
	 * Set by ns, read and reset by execute_e in the same way as m_noFill.
	 */
	private boolean m_noStroke = false;

	/**
	 * Start point of the current sub path, written only by moveTo; x returns the pen here and
	 * execute_e compares the pen against it.
	 */
	private double m_startX;

	private double m_startY;

	/**
	 * Pen position after the last command; t, r, v and qx/qy measure from it and arcto leaves it
	 * at the arc end.
	 */
	private double m_currentX;

	private double m_currentY;

	/**
	 * Coordinate size set by getFreeformGeometry and applied to each new path that getSubPath
	 * opens.
	 */
	private double width;

	private double height;

	/**
	 * When true, the next getSubPath call opens a new path in the builder first; e sets it back to
	 * true.
	 */
	boolean restart = true;

	/**
	 * Operand count each operator takes per repetition; a token is treated as an operator only if
	 * it is a key here, and 0 means the operator takes no operands.
	 */
	public final HashMap<String, Integer> parameters = new HashMap<String, Integer>();

	/**
	 * Returns one path with a move to start and a line to end; if either string is null or empty
	 * the path has no commands, and a point that does not split into exactly two parts is left
	 * out. Unlike the other shape methods, no coordinate size is set.
	 */
	public FreeformGeometry getLineGeometry(String start, String end, double width, double height) {
		Builder builder = new Builder();
		builder.addPath();
		builder.setFill(Fill.Norm);
		builder.setStroke(true);
		builder.setPathWidth(width);
		builder.setPathHeight(height);
		if (start != null && !start.equals("") && end != null && !end.equals("")) {
			String[] startData = start.split(",");
			if (startData != null && startData.length > 0 && startData.length == 2) {
				String startLeft = startData[0];
				String startTop = startData[1];
				double left = DocxShapeUtils.getTwipsValue(startLeft);
				double top = DocxShapeUtils.getTwipsValue(startTop);
				builder.addMoveCommand(new LiteralValueExpression(left), new LiteralValueExpression(top));
			}
			String[] endData = end.split(",");
			if (endData != null && endData.length > 0 && endData.length == 2) {
				String endLeft = endData[0];
				String endTop = endData[1];
				double left = DocxShapeUtils.getTwipsValue(endLeft);
				double top = DocxShapeUtils.getTwipsValue(endTop);
				builder.addLineCommand(new LiteralValueExpression(left), new LiteralValueExpression(top));
			}
			return builder.build();
		}
		return builder.build();
	}

	/**
	 * Emits a move to start and one cubic segment, all shifted by the smallest x and y among the
	 * points that parsed. For example, twips points (100,300), (200,100), (400,500), (600,200)
	 * give min_x 100 and min_y 100, so the move goes to (0,200).
	 */
	public FreeformGeometry getCurveGeometry(String start, String control1, String control2, String end, double width, double height) {
		Builder builder = new Builder();
		builder.setCoordSize(width, height);
		builder.addPath();
		builder.setFill(Fill.Norm);
		builder.setStroke(true);
		builder.setPathWidth(width);
		builder.setPathHeight(height);
		if (start != null && !start.equals("") && control1 != null && !control1.equals("") && control2 != null && !control2.equals("") && end != null && !end.equals("")) {

			List<Long> leftList = new ArrayList<Long>();
			List<Long> topList = new ArrayList<Long>();
			String[] startData = start.split(",");
			String[] control1Data = control1.split(",");
			String[] control2Data = control2.split(",");
			String[] endData = end.split(",");

			if (startData != null && startData.length > 0 && startData.length == 2) {
				leftList.add(DocxShapeUtils.getTwipsValue(startData[0]));
				topList.add(DocxShapeUtils.getTwipsValue(startData[1]));
			}
			if (control1Data != null && control1Data.length > 0 && control1Data.length == 2) {
				leftList.add(DocxShapeUtils.getTwipsValue(control1Data[0]));
				topList.add(DocxShapeUtils.getTwipsValue(control1Data[1]));
			}
			if (control2Data != null && control2Data.length > 0 && control2Data.length == 2) {
				leftList.add(DocxShapeUtils.getTwipsValue(control2Data[0]));
				topList.add(DocxShapeUtils.getTwipsValue(control2Data[1]));
			}
			if (endData != null && endData.length > 0 && endData.length == 2) {
				leftList.add(DocxShapeUtils.getTwipsValue(endData[0]));
				topList.add(DocxShapeUtils.getTwipsValue(endData[1]));
			}
			// Minimums come from whichever of the four points split into two parts, so points that
			// failed to parse do not take part in the shift.
			double min_x = AUtils.min(leftList);
			double min_y = AUtils.min(topList);
			if (startData != null && startData.length > 0 && startData.length == 2) {
				String startLeft = startData[0];
				String startTop = startData[1];
				double left = DocxShapeUtils.getTwipsValue(startLeft);
				double top = DocxShapeUtils.getTwipsValue(startTop);
				builder.addMoveCommand(new LiteralValueExpression(left - min_x), new LiteralValueExpression(top - min_y));
			}

			// The curve is added only when control1, control2 and end all split into two parts;
			// otherwise only the move remains.
			if (control2Data != null && control2Data.length > 0 && control2Data.length == 2 && endData != null && endData.length > 0 && endData.length == 2 && control1Data != null && control1Data.length > 0 && control1Data.length == 2) {
				double control2Left = DocxShapeUtils.getTwipsValue(control2Data[0]);
				double control2Top = DocxShapeUtils.getTwipsValue(control2Data[1]);
				double endLeft = DocxShapeUtils.getTwipsValue(endData[0]);
				double endTop = DocxShapeUtils.getTwipsValue(endData[1]);
				double control1Left = DocxShapeUtils.getTwipsValue(control1Data[0]);
				double control1Top = DocxShapeUtils.getTwipsValue(control1Data[1]);
				builder.addCubicBez(new LiteralValueExpression(control2Left - min_x), new LiteralValueExpression(control2Top - min_y), new LiteralValueExpression(endLeft - min_x), new LiteralValueExpression(endTop - min_y), new LiteralValueExpression(control1Left - min_x),
						new LiteralValueExpression(control1Top - min_y));
			}

			return builder.build();
		}
		return builder.build();
	}

	/**
	 * Takes a flat list "x1,y1,x2,y2,..." and draws a move to the first point and lines to the
	 * rest, shifted by the minimum x and y. For example, twips points (50,80), (20,100), (70,60)
	 * give minimums (20,60), a move to (30,20) and lines to (0,40) and (50,0).
	 */
	public FreeformGeometry getPolylineGeometry(String points, double width, double height) {
		Builder builder = new Builder();
		builder.setCoordSize(width, height);
		builder.addPath();
		builder.setFill(Fill.Norm);
		builder.setStroke(true);
		builder.setPathWidth(width);
		builder.setPathHeight(height);
		if (points != null && !points.equals("")) {
			String[] pointsData = points.split(",");
			if (pointsData != null && pointsData.length > 0) {
				// An odd number of tokens leaves the path empty; the even count is also what lets
				// the != loop bounds below terminate.
				if (pointsData.length % 2 == 0) {
					List<Long> leftList = new ArrayList<Long>();
					List<Long> topList = new ArrayList<Long>();
					for (int pointsIndex = 0; pointsIndex != pointsData.length;) {
						leftList.add(DocxShapeUtils.getTwipsValue(pointsData[pointsIndex]));
						topList.add(DocxShapeUtils.getTwipsValue(pointsData[pointsIndex + 1]));
						pointsIndex += 2;
					}
					double min_x = AUtils.min(leftList);
					double min_y = AUtils.min(topList);
					String startLeft = pointsData[0];
					String startTop = pointsData[1];
					double left = DocxShapeUtils.getTwipsValue(startLeft);
					double top = DocxShapeUtils.getTwipsValue(startTop);
					builder.addMoveCommand(new LiteralValueExpression(left - min_x), new LiteralValueExpression(top - min_y));
					for (int pointsIndex = 2; pointsIndex != pointsData.length;) {
						String x = pointsData[pointsIndex];
						String y = pointsData[pointsIndex + 1];
						double x_twips = DocxShapeUtils.getTwipsValue(x);
						double y_twips = DocxShapeUtils.getTwipsValue(y);
						builder.addLineCommand(new LiteralValueExpression(x_twips - min_x), new LiteralValueExpression(y_twips - min_y));
						pointsIndex += 2;
					}
				}
			}
			return builder.build();
		}
		return builder.build();
	}

	/**
	 * Angles are in degrees; the arc fills the rectangle (0,0,width,height) and both angles reach
	 * the builder multiplied by 60000.
	 */
	public FreeformGeometry getArcGeometry(double start, double end, double width, double height) {
		Builder builder = new Builder();
		builder.setCoordSize(width, height);
		builder.addPath();
		builder.setFill(Fill.Norm);
		builder.setStroke(true);
		builder.setPathWidth(width);
		builder.setPathHeight(height);
		// Both angles zero yields a path with no commands.
		if (start == 0d && end == 0d) {
			return builder.build();
		}
		double extend = end - start;
		// For example start 0 and end 90 give extend 90 (5400000) and start -90 (-5400000).
		start = start - 90;
		builder.addRectArcCommand(new LiteralValueExpression(0d), new LiteralValueExpression(0d), new LiteralValueExpression(width), new LiteralValueExpression(height), new LiteralValueExpression(start * 60000), new LiteralValueExpression(extend * 60000));
		return builder.build();
	}

	public FreeformGeometry getFreeformGeometry(String path, double width, double height) {
		Builder builder = new Builder();

		// Only when both sizes are zero does the 21600 square coordinate space apply; one zero
		// size is kept as given.
		if (width == 0 && height == 0) {
			this.width = 21600;
			this.height = 21600;
		} else {
			this.width = width;
			this.height = height;
		}

		builder.setCoordSize(this.width, this.height);

		// A null or empty path returns a geometry with only the coordinate size and no path.
		if (path != null && !path.equals("")) {
			path = nomalize(path);
			String[] cmds = path.split(",");
			String operator;
			int operandNum;
			List<Double> operand = new ArrayList<Double>();
			for (int i = 0; i < cmds.length; i++) {

				operator = cmds[i];
				// cmds[i] must be an operator key; a token missing from parameters makes get
				// return null and intValue throw a NullPointerException.
				operandNum = parameters.get(operator).intValue();
				int backtrackNum;
				// Scans forward until the next operator token; empty tokens become 0 and tokens
				// that still fail to parse are skipped but counted in backtrackNum.
				for (backtrackNum = 1; i + backtrackNum < cmds.length; backtrackNum++) {
					if (parameters.containsKey(cmds[i + backtrackNum])) {
						break;
					}
					if (cmds[i + backtrackNum].equals("")) {
						operand.add(0d);
						continue;
					}
					try {
						operand.add(Double.parseDouble(getNumberString(cmds[i + backtrackNum])));

					} catch (Exception e) {
						continue;
					}
				}
				// Stopping at an operator sets i just before it so the loop increment lands on it;
				// running off the end pushes i past cmds.length and ends the outer loop.
				if (i + backtrackNum < cmds.length) {
					i += backtrackNum - 1;
				} else {
					i += backtrackNum;
				}
				// Pads with zeros until the count of scanned tokens is a multiple of the
				// operator's operand count. For "m,10,20,l,30", l scans one token, backtrackNum is
				// 2, (2-1)%2 is 1, so one 0 is added and l gets 30,0.
				if (operandNum != 0) {
					while ((backtrackNum - 1) % operandNum != 0) {
						operand.add(0d);
						backtrackNum++;
					}
				}
				getSubPath(operator, operand, builder);
				operand.clear();
			}
			return builder.build();
		}
		return builder.build();
	}

	/**
	 * Keeps only '-' and digits, so "12pt" becomes "12"; a token with none of these becomes "0".
	 */
	private String getNumberString(String number) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i != number.length(); i++) {
			if ('-' == number.charAt(i) || ('0' <= number.charAt(i) && number.charAt(i) <= '9')) {
				sb.append(number.charAt(i));
			}
		}
		if (sb.length() == 0) {
			return "0";
		}
		return sb.toString();
	}

	/**
	 * The map entries are the only operators getFreeformGeometry can split on; nomalize must
	 * produce these same spellings.
	 */
	public ExtractPath() {
		parameters.put("m", 2);
		parameters.put("l", 2);
		parameters.put("c", 6);
		parameters.put("x", 0);
		parameters.put("e", 0);
		parameters.put("t", 2);
		parameters.put("r", 2);
		parameters.put("v", 6);
		parameters.put("nf", 0);
		parameters.put("ns", 0);
		parameters.put("ae", 6);
		parameters.put("al", 6);
		parameters.put("at", 8);
		parameters.put("ar", 8);
		parameters.put("wa", 8);
		parameters.put("wr", 8);
		parameters.put("qx", 2);
		parameters.put("qy", 2);
		parameters.put("qb", 4);
	}

	/**
	 * Ignores any group whose operand count fails its operator's test; for example m with four
	 * operands adds nothing and leaves restart unchanged, while c with twelve operands draws two
	 * curves.
	 */
	private void getSubPath(String operator, List<Double> operand, Builder builder) {
		this.m_operator = operator;
		this.m_operand = operand;
		this.m_numberOfOperand = operand.size();
		// A new path copies the current width and height and starts with normal fill and stroke,
		// which a later nf or ns changes.
		if (restart) {
			builder.addPath();
			builder.setFill(Fill.Norm);
			builder.setStroke(true);
			builder.setPathWidth(width);
			builder.setPathHeight(height);
		}

		if (operator.equals("m") && m_numberOfOperand == 2) {
			execute_m(builder);
			restart = false;
		} else if (operator.equals("l") && m_numberOfOperand % 2 == 0) {
			execute_l(builder);
			restart = false;
		} else if (operator.equals("c") && m_numberOfOperand % 6 == 0) {
			execute_c(builder);
			restart = false;
		} else if (operator.equals("x")) {
			// Closing returns the pen to the sub-path start so a following relative command
			// measures from there.
			builder.addCloseCommand();
			m_currentX = m_startX;
			m_currentY = m_startY;
			restart = false;
		} else if (operator.equals("e")) {
			execute_e(builder);
			// Ending the sub path makes the next command open a fresh path in the builder.
			restart = true;
		} else if (operator.equals("t") && m_numberOfOperand % 2 == 0) {
			execute_t(builder);
			restart = false;
		} else if (operator.equals("r") && m_numberOfOperand % 2 == 0) {
			execute_r(builder);
			restart = false;
		} else if (operator.equals("v") && m_numberOfOperand % 6 == 0) {
			execute_v(builder);
			restart = false;
		} else if (operator.equals("nf")) {
			m_noFill = true;
			builder.setFill(Fill.None);
			restart = false;
		} else if (operator.equals("ns")) {
			m_noStroke = true;
			builder.setStroke(false);
			restart = false;
		} else if (operator.equals("ae") && m_numberOfOperand % 6 == 0) {
			execute_ae(builder);
			restart = false;
		} else if (operator.equals("al") && m_numberOfOperand % 6 == 0) {
			execute_al(builder);
			restart = false;
		} else if (operator.equals("at") && m_numberOfOperand % 8 == 0) {
			execute_at(builder);
			restart = false;
		} else if (operator.equals("ar") && m_numberOfOperand % 8 == 0) {
			execute_ar(builder);
			restart = false;
		} else if (operator.equals("wa") && m_numberOfOperand % 8 == 0) {
			execute_wa(builder);
			restart = false;
		} else if (operator.equals("wr") && m_numberOfOperand % 8 == 0) {
			execute_wr(builder);
			restart = false;
		} else if ((operator.equals("qx") || operator.equals("qy")) && m_numberOfOperand % 2 == 0) {
			execute_qxqy(builder);
			restart = false;
		} else if (operator.equals("qb") && m_numberOfOperand % 2 == 0 && m_numberOfOperand > 2) {
			execute_qb(builder);
			restart = false;
		}
	}

	/**
	 * Based on the m_operand_list for the operands, the parameters assign
	 * m_startX and m_startY to create start point.
	 */
	private void execute_m(Builder builder) {
		double x = m_operand.get(0);
		double y = m_operand.get(1);
		// moveTo records the sub-path start; the current point is set here because moveTo does not
		// touch it.
		moveTo(x, y, builder);
		m_currentX = x;
		m_currentY = y;
	}

	/**
	 * Moves to a point and records it as the start point of the sub path.
	 */
	private void moveTo(double x, double y, Builder builder) {
		builder.addMoveCommand(new LiteralValueExpression(x), new LiteralValueExpression(y));
		m_startX = x;
		m_startY = y;
	}

	/**
	 * Creates a line segment from the previous point to the specified point.
	 */
	private void execute_l(Builder builder) {
		// Each pair adds one line; the pen ends at the last pair.
		for (int i = 0; i < m_numberOfOperand; i += 2) {
			double x = m_operand.get(i);
			double y = m_operand.get(i + 1);
			builder.addLineCommand(new LiteralValueExpression(x), new LiteralValueExpression(y));
			m_currentX = x;
			m_currentY = y;
		}
	}

	/**
	 * Cubic Bezier curve.
	 */
	private void execute_c(Builder builder) {
		// Each group of six is control1, control2, end; the pen moves to the end point of each
		// segment.
		for (int i = 0; i < m_numberOfOperand; i += 6) {
			double x1 = m_operand.get(i);
			double y1 = m_operand.get(i + 1);
			double x2 = m_operand.get(i + 2);
			double y2 = m_operand.get(i + 3);
			double x3 = m_operand.get(i + 4);
			double y3 = m_operand.get(i + 5);
			builder.addCubicBez(new LiteralValueExpression(x1), new LiteralValueExpression(y1), new LiteralValueExpression(x2), new LiteralValueExpression(y2), new LiteralValueExpression(x3), new LiteralValueExpression(y3));
			m_currentX = x3;
			m_currentY = y3;
		}
	}

	/**
	 * End the sub path.
	 */
	private void execute_e(Builder builder) {
		// With nf, a pen that returned to the sub-path start within 0.000001 in both axes gets
		// Fill.DarkenLess, otherwise Fill.None.
		if (m_noFill) {
			if (Math.abs(m_currentX - m_startX) < 0.000001 && Math.abs(m_currentY - m_startY) < 0.000001) {
				builder.setFill(Fill.DarkenLess);
			} else {
				builder.setFill(Fill.None);
			}
		} else {
			if (m_noStroke) {
				builder.setStroke(false);
			} else {
				builder.setFill(Fill.Norm);
				builder.setStroke(true);
			}
		}
		// Resetting both flags keeps nf and ns from reaching the next sub path.
		m_noFill = false;
		m_noStroke = false;
	}

	/**
	 * Based on the preceding point (a moveTo), move horizontally and vertically
	 * relative to that position.
	 */
	private void execute_t(Builder builder) {
		// Offsets accumulate: from (100,100), operands 10,0,0,20 move to (110,100) and then
		// (110,120), and each move also becomes the new sub-path start.
		for (int i = 0; i < m_numberOfOperand; i += 2) {
			double x = m_operand.get(i);
			double y = m_operand.get(i + 1);
			m_currentX += x;
			m_currentY += y;
			moveTo(m_currentX, m_currentY, builder);
		}
	}

	/**
	 * Based on the preceding point (a moveTo), draw horizontally and vertically
	 * relative to that position.
	 */
	private void execute_r(Builder builder) {
		// Each offset is added to the pen from the previous pair, so from (0,0) the pairs 5,0,0,5
		// draw lines to (5,0) and then (5,5).
		for (int i = 0; i < m_numberOfOperand; i += 2) {
			double x = m_operand.get(i);
			double y = m_operand.get(i + 1);
			builder.addLineCommand(new LiteralValueExpression(m_currentX + x), new LiteralValueExpression(m_currentY + y));
			m_currentX = m_currentX + x;
			m_currentY = m_currentY + y;
		}
	}

	/**
	 * Add a new curvilinear figure. The difference between this method and
	 * c(cubic curve) is that v use relative positions.
	 */
	private void execute_v(Builder builder) {
		// All three points are offset by the pen as it stood at the start of the segment; the pen
		// then advances by the end offset.
		for (int i = 0; i < m_numberOfOperand; i += 6) {
			double x1 = m_operand.get(i);
			double y1 = m_operand.get(i + 1);
			double x2 = m_operand.get(i + 2);
			double y2 = m_operand.get(i + 3);
			double x3 = m_operand.get(i + 4);
			double y3 = m_operand.get(i + 5);
			builder.addCubicBez(new LiteralValueExpression(x1 + m_currentX), new LiteralValueExpression(y1 + m_currentY), new LiteralValueExpression(x2 + m_currentX), new LiteralValueExpression(y2 + m_currentY), new LiteralValueExpression(m_currentX + x3),
					new LiteralValueExpression(y3 + m_currentY));
			m_currentX += x3;
			m_currentY += y3;
		}
	}

	/**
	 * Add an elliptical section with all radians. Full specified format.
	 */
	private void execute_ae(Builder builder) {
		for (int i = 0; i < m_numberOfOperand; i += 6) {
			double x = m_operand.get(i).doubleValue();
			double y = m_operand.get(i + 1).doubleValue();
			double wr = m_operand.get(i + 2).doubleValue();
			double hr = m_operand.get(i + 3).doubleValue();

			double stAng = m_operand.get(i + 4).doubleValue();
			double swAng = m_operand.get(i + 5).doubleValue();
			// For example stAng 5898240 gives 5898240/65536 = 90, so _stAng is 270; swAng 5898240
			// gives _swAng -90.
			double _stAng = 360 - (stAng / 65536);
			double _swAng = -(swAng / 65536);

			// The arc's rectangle is centred on (x,y) with size 2*wr by 2*hr.
			builder.addRectArcCommand(new LiteralValueExpression(x - wr), new LiteralValueExpression(y - hr), new LiteralValueExpression(wr * 2), new LiteralValueExpression(hr * 2), new LiteralValueExpression((_stAng) * 60000),
					new LiteralValueExpression((_swAng) * 60000));

			// The pen is put on the ellipse at angle _stAng + _swAng using the ellipse radius
			// 1/sqrt((cos/wr)^2 + (sin/hr)^2).
			double leftRadius = Math.sqrt(1 / (Math.pow(Math.cos((_stAng + _swAng)) / wr, 2) + (Math.pow(Math.sin((_stAng + _swAng)) / hr, 2))));

			m_currentX = x + leftRadius * Math.cos((_stAng + _swAng));
			m_currentY = y + leftRadius * Math.sin((_stAng + _swAng));

		}
	}

	/**
	 * Add an elliptical section with all radians.
	 */
	private void execute_al(Builder builder) {
		// Same computation as execute_ae, so al and ae produce identical commands.
		for (int i = 0; i < m_numberOfOperand; i += 6) {
			double x = m_operand.get(i).doubleValue();
			double y = m_operand.get(i + 1).doubleValue();
			double wr = m_operand.get(i + 2).doubleValue();
			double hr = m_operand.get(i + 3).doubleValue();

			double stAng = m_operand.get(i + 4).doubleValue();
			double swAng = m_operand.get(i + 5).doubleValue();
			double _stAng = 360 - (stAng / 65536);
			double _swAng = -(swAng / 65536);

			builder.addRectArcCommand(new LiteralValueExpression(x - wr), new LiteralValueExpression(y - hr), new LiteralValueExpression(wr*2), new LiteralValueExpression(hr*2), new LiteralValueExpression((_stAng) * 60000),
					new LiteralValueExpression((_swAng) * 60000));

			double leftRadius = Math.sqrt(1 / (Math.pow(Math.cos((_stAng + _swAng)) / wr, 2) + (Math.pow(Math.sin((_stAng + _swAng)) / hr, 2))));

			m_currentX = x + leftRadius * Math.cos((_stAng + _swAng));
			m_currentY = y + leftRadius * Math.sin((_stAng + _swAng));

		}
	}

	/**
	 * Draw a line to the start point (stAng, swAng), then an arc.
	 */
	private void execute_at(Builder builder) {
		// Each group of eight is two rectangle corners, the arc start point and the arc end point,
		// in that order, as arcto reads them.
		for (int i = 0; i < m_numberOfOperand; i += 8) {
			double x = m_operand.get(i);
			double y = m_operand.get(i + 1);
			double wr = m_operand.get(i + 2);
			double hr = m_operand.get(i + 3);
			double stAng = m_operand.get(i + 4);
			double swAng = m_operand.get(i + 5);
			double xAng = m_operand.get(i + 6);
			double yAng = m_operand.get(i + 7);
			// The line runs to the arc start point held in operands 4 and 5, despite the variable
			// names.
			builder.addLineCommand(new LiteralValueExpression(stAng), new LiteralValueExpression(swAng));
			arcto(x, y, wr, hr, stAng, swAng, xAng, yAng, builder, false, false);
		}
	}

	/**
	 * Like the at helpers but moves to the start point instead of drawing a
	 * line to it.
	 */
	private void execute_ar(Builder builder) {

		// Only the first group's start point gets a move; an empty group, which passes the %8
		// test, skips both the move and the loop.
		if (m_numberOfOperand > 2) {
			moveTo(m_operand.get(4), m_operand.get(5), builder);
		}

		for (int i = 0; i < m_numberOfOperand; i += 8) {
			double x = m_operand.get(i);
			double y = m_operand.get(i + 1);
			double wr = m_operand.get(i + 2);
			double hr = m_operand.get(i + 3);
			double stAng = m_operand.get(i + 4);
			double swAng = m_operand.get(i + 5);
			double xAng = m_operand.get(i + 6);
			double yAng = m_operand.get(i + 7);
			arcto(x, y, wr, hr, stAng, swAng, xAng, yAng, builder, false, true);
		}
	}

	/**
	 * Draw a line to the start point (stAng, swAng), then a clockwise arc.
	 */
	private void execute_wa(Builder builder) {
		// Same operand layout as execute_at, with the arc turned clockwise.
		for (int i = 0; i < m_numberOfOperand; i += 8) {
			double x = m_operand.get(i);
			double y = m_operand.get(i + 1);
			double wr = m_operand.get(i + 2);
			double hr = m_operand.get(i + 3);
			double stAng = m_operand.get(i + 4);
			double swAng = m_operand.get(i + 5);
			double xAng = m_operand.get(i + 6);
			double yAng = m_operand.get(i + 7);
			builder.addLineCommand(new LiteralValueExpression(stAng), new LiteralValueExpression(swAng));
			arcto(x, y, wr, hr, stAng, swAng, xAng, yAng, builder, true, false);
		}
	}

	/**
	 * Like the wa helpers but moves to the start point instead of drawing a
	 * line to it.
	 */
	private void execute_wr(Builder builder) {

		// Only the first group's start point gets a move, as in execute_ar.
		if (m_numberOfOperand > 2) {
			moveTo(m_operand.get(4), m_operand.get(5), builder);
		}

		for (int i = 0; i < m_numberOfOperand; i += 8) {
			double x = m_operand.get(i);
			double y = m_operand.get(i + 1);
			double wr = m_operand.get(i + 2);
			double hr = m_operand.get(i + 3);
			double stAng = m_operand.get(i + 4);
			double swAng = m_operand.get(i + 5);
			double xAng = m_operand.get(i + 6);
			double yAng = m_operand.get(i + 7);
			arcto(x, y, wr, hr, stAng, swAng, xAng, yAng, builder, true, true);
		}
	}

	/**
	 * Draw a quadratic Bezier using the specified points as control points.
	 */
	private void execute_qb(Builder builder) {

		// Consecutive points overlap: six operands p0,p1,p2 give segments (p0,p1) and (p1,p2), and
		// at i == count-4 the pen moves to p2.
		for (int i = 0; i < m_numberOfOperand - 2; i += 2) {
			double x1 = m_operand.get(i).doubleValue();
			double y1 = m_operand.get(i + 1).doubleValue();
			double x2 = m_operand.get(i + 2).doubleValue();
			double y2 = m_operand.get(i + 3).doubleValue();
			builder.addQuadBezCommand(new LiteralValueExpression(x1), new LiteralValueExpression(y1), new LiteralValueExpression(x2), new LiteralValueExpression(y2));
			if (i == m_numberOfOperand - 4) {
				m_currentX = x2;
				m_currentY = y2;
			}
		}
	}

	/**
	 * These helpers are used to create a logical equivalent of quadratic Bezier
	 * helpers. The user specifies a starting point along with an ending point;
	 * a guide point is not needed.
	 */
	private void execute_qxqy(Builder builder) {

		// qx starts with the x-first arc and qy with the y-first arc.
		boolean largest = true;
		if (this.m_operator.equals("qx")) {
			largest = true;
		} else {
			largest = false;
		}

		for (int i = 0; i < this.m_numberOfOperand; i += 2) {
			double x1 = m_operand.get(i).doubleValue();
			double y1 = m_operand.get(i + 1).doubleValue();
			// Direction alternates per point, so qx,a,b,c uses largest true, false, true.
			if ((i / 2) % 2 == 0) {
				qxqy(x1, y1, builder, largest);
			} else {
				qxqy(x1, y1, builder, !largest);
			}
		}
	}

	/**
	 * Implement for qx and qy. Like the ar helper but uses the specified ending
	 * point as the end of the arc.
	 */
	private void qxqy(double x1, double y1, Builder builder, boolean largest) {
		// wr and hr are twice the x and y distances, making a rectangle with the pen and target on
		// the midpoints of two of its sides.
		double wr = Math.abs((x1 - m_currentX) * 2);
		double hr = Math.abs((y1 - m_currentY) * 2);

		// The sign of the x and y distances picks the rectangle and turning direction. For
		// example, from (0,0) to (10,20) with largest true, the first case gives rectangle (-10,0)
		// to (10,40), clockwise.
		if (largest) {
			if (Math.signum((x1 - m_currentX)) >= 0 && Math.signum((y1 - m_currentY)) > 0) {
				arcto(x1 - wr, m_currentY, x1 - wr + wr, m_currentY + hr, m_currentX, m_currentY, x1, y1, builder, true, true);
			} else if (Math.signum((x1 - m_currentX)) < 0 && Math.signum((y1 - m_currentY)) >= 0) {
				arcto(x1, m_currentY, x1 + wr, m_currentY + hr, m_currentX, m_currentY, x1, y1, builder, false, true);
			} else if (Math.signum((x1 - m_currentX)) < 0 && Math.signum((y1 - m_currentY)) <= 0) {
				arcto(x1, m_currentY - hr, x1 + wr, m_currentY - hr + hr, m_currentX, m_currentY, x1, y1, builder, true, true);
			} else {
				arcto(x1 - wr, m_currentY - hr, x1 - wr + wr, m_currentY - hr + hr, m_currentX, m_currentY, x1, y1, builder, false, true);
			}
		} else {
			if (Math.signum((x1 - m_currentX)) <= 0 && Math.signum((y1 - m_currentY)) < 0) {
				arcto(m_currentX - wr, y1, m_currentX - wr + wr, y1 + hr, m_currentX, m_currentY, x1, y1, builder, false, true);
			} else if (Math.signum((x1 - m_currentX)) > 0 && Math.signum((y1 - m_currentY)) < 0) {
				arcto(m_currentX, y1, m_currentX + wr, y1 + hr, m_currentX, m_currentY, x1, y1, builder, true, true);
			} else if (Math.signum((x1 - m_currentX)) > 0 && Math.signum((y1 - m_currentY)) > 0) {
				arcto(m_currentX, y1 - hr, m_currentX + wr, y1 - hr + hr, m_currentX, m_currentY, x1, y1, builder, false, true);
			} else {
				arcto(m_currentX - wr, y1 - hr, m_currentX - wr + wr, y1 - hr + hr, m_currentX, m_currentY, x1, y1, builder, true, true);
			}
		}

		// Sets the pen to the target again after arcto has already done so.
		m_currentX = x1;
		m_currentY = y1;
	}

	/**
	 * arcto of AG. get radian of the start point and the end point, then
	 * compute the sweep angle.
	 */
	private void arcto(double x, double y, double x_, double y_, double m_currentX, double m_currentY, double x1, double y1, Builder builder, boolean clockWise, boolean range) {

		// x,y and x_,y_ are opposite corners of the ellipse rectangle; the parameters m_currentX
		// and m_currentY shadow the fields and hold the arc start.
		double CenterX = (x + x_) / 2;
		double CenterY = (y + y_) / 2;

		// These writes go to the fields, moving the pen to the arc end, while _x0 and _y0 below
		// still read the start from the parameters.
		this.m_currentX = x1;
		this.m_currentY = y1;

		double _x0 = m_currentX - CenterX;
		double _y0 = m_currentY - CenterY;
		double _x1 = x1 - CenterX;
		double _y1 = y1 - CenterY;

		double dstRadians, srcRadians;

		// Angles are measured counterclockwise with y negated; the source lands in [0, 360)
		// degrees, and a point at the centre counts as 90.
		if (_x0 > 0) {
			// srcAngle is in the first or fourth quadrant
			double i0 = -_y0 / _x0;
			srcRadians = Math.atan(i0);
			if (srcRadians < 0) {
				// srcAngle is in the fourth quadrant
				srcRadians += 2 * Math.PI;
			}
		} else if (_x0 == 0) {
			if (_y0 > 0) {
				srcRadians = 3 * Math.PI / 2;
			} else {
				srcRadians = Math.PI / 2;
			}
		} else {
			// srcAngle is in the second or third quadrant
			double i0 = -_y0 / -_x0;
			srcRadians = Math.PI - Math.atan(i0);
		}
		if (_x1 > 0) {
			// dstAngle is in the first or fourth quadrant
			double i1 = -_y1 / _x1;
			dstRadians = Math.atan(i1);
			if (dstRadians < 0) {
				// dstAngle is in the fourth quadrant
				dstRadians += 2 * Math.PI;
			}
			// Because a zero end angle becomes a full turn, the end lies in (0, 360] degrees, so a
			// start at 90 and end at 0 gives dst 360 above src.
			if (dstRadians == 0) {
				// a zero end angle counts as a full turn
				dstRadians = 2 * Math.PI;
			}
		} else if (_x1 == 0) {
			if (_y1 > 0) {
				dstRadians = 3 * Math.PI / 2;
			} else {
				dstRadians = Math.PI / 2;
			}
		} else {// dstAngle is in the second or third quadrant
			double i1 = -_y1 / -_x1;
			dstRadians = Math.PI - Math.atan(i1);
		}
		srcRadians = srcRadians * (180 / Math.PI);
		dstRadians = dstRadians * (180 / Math.PI);

		double start;
		double swingAngle;
		// A counterclockwise sweep is dst - src when dst is greater and wraps through 360
		// otherwise; clockwise takes the other way round.
		if (dstRadians > srcRadians)

		{
			if (clockWise) {
				start = srcRadians;
				swingAngle = 360 - (dstRadians - srcRadians);
			} else {
				start = srcRadians;
				swingAngle = dstRadians - srcRadians;
			}
		} else

		{
			if (clockWise) {
				start = srcRadians;
				swingAngle = srcRadians - dstRadians;
			} else {
				start = srcRadians;
				swingAngle = 360 - (srcRadians - dstRadians);
			}
		}

		// the y axis of the builder points the other way, so mirror the start angle.
		start = getTrancformedAxis(start);

		// the rotation is different.
		if (!clockWise) {
			// A counterclockwise sweep is passed as negative, so the sign alone carries the
			// direction.
			swingAngle = -swingAngle;
		}

		// The builder receives the top-left corner, width and height, and both angles times 60000;
		// the example gives (-10,0,20,40,16200000,5400000).
		builder.addRectArcCommand(new LiteralValueExpression(x), new LiteralValueExpression(y), new LiteralValueExpression(x_ - x), new LiteralValueExpression(y_ - y), new LiteralValueExpression((start) * 60000), new LiteralValueExpression((swingAngle) * 60000));
	}

	/**
	 * 
	 * @param path
	 * @return path that normalized.
	 */
	public String nomalize(String path) {
		// Spaces are removed, full-width commas become commas, and everything is lowercased before
		// letters are matched.
		path = path.replaceAll(" ", "");
		path = path.replaceAll("\uff0c", ",");
		path = path.toLowerCase();

		StringBuilder sb = new StringBuilder();
		// Wraps each command letter in commas, so "m0,0l100,100e" becomes "m,0,0,l,100,100,e," and
		// the trailing comma yields no token when split.
		for (int i = 0; i < path.length(); i++) {
			switch (path.charAt(i)) {
			case 'm':
			case 'l':
			case 'c':
			case 'x':
			case 'e':
			case 't':
			case 'r':
			case 'v':
				// insert a comma before a cmdOp
				if (i > 0) {
					// A comma goes before the letter only after a digit or a letter other than
					// 'h'; after a comma or '-' none is added.
					if (path.charAt(i - 1) >= '0' && path.charAt(i - 1) <= '9' || path.charAt(i - 1) >= 'a' && path.charAt(i - 1) <= 'z' && path.charAt(i - 1) != 'h') {
						sb.append(',');
					}
				}
				// after an 'h' the command letter gets no comma behind it
				sb.append(path.charAt(i));
				if (i > 0) {
					if (path.charAt(i - 1) == 'h') {
						break;
					}
				}
				sb.append(',');

				// If the letter is directly followed by a comma, a "0" is inserted after the
				// letter's own comma so no empty token follows it.
				if (i < path.length() - 1 && (path.charAt(i + 1) >= '0' && path.charAt(i + 1) <= '9' || path.charAt(i + 1) == '-')) {
					// a number follows directly
				} else {
					if (i < path.length() - 1 && path.charAt(i + 1) == ',') {
						sb.append(0);
					}
				}
				break;
			case 'n':
			case 'a':
			case 'w':
			case 'q':
				if (i > 0) {
					if (path.charAt(i - 1) >= '0' && path.charAt(i - 1) <= '9' || path.charAt(i - 1) >= 'a' && path.charAt(i - 1) <= 'z' && path.charAt(i - 1) != 'h') {
						sb.append(',');
					}
				}
				// after an 'h' the command letter gets no comma behind it
				sb.append(path.charAt(i));
				if (i > 0) {
					if (path.charAt(i - 1) == 'h') {
						break;
					}
				}
				// Two-letter commands copy the next character too, so "wa0" becomes "wa,0"; a
				// trailing n, a, w or q has no next character and charAt throws.
				sb.append(path.charAt(i + 1));
				sb.append(',');

				if (i < path.length() - 2 && (path.charAt(i + 2) >= '0' && path.charAt(i + 2) <= '9' || path.charAt(i + 2) == '-')) {
					// a number follows directly
				} else {
					// Same zero insertion as for the single letters, checked one position further
					// on.
					if (i < path.length() - 2 && path.charAt(i + 2) == ',') {
						sb.append(0);
					}
				}
				// skip the second letter of the command.
				i += 1;
				break;
			default:
				sb.append(path.charAt(i));
			}
		}

		return sb.toString();
	}

	/**
	 * 
	 * @param angles
	 * @return the angle mirrored against 360 degrees.
	 */
	private double getTrancformedAxis(double angles) {
		return 360 - angles;
	}

}
