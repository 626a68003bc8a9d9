/*
 * Enumerates four kinds of content source: Internal, External, Resource and FileUri.
 */
package com.zenvelio.common.resourceManager;

public enum Source {
    Internal,
    External,
    Resource,
    FileUri
}
