/*
 * Callback contract for slide navigation: previous slide, next slide, or the slide at a given
 * index, each answering with a boolean.
 */
package com.lanrobex.office.powerpoint;

public interface SlideRequestListener {
    public boolean prevSlide();

    public boolean nextSlide();

    public boolean requertSlide(int index);
}
