/*
 * Paints a function as a 3D area chart by stepping across the grid's visible x range and joining
 * each sample in the domain to the one before it. Every method keeps the previous screen point in
 * locals, and in stacked modes the lower edge as well, so a face is drawn only when two
 * consecutive samples are in the function's domain; a gap breaks the chain. The single-series draw
 * paints top, front and end faces itself. In the stacked and 100% modes, draw and draw100 paint
 * front bands and the end cap, while draw1 and draw1100 paint top strips. Depth comes from
 * m_zOffset and m_zWidth in the single-series mode and from the grid's getZ value in the stacked
 * modes.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;

import java.util.ArrayList;

/**
 * Function drawer in 3d area style.
 */
public class AreaDrawer3D extends FunctionDrawerBase {

    /**
     * Single-series mode: for each segment the top strip is filled before the front face, so the
     * front face covers any part of the strip that overlaps it, and the right end cap is added on
     * the final step.
     */
    @Override
    public void draw(BaseDrawer drawer) {
        if (m_function != null && m_grid != null) {
            double x, endX, dx;
            // Samples run from the first to the last visible x in steps of m_step; the loop exits
            // once x passes endX, so the last sample is the largest stepped value not above endX.
            x = m_grid.getFirstVisibleX();
            endX = m_grid.getLastVisibleX();
            dx = m_grid.m_step;
            // True only while the previous sample was in the domain; xl and yl hold a usable point
            // only when it is set.
            boolean bDefined = false;
            float drawPosX = 0;
            float drawPosY = 0;
            drawer.setColor(m_color);

            drawer.painter.setStrokeWidth(2);
            Path pathTemp = new Path();

            float yl = 0, xl = 0; // left, like previous point
            // The top strip and end cap use shades the grid derives from the series colour, while
            // the front face uses m_color itself.
            int fillTopColor = m_grid.getTopColor(m_color);
            int fillSideColor = m_grid.getSideColor(m_color);
            while (true) {
                if (x > endX) {
                    break;
                }
                if (bDefined) {
                    if (m_function.isXInD(x)) {
                        double y = m_function.getY(x);
                        drawPosX = m_grid.getXCoord(x) + 0;
                        drawPosY = m_grid.getYCoord(y);

                        // fill top and sides
                        float dxp = drawPosX - xl;
                        float dyp = drawPosY - yl;
                        if (dxp < 0) {
                            dxp = -dxp;
                        }
                        if (dyp < 0) {
                            dyp = -dyp;
                        }
                        // A strip is drawn when the new point has a larger screen y than the
                        // previous one, or when its screen y is the same or smaller but the
                        // segment is flatter than 45 degrees. Example: (10,50) to (20,45) gives
                        // dxp 10 and dyp 5, so it is drawn in the top colour; (10,50) to (20,30)
                        // gives dyp 20 and no strip; (10,50) to (20,60) is drawn in the side
                        // colour.
                        if ((drawPosY <= yl && dxp > dyp)
                                || drawPosY > yl) {
                            pathTemp.reset();
                            pathTemp.reset();
                            // The strip is a parallelogram: the segment shifted right and up by
                            // m_zOffset, then the same segment pushed a further m_zWidth along
                            // that diagonal, closed back to the start.
                            pathTemp.moveTo(xl + m_zOffset, yl - m_zOffset);
                            pathTemp.lineTo(drawPosX + m_zOffset, drawPosY
                                    - m_zOffset);
                            pathTemp.lineTo(drawPosX + m_zOffset + m_zWidth,
                                    drawPosY - m_zOffset - m_zWidth);
                            pathTemp.lineTo(xl + m_zOffset + m_zWidth, yl
                                    - m_zOffset - m_zWidth);
                            pathTemp.lineTo(xl + m_zOffset, yl - m_zOffset);
                            if (drawPosY > yl) {

                                drawer.fillPath(pathTemp, fillSideColor);
                            } else {
                                drawer.fillPath(pathTemp, fillTopColor);
                            }
                        }

                        // Front face: the segment shifted by m_zOffset and closed down to one
                        // pixel above the base line, filled with the plain series colour.
                        pathTemp.reset();
                        pathTemp.moveTo(xl + m_zOffset, yl - m_zOffset);
                        pathTemp.lineTo(drawPosX + m_zOffset, drawPosY
                                - m_zOffset);
                        pathTemp.lineTo(drawPosX + m_zOffset,
                                m_grid.getBaseCoord() - 1 - m_zOffset);
                        pathTemp.lineTo(xl + m_zOffset, m_grid.getBaseCoord()
                                - 1 - m_zOffset);
                        pathTemp.lineTo(xl + m_zOffset, yl - m_zOffset);
                        drawer.fillPath(pathTemp, m_color);

                        // last stick side
                        if (x + dx >= endX) {
                            // When the next step would reach or pass endX, the right edge of this
                            // segment gets a side face from the point down to the base, extruded
                            // by m_zWidth, which closes the shape at its right end.
                            pathTemp.reset();
                            pathTemp.reset();
                            pathTemp.moveTo(drawPosX + m_zOffset, drawPosY
                                    - m_zOffset);
                            pathTemp.lineTo(drawPosX + m_zOffset + m_zWidth,
                                    drawPosY - m_zOffset - m_zWidth);
                            pathTemp.lineTo(drawPosX + m_zOffset + m_zWidth,
                                    m_grid.getBaseCoord() - 1 - m_zOffset
                                            - m_zWidth);
                            pathTemp.lineTo(drawPosX + m_zOffset,
                                    m_grid.getBaseCoord() - 1 - m_zOffset);
                            pathTemp.lineTo(drawPosX + m_zOffset, drawPosY
                                    - m_zOffset);
                            drawer.fillPath(pathTemp, fillSideColor);
                        }
                    }
                }

                // Runs on every step, after any drawing, so the current sample becomes the left
                // end of the next segment; a sample outside the domain clears bDefined and the
                // next segment is skipped.
                if (m_function.isXInD(x)) {
                    double y = m_function.getY(x);
                    bDefined = true;
                    xl = m_grid.getXCoord(x) + 0;
                    yl = m_grid.getYCoord(y);
                } else {
                    bDefined = false;
                }

                x += dx;
            }

        }
    }

