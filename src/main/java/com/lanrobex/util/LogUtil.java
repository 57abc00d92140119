/*
 * Writes debug-level Android log lines under the caller's tag, wrapping the content between dash
 * markers and labelling coordinates, deltas and velocities with tab-separated prefixes.
 */
package com.lanrobex.util;

import android.util.Log;

public class LogUtil {
  private static String DEBUG     = " debug";
  private static String XXXXX_BEFORE = "-----\t";
  private static String XXXXX_AFTER  = "\t-----";
  private static String X_POS     = "\tx = \t";
  private static String Y_POS     = "\ty = \t";

  private static String X_VELO    = "\tV(x) = \t";
  private static String Y_VELO    = "\tV(y) = \t";

  private static String X_DELTA   = "\t△x = \t";
  private static String Y_DELTA   = "\t△y = \t";

  /**
   * The content is logged as is between the markers, e.g. "-----\tabc\t-----".
   */
  public static void log_Content(String call, String content) {
    Log.d(call, XXXXX_BEFORE + content + XXXXX_AFTER);
  }

  /**
   * The comment follows the content after a colon, padded with double tabs on both sides.
   */
  public static void log_Content_With_Comment(String call, String content,
      String comment) {
    Log.d(call, XXXXX_BEFORE + content + ":" + "\t\t" + comment + "\t\t"
        + XXXXX_AFTER);
  }

  /**
   * With x 3 and y 4 this logs "-----\t\tx = \t3\t\ty = \t4\t-----".
   */
  public static void log_Coordinate(String call, int x, int y) {
    Log.d(call, XXXXX_BEFORE + X_POS + x + "\t" + Y_POS + y + XXXXX_AFTER);
  }

  /**
   * Here the comment leads, followed by a colon and the labelled x and y.
   */
  public static void log_Coordinate_With_Comment(String call, String comment,
      int x, int y) {
    Log.d(call, XXXXX_BEFORE + comment + ":" + "\t\t" + X_POS + x + "\t"
        + Y_POS + y + XXXXX_AFTER);
  }

  /**
   * The single-axis variants log just one labelled value between the markers.
   */
  public static void log_Coordinate_X(String call, int x) {
    Log.d(call, XXXXX_BEFORE + X_POS + x + XXXXX_AFTER);
  }

  public static void log_Coordinate_Y(String call, int y) {
    Log.d(call, XXXXX_BEFORE + Y_POS + y + XXXXX_AFTER);
  }

  /**
   * Deltas use the same layout as coordinates, with the △ labels.
   */
  public static void log_Coordinate_Delta(String call, int deltaX, int deltaY) {
    Log.d(call, XXXXX_BEFORE + X_DELTA + deltaX + "\t" + Y_DELTA + deltaY
        + XXXXX_AFTER);
  }

  public static void log_Coordinate_Delta_X(String call, int deltaX) {
    Log.d(call, XXXXX_BEFORE + X_DELTA + deltaX + XXXXX_AFTER);
  }

  public static void log_Coordinate_Delta_Y(String call, int deltaY) {
    Log.d(call, XXXXX_BEFORE + Y_DELTA + deltaY + XXXXX_AFTER);
  }

  /**
   * Velocities follow the coordinate layout, with the V(x) and V(y) labels.
   */
  public static void log_Velocity(String call, int vx, int vy) {
    Log.d(call, XXXXX_BEFORE + X_VELO + vx + "\t" + Y_VELO + vy
        + XXXXX_AFTER);
  }

  public static void log_Velocity_X(String call, int vx) {
    Log.d(call, XXXXX_BEFORE + X_VELO + vx + XXXXX_AFTER);
  }

  public static void log_Velocity_Y(String call, int vy) {
    Log.d(call, XXXXX_BEFORE + Y_VELO + vy + XXXXX_AFTER);
  }

}
