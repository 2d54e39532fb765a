// Stand-in for a prepared SQLite query of an outside library as this app's R8-merged
// TripleArgRunnable names it (package and name given by the decompiler's rewriter). statement()
// answers the SQL text it was made with.
package sqlite

class Query(private val sql: String) {
    fun statement(): String = sql
}
