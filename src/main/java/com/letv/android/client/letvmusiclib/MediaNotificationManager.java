/*
 * Builds and maintains the foreground notification for MusicService. It follows the service's
 * media session through a MediaControllerCompat, rebuilds custom RemoteViews from the session's
 * metadata and playback state, and turns notification button taps into transport-control calls by
 * receiving its own broadcasts. The constructor binds the controller, startNotification then reads
 * the current session state, registers the controller callback and the broadcast receiver, and
 * puts the service in the foreground, and stopNotification undoes those steps. The expanded and
 * compact views, the last built Notification and the started flag are shared by the session
 * callback, the album-art download callback and a once-per-second RxJava timer that redraws
 * progress while playing. showNotification is a separate path that posts a placeholder without
 * session data.
 */
package com.letv.android.client.letvmusiclib;

import video.util.MusicLog;
import video.util.ThemeColorHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Keeps track of a notification and updates it automatically for a given
 * MediaSession. This is required so that the music service don't get killed
 * during playback.
 */
public class MediaNotificationManager extends BroadcastReceiver {

    private static final String TAG = MusicLog.tagFor(MediaNotificationManager.class);

    /**
     * One id is used for startForeground and for every notify and cancel, so each update replaces
     * the same notification.
     */
    private static final int NOTIFICATION_ID = 412;

    /**
     * Owning service; it supplies the session token and the current playback position, and its
     * foreground status is switched on and off from here.
     */
    private final MusicService service;

    /**
     * Token the controller is bound to; updateSessionToken compares it with the service's token to
     * detect a replaced session.
     */
    private MediaSessionCompat.Token sessionToken;
    private MediaControllerCompat mediaController;
    private MediaControllerCompat.TransportControls transportControls;
    /**
     * Latest state and metadata from the session; updateNotificationMetadata returns null until
     * both are non-null.
     */
    private PlaybackStateCompat playbackState;
    private MediaMetadataCompat metadata;

    private final NotificationManagerCompat notificationManager;

    /**
     * Broadcasts fired by the notification buttons and handled in onReceive. All share request
     * code 100 but differ by action, so FLAG_CANCEL_CURRENT on one does not replace another.
     */
    private final PendingIntent pauseIntent;
    private final PendingIntent playIntent;
    private final PendingIntent previousIntent;
    private final PendingIntent nextIntent;
    private final PendingIntent closeIntent;
    private final PendingIntent openIntent;

    /**
     * A value of 1 shows the previous or next button and any other value hides it; both start
     * visible and change only on the next rebuild.
     */
    private int preState = 1;
    private int nextState = 1;

    /**
     * Theme colorPrimary, falling back to opaque dark grey when the attribute is not set.
     */
    private final int primaryColor;
    /**
     * Created once and then reused, so every rebuild changes these same objects; the timer works
     * on a clone so its per-second changes are not appended to the shared expanded view.
     */
    private RemoteViews expandedViews;
    private RemoteViews compactViews;
    /**
     * Track length in milliseconds, read from the playback-state extras on each rebuild.
     */
    private long duration;

    private Subscription progressSubscription;

    /**
     * Last built notification; the timer and the album-art callback re-post this object.
     */
    private Notification notification;

    /**
     * True only between a successful startNotification and stopNotification; it gates callback
     * registration in updateSessionToken and the re-post after an image download.
     */
    private boolean started = false;

