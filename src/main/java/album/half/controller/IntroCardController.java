/*
 * Builds and lays out the introduction card of an album half screen: a vertical container whose
 * only child is a view chosen by the bean's introduction type. setIntroData stores the bean and
 * page card and marks a refresh pending. createView builds the container once and rebuilds its
 * child only while that flag is set. createIntroView picks an IntroViewHolder subclass, which
 * inflates a named layout through LayoutParser and binds bean fields; applyLayout then shows or
 * hides views for the collapsed or expanded form. Tapping the collapsed card calls
 * showExpandedIntro, which builds an expanded copy in the fragment's expand panel; holders share
 * the controller's expanded flag and titleText.
 */
package album.half.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.fragment.AlbumHalfExpandFragment;
import com.letv.android.client.album.half.widget.SlidingScrollView;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.BanFanBean;
import com.letv.core.bean.BaseIntroductionBean;
import com.letv.core.bean.CarBean;
import com.letv.core.bean.CartoonBean;
import com.letv.core.bean.DocumentFilmBean;
import com.letv.core.bean.JoyBean;
import com.letv.core.bean.MoveBean;
import com.letv.core.bean.MusicBean;
import com.letv.core.bean.PaternityBean;
import com.letv.core.bean.SportsBean;
import com.letv.core.bean.SportsNoColumnBean;
import com.letv.core.bean.TeleplayBean;
import com.letv.core.bean.TopicIntroBean;
import com.letv.core.bean.TvShowBean;
import com.letv.core.bean.TvShowNoOfficialBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.pagecard.LayoutParser;
import ui.RefreshableAdCard;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.listener.TouchListenerUtil;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Card controller for the introduction section; setIntroData overwrites the inherited rank with
 * the page card's intro position.
 */
public class IntroCardController extends AlbumHalfController implements RefreshableAdCard {

    /**
     * Kept for the holders, which use it to create fallback views and to read strings.
     */
    private Context context;
    /**
     * Queried by the holders for dark mode, the card list and the current video, and used to open
     * the expand panel.
     */
    private AlbumHalfFragment halfFragment;

    /**
     * Bean from the last setIntroData call with a non-null bean; while null, createIntroView
     * returns an empty View.
     */
    private BaseIntroductionBean introBean;
    /**
     * Supplies the layout name for each type through introCard and the include layouts through
     * generalCard.itemMap; it is set together with introBean.
     */
    private AlbumPageCard pageCard;
    /**
     * Created lazily by createView and returned on every call; its single child is replaced on
     * each refresh.
     */
    private LinearLayout container;
    /**
     * Header text for the expand panel, written by bindTitle: either the plain-text name or the
     * album_half_intro string when there is no name.
     */
    private String titleText;

    /**
     * Set by setIntroData and cleared by refreshIntroView, so new data becomes views only when the
     * card is next drawn.
     */
    private boolean pendingRefresh = false;
    private static final String TAG = "e";
    /**
     * Read by setTitleValue inside the holders; createIntroView sets it before binding, so it
     * matches the most recently built view, collapsed or expanded.
     */
    private boolean expanded = false;

    public IntroCardController(Context context, AlbumHalfFragment halfFragment) {
        super(context, halfFragment);
        this.context = context;
        this.halfFragment = halfFragment;
    }

    // 点击简介区域, 展开详细简介View
    private void showExpandedIntro() {
        // Without the fragment there is no panel to show.
        if (halfFragment == null)
            return;
        // The panel content is built only in onReady, because the code there reaches into
        // getCardExpandFragment().
        halfFragment.showExpandPanel(new AlbumHalfExpandFragment.OnReadyCallback() {
            public void onReady() {
                SlidingScrollView slidingScrollView = new SlidingScrollView(context);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // createIntroView(true) rebinds a fresh holder and rewrites titleText, and it runs
                // before showInPanel below reads titleText.
                linearLayout.addView(createIntroView(true));
                slidingScrollView.addView(linearLayout);
                // The border listener is made clickable before the scroll view starts forwarding
                // its border events to it.
                halfFragment.getCardExpandFragment().getBorderListener().setClickable(true);
                slidingScrollView.setOnBorderListener(halfFragment.getCardExpandFragment().getBorderListener());
                halfFragment.getCardExpandFragment().showInPanel(slidingScrollView, halfFragment.getPageCard(), titleText, "");
            }
        });
    }

