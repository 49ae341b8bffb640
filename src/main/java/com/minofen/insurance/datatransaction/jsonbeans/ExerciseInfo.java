/*
 * Holds a user's exercise task state as strings with getters and setters, plus a few readers that
 * turn strings into ints or booleans. isTaskComplete maps the status text to 0, 1 or 2, and the
 * three expiry readers cut year, month and day out of the expiry date text. isJoin checks for "1".
 * getTaskStatsus/setTaskStatsus share taskStatus with the plain accessors, and
 * getPolicyAmount/setPolicyAmount share sumInsured, so a write through either name is seen by
 * both.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

public class ExerciseInfo {
    /**
     * Defaults are empty strings, or "0" for the count, goal and insured amount, so getters return
     * text rather than null until set.
     */
    private String exerciseLevelUrl = "";
    private String exerciseLevelName = "";
    private String exerciseCount = "0";
    private String exerciseGoal = "0";
    private String sumInsured = "0";
    private String isJoin = "";
    private String goToUrl = "";
    private String toHelpUrl="";
    private String taskStatus="";
    private String taskPrompt="";
    private String taskExpiryDate="";
    private String prompt="";
    private String exerciseSumCount="";
    private String exerciseLevel="";
    private String exerciseSumDays="";

    public String getExerciseLevelUrl() {
        return exerciseLevelUrl;
    }

    public void setExerciseLevelUrl(String exerciseLevelUrl) {
        this.exerciseLevelUrl = exerciseLevelUrl;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getExerciseSumCount() {
        return exerciseSumCount;
    }

    public void setExerciseSumCount(String exerciseSumCount) {
        this.exerciseSumCount = exerciseSumCount;
    }

    public String getExerciseSumDays() {
        return exerciseSumDays;
    }

    public void setExerciseSumDays(String exerciseSumDays) {
        this.exerciseSumDays = exerciseSumDays;
    }

    public int isTaskComplete() {
        int status = 0;
        // Only the exact texts "1" and "2" map through; any other value, including the empty
        // default, gives 0. A null stored through a setter throws NullPointerException here.
        if (taskStatus.equals("1")) {
            status = 1;
        } else if (taskStatus.equals("2")) {
            status = 2;
        }
        return status;
    }

    public String getTaskPrompt() {
        return taskPrompt;
    }

    public void setTaskPrompt(String taskPrompt) {
        this.taskPrompt = taskPrompt;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String taskPrompt) {
        this.prompt = taskPrompt;
    }

    public String getTaskStatsus() {
        return taskStatus;
    }

    public void setTaskStatsus(String taskStatsus) {
        this.taskStatus = taskStatsus;
    }

    public String getTaskExpiryDate() {
        return taskExpiryDate;
    }

    public int getTaskExpiryYear(){
        // Expects a yyyy-MM-dd layout, with the year in characters 0 to 3. Null or empty gives 0.
        // A non-empty value shorter than four characters throws StringIndexOutOfBoundsException,
        // and non-digits throw NumberFormatException.
        if(taskExpiryDate != null && !taskExpiryDate.isEmpty()){
            return Integer.valueOf(taskExpiryDate.substring(0, 4));
        }else{
            return 0;
        }
    }


    public int getTaskExpiryMonth(){
        if(taskExpiryDate != null && !taskExpiryDate.isEmpty()){
            // The month is characters 5 and 6, so an MM of "06" parses to 6; the text needs at
            // least seven characters.
            return Integer.valueOf(taskExpiryDate.substring(5, 7));
        }else{
            return 0;
        }
    }

    public int getTaskExpiryDay(){
        if(taskExpiryDate != null && !taskExpiryDate.isEmpty()){
            // The day is characters 8 and 9, so the text must be at least ten characters long.
            return Integer.valueOf(taskExpiryDate.substring(8, 10));
        }else{
            return 0;
        }
    }


    public void setTaskExpiryDate(String taskExpiryDate) {
        this.taskExpiryDate = taskExpiryDate;
    }

    public String getSumInsured() {
        return sumInsured;
    }

    public void setSumInsured(String sumInsured) {
        this.sumInsured = sumInsured;
    }

    public String getToHelpUrl() {
        return toHelpUrl;
    }

    public void setToHelpUrl(String toHelpUrl) {
        this.toHelpUrl = toHelpUrl;
    }

    public String getGoToUrl() {
        return goToUrl;
    }

    public void setGoToUrl(String goToUrl) {
        this.goToUrl = goToUrl;
    }

    public String getExerciseLevel() {
        return exerciseLevel;
    }

    public void setExerciseLevel(String exerciseLevel) {
        this.exerciseLevel = exerciseLevel;
    }

    public String getExerciseLevelName() {
        return exerciseLevelName;
    }

    public void setExerciseLevelName(String exerciseLevelName) {
        this.exerciseLevelName = exerciseLevelName;
    }

    public String getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(String exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public String getExerciseGoal() {
        return exerciseGoal;
    }

    public void setExerciseGoal(String exerciseGoal) {
        this.exerciseGoal = exerciseGoal;
    }

    /**
     * Second name for sumInsured; getSumInsured returns the same value.
     */
    public String getPolicyAmount() {
        return sumInsured;
    }

    public void setPolicyAmount(String policyAmount) {
        this.sumInsured = policyAmount;
    }

    public String getIsJoin() {
        return isJoin;
    }

    /**
     * Boolean view of isJoin: true only for exactly "1", and false for null, empty or anything
     * else.
     */
    public boolean isJoin() {
        return isJoin != null && isJoin.equals("1");
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }
}
