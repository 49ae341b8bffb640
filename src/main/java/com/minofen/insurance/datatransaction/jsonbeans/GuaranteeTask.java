/*
 * Holds a task's description fields as public strings, alongside four int constants, 1 to 4, for
 * task states; taskStatus itself is text.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

public class GuaranteeTask {
    public static final int TASK_FINISH = 1;
    public static final int TASK_FAILED = 2;
    public static final int TASK_UNSTART = 3;
    public static final int TASK_ING = 4;

    public String taskName;
    public String taskDecrption;
    public String taskRules;
    public String completes;
    public String prizeValue;
    public String taskStatus;
}
