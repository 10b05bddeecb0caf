/*
 * Holds one resource id, assigned in a static initializer.
 */
package app.res.ids;

public final class AttrIds {
  public static final int resId;

  static {
    resId = 2130903921;
  }
}
