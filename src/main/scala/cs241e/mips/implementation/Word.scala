package cs241e.mips.implementation

import cs241e.Utils
import cs241e.mips.Bits

/**
 * Representation of a 32 bit word (based on a 32 bit Int).
 */
case class Word(private[implementation] val bits:Int) extends cs241e.mips.Word with (Int=>Boolean) with Seq[Boolean] {
  /**
   * Implements the PartialFunction method of the same name.
   * @param i The requested bit number.
   * @return The value of the requested bit (true -> 1, false -> 0).
   */
  override def apply(i:Int) = (1 & (bits >>> (31 - i))) != 0

  /**
   * Implements the Seq[Boolean] method of the same name.
   * @return An iterator over the bits.
   */
  override def iterator = Iterator.tabulate(32)(apply)

  /**
   * Bit 0 prints first, so the most significant bit is leftmost.
   */
  override def toString = map { b => if (b) '1' else '0'}.mkString

  /**
   * Negative Ints are shifted up by two to the 32nd to read the same bits as unsigned, so -1 gives
   * 4294967295.
   */
  private[implementation] def asUnsigned : Long = if (bits < 0) bits + Utils.twoTo(32) else bits
  private[implementation] def asSigned : Long = bits
}

object Word {
  /**
   * @param bits A binary number, for use by test cases
   * @return The corresponding word
   */
  def apply(bits:String) : Word = Word(Bits(bits))

  /**
   * @param bits A Seq of Boolean to be converted to the internal format. The length must be exactly 32 bits.
   * @return A Word equal to the input bits.
   */
  def apply(bits:Seq[Boolean]) : Word = {
    // Any other length fails with IllegalArgumentException.
    require(bits.length == 32)
    // The first element ends up as the most significant bit, matching apply, where bit 0 is the
    // leftmost.
    Word(bits.foldLeft(0)( (acc, bit) => (acc << 1) + (if (bit) 1 else 0) ))
  }

  private[implementation] lazy val zero : Word = cs241e.mips.Word.zero.asInstanceOf[Word]
}
