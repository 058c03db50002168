/*
 * Decides how a PDF should be converted, in suspending steps that run on the IO dispatcher.
 * analyzeDocumentIntegrity opens the file with MuPDF to learn whether it is encrypted, whether the
 * given password opens it, and whether it has any pages. Its isEncrypted and password fields can
 * then be passed to analyzeForConversion, which picks NORMAL, WPS or BIG_FILE from encryption, a
 * caller-supplied complex-content flag and the file size. checkPassword opens the document
 * separately to test a password. Each opened Document is destroyed in a finally block, and every
 * step logs its duration through the shared companion helpers.
 */
package com.dranemex.module.docmanager.pdf

import com.artifex.mupdf.fitz.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no instance state; every method reads only its arguments, the file on disk and the
 * companion's forcePass flag.
 */
class PDFAnalyzer {
    // 文件结构性分析结果
    data class IntegrityResult(
        val isEncrypted: Boolean,
        val isCorrupted: Boolean,
        val message: String,
        val password: String? = null
    )

    // 转换方式分析结果
    data class ConversionAnalysisResult(
        val recommendedConversionType: ConversionType,
        val conversionReason: String,
        val isEncrypted: Boolean = false,
        val password: String? = null
    )

    // 转换类型枚举
    enum class ConversionType {
        NORMAL,     // 普通转换
        WPS,        // WPS转换
        BIG_FILE;   // 大文件转换

        /**
         * These labels are what the result log in analyzeForConversion prints, because the enum is
         * placed in a string template.
         */
        override fun toString(): String {
            return when (this) {
                NORMAL -> "普通转换"
                WPS -> "WPS转换"
                BIG_FILE -> "大文件转换"
            }
        }
    }

    companion object {
        /**
         * When true, analyzeDocumentIntegrity returns a passing result without opening the file
         * and hands back the caller's password unchanged.
         */
        private var forcePass: Boolean = false

        fun isForcePass(): Boolean = forcePass
    
        // 格式化文件大小
        private fun formatFileSize(size: Long): String {
            // The comparisons are strict, so exactly 1024 bytes prints "1024 bytes" and exactly
            // 1,048,576 bytes prints "1024.00 KB". String.format uses the default locale, so the
            // decimal separator can differ between devices.
            return when {
                size > 1024 * 1024 * 1024 -> String.format("%.2f GB", size / (1024.0 * 1024.0 * 1024.0))
                size > 1024 * 1024 -> String.format("%.2f MB", size / (1024.0 * 1024.0))
                size > 1024 -> String.format("%.2f KB", size / 1024.0)
                else -> "$size bytes"
            }
        }
    
        // 记录性能统计
        private fun logPerformance(operation: String, startTime: Long, details: String) {
            val endTime = System.nanoTime()
            // Integer division truncates the result, so any step shorter than 1 ms logs as 0 ms.
            val durationMs = (endTime - startTime) / 1_000_000
            LogUtils.d("PDFAnalyzer_Performance", "【$operation】 $details - 耗时: $durationMs ms")
        }
    }

    /**
     * Fallback used only by the catch in analyzeForConversion. It never returns WPS, because the
     * complex-content flag is not consulted here. Example: 25 MB gives BIG_FILE, while exactly
     * 20,971,520 bytes is not greater than the limit and gives NORMAL.
     */
    private fun chooseDefaultConversion(fileSize: Long): ConversionAnalysisResult {
        LogUtils.d("PDFAnalyzer", "【默认转换】根据文件大小选择默认转换方式")
        LogUtils.d("PDFAnalyzer", "【默认转换】文件大小: ${formatFileSize(fileSize)}")
        return if (fileSize > 20 * 1024 * 1024) {
            LogUtils.d("PDFAnalyzer", "【默认转换】文件较大，使用大文件转换")
            ConversionAnalysisResult(
                recommendedConversionType = ConversionType.BIG_FILE,
                conversionReason = "分析失败，文件较大，默认使用大文件转换"
            )
        } else {
            LogUtils.d("PDFAnalyzer", "【默认转换】文件较小，使用普通转换")
            ConversionAnalysisResult(
                recommendedConversionType = ConversionType.NORMAL,
                conversionReason = "分析失败，文件较小，默认使用普通转换"
            )
        }
    }

