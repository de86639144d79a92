/*
 * Holds the parsed life-service data as groups, each with its own list of skills. Only the
 * top-level list has a setter. The nested group and skill classes expose getters only, so their
 * fields stay null unless something fills them reflectively, for example a JSON parser.
 */
package com.pelledor.smartbox.bean;

import java.util.List;

/**
 * The older home screen's life services (getAllSkill): groups (ListBean: id, name) each with its
 * skills (id, name, title, icon).
 */
public class HomeSkillBean {
    /**
     * This stays null until setList runs or a parser fills it, so callers should check it before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private List<SkillsBean> skills;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SkillsBean> getSkills() {
            return skills;
        }

        /**
         * Any skill field missing from the source data comes back as null from its getter.
         */
        public static class SkillsBean {
            private String id;
            private String name;
            private String title;
            private String icon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
