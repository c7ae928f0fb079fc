package cn.com.evnovel.inas.persistence.dto.notice;

import java.io.Serializable;

/**
 * Id and title of a notice, for the notice title lists.
 */
public class NoticeTitleDto implements Serializable {

    private Long id;
    private String title;

    /** default constructor */
    public NoticeTitleDto() {
    }

    /** used by HQL "select new" */
    public NoticeTitleDto(Long id, String title) {
        // The select list must give id, then title. The differing types let Hibernate reject a
        // swapped order.
        this.id = id;
        this.title = title;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
