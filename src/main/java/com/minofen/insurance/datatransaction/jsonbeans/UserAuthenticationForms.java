package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * UserAuthenticationForms: the ways (categories) that the user can authenticate with, and the
 * phone and email the verification codes go to.
 */
public class UserAuthenticationForms extends Response {

    private static final long serialVersionUID = 1L;

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<Category> authenticationCategory;
        private String phone;
        private String email;

        public List<Category> getAuthenticationCategory() {
            return authenticationCategory;
        }

        public void setAuthenticationCategory(List<Category> authenticationCategory) {
            this.authenticationCategory = authenticationCategory;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    /**
     * One way of authenticating: its step, its priority and its description.
     */
    public static class Category implements Serializable {

        private static final long serialVersionUID = 1L;

        private int step;
        private int priority;
        private String description;

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
