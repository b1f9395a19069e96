/*
 * Holds ten strings for a tab and is built only through the nested Builder, because the
 * constructor is private and the class has no setters. Its values are therefore fixed once built.
 * Getters pass each raw field through StringUtil2.nullToEmpty. The Builder's fromPrototype reads
 * the raw fields directly, so a copy carries over exactly what the original was built with. A
 * changed tab is derived as new Builder().fromPrototype(old).keyword(k).build().
 */
package com.letv.lesophoneclient.module.search.model;

import app.log.StringUtil2;

import java.io.Serializable;

public class AlbumsTabItem implements Serializable {

    private static final long serialVersionUID = 2046926868167842073L;

    private String title;
    private String aggregate_type;
    private String keyword;
    private String or;
    private String isPay;
    private String cg;
    private String eid;
    private String isTrigger;
    private String cardType;
    private String experimentId;
    
    /**
     * Copies each builder field once; later changes to the builder do not reach this instance.
     */
    private AlbumsTabItem(Builder builder){
        title = builder.title;
        keyword = builder.keyword;
        or = builder.or;
        isPay = builder.isPay;
        cg = builder.cg;
        aggregate_type = builder.aggregate_type;
        eid = builder.eid;
        experimentId = builder.experimentId;
        isTrigger = builder.isTrigger;
        cardType = builder.cardType;
    }

	public String getAggregate_type() {
		// No getter hands out its stored field directly. Each goes through
		// StringUtil2.nullToEmpty, so a field left unset in the builder is seen only after that
		// call.
		return StringUtil2.nullToEmpty(aggregate_type);
	}

	public String getCardType() {
		return StringUtil2.nullToEmpty(cardType);
	}

	public String getCg() {
		return StringUtil2.nullToEmpty(cg);
	}

	public String getEid() {
		return StringUtil2.nullToEmpty(eid);
	}


	public String getExperimentId() {
		return StringUtil2.nullToEmpty(experimentId);
	}

	public String getIsPay() {
		return StringUtil2.nullToEmpty(isPay);
	}

	public String getIsTrigger() {
		return StringUtil2.nullToEmpty(isTrigger);
	}

	public String getKeyword() {
		return StringUtil2.nullToEmpty(keyword);
	}

	public String getOr() {
		return StringUtil2.nullToEmpty(or);
	}

	public String getTitle() {
		return StringUtil2.nullToEmpty(title);
	}


    public static class Builder {
    	private String title;
    	private String aggregate_type;
        private String keyword;
        private String or;
        private String isPay;
        private String cg;
        private String eid;
        private String isTrigger;
        private String cardType;
        private String experimentId;

        public Builder(){

        }

        /**
         * Overwrites all ten builder fields from the prototype, including ones already set, so
         * call it first and then the individual setters. A null argument throws
         * NullPointerException.
         */
        public Builder fromPrototype(AlbumsTabItem albumsTabItem) {
            this.title = albumsTabItem.title;
            this.keyword = albumsTabItem.keyword;
            this.or = albumsTabItem.or;
            this.isPay = albumsTabItem.isPay;
            this.cg = albumsTabItem.cg;
            this.aggregate_type = albumsTabItem.aggregate_type;
            this.eid = albumsTabItem.eid;
            this.experimentId = albumsTabItem.experimentId;
            this.isTrigger = albumsTabItem.isTrigger;
            this.cardType = albumsTabItem.cardType;
            return this;
        }

        public Builder aggregate_type(String aggregate_type) {
			this.aggregate_type = aggregate_type;
			return this;
		}

		/**
		 * Each call creates a new instance from the builder's current values, so one builder can
		 * produce several items.
		 */
		public AlbumsTabItem build(){
        	AlbumsTabItem albumsTabItem = new AlbumsTabItem(this);
        	return albumsTabItem;
        }

        public Builder cardType(String cardType) {
            this.cardType = cardType;
            return this;
        }
        
        public Builder cg(String cg) {
			this.cg = cg;
			return this;
		}

		public Builder eid(String eid) {
			this.eid = eid;
			return this;
		}

		public Builder experimentId(String experimentId) {
            this.experimentId = experimentId;
            return this;
        }
		
		public Builder isPay(String isPay) {
			this.isPay = isPay;
			return this;
		}
		
		public Builder isTrigger(String isTrigger) {
			this.isTrigger = isTrigger;
			return this;
		}

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }
		
		public Builder or(String or) {
			this.or = or;
			return this;
		}
		
		public Builder title(String title) {
			this.title = title;
			return this;
		}
    }

}