    /**
     * Stacked mode: each segment is a band between this series' upper edge from getY and its lower
     * edge from getPrevY, drawn without m_zOffset, plus an end cap extruded by the grid's z depth;
     * top strips are left to draw1.
     */
    @Override
    public void draw(BaseDrawer drawer, ArrayList<FunctionBase> functions) {
        if (m_function != null && m_grid != null) {
            double x, endX, dx;
            x = m_grid.getFirstVisibleX();
            endX = m_grid.getLastVisibleX();
            dx = m_grid.m_step;
            // Depth of the extrusion in screen units, applied as +z across and -z up.
            float z = m_grid.getZ();
            boolean bDefined = false;
            float drawPosX = 0;
            float drawPosY = 0;
            drawer.setColor(m_color);

            drawer.painter.setStrokeWidth(2);
            Path pathTemp = new Path();

            float yl = 0, xl = 0; // left, like previous point
            float yll = 0; // previous point, lower edge of the stacked area
            int fillSideColor = m_grid.getSideColor(m_color);
            while (true) {
                if (x > endX) {
                    break;
                }
                if (bDefined) {
                    if (m_function.isXInD(x)) {

                        // draw side connections
                        double y = getY(x, functions, m_function);
                        double yPrev = getPrevY(x, functions, m_function);
                        // Both edges are evaluated at the same x, giving the top and bottom of
                        // this series' slice of the stack.
                        drawPosX = m_grid.getXCoord(x) + 0;
                        drawPosY = m_grid.getYCoord(y);
                        float drawPosYPrev = m_grid.getYCoord(yPrev);

                        // The quad runs from the lower to the upper edge at the previous x, then
                        // across to the upper and lower edges at the current x, so the band fills
                        // the space between this series and the edge below it.
                        pathTemp.reset();
                        pathTemp.moveTo(xl, yll);
                        pathTemp.lineTo(xl, yl);
                        pathTemp.lineTo(drawPosX, drawPosY);
                        pathTemp.lineTo(drawPosX, drawPosYPrev);
                        pathTemp.lineTo(xl, yll);
                        drawer.fillPath(pathTemp, m_color);

                        // last stick side
                        if (x + dx >= endX) {
                            // The end cap spans from the upper to the lower edge at the last x and
                            // is pushed back by z.
                            pathTemp.reset();
                            pathTemp.reset();
                            pathTemp.moveTo(drawPosX, drawPosY);
                            pathTemp.lineTo(drawPosX + z, drawPosY - z);
                            pathTemp.lineTo(drawPosX + z, drawPosYPrev - z);
                            pathTemp.lineTo(drawPosX, drawPosYPrev);
                            pathTemp.lineTo(drawPosX, drawPosY);
                            drawer.fillPath(pathTemp, fillSideColor);
                        }
                    }
                }

                // Both edges are stored for the next segment; yll has to be refreshed together
                // with yl, or the next band would start from an outdated lower edge.
                if (m_function.isXInD(x)) {
                    double y = getY(x, functions, m_function);
                    double yPrev = getPrevY(x, functions, m_function);
                    bDefined = true;
                    xl = m_grid.getXCoord(x) + 0;
                    yl = m_grid.getYCoord(y);
                    yll = m_grid.getYCoord(yPrev);
                } else {
                    bDefined = false;
                }

                x += dx;
            }

        }
    }