    // 第一步：文件结构性分析（协程方式）
    suspend fun analyzeDocumentIntegrity(pdfFile: File, password: String?): IntegrityResult {
        // Opening and parsing a PDF blocks, so the whole check runs on the IO dispatcher rather
        // than on the caller's thread.
        return withContext(Dispatchers.IO) {
            val startTime = System.nanoTime()
            LogUtils.i("PDFAnalyzer", "=========== PDF文档完整性分析开始 ===========")
            LogUtils.i("PDFAnalyzer", "文件名: ${pdfFile.name}")
            LogUtils.i("PDFAnalyzer", "文件大小: ${formatFileSize(pdfFile.length())}")
            LogUtils.i("PDFAnalyzer", "是否提供密码: ${password != null}")

            // Declared outside the try so the finally block can release the document on every
            // return and exception path. It stays null on the early returns and when openDocument
            // throws.
            var opened: Document? = null
            try {
                // 检查forcePass开关的状态
                if (isForcePass()) {
                    LogUtils.d("PDFAnalyzer", "【完整性分析】开关启用，强制返回文档结构正常的结果")
                    return@withContext IntegrityResult(
                        isEncrypted = false,
                        isCorrupted = false,
                        message = "文档完整性强制通过",
                        password = password
                    )
                }

                // 检查文件是否存在
                if (!pdfFile.exists() || pdfFile.length() == 0L) {
                    // File.length() returns 0 for a missing file, so both cases are reported as
                    // corrupted without MuPDF ever opening the file.
                    return@withContext IntegrityResult(
                        isEncrypted = false,
                        isCorrupted = true,
                        message = "文件不存在或为空"
                    )
                }

                // 使用MuPDF的Document类来检查PDF
                val document = Document.openDocument(pdfFile.absolutePath)
                opened = document

                // 检查是否需要密码 - 直接认为是加密文件
                val isEncrypted = document.needsPassword()

                // 如果文档需要密码但未提供或密码错误
                if (isEncrypted && !document.authenticatePassword(password)) {
                    // A wrong or missing password is reported as encrypted but not corrupted, and
                    // the result carries no password.
                    LogUtils.d("PDFAnalyzer", "【完整性分析】密码错误")
                    return@withContext IntegrityResult(
                        isEncrypted = true,
                        isCorrupted = false,
                        message = "PDF文档密码错误"
                    )
                }

                // 检查PDF是否损坏 - 通过尝试获取页数
                val hasPages = document.countPages() > 0

                // A document that opens but reports zero pages counts as damaged. A parse failure
                // inside countPages lands in the catch instead.
                return@withContext if (hasPages) {
                    IntegrityResult(
                        isEncrypted = isEncrypted,
                        isCorrupted = false,
                        message = "PDF文档正常",
                        password = if (isEncrypted) password else null  // 只在加密文档中保存密码
                    )
                } else {
                    IntegrityResult(
                        isEncrypted = isEncrypted,
                        isCorrupted = true,
                        message = "PDF文档可能已损坏"
                    )
                }

            } catch (e: Exception) {
                // Any exception, including a failed open, is reported as corrupted and not
                // encrypted, so callers cannot tell an unreadable encrypted file from a broken
                // one.
                LogUtils.e("PDFAnalyzer", "【完整性分析】分析过程发生异常: ${e.message}")
                LogUtils.e("PDFAnalyzer", "【完整性分析】异常堆栈: ${e.stackTraceToString()}")
                return@withContext IntegrityResult(
                    isEncrypted = false,
                    isCorrupted = true,
                    message = "PDF文档分析失败: ${e.message}",
                    password = null
                )
            } finally {
                // Releases MuPDF's native resources. It runs after the return value is built and
                // before the value reaches the caller.
                opened?.destroy()
                logPerformance("完整性分析", startTime, "整体分析")
                LogUtils.i("PDFAnalyzer", "=========== PDF文档完整性分析完成 ===========")
            }
        }
    }

