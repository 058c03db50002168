// Stand-in for the PDF SDK's attribute persistence callback (outside code, not in the tree).
package com.bririzo.ui.attribute;

public interface IAttributeCallback {
    void onload();

    void onstore();
}
