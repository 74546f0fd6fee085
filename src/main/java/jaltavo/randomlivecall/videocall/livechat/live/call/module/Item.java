/*
 * Plain data holder for one feed profile; its only logic is stableId.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.module;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * One Discover feed profile, as stored under popularField/newField. Public fields and the no-arg
 * constructor let both Gson (prefs cache, intent JSON) and Firebase map it. key is the node's
 * child key, set by the feed loader.
 */
public class Item {
    public String key;
    public String name;
    public String country;
    public String image;
    public String video;
    public int age;
    public int like;
    public List<String> pictures;
    public List<String> sec_pictures;

    public Item() {
    }

    /** The child key, or "" when unknown; used to de-duplicate pages. */
    @NonNull
    public String stableId() {
        // A null key maps to "", so all items without a key share one id and look alike to any
        // de-duplication by this id.
        return key != null ? key : "";
    }
}