    public MediaNotificationManager(MusicService appService) throws RemoteException {
        service = appService;

        // Must run before startNotification, which reads metadata and state through the controller
        // created here.
        updateSessionToken();

        primaryColor = ThemeColorHelper.getThemeColor(service, R.attr.colorPrimary, 0xFF444444);
        notificationManager = NotificationManagerCompat.from(service);

        String pkg = service.getPackageName();
        pauseIntent = PendingIntent.getBroadcast(service, 100,
                new Intent("com.letv.android.client.pause").setPackage(pkg),PendingIntent.FLAG_CANCEL_CURRENT);
        playIntent = PendingIntent.getBroadcast(service, 100,
                new Intent("com.letv.android.client.play").setPackage(pkg),PendingIntent.FLAG_CANCEL_CURRENT);
        nextIntent = PendingIntent.getBroadcast(service, 100,
                new Intent("com.letv.android.client.next").setPackage(pkg),PendingIntent.FLAG_CANCEL_CURRENT);
        previousIntent = PendingIntent.getBroadcast(service, 100,
                new Intent("com.letv.android.client.pre").setPackage(pkg),PendingIntent.FLAG_CANCEL_CURRENT);
        closeIntent = PendingIntent.getBroadcast(service, 100,
                new Intent("com.letv.android.client.close").setPackage(pkg),PendingIntent.FLAG_CANCEL_CURRENT);
        openIntent = PendingIntent.getBroadcast(service, 100,
                new Intent("com.letv.android.client.open").setPackage(pkg),PendingIntent.FLAG_CANCEL_CURRENT);

        // Removes any notification already posted under this id before anything new is shown.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Only while playing, this replaces any running timer with one that reads the service's
     * position each second, switches to the main thread and re-posts the notification with updated
     * progress. Any other state just stops the timer.
     */
    private void startProgressTimer(){
        MusicLog.debug(TAG, "updateTime timer");
        if (playbackState.getState()==PlaybackStateCompat.STATE_PLAYING) {
            // Called on every playback-state rebuild, so stopping first keeps at most one
            // subscription alive.
            stopTimer();
            progressSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .map(new Func1<Long, Long>() {
                        @Override
                        public Long call(Long aLong) {
                            return service.getCurrentPosition();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureLatest()
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long position) {
                            if(expandedViews!=null) {
                                RemoteViews views = expandedViews.clone();
                                // The bar works in whole seconds: a duration of 215000 ms and a
                                // position of 61500 ms give a max of 215 and progress of 61.
                                views.setProgressBar(R.id.music_notification_progress, (int) (duration / 1000), (int) (position / 1000), false);
                                views.setTextViewText(R.id.music_notification_current, formatTime(position));
                                views.setTextViewText(R.id.music_notification_total, formatTime(duration));

                                if(notification!=null&&notificationManager!=null) {
                                    // Only the big content view is swapped; the compact view gets
                                    // no progress here.
                                    notification.bigContentView = views;
                                    notificationManager.notify(NOTIFICATION_ID, notification);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On error a fresh timer is started, which again runs only if the last
                            // known state is still playing.
                            startProgressTimer();
                        }
                    });

        } else {
            stopTimer();
        }
    }

    /**
     * Builds the placeholder used by showNotification. It uses the same layouts, colour, icon and
     * open intent as the full version, but a fixed title and no playback state, and it leaves the
     * button intents untouched. The result is also stored in notification.
     */
    private Notification createNotification() {

        // Below API 26 the channel id stays empty; NotificationCompat ignores channels on those
        // versions.
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel4();
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service, channelId);

        if (expandedViews == null) {
            expandedViews = new RemoteViews(service.getPackageName(), R.layout.layout_notification);
        }

        if (compactViews == null) {
            compactViews = new RemoteViews(service.getPackageName(), R.layout.layout_notification_small);
        }

        expandedViews.setTextViewText(R.id.music_notification_title, "Example Media");
        compactViews.setTextViewText(R.id.music_notification_title, "Example Media");

        notificationBuilder.setCustomBigContentView(expandedViews)
                .setCustomContentView(compactViews)
                .setColor(primaryColor)
                .setSmallIcon(R.drawable.notify_icon)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(openIntent);
        notification=notificationBuilder.build();
        return notification;
    }

    /**
     * Session events drive all later rebuilds. Metadata changes and the playing or paused states
     * rebuild and re-post the notification, stopped or none tears it down, and a destroyed session
     * rebinds to the service's current token.
     */
    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
                @Override
                public void onMetadataChanged(MediaMetadataCompat metadata) {
                    if (metadata == null) {
                        return;
                    }
                    MediaNotificationManager.this.metadata = metadata;
                    MusicLog.debug(TAG, "Received new metadata ", metadata);
                    final Notification notification = updateNotificationMetadata();
                    if (notification != null) {
                        notificationManager.notify(NOTIFICATION_ID, notification);
                    }
                }

                @Override
                public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
                    // Stored before branching, so states that trigger no rebuild, such as
                    // buffering, are still used by the next rebuild.
                    playbackState = state;
                    MusicLog.debug(TAG, "Received new playback state", state);
                    if (state.getState() == PlaybackStateCompat.STATE_STOPPED ||
                            state.getState() == PlaybackStateCompat.STATE_NONE) {
                        stopNotification();
                        stopTimer();
                    } else if(state.getState() == PlaybackStateCompat.STATE_PLAYING || state.getState() == PlaybackStateCompat.STATE_PAUSED) {
                        final Notification notification = updateNotificationMetadata();
                        if (notification != null) {
                            notificationManager.notify(NOTIFICATION_ID, notification);
                        }
                    }
                }

                @Override
                public void onSessionDestroyed() {
                    super.onSessionDestroyed();
                    MusicLog.debug(TAG, "Session was destroyed, resetting to the new session token");
                    try {
                        updateSessionToken();
                    } catch (RemoteException e) {
                        MusicLog.error(TAG, e, "could not connect media controller");
                    }
                }

    };

