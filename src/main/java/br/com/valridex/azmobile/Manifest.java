package br.com.valridex.azmobile;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest
{
    /** Permission granted to access C2D messages. */
	public static final class permission {
		/**
		 * The value is prefixed with the application id "br.com.valridex.azgestor", not this
		 * class's package.
		 */
		public static final String C2D_MESSAGE =  "br.com.valridex.azgestor.permission.C2D_MESSAGE";
	}
}
