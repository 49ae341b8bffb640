/*
 * Holds tasks grouped in rows, each group with a title, description and its tasks in dtoList.
 */
package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FindAllTaskResponse extends ResponseBase {
    public ArrayList<GroupInfo> rows;

    /**
     * A non-static inner class, so each instance needs an enclosing FindAllTaskResponse instance.
     */
    public class GroupInfo extends ResponseBase {
        public String title;
        public String desc;
        public ArrayList<TaskInfo> dtoList;

    }

    public class TaskInfo extends ResponseBase {
        public String code;
        public String name;
        /**
         * Point and experience are strings, so parse them before doing arithmetic.
         */
        public String point;
        public String isNewTask;
        public int percentage;  //完成任务量
        public String titleDesc;
        public String taskCoverUrl;
        public String buttonText;
        public String opLink;
        public String experience;
        public String taskStatus;
    }
}
