package com.lanrobex.office.powerpoint.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * One path of a shape geometry: its drawing commands, the path's own coordinate size (null when the
 * commands use the shape's size) and how it is filled and stroked.
 */
public class CommonPath {

    /**
     * How a path's fill relates to the shape fill: not filled, as is, or lightened/darkened.
     */
    public enum Fill {
        /**
         * Norm keeps the shape fill; None leaves the path unfilled. The parser matches these names
         * case-insensitively, so renaming one changes which text values are accepted.
         */
        None, Norm, Lighten, LightenLess, Darken, DarkenLess
    }

    private final List<Command> commands = new ArrayList<>();
    /**
     * Width and height stay null unless set, and a null size means the commands use the shape's
     * size.
     */
    private Double width;
    private Double height;
    private Fill fill = Fill.Norm;
    private boolean stroke = true;
    private boolean extrusionOk = true;

    public void addCommand(Command command) {
        commands.add(command);
    }

    public List<Command> getCommands() {
        // This returns the live list, so changes made through it change the path.
        return commands;
    }

    public Double getWidth() {
        return width;
    }

    /**
     * Once a size is set it cannot go back to null.
     */
    public void setWidth(double width) {
        this.width = width;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public Fill getFill() {
        return fill;
    }

    public void setFill(Fill fill) {
        this.fill = fill;
    }

    public boolean isStroke() {
        return stroke;
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
    }

    public void setExtrusionOk(boolean extrusionOk) {
        this.extrusionOk = extrusionOk;
    }
}
