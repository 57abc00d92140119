/*
 * Declares an empty helper class with no fields or methods.
 */
package com.branoro.bean;

public class LoginHelper {

}
