/*
 * Declares a video player controller that attaches into a ViewGroup in FOCUS or SHORT_VIDEO mode
 * and plays VideoBean data. It takes progress and buffer updates and follows pause, resume, reset
 * and release. It also nests a family of entry classes. Every entry descends from BaseEntry, which
 * numbers instances from one static counter shared by all subclasses, so creating an entry of any
 * kind advances the numbering for every other kind.
 */
package app.syrenex;

import android.view.ViewGroup;

import com.letv.core.bean.ShortVideoBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.constant.PlayConstant;

public interface PlaybackController {
         /**
          * Members of an interface are implicitly public and static, so each nested class here is
          * a static nested class and can be built without any controller instance.
          */
         class BaseEntry {
        public String name;
        public int sequence;

        // shared counter handing out the sequence number of each new entry
        private static int nextSequence = 1;

        public BaseEntry(String n) {
            this.name = n;
            // Reads the counter and then increments it: with no entry built yet, the first entry
            // gets 1 and the counter moves to 2.
            this.sequence = nextSequence++;
        }

        // restarts the numbering: this entry becomes 1 and the next one gets 2
        protected void resetSequence() {
            nextSequence = 2;
            this.sequence = 1;
        }
    }

         class NamedEntry extends BaseEntry {
        public NamedEntry(String n) {
            super(n);
        }
    }

         static class DefaultEntry extends NamedEntry {
        public DefaultEntry(String n) {
            super(n);
            // The super chain still draws a number before it is overwritten; after entries 1 and
            // 2, a DefaultEntry takes 3, is relabelled 10000, and the next entry of any kind gets
            // 4.
            this.sequence = 10000;
        }
    }

         static class ResetEntry extends NamedEntry {
        public ResetEntry(String n) {
            super(n);
            // The number drawn in super is discarded; after entries 1 to 5, a ResetEntry draws 6,
            // becomes 1, and the next entry gets 2. Earlier entries keep their numbers, so
            // sequence values are not unique across entries.
            this.resetSequence();
        }
    }

         class LinkedEntry extends BaseEntry {
        public LinkedEntry(String n) {
            super(n);
        }
    }

         class UrlEntry extends LinkedEntry {
        public String label;
        public String link;

        public UrlEntry(String name, String label, String link) {
            super(name);
            this.label = label;
            this.link = link;
        }
    }

         class BasicEntry extends NamedEntry {
        public BasicEntry(String n) {
            super(n);
        }
    }

         class SecondaryEntry extends LinkedEntry {
        public String tag;
        public String value;

        public SecondaryEntry(String name, String tag, String value) {
            super(name);
            this.tag = tag;
            this.value = value;
        }
    }

         class LabeledEntry extends LinkedEntry {
        public String title;
        public String link;

        public LabeledEntry(String name, String title, String link) {
            super(name);
            this.title = title;
            this.link = link;
        }
    }

         class ExtendedEntry extends LinkedEntry {
        public String key;
        public String extra;

        public ExtendedEntry(String name, String key, String extra) {
            super(name);
            this.key = key;
            this.extra = extra;
        }
    }

         static class TimedEntry extends NamedEntry {
        public PlayParams params;
        public long timestamp;

        public TimedEntry(String n, PlayParams p) {
            super(n);
            this.params = p;
            // Wall-clock milliseconds since the epoch, taken after the sequence number has already
            // been drawn.
            this.timestamp = System.currentTimeMillis();
        }
    }

         class PlainEntry extends LinkedEntry {
        public PlainEntry(String n) {
            super(n);
        }
    }

         /**
          * A parameter bag with no constructor; its fields keep Java defaults (0, false, null)
          * until set.
          */
         class PlayParams {
        public int index;
        public long startTime;
        public long duration;
        public PlayConstant.VideoType videoType;
        public String url;
        public boolean isLive;
        public boolean autoPlay;
    }

         class EmptyPlaceholder {
    }

         enum ViewMode {
        FOCUS,
        SHORT_VIDEO
    }

          class IndexHolder {
        public int position;

        public IndexHolder(int pos) {
            this.position = pos;
        }
    }

         enum PlayerStyle {
        NORMAL
    }

    void attachView(final ViewGroup parent, ViewMode mode);

    void attachShortVideo(ViewGroup parent, ViewMode mode, final ShortVideoBean data);

    void playVideo(VideoBean videoData);

    void setPlayMode(int mode);

    void onProgressUpdate(long current, long total);

    void onBufferUpdate(long progress, long buffer, long total);

    void release();

    void resetPlayer();

    void onPause();

    void onResume();
}
