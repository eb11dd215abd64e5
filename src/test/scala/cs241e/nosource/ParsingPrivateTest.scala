/*
 * Tests the jlalr text and the longest viable prefix that ParsingPrivate derives from a
 * left-recursive subtraction grammar.
 */
package cs241e.nosource

import cs241e.scanparse.DFAs.Token
import cs241e.scanparse.Grammars.{Grammar, Production}
import org.junit.Assert._
import org.junit.Test

class ParsingPrivateTest {
  private val grammar = Grammar(Seq(
    Production("S", Seq("BOF", "expr", "EOF")),
    Production("expr", Seq("expr", "-", "term")),
    Production("expr", Seq("term")),
    Production("term", Seq("id"))))

  private def prefix(kinds: String*) =
    ParsingPrivate.longestPrefix(grammar, kinds.map(Token)).mkString(" ")

  /**
   * Layout: terminal count and terminals, non-terminal count and non-terminals, start symbol, then
   * production count and productions.
   */
  @Test def toJlalrWritesGrammar(): Unit = assertEquals(
    "4\nBOF\nEOF\n-\nid\n3\nS\nexpr\nterm\nS\n4\nS BOF expr EOF\nexpr expr - term\nexpr term\nterm id\n",
    ParsingPrivate.toJlalr(grammar))

  /**
   * Only id may follow "-", so the second "-" ends the prefix.
   */
  @Test def longestPrefixStopsBeforeError(): Unit =
    assertEquals("BOF id -", prefix("BOF", "id", "-", "-", "id", "EOF"))

  @Test def longestPrefixTriesWholeInput(): Unit =
    assertEquals("BOF id -", prefix("BOF", "id", "-"))
}
