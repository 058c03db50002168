package unnamed

/** What the document detail page offers its fragments (the viewer settings call it directly). */
interface DocumentDetailCallback
