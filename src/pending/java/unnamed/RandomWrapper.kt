/*
 * Adapts the java.util.Random in impl to kotlin.random.Random by forwarding each draw to it.
 * nextBits passes one full nextInt and bitCount to RandomBits.upperBits, and nextBytes fills the
 * caller's array in place and returns it.
 */
package unnamed

import kotlin.random.Random

abstract class RandomWrapper : Random() {
    abstract val impl: java.util.Random

    override fun nextBits(bitCount: Int): Int = RandomBits.upperBits(impl.nextInt(), bitCount)
    override fun nextInt(): Int = impl.nextInt()
    override fun nextInt(until: Int): Int = impl.nextInt(until)
    override fun nextBoolean(): Boolean = impl.nextBoolean()
    override fun nextBytes(array: ByteArray): ByteArray {
        impl.nextBytes(array)
        return array
    }

    override fun nextDouble(): Double = impl.nextDouble()
    override fun nextFloat(): Float = impl.nextFloat()
    override fun nextLong(): Long = impl.nextLong()
}
