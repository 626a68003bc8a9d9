/*
 * Marker interface with no methods; implementers need provide nothing.
 */
package com.peldefen.app.sync;

public interface IUploadTask {
}
