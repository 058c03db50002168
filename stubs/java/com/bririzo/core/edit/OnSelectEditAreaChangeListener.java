// Stand-in for the PDF SDK's edit area selection listener (outside code, not in the tree).
package com.bririzo.core.edit;

public interface OnSelectEditAreaChangeListener {
    void onSelectEditAreaChange(int areaType);
}
