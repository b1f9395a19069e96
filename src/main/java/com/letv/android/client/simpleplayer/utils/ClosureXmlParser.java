/*
 * Parses a video description XML string with an XmlPullParser and stores the result in videoInfo,
 * keeping the raw text in rootXML. parse feeds the string to parseXml. parseXml builds a Video
 * node with its time length, quality and one durl block of main and backup URLs, and stores it
 * when the video element ends. Exceptions are printed, and videoInfo keeps whatever was filled
 * before the failure.
 */
package com.letv.android.client.simpleplayer.utils;

import android.text.TextUtils;

import com.letv.core.bean.ClosureXMlVideoBean;
import com.letv.core.utils.LogInfo;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ClosureXmlParser {
    /**
     * Filled by parse; a later video element overwrites an earlier one.
     */
    public ClosureXMlVideoBean videoInfo = new ClosureXMlVideoBean();
    private Map<String, ClosureXMlVideoBean.FinalUrlBlock> durlMap = new HashMap<>();

    /**
     * Event 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG. For text elements, parser.next()
     * moves to the text before it is read. A timelength, quality or url that comes before its
     * enclosing video or durl start throws a NullPointerException, which parse catches. Each new
     * durl replaces the previous one, so only the last durl of a video is kept.
     */
    private void parseXml(XmlPullParser parser) throws Exception {
        int eventType = parser.getEventType();
        ClosureXMlVideoBean.Video currentVideoNode = null;
        ClosureXMlVideoBean.FinalUrlBlock currentDurlNode = null;
        while (eventType != 1) {
            switch (eventType) {
                case 2:
                    if (parser.getName().equals("video")) {
                        currentVideoNode = new ClosureXMlVideoBean.Video();
                    } else if (parser.getName().equals("timelength")) {
                        parser.next();
                        // Non-numeric text throws NumberFormatException, which ends the parse.
                        currentVideoNode.timeLength = Integer.parseInt(parser.getText());
                        LogInfo.log("AlbumPlayFlag", "ClosureXmlParser xml  timelength:" + Integer.parseInt(parser.getText()));
                    } else if (parser.getName().equals("quality")) {
                        parser.next();
                        currentVideoNode.quality = parser.getText();
                    } else if (parser.getName().equals("durl")) {
                        parser.next();
                        currentDurlNode = new ClosureXMlVideoBean.FinalUrlBlock();
                    } else if (parser.getName().equals("url")) {
                        parser.next();
                        LogInfo.log("AlbumPlayFlag", "ClosureXmlParser xml  url: " + parser.getText());
                        // the first url is the main one, the rest are backups
                        if (TextUtils.isEmpty(currentDurlNode.url)) {
                            currentDurlNode.url = parser.getText();
                        } else {
                            currentDurlNode.backup_url.add(parser.getText());
                        }
                    }
                    break;
                case 3:
                    // Links the durl to the video and resets both, so elements after this video
                    // start fresh.
                    if (parser.getName().equals("video")) {
                        this.videoInfo.video = currentVideoNode;
                        currentVideoNode.durl = currentDurlNode;
                        currentVideoNode = null;
                        currentDurlNode = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
    }

    public void parse(String result) {
        try {
            // Stored before parsing, so the raw XML is kept even if parsing fails.
            this.videoInfo.rootXML = result;
            LogInfo.log("AlbumPlayFlag", "ClosureXmlParser xml:" + result);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(result.getBytes()), "UTF_8");
            parseXml(parser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
