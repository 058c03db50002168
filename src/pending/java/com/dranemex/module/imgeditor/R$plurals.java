/*
 * Holds one named int constant in a class that is never instantiated.
 */
package com.dranemex.module.imgeditor;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131820546;

    private R$plurals() {
    }
}
