/*
 * Holds the app's maps receive permission name as a constant.
 */
package com.renralia.visitjo;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE="com.renralia.visitjo.permission.MAPS_RECEIVE";
  }
}
