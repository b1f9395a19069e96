package com.letv.core.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AlbumPageCard implements LetvBaseBean {
    public GeneralCard generalCard = new GeneralCard();
    public AlbumPageCardBlock shortVideo = new AlbumPageCardBlock();
    public AlbumPageCardBlock vipCard = new AlbumPageCardBlock();
    public IntroCard introCard = new IntroCard();
    public AlbumPageCardBlock gridCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock listCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock periodsCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock topicAlbumCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock surroundingCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock yourLikeCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock musicCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock starCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock cmsVipOperateCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock adCard1 = new AlbumPageCardBlock();
    public AlbumPageCardBlock voteCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock leadingOriginAlbumCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock leadingFollowAlbumCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock upgcCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock zhangYue = new AlbumPageCardBlock();
    public AlbumPageCardBlock daoLiu = new AlbumPageCardBlock();
    public AlbumPageCardBlock quickBar = new AlbumPageCardBlock();
    public AlbumPageCardBlock shanYin = new AlbumPageCardBlock();
    public AlbumPageCardBlock yunYing = new AlbumPageCardBlock();
    public AlbumPageCardBlock collection = new AlbumPageCardBlock();
    public AlbumPageCardBlock thirdBanner = new AlbumPageCardBlock();
    public AlbumPageCardBlock thirdNative = new AlbumPageCardBlock();
    public AlbumPageCardBlock cmsOperateCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock relateCard = new AlbumPageCardBlock();
    public HashMap<String, ArrayList<AlbumPageCardBlock>> blockMap = new HashMap<>();
    public int pcversion;
    public AlbumPageCardBlock dashboardCard = new AlbumPageCardBlock();
    public AlbumPageCardBlock huya = new AlbumPageCardBlock();
    public AlbumPageCardBlock diversion = new AlbumPageCardBlock();
    public HashMap<String, CardOrder> orderMap = new HashMap<>();

    public interface AlbumCardBuildCallBack {
        void callBack();
    }

    /**
     * A card style is legal when it is a numeric style code (such as "130" or "518").
     */
    public static boolean isLegalCardStyle(String style) {
        if (style == null || style.length() == 0) {
            return false;
        }
        for (int i = 0; i < style.length(); i++) {
            if (!Character.isDigit(style.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the order that the page card names for each card id (group "A" when the album's
     * videoSort is not "B"), then tells the caller that the cards can be built.
     */
    public void reOrderCards(AlbumCardList cardList, AlbumCardBuildCallBack callBack) {
        boolean groupB = cardList != null && "B".equalsIgnoreCase(cardList.cardOrder);
        for (Map.Entry<String, CardOrder> entry : orderMap.entrySet()) {
            ArrayList<AlbumPageCardBlock> blocks = blockMap.get(entry.getKey());
            String order = groupB ? entry.getValue().b : entry.getValue().a;
            if (blocks == null || order == null || !isLegalCardStyle(order)) {
                continue;
            }
            for (AlbumPageCardBlock block : blocks) {
                block.position = Integer.parseInt(order);
            }
        }
        if (callBack != null) {
            callBack.callBack();
        }
    }

    public static class AlbumPageCardBlock implements LetvBaseBean {
        public String expandStyleList;
        public String expandStyleGrid;
        public String layout;
        public HashMap<String, String> closedStyleMap = new HashMap<>();
        public String id;
        public int position = -1;
        public ArrayList<Integer> positionList = new ArrayList<>();
    }

    public static class IntroCard extends AlbumPageCardBlock {
        public String car;
        public String cartoon;
        public String documentFilm;
        public String joy;
        public String movie;
        public String music;
        public String paternity;
        public String sportsNoColumn;
        public String sports;
        public String banFan;
        public String teleplay;
        public String tvShowNoOfficial;
        public String tvShow;
        public String unknow;
        public String toipc;
    }

    public static class GeneralCard implements LetvBaseBean {
        public HashMap<String, String> itemMap = new HashMap<>();
    }

    public static class CardOrder implements LetvBaseBean {
        public String a;
        public String b;
    }
}
