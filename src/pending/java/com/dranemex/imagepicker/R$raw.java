/*
 * Holds two raw resource ids, packed with type byte 0x12.
 */
package com.dranemex.imagepicker;

public final class R$raw {
  public static final int keep = 2131886087;
  
  public static final int zeus_keep_res_live = 2131886090;
  
  private R$raw() {}
}
