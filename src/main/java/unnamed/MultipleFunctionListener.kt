package unnamed

/** The export sheet's choices. */
interface MultipleFunctionListener {
    fun onExportAsImage()
    fun onExportAsPdf()
    fun onExportAsWord()
}