    /**
     * Builds the full notification from the current metadata and playback state, or returns null
     * if either is missing. It sets the title and wires buttons and progress through
     * updateNotificationPlaybackState, which also starts or stops the timer. It then starts an
     * album-art download whose result is written into the shared views. The built notification is
     * stored before being returned for the caller to post.
     */
    private Notification updateNotificationMetadata() {
        MusicLog.debug(TAG, "updateNotificationMetadata. mMetadata=" + metadata);
        if (metadata == null || playbackState == null) {
            return null;
        }

        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel4();
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service, channelId);

        if (expandedViews == null) {
            expandedViews = new RemoteViews(service.getPackageName(), R.layout.layout_notification);
        }

        if (compactViews == null) {
            compactViews = new RemoteViews(service.getPackageName(), R.layout.layout_notification_small);
        }



        MediaDescriptionCompat description = metadata.getDescription();

        expandedViews.setTextViewText(R.id.music_notification_title, description.getTitle());
        compactViews.setTextViewText(R.id.music_notification_title, description.getTitle());

        notificationBuilder.setCustomBigContentView(expandedViews)
                .setCustomContentView(compactViews)
                .setColor(primaryColor)
                .setSmallIcon(R.drawable.notify_icon)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(openIntent);

        // The playback state was checked non-null above, so this always reaches the button and
        // progress setup.
        updateNotificationPlaybackState(notificationBuilder);

        String logoUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
        // The callback can arrive after this method has returned. It writes into the same shared
        // views and re-posts only while started is true, so a late image does not bring back a
        // stopped notification.
        ImageDownloader.getInstance().download(logoUrl, new ImageDownloadStateListener() {
            @Override
            public void loadSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    // Images taller than 64dp are scaled to 64dp high, keeping the aspect ratio.
                    // Where 64dp is 192px, a 600x400 image gives s = 0.48 and a 288x192 result.
                    if (bitmap.getHeight() > UIsUtils.dipToPx(64.0F)) {
                        //适配 压缩原图
                        float h = UIsUtils.dipToPxFloat(64);
                        float s = h / bitmap.getHeight();
                        int w = (int) (s * bitmap.getWidth());
                        bitmap = UIsUtils.resizeBitmap(bitmap, w, (int) h);
                    }
                    expandedViews.setImageViewBitmap(R.id.music_notification_icon, bitmap);
                    compactViews.setImageViewBitmap(R.id.music_notification_icon, bitmap);
                    // Re-posts the last built notification object.
                    if(started && notification!=null) {
                        notificationManager.notify(NOTIFICATION_ID, notification);
                    }
                }
            }

            @Override
            public void loadSuccess(View imageView, Bitmap bitmap, String url) {

            }

            @Override
            public void loadSuccess(Bitmap bitmap, String url) {

            }

            @Override
            public void loading() {
            }

