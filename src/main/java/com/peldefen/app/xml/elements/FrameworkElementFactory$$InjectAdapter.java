/*
 * Dagger binding, marked singleton, that creates FrameworkElementFactory through its no-argument
 * constructor and declares no dependencies.
 */
package com.peldefen.app.xml.elements;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class FrameworkElementFactory$$InjectAdapter
        extends Binding<FrameworkElementFactory>
        implements Provider<FrameworkElementFactory> {
    public FrameworkElementFactory$$InjectAdapter() {
        super("com.peldefen.app.xml.elements.FrameworkElementFactory",
                "members/com.peldefen.app.xml.elements.FrameworkElementFactory", true,
                FrameworkElementFactory.class);
    }

    @Override
    public FrameworkElementFactory get() {
        FrameworkElementFactory result = new FrameworkElementFactory();
        return result;
    }
}
