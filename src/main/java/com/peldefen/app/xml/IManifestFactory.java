/*
 * Contract for building a manifest element tree from read options and a key.
 */
package com.peldefen.app.xml;

import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.xml.elements.ManifestElement;

public interface IManifestFactory<T extends ManifestElement>
{
    T build(final ReadOptions options, String key);
}
