package com.peldefen.app.activities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Define the layout for a fragment, with different layouts for phone and tablet devices.
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentDualContentView {
    /**
     * Used in portrait, and in landscape when tabletValue is negative. Negative means no layout.
     */
    public int phoneValue();
    /**
     * Used only when the device is in landscape orientation.
     */
    public int tabletValue();
}
