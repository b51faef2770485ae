package app.taltevia.model;

import java.io.Serializable;

/**
 * One item of the health network timeline (a post, an article, a health tip, or someone's like,
 * comment or repost of one), as the timeline reply gives it. viewType picks the row: "1" an item
 * of the node itself, "2" another node's action on an item, "3" a repost. Counts are the texts the
 * server sends. It travels to the detail and comment screens as the "MODEL" extra.
 */
public class AlreNoItem implements Serializable {

    public String id;
    public String statusId;
    public String nodeId;
    public String type;
    public String itemType;
    public String actionType;
    public String status;
    public String viewType;

    public String title;
    public String description;
    public String link;
    public String createdAt;
    public String sharedAt;
    public String actionTime;

    public String authorName;
    public String authorImageUrl;
    public String actorName;
    public String sharerName;
    public String sharerImageUrl;
    public String imageUrl;
    public String articleImageUrl;

    public String likeCount;
    public String agreeCount;
    public String repostCount;
    public String commentCount;
    public boolean liked;
}
