/*
 * One question with its answer, reason and use type, plus nested wrappers for the responses that
 * carry catalogs, a question program, a single question, reasons and a feedback use type. Catalog,
 * QuestionCatalog and QuestionReason are the element types inside those wrappers. HuanXinWelcome
 * holds two welcome texts and HuanXinInfo holds a user name and password. Every type here is a
 * plain public-field holder with no logic.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class Question implements Serializable {

    private static final long serialVersionUID = 1L;

    public String questionId;
    public String question;
    public String answer;
    /**
     * This reasonCode and reasonName pair mirrors the pair held by each QuestionReason.
     */
    public String reasonCode;
    public String reasonName;
    public String useType;

    public static class CatalogResponse implements Serializable {

        private static final long serialVersionUID = 1L;

        public Catalog[] programList;
    }

    public static class QuestionResponse implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Holds the questions for one program inside a QuestionCatalog rather than as an array
         * directly.
         */
        public QuestionCatalog questionProgram;
    }

    public static class QuestionDetailResponse implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Carries a full Question, reusing the outer class as its own element type.
         */
        public Question questionVO;
    }

    public static class ReasonResponse implements Serializable {

        private static final long serialVersionUID = 1L;

        public QuestionReason[] reasonList;
    }

    public static class FeedBackResponse implements Serializable {

        private static final long serialVersionUID = 1L;

        public String useType;
    }


    public static class Catalog implements Serializable {

        private static final long serialVersionUID = 1L;

        public String code;
        public String title;
        public String desc;
    }


    public static class QuestionCatalog implements Serializable {

        private static final long serialVersionUID = 1L;

        public Question[] questionList;
    }

    public static class QuestionReason implements Serializable {

        private static final long serialVersionUID = 1L;

        public String reasonCode;
        public String reasonName;
    }

    public static class HuanXinWelcome implements Serializable {

        private static final long serialVersionUID = 1L;

        public String welcome;// 行者欢迎语
        public String robotWelcome;// 机器人欢迎语
    }

    public static class HuanXinInfo implements Serializable {
        public String userName;// 用户名
        public String password;// 密码
    }

}
