/*
 * Shows a retention offer that tries to keep a user from leaving without buying a membership. The
 * constructors inflate the layout once, bind its views and wire the open, close, give-up and
 * countdown-expiry events to a single OnRetainViewListener. updateRetainContent is the only entry
 * point for data. It works out the reduced price from a cash-off or percentage voucher, fills the
 * title, prefix, price and open-button text through refreshOpenButton, and then starts the
 * countdown in startTimer. release stops that countdown.
 */
package com.cyranor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyranor.design.R;
import com.cyranor.entity.RetainEntity;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

/**
 * 挽留框
 */
public class RetainView extends FrameLayout {

    // 挽留框优惠券号码缓存键
    private static final String VOUCHER_NUMBER_KEY = "VOUCHER_NUMBER_KEY";
    // 旧的优惠券Id缓存键
    private static final String OLD_VOUCHER_ID_KEY = "OLD_VOUCHER_ID_KEY";
    // 价格布局
    private ConstraintLayout priceLayout;
    // 引导标题
    private TextView guideTitleText;
    // 价格提示前缀
    private TextView pricePrefixText;
    // 价格
    private TextView priceText;
    // 标题行
    private TextView titleText;
    // 开通会员按钮
    private TextView openVipText;
    // 优惠券号码文本
    private TextView voucherNumberText;
    // 时间倒计时
    private TradeCountDownView tradeCountDownView;

    /**
     * Each click lambda reads this field when it fires, so the listener can be set at any time
     * after construction; while it is null, clicks and expiry are ignored.
     */
    private OnRetainViewListener onRetainViewListener;

    /**
     * refreshOpenButton indexes this by package type: index 0 is a week (7), 1 a month (30), 2 a
     * quarter (90) and 3 a year (365).
     */
    private final int[] dayArray = new int[] {7, 30, 90, 365};
    private final Random voucherNumberRandom = new Random();

