/*
 * Shows a list of VIP purchase packages in a RecyclerView, picking one layout for every row based
 * on how many packages there are. Binding fills in the name, the struck-through original price,
 * the present price and the optional label and discount badges. For lists of two or more packages
 * it also paints one row as selected. The selected row is the one in selectedPosition; while that
 * is -1, it falls back on each package's isSelect flag and a first-row rule. Row clicks and
 * certain binds report the chosen package through OnItemClickListener, so the listener hears about
 * a default selection without any tap.
 */
package com.dranemex.module.vip.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList.VipTypeListBean;

import java.util.List;

public class EasypayVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied. Its size picks the view type for every row, so a caller that
     * adds or removes entries must notify the adapter, or cached holders of the old type get cast
     * to the wrong class.
     */
    private List<VipTypeListBean> packages;
    private Context context;
    private OnItemClickListener listener;
    /**
     * A value of -1 means the user has not picked a row yet. While it is -1, bind decides the
     * highlight from isSelect and the first-row rule. A click or setSelectedPosition replaces it
     * with a row index, and after that only the row with that index is painted as selected.
     */
    private int selectedPosition = -1;
    /**
     * Only consulted together with a one-entry list. When both hold, the row uses the discount
     * layout (type 3) instead of the plain single layout (type 0).
     */
    private boolean discountOnly = false;
    /**
     * Only read while selectedPosition is -1. When false, row 0 gets the selected style by
     * default. When true, row 0 loses that default, and only rows whose isSelect is "1" start out
     * selected.
     */
    private boolean selectFirstByDefault = false;

    /**
     * The context is used only to resolve colour resources during binding. The listener starts out
     * null until setOnItemClickListener is called.
     */
    public EasypayVipAdapter(Context context, List<VipTypeListBean> packages) {
        this.packages = packages;
        this.context = context;
    }

    /**
     * The result depends only on the list size, so every row in one list shares a type. For
     * example: 1 entry gives 0 (or 3 with discountOnly), 2 gives 1, 3 gives 4, and 0 or 4 and more
     * give 2. The numbers do not follow size order, so they must stay in step with
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        //只有一个套餐并且是优惠的套餐
        if (packages.size() ==1 && discountOnly) {
            return 3;
        } else if (packages.size() ==1) {
            return 0;
        } else if (packages.size() ==2) {
            return 1;
        } else if (packages.size() ==3) {
            return 4;
        }
        return 2;
    }

    /**
     * Dispatches on the holder's type and casts to the matching holder class; this relies on
     * onCreateViewHolder building that class for the same number. Types 1, 4 and 2 share the same
     * label, badge and selection logic, only on different layouts.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() ==0) {
            OnePackageViewHolder onePackageViewHolder = (OnePackageViewHolder) holder;
            onePackageViewHolder.titleView.setText(packages.get(position).getProductName());
            // The label row is shown only when the label text is non-empty. The text is still set
            // either way, so an empty label just leaves a hidden, empty view.
            onePackageViewHolder.freeLayout.setVisibility(TextUtils.isEmpty(packages.get(position).getLabel()) ? View.GONE : View.VISIBLE);
            onePackageViewHolder.freeText.setText(packages.get(position).getLabel());
            onePackageViewHolder.discountView.setVisibility(TextUtils.isEmpty(packages.get(position).getOperateTxt()) ? View.GONE : View.VISIBLE);
            onePackageViewHolder.discountView.setText(packages.get(position).getOperateTxt());
            // Paint.setFlags replaces the paint's whole flag set with just the strike-through
            // flag. This line and its siblings do not combine it with the flags the TextView
            // already had.
            onePackageViewHolder.originalPriceView.setText("原价￥" + packages.get(position).getOriginalPrice());
            onePackageViewHolder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            onePackageViewHolder.numView.setText(packages.get(position).getPresentPrice());

            // A single package counts as chosen without a click, so every bind of this row hands
            // it to the listener. A listener registered after the first bind hears nothing until
            // the row is bound again.
            if (listener != null) {
                listener.onItemClick(getItem(position), position);
            }
        } else if (holder.getItemViewType() ==3) {
            DiscountPackageViewHolder discountPackageViewHolder = (DiscountPackageViewHolder) holder;
            discountPackageViewHolder.titleView.setText(packages.get(position).getProductName());
            discountPackageViewHolder.freeText.setText(packages.get(position).getLabel());
            discountPackageViewHolder.originalPriceView.setText("原价￥" + packages.get(position).getOriginalPrice());
            discountPackageViewHolder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            discountPackageViewHolder.numView.setText(packages.get(position).getPresentPrice());
        } else if (holder.getItemViewType() ==1) {
            TwoPackageViewHolder twoPackageViewHolder = (TwoPackageViewHolder) holder;
            twoPackageViewHolder.infoText.setText(packages.get(position).getProductName());
            twoPackageViewHolder.moneyText.setText("原价￥" + packages.get(position).getOriginalPrice());
            twoPackageViewHolder.moneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            twoPackageViewHolder.numText.setText(packages.get(position).getPresentPrice());
            // The label area is hidden only when the label is empty and isCalculate is not "1".
            // For example, an empty label with isCalculate "1" stays visible and shows the fixed
            // fallback text set below.
            twoPackageViewHolder.topLabelLayout.setVisibility(TextUtils.isEmpty(packages.get(position).getLabel()) && !"1".equals(packages.get(position).getIsCalculate()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(packages.get(position).getLabel())) {
                twoPackageViewHolder.topLabelText.setText(packages.get(position).getLabel());
            } else {
                twoPackageViewHolder.topLabelText.setText("最划算");
            }
            twoPackageViewHolder.discountText.setVisibility(TextUtils.isEmpty(packages.get(position).getOperateTxt()) ? View.GONE : View.VISIBLE);
            twoPackageViewHolder.discountText.setText(packages.get(position).getOperateTxt());

            // A row is painted unselected unless it is the stored selection, or nothing is stored
            // and it qualifies by default. Example with selectedPosition -1 and
            // selectFirstByDefault false: row 0 is selected, row 1 with isSelect "1" is selected
            // too, and row 1 with isSelect "0" is not. After a click stores 1, only row 1 matches
            // and isSelect is ignored.
            if (selectedPosition != position && (selectedPosition !=-1 || (!"1".equals(packages.get(position).getIsSelect()) && (selectFirstByDefault || position!=0)))) {
                twoPackageViewHolder.numUnitText.setTextColor(context.getResources().getColor(R.color.public_color_222222));
                twoPackageViewHolder.numText.setTextColor(context.getResources().getColor(R.color.public_color_222222));
                twoPackageViewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.public_color_CCCCCC));
                twoPackageViewHolder.discountText.setBackgroundResource(R.drawable.vip_package_discount_unselect);
                twoPackageViewHolder.discountText.setTextColor(context.getResources().getColor(R.color.public_color_F23F14));
                twoPackageViewHolder.rootLayout.setBackgroundResource(R.drawable.vip_unselect_package_bg);
                twoPackageViewHolder.topLabelLayout.setBackgroundResource(R.drawable.vip_solid_ffebc7_corners_big);
                twoPackageViewHolder.topLabelText.setTextColor(context.getResources().getColor(R.color.public_color_683F15));
            } else {
                twoPackageViewHolder.numUnitText.setTextColor(context.getResources().getColor(R.color.public_color_683F15));
                twoPackageViewHolder.numText.setTextColor(context.getResources().getColor(R.color.public_color_683F15));
                twoPackageViewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.public_color_999999));
                twoPackageViewHolder.discountText.setBackgroundResource(R.drawable.vip_package_discount_select);
                twoPackageViewHolder.discountText.setTextColor(context.getResources().getColor(R.color.public_white));
                twoPackageViewHolder.rootLayout.setBackgroundResource(R.drawable.vip_select_package_bg);
                twoPackageViewHolder.topLabelLayout.setBackgroundResource(R.drawable.vip_solid_f23f14_corners_big);
                twoPackageViewHolder.topLabelText.setTextColor(context.getResources().getColor(R.color.public_white));

                // Fires for every row bound in the selected style, not only on clicks. With
                // selectedPosition -1, several rows can qualify, and each one reports itself as it
                // is bound.
                if (listener != null) {
                    listener.onItemClick(getItem(position), position);
                }
            }

            // The click handler captures the position passed to this bind, not the holder's
            // current adapter position. It is only correct while the list is unchanged since that
            // bind.
            twoPackageViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The previous index is kept so its row can be repainted in the unselected
                    // style after selectedPosition moves.
                    int pre = selectedPosition;
                    selectedPosition = position;

                    notifyItemChanged(pre);
                    notifyItemChanged(selectedPosition);

                    if (listener != null) {
                        listener.onItemClick(getItem(position), position);
                    }
                    // Rebinds every row. This also clears rows that were highlighted only by
                    // isSelect or the first-row rule, since selectedPosition is no longer -1.
                    // Rebinding the clicked row runs the selected branch again, which calls the
                    // listener a second time for the same package.
                    notifyDataSetChanged();
                }
            });
        } else if (holder.getItemViewType() ==4) {
            ThreePackageViewHolder threePackageViewHolder = (ThreePackageViewHolder) holder;
            threePackageViewHolder.infoText.setText(packages.get(position).getProductName());
            threePackageViewHolder.moneyText.setText("原价￥" + packages.get(position).getOriginalPrice());
            threePackageViewHolder.moneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            threePackageViewHolder.numText.setText(packages.get(position).getPresentPrice());
            threePackageViewHolder.topLabelLayout.setVisibility(TextUtils.isEmpty(packages.get(position).getLabel()) && !"1".equals(packages.get(position).getIsCalculate()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(packages.get(position).getLabel())) {
                threePackageViewHolder.topLabelText.setText(packages.get(position).getLabel());
            } else {
                threePackageViewHolder.topLabelText.setText("最划算");
            }
            threePackageViewHolder.discountText.setVisibility(TextUtils.isEmpty(packages.get(position).getOperateTxt()) ? View.GONE : View.VISIBLE);
            threePackageViewHolder.discountText.setText(packages.get(position).getOperateTxt());

            // The same default-selection test as the two-package branch. With selectFirstByDefault
            // true, nothing selected, and no isSelect of "1", all three rows start unselected and
            // no callback fires.
            if (selectedPosition != position && (selectedPosition !=-1 || ( !"1".equals(packages.get(position).getIsSelect()) && (selectFirstByDefault || position!=0)))) {
                threePackageViewHolder.numUnitText.setTextColor(context.getResources().getColor(R.color.public_color_222222));
                threePackageViewHolder.numText.setTextColor(context.getResources().getColor(R.color.public_color_222222));
                threePackageViewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.public_color_CCCCCC));
                threePackageViewHolder.discountText.setBackgroundResource(R.drawable.vip_package_discount_unselect);
                threePackageViewHolder.discountText.setTextColor(context.getResources().getColor(R.color.public_color_F23F14));
                threePackageViewHolder.rootLayout.setBackgroundResource(R.drawable.vip_unselect_package_bg);
                threePackageViewHolder.topLabelLayout.setBackgroundResource(R.drawable.vip_solid_ffebc7_corners_big);
                threePackageViewHolder.topLabelText.setTextColor(context.getResources().getColor(R.color.public_color_683F15));
            } else {
                threePackageViewHolder.numUnitText.setTextColor(context.getResources().getColor(R.color.public_color_683F15));
                threePackageViewHolder.numText.setTextColor(context.getResources().getColor(R.color.public_color_683F15));
                threePackageViewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.public_color_999999));
                threePackageViewHolder.discountText.setBackgroundResource(R.drawable.vip_package_discount_select);
                threePackageViewHolder.discountText.setTextColor(context.getResources().getColor(R.color.public_white));
                threePackageViewHolder.rootLayout.setBackgroundResource(R.drawable.vip_select_package_bg);
                threePackageViewHolder.topLabelLayout.setBackgroundResource(R.drawable.vip_solid_f23f14_corners_big);
                threePackageViewHolder.topLabelText.setTextColor(context.getResources().getColor(R.color.public_white));

                if (listener != null) {
                    listener.onItemClick(getItem(position), position);
                }
            }

            threePackageViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pre = selectedPosition;
                    selectedPosition = position;

                    notifyItemChanged(pre);
                    notifyItemChanged(selectedPosition);

                    if (listener != null) {
                        listener.onItemClick(getItem(position), position);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            MultiPackageViewHolder multiPackageViewHolder = (MultiPackageViewHolder) holder;
            multiPackageViewHolder.infoText.setText(packages.get(position).getProductName());
            multiPackageViewHolder.moneyText.setText("原价￥" + packages.get(position).getOriginalPrice());
            multiPackageViewHolder.moneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            multiPackageViewHolder.numText.setText(packages.get(position).getPresentPrice());
            multiPackageViewHolder.topLabelLayout.setVisibility(TextUtils.isEmpty(packages.get(position).getLabel()) && !"1".equals(packages.get(position).getIsCalculate()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(packages.get(position).getLabel())) {
                multiPackageViewHolder.topLabelText.setText(packages.get(position).getLabel());
            } else {
                multiPackageViewHolder.topLabelText.setText("最划算");
            }
            multiPackageViewHolder.discountText.setVisibility(TextUtils.isEmpty(packages.get(position).getOperateTxt()) ? View.GONE : View.VISIBLE);
            multiPackageViewHolder.discountText.setText(packages.get(position).getOperateTxt());

            // The same selection test again, so the default-highlight rules do not change with
            // list length once there are two or more rows.
            if (selectedPosition != position && (selectedPosition !=-1 || ( !"1".equals(packages.get(position).getIsSelect()) && (selectFirstByDefault || position!=0)))) {
                multiPackageViewHolder.numUnitText.setTextColor(context.getResources().getColor(R.color.public_color_222222));
                multiPackageViewHolder.numText.setTextColor(context.getResources().getColor(R.color.public_color_222222));
                multiPackageViewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.public_color_CCCCCC));
                multiPackageViewHolder.discountText.setBackgroundResource(R.drawable.vip_package_discount_unselect);
                multiPackageViewHolder.discountText.setTextColor(context.getResources().getColor(R.color.public_color_F23F14));
                multiPackageViewHolder.rootLayout.setBackgroundResource(R.drawable.vip_unselect_package_bg);
                multiPackageViewHolder.topLabelLayout.setBackgroundResource(R.drawable.vip_solid_ffebc7_corners_big);
                multiPackageViewHolder.topLabelText.setTextColor(context.getResources().getColor(R.color.public_color_683F15));
            } else {
                multiPackageViewHolder.numUnitText.setTextColor(context.getResources().getColor(R.color.public_color_683F15));
                multiPackageViewHolder.numText.setTextColor(context.getResources().getColor(R.color.public_color_683F15));
                multiPackageViewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.public_color_999999));
                multiPackageViewHolder.discountText.setBackgroundResource(R.drawable.vip_package_discount_select);
                multiPackageViewHolder.discountText.setTextColor(context.getResources().getColor(R.color.public_white));
                multiPackageViewHolder.rootLayout.setBackgroundResource(R.drawable.vip_select_package_bg);
                multiPackageViewHolder.topLabelLayout.setBackgroundResource(R.drawable.vip_solid_f23f14_corners_big);
                multiPackageViewHolder.topLabelText.setTextColor(context.getResources().getColor(R.color.public_white));

                if (listener != null) {
                    listener.onItemClick(getItem(position), position);
                }
            }

            // The click path repeats the other list types: store the new index, refresh the old
            // and new rows, notify the listener, then rebind everything.
            multiPackageViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pre = selectedPosition;
                    selectedPosition = position;

                    notifyItemChanged(pre);
                    notifyItemChanged(selectedPosition);

                    if (listener != null) {
                        listener.onItemClick(getItem(position), position);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Maps each view type to a layout and holder class. Any number other than 0, 1, 3 and 4 falls
     * through to the multi-package layout, matching the catch-all return of getItemViewType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType ==0) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.easypay_vip_one_package, parent, false);
            return new OnePackageViewHolder(view);
        } else if (viewType ==1) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.easypay_vip_two_package, parent, false);
            return new TwoPackageViewHolder(view);
        } else if (viewType ==3) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.easypay_vip_discount_package, parent, false);
            return new DiscountPackageViewHolder(view);
        } else if (viewType ==4) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.easypay_vip_three_package, parent, false);
            return new ThreePackageViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.easypay_vip_multi_package, parent, false);
            return new MultiPackageViewHolder(view);
        }
    }

    /**
     * Delegates straight to the list with no range check, so an index that is stale after a list
     * change throws rather than returning null.
     */
    private VipTypeListBean getItem(int position) {
        return packages.get(position);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    /**
     * Only stores the flag and does not refresh any rows. Rows already on screen keep their old
     * highlight until they are bound again.
     */
    public void setSelectFirstByDefault(boolean selectFirstByDefault) {
        this.selectFirstByDefault = selectFirstByDefault;
    }

    /**
     * Does not call any notify method, so the caller must refresh the adapter for the new
     * highlight to appear. Passing -1 brings back the isSelect and first-row defaults on the next
     * bind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Holds the views of the one-package layout. If an id is absent from the inflated layout, the
     * field stays null and binding fails when it sets text on it.
     */
    public class OnePackageViewHolder extends RecyclerView.ViewHolder {
        public TextView discountView;
        public TextView titleView;
        public LinearLayout freeLayout;
        public TextView freeText;
        public TextView originalPriceView;
        public TextView numView;

        public OnePackageViewHolder(View view) {
            super(view);
            // The discount badge, whose visibility follows whether the package's operateTxt is
            // empty.
            discountView = view.findViewById(R.id.easypay_vip_package_discount);
            titleView = view.findViewById(R.id.easypay_vip_package_title);
            // Wraps the free-label text. It is hidden when the package label is empty.
            freeLayout = view.findViewById(R.id.easypay_vip_package_free_llyt);
            freeText = view.findViewById(R.id.easypay_vip_package_free_txt);
            originalPriceView = view.findViewById(R.id.easypay_vip_package_yj_title);
            numView = view.findViewById(R.id.easypay_vip_package_num);
        }
    }

    /**
     * Holds the views of the two-package layout. rootLayout is both the click target and the view
     * whose background swaps between the selected and unselected drawables.
     */
    public class TwoPackageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public LinearLayout topLabelLayout;
        public TextView topLabelText;
        public TextView infoText;
        public TextView numText;
        /**
         * Takes the same colour as numText in both selection states, so the price and its unit
         * always change together.
         */
        public TextView numUnitText;
        public TextView moneyText;
        public TextView discountText;

        public TwoPackageViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.easypay_vip_tc_two_rlyt);
            topLabelLayout = view.findViewById(R.id.easypay_vip_top_label_two_llyt);
            topLabelText = view.findViewById(R.id.easypay_vip_top_label_two_tv);
            infoText = view.findViewById(R.id.easypay_vip_tc_info_two);
            numText = view.findViewById(R.id.easypay_vip_tc_num_two);
            numUnitText = view.findViewById(R.id.easypay_vip_tc_num_fh_two);
            moneyText = view.findViewById(R.id.easypay_vip_tc_moeny_two);
            discountText = view.findViewById(R.id.easypay_vip_tc_discount_two);
        }
    }

    /**
     * A smaller holder than the one-package holder: it has no discount badge and no label wrapper,
     * so nothing here can be hidden during binding.
     */
    public class DiscountPackageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView freeText;
        public TextView originalPriceView;
        public TextView numView;

        public DiscountPackageViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.easypay_vip_package_title);
            freeText = view.findViewById(R.id.easypay_vip_package_free_txt);
            originalPriceView = view.findViewById(R.id.easypay_vip_package_yj_title);
            numView = view.findViewById(R.id.easypay_vip_package_num);
        }
    }

    /**
     * The same fields as the two-package holder, looked up by three-package ids. Binding depends
     * on every id resolving.
     */
    public class ThreePackageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public LinearLayout topLabelLayout;
        public TextView topLabelText;
        public TextView infoText;
        public TextView numText;
        public TextView numUnitText;
        public TextView moneyText;
        public TextView discountText;

        public ThreePackageViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.easypay_vip_tc_three_rlyt);
            topLabelLayout = view.findViewById(R.id.easypay_vip_top_label_three_llyt);
            topLabelText = view.findViewById(R.id.easypay_vip_top_label_three_tv);
            infoText = view.findViewById(R.id.easypay_vip_tc_info_three);
            numText = view.findViewById(R.id.easypay_vip_tc_num_three);
            numUnitText = view.findViewById(R.id.easypay_vip_tc_num_fh_three);
            moneyText = view.findViewById(R.id.easypay_vip_tc_moeny_three);
            discountText = view.findViewById(R.id.easypay_vip_tc_discount_three);
        }
    }

    /**
     * The same fields as the other list holders, looked up by multi-package ids. It is used for an
     * empty list or for four or more packages.
     */
    public class MultiPackageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public LinearLayout topLabelLayout;
        public TextView topLabelText;
        public TextView infoText;
        public TextView numText;
        public TextView numUnitText;
        public TextView moneyText;
        public TextView discountText;

        public MultiPackageViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.easypay_vip_tc_multi_rlyt);
            topLabelLayout = view.findViewById(R.id.easypay_vip_top_label_multi_llyt);
            topLabelText = view.findViewById(R.id.easypay_vip_top_label_multi_tv);
            infoText = view.findViewById(R.id.easypay_vip_tc_info_multi);
            numText = view.findViewById(R.id.easypay_vip_tc_num_multi);
            numUnitText = view.findViewById(R.id.easypay_vip_tc_num_fh_multi);
            moneyText = view.findViewById(R.id.easypay_vip_tc_moeny_multi);
            discountText = view.findViewById(R.id.easypay_vip_tc_discount_multi);
        }
    }

    /**
     * Called from row clicks and also during binding, whenever a row is bound as selected or the
     * single-package row is bound. An implementation can therefore receive the same package
     * several times in a row and should treat repeats as harmless.
     */
    public interface OnItemClickListener {
        void onItemClick(VipTypeListBean bean, int position);
    }

    /**
     * Replaces any earlier listener. Passing null is allowed, because every call site checks for
     * null before calling it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
