/*
 * Empty class with no fields or methods.
 */
package com.peldefen.app.sync;

public class DiscussionTasks
{
}
