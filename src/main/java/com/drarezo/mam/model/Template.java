package com.drarezo.mam.model;

/**
 * A feedback template.
 */
public class Template {
}
