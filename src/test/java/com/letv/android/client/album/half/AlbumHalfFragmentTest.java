package com.letv.android.client.album.half;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.fragment.AlbumHalfExpandFragment;
import com.letv.android.client.album.half.fragment.AlbumIntroFragment;
import com.letv.android.client.album.half.vote.VoteView;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.collect.CollectListAdapter;
import com.letv.android.client.collect.MyCollectActivity;
import com.letv.android.client.collect.MyLikeFragment;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.MyCollectActivityConfig;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.letvmine.activity.MyFollowActivity;
import com.letv.core.bean.MyFollowItemBean;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.loginsdk.activity.login.LetvLoginActivity;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import launch.Finger;
import stubs.content.ContentServer;

/**
 * The half page of an opened episode: on the video tab, the album's episodes (and their panel),
 * its stars, the albums it may lead to and its vote from the play cards; on the comment tab, the
 * episode's comments, their count and their likes, from the content server's comment list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AlbumHalfFragmentTest {

    private ActivityController<AlbumPlayActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void showsTheEpisodesAndStars() throws Exception {
        View root = open().getWindow().getDecorView();
        // album 20001's three episodes, in the episode grid, and its star (吴九, its starring) in the card below
        waitUntil(() -> String.join("|", texts(root, new ArrayList<String>())).contains("|1|2|3|"));
        String texts = String.join("|", texts(root, new ArrayList<String>()));
        assertTrue(texts, texts.contains("\u9009\u96c6|"));
        assertTrue(texts, texts.contains("|1|2|3|"));
        waitForCard(root, 2, "\u5434\u4e5d");
    }

    @Test
    public void showsTheEpisodesComments() throws Exception {
        AlbumPlayActivity activity = open();
        View root = activity.getWindow().getDecorView();

        activity.getHalfFragment().selectCommentTab();
        // the first comment of video 200011 (stubs/data/album/comments.json), and the count of
        // that episode's comments (2) on the comment tab, not the album's (3)
        waitFor(root, "\u8001\u8857\u7684\u70df\u706b\u6c14\u62cd\u5f97\u771f\u597d");
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_comment_count)).getText().toString());
    }

    @Test
    public void theEpisodeListOpensAndPlaysTheChosenEpisode() throws Exception {
        AlbumPlayActivity activity = open();
        waitForCard(activity.getWindow().getDecorView(), 2, "\u5434\u4e5d");
        // the controls' episode button opens the album's episodes in the half page's panel
        activity.findViewById(R.id.media_controller_select_episode).performClick();
        AlbumHalfExpandFragment panel = activity.getHalfFragment().getCardExpandFragment();
        waitUntil(panel::isShowing);
        assertTrue(panel.isShowing());
        AlbumPlayManager manager = AlbumPlayManager.getInstance(activity);
        clickText(panel.getView(), "3");
        waitUntil(() -> manager.getCurrentPlayer().vid == 200013);
        assertEquals(200013, manager.getCurrentPlayer().vid);
    }

    /** The video tab's page made anew (as a pager swaps it out and back in): its uploader bar, the episode having none, stays hidden. */
    @Test
    public void theVideoTabMadeAnewDrivesItsNewUploaderBar() throws Exception {
        AlbumPlayActivity activity = open();
        waitForCard(activity.getWindow().getDecorView(), 2, "\u5434\u4e5d");
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment intro = null;
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof AlbumIntroFragment) {
                intro = fragment;
            }
        }
        fragments.beginTransaction().detach(intro).commitNow();
        fragments.beginTransaction().attach(intro).commitNow();
        assertEquals(View.GONE, intro.getView().findViewById(R.id.subscribe_layout).getVisibility());
    }

    /** A finger on 关注 under a star's name follows him, and on 已关注 there unfollows him. */
    @Test
    public void aSignedInUserFollowsAndUnfollowsAStarOfTheStarCard() throws Exception {
        signIn();
        AlbumPlayActivity activity = open();
        View root = activity.getWindow().getDecorView();
        waitForCard(root, 2, "\u5434\u4e5d");
        // the follow button under the star's name, in its item
        Finger.tap(find((ViewGroup) find(root, "\u5434\u4e5d").getParent(), activity.getString(R.string.star_follow)));
        waitForCard(root, 2, activity.getString(R.string.star_followed));
        // 吴九's id at the search and star servers (stubs/data/search/search.json)
        assertEquals(1, serverBody("/follow/status?sso_tk=tk1&uid=900002").getJSONObject("follow_result").getInt("900002"));
        Finger.tap(find((ViewGroup) find(root, "\u5434\u4e5d").getParent(), activity.getString(R.string.star_followed)));
        waitUntil(() -> find((ViewGroup) find(root, "\u5434\u4e5d").getParent(), activity.getString(R.string.star_follow)) != null);
        assertEquals(0, serverBody("/follow/status?sso_tk=tk1&uid=900002").getJSONObject("follow_result").getInt("900002"));
    }

    /** A star followed on the album page is among the user's followed stars (the mine tab's 我关注的明星). */
    @Test
    public void aFollowedStarIsAmongMyFollowedStars() throws Exception {
        signInWithMobile();
        AlbumPlayActivity activity = open();
        View root = activity.getWindow().getDecorView();
        waitForCard(root, 2, "\u5434\u4e5d");
        Finger.tap(find((ViewGroup) find(root, "\u5434\u4e5d").getParent(), activity.getString(R.string.star_follow)));
        waitForCard(root, 2, activity.getString(R.string.star_followed));
        // what MineItemJumpUtils does for the entry of followed stars
        MyFollowActivity.startWithType(activity, false, 2);
        MyFollowActivity page = Robolectric.buildActivity(MyFollowActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 500 && !names.contains("\u5434\u4e5d"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            Adapter adapter = ((PullToRefreshListView) page.findViewById(com.letv.android.client.letvmine.R.id.list)).getRefreshableView().getAdapter();
            for (int j = 0; adapter != null && j < adapter.getCount(); j++) {
                if (adapter.getItem(j) instanceof MyFollowItemBean) {
                    names.add(((MyFollowItemBean) adapter.getItem(j)).nickname);
                }
            }
        }
        assertTrue(names.toString(), names.contains("\u5434\u4e5d"));
    }

    @Test
    public void aRelatedAlbumOpensInThePage() throws Exception {
        AlbumPlayActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // album 10001 (远山) among the "you may like" albums, the fourth card of the video tab
        waitForCard(root, 3, "\u8fdc\u5c71");
        clickText(root, "\u8fdc\u5c71");
        Intent picked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumPlayActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals(10001, picked.getLongExtra("aid", 0));
        // The page is single-top: the album comes to it, and another album starts it anew.
        controller.newIntent(picked);
        assertTrue(activity.isFinishing());
        Intent restarted = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(AlbumPlayActivity.class, restarted).setup();
        controller.get().onWindowFocusChanged(true);
        AlbumPlayManager manager = AlbumPlayManager.getInstance(controller.get());
        waitUntil(() -> manager.getCurrentPlayer() != null && manager.getCurrentPlayer().vid == 100010);
        assertEquals(100010, manager.getCurrentPlayer().vid);
        // the new page answers the message bus (the barrage module's album protocol)
        assertTrue(LeMessageManager.getInstance().isRegistered(199));
    }

    /** A finger's like on a comment counts on the page and at the server; so does one on a reply, in the comment's replies. */
    @Test
    public void aLikeOfACommentAndOfAReplyCounts() throws Exception {
        AlbumPlayActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // the half page's tab 评论, whose page slides in as the screen draws
        waitUntil(() -> find(root, "\u8bc4\u8bba") != null);
        Finger.tap(find(root, "\u8bc4\u8bba"));
        String first = "\u8001\u8857\u7684\u70df\u706b\u6c14\u62cd\u5f97\u771f\u597d";
        waitFor(root, first);
        drawUntil(root, () -> inWindow(activity.findViewById(R.id.commentlist)));
        int likes = serverCount("/comment/list?vid=200011", null, "_id", "c1001", "like");
        View row = find(root, first);
        while (row.findViewById(R.id.comment_user_like_layout) == null) {
            row = (View) row.getParent();
        }
        Finger.tap(row.findViewById(R.id.comment_user_like));
        assertEquals(String.valueOf(likes + 1),
                ((TextView) row.findViewById(R.id.comment_user_like_text)).getText().toString());
        waitUntil(() -> serverCount("/comment/list?vid=200011", null, "_id", "c1001", "like") == likes + 1);
        assertEquals(likes + 1, serverCount("/comment/list?vid=200011", null, "_id", "c1001", "like"));

        // its first reply (stubs/data/album/comments.json), in the panel behind "2条回复", under the comment
        View replyCount = find(row, "2\u6761\u56de\u590d");
        Finger.drag(row, 0, -100);
        Finger.tap(replyCount);
        AbsListView replies = (AbsListView) activity.getHalfFragment().getCardExpandFragment().getView().findViewById(R.id.comment_detail_listview);
        String reply = "\u540c\u611f\uff0c\u7b2c\u4e8c\u96c6\u66f4\u597d\u770b";
        waitUntil(() -> replies.getCount() > 2);
        replies.setSelection(1);
        waitFor(replies, reply);
        drawUntil(root, () -> inWindow(replies));
        int replyLikes = serverCount("/comment/replylist?commentid=c1001", null, "_id", "r2001", "like");
        View replyRow = find(replies, reply);
        while (replyRow.findViewById(R.id.comment_user_like_layout) == null) {
            replyRow = (View) replyRow.getParent();
        }
        Finger.tap(replyRow.findViewById(R.id.comment_user_like));
        waitUntil(() -> serverCount("/comment/replylist?commentid=c1001", null, "_id", "r2001", "like") == replyLikes + 1);
        assertEquals(replyLikes + 1, serverCount("/comment/replylist?commentid=c1001", null, "_id", "r2001", "like"));
    }

    @Test
    public void aVoteCountsOnlyForASignedInUser() throws Exception {
        AlbumPlayActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // the album's vote (stubs/data/album/votes.json), the fifth card of the video tab
        waitForCard(root, 4, "\u8001\u8857\u8be5\u4e0d\u8be5\u62c6");
        int votes = serverCount("/vote/list?id=20001", "options", "optionId", "v20001-1", "num");
        View left = find(root, "\u7559\u7740");
        View vote = left;
        while (!(vote instanceof VoteView)) {
            vote = (View) vote.getParent();
        }
        TextView leftNum = (TextView) vote.findViewById(R.id.vote_left_num);
        assertEquals(String.valueOf(votes), leftNum.getText().toString());
        // signed out, a vote only asks the user to sign in; the dialog's buttons read in Chinese
        left.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("\u53d6\u6d88", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(String.valueOf(votes), leftNum.getText().toString());
        // signed in, it is counted on the page and by the server
        signIn();
        left.performClick();
        assertEquals(String.valueOf(votes + 1), leftNum.getText().toString());
        waitUntil(() -> serverCount("/vote/list?id=20001", "options", "optionId", "v20001-1", "num") == votes + 1);
        assertEquals(votes + 1, serverCount("/vote/list?id=20001", "options", "optionId", "v20001-1", "num"));
    }

    @Test
    public void theIntroShowsTheTeleplaysScore() throws Exception {
        View root = open().getWindow().getDecorView();
        // album 20001 is a teleplay (cid 2): its intro card shows its score
        waitFor(root, "8.6");
    }

    @Test
    public void aSignedInUserPostsACommentFromTheSendBar() throws Exception {
        signIn();
        // the third episode, which has no comments yet
        AlbumPlayActivity activity = open(200013);
        View root = activity.getWindow().getDecorView();
        activity.getHalfFragment().selectCommentTab();
        waitUntil(() -> "0".equals(((TextView) activity.findViewById(R.id.tv_comment_count)).getText().toString()));
        activity.findViewById(R.id.send_coment_text_view_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor.isShowing());
        EditText text = (EditText) first(editor.getWindow().getDecorView(), EditText.class);
        assertEquals(activity.getString(R.string.detail_half_comment_edit_text_hint), text.getHint().toString());
        text.setText("\u7b2c\u4e09\u96c6\u7ed3\u5c3e\u5f88\u6e29\u6696");
        first(editor.getWindow().getDecorView(), Button.class).performClick();
        // taken by the server, the comment heads the episode's list and the box goes
        waitFor(root, "\u7b2c\u4e09\u96c6\u7ed3\u5c3e\u5f88\u6e29\u6696");
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_comment_count)).getText().toString());
        assertFalse(editor.isShowing());
    }

    /** A signed-in user with a mobile (a bound phone) replies to a comment from its reply panel: the server has one more reply. */
    @Test
    public void aUserWithAMobileRepliesToAComment() throws Exception {
        signInWithMobile();
        // the second episode, whose one comment has no replies yet
        AlbumPlayActivity activity = open(200012);
        View root = activity.getWindow().getDecorView();
        activity.getHalfFragment().selectCommentTab();
        String comment = "\u8fd9\u4e00\u96c6\u8282\u594f\u5feb\u4e86";
        waitFor(root, comment);
        int replies = serverCount("/comment/list?vid=200012", null, "_id", "c1003", "replynum");
        View row = find(root, comment);
        while (row.findViewById(R.id.reply) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.reply).performClick();
        replyInPanel(activity, comment, "\u540c\u611f");
        waitUntil(() -> serverCount("/comment/list?vid=200012", null, "_id", "c1003", "replynum") == replies + 1);
        assertEquals(replies + 1, serverCount("/comment/list?vid=200012", null, "_id", "c1003", "replynum"));
    }

    /** A reply posted from the panel of a comment's reply count ("N条回复") counts in that count on the page, also once the list is bound again (a like). */
    @Test
    public void aPostedReplyCountsInTheCommentsReplyCount() throws Exception {
        signInWithMobile();
        // album 10001's first episode, whose comment has a reply
        AlbumPlayActivity activity = open(10001, 100010);
        activity.getHalfFragment().selectCommentTab();
        String comment = "\u5c71\u666f\u592a\u7f8e\u4e86";
        waitFor(activity.getWindow().getDecorView(), comment);
        int replies = serverCount("/comment/list?vid=100010", null, "_id", "c1004", "replynum");
        TextView count = (TextView) find(activity.getWindow().getDecorView(), replies + "\u6761\u56de\u590d");
        count.performClick();
        replyInPanel(activity, comment, "\u4e5f\u60f3\u53bb");
        // taken by the server, the reply counts in the comment's row
        waitUntil(() -> count.getText().toString().startsWith((replies + 1) + "\u6761"));
        assertEquals(replies + 1, serverCount("/comment/list?vid=100010", null, "_id", "c1004", "replynum"));
        assertEquals((replies + 1) + "\u6761\u56de\u590d", count.getText().toString());
        View row = count;
        while (row.findViewById(R.id.comment_user_like_layout) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.comment_user_like_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals((replies + 1) + "\u6761\u56de\u590d", count.getText().toString());
    }

    /** A signed-in user's favourite, added by the album page's heart, is listed in Mine's favourites (我的收藏) and removed there. */
    @Test
    public void aFavouriteOfTheAlbumPageIsListedInMineAndRemoved() throws Exception {
        signInWithMobile();
        AlbumPlayActivity activity = open();
        View heart = activity.findViewById(R.id.album_half_favorite_btn);
        waitUntil(heart::isShown);
        heart.performClick();
        waitUntil(() -> AlbumPlayManager.getInstance(activity).getCollectHelper().isCollected());
        assertTrue(AlbumPlayManager.getInstance(activity).getCollectHelper().isCollected());

        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MyCollectActivityConfig(activity)));
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        CollectListAdapter adapter = ((MyLikeFragment) mine.getSupportFragmentManager().findFragmentByTag(MyLikeFragment.class.getName())).getListAdapter();
        waitUntil(() -> adapter.getCount() > 0);
        assertEquals("\u957f\u8857", adapter.getItem(0).nameCn);
        mine.findViewById(com.letv.android.client.collect.R.id.my_collect_edit).performClick();
        adapter.getView(0, null, null).performClick();
        mine.findViewById(com.letv.android.client.collect.R.id.my_collect_delete).performClick();
        String list = "/?ctl=favorite&act=list&sso_tk=" + PreferencesManager.getInstance().getSso_tk();
        waitUntil(() -> {
            try {
                return serverBody(list).getJSONObject("data").getInt("total") == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(0, serverBody(list).getJSONObject("data").getInt("total"));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInToComment() throws Exception {
        AlbumPlayActivity activity = open();
        activity.getHalfFragment().selectCommentTab();
        waitFor(activity.getWindow().getDecorView(), "\u8001\u8857\u7684\u70df\u706b\u6c14\u62cd\u5f97\u771f\u597d");
        activity.findViewById(R.id.send_coment_text_view_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the sign-in (1904) opens the login screen from the page
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LetvLoginActivity.class.getName(), login.getComponent().getClassName());
        // no comment editor opens
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theRepliesOfACommentOpenFromItsReplyCount() throws Exception {
        AlbumPlayActivity activity = open();
        View root = activity.getWindow().getDecorView();
        activity.getHalfFragment().selectCommentTab();
        String first = "\u8001\u8857\u7684\u70df\u706b\u6c14\u62cd\u5f97\u771f\u597d";
        waitFor(root, first);
        // the first comment's two replies (stubs/data/album/comments.json), behind its "2条回复"
        View row = find(root, first);
        while (find(row, "2\u6761\u56de\u590d") == null) {
            row = (View) row.getParent();
        }
        find(row, "2\u6761\u56de\u590d").performClick();
        AlbumHalfExpandFragment panel = activity.getHalfFragment().getCardExpandFragment();
        waitUntil(panel::isShowing);
        assertTrue(panel.isShowing());
        // the comment heads the panel's list, its replies follow
        AbsListView replies = (AbsListView) panel.getView().findViewById(R.id.comment_detail_listview);
        waitFor(replies, first);
        // the panel's bar offers a reply to the comment's writer
        waitFor(panel.getView().findViewById(R.id.send_coment_text_view_bottom), "\u56de\u590d \u5c71\u91cc\u4eba");
        waitUntil(() -> replies.getCount() > 2);
        replies.setSelection(1);
        waitFor(replies, "\u540c\u611f\uff0c\u7b2c\u4e8c\u96c6\u66f4\u597d\u770b");
    }

    /** The replies' panel heads the replies with 全部评论, and a reply offers 回复: words, not their views' ids. */
    @Test
    public void theRepliesPanelReadsInChinese() throws Exception {
        AlbumPlayActivity activity = open();
        activity.getHalfFragment().selectCommentTab();
        waitFor(activity.getWindow().getDecorView(), "2\u6761\u56de\u590d");
        clickText(activity.getWindow().getDecorView(), "2\u6761\u56de\u590d");
        AbsListView replies = (AbsListView) activity.getHalfFragment().getCardExpandFragment().getView().findViewById(R.id.comment_detail_listview);
        waitFor(replies, "\u5168\u90e8\u8bc4\u8bba");
        waitUntil(() -> replies.getCount() > 2);
        replies.setSelection(1);
        waitFor(replies, "\u540c\u611f\uff0c\u7b2c\u4e8c\u96c6\u66f4\u597d\u770b");
        assertTrue(find(replies, "\u56de\u590d") != null);
    }

    @Test
    public void theSaySomethingBarOpensTheCommentEditor() throws Exception {
        signIn();
        AlbumPlayActivity activity = open();
        activity.getHalfFragment().selectCommentTab();
        waitFor(activity.getWindow().getDecorView(), "\u8001\u8857\u7684\u70df\u706b\u6c14\u62cd\u5f97\u771f\u597d");
        View bar = activity.findViewById(R.id.send_coment_layout);
        TextView say = bar.findViewById(R.id.send_coment_text_view);
        // shown once the page's cards are loaded (their request hides it while they load)
        waitUntil(bar::isShown);
        assertTrue(bar.isShown());
        say.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor.isShowing());
        assertEquals(say.getText().toString(), ((EditText) first(editor.getWindow().getDecorView(), EditText.class)).getHint().toString());
    }

    /** The say-something bar lies over the dashboard's input, hiding its hint, and leaves its favourite, download and share buttons free. */
    @Test
    public void theSaySomethingBarCoversTheDashboardsInputNotItsButtons() throws Exception {
        AlbumPlayActivity activity = open();
        View bar = activity.findViewById(R.id.send_coment_layout);
        View dashboard = activity.findViewById(R.id.bottom_layout);
        waitUntil(() -> bar.isShown() && dashboard.isShown());
        Rect covered = onScreen(bar);
        TextView input = dashboard.findViewById(R.id.send_coment_text_view_bottom);
        Rect hint = onScreen(input);
        hint.right = hint.left + input.getTotalPaddingLeft() + (int) Math.ceil(input.getLayout().getLineWidth(0));
        assertTrue(covered.contains(hint));
        for (int button : new int[] {R.id.album_half_favorite_btn, R.id.album_half_download_btn, R.id.album_half_share_btn}) {
            assertFalse(Rect.intersects(covered, onScreen(dashboard.findViewById(button))));
        }
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void theFirstVoteShowsTheGuideWhoseButtonOpensTheCommentEditor() throws Exception {
        signIn();
        AlbumPlayActivity activity = open();
        View root = activity.getWindow().getDecorView();
        waitForCard(root, 4, "\u8001\u8857\u8be5\u4e0d\u8be5\u62c6");
        find(root, "\u7559\u7740").performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("guide_dialog_fragment_tag") != null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment guide = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("guide_dialog_fragment_tag");
        assertTrue(guide.getDialog().isShowing());
        guide.getDialog().findViewById(R.id.standpoint_add_content_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor.isShowing());
        EditText text = (EditText) first(editor.getWindow().getDecorView(), EditText.class);
        assertEquals(activity.getString(R.string.detail_half_comment_edit_text_hint_select, "\u7559\u7740"),
                text.getHint().toString());
    }

    /**
     * A count of the content server's answer at the path: of the item whose key has the value, in
     * the body's "data" (or, with a list name, in that list of each data item).
     */
    private static int serverCount(String path, String list, String key, String value, String count) {
        try {
            JSONArray data = serverBody(path).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONArray items = list == null ? data : data.getJSONObject(i).getJSONArray(list);
                for (int j = 0; j < items.length(); j++) {
                    if (value.equals(items.getJSONObject(j).getString(key))) {
                        return items.getJSONObject(j).getInt(count);
                    }
                }
            }
            return -1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The body of the content server's answer at the path. */
    private static JSONObject serverBody(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("content.server") + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("body");
        }
    }

    /** The user with a mobile (13800138000 of users.json), signed in at the sign-in service: his id and token kept where the app keeps them. */
    public static void signInWithMobile() throws Exception {
        ContentServer.start();
        try (InputStream in = new URL(System.getProperty("content.server")
                + "/account/login?devId=dev1&username=13800138000&password=pass1234").openStream()) {
            String token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("sso_tk");
            BaseApplication.getInstance().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                    .edit().putString("userId", "2001001").putString("sso_tk", token).commit();
        }
    }

    /** A signed-in user: his id and token kept where the app keeps them. */
    private static void signIn() {
        BaseApplication.getInstance().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("userId", "1001").putString("sso_tk", "tk1").commit();
    }



    /**
     * The sign-in requests (message 1904) sent from now to the test's end; the task that answers
     * 1904, if any, still gets each of them.
     */

    /** The first view of the class in the tree. */
    /** In the reply panel that opens for the comment: the text posted as a reply. */
    private static void replyInPanel(AlbumPlayActivity activity, String comment, String text) throws InterruptedException {
        AlbumHalfExpandFragment panel = activity.getHalfFragment().getCardExpandFragment();
        waitUntil(panel::isShowing);
        waitFor(panel.getView(), comment);
        panel.getView().findViewById(R.id.send_coment_text_view_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) first(editor.getWindow().getDecorView(), EditText.class)).setText(text);
        first(editor.getWindow().getDecorView(), Button.class).performClick();
    }

    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private AlbumPlayActivity open() throws Exception {
        return open(200011);
    }

    private AlbumPlayActivity open(long vid) throws Exception {
        return open(20001, vid);
    }

    private AlbumPlayActivity open(long aid, long vid) throws Exception {
        // the video opens (Robolectric's player fails a source it knows nothing of; the page then
        // retries and loads its cards anew while a test taps them)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(aid, vid, 0, false)));
        Intent started = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(AlbumPlayActivity.class, started).setup();
        AlbumPlayActivity activity = controller.get();
        activity.onWindowFocusChanged(true);
        return activity;
    }

    /** The texts of the visible text views, in the order they stand. */
    private static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
        return texts;
    }

    /** Idles the page until it shows the text, at most 1000 times (the server answers on other threads). */
    private static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 1000 && !shows(root, text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shows(root, text));
    }

    /** Idles the page, its clock on by 100 ms each time, until the condition holds, at most 1000 times. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Runs the screen's frames (the looper, then a draw of the window, as the display does) until the condition holds. */
    private static void drawUntil(View root, BooleanSupplier condition) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether the view shows, whole inside its window. */
    private static boolean inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        return view.isShown() && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight();
    }

    /** Waits for the text in a card of the video tab (the page's first list), scrolled to it. */
    private static void waitForCard(View root, int card, String text) throws InterruptedException {
        waitUntil(() -> {
            AbsListView cards = firstList(root);
            if (cards.getCount() > card && cards.getFirstVisiblePosition() != card) {
                cards.setSelection(card);
            }
            return shows(root, text);
        });
        assertTrue(shows(root, text));
    }

    private static AbsListView firstList(View view) {
        if (view instanceof AbsListView && view.getVisibility() == View.VISIBLE) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible text view that shows the text. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the item that shows the text (the nearest view around it that takes clicks). */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
