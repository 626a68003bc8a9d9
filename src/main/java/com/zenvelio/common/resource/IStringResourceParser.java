package com.zenvelio.common.resource;

import java.io.InputStream;
import java.util.Map;

/**
 * Interface for string resource parsers.
 */
public interface IStringResourceParser
{
    /**
     * XmlStringResourceParser returns a map, never null, even when parsing fails.
     */
    Map<String, String> parse(InputStream inputStream);
}
