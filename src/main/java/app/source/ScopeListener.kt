/*
 * Lets a caller check isEnabled and receive a report with a file, position, scope name, kind and
 * name; the no-op version is disabled and drops every report.
 */
package app.source

interface ScopeListener {
    fun isEnabled(): Boolean
    fun report(
        filePath: String,
        position: SourcePosition,
        scopeFqName: String,
        scopeKind: ScopeKind,
        name: String
    )

    object NoOpScopeListener : ScopeListener {
        override fun isEnabled(): Boolean = false
        override fun report(
            filePath: String,
            position: SourcePosition,
            scopeFqName: String,
            scopeKind: ScopeKind,
            name: String
        ) {
        }
    }
}
