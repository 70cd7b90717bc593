/*
 * Holds one group record keyed by gsg_code: the is_joined and is_can_share flags, the ints left_ts
 * and need_member_num, and a list of member strings. Each field sits behind a plain getter and
 * setter with no checks. Serializing it also writes the members list object, which must itself be
 * serializable.
 */
package com.mivalor.shopping.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class GroupInfoBean implements Serializable{

    private String gsg_code;
    private boolean is_joined;
    private boolean is_can_share;
    private int left_ts;
    private int need_member_num;
    private List<String> members;

    public String getGsg_code() {
        return gsg_code;
    }

    public void setGsg_code(String gsg_code) {
        this.gsg_code = gsg_code;
    }

    public boolean isIs_joined() {
        return is_joined;
    }

    public void setIs_joined(boolean is_joined) {
        this.is_joined = is_joined;
    }

    public boolean isIs_can_share() {
        return is_can_share;
    }

    public void setIs_can_share(boolean is_can_share) {
        this.is_can_share = is_can_share;
    }

    public int getLeft_ts() {
        return left_ts;
    }

    public void setLeft_ts(int left_ts) {
        this.left_ts = left_ts;
    }

    public List<String> getMembers() {
        return members;
    }

    /**
     * Stores the given list itself, not a copy, so later edits by the caller show up here.
     */
    public void setMembers(List<String> members) {
        this.members = members;
    }

    public int getNeed_member_num() {
        return need_member_num;
    }

    public void setNeed_member_num(int need_member_num) {
        this.need_member_num = need_member_num;
    }
}
