/*
 * Plain holder of four strings with a getter and setter each and no logic; the implicit
 * no-argument constructor lets the database create it before setting the fields.
 */
package app.pritania.fpsctestpreparation;

/**
 * One entry of the "jobs" node. The database fills it by name through the setters, so the keys
 * must be title, desc, date and url.
 */
public class Newss {
    private String title;
    private String desc;
    private String date;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
