package com.letv.android.client.letvmusiclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager.RemoteUserInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.core.bean.VideoBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The background sound of a video: the play page finds the service through task 3300 and drives its
 * media session; the service shows the music notification, whose pause button and the page's play
 * command pause and play the sound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class,
        shadows = {MusicServiceTest.SessionService.class, MusicServiceTest.SessionServiceController.class,
                MusicServiceTest.SessionServiceControls.class})
public class MusicServiceTest {

    /**
     * Robolectric has no media session service: its MediaController reaches no MediaSession, so the
     * commands of a controller were dropped and the metadata a session published was never read
     * (the cause of the failing MediaController path). These shadows join a token's controllers to
     * its session, as that system service does.
     */
    @Implements(MediaSession.class)
    public static class SessionService extends ShadowMediaSession {
        static final Map<MediaSession.Token, MediaSession> SESSIONS = new HashMap<>();
        static final Map<MediaSession.Token, MediaMetadata> METADATA = new HashMap<>();
        @RealObject private MediaSession session;

        @Override
        @Implementation
        protected void __constructor__(Context context, String tag) {
            super.__constructor__(context, tag);
            SESSIONS.put(session.getSessionToken(), session);
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            METADATA.put(session.getSessionToken(), metadata);
        }
    }

    @Implements(MediaController.class)
    public static class SessionServiceController extends ShadowMediaController {
        @RealObject private MediaController controller;

        @Override
        @Implementation
        protected MediaMetadata getMetadata() {
            return SessionService.METADATA.get(controller.getSessionToken());
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class SessionServiceControls {
        @RealObject private MediaController.TransportControls controls;

        private void dispatch(String method, ClassParameter<?>... args) {
            MediaController controller = ReflectionHelpers.getField(controls, "this$0");
            ClassParameter<?>[] all = new ClassParameter<?>[args.length + 1];
            all[0] = ClassParameter.from(RemoteUserInfo.class, new RemoteUserInfo("test", Process.myPid(), Process.myUid()));
            System.arraycopy(args, 0, all, 1, args.length);
            ReflectionHelpers.callInstanceMethod(SessionService.SESSIONS.get(controller.getSessionToken()), method, all);
        }

        @Implementation
        protected void playFromUri(Uri uri, Bundle extras) {
            dispatch("dispatchPlayFromUri", ClassParameter.from(Uri.class, uri), ClassParameter.from(Bundle.class, extras));
        }

        @Implementation
        protected void play() {
            dispatch("dispatchPlay");
        }

        @Implementation
        protected void pause() {
            dispatch("dispatchPause");
        }

        @Implementation
        protected void seekTo(long pos) {
            dispatch("dispatchSeekTo", ClassParameter.from(long.class, pos));
        }
    }

    private static Notification shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(412);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void showsItsNotificationAndPlaysAndPausesOnTheSessionsCommands() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName component = (ComponentName) LeMessageManager.getInstance().dispatchMessage(app, new LeMessage(3300)).getData();
        ServiceController<MusicService> started = Robolectric.buildService(MusicService.class, new Intent().setComponent(component)).create();
        MusicService service = started.get();
        MediaControllerCompat controller = new MediaControllerCompat(app, service.getSessionToken());

        VideoBean video = new VideoBean();
        video.vid = 7;
        video.nameCn = "Episode 7";
        Bundle item = new Bundle();
        item.putSerializable("videobean", video);
        controller.getTransportControls().playFromUri(Uri.parse("http://127.0.0.1:8080/video/7.mp4?dur=600"), item);
        idle();

        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        Notification notification = shown();
        assertNotNull(notification);
        assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags & Notification.FLAG_ONGOING_EVENT);
        FrameLayout parent = new FrameLayout(app);
        TextView title = (TextView) notification.bigContentView.apply(app, parent).findViewById(R.id.music_notification_title);
        assertEquals("Episode 7", title.getText().toString());

        // the notification's pause button
        notification.bigContentView.apply(app, parent).findViewById(R.id.music_notification_playpause).performClick();
        idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());
        assertEquals(0, shown().flags & Notification.FLAG_ONGOING_EVENT);
        long pausedAt = service.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(pausedAt, service.getCurrentPosition());

        controller.getTransportControls().play();
        idle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown().flags & Notification.FLAG_ONGOING_EVENT);
        started.destroy();
    }

    /** A seek while the sound is paused moves it there and leaves it paused, until the page's play command. */
    @Test
    public void aSeekWhilePausedKeepsTheSoundPaused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName component = (ComponentName) LeMessageManager.getInstance().dispatchMessage(app, new LeMessage(3300)).getData();
        ServiceController<MusicService> started = Robolectric.buildService(MusicService.class, new Intent().setComponent(component)).create();
        MusicService service = started.get();
        MediaControllerCompat controller = new MediaControllerCompat(app, service.getSessionToken());
        controller.getTransportControls().playFromUri(Uri.parse("http://127.0.0.1:8080/video/7.mp4?dur=600"), new Bundle());
        idle();
        controller.getTransportControls().pause();
        idle();

        controller.getTransportControls().seekTo(60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());
        assertEquals(60000, service.getCurrentPosition());

        controller.getTransportControls().play();
        idle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        started.destroy();
    }
}