    public RetainView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public RetainView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated exactly once whichever
     * constructor is used.
     */
    public RetainView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (context == null) {
            return;
        }
        // Passing this as the root attaches the layout's children directly under this FrameLayout,
        // which lets the findViewById calls below find them.
        View.inflate(context, R.layout.retain_view_layout, this);
        priceLayout = findViewById(R.id.price_layout);
        guideTitleText = findViewById(R.id.guide_text);
        pricePrefixText = findViewById(R.id.price_suffix_text);
        priceText = findViewById(R.id.price_text);
        titleText = findViewById(R.id.tv_retain_title);
        openVipText = findViewById(R.id.tv_open_vip);
        voucherNumberText = findViewById(R.id.voucher_surplus_number);
        tradeCountDownView = findViewById(R.id.trade_countdown_view);
        // 开会员
        openVipText.setOnClickListener(v -> {
            if (onRetainViewListener != null) {
                onRetainViewListener.onPayVip();
            }
        });
        // 关闭按钮
        findViewById(R.id.iv_retain_close).setOnClickListener(v -> {
            if (onRetainViewListener != null) {
                onRetainViewListener.onRetainClose();
            }
        });
        // 暂不开通
        findViewById(R.id.tv_give_up).setOnClickListener(v -> {
            if (onRetainViewListener != null) {
                onRetainViewListener.onRetainClose();
            }
        });
        // 优惠券倒计时时间到
        tradeCountDownView.setOnOverTimerListener(() -> {
            if (onRetainViewListener != null) {
                onRetainViewListener.overTime();
            }
        });
    }

    /**
     * 更新挽留框内容
     *
     * @param retainEntity 挽留框信息
     * @param isBigPrice   是否按天显示均价
     */
    public void updateRetainContent(RetainEntity retainEntity, boolean isBigPrice) {
        // A missing entity or missing config leaves every view as it was.
        if (retainEntity == null || retainEntity.getRetain() == null) {
            return;
        }
        RetainEntity.ConfigInfo retainInfo = retainEntity.getRetain();
        int voucherType = retainInfo.getVoucherType();
        int amount = retainInfo.getVoucherDiscount();
        BigDecimal payPrice = retainEntity.getRetain().getCurrentPrice();
        // 价格文本
        String priceValue;
        // 价格前缀文案
        String discountText;
        // 减现金
        if (voucherType == RetainEntity.VoucherType.COUPON) {
            // 减后价格
            payPrice = payPrice.subtract(new BigDecimal(String.valueOf(amount / 100))).setScale(2, BigDecimal.ROUND_HALF_UP);
            // The scale is already 2, so toString yields plain text such as "25.00".
            priceValue = payPrice.toString();
            priceLayout.setBackgroundResource(R.drawable.icon_coupon_bg);
            // 挽留文案
            titleText.setText(retainInfo.getGuideCopywriting());
            discountText = "减后仅";
        }
        // 折扣价
        else if (voucherType == RetainEntity.VoucherType.DISCOUNT) {
            // 折扣后价格
            payPrice = payPrice.multiply(new BigDecimal(amount).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()).stripTrailingZeros();
            // toPlainString turns the stripped value such as 2.4E+1 into "24" instead of
            // scientific notation.
            priceValue = payPrice.toPlainString();
            priceLayout.setBackgroundResource(R.drawable.icon_discount_bg);
            // 挽留文案
            titleText.setText(retainInfo.getGuideCopywriting());
            discountText = "折后仅";
        } else {
            // For any other voucher type, the method returns before the button, price or timer are
            // touched.
            return;
        }
        // 刷新开通按钮文字
        refreshOpenButton(payPrice, retainInfo.getVipPackageType(), isBigPrice);
        // 引导标题
        guideTitleText.setText(retainInfo.getGuideCopywriting());
        // 价格提示前缀
        pricePrefixText.setText(discountText);

        // 设置价格
        priceText.setText(priceValue);
        // 生成优惠券号码
        generateVoucherNumber(retainInfo.getVoucherId());
        // 开启优惠券倒计时
        startTimer(retainInfo);
    }

    /**
     * 生成优惠券号码
     *
     * @param voucherId 优惠券id
     */
    private void generateVoucherNumber(int voucherId) {

    }

    /**
     * 刷新开通按钮文字，根据vipPackageType确定天数和周期名称
     *
     * @param originPrice    价格
     * @param vipPackageType 对应vip类型 1为月，2为季度，3为年，4为周
     * @param isBigPrice     是否按天显示均价
     */
    private void refreshOpenButton(BigDecimal originPrice, int vipPackageType, boolean isBigPrice) {
        // Package types 1 to 4 map to a day count and a period name; any other type leaves days at
        // 0 and typeName null.
        String showText;
        int days = 0;
        String typeName =null;
        if (vipPackageType == 1) {
            days = dayArray[1];
            typeName="月";
        } else if (vipPackageType == 2) {
            days = dayArray[2];
            typeName="季";
        } else if (vipPackageType == 3) {
            days = dayArray[3];
            typeName="年";
        } else if (vipPackageType == 4) {
            days = dayArray[0];
            typeName="周";
        }
        // An unknown package type falls back to the generic button text.
        if (days == 0 || TextUtils.isEmpty(typeName)) {
            showText = "开通会员,立即体验";
        } else {
            if (isBigPrice) {
                // Only the integer part of the price is averaged; for example a yearly price of
                // 198.00 gives 198 / 365 ≈ 0.542, shown as "0.54". Locale.CHINA keeps '.' as the
                // decimal separator on every device.
                String averagePrice = String.format(
                        Locale.CHINA,
                        "%.2f",
                        originPrice.intValue() * 1f / days
                );
                showText = StringUtils.getString(
                        R.string.price_day_format,
                        typeName,
                        averagePrice
                );
            } else {
                // Without averaging, the plain total price, the period name and the day count fill
                // price_format.
                String price = originPrice.toPlainString();
                showText = StringUtils.getString(
                        R.string.price_format,
                        typeName,
                        price,
                        days
                );
            }
        }
        openVipText.setText(showText);
    }

    /**
     * 开始倒计时
     */
    private void startTimer(RetainEntity.ConfigInfo info) {
        String startTime = info.getVoucherStartTime();
        String endTime = info.getVoucherEndTime();
        String serverTime = info.getServerTime();

        // All three times are parsed with TimeUtils' default pattern.
        long startMillis = TimeUtils.string2Millis(startTime);
        long endMillis = TimeUtils.string2Millis(endTime);
        long serverMillis = TimeUtils.string2Millis(serverTime);

        // A countdown starts only when the server time lies within the inclusive voucher window;
        // otherwise the timer views are left as they were.
        if (!(startMillis <= serverMillis && serverMillis <= endMillis)) {
            return;
        }
        // The remaining time is measured against the server's clock rather than the device's; for
        // example, an end one hour after server time gives 3,600,000 ms.
        int duration = (int) (endMillis - serverMillis);
        // The countdown view may shorten this by using the start time it stored from an earlier
        // run.
        tradeCountDownView.startTimer(duration);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stops the helper so no more progress or expiry callbacks arrive.
        tradeCountDownView.stopTimer();
    }

    public void setOnRetainViewListener(OnRetainViewListener listener) {
        onRetainViewListener = listener;
    }

    /**
     * Only onPayVip and onRetainClose must be implemented; overTime has an empty default.
     */
    public interface OnRetainViewListener {
        // 打开会员
        void onPayVip();

        // 关闭挽留框
        void onRetainClose();

        // 时间到
        default void overTime() {
            // do nothing
        }
    }

}
