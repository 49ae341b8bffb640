/*
 * Lists member tasks in rows, with the same fields as FindAllTaskResponse.TaskInfo but no
 * grouping.
 */
package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FindMemberTaskResponse extends ResponseBase {
    public ArrayList<FindMemberTaskInfo> rows;

    /**
     * A non-static inner class, so instances need an enclosing FindMemberTaskResponse.
     */
    public class FindMemberTaskInfo extends ResponseBase {
        public String code;
        public String name;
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
