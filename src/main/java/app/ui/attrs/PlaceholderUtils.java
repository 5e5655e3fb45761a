/*
 * Holds one static method that takes nothing and does nothing.
 */
package app.ui.attrs;

public abstract class PlaceholderUtils {

   public static void noOp() { }
}
