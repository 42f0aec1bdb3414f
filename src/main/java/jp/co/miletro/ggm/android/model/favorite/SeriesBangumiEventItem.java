/*
 * Series programme entry whose fields have no setters or constructor parameters. Outside code can
 * read only id, programId and title, and createEventCore builds an EventCore from siType,
 * serviceId, eventId and the formatted start date.
 */
package jp.co.miletro.ggm.android.model.favorite;

import jp.co.miletro.ggm.android.model.Descriptions;
import jp.co.miletro.ggm.android.model.Genres;
import jp.co.miletro.ggm.android.model.Mrurls;
import jp.co.miletro.ggm.android.model.Rules;
import jp.co.miletro.ggm.android.model.event.EventCore;

import date.DateFormatter;

public class SeriesBangumiEventItem {
    private int id;
    private Genres genres;
    private int eventId;
    private String ebisId;
    private String programId;
    private int siType;
    private String netowrkId;
    private Object serviceId;
    private String ch;
    private Rules rules;
    private String startDateTime;
    private String endDateTime;
    private Descriptions descriptions;
    private Mrurls mrurls;
    private String title;
    private PictureUrl pictureUrl;
    private String dt;
    private String chLogo;

    public int getId() {
        return id;
    }

    /**
     * String.valueOf turns eventId 500 into "500" and a null serviceId into "null"; the formatted
     * date is passed without that conversion.
     */
    public EventCore createEventCore() {
        String startDate = DateFormatter.format(startDateTime);
        return new EventCore(siType, String.valueOf(serviceId), String.valueOf(eventId), startDate);
    }

    public String getProgramId() {
        return programId;
    }

    public String getTitle() {
        return title;
    }
}
