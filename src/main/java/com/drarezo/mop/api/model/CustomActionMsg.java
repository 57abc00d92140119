package com.drarezo.mop.api.model;

/**
 * A report whose topic and fields come as JSON from a web page.
 */
public class CustomActionMsg extends AbsActionMsg {
}
