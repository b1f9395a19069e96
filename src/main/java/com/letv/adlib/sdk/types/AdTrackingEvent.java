/*
 * Describes one tracking event with five string fields (cdata, event, offset, system and type),
 * which are reached through getters and setters and carried across a Parcel. EVENT_VISIBILITY
 * names one event value, and nothing in the class compares against it.
 */
package com.letv.adlib.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

public class AdTrackingEvent implements Parcelable {

    public static final String EVENT_VISIBILITY = "visibility";

    /**
     * Fields are private, so other code reads and sets them only through the accessors.
     */
    private String cdata;
    private String event;
    private String offset;
    private String system;
    private String type;

    public AdTrackingEvent(){
    }

    public String getCdata() {
        return cdata;
    }

    public String getEvent() {
        return event;
    }

    public String getOffset() {
        return offset;
    }

    public String getSystem() {
        return system;
    }

    public String getType() {
        return type;
    }

    public void setCdata(String cdata) {
        this.cdata = cdata;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AdTrackingEvent{" +
                "cdata='" + cdata + '\'' +
                ", event='" + event + '\'' +
                ", offset='" + offset + '\'' +
                ", system='" + system + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in declaration order; the protected constructor reads them in that
     * same order, so a change to one must be made in the other.
     */
    @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cdata);
            dest.writeString(this.event);
            dest.writeString(this.offset);
            dest.writeString(this.system);
            dest.writeString(this.type);
        }

        protected AdTrackingEvent(Parcel in) {
            this.cdata = in.readString();
            this.event = in.readString();
            this.offset = in.readString();
            this.system = in.readString();
            this.type = in.readString();
        }

        /**
         * Android uses this to rebuild events and arrays of them; createFromParcel only calls the
         * protected constructor.
         */
        public static final Creator<AdTrackingEvent> CREATOR = new Creator<AdTrackingEvent>() {
            @Override
            public AdTrackingEvent createFromParcel(Parcel source) {
                return new AdTrackingEvent(source);
            }

            @Override
            public AdTrackingEvent[] newArray(int size) {
                return new AdTrackingEvent[size];
            }
        };

}
