/*
 * Gson model of a server notification: an Integer id and its text in three languages.
 * getNotificationText returns the text picked by the stored app locale, falling back to the system
 * locale.
 */
package com.quameza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quameza.PrefData;

public class Notification {

    /**
     * A missing id stays null, not 0.
     */
    @SerializedName("notification_id")
    @Expose
    private Integer notificationId;

    @SerializedName("notification_text_eng")
    @Expose
    private String notificationTextEng;
    @SerializedName("notification_text_srb")
    @Expose
    private String notificationTextSrb;
    @SerializedName("notification_text_cro")
    @Expose
    private String notificationTextCro;

    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationTextEng() {
        return notificationTextEng;
    }

    public void setNotificationTextEng(String notificationTextEng) {
        this.notificationTextEng = notificationTextEng;
    }

    public String getNotificationTextSrb() {
        return notificationTextSrb;
    }

    public void setNotificationTextSrb(String notificationTextSrb) {
        this.notificationTextSrb = notificationTextSrb;
    }

    public String getNotificationTextCro() {
        return notificationTextCro;
    }

    public void setNotificationTextCro(String notificationTextCro) {
        this.notificationTextCro = notificationTextCro;
    }

    public String getNotificationText(){
        String locale = PrefData.getInstance().getLocale();
        // The system locale is consulted only when no app locale is stored; if both are null,
        // switching on the null string throws NullPointerException.
        if(locale == null){
            locale = PrefData.getInstance().getSystemLocale();
        }

        switch (locale) {
            case "en":
                return getNotificationTextEng();
            case "sr":
                return getNotificationTextSrb();
            case "hr":
                return getNotificationTextCro();
            // Locales other than en, sr and hr, such as fr, get the English text, which is itself
            // null if the JSON left it out.
            default:
                return getNotificationTextEng();
        }
    }
}