    /**
     * Builds one introduction view. With expanded set it uses the full form, showing every
     * non-empty field; otherwise it builds the collapsed summary, which opens the panel when
     * tapped.
     */
    private View createIntroView(boolean expanded) {
        LogInfo.log(TAG, "***   创建新的简介View ****");
        // Both the bean and the card's layout names are needed; an empty View keeps the card's
        // slot without content.
        if (introBean == null || pageCard.introCard == null)
            return new View(context);
        // The type code is computed from cid, the variety-show flag, the video type and the
        // homemade flag. It selects the holder and, through it, which layout name in introCard is
        // inflated.
        int introductionType = BaseIntroductionBean.toIntroductionType(introBean.cid, introBean.varietyShow, introBean.videoType, introBean.isHomemade);
        IntroViewHolder viewHolder;
        boolean isTopic = false;
        // Topic beans are recognised by class before the type code is consulted. Only they set
        // isTopic, which makes the collapsed layout show the time line.
        if (introBean instanceof TopicIntroBean) {
            viewHolder = new TopicIntroHolder(pageCard.introCard.toipc);
            isTopic = true;
        } else {
            // Several codes share a holder; for example, 3000 and 3001 both use JoyHolder. Code 0
            // and any unlisted code fall back to UnknownHolder.
            switch (introductionType) {
                case 1000:
                case 1000000:
                    viewHolder = new MovieHolder(pageCard.introCard.movie);
                    break;
                case 2000:
                    viewHolder = new TeleplayHolder(pageCard.introCard.teleplay);
                    break;
                case 4000:
                    viewHolder = new SportsHolder(pageCard.introCard.sports);
                    break;
                case 4001:
                    viewHolder = new SportsNoColumnHolder(pageCard.introCard.sportsNoColumn);
                    break;
                case 5000:
                    viewHolder = new CartoonHolder(pageCard.introCard.cartoon);
                    break;
                case 9000:
                    viewHolder = new MusicHolder(pageCard.introCard.music);
                    break;
                case 3000:
                case 3001:
                    viewHolder = new JoyHolder(pageCard.introCard.joy);
                    break;
                case 11000:
                    viewHolder = new TvShowHolder(pageCard.introCard.tvShow);
                    break;
                case 11001:
                    viewHolder = new TvShowNoOfficialHolder(pageCard.introCard.tvShowNoOfficial);
                    break;
                case 14000:
                case 14001:
                case 20000:
                case 20001:
                case 22000:
                case 22001:
                case 23000:
                case 23001:
                case 30000:
                case 30001:
                    viewHolder = new CarHolder(pageCard.introCard.car);
                    break;
                case 16000:
                    viewHolder = new DocumentFilmHolder(pageCard.introCard.documentFilm);
                    break;
                case 34000:
                case 34001:
                    viewHolder = new PaternityHolder(pageCard.introCard.paternity);
                    break;
                case 0:
                    viewHolder = new UnknownHolder(pageCard.introCard.unknow);
                    break;
                case 35000:
                    viewHolder = new BanFanHolder(pageCard.introCard.banFan);
                    break;
                default:
                    viewHolder = new UnknownHolder(pageCard.introCard.unknow);
                    break;
            }
        }
        // Must be set before bindData, because setTitleValue reads this field to decide whether to
        // split the description into title and body.
        this.expanded = expanded;
        viewHolder.bindData(introBean);

        View target = viewHolder.getView();
        // For code 35000 the holder has already hidden its open icon and unused fields, so the
        // view is returned with no tap handler and no applyLayout pass.
        if (introductionType == 35000) {
            return target;
        }
        // Only the collapsed form opens the panel on tap; the expanded copy is already inside the
        // panel.
        if (!expanded) {
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExpandedIntro();
                }
            });
            // The touch helper is given the open arrow along with the tapped view.
            TouchListenerUtil.setOnTouchListener(target, viewHolder.openIcon);
        }
        // applyLayout must follow bindData, because it decides visibility from the texts and
        // intro_enable tags that binding set.
        viewHolder.applyLayout(expanded, isTopic);
        return target;
    }

    /**
     * Rebuilds the collapsed view from the current bean; does nothing before createView has
     * created the container.
     */
    public void refreshIntroView() {
        if (container == null)
            return;
        // Cleared first, so createView does not rebuild again until setIntroData marks new data.
        pendingRefresh = false;
        container.removeAllViews();
        container.addView(createIntroView(false));
    }

    /**
     * Stores new intro data and defers view creation. A null bean leaves rank at -1 and keeps the
     * earlier bean and page card. A non-null bean needs a page card with a non-null introCard,
     * because its position is read at once.
     */
    public void setIntroData(BaseIntroductionBean bean, AlbumPageCard pageCard) {
        rank = -1;
        if (bean == null)
            return;
        this.pageCard = pageCard;
        rank = pageCard.introCard.position;
        introBean = bean;
        pendingRefresh = true; // 等到Intro View的时候再刷新
        // The same bean is handed to the fragment's loading and intro controllers.
        halfFragment.getLoadingController().setIntroBean(bean);
        halfFragment.getIntroController().setIntroBean(bean);
    }

    /**
     * Ignores position and convertView and returns the same container every time, rebuilt only if
     * data changed since the last build.
     */
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (container == null) {
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
        }
        // The first createView after new data pays for inflation; later calls only return the
        // container.
        if (pendingRefresh) {
            refreshIntroView();
        }
        return container;
    }

    /**
     * Zero rows until a bean has been set.
     */
    public int getCardRows() {
        return introBean == null ? 0 : introBean.cardRows;
    }

    /**
     * Base holder: it inflates a layout by name and looks up every known field view in it. Its
     * binding helpers record in the intro_enable tag whether a view has content. Subclasses call
     * bindData and then bind the extra fields of their own bean type.
     */
    public class IntroViewHolder {
        protected View rootView;
        /**
         * Every text view found in the constructor, sorted by view_line tag; applyLayout walks it
         * in this order when handing out top margins.
         */
        protected List<TextView> textViews = new ArrayList<TextView>();

        // 公用字段
        protected TextView titleView;
        protected TextView sourceNameView;
        protected TextView episodeView;
        protected TextView playCountView;
        protected TextView danmuView;
        protected TextView publicTimeView;

        protected TextView styleView;
        protected TextView areaView;

        protected TextView subCategoryView;
        protected TextView releaseDateView;
        protected TextView fitAgeView;
        protected TextView superviseView;
        protected TextView castView;
        protected TextView dubView;
        protected TextView starringView;
        protected TextView directoryView;
        protected TextView aliasView;

        // 音乐
        protected TextView singerView;

        // 娱乐节目
        protected TextView compereView;
        protected TextView playTvView;

        protected TextView createTimeView;

        // 话题
        protected TextView timeView;

        // 简介
        protected TextView videoDescView;
        protected TextView descView;
        protected TextView videoDescTitleView;
        protected TextView descTitleView;

        protected View playFrame;
        protected ImageView openIcon;
        protected View titleFrame;
        protected TextView scoreHalfView;

        protected TextView scoreFullView;
        protected View playLine;
        protected View scoreLine;
        protected View publicTimeLine;
        protected View descLine;
        protected BaseIntroductionBean bean;
        protected View sourceLayout;
        protected ImageView sourceIcon;

        /**
         * name is the layout name taken from the page card's introCard entry for the chosen type.
         */
        public IntroViewHolder(String name) {
            // Include names inside the layout are looked up in generalCard.itemMap; a missing name
            // resolves to the empty string.
            LayoutParser parser = LayoutParser.from(context, new LayoutParser.IncludeCallback() {
                @Override
                public String getIncludeLayout(String name) {
                    return BaseTypeUtils.isMapContainsKey(pageCard.generalCard.itemMap, name) ? pageCard.generalCard.itemMap.get(name) : "";
                }
            });
            // Each lookup below is given a new detached view of the expected type along with the
            // name, some scoped to the intro_top include. Every text view also goes into
            // textViews.
            rootView = parser.inflate(name, null);

            // TextViews
            textViews.add(titleView = parser.getViewByName("intro_top", "title", new TextView(context)));
            textViews.add(sourceNameView = parser.getViewByName("intro_top", "source_name", new TextView(context)));
            textViews.add(episodeView = parser.getViewByName("intro_top", "episode", new TextView(context)));
            textViews.add(playCountView = parser.getViewByName("intro_top", "play_count", new TextView(context)));
            textViews.add(danmuView = parser.getViewByName("intro_top", "danmu", new TextView(context)));
            textViews.add(publicTimeView = parser.getViewByName("intro_top", "public_time", new TextView(context)));
            textViews.add(styleView = parser.getViewByName("style", new TextView(context)));
            textViews.add(areaView = parser.getViewByName("area", new TextView(context)));
            textViews.add(subCategoryView = parser.getViewByName("sub_category", new TextView(context)));
            textViews.add(releaseDateView = parser.getViewByName("release_date", new TextView(context)));
            textViews.add(fitAgeView = parser.getViewByName("fit_age", new TextView(context)));
            textViews.add(superviseView = parser.getViewByName("supervise", new TextView(context)));
            textViews.add(castView = parser.getViewByName("cast", new TextView(context)));
            textViews.add(dubView = parser.getViewByName("dub", new TextView(context)));
            textViews.add(starringView = parser.getViewByName("starring", new TextView(context)));
            textViews.add(directoryView = parser.getViewByName("directory", new TextView(context)));
            textViews.add(aliasView = parser.getViewByName("alias", new TextView(context)));
            textViews.add(singerView = parser.getViewByName("singer", new TextView(context)));
            textViews.add(compereView = parser.getViewByName("compere", new TextView(context)));
            textViews.add(playTvView = parser.getViewByName("play_tv", new TextView(context)));
            textViews.add(createTimeView = parser.getViewByName("create_time", new TextView(context)));
            textViews.add(timeView = parser.getViewByName("time", new TextView(context)));
            textViews.add(videoDescView = parser.getViewByName("video_desc", new TextView(context)));
            textViews.add(descView = parser.getViewByName("desc", new TextView(context)));
            textViews.add(videoDescTitleView = parser.getViewByName("video_desc_title", new TextView(context)));
            textViews.add(descTitleView = parser.getViewByName("desc_title", new TextView(context)));
            textViews.add(scoreHalfView = parser.getViewByName("intro_top", "score_half", new TextView(context)));

            playFrame = parser.getViewByName("intro_top", "play_frame", new View(context));
            scoreFullView = parser.getViewByName("intro_top", "score_full", new TextView(context));
            titleFrame = parser.getViewByName("intro_top", "title_frame", new View(context));
            openIcon = parser.getViewByName("intro_top", "open", new ImageView(context));

            playLine = parser.getViewByName("intro_top", "play_line", new View(context));
            scoreLine = parser.getViewByName("intro_top", "score_line", new View(context));
            publicTimeLine = parser.getViewByName("intro_top", "public_time_line", new View(context));

            descLine = parser.getViewByName("desc_line", new View(context));
            sourceLayout = parser.getViewByName("intro_top", "source_layout", new View(context));
            sourceIcon = parser.getViewByName("intro_top", "source_icon", new ImageView(context));

            // 没有行号的View默认行号为100, 排在最后
            for (TextView view : textViews) {
                // Defaults are set before sorting, so an untagged view compares as 100. For
                // example, a view tagged 2 against an untagged one gives 2 - 100 < 0, and the
                // tagged view comes first.
                if (view.getTag(R.id.view_line) == null)
                    view.setTag(R.id.view_line, 100);
            }
            // When isLeading() is true, both description views get 4dp of extra spacing between
            // lines.
            if (LetvConfig.isLeading()) {
                videoDescView.setLineSpacing(UIsUtils.dipToPx(4), 1);
                descView.setLineSpacing(UIsUtils.dipToPx(4), 1);
            }
            // Collections.sort is stable, so views with equal line numbers keep the order in which
            // they were added above.
            Collections.sort(textViews, new Comparator<View>() {
                @Override
                public int compare(View lhs, View rhs) {
                    // The tag is read through its toString form and BaseTypeUtils.stoi before the
                    // subtraction.
                    int lhsPos = lhs.getTag(R.id.view_line) == null ? 0 : BaseTypeUtils.stoi(lhs.getTag(R.id.view_line).toString());
                    int rhsPos = rhs.getTag(R.id.view_line) == null ? 0 : BaseTypeUtils.stoi(rhs.getTag(R.id.view_line).toString());
                    return lhsPos - rhsPos;
                }
            });
            // Dark mode recolours the root background, the two description bodies and their
            // titles; bindTitle recolours the title separately.
            if (halfFragment.isBlackMode()) {
                rootView.setBackgroundColor(Color.parseColor("#181C21"));
                videoDescView.setTextColor(Color.parseColor("#999999"));
                descView.setTextColor(Color.parseColor("#999999"));
                videoDescTitleView.setTextColor(Color.WHITE);
                descTitleView.setTextColor(Color.WHITE);
            }
        }

        /**
         * Fills the episode line only for cid 16, 11, 5, 2 and 19; for any other cid this method
         * leaves episodeView without text or an enable tag.
         */
        private void bindEpisode() {
            switch (bean.cid) {
                case 16:
                    // For cid 16, playStatus is used when the fragment's card list reports a
                    // positive album; nowEpisodes is used otherwise, including when there is no
                    // card list.
                    if (halfFragment.getCardList() != null && halfFragment.getCardList().isPositiveAlbum()) {
                        setTextOrHide(episodeView, bean.playStatus);
                    } else {
                        setTextOrHide(episodeView, bean.nowEpisodes);
                    }
                    break;

                case 11:
                case 5:
                case 2:
                    setTextOrHide(episodeView, bean.playStatus);
                    break;

                case 19:
                    setTextOrHide(episodeView, bean.nowEpisodes);
                    break;
            }
        }

        /**
         * Replaces all four margins with a single top margin, for RelativeLayout and LinearLayout
         * params only; other layout params are left alone.
         */
        private void setTopMargin(View view, int marginTop) {
            if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.setMargins(0, marginTop, 0, 0);
                view.setLayoutParams(params);
            } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.setMargins(0, marginTop, 0, 0);
                view.setLayoutParams(params);
            }
        }

        /**
         * Sets the final visibility and spacing after binding. It returns early when no bean was
         * bound or when the open arrow is already gone, so a holder that hid the arrow keeps its
         * own layout.
         */
        void applyLayout(boolean expanded, boolean isTopic) {
            if (bean == null) {
                return;
            }
            if (openIcon.getVisibility() == View.GONE) {
                return;
            }
            // The title frame belongs only to the collapsed form; the expanded panel shows
            // titleText in its own header.
            titleFrame.setVisibility(expanded ? View.GONE : View.VISIBLE);
            // Taken from the half-size score text set during binding. That view is never shown in
            // expanded form, but its text tells whether scoreFullView has something to show.
            boolean hasScore = TextUtils.isEmpty(scoreHalfView.getText()) == false;// 是否有评分
            openIcon.setVisibility(View.VISIBLE);
            if (expanded) {
                // 展开式
                openIcon.setVisibility(View.GONE);// 箭头隐藏
                // A topMargin of 0 means nothing has been placed yet. A visible full score counts
                // as the first item, so the first text view then gets the regular 10dp gap.
                int topMargin = 0;
                if (hasScore) {
                    scoreFullView.setVisibility(View.VISIBLE);
                    topMargin = 1;
                }
                for (TextView view : textViews) {
                    // The title and half score are always hidden here, as is any text view with
                    // empty text; an empty source name also hides the source icon row.
                    if (view == titleView || view == scoreHalfView || TextUtils.isEmpty(view.getText())) {
                        view.setVisibility(View.GONE);
                        if (view == sourceNameView) {
                            sourceLayout.setVisibility(View.GONE);
                        }
                        continue;
                    }
                    if (view == sourceNameView) {
                        sourceLayout.setVisibility(View.VISIBLE);
                    }
                    view.setVisibility(View.VISIBLE);
                    // These three may grow past one line in the expanded form.
                    if (view == descView || view == starringView || view == videoDescView) {
                        view.setSingleLine(false);// 超过2行时, “简介”高度可以延展
                    }
                    // The first visible item sits flush at 0dp. Play count and danmu live in
                    // playFrame, so the frame is moved instead of the view.
                    if (topMargin == 0) {
                        if (view == playCountView || view == danmuView) {
                            setTopMargin(playFrame, 0);
                        } else {
                            setTopMargin(view, 0);
                        }
                        topMargin = 1;
                    } else {
                        // Later items get 10dp, with exceptions: play count and danmu move
                        // playFrame by 10dp, and the source name moves sourceLayout by 6dp. The
                        // two descriptions and the video description title keep their layout
                        // margins.
                        if (view == descView || view == videoDescView || view == playCountView || view == danmuView || view == videoDescTitleView || view == sourceNameView) {
                            if (view == playCountView || view == danmuView) {
                                setTopMargin(playFrame, UIsUtils.dipToPx(10));
                            } else if (view == sourceNameView) {
                                setTopMargin(sourceLayout, UIsUtils.dipToPx(6));
                            }
                        } else {
                            setTopMargin(view, UIsUtils.dipToPx(10));
                        }
                    }
                    // 如果有声音和弹幕
                    if (view == playCountView) {
                        // The divider next to the play count shows only when danmu also has text.
                        playLine.setVisibility(!TextUtils.isEmpty(danmuView.getText()) ? View.VISIBLE : View.GONE);
                    }
                }
                // The description title sits 40dp below when a video description precedes it, and
                // 20dp below when not.
                setTopMargin(descTitleView, UIsUtils.dipToPx(TextUtils.isEmpty(videoDescView.getText()) ? 20 : 40));
                // 有简介时显示分割线
                descLine.setVisibility((TextUtils.isEmpty(descView.getText()) && TextUtils.isEmpty(videoDescView.getText())) ? View.GONE : View.VISIBLE);
                scoreHalfView.setVisibility(View.GONE);
            } else {
                openIcon.setVisibility(View.VISIBLE);// 箭头显示
                // needMargin gives the title frame a 4dp bottom padding when any line shows under
                // the title. showPlayFrame records whether play count, danmu or half score is
                // shown.
                boolean needMargin = false;
                boolean showPlayFrame = false;
                for (TextView view : textViews) {
                    // Only views that binding marked enabled and that carry a line number take
                    // part; the rest are hidden, and an unmarked source name also hides its row.
                    if (view.getTag(R.id.intro_enable) == null || view.getTag(R.id.view_line) == null) {
                        if (view == sourceNameView) {
                            sourceLayout.setVisibility(View.GONE);
                        }
                        view.setVisibility(View.GONE);
                        continue;
                    }
                    if (view == titleView) {
                        view.setVisibility(View.VISIBLE);
                    } else if (isTopic) {
                        // A topic shows only its time line beside the title; every other enabled
                        // view is hidden.
                        if (view == timeView) {
                            view.setVisibility(View.VISIBLE);
                            needMargin = true;
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    } else if (view == episodeView) {
                        view.setVisibility(View.VISIBLE);
                        needMargin = true;
                    } else if (view == playCountView || view == danmuView || view == scoreHalfView) {
                        view.setVisibility(View.VISIBLE);
                        needMargin = true;
                        showPlayFrame = true;
                    } else if (view == sourceNameView) {
                        view.setVisibility(View.VISIBLE);
                        sourceLayout.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
                // 标题中间的竖线
                scoreLine.setVisibility(!hasScore || TextUtils.isEmpty(danmuView.getText()) ? View.GONE : View.VISIBLE);
                // 标题下面的播放和弹幕之间的竖线
                playLine.setVisibility(TextUtils.isEmpty(playCountView.getText()) || TextUtils.isEmpty(danmuView.getText()) ? View.GONE : View.VISIBLE);
                // 有播放量、弹幕或评分时显示
                playFrame.setVisibility(showPlayFrame ? View.VISIBLE : View.GONE);
                // The padding applies only when an episode, time or play-frame line shows under
                // the title.
                titleFrame.setPadding(0, 0, 0, needMargin ? UIsUtils.dipToPx(4) : 0);
                scoreFullView.setVisibility(View.GONE);
                descLine.setVisibility(View.GONE);
            }

            // Each expanded build sends one action statistic. cid, aid, vid and zid come from the
            // current video, or stay empty strings when the fragment or its video is missing.
            if (expanded) {
                String cid = "";
                String aid = "";
                String vid = "";
                String zid = "";
                if (halfFragment != null && halfFragment.getCurrentVideo() != null) {
                    cid = String.valueOf(halfFragment.getCurrentVideo().cid);
                    // aid is filled from the video's pid.
                    aid = String.valueOf(halfFragment.getCurrentVideo().pid);
                    vid = String.valueOf(halfFragment.getCurrentVideo().vid);
                    zid = halfFragment.getCurrentVideo().zid;
                }
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.brateNixPage, "0", "h37", "0001", -1, null, cid, aid, vid, zid, null);
            }
        }

        /**
         * Binds a description-like text to a title view and a body view, and records in
         * intro_enable whether each should take part. Empty text hides both. In collapsed form
         * only the body shows, holding the whole text; in expanded form, text with the full-width
         * colon is split at its first occurrence.
         */
        void setTitleValue(TextView title, TextView contentView, String text) {
            if (TextUtils.isEmpty(text)) {
                title.setVisibility(View.GONE);
                title.setTag(R.id.intro_enable, null);
                contentView.setVisibility(View.GONE);
                contentView.setTag(R.id.intro_enable, null);
            } else if (expanded == false) {
                // Collapsed: the title is hidden and unmarked, and the body shows the raw text
                // including any label.
                title.setVisibility(View.GONE);
                title.setTag(R.id.intro_enable, null);
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(text);
                contentView.setTag(R.id.intro_enable, true);
            } else if (text.contains("：") && text.indexOf("：") != text.length() - 1) {
                int offset = text.indexOf("：");
                title.setVisibility(View.VISIBLE);
                title.setText(text.substring(0, offset));
                title.setTag(R.id.intro_enable, true);
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(text.substring(offset + 1, text.length()));
                contentView.setTag(R.id.intro_enable, true);
            } else if (text.contains("：")) {
                // When the colon is the last character, as in "AB：", the whole text goes to the
                // title, and the body is hidden and marked false rather than null.
                title.setVisibility(View.VISIBLE);
                title.setText(text);
                title.setTag(R.id.intro_enable, true);
                contentView.setVisibility(View.GONE);
                contentView.setTag(R.id.intro_enable, false);
            }
        }

        /**
         * Shows a score with every character except the last in 20dp bold red; empty text hides
         * the view and clears its enable tag.
         */
        void setScoreText(TextView view, String value) {
            if (TextUtils.isEmpty(value)) {
                view.setVisibility(View.GONE);
                view.setTag(R.id.intro_enable, null);
            } else {
                SpannableString ss = new SpannableString(value);
                // Spans end at value.length() - 1: for "8.5", indices 0 and 1 ("8.") are styled
                // and the last character keeps the view's own style. The true argument makes the
                // size dip-based.
                ss.setSpan(new AbsoluteSizeSpan(20, true), 0, value.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#e42112")), 0, value.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(ss);
                view.setVisibility(View.VISIBLE);
                view.setTag(R.id.intro_enable, true);
            }
        }

        /**
         * Common setter: non-empty text is shown and marked enabled. Empty or null text hides the
         * view and clears the tag, which later keeps the view out of the collapsed layout.
         */
        void setTextOrHide(TextView view, String value) {
            if (TextUtils.isEmpty(value)) {
                view.setVisibility(View.GONE);
                view.setTag(R.id.intro_enable, null);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(value);
                view.setTag(R.id.intro_enable, true);
            }
        }

        /**
         * Binds the fields every type shares: title, episode, source name and icon, play count,
         * danmu count and description. The bean is stored even when null, so applyLayout can skip.
         */
        public void bindData(BaseIntroductionBean bean) {
            this.bean = bean;
            if (bean == null)
                return;
            bindTitle();
            bindEpisode();
            setTextOrHide(sourceNameView, bean.sourceName);
            // The icon is downloaded only when both a source name and an icon URL exist, with
            // video_source_logo_bg as the placeholder.
            if (!TextUtils.isEmpty(bean.sourceName) && !TextUtils.isEmpty(bean.sourceIconUrl)) {
                ImageDownloader.getInstance().download(sourceIcon, bean.sourceIconUrl, R.drawable.video_source_logo_bg, ImageView.ScaleType.FIT_XY, true, true);
            }
            setTextOrHide(playCountView, bean.getPlayCount());
            String danMuCount = bean.getDanMuCount();
            // The unit string is appended only to a non-empty count, so a missing count hides the
            // view instead of showing the unit alone.
            setTextOrHide(danmuView, TextUtils.isEmpty(danMuCount) ? "" : danMuCount + context.getString(R.string.letv_video_unit));
            setTitleValue(descTitleView, descView, bean.getDescription());
        }

        /**
         * Sets only the right margin and keeps the others, for RelativeLayout and LinearLayout
         * params.
         */
        public void setRightMargin(View view, int marginRight) {
            if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.rightMargin = marginRight;
                view.setLayoutParams(params);
            } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.rightMargin = marginRight;
                view.setLayoutParams(params);
            }
        }

        /**
         * Builds titleText from the bean name, puts it on the title view and marks the title
         * enabled. With no name, the title view is left untouched and titleText becomes
         * album_half_intro.
         */
        protected void bindTitle() {
            if (bean != null && !TextUtils.isEmpty(bean.name)) {
                titleView.setTag(R.id.intro_enable, true);
                String selfMade = context.getString(R.string.Introduction_self_made);
                // A name longer than the self-made marker that starts with it, ignoring case, is
                // shown without the marker after the coloured marker.
                String name = bean.name;
                // This starts true for an exact-case prefix. The case-insensitive check below
                // strips the marker only when the name is longer than it, so a name equal to the
                // marker keeps its full text after the separator.
                boolean selfMadeTitle = bean.getName().startsWith(selfMade);
                if (bean.name.length() > selfMade.length() && bean.name.toLowerCase().startsWith(selfMade.toLowerCase())) {
                    name = bean.name.substring(selfMade.length());
                    selfMadeTitle = true;
                }
                String title;
                if (selfMadeTitle) {
                    // The marker must be at least two characters long. Example with marker "ABCD"
                    // and name "abcdFoo": leftTitle is "AB", rightTitle is "CD" and name is "Foo".
                    String leftTitle = selfMade.substring(0, 2);
                    String rightTitle = selfMade.replace(leftTitle, "");
                    if (LetvConfig.isLeading()) {
                        title = "<font color='#ef534e'>" + leftTitle + "</font>" + rightTitle;
                        title += " | " + name;
                    } else {
                        title = "<b><font color='#ef534e'>" + leftTitle + "</font>" + rightTitle + "</b>";
                        title += " | " + "<b>" + name + "</b>";
                    }
                    // toPlainText drops the font and bold tags, so titleText for that example is
                    // "ABCD | Foo"; the colour and bold markup never reach the view.
                    titleText = toPlainText(title, bean.name);
                    titleView.setText(titleText);
                } else {
                    // Unmarked names are wrapped in bold tags only when isLeading() is false.
                    // Either way the view gets the name as parsed by Html.fromHtml, so an entity
                    // such as &amp; becomes its character.
                    if (LetvConfig.isLeading()) {
                        title = bean.name;
                    } else {
                        title = "<b>" + bean.name + "</b>";
                    }
                    titleText = toPlainText(title, bean.name);
                    titleView.setText(titleText);
                }
                // Dark mode turns the title white after its text is set.
                if (halfFragment.isBlackMode()) {
                    titleView.setTextColor(Color.WHITE);
                }
            } else {
                titleText = context.getString(R.string.album_half_intro);
            }
        }

        View getView() {
            return rootView;
        }

        /**
         * Converts HTML to plain text through Html.fromHtml; any exception returns defaultText,
         * which the callers pass as the raw bean name.
         */
        String toPlainText(String htmlText, String defaultText) {
            try {
                return Html.fromHtml(htmlText).toString();
            } catch (Exception e) {
                return defaultText;
            }
        }
    }

    /**
     * Used for codes 1000 and 1000000. The same score feeds both the half-size score in the
     * collapsed header and the styled full score in the expanded form.
     */
    private class MovieHolder extends IntroViewHolder {
        private MoveBean movieBean;

        public MovieHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof MoveBean) {
                movieBean = (MoveBean) bean;
                setTextOrHide(scoreHalfView, movieBean.getScore());
                setScoreText(scoreFullView, movieBean.getScore());
                setTextOrHide(starringView, movieBean.getStarring());
                setTextOrHide(directoryView, movieBean.getDirectory());
                setTextOrHide(releaseDateView, movieBean.getReleaseDate());
                setTextOrHide(subCategoryView, movieBean.getSubCategory());
                setTextOrHide(areaView, movieBean.getArea());
                setTextOrHide(aliasView, movieBean.getAlias());
            }
        }
    }

    /**
     * Binds the movie-like fields plus a separate video description, which applyLayout places
     * above the general description.
     */
    private class TeleplayHolder extends IntroViewHolder {
        private TeleplayBean teleplayBean;

        public TeleplayHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof TeleplayBean) {
                teleplayBean = (TeleplayBean) bean;

                setTextOrHide(scoreHalfView, teleplayBean.getScore());
                setScoreText(scoreFullView, teleplayBean.getScore());
                setTextOrHide(starringView, teleplayBean.getStarring());
                setTextOrHide(directoryView, teleplayBean.getDirectory());
                setTextOrHide(releaseDateView, teleplayBean.getReleaseDate());
                setTextOrHide(subCategoryView, teleplayBean.getSubCategory());
                setTextOrHide(areaView, teleplayBean.getArea());
                setTitleValue(videoDescTitleView, videoDescView, teleplayBean.videoDesc);
            }
        }
    }

    private class CartoonHolder extends IntroViewHolder {
        private CartoonBean cartoonBean;

        public CartoonHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof CartoonBean) {
                cartoonBean = (CartoonBean) bean;
                setTextOrHide(scoreHalfView, cartoonBean.getScore());
                setScoreText(scoreFullView, cartoonBean.getScore());
                setTextOrHide(subCategoryView, cartoonBean.getSubCategory());
                setTextOrHide(areaView, cartoonBean.getArea());
                setTextOrHide(releaseDateView, cartoonBean.getReleaseDate());
                setTextOrHide(fitAgeView, cartoonBean.getFitAge());
                setTextOrHide(superviseView, cartoonBean.getSupervise());
                setTextOrHide(castView, cartoonBean.getCast());
                setTextOrHide(dubView, cartoonBean.getDub());
            }
        }
    }

    /**
     * Music has no score line; singer, style, release date and area are bound only when the bean
     * is a MusicBean.
     */
    private class MusicHolder extends IntroViewHolder {
        private MusicBean musicBean;

        public MusicHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof MusicBean) {
                musicBean = (MusicBean) bean;
                setTextOrHide(singerView, musicBean.getSinger());
                setTextOrHide(styleView, this.musicBean.getStyle());
                setTextOrHide(releaseDateView, musicBean.getReleaseDate());
                setTextOrHide(areaView, musicBean.getArea());
            }
        }
    }

    /**
     * Shared by codes 3000 and 3001.
     */
    private class JoyHolder extends IntroViewHolder {
        private JoyBean joyBean;

        public JoyHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof JoyBean) {
                joyBean = (JoyBean) bean;
                setTextOrHide(subCategoryView, joyBean.getSubCategory());
                setTextOrHide(areaView, joyBean.getArea());
                setTextOrHide(createTimeView, joyBean.getCreateTime());
            }
        }
    }

    /**
     * Used for code 11000; code 11001 goes to TvShowNoOfficialHolder, which binds only category
     * and area.
     */
    private class TvShowHolder extends IntroViewHolder {
        private TvShowBean tvShowBean;

        public TvShowHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof TvShowBean) {
                tvShowBean = (TvShowBean) bean;
                setTextOrHide(compereView, tvShowBean.getCompere());
                setTextOrHide(subCategoryView, tvShowBean.getSubCategory());
                setTextOrHide(playTvView, tvShowBean.getPlayTv());
                setTextOrHide(areaView, tvShowBean.getArea());
            }
        }
    }

    private class TvShowNoOfficialHolder extends IntroViewHolder {
        private TvShowNoOfficialBean tvShowNoOfficialBean;

        public TvShowNoOfficialHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof TvShowNoOfficialBean) {
                tvShowNoOfficialBean = (TvShowNoOfficialBean) bean;
                setTextOrHide(subCategoryView, tvShowNoOfficialBean.getSubCategory());
                setTextOrHide(areaView, tvShowNoOfficialBean.getArea());
            }
        }
    }

    /**
     * Shared by the ten codes from 14000 to 30001 listed in createIntroView.
     */
    private class CarHolder extends IntroViewHolder {
        private CarBean carBean;

        public CarHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof CarBean) {
                carBean = (CarBean) bean;
                setTextOrHide(styleView, carBean.getStyle());
                setTextOrHide(areaView, carBean.getArea());
                setTextOrHide(createTimeView, carBean.getCreateTime());
            }
        }
    }

    private class SportsHolder extends IntroViewHolder {
        private SportsBean sportsBean;

        public SportsHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof SportsBean) {
                sportsBean = (SportsBean) bean;
                setTextOrHide(subCategoryView, sportsBean.getSubCategory());
                setTextOrHide(areaView, sportsBean.getArea());
            }
        }
    }

    private class DocumentFilmHolder extends IntroViewHolder {
        private DocumentFilmBean documentFilmBean;

        public DocumentFilmHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof DocumentFilmBean) {
                documentFilmBean = (DocumentFilmBean) bean;
                setTextOrHide(subCategoryView, documentFilmBean.getSubCategory());
                setTextOrHide(areaView, documentFilmBean.getArea());
            }
        }
    }

    private class SportsNoColumnHolder extends IntroViewHolder {
        private SportsNoColumnBean sportsNoColumnBean;

        public SportsNoColumnHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof SportsNoColumnBean) {
                sportsNoColumnBean = (SportsNoColumnBean) bean;
                setTextOrHide(styleView, sportsNoColumnBean.getStyle());
                setTextOrHide(areaView, sportsNoColumnBean.getArea());
                setTextOrHide(createTimeView, sportsNoColumnBean.getCreateTime());
            }
        }
    }

    private class PaternityHolder extends IntroViewHolder {
        private PaternityBean paternityBean;

        public PaternityHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof PaternityBean) {
                paternityBean = (PaternityBean) bean;
                setTextOrHide(fitAgeView, paternityBean.getFitAge());
                setTextOrHide(styleView, paternityBean.getStyle());
                setTextOrHide(areaView, paternityBean.getArea());
            }
        }
    }

    /**
     * Chosen by bean class instead of type code. Besides the shared fields, it binds the creation
     * time and binds the description again.
     */
    private class TopicIntroHolder extends IntroViewHolder {
        public TopicIntroHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
            if (bean instanceof TopicIntroBean) {
                // ctime feeds timeView, the only line besides the title that the collapsed topic
                // layout shows.
                setTextOrHide(timeView, ((TopicIntroBean) bean).ctime);// 时间
                setTitleValue(descTitleView, descView, bean.getDescription());
            }
        }
    }

    /**
     * Used for code 0 and for any unlisted code; binds only the shared fields.
     */
    private class UnknownHolder extends IntroViewHolder {
        public UnknownHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            super.bindData(bean);
        }
    }

    /**
     * Used for code 35000. It skips the shared bindData, and createIntroView gives it no
     * applyLayout pass, so this method alone decides visibility: no source row, no open arrow, a
     * title without a right margin, play count and public time.
     */
    private class BanFanHolder extends IntroViewHolder {
        private BanFanBean banFanBean;

        public BanFanHolder(String name) {
            super(name);
        }

        @Override
        public void bindData(BaseIntroductionBean bean) {
            // Any other bean type leaves this.bean unset and binds nothing; the loop below then
            // hides the unmarked text views.
            if (bean instanceof BanFanBean) {
                this.bean = bean;
                banFanBean = (BanFanBean) bean;

                sourceLayout.setVisibility(View.GONE);
                openIcon.setVisibility(View.GONE);

                bindTitle();
                setRightMargin(titleView, 0);
                // The play count comes from getPlayCountBanFan, not from the getPlayCount used by
                // the shared binding.
                setTextOrHide(playCountView, bean.getPlayCountBanFan());// 播放量

                publicTimeLine.setVisibility(View.VISIBLE);
                publicTimeLine.setTag(R.id.intro_enable, true);// 显示发布时间
                setTextOrHide(publicTimeView, banFanBean.getCreateTime());// 发布时间
            }
            // With no applyLayout pass, this loop hides every text view that binding did not mark
            // enabled.
            for (TextView textView : textViews) {
                if (textView.getTag(R.id.intro_enable) == null || textView.getTag(R.id.view_line) == null) {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void release() {
    }
}
