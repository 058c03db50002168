/*
 * Data-binding implementation for the protocol screen. It copies five observable fields of
 * ProtocolViewModel into views, two Booleans as visibility and three SpannableStrings as text, and
 * sends four button clicks back to view-model methods. Each field owns one dirty bit from 0x1 to
 * 0x10, a new view model sets 0x20 and the one-time setup is 0x40. Setters and change callbacks
 * set bits under the instance lock, and executeBindings takes and clears them, then refreshes only
 * the views whose masks match. updateRegistration links each field to its local id so later
 * changes return through onFieldChange.
 */
package com.garmedex.frame.app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

import unnamed.BindingClickListener;
import unnamed.BR;
import unnamed.TextViewBindingAdapters;

public class FrameActivityProtocolBindingImpl extends FrameActivityProtocolBinding implements BindingClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sIdMap;

    static {
        INCLUDES = null;
        sIdMap = new SparseIntArray();
        // These ids fill slots 10–13, after the ten slots of tagged views, so mapBindings is
        // called with 14 slots.
        sIdMap.put(R.id.picture, 10);
        sIdMap.put(R.id.save_time, 11);
        sIdMap.put(R.id.save_power, 12);
        sIdMap.put(R.id.save_heart, 13);
    }

    /**
     * Bits 0x1–0x10 mark the five observed fields, 0x20 the view model and 0x40 the initial setup;
     * always read and written under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView firstButton;
    @NonNull
    private final TextView secondButton;
    @NonNull
    private final LinearLayout bottomLayout;
    @NonNull
    private final TextView titleTextView;
    @NonNull
    private final TextView thirdButton;
    @NonNull
    private final TextView fourthButton;
    /**
     * Each listener carries a source id from 1 to 4 that onCallbackClick switches on to pick the
     * view-model method.
     */
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener4;

    public FrameActivityProtocolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, sIdMap));
    }

    private FrameActivityProtocolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields, matching local ids 0–4 in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 5, (RelativeLayout) bindings[10], (LinearLayout) bindings[1], (ImageView) bindings[13], (ImageView) bindings[12], (ImageView) bindings[11], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing each tag removes the binding marker the layout placed there for mapBindings.
        this.rootLayout.setTag(null);
        this.firstButton = (TextView) bindings[4];
        this.firstButton.setTag(null);
        this.secondButton = (TextView) bindings[5];
        this.secondButton.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[6];
        this.bottomLayout.setTag(null);
        this.titleTextView = (TextView) bindings[7];
        this.titleTextView.setTag(null);
        this.thirdButton = (TextView) bindings[8];
        this.thirdButton.setTag(null);
        this.fourthButton = (TextView) bindings[9];
        this.fourthButton.setTag(null);
        this.protocolLayout.setTag(null);
        this.protocolTitleTextView.setTag(null);
        this.privacyTextView.setTag(null);
        setRootTag(root);
        // The numbers given here are the sourceId values handled in onCallbackClick; changing one
        // without the other misroutes clicks.
        this.clickListener4 = new BindingClickListener(this, 4);
        this.clickListener2 = new BindingClickListener(this, 2);
        this.clickListener3 = new BindingClickListener(this, 3);
        this.clickListener1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every field mask below also contains 0x40, so this single bit re-reads all five
            // fields as well as running the one-time setup; for example 0x40 & 0x61 is non-zero.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.protocolViewModel == variableId) {
            setViewModel((ProtocolViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProtocolViewModel ViewModel) {
        this.viewModel = ViewModel;
        // 0x20 is in every field mask but not in the setup check, so a new view model re-reads and
        // re-registers all five fields without reattaching listeners.
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.protocolViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration; an unknown id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlag0((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelText1((ObservableField<SpannableString>) object, fieldId);
            case 2:
                return onChangeViewModelText2((ObservableField<SpannableString>) object, fieldId);
            case 3:
                return onChangeViewModelFlag3((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelText4((ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 marks showProtocolDialog, which drives protocolLayout's visibility.
     */
    private boolean onChangeViewModelFlag0(ObservableField<Boolean> ViewModelFlag0, int fieldId) {
        // Only a whole-field change counts, and ObservableField.set reports with BR._all;
        // returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 marks titleText, shown in protocolTitleTextView.
     */
    private boolean onChangeViewModelText1(ObservableField<SpannableString> ViewModelText1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 marks privacyText, shown in privacyTextView.
     */
    private boolean onChangeViewModelText2(ObservableField<SpannableString> ViewModelText2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 marks showExitDialog, which drives bottomLayout's visibility.
     */
    private boolean onChangeViewModelFlag3(ObservableField<Boolean> ViewModelFlag3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 marks warmTipText, which is set on titleTextView.
     */
    private boolean onChangeViewModelText4(ObservableField<SpannableString> ViewModelText4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int viewModelGetFlag0VIEWVISIBLE0 = 0;
        SpannableString viewModelGetText1 = null;
        SpannableString viewModelGetText2 = null;
        int viewModelGetFlag3VIEWVISIBLE0 = 0;
        SpannableString viewModelGetText4 = null;
        // Read once into a local so every field below comes from the same view model even if
        // setViewModel runs meanwhile.
        ProtocolViewModel viewModel = this.viewModel;
        // 0x7f covers all seven bits; each inner mask is one field bit plus 0x20 and 0x40, e.g.
        // 0x62 = 0x2 | 0x20 | 0x40.
        if ((dirtyFlags & 0x7f) != 0) {
            if ((dirtyFlags & 0x61) != 0) {
                // With no view model the field is null, and updateRegistration(0, null) drops any
                // earlier listener for id 0.
                ObservableField<Boolean> showProtocolDialog = viewModel != null ? viewModel.showProtocolDialog : null;
                updateRegistration(0, showProtocolDialog);
                // safeUnbox turns null into false, so a missing view model or unset value hides
                // protocolLayout; true gives VISIBLE.
                boolean showProtocol = ViewDataBinding.safeUnbox(showProtocolDialog != null ? showProtocolDialog.get() : null);
                dirtyFlags |= showProtocol ? 0x400L : 0x200L;
                viewModelGetFlag0VIEWVISIBLE0 = showProtocol ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62) != 0) {
                ObservableField<SpannableString> titleText = viewModel != null ? viewModel.titleText : null;
                updateRegistration(1, titleText);
                viewModelGetText1 = titleText != null ? titleText.get() : null;
            }
            if ((dirtyFlags & 0x64) != 0) {
                ObservableField<SpannableString> privacyText = viewModel != null ? viewModel.privacyText : null;
                updateRegistration(2, privacyText);
                viewModelGetText2 = privacyText != null ? privacyText.get() : null;
            }
            if ((dirtyFlags & 0x68) != 0) {
                ObservableField<Boolean> showExitDialog = viewModel != null ? viewModel.showExitDialog : null;
                updateRegistration(3, showExitDialog);
                // Same rule as above: null or false makes bottomLayout GONE.
                boolean showExit = ViewDataBinding.safeUnbox(showExitDialog != null ? showExitDialog.get() : null);
                dirtyFlags |= showExit ? 0x100L : 0x80L;
                viewModelGetFlag3VIEWVISIBLE0 = showExit ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x70) != 0) {
                ObservableField<SpannableString> warmTipText = viewModel != null ? viewModel.warmTipText : null;
                updateRegistration(4, warmTipText);
                viewModelGetText4 = warmTipText != null ? warmTipText.get() : null;
            }
        }
        // Listeners and text configuration are applied only on the setup bit, so a later
        // setViewModel, which sets 0x20 alone, leaves them as they are.
        if ((dirtyFlags & 0x40) != 0) {
            this.firstButton.setOnClickListener(this.clickListener1);
            this.secondButton.setOnClickListener(this.clickListener2);
            TextViewBindingAdapters.applyTextConfig(this.titleTextView, true);
            this.thirdButton.setOnClickListener(this.clickListener3);
            this.fourthButton.setOnClickListener(this.clickListener4);
            TextViewBindingAdapters.applyTextConfig(this.privacyTextView, true);
        }
        if ((dirtyFlags & 0x68) != 0) {
            this.bottomLayout.setVisibility(viewModelGetFlag3VIEWVISIBLE0);
        }
        if ((dirtyFlags & 0x70) != 0) {
            // titleTextView shows warmTipText, not titleText; titleText goes to
            // protocolTitleTextView below.
            TextViewBindingAdapter.setText(this.titleTextView, viewModelGetText4);
        }
        if ((dirtyFlags & 0x61) != 0) {
            this.protocolLayout.setVisibility(viewModelGetFlag0VIEWVISIBLE0);
        }
        if ((dirtyFlags & 0x62) != 0) {
            TextViewBindingAdapter.setText(this.protocolTitleTextView, viewModelGetText1);
        }
        if ((dirtyFlags & 0x64) != 0) {
            TextViewBindingAdapter.setText(this.privacyTextView, viewModelGetText2);
        }
    }

    /**
     * Maps source ids to buttons: 1 firstButton to onAgreeClick, 2 secondButton to
     * onDisagreeClick, 3 thirdButton to onDetainAgreeClick, 4 fourthButton to onDetainExitClick;
     * each case drops the click when no view model is set.
     */
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        boolean ViewModelFlag3;
        boolean ViewModelFlag0;
        boolean ViewModelFlag;
        switch (sourceId) {
            case 1:
                ViewModelFlag = this.viewModel != null;
                if (ViewModelFlag) {
                    this.viewModel.onAgreeClick();
                }
                break;
            case 2:
                ViewModelFlag0 = this.viewModel != null;
                if (ViewModelFlag0) {
                    this.viewModel.onDisagreeClick();
                }
                break;
            case 3:
                ViewModelFlag3 = this.viewModel != null;
                if (ViewModelFlag3) {
                    this.viewModel.onDetainAgreeClick();
                }
                break;
            case 4:
                ViewModelFlag = this.viewModel != null;
                if (ViewModelFlag) {
                    this.viewModel.onDetainExitClick();
                }
                break;
        }
    }

}
