package cs241e.scanparse

object DFAs {
  /**
   * A token of the input.
   * @param kind The kind of the token, which a grammar names as a terminal.
   */
  case class Token(kind: String)
}
