package cs241e.nosource

import cs241e.scanparse.DFAs.Token
import scala.annotation.tailrec
import scala.collection.mutable.{Queue, Set}
import cs241e.scanparse.Grammars.{Production, Grammar}

object ParsingPrivate {
  /** Uses binary search to find the prefix with the largest number of tokens that
   *  serves as a viable prefix of the input (uses the given grammar).
   */
  def longestPrefix(grammar: Grammar, inputTokens: Seq[Token]): Seq[String] = {
    val parser = new Earley(viablePrefixGrammar(grammar))
    val input = inputTokens.map(_.kind).toList
  
    @tailrec
    def recur(input: List[String], parser: Earley, start: Int, end: Int): Seq[String] = {
      if (start == end) {
        input.take(start)
      } else {
        // Rounding up makes mid greater than start, so the range always shrinks; for example,
        // start=1, end=2 gives mid=2.
        val mid = (start + end + 1) / 2
        if (parser.parse(input.take(mid))) {
          // Raising start to mid is safe because every prefix of a parsable prefix
          // is itself parsable. This is the viable prefix property.
          recur(input, parser, mid, end)
        } else {
          recur(input, parser, start, mid - 1)
        }
      }
    }
  
    // Every prefix length from 0 to the whole input is searched.
    recur(input, parser, 0, input.size)
  }

  def toJlalr(grammar: Grammar): String = {
    // For example, Seq("a","b") gives "2\na\nb\n".
    def syms(syms: Iterable[String]) = syms.size.toString + syms.mkString("\n", "\n", "\n")
    syms(grammar.terminals) + syms(grammar.nonTerminals) + grammar.start + "\n" + syms(grammar.productions.map(_.toString))
  }
  
  /** Constructs a new grammar for which every non-empty viable prefix
   *  corresponds to a token of the original grammar or a viable prefix of a
   *  production of the original grammar.
   */
  private def viablePrefixGrammar(grammar: Grammar): Grammar = {
    // We created a new non-term lhs__ for every non-term lhs. lhs__ has productions lhs__ -> beta
    // such that lhs -> beta gamma is in the original grammar.
    def prefixNonTerm(nonterm: String) = nonterm + "__"
  
    // For A -> x B y this adds A__ -> x, A__ -> x B__ and A__ -> x B y, so a prefix may stop
    // inside B.
    val newProds = grammar.productions.flatMap(prod => Seq(prod) ++ // Keep the original production
      prod.rhs.inits.filter(_.nonEmpty).map {init => // Add a production for each (non-trivial) init of each RHS
        if (grammar.terminals.contains(init.last)) {
          Production(prefixNonTerm(prod.lhs), init)
        } else {
          Production(prefixNonTerm(prod.lhs), init.init :+ prefixNonTerm(init.last))
        }
      })
    Grammar(newProds)
  }

  private class Earley(grammar: Grammar) {
    // rule, dot, and backState are how they are defined in an Earley item
    // backState is a backpointer to where the rule started in the input
    case class State(rule: Production, dot: Int, backState: Int) {
      val isComplete: Boolean = dot == rule.rhs.size
      def nextSym: Option[String] = if (isComplete) None else Some(rule.rhs(dot))
      def advance: State = copy(dot = dot + 1)
    }
  
    class StateSet {
      val queue = Queue[State]()
      val set = Set[State]()
      def add(state: State): Unit = {
        // Deduplication makes each item processed once, which stops left-recursive prediction from
        // looping.
        val isNew = set.add(state)
        if (isNew) queue.enqueue(state)
      }
      def dequeue(): State = queue.dequeue()
      def isEmpty: Boolean = queue.isEmpty
    }
  
    def parse(input: List[String]): Boolean = {
      val stateSets = Vector.fill(input.size+1)(new StateSet)
      // The first production is taken as the start rule.
      stateSets(0).add(State(grammar.productions.head, dot = 0, backState = 0))
      for (index <- 0 to input.size) {
        val stateSet = stateSets(index)
        while (!stateSet.isEmpty) {
          val state = stateSet.dequeue()
          if (state.isComplete) { // Completer operation
            for (oldState <- stateSets(state.backState).set if oldState.nextSym.contains(state.rule.lhs)) {
              stateSet.add(oldState.advance)
            }
          } else {
            grammar.productionsExpanding(state.nextSym.get).foreach { prod => // Predictor operation
              stateSet.add(State(prod, dot = 0, backState = index))
            }
            // The last set has no token left to scan.
            if (index < input.size && input(index) == state.nextSym.get) { // Scanner operation
              stateSets(index+1).add(state.advance)
            }
          }
        }
      }
      // Any item reaching the last set means the input is a prefix of some derivation, not
      // necessarily a complete sentence.
      stateSets.last.set.nonEmpty
    }
  }
}