    /**
     * Draws the top faces of the stacked area for end point functions.
     */
    public void draw1(BaseDrawer drawer, ArrayList<FunctionBase> functions) {
        // Uses the same traversal and edge values as the stacked draw but paints nothing else: for
        // series that isEndPointFunction accepts at x, it adds a top strip along the upper edge
        // and another along the lower edge. Both strips follow the 45-degree rule and colour
        // choice of the single-series mode.
        if (m_function != null && m_grid != null) {
            double x, endX, dx;
            x = m_grid.getFirstVisibleX();
            endX = m_grid.getLastVisibleX();
            dx = m_grid.m_step;
            float z = m_grid.getZ();
            boolean bDefined = false;
            float drawPosX = 0;
            float drawPosY = 0;
            drawer.setColor(m_color);

            drawer.painter.setStrokeWidth(2);
            Path pathTemp = new Path();

            float yl = 0, xl = 0; // left, like previous point
            float yll = 0; // previous point, lower edge of the stacked area
            int fillTopColor = m_grid.getTopColor(m_color);
            int fillSideColor = m_grid.getSideColor(m_color);
            while (true) {
                if (x > endX) {
                    break;
                }
                if (bDefined) {
                    if (m_function.isXInD(x)) {
                        double y = getY(x, functions, m_function);
                        double yPrev = getPrevY(x, functions, m_function);
                        drawPosX = m_grid.getXCoord(x) + 0;
                        drawPosY = m_grid.getYCoord(y);
                        float drawPosYPrev = m_grid.getYCoord(yPrev);

                        // Series that this check rejects draw no strips here, but they still
                        // update their previous point below, so the chain is kept.
                        if (isEndPointFunction(x, functions, m_function)) {

                            // fill top
                            float dxp = drawPosX - xl;
                            float dyp = drawPosY - yl;
                            if (dxp < 0) {
                                dxp = -dxp;
                            }
                            if (dyp < 0) {
                                dyp = -dyp;
                            }
                            if ((drawPosY <= yl && dxp > dyp)
                                    || drawPosY > yl) {
                                pathTemp.reset();
                                pathTemp.moveTo(xl, yl);
                                pathTemp.lineTo(drawPosX, drawPosY);
                                pathTemp.lineTo(drawPosX + z, drawPosY - z);
                                pathTemp.lineTo(xl + z, yl - z);
                                pathTemp.lineTo(xl, yl);
                                if (drawPosY > yl) {
                                    drawer.fillPath(pathTemp, fillSideColor);
                                } else {
                                    drawer.fillPath(pathTemp, fillTopColor);
                                }
                            }

                            // The lower-edge strip reuses dxp from the upper edge and compares it
                            // with the lower edge's own change in height.
                            dyp = drawPosYPrev - yll;
                            if ((drawPosYPrev <= yll && dxp > dyp)
                                    || drawPosYPrev > yll) {
                                pathTemp.reset();
                                pathTemp.moveTo(xl, yll);
                                pathTemp.lineTo(drawPosX, drawPosYPrev);
                                pathTemp
                                        .lineTo(drawPosX + z, drawPosYPrev - z);
                                pathTemp.lineTo(xl + z, yll - z);
                                pathTemp.lineTo(xl, yll);
                                if (drawPosYPrev > yll) {
                                    drawer.fillPath(pathTemp, fillSideColor);
                                } else {
                                    drawer.fillPath(pathTemp, fillTopColor);
                                }
                            }
                        }
                    }
                }

                if (m_function.isXInD(x)) {
                    double y = getY(x, functions, m_function);
                    double yPrev = getPrevY(x, functions, m_function);
                    bDefined = true;
                    xl = m_grid.getXCoord(x) + 0;
                    yl = m_grid.getYCoord(y);
                    yll = m_grid.getYCoord(yPrev);
                } else {
                    bDefined = false;
                }

                x += dx;
            }

        }
    }

