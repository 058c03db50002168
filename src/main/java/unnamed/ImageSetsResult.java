package unnamed;

import com.dranemex.imagepicker.bean.ImageSet;

import java.util.ArrayList;

/**
 * Sets a picker loaded: MediaStore folders (single mode), or the time and size filter groups of a
 * folder browse (select mode 4).
 */
public class ImageSetsResult {
    private ArrayList<ImageSet> allSets;
    // empty in single mode: the editor matches its sets against both lists
    private ArrayList<ImageSet> timeSortedSets = new ArrayList<>();
    private ArrayList<ImageSet> sizeSortedSets = new ArrayList<>();
    private boolean singleMode;

    public ArrayList<ImageSet> getAllSets() {
        return allSets;
    }

    public void setAllSets(ArrayList<ImageSet> allSets) {
        this.allSets = allSets;
    }

    public ArrayList<ImageSet> getTimeSortedSets() {
        return timeSortedSets;
    }

    public void setTimeSortedSets(ArrayList<ImageSet> timeSortedSets) {
        this.timeSortedSets = timeSortedSets;
    }

    public ArrayList<ImageSet> getSizeSortedSets() {
        return sizeSortedSets;
    }

    public void setSizeSortedSets(ArrayList<ImageSet> sizeSortedSets) {
        this.sizeSortedSets = sizeSortedSets;
    }


    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }
}