    // 第二步：转换方式分析
    suspend fun analyzeForConversion(
        pdfFile: File,
        hasComplexContent: Boolean,
        isEncrypted: Boolean = false,
        password: String? = null
    ): ConversionAnalysisResult {
        // This step never opens the PDF; it relies on the caller's flags and on File.length(),
        // which is 0 for a missing file.
        return withContext(Dispatchers.IO) {
            val startTime = System.nanoTime()
            LogUtils.i("PDFAnalyzer", "=========== PDF转换分析开始 ===========")
            LogUtils.i("PDFAnalyzer", "文件名: ${pdfFile.name}")
            LogUtils.i("PDFAnalyzer", "文件大小: ${formatFileSize(pdfFile.length())}")
            LogUtils.i("PDFAnalyzer", "是否包含复杂内容: $hasComplexContent")
            LogUtils.i("PDFAnalyzer", "是否加密: $isEncrypted")
            LogUtils.i("PDFAnalyzer", "是否提供密码: ${password != null}")

            try {
                // 1. 首先检查文档是否加密
                if (isEncrypted) {
                    // Encryption is checked before size, so even a tiny encrypted file is sent to
                    // BIG_FILE, and the password is passed through for that conversion.
                    LogUtils.d("PDFAnalyzer", "【转换分析】检测到加密文档，使用大文件转换")
                    val result = ConversionAnalysisResult(
                        recommendedConversionType = ConversionType.BIG_FILE,
                        conversionReason = "加密PDF文档，使用大文件转换",
                        isEncrypted = true,
                        password = password
                    )
                    logPerformance("转换分析", startTime, "加密文档分析")
                    return@withContext result
                }

                val fileSize = pdfFile.length()
                LogUtils.d("PDFAnalyzer", "【转换分析】开始基于文件大小和内容类型的分析")

                // 2. 根据文件大小和内容类型决定转换方式
                val infernceStartTime = System.nanoTime()
                // Example: complex content at 50 MB gives WPS and at 150 MB gives BIG_FILE. Plain
                // text at 15 MB gives NORMAL and at 25 MB gives BIG_FILE. The 100 MB boundary
                // itself, 104,857,600 bytes, still gives WPS.
                val result = if (hasComplexContent) {
                    LogUtils.d("PDFAnalyzer", "【转换分析】处理包含复杂内容的文档")
                    if (fileSize <= 100 * 1024 * 1024) { // 小于等于100MB
                        LogUtils.d("PDFAnalyzer", "【转换分析】文件大小 <= 100MB，使用WPS转换")
                        ConversionAnalysisResult(
                            recommendedConversionType = ConversionType.WPS,
                            conversionReason = "文件包含图片或表格，大小不超过100MB，使用WPS转换"
                        )
                    } else { // 大于100MB
                        LogUtils.d("PDFAnalyzer", "【转换分析】文件大小 > 100MB，使用大文件转换")
                        ConversionAnalysisResult(
                            recommendedConversionType = ConversionType.BIG_FILE,
                            conversionReason = "文件包含图片或表格，大小超过100MB，使用大文件转换"
                        )
                    }
                } else { // 纯文本文档
                    LogUtils.d("PDFAnalyzer", "【转换分析】处理纯文本文档")
                    // The plain-text branches for up to 10 MB and for 10–20 MB both yield NORMAL,
                    // so the real cut-off is 20 MB; exactly 20,971,520 bytes still gives NORMAL.
                    if (fileSize <= 10 * 1024 * 1024) { // 小于等于10MB
                        LogUtils.d("PDFAnalyzer", "【转换分析】文件大小 <= 10MB，使用普通转换")
                        ConversionAnalysisResult(
                            recommendedConversionType = ConversionType.NORMAL,
                            conversionReason = "纯文本文件，大小不超过10MB，使用普通转换"
                        )
                    } else if (fileSize > 20 * 1024 * 1024) { // 大于20MB
                        LogUtils.d("PDFAnalyzer", "【转换分析】文件大小 > 20MB，使用大文件转换")
                        ConversionAnalysisResult(
                            recommendedConversionType = ConversionType.BIG_FILE,
                            conversionReason = "纯文本文件，大小超过20MB，使用大文件转换"
                        )
                    } else { // 在10MB到20MB之间
                        LogUtils.d("PDFAnalyzer", "【转换分析】10MB < 文件大小 <= 20MB，使用普通转换")
                        ConversionAnalysisResult(
                            recommendedConversionType = ConversionType.NORMAL,
                            conversionReason = "纯文本文件，大小在10-20MB之间，使用普通转换"
                        )
                    }
                }

                logPerformance("转换分析", infernceStartTime, "转换类型判断")
                LogUtils.i("PDFAnalyzer", "【转换分析】分析结果:")
                LogUtils.i("PDFAnalyzer", "- 推荐转换方式: ${result.recommendedConversionType}")
                LogUtils.i("PDFAnalyzer", "- 转换原因: ${result.conversionReason}")
                logPerformance("转换分析", startTime, "整体分析")
                LogUtils.i("PDFAnalyzer", "=========== PDF转换分析完成 ===========")

                return@withContext result
            } catch (e: Exception) {
                LogUtils.e("PDFAnalyzer", "【转换分析】分析过程发生异常: ${e.message}")
                LogUtils.e("PDFAnalyzer", "【转换分析】异常堆栈: ${e.stackTraceToString()}")
                logPerformance("转换分析", startTime, "整体分析(异常)")
                LogUtils.i("PDFAnalyzer", "=========== PDF转换分析异常结束 ===========")
                // The fallback decides on size alone; a file that vanished reads as length 0 and
                // therefore gets NORMAL.
                return@withContext chooseDefaultConversion(pdfFile.length())
            }
        }
    }

