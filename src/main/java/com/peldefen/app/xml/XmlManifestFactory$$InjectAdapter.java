/*
 * Dagger binding that supplies XmlManifestFactory instances. attach looks up the bindings for the
 * context, element factory and content reader by type name; getDependencies reports those three to
 * the graph; get then builds the factory from their current values. attach must run before get,
 * since the binding fields stay null until then.
 */
package com.peldefen.app.xml;

import android.content.Context;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.xml.elements.FrameworkElementFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class XmlManifestFactory$$InjectAdapter
        extends Binding<XmlManifestFactory>
        implements Provider<XmlManifestFactory> {
    private Binding<Context> context;
    private Binding<FrameworkElementFactory> elementFactory;
    private Binding<IContentReader> contentReader;

    public XmlManifestFactory$$InjectAdapter() {
        // Arguments are the provider key, the members-injection key, the singleton flag set to
        // true, and the class reported as the one requiring the binding.
        super("com.peldefen.app.xml.XmlManifestFactory",
                "members/com.peldefen.app.xml.XmlManifestFactory", true,
                XmlManifestFactory.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each key is a fully qualified type name; XmlManifestFactory is named as the requester,
        // and this adapter's class loader is used for the lookup.
        context =
                (Binding<Context>) linker.requestBinding("android.content.Context",
                        XmlManifestFactory.class, getClass().getClassLoader());
        elementFactory =
                (Binding<FrameworkElementFactory>) linker
                        .requestBinding(
                                "com.peldefen.app.xml.elements.FrameworkElementFactory",
                                XmlManifestFactory.class, getClass().getClassLoader());
        contentReader =
                (Binding<IContentReader>) linker.requestBinding(
                        "com.zenvelio.common.resourceManager.IContentReader",
                        XmlManifestFactory.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(elementFactory);
        getBindings.add(contentReader);
    }

    @Override
    public XmlManifestFactory get() {
        // Construction happens only through the constructor; no injected members are set
        // afterwards.
        XmlManifestFactory result = new XmlManifestFactory(context.get(), elementFactory.get(),
                contentReader.get());
        return result;
    }
}
