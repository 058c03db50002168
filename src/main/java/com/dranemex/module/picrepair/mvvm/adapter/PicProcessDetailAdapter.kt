/*
 * Binds repair-task rows. Each row shows the task photo, a waiting-time or error line and a status
 * message, all chosen from the task's status code, plus three buttons whose clicks pass the row's
 * task to the RepairTaskListener. convert runs the helpers for image, countdown, message and
 * bottom buttons, then wires the buttons, reading the accelerate minutes from the switch service
 * and the urgent price from cached preferences. updateItems merges incoming tasks into the current
 * data by id and lets DiffUtil notify only the affected rows.
 */
package com.dranemex.module.picrepair.mvvm.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.dranemex.module.picrepair.R
import com.dranemex.module.picrepair.bean.RepairTaskData
import com.dranemex.module.picrepair.bean.RepairTaskStatusCodeEnum
import com.dranemex.module.picrepair.image.ImageLoader
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.GeneralSwitchService
import unnamed.RepairTaskListener

class PicProcessDetailAdapter(
    private val isShowSpeed: Boolean,
    private val buttonClickListener: RepairTaskListener,
    private val generalSwitchService: GeneralSwitchService?
) : BaseQuickAdapter<RepairTaskData, BaseViewHolder>(R.layout.process_process_item) {

    /**
     * This is the value shown before the switch service supplies one; getAccelerateMinutes
     * overwrites it, and it is kept across rows.
     */
    private var accelerateMinutes: Int = 5

    /**
     * Returns the service's accelerate_Xmin when it is present and remembers it. When the service
     * or the field is null, the last remembered value (initially 5) is returned instead.
     */
    private fun getAccelerateMinutes(): Int {
        val minutes = generalSwitchService?.accelerate_Xmin
        if (minutes != null) {
            accelerateMinutes = minutes
        }
        return accelerateMinutes
    }

    override fun convert(holder: BaseViewHolder, item: RepairTaskData) {
        loadImage(holder, item.photoStorageUrl)
        updateCountdown(holder, item)
        updateProcessingMessage(holder, item)
        updateBottomButtons(holder, item)

        // 设置广告加速按钮
        val speedAdButton = findButton(holder, R.id.speed_ad_bottom)
        // isShowSpeed is fixed at construction, so all rows either show or hide this button.
        if (isShowSpeed) {
            speedAdButton.visibility = View.VISIBLE
            // A tap on the ad button reports the task through onRepairCompleted.
            speedAdButton.setOnClickListener { buttonClickListener.onRepairCompleted(item) }
            speedAdButton.text = "看广告加速" + getAccelerateMinutes() + "分钟"
        } else {
            speedAdButton.visibility = View.GONE
        }

        // 设置联系客服按钮
        findButton(holder, R.id.contact_customer_bottom).setOnClickListener {
            buttonClickListener.onRepairFailed(
                item
            )
        }

        // 设置支付加速按钮
        val speedPayButton = findButton(holder, R.id.speed_pay_bottom)
        // A tap on the pay button reports the task through onRepairStarted.
        speedPayButton.setOnClickListener { buttonClickListener.onRepairStarted(item) }

        // 加速订单价格
        val vipTypeList =
            PrefsUtil.getInstance().getObject<VipTypeList>("pic_repair_speed_min_vipTypeList", VipTypeList::class.java)?.data?.getOrNull(0)?.presentPrice
        // When nothing is cached, the list is empty or the price is null, the text is not set
        // here, so the button keeps the layout's text or the text from an earlier binding.
        if (vipTypeList != null) {
            speedPayButton.text = "${vipTypeList}元加急-跳过排队"
        }
    }

    // 加载图片
    private fun loadImage(holder: BaseViewHolder, photoStorageUrl: String?) {
        val imageView = holder.getView<ShapeableImageView>(R.id.ivAlbumRowItem)
        // The value 10 is passed to ImageLoader as the rounding argument, and a null URL is passed
        // through unchanged.
        ImageLoader.displayRoundedImage(CommonApplication.getAppContext(), photoStorageUrl, imageView, 10)
    }

    // 更新倒计时信息
    private fun updateCountdown(holder: BaseViewHolder, item: RepairTaskData) {
        // Statuses with no branch below, including unrecognised codes, reach the else branch and
        // leave countdown_tv unchanged.
        val status = RepairTaskStatusCodeEnum.getEnumForCode(item.taskStatus)
        when (status) {
            RepairTaskStatusCodeEnum.PROCESSING, RepairTaskStatusCodeEnum.QUEUING -> {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    val nowDate: Date? = sdf.parse(item.nowTime)
                    val resultDate: Date? = sdf.parse(item.estimateResultTime)

                    LogUtils.i("Estimated waiting nowTime--${item.nowTime}--estimateResultTime--${item.estimateResultTime}----status--$status")

                    // Example: a nowTime of 10:00:00 and an estimateResultTime of 11:30:00 give
                    // 5,400,000 ms, so hours is 1 and minutes is 90 - 60 = 30, shown as 1 时 30 分.
                    val minTimeDiff = 1
                    val timeDiffMillis = (resultDate?.time ?: 0L) - (nowDate?.time ?: 0L)
                    // The wait is raised to at least one minute, so an estimate already in the
                    // past shows 0 时 1 分 instead of zero or a negative time.
                    val validTimeDiffMillis = maxOf(timeDiffMillis, TimeUnit.MINUTES.toMillis(minTimeDiff.toLong()))

                    val hours = TimeUnit.MILLISECONDS.toHours(validTimeDiffMillis)
                    // Subtracting the whole hours keeps minutes within 0 to 59.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(validTimeDiffMillis) - TimeUnit.HOURS.toMinutes(hours)

                    holder.setText(R.id.countdown_tv, "预计等候 ${hours} 时 ${minutes} 分")
                } catch (e: Throwable) {
                    // A time string that does not match the pattern throws during parsing; the
                    // error is printed and the countdown text is left as it was.
                    e.printStackTrace()
                }
            }
            RepairTaskStatusCodeEnum.EXAMINE_VIOLATION -> {
                holder.setText(R.id.countdown_tv, R.string.pic_examine_violation_msg)
            }
            RepairTaskStatusCodeEnum.ARTIFICIAL_EXAMINE, RepairTaskStatusCodeEnum.REPAIR_RESULT_ERROR, RepairTaskStatusCodeEnum.EXAMINE_ERROR -> {
                holder.setText(R.id.countdown_tv, R.string.pic_examine_error_msg)
            }
            else -> {
                // 其他状态不更新
            }
        }
    }

    // 更新处理中的消息
    private fun updateProcessingMessage(holder: BaseViewHolder, item: RepairTaskData) {
        val status = RepairTaskStatusCodeEnum.getEnumForCode(item.taskStatus)
        // Statuses without their own branch fall back to the processing message.
        val message: Int = when (status) {
            RepairTaskStatusCodeEnum.PROCESSING -> R.string.processing_msg
            RepairTaskStatusCodeEnum.QUEUING -> R.string.queening_msg
            RepairTaskStatusCodeEnum.EXAMINE_VIOLATION -> R.string.examine_violation_msg
            RepairTaskStatusCodeEnum.ARTIFICIAL_EXAMINE, RepairTaskStatusCodeEnum.REPAIR_RESULT_ERROR, RepairTaskStatusCodeEnum.EXAMINE_ERROR -> R.string.photos_complicated_msg
            else -> R.string.processing_msg
        }
        holder.setText(R.id.process_tv_msg, message)
    }

    // 更新底部按钮的可见性
    private fun updateBottomButtons(holder: BaseViewHolder, item: RepairTaskData) {
        // Only queuing tasks show the bottom button bar.
        val bottomLayout = holder.getView<LinearLayout>(R.id.button_bottom_ly)
        val contactButton = holder.getView<TextView>(R.id.contact_customer_bottom)

        // 根据 taskStatus 控制 bottomLayout 的可见性
        bottomLayout.visibility = if (RepairTaskStatusCodeEnum.QUEUING == (RepairTaskStatusCodeEnum.getEnumForCode(item?.taskStatus )) )View.VISIBLE else View.GONE

        // 根据 taskStatus 控制 contactButton 的可见性
        contactButton.visibility =
            if ((item?.isUrgent == 1 && RepairTaskStatusCodeEnum.EXAMINE_VIOLATION == RepairTaskStatusCodeEnum.getEnumForCode(item.taskStatus)) ||
                RepairTaskStatusCodeEnum.ARTIFICIAL_EXAMINE == RepairTaskStatusCodeEnum.getEnumForCode(item.taskStatus) ||
                RepairTaskStatusCodeEnum.REPAIR_RESULT_ERROR == RepairTaskStatusCodeEnum.getEnumForCode(item.taskStatus)) {
                // The contact button shows for an urgent task (isUrgent == 1) flagged
                // EXAMINE_VIOLATION, and for ARTIFICIAL_EXAMINE or REPAIR_RESULT_ERROR whatever
                // the urgency. EXAMINE_ERROR and all other statuses hide it.
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    // 辅助方法，简化按钮获取
    private fun findButton(holder: BaseViewHolder, buttonId: Int): AppCompatButton {
        // The generic type is inferred from the return type, so the view is cast to
        // AppCompatButton; an id that belongs to a different view type would throw
        // ClassCastException.
        return holder.getView(buttonId)
    }

    /**
     * Merges the new tasks instead of replacing the list. A task whose id matches is replaced in
     * place, an unknown id is appended at the end, and current tasks missing from newItems stay.
     * Example: data [A, B] and newItems [B', C] give [A, B', C].
     */
    fun updateItems(newItems: List<RepairTaskData>) {
        // oldItems is the adapter's live list, not a copy, so the diff has to be computed before
        // data is cleared below.
        val oldItems = data // 获取当前数据列表

        // 使用一个临时列表来存放新的数据
        val updatedList = oldItems.toMutableList()

        // 遍历新的数据列表，更新 updatedList
        newItems.forEach { newItem ->
            // 查找新数据在 oldItems 中的位置
            val index = updatedList.indexOfFirst { it.id == newItem.id }

            // 如果在 oldItems 中找到相同的 ID，则更新该项
            if (index != -1) {
                // The search runs over updatedList, so when an id repeats within newItems, the
                // later occurrence replaces the entry added for the earlier one.
                updatedList[index] = newItem
            } else {
                // 如果在 oldItems 中没有找到，则新增数据
                updatedList.add(newItem)
            }
        }

        // 使用 DiffUtil 计算差异并更新数据
        val diffCallback = DiffProcessCallback(oldItems, updatedList)
        // calculateDiff runs on the calling thread and reads oldItems while it still holds the
        // previous contents.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // data is refilled in place before the dispatch, so the adapter already reports the new
        // list when the notifications arrive.
        data.clear(); data.addAll(updatedList) // 更新主数据列表
        diffResult.dispatchUpdatesTo(this) // 更新 RecyclerView 显示
    }
}
