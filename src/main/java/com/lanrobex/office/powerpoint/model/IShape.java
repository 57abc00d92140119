package com.lanrobex.office.powerpoint.model;

/**
 * Marker interface for shapes.
 */
public interface IShape {
}
