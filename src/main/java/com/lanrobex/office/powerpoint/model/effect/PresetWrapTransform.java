/*
 * Declares no fields or methods, so instances hold no state or behaviour.
 */
package com.lanrobex.office.powerpoint.model.effect;

public class PresetWrapTransform {
}
