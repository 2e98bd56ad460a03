package com.teltario.ephotomusicprovider;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
	public static final class permission {
		/**
		 * Name of the custom permission declared in this package's manifest.
		 */
		public static final String EPHOTOMUSICPROVIDER="com.teltario.permission.EPHOTOMUSICPROVIDER";
	}
}
