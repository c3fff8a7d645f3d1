/*
 * Relationship home response. Its data carries a treasure amount as a float and a list of locked
 * relations; each LockedBean names a target by id, name and avatar, holds the relation id and an
 * update time string, and nests a RelationBean whose only field is the relation name.
 */
package cn.ixlevex.tea.bean.relationship;

import java.util.List;

/** 关系首页 */
public class RelationshipHome {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * A float, so it carries binary rounding; for example 0.1 is stored as roughly
         * 0.100000001, which matters when formatting or comparing amounts.
         */
        private float treasure_amount;
        private List<LockedBean> locked;

        public float getTreasure_amount() { return treasure_amount; }
        public List<LockedBean> getLocked() { return locked; }

        public static class LockedBean {
            private int target_id;
            /**
             * The id is flat here while the relation name sits one level down in relation, which
             * stays null if the payload omits it.
             */
            private int relation_id;
            private String target_name;
            private String target_head;
            private String updated_at;
            private RelationBean relation;

            public int getTarget_id() { return target_id; }
            public int getRelation_id() { return relation_id; }
            public String getTarget_name() { return target_name; }
            public String getTarget_head() { return target_head; }
            public String getUpdated_at() { return updated_at; }
            public RelationBean getRelation() { return relation; }

            public static class RelationBean {
                private String name;

                public String getName() { return name; }
            }
        }
    }
}
