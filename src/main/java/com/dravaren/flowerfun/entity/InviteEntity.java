/*
 * Declares the row shape for invited users: name, avatar and creation time text. The outer classes
 * hold no fields and only serve as nesting for the row type.
 */
package com.dravaren.flowerfun.entity;

/** Invited users; only the row type is used. */
public class InviteEntity {
    public static class ResultBean {
        public static class UserListBean {
            private String userName;
            private String headPicture;
            private String createTime;

            public String getUserName() { return userName; }
            public String getHeadPicture() { return headPicture; }
            public String getCreateTime() { return createTime; }
        }
    }
}
