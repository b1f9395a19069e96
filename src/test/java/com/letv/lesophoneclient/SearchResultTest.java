package com.letv.lesophoneclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.NoResultFragment;
import com.letv.lesophoneclient.module.search.ui.fragment.SearchResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.content.ContentServer;

/** A search on the result screen, answered by the search stand-in from its data set. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    @Before
    public void server() throws Exception {
        ContentServer.start();
        // a phone has its ANDROID_ID, which the search requests send
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    private ActivityController<SearchResultActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private SearchResultActivity search(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.SEARCH_WORD, word).putExtra(SearchResultActivity.SEARCH_FROM, "01010200");
        controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        return controller.get();
    }

    private static Fragment shown(SearchResultActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void aMatchingWordShowsItsAlbums() throws Exception {
        final SearchResultActivity activity = search("远山");
        assertTrue(SearchMainTest.await(() -> shown(activity) instanceof SearchResultFragment
                && ((SearchResultFragment) shown(activity)).mSearchMix != null));
        SearchResultFragment result = (SearchResultFragment) shown(activity);
        assertEquals(1, result.mSearchMix.getAlbum_list().size());
        assertEquals("远山", result.mSearchMix.getAlbum_list().get(0).getName());
    }

    @Test
    public void aWordWithoutMatchShowsNoResult() throws Exception {
        final SearchResultActivity activity = search("没有这个词");
        assertTrue(SearchMainTest.await(() -> shown(activity) instanceof NoResultFragment));
    }

    /** The album's card opens the album page: the module's route, the app's listener, AlbumPlayActivityConfig on the bus. */
    @Test
    public void anAlbumResultOpensItsAlbumPage() throws Exception {
        final SearchResultActivity activity = search("远山");
        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.search_movie_item) != null));
        View card = activity.findViewById(R.id.search_movie_item);
        card.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumPlayActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(10001L, page.getLongExtra("aid", 0));
    }
}
