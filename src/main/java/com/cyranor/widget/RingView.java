/*
 * Offers seven color swatches and reports the one the user taps. A tap shrinks the previously
 * chosen swatch back to normal size over 200 ms, grows the tapped one to 1.45×, and passes the
 * color's resource id to both listeners. setDefault instead takes a resolved color int, matches it
 * to a swatch, grows that swatch to 1.29× and records it as the current one, so the next tap
 * shrinks it. lastView is the state shared by the two paths.
 */
package com.cyranor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyranor.design.R;

/**
 * The swatch clicks all land in onClick, which dispatches on the view id.
 */
public class RingView extends RelativeLayout implements View.OnClickListener {


    private ImageView ivWhite;
    private ImageView ivBlack;
    private ImageView ivRed;
    private ImageView ivYellow;
    private ImageView ivGreen;
    private ImageView ivBlue;
    private ImageView ivDeepBlue;

    /**
     * Both listeners are called on every check, this one first, and either may be null.
     */
    private OnCheckColorListener listener;
    private OnCurrentCheckColorListener currentListener;

    /**
     * This is the swatch currently enlarged; it is null until the first checkColor or setDefault.
     */
    private View lastView;

    /**
     * This holds a resolved color int, not a resource id.
     */
    private int defaultColor;

    public RingView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, the returned view is this layout, so the lookups below
        // search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.ring_tab_layout, this, true);

        ivWhite = view.findViewById(R.id.iv_white);
        ivBlack = view.findViewById(R.id.iv_black);
        ivRed   = view.findViewById(R.id.iv_red);
        ivYellow = view.findViewById(R.id.iv_yellow);
        ivGreen = view.findViewById(R.id.iv_green);
        ivBlue = view.findViewById(R.id.iv_blue);
        ivDeepBlue = view.findViewById(R.id.iv_deep_blue);

        ivWhite.setOnClickListener(this);
        ivBlack.setOnClickListener(this);
        ivRed.setOnClickListener(this);
        ivYellow.setOnClickListener(this);
        ivGreen.setOnClickListener(this);
        ivBlue.setOnClickListener(this);
        ivDeepBlue.setOnClickListener(this);

    }


    /**
     * view must not be null; the old swatch is shrunk before the new one grows, and the new one is
     * then stored so the next call can shrink it.
     */
    public void checkColor(int checkColor, View view) {
        if (lastView != null) {
            lastView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
        view.animate().scaleX(1.45f).scaleY(1.45f).setDuration(200).start();
        if (listener != null) {
            listener.checkColor(checkColor);
        }
        if (currentListener != null) {
            currentListener.checkCurrentColor(checkColor);
        }
        lastView = view;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        int id = v.getId();
        if (id == R.id.iv_white) {
            // Listeners receive the R.color resource id, not a resolved ARGB value.
            checkColor(R.color.public_white, ivWhite);

        } else if (id == R.id.iv_black) {
            checkColor(R.color.public_black, ivBlack);

        } else if (id == R.id.iv_red) {
            checkColor(R.color.public_color_d35550, ivRed);

        } else if (id == R.id.iv_yellow) {
            checkColor(R.color.public_color_e1b53d, ivYellow);

        } else if (id == R.id.iv_green) {
            checkColor(R.color.public_color_50ae61, ivGreen);

        } else if (id == R.id.iv_blue) {
            checkColor(R.color.public_color_489de3, ivBlue);

        } else if (id == R.id.iv_deep_blue) {
            checkColor(R.color.public_color_5c5ed4, ivDeepBlue);
        }
    }

    /**
     * color must be a resolved color int, because checkDefaultColor compares it against values
     * from getResources().getColor.
     */
    public void setDefault(int color) {
        defaultColor = color;
        checkDefaultColor();
    }

    private void checkDefaultColor() {
        View view;
        if (defaultColor == getResources().getColor(R.color.public_white)) {
            view = ivWhite;
        } else if (defaultColor == getResources().getColor(R.color.public_black)) {
            view = ivBlack;
        } else if (defaultColor == getResources().getColor(R.color.public_color_d35550)) {
            view = ivRed;
        } else if (defaultColor == getResources().getColor(R.color.public_color_e1b53d)) {
            view = ivYellow;
        } else if (defaultColor == getResources().getColor(R.color.public_color_50ae61)) {
            view = ivGreen;
        } else if (defaultColor == getResources().getColor(R.color.public_color_489de3)) {
            view = ivBlue;
        } else if (defaultColor == getResources().getColor(R.color.public_color_5c5ed4)) {
            view = ivDeepBlue;
        } else {
            view = ivWhite;
        }
        lastView = view;
        // The default swatch uses a smaller scale (1.29) than a tapped one (1.45); the next
        // checkColor scales it back to 1.
        lastView.animate().scaleX(1.29f).scaleY(1.29f).setDuration(200).start();
    }

    /**
     * Every constructor calls initView, so the swatches are wired however the view is created.
     */
    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnCheckColorListener(OnCheckColorListener checkColorListener) {
        this.listener = checkColorListener;
    }

    public void setOnCurrentCheckColorListener(OnCurrentCheckColorListener currentCheckColorListener) {
        this.currentListener = currentCheckColorListener;
    }

    /**
     * Receives the tapped color's resource id.
     */
    public interface  OnCheckColorListener{
        void checkColor(int color);
    }

    /**
     * Receives the same id as OnCheckColorListener, right after it.
     */
    public interface OnCurrentCheckColorListener{
        void checkCurrentColor(int color);
    }
}
