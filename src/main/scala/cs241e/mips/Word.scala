package cs241e.mips

/**
 * A 32 bit MIPS word, read as a sequence of bits.
 */
trait Word {
  /** A word always holds 32 bits. */
  def length: Int = 32
}

object Word {
  /** The word whose 32 bits are all 0. */
  lazy val zero: Word = implementation.Word(0)
}
