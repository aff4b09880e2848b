/*
 * Stand-in for the Tencent IM SDK (not served, native): the title and text of the push notice for a
 * message. No push service is here, so they are only kept.
 */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;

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
}
