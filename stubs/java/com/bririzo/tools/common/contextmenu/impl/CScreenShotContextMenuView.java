// Stand-in for the PDF SDK tools kit's CScreenShotContextMenuView (outside code, not in the tree): one of the kit's
// context menus, which this stand-in does not draw.
package com.bririzo.tools.common.contextmenu.impl;

public class CScreenShotContextMenuView {
}
