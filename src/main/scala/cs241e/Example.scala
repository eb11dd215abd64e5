/*
 * Demonstrates the course libraries: it prints a 32-bit word and its first bit, then writes a
 * subtraction grammar as jlalr text and prints the longest token prefix the grammar can still
 * extend.
 */
package cs241e

import cs241e.mips.implementation.Word
import cs241e.nosource.ParsingPrivate
import cs241e.scanparse.DFAs.Token
import cs241e.scanparse.Grammars.{Grammar, Production}

object Example {
  def main(args: Array[String]): Unit = {
    val word = Word("10000000000000000000000000000101")
    println(s"word $word, bit 0 is ${word(0)}")

    val grammar = Grammar(Seq(
      Production("S", Seq("BOF", "expr", "EOF")),
      Production("expr", Seq("expr", "-", "term")),
      Production("expr", Seq("term")),
      Production("term", Seq("id"))))
    print(ParsingPrivate.toJlalr(grammar))

    // The repeated "-" stops the printed prefix at "BOF id -".
    val tokens = Seq("BOF", "id", "-", "-", "id", "EOF").map(Token)
    println("longest viable prefix: " + ParsingPrivate.longestPrefix(grammar, tokens).mkString(" "))
  }
}
