/*
 * Holds the app's C2D_MESSAGE permission name as a constant inside a nested permission class.
 */
package com.valdedor.awesome.status;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.valdedor.awesome.status.permission.C2D_MESSAGE";
	}
}
