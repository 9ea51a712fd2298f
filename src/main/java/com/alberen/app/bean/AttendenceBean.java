/*
 * Holds one attendee's state and flags, identified by uid for equality and hashing, with the role
 * deciding the list item type.
 */
package com.alberen.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AttendenceBean extends BaseModel implements MultiItemEntity {
    public int room_id;
    public int timestamp;
    public String uid;
    public String client_name;
    public boolean online = true;
    public boolean speaking;
    public boolean video;
    public int userType = UserType.STUDENT;
    public boolean interacte = false;
    public boolean handup;
    public boolean hosting;
    public String token;
    public String title;
    public String avatar;
    public boolean stoptalk;
    /**
     * Equality and hash both use uid alone, so uid must be non-null; comparing with a
     * non-AttendenceBean falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AttendenceBean) {
            AttendenceBean bean = (AttendenceBean) obj;
            return this.uid.equals(bean.uid);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }

    /**
     * Students map to 3 and every other role maps to 1, so teachers and assistants share one item
     * layout.
     */
    @Override
    public int getItemType() {
        return userType == UserType.STUDENT ? UserType.STUDENT : 1;
    }

    public interface UserType {
        int TEACHER = 1;
        int ASSISTANT = 2;
        int STUDENT = 3;

    }
}