    // 验证PDF密码
    suspend fun checkPassword(file: File?, password: String?): Boolean {
        // Returns true when the password opens the document or when no password is needed. It
        // returns false for a null file, a wrong password or any exception, so an unreadable file
        // looks the same as a wrong password.
        return withContext(Dispatchers.IO){
            // The null check comes before the timer and logs, so a null file produces no log
            // output at all.
            if (file == null) return@withContext false

            val startTime = System.nanoTime()
            LogUtils.i("PDFAnalyzer", "=========== PDF密码检查开始 ===========")
            LogUtils.i("PDFAnalyzer", "文件名: ${file.name}")
            LogUtils.i("PDFAnalyzer", "文件大小: ${formatFileSize(file.length())}")

            var opened: Document? = null
            try {
                val document = Document.openDocument(file.absolutePath)
                opened = document
                // Only an encrypted document consults the password; an unencrypted one passes
                // whatever password is given, including null.
                if (document.needsPassword()) {
                    val result = document.authenticatePassword(password)
                    if (result) {
                        LogUtils.d("PDFAnalyzer", "【密码检查】密码验证成功")
                        return@withContext true
                    } else {
                        LogUtils.d("PDFAnalyzer", "【密码检查】密码错误")
                        return@withContext false
                    }
                } else {
                    LogUtils.d("PDFAnalyzer", "【密码检查】文档不需要密码")
                    return@withContext true
                }
            } catch (e: Exception) {
                LogUtils.e("PDFAnalyzer", "【密码检查】验证过程发生异常: ${e.message}")
                LogUtils.e("PDFAnalyzer", "【密码检查】异常堆栈: ${e.stackTraceToString()}")
                return@withContext false
            } finally {
                // Destroys the document on both the success path and the exception path; opened
                // stays null only when openDocument itself throws.
                opened?.destroy()
                logPerformance("密码检查", startTime, "整体检查")
                LogUtils.i("PDFAnalyzer", "=========== PDF密码检查完成 ===========")
            }
        }
    }
}
