/*
 * Receives error messages that storage accessors report when a lookup fails.
 */
package com.zenvelio.common.resourceManager;

/**
 * Error responder interface.
 */
public interface IErrorResponder
{
    public void onError(String errorMessage);
}
