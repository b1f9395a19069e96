package com.letv.android.client.commonlib.view;

/**
 * The player's loading/error layout contract: the area an ip error is shown for, and the clicks the
 * layout hands back to its controller. Each player's own load layout (AlbumLoadLayout,
 * ClosureLoadLayout, ...) shows the views; a controller implements only the clicks it handles.
 */
public class PlayLoadLayout {

    /**
     * Where the user's ip is: the ip error tip and its call link depend on it.
     */
    public enum IpErrorArea {
        CN, HK, OTHER
    }

    /**
     * Clicks and states of the load layout.
     */
    public interface Callback {
        default void onRetry() {
        }

        default void onRetryClick() {
        }

        default void onJumpClick() {
        }

        default void onJumpErrorShown() {
        }

        default void onJumpErrorClick() {
        }

        default void onRequestErrorClick() {
        }

        default void onCloseClick() {
        }

        default void onLoginClick() {
        }

        default void onDismiss() {
        }

        default void onHide() {
        }

        default void onCopyrightPlay() {
        }

        default void onPay() {
        }

        default void onJumpToWebPage() {
        }

        default void onShare() {
        }

        default void onBack() {
        }

        default void onRequestByIpRule() {
        }

        default void onNetworkSettingClick() {
        }
    }

    /**
     * The same callback under the name the album's load layout uses.
     */
    public interface CallBack extends Callback {
    }

    /**
     * The same callback under the name the album player library's load layout uses.
     */
    public interface PlayLoadLayoutCallBack extends Callback {
    }
}
