/*
 * Holds a single plurals resource id, 0x7F110002 in packed form.
 */
package com.dranemex.imagepicker;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 2131820546;
  
  private R$plurals() {}
}
