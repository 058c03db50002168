/*
 * Exposes integer identifiers for XML resources as constants, each sharing the 0x7f16 high half.
 */
package com.dranemex.module.picrepair;

public final class R$xml {
    public static final int gdt_file_path = 0x7f160001;
    public static final int ksad_file_paths = 0x7f160002;

    /**
     * 网络安全配置
     */
    public static final int public_network_security_config = 0x7f160004;

    public static final int util_code_provider_paths = 0x7f160008;

    /**
     * Private constructor blocks instantiation.
     */
    private R$xml() {
    }
}
