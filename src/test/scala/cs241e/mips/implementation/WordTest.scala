/*
 * Checks that a Word read from 32 bit characters keeps the most significant bit first, round-trips
 * through its text and bit list, and rejects other lengths.
 */
package cs241e.mips.implementation

import org.junit.Assert._
import org.junit.Test

class WordTest {
  @Test def readsBitsMostSignificantFirst(): Unit = {
    val word = Word("10000000000000000000000000000101")
    assertEquals(Seq(true, false, false), word.take(3))
    assertEquals(Seq(true, false, true), word.drop(29))
    assertEquals("10000000000000000000000000000101", word.toString)
    assertEquals(word, Word(word.toList))
    // Bit 31 plus bits 2 and 0 gives 2^31 + 4 + 1 = 2147483653.
    assertEquals(2147483653L, word.asUnsigned)
  }

  @Test(expected = classOf[IllegalArgumentException])
  def refusesWrongLength(): Unit = Word("101")
}
