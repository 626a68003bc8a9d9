/*
 * Runtime-kept type annotation holding a fragment's layout resource id, which
 * BaseFragment.onCreateView reads. A negative id means no layout.
 */
package com.peldefen.app.activities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Define the layout for a fragment.
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentContentView {
    public int value();
}
