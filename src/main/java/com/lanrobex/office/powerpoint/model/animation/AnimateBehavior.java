/*
 * Animation behavior type declaring no fields or methods.
 */
package com.lanrobex.office.powerpoint.model.animation;

public class AnimateBehavior {
}
