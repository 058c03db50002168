/*
 * Wraps LovePDFParamsResponse with an integer code and a msg typed Any, which takes any value
 * except null.
 */
package com.dranemex.module.docmanager.bean

data class LovePDFUploadParamsData(val code:Int,val data: LovePDFParamsResponse,val msg:Any)
