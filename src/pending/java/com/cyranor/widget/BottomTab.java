/*
 * A bottom toolbar listing editing functions in a horizontal RecyclerView, plus a separate
 * ll_eight button. initData builds the function list from preference switches and hasTitle, then
 * installs the adapter and its tap handler. The handler deselects the previously selected item,
 * toggles the tapped one and tells OnBottomTabListener either which function opened or that
 * everything should close. currentIndex is shared by the handler, setAllGone and
 * setTemplateVisible. checkBeauty, checkMosaic and checkSomeFunction simulate a click on an item's
 * ll view, so they run through the same handler, and they do nothing before initData.
 */
package com.cyranor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cyranor.adapter.BottomTabAdapter;
import com.cyranor.design.R;
import com.cyranor.entity.FunctionEntity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.ArrayList;

/**
 * 下方给Tab
 */
public class BottomTab extends RelativeLayout implements View.OnClickListener {


    /**
     * Preference keys for whether items appear. initData reads the ZNMH key by constant, and the
     * LJ and TZ keys through equal string literals, all defaulting to true.
     */
    public final static String KSXT_ZNMH_SWITCH = "ksxt_znmh_switch";

    public final static String KSXT_LJ_SWITCH = "ksxt_lj_switch";

    public final static String KSXT_TZ_SWITCH = "ksxt_tz_switch";

    public final static String KSXT_MSK_SWITCH = "ksxt_msk_switch";

    /**
     * Each is set to true on the first tap of the PERSON or TEXT item and stays true afterwards.
     */
    public final static String RED_POINT_PERSON = "red_point_person";

    public final static String RED_POINT_TEXT = "red_point_text";


    /***右侧八个按钮*/
    private RecyclerView recyclerView;

    /**
     * Its measured width is passed to the adapter in initData, and its clicks go to onClick.
     */
    private LinearLayout llEight;

    private OnBottomTabListener listener;

    private OnColorTabListener colorTabListener;

    public BottomTab(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Null until initData. The check methods scroll with it so that the target item gets laid out.
     */
    private LinearLayoutManager linearLayoutManager;

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.botttom_tab_layout, this, true);

        recyclerView = view.findViewById(R.id.recycler);

        llEight = view.findViewById(R.id.ll_eight);

