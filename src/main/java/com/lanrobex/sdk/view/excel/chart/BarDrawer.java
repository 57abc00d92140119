/*
 * Paints a function as vertical bars, one for each visible grid step whose x is in the function's
 * domain; each bar runs from the value's screen position to one pixel above the base line. The
 * single-series mode places bars by m_xOffset and m_drawWidth. The stacked and 100% modes centre
 * each bar in the middle half of its grid step and take its height from getY or getY100, which
 * total the series in the list up to this one.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Function drawer for vertical bar chart style.
 */
public class BarDrawer extends FunctionDrawerBase {

    /**
     * Sets the inherited m_bStepsAdded flag to true for every bar drawer.
     */
    public BarDrawer() {
        m_bStepsAdded = true;
    }

    @Override
    public void draw(BaseDrawer drawer) {
        if (m_function == null || m_grid == null) {
            return;
        }
        double x, endX, dx;
        x = m_grid.getFirstVisibleX();
        endX = m_grid.getLastVisibleX();
        dx = m_grid.m_step;

        Rect dr = new Rect();
        while (true) {
            if (x > endX) {
                break;
            }

            if (m_function.isXInD(x)) {
                double y = m_function.getY(x);
                float drawPosX = m_grid.getXCoord(x) + m_xOffset;
                // Screen coordinates are truncated to int to fit the Rect.
                dr.set((int) drawPosX, (int) m_grid.getYCoord(y),
                        (int) (drawPosX + m_drawWidth),
                        (int) m_grid.getBaseCoord() - 1);
                // A value on the far side of the base line gives a top below the bottom; swapping
                // the two keeps the rectangle well formed so it still fills.
                if (dr.top > dr.bottom) {
                    int tmp = dr.bottom;
                    dr.bottom = dr.top;
                    dr.top = tmp;
                }
                drawer.fillRect(dr, m_color);
            }
            x += dx;
        }
    }

    @Override
    public void draw(BaseDrawer drawer, ArrayList<FunctionBase> functions) {
        if (m_function == null || m_grid == null) {
            return;
        }
        double x, endX, dx;
        x = m_grid.getFirstVisibleX();
        endX = m_grid.getLastVisibleX();
        dx = m_grid.m_step;

        Rect dr = new Rect();
        float width = m_grid.m_drawStep;
        // Each bar leaves a quarter of the step free on either side and covers the middle half;
        // with a drawStep of 40 the bar spans from x+10 to x+30.
        float gapMargin = width / 4.0f;
        while (true) {
            if (x > endX) {
                break;
            }

            if (m_function.isXInD(x)) {
                double y = getY(x, functions, m_function);
                float drawPosX = m_grid.getXCoord(x) + gapMargin;
                dr.set((int) drawPosX, (int) m_grid.getYCoord(y),
                        (int) (drawPosX + width - gapMargin * 2),
                        (int) m_grid.getBaseCoord() - 1);
                if (dr.top > dr.bottom) {
                    int tmp = dr.bottom;
                    dr.bottom = dr.top;
                    dr.top = tmp;
                }
                drawer.fillRect(dr, m_color);
            }
            x += dx;
        }
    }


    /**
     * Same as the stacked draw, but the height comes from getY100, a percentage of the total at x.
     */
    @Override
    public void draw100(BaseDrawer drawer, ArrayList<FunctionBase> functions) {
        if (m_function == null || m_grid == null) {
            return;
        }
        double x, endX, dx;
        x = m_grid.getFirstVisibleX();
        endX = m_grid.getLastVisibleX();
        dx = m_grid.m_step;

        Rect dr = new Rect();
        float width = m_grid.m_drawStep;
        float gapMargin = width / 4.0f;
        while (true) {
            if (x > endX) {
                break;
            }

            if (m_function.isXInD(x)) {
                double y = getY100(x, functions, m_function);
                float drawPosX = m_grid.getXCoord(x) + gapMargin;
                dr.set((int) drawPosX, (int) m_grid.getYCoord(y),
                        (int) (drawPosX + width - gapMargin * 2),
                        (int) m_grid.getBaseCoord() - 1);
                if (dr.top > dr.bottom) {
                    int tmp = dr.bottom;
                    dr.bottom = dr.top;
                    dr.top = tmp;
                }
                drawer.fillRect(dr, m_color);
            }
            x += dx;
        }
    }

    /**
     * Fetch y of stacked function.
     */
    @Override
    protected double getY(double x, ArrayList<FunctionBase> functions,
            FunctionBase function) {
        // Cumulative height: sums the values at x of the non-null series from the start of the
        // list through function, counting only values with the same sign as function's own value,
        // where zero counts as non-negative. Example: values 3, -2, 5 with function third give 3 +
        // 5 = 8; with function second they give -2. If function is not in the list, every
        // same-sign entry is summed; a null list gives 0.
        if (functions != null) {

            int n = functions.size();
            double sum = 0;
            double y = function.getY(x);
            boolean bNeg = (y < 0);
            for (int i = 0; i < n; i++) {

                FunctionBase f = functions.get(i);
                if (f != null) {
                    y = f.getY(x);
                    // process bounds;
                    if (y < 0) {
                        if (bNeg) {
                            sum += y;
                        }
                    } else {
                        if (!bNeg) {
                            sum += y;
                        } else {
                            if (y < 0) {
                                if (bNeg) {
                                    sum += y;
                                }
                            }
                        }
                    }
                }
                // Stopping after function itself keeps series later in the list from adding to its
                // height.
                if (f == function) {
                    break;
                }
            }

            return sum;
        } else {
            return 0;
        }

    }

    /**
     * Fetch y of stacked function.
     */
    @Override
    protected double getY100(double x, ArrayList<FunctionBase> functions,
            FunctionBase function) {
        // sumSelf is the same same-sign running total that getY computes, while sum adds the
        // absolute value of every non-null series, including those after function. Example: values
        // 3, -2, 5 with function third give sumSelf 8 and sum 10, so the result is 80.
        if (functions != null) {

            int n = functions.size();
            double sum = 0;
            double sumSelf = 0;

            boolean bFunctionPassed = false;
            double y = function.getY(x);
            boolean bNeg = (y < 0);
            for (int i = 0; i < n; i++) {

                FunctionBase f = functions.get(i);
                if (f != null) {
                    y = f.getY(x);
                    // process bounds;
                    if (!bFunctionPassed) {
                        if (y < 0) {
                            if (bNeg) {
                                sumSelf += y;
                            }
                        } else {
                            if (!bNeg) {
                                sumSelf += y;
                            } else {
                                if (y < 0) {
                                    if (bNeg) {
                                        sumSelf += y;
                                    }
                                }
                            }
                        }
                    }
                    if (y < 0) {
                        y = -y;
                    }
                    sum += y;
                }
                // The flag is set after the sumSelf test above, so function's own value is still
                // counted in sumSelf.
                if (f == function) {
                    bFunctionPassed = true;
                }
            }

            // When all values at x are zero, sum is 0 and the percentage is taken as 0.
            return (sum == 0) ? 0 : sumSelf * 100 / sum;
        } else {
            return 0;
        }

    }

    /**
     * A twentieth of the grid bounds' width, or 2 with no grid; bounds 400 wide give 20.
     */
    @Override
    public float minimumStep() {
        return (m_grid == null) ? 2
                : (m_grid.getBounds().width() / 20);
    }

}
