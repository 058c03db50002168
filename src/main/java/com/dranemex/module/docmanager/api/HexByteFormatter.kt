/*
 * Formats one byte as two lowercase hex digits, so 10 becomes "0a".
 */
package com.dranemex.module.docmanager.api

private object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence = "%02x".format(byte)
}
