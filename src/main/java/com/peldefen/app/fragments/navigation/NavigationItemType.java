/*
 * Constants naming the side-menu destinations; each subclass shown returns one from getType.
 */
package com.peldefen.app.fragments.navigation;

public enum NavigationItemType
{
  UNDEFINED,
  HOME,
  CERTIFICATIONS,
  PRODUCT_DEMO,
  RESOURCE_LIBRARY,
  SCENARIO_TRAINING,
  DISCUSSIONS,
  NOTIFICATIONS,
  LEADER_BOARD,
  SETTINGS,
  HELP,
  LOGOUT;
}
