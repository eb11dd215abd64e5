package cs241e.scanparse

object Grammars {
  /**
   * A production lhs -> rhs.
   * Its text is its jlalr line: the lhs, then the rhs symbols, separated by single spaces.
   */
  case class Production(lhs: String, rhs: Seq[String]) {
    override def toString = (lhs +: rhs).mkString(" ")
  }

  /**
   * A context-free grammar, derived from its productions. The non-terminals are the left-hand
   * sides and the terminals every other symbol, both in order of first appearance; the start
   * symbol is the left-hand side of the first production.
   */
  case class Grammar(productions: Seq[Production]) {
    val nonTerminals: Seq[String] = productions.map(_.lhs).distinct
    val terminals: Seq[String] = productions.flatMap(_.rhs).distinct.filterNot(nonTerminals.contains)
    val start: String = productions.head.lhs

    /**
     * @param symbol A grammar symbol.
     * @return The productions whose lhs is symbol (none for a terminal).
     */
    def productionsExpanding(symbol: String): Seq[Production] = productions.filter(_.lhs == symbol)
  }
}
