package cs241e.mips

object Bits {
  /**
   * @param bits A binary number of '0' and '1' characters, most significant first.
   * @return The bits in the same order (true -> 1, false -> 0); any other character fails.
   */
  def apply(bits: String): Seq[Boolean] = bits.map {
    case '0' => false
    case '1' => true
  }
}
