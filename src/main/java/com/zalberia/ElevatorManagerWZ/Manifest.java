/*
 * Holds one permission name string, nested as Manifest.permission.JPUSH_MESSAGE.
 */
package com.zalberia.ElevatorManagerWZ;

public final class Manifest {

	public static final class permission {

		public static final String JPUSH_MESSAGE = "com.zalberia.ElevatorManagerWZ.permission.JPUSH_MESSAGE";
	}

}
