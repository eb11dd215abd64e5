package cs241e

object Utils {
  /**
   * @param n The exponent.
   * @return Two to the n, as a Long so that twoTo(32) fits.
   */
  def twoTo(n: Int): Long = 1L << n
}