    /**
     * Same as the stacked draw, but both edges come from getY100 and getPrevY100, so positions are
     * percentage shares rather than raw sums.
     */
    @Override
    public void draw100(BaseDrawer drawer, ArrayList<FunctionBase> functions) {
        if (m_function != null && m_grid != null) {
            double x, endX, dx;
            x = m_grid.getFirstVisibleX();
            endX = m_grid.getLastVisibleX();
            dx = m_grid.m_step;
            float z = m_grid.getZ();
            boolean bDefined = false;
            float drawPosX = 0;
            float drawPosY = 0;
            drawer.setColor(m_color);

            drawer.painter.setStrokeWidth(2);
            Path pathTemp = new Path();

            float yl = 0, xl = 0; // left, like previous point
            float yll = 0; // previous point, lower edge of the stacked area
            int fillSideColor = m_grid.getSideColor(m_color);
            while (true) {
                if (x > endX) {
                    break;
                }
                if (bDefined) {
                    if (m_function.isXInD(x)) {

                        // draw side connections

                        double y = getY100(x, functions, m_function);
                        double yPrev = getPrevY100(x, functions, m_function);
                        drawPosX = m_grid.getXCoord(x);
                        drawPosY = m_grid.getYCoord(y);
                        float drawPosYPrev = m_grid.getYCoord(yPrev);

                        pathTemp.reset();
                        pathTemp.moveTo(xl, yll);
                        pathTemp.lineTo(xl, yl);
                        pathTemp.lineTo(drawPosX, drawPosY);
                        pathTemp.lineTo(drawPosX, drawPosYPrev);
                        pathTemp.lineTo(xl, yll);
                        drawer.fillPath(pathTemp, m_color);

                        // last stick side
                        if (x + dx >= endX) {
                            pathTemp.reset();
                            pathTemp.reset();
                            pathTemp.moveTo(drawPosX, drawPosY);
                            pathTemp.lineTo(drawPosX + z, drawPosY - z);
                            pathTemp.lineTo(drawPosX + z, drawPosYPrev - z);
                            pathTemp.lineTo(drawPosX, drawPosYPrev);
                            pathTemp.lineTo(drawPosX, drawPosY);
                            drawer.fillPath(pathTemp, fillSideColor);
                        }
                    }
                }

                if (m_function.isXInD(x)) {
                    double y = getY100(x, functions, m_function);
                    double yPrev = getPrevY100(x, functions, m_function);
                    bDefined = true;
                    xl = m_grid.getXCoord(x) + 0;
                    yl = m_grid.getYCoord(y);
                    yll = m_grid.getYCoord(yPrev);
                } else {
                    bDefined = false;
                }

                x += dx;
            }

        }
    }