            @Override
            public void loadFailed() {
            }
        });

        notification = notificationBuilder.build();
        return notification;
    }

    /**
     * Creates the low-importance channel and returns its id. Creating a channel that already
     * exists only updates its name and description, so repeating this on every rebuild adds no
     * duplicates.
     */
    @RequiresApi(26)
    private String createNotificationChannel4() {
        NotificationChannel channel = new NotificationChannel("Letv", "Example Music Service",
                NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("Example Music Service");
        NotificationManager notificationManager =
                service.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
        return "Letv";
    }


    /**
     * Maps each button action to the matching transport control on the current controller. The
     * open action is forwarded as a custom action of the same name for the session to handle.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        MusicLog.debug(TAG, "Received intent with action " + action);
        switch (action) {
            case "com.letv.android.client.pause":
                transportControls.pause();
                break;
            case "com.letv.android.client.play":
                transportControls.play();
                break;
            case "com.letv.android.client.close":
                transportControls.stop();
                break;
            case "com.letv.android.client.next":
                transportControls.skipToNext();
                break;
            case "com.letv.android.client.pre":
                transportControls.skipToPrevious();
                break;
            case "com.letv.android.client.open":
                transportControls.sendCustomAction("com.letv.android.client.open", null);
                break;
            default:
                MusicLog.warn(TAG, "Unknown intent ignored. Action=", action);
        }
    }

    /**
     * Update the state based on a change on the session token. Called either when
     * we are running for the first time or when the media session owner has destroyed the session
     * (see {@link android.media.session.MediaController.Callback#onSessionDestroyed()})
     */
    private void updateSessionToken() throws RemoteException {
        MediaSessionCompat.Token freshToken = service.getSessionToken();
        // Rebinds only when the token goes from null to set or changes; an unchanged token, or
        // null staying null, leaves everything as it is. A token that becomes null unregisters the
        // callback but keeps the old controller and transport controls.
        if ((sessionToken == null && freshToken != null)
                || (sessionToken != null && !sessionToken.equals(freshToken))) {
            if (mediaController != null) {
                mediaController.unregisterCallback(controllerCallback);
            }
            sessionToken = freshToken;
            if (sessionToken != null) {
                mediaController = new MediaControllerCompat(service, sessionToken);
                transportControls = mediaController.getTransportControls();
                // Before startNotification nothing is registered here, because startNotification
                // registers the callback itself.
                if (started) {
                    mediaController.registerCallback(controllerCallback);
                }
            }
        }
    }

    /**
     * Applies the playback state to both view sets: a play or pause button with its matching
     * intent, the close, previous and next intents, progress and times on the expanded view, and
     * previous/next visibility. The notification is marked ongoing only while playing.
     */
    private void updateNotificationPlaybackState(NotificationCompat.Builder builder) {
        MusicLog.debug(TAG, "updateNotificationPlaybackState. mPlaybackState=" + playbackState);
        // Without a playback state this path calls stopForeground(true) and returns before the
        // buttons, progress and timer are set up.
        if (playbackState == null) {
            MusicLog.debug(TAG, "updateNotificationPlaybackState. cancelling notification!");
            service.stopForeground(true);
            return;
        }

        PendingIntent playPauseIntent;
        int playPauseRes;

        // Playing shows pause; every other state, including paused and buffering, shows play.
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            playPauseIntent = pauseIntent;
            playPauseRes = R.drawable.ic_music_pause;
        } else {
            playPauseIntent = playIntent;
            playPauseRes = R.drawable.ic_music_play;
        }

        expandedViews.setOnClickPendingIntent(R.id.music_notification_playpause, playPauseIntent);
        expandedViews.setImageViewResource(R.id.music_notification_playpause, playPauseRes);
        expandedViews.setOnClickPendingIntent(R.id.music_notification_close, closeIntent);
        expandedViews.setOnClickPendingIntent(R.id.music_notification_pre, previousIntent);
        expandedViews.setOnClickPendingIntent(R.id.music_notification_next, nextIntent);

        Bundle extras = playbackState.getExtras();
        if(extras!=null) {
            // A missing duration key makes getLong return 0.
            duration = extras.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        }else{
            duration = 0;
        }
        expandedViews.setProgressBar(R.id.music_notification_progress, (int) (duration / 1000), (int) (playbackState.getPosition() / 1000), false);
        expandedViews.setTextViewText(R.id.music_notification_current, formatTime(playbackState.getPosition()));
        expandedViews.setTextViewText(R.id.music_notification_total, formatTime(duration));

        updatePreNextButtons();

        // Starts or stops the one-second timer to match the new state.
        startProgressTimer();

        compactViews.setOnClickPendingIntent(R.id.music_notification_playpause, playPauseIntent);
        compactViews.setImageViewResource(R.id.music_notification_playpause, playPauseRes);
        compactViews.setOnClickPendingIntent(R.id.music_notification_close, closeIntent);
        compactViews.setOnClickPendingIntent(R.id.music_notification_pre, previousIntent);
        compactViews.setOnClickPendingIntent(R.id.music_notification_next, nextIntent);

        builder.setOngoing(playbackState.getState() == PlaybackStateCompat.STATE_PLAYING);
    }

    /**
     * Splits the seconds into two-digit groups by repeated mod and divide by 60. 3725000 ms gives
     * "01:02:05", 61500 ms gives "01:01", and 45000 ms gives "45", which the prefix below makes
     * "00:45". 0 ms returns an empty string, and 1 to 999 ms returns "00:".
     */
    private String formatTime(long milli) {
        long seconds = milli / 1000;
        long mintues;
        String times = "";

        while (seconds != 0) {
            mintues = seconds % 60;
            times = String.format("%02d", mintues) + times;
            times = (seconds >= 60 ? ":" : "") + times;
            seconds /= 60;
        }

        // short audio case, less than 1 minute
        times = ((milli > 0) && (milli / 1000 < 60)) ? "00:" + times : times;

        return times;
    }

    /**
     * Shows or hides previous and next on each view set that exists, according to preState and
     * nextState; the change appears when the notification is next posted.
     */
    private void updatePreNextButtons() {
        if(expandedViews!=null) {
            LogInfo.log("letvmusic", "updatePreNextBtn preState:" + preState + "  nextState:" + nextState);
            if (preState == 1) {
                expandedViews.setViewVisibility(R.id.music_notification_pre, View.VISIBLE);
            } else {
                expandedViews.setViewVisibility(R.id.music_notification_pre, View.GONE);
            }
            if (nextState == 1) {
                expandedViews.setViewVisibility(R.id.music_notification_next, View.VISIBLE);
            } else {
                expandedViews.setViewVisibility(R.id.music_notification_next, View.GONE);
            }
        }
        if(compactViews!=null) {
            LogInfo.log("letvmusic", "updatePreNextBtn preState:" + preState + "  nextState:" + nextState);
            if (preState == 1) {
                compactViews.setViewVisibility(R.id.music_notification_pre, View.VISIBLE);
            } else {
                compactViews.setViewVisibility(R.id.music_notification_pre, View.GONE);
            }
            if (nextState == 1) {
                compactViews.setViewVisibility(R.id.music_notification_next, View.VISIBLE);
            } else {
                compactViews.setViewVisibility(R.id.music_notification_next, View.GONE);
            }
        }
    }

    /**
     * Puts the service in the foreground at once with the placeholder, without regard to started;
     * a later startNotification replaces it under the same id.
     */
    public void showNotification() {
        final Notification notification = createNotification();
        service.startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Posts the notification and starts tracking the session to keep it
     * updated.
     */
    public void startNotification() {
        MusicLog.debug(TAG, "startNotification");
        // Repeated calls do nothing once started.
        if (!started) {
            metadata = mediaController.getMetadata();
            playbackState = mediaController.getPlaybackState();

            // If metadata or state is still missing, nothing is registered and started stays
            // false, so a later call can try again.
            final Notification notification = updateNotificationMetadata();
            if (notification != null) {
                mediaController.registerCallback(controllerCallback);
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.letv.android.client.next");
                filter.addAction("com.letv.android.client.pre");
                filter.addAction("com.letv.android.client.pause");
                filter.addAction("com.letv.android.client.play");
                filter.addAction("com.letv.android.client.close");
                filter.addAction("com.letv.android.client.open");
                service.registerReceiver(this, filter);

                // The service goes to the foreground only after the callback and receiver are
                // registered, so button taps and session changes are handled from the first post.
                service.startForeground(NOTIFICATION_ID, notification);
                started = true;
            }
        }
    }

    /**
     * Removes the notification and stops tracking the session.
     */
    public void stopNotification() {
        if (started) {
            // started is cleared first.
            started = false;
            mediaController.unregisterCallback(controllerCallback);
            try {
                stopTimer();
                notificationManager.cancel(NOTIFICATION_ID);
                // This call is last in the try, so the timer and the notification are already
                // cleared if it throws.
                service.unregisterReceiver(this);
            } catch (IllegalArgumentException ex) {
                // ignore if the receiver is not registered.
            }
            // Drops foreground status and removes the notification; this also runs when
            // unregisterReceiver threw.
            service.stopForeground(true);
        }
    }

    /**
     * Does nothing when no timer was started or the timer was already unsubscribed.
     */
    public void stopTimer(){
        MusicLog.debug(TAG, "closeTimer");
        if(progressSubscription!=null&&!progressSubscription.isUnsubscribed()){
            progressSubscription.unsubscribe();
        }
    }

    /**
     * The new value takes effect the next time updatePreNextButtons runs during a rebuild.
     */
    public void setNextState(int nextState) {
        this.nextState = nextState;
    }

    public void setPreState(int preState) {
        this.preState = preState;
    }
}
