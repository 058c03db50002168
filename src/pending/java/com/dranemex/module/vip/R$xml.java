/*
 * Holds int IDs of four XML resources, compile-time constants that javac copies into each caller.
 */
package com.dranemex.module.vip;

public final class R$xml
{

	public static final int gdt_file_path = 2132148225;
	public static final int ksad_file_paths = 2132148226;
	public static final int public_network_security_config = 2132148228;
	public static final int util_code_provider_paths = 2132148232;

	private R$xml()
	{
	}
}
