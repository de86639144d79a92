/*
 * Push payload whose extern object carries health message fields; the boxed types and Object leave
 * absent values null.
 */
package com.pelledor.smartbox.bean;

public class PushMessageBean {

    public ExternBean extern;

    public static class ExternBean {

        public Long date;
        public String detectionMember;
        public String affiliationFamily;
        public String id;
        public String content;
        public Object msg;
        public Integer detectionType;
        public String msgtype;

    }
}
