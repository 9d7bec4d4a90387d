/*
 * An article's id and summary, with a list of tags that each hold only an integer id.
 */
package com.baidao.data.information;

import java.util.List;

public class ArticleTagsLast {
    public long id;
    public String summary;
    public List<Tag> tagList;

    public static class Tag {
        public int id;
    }
}