    /**
     * Draws the top faces of the 100% stacked area for end point functions.
     */
    public void draw1100(BaseDrawer drawer, ArrayList<FunctionBase> functions) {
        // Top strips for the 100% stacked mode; it matches draw1 except that the edges come from
        // getY100 and getPrevY100.
        if (m_function != null && m_grid != null) {
            double x, endX, dx;
            x = m_grid.getFirstVisibleX();
            endX = m_grid.getLastVisibleX();
            dx = m_grid.m_step;
            float z = m_grid.getZ();
            boolean bDefined = false;
            float drawPosX = 0;
            float drawPosY = 0;
            drawer.setColor(m_color);

            drawer.painter.setStrokeWidth(2);
            Path pathTemp = new Path();

            float yl = 0, xl = 0; // left, like previous point
            float yll = 0; // previous point, lower edge of the stacked area
            int fillTopColor = m_grid.getTopColor(m_color);
            int fillSideColor = m_grid.getSideColor(m_color);
            while (true) {
                if (x > endX) {
                    break;
                }
                if (bDefined) {
                    if (m_function.isXInD(x)) {
                        double y = getY100(x, functions, m_function);
                        double yPrev = getPrevY100(x, functions, m_function);
                        drawPosX = m_grid.getXCoord(x) + 0;
                        drawPosY = m_grid.getYCoord(y);
                        float drawPosYPrev = m_grid.getYCoord(yPrev);

                        // Only series accepted by isEndPointFunction at this x get strips; the
                        // others still record their previous edges below.
                        if (isEndPointFunction(x, functions, m_function)) {

                            // fill top
                            float dxp = drawPosX - xl;
                            float dyp = drawPosY - yl;
                            if (dxp < 0) {
                                dxp = -dxp;
                            }
                            if (dyp < 0) {
                                dyp = -dyp;
                            }
                            if ((drawPosY <= yl && dxp > dyp)
                                    || drawPosY > yl) {
                                pathTemp.reset();
                                pathTemp.moveTo(xl, yl);
                                pathTemp.lineTo(drawPosX, drawPosY);
                                pathTemp.lineTo(drawPosX + z, drawPosY - z);
                                pathTemp.lineTo(xl + z, yl - z);
                                pathTemp.lineTo(xl, yl);
                                if (drawPosY > yl) {
                                    drawer.fillPath(pathTemp, fillSideColor);
                                } else {
                                    drawer.fillPath(pathTemp, fillTopColor);
                                }
                            }

                            dyp = drawPosYPrev - yll;
                            if ((drawPosYPrev <= yll && dxp > dyp)
                                    || drawPosYPrev > yll) {
                                pathTemp.reset();
                                pathTemp.moveTo(xl, yll);
                                pathTemp.lineTo(drawPosX, drawPosYPrev);
                                pathTemp
                                        .lineTo(drawPosX + z, drawPosYPrev - z);
                                pathTemp.lineTo(xl + z, yll - z);
                                pathTemp.lineTo(xl, yll);
                                if (drawPosYPrev > yll) {
                                    drawer.fillPath(pathTemp, fillSideColor);
                                } else {
                                    drawer.fillPath(pathTemp, fillTopColor);
                                }
                            }
                        }
                    }
                }

                if (m_function.isXInD(x)) {
                    double y = getY100(x, functions, m_function);
                    double yPrev = getPrevY100(x, functions, m_function);
                    bDefined = true;
                    xl = m_grid.getXCoord(x) + 0;
                    yl = m_grid.getYCoord(y);
                    yll = m_grid.getYCoord(yPrev);
                } else {
                    bDefined = false;
                }

                x += dx;
            }

        }
    }

    /**
     * Z is moved.
     */
    @Override
    public boolean isZMoved() {
        return true;
    }

    @Override
    public float minimumStep() {
        // The minimum step is a twelfth of the grid rectangle's width, or 2 when no grid is
        // attached; a 600-wide rectangle gives 50.
        return (m_grid != null) ? (m_grid.m_gridRect.width() / 12) : 2;
    }
}
