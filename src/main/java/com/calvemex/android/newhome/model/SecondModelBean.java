package com.calvemex.android.newhome.model;

import java.util.List;

/**
 * The filter groups of a class (/api6/vod/so/filter): each group names its request field (typeid,
 * regionid, ...) and lists its choices; a choice id of 0 means no choice.
 */
public class SecondModelBean {
    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public List<ListBean> list;

        public static class ListBean {
            public int id;
            public String name;
            public boolean selected;

            public int getId() {
                return id;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
