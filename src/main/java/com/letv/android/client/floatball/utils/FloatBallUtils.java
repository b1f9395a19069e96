/*
 * Picks which configured float ball, if any, to show at a page position, using each ball's
 * position entries, per-position options and start and end times. Positions "7", "8" and "9" each
 * have their own matching rules: channel_id or "0" for 7, live channel or "all" plus live ids for
 * 8, and zid or subject type for 9, while video, album and live id lists let a targeted ball
 * match. Time windows are checked against the local clock through compareTimeForFloatBallDisplay,
 * or against server time through isTimePassed and LetvUtils.getTimeServerDifference. The index
 * finders return -1 when nothing fits, and the boolean wrappers add a server-time check on the
 * ball they find. Each list scan swallows exceptions and falls back to its not-found result.
 */
package com.letv.android.client.floatball.utils;

import android.text.TextUtils;

import com.letv.android.client.floatball.FloatBallActionListener;
import com.letv.core.bean.FloatBallBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 悬浮球工具类
 */
public class FloatBallUtils {

    /** 返回该位置第一个处于展示时段内的悬浮球下标，没有则返回 -1 */
    public static int toFloatBallShow(boolean mPlaying, ArrayList<FloatBallBean> mFloatballs,FloatBallActionListener mFloatBallActionListener,
            String position,boolean istv) {
        // Any exception while walking the lists, such as a null ball in the list, ends the scan
        // with -1 through the empty catch.
        try {
            if (mFloatballs != null && mFloatballs.size() > 0) {
                for (int i = 0; i < mFloatballs.size(); i++) {
                    // A ball is considered only through an entry whose position equals the
                    // requested one, ignoring case, so an empty or null position matches nothing.
                    if (mFloatballs.get(i).positions != null) {
                        for (int j = 0; j < mFloatballs.get(i).positions.size(); j++) {
                            if (!TextUtils.isEmpty(position)
                                    && position.equalsIgnoreCase(mFloatballs.get(i).positions.get(j).position)) {
                                // For position "7", a ball matched here that targets specific
                                // videos or albums is skipped, and later balls are tried.
                                if ("7".equalsIgnoreCase(position)) {
                                    /** 播放页按视频或专辑配置的悬浮球不在此处判断 */
                                    if (mFloatballs.get(i).positions.get(j).options != null
                                            && (!BaseTypeUtils.isListEmpty(mFloatballs.get(i).positions.get(j).options.vidList)
                                            || !BaseTypeUtils
                                                    .isListEmpty(mFloatballs.get(i).positions.get(j).options.pidList))) {
                                    	// This continue moves on to the same ball's next position
                                    	// entry, so the ball is only reconsidered if another of
                                    	// its entries has the same position.
                                    	continue;
                                    }
                                } else if("8".equalsIgnoreCase(position)){
                                	// Position "8" likewise skips the ball when it targets
                                	// specific live ids.
                                	if(mFloatballs.get(i).positions.get(j).options != null && !BaseTypeUtils
                                                    .isListEmpty(mFloatballs.get(i).positions.get(j).options.liveIdList)){
                                		continue;
                                	}
                                }
                                // A ball inside its local-clock window is returned, otherwise
                                // later balls are checked.
                                if(FloatBallUtils.compareTimeForFloatBallDisplay(mFloatballs.get(i).start_time,
                                        mFloatballs.get(i).end_time)){
                                	// The listener hears about the chosen ball before its index is
                                	// returned, and a null listener still gets the index.
                                	if(mFloatBallActionListener != null){
	                                	FloatBallBean bean = mFloatballs.get(i);
								        mFloatBallActionListener.notifyDataSetChanged(bean);
                                	}
                                	return i;
                                }
                                else continue;
								 
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }
    
    /** 服务器时间*/
    public static boolean toFloatBallShow(boolean mPlaying, ArrayList<FloatBallBean> mFloatballs,FloatBallActionListener mFloatBallActionListener,
            String position,String channelId,boolean istv) {
    	// Empty vid and pid bypass the finder's per-video, per-album and per-live-id branches,
    	// leaving only its channel, zid and subject-type rules.
    	int index = toFloatBallShow(mPlaying, mFloatballs, mFloatBallActionListener, position, channelId,"","",istv);
    	// A ball found by the local clock must also be inside its window by server time, so a
    	// device clock that disagrees with the server turns the result into false.
    	if (index != -1 && isInShowPeriod(mFloatballs.get(index))){
				return true;
    	}
        return false;
    }
    public static boolean toFloatBallShowForSubActivity(boolean mPlaying, ArrayList<FloatBallBean> mFloatballs,FloatBallActionListener mFloatBallActionListener,
            String position,String channelId,boolean istv) {
    	// Same wrapper over the sub-activity finder, whose channel-wide rules for positions 7 and
    	// 8 need no isall_video or isall_live flag.
    	int index = toFloatBallShowForSubActivity(mPlaying, mFloatballs, mFloatBallActionListener, position, channelId,"","",istv);
    	if (index != -1 && isInShowPeriod(mFloatballs.get(index))){
				return true;
    	}
        return false;
    }
    public static int toFloatBallShowForSubActivity(boolean mPlaying,ArrayList<FloatBallBean> mFloatballs, FloatBallActionListener mFloatBallActionListener, String position, String channelId,String vid,String pid, boolean isTv) {
		// Google Play builds never get a float ball: -1 comes back before the list is touched.
		if(LetvUtils.isGooglePlay()){
			return -1;
		}

		// Holds the best not-yet-started targeted ball, because any ball that matches right now
		// returns directly.
		int cloestIndex = -1;
		try {
			if (mFloatballs == null || mFloatballs.size() < 0) {
				return cloestIndex;
			}

			// Shared across all balls, so the closest-upcoming comparison ranks every candidate.
			int cloestTime = Integer.MAX_VALUE;
			for (int i = 0; i < mFloatballs.size(); i++) {
				String startTime = mFloatballs.get(i).start_time;
				String endTime = mFloatballs.get(i).end_time;
				if (mFloatballs.get(i).positions == null) {
					continue;
				}
				for (int j = 0; j < mFloatballs.get(i).positions.size(); j++) {
					// Entries for other positions are ignored, and an empty position matches no
					// entry.
					if (TextUtils.isEmpty(position) || !position.equalsIgnoreCase(mFloatballs.get(i).positions.get(j).position)) {
						continue;
					}
					// An entry without options cannot satisfy any rule below, so it is passed
					// over.
					FloatBallBean.Options options = mFloatballs.get(i).positions.get(j).options;
					if (options == null) {
						continue;
					}

					if ("7".equalsIgnoreCase(position)) {
						// With a vid or pid, a ball that has no vid or pid lists is judged by
						// channel and local time, while a ball with lists must name this vid or
						// pid.
						if (!TextUtils.isEmpty(vid) || !TextUtils.isEmpty(pid)) {
							if (BaseTypeUtils.isListEmpty(options.vidList) && BaseTypeUtils.isListEmpty(options.pidList)) {
								// Channel rule: channel_id must equal channelId, ignoring case,
								// unless channel_id is "0", which accepts any channel. For
								// example, channelId "" with channel_id "0" passes, but "1"
								// against "2" is skipped.
								if ((TextUtils.isEmpty(channelId) || !channelId.equalsIgnoreCase(options.channel_id)) && !"0".equalsIgnoreCase(options.channel_id)) {
									continue;
								}
								if (compareTimeForFloatBallDisplay(startTime, endTime)) {
									cloestIndex = i;
									return cloestIndex;
								}
								continue;
							}

							// A targeted ball counts only if one of its non-empty lists contains
							// the given id; vidList [a] with vid b and a pid absent from pidList
							// is skipped.
							if (!((!BaseTypeUtils.isListEmpty(options.vidList) && !TextUtils.isEmpty(vid) && options.vidList.contains(vid)) 
								|| (!BaseTypeUtils.isListEmpty(options.pidList) && !TextUtils.isEmpty(pid) && options.pidList.contains(pid)))) {
								continue;
							}
							// A targeted ball whose end has passed on server time is dropped
							// before ranking.
							if (isTimePassed(endTime)) {
								continue;
							}
							// A non-negative difference means the start has passed on server time,
							// so the ball is running now and wins at once; a negative one means it
							// starts later.
							int serverTimeDifference = LetvUtils.getTimeServerDifference(startTime);
							if (serverTimeDifference >= 0) {
								cloestIndex = i;
								return cloestIndex;
							} else if (Math.abs(serverTimeDifference) < cloestTime) {
								cloestIndex = i;
								cloestTime = Math.abs(serverTimeDifference);
							}
							continue;
						}

						// Without a vid or pid, position 7 uses only the channel rule and the
						// local time window.
						if ((TextUtils.isEmpty(channelId) || !channelId.equalsIgnoreCase(options.channel_id)) && !"0".equalsIgnoreCase(options.channel_id)) {
							continue;
						}

						if (compareTimeForFloatBallDisplay(startTime, endTime)){
							cloestIndex = i;
							return cloestIndex;
						}
						continue;
					}

					if ("8".equalsIgnoreCase(position)) {
						// A ball wins on its live channel, or "all", when no live id applies:
						// either vid is empty or the ball lists no live ids.
						if ((TextUtils.isEmpty(vid) || BaseTypeUtils.isListEmpty(options.liveIdList))
								&& ((!TextUtils.isEmpty(channelId) && channelId.equalsIgnoreCase(options.live_channel_id)) || "all".equalsIgnoreCase(options.live_channel_id))
								&& compareTimeForFloatBallDisplay(startTime, endTime)) {
							cloestIndex = i;
							return cloestIndex;
						}

						// Otherwise the ball must list this vid as a live id and not have ended,
						// then it is ranked by start time like targeted position 7 balls.
						if (BaseTypeUtils.isListEmpty(options.liveIdList) || !options.liveIdList.contains(vid) || isTimePassed(endTime)) {
							continue;
						}
						int serverTimeDifference = LetvUtils.getTimeServerDifference(startTime);
						if (serverTimeDifference >= 0) {
							cloestIndex = i;
							return cloestIndex;
						} else if (Math.abs(serverTimeDifference) < cloestTime) {
							cloestIndex = i;
							cloestTime = Math.abs(serverTimeDifference);
						}
						continue;
					}
					
					if ("9".equalsIgnoreCase(position)) {
						// Position 9 matches when channelId equals the ball's zid or its
						// subject_type is "2", and then it also needs the local window.
						if ((!TextUtils.isEmpty(channelId) && channelId.equalsIgnoreCase(options.zid)) || "2".equalsIgnoreCase(options.subject_type)) {
							if (compareTimeForFloatBallDisplay(startTime, endTime)) {
								cloestIndex = i;
								return cloestIndex;
							}
							continue;
						}
						continue;
					}
				}   
			}
		} catch (Exception e) {
		}

		// Either -1 or the nearest upcoming targeted ball; an exception caught mid-scan also lands
		// here and returns whatever candidate was recorded so far.
		return cloestIndex;
	}

	/**
	 * Same search as toFloatBallShowForSubActivity, except that channel-wide position 7 balls also
	 * need isall_video "1", and position 8 splits its live-id and channel cases differently.
	 */
	public static int toFloatBallShow(boolean mPlaying,ArrayList<FloatBallBean> mFloatballs, FloatBallActionListener mFloatBallActionListener, String position, String channelId,String vid,String pid, boolean isTv) {
		if(LetvUtils.isGooglePlay()){
			return -1;
		}
		int cloestIndex = -1;
		try {
			// A null or empty list returns -1 before any work.
			if (mFloatballs == null || mFloatballs.size() <= 0) {
				return -1;
			}
			int cloestTime = Integer.MAX_VALUE;
			for (int i = 0; i < mFloatballs.size(); i++) {
				if (mFloatballs.get(i).positions == null) {
					continue;
				}
				String startTime = mFloatballs.get(i).start_time;
				String endTime = mFloatballs.get(i).end_time;
				for (int j = 0; j < mFloatballs.get(i).positions.size(); j++) {
					if (TextUtils.isEmpty(position) || !position.equalsIgnoreCase(mFloatballs.get(i).positions.get(j).position)) {
						continue;
					}
					
					FloatBallBean.Options options = mFloatballs.get(i).positions.get(j).options;
					if(options == null){
						continue;
					}

					if ("7".equalsIgnoreCase(position)) {
						if (!TextUtils.isEmpty(vid) || !TextUtils.isEmpty(pid)) {
							if (BaseTypeUtils.isListEmpty(options.pidList) && BaseTypeUtils.isListEmpty(options.vidList)) {
								if ((TextUtils.isEmpty(channelId) || !channelId.equalsIgnoreCase(options.channel_id)) && !"0".equalsIgnoreCase(options.channel_id)) {
									continue;
								}
								// A channel-wide ball must also carry isall_video "1"; without it
								// the ball is skipped even inside its window.
								if ("1".equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.isall_video) && compareTimeForFloatBallDisplay(startTime, endTime)) {
									return i;
								}
								continue;
							}
							
							if (!((!BaseTypeUtils.isListEmpty(options.vidList) && !TextUtils.isEmpty(vid) && options.vidList.contains(vid)) || (!BaseTypeUtils.isListEmpty(options.pidList) && !TextUtils.isEmpty(pid) && options.pidList.contains(pid)))) {
								continue;
							}
							if (isTimePassed(endTime)) {
								continue;
							}
							// Same ranking as the sub-activity finder: a ball that has started
							// returns now, and an upcoming one competes on the smallest absolute
							// difference.
							int serverTimeDifference = LetvUtils.getTimeServerDifference(startTime);
							if (serverTimeDifference >= 0) {
								return i;
							} else if (Math.abs(serverTimeDifference) < cloestTime) {
								cloestIndex = i;
								cloestTime = Math.abs(serverTimeDifference);
							}
							continue;
						}
						
						if ((TextUtils.isEmpty(channelId) || !channelId.equalsIgnoreCase(options.channel_id)) && !"0".equalsIgnoreCase(options.channel_id)) {
							continue;
						}
						
						if ("1".equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.isall_video) && compareTimeForFloatBallDisplay(startTime, endTime)) {
							return i;
						}
						continue;
					}

					if ("8".equalsIgnoreCase(position)) {
						// With a vid and a ball that lists live ids, only the live-id rule is
						// tried; a list without vid skips the ball with no fallback to the channel
						// rule.
						if(!TextUtils.isEmpty(vid) && !BaseTypeUtils.isListEmpty(options.liveIdList)) {
							if (!BaseTypeUtils.isListEmpty(options.liveIdList) && options.liveIdList.contains(vid)) {
								if (isTimePassed(endTime)) {
									continue;
								}
								int serverTimeDifference = LetvUtils.getTimeServerDifference(startTime);
								if (serverTimeDifference >= 0) {
									return i;
								} else if (Math.abs(serverTimeDifference) < cloestTime) {
									cloestIndex = i;
									cloestTime = Math.abs(serverTimeDifference);
								}
							}
							continue;
						}
						
						// An exact live_channel_id match is enough, but "all" counts only together
						// with isall_live "1".
						if ((!TextUtils.isEmpty(channelId) && channelId.equalsIgnoreCase(options.live_channel_id)) || ("all".equalsIgnoreCase(options.live_channel_id) && "1".equalsIgnoreCase(options.isall_live))) {
							if (compareTimeForFloatBallDisplay(startTime, endTime)) {
								return i;
							}
						}
						continue;
					}
					
					if ("9".equalsIgnoreCase(position)) {
						if ((!TextUtils.isEmpty(channelId) && channelId.equalsIgnoreCase(options.zid)) || "2".equalsIgnoreCase(options.subject_type)) {
							if (compareTimeForFloatBallDisplay(startTime, endTime)) {
								return i;
							}
							continue;
						}
						continue;
					}
				}
			}
		} catch (Exception e) {
			
		}
		
		// -1, or the nearest upcoming targeted ball when no ball is running yet.
		return cloestIndex;
	}

    /** 服务器时间 */
    public static boolean isInShowPeriod(FloatBallBean mFloatball) {
        // Server time decides here, and a null ball throws, since nothing guards it.
        if (compareServerTimeForFloatBallDisplay(mFloatball.start_time, mFloatball.end_time)) {
            return true;
        } else {
            return false;
        }
    }

    /** 用本地系统时间判断是否处于开始与结束时间之间 */
    public static boolean compareTimeForFloatBallDisplay(String start, String end) {
        // Google Play builds treat every window as closed.
        if(LetvUtils.isGooglePlay()) {
            return false;
        } else {
            // The local device clock is what this check uses, formatted as "yyyy-MM-dd HH:mm:ss",
            // so a wrong device clock shifts the result.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final String systemTime = dateFormat.format(new Date(System.currentTimeMillis()));
            // Empty start or end fails, and both differences must be strictly negative, so a
            // difference of zero at either bound also fails.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)
                    && LetvUtils.getTimeSecondDifference(systemTime, start) < 0
                    && LetvUtils.getTimeSecondDifference(end, systemTime) < 0) {
                return true;
            }
        }
        return false;
    }

    /** 用服务器时间判断是否处于开始与结束时间之间 */
    public static boolean compareServerTimeForFloatBallDisplay(String start, String end) {
        // Because a zero difference counts as passed, the window is open from the start instant
        // and already closed at the end instant.
        if (isTimePassed(start) && !isTimePassed(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断传入的时间是否已经过去
     */
    public static boolean isTimePassed(String timeString) {
        int serverTimeDifference = LetvUtils.getTimeServerDifference(timeString);
        // A time equal to server now gives zero and so already counts as passed.
        return serverTimeDifference >= 0 ? true : false;
    }

    /**
     * Reports whether some ball for position 7, 8 or 9 can show now under its channel-wide flags
     * and the local window; any other position gives false.
     */
    public static boolean checkFloatShow(boolean mPlaying, ArrayList<FloatBallBean> mFloatballs,
            FloatBallActionListener mFloatBallActionListener, String position, String channelId) {
        try {
            if (mFloatballs != null && mFloatballs.size() > 0) {
                for (int i = 0; i < mFloatballs.size(); i++) {
                    if (mFloatballs.get(i).positions != null) {
                        for (int j = 0; j < mFloatballs.get(i).positions.size(); j++) {
                            if (!TextUtils.isEmpty(position)
                                    && position.equalsIgnoreCase(mFloatballs.get(i).positions.get(j).position)) {
                                if ("7"
                                        .equalsIgnoreCase(position)) {
                                    // Position 7 needs channel_id matching channelId or "0",
                                    // isall_video "1", and the local window.
                                    if (mFloatballs.get(i).positions.get(j).options != null
                                            && ((!TextUtils.isEmpty(channelId) && channelId
                                                    .equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.channel_id)) || "0"
                                                    .equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.channel_id))
                                            && "1".equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.isall_video)
                                            && compareTimeForFloatBallDisplay(mFloatballs.get(i).start_time, mFloatballs.get(i).end_time)) {
                                        // The first matching ball decides: with a null listener
                                        // the method returns false at once without checking later
                                        // balls.
                                        if (mFloatBallActionListener != null) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                } else if ("8".equalsIgnoreCase(position)) {
                                    // Position 8 needs live_channel_id matching channelId or
                                    // "all", isall_live "1", and the local window.
                                    if (mFloatballs.get(i).positions.get(j).options != null
                                            && ((!TextUtils.isEmpty(channelId) && channelId
                                                    .equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.live_channel_id)) || "all"
                                                    .equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.live_channel_id))
                                            && "1".equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.isall_live)
                                            && compareTimeForFloatBallDisplay(mFloatballs.get(i).start_time,mFloatballs.get(i).end_time)) {
                                        if (mFloatBallActionListener != null) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                } else if ("9".equalsIgnoreCase(position)) {
                                    // Position 9 uses the same zid or subject_type "2" rule as the
                                    // finders.
                                    if (mFloatballs.get(i).positions.get(j).options != null
                                            && ((!TextUtils.isEmpty(channelId) && channelId.equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.zid)) || "2"
                                            .equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.subject_type))
                                            && compareTimeForFloatBallDisplay(mFloatballs.get(i).start_time,mFloatballs.get(i).end_time)) {
                                        if (mFloatBallActionListener != null) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /** 按直播频道配置判断该位置的悬浮球是否需要显示 */
    public static boolean checkFloatShowOther(boolean mPlaying, ArrayList<FloatBallBean> mFloatballs,
                                              FloatBallActionListener mFloatBallActionListener, String position, String channelId) {
        try {
            if (mFloatballs != null && mFloatballs.size() > 0) {
                for (int i = 0; i < mFloatballs.size(); i++) {
                    if (mFloatballs.get(i).positions != null) {
                        for (int j = 0; j < mFloatballs.get(i).positions.size(); j++) {
                            if (!TextUtils.isEmpty(position)
                                    && position.equalsIgnoreCase(mFloatballs.get(i).positions.get(j).position)) {
                                // The live-channel test applies to whatever position is passed,
                                // not only "8"; as in checkFloatShow, a null listener makes the
                                // first match return false.
                                if (mFloatballs.get(i).positions.get(j).options != null
                                        && ((!TextUtils.isEmpty(channelId) && channelId
                                                .equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.live_channel_id)) || "all"
                                                .equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.live_channel_id))
                                            && "1".equalsIgnoreCase(mFloatballs.get(i).positions.get(j).options.isall_live)
                                        && compareTimeForFloatBallDisplay(mFloatballs.get(i).start_time,mFloatballs.get(i).end_time)) {
                                    if (mFloatBallActionListener != null) {
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /** 返回第一个配置了该位置的悬浮球，没有则返回 null */
    public static FloatBallBean getLazySignIconConfig(ArrayList<FloatBallBean> mFloatballs, String position) {
        try {
            if (mFloatballs != null && mFloatballs.size() > 0) {
                for (int i = 0; i < mFloatballs.size(); i++) {
                    if (mFloatballs.get(i).positions != null) {
                        for (int j = 0; j < mFloatballs.get(i).positions.size(); j++) {
                            if (!TextUtils.isEmpty(position)
                                    && position.equalsIgnoreCase(mFloatballs.get(i).positions.get(j).position)) {
                                // Time windows and options are not checked, so the returned ball
                                // may be outside its display period.
                                return mFloatballs.get(i);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isGetFloatInfo() {
        // Compares, as text, the current time formatted by StringUtils.timeString with the stored
        // success value; only an equal string gives false, so a missing stored value gives true.
        String systemTime = StringUtils.timeString(System.currentTimeMillis());
        if (systemTime.equals(PreferencesManager.getInstance().getTimeOfFloatInfoSuccess())) {
            return false;
        } else {
            return true;
        }
    }

    public static String replaceNameTag(int tag){
        // Tags 0 through 6 map to fixed strings; any other value, including a negative one, yields
        // an empty string.
        switch (tag) {
            case 0:
                return  "remen";
            case 1:
                return  "lunbo";
            case 2:
                return  "weishi";
            case 3:
                return  "sports";
            case 4:
                return  "music";
            case 5:
                return  "other";
            case 6:
                return  "ent";
        }
        return "";
    }

}
