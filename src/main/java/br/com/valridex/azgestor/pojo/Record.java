/*
 * Groups four Strings. id is fixed at construction because it has no setter, while date, details
 * and nickname start null and are set afterwards; date is kept as text and never parsed.
 */
package br.com.valridex.azgestor.pojo;

public class Record {

    private String date;
    private String details;
    private String nickname;
    private String id;

    public Record(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public String getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
