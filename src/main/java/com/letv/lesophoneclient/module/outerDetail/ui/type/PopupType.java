package com.letv.lesophoneclient.module.outerDetail.ui.type;

/**
 * The kinds of list popup of the detail page.
 */
public enum PopupType {
    episode, variety
}
