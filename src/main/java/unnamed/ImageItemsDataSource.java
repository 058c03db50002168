/*
 * Collects image items from an ImageItemFilter scan into one list. A caller builds it with create,
 * optionally sets a select config and listeners, then calls startScan. The scanner reports each
 * item through onItemAdded, which adds it if new and notifies the items listener. onScanDataFinish
 * then hands the full list to the finish callback. The same items list object goes to every
 * callback and is cleared by each new scan.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

public class ImageItemsDataSource implements ImageItemFilter.ScanListener {
    private ItemsChangedListener itemsListener;
    private int maxCount = 10;
    private BaseSelectConfig selectConfig;
    /**
     * Defaults to every MIME type; setSelectConfig replaces it with the config's set.
     */
    private Set<MimeType> mimeTypes = MimeType.ofAll();

    private ImageItemFilter scanner;
    private WeakReference<FragmentActivity> activityRef;
    private ScanFinishCallback finishCallback;

    ArrayList<ImageItem> items = new ArrayList<>();
    private ImageSet imageSet;

    /**
     * Only a weak reference to the activity is kept, and the scanner is looked up once from it
     * here.
     */
    private ImageItemsDataSource(FragmentActivity activity, ImageSet set) {
        this.imageSet = set;
        this.activityRef = new WeakReference<>(activity);
        this.scanner = ImageItemFilter.getInstance(activityRef.get());
    }

    @Override
    public void onItemAdded(ImageItem item) {
        // contains uses equals, so a repeated item is skipped but the listener is still notified.
        if (!items.contains(item)) {
            items.add(item);
        }
        if (itemsListener != null) {
            itemsListener.onItemsChanged(items);
        }
    }

    @Override
    public void onScanDataFinish() {
        if (finishCallback != null) {
            //最终的扫描到的所有数据
            Logger2.tag(Logger.acan).log("SortItemsDataSource  onScanDataFinish 回调最终扫描的数据 imageNormalItems : " + items.size());
            // Passes a new ImageSet rather than the one given to create.
            finishCallback.onScanFinished(items, new ImageSet());
        }
    }

    /**
     * 创建该加载器
     *
     * @param activity 上下文
     * @param imageSet 想要加载图片的ImageSet
     */
    public static ImageItemsDataSource create(FragmentActivity activity, ImageSet imageSet) {
        return new ImageItemsDataSource(activity, imageSet);
    }

    public ImageItemsDataSource setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * selectConfig is dereferenced at once, so null throws. Call this before startScan, which
     * passes selectConfig to the scanner.
     */
    public ImageItemsDataSource setSelectConfig(BaseSelectConfig selectConfig) {
        this.mimeTypes = selectConfig.getMimeTypes();
        this.selectConfig = selectConfig;
        return this;
    }

    public void setItemsChangedListener(ItemsChangedListener listener) {
        this.itemsListener = listener;
    }

    /**
     * 开启数据扫描
     *
     * @param scanFinishCallback 获取最终扫描数据的回调
     */
    public void startScan(ScanFinishCallback scanFinishCallback) {
        this.finishCallback = scanFinishCallback;
        items.clear();
        scanner.scan(selectConfig, this);
    }

    public interface ItemsChangedListener {
        void onItemsChanged(ArrayList<ImageItem> items);
    }

    public interface ScanFinishCallback {
        void onScanFinished(ArrayList<ImageItem> items, ImageSet imageSet);
    }

}
