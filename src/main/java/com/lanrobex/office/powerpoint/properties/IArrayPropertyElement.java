/*
 * Method-free interface combining Cloneable and Serializable for implementing elements.
 */
package com.lanrobex.office.powerpoint.properties;

import java.io.Serializable;

public interface IArrayPropertyElement extends Cloneable, Serializable {
}
