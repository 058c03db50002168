/*
 * Copies the first pages of a PDF into a new document saved in the app's files directory, running
 * on the IO dispatcher. The source is parsed with an optional password, and its page count caps
 * the requested count. The pages are then added to a fresh document, which is saved, and both
 * documents are closed in the finally block. Any failure, including a source with no pages, is
 * logged and returned as null instead of being thrown.
 */
package com.dranemex.module.docmanager.pdf

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.io.RandomAccessFile
import com.tom_roush.pdfbox.pdfparser.PDFParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import java.io.IOException
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PDFSplitter {
    companion object {
        private const val TAG = "PDFSplitter"
    }

    /**
     * 从PDF文件中提取前N页
     * @param sourceFile 源PDF文件
     * @param pageCount 要提取的页数
     * @param password 源文件密码（如果有）
     * @return 提取结果文件的路径，如果失败返回null
     */
    suspend fun splitPDF(sourceFile: File, pageCount: Int, password: String?): String? = withContext(Dispatchers.IO) {
        var document: PDDocument? = null
        var newDocument: PDDocument? = null

        try {
            // 初始化PDF资源
            PDFBoxResourceLoader.init(CommonApplication.getInstance())

            // 打开源文件
            val parser = PDFParser(RandomAccessFile(sourceFile, "r"), password)
            parser.parse()
            document = parser.pdDocument

            // 获取总页数
            val totalPages = document.numberOfPages
            if (totalPages == 0) {
                LogUtils.e(TAG, "PDF文件为空")
                throw IOException("PDF文件为空")
            }

            // 确定需要提取的页数，取最小值避免越界
            val pagesToExtract = min(pageCount, totalPages)
            LogUtils.d(TAG, "总页数: $totalPages, 需要提取的页数: $pagesToExtract")

            // 创建新文档
            newDocument = PDDocument()

            // 复制指定页数到新文档
            for (i in 0 until pagesToExtract) {
                val page = document.getPage(i)
                // The added page objects still belong to the source document, so it stays open
                // until the save, and closing happens only in finally.
                newDocument.addPage(page)
                LogUtils.d(TAG, "已添加第 ${i + 1} 页")
            }

            // 生成输出文件路径
            val outputFileName = sourceFile.nameWithoutExtension + ".pdf"
            val outputFile = File(CommonApplication.getInstance().filesDir, outputFileName)
             // 保存新文档
            newDocument.save(outputFile)
            LogUtils.d(TAG, "成功拆分PDF。新文件: ${outputFile.absolutePath}")
            return@withContext outputFile.absolutePath
        } catch (e: Exception) {
            LogUtils.e(TAG,"拆分PDF时出错: ${e.message}")
            return@withContext null
        } finally {
            // 确保关闭文档
            try {
                document?.close()
                newDocument?.close()
            } catch (e: Exception) {
                LogUtils.e(TAG,"关闭文档时出错: ${e.message}")
            }
        }
    }
}
