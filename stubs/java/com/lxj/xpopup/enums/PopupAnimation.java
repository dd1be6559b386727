// Stand-in for XPopup (not served by any registry): the popup animation choice; popups here show without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
