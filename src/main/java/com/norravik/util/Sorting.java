package com.norravik.util;

import com.norravik.model.request.GoalDb;
import com.norravik.model.response.DBGetChatDetail;

import java.util.Comparator;

/**
 * Sort orders for cached lists.
 */
public class Sorting {

    /** Goals in the order the server listed them, which is their priority (row key order). */
    public static final Comparator<GoalDb> COMPARE_BY_GOAL_PRIO = new Comparator<GoalDb>() {
        @Override
        public int compare(GoalDb g1, GoalDb g2) {
            return Integer.compare(g1.getGoal_pk(), g2.getGoal_pk());
        }
    };

    /** Chat messages oldest first; their times are "yyyy-MM-dd HH:mm:ss.SSS", which sort as text. */
    public static final Comparator<DBGetChatDetail> COMPARE_BY_TIME_ASC = new Comparator<DBGetChatDetail>() {
        @Override
        public int compare(DBGetChatDetail c1, DBGetChatDetail c2) {
            return String.valueOf(c1.getTime()).compareTo(String.valueOf(c2.getTime()));
        }
    };
}