        llEight.setOnClickListener(this);
    }


    /**
     * Position 0 holds BEAUTY_NAME only when its switch is on; otherwise the first item that is
     * present is clicked. The click is skipped when getViewByPosition returns no view.
     */
    public void checkBeauty(){

        if(adapter!=null){
            View itemView = adapter.getViewByPosition(0,R.id.ll);
            if(itemView!=null){
                itemView.performClick();
            }
        }

    }

    /**
     * Finds the first item whose name contains MOSAIC and scrolls to it. It clicks that item's ll
     * view 100 ms later, giving the RecyclerView time to lay the item out. Only the first match is
     * handled.
     */
    public void checkMosaic(){

        if(adapter==null ||adapter.getData() == null || adapter.getData().size()<=0){
            return;
        }
        FunctionEntity functionEntity;
        for(int i=0;i<adapter.getData().size();i++){
            functionEntity = adapter.getData().get(i);
            if(functionEntity!=null && functionEntity.getName().contains(MOSAIC)){
                if(linearLayoutManager!=null){
                    linearLayoutManager.scrollToPosition(i);
                }
                final int targetPosition = i;

                postDelayed(() -> {
                    View itemView = adapter.getViewByPosition(targetPosition,R.id.ll);
                    if(itemView!=null){
                        itemView.performClick();
                    }
                },100);
                return;
            }
        }

    }

    /**
     * Works like checkMosaic for any name. A null or empty name does nothing, and because matching
     * uses contains, a partial name picks the first item containing it.
     */
    public void checkSomeFunction(String name){
        if(TextUtils.isEmpty(name)){
            return;
        }
        if(adapter==null ||adapter.getData() == null || adapter.getData().size()<=0){
            return;
        }
        FunctionEntity functionEntity;
        for(int i=0;i<adapter.getData().size();i++){
            functionEntity = adapter.getData().get(i);
            if(functionEntity!=null && functionEntity.getName().contains(name)){
                if(linearLayoutManager!=null){
                    linearLayoutManager.scrollToPosition(i);
                }
                final int targetPosition = i;

                postDelayed(() -> {
                    View itemView = adapter.getViewByPosition(targetPosition,R.id.ll);
                    if(itemView!=null){
                        itemView.performClick();
                    }

                },100);
                return;
            }
        }

    }


    /**
     * 隐藏控件
     */
    public void hide(){
        // The bar is measured with unspecified specs so getMeasuredHeight gives its wanted height.
        // Translating down by that height moves the bar below its laid-out position.
        measure(0,0);
        animate().setDuration(350).translationY(getMeasuredHeight())
                .setInterpolator(new DecelerateInterpolator());
    }

    private ArrayList<FunctionEntity> functionList;

    /**
     * Last tapped position; -1 before any tap and after a different item replaced it.
     */
    private int currentIndex = -1;

    /**
     * These names are both the displayed labels and the keys that the tap handler and the listener
     * receive.
     */
    public static final String BEAUTY_NAME = "智能美化";


    public static final String PERSON = "人像";

    public static final String MOSAIC = "马赛克";

    public static final String IMG_STICKER = "贴纸";

    public static final String FILTER = "滤镜";

    public static final String TEXT = "文字";

    public static final String GRAFFITI = "涂鸦笔";

    public static final String REPAIR = "擦除笔";
    public static final String RETOUCH = "修同款";

    private BottomTabAdapter adapter;

    public void initData(boolean hasTitle, Context context) {

        functionList = new ArrayList<>();

        // Measuring ll_eight up front gives its width before any layout pass.
        llEight.measure(0,0);

        adapter = new BottomTabAdapter(context,R.layout.item_bottom_tab_item_layout,llEight.getMeasuredWidth());

        linearLayoutManager = new LinearLayoutManager(context);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setAdapter(adapter);

        // The tyb and wz switches default to false, so GRAFFITI and TEXT stay off unless they are
        // stored as true. The other switches default to true.
        boolean ksxt_tyb_switch = PrefsUtil.getInstance().getBoolean("ksxt_tyb_switch",false);

        boolean ksxt_wz_switch = PrefsUtil.getInstance().getBoolean("ksxt_wz_switch",false);

        boolean homepage_fastedit_template_swich = PrefsUtil.getInstance().getBoolean("homepage_fastedit_template_swich",true);

        boolean rxmrBoolean = PrefsUtil.getInstance().getBoolean("ksxt_rxmr_switch",true);
        boolean ccbBoolean = PrefsUtil.getInstance().getBoolean("ksxt_ccb_switch",true);

        /**智能美化*/
        if(PrefsUtil.getInstance().getBoolean(KSXT_ZNMH_SWITCH,true)){
            // Items are added in fixed order, BEAUTY_NAME, PERSON, REPAIR, RETOUCH, IMG_STICKER,
            // FILTER, TEXT, GRAFFITI, each only when its condition holds, so positions shift as
            // items are left out.
            functionList.add(new FunctionEntity().setName(BEAUTY_NAME).setRes(R.drawable.optimited_selector).setColorRes(R.color.bottom_selector_color));
        }

        // PERSON also requires AppUtils.moreThan7Version().
        if(rxmrBoolean && AppUtils.moreThan7Version()){
            functionList.add(new FunctionEntity().setName(PERSON).setRes(R.drawable.person_selector).setColorRes(R.color.bottom_selector_color));
        }

        if(ccbBoolean){
            functionList.add(new FunctionEntity().setName(REPAIR).setRes(R.drawable.repair_selector).setColorRes(R.color.bottom_selector_color));
        }

        // RETOUCH appears when its switch is on or hasTitle is false; for example, hasTitle true
        // with the switch stored false leaves it out.
        if(homepage_fastedit_template_swich || !hasTitle){
            functionList.add(new FunctionEntity().setName(RETOUCH).setRes(R.drawable.template_check).setColorRes(R.color.bottom_selector_color));
        }

        /**贴图*/
        if(PrefsUtil.getInstance().getBoolean("ksxt_tz_switch",true)){
            functionList.add(new FunctionEntity().setName(IMG_STICKER).setRes(R.drawable.sticker_selector).setColorRes(R.color.public_white));
        }
        /**涤镜*/
        if(PrefsUtil.getInstance().getBoolean("ksxt_lj_switch",true)){
            functionList.add(new FunctionEntity().setName(FILTER).setRes(R.drawable.edit_filter_selector).setColorRes(R.color.bottom_selector_color));
        }
        /***文字*/
        if(ksxt_wz_switch){
            functionList.add(new FunctionEntity().setName(TEXT).setRes(R.drawable.text_selector).setColorRes(R.color.public_white));
        }
        /***涂鸦笔*/
        if(ksxt_tyb_switch){
            functionList.add(new FunctionEntity().setName(GRAFFITI).setRes(R.drawable.paint_selector).setColorRes(R.color.bottom_selector_color));
        }

        adapter.setNewInstance(functionList);

        adapter.setOnItemClickListener((adapter, view, position) -> {

            if(this.adapter.getData()==null || position>this.adapter.getData().size()){
                return;
            }
            FunctionEntity functionEntity = this.adapter.getData().get(position);

            /***要关闭*/
            if(currentIndex!=-1 && this.adapter.getData().size() > currentIndex){
                // A different earlier item is cleared here. Re-tapping the same item skips this
                // block and is toggled off below. Example: currentIndex 2, tap 5, and item 2 turns
                // off; item 5 turns on and currentIndex becomes 5. Tap 5 again, and it turns off
                // with closeAllFragment(5).
                FunctionEntity previous = this.adapter.getData().get(currentIndex);
                if(previous!=null && position != currentIndex){
                    previous.setSelected(false);
                    this.adapter.notifyItemChanged(currentIndex);
                    currentIndex = -1;
                }
            }
            if(functionEntity!=null && !TextUtils.isEmpty(functionEntity.getName())){
                String name = functionEntity.getName();
                switch (name){
                    case BottomTab.PERSON :
                        if(!PrefsUtil.getInstance().getBoolean(RED_POINT_PERSON,false)){
                            PrefsUtil.getInstance().putBoolean(RED_POINT_PERSON,true);
                        }
                        break;
                    case TEXT :
                        if(!PrefsUtil.getInstance().getBoolean(RED_POINT_TEXT,false)){
                            PrefsUtil.getInstance().putBoolean(RED_POINT_TEXT,true);
                        }
                        break;
                }
                functionEntity.setSelected(!functionEntity.isSelected());
                adapter.notifyDataSetChanged();
                // currentIndex is set even when the item was toggled off, so it keeps the last
                // tapped position.
                currentIndex = position;
                if(this.listener!=null){
                    // A selected item reports its name, and a deselected one reports its position
                    // for closing.
                    if(functionEntity.isSelected()){
                        this.listener.checkBottomTabCurrent(functionEntity.getName());
                    }else{
                        this.listener.closeAllFragment(currentIndex);
                    }
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // When AppUtils.isFastClick() returns true the tap is ignored; otherwise checkSave is
        // called.
        if (v.getId() == com.cyranor.design.R.id.ll_eight){
            /**8checked*/
            if(AppUtils.isFastClick()){

            }else {
                if(this.listener!=null){
                    this.listener.checkSave();
                }
            }

        }
    }


    /**
     * 设置所有的选项都消失
     */
    public void setAllGone(){
        if(adapter==null || adapter.getData()==null){
            return;
        }
        // Clears only the item at currentIndex, leaving currentIndex unchanged and calling no
        // listener.
        if(adapter.getData().size() > currentIndex && currentIndex !=-1){
            FunctionEntity previous = adapter.getData().get(currentIndex);
            previous.setSelected(false);
            adapter.notifyItemChanged(currentIndex);
        }

    }

    /**
     * 智能美化置灰
     */
    public void setSevenSelected(){
        // Deselects the first item named exactly BEAUTY_NAME, without touching currentIndex or the
        // listener.
        if(adapter==null || adapter.getData()==null || adapter.getData().size()<=0){
            return;
        }
        FunctionEntity functionEntity;
        for(int i=0;i<adapter.getData().size();i++){
            functionEntity = adapter.getData().get(i);
            if(functionEntity !=null && functionEntity.getName().equals(BEAUTY_NAME)){
                functionEntity.setSelected(false);
                adapter.notifyItemChanged(i);
                break;
            }
        }

    }


    /**
     * Selects RETOUCH and makes it currentIndex, so the next tap on another item deselects it. No
     * listener is called.
     */
    public void setTemplateVisible(){
        if(adapter==null || adapter.getData()==null || adapter.getData().size()<=0){
            return;
        }
        FunctionEntity functionEntity;
        for(int i=0;i<adapter.getData().size();i++){
            functionEntity = adapter.getData().get(i);
            if(functionEntity !=null && functionEntity.getName().equals(RETOUCH)){
                functionEntity.setSelected(true);
                currentIndex = i;
                adapter.notifyItemChanged(i);
                break;
            }
        }

    }


    /**
     * 显示控件
     */
    public void show(){
        // Translation 0 returns the bar to its laid-out position, undoing hide.
        animate().setDuration(350).translationY(0)
                .setInterpolator(new DecelerateInterpolator());
    }

    public BottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public void setOnBottomTabListener(OnBottomTabListener listener) {
        this.listener = listener;
    }

    public void setOnColorTabListener(OnColorTabListener colorTabListener) {
        this.colorTabListener = colorTabListener;
    }

    public interface OnBottomTabListener{
        /**
         * checkSave comes from the ll_eight button, and closeAllFragment receives the position of
         * the item just deselected.
         */
        void checkSave();
        void closeAllFragment(int position);
        /**检查当前选中的是什么*/
        void checkBottomTabCurrent(String functionName);

        void checkBeauty(boolean isFix);
    }

    public interface OnColorTabListener{
        void checkReset();
        void closeAllFragment();
        void checkColorTab(int position);
    }

    /**
     * A non-clickable view does not turn touches into clicks, so passing false stops checkSave
     * until it is re-enabled.
     */
    public void setEightClickEnable(boolean clickable){
        if(llEight!=null){
            llEight.setClickable(clickable);
        }
    }


}
