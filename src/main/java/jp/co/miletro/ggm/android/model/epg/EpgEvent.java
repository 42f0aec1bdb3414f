/*
 * Holds one program-guide event as raw strings and numbers, and converts them only when a getter
 * is called. Start and end strings are parsed through DateFormatter, the numeric si_type maps to
 * SiType, and the genre list is reduced to one EventGenreType. Nothing is cached, so every date
 * getter parses its string again. createEventCore keys the event by si_type, sid, eid and the
 * unmodified pdt string. StartTimeComparator orders events by their parsed start dates.
 */
package jp.co.miletro.ggm.android.model.epg;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import jp.co.miletro.ggm.android.enums.EventGenreType;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.model.event.EventGenreList;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

import date.DateFormatter;

public class EpgEvent {

    private int id;
    private int si_type;
    private String sid;
    private String nid;
    private String s;
    private String e;
    private String title;
    private String eid;
    private String cid;
    private String pid;
    private String pdt;
    private String picture;
    private String dt;
    private EventGenreList genres;
    private Boolean has_movie;
    private String ebisId;
    private ArrayList<String> vod_providers;

    public EventCore createEventCore(){
        return new EventCore(this.si_type, this.sid, this.eid, this.pdt);
    }

    public String getContentId(){
        return this.cid;
    }

    public String getEbisId() {
        return this.ebisId;
    }

    public Date getEndDate(){
        return DateFormatter.parseDate(this.e);
    }
    /**
     * Milliseconds are divided by 1000 and the remainder is dropped. For example, 1500 ms becomes
     * 1.
     */
    public long getEndDateInSeconds(){
        return DateFormatter.parseDate(this.e).getTime()/1000L;
    }

    public String getEndDateString(){
        return this.e;
    }

    public EventGenreList getEventGenreList(){
        return this.genres;
    }

    /**
     * Returns UNKNOWN when genres is null or empty, or when its first name is null. Otherwise only
     * the first genre name decides the type.
     */
    public EventGenreType getEventGenreType() {
        return (this.genres==null || this.genres.size()==0 || this.genres.getFirstGenreName()==null)
                ?EventGenreType.UNKNOWN :EventGenreType.getByName(this.genres.getFirstGenreName());
    }

    public String getEventId(){
        return this.eid;
    }

    public String getNetworkId(){
        return this.nid;
    }

    public String getPictureUrl() {
        return f_2.X(this.picture);
    }

    public String getProgramEventDateString(){
        return this.pdt;
    }

    public String getProgramId(){
        return this.pid;
    }

    public String getServiceId(){
        return this.sid;
    }

    public SiType getSiType(){
        return SiType.get(this.si_type);
    }

    public Date getStartDate(){
        return DateFormatter.parseDate(this.s);
    }

    public long getStartDateInSeconds(){
        return DateFormatter.parseDate(this.s).getTime()/1000L;
    }

    public String getStartDateString(){
        return this.s;
    }


    /**
     * Example: si_type 1 and sid "101" give "1:101".
     */
    public String getStationId(){
        return (this.si_type + ":" + this.sid);
    }

    public String getSynopsis(){
        return this.dt;
    }

    public String getTitle(){
        // Returns "" for a missing title, so callers never get null here.
        return this.title==null?"":this.title;
    }

    public ArrayList<String> getVodProviders() {
        return this.vod_providers;
    }

    public boolean hasMovie(){
        // A missing has_movie value counts as false.
        return this.has_movie!=null? this.has_movie.booleanValue(): false;
    }

    public boolean hasVodProviders(){
        return this.vod_providers != null && this.vod_providers.size() != 0;
    }

    public static class StartTimeComparator implements Comparator<EpgEvent> {

        @Override
        public int compare(EpgEvent a, EpgEvent b) {
            // Parses each start date up to twice. Events with equal starts compare as 0, so a
            // stable sort keeps their input order.
            if (a.getStartDate().before(b.getStartDate())) return -1;
            else if (a.getStartDate().after(b.getStartDate())) return 1;
            return 0;
        }
    }
}
