package com.galvelor.publicexpress.bean.comment;

/**
 * One comment on a deliverer. score is a numeric string; ptitle is a title key (s1..s7);
 * headPic is relative to the base URL.
 */
public class CommentDto {
    private String name;
    private String headPic;
    private String ptitle;
    private String score;
    private String info;
    private String time;

    public String getName() {
        return name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getPtitle() {
        return ptitle;
    }

    public String getScore() {
        return score;
    }

    public String getInfo() {
        return info;
    }

    public String getTime() {
        return time;
    }
}
