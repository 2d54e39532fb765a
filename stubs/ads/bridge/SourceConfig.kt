// Stand-in for the source configuration of an outside library as this app's R8-merged
// ParserAdapter names it (package and names given by the decompiler's rewriter; the library is not
// identified). It carries nothing.
package ads.bridge

class SourceConfig {
    class Options
}
