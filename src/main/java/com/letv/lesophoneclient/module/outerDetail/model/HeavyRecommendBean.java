package com.letv.lesophoneclient.module.outerDetail.model;

import java.io.Serializable;
import java.util.List;

/**
 * The albums the detail page recommends first.
 */
public class HeavyRecommendBean implements Serializable {

    private List<HeavyRecommendDataRec> heavy_recommendation;

    public List<HeavyRecommendDataRec> getHeavy_recommendation() {
        return heavy_recommendation;
    }
}
